package com.example.zto.zto56pdaunity;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.function.UnaryOperator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's USB connections (robolectric.properties): Robolectric's, with a USB ID card reader that a test plugs
 * in (attach): a HID device whose interface has an IN endpoint and an OUT one of 64-byte packets. What is sent out
 * goes to the reader; each transfer in takes the next packet of its answer, and times out (-1) once the reader has
 * sent all it will (a card taken away mid-read leaves the answer short).
 */
@Implements(UsbDeviceConnection.class)
public class UsbReaderStandIn extends ShadowUsbDeviceConnection {
    private static UnaryOperator<byte[]> reader;
    private byte[] answer = new byte[0];
    private int taken;

    /** Plugs in the reader, answering each command as given, its use allowed: the device the host lists. */
    public static UsbDevice attach(UnaryOperator<byte[]> answers) {
        reader = answers;
        UsbInterface hid = new UsbInterface(0, 0, "ID card reader", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, "", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0400, 0xC35A, 0, 0, 0, "", "ID card reader",
                "1.00", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "1";
            }
        });
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            answer = reader.apply(Arrays.copyOfRange(buffer, offset, offset + length));
            taken = 0;
            return length;
        }
        if (answer == null || taken == answer.length) return -1;
        int n = Math.min(length, answer.length - taken);
        System.arraycopy(answer, taken, buffer, offset, n);
        taken += n;
        return n;
    }
}
