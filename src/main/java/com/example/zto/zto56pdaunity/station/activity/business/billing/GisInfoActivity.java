package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.ServerAddress;

/**
 * 网点匹配地图: 显示 AddBillingAddressActivity 传来的网页 ("url", 收件地址及其匹配网点).
 */
public class GisInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gis_info);
        ((TextView) findViewById(R.id.title_text)).setText("网点范围");
        findViewById(R.id.left_title_button).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_gis);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerAddress.url(getIntent().getStringExtra("url")));
    }
}
