package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 自定义的扫描界面（相机扫条码），结果由zxing按IntentIntegrator的格式返回给调用者
 */
public class CustomCaptureActivity extends CaptureActivity {
}
