/*
 * Shows the outsourcing sign-in and sign-out menu and sends the user to the company selection
 * screen, the sign-out screen, or back, depending on which view was clicked.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;

public class OutsourcingClockActivity extends BaseActivity {
    TextView titleText;
    TextView rightBtn;
    public static Activity sInstance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsourcing_clock);

        // Must come after setContentView, since the views are searched for in the window's decor
        // view. It also fills titleText and rightBtn, which initTitle uses right after.
        ButterKnife.bind(this);

        initTitle();

        // Static reference to the most recently created instance, reachable from other classes;
        // this class never clears it.
        sInstance = this;
    }

    private void initTitle() {
        titleText.setText("外包签到签退");
        // INVISIBLE keeps the right button's space in the title bar, unlike GONE.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Reached through the binding's debounced listeners; ids not listed here fall through with no
     * action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //签到
            case R.id.btn_sign_in:
                startActivity(new Intent(OutsourcingClockActivity.this, OutsourcingCompanyActivity.class));
                break;
            //签退
            case R.id.btn_sign_out:
                startActivity(new Intent(OutsourcingClockActivity.this, EndSignActivity.class));
                break;
            case R.id.left_title_button:
                finish();
                break;
        }
    }
}
