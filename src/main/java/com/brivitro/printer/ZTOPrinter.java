/*
 * Declares a Bluetooth label-printer contract in three groups. Connection uses init with a
 * ConnectListener, connect with a timeout, and disConnect. Page building uses setPageSize and draw
 * calls for lines, text, bitmaps, QR codes, barcodes, watermarks and inverse areas. Output uses
 * print with a PrintListener and a width threshold.
 */
package com.brivitro.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.listener.ConnectListener;
import com.brivitro.printer.listener.PrintListener;

public interface ZTOPrinter {

    /**
     * Failure codes are negative and distinct, -1 through -6: one each for a dropped connection,
     * an open lid, missing paper, overheating, a low battery and any other fault.
     */
    public static final int ERROR_DISCONNECT = -1;
    public static final int ERROR_OPENED_LID = -2;
    public static final int ERROR_LACK_PAPER = -3;
    public static final int ERROR_SUPERHEAT = -4;
    public static final int ERROR_LOW_BATTERY = -5;
    public static final int ERROR_UNKNOWN = -6;

    void cleanCache();

    void init(ConnectListener connectListener);

    DeviceInfo getDevice();

    void connect(BluetoothDevice bluetoothDevice, int timeout);

    void drawLine(int x1, int y1, int x2, int y2, int width, boolean solid);

    void drawTextLineFeed(int x, int y, int width, int height, String text, int fontSize, int lineSpace, boolean bold, boolean editable);

    void drawText(int x, int y, String text, int fontSize, int width, int type, boolean underline, boolean strikethrough);

    void drawTextForCenter(int x, int y, int width, int height, String text, int fontSize, int fontHeight, boolean centerX, boolean centerY, boolean strikethrough);

    void drawBitmap(int x, int y, Bitmap bitmap);

    void drawQRcode(int x, int y, String data, int size, int level, int defaultDimension);

    void drawBarCode(int x, int y, String data, int type, int width, int height, int mode);

    void drawWatermarks(int x, int y, String text, int width, int fontSize, int rotate);

    void drawInverse(int x, int y, int width, int height);
    
    void setPageSize(int width, int height);

    void setDeviceName(String deviceName);

    void print(PrintListener callback, int widthThreshold);

    void disConnect(int timeout);
}
