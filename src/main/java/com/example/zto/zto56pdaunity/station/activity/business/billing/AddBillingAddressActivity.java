/*
 * Collects one sender or recipient address and either saves it through a request or hands it back
 * as the activity result. The address holds a name, mobile and landline numbers, a company, a
 * province/city/county region and a detail address. The intent extras pick the mode: optionType 0
 * creates and saves, 1 edits the passed BooksAddressInfo and saves, and 2 fills the form and
 * returns it to the caller. Address text goes to getWaitAnalysisList, whose reply fills the
 * region, site names, special areas and tips. In mode 2, typing a name or phone searches matching
 * contacts and lists them in a drop-down popup. The region comes from a bottom dialog of three
 * linked wheels, fed by chained province, city and county requests, or from a map screen's result;
 * the selectOK* fields hold the committed region that confirm() reads.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.http.tool.DispatchCallback;
import com.example.zto.zto56pdaunity.http.tool.DispatchProgressDialog;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressUserInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.GisModelInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.SpecialChargeArea;
import com.example.zto.zto56pdaunity.station.adapter.AddressUserInfoAdapter;
import com.example.zto.zto56pdaunity.station.adapter.SpecialChargeAreaAdapter;
import com.example.zto.zto56pdaunity.station.model.results.CityResults;
import com.example.zto.zto56pdaunity.station.model.results.CountyResults;
import com.example.zto.zto56pdaunity.station.model.results.ProvinceResults;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.ErrorEditText;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AddBillingAddressActivity  extends BaseActivity {

    /**
     * Title text is chosen per optionType and customerType in initTitle.
     */
    @BindView(R.id.titleText)
    TextView titleText;
    /**
     * ErrorEditText fields are read through getText(), their inner input through getView() and
     * their error label through getError(), which validation makes visible on failure.
     */
    @BindView(R.id.et_name)
    ErrorEditText eetName;
    @BindView(R.id.et_address)
    ErrorEditText eetAddress;
    @BindView(R.id.et_phone)
    ErrorEditText eetPhone;
    /**
     * Holds the region as "province city county" separated by single spaces; initDialogProvince
     * splits on spaces and needs three parts to move the wheels.
     */
    @BindView(R.id.tv_province)
    TextView tvProvince;
    /**
     * Site names and delivery type filled from the analysis reply; hidden in modes 0 and 1 and for
     * the sender (customerType 1) in mode 2.
     */
    @BindView(R.id.ll_recipient_address_info)
    LinearLayout llRecipientAddressInfo;
    @BindView(R.id.rv_special_charge_area)
    RecyclerView rvSpecialChargeArea;
    /**
     * Free-text box whose content is sent with separateType "1" so the reply can also fill the
     * name and phone.
     */
    @BindView(R.id.et_analysis_address)
    EditText etAnalysisAddress;
    @BindView(R.id.tv_first_site_name)
    TextView tvFirstSiteName;
    @BindView(R.id.tv_second_site_name)
    TextView tvSecondSiteName;
    @BindView(R.id.tv_address_delivery_type)
    TextView tvAddressDeliveryType;
    @BindView(R.id.tv_original_address_delivery_remark)
    TextView tvOriginalAddressDeliveryRemark;
    /**
     * Arrow beside the region text; hidden once a region is written and shown again by the clear
     * button.
     */
    @BindView(R.id.iv_province)
    ImageView ivProvince;
    /**
     * Only initTitle touches this box, checking it in mode 2.
     */
    @BindView(R.id.cb_save_address_books)
    CheckBox CbSaveAddressBooks;
    @BindView(R.id.et_shipper_company)
    ErrorEditText eetShipperCompany;
    /**
     * Together with llSaveAddress, hidden in modes 0 and 1.
     */
    @BindView(R.id.view_save_address)
    View viewSaveAddress;
    @BindView(R.id.ll_save_address)
    LinearLayout llSaveAddress;
    @BindView(R.id.et_telephone)
    ErrorEditText etTelephone;

    /**
     * Assigned in initDialogProvince each time the dialog opens, so they refer to the most
     * recently built dialog.
     */
    private WheelView wvProvince,wvCity,wvCounty;

    /**
     * Filled once by initProvince; the wheel adapters wrap these lists directly.
     */
    private List<ProvinceResults> provinceList = new ArrayList<>();
    /**
     * Replaced on each successful initCity reply, so it holds the cities of the last province
     * requested.
     */
    private List<CityResults> cityList = new ArrayList<>();
    /**
     * Replaced on each successful initCounty reply, so it holds the counties of the last city
     * requested.
     */
    private List<CountyResults> countyList = new ArrayList<>();

    /**
     * Backs the special-area list; rebuilt from each successful analysis reply and emptied by the
     * clear button.
     */
    private List<SpecialChargeArea> specialChargeAreaList = new ArrayList<>();

    /**
     * Pending wheel selection; only copied into the selectOK* fields when the dialog's confirm
     * text is tapped.
     */
    private ProvinceResults selectProvinceResults;
    private CityResults  selectCityResults;
    private CountyResults selectCountyResults;

    /**
     * Committed region read by confirm(); set by the dialog confirm, an analysis reply, uploadDate
     * and the map-result chain, and nulled by the clear button.
     */
    private ProvinceResults selectOKProvinceResults;
    private CityResults selectOKCityResults;
    private CountyResults selectOKCountyResults;

    /**
     * initCounty checks whether this dialog is showing before it refreshes the wheels.
     */
    private BottomDialog bottomDialog;
    /**
     * Eight quick-pick buttons in the dialog; setCheckedAll keeps at most one of them checked.
     */
    private RadioButton rbWuhan,rbGuagnzho,rbShengz,rbBeijing,rbHangzho,rbSuzho,rbChengdu,rbDonguan;

    private SpecialChargeAreaAdapter specialChargeAreaAdapter;

    /**
     * Text of the last successful recognition; the recognise button refuses the same text again,
     * and a detail-address analysis resets it to "".
     */
    private String analysisAddress;
    /**
     * customerType and optionType come from intent extras and default to 0 when absent.
     */
    private int customerType;
    private int optionType;
    /**
     * Record passed in by the caller; uploadDate prefills the form from it in modes 1 and 2, and
     * confirm() writes the form back into it.
     */
    private BooksAddressInfo booksAddressInfo;

    /**
     * Sent unchanged with every analysis request; nothing in this class reassigns this field or
     * contractLogisticsMatchType.
     */
    private String itemCustomerCode = "";
    private Integer contractLogisticsMatchType = -1;
    /**
     * Written only by the detail-address focus listener.
     */
    private boolean eetAddressIsFocus;

    /**
     * Created lazily by the first non-empty contact search reply and reused afterwards.
     */
    private PopupWindow popupWindow;

    private AddressUserInfoAdapter addressUserInfoAdapter;
    /**
     * Shared backing list of addressUserInfoAdapter; each search reply clears and refills it in
     * place so the adapter keeps the same list.
     */
    private List<AddressUserInfo> addressUserInfos = new ArrayList<>();

    /**
     * Request code for the map activity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 3;

    /**
     * Extras are read before initTitle because it branches on optionType and uploadDate reads
     * booksAddressInfo. initAdapter follows so that a prefilled detail address triggers an
     * analysis. The text watchers are attached last, so the prefill done by uploadDate starts no
     * contact search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_billing_address);
        ButterKnife.bind(this);
        customerType = getIntent().getIntExtra("customerType",0);
        optionType = getIntent().getIntExtra("optionType",0);
        booksAddressInfo = (BooksAddressInfo) getIntent().getSerializableExtra("booksAddressInfo");
        initTitle();
        initAdapter();
        initPopupWindow();
        initEditText();
    }

    private void initEditText() {
        // Only the name and mobile fields drive contact search; the other fields have no watcher.
        eetName.getView().addTextChangedListener(etNameTextWatcher);
        eetPhone.getView().addTextChangedListener(etPhoneTextWatcher);
    }

    //pop自动填充
    private void initUserData(String keyword,EditText etView) {
        // Searches contacts matching keyword for the current customerType and shows them under
        // etView; nothing happens outside mode 2.
        if(optionType!=2){
            return;
        }
        DispatchRequestCenter.getUserSearch(this, String.valueOf(customerType), keyword, new DispatchCallback<List<AddressUserInfo>>() {
            @Override
            public void result(boolean success, String msg, int status, List<AddressUserInfo> obj) {
                // A null reply leaves the list and the popup as they were.
                if(obj==null){
                    return;
                }
                // An empty result clears the suggestions and closes any open popup, so stale
                // matches are not offered.
                if(obj.size()==0){
                    addressUserInfos.clear();
                    addressUserInfoAdapter.update(eetName.getText(),eetPhone.getText());
                    if(popupWindow!=null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                }else{
                    addressUserInfos.clear();
                    addressUserInfos.addAll(obj);
                    // Built once, as wide as the region text and 3.5 times its height, e.g. a 40
                    // px row gives a 140 px popup. It is not focusable, so the field being typed
                    // in keeps focus and the keyboard stays up.
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(popupUserInfo, tvProvince.getWidth(), (int) (tvProvince.getHeight() * 3.5), true);
                        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        popupWindow.setFocusable(false);
                        popupWindow.setTouchable(true); // 设置PopupWindow可触摸
                        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_pop_billing_address));
                        popupWindow.setOutsideTouchable(false); // 设置非PopupWindow区域可触摸
                    }
                    // Anchored under whichever field triggered the search; an already showing
                    // popup stays where it was first shown.
                    if (popupWindow != null && (!popupWindow.isShowing())) {
                        popupWindow.showAsDropDown(etView);
                    }
                    addressUserInfoAdapter.update(eetName.getText(),eetPhone.getText());
                }
            }
        });
    }

    /**
     * After each edit of the mobile field, non-empty text starts a search and empty text closes
     * the popup. Every keystroke sends its own request.
     */
    TextWatcher etPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(!TextUtils.isEmpty(editable.toString())){
                initUserData(editable.toString(),eetPhone.getView());
            }else{
                if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * Same behaviour as the phone watcher, keyed on the name field.
     */
    TextWatcher etNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(!TextUtils.isEmpty(editable.toString())){
                initUserData(editable.toString(), eetName.getView());
            }else{
                if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * Inflated once in initPopupWindow during onCreate, before any watcher can make initUserData
     * build the popup around it.
     */
    private View popupUserInfo;

    private void initPopupWindow() {
        // Wires the suggestion list and its close button. Picking a row copies that contact into
        // the form and re-runs analysis on its address.
        addressUserInfoAdapter = new AddressUserInfoAdapter(R.layout.rv_item_address_user_info,addressUserInfos);
        popupUserInfo = getLayoutInflater().inflate(R.layout.popup_user_info, null);
        RecyclerView rvUserInfo = popupUserInfo.findViewById(R.id.rv_user_info);
        TextView tvDismiss = popupUserInfo.findViewById(R.id.tv_dismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        addressUserInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The watchers are removed while name and phone are filled so the filling starts
                // no new search and does not reopen the popup; they are added back right after.
                eetName.getView().removeTextChangedListener(etNameTextWatcher);
                eetPhone.getView().removeTextChangedListener(etPhoneTextWatcher);
                // Written as three space-separated parts so the dialog can later split it back
                // into province, city and county.
                tvProvince.setText(addressUserInfos.get(position).getProvinceName()+" "+addressUserInfos.get(position).getCityName()+" "+addressUserInfos.get(position).getCountyName());
                if(ivProvince.getVisibility()!=View.GONE){
                    ivProvince.setVisibility(View.GONE);
                }
                eetAddress.setText(addressUserInfos.get(position).getFullAddress());
                eetName.setText(addressUserInfos.get(position).getCustomerName());
                eetPhone.setText(addressUserInfos.get(position).getRawPhoneSms());
                etTelephone.setText(addressUserInfos.get(position).getRawPhone());
                eetName.getView().addTextChangedListener(etNameTextWatcher);
                eetPhone.getView().addTextChangedListener(etPhoneTextWatcher);
                // The company field has no watcher, so setting it after the watchers return starts
                // nothing.
                eetShipperCompany.setText(addressUserInfos.get(position).getCustomerNameAll());
                if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // The committed selectOK* region is not set from the contact here; this analysis
                // of the filled address sets it when the reply succeeds.
                getAnalysisList(0,"0");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvUserInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUserInfo.setAdapter(addressUserInfoAdapter);
        rvUserInfo.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    private void initAdapter() {
        // The adapter wraps specialChargeAreaList itself, so clearing or refilling that list and
        // calling notifyDataSetChanged updates the view.
        specialChargeAreaAdapter = new SpecialChargeAreaAdapter(this, R.layout.rv_special_area_item, specialChargeAreaList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSpecialChargeArea.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialChargeArea.setAdapter(specialChargeAreaAdapter);
        // Turned off so the list scrolls with the surrounding page rather than on its own.
        rvSpecialChargeArea.setNestedScrollingEnabled(false);
        // In modes 1 and 2 uploadDate has already filled the address, so opening an existing
        // record starts an analysis at once; a new address starts empty and skips it.
        if(!TextUtils.isEmpty(eetAddress.getText())){
            getAnalysisList(0,"0");
        }
    }

    public void initTitle() {
        // Modes 0 and 1 hide the analysis results and the save-address row; mode 1 also prefills
        // from the passed record.
        if(optionType==0){
            titleText.setText("新建地址");
            llRecipientAddressInfo.setVisibility(View.GONE);
            rvSpecialChargeArea.setVisibility(View.GONE);
            llSaveAddress.setVisibility(View.GONE);
            viewSaveAddress.setVisibility(View.GONE);
        }else if(optionType==1){
            titleText.setText("编辑地址");
            uploadDate();
            llRecipientAddressInfo.setVisibility(View.GONE);
            rvSpecialChargeArea.setVisibility(View.GONE);
            llSaveAddress.setVisibility(View.GONE);
            viewSaveAddress.setVisibility(View.GONE);
        }else if(optionType==2){
            // In mode 2 the sender view hides the recipient-only sections, while the recipient
            // view keeps them. uploadDate runs for both customer types.
            CbSaveAddressBooks.setChecked(true);
            if(customerType==1){
                titleText.setText("寄件人信息");
                llRecipientAddressInfo.setVisibility(View.GONE);
                rvSpecialChargeArea.setVisibility(View.GONE);
            }
            if(customerType==2){
                titleText.setText("收件人信息");
            }
            uploadDate();
        }
        // Leaving the detail-address field shows its error label when the field is empty;
        // otherwise it analyses the new text. This is the only trigger for analysing typed
        // addresses.
        eetAddress.getView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    eetAddressIsFocus=true;
                }else{
                    eetAddressIsFocus=false;
                    if(TextUtils.isEmpty(eetAddress.getText())){
                        eetAddress.getError().setVisibility(View.VISIBLE);
                    }else{
                        getAnalysisList(0,"0");
                    }
                }
            }
        });
        // Starts the province, city and county chain that the region dialog depends on.
        initProvince();
    }

    @OnClick({R.id.left_title_button,R.id.iv_select_map,R.id.btn_confirm,R.id.tv_province, R.id.btn_analysis_recognition
    ,R.id.tv_open_gis,R.id.ll_clear_address_info})
    public void onClick(View v) {
        // Each case handles one bound view id from the annotation above.
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.iv_select_map:
                // The reply arrives in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, GdMapActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_open_gis:
                // GIS needs a detail address; matchSiteId may still be null if no analysis has
                // succeeded yet.
                if(TextUtils.isEmpty(eetAddress.getText())){
                    ToastUtil.showToastAndSuond(this, "调用gis地址不能为空");
                    break;
                }
                startGis(eetAddress.getText(),matchSiteId);
                break;
            case R.id.tv_province:
                // initDialogProvince reads element 0 of all three lists, so the dialog cannot open
                // until the first province's chain has loaded.
                if(provinceList.isEmpty() || cityList.isEmpty() || countyList.isEmpty()){
                    ToastUtil.showToastAndSuond(this, "省市区数据加载中");
                    break;
                }
                initDialogProvince();
                break;
            case R.id.btn_confirm:
                // Checks run in order: name, detail address, at least one of mobile or landline,
                // then number formats, then region. The first failure shows a toast and stops
                // there. Example: mobile "13800000000" valid and landline empty falls through the
                // format branches to the region check, then confirm().
                if (eetName.getText().equals("")){
                    ToastUtil.showToastAndSuond(this, "请输入姓名");
                    eetName.getError().setVisibility(View.VISIBLE);
                }else if (eetAddress.getText().equals("")){
                    ToastUtil.showToastAndSuond(this, "请输入详细地址");
                    eetAddress.getError().setVisibility(View.VISIBLE);
                }else if( eetPhone.getText().equals("") && etTelephone.getText().equals("")){
                    ToastUtil.showToastAndSuond(this, "请输入手机号");
                    eetPhone.getError().setVisibility(View.VISIBLE);
                }else if(TextUtils.isEmpty(eetPhone.getText()) && !TextUtils.isEmpty(etTelephone.getText()) && ! RegexTool.isTelephone(etTelephone.getText())){
                    ToastUtil.showToastAndSuond(this, "座机号格式有误");
                    etTelephone.getError().setVisibility(View.VISIBLE);
                }else if(TextUtils.isEmpty(etTelephone.getText()) && !TextUtils.isEmpty(eetPhone.getText()) && !RegexTool.isMobile(eetPhone.getText()) && !RegexTool.isVirtualMobile(eetPhone.getText())){
                    ToastUtil.showToastAndSuond(this, "手机号格式有误");
                    eetPhone.getError().setVisibility(View.VISIBLE);
                }else if(!TextUtils.isEmpty(eetPhone.getText()) && !TextUtils.isEmpty(etTelephone.getText())){
                    if(!TextUtils.isEmpty(eetPhone.getText()) && !RegexTool.isMobile(eetPhone.getText()) && !RegexTool.isVirtualMobile(eetPhone.getText())){
                        ToastUtil.showToastAndSuond(this, "手机号格式有误");
                        eetPhone.getError().setVisibility(View.VISIBLE);
                    }else if(!TextUtils.isEmpty(etTelephone.getText()) && !RegexTool.isTelephone(etTelephone.getText())){
                        ToastUtil.showToastAndSuond(this, "座机号格式有误");
                        etTelephone.getError().setVisibility(View.VISIBLE);
                    }else{
                        if (tvProvince.getText().equals("")){
                            ToastUtil.showToastAndSuond(this, "请选择省市区");
                        }else {
                            confirm();
                        }
                    }
                }else if (tvProvince.getText().equals("")){
                    ToastUtil.showToastAndSuond(this, "请选择省市区");
                }else {
                    confirm();
                }
                break;
            case R.id.btn_analysis_recognition:
                    // Empty text is refused, and so is text identical to the last successful
                    // recognition, which avoids repeating the same request.
                    if(TextUtils.isEmpty(etAnalysisAddress.getText().toString())){
                        ToastUtil.showToastAndSuond(this, "识别地址不能为空");
                    }else if(etAnalysisAddress.getText().toString().equals(analysisAddress)){
                        ToastUtil.showToastAndSuond(this, "输入框内容重复");
                    }else{
                        getAnalysisList(0,"1");
                    }

                break;
            case R.id.ll_clear_address_info:
                // Wipes analysis output, form fields and the committed region, so the user must
                // choose a region again before the next confirm.
                analysisAddress="";
                specialChargeAreaList.clear();
                specialChargeAreaAdapter.notifyDataSetChanged();
                tvFirstSiteName.setText("");
                tvSecondSiteName.setText("");
                tvAddressDeliveryType.setText("");
                tvOriginalAddressDeliveryRemark.setText("");

                eetName.setText("");
                eetAddress.setText("");
                eetPhone.setText("");
                eetShipperCompany.setText("");
                tvProvince.setText("");
                ivProvince.setVisibility(View.VISIBLE);
                etAnalysisAddress.setText("");
                etTelephone.setText("");

                matchSiteId=null;
                selectOKProvinceResults=null;
                selectOKCityResults=null;
                selectOKCountyResults=null;
                break;
        }
    }

    /**
     * Tips from the last analysis; in mode 0 they are shown as a toast after a successful save.
     */
    private String addressTips;
    private String matchSiteId;//匹配后返回的站点id

    /*
    * confirm 1 识别后确认提交
    * confirm 2 打开gis
    * */
    private void getAnalysisList(final int confirm,final String separateType) {
        // Returns without sending anything once the activity is finishing. separateType "0"
        // quietly analyses the detail-address field; any other value analyses the free-text box
        // behind a progress dialog. The reply also fills the name and phone.
        if(this.isFinishing()){
            return;
        }
        String address="";
        if(separateType.equals("0")){
            address=eetAddress.getText();
        }else{
            DispatchProgressDialog.show(this,"识别中");
            address=etAnalysisAddress.getText().toString();
        }
        // Sends the address with the separate type, the current date-time from DateUtil,
        // itemCustomerCode and contractLogisticsMatchType.
        DispatchRequestCenter.getWaitAnalysisList(this, address,separateType, DateUtil.getDateTime(new Date()),itemCustomerCode,contractLogisticsMatchType, new DispatchCallback<GisModelInfo>() {
            @Override
            public void result(boolean success, String msg, int status, GisModelInfo obj) {
                // Dismisses the progress dialog only on the path that showed it.
                if(!separateType.equals("0")) {
                    DispatchProgressDialog.dismiss();
                }
                if (success) {
                    // try/finally makes confirm==1 still submit even when the reply has an empty
                    // full address or a later step throws.
                    try {
                        // A reply without a full address leaves the form untouched.
                        if(TextUtils.isEmpty(obj.getFullAddress())){
                            return;
                        }
                        if(!separateType.equals("0")){
                            eetName.setText(obj.getCustomerName());
                            // A recognised number that matches RegexTool.isMobile goes to the
                            // mobile field; any other value goes to the landline field.
                            if(RegexTool.isMobile(obj.getCustomerPhone())) {
                                eetPhone.setText(obj.getCustomerPhone());
                            }else{
                                etTelephone.setText(obj.getCustomerPhone());
                            }
                            analysisAddress=etAnalysisAddress.getText().toString();
                        }else{
                            analysisAddress="";
                        }
                        // Setting the text does not itself start a new analysis, since only focus
                        // loss does; the selection call puts the cursor at the end.
                        eetAddress.setText(obj.getFullAddress());
                        eetAddress.getView().setSelection(eetAddress.getText().length());

                        // Ids arrive as strings and are parsed to int. A non-numeric id throws
                        // here and skips the remaining updates, though the finally block still
                        // runs.
                        selectOKProvinceResults = new ProvinceResults(Integer.parseInt(obj.getProvinceId()), obj.getProvinceName());
                        selectOKCityResults = new CityResults(Integer.parseInt(obj.getCityId()), obj.getCityName());
                        selectOKCountyResults = new CountyResults(Integer.parseInt(obj.getDistrictId()), obj.getDistrictName());
                        matchSiteId = obj.getFirstSiteId();

                        tvProvince.setText(obj.getProvinceName()+" "+obj.getCityName()+" "+obj.getDistrictName());
                        if(ivProvince.getVisibility()!=View.GONE){
                            ivProvince.setVisibility(View.GONE);
                        }
                        tvFirstSiteName.setText(obj.getFirstSiteName());
                        tvSecondSiteName.setText(obj.getSecondSiteName());
                        tvAddressDeliveryType.setText(obj.getAddressDeliveryType());
                        tvOriginalAddressDeliveryRemark.setText(obj.getOriginalAddressDeliveryRemark());

                        // Rebuilt as special charge areas followed by special areas. The first
                        // entry whose special id equals the reply's addressSpecialArea id is
                        // marked selected, and listSort then moves it ahead of the others.
                        specialChargeAreaList.clear();
                        specialChargeAreaList.addAll(obj.getSpecialChargeArea());
                        specialChargeAreaList.addAll(obj.getSpecialArea());
                        //处理重点小区
                        if(obj.getAddressSpecialArea()!=null && !TextUtils.isEmpty(obj.getAddressSpecialArea().getId())){
                            for (SpecialChargeArea specialChargeArea:specialChargeAreaList) {
                                if(specialChargeArea.getSpecialId().equals(obj.getAddressSpecialArea().getId())){
                                    specialChargeArea.setAddressSelect(true);
                                    break;
                                }
                            }
                        }

                        listSort(specialChargeAreaList);

                        specialChargeAreaAdapter.notifyDataSetChanged();

                        // Opens the map page when the server flag is "1" or confirm is 2, but
                        // never while confirm is 1. startGis acts only for a recipient in mode 2.
                        if(obj.getShowMapFlag().equals("1") || confirm==2){
                            if(confirm!=1){
                                startGis(obj.getFullAddress(),obj.getFirstSiteId());
                            }
                        }

                        // Non-empty tips replace the detail-address error text and make it
                        // visible; empty tips hide the label.
                        addressTips=obj.addressTips;
                        if(TextUtils.isEmpty(obj.addressTips)){
                            eetAddress.getError().setVisibility(View.GONE);
                        }else{
                            eetAddress.getError().setText(obj.addressTips);
                            eetAddress.getError().setVisibility(View.VISIBLE);
                        }

                    } finally {

                        if(confirm==1){
                             confirm();
                        }
                    }
                }else{
                    // On failure nothing in the form changes; only a pending confirm==1 submission
                    // goes ahead.
                    if(confirm==1){
                        confirm();
                    }
                }

            }
        });

    }

    private void startGis(String fullAddress,String sendSiteId) {
        // Acts only for a recipient (customerType 2) in mode 2; otherwise nothing happens. The
        // address is URL-encoded as UTF-8, which every Java platform supports, and sendSiteId is
        // appended as it is.
        try {
            if(customerType==2 && optionType==2){
                Intent intent = new Intent(AddBillingAddressActivity.this, GisInfoActivity.class);
                intent.putExtra("url", "https://map-service.example/app/siteMatchMap?address=" + URLEncoder.encode(fullAddress, "UTF-8")+"&sendSiteId="+sendSiteId);
                startActivity(intent);
            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /*
    * 0 编号相同
    * 负数就是前
    * 正数就是后
    * */
    private void listSort(List<SpecialChargeArea> specialChargeAreas) {
        // Returns -1 when the first argument is the selected entry and 0 otherwise.
        // Collections.sort is stable, so entries that compare equal keep their server order.
        Collections.sort(specialChargeAreas, new Comparator<SpecialChargeArea>() {
            @Override
            public int compare(SpecialChargeArea specialChargeArea, SpecialChargeArea t1) {
                if(specialChargeArea.isAddressSelect()){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
    }

    private void uploadDate() {
        // Does nothing when no record was passed. It also sets the committed region from the
        // record's ids, so confirm() can run without reopening the region dialog.
        if(booksAddressInfo!=null){
            tvProvince.setText(booksAddressInfo.getProvinceName()+" "+booksAddressInfo.getCityName()+" "+booksAddressInfo.getCountyName());
            if(ivProvince.getVisibility()!=View.GONE){
                ivProvince.setVisibility(View.GONE);
            }
            eetAddress.setText(booksAddressInfo.getFullAddress());
            eetName.setText(booksAddressInfo.getCustomerName());
            eetPhone.setText(booksAddressInfo.getPhoneSms());
            etTelephone.setText(booksAddressInfo.getPhone());
            eetShipperCompany.setText(booksAddressInfo.getCustomerNameAll());
            selectOKProvinceResults = new ProvinceResults(Integer.parseInt(booksAddressInfo.getProvinceId()), booksAddressInfo.getProvinceName());
            selectOKCityResults = new CityResults(Integer.parseInt(booksAddressInfo.getCityId()), booksAddressInfo.getCityName());
            selectOKCountyResults = new CountyResults(Integer.parseInt(booksAddressInfo.getCountyId()), booksAddressInfo.getCountyName());
        }
    }

    private void confirm() {
        // The three optionType blocks are independent ifs; only the matching one runs. Each reads
        // the committed selectOK* region rather than the tvProvince text.
        if(optionType==2) {
            Intent intent=new Intent();
            // Mode 2 reuses the passed record or creates one, writes the form and matchSiteId into
            // it, and returns it under "booksAddressInfo".
            if(booksAddressInfo==null){
                booksAddressInfo=new BooksAddressInfo();
            }
            booksAddressInfo.setCustomerType(customerType+"");
            booksAddressInfo.setCustomerName(eetName.getText());
            booksAddressInfo.setCustomerNameAll(eetShipperCompany.getText());
            booksAddressInfo.setPhoneSms(eetPhone.getText());
            booksAddressInfo.setPhone(etTelephone.getText());
            booksAddressInfo.setProvinceName(selectOKProvinceResults.getProvinceName());
            booksAddressInfo.setProvinceId(selectOKProvinceResults.getProvinceId()+"");
            booksAddressInfo.setCityName(selectOKCityResults.getCityName());
            booksAddressInfo.setCityId(selectOKCityResults.getCityId()+"");
            booksAddressInfo.setCountyName(selectOKCountyResults.getCountyName());
            booksAddressInfo.setCountyId(selectOKCountyResults.getCountyId()+"");
            booksAddressInfo.setFullAddress(eetAddress.getText());
            booksAddressInfo.setMatchSiteId(matchSiteId);
            intent.putExtra("booksAddressInfo",booksAddressInfo);

            // Both customer types set the same result; for any other customerType, finish() runs
            // with no result set.
            if(customerType == 1){
                setResult(RESULT_OK,intent);
            }
            if(customerType ==2){
                setResult(RESULT_OK,intent);
            }
            finish();
        }

        // Mode 0 builds a fresh record and saves it; the screen stays open with the server message
        // if the save fails.
        if(optionType==0){
            //保存地址
            booksAddressInfo=new BooksAddressInfo();
            booksAddressInfo.setCustomerType(customerType+"");
            booksAddressInfo.setCustomerName(eetName.getText());
            booksAddressInfo.setCustomerNameAll(eetShipperCompany.getText());
            booksAddressInfo.setPhoneSms(eetPhone.getText());
            booksAddressInfo.setPhone(etTelephone.getText());
            booksAddressInfo.setProvinceName(selectOKProvinceResults.getProvinceName());
            booksAddressInfo.setProvinceId(selectOKProvinceResults.getProvinceId()+"");
            booksAddressInfo.setCityName(selectOKCityResults.getCityName());
            booksAddressInfo.setCityId(selectOKCityResults.getCityId()+"");
            booksAddressInfo.setCountyName(selectOKCountyResults.getCountyName());
            booksAddressInfo.setCountyId(selectOKCountyResults.getCountyId()+"");
            booksAddressInfo.setFullAddress(eetAddress.getText());
            booksAddressInfo.setMatchSiteId(matchSiteId);

            DispatchRequestCenter.saveOrUpdateAddress(this, booksAddressInfo, new DispatchCallback() {
                @Override
                public void result(boolean success, String msg, int status, Object obj) {
                    // The success path shows any analysis tips and returns RESULT_OK without data.
                    if(success){
                        if(!TextUtils.isEmpty(addressTips)){
                            Toast.makeText(AddBillingAddressActivity.this, addressTips, Toast.LENGTH_SHORT).show();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtil.showToastAndSuond(AddBillingAddressActivity.this, msg);
                    }
                }
            });
        }

        // Mode 1 updates the passed record in place and saves it. customerType and matchSiteId
        // keep the values the record arrived with.
        if(optionType==1){
            //修改地址
            booksAddressInfo.setCustomerName(eetName.getText());
            booksAddressInfo.setCustomerNameAll(eetShipperCompany.getText());
            booksAddressInfo.setPhoneSms(eetPhone.getText());
            booksAddressInfo.setPhone(etTelephone.getText());
            booksAddressInfo.setProvinceName(selectOKProvinceResults.getProvinceName());
            booksAddressInfo.setProvinceId(selectOKProvinceResults.getProvinceId()+"");
            booksAddressInfo.setCityName(selectOKCityResults.getCityName());
            booksAddressInfo.setCityId(selectOKCityResults.getCityId()+"");
            booksAddressInfo.setCountyName(selectOKCountyResults.getCountyName());
            booksAddressInfo.setCountyId(selectOKCountyResults.getCountyId()+"");
            booksAddressInfo.setFullAddress(eetAddress.getText());

            DispatchRequestCenter.saveOrUpdateAddress(this, booksAddressInfo, new DispatchCallback() {
                @Override
                public void result(boolean success, String msg, int status, Object obj) {
                    if(success){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtil.showToastAndSuond(AddBillingAddressActivity.this, msg);
                    }
                }
            });
        }

    }

    private void initProvince() {
        // Requests every province, with an empty code list. The reply then loads the cities of the
        // first province, which in turn loads the counties of its first city, so the dialog can
        // open at index 0 of each wheel.
        DispatchRequestCenter.getWaitProvinceList(this, new ArrayList<String>(), new DispatchCallback<List<ProvinceResults>>() {
            @Override
            public void result(boolean success, String msg, int status, List<ProvinceResults> obj) {
                if (success) {
                    provinceList.addAll(obj);
                    List codeList = new ArrayList();
                    codeList.add(provinceList.get(0).getProvinceId() + "");
                    initCity(codeList,0,"","");
                } else {
                    ToastUtil.showToastAndSuond(AddBillingAddressActivity.this, msg);
                }
            }
        });
    }

    /**
     * Cleared while a city or county request is pending and set again when the county reply or a
     * failure arrives; the dialog's confirm tap is ignored while it is false.
     */
    private boolean isPost=false;

    /*
    * type 0 第一次请求
    * type 1 选择省份
    * type 2 省份搜索
    * type 3 gis确认地址
    * */
    private void initCity(List<String> codeList,final int type,final String cityName,final String countyName) {
        // Replaces cityList, picks a city according to type and cityName, and passes the same type
        // and county name on to initCounty.
        isPost=false;
        DispatchRequestCenter.getWaitCityList(this, codeList, new DispatchCallback<List<CityResults>>() {
            @Override
            public void result(boolean success, String msg, int status, List<CityResults> obj) {
                if (success) {
                    cityList.clear();
                    cityList.addAll(obj);
                    List codeList = new ArrayList();

                    // Map result (type 3): the city whose name matches becomes the committed city
                    // directly, without touching any wheel.
                    if(type==3) {
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityName.equals(cityList.get(i).getCityName())) {
                                selectOKCityResults=cityList.get(i);
                                codeList.add(selectOKCityResults.getCityId() + "");
                                initCounty(codeList,countyName, type);
                                return;
                            }
                        }
                    }

                    // A named city moves the city wheel to it and makes it the pending selection;
                    // the quick picks and opening the dialog on an existing region pass names this
                    // way.
                    if(!TextUtils.isEmpty(cityName)){
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityName.equals(cityList.get(i).getCityName())) {
                                wvCity.setCurrentItem(i);
                                selectCityResults=cityList.get(i);
                                codeList.add(cityList.get(i).getCityId() + "");
                                initCounty(codeList,countyName, type);
                                return;
                            }
                        }
                    }

                    // With no name, or no match, the first city is used. Example: turning the
                    // province wheel passes type 1 and "", so the counties of its first city load.
                    codeList.add(cityList.get(0).getCityId() + "");
                    initCounty(codeList,countyName, type);
                } else {
                    ToastUtil.showToastAndSuond(AddBillingAddressActivity.this, msg);
                    isPost=true;
                }
            }
        });
    }

    private void initCounty(List<String> codeList,final String countyName,final int type) {
        // Replaces countyList. Then either commits a county (type 3) or refreshes the wheels when
        // the dialog is showing. Type 0, the initial load, only fills the lists.
        isPost=false;
        DispatchRequestCenter.getWaitCountyList(this, codeList, new DispatchCallback<List<CountyResults>>() {
            @Override
            public void result(boolean success, String msg, int status, List<CountyResults> obj) {
                if (success) {
                    countyList.clear();
                    countyList.addAll(obj);

                    // For a map result, the county with the matching name becomes the committed
                    // county and the method returns.
                    if(type==3) {
                        for (int i = 0; i < countyList.size(); i++) {
                            if (countyName.equals(countyList.get(i).getCountyName())){
                                selectOKCountyResults=countyList.get(i);
                                return;
                            }
                        }
                    }

                    if(bottomDialog!=null && bottomDialog.isShowing()){
                        // A province change resets both city and county wheels to their first
                        // entries and re-evaluates the quick-pick buttons.
                        if(type==1) {
                            wvCity.setAdapter(new ArrayWheelAdapter<CityResults>(cityList));
                            wvCity.setCurrentItem(0);
                            selectCityResults = cityList.get(0);
                            checkSelectedCityButton();
                            wvCounty.setAdapter(new ArrayWheelAdapter<CountyResults>(countyList));
                            wvCounty.setCurrentItem(0);
                            selectCountyResults = countyList.get(0);
                        } else if (type == 2) {
                            wvCounty.setAdapter(new ArrayWheelAdapter<CountyResults>(countyList));
                            wvCounty.setCurrentItem(0);
                            selectCountyResults = countyList.get(0);

                            if(!TextUtils.isEmpty(countyName)){

                                for (int i = 0; i < countyList.size(); i++) {
                                    if (countyName.equals(countyList.get(i).getCountyName())){
                                        wvCounty.setCurrentItem(i);
                                        selectCountyResults = countyList.get(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    isPost=true;
                } else {
                    ToastUtil.showToastAndSuond(AddBillingAddressActivity.this, msg);
                    isPost=true;
                }
            }
        });
    }

    private void initDialogProvince() {
        // A new dialog and wheels are built on every open, showing the current lists with index 0
        // of each as the pending selection.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_three_stage_linkage, null);
        bottomDialog = new BottomDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        rbWuhan = dialogView.findViewById(R.id.rb_wuhan);
        rbGuagnzho = dialogView.findViewById(R.id.rb_guagnzho);
        rbShengz = dialogView.findViewById(R.id.rb_shengz);
        rbBeijing = dialogView.findViewById(R.id.rb_beijing);
        rbHangzho = dialogView.findViewById(R.id.rb_hangzho);
        rbSuzho = dialogView.findViewById(R.id.rb_suzho);
        rbChengdu = dialogView.findViewById(R.id.rb_chengdu);
        rbDonguan = dialogView.findViewById(R.id.rb_donguan);
        wvProvince = dialogView.findViewById(R.id.wv_province);
        wvCity = dialogView.findViewById(R.id.wv_city);
        wvCounty = dialogView.findViewById(R.id.wv_county);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView txSure = dialogView.findViewById(R.id.tx_sure);

        wvProvince.setAdapter(new ArrayWheelAdapter<ProvinceResults>(provinceList));
        wvProvince.setCyclic(false);
        wvCity.setAdapter(new ArrayWheelAdapter<CityResults>(cityList));
        wvCity.setCyclic(false);
        wvCounty.setAdapter(new ArrayWheelAdapter<CountyResults>(countyList));
        wvCounty.setCyclic(false);

        wvProvince.setCurrentItem(0);
        selectProvinceResults = provinceList.get(0);
        wvProvince.setTextColorCenter(Color.parseColor("#ff1d2129"));
        wvProvince.setTextSize(16.0f);
        wvProvince.setLineSpacingMultiplier(3.0f);
        wvProvince.setItemsVisibleCount(5);

        wvCity.setCurrentItem(0);
        selectCityResults = cityList.get(0);
        wvCity.setTextColorCenter(Color.parseColor("#ff1d2129"));
        wvCity.setTextSize(16.0f);
        wvCity.setLineSpacingMultiplier(3.0f);
        wvCity.setItemsVisibleCount(5);

        wvCounty.setCurrentItem(0);
        selectCountyResults = countyList.get(0);
        wvCounty.setTextColorCenter(Color.parseColor("#ff1d2129"));
        wvCounty.setTextSize(16.0f);
        wvCounty.setLineSpacingMultiplier(3.0f);
        wvCounty.setItemsVisibleCount(5);

        // Set because the lists are already loaded when the dialog opens, so an immediate confirm
        // is accepted.
        isPost=true;
        // An existing region text is split on spaces. Example: "P C D" gives three parts and the
        // wheels move to P, C and D through a type 2 reload. Fewer than three parts shows a toast
        // and logs the text instead.
        if (!TextUtils.isEmpty(tvProvince.getText().toString())) {
            String[] pccTemp = tvProvince.getText().toString().split(" ");
            if(pccTemp.length<3){
                ToastUtil.showToastAndSuond(this, "地址不正确，无法定位到指定列，联系IT总部");
                Log.d("异常地址"+tvProvince.getText().toString());
            }else{
                uploadSelectAddress(pccTemp[0], pccTemp[1], pccTemp[2]);
            }
        }

        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing province reloads cities and counties with type 1, which resets the two
                // lower wheels.
                selectProvinceResults = provinceList.get(index);
                List codeList = new ArrayList();
                codeList.add(selectProvinceResults.getProvinceId() + "");
                initCity(codeList, 1,"","");
            }
        });

        // Loads the counties of the new city; checkSelectedCityButton() then updates the quick picks. For one of
        // the eight listed cities this starts a second city/county reload through setCheckedAll.
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectCityResults = cityList.get(index);
                List codeList = new ArrayList();
                codeList.add(selectCityResults.getCityId() + "");
                initCounty(codeList,"",2);
                checkSelectedCityButton();
            }
        });

        wvCounty.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing a county needs no request because countyList already belongs to the
                // pending city.
                selectCountyResults = countyList.get(index);
            }
        });

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        // Key presses inside the dialog go to the activity's own key handlers; events that are
        // neither down nor up are consumed.
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onKeyUp(keyCode, event);
                }
                return true;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomDialog.dismiss();
            }
        });
        txSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap while a city or county reload is pending, so the committed
                // region is not taken from half-updated lists.
                if(!isPost){
                    return;
                }
                // Copies all three pending choices into the committed fields at once and writes
                // them as space-separated text.
                selectOKCountyResults = selectCountyResults;
                selectOKCityResults = selectCityResults;
                selectOKProvinceResults = selectProvinceResults;
                bottomDialog.dismiss();
                tvProvince.setText(selectOKProvinceResults.getProvinceName() + " " + selectOKCityResults.getCityName() + " " + selectOKCountyResults.getCountyName());
                if(ivProvince.getVisibility()!=View.GONE){
                    ivProvince.setVisibility(View.GONE);
                }
            }
        });
        // Each quick pick acts only when the click leaves the button checked, then makes it the
        // only checked one and jumps the wheels.
        rbWuhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWuhan.isChecked()) {
                    setCheckedAll(rbWuhan);
                }
            }
        });
        rbGuagnzho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbGuagnzho.isChecked()) {
                    setCheckedAll(rbGuagnzho);
                }
            }
        });
        rbShengz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbShengz.isChecked()) {
                    setCheckedAll(rbShengz);
                }
            }
        });
        rbBeijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbBeijing.isChecked()) {
                    setCheckedAll(rbBeijing);
                }
            }
        });
        rbHangzho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbHangzho.isChecked()) {
                    setCheckedAll(rbHangzho);
                }
            }
        });
        rbSuzho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbSuzho.isChecked()) {
                    setCheckedAll(rbSuzho);
                }
            }
        });
        rbChengdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbChengdu.isChecked()) {
                    setCheckedAll(rbChengdu);
                }
            }
        });
        rbDonguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbDonguan.isChecked()) {
                    setCheckedAll(rbDonguan);
                }
            }
        });
    }

    private void checkSelectedCityButton() {
        // Compares the pending city name with the eight quick-pick cities. A match checks that
        // button through setCheckedAll, which also reloads with type 2; type 2 county replies
        // never call back here, so the reload does not repeat.
        switch (selectCityResults.getCityName()) {
            case "武汉市":
                setCheckedAll(rbWuhan);
                break;
            case "广州市":
                setCheckedAll(rbGuagnzho);
                break;
            case "深圳市":
                setCheckedAll(rbShengz);
                break;
            case "北京市":
                setCheckedAll(rbBeijing);
                break;
            case "杭州市":
                setCheckedAll(rbHangzho);
                break;
            case "苏州市":
                setCheckedAll(rbSuzho);
                break;
            case "成都市":
                setCheckedAll(rbChengdu);
                break;
            case "东莞市":
                setCheckedAll(rbDonguan);
                break;
            // A city outside the eight leaves every quick-pick button unchecked.
            default:
                rbWuhan.setChecked(false);
                rbGuagnzho.setChecked(false);
                rbShengz.setChecked(false);
                rbBeijing.setChecked(false);
                rbHangzho.setChecked(false);
                rbSuzho.setChecked(false);
                rbChengdu.setChecked(false);
                rbDonguan.setChecked(false);
                break;
        }
    }

    private void setCheckedAll(RadioButton rbCheck) {
        // Clears all eight buttons and checks only the given one, then moves the wheels to that
        // button's province and city.
        rbWuhan.setChecked(false);
        rbGuagnzho.setChecked(false);
        rbShengz.setChecked(false);
        rbBeijing.setChecked(false);
        rbHangzho.setChecked(false);
        rbSuzho.setChecked(false);
        rbChengdu.setChecked(false);
        rbDonguan.setChecked(false);
        rbCheck.setChecked(true);
        selectAddress(rbCheck.getId());
    }

    private void selectAddress(int rbId) {
        // Passes an empty county so the county wheel ends on the first county of the chosen city.
        switch (rbId) {
            case R.id.rb_wuhan:
                uploadSelectAddress("湖北省", "武汉市", "");
                break;
            case R.id.rb_guagnzho:
                uploadSelectAddress("广东省", "广州市", "");
                break;
            case R.id.rb_shengz:
                uploadSelectAddress("广东省", "深圳市", "");
                break;
            case R.id.rb_beijing:
                uploadSelectAddress("北京市", "北京市", "");
                break;
            case R.id.rb_hangzho:
                uploadSelectAddress("浙江省", "杭州市", "");
                break;
            case R.id.rb_suzho:
                uploadSelectAddress("江苏省", "苏州市", "");
                break;
            case R.id.rb_chengdu:
                uploadSelectAddress("四川省", "成都市", "");
                break;
            case R.id.rb_donguan:
                uploadSelectAddress("广东省", "东莞市", "");
                break;
        }
    }

    private void uploadSelectAddress(String selectProvince, String selectCity, String selectCounty) {
        // Finds the province by exact name, moves the province wheel to it and loads its cities
        // with type 2, carrying the city and county names along. An unknown name changes nothing.
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getProvinceName().equals(selectProvince)) {
                wvProvince.setCurrentItem(i);
                selectProvinceResults = provinceList.get(i);
                ProvinceResults provinceResults = provinceList.get(i);
                List codeList = new ArrayList();
                codeList.add(provinceResults.getProvinceId() + "");
                initCity(codeList,2, selectCity,selectCounty);
                break;
            }
        }
    }

    /*
    * gis选择成功后修改地址
    * */
    private void uploadSelectAddressTwo(String selectProvince, String selectCity, String selectCounty) {
        // Commits the matching province directly and starts a type 3 chain that commits the city
        // and county, all without moving any wheel.
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getProvinceName().equals(selectProvince)) {
                selectOKProvinceResults = provinceList.get(i);
                List codeList = new ArrayList();
                codeList.add(selectOKProvinceResults.getProvinceId() + "");
                initCity(codeList,3, selectCity,selectCounty);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes province, city, district and address from the map screen, writes the region and
        // detail address, then starts two requests: an analysis, which on success also sets the
        // committed region, and the type 3 chain. Both write selectOK*, and whichever reply lands
        // last decides the result.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                String address = data.getExtras().getString("address");
                String address_cont = data.getExtras().getString("city");
                String address_sub = data.getExtras().getString("district");
                data.getExtras().getString("name");
                String address_main = data.getExtras().getString("province");
                tvProvince.setText(address_main + " " + address_cont + " " + address_sub);
                if(ivProvince.getVisibility()!=View.GONE){
                    ivProvince.setVisibility(View.GONE);
                }
                eetAddress.setText(address);
                eetAddress.getView().setSelection(eetAddress.getText().length());

                getAnalysisList(0,"0");

                uploadSelectAddressTwo(address_main, address_cont, address_sub);
            } catch (Exception e) {

            }

        }
    }

    // 点击EditText之外隐藏键盘的实现
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press outside the focused EditText, the keyboard is hidden and all six inputs
        // lose focus. Losing focus on the detail-address field fires its listener, which can start
        // an analysis. Other touch actions skip the activity's own dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    closeKeyboard(v);
                    eetAddress.getView().clearFocus();
                    etAnalysisAddress.clearFocus();
                    etTelephone.getView().clearFocus();
                    eetName.getView().clearFocus();
                    eetPhone.getView().clearFocus();
                    eetShipperCompany.getView().clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the focused input's bounds in window coordinates. Example:
        // a field at (20,100) sized 300×50 keeps the keyboard for a touch at (150,120), but not at
        // (150,200). Touches exactly on an edge count as outside, and a focused view that is not
        // an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //收起键盘
    public void closeKeyboard(View mEditText) {
        ((InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
