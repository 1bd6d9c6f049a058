package com.drarito.IdReader.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.util.Base64;
import android.util.Log;

import com.drarito.IdReader.BLEDataTransferListener;
import com.drarito.IdReader.HolyReader;
import com.drarito.IdReader.OnAppVerListener;
import com.drarito.IdReader.OnExecuteAPDUListener;
import com.drarito.IdReader.OnFaceVerifyListener;
import com.drarito.IdReader.OnReadCardListener;
import com.drarito.IdReader.ble.batch.HexUtil;
import com.drarito.IdReader.ble.entity.AuthInfo;
import com.drarito.IdReader.ble.param.AppParams;
import com.drarito.IdReader.ble.utils.ByteUtils;
import com.drarito.IdReader.bluetooth.EvKclient;
import com.drarito.IdReader.controller.Icontroller;
import com.drarito.IdReader.controller.NewLandController;
import com.drarito.IdReader.controller.NfcController;
import com.drarito.IdReader.controller.PosController;
import com.drarito.IdReader.controller.SerialPortNFCController;
import com.drarito.IdReader.controller.SppController;
import com.drarito.IdReader.controller.UsbController;
import com.drarito.IdReader.domain.FaceCompare;
import com.drarito.IdReader.domain.IdCard;
import com.drarito.IdReader.domain.TeID2rdCardInfo;
import com.drarito.IdReader.domain.TeID2rdIDCard;

import java.io.ByteArrayOutputStream;

/**
 * 读卡：打开所选的读卡通道(NFC、POS、NewLand、NFC 串口、USB、蓝牙 SPP、调用方的 BLE 连接)，发读卡指令，
 * 把读卡模块应答的二代证数据包(TeID2rdIDCard 的格式，前可带帧头 AA AA AA 96 69)解成 IdCard。
 * 结果都经监听器交回：成功为 RESULT_SUCCESS，失败时 IdCard 带 errMsg 和出错的步骤。
 */
public class ReadCardUtils {
    private static final String TAG = "ReadCardUtils";
    public static final String VERSION = "Drarito_2.0.22";

    /** setDevicetype：POS 终端(默认)或 NewLand 终端 */
    public static final int DEVICE_TYPE_POS = 0;
    public static final int DEVICE_TYPE_NEWLAND = 1;

    private static final byte[] PREAMBLE = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69};
    /** 读文字、照片和指纹 */
    public static final byte[] CMD_READ_CARD = frame(0x30, 0x10);
    /** 读模块号 */
    public static final byte[] CMD_READ_DEVICE_ID = frame(0x12, 0xFF);
    private static final int TIMEOUT_MS = 500;
    private static final int BLE_PACKET_SIZE = 20;

    private interface Channel {
        byte[] transceive(byte[] command);

        void close();
    }

    private interface StreamPort {
        int write(byte[] data);

        int read(byte[] buffer);
    }

    private final Context mContext;
    private String mServerIp;
    private int mServerPort;
    private String mServerDomain;
    private String mServerType;
    private int localDecodeIcon;
    private int queue;
    private int newethnic;
    private int useAvatar;
    private int devicetype = DEVICE_TYPE_POS;
    private boolean bufFlg;
    private String serial;
    private BLEDataTransferListener bleDataTransferListener;
    private Icontroller currentController;
    private volatile boolean exitFlg;
    private TeID2rdCardInfo lastCardInfo;

    public ReadCardUtils(Context context) {
        mContext = context;
    }

    public ReadCardUtils(Context context, String serverIp, int serverPort) {
        mContext = context;
        mServerIp = serverIp;
        mServerPort = serverPort;
    }

    /**
     * 指令帧：帧头、两字节长度(指令、参数、校验共 3 字节)、指令、参数、长度到参数各字节的异或
     */
    public static byte[] frame(int cmd, int para) {
        byte[] frame = new byte[10];
        System.arraycopy(PREAMBLE, 0, frame, 0, 5);
        frame[5] = 0x00;
        frame[6] = 0x03;
        frame[7] = (byte) cmd;
        frame[8] = (byte) para;
        frame[9] = (byte) (frame[5] ^ frame[6] ^ frame[7] ^ frame[8]);
        return frame;
    }

    public String hello() {
        return VERSION;
    }

    public void setLocalDecodeIcon(int flag) {
        localDecodeIcon = flag;
    }

    public void setServerDomain(String domain) {
        mServerDomain = domain;
    }

    public void setServerType(String serverType) {
        mServerType = serverType;
    }

    public void SetAppidKey(String appId, String appKey) {
        AppParams.APPID = appId;
        AppParams.APPKEY = appKey;
    }

    public void setQueue(int queueNum) {
        queue = queueNum;
    }

    public void setNewethnic(int flag) {
        newethnic = flag;
    }

    public void setUseAvatar(int flag) {
        useAvatar = flag;
    }

    public void setDevicetype(int type) {
        devicetype = type;
    }

    public void SetBufFlg(boolean flg) {
        bufFlg = flg;
    }

    public void SetSerial(String serial) {
        this.serial = serial;
    }

    public void setBleDataTransferListener(BLEDataTransferListener listener) {
        bleDataTransferListener = listener;
    }

    // ---------------------------------------------------------------- 读卡

    /**
     * readbuf 为 POS 已从卡中读出的数据包(十六进制)时直接解码；为空时经 setDevicetype 选定的终端读卡
     */
    public void posReadCard(String readbuf, OnReadCardListener callback) {
        posReadCard(readbuf, callback, devicetype);
    }

    public void posReadCard(String readbuf, OnReadCardListener callback, int devicetype) {
        exitFlg = false;
        if (readbuf != null && readbuf.trim().length() > 0) {
            byte[] packet;
            try {
                packet = HexUtil.hexStrToByteArr(readbuf.replace(" ", ""));
            } catch (RuntimeException e) {
                fail(callback, HolyReader.RESULT_PARAM_INVALID, HolyReader.STEP_GET_UUID, "参数非法");
                return;
            }
            finish(packet, HolyReader.STEP_GET_UUID, callback);
            return;
        }
        Icontroller controller = devicetype == DEVICE_TYPE_NEWLAND
                ? new NewLandController(mContext, TIMEOUT_MS) : new PosController(mContext, TIMEOUT_MS);
        currentController = controller;
        if (!controller.open() || !controller.hasOpen()) {
            currentController = null;
            controller.close();
            fail(callback, exitFlg ? HolyReader.RESULT_STOP_READ : HolyReader.RESULT_FINDCARD_NO_CARD,
                    HolyReader.STEP_FIND_CARD, exitFlg ? "终止读卡" : "未检测到卡");
            return;
        }
        read(channel(controller), HolyReader.STEP_GET_NFC_CARDINFO, callback);
    }

    public void nfcReadCard(String readbuf, Intent intent, OnReadCardListener callback) {
        exitFlg = false;
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        NfcB nfcB = tag == null ? null : NfcB.get(tag);
        if (nfcB == null) {
            fail(callback, HolyReader.RESULT_UNSUPPORTED_CARD, HolyReader.STEP_FIND_CARD, "不支持的证件");
            return;
        }
        final NfcController controller = new NfcController(nfcB);
        if (!controller.open()) {
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        read(new Channel() {
            @Override
            public byte[] transceive(byte[] command) {
                return controller.transceive(command);
            }

            @Override
            public void close() {
                controller.close();
            }
        }, HolyReader.STEP_GET_NFC_CARDINFO, callback);
    }

    public void eidNfcReadCard(String readbuf, Intent intent, OnReadCardListener callback) {
        nfcReadCard(readbuf, intent, callback);
    }

    public void bluetoothReadCard(String readbuf, BluetoothDevice device, OnReadCardListener callback, int mode) {
        exitFlg = false;
        read(sppChannel(device), HolyReader.STEP_GET_BLUE_CARDINFO, callback);
    }

    public void bluetoothReadCard(BluetoothAdapter adapter, String readbuf, OnReadCardListener callback, int mode) {
        exitFlg = false;
        SppController controller;
        try {
            controller = new SppController(adapter, serial);
        } catch (Exception e) {
            controller = null;
        }
        read(controller == null ? null : sppChannel(controller), HolyReader.STEP_GET_BLUE_CARDINFO, callback);
    }

    /**
     * 经调用方的 BLE 连接读卡；SetBufFlg(true) 时指令按 20 字节分包发送
     */
    public void bluetoothReadCard(String readbuf, final BLEDataTransferListener listener, OnReadCardListener callback, int mode) {
        exitFlg = false;
        if (listener == null) {
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        read(new Channel() {
            @Override
            public byte[] transceive(byte[] command) {
                return bleTransfer(listener, command);
            }

            @Override
            public void close() {
            }
        }, HolyReader.STEP_GET_BLUE_CARDINFO, callback);
    }

    public void serialPortNFCReadCard(String portName, String params, Integer cardType, Integer readType, OnReadCardListener callback) {
        serialPortNFCReadCard(portName, params, cardType, readType, 0, callback);
    }

    /**
     * params 为 "波特率[,停止位]"，缺省 115200,1
     */
    public void serialPortNFCReadCard(String portName, String params, Integer cardType, Integer readType, Integer readCert, OnReadCardListener callback) {
        exitFlg = false;
        int baudRate = 115200;
        int stopBit = 1;
        try {
            if (params != null && params.trim().length() > 0) {
                String[] parts = params.split(",");
                baudRate = Integer.parseInt(parts[0].trim());
                if (parts.length > 1) stopBit = Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            fail(callback, HolyReader.RESULT_PARAM_INVALID, HolyReader.STEP_OPEN_DEVICE, "参数非法");
            return;
        }
        final SerialPortNFCController controller = new SerialPortNFCController(portName, baudRate, stopBit);
        if (!controller.open() || !controller.deviceReady()) {
            controller.close();
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        read(new Channel() {
            @Override
            public byte[] transceive(byte[] command) {
                return controller.transceive(command);
            }

            @Override
            public void close() {
                controller.close();
            }
        }, HolyReader.STEP_GET_NFC_CARDINFO, callback);
    }

    public void usbReadCard(String readbuf, UsbDevice device, OnReadCardListener callback) {
        exitFlg = false;
        final UsbController controller = new UsbController(mContext, device);
        if (device == null || !controller.open()) {
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        read(streamChannel(new StreamPort() {
            @Override
            public int write(byte[] data) {
                byte[] buffer = new byte[Math.max(data.length, controller.getWriteMaxPacketSize())];
                System.arraycopy(data, 0, buffer, 0, data.length);
                return controller.alignWrite(buffer);
            }

            @Override
            public int read(byte[] buffer) {
                byte[] packet = new byte[Math.max(1, controller.getReadMaxPacketSize())];
                int n = controller.alignRead(packet);
                if (n > 0) System.arraycopy(packet, 0, buffer, 0, Math.min(n, buffer.length));
                return n;
            }
        }, new Runnable() {
            @Override
            public void run() {
                controller.close();
            }
        }), HolyReader.STEP_GET_NFC_CARDINFO, callback);
    }

    /**
     * 读蓝牙读卡器的模块号，以十六进制经 onFinish(int, String) 交回
     */
    public void DeviceId(BluetoothDevice device, OnReadCardListener callback) {
        Channel channel = sppChannel(device);
        if (channel == null) {
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        try {
            byte[] packet = stripPreamble(channel.transceive(CMD_READ_DEVICE_ID));
            if (packet == null || packet.length < 7 || packet[4] != (byte) 0x90) {
                fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
                return;
            }
            byte[] id = new byte[packet.length - 6];
            System.arraycopy(packet, 5, id, 0, id.length);
            callback.onFinish(HolyReader.RESULT_SUCCESS, HexUtil.byteArrToHexStr(id));
        } finally {
            channel.close();
        }
    }

    public void posStopCard() {
        stop();
    }

    public void hzrPosStopCard() {
        stop();
    }

    public void cancelRead(int flag) {
        stop();
    }

    public void destory() {
        stop();
        if (currentController != null) {
            currentController.close();
            currentController = null;
        }
    }

    private void stop() {
        exitFlg = true;
        Icontroller controller = currentController;
        if (controller != null) {
            controller.setExitFlg(true);
            controller.Stop();
        }
    }

    private void read(Channel channel, int step, OnReadCardListener callback) {
        if (channel == null) {
            fail(callback, HolyReader.RESULT_DEVICE_NOFIND, HolyReader.STEP_OPEN_DEVICE, "打开设备未成功");
            return;
        }
        try {
            callback.onFinish(HolyReader.RESULT_LOG_MSG, "开始读卡");
            byte[] answer = channel.transceive(CMD_READ_CARD);
            if (exitFlg) {
                fail(callback, HolyReader.RESULT_STOP_READ, step, "终止读卡");
            } else if (answer == null || answer.length == 0) {
                fail(callback, HolyReader.RESULT_FINDCARD_NO_CARD, HolyReader.STEP_FIND_CARD, "未检测到卡");
            } else {
                finish(answer, step, callback);
            }
        } finally {
            channel.close();
            currentController = null;
        }
    }

    /**
     * 应答状态字第三字节 0x90 为成功；数据包经异或校验和长度校验后解成 IdCard
     */
    private void finish(byte[] answer, int step, OnReadCardListener callback) {
        byte[] packet = stripPreamble(answer);
        if (packet.length < 14 || packet[4] != (byte) 0x90) {
            fail(callback, HolyReader.RESULT_FINDCARD_NO_CARD, HolyReader.STEP_FIND_CARD, "未检测到卡");
            return;
        }
        TeID2rdCardInfo info;
        try {
            info = new TeID2rdIDCard().Parse2rdPacketInfo(packet);
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) {
            fail(callback, HolyReader.RESULT_CARD_DISCONNECT, step, "读卡时，卡短路或者断开连接");
            return;
        }
        lastCardInfo = info;
        IdCard card = toIdCard(info);
        if (useAvatar == 1) {
            Bitmap portrait;
            try {
                portrait = localDecodeIcon == 1 ? IdCardUtils.getPortrait(mContext, info.arr2rdPhoto, 0)
                        : IdCardUtils.getPortraitByRequest(mContext, info.arr2rdPhoto, 0);
            } catch (Exception e) {
                Log.e(TAG, "portrait", e);
                portrait = null;
            }
            if (portrait == null) {
                fail(callback, HolyReader.RESULT_CANT_GET_PORTRAIT, HolyReader.STEP_AVATAR, "获取头像失败");
                return;
            }
            card.setPortrait(portrait);
        }
        callback.onFinish(HolyReader.RESULT_SUCCESS, card);
    }

    /**
     * 性别码 1 男 2 女；民族码按 IdCardUtils.getEthnic，未开启新民族(setNewethnic(1))时穿青人记为其他
     */
    private IdCard toIdCard(TeID2rdCardInfo info) {
        IdCard card = new IdCard();
        card.setName(info.sz2rdName);
        card.setGender(info.sz2rdSex.length() > 0 ? IdCardUtils.getGender((byte) info.sz2rdSex.charAt(0)) : "");
        String ethnic = IdCardUtils.getEthnic(info.sz2rdNation);
        card.setEthnic(newethnic != 1 && "穿青人".equals(ethnic) ? "其他" : ethnic);
        card.setBirthday(info.sz2rdBirthday);
        card.setAddress(info.sz2rdAddress);
        card.setNumber(info.sz2rdNo);
        card.setIssuing(info.sz2rdSignedDepartment);
        card.setIssuingDate(info.sz2rdValidityPeriodBegin);
        card.setExpiryDate(info.sz2rdValidityPeriodEnd);
        card.setDn(serial);
        card.setOrderNum(queue);
        card.setCurrentServerIp(mServerDomain != null ? mServerDomain : mServerIp);
        card.setCurrentServerPort(mServerPort);
        return card;
    }

    private static void fail(OnReadCardListener callback, int code, int step, String msg) {
        IdCard card = new IdCard();
        card.setErrMsg(msg);
        card.setStep(step);
        card.setStepStr(String.valueOf(step));
        callback.onFinish(code, card);
    }

    private static byte[] stripPreamble(byte[] answer) {
        if (answer == null || answer.length < PREAMBLE.length) return answer;
        for (int i = 0; i < PREAMBLE.length; i++) {
            if (answer[i] != PREAMBLE[i]) return answer;
        }
        byte[] packet = new byte[answer.length - PREAMBLE.length];
        System.arraycopy(answer, PREAMBLE.length, packet, 0, packet.length);
        return packet;
    }

    private Channel channel(final Icontroller controller) {
        return new Channel() {
            @Override
            public byte[] transceive(byte[] command) {
                return controller.transceive(command);
            }

            @Override
            public void close() {
                controller.close();
            }
        };
    }

    private Channel sppChannel(BluetoothDevice device) {
        if (device == null) return null;
        try {
            return sppChannel(new SppController(device));
        } catch (Exception e) {
            return null;
        }
    }

    private Channel sppChannel(final SppController controller) {
        if (!controller.open()) return null;
        return streamChannel(new StreamPort() {
            @Override
            public int write(byte[] data) {
                return controller.write(data);
            }

            @Override
            public int read(byte[] buffer) {
                return controller.read(buffer);
            }
        }, new Runnable() {
            @Override
            public void run() {
                controller.close();
            }
        });
    }

    /**
     * 写出指令后读到整包为止：帧头之后两字节为整包长度
     */
    private static Channel streamChannel(final StreamPort port, final Runnable close) {
        return new Channel() {
            @Override
            public byte[] transceive(byte[] command) {
                port.write(command);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                while (true) {
                    int n = port.read(buffer);
                    if (n <= 0) break;
                    out.write(buffer, 0, n);
                    byte[] got = stripPreamble(out.toByteArray());
                    if (got.length >= 2 && got.length >= (((got[0] & 0xFF) << 8) | (got[1] & 0xFF))) break;
                }
                return out.toByteArray();
            }

            @Override
            public void close() {
                close.run();
            }
        };
    }

    private byte[] bleTransfer(BLEDataTransferListener listener, byte[] data) {
        if (!bufFlg || data.length <= BLE_PACKET_SIZE) {
            return listener.onDataTransfer(data);
        }
        byte[] answer = null;
        for (int offset = 0; offset < data.length; offset += BLE_PACKET_SIZE) {
            byte[] part = new byte[Math.min(BLE_PACKET_SIZE, data.length - offset)];
            System.arraycopy(data, offset, part, 0, part.length);
            answer = listener.onDataTransfer(part);
        }
        return answer;
    }

    // ---------------------------------------------------------------- 门锁、SIM 卡

    /**
     * 经 setBleDataTransferListener 给出的 BLE 连接把指令发给门锁，返回门锁应答；未连接时返回 null
     */
    public byte[] sendCmd(byte[] data, AuthInfo devType) {
        BLEDataTransferListener listener = bleDataTransferListener;
        if (listener == null || data == null) return null;
        Log.d(TAG, "sendCmd " + (devType == null ? "" : devType.getMac()) + ": " + ByteUtils.byteToString(data));
        return bleTransfer(listener, data);
    }

    /**
     * 在蓝牙设备上执行十六进制 APDU(多条以逗号分隔)，交回最后一条的应答
     */
    public void executeAPDU(String params, BluetoothDevice device, OnExecuteAPDUListener listener) {
        Channel channel = sppChannel(device);
        if (channel == null) {
            listener.onFinish(HolyReader.RESULT_DEVICE_NOFIND, null);
            return;
        }
        try {
            byte[] answer = null;
            for (String apdu : params.split(",")) {
                answer = channel.transceive(HexUtil.hexStrToByteArr(apdu.replace(" ", "")));
                if (answer == null || answer.length == 0) {
                    listener.onFinish(HolyReader.RESULT_APDU_TRANSCEIVER_DATA_ERR, null);
                    return;
                }
            }
            listener.onFinish(HolyReader.RESULT_SUCCESS, HexUtil.byteArrToHexStr(answer));
        } catch (RuntimeException e) {
            listener.onFinish(HolyReader.RESULT_PARAM_INVALID, null);
        } finally {
            channel.close();
        }
    }

    /** 选 ICCID 文件(2FE2)并读出 10 字节 */
    public void GetSimIccidSn(BluetoothDevice device, OnExecuteAPDUListener callback) {
        executeAPDU("00A40000022FE2,00B000000A", device, callback);
    }

    /** params 为写卡的 APDU，逐条执行 */
    public void WriteSimCard(String params, BluetoothDevice device, OnExecuteAPDUListener callback) {
        executeAPDU(params, device, callback);
    }

    public void GetSerAppVer(OnAppVerListener listener) {
        listener.onFinish(HolyReader.RESULT_SUCCESS, VERSION);
    }

    // ---------------------------------------------------------------- 人证比对

    /**
     * 现场照片与最近读到的证件比对(人脸比对服务器见 HolyReader.SetFaceInfo)
     */
    public void faceVerify(final OnFaceVerifyListener listener, final String img) {
        final TeID2rdCardInfo info = lastCardInfo;
        if (info == null || AppParams.FACE_SERVER_ADDRESS == null) {
            listener.onFinish(HolyReader.RESULT_PARAM_INVALID, null);
            return;
        }
        compare(listener, info, Base64.encodeToString(info.arr2rdPhoto, Base64.NO_WRAP), img);
    }

    /** 两张照片比对 */
    public void P2PVerify(OnFaceVerifyListener listener, String img, String secondImg) {
        if (AppParams.FACE_SERVER_ADDRESS == null) {
            listener.onFinish(HolyReader.RESULT_PARAM_INVALID, null);
            return;
        }
        compare(listener, new TeID2rdCardInfo(), img, secondImg);
    }

    private void compare(OnFaceVerifyListener listener, TeID2rdCardInfo info, String idPhoto, String realPhoto) {
        EvKclient client = new EvKclient("https://" + AppParams.FACE_SERVER_ADDRESS + ":" + AppParams.FACE_SERVER_PORT);
        int similarity = client.getResult(info.sz2rdName, parseInt(info.sz2rdSex), parseInt(info.sz2rdNation),
                info.sz2rdBirthday, info.sz2rdAddress, info.sz2rdNo, info.sz2rdSignedDepartment,
                info.sz2rdValidityPeriodBegin, info.sz2rdValidityPeriodEnd, idPhoto, "", "", realPhoto);
        FaceCompare result = new FaceCompare();
        if (similarity < 0) {
            result.setErr("人脸比对失败");
            listener.onFinish(HolyReader.RESULT_NETWORK_TIMEOUT, result);
            return;
        }
        result.setSimilarity((long) similarity);
        listener.onFinish(HolyReader.RESULT_SUCCESS, result);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
