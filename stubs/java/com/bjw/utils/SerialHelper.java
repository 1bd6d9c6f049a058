// Stand-in for the bjw serial port library: a port opens only when a test has attached a device to it
// with attach(port, device); what is sent goes to that device and its answer comes back as received data.
package com.bjw.utils;

import com.bjw.bean.ComBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class SerialHelper {

    public interface Device {
        byte[] answer(byte[] sent);
    }

    private static final Map<String, Device> DEVICES = new HashMap<>();

    private final String port;
    private Device device;

    public static synchronized void attach(String port, Device device) {
        if (device == null) DEVICES.remove(port);
        else DEVICES.put(port, device);
    }

    public SerialHelper(String port, int baudRate, int stopBits) {
        this.port = port;
    }

    public void open() throws IOException {
        synchronized (SerialHelper.class) {
            device = DEVICES.get(port);
        }
        if (device == null) throw new IOException("no serial port " + port);
    }

    public boolean isOpen() {
        return device != null;
    }

    public void close() {
        device = null;
    }

    public void send(byte[] data) {
        Device d = device;
        if (d == null) return;
        byte[] answer = d.answer(data);
        if (answer != null) onDataReceived(new ComBean(port, answer, answer.length));
    }

    protected abstract void onDataReceived(ComBean comBean);
}
