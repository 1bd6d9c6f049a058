/*
 * Binds each scan record to a row with a checkbox holding the waybill number and three editable
 * fields for weight, volume and insured amount. Valid edits are written back into
 * ScanRecordScanActivity.scanRecordErrorModels. Pressing Done on the keyboard clears focus, and
 * that fires the focus-loss listener. The listener parses the text as a double and rejects zero,
 * negative or unparseable input by toasting and restoring the stored value. Otherwise it stores
 * the trimmed text on the model at the row's bind-time position.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ScanRecordScanActivity;
import com.example.zto.zto56pdaunity.station.model.ScanRecordModel;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.List;

public class ScanRecordErrorAdapter extends BaseQuickAdapter<ScanRecordModel, BaseViewHolder> {
    /**
     * Used only as the target for the toasts shown when an edit is rejected.
     */
    private BaseActivity context;

    public ScanRecordErrorAdapter(int layoutResId, List<ScanRecordModel> data, BaseActivity baseActivity) {
        super(layoutResId, data);
        this.context = baseActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScanRecordModel scanRecordModel) {
        // Captured once when the row is bound, so every listener below indexes the static list
        // with the position the row had at that bind.
        final int position = helper.getLayoutPosition();
        // Registering cb_hewbNo as a child click routes checkbox taps to whatever item-child click
        // listener the owner sets on this adapter.
        helper.setText(R.id.cb_hewbNo, scanRecordModel.getHewbNo())
                .setText(R.id.et_weight, scanRecordModel.getWeight())
                .setText(R.id.et_volume, scanRecordModel.getVol())
                .setText(R.id.acet_insured_amount, scanRecordModel.getInsuredAmount()).addOnClickListener(R.id.cb_hewbNo);
        // An isSelect value of "1" means checked and any other string means unchecked; the value
        // must be non-null because equals is called on it.
        if (scanRecordModel.getIsSelect().equals("1")) {
            helper.setChecked(R.id.cb_hewbNo, true);
        } else {
            helper.setChecked(R.id.cb_hewbNo, false);
        }

        final EditText acetInsuredAmount = helper.getView(R.id.acet_insured_amount);
        final EditText etVolume = helper.getView(R.id.et_volume);
        final EditText etWeight = helper.getView(R.id.et_weight);

        // Returning false keeps the default editor handling, and clearing focus on Done makes Done
        // behave as a commit by triggering the focus listener below.
        acetInsuredAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    acetInsuredAmount.clearFocus();
                }
                return false;
            }
        });
        acetInsuredAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点丢失改变我修改过的有信息列
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        // Double.valueOf ignores surrounding whitespace, so " 12.5 " passes and
                        // "0" or "-3" is rejected here, while "" or "abc" throws and lands in the
                        // catch.
                        if (Double.valueOf(acetInsuredAmount.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改保价,保价不能为0或者负数");
                            // Restoring from the static list rather than the bound model puts back
                            // the last value that was accepted at this position.
                            acetInsuredAmount.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getInsuredAmount());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改保价,保价格式不对请检查");
                        acetInsuredAmount.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getInsuredAmount());
                        return;
                    }
                    // Only reached for a positive number, so the list never receives zero,
                    // negative or unparseable text from this field.
                    ScanRecordScanActivity.scanRecordErrorModels.get(position).setInsuredAmount(acetInsuredAmount.getText().toString().trim());
                }
            }
        });
        // Volume follows the same pattern as insured amount: Done clears focus, and focus loss
        // validates and then stores or restores.
        etVolume.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etVolume.clearFocus();
                }
                return false;
            }
        });
        etVolume.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点丢失改变我修改过的有信息列
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        if (Double.valueOf(etVolume.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改体积,体积不能为0或者负数");
                            etVolume.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getVol());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改体积,体积格式不对请检查");
                        etVolume.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getVol());
                        return;
                    }
                    ScanRecordScanActivity.scanRecordErrorModels.get(position).setVol(etVolume.getText().toString().trim());
                }
            }
        });
        // Weight uses the same Done-then-validate sequence, with getWeight/setWeight on the same
        // static list entry.
        etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etWeight.clearFocus();
                }
                return false;
            }
        });
        etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点丢失改变我修改过的有信息列
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        if (Double.valueOf(etWeight.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改重量,重量不能为0或者负数");
                            etWeight.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getWeight());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改重量,重量格式不对请检查");
                        etWeight.setText(ScanRecordScanActivity.scanRecordErrorModels.get(position).getWeight());
                        return;
                    }
                    ScanRecordScanActivity.scanRecordErrorModels.get(position).setWeight(etWeight.getText().toString().trim());
                }
            }
        });

    }

}
