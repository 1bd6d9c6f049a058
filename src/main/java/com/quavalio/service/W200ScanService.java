/*
 * Runs a foreground Android service that drives a scanner attached through the headset jack. It
 * plays tones, records the microphone as 44.1 kHz mono 16-bit PCM, and hands each buffer to a
 * native decoder. Decoded frames become barcode numbers, battery levels or a device-detected
 * notice, which are broadcast to the app. A headset-plug broadcast starts the tone loop thread,
 * the recording thread and a volume calibration sweep, and adds a draggable floating scan button;
 * unplugging sets the static exit flag so the loop thread stops recording and ends. The threads
 * coordinate through volatile flags, and background threads post numbered messages to a
 * main-thread handler for work on views, toasts and the vibrator.
 */
package com.quavalio.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.quavalio.MyNative;
import com.quavalio.activity.BleScanActivity;
import com.quavalio.utils.AssetUtil;
import com.quavalio.utils.FileUtil;
import com.quavalio.utils.SaveShardMessage;
import com.quavalio.utils.SoundPoolPlayer;
import com.quavalio.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class W200ScanService extends Service {
    /**
     * Player volume read from the stored motion volume at startup; calibration later sets this
     * field to 2.
     */
    private int audioCurrentVolumn ;
    public static String HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    /**
     * Shared by the calibration sweep, the loop thread and the recording thread. The sweep raises
     * insert_detect_Data_flag so the loop thread plays a detect tone. sendData raises
     * insert_detect_success_flag when a battery frame decodes, and the sweep counts that as a hit.
     */
    public volatile boolean insert_detect_Data_flag =false,responses_detect_Data_flag =false,insert_detect_success_flag = false;
    private static int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;//单声道
    private AudioManager am ;
    public static final long VIBRATE_DURATION = 100L;
    public SaveShardMessage saveShardMessage;
    public static int window_x;
    private Timer timer;
    /**
     * Set by sendData when a number frame decodes; cleared by the auto-scan timer, which requests
     * another read only if a number arrived since its previous tick.
     */
    private boolean autogetflag = false;
    /**
     * When true, numbers are broadcast with a trailing CR LF; only the ACTION_AUTO_LINE broadcast
     * changes it.
     */
    private boolean changelineflag = false;
    private long time =0;
    private boolean controltime = true;
    public static String ACTION_STATE_DATA = "com.android.sample.mediarecordertest.MainActivityService.STATE";
    public static String ACTION_STATE_flag = "com.android.sample.mediarecordertest.MainActivityService.flag";
    public static String ACTION_NUMBER_DATA = "com.android.sample.mediarecordertest.MainActivityService.NUMBER";
    public static String ACTION_BATTERY_DATA = "com.android.sample.mediarecordertest.MainActivityService.BATTERY";
    public static String ACTION_MIC_SOUND_CHECK = "com.android.sample.mediarecordertest.MainActivityService.MIC_SOUND_CHECK";
    public static String ACTION_CHARGE_CHECK = "com.android.sample.mediarecordertest.MainActivityService.CHARGE_CHECK";
    public static String ACTION_DESTROY = "com.android.sample.mediarecordertest.MainActivityService.DESTORY";
    public static String ACTION_DESTROY_A = "com.haochuang.bluetooth.DeviceControlActivity.DESTORY";
    public static String ACTION_AUTO_CHECK = "com.haochuang.bluetooth.DeviceControlActivity.AUTO_CHECK";
    public static String ACTION_AUTO_SCAN = "com.haochuang.bluetooth.DeviceControlActivity.AUTO_SCAN";
    public static String ACTION_AUTO_LINE = "com.haochuang.bluetooth.DeviceControlActivity.AUTO_LINE";
    public int ACTION_STATE_DATA_Parms = -1;
    public static String EXTRA_DATA =  "com.android.sample.mediarecordertest.MainActivityService.NAME";
    /**
     * Raised by a tap on the floating button or by an auto-scan tick, and cleared by the loop
     * thread when it plays the scan tone.
     */
    public static volatile boolean flag_read_number =false;
    /**
     * Records that the plug-in path has already run, so a repeated broadcast for the same plug
     * state does nothing; plug-in sets it, and unplug or ACTION_DESTROY_A clear it.
     */
    public static boolean headset_flag = false;
    /**
     * Loop condition of start_scan; stopPlayAudio clears it and start_play sets it again.
     */
    private volatile boolean start_play_audio = true;
    private final static int REQUEST_CODE = 1;
    private  AudioRecord audioRecord = null;
    /**
     * Order matters: the loop thread must be running to play the detect tones calibration asks
     * for, and recording must be running so replies can set the success flag. Calibration then
     * blocks the calling thread for at least 300 ms per volume step.
     */
    public void start_audio_track(){
            start_play();
            startRecord();//开始录音
            check_sound_polarity();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh local binder that only hands back this service object, so it
        // is usable only by clients in the same process.
        return new Mybind();
    }
    public class Mybind extends Binder {
        public W200ScanService getBlutoothService(){
            return W200ScanService.this;
        }
    }

    private void requestAlertWindowPermission() {
        Intent intent = new Intent(this, ActivityPermission.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, because a
        // service has no activity task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate() {

        requestAlertWindowPermission();
        //将动态库释放到包目录中
        for (int i = 0; i < pathStrings.length; i++) {
            // Called once per ABI folder in pathStrings, each time with the same target file name.
            FileUtil.copy(this, "libs/" + pathStrings[i], "libMediaRecorderTest.sb");
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = getResources().getDisplayMetrics();
        // Screen width in pixels, kept static for createFloatView, which sizes the button to a
        // fifth of it.
        window_x = outMetrics.widthPixels;
        Notification.Builder builder = new Notification.Builder(this);
        // The two listed models get a SoundPoolPlayer built with false and normal audio mode, and
        // the handler turns the speakerphone on for them while beeping. Every other model uses
        // true and ringtone mode.
        if(Build.MODEL.equals("R8200") || Build.MODEL.equals("R6007")){
            playBeep = new SoundPoolPlayer(this,false);
        }else{
            playBeep = new SoundPoolPlayer(this,true);
        }
        playBeep.nplay();
        Intent nfIntent = new Intent(this, BleScanActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
        builder.setContentTitle("优先级通知")                               // 设置下拉列表里的标题
                .setContentText("提高优先级")                                 // 设置上下文内容
                .setContentIntent(pendingIntent);                           // 设置PendingIntent

        Notification notification = builder.build();                                                // 获取构建好的Notification
        // Keeps the service in the foreground while it records; a foreground notification id must
        // be non-zero.
        startForeground(1235, notification);

        saveShardMessage = new SaveShardMessage(this);
    //注册广播
        registerHeadsetPlugReceiver();
        am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if(Build.MODEL.equals("R8200") || Build.MODEL.equals("R6007")){
            am.setMode(AudioManager.MODE_NORMAL);
        }else{
            am.setMode(AudioManager.MODE_RINGTONE);
        }
        am.setSpeakerphoneOn(false);
        // Current ring, music and call volumes are saved before ring and voice-call are forced to
        // maximum; onDestroy puts the call and ring volumes back.
        audioPreRingVolumn = am.getStreamVolume(nAudioTrack_Manager);
        audioPreMusicVolumn = am.getStreamVolume(AudioTrack_Manager);
        audioPreCallVolumn = am.getStreamVolume(rAudioTrack_Manager);
        am.setStreamVolume(nAudioTrack_Manager,am.getStreamMaxVolume(nAudioTrack_Manager),0);
        am.setStreamVolume(rAudioTrack_Manager,am.getStreamMaxVolume(rAudioTrack_Manager),0);
        audioCurrentVolumn = SaveShardMessage.getMotion_volume(this);
        playBeep.setColume(audioCurrentVolumn);

    }

    /**
     * Parses a space-separated hex frame and keeps its first length+4 bytes, reading the length
     * from the second byte. Example: "40 02 53 01 AA 2A FF" has length 2, so 6 bytes are kept and
     * "40 02 53 01 AA 2A " is returned with a trailing space. Too few tokens throw
     * ArrayIndexOutOfBoundsException; a non-hex token throws NumberFormatException.
     */
    public String parse(String msg ){
        String[] info = msg .split(" ");
        int[]  intInfo = new int[info.length];
        for(int i =0;i<info.length;i++){
            intInfo[i]=Integer.parseInt(info[i], 16);
        }
        int[] intInfo2 =new int[intInfo[1]+4];
        for(int j=0;j<intInfo2.length;j++){
            intInfo2[j]=intInfo[j];
        }
        StringBuilder builder = new StringBuilder();
        for(int k=0;k<intInfo2.length;k++){
            builder.append(String.format("%02X ",intInfo2[k]));
        }
        return builder.toString();
    }

    /**
     * Calibration accumulators: sum and num total the volumes that got a reply, data holds their
     * average, and temp holds the latest volume that got one.
     */
    private int sum=0,num=0;public int data=0,temp=0;
    /**
     * Formats each byte as two upper-case hex digits plus a space, then classifies the frame by
     * its text. It returns a number, a battery text (prefix, colon, decimal value), or a detected
     * text. Null, empty or unmatched input gives an empty string, and simple_c2java treats that as
     * nothing to report.
     */
    public String sendData(byte[] data) {
        StringBuilder stringBuilder;
        String data_reutrn = "";
        if (data != null && data.length > 0) {
            stringBuilder = new StringBuilder();
            for (byte byteChar : data) {
                stringBuilder.append(String.format("%02X ", byteChar));
            }
            Log.d("数据解析结果", stringBuilder.toString());
            Log.i("dpc",stringBuilder.toString());
            String cur_data = stringBuilder.toString();
            // Because every byte is followed by a space, the end check must include it ("2A "). A
            // number frame is also broadcast right away, with CR LF appended when changelineflag
            // is set.
            if (stringBuilder.toString().contains("53 01 ") && stringBuilder.toString().startsWith("40") && stringBuilder.toString().endsWith("2A ")) {
                if (Util.checkCurrentNumber(cur_data)) {
                    String number = Util.getCurrentNumberString(cur_data);
                    stringBuilder.delete(0, stringBuilder.length());
                    autogetflag = true;
                    if(changelineflag){
                        Log.i("dpcC",number.trim()+"true");
                        sendBroadCast(ACTION_NUMBER_DATA, number.trim()+"\r\n");
                    }else{
                        Log.i("dpcC",number.trim()+"false");
                        sendBroadCast(ACTION_NUMBER_DATA, number.trim());
                    }
                    Log.d("数据解析结果checkCurrentNumber", stringBuilder.toString());
                    if (number.length() > 0)
                        data_reutrn = number;
                }
            }else if(stringBuilder.toString().startsWith("40 03 52 0D")){
                if (Util.checkCurrentNumber(cur_data)) {
                    String power = Util.getPowerNumberString(cur_data);
                    stringBuilder.delete(0, stringBuilder.length());
                    insert_detect_success_flag = true;
                    data_reutrn = "当前电量:" + Integer.parseInt(power,16);
                }
            }else if(stringBuilder.toString().startsWith("40 04 52 A0")){
                if (Util.checkCurrentNumber(stringBuilder.toString())) {
                    stringBuilder.delete(0, stringBuilder.length());
                    data_reutrn = "检测到W200设备";
                }
            }
        }
        return data_reutrn;
    }

    /**
     * Both overloads put the payload under EXTRA_DATA, so receivers must know whether to read it
     * as an int or a String.
     */
    public void sendBroadCast(final String action,final int data){
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA,data);
        sendBroadcast(intent);
    }
    public void sendBroadCast(final String action,final String data){
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA,data);
        sendBroadcast(intent);
    }

    /**
     * Stream types whose volumes onCreate saves and raises and onDestroy restores.
     */
    private int AudioTrack_Manager = AudioManager.STREAM_MUSIC;//设置默认类型,音视频
    private int nAudioTrack_Manager = AudioManager.STREAM_RING;//设置默认类型,通知铃声
    private int rAudioTrack_Manager = AudioManager.STREAM_VOICE_CALL;

    public SoundPoolPlayer playBeep;

    private Thread PlayAudioThread = null;

    private Thread recordingThread = null;


    /**
     * createAudioRecord must come first because startRecording uses the new instance. isRecording
     * is set before the thread starts, so the read loop does not exit at once.
     */
    private void startRecord() {
        createAudioRecord();
        audioRecord.startRecording();
        isRecording = true;
        recordingThread = new Thread(new Runnable() {
            public void run() {
                writeAudioDataToFile();
            }
        }, "AudioRecorder Thread");
        recordingThread.start();
    }

    private volatile boolean isRecording = false;

    private int recBufSize =0;

    /**
     * The buffer size is the platform minimum for 44.1 kHz mono 16-bit PCM, and every read uses
     * that same size.
     */
    public void createAudioRecord() {
        recBufSize = AudioRecord.getMinBufferSize(frequency,
                channelConfiguration, EncodingBitRate);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                channelConfiguration, EncodingBitRate, recBufSize);
        System.out.println("AudioRecord成功");
    }

    //读取录音数据并交给解码
    private void writeAudioDataToFile() {
        // One buffer is reused for every read and passed straight to the decoder; only
        // ERROR_INVALID_OPERATION is skipped.
        byte[] buffer = new byte[recBufSize];
        int bufferReadResult;
        while(isRecording) {
            bufferReadResult = audioRecord.read(buffer, 0, recBufSize); //返回读取的字节数
            if(bufferReadResult != AudioRecord.ERROR_INVALID_OPERATION){
                simple_c2java(buffer);
            }
        }
    }
    private static int frequency = 44100;
    private static int EncodingBitRate = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * isLibLoaded limits MyNative.load to one call once the library file exists. isLibLoading
     * allows only one delayed-load thread at a time, and buffers that arrive meanwhile are
     * dropped.
     */
    private boolean isLibLoaded = false;//true 表示已经load
    private volatile boolean isLibLoading = false;

    byte[] code_data;
    public int s ;
    public void simple_c2java(byte[] byte_source){
        // A new 320-byte output buffer on each call, so the delayed-load thread keeps its own
        // array even after later calls replace code_data.
        code_data = new byte[320];
        String sdStateString = new StringBuilder(getFilesDir().toString())
                .append("/.hyco/libs/armeabi/libMediaRecorderTest.so").toString();
        File dir = new File(sdStateString);
        if (dir.exists()) {
            if (!isLibLoaded) {
                MyNative.load(this, pathStrings);
            }
            isLibLoaded = true;
            // Decodes the PCM into code_data and returns how many bytes were written; only a
            // positive count is turned into a frame string.
            s=MyNative.cToJava(byte_source, byte_source.length, code_data);
            if(s>0){
                byte[] data_decode =new byte[s];
                System.arraycopy(code_data, 0, data_decode, 0, s);
                code_msg=sendData(data_decode);
                if(code_msg.length()>0){
                    // Message 1 runs on the main thread and reads code_msg there to choose between
                    // a battery broadcast and a scan beep.
                    handler.sendEmptyMessage(1);
                }
            }
        }
        else if(!isLibLoading){
            isLibLoading = true;
            final byte[] source = byte_source.clone();
            final byte[] decoded = code_data;
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(5000);
                        MyNative.load(W200ScanService.this, pathStrings);
                        isLibLoaded = true;
                        s=MyNative.cToJava(source, source.length, decoded);
                        if(s>0){
                            byte[] data_decode =new byte[s];
                            System.arraycopy(decoded, 0, data_decode, 0, s);
                            code_msg=sendData(data_decode);
                            if(code_msg.length()>0){
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        isLibLoading = false;
                    }
                }
            }.start();
        }
    }
    /**
     * ABI folder names, used both to copy library files in onCreate and by MyNative.load.
     */
    private String[] pathStrings = { "arm64-v8a/" , "armeabi/", "armeabi-v7a/", "mips/","mips6/","x86/","x86_64/" };
    /**
     * Clears the exit flag before starting the loop thread, so an exit flag left by a previous
     * unplug does not stop the new loop at once.
     */
    public void start_play(){
        start_play_audio = true;
        mThreadExitFlag = false;
        PlayAudioThread = new Thread(new Runnable(){
            @Override
            public void run(){
                start_scan();
            }
        });
        PlayAudioThread.start();
    }
    /**
     * Created without a Looper while the service is being built, so it binds to the main thread.
     * Message 1 handles a decoded result, 2 and 4 report the calibration outcome, and 3 restores
     * the button image after a scan.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:break;
                // Battery text is re-broadcast with its decimal value under "chargevalue". Any
                // other result is a scan: it beeps on a separate thread, vibrates 100 ms, resets
                // the button image, and sets button_background so the pending message 3 leaves the
                // image alone.
                case 1:if(code_msg.startsWith("当前电量")){
                    Log.i("当前电量","当前电量");
                    String batteryString = code_msg.split(":")[1];
                    Intent intent = new Intent(ACTION_CHARGE_CHECK);
                    intent.putExtra("chargevalue",batteryString);
                    sendBroadcast(intent);
                }else{
                    if(Build.MODEL.equals("R8200") || Build.MODEL.equals("R6007")){
                        am.setSpeakerphoneOn(true);
                    }
                    button_background = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            playBeep.playNoticeVoice();
                        }
                    }).start();
                    Vibrator vibrator = (Vibrator) W200ScanService.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(VIBRATE_DURATION);
                    btn_floatView.setBackground(loadAssetDrawable("drawable/" + "button_scan.jpg"));
                }
                    break;
                case 2:sendBroadCast(ACTION_STATE_flag, "");Toast.makeText(W200ScanService.this,"设备已就绪",Toast.LENGTH_SHORT).show();
                    break;
                // Posted 3 seconds after a scan tone. If no decode arrived in between, the pressed
                // image is replaced with the normal one; the flag is cleared either way for the
                // next scan.
                case 3:
                    if(!button_background){
                        btn_floatView.setBackground(loadAssetDrawable("drawable/" + "button_scan.jpg"));
                    }
                    button_background = false;
                    break;
                case 4:sendBroadCast(ACTION_STATE_flag, "");Toast.makeText(W200ScanService.this,"W200待检测",Toast.LENGTH_SHORT).show();
                    break;
                default:break;
            }
        }
    };

//    接收耳机插拔及界面发来的广播
    public BroadcastReceiver HeadsetPlugReceiver = new BroadcastReceiver() {
        // onReceive runs on the main thread, so calibration and audio start-up, which sleep and
        // loop, are moved to new threads.
        @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d("dpcB","onReceive action= "+action);
                if(HEADSET_PLUG.equals(action)){
                    if (intent.hasExtra("state")) {
                        // The player is released on every unplug, but teardown runs only once per
                        // plug. Setting mThreadExitFlag makes the loop thread stop recording and
                        // exit, and the floating button is removed.
                        if (intent.getIntExtra("state", 0) == 0) {
                            Log.d("dpcB", ">>>>>>>>>" + ", 0");
                            playBeep.release();
                            if (headset_flag) {
                                headset_flag = false;
                                if (PlayAudioThread != null && audioRecord != null) {
                                    insert_detect_success_flag = false;
                                    mThreadExitFlag = true;
                                    wm.removeView(btn_floatView);
                                    isAdded = false;
                                }
                            }
                        } else if (intent.getIntExtra("state", 0) == 1) {
                            // Runs once until the next unplug. The button is added only if it is
                            // not already shown, and the state broadcast plus audio start run on a
                            // new thread.
                            if (!headset_flag) {
                                headset_flag = true;
                                playBeep.init();
                                ACTION_STATE_DATA_Parms = 1;
                                Log.d("dpcB", ">>>>>>>>>" + ", 1 isAdded= " + isAdded);
                                if (!isAdded) {
                                    createFloatView();
                                }
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendBroadCast(ACTION_STATE_DATA, "");
                                        start_audio_track();
                                    }
                                });
                                thread.start();
                            }
                        }
                    }
                } else if(ACTION_AUTO_CHECK.equals(action)){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            check_sound_polarity();
                        }
                    }).start();
                }else if(ACTION_DESTROY_A.equals(action)){
                    headset_flag = false;
                    if (!mThreadExitFlag) {
                        mThreadExitFlag = true;
                    }
                    if (isAdded) {
                        isAdded = false;
                        wm.removeView(btn_floatView);
                        unregisterReceiver(HeadsetPlugReceiver);
                    }
                    stopSelf();
                } else if (ACTION_AUTO_SCAN.equals(action)){
                    String str = intent.getStringExtra(EXTRA_DATA);
                    Log.i("xinghao",str);
                    // Any running timer is cancelled first so only one schedule exists; "无" (none)
                    // leaves auto-scan off. Each other option first ticks after 2 seconds, then
                    // repeats every 0.5, 1, 2 or 3 seconds.
                    if(timer!=null){
                        timer.cancel();
                        timer = null;
                    }
                    if(str.equals("无")){
                        if (timer != null){
                            timer.cancel();
                            timer = null;
                        }
                    }else if(str.equals("0.5秒")){
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // A tick requests another read only if a number was decoded since
                                // the previous tick, so auto-scan repeats only while reads keep
                                // returning numbers. On the first empty tick after a success the
                                // time is recorded, and controltime stops later empty ticks from
                                // overwriting it.
                                if(autogetflag){
                                    autogetflag = false;
                                    controltime = true;
                                    flag_read_number = true;
                                }else{
                                    if(controltime){
                                        time = System.currentTimeMillis();
                                        controltime = false;
                                    }
                                }
                            }
                        }, 2000, 500);
                    }
                    else if(str.equals("1秒")){
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(autogetflag){
                                    autogetflag = false;
                                    controltime = true;
                                    flag_read_number = true;
                                }else{
                                    if(controltime){
                                        time = System.currentTimeMillis();
                                        controltime = false;
                                    }
                                }
                            }
                        }, 2000, 1000);
                    }
                    else if(str.equals("2秒")){
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(autogetflag){
                                    autogetflag = false;
                                    controltime = true;
                                    flag_read_number = true;
                                }else{
                                    if(controltime){
                                        time = System.currentTimeMillis();
                                        controltime = false;
                                    }
                                }
                            }
                        }, 2000, 2000);
                    }
                    else if(str.equals("3秒")){
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(autogetflag){
                                    autogetflag = false;
                                    flag_read_number = true;
                                }
                            }
                        }, 2000, 3000);
                    }
                }else if(ACTION_AUTO_LINE.equals(action)){
                    // Only the two exact strings, with line break and without, change the setting;
                    // any other value leaves it unchanged.
                    String line_str = intent.getStringExtra(EXTRA_DATA);
                    if(line_str.equals("有换行")){
                        changelineflag = true;
                    }else if(line_str.equals("无换行")){
                        changelineflag = false;
                    }
                }
            }
    };
// 开启扫描线程
    public void start_scan(){
        // Polls the flags without sleeping between passes. Exit comes first, then a scan request,
        // then a calibration detect tone, then a response tone; each handled flag restarts the
        // pass.
        while (start_play_audio) {

            if (mThreadExitFlag) {
                stopRecord();
                stopPlayAudio();
                break;
            }
            // The scan tone is followed by a 150 ms pause, and message 3 is scheduled for 3
            // seconds later to reset the button image.
            if (flag_read_number) {
                if(Build.MODEL.equals("R8200") || Build.MODEL.equals("R6007")){
                    am.setSpeakerphoneOn(false);
                }
                flag_read_number = false;
                playBeep.playScanData();
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                My_thread_sleep(3000,3);
                continue;
            }
            if (insert_detect_Data_flag) {
                insert_detect_Data_flag = false;
                playBeep.playdetectdata();

                continue;
            }
            if (responses_detect_Data_flag) {
                playBeep.playResponse();
                responses_detect_Data_flag = false;

                continue;
            }
        }

    }
//延迟点击按钮
    public void My_thread_sleep(final long time, final int x){
        // Posts message x after time milliseconds from a throwaway thread, so the loop thread does
        // not wait; an interrupt only cuts the wait short.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(x);
            }
        }).start();
    }
/**
 * Registering for the sticky HEADSET_PLUG action delivers the current plug state at once, so a
 * headset already in the jack starts scanning without a new plug event.
 */
private void registerHeadsetPlugReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HEADSET_PLUG);
        filter.addAction(ACTION_DESTROY_A);
        filter.addAction(ACTION_AUTO_CHECK);
        filter.addAction(ACTION_STATE_flag);
        filter.addAction(ACTION_AUTO_SCAN);
        filter.addAction(ACTION_AUTO_LINE);
        registerReceiver(HeadsetPlugReceiver, filter);
        }
    public int reversePolarity = -1;

    private boolean adaptation_flag =false;
    private boolean button_background = false;
    private boolean any_detect_success_flag = false;
    private boolean check_sound_polarity = false;
    /**
     * Calibrates tone volume: for volumes 2 to 10 it asks for a detect tone, waits 300 ms and
     * counts a hit if a battery frame decoded. Each hit adds the volume to sum and restarts the
     * sweep at 3, since i is set to 2 and then incremented. After five hits the integer average is
     * saved: hits 4, 5, 4, 6, 5 give 24/5 = 4, then message 2. If volume 10 misses after some hit,
     * the last hit volume is saved; with no hit, 5 is saved and message 4 posted.
     */
    public void check_sound_polarity(){
        any_detect_success_flag =false;
        sum =0;num=0;
        data =0;
        // Forces normal mode with the speaker off for the sweep; each ending switches back to
        // ringtone mode except on one listed model.
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(false);
        insert_detect_success_flag = false;
        check_sound_polarity =true;
        adaptation_flag = true;
        for (int i = 2; i <= 10; i++) {
            insert_detect_success_flag = false;
            playBeep.setColume(i);
            insert_detect_Data_flag = true;
            try {
                Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(insert_detect_success_flag){
                any_detect_success_flag =true;
                temp = i;//一直存储值 当前最大的调节到了多少
                num ++;
                sum+=i;
                if(num>=5){
                data = sum/num;
                adaptation_flag =false;
                audioCurrentVolumn = 2;
                check_sound_polarity =false;
                saveShardMessage.Sharedvolume(data);
                if(!Build.MODEL.equals("R8200")){
                am.setMode(AudioManager.MODE_RINGTONE);
                }
                handler.sendEmptyMessage(2);
                break;
                }
                i=2;
                }else if(any_detect_success_flag && i>=10){
                    any_detect_success_flag =false;
                    adaptation_flag =false;
                    check_sound_polarity =false;
                    saveShardMessage.Sharedvolume(temp);
                    Log.i("flag","pipei"+data);
                    if(!Build.MODEL.equals("R8200")){
                        am.setMode(AudioManager.MODE_RINGTONE);
                    }
                    handler.sendEmptyMessage(2);
                }
            }
        // Still true only if neither the five-hit ending nor the volume-10 ending ran.
        if(adaptation_flag){
            adaptation_flag =false;
            check_sound_polarity =false;
            saveShardMessage.Sharedvolume(5);
            if(!Build.MODEL.equals("R8200")){
                am.setMode(AudioManager.MODE_RINGTONE);
            }
            handler.sendEmptyMessage(4);
        }
    }

    private boolean isAdded = false;

    /**
     * Builds the scan button as an overlay window sized to a fifth of the screen width, e.g. 216
     * by 216 px on a 1080 px wide screen, starting 200 px from the left.
     */
    private void createFloatView() {
        btn_floatView = new Button(this);
        btn_floatView.setText("扫描");
        btn_floatView.setBackground(Drawable.createFromStream(AssetUtil.getInputStream(W200ScanService.this.getApplicationContext(), "drawable/" + "button_scan.jpg"),null));

        wm = (WindowManager)getApplicationContext().getSystemService("window");
        params = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR2){
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }else{
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input and touches outside the button go to
        // whatever is underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = window_x/5;
        params.height = window_x/5;
        params.gravity = Gravity.LEFT;
        params.x = 200;
        params.y = 0;
        btn_floatView.setOnTouchListener(new View.OnTouchListener(){
            int lastX, lastY;
            int startX, startY;
        int paramX, paramY,currentX,currentY;

        // Drag offsets are measured from the down point, because lastX and lastY are not updated
        // on move, and added to the position saved at down. An up within 100 px of the down point
        // on both axes is a tap: down at (300,500) and up at (350,560) moves 50 and 60. A tap
        // requests a read and leaves the pressed image for the scan handler to reset.
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX = lastX;
                    startY = lastY;
                    paramX = params.x;
                    paramY = params.y;
                    btn_floatView.setBackground(loadAssetDrawable("drawable/" + "button_scan111.png"));
                    break;
                case MotionEvent.ACTION_UP:
                    currentX = (int) event.getRawX();
                    currentY = (int) event.getRawY();
                    if(getMoveX_Y(currentX,startX)<= 100 && getMoveX_Y(currentY,startY)<=100){
                        flag_read_number =true;
                    }else{
                        btn_floatView.setBackground(loadAssetDrawable("drawable/" + "button_scan.jpg"));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    params.x = paramX + dx;
                    params.y = paramY + dy;
                    // 更新悬浮球控件位置
                    wm.updateViewLayout(btn_floatView, params);
                    break;
            }
            // Consuming every event means the button's own click handling never runs.
            return true;
        }
          });
        Log.d("dpcB","wm.addView(btn_floatView, params);");
        wm.addView(btn_floatView, params);
        isAdded = true;
    }

    private static WindowManager.LayoutParams params;
    private static WindowManager wm;
    private Button btn_floatView;
    // 返回两个坐标之差的绝对值
    public int getMoveX_Y(int Xy,int startX){
        if(Xy > startX){return Xy - startX ;}else {return startX - Xy;}
    }
    /**
     * Closes the asset stream once decoding is done; a close failure is only logged.
     */
    private Drawable loadAssetDrawable(String path) {
        InputStream is = AssetUtil.getInputStream(W200ScanService.this.getApplicationContext(), path);
        Drawable drawable = Drawable.createFromStream(is, null);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }
    /**
     * Called from start_scan on the loop thread itself, so the interrupt targets that same thread.
     * The null check makes a second call do nothing.
     */
    private void stopPlayAudio() {
        if(PlayAudioThread != null){
        start_play_audio = false;
        PlayAudioThread.interrupt();
        PlayAudioThread = null;}
    }
    /**
     * isRecording is cleared and the recording thread joined before stop and release, so the
     * AudioRecord is not released while that thread may still be inside read.
     */
    private void stopRecord() {
        if (audioRecord != null) {
            isRecording = false;
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            recordingThread.interrupt();
            recordingThread = null;
        }
    }

    @Override
    public void onDestroy() {
        // Sets the exit flag so the loop thread stops recording, removes the overlay if shown,
        // cancels the auto-scan timer, and restores normal mode plus the call and ring volumes
        // saved in onCreate.
        super.onDestroy();
        if(!mThreadExitFlag){
            mThreadExitFlag = true;
        }
        if(isAdded){
            isAdded = false;
            wm.removeView(btn_floatView);
        }
        try {
            // ACTION_DESTROY_A may already have unregistered the receiver; a second
            // unregisterReceiver then throws IllegalArgumentException, which is caught here.
            unregisterReceiver(HeadsetPlugReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        am.setMode(AudioManager.MODE_NORMAL);
        am.setStreamVolume(rAudioTrack_Manager,audioPreCallVolumn,0);
        am.setStreamVolume(nAudioTrack_Manager,audioPreRingVolumn,0);
    }
    /**
     * Volatile because the receiver and onDestroy set it on the main thread while the loop thread
     * polls it.
     */
    public static volatile boolean mThreadExitFlag = false;

    byte[] byte_damo;
    byte[] byte_test = new byte[2000];
    /**
     * Latest decoded result, written on the decoding thread and read afterwards by handler message
     * 1.
     */
    private String code_msg = "";
    private int audioPreCallVolumn;
    private int audioPreRingVolumn;
    private int audioPreMusicVolumn;

}
