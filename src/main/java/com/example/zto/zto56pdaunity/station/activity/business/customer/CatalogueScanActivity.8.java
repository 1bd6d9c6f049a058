package com.example.zto.zto56pdaunity.station.activity.business.customer;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerTaskInfoDB;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ChooseInfoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillTaskInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import java.util.ArrayList;
import java.util.List;

public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {

    EditText etArticleName;
    EditText etWeight;
    EditText etVolume;
    TextView tvShippingType;
    TextView tvArticleType;
    EditText etInsuredAmount;
    EditText etFreightCharge;
    TextView tvPayModel;
    LinearLayout llFreightCharge;
    TextView tvDeliveryType;
    TextView tvCustomerInfoName;
    TextView tvCustomerGoodModelName;
    TextView ceCustomerName;

    EditText tvSalesmanInfoName;

    CheckBox cbCategory;
    CheckBox cbVip;
    CheckBox cbIsCountWeight;
    CheckBox cbIsCountVolume;

    CheckBox cbPieceOpen;

    EditText etVolumeLength;

    CheckBox cbIsNeedWeight;
    CheckBox cbIsNeedVol;

    EditText etVolumeHeight;
    EditText etVolumeWidth;
    TextView tvReceiptType;
    ClearEditText ctPiece;
    Switch swForceScanFlag;
    EditText etPackageType;

    private Long employeeID;
    private Long productTypeID;
    private long smsModelId;
    private String customerId;
    private QueryTaskModel chooseTaskModel;
    private boolean pieceOpen = false;
    private List<ChooseInfoModel> packageTypeDatas = new ArrayList<>();
    private long insuredSchemeTypeID = 2;
    private CatalogueUploadData taskInfoData;

    /**
     * 存储数据本地方法
     */
    public void storageInfo() {
        CatalogueUploadData uploadData = new CatalogueUploadData();
        uploadData.setPackageType(etPackageType.getText().toString().trim());
        uploadData.setVol(etVolume.getText().toString().trim());
        uploadData.setWeight(etWeight.getText().toString().trim());
        uploadData.setDeliveryName(tvShippingType.getText().toString().trim());
        uploadData.setWaresTypeName(tvArticleType.getText().toString().trim());
        uploadData.setGoodsName(etArticleName.getText().toString().trim());
        uploadData.setInsuredAmount(etInsuredAmount.getText().toString().trim());
        uploadData.setPayModeName(tvPayModel.getText().toString().trim());
        // Product type 24 maps to 普通快运 and 332 maps to 合同物流. Any other value leaves the service
        // type name unset.
        if (productTypeID == 24) {
            uploadData.setServiceTypeName("普通快运");
        } else if (productTypeID == 332) {
            uploadData.setServiceTypeName("合同物流");
        }
        uploadData.setFreightCharge(etFreightCharge.getText().toString().trim());
        uploadData.setDeliveryMode(tvDeliveryType.getText().toString().trim());
        uploadData.setSmsTypeId(String.valueOf(smsModelId));
        uploadData.setCustomerId(customerId);
        uploadData.setCustomerName(ceCustomerName.getText().toString().trim());
        uploadData.setCustomerGoodName(tvCustomerInfoName.getText().toString().trim());
        uploadData.setCustomerModelName(tvCustomerGoodModelName.getText().toString().trim());
        uploadData.setEmployeeId(employeeID);
        uploadData.setEmployeeName(tvSalesmanInfoName.getText().toString().trim());
        // Flags are stored as "1"/"0" strings or 1/0 ints, matching how the upload data expects
        // them.
        if (pieceOpen) {
            uploadData.setPriceOpen("1");
        } else {
            uploadData.setPriceOpen("0");
        }
        uploadData.setPrice(ctPiece.getText().toString().trim());
        uploadData.setReceiptType(tvReceiptType.getText().toString().trim());
        // chooseTaskModel must already be set, or this throws before anything is saved.
        uploadData.setTaskId("" + chooseTaskModel.getTaskId());
        if (cbCategory.isChecked()) {
            uploadData.setGoodsCategory(1);
        } else {
            uploadData.setGoodsCategory(0);
        }
        if (cbVip.isChecked()) {
            uploadData.setIsVip(1);
        } else {
            uploadData.setIsVip(0);
        }
        if (cbIsCountWeight.isChecked()) {
            uploadData.setIsCountWeight(1);
        } else {
            uploadData.setIsCountWeight(0);
        }
        if (cbIsCountVolume.isChecked()) {
            uploadData.setIsCountVolume(1);
        } else {
            uploadData.setIsCountVolume(0);
        }
        if (swForceScanFlag.isChecked()) {
            uploadData.setForceScanFlag(1);
        } else {
            uploadData.setForceScanFlag(0);
        }

        // The first save inserts a new task row, and later saves update it. taskInfoData being
        // non-null marks an existing row.
        if (taskInfoData == null) {
            PDACustomerTaskInfoDB.insertDate(uploadData);
        } else {
            PDACustomerTaskInfoDB.updateTaskInfo(uploadData);
        }
    }

    /**
     * Saves one scanned bill together with a copy of the task's current form values. Bill-specific
     * values come from billModel.
     */
    public void storageBillInfo(BillModel billModel) {
        BillTaskInfoModel model = new BillTaskInfoModel();
        model.setBill(billModel.getBill());
        model.setBillSite(billModel.getBillSite());
        model.setState(billModel.getState());
        model.setBillvolume(billModel.getVolume());
        model.setBillweight(billModel.getWeight());
        model.setAddressDeliveryRemark(billModel.getAddressDeliveryRemark());
        model.setAddressDeliveryType(billModel.getAddressDeliveryType());
        model.setIsForce(billModel.getIsForce());
        model.setPackageType(etPackageType.getText().toString().trim());
        model.setVol(etVolume.getText().toString().trim());
        model.setWeight(etWeight.getText().toString().trim());
        model.setDeliveryName(tvShippingType.getText().toString().trim());
        model.setWaresTypeName(tvArticleType.getText().toString().trim());
        model.setGoodsName(etArticleName.getText().toString().trim());
        model.setInsuredAmount(etInsuredAmount.getText().toString().trim());
        model.setPayModeName(tvPayModel.getText().toString().trim());
        if (productTypeID == 24) {
            model.setServiceTypeName("普通快运");
        } else if (productTypeID == 332) {
            model.setServiceTypeName("合同物流");
        }
        model.setFreightCharge(etFreightCharge.getText().toString().trim());
        model.setDeliveryMode(tvDeliveryType.getText().toString().trim());
        model.setSmsTypeId(String.valueOf(smsModelId));
        model.setCustomerId(customerId);
        model.setCustomerName(ceCustomerName.getText().toString().trim());
        model.setCustomerGoodName(tvCustomerInfoName.getText().toString().trim());
        model.setCustomerModelName(tvCustomerGoodModelName.getText().toString().trim());
        model.setEmployeeId(employeeID);
        model.setEmployeeName(tvSalesmanInfoName.getText().toString().trim());
        if (pieceOpen) {
            model.setPriceOpen("1");
        } else {
            model.setPriceOpen("0");
        }
        model.setPrice(ctPiece.getText().toString().trim());
        model.setReceiptType(tvReceiptType.getText().toString().trim());
        model.setTaskId("" + chooseTaskModel.getTaskId());
        if (cbCategory.isChecked()) {
            model.setGoodsCategory(1);
        } else {
            model.setGoodsCategory(0);
        }
        if (cbVip.isChecked()) {
            model.setIsVip(1);
        } else {
            model.setIsVip(0);
        }
        if (cbIsCountWeight.isChecked()) {
            model.setIsCountWeight(1);
        } else {
            model.setIsCountWeight(0);
        }
        if (cbIsCountVolume.isChecked()) {
            model.setIsCountVolume(1);
        } else {
            model.setIsCountVolume(0);
        }
        if (swForceScanFlag.isChecked()) {
            model.setForceScanFlag(1);
        } else {
            model.setForceScanFlag(0);
        }
        // Each row saved here is marked with upload status "1".
        model.setUploadStatus("1");

        // Deleting by task id and bill before inserting keeps at most one row per bill within a
        // task, so rescanning a bill replaces its row.
        PDACustomerBillTaskInfoDB.deleteBill(model.getTaskId(), model.getBill());
        PDACustomerBillTaskInfoDB.insertDate(model);
    }

    /**
     * 检查上传的信息是否正确
     */
    public String checkData(String scanBill) {
        // An empty return means every check passed; otherwise the first failing message is
        // returned. When the "pda_is_zk_demo" preference is "1", the bill number is not checked at
        // all.
        if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
            // The length check comes first so the substring calls below never run on fewer than 4
            // characters.
            if (scanBill.length() < 12) {
                return "请扫描正确的单号";
            } else if (!"300".equals(scanBill.trim().substring(0, 3)) && !"310".equals(scanBill.trim().substring(0, 3)) &&
                    !"320".equals(scanBill.trim().substring(0, 3)) && !"330".equals(scanBill.trim().substring(0, 3)) &&
                    !"3900".equals(scanBill.trim().substring(0, 4)) && !scanBill.startsWith("800")) {
                return "目前只支持300、310、320、330、3900开头的运单";
            }
        }
        if ("".equals(etArticleName.getText().toString().trim())) {
            return "请输入物品名称";
        } else if ("".equals(etPackageType.getText().toString().trim())) {
            return "请输入包装类型";
        }
        // Any field that Double.valueOf cannot parse ends up in the catch, which returns the
        // generic invalid-input message.
        try {
            // Weight is only required to be above 0 when "no weighing needed" is unchecked. Volume
            // follows the same rule with cbIsNeedVol.
            if (!cbIsNeedWeight.isChecked()) { // 勾选不需要称重后，不验证重量
                if ("".equals(etWeight.getText().toString().trim()) || Double.valueOf(etWeight.getText().toString().trim()) <= 0) {
                    return "请输入正确的重量";
                }
            }
            if (employeeID == null || tvSalesmanInfoName.getText().toString().trim().equals("")) {
                return "业务员编号或名字未识别到，请重新选择";
            } else if (!cbIsNeedVol.isChecked()) {
                if ("".equals(etVolume.getText().toString().trim()) || Double.valueOf(etVolume.getText().toString().trim()) <= 0) {
                    return "请输入正确的体积";
                }
            }
            // The remaining checks only run when the insured amount is non-empty and above 0. Any
            // other insured amount returns the insured-amount message, even if other fields are
            // also wrong.
            if (!"".equals(etInsuredAmount.getText().toString().trim()) && !(Double.valueOf(etInsuredAmount.getText().toString().trim()) <= 0)) {
                // Freight must be above 0 when its row is visible or the pay mode is 到付.
                if (llFreightCharge.getVisibility() == View.VISIBLE || tvPayModel.getText().toString().trim().equals("到付")) {
                    if ("".equals(etFreightCharge.getText().toString().trim()) || Double.valueOf(etFreightCharge.getText().toString().trim()) <= 0) {
                        return "请输入正确的运费";
                    }
                }
                if (cbPieceOpen.isChecked()) {
                    if (ctPiece.getText().toString().trim().equals("")) {
                        return "请输入修改的件数";
                    }
                }
                if ("".equals(tvArticleType.getText().toString().trim())) {
                    return "请选择物品类型";
                } else if ("".equals(tvShippingType.getText().toString().trim())) {
                    return "请选择送货方式";
                } else if (insuredSchemeTypeID == 0) {
                    return "请选择保价方案";
                }
                return "";
            } else {
                return "请输入正确的保价金额";
            }
        } catch (NumberFormatException e) {
            return "输入的值不符合要求！";
        }
    }


    /**
     * 体积
     */
    private void volumeMultiplication() {
        // All three size fields share one recalculation, so editing any side recomputes the
        // volume.
        etVolumeWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
        etVolumeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
        etVolumeHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
    }

    private void multiplication() {
        double sum1;
        double sum2;
        double sum3;
        try {
            // Nothing is computed until length, height and width are all filled. Until then the
            // volume field keeps whatever it held.
            if ("".equals(etVolumeLength.getText().toString().trim())
                    || "".equals(etVolumeHeight.getText().toString().trim())) {
                return;
            }
            if ("".equals(etVolumeWidth.getText().toString().trim())) {
                return;
            }
            // Each side is scaled by 0.01. For example, 50, 40 and 30 give 0.5 × 0.4 × 0.3 = 0.06.
            sum1 = Double.valueOf(etVolumeLength.getText().toString().trim()) * 0.01;
            sum2 = Double.valueOf(etVolumeHeight.getText().toString().trim()) * 0.01;
            sum3 = Double.valueOf(etVolumeWidth.getText().toString().trim()) * 0.01;
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, "输入的长宽高不符合要求！");
            return;
        }
        try {
            double tempMul = DoubleUtil.mul(DoubleUtil.mul(sum1, sum2), sum3);
            //保留4位小数,四舍五入
            double balance = DoubleUtil.round(tempMul, 4);
            // The computed volume overwrites anything typed into the volume field by hand.
            etVolume.setText("" + balance);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.toString());
        }
    }

    public void showDialogDiyTwoMessage() {
        // Scanning is paused while the package type dialog is open. The confirm button turns it
        // back on.
        Common.isScan = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diy_one, null);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("可选择多种包装类型");
        RecyclerView rv_show_info = (RecyclerView) view.findViewById(R.id.rv_show_info);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        // The content view and window size are applied after show(), once the dialog's window
        // exists.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //获取屏幕尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog takes 80% of the screen width, so a 720 px screen gives a 576 px wide dialog.
        p.width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        dialogWindow.setAttributes(p); // 设置生效
        tv_dialog_confirm.setOnClickListener(view1 -> {
            // Chosen items are joined with "+", and the leading "+" is dropped. Choosing A and B
            // gives "A+B", and choosing nothing clears the field.
            StringBuffer sb = new StringBuffer();
            for (ChooseInfoModel bean : packageTypeDatas) {
                if (bean.getItemChooseFlag()) {
                    sb.append("+" + bean.getInfoItem());
                }
            }
            if (sb.toString().equals("")) {
                etPackageType.setText("");
            } else {
                etPackageType.setText(sb.toString().substring(1));
            }
            Common.isScan = true;
            dialog.dismiss();
        });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Common.isScan = true;
                    dialog.dismiss();
                }
                return false;
            }
        });

        ChooseInfoAdapter mAdapter = new ChooseInfoAdapter(R.layout.list_view_item_choose, packageTypeDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_show_info.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_show_info.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseInfoModel bean = packageTypeDatas.get(position);
                // 派送 is the default package type and always stays selected. Only the other items
                // toggle on click, and only the 派送 branch refreshes the list here.
                if (!"派送".equals(bean.getInfoItem())) {
                    if (bean.getItemChooseFlag()) {
                        bean.setItemChooseFlag(false);
                    } else {
                        bean.setItemChooseFlag(true);
                    }
                } else {
                    ToastUtil.showToast(CatalogueScanActivity.this, "派送为默认方式不可编辑哦~~");
                    bean.setItemChooseFlag(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


}
