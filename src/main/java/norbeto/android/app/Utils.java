package norbeto.android.app;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String notNullValue(String value) {
        return value == null ? "" : value;
    }

    public static void copyFile(String sourcePath, String targetPath) throws IOException {
        InputStream in = new FileInputStream(sourcePath);
        OutputStream out = null;
        try {
            out = new FileOutputStream(targetPath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
