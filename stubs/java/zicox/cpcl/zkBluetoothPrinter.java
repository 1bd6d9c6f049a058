// Stand-in for the Zicox (GK) bluetooth printer driver behind ZTOPrinter: connects to the device it is
// given and records every drawing command it is sent in sent(); print reports to its PrintListener.
package zicox.cpcl;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.ZTOPrinter;
import com.brivitro.printer.listener.ConnectListener;
import com.brivitro.printer.listener.PrintListener;

import java.util.ArrayList;
import java.util.List;

public class zkBluetoothPrinter implements ZTOPrinter {
    private static final List<String> sent = new ArrayList<>();
    private ConnectListener connectListener;
    private DeviceInfo device;
    private String deviceName;

    /** What every printer of this driver was sent since its last cleanCache. */
    public static List<String> sent() {
        return sent;
    }

    private static void send(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        sent.add(line.toString());
    }

    @Override
    public void cleanCache() {
        sent.clear();
    }

    @Override
    public void init(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public DeviceInfo getDevice() {
        return device;
    }

    @Override
    public void connect(BluetoothDevice bluetoothDevice, int timeout) {
        device = new DeviceInfo(deviceName != null ? deviceName : bluetoothDevice.getName(), bluetoothDevice.getAddress());
        if (connectListener != null) connectListener.onSuccess(device);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2, int width, boolean solid) {
        send("LINE", x1, y1, x2, y2, width, solid);
    }

    @Override
    public void drawTextLineFeed(int x, int y, int width, int height, String text, int fontSize, int lineSpace, boolean bold, boolean editable) {
        send("TEXT-FEED", x, y, width, height, fontSize, lineSpace, bold, text);
    }

    @Override
    public void drawText(int x, int y, String text, int fontSize, int width, int type, boolean underline, boolean strikethrough) {
        send("TEXT", x, y, fontSize, width, type, underline, strikethrough, text);
    }

    @Override
    public void drawTextForCenter(int x, int y, int width, int height, String text, int fontSize, int fontHeight, boolean centerX, boolean centerY, boolean strikethrough) {
        send("TEXT-CENTER", x, y, width, height, fontSize, fontHeight, text);
    }

    @Override
    public void drawBitmap(int x, int y, Bitmap bitmap) {
        send("BITMAP", x, y, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Override
    public void drawQRcode(int x, int y, String data, int size, int level, int defaultDimension) {
        send("QR", x, y, size, level, data);
    }

    @Override
    public void drawBarCode(int x, int y, String data, int type, int width, int height, int mode) {
        send("BARCODE", x, y, type, width, height, mode, data);
    }

    @Override
    public void drawWatermarks(int x, int y, String text, int width, int fontSize, int rotate) {
        send("WATERMARK", x, y, width, fontSize, rotate, text);
    }

    @Override
    public void drawInverse(int x, int y, int width, int height) {
        send("INVERSE", x, y, width, height);
    }

    @Override
    public void setPageSize(int width, int height) {
        send("PAGE", width, height);
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void print(PrintListener callback, int widthThreshold) {
        if (device == null) {
            if (callback != null) callback.onError(ERROR_DISCONNECT, "打印机未连接");
            return;
        }
        send("PRINT");
        if (callback != null) callback.onSuccess();
    }

    @Override
    public void disConnect(int timeout) {
        device = null;
    }
}
