/*
 * Runs the seal check a center performs before unloading. Handover (ewbs) numbers are preloaded
 * from the shared BusinessArrayList task list or scanned, and each one is looked up on the server
 * to fetch its seal data. Scanned or hand-entered seals are then checked against that data. Photos
 * are taken into a folder through TakePictureActivity and shown in a horizontal strip. The upload
 * sends the numbers, the Base64 images and a signed digest in one form post. ewbsInfoList,
 * sealInfoList, sealList and imageFilePath carry the state between these steps. Photo mode
 * (isPhoto) is switched on only by dialogOnclick type 1, which is the type of the prompt
 * isCancelSeal shows after a key has been held for ten seconds.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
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
import org.json.JSONObject;

/**
 * @Description:中心-封签核对界面
 */
public class CenterSealCheckActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_title_button)
    ImageView leftBtn;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.right_title_button)
    TextView rightBtn;
    @Bind(R.id.image_recycler)
    RecyclerView imageRecycler;
    @Bind(R.id.et_receip_scan)
    EditText etReceipScan;
    @Bind(R.id.btn_ewbsno_add)
    Button btnEwbsNoAdd;
    @Bind(R.id.tv_ewbs_scan_count)
    TextView tvEwbsScanCount;
    @Bind(R.id.lv_ewbs_list)
    ListView lvEwbsList;
    @Bind(R.id.et_seal_scan)
    EditText etSealScan;
    @Bind(R.id.btn_seal_add)
    Button btnSealAdd;
    @Bind(R.id.lv_seal_list)
    ListView lvSealList;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    @Bind(R.id.btn_photo)
    Button btnPhoto;
    @Bind(R.id.cb_isNormal)
    CheckBox cbIsNormal;
    /**
     * Seals typed into the manual-entry dialog. They wait here until the password dialog moves
     * them into sealInfoList, and the list is emptied on either cancel button or after the move.
     * disposeSeal also checks this list for duplicates.
     */
    ArrayList<String> inputSealList = new ArrayList<>();
    /**
     * Handover numbers accepted so far, either preloaded in initUI or added by querySeal after a
     * successful lookup. ewbsAdapter shows them, every upload sends all of them, and they are
     * cleared after a successful upload.
     */
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    /**
     * Seal numbers accepted through a scan that passed disposeSeal or through the password dialog.
     * ewbsAdapter's partner sealAdapter shows them, and sealCheckUpload sends them as its sealList
     * array.
     */
    private ArrayList<String> sealInfoList = new ArrayList<>();
    private EwbsORSealCheckAdapter ewbsAdapter;
    private EwbsORSealCheckAdapter sealAdapter;
    /**
     * JSON text of the date object from every successful lookup, appended one after another. It
     * stays null until the first lookup succeeds, and disposeSeal reads null as "no handover
     * scanned yet".
     */
    String sealList = null;
    /**
     * Full paths of the photos in the current folder, rebuilt in place by refreshRecyclerView.
     * This same list object is given to problemAdapter.
     */
    private List<String> filePathLsit = new ArrayList<>();
    private ProblemRecyclerGridViewAdapter problemAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Folder given to the camera screen. It is empty until checkPermission first opens the camera
     * and is replaced on every later call, so preview and upload only see the newest folder.
     */
    private String imageFilePath = "";
    /**
     * In photo mode the seal steps are skipped: scanned seals are refused, upload needs no seals,
     * and sealCheckUpload adds an empty entry to the seal array.
     */
    private boolean isPhoto = false;//是否是拍照核对
    /**
     * True when the intent's operation extra is "basic". After a successful upload the screen then
     * just closes instead of opening RealtimeUnloadingActivity.
     */
    private boolean isBasic = false;//是否是基础功能
    /**
     * Set from imageFilePath by the upload button's checks. sealCheckUpload then reuses it to list
     * the photos and to delete the folder, so that method depends on those checks having run
     * first.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before initTitle and initUI use them. initUI may start a lookup
        // whose reply calls ewbsAdapter.notifyDataSetChanged, and initAdapter creates that adapter
        // right afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conten_seal_check);
        ButterKnife.bind(this);
        initTitle();
        initUI();
        initAdapter();
    }

    @Override
    public void dialogOnclick(int type) {
        if (type == 1) {
            isPhoto = true;
            checkPermission();
        }

        if (type == 2) {
            cbIsNormal.setVisibility(View.VISIBLE);
        }
        super.dialogOnclick(type);
    }

    //判断待首次卸车时  是否为拍照方式
    private void isCancelSeal() {
        // Once photo mode is on, the prompt is never shown again, even though the timer keeps
        // firing while a key is held.
        if(isPhoto){
           return;
        }

        // Devices flagged as scanner type never get the prompt, because scanning there raises key
        // events that could otherwise start the countdown.
        if (!Common.isScannerType) {
            MyDialog.showDialogDiyTwoMessage("是否确认封签损坏，跳过核对界面开始卸车？", "确定", "取消", this, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown so the prompt cannot fire while the screen is hidden. Both the timer
        // and the task are set to null so onKeyDown can create fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /*
     * 按键抬起后做的动作
     * */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //销毁任务和定时器
        if (timer != null) {
            // Releasing any key cancels the pending countdown. The prompt therefore only appears
            // when a key stays down for the whole 10-second delay.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        return super.onKeyUp(keyCode, event);
    }



    /*
    * 按键按下后做的动作
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开启定时任务  判断是否是一个扫器类的设备
        if (event.getRepeatCount() == 0) {
            //如果再次调用，就销毁旧的，创建新的定时器对象，避免出现多个task导致难以停止
            if (task != null) {
                // Only the first down event (repeat count 0) arms the countdown. Auto-repeat
                // events sent while the key is held do not restart it, so the 10 seconds are
                // counted from the first press.
                task.cancel();
                task = null;
            }
            //延时delay后执行
            task = new TimerTask()
            {
                @Override
                public void run()
                {
                    //需要做的事:发送消息
                    Message msg = new Message();
                    // The handler does not check msg.what; any message it gets leads to
                    // isCancelSeal.
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // The first run comes after 10000 ms, then again every 10000 ms while the key stays
            // down. For example, holding a key for 25 seconds sends messages at 10 and 20 seconds.
            timer.schedule(task, 10000, 10000);
        }
        return super.onKeyDown(keyCode, event);
    }

    private TimerTask task;
    private Timer timer;
    /**
     * TimerTask.run executes on the Timer's own thread. Posting through this handler, which is
     * built with the activity on the main thread, moves isCancelSeal onto the UI thread where
     * dialogs can be shown.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            isCancelSeal();
            return false;
        }
    });

    public void initTitle() {
        titleText.setText("封签核对");
        leftBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.INVISIBLE);
        // This extra only changes where the screen goes after a successful upload.
        String op = getIntent().getStringExtra("operation");
        if ("basic".equals(op)){
            isBasic = true;
        }
    }

    public void initUI() {
        etReceipScan.setOnClickListener(this);
        // The seal field cannot be typed into, so seals come only from the scanner or from the
        // manual-entry dialog behind btnSealAdd.
        etSealScan.setEnabled(false);
        btnSealAdd.setOnClickListener(this);
        btnEwbsNoAdd.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        if (BusinessArrayList.centerTaskModelList.size() != 0) {
            //默认带出需要封签核对的交接单
            for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList
                    ) {
                // Only tasks whose sealCheckFlag is 1 are preloaded as handover numbers.
                if (centerTaskModel.getSealCheckFlag() == 1) {
                    ewbsInfoList.add(centerTaskModel.getEwbsListNo());
                }
            }
            if (ewbsInfoList.size() != 0) {
                // Only the first preloaded number is looked up. isScan is false because the number
                // is already in the list, so querySeal neither validates it nor adds it again.
                querySeal(ewbsInfoList.get(0), false);
            }
        }
    }

    public void initAdapter() {
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean check) {
                // Called by the adapter; the count is re-read from ewbsInfoList each time, so it
                // always reflects that list's current size.
                tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
            }
        });
        lvEwbsList.setItemsCanFocus(true);
        lvEwbsList.setAdapter(ewbsAdapter);

        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this,(changed)-> {
                tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        });
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_ewbsno_add:
                // Typed handover numbers follow the same path as scanned ones, including the
                // pattern and duplicate checks.
                querySeal(etReceipScan.getText().toString().trim(), true);
                break;
            case R.id.btn_seal_add:
                showDialog();
                break;
            case R.id.btn_upload:
                // Photo mode needs handover numbers and a non-empty photo folder. Normal mode
                // needs handover numbers, seals and photos.
                if (isPhoto) {
                    if (ewbsInfoList.isEmpty()) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "交接单号不能为空");
                        return;
                    }
                    file = new File(imageFilePath);
                    // exists() is false for the empty starting path, so uploading before any photo
                    // is taken is refused with the photo prompt.
                    if (!file.exists() || file.list().length == 0) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "请拍摄图片");
                        return;
                    }
                } else {
                    if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "交接单号或封签号不能为空");
                        return;
                    }
                    file = new File(imageFilePath);
                    if (!file.exists() || file.list().length == 0) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "请拍摄图片");
                        return;
                    }
                }
                sealCheckUpload();
                break;
            case R.id.btn_photo:
                // Before the camera opens, the same lists are required as for upload: both in
                // normal mode, only handover numbers in photo mode.
                if (!isPhoto) {
                    if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "交接单号或封签号不能为空");
                        return;
                    }
                } else {
                    if (ewbsInfoList.isEmpty()) {
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "交接单号不能为空");
                        return;
                    }
                }
                // Each call makes a new photo folder, so photos from an earlier folder are no
                // longer previewed or uploaded.
                checkPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // A code that matches the handover pattern is treated as a handover number. Anything else
        // is tried as a seal.
        if (RegexTool.isEwbsListNo(code)) {
            etReceipScan.setText(code);
            querySeal(code, true);
        } else {
            // In photo mode the seal has already been declared damaged, so seal scans are refused
            // here before any pattern check.
            if (isPhoto) {
                ToastUtil.showToast(CenterSealCheckActivity.this, "封签您已确认损坏，请勿扫描封签");
                return;
            }
            // The pattern check uses the trimmed code, but disposeSeal and the list receive the
            // code as scanned.
            if (!RegexTool.isSeal(CenterSealCheckActivity.this, code.trim())) {
                ToastUtil.showToast(CenterSealCheckActivity.this, "请扫描封签");
                return;
            } else {
                etSealScan.setText(code);
                // disposeSeal only decides; the seal is added here and the field is cleared only
                // when it returns true.
                if (disposeSeal(code)) {
                    sealInfoList.add(code);
                    sealAdapter.notifyDataSetChanged();
                    etSealScan.setText("");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's lists are cleared. The shared BusinessArrayList task list is left as
        // it is.
        ewbsInfoList.clear();
        sealInfoList.clear();
    }

    /**
     * Returns true when the seal may be added and leaves the adding to the caller. Checks run in
     * order: format, duplicate in sealInfoList, duplicate in inputSealList, a lookup already done,
     * then a match against the looked-up data. A duplicate plays tone 3 without vibrating. A seal
     * missing from the lookup data still returns true after the type 2 warning, so a mismatched
     * seal is kept but the remark box appears.
     */
    public boolean disposeSeal(String input) {
        if (!RegexTool.isSeal(CenterSealCheckActivity.this, input)) {
            MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
            MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterSealCheckActivity.this, "请输入或扫描正确的封签号");
            return false;
        }
        for (String s : sealInfoList
                ) {
            if (input.equals(s)) {
                MySound.getMySound(CenterSealCheckActivity.this).playSound(3);
                ToastUtil.showToast(CenterSealCheckActivity.this, "封签号重复");
                return false;
            }
        }
        for (String s : inputSealList
                ) {
            if (input.equals(s)) {
                MySound.getMySound(CenterSealCheckActivity.this).playSound(3);
                ToastUtil.showToast(CenterSealCheckActivity.this, "封签号重复");
                return false;
            }
        }
        // Null means no handover lookup has succeeded yet, so there is nothing to match the seal
        // against.
        if (sealList == null) {
            MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
            MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterSealCheckActivity.this, "请先扫描交接单");
            return false;
        }
        // This is a plain substring search over the stored JSON text. For example, a seal counts
        // as matched if its characters appear anywhere in any stored lookup reply.
        if (!sealList.contains(input)) {
            MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
            MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            MyDialog.showDialogDiyMessage("交接单号封签号，与扫描封签号不一致，请拍照留存封签证据，若随意扫描封签，将进行处罚", "确定", this,2);
        }
        return true;

    }

    /**
     * If the camera permission is granted, opens TakePictureActivity with request code 1 for up to
     * three photos in a new folder. Otherwise it only asks for the permission with request code 1;
     * this method does not open the camera in the same call.
     */
    public void checkPermission() {
        /**
         * 第 1 步: 检查是否有相应的权限
         */
        String[] permissions = {Manifest.permission.CAMERA};
        int planPermissionCheck = ActivityCompat.checkSelfPermission(CenterSealCheckActivity.this, Manifest.permission.CAMERA);

        // 拍照
        if (planPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            // The current time in milliseconds is given to Files.getPath. The result becomes
            // imageFilePath, which the camera fills and which preview and upload later list.
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(CenterSealCheckActivity.this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light",false);
            intent.putExtra("maxPhoto",3);
            startActivityForResult(intent, 1);
        }

        /**
         * 第 2 步: 请求权限
         */
        if (planPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            // 第一个参数是当前Acitivity的对象，第二个参数是需要申请的权限，第三个参数是请求码。
            ActivityCompat.requestPermissions(CenterSealCheckActivity.this,  // 上下文
                    permissions,  // 需要的权限
                    1); // 请求码
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, and both the camera and review screens are started with
        // 1. Only result code 3 reloads the strip from the folder. A missing or empty folder
        // clears the strip.
        super.onActivityResult(requestCode, resultCode, data);

        //重拍情况下刷新图片列表
        if (resultCode == 3) {
            File mFolder = new File(imageFilePath);
            String[] imags = mFolder.list();
            if (imags != null && imags.length > 0) {
                refreshRecyclerView(imags);
            } else {
                filePathLsit.clear();
                if (problemAdapter != null)
                    problemAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshRecyclerView(String[] imags) {
        // filePathLsit is refilled in place rather than replaced, because problemAdapter was built
        // on this list object.
        filePathLsit.clear();
        for (String s : imags) {
            // The folder path and the file name are joined directly here, with no separator added
            // in between.
            filePathLsit.add(imageFilePath + s);
        }
        //初始化RecyclerView
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Load animation type 1 is passed as is. Tapping a photo opens ReviewPhotoActivity at that
        // position with request code 1, so a result code of 3 from the review screen also reloads
        // the strip.
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(1);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CenterSealCheckActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            }
        });
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
        //设置Adapter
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
        // A tap on the strip itself always opens the review at the first photo. If the folder has
        // no files, the user is asked to take photos first.
        imageRecycler.setOnClickListener(v -> {//图片框单击事件

            File mFolder = new File(imageFilePath);
            String[] imags = mFolder.list();
            if (imags != null && imags.length > 0) {
                Intent intent = new Intent(CenterSealCheckActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            } else {
                ToastUtil.showToast(CenterSealCheckActivity.this, "请先拍摄照片");
                MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            }
        });
    }

    public void showDialog() {
        // Opens the manual seal entry. Seals typed here go through disposeSeal into inputSealList
        // and reach sealInfoList only after the password step in showEditDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(CenterSealCheckActivity.this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_centre_seal_check, null);
        EditText et_seal_scan = dialogView.findViewById(R.id.et_seal_scan);
        Button btn_seal_add = dialogView.findViewById(R.id.btn_seal_add);
        ListView lv_seal_scan_item = dialogView.findViewById(R.id.lv_seal_scan_item);
        TextView tv_seal_confirm = dialogView.findViewById(R.id.tv_seal_confirm);
        TextView tv_seal_cancel = dialogView.findViewById(R.id.tv_seal_cancel);
        //创建对话框
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        // 注意：该方法要在show方法后面调用，否则无效
        alert.setContentView(dialogView);
        Window dialogWindow = alert.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getAttributes();
        // lp and params are the same attributes object of the window. This assignment replaces its
        // other flags and takes effect through setAttributes below.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width; for example, a 720-pixel-wide screen gives 576
        // pixels.
        double width = getResources().getDisplayMetrics().widthPixels * 0.8;
        params.width = (int) width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        // This list of pending seals needs no count update, so its change callback is empty.
        EwbsORSealCheckAdapter dialogSealAdapter = new EwbsORSealCheckAdapter(inputSealList, this,(changed)-> {
        });
        lv_seal_scan_item.setItemsCanFocus(true);
        lv_seal_scan_item.setAdapter(dialogSealAdapter);
        //加入item监控事件
        btn_seal_add.setOnClickListener(v -> {
            // disposeSeal checks both sealInfoList and inputSealList, so a seal already pending
            // here is refused as a duplicate.
            if (disposeSeal(et_seal_scan.getText().toString().trim())) {
                inputSealList.add(et_seal_scan.getText().toString().trim());
                dialogSealAdapter.notifyDataSetChanged();
                et_seal_scan.setText("");
            }
        });
        //取消按钮
        tv_seal_cancel.setOnClickListener(v -> {
            // Cancel throws away every pending seal before closing.
            inputSealList.clear();
            alert.dismiss();
        });
        // 确定按钮
        tv_seal_confirm.setOnClickListener(v -> {
            // Confirm moves on to the password dialog only when at least one seal is pending. The
            // pending seals stay in inputSealList for that step.
            if (inputSealList.size() > 0) {
                alert.dismiss();
                showEditDialog();
            } else {
                ToastUtil.showToast(CenterSealCheckActivity.this, "请输入封签号");
            }

        });
    }

    public void showEditDialog() {
        // Second step of manual entry. The seals wait in inputSealList and move into sealInfoList
        // only when the typed code equals a fixed value. Cancel here also throws the pending seals
        // away.
        AlertDialog.Builder builder = new AlertDialog.Builder(CenterSealCheckActivity.this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_centre_seal_check_edit, null);
        final EditText etPwd = dialogView.findViewById(R.id.et_password);
        TextView tv_seal_confirm = dialogView.findViewById(R.id.tv_seal_confirm);
        TextView tv_seal_cancel = dialogView.findViewById(R.id.tv_seal_cancel);
        //创建对话框
        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        // 注意：该方法要在show方法后面调用，否则无效
        alert.setContentView(dialogView);
        Window dialogWindow = alert.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        double width = getResources().getDisplayMetrics().widthPixels * 0.8;
        params.width = (int) width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        //取消按钮
        tv_seal_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSealList.clear();
                alert.dismiss();
            }
        });
        // 确定按钮
        tv_seal_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A wrong code keeps the dialog open and the pending seals untouched, so the user
                // can try again.
                if ("739186".equals(etPwd.getText().toString().trim())) {
                    // The pending seals are added in one batch, then the dialog closes and the
                    // pending list is emptied.
                    sealInfoList.addAll(inputSealList);
                    sealAdapter.notifyDataSetChanged();
                    alert.dismiss();
                    inputSealList.clear();
                } else {
                    MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                    MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealCheckActivity.this, "请输入正确的密码");
                    return;
                }
            }
        });
    }

    /**
     * @Description:封签核对（拍照）
     */
    private void sealCheckUpload() {
        // Builds the three form fields param, data_digest and service_code, then posts them. The
        // upload button's checks must have run first: they set file to a non-empty photo folder
        // and make sure ewbsInfoList has entries.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonParam = new JSONObject();
            Date date = new Date();
            String dateTime = DateUtil.getDateTime(date);
            JSONArray ewbsList = new JSONArray();
            for (String s : ewbsInfoList
                    ) {
                ewbsList.put(s);
            }
            // This local array hides the sealList field inside this method. The field's lookup
            // text is not sent.
            JSONArray sealList = new JSONArray();
            for (String s : sealInfoList
                    ) {
                sealList.put(s);
            }
            if (isPhoto) {
                // In photo mode the array gets one empty string, so it is never empty even when no
                // seals were scanned.
                sealList.put("");
            }
            jsonParam.put("ewbsList", ewbsList);
            jsonParam.put("sealList", sealList);
            JSONArray imageList = new JSONArray();
            // Every file in the photo folder is sent by name together with its Base64 content,
            // read from imageFilePath plus the name.
            for (String fileName : file.list()) {
                JSONObject jsonImageObj = new JSONObject();
                jsonImageObj.put("fileName", fileName);
                jsonImageObj.put("fileString", Files.imageForBase64(imageFilePath + fileName));
                imageList.put(jsonImageObj);
            }
            if (cbIsNormal.isChecked()) {
                jsonParam.put("remark", cbIsNormal.getText().toString().trim());
            }
            jsonParam.put("images",imageList);
            // The arrival, created and upload times all share the same dateTime taken at the start
            // of this method.
            jsonParam.put("arriveTime", dateTime);//收货时间
            jsonParam.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonParam.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            jsonParam.put("uploadType", "1");
            jsonParam.put("createdBy", PrefTool.getString(this, "user_id", ""));
            jsonParam.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonParam.put("createdTime", dateTime);
            jsonParam.put("uploadTime", dateTime);
            // param keeps the full JSON including the images. The images are removed only
            // afterwards, so the digest is MD5 over the JSON without images plus Common.ztoKey,
            // Base64-encoded and trimmed.
            map.put("param", jsonParam.toString());
            jsonParam.remove("images");
            String sign = jsonParam.toString() + Common.ztoKey;
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "QUERY_SEAL_ARRAYIVE");//中心-封签核对（拍照）
        } catch (Exception e) {
            Log.e("CenterSealCheckActivity.sealCheckUpload" + e.toString());
            MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
            MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterSealCheckActivity.this, "QUERY_SEAL_ARRAYIVE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealCheckActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // On success the photo folder is deleted, the shared task list is replaced,
                    // the local lists are cleared and the screen is left.
                    if (obj.getBoolean("status")) {
                        //删除拍摄的图片文件夹
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                        // The shared list is rebuilt with models that hold only the handover
                        // numbers from this check. Any other fields of the earlier task models are
                        // dropped.
                        CopyOnWriteArrayList<CenterTaskModel> centerTaskModels = new CopyOnWriteArrayList<>();
                        for (String s:ewbsInfoList
                             ) {
                            CenterTaskModel centerTaskModel = new CenterTaskModel();
                            centerTaskModel.setEwbsListNo(s);
                            centerTaskModels.add(centerTaskModel);
                        }
                        BusinessArrayList.centerTaskModelList.clear();
                        BusinessArrayList.centerTaskModelList.addAll(centerTaskModels);
                        ewbsInfoList.clear();
                        sealInfoList.clear();
                        ToastUtil.showToast(CenterSealCheckActivity.this, "封签核对" + obj.getString("date"));
                        // Basic mode just closes. Otherwise RealtimeUnloadingActivity is opened
                        // before this screen finishes.
                        if (isBasic) {
                            finish();
                        } else {
                            Intent intent = new Intent(CenterSealCheckActivity.this, RealtimeUnloadingActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // On a failed status the lists and photos are kept, so the user can upload
                        // again.
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, "封签核对" + obj.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("CenterSealCheckActivity.sealCheckUpload" + e.toString());
                    MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                    MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealCheckActivity.this, "封签核对" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * @Description:查询封签-交接单单号
     */
    private void querySeal(final String ewbsListNo, boolean isScan) {
        // isScan is true for typed or scanned input: the pattern and duplicate checks run, and the
        // number is added only after a successful lookup. False is the preload path, where the
        // number is already in the list. The request is signed the same way as the upload.
        if (isScan) {
            if (!RegexTool.isEwbsListNo(ewbsListNo)) {
                MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealCheckActivity.this, "请输入或扫描正确的交接单号");
                return;
            }
            for (String s : ewbsInfoList
                    ) {
                if (ewbsListNo.equals(s)) {
                    MySound.getMySound(CenterSealCheckActivity.this).playSound(3);
                    ToastUtil.showToast(CenterSealCheckActivity.this, "交接单重复");
                    return;
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("createdby", PrefTool.getString(this, "user_id", ""));
            jsonParam.put("ewbsList", ewbsListNo);
            jsonParam.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonParam.put("scanType", 1);
            // The digest is taken over the same JSON text that is sent as param, with
            // Common.ztoKey added before hashing.
            String sign = jsonParam.toString() + Common.ztoKey;
            map.put("param", jsonParam.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "QUERY_SEAL_BYEBWS_LIST");//查询封签-交接单单号
        } catch (Exception e) {
            Log.e("CenterSealCheckActivity.querySeal" + e.toString());
            MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
            MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterSealCheckActivity.this, "QUERY_SEAL_BYEBWS_LIST参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealCheckActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("status")) {
                        JSONObject dateObj = obj.getJSONObject("date");
                        JSONArray query = dateObj.getJSONArray("querysealinfos");
                        // An empty seal list rejects the handover: it is not added and sealList is
                        // left unchanged.
                        if (query.length() == 0) {
                            //查询无封签号
                            ToastUtil.showToastAndSuond(CenterSealCheckActivity.this, ewbsListNo + "该交接单发车无封签号，请到大运系统填写正确封签号");
                            return;
                        }
                        JSONObject jsonObject = query.getJSONObject(0);
                        // Only the first record's nextsite is compared with the logged-in siteId.
                        // A mismatch rejects the handover as not bound for this site.
                        if (!jsonObject.getString("nextsite").equals(PrefTool.getString(CenterSealCheckActivity.this, "siteId", ""))) {
                            ToastUtil.showToastAndSuond(CenterSealCheckActivity.this, ewbsListNo + "该交接单的下一站和当前登录网点不一致，不能卸车");
                            return;
                        }
                        if (isScan) {
                            ewbsInfoList.add(ewbsListNo);
                        }
                        // The count and list are refreshed for the preload path as well, which
                        // shows the preloaded numbers once the first lookup returns.
                        tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
                        ewbsAdapter.notifyDataSetChanged();
                        // The whole date object is appended. For example, after two handovers
                        // sealList holds two JSON texts back to back, and disposeSeal searches
                        // both of them.
                        sealList = (sealList == null ? "" : sealList) + obj.getJSONObject("date").toString();
                        etReceipScan.setText("");
                    } else {
                        // A failed status shows the server's errMessage, and the handover is not
                        // added.
                        MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                        MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealCheckActivity.this, obj.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("CenterSealCheckActivity.querySeal" + e.toString());
                    MySound.getMySound(CenterSealCheckActivity.this).playSound(1);
                    MySound.getMySound(CenterSealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealCheckActivity.this, "封签号查询" + response + "异常" + e);
                }
            }
        });
    }
}
