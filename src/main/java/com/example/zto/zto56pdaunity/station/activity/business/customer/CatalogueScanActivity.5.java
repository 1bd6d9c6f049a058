package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.app.ProgressDialog;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerTaskInfoDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.ocrnum.Base64Util;
import com.example.zto.zto56pdaunity.tool.ocrnum.FileUtil;
import com.example.zto.zto56pdaunity.tool.ocrnum.HttpUtil;
import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    Switch swOcrScanFlag;

    private QueryTaskModel chooseTaskModel;

    private WindowManager mWindowManager;

    private View mFloatingView;

    private SurfaceHolder surfaceHolder;

    private int isErrorOcr;//0正常操作，1提示，2终自动进入录入
    private ProgressDialog progressDialog;
    private String result;

    private String scanPhonePhoto = "";//扫码得到的手机号或者OCR得到的
    private Camera camera;
    private boolean mFlag = false;
    private int isNeedStorage = 0;//==0 无接收 需要存数据，=1 不需要存数据

    /**
     * 得到满足要求的尺寸
     */
    private Camera.Size getFitSize(List<Camera.Size> sizes) {

        // Camera sizes are reported in landscape, so a size's height is compared with the screen
        // width and its width with the screen height.
        Display display = getWindowManager().getDefaultDisplay();
        int WIDTH = display.getWidth();
        int HEIGHT = display.getHeight();

        Camera.Size result = null;
        // Keeps the smallest size that still covers the screen, and returns null when none does.
        // With a 720x1280 screen and sizes 1920x1080, 1280x720 and 960x540, the result is
        // 1280x720, and 960x540 is rejected.
        for (Camera.Size size : sizes) {
            if (size.height >= WIDTH && size.width >= HEIGHT) {
                if (result == null) {
                    result = size;
                } else {
                    // A candidate replaces the current pick only if it is no larger in both
                    // dimensions. One that is smaller in one dimension but larger in the other is
                    // skipped.
                    if (size.width <= result.width && size.height <= result.height) {
                        result = size;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 设置相机相关参数
     */
    private void setCameraParameters() {
        Camera.Parameters parameters = camera.getParameters();

        // The preview always uses the first supported size, whatever the screen is.
        Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
        // Takes the middle entry of the picture size list. With 7 sizes that is index 3, and with
        // 1 size it is index 0. An empty list throws here.
        Camera.Size picZise = sizeList.get(sizeList.size() >> 1);

        if (picZise != null) {
            parameters.setPictureSize(picZise.width, picZise.height);
        }
        parameters.setJpegQuality(49);
        // Quality 49 is set both through the typed setter and through the raw parameter key.
        parameters.set("jpeg-quality", 49);

        parameters.setPictureFormat(ImageFormat.JPEG);
        if ("H8".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // The flash mode follows openFlicKer, the same way setFlicKer applies it later.
        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);//灯光效果
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//灯光效果
        }

        camera.setParameters(parameters);
    }

    private boolean openFlicKer;//默认关

    /**
     * 设置闪光灯
     */
    private void setFlicKer() {
        Camera.Parameters parameters = camera.getParameters();

        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);//灯光效果
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//灯光效果
        }

        camera.setParameters(parameters);
    }

    @Override
    public void onScan(String scanNum) {
        super.onScan(scanNum);
        // While the OCR switch is on, barcode scans are ignored, and input comes only through
        // onOcrScan.
        if (swOcrScanFlag.isChecked()) {//OCR扫描时不能扫码
            return;
        }

        String chenkMsg = checkData(scanNum);

        // An empty message from checkData means the number passed. Any other text is shown as the
        // error.
        if ("".equals(chenkMsg)) {
            //获取订单号
            if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
                getCalWeight(scanNum);
            } else {
                queryEwb(scanNum);
            }
        } else {
            ToastUtil.showToast(this, chenkMsg);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
        }
    }

    /**
     * 根据运单号查询订单号
     */
    private void queryEwb(final String scanNum) {
        Map<String, String> posts = new HashMap<>();
        String dataStr = "";

        try {
            String txCode = "QUERY_EWB_BY_ORDER";
            String ecId = "1313";

            JSONObject parma = new JSONObject();
            parma.put("orderNo", scanNum);
            parma.put("ecId", ecId);

            // The digest is Base64(MD5(param JSON + Common.ztoKey)), trimmed. The "param" field
            // must be the same JSON text that was hashed.
            dataStr = parma.toString() + Common.ztoKey;

            posts.put("param", parma.toString());
            posts.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataStr.getBytes())).trim());
            posts.put("service_code", txCode);

        } catch (Exception e) {
            Log.e("CatalogueScanActivity.queryEwb" + e.toString());
            ToastUtil.showToastAndSuond(this, "QUERY_EWB_BY_ORDER 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, posts, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception d) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String o) {
                try {
                    JSONObject result = new JSONObject(o);
                    boolean status = result.getBoolean("status");
                    if (status) {
                        // On success, the "date" field of the response is used as the number for
                        // getCalWeight.
                        getCalWeight(result.getString("date"));
                    } else {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询子单失败" + result.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CatalogueScanActivity.queryEwb" + e.toString());
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询子单失败" + o + "异常" + e);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("------onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("------onStop");
    }

    @Override
    protected void onDestroy() {
        Log.d("------onDestroy");
        // Unregisters the surface callback before teardown, so no surface events reach a destroyed
        // activity.
        surfaceHolder.removeCallback(this);
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            progressDialog.cancel();//准备摧毁//dimiss 会消失，然后可以再次弹出。cancel消失
        }

        // When isNeedStorage is 0 the data is stored; otherwise the task's rows are deleted.
        // chooseTaskModel must be set by this point.
        if (isNeedStorage == 0) {
            storageInfo();
        } else {
            PDACustomerTaskInfoDB.deleteInfoByTaskID(chooseTaskModel.getTaskId() + "");
        }
        super.onDestroy();
    }

    @Override
    public void onOcrScan(String scanNum, String imgPath) {
        super.onOcrScan(scanNum, imgPath);

        String chenkMsg = checkData(scanNum);

        if ("".equals(chenkMsg)) {
            if (swOcrScanFlag.isChecked() && scanNum.startsWith("33")) {
                // For OCR scans, imgPath carries the recognised phone text, possibly several
                // numbers joined by commas, and not a file path.
                this.scanPhonePhoto = imgPath;
                if (imgPath.equals("")) {//未识别到手机号
                    // An empty result prompts a rescan twice (isErrorOcr goes 0 to 1 to 2). On the
                    // third empty result it falls through and the counter resets to 0.
                    if (isErrorOcr != 2) {//正常操作 提示
                        isErrorOcr++;
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准扫描");
                        return;
                    }
                }

                isErrorOcr = 0;
                boolean isAllNoPhone = false;
                // Only a comma-separated result is checked. A single value passes even if it is
                // not a mobile number. "13812345678,abc" passes, because only 1 of its 2 parts
                // fails.
                if (scanPhonePhoto.contains(",")) {
                    String[] splits = scanPhonePhoto.split(",");
                    int noPCount = 0;
                    for (int i = 0; i < splits.length; i++) {
                        if (!RegexTool.isMobile(splits[i])) noPCount++;
                    }
                    isAllNoPhone = noPCount == splits.length;
                }
                //识别到多个（存在逗号）时，只有全部都不是手机号才提示重扫

                if (isAllNoPhone) {
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "识别到多个手机号，全都非手机号格式，请重新对准扫描");
                    return;
                }
            }

            //获取订单号
            if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
                getCalWeight(scanNum);
            } else {
                queryEwb(scanNum);
            }
        } else {
            ToastUtil.showToast(this, chenkMsg);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
        }
    }


    private void ocr(String url) {
        // Words are joined with newlines so that the digit lookarounds in checkNum and checkBill
        // treat each line as separate.
        final StringBuffer sb = new StringBuffer();
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(url));

        Log.d("ocr: 开始" + sb.toString());

        if (progressDialog == null) progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled by the user. It is closed only in the finally block below
        // or in onError.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();

        // 调用通用文字识别服务（高精度版）
        OCR.getInstance(CatalogueScanActivity.this).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                try { //调用成功，返回GeneralResult对象.
                    for (WordSimple wordSimple : result.getWordList()) { // wordSimple不包含位置信息
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }

                    String ocrStr = sb.toString();
                    scanPhonePhoto = checkNum(ocrStr);
                    String billNum = checkBill(ocrStr);

                    Log.d("ocr: 结束" + sb.toString());

                    Log.d("ocr: 手机号" + scanPhonePhoto);
                    Log.d("ocr: 运单号" + billNum);

                    // The phone number is checked before the bill number, so a photo with neither
                    // reports only the missing phone.
                    if ("".equals(scanPhonePhoto)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准拍照");
                        return;
                    }

                    if ("".equals(billNum)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到运单号，请重新对准拍照");
                        return;
                    }

                    String chenkMsg = checkData(billNum);//运单号不满足条件，提示并且返回

                    if (!"".equals(chenkMsg)) {
                        ToastUtil.showToast(CatalogueScanActivity.this, chenkMsg);
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500L);
                        return;
                    }

                    getCalWeight(billNum);

                    ToastUtil.showToast(CatalogueScanActivity.this, "识别成功");
                    MySound.getMySound(CatalogueScanActivity.this).playSound(0);
                } catch (Exception e) {

                } finally {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(OCRError error) {
                Log.d("ocr: 异常结束" + error.toString());
                progressDialog.dismiss();
            }
        });
    }

    private Handler mHandler;

    private String numbers(String url) {
        // 请求url
        String url1 = "https://aip.baidubce.com/rest/2.0/ocr/v1/numbers";
        Log.d("ocr: 开始");


        if (progressDialog == null) progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();


        try {
            byte[] imgData = FileUtil.readFileByBytes(url);
            String imgStr = Base64Util.encode(imgData);
            String imgParam = URLEncoder.encode(imgStr, "UTF-8");

            String param = "image=" + imgParam;

            // The HTTP call runs off the main thread. Its response text is posted to mHandler as
            // what=1, and this method itself always returns null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        result = HttpUtil.post(url1, "YOUR_ACCESS_TOKEN", param);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        return null;
    }

    /*
     * 提取出电话号码
     */
    public static String checkNum(String str) {
        // Returns the first match, or "" for null or empty input. The pattern takes 11 digits
        // starting with 1 and then 3 to 9, or 86 followed by 1, then 3, 5 or 8, then 9 more digits
        // (13 digits in all). A match must not sit inside a longer run of digits.
        String tel = "";
        if (str != null && str.length() != 0) {
            // In "8613812345678", the inner 11-digit part is preceded by a digit, so the 13-digit
            // alternative matches instead.
            Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:1[3456789]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");
            Matcher m = pattern.matcher(str);
            if (m.find()) {
                tel = m.group();
            }
        }
        return tel;

    }

    /*
     * 提取出运单号
     */
    public static String checkBill(String str) {
        // Returns the first run of exactly 12 or 20 digits not bordered by another digit, or "".
        // For example, "123456789012" matches, but a 13-digit run does not.
        String tel = "";
        if (str != null && str.length() != 0) {
            Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:[0-9]\\d{19})|(?:[0-9]\\d{11}))(?!\\d)");
            Matcher m = pattern.matcher(str);
            if (m.find()) {
                tel = m.group();
            }
        }
        return tel;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press only shows a toast and is consumed. A second press within 2000 ms
        // reaches super and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mFlag) {
            ToastUtil.showToast(this, "再次点击退出");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlag = false; //延迟恢复，防止短时间内双击
                }
            }, 2000L);
            mFlag = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
