/*
 * Stores one server entry as ip, port and recvtime. It is serializable and is built either with
 * the empty constructor and setters or with a constructor that sets all three; toString prints all
 * three.
 */
package com.drarito.IdReader.domain;

import java.io.Serializable;

public class Serverlist implements Serializable {
    private String ip;
    private Integer port;
    private Integer recvtime;

    /**
     * The no-argument constructor leaves all three fields null until the setters run.
     */
    public Serverlist(){};

    public Serverlist(String ip, Integer port, Integer recvtime) {
        this.ip = ip;
        this.port = port;
        this.recvtime = recvtime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getRecvtime() {
        return recvtime;
    }

    public void setRecvtime(Integer recvtime) {
        this.recvtime = recvtime;
    }

    @Override
    public String toString() {
        return "Serverlist{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", recvtime=" + recvtime +
                '}';
    }
}
