/*
 * Lets a station scanner record parcels by bill number, each with a weight and a volume. It stores
 * them in a local table through NewCataLogueDB, shows them grouped by main bill in an expandable
 * list, and posts the groups to a server in one signed form request. Each scan, edit, delete and
 * upload response writes to the database first and then reloads mGroupList from it, so the list on
 * screen is always rebuilt from the table. A scan opens initDialog, a tap on a child row opens
 * updateDialog, the clear button goes through a confirmation dialog to dialogOnclick, and the
 * upload button runs postUpload. After each reload the two counters show the number of groups and
 * the total number of child rows, and the weight and volume of the last accepted scan are kept in
 * memory as defaults for the next one.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.NewCataLogueDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.station.adapter.NewCatalogueScanAdapter;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanMainModel;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the onScan and dialogOnclick hooks of BaseActivity, and each override calls the base
 * version before doing its own work.
 */
public class NewCatalogueScanActivity extends BaseActivity {

    /**
     * 新揽件
     */
    @BindView(R.id.tv_title)
    TextView                         tvTitle;                 //标题
    /**
     * initTitle labels this button as the clear button; its click goes to onClick, which asks for
     * confirmation before anything is deleted.
     */
    @BindView(R.id.right_title_button)
    TextView                         rightTitleButton;
    /**
     * Shows one group per main bill with its scanned bills as children, fed from mGroupList
     * through demoAdapter.
     */
    @BindView(R.id.elv_new_catalogue_info)
    ExpandableListView               elvNewCatalogueInfo;
    /**
     * Set after each reload to the number of groups in mGroupList.
     */
    @BindView(R.id.tv_bill_num)
    TextView                         tvBillNum;
    /**
     * Set after each reload to the sum of child rows across all groups, so groups with 3 and 2
     * scanned bills show 5.
     */
    @BindView(R.id.tv_bill_num_count)
    TextView                         tvBillNumCount;
    /**
     * Holds the groups the adapter was built with; every reload clears and refills this same list
     * object instead of assigning a new one, and notifyDataSetChanged follows each refill.
     */
    List<NewCatalogueScanMainModel>  mGroupList = new ArrayList<>();
    /**
     * Created once in initTitle, and onResume and every reload call notifyDataSetChanged on it, so
     * it must exist before onResume runs; the onCreate-then-onResume order of the lifecycle
     * ensures that.
     */
    private NewCatalogueScanAdapter  demoAdapter;
    /**
     * Weight text of the last bill accepted by initDialog; it stays empty until the first insert
     * and is used only to pre-fill the next new-bill dialog, never the edit dialog.
     */
    private String                   nextWeight = "";
    /**
     * Volume counterpart of nextWeight, set from the same accepted bill.
     */
    private String                   nextVolume = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_catalogue_scan);
        ButterKnife.bind(this);
        initTitle();
        // These two database calls run after initTitle has already filled mGroupList, so their
        // effect reaches the screen only through the reload in onResume, which Android runs after
        // onCreate.
        NewCataLogueDB.deleteClearData(DateUtil.getMoutianMD(-14));
        NewCataLogueDB.updateAllIsNoSelect(0);
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // Codes of 12 characters or fewer after trimming are refused; the 13 or more that pass
        // leave at least five characters of prefix before the last eight, which the dialogs split
        // off.
        if (code.trim().length() > 12) {
            initDialog(code.trim());
        } else {
            ToastUtil.showToast(this, "请输入正确单号");
        }
    }

    /**
     * Sets the title texts, loads the groups and their children from the table, and wires the
     * adapter and list listeners; the two counters are left for onResume to fill.
     */
    private void initTitle() {
        tvTitle.setText("新揽件");
        rightTitleButton.setText("清空");

        mGroupList.addAll(NewCataLogueDB.selectAll(0));


        //导入数据
        for (NewCatalogueScanMainModel mainModel : mGroupList) {
            // Each group gets its child rows and its totals from selectVolume and selectWeight,
            // all keyed by the group's main bill and the same first argument 0 as the group query.
            List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
            mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
            mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
            mainModel.setList(childList);
        }

        //绑定数据
        demoAdapter = new NewCatalogueScanAdapter(mGroupList, this);
        //数据设置完毕之后，最后设置
        demoAdapter.setOnClickMyTextView(new NewCatalogueScanAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int position, int position1) {
                // position indexes the group and position1 the child within that group's list; the
                // child's stored bill, weight and volume open the edit dialog pre-filled.
                updateDialog(mGroupList.get(position).getList().get(position1).getBill(), mGroupList.get(position).getList().get(position1).getWeight(), mGroupList.get(position).getList().get(position1).getVolume());
            }
        });
        elvNewCatalogueInfo.setAdapter(demoAdapter);

        elvNewCatalogueInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves group clicks to the list's default handling, so tapping a
                // header still expands or collapses it.
                return false;
            }
        });
        //给ExpandableListView添加事件
        elvNewCatalogueInfo.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning false leaves the child click unconsumed; editing starts from the
                // adapter's text-view callback instead.
                return false;

            }
        });


    }

    /**
     * 长宽高(厘米)变化时计算体积(立方米)
     *
     * @param view
     * @param etVolume
     */
    private void addVolumeWatchers(View view, EditText etVolume) {
        // Looks up the three dimension fields of the dialog; each gets the same watcher body, so a
        // change in any one of them recomputes the volume from all three.
        EditText etVolumeLength = (EditText) view.findViewById(R.id.et_volume_height);
        EditText etVolumeHeight = (EditText) view.findViewById(R.id.et_volume_length);
        EditText etVolumeWidth = (EditText) view.findViewById(R.id.et_volume_width);
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        etVolumeWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each dimension is read in centimetres and scaled by 0.01 to metres, with an
                    // empty field counting as 0; for 50, 40 and 30 cm the factors are 0.5, 0.4 and
                    // 0.3, and their product rounded to 4 places is 0.06.
                    double length = etVolumeLength.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeLength.getText().toString().trim()) * 0.01;
                    double height = etVolumeHeight.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeHeight.getText().toString().trim()) * 0.01;
                    double width = !etVolumeWidth.getText().toString().trim().equals("") ? Double.valueOf(etVolumeWidth.getText().toString().trim()) * 0.01 : 0.0;
                    // Until all three fields hold a value one factor is 0, so the volume field
                    // shows 0.0, and a confirm at that point fails the zero check in the dialogs.
                    double volume = DoubleUtil.round(DoubleUtil.mul(DoubleUtil.mul(length, height), width), 4);
                    // Writing here overwrites any volume typed or pre-filled, but only when a
                    // dimension changes; the volume field itself has no watcher, so pre-filling it
                    // does not trigger this.
                    etVolume.setText("" + volume);
                } catch (Exception e) {
                    // Text that is not a number, such as a lone ".", makes Double.valueOf throw;
                    // the exception text is shown and the volume field keeps its previous value.
                    ToastUtil.showToast(NewCatalogueScanActivity.this, e.toString());
                }
            }
        });
        // Same body as the width watcher, so the result does not depend on which of the three
        // fields was edited last.
        etVolumeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double length = etVolumeLength.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeLength.getText().toString().trim()) * 0.01;
                    double height = etVolumeHeight.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeHeight.getText().toString().trim()) * 0.01;
                    double width = !etVolumeWidth.getText().toString().trim().equals("") ? Double.valueOf(etVolumeWidth.getText().toString().trim()) * 0.01 : 0.0;
                    double volume = DoubleUtil.round(DoubleUtil.mul(DoubleUtil.mul(length, height), width), 4);
                    etVolume.setText("" + volume);
                } catch (Exception e) {
                    ToastUtil.showToast(NewCatalogueScanActivity.this, e.toString());
                }
            }
        });
        // Same body again for the third dimension field.
        etVolumeHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double length = etVolumeLength.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeLength.getText().toString().trim()) * 0.01;
                    double height = etVolumeHeight.getText().toString().trim().equals("") ? 0.0 : Double.valueOf(etVolumeHeight.getText().toString().trim()) * 0.01;
                    double width = !etVolumeWidth.getText().toString().trim().equals("") ? Double.valueOf(etVolumeWidth.getText().toString().trim()) * 0.01 : 0.0;
                    double volume = DoubleUtil.round(DoubleUtil.mul(DoubleUtil.mul(length, height), width), 4);
                    etVolume.setText("" + volume);
                } catch (Exception e) {
                    ToastUtil.showToast(NewCatalogueScanActivity.this, e.toString());
                }
            }
        });
    }

    /**
     * 修改
     *
     * @param bill
     * @param oldWeight
     * @param volume
     */
    private void updateDialog(String bill, String oldWeight, String volume) {
        // Builds the edit dialog for an existing bill from the same layout as the new-bill dialog;
        // the stored weight and volume are put in the fields only when they are non-empty.
        final View view = View.inflate(this, R.layout.dialog_new_catalogue, null);
        TextView tv_title_bill = (TextView) view.findViewById(R.id.tv_title_bill);
        EditText et_volume = (EditText) view.findViewById(R.id.et_new_catalogue_volume);
        EditText et_weight = (EditText) view.findViewById(R.id.et_new_catalogue_weight);

        // The watchers go on before the fields are pre-filled, and only the dimension fields are
        // watched, so the stored volume set below stays until a dimension is typed.
        addVolumeWatchers(view, et_volume);

        tv_title_bill.setText("单号:" + bill);

        if (!oldWeight.equals("")) {
            et_weight.setText(oldWeight);
        }
        if (!volume.equals("")) {
            et_volume.setText(volume);
        }

        Button btn_forklift_confirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btn_forklift_cancel = (Button) view.findViewById(R.id.btn_forklift_cancel);

        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        // The dialog width is 80% of the screen width in pixels, truncated to int, so a 720 px
        // screen gives 576 px; the height wraps its content.
        CargoTimeDialog cargoTimeDialog = new CargoTimeDialog(this, (int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.DialogTheme, 1);
        // With cancel disabled, only the dialog's own buttons close it.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btn_forklift_cancel.setOnClickListener(view1 -> {
            cargoTimeDialog.dismiss();
        });

        btn_forklift_confirm.setOnClickListener(view12 -> {
            // Checks run in order: volume present, weight present, both numeric, both non-zero.
            // The first check that fails shows a message, plays the error sound and vibration, and
            // returns with the dialog still open.
            if ("".equals(et_volume.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入体积");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }
            if ("".equals(et_weight.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入重量");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }

            Double volumeDou;
            Double weightDou;
            try {
                volumeDou = Double.valueOf(String.valueOf(et_volume.getText()));
                // A value such as "1,5" passes the empty check but throws here, and the dialog
                // stays open for correction.
                weightDou = Double.valueOf(String.valueOf(et_weight.getText()));
            } catch (Exception e) {
                ToastUtil.showToast(getApplicationContext(), "重量体积转换异常，请重新输入");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }

            // The text is parsed a second time for the zero test; "0" and "0.000" both compare
            // equal to 0 and are refused.
            if (Double.valueOf(String.valueOf(et_volume.getText())) == 0 || Double.valueOf(String.valueOf(et_weight.getText())) == 0) {
                ToastUtil.showToast(getApplicationContext(), "重量体积不能为0，请重新输入");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }

            // The whole row is rebuilt from the bill, so isMain and price are derived with the
            // same slicing as initDialog before updateBill stores it, and the upload status is set
            // to "0".
            NewCatalogueScanModel itemModel = new NewCatalogueScanModel();
            itemModel.setBill(bill);
            itemModel.setWeight(String.valueOf(weightDou));
            itemModel.setVolume(String.valueOf(volumeDou));
            int isMain = bill.length() - 8;
            itemModel.setIsMain(bill.substring(0, isMain));
            itemModel.setPrice(String.format("%04d", Integer.parseInt(bill.substring(bill.length() - 8, bill.length() - 4))));
            itemModel.setUploadStatus("0");

            // The table is written first and the list reloaded from it, so the group totals shown
            // come from the database rather than from the edited model.
            NewCataLogueDB.updateBill(itemModel);
            mGroupList.clear();
            mGroupList.addAll(NewCataLogueDB.selectAll(0));
            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                mainModel.setList(childList);
            }
            demoAdapter.notifyDataSetChanged();
            // The 票 counter is the number of groups and the 件 counter the sum of all child lists;
            // two groups with 3 and 2 children show 2 and 5.
            tvBillNum.setText("票：" + mGroupList.size());
            int aCount = 0;
            for (NewCatalogueScanMainModel model : mGroupList) {
                aCount += model.getList().size();
            }
            tvBillNumCount.setText("件：" + aCount);
            // The dialog closes only after the save and reload, and an edit leaves nextWeight and
            // nextVolume unchanged.
            cargoTimeDialog.dismiss();
        });
    }

    /**
     * 新增--弹窗
     *
     * @param bill
     */
    private void initDialog(String bill) {
        // The bill is checked against the table before any dialog opens; a non-empty result from
        // selectHewbNo means it is already stored, and the scan is refused.
        String hewbNo = NewCataLogueDB.selectHewbNo(bill);
        if (!hewbNo.equals("")) {
            ToastUtil.showToast(getApplicationContext(), "重复扫描");
            MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
            MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
            return;
        }
        final View view = View.inflate(this, R.layout.dialog_new_catalogue, null);

        TextView tv_title_bill = (TextView) view.findViewById(R.id.tv_title_bill);
        EditText et_volume = (EditText) view.findViewById(R.id.et_new_catalogue_volume);
        EditText et_weight = (EditText) view.findViewById(R.id.et_new_catalogue_weight);

        addVolumeWatchers(view, et_volume);

        tv_title_bill.setText("单号:" + bill);

        // Defaults come from the last accepted bill, so a run of parcels with the same weight and
        // volume needs only a confirm per scan; on the first scan both fields start empty.
        if (!nextWeight.equals("")) {
            et_weight.setText(nextWeight);
        }
        if (!nextVolume.equals("")) {
            et_volume.setText(nextVolume);
        }

        Button btn_forklift_confirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btn_forklift_cancel = (Button) view.findViewById(R.id.btn_forklift_cancel);

        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        // Same 80%-width, non-cancelable dialog as the edit dialog.
        CargoTimeDialog cargoTimeDialog = new CargoTimeDialog(this, (int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btn_forklift_cancel.setOnClickListener(view1 -> {
            cargoTimeDialog.dismiss();
        });

        btn_forklift_confirm.setOnClickListener(view12 -> {
            if ("".equals(et_volume.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入体积");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }
            if ("".equals(et_weight.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入重量");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }
            Double volumeDou;
            Double weightDou;
            try {
                volumeDou = Double.valueOf(String.valueOf(et_volume.getText()));
                weightDou = Double.valueOf(String.valueOf(et_weight.getText()));
            } catch (Exception e) {
                ToastUtil.showToast(getApplicationContext(), "重量体积转换异常，请重新输入");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }

            if (Double.valueOf(String.valueOf(et_volume.getText())) == 0 || Double.valueOf(String.valueOf(et_weight.getText())) == 0) {
                ToastUtil.showToast(getApplicationContext(), "重量体积不能为0，请重新输入");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }

            NewCatalogueScanModel nowItemModel = new NewCatalogueScanModel();
            nowItemModel.setBill(bill);
            nowItemModel.setWeight(String.valueOf(weightDou));
            nowItemModel.setVolume(String.valueOf(volumeDou));
            // isMain is the bill without its last 8 characters, and price is the 4 characters
            // before the last 4, parsed and padded to 4 digits. For the 19-character bill
            // 1000000000000020001 the prefix is 10000000000, and the slice 0002 parses to 2 and is
            // formatted back to 0002.
            int isMain = bill.length() - 8;
            nowItemModel.setIsMain(bill.substring(0, isMain));
            try {
                // A non-digit in the price slice makes parseInt throw; the scan is then refused
                // after the numeric checks have passed, and nothing is stored.
                nowItemModel.setPrice(String.format("%04d", Integer.parseInt(bill.substring(bill.length() - 8, bill.length() - 4))));
            } catch (NumberFormatException e) {
                ToastUtil.showToast(getApplicationContext(), "请输入正确单号");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            }
            nowItemModel.setUploadStatus("0");

            // The table is queried again at confirm time, so a bill stored after this dialog
            // opened is still refused instead of being inserted a second time.
            String nowHewbNo = NewCataLogueDB.selectHewbNo(bill);
            if (!nowHewbNo.equals("")) {
                ToastUtil.showToast(getApplicationContext(), "重复扫描");
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                return;
            } else {
                NewCataLogueDB.insertData(nowItemModel);
            }
            // The defaults are saved only after a successful insert and take the text
            // String.valueOf gives the parsed doubles, so an entry of 5 is offered next time as
            // 5.0.
            nextWeight = nowItemModel.getWeight();
            nextVolume = nowItemModel.getVolume();
            mGroupList.clear();
            mGroupList.addAll(NewCataLogueDB.selectAll(0));
            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                mainModel.setList(childList);
            }
            demoAdapter.notifyDataSetChanged();
            tvBillNum.setText("票：" + mGroupList.size());
            int aCount = 0;
            for (NewCatalogueScanMainModel model : mGroupList) {
                aCount += model.getList().size();
            }
            tvBillNumCount.setText("件：" + aCount);
            cargoTimeDialog.dismiss();
        });
    }

    @OnClick({R.id.btn_commodity_type_add, R.id.left_title_button, R.id.right_title_button})
    public void onClick(View view) {
        // The upload button runs postUpload, the left title button closes the screen, and the
        // clear button reloads and then asks for confirmation.
        switch (view.getId()) {
            case R.id.btn_commodity_type_add:
                postUpload();
                break;
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // The reload comes before the selection count, so the flags read below come from
                // freshly loaded models and the counters match what the confirmation will act on.
                mGroupList.clear();
                mGroupList.addAll(NewCataLogueDB.selectAll(0));
                for (NewCatalogueScanMainModel mainModel : mGroupList) {
                    List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                    mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                    mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                    mainModel.setList(childList);
                }

                demoAdapter.notifyDataSetChanged();
                tvBillNum.setText("票：" + mGroupList.size());
                int aCount = 0;
                for (NewCatalogueScanMainModel model : mGroupList) {
                    aCount += model.getList().size();
                }
                tvBillNumCount.setText("件：" + aCount);
                int i = 0;
                for (NewCatalogueScanMainModel model : mGroupList) {
                    if (model.getIsSelect()) {
                        i++;
                    }
                }
                // With no group selected the dialog offers to clear everything and passes code 1;
                // with one or more selected it passes code 2, and dialogOnclick tests that same
                // code.
                if (i == 0) {
                    MyDialog.showDialogDiyTwoMessage("确定清空全部数据吗？", "确定", "取消", this, 1);
                } else {
                    MyDialog.showDialogDiyTwoMessage("确定清空选中数据吗？", "确定", "取消", this, 2);
                }
                break;
        }
    }

    @Override
    public void dialogOnclick(int i) {
        // Any code other than 1 or 2 reaches only the base handler.
        super.dialogOnclick(i);
        // Code 2 deletes, by main bill, each group whose getIsSelect is true, reading the flags
        // from mGroupList before the list is reloaded.
        if (i == 2) {
            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                if (mainModel.getIsSelect()) {
                    NewCataLogueDB.deleteData(0, mainModel.getMainBill());
                }
            }

            mGroupList.clear();
            mGroupList.addAll(NewCataLogueDB.selectAll(0));
            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                mainModel.setList(childList);
            }
            demoAdapter.notifyDataSetChanged();
            tvBillNum.setText("票：" + mGroupList.size());
            int aCount = 0;
            for (NewCatalogueScanMainModel model : mGroupList) {
                aCount += model.getList().size();
            }
            tvBillNumCount.setText("件：" + aCount);
        }
        if (i == 1) {
            // Code 1 calls delete with no bill filter, then reloads, so the list and counters show
            // whatever selectAll(0) still returns.
            NewCataLogueDB.delete();
            mGroupList.clear();
            mGroupList.addAll(NewCataLogueDB.selectAll(0));
            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                mainModel.setList(childList);
            }
            demoAdapter.notifyDataSetChanged();
            tvBillNum.setText("票：" + mGroupList.size());
            int aCount = 0;
            for (NewCatalogueScanMainModel model : mGroupList) {
                aCount += model.getList().size();
            }
            tvBillNumCount.setText("件：" + aCount);
        }
    }

    /**
     * 上传揽件数据
     */
    private void postUpload() {

        // The list is reloaded before the request is built, so the upload covers exactly what
        // selectAll(0) returns at this moment and the counters agree with it.
        mGroupList.clear();

        mGroupList.addAll(NewCataLogueDB.selectAll(0));
        //导入数据
        for (NewCatalogueScanMainModel mainModel : mGroupList) {
            List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
            mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
            mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
            mainModel.setList(childList);
        }

        demoAdapter.notifyDataSetChanged();
        tvBillNum.setText("票：" + mGroupList.size());
        int aCount = 0;
        for (NewCatalogueScanMainModel model : mGroupList) {
            aCount += model.getList().size();
        }
        tvBillNumCount.setText("件：" + aCount);

        // With no groups nothing is sent; the error sound, vibration and message are given
        // instead.
        if (mGroupList.isEmpty()) {
            MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
            MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "数据为空不能上传");
            return;
        }

        //入参数签名
        Map<String, String> params = new HashMap<>();
        // Filled alongside the JSON array, one main bill per element and in the same order;
        // onResponse walks this list, not mGroupList, when marking rows.
        List<String> uploadBills = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (NewCatalogueScanMainModel mainModel : mGroupList) {

                JSONObject jsonObject = new JSONObject();
                // Each element carries group totals queried again from the table rather than the
                // values cached on the model, with selectPrice sent under the key piece and the
                // main bill under ewbNo.
                jsonObject.put("vol", NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                jsonObject.put("weight", NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                jsonObject.put("piece", NewCataLogueDB.selectPrice(0, mainModel.getMainBill()));
                jsonObject.put("ewbNo", mainModel.getMainBill());
                jsonArray.put(jsonObject);
                uploadBills.add(mainModel.getMainBill());
            }
            //签名
            String data = jsonArray.toString();
            data += "YOUR_DATA_DIGEST_SECRET";
            params.put("data", jsonArray.toString());
            // The digest is computed over the JSON with a fixed suffix appended, but the "data"
            // field carries the JSON without it. The steps are: MD5 of those bytes, then Base64,
            // then trim, then drop every "/" (the form post URL-encodes it). Changing any step
            // changes the digest.
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim().replace("/", ""));
        } catch (Exception e) {
            // Any failure while building the JSON or the digest stops here, before a request is
            // made.
            Log.e("NewCatalogueScanActivity.postUpload" + e.toString());
            MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
            MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "参数异常,请联系管理员");
            return;
        }

        // Sent as a form post whose params hold only the data and data_digest entries; the
        // callback runs later, after this method has returned.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.getNewCataLogueBaseUrl(), params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a transport failure no row is marked and the list is not reloaded, so the
                // same groups stay in place to be uploaded again.
                MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(NewCatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the bills sent in this request are marked, and the reason list is read
                    // before any of them is.
                    JSONArray reasonArray = jsonObject.optBoolean("result") ? null : jsonObject.getJSONArray("reason");
                    // updateMainBill with 0 is applied to every sent bill whatever the result; on
                    // failure the bills named in reason are then updated again with 1 and their
                    // message, so each failed bill ends with the later update.
                    for (String mainBill : uploadBills) {
                        //将所有上传的变成成功上传
                        NewCataLogueDB.updateMainBill(0, mainBill);
                    }
                    // optBoolean returns false when result is missing or not a boolean, so such a
                    // response takes the failure branch and needs a reason array.
                    if (jsonObject.optBoolean("result")) {
                        ToastUtil.showToast(NewCatalogueScanActivity.this, "上传成功");
                    } else {
                        // getJSONArray throws JSONException when "reason" is missing. That
                        // exception lands in the catch below, before any bill has been marked.
                        JSONArray jsonArray = reasonArray;
                        // Reason entries are matched by ewbNo against mGroupList as it stands when
                        // the response arrives; an entry with no matching group changes nothing,
                        // and an entry missing ewbNo or errMessage throws into the catch after
                        // earlier entries have been applied.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String ewbNo = object.getString("ewbNo");
                            String errMessage = object.getString("errMessage");
                            for (NewCatalogueScanMainModel mainModel : mGroupList) {
                                if (ewbNo.equals(mainModel.getMainBill())) {
                                    NewCataLogueDB.updateMainBillAndTypeString(1, errMessage, mainModel.getMainBill());
                                }
                            }
                        }

                        ToastUtil.showToast(NewCatalogueScanActivity.this, "上传失败");
                        MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                    }

                } catch (JSONException e) {
                    Log.e("NewCatalogueScanActivity.postUpload" + e.toString());
                    ToastUtil.showToast(NewCatalogueScanActivity.this, "上传请求返回解析异常");
                    MySound.getMySound(NewCatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(NewCatalogueScanActivity.this).Vibrate(500);
                } finally {
                    // The finally block reloads and recounts after success, failure and parse
                    // errors alike, so the screen shows the marks written above.
                    mGroupList.clear();
                    mGroupList.addAll(NewCataLogueDB.selectAll(0));
                    for (NewCatalogueScanMainModel mainModel : mGroupList) {
                        List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
                        mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
                        mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
                        mainModel.setList(childList);
                    }
                    demoAdapter.notifyDataSetChanged();
                    tvBillNum.setText("票：" + mGroupList.size());
                    int aCount = 0;
                    for (NewCatalogueScanMainModel model : mGroupList) {
                        aCount += model.getList().size();
                    }
                    tvBillNumCount.setText("件：" + aCount);
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also fills the two counters, which initTitle leaves unset, and picks up
        // the database calls made in onCreate after initTitle had loaded the list.
        mGroupList.clear();
        mGroupList.addAll(NewCataLogueDB.selectAll(0));
        for (NewCatalogueScanMainModel mainModel : mGroupList) {
            List<NewCatalogueScanModel> childList = NewCataLogueDB.selectAll(0, mainModel.getMainBill());
            mainModel.setMainVolume(NewCataLogueDB.selectVolume(0, mainModel.getMainBill()));
            mainModel.setMainWeight(NewCataLogueDB.selectWeight(0, mainModel.getMainBill()));
            mainModel.setList(childList);
        }
        demoAdapter.notifyDataSetChanged();
        tvBillNum.setText("票：" + mGroupList.size());
        int aCount = 0;
        for (NewCatalogueScanMainModel model : mGroupList) {
            aCount += model.getList().size();
        }
        tvBillNumCount.setText("件：" + aCount);
    }
}
