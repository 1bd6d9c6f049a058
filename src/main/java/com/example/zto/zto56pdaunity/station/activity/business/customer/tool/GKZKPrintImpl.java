/*
 * Adapts the zk CPCL Bluetooth printer to IPrint by forwarding most calls to one static
 * ZTOPrinter. getInstance creates that printer through initialize. Many IPrint parameters are
 * dropped or rearranged before forwarding. Connection state is a flag that callers set themselves.
 * Form, IsOpened and WriteData do not reach the printer at all. Drawing calls build a page that
 * print then sends.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.ZTOPrinter;
import com.brivitro.printer.listener.ConnectListener;
import com.brivitro.printer.listener.PrintListener;

import zicox.cpcl.zkBluetoothPrinter;

public class GKZKPrintImpl implements IPrint {

    /**
     * Only setConnected changes this flag. connect leaves it untouched.
     */
    private boolean isConnected = false;
    /**
     * Stays empty until connect stores the device address.
     */
    private String address = "";

    private static GKZKPrintImpl gkzkPrint;

    /**
     * The instance is created lazily under a class lock. initialize runs inside the same block so
     * that zkPrinter exists before any forwarded call.
     */
    public static GKZKPrintImpl getInstance() {
        if (gkzkPrint == null) {
            synchronized (GKZKPrintImpl.class) {
                if (gkzkPrint == null) {
                    gkzkPrint = new GKZKPrintImpl();
                    initialize();
                }
            }
        }
        return gkzkPrint;
    }


    /**
     * Every forwarding method uses this field. Calling one before getInstance or initialize throws
     * NullPointerException.
     */
    private static ZTOPrinter zkPrinter;

    /**
     * Can also be called on its own. Repeat calls do nothing once the printer exists.
     */
    public static void initialize() {
        if (zkPrinter == null) {
            synchronized (GKZKPrintImpl.class) {
                if (zkPrinter == null) {
                    zkPrinter = new zkBluetoothPrinter();
                }
            }
        }
    }

    @Override
    public String getMacAddress() {
        return address;
    }

    @Override
    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Always reports 0 and never queries the printer.
     */
    @Override
    public int Form() {
        return 0;
    }

    @Override
    public int connect(BluetoothDevice btDev, int timeout) {
        // The printer's own outcome is not checked. The address is recorded and the fixed value
        // -9987 is returned, which is not one of IPrint's ERROR_ codes.
        zkPrinter.connect(btDev, timeout);
        address = btDev.getAddress();
        return -9987;
    }

    @Override
    public void disConnect(int timeout) {
        zkPrinter.disConnect(timeout);
    }

    @Override
    public void setPageSize(String heightMode, String marginMode, String k, String k2, int width, int height) {
        // The four String arguments are ignored and the width is reduced by 30 before forwarding,
        // so a width of 600 becomes 570.
        zkPrinter.setPageSize(width - 30, height);
    }

    @Override
    public void init(ConnectListener listener) {
        zkPrinter.init(listener);
    }


    @Override
    public DeviceInfo getDevice() {
        return zkPrinter.getDevice();
    }

    @Override
    public void setDeviceName(String name) {
        zkPrinter.setDeviceName(name);
    }

    @Override
    public void drawLine(int x, int y, int width, int height, int spacing, boolean dottedSolid) {
        // Arguments are passed in the same order. drawBox relies on this when it passes depth
        // first.
        zkPrinter.drawLine(x, y, width, height, spacing, dottedSolid);
    }

    /**
     * 中间一行
     *
     * @param x1
     * @param y1
     * @param max_x2
     * @param max_y2
     * @param draw_text
     * @param font
     * @param bold
     * @param italic
     * @param underline
     */
    @Override
    public void drawTextForCenter(int x1, int y1, int max_x2, int max_y2, String
            draw_text, int font, int fontsize, boolean bold, boolean italic, boolean underline) {
        zkPrinter.drawTextForCenter(x1, y1, max_x2, max_y2, draw_text, font, fontsize, bold, italic, underline);
    }

    /**
     * 左上角追行打印
     *
     * @param x1
     * @param y1
     * @param max_x2
     * @param max_y2
     * @param draw_text
     * @param font
     * @param linefeed          追行的高
     * @param sMorbidity_Valser
     * @param digitalCheck
     */
    @Override
    public void drawTextLineFeed(int x1, int y1, int max_x2, int max_y2, String
            draw_text, int font, int linefeed, boolean sMorbidity_Valser, boolean digitalCheck) {
        zkPrinter.drawTextLineFeed(x1, y1, max_x2, max_y2, draw_text, font, linefeed, sMorbidity_Valser, digitalCheck);
    }

    /**
     * 左上角打印
     *
     * @param para_type
     * @param para_font
     * @param para_size_width
     * @param x1
     * @param y1
     * @param draw_text
     * @param font
     * @param sMorbidity_Valser
     * @param digitalCheck
     * @param isWide
     */
    @Override
    public void drawText(String para_type, String para_font, String para_size_width, int
            x1, int y1, String draw_text, int font,
                         int sMorbidity_Valser, int digitalCheck, boolean isWide, boolean isTall) {
        // The three leading String parameters are dropped.
        zkPrinter.drawText(x1, y1, draw_text, font, sMorbidity_Valser, digitalCheck, isWide, isTall);
    }

    @Override
    public void drawBarCode(String codeType, int x, int y, String content, int barwidth, int
            barHeight, int spaceWidth, int barSize,
                            boolean bTextWay, String baseType, String basePreFontType, String basePreFontSize, String barTextPrefixType,
                            String barTextType, String barTextSize) {
        // Only the position, content and four size values reach the printer. The barcode type and
        // every human-readable-text option are ignored.
        zkPrinter.drawBarCode(x, y, content, barwidth, barHeight, spaceWidth, barSize);
    }

    @Override
    public void drawWatermarks(int x1, int y1, String draw_text, int startAngle, int ep, int font_size) {
        zkPrinter.drawWatermarks(x1, y1, draw_text, startAngle, ep, font_size);
    }


    @Override
    public void print(PrintListener sendlistener, int cover) {
        zkPrinter.print(sendlistener, cover);
    }

    @Override
    public void cleanCache() {
        zkPrinter.cleanCache();
    }

    @Override
    public void WriteData(byte[] data) {

    }

    @Override
    public boolean IsOpened() {
        return true;
    }

    @Override
    public void drawBitmap(int x, int y, Bitmap b) {
        zkPrinter.drawBitmap(x, y, b);
    }

    @Override
    public void Inverse(int x, int y, int width, int height, int model) {
        // Arguments are reordered and model is added to the width. Inverse(10, 20, 100, 30, 5)
        // becomes drawInverse(105, 30, 10, 20).
        zkPrinter.drawInverse(width + model, height, x, y);
    }

    /**
     * @param para_type
     * @param x1
     * @param y1
     * @param draw_text
     * @param verification
     * @param align
     * @param rotate
     * @param fontpara
     * @param fontpara1
     */
    @Override
    public void drawQRcode(String para_type, int x1, int y1, String draw_text, int
            verification, int align, int rotate, String fontpara, String fontpara1) {
        // para_type, fontpara and fontpara1 are not forwarded.
        zkPrinter.drawQRcode(x1, y1, draw_text, verification, align, rotate);
    }


    // 用四条线画出方框
    @Override
    public int drawBox(String startx, String starty, String length, String width, String
            depth) {
        // Every string must parse as an int, or NumberFormatException is thrown. The right edge
        // sits at length - 31 and width is used as the bottom y coordinate. With startx 0, starty
        // 0, length 600, width 400 and depth 2, the result is a top line (0,0)-(569,0), a left
        // line (0,0)-(0,400), a right line (569,0)-(569,400) and a bottom line (0,400)-(569,400),
        // each drawn with depth first and the flag true.
        drawLine(Integer.parseInt(depth), Integer.parseInt(startx), Integer.parseInt(starty), Integer.parseInt(length) - 31, Integer.parseInt(starty), true);
        drawLine(Integer.parseInt(depth), Integer.parseInt(startx), Integer.parseInt(starty), Integer.parseInt(startx), Integer.parseInt(width), true);
        drawLine(Integer.parseInt(depth), Integer.parseInt(length) - 31, Integer.parseInt(starty), Integer.parseInt(length) - 31, Integer.parseInt(width), true);
        drawLine(Integer.parseInt(depth), Integer.parseInt(startx), Integer.parseInt(width), Integer.parseInt(length) - 31, Integer.parseInt(width), true);
        // Always returns 0, whatever happens in drawLine.
        return 0;
    }
}
