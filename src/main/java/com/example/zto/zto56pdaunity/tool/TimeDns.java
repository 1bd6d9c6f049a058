package com.example.zto.zto56pdaunity.tool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * 带超时的域名解析: 超过 timeout 毫秒未解析出地址即失败
 */
public class TimeDns implements Dns {
    private final long timeout;

    public TimeDns(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
        new Thread(task).start();
        try {
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            task.cancel(true);
            UnknownHostException failure = new UnknownHostException("dns lookup " + hostname + " failed: " + e);
            failure.initCause(e);
            throw failure;
        }
    }
}
