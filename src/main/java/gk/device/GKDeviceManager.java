/*
 * Declares flash write and read calls over a byte buffer and offset; as shown, both bodies throw
 * RuntimeException.
 */
package gk.device;

public class GKDeviceManager {
  private static final String TAG = "DeviceManager";


  public void writeDatatoFlash(byte[] data, int offset){
    throw new RuntimeException("stub");
  }

  public void readDatatoFlash(byte[] buff, int offset, int length) {
    throw new RuntimeException("stub");
  }

}
