package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Looper;

import com.drarito.IdReader.HolyReader;
import com.drarito.IdReader.OnReadCardListener;
import com.drarito.IdReader.ble.batch.LockAuthInfoBatchEntity;
import com.drarito.IdReader.ble.batch.LockAuthInfoEntity;
import com.drarito.IdReader.ble.entity.AuthInfo;
import com.drarito.IdReader.ble.protocol.BatchWriteAuthInfoPackage;
import com.drarito.IdReader.ble.protocol.Package;
import com.drarito.IdReader.ble.utils.ByteUtils;
import com.drarito.IdReader.domain.IdCard;
import com.example.zto.zto56pdaunity.NfcCardStandIn;
import com.example.zto.zto56pdaunity.SppReaderStandIn;
import com.example.zto.zto56pdaunity.UsbReaderStandIn;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.pos.device.picc.IdentityCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.pda.NorbetoH702;
import norbeto.android.app.pda.NorbetoK7;
import zicox.cpcl.zkBluetoothPrinter;

/**
 * The README's examples of the device libraries, one a method: `mvn -q -f app.xml test -Dtest=Example#idCard`
 * (or #nfcCard, #sppCard, #sppAddressCard, #usbCard, #lock, #label, #scan) runs one and prints what it computed. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Example {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The card reader module's answer for a card holding these fields (name, gender and ethnic codes, birthday,
     * address, ID number, issuing office, valid from and to): head, status 0x90, 256 bytes of UTF-16LE text, 1024 of
     * photo, XOR.
     */
    static byte[] answer(String... fields) {
        byte[] answer = new byte[1299];
        byte[] head = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x05, 0x0E, 0, 0, (byte) 0x90, 0x01, 0, 0x04, 0};
        System.arraycopy(head, 0, answer, 0, head.length);
        byte[] text = String.format("%-15s%s%s%s%-35s%s%-15s%s%s", (Object[]) fields).getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(text, 0, answer, 18, text.length);
        for (int i = 5; i < answer.length - 1; i++) answer[answer.length - 1] ^= answer[i];
        return answer;
    }

    private final OnReadCardListener print = new OnReadCardListener() {
        @Override
        public void onFinish(int code, IdCard card) {
            if (card.getErrMsg() != null) {
                System.out.println("code " + code + ": " + card.getErrMsg());
                return;
            }
            System.out.println("code " + code + ": " + card.getName() + " " + card.getGender() + " " + card.getEthnic()
                    + " " + card.getBirthday() + " " + card.getNumber() + " " + card.getAddress()
                    + " " + card.getIssuing() + " " + card.getIssuingDate() + "-" + card.getExpiryDate());
        }

        @Override
        public void onFinish(int code, String msg) {
            System.out.println("code " + code + ": " + msg);
        }
    };

    @Test
    public void idCard() throws Exception {
        byte[] card = answer("李四", "2", "01", "19851120", "浙江省杭州市萧山区示例街8号", "330109198511201234", "萧山分局", "20200601", "20400601");
        IdentityCard.putCard(command -> card);   // the card lies on the POS terminal's reader
        new HolyReader(context).posReadCard("", print);
    }

    @Test
    public void nfcCard() throws Exception {
        byte[] card = answer("王五", "1", "03", "19780612", "浙江省杭州市萧山区城厢街道5号", "330109197806121235", "萧山分局", "20180301", "20380301");
        Intent laid = NfcCardStandIn.lay("5A0B1C2D3E4F6071", command -> card);   // laid on the PDA's NFC reader
        new HolyReader(context).nfcReadCard("", laid, print);
    }

    @Test
    public void sppCard() throws Exception {
        byte[] card = answer("赵六", "1", "02", "19920101", "浙江省杭州市西湖区示例路12号", "330106199201011236", "西湖分局", "20210815", "20310815");
        BluetoothDevice reader = SppReaderStandIn.attach("00:11:22:33:44:66", command -> card);   // a bluetooth reader
        new HolyReader(context).bluetoothReadCard("", reader, print, 0);
    }

    @Test
    public void sppAddressCard() throws Exception {
        byte[] card = answer("孙八", "1", "01", "19880808", "浙江省杭州市拱墅区示例巷6号", "330105198808081238", "拱墅分局", "20190510", "20390510");
        SppReaderStandIn.attach("00:11:22:33:44:68", command -> card);   // a bluetooth reader at this address
        HolyReader reader = new HolyReader(context);
        reader.SetDeviceInfo("00:11:22:33:44:68");   // the reader's address
        reader.bluetoothReadCard(BluetoothAdapter.getDefaultAdapter(), "", print, 0);
        reader.SetDeviceInfo("00:11:22:33:44:69");   // no reader answers at this address
        reader.bluetoothReadCard(BluetoothAdapter.getDefaultAdapter(), "", print, 0);
    }

    @Test
    public void usbCard() throws Exception {
        byte[] card = answer("钱七", "2", "01", "20000229", "浙江省杭州市滨江区示例弄3号", "330108200002291247", "滨江分局", "20160301", "20260301");
        UsbDevice reader = UsbReaderStandIn.attach(command -> card);   // a USB reader plugged into the PDA
        new HolyReader(context).usbReadCard("", reader, print);
    }

    @Test
    public void lock() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("userId", 7);
        user.put("status", 10);
        user.put("userType", 2);
        user.put("isPinCode", 10);
        user.put("pinCode", "1,x,123456");
        user.put("beginTime", 1700000000000L);
        user.put("endTime", "1800000000000");
        Package command = new BatchWriteAuthInfoPackage(1700000100000L, 1700000200L, 3,
                new ArrayList<>(Collections.singletonList(user)), false, true);
        System.out.println("packet: " + ByteUtils.byteToString(command.getData()));
        HolyReader reader = new HolyReader(context);
        reader.setDataTransferListener(data -> data);   // the caller's BLE link; this lock answers with the users it holds
        AuthInfo lock = new AuthInfo.Builder().lockno("0102030405060708").mac("00:11:22:33:44:55").build();
        byte[] reply = reader.sendCmd(command, lock);
        LockAuthInfoBatchEntity users = new LockAuthInfoBatchEntity(false);
        users.setSupportMultiValid(true);
        users.initWithBytes(reply);
        LockAuthInfoEntity first = users.getList().get(0);
        System.out.println("reply: " + users.getUserCount() + " user(s), time " + users.getTimestamp()
                + "; user " + first.getUserID() + " type " + first.getUserType() + " grant 0x" + Integer.toHexString(first.getGrantType())
                + " " + first.getBeginTime() + "-" + first.getEndTime()
                + " PIN " + new String(first.getItems().get(0).getData(), StandardCharsets.US_ASCII).trim());
    }

    @Test
    public void label() throws Exception {
        PrintManager printer = PrintManager.getInstance();
        printer.init("ZTO588-2A1F");   // a ZTO588 label machine: GKZKPrintImpl over the ZTOPrinter driver
        printer.getiPrint().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), 8000);
        Template5 label = new Template5();
        label.code = "300012345678";
        label.taskNo = "T202612170001";
        label.sectionsCode = "571--A3";
        label.address2 = "杭州萧山区城厢街道";
        label.address3 = "浙江省杭州市萧山区示例街8号";
        label.goodsName = "五金配件工具";
        label.isProvinceIn = "1";
        label.routeInfoModels = new ArrayList<>(Collections.singletonList(new RouteInfoModel("杭州分拨中心", "571")));
        printer.newPrint5(label, context);
        for (String line : zkBluetoothPrinter.sent()) System.out.println(line);
    }

    @Test
    public void scan() {
        ShadowSystemProperties.override("boogoob.scan.type", "22");   // the K7 names its scan engine in this property
        final NorbetoK7 k7 = new NorbetoK7(() -> context);
        k7.onCreate();
        k7.setSystemScanEnabled(true, false);
        k7.getScanner().setScannerCallback(new NorbetoJNI.ScanCallBack() {
            @Override
            public void onScanResults(String data, int type) {
                System.out.println(k7.getScannerModel().description() + " read " + data + " (type " + type + ")");
            }

            @Override
            public void onScanResults(String data) {
                System.out.println(k7.getScannerModel().description() + " read " + data);
            }
        });
        NorbetoJNI.getInstance(context).scan("7312345678901");   // the scan engine reads a barcode

        final NorbetoH702 h702 = new NorbetoH702(context);   // the H702's Action system sends each read as a broadcast
        h702.getScanner().setScannerCallback(new NorbetoJNI.ScanCallBack() {
            @Override
            public void onScanResults(String data, int type) {
            }

            @Override
            public void onScanResults(String data) {
                System.out.println("H702 " + h702.getScannerModel().description() + " read " + data);
            }
        });
        context.sendBroadcast(new Intent("com.android.receive_kl_scan_action").putExtra("data", "7312345678902"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
