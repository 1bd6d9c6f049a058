/*
 * Shows a searchable address book for the customer type passed in the launching intent, lets the
 * user pick one entry to hand back to the caller, and lets them edit, delete or mark a default
 * entry. onCreate binds the views, reads customerType, sets the adapter over booksAddressInfoList
 * and then loads data through getData. Every successful change (set default, delete, add or update
 * returning RESULT_OK) calls getData again, which refills that same list in place. selectType
 * switches between pick mode (0) and management mode (1). Each item's isSelect flag drives the
 * select-all box and the look of the delete button, and a touch outside the focused search field
 * hides the keyboard.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.DispatchCallback;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressBooksModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;
import com.example.zto.zto56pdaunity.station.adapter.BillingAddressAdapter;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectBillingAddressActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.rv_address_info)
    RecyclerView rvAddressInfo;
    @BindView(R.id.ll_admin)
    LinearLayout llAdmin;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_admin)
    Button btnAdmin;
    //适配器数据
    private List<BooksAddressInfo> booksAddressInfoList = new ArrayList<>();
    //适配器
    private BillingAddressAdapter addressAdapter;
    //选择类型 0：正常 1：编辑
    private int selectType = 0;
    //客户类型
    private int customerType;
    /**
     * Search keyword sent with every getData call, starting empty. It changes only when the query
     * button is pressed, so typing alone does not alter the results or later reloads.
     */
    private String selectEt ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_billing_address);
        // Binding must come first because initTitle and initAdapter use the bound views. initTitle
        // must also run before getData, since it sets the customerType that the request sends.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        getData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter is given this exact list instance, which is why getData uses clear and
        // addAll instead of assigning a new list.
        addressAdapter = new BillingAddressAdapter(R.layout.rv_address_item_info, booksAddressInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectBillingAddressActivity.this);
        rvAddressInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAddressInfo.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_address:
                        // In management mode a tap on the row body is ignored, so choosing rows
                        // for deletion can never close the screen with a result.
                        if (selectType==1) {
                            return;
                        }
                        //列表点击事件
                        Intent result = new Intent();
                        // Writes the current customer type, as a string, into the chosen item
                        // before it is put into the result intent, so the caller receives it with
                        // the address.
                        booksAddressInfoList.get(position).setCustomerType(customerType+"");
                        result.putExtra("booksAddressInfo",booksAddressInfoList.get(position));
                        setResult(RESULT_OK,result);
                        finish();
                        break;
                    case R.id.cb_default_address:
                        //默认地址
                        if (!booksAddressInfoList.get(position).getDefaultFlag().equals("1")) {
                            // The request is sent only when the item's default flag is not "1".
                            // The book id is parsed as an int, so a non-numeric id throws
                            // NumberFormatException. On success the list is reloaded to show the
                            // new default; on failure the server message is shown.
                            DispatchRequestCenter.setDefaultAddress(SelectBillingAddressActivity.this,Integer.parseInt(booksAddressInfoList.get(position).getBookId()), customerType, new DispatchCallback() {
                                @Override
                                public void result(boolean isSucceed, String message, int errorCode, Object values) {
                                    if (!isSucceed){
                                        ToastUtil.showToastAndSuond(SelectBillingAddressActivity.this,message);
                                    }else {
                                        getData();
                                    }
                                }
                            });
                        }
                        // This runs whether or not a request was sent, and before any answer
                        // arrives.
                        addressAdapter.notifyType(selectType,customerType);
                        break;
                    case R.id.cb_select:
                        // Flips the row's selection flag between 0 and 1.
                        if (booksAddressInfoList.get(position).getIsSelect()==0){
                            booksAddressInfoList.get(position).setIsSelect(1);
                        }else {
                            booksAddressInfoList.get(position).setIsSelect(0);
                        }
                        // Counts the selected rows to set the select-all box and the delete
                        // button. With 3 rows: 0 selected gives an unchecked box and the grey
                        // button, 3 gives a checked box and the active button, and 1 gives an
                        // unchecked box with the active button. An empty list falls into the first
                        // case.
                        int isSelectCount = 0;
                        for (BooksAddressInfo booksAddressInfo: booksAddressInfoList) {
                            if (booksAddressInfo.getIsSelect() == 1) {
                                isSelectCount ++;
                            }
                        }
                        if (isSelectCount==0){
                            cbAll.setChecked(false);
                            btnDelete.setBackgroundResource(R.drawable.back_btn_radius_grey_18);
                            btnDelete.setTextColor(Color.parseColor("#5C5C5C"));
                        }else if (isSelectCount==booksAddressInfoList.size()){
                            cbAll.setChecked(true);
                            btnDelete.setBackgroundResource(R.drawable.back_btn_radius_18);
                            btnDelete.setTextColor(Color.parseColor("#ff8e6de2"));
                        }else {
                            cbAll.setChecked(false);
                            btnDelete.setBackgroundResource(R.drawable.back_btn_radius_18);
                            btnDelete.setTextColor(Color.parseColor("#ff8e6de2"));
                        }
                        addressAdapter.notifyType(selectType,customerType);
                        break;
                    case R.id.ll_update:
                        // Opens the editor in update mode (optionType 1) with this item. Its
                        // RESULT_OK comes back through onActivityResult under REQUEST_CODE_UPDATE
                        // and triggers a reload.
                        booksAddressInfoList.get(position).setCustomerType(customerType+"");
                        //更新
                        Intent intent = new Intent(SelectBillingAddressActivity.this,AddBillingAddressActivity.class);
                        intent.putExtra("optionType",1);
                        intent.putExtra("customerType",customerType);
                        intent.putExtra("booksAddressInfo",booksAddressInfoList.get(position));
                        startActivityForResult(intent, QuickBillingActivity.REQUEST_CODE_UPDATE );
                        break;
                    case R.id.ll_delete:
                        // Asks for confirmation before deleting this one row. The cancel listener
                        // is empty.
                        MyDialog.showDialogWithTitle("提示", "是否确定删除地址？",
                                "确定", "取消", SelectBillingAddressActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> bookIds = new ArrayList<>();
                                        // The id is read when the user confirms, using the
                                        // position captured when the row was clicked.
                                        bookIds.add(booksAddressInfoList.get(position).getBookId());
                                        DispatchRequestCenter.getWaitDeleteAddressBooks(SelectBillingAddressActivity.this, bookIds, customerType + "", new DispatchCallback() {
                                            @Override
                                            public void result(boolean isSucceed, String message, int errorCode, Object values) {
                                                if (!isSucceed) {
                                                    ToastUtil.showToastAndSuond(SelectBillingAddressActivity.this, message);
                                                } else {
                                                    // After a successful delete the list is reloaded and
                                                    // the select-all box is unchecked.
                                                    getData();
                                                    cbAll.setChecked(false);
                                                }
                                            }
                                        });
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adding and updating both use REQUEST_CODE_UPDATE, so RESULT_OK from either screen
        // reloads the list.
        if (requestCode == QuickBillingActivity.REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            getData();
        }
    }

    public void initTitle(){
        titleText.setText( "地址簿");
        // Falls back to 0 when the intent carries no customerType extra.
        customerType = getIntent().getIntExtra("customerType",0);
    }

    /**
     * 获取地址簿数据
     *
     */
    private void getData(){
        // Sends the keyword, the customer type as a string and the fixed arguments 0 and 5. The
        // callback replaces the list contents with values.getData() and then switches between the
        // empty view and the list.
        DispatchRequestCenter.getWaitAddressBooksInfo(SelectBillingAddressActivity.this,selectEt, customerType +"", 0, 5, new DispatchCallback<AddressBooksModel>() {
            @Override
            public void result(boolean isSucceed, String message, int errorCode, AddressBooksModel values) {
                booksAddressInfoList.clear();
                booksAddressInfoList.addAll(values.getData());
                addressAdapter.notifyType(selectType,customerType);
                // On an empty result the list and admin button are hidden and the screen drops
                // back to pick mode, because with the admin button gone there would be no path
                // into the management bar.
                if (values.getData().size() == 0) {
                    llNoAddress.setVisibility(View.VISIBLE);
                    rvAddressInfo.setVisibility(View.GONE);
                    btnAdmin.setVisibility(View.GONE);

                    selectType = 0;
                    llSelect.setVisibility(View.VISIBLE);
                    llAdmin.setVisibility(View.GONE);
                } else {
                    // For a non-empty result selectType is left unchanged, so management mode
                    // survives a reload after a delete.
                    llNoAddress.setVisibility(View.GONE);
                    rvAddressInfo.setVisibility(View.VISIBLE);
                    btnAdmin.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves every view in the annotation; the binding class routes their clicks here.
     */
    @OnClick({R.id.left_title_button,R.id.btn_add_address, R.id.btn_admin, R.id.btn_confirm, R.id.btn_query_text,R.id.cb_all,R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_add_address:
                //添加地址
                Intent intent = new Intent(SelectBillingAddressActivity.this,AddBillingAddressActivity.class);
                intent.putExtra("customerType",customerType);
                intent.putExtra("optionType",0);
                startActivityForResult(intent, QuickBillingActivity.REQUEST_CODE_UPDATE);
                break;
            case R.id.btn_admin:
                // Entering management mode swaps the bottom bars, clears every row's selection and
                // resets the select-all box and delete button to the unselected look.
                selectType = 1;
                llSelect.setVisibility(View.GONE);
                llAdmin.setVisibility(View.VISIBLE);
                updateCbAll(0);
                cbAll.setChecked(false);
                btnDelete.setBackgroundResource(R.drawable.back_btn_radius_grey_18);
                btnDelete.setTextColor(Color.parseColor("#5C5C5C"));
                break;
            case R.id.btn_confirm:
                //返回按钮
                selectType = 0;
                // Leaving management mode does not clear the selections; btn_admin clears them the
                // next time the mode is entered.
                llSelect.setVisibility(View.VISIBLE);
                llAdmin.setVisibility(View.GONE);
                addressAdapter.notifyType(selectType,customerType);
                break;
            case R.id.btn_query_text:
                //搜索
                selectEt =  etText.getText().toString();
                getData();
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked below already
            // reflects the new state.
            case R.id.cb_all:
                //全选
                if (cbAll.isChecked()) {
                    updateCbAll(1);
                    btnDelete.setBackgroundResource(R.drawable.back_btn_radius_18);
                    btnDelete.setTextColor(Color.parseColor("#ff8e6de2"));
                }else {
                    updateCbAll(0);
                    btnDelete.setBackgroundResource(R.drawable.back_btn_radius_grey_18);
                    btnDelete.setTextColor(Color.parseColor("#5C5C5C"));
                }
                break;
            case R.id.btn_delete:
                // Collects the ids of all selected rows. If none are selected the method returns
                // without showing the dialog.
                List<String> bookIds = new ArrayList<>();
                for (BooksAddressInfo booksAddressInfo:booksAddressInfoList) {
                    if (booksAddressInfo.getIsSelect()==1){
                        bookIds.add(booksAddressInfo.getBookId());
                    }
                }
                if (bookIds.size()==0)
                    return;
                MyDialog.showDialogWithTitle("提示", "是否确定删除地址？",
                        "确定", "取消", SelectBillingAddressActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // bookIds is captured as it stood at click time, so rows selected
                                // while the dialog is open are not included.
                                DispatchRequestCenter.getWaitDeleteAddressBooks(SelectBillingAddressActivity.this, bookIds, customerType +"", new DispatchCallback() {
                                    @Override
                                    public void result(boolean isSucceed, String message, int errorCode, Object values) {
                                        if (!isSucceed){
                                            ToastUtil.showToastAndSuond(SelectBillingAddressActivity.this,message);
                                        }else {
                                            getData();
                                        }
                                    }
                                });
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                break;
        }
    }


    /**
     * 数据全选反选
     * @param selectFlag
     */
    private void updateCbAll(int selectFlag) {
        // List.forEach exists only from API 24 (N); older devices use the plain loop, and both set
        // the same flag on every item. The rows are then refreshed once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            booksAddressInfoList.forEach(it -> it.setIsSelect(selectFlag));
        } else {
            for (BooksAddressInfo booksAddressInfo : booksAddressInfoList) {
                booksAddressInfo.setIsSelect(selectFlag);
            }
        }
        addressAdapter.notifyType(selectType, customerType);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The keyboard check runs only on ACTION_DOWN. The event is still passed on through super,
        // so the touched view gets it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            boolean isShouldHide = isShouldHideInput(v, event);
            if (isShouldHide) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The manager fetched here is only tested for null; closeKeyboard looks up its
                    // own.
                    if (inputMethodManager!=null) {
                        closeKeyboard(v);
                        // Removes focus from the search field after the keyboard is hidden.
                        etText.clearFocus();
                    }
                }
            return super.dispatchTouchEvent(event);
        }
        // Other actions skip the check and go straight to the window; if no view consumes them
        // they fall back to onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        } else {
            return onTouchEvent(event);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. Example: a field at (20,100) sized 300×80 spans x 20–320 and y
     * 100–180, so a touch at (50,150) gives false and (50,300) gives true. The comparisons are
     * strict, so a touch exactly on an edge counts as outside. A null or non-EditText view gives
     * false.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        boolean isShouldHide = false;
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            //点击的不是输入框区域时才隐藏键盘
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                isShouldHide = true; } }
        return isShouldHide;
    }

    public void closeKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
