/*
 * Shows a fixed "contact us" screen whose title bar reads 联系我们, hides the right title button and
 * closes when the left title button is tapped.
 */
package com.example.zto.zto56pdaunity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    TextView rightBtn;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binds titleText, rightBtn and the left button's click before initTitle uses those
        // fields.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        titleText.setText("联系我们");
        // INVISIBLE keeps the button's space in the title bar, where GONE would not.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Called by the view binding for left_title_button only; other ids fall through the switch
     * unhandled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
        }
    }
}
