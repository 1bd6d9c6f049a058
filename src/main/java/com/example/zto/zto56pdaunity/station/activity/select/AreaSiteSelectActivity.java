/*
 * Looks up sites in three ways: by a province, city and county chosen from cascading pickers, by a
 * free-text address sent to a GIS endpoint, or by a partial site name. On creation the province
 * list is fetched. Whenever a picker's text changes, its watcher resolves the name to an id from
 * the matching cached list and fetches the next level, whose first entry is then written back into
 * the next picker, so one province load ripples down to a county. The resolved ids and names stay
 * in fields that the search buttons read later. Every search empties siteLists, refills it from
 * the reply and notifies siteAdapter, which backs the result list, while failures are reported by
 * toast plus sound and vibration.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.SiteAdapter;
import com.example.zto.zto56pdaunity.station.model.RequestModelFromList;
import com.example.zto.zto56pdaunity.station.model.RequestModelFromObject;
import com.example.zto.zto56pdaunity.station.model.results.AreaSiteModel;
import com.example.zto.zto56pdaunity.station.model.results.CityResults;
import com.example.zto.zto56pdaunity.station.model.results.CountyResults;
import com.example.zto.zto56pdaunity.station.model.results.GisAndFuzzyModel;
import com.example.zto.zto56pdaunity.station.model.results.ProvinceResults;
import com.example.zto.zto56pdaunity.station.model.results.SiteData;
import com.example.zto.zto56pdaunity.station.model.results.SiteList;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.SoftKeyboardUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the click listener for the back button, the three search buttons and the three picker
 * rows, all registered in initOnClick.
 */
public class AreaSiteSelectActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_name)
    TextView titleText;
    /**
     * Picker rows are the clickable containers; the chosen names live in the TextViews next to
     * them, and those TextViews' watchers drive the cascade.
     */
    @BindView(R.id.spinner_province_name)
    LinearLayout spinnerProvinceName;
    @BindView(R.id.tv_province_name)
    TextView tvProvinceName;
    @BindView(R.id.spinner_city_name)
    LinearLayout spinnerCityName;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.spinner_county_name)
    LinearLayout spinnerCountyName;
    @BindView(R.id.tv_county_name)
    TextView tvCountyName;
    @BindView(R.id.btn_select_site)
    Button btnSelectSite;
    @BindView(R.id.et_select_gisname)
    EditText etSelectGisname;
    @BindView(R.id.btn_gis_select_site)
    Button btnGisSelectSite;
    @BindView(R.id.et_fuzzy_select_site_name)
    EditText etFuzzySelectSiteName;
    @BindView(R.id.btn_fuzzy_select_site)
    Button btnFuzzySelectSite;
    @BindView(R.id.lv_site_list)
    ListView lvSiteList;
    /**
     * Ids resolved by the text watchers from the cached lists; each is null until its level first
     * loads, and it keeps its old value if the shown name matches no entry.
     */
    private String provinceId;
    private String cityId;
    /**
     * Names copied from the picker TextViews on every change, even when no entry matches; the GIS
     * search uses them as address prefixes and the area search uses county as the district of
     * every row.
     */
    private String city;
    private String countyId;
    private String county;
    private String pro;
    /**
     * System vibrator for warnings raised directly in this screen; the network error paths use
     * MySound instead. It is cancelled in onDestroy.
     */
    private Vibrator vibrator;
    /**
     * Holds only the most recent warning sound; showSound releases the previous player before
     * creating a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Adapter over siteLists; each change to that list is followed by notifyDataSetChanged so the
     * ListView redraws it.
     */
    private SiteAdapter siteAdapter;


    /**
     * Caches of the last successful reply for each level. The watchers search them by name and the
     * picker dialogs list their names, and each is replaced whole, by clear then addAll, when its
     * level reloads.
     */
    private List<ProvinceResults> provinceList = new ArrayList<>();
    private List<CityResults> cityList = new ArrayList<>();
    private List<CountyResults> countyList = new ArrayList<>();
    /**
     * Result rows shared by all searches; the field is never reassigned, and each search empties
     * it before sending its request.
     */
    private List<AreaSiteModel> siteLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_site_select);
        // Binding has to come before any @BindView field is used, so it precedes every init call
        // below.
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // initData must run before any search so that siteAdapter exists when the search methods
        // call notifyDataSetChanged.
        initData();
        initTitle();
        initOnClick();
        initView();
        spinnerOnClick();
    }

    private void initData() {
        // siteLists is handed to the adapter once here; the search methods change that same list
        // and then notify the adapter.
        siteAdapter = new SiteAdapter(siteLists,this);
        lvSiteList.setAdapter(siteAdapter);
    }

    /**
     * Wires the cascade: province text leads to a city request, city text leads to a county
     * request, and county text only sets countyId. Only afterTextChanged does any work in each
     * watcher.
     */
    private void spinnerOnClick() {
        tvProvinceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored before the lookup, so pro always mirrors the visible text, even when no
                // province matches it.
                pro = editable.toString();
                // Linear search by exact name, where the first match wins and stops the loop.
                // Example: with entries (id 11, "A") and (id 12, "A"), the text "A" gives
                // provinceId "11" and loads the cities of 11.
                for(ProvinceResults pro : provinceList){
                    if (pro.getProvinceName().equals(editable.toString())){
                        provinceId = String.valueOf(pro.getProvinceId());
                        // Loading the cities here is what makes a new province refresh both lower
                        // pickers, because selectCityService writes its first city into
                        // tvCityName.
                        selectCityService(String.valueOf(pro.getProvinceId()));
                        break;
                    }
                }
                //加载完省份，则加载这个省份的第一个城市的信息
            }
        });
        tvCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rules as the province watcher: the name is stored first, then the first
                // exact match sets cityId and fetches that city's counties.
                city = editable.toString();
                for(CityResults city : cityList){
                    if (city.getCityName().equals(editable.toString())){
                        cityId = String.valueOf(city.getCityId());
                        selectCountyService(String.valueOf(city.getCityId()));
                        break;
                    }
                }
                //加载完城市，则加载这个城市的第一个州县的信息
            }
        });
        tvCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                city = editable.toString();
                for(CityResults city : cityList){
                    if (city.getCityName().equals(editable.toString())){
                        cityId = String.valueOf(city.getCityId());
                        selectCountyService(String.valueOf(city.getCityId()));
                        break;
                    }
                }
                //加载完城市，则加载这个城市的第一个州县的信息
            }
        });

        tvCountyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Last level of the cascade: it records county and countyId and sends no request;
                // the area search reads both when its button is pressed.
                county = editable.toString();
                for(CountyResults county : countyList){
                    if (county.getCountyName().equals(editable.toString())){
                        countyId = String.valueOf(county.getCountyId());
                        break;
                    }
                }

            }
        });
    }


    /**
     * Fetches the counties of one city (the argument is sent as cityId) and shows the first one,
     * which fires the county watcher. The form carries param with the JSON text, data_digest as
     * the trimmed Base64 of the MD5 of param followed by Common.ztoKey, and service_code naming
     * the operation.
     */
    private void selectCountyService(String countryId) {
        Map<String, String> params = new HashMap<>();
        String strParamContent;
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("cityId", countryId);
            strParamContent = paramsObject.toString();
            // The digest is taken over the very string that goes into param, so the two must come
            // from the same strParamContent.
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());
            params.put("service_code", "QUERY_PDA_COUNTY");
        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectCountyService" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_COUNTY参数异常,请联系管理员");
            return;
        }
        //请求服务器
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            // On a network or server failure, countyList and the county picker keep their previous
            // contents.
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {
                try {
                    // String转Json对象
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                    RequestModelFromList<CountyResults> results = gson.fromJson(data, new TypeToken<RequestModelFromList<CountyResults>>() {
                    }.getType());
                    // status is compared as the string "true"; any other value, including null,
                    // counts as an error and errMessage is shown.
                    if ("true".equals(results.getStatus())) {
                        // The cache is replaced before the text is set because the watcher fired
                        // by setText looks the new name up in countyList. If the list is empty,
                        // get(0) throws, the catch shows the parse-failure toast, and the picker
                        // keeps its old text.
                        countyList.clear();
                        countyList.addAll(results.getDate());
                        //加载完州/县信息后初始化州/县
                        tvCountyName.setText(countyList.get(0).getCountyName());
                    } else {
                        ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                        MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                        MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                    }
                } catch (Exception ex) {
                    // Parse errors, an empty list and any exception thrown by the watcher that
                    // setText runs synchronously all end up here.
                    Log.e("AreaSiteSelectActivity.selectCountyService" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "加载城市解析失败" + ex.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * Fetches the cities of a province and writes the first one into tvCityName, whose watcher
     * then fetches that city's counties. Signing and error handling match selectCountyService.
     */
    private void selectCityService(String provinceId) {
        Map<String, String> params = new HashMap<>();
        String strParamContent;
        try {
            //加密过程
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("provinceId", provinceId);
            strParamContent = paramsObject.toString();
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());

            params.put("service_code", "QUERY_PDA_CITY");
        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectCityService" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_CITY参数异常,请联系管理员");
            return;
        }

        // If the request fails, the city and county pickers and their caches keep their previous
        // contents.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {
                try {
                    // String转Json对象
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                    RequestModelFromList<CityResults> results = gson.fromJson(data, new TypeToken<RequestModelFromList<CityResults>>() {
                    }.getType());

                    // As with counties, cityList is refreshed before setText so that the city
                    // watcher can find the new name. An empty list throws at get(0) and is
                    // reported as a parse failure.
                    if ("true".equals(results.getStatus())) {
                        //加载完城市信息，则对城市数据进行加载
                        cityList.clear();
                        cityList.addAll(results.getDate());
                        //加载完城市信息后初始化城市信息
                        tvCityName.setText(cityList.get(0).getCityName());
                    } else {
                        ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                        MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                        MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                    }
                } catch (Exception ex) {
                    Log.e("AreaSiteSelectActivity.selectCityService" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "加载城市解析失败" + ex.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Starts the cascade by loading the provinces; the city and county pickers fill in only as
     * each level's reply arrives.
     */
    private void initView() {
        selectProvinceService();
    }

    /**
     * Loads the top level by sending a fixed countryId. On success the first province is shown,
     * which sets provinceId through its watcher and starts the city request.
     */
    private void selectProvinceService() {
        Map<String, String> params = new HashMap<>();
        String strParamContent;
        try {
            //加密过程
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("countryId", "30001");
            strParamContent = paramsObject.toString();
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());

            params.put("service_code", "QUERY_PDA_PROSERVICE");

        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectProvinceService" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_PROSERVICE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {
                try {
                    // String转Json对象
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        RequestModelFromList<ProvinceResults> results = gson.fromJson(data, new TypeToken<RequestModelFromList<ProvinceResults>>() {
                        }.getType());

                        if ("true".equals(results.getStatus())) {
                            //将获取到的省份信息进行加载
                            provinceList.clear();
                            // An empty reply throws at get(0) and is caught as a parse failure;
                            // the pickers then stay empty and every id stays null.
                            provinceList.addAll(results.getDate());
                            //将第一个省份显示
                            tvProvinceName.setText(provinceList.get(0).getProvinceName());
                        } else {
                            ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                            MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                            MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                        }
                } catch (Exception ex) {
                    Log.e("AreaSiteSelectActivity.selectProvinceService" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "加载省份解析失败" + ex.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Sets the header text and hides the right-hand title button; INVISIBLE keeps its space in the
     * layout, unlike GONE.
     */
    public void initTitle() {
        titleText.setText("区域网点查询");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Every view registered here needs a matching case in onClick; one without a case would do
     * nothing.
     */
    public void initOnClick() {
        leftBtn.setOnClickListener(this);
        btnSelectSite.setOnClickListener(this);
        btnGisSelectSite.setOnClickListener(this);
        btnFuzzySelectSite.setOnClickListener(this);
        spinnerProvinceName.setOnClickListener(this);
        spinnerCityName.setOnClickListener(this);
        spinnerCountyName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                this.finish();
                break;
            case R.id.btn_select_site:

                // Sends whatever the cascade last resolved. Before the county level has loaded,
                // countyId is null, so Long.valueOf in selectSiteAreaQuery throws and the
                // parameter-error toast appears instead of a request.
                selectSiteAreaQuery(cityId,countyId,provinceId,county);
                break;
            case R.id.btn_gis_select_site:
                // Blank or whitespace-only input is rejected here with vibration, a warning sound
                // and a toast, and no request is made.
                String gisAddress = etSelectGisname.getText().toString().trim();
                if ("".equals(gisAddress)){
                    vibrator.vibrate(500);
                    showSound(R.raw.warning);
                    ToastUtil.showToast(this,"请输入详细地址");
                }else {
                    // The current picker names go along so that the GIS service receives a full
                    // address.
                    selectGISAddressSiteId(gisAddress,city,county,pro);
                }
                break;
            case R.id.btn_fuzzy_select_site:
                String fuzzySiteName = etFuzzySelectSiteName.getText().toString().trim();
                if ("".equals(fuzzySiteName)){
                    vibrator.vibrate(500);
                    showSound(R.raw.warning);
                    ToastUtil.showToast(this,"请输入详细网点名称");
                }else {
                    selectFuzzySiteList(fuzzySiteName);
                }

                break;
            case R.id.spinner_province_name:
                // Names are rebuilt from the cached list on each click, so the dialog shows the
                // latest reply.
                List<String> provinceNames = new ArrayList<>();
                for (ProvinceResults province : provinceList){
                    provinceNames.add(province.getProvinceName());
                }
                MyDialog.showSelectorDemoOne(provinceNames, tvProvinceName.getText().toString().trim(), this,
                        (index, str) -> {
                            // Checks for an empty list before indexing into it with the index the
                            // dialog reports.
                            if (provinceNames.size() < 1) {
                                ToastUtil.showToast(this, "异常，provinceNames无数据选择，请联系管理员");
                                return;
                            }
                            // Setting the text is the whole selection: the province watcher then
                            // resolves the id and reloads cities and, through them, counties.
                            tvProvinceName.setText(provinceNames.get(index));
                        });
                break;
            case R.id.spinner_city_name:
                List<String> cityNames = new ArrayList<>();
                for (CityResults city : cityList){
                    cityNames.add(city.getCityName());
                }
                MyDialog.showSelectorDemoOne(cityNames, tvCityName.getText().toString().trim(), this,
                        (index, str) -> {
                            if (cityNames.size() < 1) {
                                ToastUtil.showToast(this, "异常，cityNames无数据选择，请联系管理员");
                                return;
                            }
                            // Changing the city makes its watcher reload the counties, whose first
                            // entry then becomes the shown county.
                            tvCityName.setText(cityNames.get(index));
                        });
                break;
            case R.id.spinner_county_name:
                List<String> countyNames = new ArrayList<>();
                for (CountyResults county : countyList){
                    countyNames.add(county.getCountyName());
                }
                MyDialog.showSelectorDemoOne(countyNames, tvCountyName.getText().toString().trim(), this,
                        (index, str) -> {
                            if (countyNames.size() < 1) {
                                ToastUtil.showToast(this, "异常，countyNames无数据选择，请联系管理员");
                                return;
                            }
                            // Only countyId changes, through the county watcher; no request
                            // follows.
                            tvCountyName.setText(countyNames.get(index));
                        });
                break;

        }
    }
    //gis智能网点查询
    private void selectGISAddressSiteId(String gisAddress, String city, String county, String pro) {
        // Sends an unsigned form to Common.pdaGISUrl and shows at most one site, taken from the
        // reply's data object. The list is cleared and redrawn first so old results vanish while
        // the request is pending.
        siteLists.clear();
        siteAdapter.notifyDataSetChanged();

        Map<String, String> params = new HashMap<>();
        try {
            // The parts are joined with no separator, and a null part is left out.
            // Example: pro "P", city "C", county "D" and input "X" give "PCDX".
            params.put("address", (pro == null ? "" : pro) + (city == null ? "" : city)
                    + (county == null ? "" : county) + gisAddress);
            // The three flags are sent as the string "1", and source is a fixed label.
            params.put("source", "PDA-区域网点查询-GIS匹配按钮");
            params.put("isSeparate", "1");
            params.put("isSiteMatch", "1");
            params.put("isProvinceVerify", "1");

        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectFuzzySiteList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "selectGISAddressSiteId参数异常,请联系管理员");
            return;
        }

        // Unlike the other searches, there is no param or data_digest here; the fields above are
        // posted as they are.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaGISUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {

                try {
                    // Cleared again on arrival so the list reflects only this reply.
                    siteLists.clear();
                    JSONObject jsonObject = new JSONObject(data);
                    // Here status is numeric, and optInt returns 0 for a missing key, so both a 0
                    // and an absent status show the server's message.
                    if (jsonObject.optInt("status") == 0){
                        ToastUtil.showToast(AreaSiteSelectActivity.this, jsonObject.optString("message"));
                    } else {
                        // A missing data object gives null, and the call on it below then throws
                        // into the catch.
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // A blank firstSiteName ends the search with a no-site toast, and this
                        // early return skips the notify at the end of the block.
                        if ("".equals(dataObject.optString("firstSiteName"))){
                            ToastUtil.showToast(AreaSiteSelectActivity.this, "查询成功，该区域暂无网点信息");
                            return;
                        } else {
                            // Each field falls back to an empty string when absent. The arguments
                            // are city, district, site name, address and site id, the order the
                            // other searches also use.
                            siteLists.add(new AreaSiteModel(
                                    dataObject.optString("cityName",""),
                                                dataObject.optString("districtName",""),
                                                dataObject.optString("firstSiteName",""),
                                                dataObject.optString("matchAddress",""),
                                                dataObject.optString("firstSiteId","")));

                            //隐藏软键盘
                            SoftKeyboardUtil.hideSoftKeyboard(AreaSiteSelectActivity.this);
                        }
                    }
                    // Reached on both the status-0 path and the success path, so the list is
                    // always redrawn after those.
                    siteAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("AreaSiteSelectActivity.selectGISAddressSiteId" + e.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "网点查询解析失败" + e.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }

        //模糊查询网点
    private void selectFuzzySiteList(String fuzzySiteName) {
        // Searches sites by partial name through the signed backend call and turns each returned
        // address into a row. Old results are cleared before the request.
        siteLists.clear();
        siteAdapter.notifyDataSetChanged();

        Map<String, String> params = new HashMap<>();
        String strParamContent;
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("siteName", fuzzySiteName);
            strParamContent = paramsObject.toString();
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());
            params.put("service_code", "QUERY_SITE");
        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectFuzzySiteList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SITE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean throws when status is missing or not boolean-like, which lands in
                    // the catch. A false status shows errMessage and leaves the list empty.
                    if (!jsonObject.getBoolean("status")){
                        ToastUtil.showToast(AreaSiteSelectActivity.this, jsonObject.getString("errMessage"));
                    } else {
                        // The same reply is parsed a second time with Gson into typed entries, and
                        // its status is checked again, this time as the string "true".
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        RequestModelFromList<GisAndFuzzyModel> results = gson.fromJson(data, new TypeToken<RequestModelFromList<GisAndFuzzyModel>>() {
                        }.getType());
                        siteLists.clear();
                        if ("true".equals(results.getStatus())) {
                            List<GisAndFuzzyModel> date = results.getDate();
                            // An empty result warns through the system vibrator and a raw sound
                            // rather than through MySound.
                            if (date.isEmpty()) {
                                ToastUtil.showToast(getApplicationContext(), "未查询到相关网点");
                                vibrator.vibrate(500);
                                showSound(R.raw.warning);
                            } else {
                                for (GisAndFuzzyModel gisModel : date){
                                    // The address is split on runs of whitespace, and tokens 2 and
                                    // 3 become city and district. Example: "A B C D E" gives 5
                                    // tokens, so city "C" and district "D"; "A B C" gives city "C"
                                    // and an empty district; two or fewer tokens leave both empty.
                                    String[] s = gisModel.getAddress().split("\\s+");
                                    if (s.length == 4 || s.length > 4)
                                    {
                                        siteLists.add(new AreaSiteModel(s[2],s[3],gisModel.getSiteName(),gisModel.getAddress(),String.valueOf(gisModel.getSiteId())));
                                    } else if (s.length == 3){
                                            siteLists.add(new AreaSiteModel(s[2],"",gisModel.getSiteName(),gisModel.getAddress(),String.valueOf(gisModel.getSiteId())));
                                    } else {
                                        siteLists.add(new AreaSiteModel("","",gisModel.getSiteName(),gisModel.getAddress(),String.valueOf(gisModel.getSiteId())));
                                    }
                                }
                                //隐藏软键盘
                                SoftKeyboardUtil.hideSoftKeyboard(AreaSiteSelectActivity.this);
                            }
                            // Notified for both empty and filled results, so the cleared list is
                            // drawn either way.
                            siteAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                            MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                            MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                        }
                    }
                } catch (Exception ex) {
                    Log.e("AreaSiteSelectActivity.selectFuzzySiteList" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "网点查询解析失败" + ex.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }

    //GIS匹配网点查询,非智能网点  ，未启用该方法
    private void selectAddressSiteId(String gisName, String city, String county, String pro) {

        Map<String, String> params = new HashMap<>();
        String strParamContent;
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("address", gisName);//详细地址
            paramsObject.put("city", city);
            paramsObject.put("county", county);
            paramsObject.put("pro", pro);//省
            strParamContent = paramsObject.toString();
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());
            params.put("service_code", "QUERY_ADDRESS_SITE");
        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectAddressSiteId" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_ADDRESS_SITE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {
                try {
                    // String转Json对象
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                    RequestModelFromObject<GisAndFuzzyModel> results = gson.fromJson(data, new TypeToken<RequestModelFromObject<GisAndFuzzyModel>>() {
                    }.getType());
                    siteLists.clear();
                    if ("true".equals(results.getStatus())) {
                        GisAndFuzzyModel date = results.getDate();
                        if (date.getSiteName() == null) {
                            //未查到相关网点
                            ToastUtil.showToast(getApplicationContext(), "未查询到相关网点");
                            vibrator.vibrate(500);
                            showSound(R.raw.warning);
                        } else {

                            String[] s = date.getAddress().split("\\s+");
                            if (s.length == 4 || s.length > 4)
                            {
                                siteLists.add(new AreaSiteModel(s[2],s[3],date.getSiteName(),date.getAddress(),String.valueOf(date.getSiteId())));
                            } else if (s.length == 3){
                                siteLists.add(new AreaSiteModel(s[2],"",date.getSiteName(),date.getAddress(),String.valueOf(date.getSiteId())));
                            } else {
                                siteLists.add(new AreaSiteModel("","",date.getSiteName(),date.getAddress(),String.valueOf(date.getSiteId())));
                            }
                            //隐藏软键盘
                            SoftKeyboardUtil.hideSoftKeyboard(AreaSiteSelectActivity.this);
                        }
                        siteAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                        MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                        MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                    }
                } catch (Exception ex) {
                    Log.e("AreaSiteSelectActivity.selectAddressSiteId" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "GIS查询解析失败");
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }

    //area区域网点查询
    private void selectSiteAreaQuery(String cityId,String countyId,String provinceId, String county) {
        // Queries sites by the resolved province, city and county ids after clearing old results;
        // the county name is used only to label every returned row.
        siteLists.clear();
        siteAdapter.notifyDataSetChanged();

        Map<String, String> params = new HashMap<>();
        String strParamContent;
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("address", "");//详细地址
            paramsObject.put("cityId", cityId);
            // countyId is the only id converted to a number, so null or non-numeric text throws
            // here and aborts with the parameter-error toast.
            paramsObject.put("countyId", Long.valueOf(countyId));
            // Asks for the first page with a size of ten, both sent as strings; no later page is
            // requested.
            paramsObject.put("pageIndex", "0");
            paramsObject.put("pageSize", "10");
            paramsObject.put("provinceId", provinceId);//省
            paramsObject.put("siteName", "");
            strParamContent = paramsObject.toString();
            String strSign = strParamContent + Common.ztoKey;
            params.put("param", strParamContent);
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(strSign.getBytes())).trim());
            params.put("service_code", "QUERY_SITE_AREA_QUERY");
        } catch (Exception e) {
            Log.e("AreaSiteSelectActivity.selectSiteAreaQuery" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SITE_AREA_QUERY参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(AreaSiteSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Uses the same two-step status check as the fuzzy search: the raw JSON
                    // boolean first, then the Gson status string.
                    if (!jsonObject.getBoolean("status")){
                        ToastUtil.showToast(AreaSiteSelectActivity.this, jsonObject.getString("errMessage"));
                    } else {
                        // String转Json对象
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        RequestModelFromObject<SiteData> results = gson.fromJson(data, new TypeToken<RequestModelFromObject<SiteData>>() {
                        }.getType());
                        siteLists.clear();
                        if ("true".equals(results.getStatus())) {
                            SiteData date = results.getDate();
                            // A missing data object or siteList gives null, and the next call
                            // throws into the catch.
                            List<SiteList> siteListArr = date.getSiteList();
                            if (siteListArr.isEmpty()) {
                                //未查到相关网点
                                ToastUtil.showToast(getApplicationContext(), "未查询到相关网点");
                                vibrator.vibrate(500);
                                showSound(R.raw.warning);
                            } else {
                                for (SiteList s : siteListArr){
                                    // The city comes from each entry, but the district is always
                                    // the picker's county name passed in, not a value from the
                                    // reply.
                                    siteLists.add(new AreaSiteModel(s.getCity(),county,s.getSiteName(),s.getAddress(),String.valueOf(s.getSiteId())));
                                }
                            }
                            siteAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(AreaSiteSelectActivity.this, results.getErrMessage());
                            MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                            MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                        }
                    }

                } catch (Exception ex) {
                    Log.e("AreaSiteSelectActivity.selectSiteAreaQuery" + ex.toString());
                    ToastUtil.showToast(AreaSiteSelectActivity.this, "查询区域网点解析失败" + ex.toString());
                    MySound.getMySound(AreaSiteSelectActivity.this).playSound(1);
                    MySound.getMySound(AreaSiteSelectActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * Plays a raw resource as a one-off warning; the previous player is released first so that
     * only one MediaPlayer is held at a time.
     */
    protected void showSound(int id) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        mediaPlayer = MediaPlayer.create(getApplicationContext(), id);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops any vibration still running and releases the last warning player; the null check
        // covers a screen where no warning ever played.
        vibrator.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
