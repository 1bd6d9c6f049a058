// Stand-in for the QR-386A bluetooth printer SDK (CPCL): records every command it is sent in sent().
package com.qr.print;

import java.util.ArrayList;
import java.util.List;

public class PrintPP_CPCL {
    private final List<String> sent = new ArrayList<>();
    private String mac;

    public List<String> sent() {
        return sent;
    }

    public boolean connect(String name, String mac) {
        this.mac = mac;
        return mac != null && !mac.isEmpty();
    }

    private void send(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        sent.add(line.toString());
    }

    public void pageSetup(int width, int height) {
        send("PAGE", width, height);
    }

    public void drawLine(int width, int x0, int y0, int x1, int y1, boolean solid) {
        send("LINE", width, x0, y0, x1, y1, solid);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        send("TEXT", x, y, fontSize, rotate, bold, reverse, underline, text);
    }

    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        send("TEXTBOX", x, y, width, height, fontSize, rotate, bold, reverse, underline, text);
    }

    public void drawBarCode(int x, int y, String data, int type, int rotate, int width, int height) {
        send("BARCODE", type, x, y, rotate, width, height, data);
    }

    public void drawQrCode(int x, int y, String data, int rotate, int size, int level) {
        send("QR", x, y, rotate, size, level, data);
    }

    public void print(int skip, int copies) {
        if (mac != null) send("PRINT", skip, copies);
    }
}
