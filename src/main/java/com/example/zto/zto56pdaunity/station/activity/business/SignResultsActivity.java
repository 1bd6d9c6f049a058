/*
 * Lists the sign-off records stored on the device for one of the last fifteen days, shows totals
 * for that day, and uploads records to the server one at a time or as a batch. The selected day is
 * held in the positions field as a day offset. Changing the date text view's text fires a watcher
 * that reloads the list and totals for that day; onResume, the delete action and successful
 * uploads reload the list from the same offset. Long-pressing a row opens a dialog to delete the
 * record, edit it in SignOperationActivity, or upload it. Both upload paths build the same
 * digest-signed form, post it through OkhttpUtil, and write each returned result back to the local
 * database as status "已传" or "未传".
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.SignResulitsAdapter;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignResultsActivity extends BaseActivity {
    @BindView(R.id.tv_sign_results_time)
    TextView tvSignResultsTime;

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.tv_sign_sum)
    TextView tvSignSum;
    @BindView(R.id.tv_sign_normal_sum)
    TextView tvSignNormalSum;
    @BindView(R.id.tv_sign_abnormal_sum)
    TextView tvSignAbNormalSum;
    @BindView(R.id.tv_sign_pop_cash)
    TextView tvSignPopCash;
    @BindView(R.id.tv_sign_pop_card)
    TextView tvSignPopCard;
    @BindView(R.id.tv_sign_pop_wc)
    TextView tvSignPopWc;


    @BindView(R.id.ll_sign_results_list)
    ListView llSignResultsList;
    /**
     * Dialog for the row actions. It is a field so the click handlers and onDestroy can dismiss
     * it, and each long press replaces it with a new one.
     */
    private CargoTimeDialog cargoTimeDialog;
    private SignResulitsAdapter myAdapter;
    /**
     * The adapter gets this list by reference. Every reload therefore clears and refills it in
     * place and then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<PdaSignData> signResulitsModels = new ArrayList<PdaSignData>();
    /**
     * The fifteen selectable date strings, built once in initSpinner. Index 0 is today and index n
     * is n days back.
     */
    private List<String> spPopData;
    /**
     * Index of the selected date in spPopData, from 0 to 14. It is passed negated to
     * DateUtil.getMoutianMD to get that day's date string; for example, 3 yields the date three
     * days back.
     */
    private int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_results);
        ButterKnife.bind(this);
        initTitle();
        // initDate must run before initSpinner. initSpinner sets the date text, which fires the
        // watcher that calls myAdapter.notifyDataSetChanged, and myAdapter is only created in
        // initDate.
        initDate();
        initSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        signResulitsModels.clear();
        // Reloads the selected day each time the screen comes back, so changes made in
        // SignOperationActivity show up. On first start this repeats the load already done by the
        // watcher during onCreate.
        signResulitsModels.addAll(PdaSignDataDB.selectData(DateUtil.getMoutianMD(-positions)));
        myAdapter.notifyDataSetChanged();
        initSignDBDate();
    }

    private void initSignDBDate() {
        // Every count and total queries the same date string derived from positions, so the
        // figures always match the day the list shows.
        tvSignSum.setText(PdaSignDataDB.selectDataSum(DateUtil.getMoutianMD(-positions)) + "");
        tvSignNormalSum.setText(PdaSignDataDB.selectDataNormalSum(DateUtil.getMoutianMD(-positions)) + "");
        tvSignAbNormalSum.setText(PdaSignDataDB.selectDataAbNormalSum(DateUtil.getMoutianMD(-positions)) + "");
        // Money totals are shown with two decimals; for example, a total of 12.5 displays as
        // 12.50.
        tvSignPopCash.setText(String.format("%.2f", Double.valueOf(PdaSignDataDB.selectSignPopCash(DateUtil.getMoutianMD(-positions)))));
        tvSignPopCard.setText(String.format("%.2f", Double.valueOf(PdaSignDataDB.selectSignPopCard(DateUtil.getMoutianMD(-positions)))));
        tvSignPopWc.setText(String.format("%.2f", Double.valueOf(PdaSignDataDB.selectSignPopWc(DateUtil.getMoutianMD(-positions)))));
    }

    private void initSpinner() {
        spPopData = new ArrayList<String>();
        // Index 0 is formatted directly from the current date, while indices 1 to 14 come from
        // getMoutianMD. The result is one entry per day for today and the fourteen days before it.
        spPopData.add(DateUtil.format(new Date(), "yyyy-MM-dd"));
        spPopData.add(DateUtil.getMoutianMD(-1));
        spPopData.add(DateUtil.getMoutianMD(-2));
        spPopData.add(DateUtil.getMoutianMD(-3));
        spPopData.add(DateUtil.getMoutianMD(-4));
        spPopData.add(DateUtil.getMoutianMD(-5));
        spPopData.add(DateUtil.getMoutianMD(-6));
        spPopData.add(DateUtil.getMoutianMD(-7));
        spPopData.add(DateUtil.getMoutianMD(-8));
        spPopData.add(DateUtil.getMoutianMD(-9));
        spPopData.add(DateUtil.getMoutianMD(-10));
        spPopData.add(DateUtil.getMoutianMD(-11));
        spPopData.add(DateUtil.getMoutianMD(-12));
        spPopData.add(DateUtil.getMoutianMD(-13));
        spPopData.add(DateUtil.getMoutianMD(-14));
        // The watcher is the single place where a new date selection takes effect. Any code that
        // changes tvSignResultsTime's text triggers a reload of the list and totals.
        tvSignResultsTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts at 0, so text that matches none of the listed dates falls back to index 0
                // (today).
                int positon = 0;
                for (int i = 0; i < spPopData.size(); i++) {
                    if (s.toString().equals(spPopData.get(i))) {
                        positon = i;
                        break;
                    }
                }
                signResulitsModels.clear();
                // Queries by the matched list entry rather than the raw text, so the lookup always
                // uses one of the fifteen known dates.
                signResulitsModels.addAll(PdaSignDataDB.selectData(spPopData.get(positon)));

                myAdapter.notifyDataSetChanged();
                // positions is updated before initSignDBDate runs, because initSignDBDate reads it
                // to choose the day for the totals.
                positions = positon;
                initSignDBDate();
            }
        });
        // Setting the text here triggers afterTextChanged above, which performs the initial load
        // of today's records and totals.
        tvSignResultsTime.setText(DateUtil.getMoutianMD(0));
    }

    private void initDate() {
        myAdapter = new SignResulitsAdapter(signResulitsModels, SignResultsActivity.this);
        // The list view and the adapter share signResulitsModels. Row positions are converted to
        // list indices in the long-press handler below.
        llSignResultsList.setAdapter(myAdapter);
        llSignResultsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map to the list from the end: with 5 records, row 0 is index 4 and row 4 is
                // index 0. All three dialog actions below use the same mapping. Records with
                // status "已传" get no dialog, and returning false leaves the long press unconsumed.
                if ("已传".equals(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignStatus())) {
                    ToastUtil.showToast(SignResultsActivity.this, "已经签收的单号不能操作");
                    return false;
                }
                //填充弹出框布局
                View contentView = View.inflate(SignResultsActivity.this, R.layout.dialog_message_two, null);
                //装填控件
                TextView tvDialogSignDelete = (TextView) contentView.findViewById(R.id.tv_dialog_sign_delete);
                // The edit and upload buttons come from the same inflated layout as the delete
                // button. Their listeners capture the long-pressed position.
                TextView tvDialogSignUpDate = (TextView) contentView.findViewById(R.id.tv_dialog_sign_update);
                TextView tvDialogSignUpload = (TextView) contentView.findViewById(R.id.tv_dialog_sign_upload);
                //创建一个弹出框
                cargoTimeDialog = new CargoTimeDialog(SignResultsActivity.this, 0, 0, contentView, R.style.DialogTheme);
                //弹出弹出框
                cargoTimeDialog.show();
                //删除
                tvDialogSignDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only records from seven or more days back (positions 7 to 14) may be
                        // deleted. The dialog closes in every case.
                        if (positions < 7) {
                            ToastUtil.showToast(SignResultsActivity.this, "七天内的数据不能删除");
                            cargoTimeDialog.dismiss();
                            return;
                        }
                        // After a successful delete, the day is reloaded from the database and the
                        // totals are recomputed. On failure, the list and totals are left as they
                        // were.
                        if (PdaSignDataDB.deleteData(signResulitsModels.get(signResulitsModels.size() - position - 1))) {
                            ToastUtil.showToast(SignResultsActivity.this, "删除成功");
                            signResulitsModels.clear();
                            signResulitsModels.addAll(PdaSignDataDB.selectData(DateUtil.getMoutianMD(-positions)));
                            myAdapter.notifyDataSetChanged();
                            initSignDBDate();

                        } else {
                            ToastUtil.showToast(SignResultsActivity.this, "删除失败");
                        }
                        cargoTimeDialog.dismiss();
                    }
                });
                //修改
                tvDialogSignUpDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SignResultsActivity.this, SignOperationActivity.class);
                        // Passes only the waybill number, under the key "Billnum". The edited
                        // record is picked up again by onResume when this screen returns.
                        intent.putExtra("Billnum", signResulitsModels.get(signResulitsModels.size() - position - 1).getMainBillNum());
                        cargoTimeDialog.dismiss();
                        startActivity(intent);
                    }
                });
                //上传
                tvDialogSignUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog first, then starts the single-record upload for the
                        // tapped record.
                        cargoTimeDialog.dismiss();
                        uploadData(signResulitsModels.get(signResulitsModels.size() - position - 1));
                    }
                });
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });

    }


    public void initTitle() {
        titleText.setText("签收结果");
        // The right title button acts as the batch-upload trigger handled in onClick.
        rightBtn.setText("上传");
        rightBtn.setVisibility(View.VISIBLE);
    }

    private String imageFilePath = "";

    @OnClick({R.id.left_title_button, R.id.right_title_button, R.id.sp_sign_results_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title_button://签收上传
                List<PdaSignData> pdaSignBatchData = new ArrayList<PdaSignData>();
                // Takes the selected day's records from selectDataBuyStatus. An empty result stops
                // here with a toast, and nothing is sent.
                pdaSignBatchData.addAll(PdaSignDataDB.selectDataBuyStatus(DateUtil.getMoutianMD(-positions)));
                if (pdaSignBatchData.size() < 1) {
                    ToastUtil.showToast(this, "上传的未传数据数不能为0");
                    return;
                }
                uploadData(pdaSignBatchData);
                break;
            case R.id.left_title_button:
                finish();
                break;
            case R.id.sp_sign_results_time://查询时间
                // The picker opens with the current text preselected. Choosing entry i writes that
                // date into tvSignResultsTime, and the text watcher then reloads the list and
                // totals.
                MyDialog.showSelectorDemoOne(spPopData, tvSignResultsTime.getText().toString().trim(), this, (i, s) -> {
                    if (spPopData.size() < 1) {
                        ToastUtil.showToast(SignResultsActivity.this, "异常，spPopData无数据选择，请联系管理员");
                        return;
                    } else {
                        tvSignResultsTime.setText(spPopData.get(i));
                    }
                });
                break;
        }
    }


    //批量上传
    private void uploadData(final List<PdaSignData> pdaSignBatchData) {
        // Collects the form fields param, data_digest and service_code. Any exception while
        // building them aborts with a log entry, a sound and a toast, and no request is sent.
        Map<String, String> params = new HashMap<>();
        try {

            JSONObject param = new JSONObject();
            JSONArray signs = new JSONArray();
            for (int i = 0; i < pdaSignBatchData.size(); i++) {
                JSONObject sign = new JSONObject();
                JSONArray pictures = new JSONArray();
                // Photos are read from a per-waybill directory given by Files.getPath with "5"
                // prepended to the waybill number. Each file in it is sent as its name plus its
                // Base64 content. When the directory does not exist, the sign has no images key.
                File file = new File(Files.getPath("5"+pdaSignBatchData.get(i).getMainBillNum()));
                if (file.exists()) {
                    String[] list = file.list();
                    for (int i1 = 0; i1 < list.length; i1++) {
                        JSONObject picture = new JSONObject();
                        picture.put("fileName", list[i1]);
                        picture.put("fileString", Files.imageForBase64(new File(file, list[i1]).getPath()));
                        pictures.put(picture);
                    }
                    sign.put("images", pictures);
                }
                sign.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));//签收设备编码
                sign.put("ewbNo", pdaSignBatchData.get(i).getMainBillNum());
                sign.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                sign.put("signMan", pdaSignBatchData.get(i).getSignUserName());
                // A record with no photos and an empty signer name stops the whole batch. Nothing
                // is posted, not even the records already built.
                if (pictures.length() == 0 && "".equals(pdaSignBatchData.get(i).getSignUserName())) {
                    ToastUtil.showToast(SignResultsActivity.this, "单号" + pdaSignBatchData.get(i).getMainBillNum() + "签收上传，签收照片和签收人不能都为空");
                    MySound.getMySound(this).playSound(1);//播放提示音
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
                // Records marked "异常签收" are sent with signType 1, their description and the type
                // id; if the type id prints as empty text, the whole batch is aborted. All other
                // records get signType 0.
                if ("异常签收".equals(pdaSignBatchData.get(i).getSignIsNormal())) {
                    sign.put("signType", 1);
                    sign.put("slipDesc", pdaSignBatchData.get(i).getSignDesc());
                    if ("".equals(pdaSignBatchData.get(i).getSignTypeId() + "")) {
                        ToastUtil.showToast(this, "异常签收，需上传异常签收类型，请检查");
                        return;
                    } else {
                        sign.put("slipTypeId", pdaSignBatchData.get(i).getSignTypeId());
                    }
                } else {
                    sign.put("signType", 0);
                }
                sign.put("signTime", pdaSignBatchData.get(i).getSignScanTime());
                // Longitude and latitude are sent together as one "longitude,latitude" string.
                sign.put("longitudeLatitude", pdaSignBatchData.get(i).getSignLongitude() + "," + pdaSignBatchData.get(i).getSignLatitude());
                signs.put(sign);
            }
            param.put("signs", signs);
            param.put("siteId", PrefTool.getString(this, "siteId", ""));
            param.put("userId", PrefTool.getString(this, "user_id", ""));
            param.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            param.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            param.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            // param is stored as text, with the images still included, before they are stripped
            // below. The request therefore carries the photos, while the digest covers only the
            // rest of the data.
            params.put("param", param.toString());
            // getJSONArray returns the array held inside param. Removing images from its entries
            // therefore changes param itself before it is serialized again for the digest.
            JSONArray signsCopy = param.getJSONArray("signs");
            for (int i = 0; i < signsCopy.length(); i++) {
                //移除图片的base64串后计算摘要
                JSONObject jsonObject = (JSONObject) signsCopy.get(i);
                jsonObject.remove("images");
            }
            // The digest is the MD5 of the image-free param JSON followed by Common.ztoKey, then
            // Base64-encoded and trimmed.
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((param.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_SIGN_PDA");
        } catch (Exception e) {
            Log.e("SignResultsActivity.uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);//播放提示音
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SIGN_PDA参数异常,请联系管理员");
            return;
        }
        if (params.get("param") == null) {
            return;
        }
        // The form is posted to Common.backgroundAddressUrl. In the batch path, a network failure
        // only warns the user and leaves local statuses unchanged.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(SignResultsActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                MySound.getMySound(SignResultsActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject successObj = new JSONObject(result);
                    if (successObj.getBoolean("status")) {
                        // The server's per-record results are read from the "date" array.
                        JSONArray jsonArray = successObj.getJSONArray("date");
                        // All status writes for the batch run in one transaction. If a
                        // JSONException escapes the loop, endTransaction in finally runs without
                        // setTransactionSuccessful, so the writes are rolled back.
                        PDAApplication.database.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Result i is applied to batch record i, so the server must return
                                // its results in the same order the signs were sent.
                                JSONObject resultInfo = jsonArray.getJSONObject(i).getJSONObject("resultInfo");
                                if ("S".equals(resultInfo.getString("status"))) {//上传成功
                                    // The stored copy is re-read and only updated when its waybill
                                    // number matches the sent record. For status "S" it gets the
                                    // current upload time and status "已传".
                                    if (pdaSignBatchData.get(i).getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignBatchData.get(i)).getMainBillNum())) {
                                        PdaSignData pdaSignData = PdaSignDataDB.selectSignDate(pdaSignBatchData.get(i));
                                        pdaSignData.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                        pdaSignData.setSignStatus("已传");
                                        PdaSignDataDB.updatetData(pdaSignData);
                                    }
                                    // This toast runs inside the loop, so it appears once per
                                    // successful record.
                                    ToastUtil.showToast(SignResultsActivity.this, "上传成功");
                                } else {//上传失败
                                    // Any status other than "S" marks the stored record "未传" and
                                    // shows the server's errorMsg for it.
                                    if (pdaSignBatchData.get(i).getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignBatchData.get(i)).getMainBillNum())) {
                                        PdaSignData pdaSignData2 = PdaSignDataDB.selectSignDate(pdaSignBatchData.get(i));
                                        pdaSignData2.setSignStatus("未传");
                                        PdaSignDataDB.updatetData(pdaSignData2);
                                    }
                                    ToastUtil.showToast(SignResultsActivity.this, resultInfo.getString("errorMsg"));
                                    MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音

                                }
                            }
                            PDAApplication.database.setTransactionSuccessful();
                        } finally {
                            PDAApplication.database.endTransaction();
                        }
                        // The list is reloaded after the transaction ends, so it reflects the
                        // committed statuses.
                        signResulitsModels.clear();
                        signResulitsModels.addAll(PdaSignDataDB.selectData(DateUtil.getMoutianMD(-positions)));
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // When the top-level status is false, the server's errMessage is shown and
                        // no local record is changed.
                        ToastUtil.showToast(SignResultsActivity.this, successObj.getString("errMessage"));
                        MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                        MySound.getMySound(SignResultsActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("SignResultsActivity.uploadData" + e.toString());
                    ToastUtil.showToast(SignResultsActivity.this, "批量上传请求解析异常");
                    MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                    MySound.getMySound(SignResultsActivity.this).Vibrate(500);
                }

            }
        });

    }

    //单个上传
    public void uploadData(final PdaSignData pdaSignData) {

        // Builds the same request as the batch path, but the signs array has a single entry.
        // Unlike the batch path, network, parse and most server failures reset the record to "未传".
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            JSONArray signs = new JSONArray();
            JSONObject sign2 = new JSONObject();
            JSONArray pictures = new JSONArray();
            // Photos are collected the same way as in the batch path, from the directory keyed by
            // the waybill number.
            File file = new File(Files.getPath("5"+pdaSignData.getMainBillNum()));
            if (file.exists()) {
                String[] list = file.list();
                for (int i1 = 0; i1 < list.length; i1++) {
                    JSONObject picture = new JSONObject();
                    picture.put("fileName", list[i1]);
                    picture.put("fileString", Files.imageForBase64(new File(file, list[i1]).getPath()));
                    pictures.put(picture);
                }
                sign2.put("images", pictures);
            }
            sign2.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));//签收设备编码
            sign2.put("ewbNo", pdaSignData.getMainBillNum());
            sign2.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            sign2.put("signMan", pdaSignData.getSignUserName());
            sign2.put("longitudeLatitude", pdaSignData.getSignLongitude() + "," + pdaSignData.getSignLatitude());
            // Same rule as the batch path: a record with neither photos nor a signer name is not
            // sent.
            if (pictures.length() == 0 && "".equals(pdaSignData.getSignUserName())) {
                ToastUtil.showToast(SignResultsActivity.this, "签收上传，签收照片和签收人不能都为空");
                MySound.getMySound(this).playSound(1);//播放提示音
                MySound.getMySound(this).Vibrate(500);
                return;
            }
            // The abnormal-sign fields and the empty type-id check follow the batch path exactly.
            if ("异常签收".equals(pdaSignData.getSignIsNormal())) {
                sign2.put("signType", 1);
                sign2.put("slipDesc", pdaSignData.getSignDesc());
                if ("".equals(pdaSignData.getSignTypeId() + "")) {
                    ToastUtil.showToast(this, "异常签收，需上传异常签收类型，请检查");
                    return;
                } else {
                    sign2.put("slipTypeId", pdaSignData.getSignTypeId());
                }
            } else {
                sign2.put("signType", 0);
            }
            sign2.put("signTime", pdaSignData.getSignScanTime());
            signs.put(sign2);
            param.put("signs", signs);
            param.put("siteId", PrefTool.getString(this, "siteId", ""));
            param.put("userId", PrefTool.getString(this, "user_id", ""));
            param.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            param.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            param.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            params.put("param", param.toString());
            // Same order as in the batch path: images are stripped only after param has been
            // stored as text, so the digest excludes them.
            JSONArray signsCopy = param.getJSONArray("signs");
            for (int i = 0; i < signsCopy.length(); i++) {
                //移除图片的base64串后计算摘要
                JSONObject jsonObject = (JSONObject) signsCopy.get(i);
                jsonObject.remove("images");
            }
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((param.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_SIGN_PDA");
        } catch (Exception e) {
            Log.e("SignResultsActivity.uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);//播放提示音
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SIGN_PDA参数异常,请联系管理员");
            return;
        }
        if (params.get("param") == null) {
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // A network failure marks the stored record "未传" through signDataOperation before
                // warning the user.
                signDataOperation(pdaSignData);
                ToastUtil.showToast(SignResultsActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                MySound.getMySound(SignResultsActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject successObj = new JSONObject(result);
                    if (successObj.getBoolean("status")) {
                        JSONArray jsonArray = successObj.getJSONArray("date");
                        // Only the first result is read, matching the single sign that was sent.
                        JSONObject resultInfo = jsonArray.getJSONObject(0).getJSONObject("resultInfo");
                        if ("S".equals(resultInfo.getString("status"))) {//上传成功
                            if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
                                PdaSignData pdaSignData1 = PdaSignDataDB.selectSignDate(pdaSignData);
                                pdaSignData1.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                pdaSignData1.setSignStatus("已传");
                                PdaSignDataDB.updatetData(pdaSignData1);
                            }
                            ToastUtil.showToast(SignResultsActivity.this, "上传成功");
                            // On success the selected day is reloaded, but the totals are not
                            // recomputed here.
                            signResulitsModels.clear();
                            signResulitsModels.addAll(PdaSignDataDB.selectData(DateUtil.getMoutianMD(-positions)));
                            myAdapter.notifyDataSetChanged();
                        } else {//上传失败
                            if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
                                PdaSignData pdaSignData2 = PdaSignDataDB.selectSignDate(pdaSignData);
                                pdaSignData2.setSignStatus("未传");
                                PdaSignDataDB.updatetData(pdaSignData2);
                            }
                            ToastUtil.showToast(SignResultsActivity.this, resultInfo.getString("errorMsg"));
                            MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                        }
                    } else {
                        // When the server rejects the request, the record is reset to "未传" unless
                        // errMessage equals exactly this text; in that case its stored status is
                        // left unchanged. The message is shown either way.
                        if (!"签收网点非运单目的网点或其下属二级网点，请更换正确签收账号".equals(successObj.getString("errMessage"))) {
                            signDataOperation(pdaSignData);
                        }
                        ToastUtil.showToast(SignResultsActivity.this, successObj.getString("errMessage"));
                        MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                        MySound.getMySound(SignResultsActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("SignResultsActivity.uploadData" + e.toString());
                    // A response that cannot be parsed as the expected JSON also resets the record
                    // to "未传".
                    signDataOperation(pdaSignData);
                    ToastUtil.showToast(SignResultsActivity.this, "上传请求解析异常");
                    MySound.getMySound(SignResultsActivity.this).playSound(1);//播放提示音
                    MySound.getMySound(SignResultsActivity.this).Vibrate(500);
                }

            }
        });

    }

    /**
     * Re-reads the stored copy of the record and, only if its waybill number matches, sets its
     * status to "未传" and saves it. Used by the failure branches of the single-record upload.
     */
    private void signDataOperation(PdaSignData pdaSignData) {
        if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
            PdaSignData pdaSignData2 = PdaSignDataDB.selectSignDate(pdaSignData);
            pdaSignData2.setSignStatus("未传");
            PdaSignDataDB.updatetData(pdaSignData2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a row dialog that is still open, so it does not outlive the activity's window.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
    }
}
