/*
 * A labelled input row that shows either a text field or a dropdown spinner, depending on an XML
 * attribute. All the constructors lead into init, which inflates the layout, reads the title,
 * message, enabled state and mode from attributes, and then picks which child to show. Callers
 * later feed spinner items with setData or change the text with setMessage.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;

import java.util.List;

public class PaymentEtView extends LinearLayout {

    private TextView title;
    private TextView message;
    private SimpleSpinner spinner;
    private LinearLayout ll_spinner;
    public boolean etSpinner = false;
    public String msg ;

    public PaymentEtView(Context context) {
        this(context,null);
    }

    public PaymentEtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentEtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.payment_et_layout, this, true);
        title = (TextView) findViewById(R.id.payment_title);
        message = (TextView) findViewById(R.id.payment_msg);
        spinner = (SimpleSpinner) findViewById(R.id.sp_dropdown);
        ll_spinner = ((LinearLayout) findViewById(R.id.ll_spinner));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentEtView);
        // Attributes are read by position: 3 is the title, 2 the message, 0 whether the text field
        // is enabled (off by default) and 1 whether spinner mode is used (off by default).
        String str = typedArray.getString(3);
        msg = typedArray.getString(2);
        boolean enabled = typedArray.getBoolean(0, false);
        etSpinner = typedArray.getBoolean(1, false);
        title.setText(str);
        message.setText(msg);
        message.setEnabled(enabled);
        typedArray.recycle();

        // Exactly one of the text field and the spinner container ends up visible, and the choice
        // is made once, here, from the attribute.
        if (etSpinner) {
            initSpinner();
        }else {
            message.setVisibility(VISIBLE);
            ll_spinner.setVisibility(GONE);
        }

    }

    private void initSpinner() {
        message.setVisibility(GONE);
        ll_spinner.setVisibility(VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so a missing message attribute also gets the
        // "请选择" placeholder.
        if (TextUtils.isEmpty(msg)) {
            spinner.setDefaultContent("请选择");
        }else {
            spinner.setDefaultContent(msg);
        }
    }

    /**
     * Fills the spinner even when the view is in text mode, where the spinner container is hidden
     * and the data is not shown.
     */
    public void setData(List<String> list, SimpleSpinner.OnItemSelectedListener listener) {
        spinner.setContent(list);
        spinner.setOnItemSelectedListener(listener);
    }


    public boolean isSpinner() {
        return etSpinner ;
    }

    /**
     * Updates only the text field; the msg field and the spinner's default content keep their
     * values.
     */
    public void setMessage(String str) {
        message.setText(str);
    }




}
