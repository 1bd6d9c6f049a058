// Stand-in for the HPRT A300 bluetooth printer SDK (CPCL commands): it opens the port it is given and
// records every command it is sent, one line each, in sent().
package HPRTAndroidSDKA300;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class HPRTPrinterHelper {
    public static final String PRINT_NAME_A310 = "A310";
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";

    private static final List<String> SENT = new ArrayList<>();
    private static String port;

    public HPRTPrinterHelper() {
    }

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public static List<String> sent() {
        return SENT;
    }

    private static int send(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        synchronized (SENT) {
            SENT.add(line.toString());
        }
        return 0;
    }

    public static int PortOpen(String portSetting) {
        if (portSetting == null || !portSetting.startsWith("Bluetooth,") || portSetting.length() <= 10) return -1;
        port = portSetting;
        return 0;
    }

    public static boolean PortClose() {
        port = null;
        return true;
    }

    public static boolean IsOpened() {
        return port != null;
    }

    public static void logcat(String msg) {
        android.util.Log.d("HPRTPrinterHelper", msg);
    }

    public static int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        return send("!", offset, horizontal, vertical, height, qty);
    }

    public static int Line(String x0, String y0, String x1, String y1, String width) {
        return send("LINE", x0, y0, x1, y1, width);
    }

    public static int InverseLine(String x0, String y0, String x1, String y1, String width) {
        return send("INVERSE-LINE", x0, y0, x1, y1, width);
    }

    public static int Box(String x0, String y0, String x1, String y1, String width) {
        return send("BOX", x0, y0, x1, y1, width);
    }

    public static int Text(String command, String font, String size, String x, String y, String data) {
        return send(command, font, size, x, y, data);
    }

    public static int AutCenter(String command, String x, String y, int width, int size, String data) {
        return send("CENTER", command, x, y, width, size, data);
    }

    public static int AutLine(String x, String y, int width, int size, boolean bold, boolean reverse, String data) {
        return send("AUTLINE", x, y, width, size, bold, reverse, data);
    }

    public static int Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                              boolean underText, String number, String size, String offset, String data) {
        return send(command, type, width, ratio, height, x, y, underText, number, size, offset, data);
    }

    public static int PrintQR(String command, String x, String y, String model, String unitWidth, String data) {
        return send(command, "QR", x, y, "M", model, "U", unitWidth, data);
    }

    public static int Expanded(String x, String y, String bitmapPath) {
        return send("EXPANDED-GRAPHICS", x, y, bitmapPath);
    }

    public static int Expanded(String x, String y, Bitmap bitmap, int type) {
        return send("EXPANDED-GRAPHICS", x, y, bitmap.getWidth() + "x" + bitmap.getHeight(), type);
    }

    public static int SetBold(String bold) {
        return send("SETBOLD", bold);
    }

    public static int SetMag(String width, String height) {
        return send("SETMAG", width, height);
    }

    public static int Underline(boolean on) {
        return send("UNDERLINE", on ? "ON" : "OFF");
    }

    public static int WriteData(byte[] data) {
        return send(new String(data, Charset.forName("GBK")).trim());
    }

    public static int Form() {
        return send("FORM");
    }

    public static int Print() {
        if (port == null) return -1;
        return send("PRINT");
    }
}
