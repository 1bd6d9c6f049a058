/*
 * Lets an operator choose locally stored scan records to undo, then deletes them together in one
 * database transaction. The index read from the intent is passed to every PdaScanDataDB call. A
 * scanned or typed number first passes revocationdata, which accepts master, child or return bill
 * patterns. It then goes to revocationBill, which requires a stored record, refuses duplicates and
 * adds the number to strings, the list the adapter shows. The confirm button deletes every listed
 * number, but aborts the whole batch if any one of them has already been uploaded.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.station.adapter.RevocationAdapter;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.util.ArrayList;
import java.util.List;

public class RevocationActivity extends BaseActivity {

    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    EditText etBillNumber;
    RecyclerView lvInfo;
    TextView tvBillCount;

    private RevocationAdapter revocationAdapter;

    //输入单号
    List<String> strings = new ArrayList<>();
    //单号统计
    int count = 0;
    //单号类型
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revocation);
        Intent intent = getIntent();
        // Defaults to 1 when the caller passes no index.
        index = intent.getIntExtra("index", 1);

        ButterKnife.bind(this);
        // 初始化头部
        initTitle();
        // 初始化Adapter
        initAdapter();
    }

    // 初始化头部
    public void initTitle() {
        titleText.setText("手动撤销单号");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    //扫描返回
    @Override
    public void onScan(String barcode) {
        // The scanned text is shown in the input field, then checked and listed just as a typed
        // number would be.
        etBillNumber.setText(barcode.trim());
        revocationdata(barcode);
        super.onScan(barcode);
    }

    //验证数据
    private void revocationdata(String billNumber) {
        //为空，正则验证
        if ("".equals(billNumber)) {
            ToastUtil.showToast(this, "单号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        } else if (RegexTool.isMasterBill(billNumber, this) || RegexTool.isSonBill(billNumber, this)
                || RegexTool.isBackBill(billNumber, this)) {

            revocationBill(index, billNumber.trim());

        } else {
            ToastUtil.showToast(this, "请输入正确单号");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
    }

    //验证单号
    private void revocationBill(int index, String billNumber) {

        // Length decides the lookup. A number longer than Common.sonBillLength is searched as a
        // child bill with selectRevocationData; anything else is searched as a master bill with
        // selectMainRevocationData. An empty result string means there is no record to undo.
        if (billNumber.length() > Common.sonBillLength) {

            String scanData = PdaScanDataDB.selectRevocationData(index, billNumber);
            if ("".equals(scanData)) {
                ToastUtil.showToastAndSuond(this, "该子单号未被扫描或已上传");
                return;
            }

        } else {

            String masterBillData = PdaScanDataDB.selectMainRevocationData(index, billNumber);
            if ("".equals(masterBillData)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToastAndSuond(this, "该主单号未被扫描或已上传");
                return;
            }
        }

        //list遍历查询重复单号
        for (String strings1 : strings) {

            if (strings1.equals(billNumber)) {

                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToastAndSuond(this, "单号重复");
                return;
            }
        }

        //list添加单号，刷新数据
        strings.add(billNumber);
        revocationAdapter.notifyDataSetChanged();
        tvBillCount.setText("扫描件数 : " + strings.size() + " 撤销件数 : " + strings.size());
    }


    //初始化Adapter
    public void initAdapter() {
        // The adapter is built on strings, the same list that revocationBill adds to and the
        // confirm button clears.
        revocationAdapter = new RevocationAdapter(R.layout.list_item_arrive, strings);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvInfo.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        lvInfo.setAdapter(revocationAdapter);
    }

    //点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;

            case R.id.btn_revocation:
                revocationdata(etBillNumber.getText().toString().trim());
                break;

            case R.id.btn_revocation_ok:

                try {

                    // An empty list is refused before any transaction is opened.
                    if (strings.size() < 1) {
                        ToastUtil.showToastAndSuond(this, "撤销失败,无可撤销单号");
                        return;
                    }

                    // All deletes share one transaction, so the batch is applied together or not
                    // at all.
                    PDAApplication.database.beginTransaction();
                    for (String s : strings) {

                        //判断单号是否上传，未上传则删除
                        if (PdaScanDataDB.selectBill(index, s).getUploadStatus() == 1) {
                            PDAApplication.database.endTransaction();
                            ToastUtil.showToastAndSuond(this, s + "，该单号已上传，无法撤销");
                            return;
                        }
                        PdaScanDataDB.deleteDate(s, index);
                    }
                    // The transaction is marked successful only after every listed number has been
                    // deleted. The list and label are then reset to zero.
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();

                    strings.clear();
                    revocationAdapter.notifyDataSetChanged();
                    tvBillCount.setText("扫描件数 : 0" + " 撤销件数 : 0");
                    ToastUtil.showToast(this, "撤销成功");

                } catch (Exception e) {
                    Log.e("RevocationActivity.onClick" + e.toString());
                    if (PDAApplication.database.inTransaction()) {
                        PDAApplication.database.endTransaction();
                    }
                    ToastUtil.showToastAndSuond(this, "撤销异常");
                }

                break;

            default:
                break;
        }
    }
}
