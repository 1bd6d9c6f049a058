// Stand-in for the Urovo system DeviceManager (android.device) flash store: an in-memory reserved flash area.
package android.device;

import java.util.HashMap;
import java.util.Map;

public class DeviceManager {
    private static final Map<Integer, Byte> FLASH = new HashMap<>();

    public void writeDatatoFlash(byte[] data, int offset) {
        synchronized (FLASH) {
            for (int i = 0; i < data.length; i++) FLASH.put(offset + i, data[i]);
        }
    }

    public void readDatatoFlash(byte[] buff, int offset, int length) {
        synchronized (FLASH) {
            for (int i = 0; i < length; i++) {
                Byte b = FLASH.get(offset + i);
                buff[i] = b == null ? 0 : b;
            }
        }
    }
}
