package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ChooseInfoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scan screen that posts each scanned bill with the current form values and keeps the results of
 * up to the last 50 bills in the list.
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    TextView tvFailCount;
    TextView tvErrorSite;
    TextView tvPayModel;
    EditText etFreightCharge;
    LinearLayout llFreightCharge;
    Switch swForceScanFlag;
    CheckBox cbVip;
    CheckBox cbCategory;
    EditText etPackageType;
    TextView tvDeliveryType;
    TextView tvReceiptType;
    CheckBox cbIsNeedVol;
    CheckBox cbIsNeedWeight;
    CheckBox cbPieceOpen;
    ClearEditText ctPiece;
    EditText etArticleName;
    EditText etInsuredAmount;
    EditText etVolume;
    EditText etWeight;
    TextView tvCount;
    TextView tvSucceedCount;

    private NewTookExceptionAdapter tookExceptionAdapter;

    /**
     * 选中的任务类
     */
    private QueryTaskModel chooseTaskModel;

    private String scanPhonePhoto = "";
    private String lpPiece;
    private String lpBill;
    private int errorSite = 0;
    private List<BillModel> billModels = new ArrayList<>();
    private List<ChooseInfoModel> deliveryModelNameList = new ArrayList<>();

    private long shippingTypeID;
    private long articleTypeID = 0;
    private long insuredSchemeTypeID = 2;
    private long payModelTypeID = -1;
    private Long productTypeID;
    private String weigthMesg;
    //重量体积录入失败
    private boolean isFailedToRecord;
    private Long employeeID;
    private int succeedCount = 0;
    private int failCount = 0;
    private int billCount = 0;
    private long smsModelId;
    private String scanDialogBill;
    /**
     * 0 means no pending answer. postBillNum maps 1 and 2 to secondUploadFlag 1 and 0.
     */
    private int scanDialogisTrue;
    private String billNums;

    /**
     * Scanning is paused while the delivery-mode dialog is open. It resumes on confirm, or on
     * Enter or Back.
     */
    public void showDialogDiyMessage() {
        Common.isScan = false;
        String stDeliveryModel = tvDeliveryType.getText().toString();
        for (ChooseInfoModel model : deliveryModelNameList) {
            // Items are pre-checked by substring match against the current text, so an item whose
            // name is contained in another selected name is also checked.
            if (stDeliveryModel.contains(model.getInfoItem())) {
                model.setItemChooseFlag(true);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diy_one, null);
        TextView tvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        RecyclerView rv = view.findViewById(R.id.rv_show_info);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The content view is set after show(), because show() installs the default dialog layout.
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog width is 80% of the screen. For example, 1080 px gives 864 px.
        double width = displayMetrics.widthPixels * 0.8;
        params.width = (int) width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        tvConfirm.setOnClickListener(v -> {
            StringBuffer stringBuffer = new StringBuffer();
            for (ChooseInfoModel model : deliveryModelNameList) {
                if (model.getItemChooseFlag()) {
                    stringBuffer.append("," + model.getInfoItem());
                }
            }
            // At least one item must be checked. The dialog stays open otherwise.
            if (stringBuffer.toString().equals("")) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "请至少勾选一项");
            } else {
                // Every item is appended with a leading comma, so the first character is dropped.
                // For example, ",派送,A" becomes "派送,A".
                tvDeliveryType.setText(stringBuffer.toString().substring(1));
                Common.isScan = true;
                dialog.dismiss();
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only the key-down event acts. Returning false lets the key keep its normal
                // handling.
                if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        Common.isScan = true;
                        dialogInterface.dismiss();
                    }
                }
                return false;
            }
        });
        ChooseInfoAdapter adapter = new ChooseInfoAdapter(R.layout.list_view_item_choose, deliveryModelNameList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseInfoModel chooseInfoModel = deliveryModelNameList.get(position);
                // "派送" always stays checked and cannot be cleared.
                if ("派送".equals(chooseInfoModel.getInfoItem())) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "派送为默认方式不可编辑哦~~");
                    chooseInfoModel.setItemChooseFlag(true);
                    adapter.notifyDataSetChanged();
                } else {
                    if (chooseInfoModel.getItemChooseFlag()) {
                        chooseInfoModel.setItemChooseFlag(false);
                    } else {
                        chooseInfoModel.setItemChooseFlag(true);
                    }
                }
            }
        });
    }

    private synchronized void postBillNum(final String billNum) {
        if ("到付".equals(tvPayModel.getText())) {
            etFreightCharge.setVisibility(View.VISIBLE);
        }
        Log.d("-------------->" + billNum);

        Map<String, String> map = new HashMap<>();
        // Any exception while building the request aborts the upload with a toast and an error
        // sound. An example is an empty weight, volume, freight or piece field that cannot be
        // parsed.
        try {
            // Scans longer than 13 characters lose their last 8 characters. For example, a
            // 20-character scan is sent as its first 12.
            if (billNum.length() > 13) {
                billNums = billNum.substring(0, billNum.length() - 8);
            } else {
                billNums = billNum;
            }
            JSONObject jsonObject = new JSONObject();
            if (!"".equals(scanPhonePhoto)) {
                jsonObject.put("scanPhone", scanPhonePhoto);
            }
            jsonObject.put("ewbNo", billNums);
            jsonObject.put("packageType", etPackageType.getText().toString().trim());
            jsonObject.put("sendSiteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            // When checked, volume is not entered: 0 is sent with volValueFlag 1. Otherwise the
            // field must hold a number.
            if (cbIsNeedVol.isChecked()) {
                jsonObject.put("vol", 0);
                jsonObject.put("volValueFlag", 1);
            } else {
                jsonObject.put("vol", Double.valueOf(etVolume.getText().toString().trim()));
                jsonObject.put("volValueFlag", 0);
            }
            // Weight follows the same rule as volume, using weightValueFlag.
            if (cbIsNeedWeight.isChecked()) {
                jsonObject.put("weight_mini", 0);
                jsonObject.put("weightValueFlag", 1);
            } else {
                jsonObject.put("weight_mini", Double.valueOf(etWeight.getText().toString().trim()));
                jsonObject.put("weightValueFlag", 0);
            }
            jsonObject.put("deliveryId", shippingTypeID);
            jsonObject.put("waresTypeId", articleTypeID);
            jsonObject.put("goodsName", etArticleName.getText().toString().trim());
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("salesEmployeeId", employeeID);
            jsonObject.put("insuredAmount", etInsuredAmount.getText().toString().trim());
            jsonObject.put("insuredScheme", insuredSchemeTypeID);
            jsonObject.put("payModeId", payModelTypeID);
            jsonObject.put("serviceTypeId", productTypeID);
            jsonObject.put("sendFlag", chooseTaskModel.getSendFlag());
            // nextSiteId is sent only when the task's sendFlag is 1.
            if (chooseTaskModel.getSendFlag() == 1) {
                jsonObject.put("nextSiteId", chooseTaskModel.getNextSiteId());
            }
            if (cbCategory.isChecked()) {
                jsonObject.put("goodsCategory", 1);
            } else {
                jsonObject.put("goodsCategory", 0);
            }

            if (cbVip.isChecked()) {
                jsonObject.put("customerVipFlag", 2);
            }

            if (swForceScanFlag.isChecked()) {
                jsonObject.put("forceScanFlag", 1);
            } else {
                jsonObject.put("forceScanFlag", 0);
            }
            if (llFreightCharge.getVisibility() == View.VISIBLE) {
                jsonObject.put("freightCharge", Double.valueOf(etFreightCharge.getText().toString().trim()));
            }
            jsonObject.put("deliveryMode", tvDeliveryType.getText().toString());
            jsonObject.put("taskId", chooseTaskModel.getTaskId());
            // Only these two receipt texts send sendReceiptFlag (1 or 3). Any other text sends no
            // flag.
            if (tvReceiptType.getText().toString().equals("电子/纸质")) {
                jsonObject.put("sendReceiptFlag", 1);
            }
            if (tvReceiptType.getText().toString().equals("电子/电子")) {
                jsonObject.put("sendReceiptFlag", 3);
            }
            // 0 means no SMS mode is chosen, and the key is left out.
            if (smsModelId != 0) {
                jsonObject.put("smsModeId", smsModelId);
            }
            if (cbPieceOpen.isChecked()) {
                jsonObject.put("piece", Integer.valueOf(ctPiece.getText().toString().trim()));
            }
            // This is a one-shot answer: 1 sends secondUploadFlag 1 and 2 sends 0. It is then
            // reset to 0, so only this upload carries the flag.
            if (scanDialogisTrue == 1) {
                jsonObject.put("secondUploadFlag", 1);
                scanPhonePhoto = "";
            }
            if (scanDialogisTrue == 2) {
                jsonObject.put("secondUploadFlag", 0);
                scanPhonePhoto = "";
            }
            scanDialogisTrue = 0;
            // This is a one-shot flag. The exception fields are sent once and then cleared,
            // whatever the response.
            if (isFailedToRecord) {
                jsonObject.put("exceptionFlag", 0);
                jsonObject.put("exceptionMessage", weigthMesg);
            }
            isFailedToRecord = false;
            map.put("params", jsonObject.toString());
            map.put("uname", "YOUR_USERNAME");
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201912161551");
        } catch (Exception e) {
            ToastUtil.showToast(this, "参数异常,请联系管理员");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Volume focus is given back only when volume is entered by hand. The same applies
                // on success.
                if (!cbIsNeedVol.isChecked()) {
                    etVolume.setFocusableInTouchMode(true);
                }
                scanPhonePhoto = "";
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                if (!cbIsNeedVol.isChecked()) {
                    etVolume.setFocusableInTouchMode(true);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When Status is "false", no counter changes. If the message asks for
                    // confirmation, the bill is kept in scanDialogBill for the answer to dialog 6.
                    // Otherwise the error is shown and the phone photo cleared.
                    if ("false".equals(jsonObject.getString("Status"))) {
                        String string = jsonObject.getString("Message");
                        if (jsonObject.getString("Message").contains("点击确认揽件成功，点击取消揽件失败")) {
                            MyDialog.showDialogDiyTwoMessagePdd(jsonObject.getString("Message"), "确定", "取消", CatalogueScanActivity.this, 6);
                            scanDialogBill = billNum;
                        } else {
                            ToastUtil.showToast(CatalogueScanActivity.this, string);
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            scanPhonePhoto = "";
                        }
                        return;
                    }
                    String code = jsonObject.getString("Code").trim();
                    JSONObject object = jsonObject.getJSONObject("Message");
                    String addressSiteMiss = object.optString("addressSiteMiss", "");
                    // A label reprint hint bumps the error-site count and stores the piece and
                    // bill for dialog 5. Processing of the response continues.
                    if (addressSiteMiss.contains("标签补打")) {
                        errorSite++;
                        tvErrorSite.setText(errorSite + "");
                        lpPiece = object.optString("piece", "");
                        lpBill = object.optString("ewbNo", "");
                        MyDialog.showDialogDiyTwoMessagePdd(object.getString("addressSiteMiss") + "", "确定", "取消", CatalogueScanActivity.this, 5);
                    }
                    String sendSiteId = "";
                    String deliveryType = "";
                    String siteName = "";
                    String message = "";
                    String vol = "";
                    int forceScanFlag = 0;
                    // On a forced scan, weight and volume come from the response, and optDouble
                    // gives NaN when they are missing. Otherwise they come from the form, and site
                    // and delivery details come from the response.
                    if (object.optInt("forceScanFlag") == 1) {
                        message = object.optDouble("weight") + "";
                        vol = object.optDouble("vol") + "";
                        ToastUtil.showToast(CatalogueScanActivity.this, "强扫成功");
                        forceScanFlag = 1;
                    } else {
                        message = etWeight.getText().toString().trim();
                        vol = etVolume.getText().toString().trim();
                        sendSiteId = object.optString("dispatchSiteId");
                        deliveryType = object.optString("addressDeliveryType");
                        siteName = object.optString("addressDeliveryRemark");
                    }
                    String helpfulHints = object.optString("helpfulHints", "");
                    if (!"".equals(helpfulHints)) {
                        ToastUtil.showToast(CatalogueScanActivity.this, helpfulHints);
                    }
                    // A bill is counted only the first time it appears among the kept results.
                    // Only code "1" adds a bill to that list, so rescanning a failed bill counts
                    // it again in both the total and the failure count. A bill pushed out by the
                    // 50-entry cap also counts again.
                    boolean isExist = false;
                    for (BillModel model : billModels) {
                        if (model.getBill().equals(billNums)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        billCount++;
                        tvCount.setText(billCount + "");
                    }
                    // Only code "1" adds the bill to the result list and clears the phone photo.
                    if ("1".equals(code)) {
                        if (!isExist) {
                            succeedCount++;
                            tvSucceedCount.setText(succeedCount + "");
                        }
                        MySound.getMySound(CatalogueScanActivity.this).playSound(0);
                        addRvException(billNums, sendSiteId, code, deliveryType, siteName, message, vol, forceScanFlag);
                        scanPhonePhoto = "";

                    } else {
                        if (!isExist) {
                            failCount++;
                            tvFailCount.setText(failCount + "");
                        }
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                    object.optString("totalPiece", "1");
                    object.optString("totalWeight", "0");
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "解析异常,请重新扫描" + e);
                    scanPhonePhoto = "";
                }
            }
        });
    }

    private void addRvException(String bill, String dispatchSiteID, String resultState, String deliveryType,
                                String siteName, String message, String vol, int forceScanFlag) {
        // The oldest entry is dropped whenever 50 are held, even if the new bill replaces an
        // existing one, so the list can then hold 49.
        if (billModels.size() >= 50) {
            billModels.remove(0);
        }

        BillModel billModel = new BillModel(bill, dispatchSiteID, message, vol, resultState, deliveryType, siteName, forceScanFlag);
        boolean isExist = false;
        // The kept results are copied into a CopyOnWriteArrayList so a matching entry can be
        // removed while iterating without a ConcurrentModificationException.
        CopyOnWriteArrayList<BillModel> models = new CopyOnWriteArrayList<>();
        models.clear();
        models.addAll(billModels);
        // An existing bill is removed and re-added at the end with the new result, so each bill
        // appears once and the latest scan is last.
        for (BillModel model : models) {
            if (model.getBill().equals(billModel.getBill())) {
                isExist = true;
                models.remove(model);
                models.add(billModel);
                break;
            }
        }
        if (!isExist) {
            models.add(billModel);
        }
        billModels.clear();
        billModels.addAll(models);
        storageBillInfo(billModel);
        tookExceptionAdapter.notifyDataSetChanged();
    }

    private void addRvException(BillModel billModel) {
        if (billModels.size() >= 50) {
            billModels.remove(0);
        }
        boolean isExist = false;
        CopyOnWriteArrayList<BillModel> models = new CopyOnWriteArrayList<>();
        models.clear();
        models.addAll(billModels);
        for (BillModel model : models) {
            if (model.getBill().equals(billModel.getBill())) {
                isExist = true;
                models.remove(model);
                models.add(billModel);
                break;
            }
        }
        if (!isExist) {
            models.add(billModel);
        }
        billModels.clear();
        billModels.addAll(models);
        storageBillInfo(billModel);
        tookExceptionAdapter.notifyDataSetChanged();
        // This overload also sets the total count to the list size, replacing the value kept in
        // billCount.
        tvCount.setText(billModels.size() + "");
    }

}
