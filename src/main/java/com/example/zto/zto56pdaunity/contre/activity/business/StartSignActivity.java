/*
 * Signs outsourced workers in at a site. A worker's identity comes either from an NFC ID-card read
 * in onNewIntent or from a camera photo sent for OCR in idCard. Each recognised worker goes
 * through uploadSignUser and is posted on its own with postUserinfo(clockType 0). The worker is
 * added to outsourcingList only when the server accepts it, and that list feeds the RecyclerView.
 * The operator then selects rows to mark spot checks, insurance or company, and the final step
 * runs getUserInfo(3), which fills clock ids and then submits the whole list with clockType 3.
 * Background threads report back through mHandler message codes 1, 2 and 3, and MyDialog answers
 * come back through dialogOnclick and dialogCancel keyed by type 1 to 4.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lotuscard.TwoIdInfoParam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterOutsourcingAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.UnloadIngUserAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CenterCompanyModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaOutsourcingModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.nfctool.Constant;
import com.example.zto.zto56pdaunity.tool.ocrnum.Base64Util;
import com.example.zto.zto56pdaunity.tool.ocrnum.FileUtil;
import com.example.zto.zto56pdaunity.tool.ocrnum.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seuic.idcardapi.IdCardReader;
import com.seuic.idcardapi.IdCardResult;
import com.drarito.IdReader.HolyReader;
import com.drarito.IdReader.OnReadCardListener;
import com.drarito.IdReader.domain.IdCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始签到(外包用工扫描签到)
 */
public class StartSignActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only forwards to super
     * and does not check it.
     */
    private static final int PERMISSION_REQUEST = 1001;
    /**
     * Set in the card-info response: false when the server already knows the card, true when the
     * full card had to be read and uploaded. postUserinfo reads it to show the new-sign notice.
     */
    private boolean isNewSign;//是否是新签到的外包工
    /**
     * Company id given to workers whose lookup returned no company of their own. It starts as the
     * first company in initTitle and changes in dialogOnclick case 3.
     */
    private String allCompanyId;
    /**
     * One dialog shared by the NFC read, photo saving and OCR. savephoto replaces it with a new
     * instance each time, while the other paths reuse it if it exists, so whichever flow ran last
     * owns it.
     */
    private ProgressDialog progressDialog;
    private SurfaceHolder surfaceHolder;
    private CenterOutsourcingAdapter userAdapter;
    /**
     * Flash state, applied both by setFlicKer and by setCameraParameters, so a camera reopened in
     * surfaceCreated keeps the user's choice.
     */
    private boolean openFlicKer = false;
    /**
     * Row index picked in the company-switch dialog. It is held until the confirm dialog answers
     * in dialogOnclick case 3.
     */
    private int companyNameSelectPosition;
    private CargoTimeDialog cargoTimeDialog;
    private Camera camera;

    /**
     * Permissions checked on every start. Only the ones not yet granted are requested.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE};/// 这是要动态请求的权限
    List<String> permissionsList = new ArrayList<>();// 缺少的权限

    /**
     * Workers signed in during this session, in upload order. A row is appended only after the
     * server accepts it, so its size always matches what the server has recorded here.
     */
    List<PdaOutsourcingModel> outsourcingList = new ArrayList<>();
    /**
     * Holds the rejected batch while the second-confirmation dialog (type 4) is open, so
     * dialogCancel case 4 can resend exactly those workers.
     */
    List<PdaOutsourcingModel> dialogOutsourcingList = new ArrayList<>();

    @BindView(R.id.right_title_button)
    ImageView rightBtn;
    @BindView(R.id.rv_user_item)
    RecyclerView rvUserItem;
    @BindView(R.id.btn_user_is_ok)
    Button btnUserIsOk;
    @BindView(R.id.btn_company_name)
    Button btnCompanyName;
    @BindView(R.id.ll_catalogue_info)
    LinearLayout llCatalogueInfo;
    @BindView(R.id.fl_photo_scan)
    FrameLayout flPhotoScan;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.surface_layout)
    LinearLayout surfaceLayout;
    @BindView(R.id.lv_photo_scan_black)
    ImageView lvPhotoScanBlack;
    @BindView(R.id.lv_photo_scan_ok)
    ImageView lvPhotoScanOk;
    @BindView(R.id.lv_photo_scan_flicker)
    ImageView lvPhotoScanFlicKer;
    @BindView(R.id.sf_photo)
    SurfaceView sfPhoto;

    /**
     * Minimum number of rows that must have spotCheck "1" before dateSign submits. It is
     * recomputed after every accepted upload.
     */
    private int backSPNum = 0;
    // 采集的原始照片
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Preview stops after a capture, so it is restarted first; the capture guard is reset
            // at the same time so another shot can be taken even if OCR fails.
            camera.startPreview();
            isTakeOk = true;
            String saveResult;//保存返回地址
            // The old file at the same fixed name is removed so a failed write cannot leave a
            // stale image behind for OCR.
            DeleteFileUtil.deleteDirectory(Files.photoPath + "PhotoIdCardScan/1.jpg");
            saveResult = savephoto(Files.photoPath + "PhotoIdCardScan/", "1.jpg", data);
            // savephoto returns a real path on success, "error" on an exception and null when
            // external storage is not mounted. Only the first case goes on to OCR.
            if (saveResult != null && !"error".equals(saveResult)) {
                idCard(saveResult);
            }

        }
    };

    /**
     * Blocks a second takePicture call until pictureCallback has run; a second call during capture
     * would be rejected by the camera.
     */
    private boolean isTakeOk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_sign);
        ButterKnife.bind(this);
        this.initTitle();
        this.initAdapter();
        // Starts the OCR token request early, so auth is usually filled in before the first photo
        // is taken.
        getAuth();
        // This SurfaceView is not in the layout yet. The camera opens only when tackPhoto adds it
        // to surfaceLayout and surfaceCreated fires, and it is released when the view is removed
        // again.
        sfPhoto = new SurfaceView(this);
        surfaceHolder = sfPhoto.getHolder();
        surfaceHolder.addCallback(this);//回调
        initPermissions();//初始化权限
        initNfc();
    }

    /*************************************************NFC识别************************************/
    private NfcAdapter mNfcAdapter;
    private PendingIntent pi;
    private IntentFilter mTagDetectedIntentFilter;
    private String[][] mTechLists;
    private IdCardReader idCardReader;

    /**
     * mNfcAdapter is null on devices without NFC, which is why onResume and onPause check it
     * before touching dispatch.
     */
    private void initNfc() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes a tag scan come back into this running instance through onNewIntent
        // instead of starting a new copy of the activity.
        pi = PendingIntent.getActivity(this, 0, new Intent(this,
                getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        mTagDetectedIntentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        mTagDetectedIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Foreground dispatch is limited to tags that expose NfcB technology; other tag types are
        // not sent to this activity.
        mTechLists = new String[][]{new String[] {NfcB.class.getName()}};

        idCardReader = IdCardReader.getIdCardReader(this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Common.isScan acts as a gate while another prompt is being handled. Any tag read while
        // it is false is refused with sound and vibration, and nothing is queried.
        if (!Common.isScan) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); //震动500ms
            ToastUtil.showToast(this, "请先处理弹框信息，在读取身份证信息");
            return;
        }
        if(NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            // Constant.processIntent turns the tag into the card serial. That serial is the cardNo
            // sent to the server and is later stored with the uploaded card details.
            String idCard = Constant.processIntent(intent);
            if(idCard.equals("0000000000000000")){
                ToastUtil.showToastAndSuond(this, "身份证识别失败，请稍后重试，若仍有问题请上传PDA日志，联系总部IT");
                return;
            }

            // Every request in this class is built the same way: the JSON param plus Common.ztoKey
            // is MD5-hashed and then Base64-encoded to form data_digest, and service_code picks
            // the backend operation.
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject object = new JSONObject();
                object.put("cardNo", idCard);
                object.put("siteId", PrefTool.getString(this, "siteId", ""));
                String digestStr = object.toString() + Common.ztoKey;
                map.put("param", object.toString());
                map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestStr.getBytes())).trim());
                map.put("service_code", "QUERY_CONTRACTORS_CARD_INFO");
            } catch (Exception e) {
                Log.e("StartSignActivity.getUserInfo" + e.toString());
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500); //震动500ms
                ToastUtil.showToast(this, "QUERY_CONTRACTORS_CARD_INFO参数异常,请联系管理员");
                return;
            }

            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    MySound.getMySound(StartSignActivity.this).playSound(1);
                    MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                    ToastUtil.showToast(StartSignActivity.this, "查询外包工信息失败，网络请求异常");
                }

                @Override
                public void onResponse(String body) {
                    try {
                        String carName;
                        String cardNumber;
                        String companyName;
                        String outsourceId;
                        JSONObject bodyJObj = new JSONObject(body);
                        boolean status = bodyJObj.optBoolean("status");
                        // When status is true the server already has this card, so its name,
                        // number and possibly its company come straight from the "date" object and
                        // no full card read is needed.
                        if (status) {
                            //正常签到
                            isNewSign = false;
                            JSONObject dataJObj = bodyJObj.getJSONObject("date");
                            cardNumber = dataJObj.getString("cardNumber");
                            carName = dataJObj.getString("cardName");
                            outsourceId = dataJObj.optString("outsourceId");
                            companyName = dataJObj.optString("companyName");
                            // The returned company overrides the selected one only if the server
                            // sent one; uploadSignUser falls back to the selected company when
                            // both outsourceId and companyName are empty.
                            uploadSignUser(cardNumber, carName, outsourceId, companyName);
                        } else {
                            //新用户签到
                            if (progressDialog == null)
                                progressDialog = new ProgressDialog(StartSignActivity.this);
                            // The dialog stays up while the full card is read and is dismissed by
                            // mHandler case 2 or 3. The read only starts when the manufacturer
                            // string matches one of the two branches below.
                            progressDialog.setTitle("NFC识别");
                            progressDialog.setMessage("正在识别中请贴近身份证...");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCancelable(true);
                            progressDialog.setIndeterminate(false);// 设置水平进度条是否显示进度不明确
                            progressDialog.setCanceledOnTouchOutside(false);//当用户点击窗口外部时进度窗口是否被关闭
                            // TYPE_SYSTEM_ALERT windows need the overlay permission, which
                            // initPermissions sends the user to grant on API 23 and later.
                            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            progressDialog.show();
                            isNewSign = true;
                            // The card reader is chosen by device manufacturer. One branch uses
                            // the callback-based Constant reader, the other runs the blocking
                            // IdCardReader calls on a worker thread.
                            if(DeviceManagerMy.getManufacturer().equals("NORBETO"))
                                getNfcIdCardInfo(intent, idCard);
                            else if(DeviceManagerMy.getManufacturer().equals("Seuic"))
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reads block, so they run off the UI thread. The
                                        // fields are copied into an IdCard so both reader paths
                                        // hand mHandler the same type.
                                        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                                        TwoIdInfoParam info = idCardReader.getIdCardInfo(tag);
                                        if (info != null) {
                                            TwoIdInfoParam photo = idCardReader.getIdCardPhoto(info);
                                            IdCardResult idCardResult = idCardReader.getIdCardRuslt(photo);
                                            IdCard card = new IdCard();
                                            card.setName(idCardResult.getName());
                                            card.setNumber(idCardResult.getIdNumber());
                                            card.setGender(idCardResult.getGender());
                                            card.setEthnic(idCardResult.getNation());
                                            card.setIssuing(idCardResult.getOffice());
                                            card.setIssuingDate(idCardResult.getStartDate());
                                            card.setExpiryDate(idCardResult.getEndDate());
                                            card.setAddress(idCardResult.getAddress());
                                            card.setBirthday(idCardResult.getBirthday());
                                            // what=3 carries the card in obj and the NFC serial in
                                            // the bundle; mHandler case 3 then uploads them
                                            // together.
                                            Message msg = new Message();
                                            msg.what = 3;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("nfcIdCard", idCard);
                                            msg.setData(bundle);
                                            msg.obj = card;
                                            mHandler.sendMessage(msg);
                                        } else {
                                            // what=2 carries a text message only; mHandler case 2
                                            // shows it and closes the progress dialog.
                                            Message msg = new Message();
                                            msg.what = 2;
                                            msg.obj = "东大把枪未获取到身份证信息，请贴紧身份证重试";
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                }).start();
                        }
                    } catch (Exception e) {
                        Log.e("StartSignActivity.QUERY_CONTRACTORS_CARD_INFO" + e.toString());
                        MySound.getMySound(StartSignActivity.this).playSound(1);
                        MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                        ToastUtil.showToast(StartSignActivity.this, "查询外包工签到信息解析异常" + e);
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 获取身份证信息
     *
     * @param intent
     * @param nfcIdCard
     */
    private void getNfcIdCardInfo(Intent intent, final String nfcIdCard) {
        // The current time, as "yyyy-MM-dd HH:mm:ss", is passed to nfcReadCard together with the
        // intent.
        Date start = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(start.getTime());
        try {
            Constant.getInstance(this).nfcReadCard(now, intent, new OnReadCardListener() {
                @Override
                public void onFinish(int type, IdCard card) {
                    // A non-null error message means the read failed, so the error is sent on as
                    // what=2 instead of the card.
                    if (card.getErrMsg() != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = card.getErrMsg();
                        mHandler.sendMessage(msg);
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle bundle = new Bundle();
                    bundle.putString("nfcIdCard", nfcIdCard);
                    msg.setData(bundle);
                    msg.obj = card;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFinish(int type, String msg) {
                    android.util.Log.d("getNfcIdCardInfo", "身份证识别异常:onFinish");
                    // The string form of onFinish also delivers RESULT_LOG_MSG entries; those are
                    // not treated as errors, and every other type is shown to the user through
                    // what=2.
                    if (type != HolyReader.RESULT_LOG_MSG)
                        mHandler.obtainMessage(2, "身份证识别异常:" + msg).sendToTarget();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous exception from nfcReadCard still goes through mHandler, so the
            // progress dialog is dismissed in the same place as for an asynchronous failure.
            mHandler.obtainMessage(2, "身份证识别异常:" + e).sendToTarget();
        }
    }

    /**
     * 提交身份证信息
     */
    private void uploadSignUserInfo(final IdCard idCard, final String nfcIdCard) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            object.put("cardNo", nfcIdCard);
            object.put("cardName", idCard.getName());
            object.put("cardNumber", idCard.getNumber());
            object.put("gender", idCard.getGender());
            object.put("ethnic", idCard.getEthnic());
            object.put("issuing", idCard.getIssuing());
            object.put("issuingDate", idCard.getIssuingDate());
            object.put("expiryDate", idCard.getExpiryDate());
            object.put("address", idCard.getAddress());
            object.put("birthday", idCard.getBirthday());
            String digestStr = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestStr.getBytes())).trim());
            map.put("service_code", "UPLOAD_CONTRACTORS_CARD_INFO");
        } catch (Exception e) {
            Log.e("StartSignActivity.uploadSignUserInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); //震动500ms
            ToastUtil.showToast(this, "UPLOAD_CONTRACTORS_CARD_INFO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StartSignActivity.this).playSound(1);
                MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                ToastUtil.showToast(StartSignActivity.this, "外包工新增失败，网络请求异常");
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject bodyJObj = new JSONObject(body);
                    boolean status = bodyJObj.optBoolean("status");
                    if (status) {
                        uploadSignUser(idCard.getNumber(), idCard.getName(), "", "");
                    } else {
                        MySound.getMySound(StartSignActivity.this).playSound(1);
                        MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                        // A refusal shows the server's errMessage in a single-button dialog of
                        // type 0, which matches no case in dialogOnclick or dialogCancel, and the
                        // worker is not added.
                        MyDialog.showDialogDiyMessage(bodyJObj.optString("errMessage"), "我知道了", StartSignActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("StartSignActivity.UPLOAD_CONTRACTORS_CARD_INFO" + e.toString());
                    MySound.getMySound(StartSignActivity.this).playSound(1);
                    MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                    ToastUtil.showToast(StartSignActivity.this, "外包工新增解析异常" + e);
                }
            }
        });
    }

    /**
     * Brings results from background threads back onto the main thread. Code 1 is the OCR
     * response, 2 is an error text, and 3 is a decoded NFC card.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    IdCard card = (IdCard) msg.obj;
                    String nfcIdCard = msg.getData().getString("nfcIdCard");
                    uploadSignUserInfo(card, nfcIdCard);
                    // The dialog is dismissed right after the upload request is queued, not after
                    // the server answers.
                    progressDialog.dismiss();
                    break;
                case 2:
                    String info = (String) msg.obj;
                    MySound.getMySound(StartSignActivity.this).playSound(1);
                    MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                    ToastUtil.showToast(StartSignActivity.this, info);
                    progressDialog.dismiss();
                    break;
                case 1:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    String result = (String) msg.obj;
                    Log.d("ocr: 结束" + result);
                    // The OCR JSON is parsed only if both field labels appear somewhere in the raw
                    // text; otherwise the user is told to retry.
                    if (result.contains("公民身份号码") && result.contains("姓名")) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            JSONObject wordResultjb = jb.getJSONObject("words_result");
                            JSONObject cardNumberjb = wordResultjb.getJSONObject("公民身份号码");
                            JSONObject namejb = wordResultjb.getJSONObject("姓名");
                            String cardNumber = cardNumberjb.getString("words");
                            String realName = namejb.getString("words");
                            // OCR gives no company, so the empty strings make uploadSignUser use
                            // the currently selected company.
                            uploadSignUser(cardNumber, realName, "", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToastAndSuond(StartSignActivity.this, "未识别到身份证姓名或者身份证号，请重试");
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Requests only the runtime permissions still missing. On API 23 and later it also opens the
     * overlay settings screen when overlays are not allowed, because the progress dialogs are
     * shown as system-alert windows.
     */
    private void initPermissions() {
        permissionsList.clear();
        //遍历所有权限，查看未申请的权限
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        // 未申请的权限为空,表示都申请了
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Request code 100 is not handled anywhere in this class; the user grants the
                // permission on the settings screen itself.
                startActivityForResult(intent, 100);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        Log.d("------onDestroy");
        // Unregisters the surface callback before teardown so surfaceCreated and surfaceDestroyed
        // cannot run against a finished activity.
        surfaceHolder.removeCallback(StartSignActivity.this);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    //adapter绑定
    private void initAdapter() {
        // The adapter holds outsourcingList itself, so changes to that list only show after
        // notifyDataSetChanged is called.
        userAdapter = new CenterOutsourcingAdapter(R.layout.rv_outsourcing_item, outsourcingList, 0);
        LinearLayoutManager lineLayout = new LinearLayoutManager(this);
        lineLayout.setOrientation(LinearLayoutManager.VERTICAL);
        // Together with reverse layout, this puts the most recently appended worker at the top of
        // the list.
        lineLayout.setStackFromEnd(true);
        lineLayout.setReverseLayout(true);
        rvUserItem.setLayoutManager(lineLayout);
        rvUserItem.setAdapter(userAdapter);
        //点击切换Item选中状态
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's isSelect flag. The selected rows are the ones changed by
                // spot check, insurance and company edits.
                if (outsourcingList.get(position).getIsSelect()) {
                    outsourcingList.get(position).setIsSelect(false);
                } else {
                    outsourcingList.get(position).setIsSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        titleText.setText("开始签到");
        // companyInfoList is shared static state. It is filled from the "employee_out_list"
        // preference only when empty, so a list loaded elsewhere is reused as it is.
        if (BusinessArrayList.companyInfoList.size() < 1) {
            String allUserCompanyJson = PrefTool.getString(this, "employee_out_list", "");
            BusinessArrayList.companyInfoList.addAll((List<CenterCompanyModel>) new Gson().fromJson(allUserCompanyJson, new TypeToken<List<CenterCompanyModel>>() {
            }.getType()));
        }
        // Expects at least one company; the first entry becomes the default company shown on the
        // button.
        btnCompanyName.setText(BusinessArrayList.companyInfoList.get(0).getCompanyName());
        allCompanyId = BusinessArrayList.companyInfoList.get(0).getOutsourcId();
    }

    /**
     * Handles the first button of MyDialog prompts, where type identifies the prompt: 1 is the
     * insurance question, 2 the post-submit prompt, and 3 the company-change confirmation.
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                // Insurance answer "yes": only selected rows get buyInsurance "1"; unselected rows
                // keep their value.
                for (PdaOutsourcingModel model : outsourcingList) {
                    if (model.getIsSelect()) {
                        //选中修改状态
                        model.setBuyInsurance("1");
                    }
                }
                userAdapter.notifyDataSetChanged();
                break;
            case 2:
                // After a successful final submit, "continue" empties the session list so a new
                // batch can be started.
                outsourcingList.clear();
                userAdapter.notifyDataSetChanged();
                break;
            case 3:
                btnCompanyName.setText(BusinessArrayList.companyInfoList.get(companyNameSelectPosition).getCompanyName());
                // The selected company becomes the new default for later scans and is also written
                // onto every selected row. Those rows upload the new outsourcId in the clockType 3
                // submit.
                allCompanyId = BusinessArrayList.companyInfoList.get(companyNameSelectPosition).getOutsourcId();
                for (PdaOutsourcingModel model : outsourcingList) {
                    if (model.getIsSelect()) {
                        //选中修改状态
                        model.setOutsourcId(allCompanyId);
                        model.setOutsourcName(BusinessArrayList.companyInfoList.get(companyNameSelectPosition).getCompanyName());
                    }
                }
                userAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Handles the second button of MyDialog prompts, using the same type codes as dialogOnclick
     * plus type 4, the former-employee confirmation raised in postUserinfo.
     */
    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        switch (type) {
            case 1:
                //标记没有保险
                for (PdaOutsourcingModel model : outsourcingList) {
                    if (model.getIsSelect()) {
                        //选中修改状态
                        model.setBuyInsurance("0");
                    }
                }
                userAdapter.notifyDataSetChanged();
                break;
            case 4:
                // Resends the batch held in dialogOutsourcingList with sendMsgFlag 1, which adds
                // that flag to each clockType 0 record.
                postUserinfo(dialogOutsourcingList, 0, 1);
                break;
            case 2:
                // "Back to home" closes the two earlier screens as well as this one.
                ActivityManager.finishActivity(OutsourcingClockActivity.sInstance);
                ActivityManager.finishActivity(OutsourcingCompanyActivity.sInstance);
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_company_name, R.id.btn_user_is_ok, R.id.btn_user_is_set, R.id.left_title_button,
            R.id.lv_photo_scan_black, R.id.lv_photo_scan_flicker, R.id.lv_photo_scan_ok, R.id.right_title_button})
    public void onClick(View v) {
        switch (v.getId()) {
            //退出
            case R.id.left_title_button:
                // Leaving is blocked while any worker is in the list; the same rule is applied to
                // the back key in dispatchKeyEvent.
                if (!outsourcingList.isEmpty()) {
                    ToastUtil.showToastAndSuond(this, "请抽查保存数据，在退出");
                } else {
                    finish();
                }
                break;
            case R.id.btn_user_is_set:
                //下一步
                getUserInfo(3);
                break;
            case R.id.btn_user_is_ok:
                //保险抽查
                int isSelectNum = 0;
                for (PdaOutsourcingModel model : outsourcingList) {
                    if (model.getIsSelect()) {
                        isSelectNum++;
                    }
                }
                if (isSelectNum == 0) {
                    ToastUtil.showToastAndSuond(this, "请勾选员工");
                } else {
                    for (PdaOutsourcingModel model : outsourcingList) {
                        if (model.getIsSelect()) {
                            //选中修改状态
                            model.setSpotCheck("1");
                        }
                    }
                    MyDialog.showDialogDiyTwoMessage("所选员工是否有购买保险", "是", "否", StartSignActivity.this, 1);
                }
                break;
            case R.id.btn_company_name:
                //挂靠公司切换
                View centreOutsourcingCompanySwitch = View.inflate(this, R.layout.dialog_centre_unload_task, null);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0, centreOutsourcingCompanySwitch, R.style.DialogTheme);
                RecyclerView unloadTaskRecyclerView = centreOutsourcingCompanySwitch.findViewById(R.id.lv_seal_scan_item);
                UnloadIngUserAdapter adapter = new UnloadIngUserAdapter(R.layout.list_item_unloading_user_item, BusinessArrayList.companyInfoList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                unloadTaskRecyclerView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                unloadTaskRecyclerView.setAdapter(adapter);
                TextView cancelTV = (TextView) centreOutsourcingCompanySwitch.findViewById(R.id.tv_seal_cancel);
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                    }
                });
                TextView confirmTV = (TextView) centreOutsourcingCompanySwitch.findViewById(R.id.tv_seal_confirm);
                confirmTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                    }
                });
                cargoTimeDialog.show();
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int isSelectNum = 0;
                        for (PdaOutsourcingModel model : outsourcingList) {
                            if (model.getIsSelect()) {
                                isSelectNum++;
                            }
                        }
                        companyNameSelectPosition = position;
                        cargoTimeDialog.dismiss();
                        MyDialog.showDialogDiyTwoMessage("您已选中" + isSelectNum + "条数据，确认修改吗？", "确定", "取消", StartSignActivity.this, 3);
                    }
                });
                break;
            //拍照扫描黑色按钮
            case R.id.lv_photo_scan_black:
                // Leaving camera mode: stopping the preview and removing the SurfaceView destroys
                // the surface, which releases the camera in surfaceDestroyed. The list is then
                // refreshed from the server.
                flPhotoScan.setVisibility(View.GONE);
                llCatalogueInfo.setVisibility(View.VISIBLE);
                if (camera != null) {
                    camera.stopPreview();
                    surfaceLayout.removeView(sfPhoto);
                }
                getUserInfo(0);
                break;
            //闪光灯
            case R.id.lv_photo_scan_flicker:
                // Flips the flag and the icon, then pushes the new flash mode to the open camera.
                if (openFlicKer) {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lightoff);
                    openFlicKer = false;
                    setFlicKer();
                } else {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lighton);
                    openFlicKer = true;
                    setFlicKer();
                }
                break;
            //拍照识别
            case R.id.lv_photo_scan_ok:
                // isTakeOk prevents a second capture until pictureCallback has handled the first.
                if (isTakeOk) {
                    camera.takePicture(null, null, pictureCallback);
                    isTakeOk = false;
                }
                break;
            case R.id.right_title_button:
                ToastUtil.showToastAndSuond(this, "NFC外包签到请贴身份证！");
            break;
        }
    }

    /**
     * 员工签到保存上传
     */
    private void dateSign(int clockType) {
        if (outsourcingList.isEmpty()) {
            ToastUtil.showToastAndSuond(this, "无签到数据保存上传！请扫描身份证");
            return;
        }
        int spotCheckNum = 0;
        for (PdaOutsourcingModel model : outsourcingList) {
            if ("1".equals(model.getSpotCheck())) {
                spotCheckNum++;
            }
        }
        if (spotCheckNum < backSPNum) {
            ToastUtil.showToastAndSuond(this, "请至少抽查" + backSPNum + "名员工的保险数据！");
            return;
        }
        for (PdaOutsourcingModel model : outsourcingList) {
            model.setClockTime(DateUtil.getDateTime(new Date()));
        }
        postUserinfo(outsourcingList, clockType, 0);
    }

    /**
     * 向用工列表添加数据
     */
    private void uploadSignUser(String idCard, String carName, String outsourceId, String companyName) {
        PdaOutsourcingModel outsourcingModel = new PdaOutsourcingModel();
        outsourcingModel.setSiteId(PrefTool.getString(StartSignActivity.this, "siteId", ""));
        outsourcingModel.setEmployeeName(carName);
        outsourcingModel.setIdNumber(idCard);//用于判断
        if (!outsourcingModel.getEmployeeName().equals("") && !outsourcingModel.getIdNumber().equals("")) {
            if (!RegexTool.isIDCard(outsourcingModel.getIdNumber())) {
                ToastUtil.showToastAndSuond(StartSignActivity.this, "识别到身份证号码异常，请重新拍照识别");
                return;
            }
            for (PdaOutsourcingModel model : outsourcingList) {
                if (model.getIdNumber().equals(outsourcingModel.getIdNumber())) {
                    ToastUtil.showToastAndSuond(StartSignActivity.this, "身份证号重复已有该员工信息");
                    return;
                }
            }
            // New workers start unchecked and uninsured; those flags are changed later through
            // selection.
            outsourcingModel.setUserId(PrefTool.getString(StartSignActivity.this, "user_id", ""));
            outsourcingModel.setSiteCode(PrefTool.getString(StartSignActivity.this, "siteCode", ""));
            outsourcingModel.setClockTime(DateUtil.getDateTime(new Date()));
            outsourcingModel.setSpotCheck("0");
            outsourcingModel.setBuyInsurance("0");
            if(outsourceId.equals("") && companyName.equals("")){
                outsourcingModel.setOutsourcId(allCompanyId);//代表是当前公司的员工
                outsourcingModel.setOutsourcName(btnCompanyName.getText().toString().trim());
            } else {
                outsourcingModel.setOutsourcId(outsourceId);
                outsourcingModel.setOutsourcName(companyName);
            }
            outsourcingModel.setIsSelect(false);
            ToastUtil.showToast(StartSignActivity.this, "识别成功");
            // The worker goes in a single-item list; postUserinfo appends it to outsourcingList
            // only when the server accepts it.
            List<PdaOutsourcingModel> takePhotoLi = new ArrayList<>();
            takePhotoLi.add(outsourcingModel);
            postUserinfo(takePhotoLi, 0, 0);
            MySound.getMySound(StartSignActivity.this).playSound(0);
        } else {
            ToastUtil.showToastAndSuond(StartSignActivity.this, "识别到身份证号码为空，请重新拍照识别");
        }
    }

    /**
     * Posts clock records to UPLOAD_CONTRACTORS_CLOCK_INFO. clockType 3 is the final submit and
     * sends clockId with the spot-check and insurance flags; clockType 0 signs in new workers with
     * their full details. sendMsgFlag 1 is only sent on the clockType 0 resend from dialogCancel
     * case 4.
     */
    private void postUserinfo(List<PdaOutsourcingModel> postList, int clockType, int sendMsgFlag) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject bodyJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (PdaOutsourcingModel model : postList) {
                JSONObject object = new JSONObject();
                if (clockType == 3) {
                    object.put("clockId", model.getClockId());
                    object.put("employeeName", model.getEmployeeName());
                    object.put("userId", PrefTool.getString(StartSignActivity.this, "user_id", ""));
                    object.put("spotCheck", model.getSpotCheck());
                    object.put("buyInsurance", model.getBuyInsurance());
                    object.put("outsourcId", model.getOutsourcId());
                    object.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
                }
                if (clockType == 0) {
                    object.put("siteId", model.getSiteId());
                    object.put("employeeName", model.getEmployeeName());
                    object.put("idNumber", model.getIdNumber());
                    object.put("userId", model.getUserId());
                    object.put("siteCode", model.getSiteCode());
                    object.put("clockTime", model.getClockTime());
                    object.put("spotCheck", model.getSpotCheck());
                    object.put("buyInsurance", model.getBuyInsurance());
                    object.put("outsourcId", model.getOutsourcId());
                    object.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
                    if(sendMsgFlag == 1 ){
                        object.put("sendMsgFlag", 1);
                    }
                }
                jsonArray.put(object);
            }
            bodyJson.put("clockInfo", jsonArray);
            bodyJson.put("clockType", clockType);
            String digestStr = bodyJson.toString() + Common.ztoKey;
            map.put("param", bodyJson.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestStr.getBytes())).trim());
            map.put("service_code", "UPLOAD_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("StartSignActivity.postUserinfo" + e.toString());
            MySound.getMySound(StartSignActivity.this).playSound(1);
            MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
            ToastUtil.showToast(StartSignActivity.this, "UPLOAD_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StartSignActivity.this).playSound(1);
                MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                ToastUtil.showToast(StartSignActivity.this, "外包工签到失败，网络请求异常");
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject bodyJObj = new JSONObject(body);
                    boolean status = bodyJObj.optBoolean("status");
                    if (status) {
                        if (clockType == 3) {
                            // After the final submit, a two-button dialog of type 2 lets the user
                            // continue with a fresh list or leave.
                            MyDialog.showDialogDiyTwoMessage(outsourcingList.size() + "位外包工签到成功", "继续签到", "返回主页", StartSignActivity.this, 2);
                        } else {
                            outsourcingList.addAll(postList);
                            userAdapter.notifyDataSetChanged();
                            // Spot-check quota: every worker for 5 or fewer, otherwise 5 +
                            // round((n+5)*0.1). For example n=6 gives 5+round(1.1)=6, and n=10
                            // gives 5+round(1.5)=7.
                            if (outsourcingList.size() <= 5) {
                                btnUserIsOk.setText("保险抽查\n至少" + outsourcingList.size() + "人");
                                backSPNum = outsourcingList.size();
                            } else {
                                btnUserIsOk.setText("保险抽查\n至少" + (5 + Math.round((outsourcingList.size() + 5) * 0.1)) + "人");
                                backSPNum = 5 + (int) Math.round((outsourcingList.size() + 5) * 0.1);
                            }
                            if(isNewSign)
                                ToastUtil.showNewSign(StartSignActivity.this);
                        }
                    } else {
                        MySound.getMySound(StartSignActivity.this).playSound(1);
                        MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                        // On refusal the per-record messages in "date" take priority over the
                        // top-level errMessage; only the first record's errMassage is shown.
                        JSONArray jsonArray = bodyJObj.optJSONArray("date");
                        if (jsonArray.length() > 0) {
                            // For a sign-in refused with this specific message, the batch is kept
                            // and a type-4 dialog is shown. Resending it is handled by
                            // dialogCancel case 4.
                            if (jsonArray.optJSONObject(0).optString("errMassage").contains("该临时工半年内曾为中通快运武职人员")) {
                                if (clockType == 0) {
                                    dialogOutsourcingList.clear();
                                    MyDialog.showDialogDiyTwoMessage(jsonArray.optJSONObject(0).optString("errMassage"), "否", "是", StartSignActivity.this, 4);
                                    dialogOutsourcingList = postList;
                                    return;
                                }
                            }
                            MyDialog.showDialogDiyMessage(jsonArray.optJSONObject(0).optString("errMassage"), "我知道了", StartSignActivity.this, 0);
                        } else {
                            MyDialog.showDialogDiyMessage(bodyJObj.optString("errMessage"), "我知道了", StartSignActivity.this, 0);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("StartSignActivity.UPLOAD_CONTRACTORS_CLOCK_INFO" + e.toString());
                    MySound.getMySound(StartSignActivity.this).playSound(1);
                    MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                    ToastUtil.showToast(StartSignActivity.this, "外包工签到解析异常" + e);
                }
            }
        });
    }

    private String auth;

    /**
     * Requests the OCR access token with the given client id and secret; the result only sets the
     * auth field.
     */
    public void getAuth() {
        getMyAuth("YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    public void getMyAuth(final String API_KEY, final String SECRET_KEY) {
        String url = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=" + API_KEY + "&client_secret=" + SECRET_KEY;
        OkhttpUtil.getInstance().doGet(url, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(StartSignActivity.this, "获取百度auth超时");
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    // auth stays as it was if the token call fails. idCard reads it once at call
                    // time, so a photo taken before the token arrives is sent with whatever auth
                    // holds then.
                    auth = object.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastAndSuond(StartSignActivity.this, "获取百度auth失败");
                }


            }
        });
    }

    /**
     * Sends the saved photo for front-side ID-card OCR. The file is Base64-encoded, URL-encoded
     * into the form body and posted on a worker thread; the raw response reaches mHandler case 1.
     * The return value is always null.
     */
    private String idCard(String filePath) {
        Log.d("ocr: 开始");
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);// 设置水平进度条是否显示进度不明确
        progressDialog.setCanceledOnTouchOutside(false);//当用户点击窗口外部时进度窗口是否被关闭
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        try {
            // 本地文件路径
            byte[] imgdata = FileUtil.readFileByBytes(filePath);
            String imgStr = Base64Util.encode(imgdata);
            final String param = "id_card_side=front&image=" + URLEncoder.encode(imgStr, "UTF-8");
            final String accessToken = auth;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/idcard", accessToken, param);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // A network failure also dismisses the dialog here and then sends code 2,
                        // so the user sees a retry message.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        e.printStackTrace();
                        mHandler.obtainMessage(2, "身份证识别失败，请重试").sendToTarget();
                    }
                }
            }).start();
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存拍摄图片到本地
     */
    public String savephoto(String fileUrl, String filePath, byte[] results) {
        String photoPath = fileUrl + filePath;
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("保存图片");
            progressDialog.setMessage("图片保存中请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);// 设置水平进度条是否显示进度不明确
            progressDialog.setCanceledOnTouchOutside(false);//当用户点击窗口外部时进度窗口是否被关闭
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File files = new File(fileUrl);
                if (!files.exists()) {
                    files.mkdirs();// 创建照片的存储目录
                }
                FileOutputStream outStream = new FileOutputStream(fileUrl + filePath);
                try {
                    // 将拍得的内容写入指定的文件夹内
                    outStream.write(results);
                } finally {
                    outStream.close();
                }
                outStream.flush();
                return photoPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    /**
     * 拍照
     */
    public void tackPhoto() {
        if (surfaceLayout.getChildCount() == 0)
            surfaceLayout.addView(sfPhoto);
        llCatalogueInfo.setVisibility(View.GONE);
        flPhotoScan.setVisibility(View.VISIBLE);
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * 设置闪光
     */
    private void setFlicKer() {
        Camera.Parameters parameters = camera.getParameters();
        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
    }

    private void setCameraParameters() {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        // Uses the first supported preview size. The picture size is the middle entry of the
        // supported list: with 7 sizes, 7>>1 = 3 picks the fourth.
        Camera.Size mPreviewSize = mSupportedPreviewSizes.get(0);
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        List<Camera.Size> mSupportedJpegSizes = parameters.getSupportedPictureSizes();
        Camera.Size mJpegSize = mSupportedJpegSizes.get(mSupportedJpegSizes.size() >> 1);
        if (mJpegSize != null)
            parameters.setPictureSize(mJpegSize.width, mJpegSize.height);

        // JPEG quality 49 is set both through the setter and as the raw "jpeg-quality" key.
        parameters.setJpegQuality(49);
        parameters.set("jpeg-quality", 49);
        parameters.setPictureFormat(ImageFormat.JPEG);

        // Devices whose DEVICE_ID is "H8" use continuous-picture focus; all others use
        // continuous-video focus.
        if ("H8".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the default camera each time the surface appears and shows the preview rotated 90
        // degrees for portrait.
        camera = Camera.open();
        setCameraParameters();
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera when the surface goes away so it can be reopened by the next
        // surfaceCreated.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes clock ids every time the screen returns to the foreground.
        getUserInfo(0);
        if(mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, pi, new IntentFilter[] {mTagDetectedIntentFilter},mTechLists);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mNfcAdapter != null)
            mNfcAdapter.disableForegroundDispatch(this);
    }


    /***
     * 返回键：列表中有未保存数据时拦截，否则关闭页面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back-key event is consumed. With workers in the list it only warns; otherwise it
        // closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!outsourcingList.isEmpty()) {
                ToastUtil.showToastAndSuond(this, "请抽查保存数据，在退出");
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Queries today's clock records for this user and site and copies each clockId onto the row
     * with the same idNumber. Records with no matching row are ignored. With clockType 3 it then
     * continues into dateSign; otherwise it only refreshes the list.
     */
    private void getUserInfo(int clockType) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            String digestStr = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestStr.getBytes())).trim());
            map.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("StartSignActivity.getUserInfo" + e.toString());
            MySound.getMySound(StartSignActivity.this).playSound(1);
            MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
            ToastUtil.showToast(StartSignActivity.this, "QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(StartSignActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StartSignActivity.this).playSound(1);
                MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                ToastUtil.showToast(StartSignActivity.this, "查询外包工签到信息失败，网络请求异常");
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject bodyJObj = new JSONObject(body);
                    boolean status = bodyJObj.optBoolean("status");
                    if (status) {
                        JSONArray dataJObj = bodyJObj.optJSONArray("date");
                        if (dataJObj != null && dataJObj.length() > 0) {
                            for (int i = 0; i < dataJObj.length(); i++) {
                                JSONObject todayInfoJObj = dataJObj.getJSONObject(i);
                                for (PdaOutsourcingModel models : outsourcingList) {
                                    if (todayInfoJObj.getString("idNumber").equals(models.getIdNumber())) {
                                        models.setClockId(todayInfoJObj.getString("clockId"));
                                    }
                                }
                            }
                        }
                        if (clockType == 3)
                            dateSign(clockType);
                        else
                            userAdapter.notifyDataSetChanged();
                    } else {
                        MySound.getMySound(StartSignActivity.this).playSound(1);
                        MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                        MyDialog.showDialogDiyMessage(bodyJObj.optString("errMessage"), "我知道了", StartSignActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("StartSignActivity.QUERY_CONTRACTORS_CLOCK_INFO" + e.toString());
                    MySound.getMySound(StartSignActivity.this).playSound(1);
                    MySound.getMySound(StartSignActivity.this).Vibrate(500); //震动500ms
                    ToastUtil.showToast(StartSignActivity.this, "查询外包工签到信息解析异常" + e);
                }
            }
        });
    }


}
