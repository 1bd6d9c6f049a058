// Stand-in for the Zicox bluetooth label machine (贴标机, CPCL): records every command it is sent in sent();
// a test hands it what the machine sends back with receive(data).
package com.example.zicox.cpcl;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class zkBluetoothPrinter {
    private final IprinterListen listen;
    private final List<String> sent = new ArrayList<>();
    private String mac;

    public zkBluetoothPrinter(IprinterListen listen) {
        this.listen = listen;
    }

    public List<String> sent() {
        return sent;
    }

    public void connect(String mac) {
        this.mac = mac;
        listen.onBluetoothState(ConnectStateEnum.Connected);
    }

    public void disconnect() {
        mac = null;
        listen.onBluetoothState(ConnectStateEnum.Disconnected);
    }

    public void receive(byte[] data) {
        if (mac != null) listen.onReceiveData(data, data.length);
    }

    private void send(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        sent.add(line.toString());
    }

    public void setPage_CPCL(int width, int height) {
        send("PAGE", width, height);
    }

    public void drawText_CPCL(int x, int y, String text, int fontSize, int rotate, boolean bold, boolean reverse, boolean underline) {
        send("TEXT", x, y, fontSize, rotate, bold, reverse, underline, text);
    }

    public void DrawBarcode1D_CPCL(int x, int y, String data, String type, int width, int height, int rotate) {
        send("BARCODE", type, x, y, width, height, rotate, data);
    }

    public void drawLine_CPCL(int x0, int y0, int x1, int y1, int width) {
        send("LINE", x0, y0, x1, y1, width);
    }

    public void drawBox_CPCL(int x0, int y0, int x1, int y1, int width) {
        send("BOX", x0, y0, x1, y1, width);
    }

    public void drawBitmap_CPCL(int x, int y, Bitmap bitmap, int mode) {
        send("BITMAP", x, y, bitmap.getWidth() + "x" + bitmap.getHeight(), mode);
    }

    public void print_CPCL(int skip, int copies) {
        if (mac != null) send("PRINT", skip, copies);
    }
}
