package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodsModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ShippingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen that fills goods, packaging, pay mode and shipping fields from two chained customer
 * lookups: goods classes first, then the models of one class.
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    EditText etArticleName;
    LinearLayout llFreightCharge;
    CheckBox cbCategory, cbVip, cbIsCountWeight, cbIsCountVolume;
    TextView tvCustomerInfoName, tvCustomerGoodModelName, tvPayModel, tvArticleType, tvShippingType;
    EditText etPackageType, etVolume, etWeight, etInsuredAmount, etFreightCharge;

    /**
     * Mobile number typed into the phone dialog; it stays empty until a valid number is confirmed.
     */
    private String scanPhonePhoto = "", result;
    private CargoTimeDialog cargoTimeDialog;

    private List<CustomerGoodInfoModel> customerGoodInfoModels = new ArrayList<>();
    private List<CustomerGoodsModel> customerGoodsModels = new ArrayList<>();
    private List<String> customerInfoNames = new ArrayList<>();
    private List<String> customerGoodsNames = new ArrayList<>();
    private CatalogueUploadData taskInfoData;

    private long articleTypeID = 0, shippingTypeID;
    /**
     * -1 means no pay mode has been picked yet. The article type starts at 0, which is also what
     * clearing the form sets.
     */
    private long payModelTypeID = -1;
    private JSONObject dialogObject;

    //手机号输入弹窗
    private void initDialog() {
        // Scanning stays off while the dialog is open. It is turned back on by Enter or Back, by
        // Cancel, or by confirming a valid number. An invalid number leaves both the dialog and
        // the scan block in place.
        Common.isScan = false;
        View cargoTimeView = View.inflate(this, R.layout.dialog_centre_phone, null);
        final EditText etForkliftNo = cargoTimeView.findViewById(R.id.et_forklift_no);
        Button btForkliftConfirm = (Button) cargoTimeView.findViewById(R.id.btn_forklift_confirm);
        Button btForkliftCncel = (Button) cargoTimeView.findViewById(R.id.btn_forklift_cancel);
        TextView tvTitle = cargoTimeView.findViewById(R.id.tv_title);
        etForkliftNo.setHint("请输入手机号");
        tvTitle.setText("未匹配到订单手机号，请输入手机号");

        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, cargoTimeView, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one key press dismisses once rather than on both
                // down and up. Returning false still lets the dialog process the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Common.isScan = true;
                    dialog.dismiss();
                }
                return false;
            }
        });
        btForkliftCncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                Common.isScan = true;
            }
        });
        btForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegexTool.isMobile(etForkliftNo.getText().toString().trim())) {
                    scanPhonePhoto = etForkliftNo.getText().toString().trim();
                    // Any failure inside extracted is only printed. The dialog is still dismissed
                    // and scanning re-enabled, so the entered number is kept even if that step
                    // failed.
                    try {
                        extracted(dialogObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cargoTimeDialog.dismiss();
                    Common.isScan = true;
                } else {
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "请输入正确手机号");
                    return;
                }


            }
        });

    }
    /**
     * 获取客户物品信息信息
     *
     * @param appCustomerID
     */
    private void postCustomerGoodInfo(Long appCustomerID) {
        // Step one of the chain: a successful response with rows triggers postCustomerGoodsModel
        // for one class.
        Map<String, String> map = new HashMap<String, String>();
        try {
            /*********************参数传递格式实例：************************/
            JSONObject params = new JSONObject();
            params.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("appCustomerId", appCustomerID);
            params.put("operationData", operationData);
            map.put("uname", "<UNAME>");// 用户名
            map.put("params", params.toString());
            map.put("upasswd", "<UPASSWD>");// 密码
            map.put("serviceCode", "201909101422");
            /***********************传递格式结束****************************/
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询客户物品信息请求参数异常" + e);
        }
        // The request is sent even if building the parameters threw, so the map may be incomplete.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.optBoolean("status");
                    if (status) {
                        // The local lists and the shared commodity type list are cleared on every
                        // successful response, before the row count is checked.
                        customerGoodInfoModels.clear();
                        customerInfoNames.clear();
                        BusinessArrayList.commodityTypeList.clear();
                        JSONArray jsonArray = object.optJSONArray("date");
                        // With no classes, the form is cleared and the chain stops here, so no
                        // model request is sent.
                        if (jsonArray.length() < 1) {
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CatalogueScanActivity.this, "无客户物品信息");
                            customerGoodsModelSelectNoData();
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CustomerGoodInfoModel customerGoodInfoModel = new CustomerGoodInfoModel();
                            customerGoodInfoModel.setGoodsClassifyId(jsonObject.optLong("goodsClassifyId"));
                            customerGoodInfoModel.setGoodsClassifyName(jsonObject.optString("goodsClassifyName"));
                            customerGoodInfoModel.setAppCustomerId(jsonObject.optLong("appCustomerId"));
                            customerGoodInfoModels.add(customerGoodInfoModel);
                            customerInfoNames.add(customerGoodInfoModel.getGoodsClassifyName());
                        }
                        // The class named in the task data wins if it is in the list. Otherwise
                        // the first class is used.
                        if (taskInfoData != null && !taskInfoData.getCustomerGoodName().equals("")) {
                            for (CustomerGoodInfoModel customerGoodInfoModel : customerGoodInfoModels) {
                                if (customerGoodInfoModel.getGoodsClassifyName()
                                        .equals(taskInfoData.getCustomerGoodName())) {
                                    tvCustomerInfoName.setText(customerGoodInfoModel.getGoodsClassifyName());
                                    postCustomerGoodsModel(customerGoodInfoModel.getGoodsClassifyId());
                                    return;
                                }
                            }
                        }
                        // The list has at least one entry here because of the empty check above.
                        tvCustomerInfoName.setText(customerInfoNames.get(0));
                        postCustomerGoodsModel(customerGoodInfoModels.get(0).getGoodsClassifyId());
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, object.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询客户物品信息解析异常" + e);
                }
            }
        });
    }

    /**
     * 获取客户物品详情数据
     *
     * @param goodsClassifyId
     */
    private void postCustomerGoodsModel(Long goodsClassifyId) {
        // Step two of the chain: loads the models of one goods class and fills the form from one
        // of them.
        Map<String, String> map = new HashMap<String, String>();
        try {
            /*********************参数传递格式实例：************************/
            JSONObject params = new JSONObject();
            params.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("goodsClassifyId", goodsClassifyId);
            params.put("operationData", operationData);
            map.put("uname", "<UNAME>");// 用户名
            map.put("params", params.toString());
            map.put("upasswd", "<UPASSWD>");// 密码
            map.put("serviceCode", "201909101423");
            /***********************传递格式结束****************************/
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询物品分类详情请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.optBoolean("status");
                    if (status) {
                        customerGoodsModels.clear();
                        customerGoodsNames.clear();
                        JSONArray jsonArray = object.optJSONArray("date");
                        // With no models, the form is cleared. Model names from an earlier call
                        // are already gone at this point.
                        if (jsonArray.length() < 1) {
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CatalogueScanActivity.this, "无物品分类详情信息");
                            customerGoodsModelSelectNoData();
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CustomerGoodsModel customerGoodsModel = new CustomerGoodsModel();
                            customerGoodsModel.setGoodsModelId(jsonObject.optLong("goodsModelId"));
                            customerGoodsModel.setGoodsModelName(jsonObject.optString("goodsModelName"));
                            customerGoodsModel.setGoodsClassifyId(jsonObject.optLong("goodsClassifyId"));
                            customerGoodsModel.setPackageType(jsonObject.optString("packageType"));
                            customerGoodsModel.setInsuredAmount(jsonObject.optDouble("insuredAmount"));
                            customerGoodsModel.setPayModeId(jsonObject.optLong("payModeId"));
                            customerGoodsModel.setWeight(jsonObject.optDouble("weight"));
                            customerGoodsModel.setVol(jsonObject.optDouble("vol"));
                            customerGoodsModel.setShippingId(jsonObject.optLong("shippingId"));
                            customerGoodsModel.setGoodsCategory(jsonObject.optInt("goodsCategory"));
                            customerGoodsModel.setWaresTypeId(jsonObject.optInt("waresTypeId"));
                            customerGoodsModel.setGoodsName(jsonObject.optString("goodsName"));
                            customerGoodsModels.add(customerGoodsModel);
                            customerGoodsNames.add(customerGoodsModel.getGoodsModelName());
                        }

                        // If the task data names a model that is in the list, only its label is
                        // shown. customerGoodsModelSelect is not called, so the other fields keep
                        // their current values.
                        if (taskInfoData != null && !taskInfoData.getCustomerModelName().equals("")) {
                            for (CustomerGoodsModel customerGoodsModel : customerGoodsModels) {
                                if (taskInfoData.getCustomerModelName().equals(customerGoodsModel.getGoodsModelName())) {
                                    tvCustomerGoodModelName.setText(customerGoodsModel.getGoodsModelName());
                                    return;
                                }
                            }
                        }
                        // Without a matching task model, the first model fills the whole form.
                        CustomerGoodsModel customerGoodsModel = customerGoodsModels.get(0);
                        tvCustomerGoodModelName.setText(customerGoodsNames.get(0));
                        customerGoodsModelSelect(customerGoodsModel);
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, object.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询物品分类详情解析异常" + e);
                }
            }
        });

    }

    /**
     * @param customerGoodsModel 根据物品型号填充表单
     */
    private void customerGoodsModelSelect(CustomerGoodsModel customerGoodsModel) {
        etArticleName.setText(customerGoodsModel.getGoodsName());
        // A flag value of 1 checks the box. Any other value, including 0, unchecks it.
        if (customerGoodsModel.getGoodsCategory() == 1) {
            cbCategory.setChecked(true);
        } else {
            cbCategory.setChecked(false);
        }
        if (customerGoodsModel.getIsVip() == 1) {
            cbVip.setChecked(true);
        } else {
            cbVip.setChecked(false);
        }
        if (customerGoodsModel.getIsCountWeight() == 1) {
            cbIsCountWeight.setChecked(true);
        } else {
            cbIsCountWeight.setChecked(false);
        }
        if (customerGoodsModel.getIsCountVolume() == 1) {
            cbIsCountVolume.setChecked(true);
        } else {
            cbIsCountVolume.setChecked(false);
        }
        etPackageType.setText(customerGoodsModel.getPackageType());
        for (WaresTypeResult waresTypeResult : BusinessArrayList.articleTypeList) {
            // Ids are compared as decimal strings, so an int and a long with the same value match,
            // e.g. 5 and 5L both give "5". If several entries match, the last one wins. If none
            // match, the label and articleTypeID keep their earlier values.
            if (String.valueOf(customerGoodsModel.getWaresTypeId()).equals(String.valueOf(waresTypeResult.getWaresTypeId()))) {
                tvArticleType.setText(waresTypeResult.getWaresTypeName());
                articleTypeID = waresTypeResult.getWaresTypeId();
            }

        }

        // Unlike weight and volume, a zero insured amount is shown as the number itself, e.g.
        // "0.0".
        etInsuredAmount.setText(customerGoodsModel.getInsuredAmount()+"");
        // A zero weight shows an empty field instead of "0.0". For example, 0.0 gives "" and 12.5
        // gives "12.5".
        etWeight.setText(customerGoodsModel.getWeight().toString().equals("0.0") ? "" : customerGoodsModel.getWeight().toString());
        // Volume is written only while the field is enabled. A disabled field keeps whatever text
        // it already had.
        if (etVolume.isEnabled()) {
            etVolume.setText(customerGoodsModel.getVol().toString().equals("0.0") ? "" : customerGoodsModel.getVol().toString());
        }

        for (PayModeIDModel payModeIDModel : BusinessArrayList.payModelList) {
            if (String.valueOf(customerGoodsModel.getPayModeId()).equals(String.valueOf(payModeIDModel.getPayID()))) {
                tvPayModel.setText(payModeIDModel.getPayName());
                payModelTypeID = payModeIDModel.getPayID();
               // The freight charge row is shown only for the pay mode named "到付". For any other
               // matching pay mode, the row is hidden and its value cleared, so no charge is
               // carried over.
               if ("到付".equals(tvPayModel.getText().toString().trim())) {
                    llFreightCharge.setVisibility(View.VISIBLE);
                } else {
                    llFreightCharge.setVisibility(View.GONE);
                        etFreightCharge.setText("");
                }
            }
        }

        // If no shipping entry matches, the label and shippingTypeID stay as they were.
        for (ShippingModel shippingModel : BusinessArrayList.shippingModelList) {
            if (String.valueOf(customerGoodsModel.getShippingId()).equals(String.valueOf(shippingModel.getDICT_ID()))) {
                tvShippingType.setText(shippingModel.getDICT_NAME());
                shippingTypeID =  shippingModel.getDICT_ID();

            }

        }

    }

    /**
     * 无物品数据时清空表单
     */
    private void customerGoodsModelSelectNoData() {
        // Resets every field that customerGoodsModelSelect sets. The pay mode is not left blank
        // but falls back to the first entry.
        etArticleName.setText("");

        cbCategory.setChecked(false);
        cbVip.setChecked(false);
        cbIsCountWeight.setChecked(false);
        cbIsCountVolume.setChecked(false);

        etPackageType.setText("");
        tvArticleType.setText("");
        articleTypeID = 0;

        etInsuredAmount.setText("");

        etWeight.setText("");
        etVolume.setText("");
        // payModelList must hold at least one entry, or this get(0) throws.
        tvPayModel.setText(BusinessArrayList.payModelList.get(0).getPayName());
        payModelTypeID = BusinessArrayList.payModelList.get(0).getPayID();

        tvShippingType.setText("");
        // 0 marks "no shipping type", matching the reset of articleTypeID above.
        shippingTypeID = 0;
    }
}
