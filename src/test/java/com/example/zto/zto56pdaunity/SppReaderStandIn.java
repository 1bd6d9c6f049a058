package com.example.zto.zto56pdaunity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's bluetooth sockets (robolectric.properties): Robolectric's, except that an RFCOMM socket to a bluetooth
 * ID card reader (attach) reaches that reader: each command written is answered by it, and reads take its answer;
 * one to an address where neither a reader nor a paired device answers fails to connect.
 * Once the reader has sent all it will (a card taken away mid-read leaves the answer short), a read fails as when
 * the controller's timeout closes the socket, since the host's clock does not run while a read waits.
 */
@Implements(BluetoothSocket.class)
public class SppReaderStandIn extends ShadowBluetoothSocket {
    private static final Map<String, UnaryOperator<byte[]>> READERS = new HashMap<>();

    @RealObject
    private BluetoothSocket socket;
    private byte[] answer = new byte[0];
    private int taken;

    /** A reader in reach at this address, answering each command as given, with the host's bluetooth on. */
    public static BluetoothDevice attach(String mac, UnaryOperator<byte[]> reader) {
        READERS.put(mac, reader);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** A connect reaches a reader attached or a device paired with the PDA; at any other address nothing answers. */
    @Implementation
    @Override
    protected void connect() throws IOException {
        String at = socket.getRemoteDevice() == null ? null : socket.getRemoteDevice().getAddress();
        boolean paired = false;
        for (BluetoothDevice d : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) paired |= d.getAddress().equals(at);
        if (at != null && !READERS.containsKey(at) && !paired) throw new IOException("read failed, socket might closed or timeout");
        super.connect();
    }

    private UnaryOperator<byte[]> reader() {
        return socket.getRemoteDevice() == null ? null : READERS.get(socket.getRemoteDevice().getAddress());
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        final UnaryOperator<byte[]> reader = reader();
        if (reader == null) return super.getOutputStream();
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (!isConnected()) throw new IOException("socket closed");
                answer = reader.apply(Arrays.copyOfRange(b, off, off + len));
                taken = 0;
            }
        };
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        if (reader() == null) return super.getInputStream();
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                read(one, 0, 1);
                return one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (!isConnected() || answer == null || taken == answer.length) throw new IOException("socket closed");
                int n = Math.min(len, answer.length - taken);
                System.arraycopy(answer, taken, b, off, n);
                taken += n;
                return n;
            }
        };
    }
}
