/*
 * Screen for adding and editing a customer's goods templates. It shows the sender taken from the
 * launching intent and lets the operator pick or create a goods classification, then pick, edit
 * and save a template of goods details under it. Classifications and templates come from the
 * server through two chained form posts, getGoodsType and then getCustomerGoodsModel, and are
 * stored in the shared static lists of BusinessArrayList; wares type, pickup and payment options
 * are only read from lists already filled there. Each selector position indexes both a local name
 * list and the matching BusinessArrayList list, so the two must stay in the same order. Saving
 * runs compareInfo, which compares the form with the template at modelPosition to choose insert or
 * update; checkNull then validates and builds the payload that upModelInfo posts before reloading
 * the templates.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ChooseInfoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CommodityInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CommodityTypeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ShippingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.common.MyInputDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form shows only names, so the ids of the current selections are kept in fields and the
 * request bodies are built from those ids.
 */
public class CustomerAddNewPageActivity extends BaseActivity {
    /**
     * Log tag used when responses and the outgoing volume are logged.
     */
    private String TAG = "-------------->新增客户商品信息Log:";
    /**
     * Customer whose goods are edited. It is set once from the intent in initTitle and sent
     * whenever classifications are listed or changed.
     */
    private Long appCustomerId = null;
    /**
     * Selected classification id. It is set from commodityTypeList when classifications load or
     * one is picked, sent with renames and template saves, and used to fetch that classification's
     * templates. It is null until the first classification arrives.
     */
    private Long goodsClassifyId = null;
    /**
     * Id of the template shown in the form. It is set when templates load or one is picked, and it
     * goes into every save payload.
     */
    private Long goodsModelId = null;
    /**
     * Wares type id behind the goods type label. initSpinner and clearModelInfo give it a default,
     * and it follows the template that is loaded or picked.
     */
    private Long waresTypeId = null;
    /**
     * Pickup method id behind customerAddNewGetType. It defaults to shippingModelList index 1.
     */
    private Long shippingId = null;
    /**
     * Payment method id behind customerAddNewPayType. It defaults to payModelList index 0.
     */
    private Long payTypeId;
    /**
     * Classification names in the same order as BusinessArrayList.commodityTypeList, so a selector
     * position also picks the matching id.
     */
    private List<String> commodityTypeNameList = new ArrayList<>();
    /**
     * Template names in the same order as BusinessArrayList.commodityInfoList.
     */
    private List<String> commodityModelNameList = new ArrayList<>();
    /**
     * Wares type names in the same order as BusinessArrayList.articleTypeList.
     */
    private List<String> commodityGoodTypeSpinnerNameList = new ArrayList<>();
    /**
     * Pickup method names in the same order as BusinessArrayList.shippingModelList.
     */
    private List<String> shippingModelNameList = new ArrayList<>();
    /**
     * Payment method names in the same order as BusinessArrayList.payModelList.
     */
    private List<String> payTypeNameList = new ArrayList<>();
    /**
     * Fixed options for the SMS notification selector. Only the chosen text is shown; no id is
     * kept for it.
     */
    private List<String> spPopData;
    /**
     * Package type choices for the multi-select dialog. Their chosen flags live in these objects,
     * so earlier picks are still set when the dialog opens again.
     */
    private List<ChooseInfoModel> packageTypeDatas = new ArrayList<>();
    /**
     * Last input dialog opened. The confirm callbacks and the upCommodityType response close it
     * through this field, so it always refers to the most recent one.
     */
    private AlertDialog alert = null;
    /**
     * Index into commodityInfoList of the template the form was filled from and is compared
     * against. It is reset to 0 when the classification changes or the classifications reload, and
     * it must stay below that list's size.
     */
    private int modelPosition = 0;
    /**
     * Template save mode: 1 posts an insert (I) and 0 posts an update (U). It is set by the
     * new-template and rename inputs and by compareInfo; after a successful save, 1 also offers to
     * add another template.
     */
    private int modelFlag = 1;
    /**
     * Hidden by initTitle.
     */
    @BindView(R.id.right_title_button)
    TextView rightTitleBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    //寄件人信息
    @BindView(R.id.customer_add_new_name)
    TextView customerAddNewName;
    @BindView(R.id.customer_add_new_phone)
    TextView customerAddNewPhone;
    /**
     * Shows the wares type name for waresTypeId; clicking it opens the wares type selector.
     */
    @BindView(R.id.customer_add_new_goods_type_spinner)
    TextView customerAddNewGoodTypeSpinner;
    /**
     * Shows the payment name for payTypeId.
     */
    @BindView(R.id.customer_add_new_pay_type)
    TextView customerAddNewPayType;
    /**
     * Shows the pickup method name for shippingId.
     */
    @BindView(R.id.customer_add_new_get_type)
    TextView customerAddNewGetType;
    /**
     * SMS notification text. It is filled from the intent and can be changed through spPopData,
     * but it is not part of any save payload.
     */
    @BindView(R.id.customer_add_new_sms)
    TextView customerAddNewSms;
    /**
     * Label of the selected classification. checkNull refuses to save while it is empty.
     */
    @BindView(R.id.customer_add_new_good_type)
    TextView customerAddNewGoodType;
    @BindView(R.id.btn_customer_goods_type_add)
    Button btnCustomerGoodsTypeAdd;
    @BindView(R.id.btn_customer_goods_type_update)
    Button btnCustomerGoodsTypeUpdate;
    /**
     * Template name. compareInfo treats a name that differs from the loaded template as a new
     * template.
     */
    @BindView(R.id.customer_add_new_model_type)
    TextView customerAddNewModelType;
    @BindView(R.id.btn_customer_goods_model_add)
    Button btnCustomerGoodsModelAdd;
    @BindView(R.id.btn_customer_goods_model_update)
    Button btnCustomerGoodsModelUpdate;
    @BindView(R.id.customer_add_new_good_name)
    ClearEditText customerAddNewGoodName;
    /**
     * Package types joined with '+'. It is written by the multi-select dialog or copied from a
     * template.
     */
    @BindView(R.id.customer_add_new_good_packing_type)
    ClearEditText customerAddNewGoodPackingType;
    @BindView(R.id.customer_add_new_good_price)
    ClearEditText customerAddNewGoodPrice;
    @BindView(R.id.customer_add_new_good_weight)
    ClearEditText customerAddNewGoodWeight;
    /**
     * Length, width and height each trigger setVolume on every change.
     */
    @BindView(R.id.customer_add_new_volume_length)
    EditText customerAddNewVolumeLength;
    @BindView(R.id.customer_add_new_volume_width)
    EditText customerAddNewVolumeWidth;
    @BindView(R.id.customer_add_new_volume_height)
    EditText customerAddNewVolumeHeight;
    /**
     * Volume field. It is filled by setVolume or from a template and is the value compared and
     * sent on save.
     */
    @BindView(R.id.customer_add_new_volume_volume)
    EditText customerAddNewVolumeVolume;
    /**
     * Fragile flag. It is sent as goodsCategory 1 when checked and 0 otherwise.
     */
    @BindView(R.id.customer_add_new_good_is_fragile)
    CheckBox customerAddNewGoodIsFragile;
    @BindView(R.id.btn_customer_goods_all_exit)
    Button btnCustomerGoodsAllExit;
    @BindView(R.id.btn_customer_goods_all_add)
    Button btnCustomerGoodsAllAdd;


    /**
     * Order matters here. initTitle sets appCustomerId before getGoodsType sends it, and
     * initSpinner sets defaults that the later template response may overwrite.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add_new_page);
        // Binding must come before the init calls, because they write into the bound views.
        ButterKnife.bind(this);
        initTitle();
        initSpinner();
        getGoodsType();
    }

    /**
     * Reads the sender from the customerNewModel JSON extra. The extra must be present: Gson
     * returns null for a null string, and the getters below would then throw.
     */
    private void initTitle() {
        titleText.setText("新增修改客户商品信息");
        rightTitleBtn.setVisibility(View.INVISIBLE);
        String customerNewModelStr = getIntent().getStringExtra("customerNewModel");
        Gson gson = new Gson();
        CustomerNewModel mCustomerNewModel = gson.fromJson(customerNewModelStr, CustomerNewModel.class);
        customerAddNewName.setText(mCustomerNewModel.getAppCustomerName());
        customerAddNewPhone.setText(mCustomerNewModel.getAppCustomerPhone());
        customerAddNewSms.setText(mCustomerNewModel.getSmsType());
        // Kept for the classification requests, which are scoped to this customer.
        appCustomerId = mCustomerNewModel.getAppCustomerId();
    }

    /**
     * Builds the option lists and sets defaults from the shared lists. articleTypeList and
     * payModelList must hold at least one entry and shippingModelList at least two, because index
     * 0 and index 1 are read directly.
     */
    private void initSpinner() {
        //短信通知初始化
        spPopData = new ArrayList<>();
        spPopData.add("不通知");
        spPopData.add("签收通知");
        spPopData.add("寄件通知");
        spPopData.add("全程通知");

        //商品包裹类型
        packageTypeDatas.add(new ChooseInfoModel("纸箱"));
        packageTypeDatas.add(new ChooseInfoModel("纤维袋"));
        packageTypeDatas.add(new ChooseInfoModel("编织袋"));
        packageTypeDatas.add(new ChooseInfoModel("木框"));
        packageTypeDatas.add(new ChooseInfoModel("托盘"));
        packageTypeDatas.add(new ChooseInfoModel("膜"));
        packageTypeDatas.add(new ChooseInfoModel("膜纸"));
        packageTypeDatas.add(new ChooseInfoModel("蛇皮袋"));
        // The package field starts with the first package type as plain text.
        customerAddNewGoodPackingType.setText(packageTypeDatas.get(0).getInfoItem());


        //商品物品类型
        waresTypeId = BusinessArrayList.articleTypeList.get(0).getWaresTypeId();
        customerAddNewGoodTypeSpinner.setText(BusinessArrayList.articleTypeList.get(0).getWaresTypeName());
        // This loop also fills the name list in articleTypeList order, which the wares type
        // selector relies on.
        for (WaresTypeResult wares : BusinessArrayList.articleTypeList) {
            commodityGoodTypeSpinnerNameList.add(wares.getWaresTypeName());
            //新客户默认为家具/家居
            if (wares.getWaresTypeName().equals("家具/家居")) {
                customerAddNewGoodTypeSpinner.setText(wares.getWaresTypeName());
                waresTypeId = wares.getWaresTypeId();
            }
        }


        //物品提货方式
        shippingId = BusinessArrayList.shippingModelList.get(1).getDICT_ID();
        customerAddNewGetType.setText(BusinessArrayList.shippingModelList.get(1).getDICT_NAME());
        for (ShippingModel shipping : BusinessArrayList.shippingModelList) {
            shippingModelNameList.add(shipping.getDICT_NAME());
        }

        //物品支付方式
        payTypeId = (BusinessArrayList.payModelList.get(0).getPayID());
        customerAddNewPayType.setText(BusinessArrayList.payModelList.get(0).getPayName());
        for (PayModeIDModel payMode : BusinessArrayList.payModelList) {
            payTypeNameList.add(payMode.getPayName());
        }

        // All three dimension watchers call setVolume, so volume is recomputed on any edit,
        // including the clears done by clearModelInfo.
        customerAddNewVolumeWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setVolume();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        customerAddNewVolumeHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setVolume();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        customerAddNewVolumeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setVolume();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Recomputes volume from the three dimensions. Each is scaled by 0.01, the three are
     * multiplied through DoubleUtil.mul, and the product is passed to DoubleUtil.round with 4. For
     * example, 50, 40 and 30 become 0.5, 0.4 and 0.3, which gives 0.06.
     */
    private void setVolume() {
        try {
            // Nothing happens until all three fields are non-blank, so partial input leaves the
            // volume field as it was.
            if ("".equals(customerAddNewVolumeWidth.getText().toString().trim())||"".equals(customerAddNewVolumeLength.getText().toString().trim())||"".equals(customerAddNewVolumeHeight.getText().toString().trim())){
                return;
            }
            double width = Double.parseDouble(customerAddNewVolumeWidth.getText().toString().trim())*0.01;
            double length = Double.parseDouble(customerAddNewVolumeLength.getText().toString().trim())*0.01;
            double height = Double.parseDouble(customerAddNewVolumeHeight.getText().toString().trim())*0.01;
            // If any dimension is zero, 0 is written directly instead of a rounded product.
            if (height == 0 || width == 0 || length == 0) {
                customerAddNewVolumeVolume.setText("0");
            } else {
                Double volume =DoubleUtil.round(DoubleUtil.mul(DoubleUtil.mul(width, length), height),4);
                customerAddNewVolumeVolume.setText("" + volume);
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, "输入的长宽高不符合要求！");
        }
    }


    /**
     * Shows a multi-select list of package types. On confirm, the chosen ones are written into the
     * package field joined with '+'. Common.isScan is false while the dialog is up and is set back
     * to true on confirm or on Enter/Back.
     */
    public void showDialogDiyTwoMessage() {
        Common.isScan = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diy_one, null);
        final TextView confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView messageTitle = (TextView) view.findViewById(R.id.tv_dialog_message);
        messageTitle.setText("可选择多种包装类型");

        RecyclerView recyclerView = view.findViewById(R.id.rv_show_info);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is not cancelable, so Back does not close it by default; the key listener
        // below dismisses it instead.
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        // The view is set after show(), because AlertDialog installs its own content when first
        // shown and would replace a view set earlier.
        dialog.setContentView(view);
        /*
         *将对话框的大小按屏幕大小的百分比设置
         */
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();     //获取对话框当前的参数值
        // Width is 80% of the screen, for example 576 px on a 720 px wide display; height follows
        // the content.
        p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);          //宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;               //高度根据内容自适应
        dialogWindow.setAttributes(p);

        confirm.setOnClickListener(v -> {
            // Each chosen item adds '+' and its name. Picking 纸箱 and 木框 gives '+纸箱+木框', and
            // substring(1) drops the leading '+', leaving '纸箱+木框'.
            StringBuffer infoItems = new StringBuffer();
            for (ChooseInfoModel chooseInfoModel : packageTypeDatas) {
                if (chooseInfoModel.getItemChooseFlag()) {
                    infoItems.append("+" + chooseInfoModel.getInfoItem());
                }
            }
            // If nothing is chosen the field is cleared, and checkNull then rejects the save as
            // having an empty package type.
            if (infoItems.toString().equals("")) {
                customerAddNewGoodPackingType.setText("");
            } else {
                customerAddNewGoodPackingType.setText(infoItems.toString().substring(1));
            }
            Common.isScan = true;
            dialog.dismiss();
        });
        // Enter and Back close the dialog on key down without touching the package field. Any
        // flags toggled meanwhile stay set for the next confirm. Returning false lets the key
        // event continue to default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        Common.isScan = true;
                        dialog.dismiss();
                    }
                }
                return false;
            }
        }); // 注册监听函数


        // The adapter works on packageTypeDatas itself, so toggling an item's flag changes exactly
        // what confirm reads later.
        ChooseInfoAdapter adapter = new ChooseInfoAdapter(R.layout.list_view_item_choose, packageTypeDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseInfoModel item = packageTypeDatas.get(position);
                // An item named 派送 cannot be unticked: it is set to chosen again and the list is
                // redrawn.
                if ("派送".equals(item.getInfoItem())) {
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "派送为默认方式不可编辑哦~~");
                    item.setItemChooseFlag(true);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Any other item flips its chosen flag.
                if (item.getItemChooseFlag()) {
                    item.setItemChooseFlag(false);
                } else {
                    item.setItemChooseFlag(true);
                }
            }
        });

    }

    /**
     * One handler serves every button and selector field bound through ButterKnife. Selector
     * callbacks use the returned position for both the local name list and the matching
     * BusinessArrayList list, so those lists must be in the same order. A MyInputDialog is created
     * on each click, but only the four add and rename cases use it.
     */
    @OnClick({R.id.iv_package_type, R.id.left_title_button, R.id.customer_add_new_name, R.id.customer_add_new_phone,
            R.id.customer_add_new_goods_type_spinner, R.id.customer_add_new_pay_type, R.id.customer_add_new_get_type,
            R.id.customer_add_new_sms, R.id.customer_add_new_good_type, R.id.btn_customer_goods_type_add,
            R.id.btn_customer_goods_type_update, R.id.customer_add_new_model_type, R.id.btn_customer_goods_model_add,
            R.id.btn_customer_goods_model_update,R.id.btn_customer_goods_all_exit, R.id.btn_customer_goods_all_add})
    public void onClick(View view) {
        MyInputDialog myInputDialog = new MyInputDialog(this);
        switch (view.getId()) {
            case R.id.iv_package_type:
                showDialogDiyTwoMessage();
                break;
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_customer_goods_all_exit:
                finish();
                break;
            //发件人信息
            case R.id.btn_customer_goods_all_add:
                // Save: compareInfo decides between insert and update.
                compareInfo();
                break;
            case R.id.customer_add_new_sms:
                // Choosing an SMS option only changes the label; no id is kept for it.
                MyDialog.showSelectorDemoOne(spPopData, customerAddNewSms.getText().toString().trim(), this, (position, option) -> {
                            // This size check guards the get call below in case the list was empty
                            // when the selector opened.
                            if (spPopData.size() < 1) {
                                ToastUtil.showToast(this, "异常，spPopData无数据选择，请联系管理员");
                                return;
                            }
                            customerAddNewSms.setText(spPopData.get(position));
                        }
                );
                break;
            case R.id.customer_add_new_pay_type:
                MyDialog.showSelectorDemoOne(payTypeNameList, customerAddNewPayType.getText().toString().trim(), this, (position, option) -> {
                            if (payTypeNameList.size() < 1) {
                                ToastUtil.showToast(this, "异常，支付方式无数据选择，请联系管理员");
                                return;
                            }
                            customerAddNewPayType.setText(payTypeNameList.get(position));
                            // The id comes from payModelList at the same position as the chosen
                            // name.
                            payTypeId = BusinessArrayList.payModelList.get(position).getPayID();
                        }
                );
                break;
            case R.id.customer_add_new_get_type:
                MyDialog.showSelectorDemoOne(shippingModelNameList, customerAddNewGetType.getText().toString().trim(), this, (position, option) -> {
                            if (shippingModelNameList.size() < 1) {
                                ToastUtil.showToast(this, "异常，提货方式无数据选择，请联系管理员");
                                return;
                            }
                            customerAddNewGetType.setText(shippingModelNameList.get(position));
                            // The id comes from shippingModelList at the same position as the
                            // chosen name.
                            shippingId = BusinessArrayList.shippingModelList.get(position).getDICT_ID();
                        }
                );
                break;
            case R.id.customer_add_new_good_type:
                MyDialog.showSelectorDemoOne(commodityTypeNameList, customerAddNewGoodType.getText().toString().trim(), this, (position, option) -> {
                            if (commodityTypeNameList.size() < 1) {
                                ToastUtil.showToast(this, "异常，物品分类无数据选择，请联系管理员");
                                return;
                            }
                            // A new classification starts from its first template, so
                            // modelPosition is reset before the templates are fetched for the new
                            // goodsClassifyId.
                            modelPosition = 0;
                            customerAddNewGoodType.setText(commodityTypeNameList.get(position));
                            goodsClassifyId = BusinessArrayList.commodityTypeList.get(position).getGoodsClassifyId();
                            // Fetches the templates of the new classification and fills the form
                            // from the first one.
                            getCustomerGoodsModel();
                        }
                );
                break;
            case R.id.customer_add_new_goods_type_spinner:
                MyDialog.showSelectorDemoOne(commodityGoodTypeSpinnerNameList, customerAddNewGoodTypeSpinner.getText().toString().trim(), this, (position, option) -> {
                            if (commodityGoodTypeSpinnerNameList.size() < 1) {
                                ToastUtil.showToast(this, "异常,物品类型无数据选择，请联系管理员");
                                return;
                            }
                            customerAddNewGoodTypeSpinner.setText(commodityGoodTypeSpinnerNameList.get(position));
                            waresTypeId = BusinessArrayList.articleTypeList.get(position).getWaresTypeId();
                        }
                );
                break;
            case R.id.customer_add_new_model_type:
                MyDialog.showSelectorDemoOne(commodityModelNameList, customerAddNewModelType.getText().toString().trim(), this, (position, option) -> {
                            if (commodityModelNameList.size() < 1) {
                                ToastUtil.showToast(this, "异常，模板名称无数据选择，请联系管理员");
                                return;
                            }
                            // Records which template the form now mirrors; compareInfo compares
                            // against it later.
                            modelPosition = position;
                            customerAddNewModelType.setText(commodityModelNameList.get(position));
                            goodsModelId = BusinessArrayList.commodityInfoList.get(position).getGoodsModelId();
                            customerAddNewGoodName.setText(BusinessArrayList.commodityInfoList.get(position).getGoodsName());
                            customerAddNewGoodPackingType.setText(BusinessArrayList.commodityInfoList.get(position).getPackageType());
                            // Amount, weight and volume are shown through String.valueOf, the same
                            // text compareInfo later compares with toString(). An untouched field
                            // therefore counts as unchanged.
                            customerAddNewGoodPrice.setText(String.valueOf(BusinessArrayList.commodityInfoList.get(position).getInsuredAmount()));
                            customerAddNewGoodWeight.setText(String.valueOf(BusinessArrayList.commodityInfoList.get(position).getWeight()));
                            // goodsCategory 1 ticks the fragile box and 0 unticks it. Any other
                            // value leaves the box as it was.
                            if (BusinessArrayList.commodityInfoList.get(position).getGoodsCategory() == 1) {
                                customerAddNewGoodIsFragile.setChecked(true);
                            } else if (BusinessArrayList.commodityInfoList.get(position).getGoodsCategory() == 0) {
                                customerAddNewGoodIsFragile.setChecked(false);
                            }
                            // Only the volume is restored. The length, width and height fields
                            // keep whatever they held.
                            customerAddNewVolumeVolume.setText(String.valueOf(BusinessArrayList.commodityInfoList.get(position).getVol()));
                            waresTypeId = BusinessArrayList.commodityInfoList.get(position).getWaresTypeId();

                            // Labels for wares type, pickup and payment are looked up by id here
                            // and in the two loops below. When no entry matches, the id changes
                            // but the old label stays.
                            for (WaresTypeResult wares : BusinessArrayList.articleTypeList) {
                                if (wares.getWaresTypeId().equals(BusinessArrayList.commodityInfoList.get(position).getWaresTypeId())) {
                                    customerAddNewGoodTypeSpinner.setText(wares.getWaresTypeName());
                                    break;
                                }
                            }
                            shippingId = BusinessArrayList.commodityInfoList.get(position).getShippingId();
                            for (ShippingModel shipping : BusinessArrayList.shippingModelList) {
                                if (shipping.getDICT_ID().equals(BusinessArrayList.commodityInfoList.get(position).getShippingId())) {
                                    customerAddNewGetType.setText(shipping.getDICT_NAME());
                                    break;
                                }
                            }

                            payTypeId = BusinessArrayList.commodityInfoList.get(position).getPayModeId();
                            for (PayModeIDModel payMode : BusinessArrayList.payModelList) {
                                if (payMode.getPayID().equals(BusinessArrayList.commodityInfoList.get(position).getPayModeId())) {
                                    customerAddNewPayType.setText(payMode.getPayName());
                                    break;
                                }
                            }
                        }
                );
                break;
            case R.id.btn_customer_goods_type_add:
                // Adding a classification posts operation I. The dialog stays open on empty input
                // and is closed by upCommodityType once the server reports success.
                alert = myInputDialog.showDialog("新增物品分类", null, new MyInputDialog.MyDialogListener() {
                    @Override
                    public void doConfirm(String inputMessage) {
                        if (inputMessage.equals("")) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "新增信息不能为空");
                        } else {
                            upCommodityType(inputMessage, "I");
                        }
                    }
                });
                break;
            case R.id.btn_customer_goods_type_update:
                // Renaming posts operation U for the current goodsClassifyId. It is refused when
                // the new name equals the current label.
                alert = myInputDialog.showDialog("修改物品分类", customerAddNewGoodType.getText().toString().trim(), new MyInputDialog.MyDialogListener() {
                    @Override
                    public void doConfirm(String inputMessage) {
                        if (inputMessage.equals("")) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "修改信息不能为空");
                        } else if (customerAddNewGoodType.getText().toString().trim().equals(inputMessage)) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "该分类已经存在");
                        } else {
                            upCommodityType(inputMessage, "U");
                        }
                    }
                });
                break;
            case R.id.btn_customer_goods_model_add:
                // Adding a template only prepares the form. It sets insert mode, resets the fields
                // to defaults and fills in the new name; nothing is sent until the save button
                // runs compareInfo.
                alert = myInputDialog.showDialog("新增模板名称", null, new MyInputDialog.MyDialogListener() {
                    @Override
                    public void doConfirm(String inputMessage) {

                        if (inputMessage.equals("")) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "新增信息不能为空");
                        } else {
                            modelFlag = 1;
                            clearModelInfo();
                            customerAddNewModelType.setText(inputMessage);
                            alert.dismiss();
                        }

                    }
                });
                break;
            case R.id.btn_customer_goods_model_update:
                // Renaming sets update mode and saves immediately, sending the current form
                // contents under the new name with the current goodsModelId.
                alert = myInputDialog.showDialog("修改模板名称", customerAddNewModelType.getText().toString().trim(), new MyInputDialog.MyDialogListener() {
                    @Override
                    public void doConfirm(String inputMessage) {
                        if (inputMessage.equals("")) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "修改信息不能为空");
                        } else {
                            modelFlag = 0;
                            customerAddNewModelType.setText(inputMessage);
                            upModelInfo("U");
                            alert.dismiss();
                        }
                    }
                });
                break;
        }

    }

    /**
     * Posts a classification insert (I) or rename (U) as a form carrying the JSON params string
     * and a service code. userId is read from the user_id preference, defaulting to 0. If building
     * the map fails, the error is only printed and the post still goes out with the entries added
     * so far.
     */
    public void upCommodityType(String commodityTypeName, String operation) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_UNAME");
            JSONObject params = new JSONObject();
            JSONObject operationData = new JSONObject();
            operationData.put("goodsClassifyName", commodityTypeName);
            operationData.put("appCustomerId", appCustomerId);
            // Only a rename carries goodsClassifyId; an insert sends no id.
            if (operation.equals("U")) {
                operationData.put("goodsClassifyId", goodsClassifyId);
            }
            operationData.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));

            params.put("operationType", operation);
            params.put("operationData", operationData);

            map.put("params", params.toString());
            map.put("upasswd", "YOUR_UPASSWD");
            map.put("serviceCode", "201909101422");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts to Common.appServiceAddressUrl. Failure shows a toast and plays sound 1, and the
        // input dialog stays open.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CustomerAddNewPageActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's errMessage is shown whatever the status.
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "" + jsonObject.getString("errMessage"));
                    // On success the input dialog closes and the classifications reload. The
                    // reload reselects the first classification and its templates, not the one
                    // just edited.
                    if (jsonObject.getBoolean("status")) {
                        alert.dismiss();
                        getGoodsType();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "操作商品分类" + e);
                    MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                    alert.dismiss();

                }
            }
        });

    }

    //发件人信息相关操作
    private void compareInfo() {
        // Chooses how to save by comparing the form with the template at modelPosition. A
        // different template name means insert, the same name with any other field changed means
        // update, and no change at all only shows a toast. With no templates loaded it always
        // inserts. isFragile mirrors the checkbox as 1 or 0 to match goodsCategory.
        int isFragile = 0;
        if (customerAddNewGoodIsFragile.isChecked()) {
            isFragile = 1;
        }
        if (BusinessArrayList.commodityInfoList.size() != 0) {

            // Comparisons are made on text. Amount, weight and volume use toString() of the stored
            // number, so a stored amount of 100.0 against a typed 100 counts as a change. Because
            // of operator precedence, the goods name check applies only when the template name is
            // the same, while every other field counts on its own.
            if ((BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsModelName().equals(customerAddNewModelType.getText().toString().trim()) && (!BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsName().equals(customerAddNewGoodName.getText().toString().trim())))
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getPackageType().equals(customerAddNewGoodPackingType.getText().toString().trim())
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getWaresTypeId().equals(waresTypeId)
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getInsuredAmount().toString().equals(customerAddNewGoodPrice.getText().toString().trim())
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getWeight().toString().equals(customerAddNewGoodWeight.getText().toString().trim())
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsCategory().equals(isFragile)
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getVol().toString().equals(customerAddNewVolumeVolume.getText().toString().trim())
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getPayModeId().equals(payTypeId)
                    || !BusinessArrayList.commodityInfoList.get(modelPosition).getShippingId().equals(shippingId)
            ) {
                modelFlag = 0;
            }
            // A changed template name overrides the line above and forces insert, so editing the
            // name turns the save into a new template.
            if (!BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsModelName().equals(customerAddNewModelType.getText().toString().trim())) {
                modelFlag = 1;
            }
            // The same fields as above, all equal: there is nothing to send.
            if ((BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsModelName().equals(customerAddNewModelType.getText().toString().trim()))
                    && (BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsName().equals(customerAddNewGoodName.getText().toString().trim()))
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getPackageType().equals(customerAddNewGoodPackingType.getText().toString().trim())
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getWaresTypeId().equals(waresTypeId)
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getInsuredAmount().toString().equals(customerAddNewGoodPrice.getText().toString().trim())
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getWeight().toString().equals(customerAddNewGoodWeight.getText().toString().trim())
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsCategory().equals(isFragile)
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getVol().toString().equals(customerAddNewVolumeVolume.getText().toString().trim())
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getPayModeId().equals(payTypeId)
                    && BusinessArrayList.commodityInfoList.get(modelPosition).getShippingId().equals(shippingId)
            ) {//没有任何变化
                ToastUtil.showToast(this, "模板信息没有发生变化");
            } else {
                // In this branch, one of the two checks above has always set modelFlag to 1 or 0.
                if (modelFlag == 1) {
                    upModelInfo("I");
                } else if (modelFlag == 0) {
                    upModelInfo("U");
                }
            }

        } else {
            // This classification has no templates, so the form is saved as a new one.
            upModelInfo("I");
        }
    }

    /**
     * Validates the form and builds the template payload. On any failure it returns an object
     * without goodsModelName, which is how upModelInfo knows not to send, so no separate error
     * flag is needed.
     */
    private JSONObject checkNull() {
        Double insuredAmount = 0.0;
        JSONObject params = new JSONObject();
        String modelName = customerAddNewModelType.getText().toString().trim();
        String goodsName = customerAddNewGoodName.getText().toString().trim();
        String packageType = customerAddNewGoodPackingType.getText().toString().trim();
        String waresType = customerAddNewGoodTypeSpinner.getText().toString().trim();
        String price = customerAddNewGoodPrice.getText().toString().trim();
        String weight = customerAddNewGoodWeight.getText().toString().trim();
        String weightStr = "";
        // A blank weight, or one of exactly 0.00, is sent as 0.00. Volume follows the same rule
        // below.
        if (weight.equals("")||weight.equals("0.00")) {
            weightStr = "0.00";
        } else {
            weightStr = weight;
        }
        String volumeLength = customerAddNewVolumeLength.getText().toString().trim();
        String volumeWidth = customerAddNewVolumeWidth.getText().toString().trim();
        String volumeHeight = customerAddNewVolumeHeight.getText().toString().trim();
        String volumeVolume = customerAddNewVolumeVolume.getText().toString().trim();
        String volumeStr = "";
        if (volumeVolume.equals("")||volumeVolume.equals("0.00")) {
            volumeStr = "0.00";
        } else {
            volumeStr = volumeVolume;
        }
        String customerAddNewPayTypeStr = customerAddNewPayType.getText().toString().trim();
        String customerAddNewGetTypeStr = customerAddNewGetType.getText().toString().trim();
        String customerAddNewGoodTypeStr = customerAddNewGoodType.getText().toString().trim();
        int isFragile = 0;
        if (customerAddNewGoodIsFragile.isChecked()) {
            isFragile = 1;
        }
        // A blank amount is sent as 0.0. Text that does not parse stops here with a toast and the
        // empty payload.
        if (!price.equals("")) {
            try {
                insuredAmount = Double.valueOf(price);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(this, "保价金额格式不正确");
                return params;
            }
        }
        Log.e(TAG, "checkNull: "+volumeStr );
        String message = "";
        // The checks run in this order and only the first failure is shown; params stays empty in
        // that case.
        if (customerAddNewGoodTypeStr.equals("")) {
            message = "请先添加物品分类";
        } else if (modelName.equals("")) {
            message = "模板名称不能为空";
        } else if (goodsName.equals("")) {
            message = "物品名称不能为空";
        } else if (packageType.equals("")) {
            message = "包装类型不能为空";
        } else if (waresType.equals("")) {
            message = "请选择物品类型";
        } else if (customerAddNewPayTypeStr.equals("")) {
            message = "请选择支付方式";
        } else if (customerAddNewGetTypeStr.equals("")) {
            message = "请选择提货方式";
        }


        try {
            if (!message.equals("")) {
                ToastUtil.showToast(this, message);
            } else {
                // Ids that are still null, such as goodsClassifyId before any classification has
                // loaded, are left out of the object, because org.json removes a key put with a
                // null value.
                params.put("goodsModelName", modelName)
                        .put("goodsName", goodsName)
                        .put("packageType", packageType)
                        .put("insuredAmount", insuredAmount)
                        .put("payModeId", payTypeId)
                        .put("goodsModelId", goodsModelId)
                        .put("shippingId", shippingId)
                        .put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")))
                        .put("goodsCategory", isFragile)
                        .put("waresTypeId", waresTypeId)
                        .put("goodsClassifyId", goodsClassifyId)
                        .put("weight", Double.valueOf(weightStr))
                        .put("vol", Double.valueOf(volumeStr));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, "重量或体积格式不正确");
            return new JSONObject();
        }
        return params;
    }

    /**
     * Resets every template field to the same defaults initSpinner uses, with the same index 0 and
     * index 1 reads on the shared lists. The classification label and its id are left unchanged.
     */
    private void clearModelInfo() {
        customerAddNewModelType.setText("");
        customerAddNewGoodName.setText("");
        // The package text goes back to the first type, but the dialog's chosen flags are not
        // reset.
        customerAddNewGoodPackingType.setText(packageTypeDatas.get(0).getInfoItem());
        waresTypeId = BusinessArrayList.articleTypeList.get(0).getWaresTypeId();
        customerAddNewGoodTypeSpinner.setText(BusinessArrayList.articleTypeList.get(0).getWaresTypeName());
        for (WaresTypeResult wares : BusinessArrayList.articleTypeList) {
            //新客户默认为家具/家居
            if (wares.getWaresTypeName().equals("家具/家居")) {
                customerAddNewGoodTypeSpinner.setText(wares.getWaresTypeName());
                waresTypeId = wares.getWaresTypeId();
            }
        }
        //物品提货方式
        shippingId = BusinessArrayList.shippingModelList.get(1).getDICT_ID();
        customerAddNewGetType.setText(BusinessArrayList.shippingModelList.get(1).getDICT_NAME());

        //物品支付方式
        payTypeId = (BusinessArrayList.payModelList.get(0).getPayID());
        customerAddNewPayType.setText(BusinessArrayList.payModelList.get(0).getPayName());
        customerAddNewGoodPrice.setText("");
        customerAddNewGoodWeight.setText("");
        // Clearing the dimensions fires setVolume, which returns at once on blank input. The
        // volume is then cleared explicitly.
        customerAddNewVolumeWidth.setText("");
        customerAddNewVolumeHeight.setText("");
        customerAddNewVolumeLength.setText("");
        customerAddNewVolumeVolume.setText("");
        customerAddNewGoodIsFragile.setChecked(false);
    }

    //发送物品分类详情更新
    private void upModelInfo(String operation) {
        // Posts a template insert (I) or update (U) built by checkNull. Nothing is sent when
        // validation failed, which shows up as an empty goodsModelName.
        Map<String, String> map = new HashMap<>();
        JSONObject operationData = checkNull();
        if (!operationData.optString("goodsModelName", "").equals("")) {
            try {
                JSONObject param = new JSONObject();
                param.put("operationType", operation);
                param.put("operationData", operationData);
                map.put("uname", "YOUR_UNAME");
                map.put("params", param.toString());
                map.put("upasswd", "YOUR_UPASSWD");
                map.put("serviceCode", "201909101423");
            } catch (Exception e) {
                e.printStackTrace();
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "操作物品分类详情请求参数异常" + e);
            }

            // Failure reports with sound 1, a 500 ms vibration and a toast, and leaves the form
            // untouched so the operator can retry.
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                    MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "服务器或网络错误，请联系管理员");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonResult = new JSONObject(response);
                        Log.d(TAG, "onResponse: " + jsonResult.toString());
                        ToastUtil.showToast(CustomerAddNewPageActivity.this, jsonResult.getString("errMessage"));
                        // On success the template list is reloaded for the current classification
                        // and the form is cleared. When the reload's response is handled, it fills
                        // the form again from modelPosition if the list is not empty.
                        if (jsonResult.getBoolean("status")) {
                            getCustomerGoodsModel();
                            clearModelInfo();
                            // After an insert, the operator is asked whether to add another
                            // template. The 1 passed here matches the case handled in
                            // dialogOnclick.
                            if (modelFlag == 1) {
                                MyDialog.showDialogDiyMessage("添加成功，是否继续添加？", "确定", CustomerAddNewPageActivity.this, 1);
                            }
                        }
                    } catch (JSONException e) {
                        MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                        MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerAddNewPageActivity.this, "操作物品分类详情解析异常" + e);
                    }
                }
            });
        }
    }

    //查询客户商品分类
    private void getGoodsType() {
        // Loads this customer's classifications (operation S2 with appCustomerId), selects the
        // first one and chains getCustomerGoodsModel for it. The name list is emptied first, so
        // repeated loads such as after a rename do not duplicate entries.
        commodityTypeNameList.clear();
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            param.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("appCustomerId", appCustomerId);
            param.put("operationData", operationData);
            map.put("uname", "YOUR_UNAME");
            map.put("params", param.toString());
            map.put("upasswd", "YOUR_UPASSWD");
            map.put("serviceCode", "201909101422");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询客户物品信息请求参数异常" + e);
        }

        // Network failure leaves the previous lists and labels as they were.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerAddNewPageActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResult = new JSONObject(response);
                    Log.d(TAG, "onResponse: " + jsonResult.toString());
                    // status is read with optBoolean, so a missing flag counts as failure and
                    // errMessage is shown.
                    if (jsonResult.optBoolean("status")) {
                        BusinessArrayList.commodityTypeList.clear();
                        //解析数据
                        Gson gson = new Gson();
                        // The array is read from the key date. If it is missing or empty, both
                        // classification lists stay empty, the label is unchanged and no templates
                        // are fetched.
                        JSONArray dataArray = jsonResult.optJSONArray("date");
                        if (dataArray == null || dataArray.length() < 1){
                            return;
                        }
                        BusinessArrayList.commodityTypeList = gson.fromJson(dataArray.toString(), new TypeToken<List<CommodityTypeModel>>() {
                        }.getType());
                        customerAddNewGoodType.setText(BusinessArrayList.commodityTypeList.get(0).getGoodsClassifyName());
                        goodsClassifyId = BusinessArrayList.commodityTypeList.get(0).getGoodsClassifyId();
                        // modelPosition goes back to 0 so the chained template load reads a valid
                        // index.
                        modelPosition = 0;
                        for (CommodityTypeModel commodityType : BusinessArrayList.commodityTypeList) {
                            commodityTypeNameList.add(commodityType.getGoodsClassifyName());
                        }
                        // This call is made here so that goodsClassifyId is already set when the
                        // template request is built.
                        getCustomerGoodsModel();
                    } else {
                        MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                        MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerAddNewPageActivity.this, jsonResult.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                    MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "查询客户物品信息解析异常" + e);
                }
            }
        });
    }


    //查询物品分类详情
    private void getCustomerGoodsModel() {
        // Loads the templates of goodsClassifyId (operation S2 under the template service code)
        // into commodityInfoList and fills the form from the entry at modelPosition, which must be
        // within the new list.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            param.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("goodsClassifyId", goodsClassifyId);
            param.put("operationData", operationData);
            map.put("uname", "YOUR_UNAME");
            map.put("params", param.toString());
            map.put("upasswd", "YOUR_UPASSWD");
            map.put("serviceCode", "201909101423");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询物品分类详情请求参数异常" + e);
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerAddNewPageActivity.this, "服务器或网络错误，请联系管理员");

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResult = new JSONObject(response);
                    Log.d(TAG, "onResponse: " + jsonResult.toString());
                    if (jsonResult.optBoolean("status")) {
                        // Both lists are cleared before parsing, so an empty result leaves no
                        // stale templates; compareInfo then sees an empty list and saves as an
                        // insert.
                        BusinessArrayList.commodityInfoList.clear();
                        commodityModelNameList.clear();
                        //解析数据
                        Gson gson = new Gson();
                        JSONArray dataArray = jsonResult.optJSONArray("date");
                        // With no templates, the form is reset to its defaults.
                        if(dataArray == null || dataArray.length()<1){
                            clearModelInfo();
                            return;
                        }
                        BusinessArrayList.commodityInfoList = gson.fromJson(dataArray.toString(), new TypeToken<List<CommodityInfoModel>>() {
                        }.getType());
                        // Fills the same fields as picking a template in onClick. The same rule
                        // applies: a goodsCategory other than 1 or 0 leaves the fragile box alone.
                        customerAddNewModelType.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsModelName());
                        goodsModelId = BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsModelId();
                        for (CommodityInfoModel commodityInfo : BusinessArrayList.commodityInfoList) {
                            commodityModelNameList.add(commodityInfo.getGoodsModelName());
                        }
                        customerAddNewGoodName.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsName());
                        customerAddNewGoodPackingType.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getPackageType());
                        customerAddNewGoodPrice.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getInsuredAmount() + "");
                        customerAddNewGoodWeight.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getWeight() + "");
                        customerAddNewVolumeVolume.setText(BusinessArrayList.commodityInfoList.get(modelPosition).getVol() + "");
                        if (BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsCategory() == 1) {
                            customerAddNewGoodIsFragile.setChecked(true);
                        } else if (BusinessArrayList.commodityInfoList.get(modelPosition).getGoodsCategory() == 0) {
                            customerAddNewGoodIsFragile.setChecked(false);
                        }
                        waresTypeId = BusinessArrayList.commodityInfoList.get(modelPosition).getWaresTypeId();
                        for (WaresTypeResult wares : BusinessArrayList.articleTypeList) {
                            if (wares.getWaresTypeId().equals(BusinessArrayList.commodityInfoList.get(modelPosition).getWaresTypeId())) {
                                customerAddNewGoodTypeSpinner.setText(wares.getWaresTypeName());
                                break;
                            }
                        }
                        shippingId = BusinessArrayList.commodityInfoList.get(modelPosition).getShippingId();
                        for (ShippingModel shipping : BusinessArrayList.shippingModelList) {
                            if (shipping.getDICT_ID().equals(BusinessArrayList.commodityInfoList.get(modelPosition).getShippingId())) {
                                customerAddNewGetType.setText(shipping.getDICT_NAME());
                                break;
                            }
                        }

                        payTypeId = BusinessArrayList.commodityInfoList.get(modelPosition).getPayModeId();
                        for (PayModeIDModel payMode : BusinessArrayList.payModelList) {
                            if (payMode.getPayID().equals(BusinessArrayList.commodityInfoList.get(modelPosition).getPayModeId())) {
                                customerAddNewPayType.setText(payMode.getPayName());
                                break;
                            }
                        }
                    } else {
                        MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                        MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerAddNewPageActivity.this, jsonResult.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerAddNewPageActivity.this).playSound(1);
                    MySound.getMySound(CustomerAddNewPageActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerAddNewPageActivity.this, "查询物品分类详情解析异常" + e);
                }
            }
        });
    }

    /**
     * Handles the answer to the add-another prompt from upModelInfo; case 1 opens the new-template
     * input again. modelFlag is not set here and is still 1, because that prompt is only shown
     * when modelFlag is 1.
     */
    @Override
    public void dialogOnclick(int where) {
        // The base class's handling runs first.
        super.dialogOnclick(where);
        switch (where) {
            case 1:
                alert = new MyInputDialog(this).showDialog("新增模板名称", null, new MyInputDialog.MyDialogListener() {
                    @Override
                    public void doConfirm(String inputMessage) {
                        if (inputMessage.equals("")) {
                            ToastUtil.showToast(CustomerAddNewPageActivity.this, "新增信息不能为空");
                        } else {
                            clearModelInfo();
                            customerAddNewModelType.setText(inputMessage);
                            alert.dismiss();
                        }
                    }
                });
                break;
        }
    }
}
