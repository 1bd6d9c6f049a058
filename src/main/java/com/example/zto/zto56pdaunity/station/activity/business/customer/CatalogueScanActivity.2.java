package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerTaskInfoDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.SalesmanAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.bluetooth.ScalerSDK;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {

    RecyclerView rvBillInfo;
    TextView tvTitle;
    EditText tvSalesmanInfoName;
    EditText etArticleName;
    EditText etPackageType;
    EditText etInsuredAmount;
    EditText etWeight;
    EditText etVolume;
    TextView tvDeliveryType;
    EditText etFreightCharge;
    CheckBox cbPieceOpen;
    ClearEditText ctPiece;
    CheckBox cbIsNeedVol;
    CheckBox cbIsNeedWeight;
    Switch swForceScanFlag;
    CheckBox cbIsCountVolume;
    Switch swOcrScanFlag;
    CheckBox cbIsCountWeight;

    TextView ceCustomerName;

    ListView lvBlueInfo;

    TextView tvBlueHint;

    RecyclerView salesmanRecycler;
    CheckBox cbSelectAll;

    ArrayAdapter mAdapter;

    private boolean pieceOpen = false;
    private NewTookExceptionAdapter tookExceptionAdapter;
    private SalesmanAdapter salesmanAdapter;

    private View mFloatingView;
    private WindowManager mWindowManager;
    /**
     * Holds an index into billModels, not an adapter row position.
     */
    private int anomalyPosition;   //上传异常件标记
    private List<BillModel> billModels = new ArrayList<>();

    private List<EmployeeModel> employeeModelList;//业务员信息列表

    private Long employeeID;
    private Long productTypeID;
    private String customerId;

    private boolean isControlSwitch = false;
    private QueryTaskModel chooseTaskModel;
    private CatalogueUploadData taskInfoData;
    private Double maxLength;
    private Double maxWidth;
    private Double maxHigh;
    private Double maxWeight;
    private String startTimeString;
    private String endTimeString;

    public List<String> blueInfoList;
    private String blueAddress;
    private ScalerSDK scale;

    private long smsModelId;

    private void initPDD() {
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.pdd_floating_view, null);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 10;
        params.y = 100;
        // This type replaces the TYPE_PHONE given to the constructor, so the overlay needs the
        // system overlay permission before addView is called.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);

        ImageView image = (ImageView) mFloatingView.findViewById(R.id.iv_photo_scan_pdd);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swOcrScanFlag.isChecked()){
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this,"请先关闭ocr");
                }else {
                    tackPhoto();
                }
            }
        });
        // 拖动悬浮按钮
        image.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float startTouchX;
            private float startTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = params.x;
                        startY = params.y;
                        startTouchX = event.getRawX();
                        startTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the offset from the touch-down point added to the
                        // window position saved at touch-down, so the button moves by exactly the
                        // finger's travel.
                        int newX = startX + (int) (event.getRawX() - startTouchX);
                        int newY = startY + (int) (event.getRawY() - startTouchY);
                        params.x = newX;
                        params.y = newY;
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // after a tap.
                return false;
            }
        });

    }

    private void getChoose() {
        if (getIntent().getBooleanExtra("isResult", false)) {
            String taskName = getIntent().getStringExtra("taskName");
            // Uses the first task whose name matches the extra.
            for (QueryTaskModel queryTaskModel : BusinessArrayList.taskInfoList) {
                if (queryTaskModel.getTaskName().equals(taskName)) {
                    chooseTaskModel = queryTaskModel;
                    break;
                }
            }
        } else {
            // Without an index extra, the first task in the list is used.
            int chooseIndex = getIntent().getIntExtra("chooseIndex", 0);
            chooseTaskModel = BusinessArrayList.taskInfoList.get(chooseIndex);
        }

        //删除该任务的所有的运单信息
        PDACustomerBillTaskInfoDB.deleteInfoByTaskID();

        initUI();
        initSpinner(); //加载下拉框组件，产品名称
        initAdapter();
        volumeMultiplication();//体积乘数
        initScaler();//初始化电子秤

        initVthCheck();

    }

    //查询三超限制参数
    private void initVthCheck() {

        Map<String, String> insertMap = new HashMap<>();
        JSONObject paramsObject = new JSONObject();
        try {
            insertMap.put("uname", "YOUR_USERNAME");
            insertMap.put("params", paramsObject.toString());
            insertMap.put("upasswd", "YOUR_PASSWORD");
            insertMap.put("serviceCode", "202211251405");

        } catch (Exception e) {
            e.printStackTrace();
            //声音
            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

            String ss = "揽件转运单三超" + e;

            ToastUtil.showToast(this, ss);
        }

        // The request is sent even when building the parameters failed.
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, insertMap, new OkhttpUtil.OkCallback() {


            @Override
            public void onFailure(Exception e) {
                //声音
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        org.json.JSONObject date = jsonObject.getJSONObject("date");
                        org.json.JSONArray array = date.getJSONArray("superpieces");
                        // Only the first entry of superpieces is used; until a successful response
                        // arrives, the limits and times stay null.
                        org.json.JSONObject object = array.getJSONObject(0);
                        maxLength = object.getDouble("length");
                        maxWidth = object.getDouble("width");
                        maxHigh = object.getDouble("high");
                        maxWeight = object.getDouble("maxWeight");
                        startTimeString = object.getString("startTimeString");
                        endTimeString = object.getString("endTimeString");

                    } else {
                        //声音
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                        // On a false status the limits keep their previous values.
                        ToastUtil.showToast(CatalogueScanActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    //声音
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                    String ss = "揽件转运单三超解析异常" + e;

                    ToastUtil.showToast(CatalogueScanActivity.this, ss);
                }

            }
        });
    }

    public void initUI() {
        this.tvTitle.setText(chooseTaskModel.getTaskName());

        productTypeID = chooseTaskModel.getServiceTypeId();//产品名称ID

        //回显
        taskInfoData = PDACustomerTaskInfoDB.selectInfoByTaskID(chooseTaskModel.getTaskId() + "");
        // Saved data for this task is restored only when a record exists.
        if (taskInfoData!=null){
            updateScamInfo();
        }
        tvTitle.setTextSize(16);
        // Checking the box clears and locks the volume field and forces volume counting off;
        // unchecking unlocks both but does not restore the cleared text.
        cbIsNeedVol.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etVolume.setEnabled(false);
                etVolume.setText("");
                etVolume.setHint("");
                cbIsCountVolume.setChecked(false);
                cbIsCountVolume.setEnabled(false);
            } else {
                etVolume.setEnabled(true);
                etVolume.setHint("请输入体积");
                cbIsCountVolume.setEnabled(true);
            }
        });
        // Same rule as volume: checking clears and locks the weight field and turns weight
        // counting off.
        cbIsNeedWeight.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etWeight.setEnabled(false);
                etWeight.setText("");
                etWeight.setHint("");
                cbIsCountWeight.setChecked(false);
                cbIsCountWeight.setEnabled(false);
            } else {
                etWeight.setEnabled(true);
                etWeight.setHint("请输入重量");
                cbIsCountWeight.setEnabled(true);
            }
        });
    }

    public void initScaler() {
        // Any running scale scan is stopped before the device list is rebound.
        if (scale != null) {
            scale.Scan(false);
        }
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, blueInfoList);
        lvBlueInfo.setAdapter(mAdapter);
        lvBlueInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The chosen address is kept, and the list and its hint are hidden once a scale is
                // picked.
                blueAddress = blueInfoList.get(i);
                ToastUtil.showToast(CatalogueScanActivity.this, "已选中蓝牙秤");
                lvBlueInfo.setVisibility(View.GONE);
                tvBlueHint.setVisibility(View.GONE);
            }
        });

    }

    private void updateScamInfo() {
        tvSalesmanInfoName.setText(taskInfoData.getEmployeeName());

        employeeID = taskInfoData.getEmployeeId();

        etArticleName.setText(taskInfoData.getGoodsName());
        etPackageType.setText(taskInfoData.getPackageType());
        etInsuredAmount.setText(taskInfoData.getInsuredAmount());
        // A stored zero is shown as an empty field, so the hint appears instead of "0.0".
        etWeight.setText(taskInfoData.getWeight().toString().equals("0.0") ? "" : taskInfoData.getWeight() + "");
        etVolume.setText(taskInfoData.getVol().toString().equals("0.0") ? "" : taskInfoData.getVol() + "");
        tvDeliveryType.setText(taskInfoData.getDeliveryMode());
        etFreightCharge.setText(taskInfoData.getFreightCharge());
        // Only "1" turns on piece pricing; any other value, including null, turns it off and locks
        // the price field.
        if ("1".equals(taskInfoData.getPriceOpen())) {
            cbPieceOpen.setChecked(true);
            ctPiece.setEnabled(true);
            pieceOpen = true;
        } else {
            cbPieceOpen.setChecked(false);
            ctPiece.setEnabled(false);
            pieceOpen = false;
        }
        ctPiece.setText(taskInfoData.getPrice());

        ceCustomerName.setText(taskInfoData.getCustomerName());
        // An empty customer id skips the goods lookup; any other value must parse as a long.
        if (!taskInfoData.getCustomerId().equals("")) {
            customerId = taskInfoData.getCustomerId();
            postCustomerGoodInfo(Long.valueOf(taskInfoData.getCustomerId()));
        }

        // The SMS type id must be numeric text, or Long.valueOf throws.
        smsModelId = Long.valueOf(taskInfoData.getSmsTypeId());
    }

    public void initAdapter() {
        // addAll appends to billModels, so entries already in the list are kept.
        billModels.addAll(PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo("" + chooseTaskModel.getTaskId(), "1"));
        tookExceptionAdapter = new NewTookExceptionAdapter(R.layout.bill_list_item_new_catalogue, billModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBillInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillInfo.setAdapter(tookExceptionAdapter);

        tookExceptionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row position counts from the end of billModels: with 5 bills, row 0 is index 4
            // and row 4 is index 0.
            anomalyPosition = billModels.size() - position - 1;
            MyDialog.showDialogDiyTwoMessagePdd("确定要上传此异常件吗", "确定", "取消", CatalogueScanActivity.this, 3);
        });
        swForceScanFlag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!isControlSwitch) {
                    MyDialog.showDialogDiyTwoMessagePdd("是否进入强扫模式?强扫模式会将其他任务的运单删除,并加入到本次扫描任务中", "确定", "取消", CatalogueScanActivity.this, 1);
                }
            } else {
                if (!isControlSwitch) {
                    MyDialog.showDialogDiyTwoMessagePdd("是否退出强扫模式?", "确定", "取消", CatalogueScanActivity.this, 4);
                }
            }
            // When the flag is true, this change opens no dialog; clearing it here means only that
            // one change is skipped.
            isControlSwitch = false;
        });
        tookExceptionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long press also sets anomalyPosition, then loads that bill's saved data into
                // the form.
                taskInfoData = PDACustomerBillTaskInfoDB.selectInfoByTaskID(chooseTaskModel.getTaskId() + "", billModels.get(anomalyPosition = billModels.size() - position - 1).getBill());
                updateScamInfo();
                return false;
            }
        });
        tookExceptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing any item always unchecks select-all; selecting one checks it only when
                // every bill is now selected.
                boolean s = billModels.get(billModels.size() - position - 1).getIsSelect();
                if (s) {
                    billModels.get(billModels.size() - position - 1).setIsSelect(false);
                    cbSelectAll.setChecked(false);
                    tookExceptionAdapter.notifyDataSetChanged();
                } else {
                    billModels.get(billModels.size() - position - 1).setIsSelect(true);
                    tookExceptionAdapter.notifyDataSetChanged();
                    int nums = 0;
                    for (BillModel billModel : billModels) {
                        if (billModel.getIsSelect()) {
                            nums++;
                        }
                    }
                    if (nums == billModels.size()) {
                        cbSelectAll.setChecked(true);
                    }
                }
            }
        });

        //添加业务员信息
        salesmanAdapter = new SalesmanAdapter(R.layout.list_item_arrive, employeeModelList);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        salesmanRecycler.setLayoutManager(manager1);
        salesmanRecycler.setAdapter(salesmanAdapter);

    }


}
