/*
 * Adapts the static HPRTPrinterHelper API to IPrint behind a lazily created singleton. The
 * instance itself keeps only a MAC address and a connected flag. connect opens a Bluetooth port
 * for the device, drawing calls convert numbers to strings for the helper, and print sends the
 * page. Several IPrint methods are empty here and getDevice returns null. Errors are handled three
 * ways: connect, setPageSize, drawLine and drawBox pass exceptions on, print rethrows unchecked,
 * and Form reports -1.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;
import com.brivitro.printer.listener.PrintListener;

public class HyPrintImpl implements IPrint {
    private boolean isConnected = false;
    /**
     * Null until connect or setDeviceName sets it.
     */
    private String macAddress;

    private static HyPrintImpl hyPrint;

    public static HyPrintImpl getInstance() {
        if (hyPrint == null) {
            synchronized (HyPrintImpl.class) {
                if (hyPrint == null) {
                    hyPrint = new HyPrintImpl();
                }
            }
        }
        return hyPrint;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public int connect(BluetoothDevice btDev, int timeout) throws Exception {
        String MacAddress = btDev.getAddress();
        // The MAC is stored before the port opens, so getMacAddress returns it even if PortOpen
        // fails. PortOpen's status is returned unchanged.
        setDeviceName(MacAddress);
        return HPRTPrinterHelper.PortOpen("Bluetooth," + MacAddress);

    }

    @Override
    public void disConnect(int time) {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPageSize(String form, String label_type, String signal, String hight, int v, int h) throws Exception {
        // The first three Strings are passed through, then h as text, then the fourth String last.
        // v is ignored.
        HPRTPrinterHelper.printAreaSize(form, label_type, signal, String.valueOf(h), hight);


    }

    @Override
    public void setDeviceName(String name) {

        this.macAddress = name;
    }

    @Override
    public void drawLine(int form, int v, int h, int Max_x, int Max_y, boolean dot) throws Exception {
        // The int values become strings and the first parameter moves to the end, so drawLine(2,
        // 0, 0, 569, 0, true) calls Line("0", "0", "569", "0", "2"). The dot flag is ignored.
        HPRTPrinterHelper.Line(v + "", h + "", Max_x + "", Max_y + "", form + "");
    }

    @Override
    public void drawText(String form, String rotation, String font, int x, int y, String context, int font_xbig, int signal, int ratio, boolean bringHigh, boolean reverse) {
        // Here and in every other method of this class that catches Exception, except print,
        // failures are only logged and the caller sees no error.
        try {
            // font_xbig, signal, ratio, bringHigh and reverse are ignored.
            HPRTPrinterHelper.Text(form, rotation, font, x + "", y + "", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawBarCode(String codeType, int x, int y, String content, int barwidth, int barHeight, int spaceWidth, int barSize, boolean bTextWay, String baseType, String basePreFontType, String basePreFontSize, String barTextPrefixType, String barTextType, String barTextSize) {
        try {
            // barwidth, barHeight and spaceWidth are not used. barSize is sent as text, and the
            // helper gets its own argument order.
            HPRTPrinterHelper.Barcode(codeType, barTextPrefixType, barTextType, barTextSize, barSize + "", x + "", y + "", bTextWay, content, baseType, basePreFontType, basePreFontSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the four after it do nothing. A listener passed here is never called, and
     * watermark, centred and line-feed text produce no output.
     */
    @Override
    public void init(ConnectListener listener) {

    }

    @Override
    public void drawWatermarks(int x1, int y1, String draw_text, int startAngle, int end, int font_size) {

    }

    @Override
    public void cleanCache() {

    }

    @Override
    public void drawTextForCenter(int x1, int y1, int max_x2, int max_y2, String draw_text, int font_width, int font_heigh, boolean sMorbidity_Turn, boolean sMorbidity_Valser, boolean digitalCheck) {

    }

    @Override
    public void drawTextLineFeed(int x1, int y1, int max_x2, int max_y2, String draw_text, int font_width, int font_heigh, boolean sMorbidity_Turn, boolean sMorbidity_Valser) {

    }

    @Override
    public DeviceInfo getDevice() {
        // Callers must handle null here, because this adapter exposes no DeviceInfo.
        return null;
    }

    @Override
    public void setConnected(boolean isConnected) {
        // Only callers change this flag, and connect does not touch it. IsOpened asks the helper
        // directly instead.
        this.isConnected = isConnected;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void print(PrintListener sendlistener, int time) {
        try {
            HPRTPrinterHelper.Print();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void drawBitmap(int x, int y, Bitmap b) {
        try {
            // The trailing 0 is passed as a fixed value.
            HPRTPrinterHelper.Expanded(String.valueOf(x), String.valueOf(y), b, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Inverse(int x, int y, int width, int hight, int calculation) {

        try {
            HPRTPrinterHelper.InverseLine(x + "", y + "", width + "", hight + "", calculation + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void WriteData(byte[] data) {

        try {
            HPRTPrinterHelper.WriteData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawQRcode(String barcodeType, int x, int y, String content,
                           int space, int verification, int align, String barStyle, String level) {
        try {
            // The type is always HPRTPrinterHelper.VBARCODE, whatever barcodeType says. space,
            // verification and align are ignored, and barStyle and level go ahead of the content.
            HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.VBARCODE, x + "", y + "", barStyle, level, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean IsOpened() {
        return HPRTPrinterHelper.IsOpened();
    }

    @Override
    public int drawBox(String startx, String starty, String length, String width, String depth) throws Exception {
        // The Box result is returned and any exception passes to the caller.
        return HPRTPrinterHelper.Box(startx, starty, length, width, depth);
    }

    @Override
    public int Form() {
        int status = 0;
        try {
            status = HPRTPrinterHelper.Form();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query gives -1, the same value as IPrint.ERROR_DISCONNECT.
            status = -1;
        }
        return status;
    }
}
