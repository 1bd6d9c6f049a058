/*
 * Collects a handover-sheet number and seal numbers for an offline unloading task. They can come
 * from the scanner through onScan or be typed and added with buttons, and each list shows in its
 * own ListView. Started with isResult 0, the screen begins empty; otherwise it loads a stored task
 * from the "updateData" JSON extra for editing. Submitting a new task checks that it is not
 * already stored, then passes the comma-joined numbers to NoNetWorkRtUnloadingActivity. Submitting
 * an edited task asks for confirmation first, then rewrites the stored task, data and tray rows.
 * ewbsInfoList and sealInfoList are shared by the adapters, the add paths and both submit paths.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTrayDataDB;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NoNetWorkRtUnLoadAddTaskActivity extends BaseActivity {
    TextView rightBtn;
    TextView titleText;
    EditText etReceipScan;
    EditText etSealScan;
    TextView tvEwbsScanCount;
    ListView lvEwbsList;
    ListView lvSealList;
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    private ArrayList<String> sealInfoList = new ArrayList<>();
    private EwbsORSealCheckAdapter ewbsAdapter;
    private EwbsORSealCheckAdapter sealAdapter;
    /**
     * Set only in edit mode. Its ewbsListNo and loadingType identify the stored rows that
     * dialogOnclick rewrites.
     */
    private JSONObject updateData;
    /**
     * True while editing a stored task; it makes the submit button ask for confirmation instead of
     * calling checkData.
     */
    private boolean isSubmitResult = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_rt_load_add_task);
        ButterKnife.bind(this);
        initTitle();
        initSubmitResultData();
    }

    /**
     * 数据修改后返回的数据
     */
    private void initSubmitResultData(){
        // A missing extra defaults to 0, so a plain launch starts a new, empty task.
        int isResult=getIntent().getIntExtra("isResult",0);
        if(isResult==0){
            initAdapter();
            isSubmitResult=false;
        }else {
            String strPackData=getIntent().getStringExtra("updateData");
            try {
                updateData=new JSONObject(strPackData);
                // Stored values are comma-joined, so "A,B" splits into A and B. An empty string
                // splits into one empty entry.
                String[] ewbsno=updateData.getString("ewbsListNo").split(",");
                ewbsInfoList.clear();
                for(int i=0;i<ewbsno.length;i++){
                    ewbsInfoList.add(ewbsno[i]);
                }

                String[] scanSeal=updateData.getString("sealNum").split(",");
                sealInfoList.clear();
                for(int i=0;i<scanSeal.length;i++){
                    sealInfoList.add(scanSeal[i]);
                }
                // The adapters are built only after the lists are filled. The count label is set
                // here because the adapter callback has not fired yet.
                initAdapter();
                tvEwbsScanCount.setText("已扫描："+ewbsInfoList.size());
                isSubmitResult=true;

            }catch (JSONException e){
                Log.e("返回装卸页面修改的数据"+e.toString());
            }
        }
    }
    /**
     * Both adapters wrap the live lists, so code that changes a list must call
     * notifyDataSetChanged. Each adapter's onDataChanged callback refreshes the label with the
     * size of ewbsInfoList.
     */
    private void initAdapter(){
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean isRemoveOrSwim) {
                tvEwbsScanCount.setText("已扫描："+ewbsInfoList.size());
            }
        });
        // Lets focusable widgets inside the rows receive focus.
        lvEwbsList.setItemsCanFocus(true);
        lvEwbsList.setAdapter(ewbsAdapter);

        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, isRemoveOrSwim -> tvEwbsScanCount.setText("已扫描："+ewbsInfoList.size()));
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }
    @Override
    public void onScan(String barCode) {
        super.onScan(barCode);
        if (RegexTool.isEwbsListNo(barCode.trim())) {
            etReceipScan.setText(barCode);
            querySeal(barCode, true);
        } else if(RegexTool.isSeal(this, barCode.trim())){
            etSealScan.setText(barCode);
            if(disposeSeal(barCode)){
                sealInfoList.clear();
                sealInfoList.add(barCode);
                sealAdapter.notifyDataSetChanged();
                etSealScan.setText("");
            }
        }else {
            ToastUtil.showToastAndSuond(this,"请扫描或输入正确的交接单或者封签号");
        }
    }
    /**
     * 处理封签逻辑
     *
     * @param seal 封签号
     */
    public boolean disposeSeal(String seal) {
        if (!RegexTool.isSeal(this, seal)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的封签号");
        } else {
            for (String seals : sealInfoList) {
                if (seal.equals(seals)) {
                    MySound.getMySound(this).playSound(3);
                    ToastUtil.showToast(this, "封签号重复");
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    /**
     * When isScan is true, it rejects invalid or duplicate numbers, then replaces the list with
     * the new number, so this path keeps at most one entry. It then refreshes the count and the
     * list and clears the input field.
     */
    private void querySeal(String ewbsNo, boolean isScan) {
        if (isScan) {
            if (!RegexTool.isEwbsListNo(ewbsNo)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "请输入或扫描正确的交接单号");
                return;
            }
            for (String ewbs : ewbsInfoList) {
                if (ewbsNo.equals(ewbs)) {
                    MySound.getMySound(this).playSound(3);
                    ToastUtil.showToast(this, "交接单重复");
                    return;
                }
            }
        }
        if (isScan) {
            ewbsInfoList.clear();
            ewbsInfoList.add(ewbsNo);
        }
        tvEwbsScanCount.setText("已扫描："+ewbsInfoList.size());
        ewbsAdapter.notifyDataSetChanged();
        etReceipScan.setText("");
    }
    private void initTitle() {
        titleText.setText("卸车离线任务");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_data_download:
                if(isSubmitResult){
                    // Dialog id 2 is the value that dialogOnclick checks before it rewrites the
                    // stored task.
                    MyDialog.showDialogForCustom("此操作将修改之前的暂存数据\n是否继续", this, 2, "提示", "确定", "取消");
                }else {
                    checkData();
                }
                break;
            case R.id.btn_ewbsno_add:
                if ("".equals(etReceipScan.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this,"请扫描或输入交接单");
                } else {
                    // Typed text that fails the pattern is ignored here without a message.
                    if (RegexTool.isEwbsListNo(etReceipScan.getText().toString().trim())) {
                        querySeal(etReceipScan.getText().toString().trim(), true);
                    }
                }
                break;
            case R.id.btn_seal_add:
                if ("".equals(etSealScan.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this,"请扫描或输入封签号");
                } else {
                    if (RegexTool.isSeal(this,etSealScan.getText().toString().trim())){
                        //扫描封签调用方法
                        if(disposeSeal(etSealScan.getText().toString().trim())){
                            sealInfoList.add(etSealScan.getText().toString().trim());
                            sealAdapter.notifyDataSetChanged();
                            etSealScan.setText("");
                        }
                    }
                }
                break;
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    /**
     * Both lists must be non-empty, since the join below drops the first character of the joined
     * text.
     */
    private void checkData() {
        //交接单和封签为空判断
        if (!ewbsInfoList.isEmpty() && !sealInfoList.isEmpty()) {
            StringBuilder temp = new StringBuilder();
            for (String ewbs : ewbsInfoList) {
                temp.append("," + ewbs);
            }
            // Each entry was appended with a leading comma, so ["A","B"] gives ",A,B", and
            // substring(1) turns that into "A,B".
            String scanReceip = temp.substring(1, temp.length());
            //首先判断交接单号是否已暂存，如果已暂存则返回提示，否则跳转卸车页面
            String isHave= PdaNoNetWorkRtTaskDataDB.selectDataIsHave(scanReceip,0,1);
            if (!"".equals(isHave)) {
                ToastUtil.showToastAndSuond(this,"交接单已经暂存，请到暂存未完成任务处理");
                return;
            }
            StringBuilder temp2 = new StringBuilder();
            for (String seal : sealInfoList) {
                temp2.append("," + seal);
            }
            String scanSeal= temp2.substring(1, temp2.length());
            startActivity(new Intent(this, NoNetWorkRtUnloadingActivity.class)
                    .putExtra("ewbs",scanReceip)
                    .putExtra("seals",scanSeal)
                    .putExtra("carNum", (int) (Math.random() * 300) + 100 + "")
                    .putExtra("createdTime", DateUtil.getDateTime(new Date()))
                    .putExtra("standSiteName", "")
                    .putExtra("standSiteCode", ""));
            // Closes this screen so Back from the unloading screen does not return to the entry
            // form.
            finish();
        } else {
            ToastUtil.showToastAndSuond(this,"交接单号或封签号不能为空");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dialogOnclick(int i) {
        super.dialogOnclick(i);
        if(i==2){
            StringBuilder temp = new StringBuilder();
            for (String ewbs : ewbsInfoList) {
                temp.append("," + ewbs);
            }
            String scanReceip = temp.substring(1, temp.length());

            StringBuilder temp2 = new StringBuilder();
            for (String seal : sealInfoList) {
                temp2.append("," + seal);
            }
            String scanSeal= temp2.substring(1, temp2.length());

            try {
                // The old number from updateData finds the rows, and the new joined numbers are
                // written into them. The next screen opens only if all three updates return true;
                // otherwise a toast appears and the user stays here. Exceptions, such as a missing
                // JSON key, are only logged.
                boolean isSub=PdaNoNetWorkRtTaskDataDB.updateByEwbsListNo(updateData.getString("ewbsListNo"),updateData.getInt("loadingType"),
                        1,scanReceip,"","","",scanSeal);
                boolean isUpOne=PdaNoNetWorkRtDataDB.updateRtData(updateData.getString("ewbsListNo"),updateData.getInt("loadingType"),
                        0,scanReceip,"","",scanSeal,"",1);
                boolean isTrayUp= PdaNoNetWorkRtTrayDataDB.updateTrayData(updateData.getString("ewbsListNo"),scanReceip);
                if(isSub&&isUpOne&&isTrayUp){
                    // Opens the offline submit screen with tsType 1 and closes this one.
                    startActivity(new Intent(this, NoNetWorkSubmitTicketActivity.class).putExtra("tsType",1));
                    finish();
                }else {
                    ToastUtil.showToast(this,"离线卸车暂存任务修改失败，请联系管理员");
                }
            }catch (Exception e){
                android.util.Log.e("离线卸车暂存任务修改",e.toString());
            }
        }
    }
}
