package com.drarito.IdReader;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.bjw.utils.SerialHelper;
import com.drarito.IdReader.ble.entity.AuthInfo;
import com.drarito.IdReader.ble.protocol.LockPackage;
import com.drarito.IdReader.domain.IdCard;
import com.example.zto.zto56pdaunity.NfcCardStandIn;
import com.example.zto.zto56pdaunity.SppReaderStandIn;
import com.example.zto.zto56pdaunity.UsbReaderStandIn;
import com.pos.device.picc.IdentityCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolyReaderTest {

    private int code;
    private IdCard card;
    private final OnReadCardListener listener = new OnReadCardListener() {
        @Override
        public void onFinish(int type, IdCard idCard) {
            code = type;
            card = idCard;
        }

        @Override
        public void onFinish(int type, String msg) {
        }
    };

    private static void put(byte[] packet, int offset, String text, int length) {
        for (int i = 0; i < length; i += 2) packet[offset + i] = 0x20;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(bytes, 0, packet, offset, bytes.length);
    }

    /** 读卡模块的应答：帧头，再是总长、状态字、各段长度、256 字节文字、1024 字节照片、异或 */
    static byte[] answer(int status) {
        byte[] p = new byte[5 + 1294];
        byte[] head = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x05, 0x0E, 0, 0, (byte) status, 0x01, 0, 0x04, 0};
        System.arraycopy(head, 0, p, 0, head.length);
        int text = 5 + 13;
        String[] fields = {"张三", "1", "01", "19900305", "北京市东城区示例路1号", "110101199003051234", "东城分局", "20150101", "20350101"};
        int[] widths = {30, 2, 4, 16, 70, 36, 30, 16, 16};
        for (int i = 0; i < fields.length; i++) {
            put(p, text, fields[i], widths[i]);
            text += widths[i];
        }
        byte xor = 0;
        for (int i = 5; i < p.length - 1; i++) xor ^= p[i];
        p[p.length - 1] = xor;
        return p;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    @Test
    public void posDataDecodesIntoIdCard() throws Exception {
        new HolyReader(RuntimeEnvironment.getApplication()).posReadCard(hex(answer(0x90)), listener);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        assertEquals("男", card.getGender());
        assertEquals("汉", card.getEthnic());
        assertEquals("19900305", card.getBirthday());
        assertEquals("北京市东城区示例路1号", card.getAddress());
        assertEquals("110101199003051234", card.getNumber());
        assertEquals("东城分局", card.getIssuing());
        assertEquals("20350101", card.getExpiryDate());
    }

    @Test
    public void damagedOrEmptyAnswersAreReportedWithTheirStep() throws Exception {
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        byte[] damaged = answer(0x90);
        damaged[100] ^= 1;
        reader.posReadCard(hex(damaged), listener);
        assertEquals(HolyReader.RESULT_CARD_DISCONNECT, code);
        assertNotNull(card.getErrMsg());
        reader.posReadCard(hex(answer(0x80)), listener);
        assertEquals(HolyReader.RESULT_FINDCARD_NO_CARD, code);
        assertEquals(HolyReader.STEP_FIND_CARD, (int) card.getStep());
        reader.posReadCard("xyz", listener);
        assertEquals(HolyReader.RESULT_PARAM_INVALID, code);
    }

    @Test
    public void serialPortReaderReadsTheCard() throws Exception {
        SerialHelper.attach("/dev/ttyS4", new SerialHelper.Device() {
            @Override
            public byte[] answer(byte[] sent) {
                if (sent.length == 0) return new byte[]{0x55, (byte) 0xAA, 0x04, 0x00, 0x01, 0x01};
                byte[] packet = HolyReaderTest.answer(0x90);
                byte[] frame = new byte[5 + packet.length];
                frame[0] = 0x55;
                frame[1] = (byte) 0xAA;
                frame[2] = 0x02;
                frame[3] = (byte) (packet.length >> 8);
                frame[4] = (byte) packet.length;
                System.arraycopy(packet, 0, frame, 5, packet.length);
                return frame;
            }
        });
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        reader.serialPortNFCReadCard("/dev/ttyS4", "115200,1", 0, 0, listener);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("110101199003051234", card.getNumber());
        reader.serialPortNFCReadCard("/dev/ttyS9", "115200", 0, 0, listener);
        assertEquals(HolyReader.RESULT_DEVICE_NOFIND, code);
    }

    @Test
    public void terminalsReadOnlyACardThatIsThere() throws Exception {
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        IdentityCard.putCard(new IdentityCard.Card() {
            @Override
            public byte[] answer(byte[] command) {
                return HolyReaderTest.answer(0x90);
            }
        });
        reader.posReadCard("", listener);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        IdentityCard.putCard(null);
        reader.posReadCard("", listener);
        assertEquals(HolyReader.RESULT_FINDCARD_NO_CARD, code);
        reader.nfcReadCard("20240101120000", new Intent("android.nfc.action.TECH_DISCOVERED"), listener);
        assertEquals(HolyReader.RESULT_UNSUPPORTED_CARD, code);
    }

    @Test
    public void nfcReaderReadsTheCardLaidOnIt() throws Exception {
        Intent laid = NfcCardStandIn.lay("5A0B1C2D3E4F6071", command -> answer(0x90));
        new HolyReader(RuntimeEnvironment.getApplication()).nfcReadCard("20240101120000", laid, listener);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        assertEquals("110101199003051234", card.getNumber());
    }

    @Test
    public void sppReaderReadsTheCard() throws Exception {
        BluetoothDevice reader = SppReaderStandIn.attach("00:11:22:33:44:66", command -> answer(0x90));
        new HolyReader(RuntimeEnvironment.getApplication()).bluetoothReadCard("", reader, listener, 0);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        assertEquals("20150101", card.getIssuingDate());
    }

    @Test
    public void sppReaderAtTheGivenAddressReadsTheCardThroughTheAdapter() throws Exception {
        SppReaderStandIn.attach("00:11:22:33:44:68", command -> answer(0x90));
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        reader.SetDeviceInfo("00:11:22:33:44:68");
        reader.bluetoothReadCard(BluetoothAdapter.getDefaultAdapter(), "", listener, 0);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        reader.SetDeviceInfo("00:11:22:33:44:69");
        reader.bluetoothReadCard(BluetoothAdapter.getDefaultAdapter(), "", listener, 0);
        assertEquals(HolyReader.RESULT_DEVICE_NOFIND, code);
    }

    @Test
    public void usbReaderReadsTheCard() throws Exception {
        UsbDevice reader = UsbReaderStandIn.attach(command -> answer(0x90));
        new HolyReader(RuntimeEnvironment.getApplication()).usbReadCard("", reader, listener);
        assertEquals(HolyReader.RESULT_SUCCESS, code);
        assertEquals("张三", card.getName());
        assertEquals("北京市东城区示例路1号", card.getAddress());
    }

    @Test
    public void cardRemovedMidReadGivesTheControllersCode() throws Exception {
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        reader.nfcReadCard("20240101120000", NfcCardStandIn.lay("5A0B1C2D3E4F6072", command -> null), listener);
        assertEquals(HolyReader.RESULT_FINDCARD_NO_CARD, code);
        reader.bluetoothReadCard("", SppReaderStandIn.attach("00:11:22:33:44:67", command -> Arrays.copyOf(answer(0x90), 600)), listener, 0);
        assertEquals(HolyReader.RESULT_CARD_DISCONNECT, code);
        reader.usbReadCard("", UsbReaderStandIn.attach(command -> Arrays.copyOf(answer(0x90), 600)), listener);
        assertEquals(HolyReader.RESULT_CARD_DISCONNECT, code);
    }

    @Test
    public void photoComparisonSendsThePhotosOverTls() throws Exception {
        try (ServerSocket face = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            int[] first = {-1};
            Thread server = new Thread(() -> {
                try (Socket link = face.accept()) {
                    first[0] = link.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            server.start();
            HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
            reader.SetFaceInfo("127.0.0.1", face.getLocalPort());
            int[] result = {0};
            reader.P2PVerify((type, compare) -> result[0] = type, "aWQ=", "bGl2ZQ==");
            server.join(10000);
            // 0x16 opens a TLS handshake; a plain HTTP request would open with the 'P' of POST
            assertEquals(0x16, first[0]);
            assertEquals(HolyReader.RESULT_NETWORK_TIMEOUT, result[0]);
        }
    }

    @Test
    public void lockCommandGoesOverTheCallersBleLink() {
        final List<byte[]> sent = new ArrayList<>();
        HolyReader reader = new HolyReader(RuntimeEnvironment.getApplication());
        reader.setDataTransferListener(new BLEDataTransferListener() {
            @Override
            public byte[] onDataTransfer(byte[] data) {
                sent.add(data);
                return new byte[]{0x01, 0x00};
            }
        });
        AuthInfo lock = new AuthInfo.Builder().lockno("0102030405060708").mac("00:11:22:33:44:55").build();
        assertArrayEquals(new byte[]{0x01, 0x00}, reader.sendCmd(new LockPackage(9).unlock(), lock));
        assertArrayEquals(new byte[]{0x01, 0x01, 0, 0, 0, 9}, sent.get(0));
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("drarito_id_reader", 0).getString("01 01 00 00 00 09", null));
    }
}
