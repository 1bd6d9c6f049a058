/*
 * Shows the same editable scan-record row as the error list, but pushes each valid edit to the
 * backend before the model is changed. When a field loses focus and holds a positive number,
 * uploadRecordScan is called with a type code: 1 for insured amount, 2 for volume and 3 for
 * weight. It builds a signed form request that carries the record's identifiers and all three
 * values. Only a reply with status true copies the new text into the model. A false reply shows
 * errMessage and puts the model's old value back into the field.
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
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.ScanRecordScanActivity;
import com.example.zto.zto56pdaunity.station.model.ScanRecordModel;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ScanRecordNormalAdapter extends BaseQuickAdapter<ScanRecordModel, BaseViewHolder> {
    private BaseActivity context;

    public ScanRecordNormalAdapter(int layoutResId, List<ScanRecordModel> data, BaseActivity baseActivity) {
        super(layoutResId, data);
        this.context = baseActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScanRecordModel scanRecordModel) {
        // Bind-time position used by the listeners to find this row's entry in
        // ScanRecordScanActivity.scanRecordNormalModels.
        final int position = helper.getLayoutPosition();
        // Here the waybill number goes into a plain text view and only the delete button is
        // registered for child clicks; the checkbox is still set from isSelect below.
        helper.setText(R.id.tv_hewbNo, scanRecordModel.getHewbNo())
                .setText(R.id.et_weight, scanRecordModel.getWeight())
                .setText(R.id.et_volume, scanRecordModel.getVol())
                .setText(R.id.acet_insured_amount, scanRecordModel.getInsuredAmount()).addOnClickListener(R.id.tv_delete);
        // An isSelect value of "1" checks the box and anything else clears it; a null isSelect
        // would throw on equals.
        if (scanRecordModel.getIsSelect().equals("1")) {
            helper.setChecked(R.id.cb_hewbNo, true);
        } else {
            helper.setChecked(R.id.cb_hewbNo, false);
        }
        final EditText acetInsuredAmount = helper.getView(R.id.acet_insured_amount);
        final EditText etVolume = helper.getView(R.id.et_volume);
        final EditText etWeight = helper.getView(R.id.et_weight);

        // Done clears focus so the focus-loss listener below runs validation and the upload.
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
                        // A value such as "0" or "-1" is rejected here and "abc" or "" throws into
                        // the catch; in both cases no request is sent.
                        if (Double.valueOf(acetInsuredAmount.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改保价,保价不能为0或者负数");
                            acetInsuredAmount.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getInsuredAmount());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改保价,保价格式不对请检查");
                        acetInsuredAmount.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getInsuredAmount());
                        return;
                    }
                    // Type 1 makes the request take insured amount from this field and the other
                    // two values from the model.
                    uploadRecordScan(1, ScanRecordScanActivity.scanRecordNormalModels.get(position), acetInsuredAmount);
                }
            }
        });
        // Volume edits are validated the same way and uploaded with type 2.
        etVolume.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点丢失改变我修改过的有信息列
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        if (Double.valueOf(etVolume.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改体积,体积不能为0或者负数");
                            etVolume.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getVol());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改体积,体积格式不对请检查");
                        etVolume.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getVol());
                        return;
                    }
                    // Passes the list entry itself, so a successful reply updates that shared
                    // object directly.
                    uploadRecordScan(2, ScanRecordScanActivity.scanRecordNormalModels.get(position), etVolume);
                }
            }
        });
        etVolume.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etVolume.clearFocus();
                }
                return false;
            }
        });
        // Weight edits are validated the same way and uploaded with type 3.
        etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点丢失改变我修改过的有信息列
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        if (Double.valueOf(etWeight.getText().toString()) <= 0) {
                            ToastUtil.showToastAndSuond(context, "修改重量,重量不能为0或者负数");
                            etWeight.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getWeight());
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showToastAndSuond(context, "修改重量,重量格式不对请检查");
                        etWeight.setText(ScanRecordScanActivity.scanRecordNormalModels.get(position).getWeight());
                        return;
                    }
                    uploadRecordScan(3, ScanRecordScanActivity.scanRecordNormalModels.get(position), etWeight);
                }
            }
        });
        // Done on the weight field commits through the focus listener, like the other two fields.
        etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etWeight.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Sends the edited value without touching the model first; the model changes only inside the
     * response callback when the reply reports success, and editText is read again at that point.
     */
    private void uploadRecordScan(final int type, final ScanRecordModel scanRecordModel, final EditText editText) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", scanRecordModel.getEwbsListNo());
            jsonObject.put("userId", scanRecordModel.getUserId());
            jsonObject.put("siteId", scanRecordModel.getSiteId());
            jsonObject.put("carNo", scanRecordModel.getCarNo());
            jsonObject.put("hewbNo", scanRecordModel.getHewbNo());
            // Only the field matching type is taken from the EditText. For example, type 2 with
            // "0.8" typed sends vol "0.8" and the model's current insured amount and weight.
            jsonObject.put("insuredAmount", type == 1 ? editText.getText().toString().trim() : scanRecordModel.getInsuredAmount());
            jsonObject.put("vol", type == 2 ? editText.getText().toString().trim() : scanRecordModel.getVol());
            jsonObject.put("weight", type == 3 ? editText.getText().toString().trim() : scanRecordModel.getWeight());
            jsonObject.put("ewbNo", scanRecordModel.getEwbNo());
            // The digest is built over exactly the JSON text that is sent as param plus the shared
            // key, so the payload must not change after this line or the two would differ.
            String data_digest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            // MD5 over the string's default-charset bytes, then Base64, with surrounding
            // whitespace trimmed from the encoded text.
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "RG_UPLOAD_UNDO_HEWBNO_SCAN");
        } catch (Exception e) {
            Log.e("ScanRecordNormalAdapter.uploadRecordScan" + e.toString());
            ToastUtil.showToastAndSuond(context, "RG_UPLOAD_UNDO_HEWBNO_SCAN 参数异常,请联系管理员");
            return;
        }
        // The reply is handled in the callback below; the field and the model stay as they are
        // until it arrives.
        OkhttpUtil.getInstance().doPostForFormZto(context, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure the model keeps its old value while the field still shows
                // the unconfirmed text.
                ToastUtil.showToastAndSuond(context, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A reply without a boolean status throws here and is reported by the catch
                    // below.
                    if (jsonObject.getBoolean("status")) {
                        switch (type) {
                            case 1:
                                scanRecordModel.setInsuredAmount(editText.getText().toString().trim());
                                break;
                            case 2:
                                scanRecordModel.setVol(editText.getText().toString().trim());
                                break;
                            case 3:
                                scanRecordModel.setWeight(editText.getText().toString().trim());
                                break;
                        }
                    } else {
                        // A rejected edit puts the model's unchanged value back into the field, so
                        // the field and the model match again.
                        ToastUtil.showToastAndSuond(context, jsonObject.getString("errMessage"));
                        switch (type) {
                            case 1:
                                editText.setText(scanRecordModel.getInsuredAmount());
                                break;
                            case 2:
                                editText.setText(scanRecordModel.getVol());
                                break;
                            case 3:
                                editText.setText(scanRecordModel.getWeight());
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ScanRecordNormalAdapter.postScanInfo" + e.toString());
                    ToastUtil.showToastAndSuond(context, "修改解析异常" + data + "异常" + e);
                }
            }
        });

    }

}
