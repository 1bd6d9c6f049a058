package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

/**
 * 地图选点: 选定的地点以 province, city, district, address, name 返回给 AddBillingAddressActivity.
 * 没有地图引擎, 地点由用户填写.
 */
public class GdMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_map);
        findViewById(R.id.left_title_button).setOnClickListener(v -> finish());
        findViewById(R.id.btn_map_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(text(R.id.et_map_province)) || TextUtils.isEmpty(text(R.id.et_map_city))
                    || TextUtils.isEmpty(text(R.id.et_map_district)) || TextUtils.isEmpty(text(R.id.et_map_address))) {
                ToastUtil.showToast(this, "请选择地点");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("province", text(R.id.et_map_province));
            intent.putExtra("city", text(R.id.et_map_city));
            intent.putExtra("district", text(R.id.et_map_district));
            intent.putExtra("address", text(R.id.et_map_address));
            intent.putExtra("name", text(R.id.et_map_name));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
