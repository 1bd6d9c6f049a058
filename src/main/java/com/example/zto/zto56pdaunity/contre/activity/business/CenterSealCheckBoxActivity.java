/*
 * Runs the metal-trunk seal check before unloading. The operator scans or types handover-list
 * numbers and at most one seal number, takes up to three photos, then uploads everything together.
 * The list views' adapters are given the ArrayLists the activity changes, so each change is
 * followed by notifyDataSetChanged. Holding a key for ten seconds makes a timer offer to declare
 * the seal damaged. Accepting sets isPhoto, which drops the seal requirement and opens the camera.
 * A successful upload replaces BusinessArrayList.centerTaskModelList with the scanned list numbers
 * and moves on to RealtimeUnloadingActivity.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.FileUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 铁皮箱封签核对扫描
 */
public class CenterSealCheckBoxActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_receip_scan)
    EditText etReceipScan;
    @BindView(R.id.et_seal_scan)
    EditText etSealScan;
    @BindView(R.id.lv_ewbslistno_scan_item)
    ListView lvEwbsList;
    @BindView(R.id.lv_seal_item)
    ListView lvSealList;
    @BindView(R.id.btn_ewbsno_add)
    Button btnEwbsNoAdd;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_ewbs_scan_count)
    TextView tvEwbsScanCount;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.btn_photo)
    Button btnPhoto;

    /**
     * Both adapters get ewbsInfoList and sealInfoList below. The activity adds to those lists and
     * then calls notifyDataSetChanged on the matching adapter.
     */
    private EwbsORSealCheckAdapter ewbsAdapter;
    private EwbsORSealCheckAdapter sealAdapter;
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    /**
     * Holds the scanned seal number, kept to at most one entry by disposeSeal.
     */
    private ArrayList<String> sealInfoList = new ArrayList<>();
    /**
     * Set by the upload click just before sealCheckUpload. sealCheckUpload lists its files and
     * deletes it after a successful upload.
     */
    private File file;
    /**
     * Empty until checkPermission runs with camera permission granted. Each such run replaces it
     * with a path built from the current time in milliseconds, so photos in an earlier folder are
     * no longer shown or sent.
     */
    private String imageFilePath = "";
    /**
     * Full paths of the photos shown in imageRecycler. The photo adapter wraps this list, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<String> filePathLsit = new ArrayList<>();
    private ProblemRecyclerGridViewAdapter problemAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Becomes true only when the damaged-seal dialog is accepted, and nothing in this class resets
     * it. While it is true, a seal number is neither required nor accepted, and the upload may
     * send an empty seal number.
     */
    private boolean isPhoto = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_seal_check_box);
        // Binding has to follow setContentView because views are looked up in the window. The init
        // calls after it use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initUI();
        initAdapter();
    }

    @Override
    public void dialogOnclick(int id) {
        if (id == 1) {
            isPhoto = true;
            checkPermission();
        }
        super.dialogOnclick(id);
    }

    /**
     * Does nothing once photo mode is on or while Common.isScannerType is true. Otherwise it asks
     * whether to treat the seal as damaged and skip to unloading.
     */
    private void isCancelSeal() {
        if (isPhoto) return;
        if (Common.isScannerType) return;
        MyDialog.showDialogDiyTwoMessage("是否确认铁皮箱封签号损坏，跳过核对界面开始卸车？", "确定",
                "取消", this, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the hold timer so the damaged-seal prompt cannot fire after the screen leaves the
        // foreground.
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing a key ends the hold, so the prompt only appears if a key stays down for the
        // whole ten seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Both exist only between a key press and its release. They are set back to null after cancel
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask task;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The countdown is counted from the first press of a hold, not restarted by each
        // auto-repeat event.
        if (event.getRepeatCount() == 0) {// 实现n秒后调用，防止长按时重复调用
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timer == null) {
                timer = new Timer();
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so it only posts a message, and the
                        // handler shows the dialog.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
            }
            // First fires 10 000 ms after the press, then every 10 000 ms while the key stays
            // down. For example, a 25-second hold calls the prompt at 10 s and 20 s, and each call
            // checks isPhoto again.
            timer.schedule(task, 10000, 10000);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity, the main thread. That lets isCancelSeal show a dialog. Every message is handled
     * the same way, whatever its what value.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            isCancelSeal();
            return false;
        }
    });

    public void initTitle() {
        titleText.setText("铁皮箱封签核对");
        leftBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initUI() {
        etReceipScan.setOnClickListener(this);
        // The seal field only displays; seal numbers enter only through onScan.
        etSealScan.setEnabled(false);
        btnEwbsNoAdd.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
    }

    public void initAdapter() {
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean state) {
                tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
            }
        });
        lvEwbsList.setItemsCanFocus(true);
        lvEwbsList.setAdapter(ewbsAdapter);
        // Either adapter's callback refreshes the label with the handover-list count, never the
        // seal count.
        sealAdapter = new EwbsORSealCheckAdapter(this.sealInfoList, this, state -> tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size()));
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_upload:
                // In photo mode only handover numbers are required; otherwise a seal number is
                // required too. Both branches then require the photo folder to exist and hold
                // files, and both set file, which sealCheckUpload reads.
                if (isPhoto) {
                    if (ewbsInfoList.isEmpty()) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "交接单号不能为空");
                        return;
                    }
                    file = new File(imageFilePath);
                    if (!file.exists() || file.list().length == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "请拍摄图片");
                        return;
                    }
                } else {
                    if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "交接单号或铁皮箱封签号不能为空");
                        return;
                    }
                    file = new File(imageFilePath);
                    if (!file.exists() || file.list().length == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "请拍摄图片");
                        return;
                    }
                }
                sealCheckUpload();
                break;
            case R.id.btn_photo:
                // The camera opens only after the same list checks as upload; photos are checked
                // later, at upload.
                if (isPhoto) {
                    if (ewbsInfoList.isEmpty()) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "交接单号不能为空");
                        return;
                    }
                } else {
                    if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "交接单号或铁皮箱封签号不能为空");
                        return;
                    }
                }
                checkPermission();
                break;
            case R.id.btn_ewbsno_add:
                // A typed number gets the same format and duplicate checks as a scanned one.
                querySeal(etReceipScan.getText().toString().trim(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // A code matching the handover-list format is added at once; anything else is tried as a
        // seal number.
        if (RegexTool.isEwbsListNo(code)) {
            etReceipScan.setText(code);
            querySeal(code, true);
        } else {
            if (isPhoto) {
                ToastUtil.showToast(this, "铁皮箱封签号您已确认损坏，请勿扫描铁皮箱封签号");
                return;
            }
            if (RegexTool.isSeal(this, code.trim())) {
                // The field keeps the code unless the seal is accepted, so a rejected second seal
                // stays on screen.
                etSealScan.setText(code);
                if (disposeSeal(code)) {
                    sealInfoList.add(code);
                    sealAdapter.notifyDataSetChanged();
                    etSealScan.setText("");
                }
            } else {
                ToastUtil.showToast(this, "请扫描封签");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ewbsInfoList.clear();
        sealInfoList.clear();
    }

    /**
     * Accepts a seal only while none is held, so at most one seal number is ever kept. Codes are
     * not compared, so rescanning the same seal is rejected too.
     */
    public boolean disposeSeal(String sealStr) {

        //扫描到有铁皮箱封签号码
        if (sealInfoList.size() > 0) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "已扫描有铁皮箱封签号码，请勿再扫描铁皮箱封签号");
            return false;
        }
        return true;
    }

    /**
     * With permission granted, it starts a new photo folder and opens TakePictureActivity, limited
     * to three photos. Without permission it only requests it, so the camera must be triggered
     * again after the user grants it.
     */
    public void checkPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        int per = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (per == PackageManager.PERMISSION_GRANTED) {
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            intent.putExtra("maxPhoto", 3);
            startActivityForResult(intent, 1);
        }
        if (per != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so result code 3 from either TakePictureActivity or
        // ReviewPhotoActivity (both started with code 1) rereads the folder. That keeps the strip
        // matching the files now on disk.
        if (resultCode == 3) {
            String[] list = new File(imageFilePath).list();
            if (list != null && list.length > 0) {
                refreshRecyclerView(list);
            } else {
                // A missing or empty folder clears the strip rather than leaving old thumbnails.
                filePathLsit.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void refreshRecyclerView(String[] list) {
        filePathLsit.clear();
        for (String s : list) {
            // Joined by plain concatenation with no separator added, the same way sealCheckUpload
            // builds image paths.
            filePathLsit.add(imageFilePath + s);
        }
        // The adapter is created on the first non-empty result and reused after that.
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(1);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CenterSealCheckBoxActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(problemAdapter);

        imageRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping the strip itself opens the review screen at the first photo, or warns when the
        // folder is empty.
        imageRecycler.setOnClickListener(v -> {
            String[] list = new File(imageFilePath).list();
            if (list != null && list.length > 0) {
                Intent intent = new Intent(CenterSealCheckBoxActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            } else {
                ToastUtil.showToast(this, "请先拍摄照片");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
            }
        });

    }

    /**
     * Builds the form fields param, data_digest and service_code and posts them to
     * Common.backgroundAddressUrl. Any error while building shows a toast, and nothing is sent.
     */
    private void sealCheckUpload() {
        Map<String, String> map = new HashMap<>();
        try {

            JSONObject obj = new JSONObject();
            DateUtil.getDateTime(new Date());
            JSONArray ewbsList = new JSONArray();
            for (String ewbsNo : ewbsInfoList) {
                ewbsList.put(ewbsNo);
            }
            JSONArray sealList = new JSONArray();
            for (String seal : sealInfoList) {
                sealList.put(seal);
            }
            // Ensures sealList.get(0) below has an element when no seal was scanned. If a seal was
            // scanned before photo mode began, index 0 is still that seal.
            if (isPhoto) {
                sealList.put("");
            }
            obj.put("ewbsListNos", ewbsList);
            // Only the first entry is sent, as a single value rather than an array.
            obj.put("sealNo", sealList.get(0));
            JSONArray imageArray = new JSONArray();
            // Each file in the folder is sent as its name plus its Base64 content.
            for (String str : file.list()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileName", str);
                jsonObject.put("fileString", Files.imageForBase64(imageFilePath + str));
                imageArray.put(jsonObject);
            }
            obj.put("images", imageArray);
            obj.put("operatingFlag", "2");
            obj.put("userId", PrefTool.getString(this, "user_id", ""));
            obj.put("siteId", PrefTool.getString(this, "siteId", ""));
            map.put("param", obj.toString());
            // param keeps the images, but they are removed before hashing. The digest is MD5 over
            // this JSON text followed by Common.ztoKey, then Base64-encoded and trimmed.
            obj.remove("images");
            byte[] data = MD5.encryptMD5((obj.toString() + Common.ztoKey).getBytes());
            String data_digest = (Base64.encryptBASE64(data)).trim();
            map.put("data_digest", data_digest);
            map.put("service_code", "UPLOAD_METAL_TRUNK_TRACK_SEAL_NO");

        } catch (Exception e) {
            Log.e("CenterSealCheckBoxActivity.sealCheckUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SEAL_ARRAYIVE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealCheckBoxActivity.this).playSound(1);
                MySound.getMySound(CenterSealCheckBoxActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealCheckBoxActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("status")) {
                        // The folder is deleted only on success, so a failed upload can be retried
                        // with the same photos.
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                        // Built from ewbsInfoList before it is cleared below. The shared list is
                        // replaced rather than appended to, so it holds only this batch.
                        CopyOnWriteArrayList<CenterTaskModel> centerTaskModelArrayList = new CopyOnWriteArrayList<>();
                        for (String ewbsNo : ewbsInfoList) {
                            CenterTaskModel model = new CenterTaskModel();
                            model.setEwbsListNo(ewbsNo);
                            centerTaskModelArrayList.add(model);
                        }
                        BusinessArrayList.centerTaskModelList.clear();
                        BusinessArrayList.centerTaskModelList.addAll(centerTaskModelArrayList);
                        ewbsInfoList.clear();
                        sealInfoList.clear();
                        ToastUtil.showToast(CenterSealCheckBoxActivity.this, "封签核对" + json.getString("date"));
                        // Set only after the server has accepted the check.
                        PrefTool.setString(CenterSealCheckBoxActivity.this, "pda_is_receipt", "1");
                        Intent intent = new Intent(CenterSealCheckBoxActivity.this, RealtimeUnloadingActivity.class);
                        // Passed as the string "true", not as a boolean extra.
                        intent.putExtra("trunkNum", "true");
                        startActivity(intent);
                        finish();
                    } else {
                        MySound.getMySound(CenterSealCheckBoxActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckBoxActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckBoxActivity.this, "封签核对" + json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterSealCheckBoxActivity.sealCheckUpload" + e.toString());
                    MySound.getMySound(CenterSealCheckBoxActivity.this).playSound(1);
                    MySound.getMySound(CenterSealCheckBoxActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealCheckBoxActivity.this, "封签核对" + response + "异常" + e);
                }

            }
        });
    }

    /**
     * Adds a handover-list number. With isEwbsNo true, it rejects codes failing
     * RegexTool.isEwbsListNo and exact duplicates; with false, both checks are skipped. Both
     * callers here pass true.
     */
    private void querySeal(String code, boolean isEwbsNo) {
        if (isEwbsNo) {
            if (!RegexTool.isEwbsListNo(code)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(CenterSealCheckBoxActivity.this, "请输入或扫描正确的交接单号");
                return;
            }
            //判断交接单号是否重复
            for (String ewbsNo : ewbsInfoList) {
                if (code.equals(ewbsNo)) {
                    // A duplicate plays sound 3 without vibrating, unlike the invalid-format case.
                    MySound.getMySound(this).playSound(3);
                    ToastUtil.showToast(CenterSealCheckBoxActivity.this, "交接单重复");
                    return;
                }
            }
        }

        ewbsInfoList.add(code);
        ewbsAdapter.notifyDataSetChanged();
        tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        // The input is cleared only after a successful add, so a rejected number stays there to be
        // corrected.
        etReceipScan.setText("");
    }


}
