/*
 * Lets a user sign in for a stock-taking round from their current location. A tap on the sign
 * button asks the AMap client for one fresh high-accuracy fix. The location callback either
 * reports the error or passes longitude, latitude and address to signInUpload. signInUpload builds
 * a JSON body from stored preferences and device details, adds a digest, and posts it as a form. A
 * true status switches the button into its signed-in state, and later taps check for that state by
 * the button's text. The ProgressDialog shown on the tap closes when the fix fails, when building
 * the request fails, or when the request returns.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterSignInActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.btn_sign)
    Button btnSign;
    /**
     * Built in initLocation and released in onDestroy; onClick calls startLocation on it for each
     * sign attempt.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocationManager lm;

    /**
     * Created in initOnClick, so initOnClick must run before any tap can call show() on it.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_sign_in);
        ButterKnife.bind(this);

        // The views are bound before these calls, because initTitle and initOnClick use the bound
        // fields. mLocationListener is a field initializer, so it is already set when initLocation
        // registers it.
        initTitle();
        initOnClick();
        showGPSContacts();
        initLocation();
    }

    public void initTitle(){
        titleText.setText("盘点签到");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initOnClick(){
        leftBtn.setOnClickListener(this);
        btnSign.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等片刻");
        progressDialog.setCancelable(false);
    }

    public void initLocation(){
        // The privacy show and agree flags are set before the client is constructed, because the
        // AMap library checks them when the client is built.
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
//声明定位回调监听器
        mLocationClient.setLocationListener(mLocationListener);
//声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call, so each tap yields a single callback, and that callback
        // dismisses the dialog shown on the tap or starts the upload that dismisses it.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false); //禁用缓存
        // The SignIn purpose asks the library for a setting tuned to single check-in fixes, in
        // line with the once-only and no-cache options above.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_sign:
                // The button text serves as the signed-in flag. Only onResponse sets it to 已签到,
                // and only when the server returns status true, so a failed attempt leaves the
                // button tappable.
                if("已签到".equals(btnSign.getText().toString())){
                    ToastUtil.showToast(this,"已签到成功,请勿重复签到");
                    return;
                }

                // Below Android M, permissions are granted at install time, so the check applies
                // only on M and later. If fine location is missing, the code requests it and
                // returns without showing the dialog, and the user must tap again after granting.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                    return;
                }
                mLocationClient.startLocation();
                // The dialog is not cancelable, so it blocks further taps until the fix fails or
                // the upload finishes.
                progressDialog.show();

                break;
        }
    }


    /**
     * Receives the single fix from each startLocation call. An error code of 0 means success and
     * triggers the upload; any other code gives a sound, a vibration and a toast with the code and
     * the library's error text.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.d("111111111111经度:"+location.getLongitude()+"   纬度:"+location.getLatitude()+"   地址:"+location.getAddress());
            Log.d("111111111111来源:"+location.getLocationType() +"   精度:"+location.getAccuracy()+"   建筑ID:"+location.getBuildingId());
            Log.d("111111111111GPS状态:"+location.getGpsAccuracyStatus() +
                    "   街道门牌号信息:" + location.getStreetNum());
            Log.d("111111111111错误"+location.getErrorInfo());
            if(location.getErrorCode() == 0){
                signInUpload(String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()),location.getAddress());
            }else{
                MySound.getMySound(EnterSignInActivity.this).playSound(1);
                MySound.getMySound(EnterSignInActivity.this).Vibrate(500);
                ToastUtil.showToast(EnterSignInActivity.this,"盘点签到"+location.getErrorCode()+"  "+location.getErrorInfo());
            }
            // On success the dialog stays up while the request is in flight.
            if(location.getErrorCode() != 0){
                progressDialog.dismiss();
            }
        }
    };


    /**
     * Runs only after a successful fix. The progress dialog is still showing, and every path below
     * closes it.
     */
    private void signInUpload(String longitude,String latitude,String address){
        Map<String,String> params = new HashMap<>();
        try{

            JSONObject jsonObject = new JSONObject();
            // Missing preference values fall back to "", so the request is still sent with empty
            // site, user or serial fields.
            jsonObject.put("siteId",PrefTool.getString(this,"siteId",""));
            jsonObject.put("userId",PrefTool.getString(this,"user_id",""));
            jsonObject.put("snNo",PrefTool.getString(this,"manufacturer",""));
            jsonObject.put("longitude",longitude);
            jsonObject.put("latitude",latitude);
            jsonObject.put("address",address);
            jsonObject.put("vendor", DeviceManagerMy.getManufacturer());
            jsonObject.put("model", Build.MODEL.toUpperCase());

            // The digest covers the JSON text followed by Common.ztoKey, while param carries the
            // same JSON without the key. For example, if the JSON is {"a":"1"}, the MD5 input is
            // {"a":"1"} with the key bytes appended, and Base64 of that hash becomes data_digest.
            // Both toString calls give the same text because the object is not changed between
            // them.
            String jsonParam = jsonObject.toString();
            jsonParam += Common.ztoKey;
            params.put("param", jsonObject.toString());
            // getBytes uses the platform default charset, and trim removes any whitespace the
            // encoder leaves around the Base64 text.
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(jsonParam.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDA_INVENTORY_CHECK");
        }catch (Exception e){
            e.printStackTrace();
            MySound.getMySound(EnterSignInActivity.this).playSound(1);
            MySound.getMySound(EnterSignInActivity.this).Vibrate(500);
            ToastUtil.showToast(this,"UPLOAD_PDA_INVENTORY_CHECK参数异常,请联系管理员");
            progressDialog.dismiss();
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(EnterSignInActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        progressDialog.dismiss();
                        MySound.getMySound(EnterSignInActivity.this).playSound(1);
                        MySound.getMySound(EnterSignInActivity.this).Vibrate(500);
                        ToastUtil.showToast(EnterSignInActivity.this,"服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so it still closes when the
                        // response is not valid JSON.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A missing status or errMessage key throws JSONException; that
                            // exception is only logged, so no toast appears in that case.
                            if(!json.getBoolean("status")){
                                MySound.getMySound(EnterSignInActivity.this).playSound(1);
                                MySound.getMySound(EnterSignInActivity.this).Vibrate(500);
                            }else{
                                btnSign.setText("已签到");
                                btnSign.setBackgroundResource(R.drawable.enter_sign_end_back);
                            }
                            // The server's errMessage is shown for both outcomes, so the user sees
                            // the server's reason for a refusal.
                            ToastUtil.showToast(EnterSignInActivity.this, json.getString("errMessage"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request code shared by the permission requests in onClick and showGPSContacts.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private static final int PRIVATE_CODE = 1315;
    /**
     * Coarse and fine location are requested together, but the checks before each request look
     * only at fine location.
     */
    static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * 检测 GPS是否连接
     */
    public void showGPSContacts() {
        // 检查GPS是否打开
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Runs once from onCreate, so a user who declines here is asked again on the next tap of
        // the sign button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //校验是否已具有精确定位权限
                ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
            }
        }
    }

    /**
     * The client is stopped and destroyed before super.onDestroy. The null check covers the case
     * where construction in initLocation threw.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
