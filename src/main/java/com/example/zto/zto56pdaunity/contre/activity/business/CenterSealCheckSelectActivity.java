/*
 * Shows a menu screen for seal checking. Once the layout is set, ButterKnife.bind attaches the
 * views and the click handlers, then the title is set. onClick either closes the screen or opens
 * one of two checking screens, one for vehicles and one for boxes.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;

/**
 * 封签核对选择界面
 */
public class CenterSealCheckSelectActivity extends BaseActivity {
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_seal_check_select);
        // This must run after setContentView and before initTitle, because titleText and rightBtn
        // stay null until binding fills them.
        ButterKnife.bind(this);
        initTitle();
    }

    //初始化title
    private void initTitle() {
        titleText.setText("封签核对选择");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ll_seal_check_car:
                startActivity(new Intent(CenterSealCheckSelectActivity.this, CenterSealCheckActivity.class));
                break;
            case R.id.ll_seal_check_box:
                startActivity(new Intent(CenterSealCheckSelectActivity.this, CenterSealCheckBoxActivity.class));
                break;
        }
    }
}
