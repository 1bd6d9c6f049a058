/*
 * Provides a facade for an ID-card reading SDK. Nearly every public method forwards its arguments
 * to a single ReadCardUtils created in the constructor. That object reads over Bluetooth, NFC,
 * serial port, USB or a POS buffer, and reports to listener callbacks. The two constructors choose
 * between offline and server-backed setup, and only the server-backed one creates the UsbWatcher
 * that the USB watch methods use. Configuration setters change state held by ReadCardUtils or by
 * static AppParams fields shared across instances, so they belong before a read. The Package
 * overload of sendCmd wraps the raw exchange with timing, logging and a key-value record through
 * SPUtils.
 */
package com.drarito.IdReader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.drarito.IdReader.ble.entity.AuthInfo;
import com.drarito.IdReader.ble.param.AppParams;
import com.drarito.IdReader.ble.utils.ByteUtils;
import com.drarito.IdReader.usb.OnUsbStateChangedListener;
import com.drarito.IdReader.usb.UsbWatcher;
import com.drarito.IdReader.utils.Logger;
import com.drarito.IdReader.utils.ReadCardUtils;
import com.drarito.IdReader.utils.SPUtils;

public class HolyReader {
    private static final String TAG = "HolyReader";

    /**
     * Step markers are not a dense range: they run 1 to 5, then jump to 18, 19, 21 and 27, so they
     * must not be used as array indexes or looped over.
     */
    public static final int STEP_OPEN_DEVICE = 1;
    public static final int STEP_BEFORE_NET_CONNECT = 2;
    public static final int STEP_NET_CONNECT = 3;
    public static final int STEP_GET_NFC_CARDINFO = 4;
    public static final int STEP_GET_BLUE_CARDINFO = 5;

    public static final int STEP_GET_UUID = 18;
    public static final int STEP_FIND_CARD = 19;
    public static final int STEP_REGISTER_STEP = 21;
    public static final int STEP_AVATAR = 27;

    /**
     * 读卡成功
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * 读卡时，卡短路或者断开连接
     */
    public static final int RESULT_CARD_DISCONNECT = 1;
    /**
     * 读卡时，网络超时
     */
    public static final int RESULT_NETWORK_TIMEOUT = 2;
    /**
     * 打开设备未成功
     */
    public static final int RESULT_DEVICE_NOFIND = 3;
    /**
     * 执行操作，头像获取未成功
     */
    public static final int RESULT_AVATAR_ERROR = 4;
    /**
     * 服务器繁忙，排队
     */
    public static final int RESULT_QUEUE_WAITING = 5;
    /**
     * 不支持的证件
     */
    public static final int RESULT_UNSUPPORTED_CARD = 6;
    /**
     * 获取头像失败
     */
    public static final int RESULT_CANT_GET_PORTRAIT = 7;
    /**
     * json包解析失败
     */
    public static final int RESULT_JSON_ERROR = 8;
    /**
     * 获取授权失败
     */
    public static final int RESULT_DEVICE_DISABLE = 9;
    /**
     * 设备与用户信息不匹配
     */
    public static final int RESULT_DEVICE_OWNER_ERR = 10;
    /**
     * 服务器限制当前app的读卡权限
     */
    public static final int RESULT_CURRENT_ACCESS_DENY = 11;
    /**
     * 参数非法
     */
    public static final int RESULT_PARAM_INVALID = 12;
    /**
     * 终止读卡
     */
    public static final int RESULT_STOP_READ = 14;
    /**
     * 自定义错误码
     */
    public static final int RESULT_CUSTOM_CODE = -1;
    /**
     * 用户取消读卡
     */
    public static final int RESULT_USER_CANCEL = -4;
    /**
     * 读卡超时
     */
    public static final int RESULT_TIMEOUT_ERROR = -5;
    /**
     * 设备时间和服务器不匹配
     */
    public static final int RESULT_DEVICE_TIMESTAMP_ERROR = 56;
    /**
     * 校验用户信息错误
     */
    public static final int RESULT_CHECKINFO_FAIL = 111;
    /**
     * 算法注册失败。
     */
    public static final int RESULT_REGISTER_STEP_FAIL = 112;
    /**
     * 算法校验失败
     */
    public static final int RESULT_PREPARE_FAIL = 113;
    /**
     * 读卡参数初始化位成功
     */
    public static final int RESULT_FINDCARD_NO_CARD = 98;
    /**
     * 接触读卡之CMD2返回值有6，应该切换为非接读卡
     */
    public static final int RESULT_CMD2_RESULT6 = 206;
    /**
     * 未检测到卡
     */
    public static final int RESULT_NFC_CONTACT_PROBLEM = 209;
    /**
     * 服务器异常
     */
    public static final int RESULT_NFC_SERVER_ERR = 210;
    /**
     * 服务器异常
     */
    public static final int RESULT_BLUE_SERVER_ERR = 211;
    /**
     * 读卡过程中，设备与卡连接有问题（断卡/短路）
     */
    public static final int RESULT_BLUE_CONTACT_PROBLEM = 212;
    /**
     * 读卡过程中，NFC数据传输错误
     */
    public static final int RESULT_NFC_TRANSCEIVER_DATA_ERR = 120;
    /**
     * 读卡过程中，NFC验证策略时发送数据错误
     */
    public static final int RESULT_NFC_VERIFY_SEND_ERR = 121;
    /**
     * 执行读卡过程，NFC验证策略时接收数据错误
     */
    public static final int RESULT_NFC_VERIFY_RECV_ERR = 122;
    /**
     * 读卡过程中，蓝牙数据传输错误
     */
    public static final int RESULT_BLUE_TRANSCEIVER_DATA_ERR = 123;
    /**
     * 读卡过程中，蓝牙验证策略时发送数据错误
     */
    public static final int RESULT_BLUE_VERIFY_SEND_ERR = 124;
    /**
     * 执行读卡过程，蓝牙验证策略时接收数据错误
     */
    public static final int RESULT_BLUE_VERIFY_RECV_ERR = 125;
    /**
     * 读卡过程中，openEid出错
     */
    public static final int RESULT_OPEN_EID_ERR = 220;
    /**
     * 读卡过程中，closeEid出错
     */
    public static final int RESULT_CLOSE_EID_ERR = 221;
    /**
     * 读卡过程中，apduTranceiver出错
     */
    public static final int RESULT_APDU_TRANSCEIVER_DATA_ERR = 222;
    /**
     * 读卡过程中，http请求认证信息返回出错HttpUtils onReponse code not SUCCESS
     */
    public static final int RESULT_REQ_HTTP_CMD_ERR = 223;
    /**
     * 解析http请求认证信息返回出错HttpUtils onReponse parse JSONArray error
     */
    public static final int RESULT_REQ_HTTP_USERINFO_ERR = 224;
    /***
     * 打印日志消息
     */
    public static final int RESULT_LOG_MSG = 15;

    /**
     * 精简的蓝牙设备，不支持蓝牙操作
     */
    public static final int BLUETOOTH_DEV_NORMAL = 0;

    //支持读二代证
    public static final int SIM_TYPE_APDU = 0;
    //支持卡识别码的获取
    public static final int SIM_TYPE_ICCID_SN = 1;
    //支持向sim卡写人数据
    public static final int SIM_TYPE_WRITE_CARD = 2;

    /**
     * Created only by the server-backed constructor and stays null after the offline one, so
     * startUsbWatcher and stopUsbWatcher need an instance built with a server address and port.
     */
    private UsbWatcher mUsbWatcher;
    /**
     * Every delegating method goes through this instance; both constructors set it and no method
     * replaces it.
     */
    private ReadCardUtils mReadCardUtils;
    private Context mContext;
    /**
     * Held in lowercase form, the same value handed to ReadCardUtils at construction.
     */
    private String mServerIp;
    private int mServerPort;
    private String mServerDns;
    private String mTransactionId;
    /**
     * Kept so the three-argument bluetoothReadCard can pass it on; it is null until
     * setDataTransferListener is called.
     */
    private BLEDataTransferListener dataTransferListener;

    /**
     * Stores the listener for the later Bluetooth read and also hands it straight to
     * ReadCardUtils, so both paths see the same object; a second call replaces it in both places.
     */
    public void setDataTransferListener(BLEDataTransferListener _dataTransferListener) {
        this.dataTransferListener = _dataTransferListener;
        mReadCardUtils.setBleDataTransferListener(_dataTransferListener);
    }

    /**
     * 离线sdk初始化
     *
     * @param context
     */
    public HolyReader(Context context) {
        this.mContext = context;
        mReadCardUtils = new ReadCardUtils(mContext);
        // Both constructors set the local decode flag to 1 immediately after creating
        // ReadCardUtils, before any caller setting can run.
        mReadCardUtils.setLocalDecodeIcon(1);
    }

    /**
     * 在线sdk初始化
     *
     * @param context
     * @param serverIp 服务器ip
     */
    public HolyReader(Context context, String serverIp, int serverPort) {

        this.mContext = context;
        // A null serverIp throws NullPointerException here, before ReadCardUtils or the watcher is
        // created.
        this.mServerIp = serverIp.toLowerCase();
        this.mServerPort = serverPort;
        mReadCardUtils = new ReadCardUtils(mContext, mServerIp, mServerPort);
        // Only this constructor creates the USB watcher.
        mUsbWatcher = new UsbWatcher(mContext);
        mReadCardUtils.setLocalDecodeIcon(1);
        Log.d(TAG, "Version:Drarito_2.0.22");
    }

    public String sayHello() {
        return mReadCardUtils.hello();
    }


    /**
     * 设置服务器域名
     */
    public void setDomainServer(String domainServer) {
        mReadCardUtils.setServerDomain(domainServer);
    }

    /**
     * 设置服务器类型
     *
     * @param serverType 服务器类型
     */
    public void setServerType(String serverType) {
        mReadCardUtils.setServerType(serverType);
    }

    /**
     * 设置AppId和AppKey值，openapi环境参数
     *
     * @param APPID  appId
     * @param APPKEY appKey
     */
    public void SetAppidKey(String APPID, String APPKEY) {
        // AppParams fields are static, so these keys apply to every HolyReader in the process;
        // they are written before the forward so the static copy and ReadCardUtils hold the same
        // pair.
        AppParams.APPID = APPID;
        AppParams.APPKEY = APPKEY;
        if (mReadCardUtils != null) {
            mReadCardUtils.SetAppidKey(APPID, APPKEY);
        }
    }

    public void setQueue(int queueNum) {
        if (mReadCardUtils != null) {
            mReadCardUtils.setQueue(queueNum);
        }
    }

    public void setNewethnic(int flag) {
        if (mReadCardUtils != null) {
            mReadCardUtils.setNewethnic(flag);
        }
    }

    public void setUseAvatar(int flag) {
        // Unlike the neighbouring setters this one has no null check and forwards the flag as
        // given.
        mReadCardUtils.setUseAvatar(flag);
    }

    /**
     * 设置设备类型
     *
     * @param devicetype
     */
    public void setDeviceType(int devicetype) {
        if (mReadCardUtils != null) {
            mReadCardUtils.setDevicetype(devicetype);
        }
    }

    /**
     * 设置蓝牙是否适应接口
     *
     * @param flg
     */
    public void SetBufFlg(boolean flg) {
        mReadCardUtils.SetBufFlg(flg);
    }

    /**
     * 设置设备串号信息
     *
     * @param serial
     */
    public void SetDeviceInfo(String serial) {
        mReadCardUtils.SetSerial(serial);
    }

    /**
     * 获取设备相关信息
     *
     * @param device
     * @param callback
     * @throws Exception
     */
    public void getDeviceId(BluetoothDevice device, OnReadCardListener callback) throws Exception {
        mReadCardUtils.DeviceId(device, callback);
    }

    /**
     * 刷卡
     *
     * @param readbuf  读取得二代证ece中的数据
     * @param callback 刷卡结果
     */
    public void posReadCard(String readbuf, OnReadCardListener callback, int devicetype) throws Exception {
        // Same entry as the two-argument form, with an explicit device type passed through
        // unchanged for this single call.
        mReadCardUtils.posReadCard(readbuf, callback, devicetype);
    }

    /**
     * 刷卡
     *
     * @param readbuf
     * @param callback
     * @throws Exception
     */
    public void posReadCard(String readbuf, OnReadCardListener callback) throws Exception {
        mReadCardUtils.posReadCard(readbuf, callback);
    }

    /**
     * nfc 刷卡
     *
     * @param readbuf  读取得二代证ece中的数据
     * @param callback 刷卡结果
     */
    public void nfcReadCard(String readbuf, Intent _intent, OnReadCardListener callback) throws Exception {
        // The Intent is forwarded unchanged alongside the buffer and callback.
        mReadCardUtils.nfcReadCard(readbuf, _intent, callback);
    }

    /**
     * 新的NFCEid
     *
     * @param readbuf
     * @param _intent
     * @param callback
     * @throws Exception
     */
    public void eidNfcReaderCard(String readbuf, Intent _intent, OnReadCardListener callback) throws Exception {
        // Calls eidNfcReadCard, a separate routine from nfcReadCard, although the argument shape
        // is identical.
        mReadCardUtils.eidNfcReadCard(readbuf, _intent, callback);
    }

    /**
     * 连接蓝牙读取手机信息
     *
     * @param readbuf 卡内信息
     */
    public void bluetoothReadCard(String readbuf, BluetoothDevice device, OnReadCardListener callback, int mode) throws Exception {
        // Of the Bluetooth read overloads, this one targets a given BluetoothDevice, another
        // passes a BluetoothAdapter, and the three-argument form uses the stored data transfer
        // listener.
        mReadCardUtils.bluetoothReadCard(readbuf, device, callback, mode);
    }

    //串口nfc读卡
    public void serialPortNFCReadCard(String portName, String params, Integer cardType, Integer readType, OnReadCardListener callback) throws Exception {
        mReadCardUtils.serialPortNFCReadCard(portName, params, cardType, readType, callback);
    }

    //串口nfc读卡
    public void serialPortNFCReadCard(String portName, String params, Integer cardType, Integer readType, Integer readCert, OnReadCardListener callback) throws Exception {
        // Adds readCert to the other overload; the boxed Integer parameters are passed as is, so
        // null values reach ReadCardUtils rather than failing here.
        mReadCardUtils.serialPortNFCReadCard(portName, params, cardType, readType, readCert, callback);
    }

    /**
     * 连接蓝牙读取手机信息
     *
     * @param readbuf 卡内信息
     */
    public void bluetoothReadCard(BluetoothAdapter adapter, String readbuf, OnReadCardListener callback, int mode) throws Exception {
        mReadCardUtils.bluetoothReadCard(adapter, readbuf, callback, mode);
    }

    //USB读取
    public void usbReadCard(String readbuf, UsbDevice device, OnReadCardListener callback) throws Exception {
        mReadCardUtils.usbReadCard(readbuf, device, callback);
    }


    /**
     * 开启Usb监听器
     *
     * @param usbListener 状态返回
     */
    public void startUsbWatcher(OnUsbStateChangedListener usbListener) {
        // Needs mUsbWatcher from the server-backed constructor; the listener is handed to the
        // watcher until stopUsbWatcher is called.
        mUsbWatcher.start(usbListener);
    }


    /**
     * 设置人脸识别信息
     *
     * @param addr
     * @param port
     */
    public void SetFaceInfo(String addr, int port) {
        // Writes only the static AppParams fields and does not touch ReadCardUtils, so the address
        // and port affect every instance that reads them.
        AppParams.FACE_SERVER_ADDRESS = addr;
        AppParams.FACE_SERVER_PORT = port;
    }

    /**
     * 停止监听
     */
    public void stopUsbWatcher() {
        mUsbWatcher.stop();
    }


    /**
     * 人证比对
     *
     * @param listener
     * @param img
     */
    public void faceVerify(OnFaceVerifyListener listener, String img) {
        // The comparison outcome is delivered to the listener rather than returned; img is
        // forwarded unchanged.
        mReadCardUtils.faceVerify(listener, img);
    }

    /**
     * 两个人之间人证比对
     *
     * @param listener
     * @param img
     * @param secondImg
     */
    public void P2PVerify(OnFaceVerifyListener listener, String img, String secondImg) {
        // Works like faceVerify but forwards a second image for comparing two people.
        mReadCardUtils.P2PVerify(listener, img, secondImg);
    }


    /**
     * app版本
     *
     * @param listener
     */
    public void GerAppVer(OnAppVerListener listener) throws Exception {
        // The public name differs from the delegate GetSerAppVer; the listener is passed straight
        // through.
        mReadCardUtils.GetSerAppVer(listener);
    }

    /**
     * 获取UIM卡的相关信息
     *
     * @param params
     * @param device
     * @param listener
     * @throws Exception
     */
    public void executeAPDU(String params, final BluetoothDevice device, OnExecuteAPDUListener listener) throws Exception {
        mReadCardUtils.executeAPDU(params, device, listener);
    }

    public void getSandIccidSn(BluetoothDevice device, OnExecuteAPDUListener callback) throws Exception {
        // Delegates to GetSimIccidSn with the Bluetooth device and callback.
        mReadCardUtils.GetSimIccidSn(device, callback);
    }

    /**
     * 向服务器发起写SIM卡的请求
     *
     * @param params   连接服务器的参数
     * @param device   蓝牙设备
     * @param callback 接收执行Apdu时的回调
     * @throws Exception 可能的异常
     */
    public void writeSimCard(String params, final BluetoothDevice device, OnExecuteAPDUListener callback) throws Exception {
        // The params string is forwarded unchanged as the server request parameters for the write.
        mReadCardUtils.WriteSimCard(params, device, callback);
    }

    /**
     * 连接蓝牙读取手机信息
     *
     * @param readbuf 卡内信息
     */
    public void bluetoothReadCard(String readbuf, OnReadCardListener callback, int mode) throws Exception {
        // Passes the listener stored by setDataTransferListener, which is null if that setter was
        // never called, so call it first.
        mReadCardUtils.bluetoothReadCard(readbuf, dataTransferListener, callback, mode);
    }

    /**
     * 数据交互方法
     *
     * @param bytesData 待交互的数据
     * @param devType   认证信息
     * @return 交互结果
     */
    public byte[] sendCmd(byte[] bytesData, AuthInfo devType) {
        // Raw form: no synchronization, timing or record, unlike the Package overload.
        return mReadCardUtils.sendCmd(bytesData, devType);
    }

    /**
     * 数据交互方法
     *
     * @param _package 待交互的数据包
     * @param devType  认证信息
     * @return 交互结果
     */
    public synchronized byte[] sendCmd(com.drarito.IdReader.ble.protocol.Package _package, AuthInfo devType) {
        // Synchronized on this HolyReader, so concurrent Package sends on one instance run one at
        // a time and each timing covers only its own exchange.
        long start = System.currentTimeMillis();
        // Only the package's byte payload is sent; the Package object itself is not passed on.
        byte[] data = mReadCardUtils.sendCmd(_package.getData(), devType);
        long end = System.currentTimeMillis();
        // Wall-clock duration in milliseconds; for example, start 1000 and end 1250 gives 250.
        long consumingTime = end - start;
        // The key is the string form of the sent bytes, so sending the same bytes again overwrites
        // the earlier record with the latest timing.
        String key = ByteUtils.byteToString(_package.getData());
        String value = "sendCmd：" + ByteUtils.byteToString(_package.getData()) + "  \n===============耗时：" + consumingTime + "ms";
        // Stored through SPUtils for the Context given at construction.
        SPUtils.getInstance(mContext).put(key, value);
        // The timing line goes to error level while the reply below goes to debug level.
        Logger.e(TAG, value);
        Logger.d(TAG, "receive data=" + ByteUtils.byteToString(data));
        // Returned unchanged after logging.
        return data;
    }

    /**
     * 停止刷卡
     *
     * @throws Exception
     */
    public void posStopCard() throws Exception {
        // The two stop variants forward to different ReadCardUtils methods and both may throw.
        mReadCardUtils.posStopCard();
    }

    public void hzrPosStopCard() throws Exception {
        mReadCardUtils.hzrPosStopCard();
    }

    /**
     * 取消读卡
     */
    public void cancelRead() {
        // Forwards the fixed argument 1; no other cancel value is exposed here.
        mReadCardUtils.cancelRead(1);
    }

    /**
     * 销毁活动
     */
    public void destory() {
        // Releases only ReadCardUtils; the USB watcher is not stopped here, so call stopUsbWatcher
        // separately if it was started.
        if (mReadCardUtils != null) {
            mReadCardUtils.destory();
        }
    }
}
