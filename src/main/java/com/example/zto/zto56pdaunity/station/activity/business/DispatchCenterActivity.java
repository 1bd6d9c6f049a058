/*
 * Dispatch-task screen with three tabs, plus a filter dialog and a search box. onCreate calls
 * initData, which shows a progress dialog and calls updateTabCount(1). Its callback posts what=1
 * to the main-thread handler, which builds the three fragments and attaches them to the tab layout
 * with count titles. Filter confirm, the search button, a scan and returning after onStop call
 * updateTabCount(2), which only rewrites the titles. They also broadcast the filter through
 * FragmentListenerManager so the fragments reload. Listeners write the shared fields startTime,
 * taskSource, keyword, ewbNo and recentlyDay, and every refresh reads them.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.http.model.DispatchCountModel;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.fragment.FragmentAlreadySigned;
import com.example.zto.zto56pdaunity.station.fragment.FragmentDispatching;
import com.example.zto.zto56pdaunity.station.fragment.FragmentListenerManager;
import com.example.zto.zto56pdaunity.station.fragment.FragmentWaitDispatch;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.integration.android.IntentIntegrator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * package:com.example.zto.zto56pdaunity.station.activity.business
 * 派件中心，三个tab
 */
public class DispatchCenterActivity extends BaseActivity {
    public static String KEY_START_TIME = "key_start_time";
    public static String KEY_END_TIME = "key_end_time";
    public static String KEY_TASK_SOURCE = "key_task_source";
    public static String KEY_KEY_WORD = "key_key_word";
    ProgressDialog progressDialog;
    /**
     * Set only in onStop and never cleared, so every onResume after the first stop reloads the
     * counts and lists.
     */
    private AtomicBoolean needRefresh = new AtomicBoolean(false);
    public SlidingTabLayout slidingTabLayout;
    public ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private IntentIntegrator intentIntegrator;
    /**
     * Computed when the activity is built: 00:00:00 two days ago. This matches the preselected
     * three-day button and recentlyDay 3.
     */
    private String startTime = getBeginTime(2);
    /**
     * The string "null" selects all tasks; choosing my task replaces it with the stored employee
     * id.
     */
    private String taskSource = "null";
    /**
     * keyword and ewbNo never both hold text: the search watcher fills one and empties the other.
     */
    private String keyword = "";
    private String ewbNo = "";
    /**
     * Counts today, so it is always one more than the day offset passed to getBeginTime (1/0, 3/2,
     * 7/6).
     */
    private int recentlyDay = 3;
    BottomDialog bottomDialog;
    @BindView(R.id.title_filter) public TextView filter;

    @BindView(R.id.dispatch_et_search) EditText dispatch_et_search;// 搜索输入框

    @BindView(R.id.iv_dispatch_search_clear) ImageView iv_dispatch_search_clear;// 清空按钮

    @BindView(R.id.dispatch_bt_search) TextView dispatch_bt_search;// 搜索按钮

    /**
     * The count callback only posts messages, and this handler runs them on the main looper, so
     * the views are changed only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            // what=1 is the first load: it builds fresh fragments, using the filter as it stands
            // at that moment.
            if (msg.what == 1) {
                mFragments = new ArrayList<>();
                String endTime = getEndTime();
                Fragment fragmentNeedSign =
                    FragmentWaitDispatch.newInstance(startTime, endTime, taskSource, keyword);
                Fragment fragmentNeedCollect =
                    FragmentDispatching.newInstance(startTime, endTime, taskSource, keyword);
                Fragment fragmentProblem =
                    FragmentAlreadySigned.newInstance(startTime, endTime, taskSource, keyword);
                mFragments.add(fragmentNeedSign);
                mFragments.add(fragmentNeedCollect);
                mFragments.add(fragmentProblem);
                // updateTabCount puts a zero model in obj on failure, so obj is null only when a
                // successful call returns no result; the tabs are then never attached.
                if (msg.obj != null) {
                    DispatchCountModel countModel = (DispatchCountModel) msg.obj;
                    // The title order must match the order of mFragments, because tab i shows
                    // fragment i.
                    slidingTabLayout.setViewPager(mViewPager,
                        new String[] {
                            getString(R.string.wait_dispatch_count,
                                    countModel.getPendingDelivery() == null ? "0"
                                            : countModel.getPendingDelivery()),
                            getString(R.string.dispatching_count,
                                    countModel.getDispatching() == null ? "0"
                                            : countModel.getDispatching()),
                            getString(R.string.already_sign_count,
                                    countModel.getSignTollet() == null ? "0"
                                            : countModel.getSignTollet())
                        }, DispatchCenterActivity.this, mFragments);
                }
                progressDialog.dismiss();
            } else if (msg.what == 2) {
                // Title views 0 to 2 exist only after setViewPager has built three tabs, so the
                // count check keeps early what=2 messages from failing.
                if (msg.obj != null && slidingTabLayout.getTabCount() > 2) {
                    DispatchCountModel countModel = (DispatchCountModel) msg.obj;
                    slidingTabLayout.getTitleView(0)
                        .setText(getString(R.string.wait_dispatch_count,
                            countModel.getPendingDelivery() == null ? "0"
                                    : countModel.getPendingDelivery()));
                    slidingTabLayout.getTitleView(1)
                        .setText(getString(R.string.dispatching_count,
                            countModel.getDispatching() == null ? "0"
                                    : countModel.getDispatching()));
                    slidingTabLayout.getTitleView(2)
                        .setText(getString(R.string.already_sign_count,
                            countModel.getSignTollet() == null ? "0"
                                    : countModel.getSignTollet()));
                    // In this branch the dialog is dismissed only when the titles were updated.
                    progressDialog.dismiss();
                }
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatcher_center);
        ButterKnife.bind(this);
        backImage.setOnClickListener(view -> finish());
        // initData runs before initView, but the handler handles its reply only after onCreate
        // returns, on this same thread, so the pager is already set up.
        initData();
        initView();
    }

    @BindView(R.id.left_title_button) ImageView backImage;

    private void initView() {
        // With three pages, a limit of 2 keeps all three fragments alive while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        // The dialog view is inflated once and reused, so the radio choices persist between
        // openings.
        View view = getLayoutInflater().inflate(R.layout.dispatch_filter_dialog, null);
        RadioGroup rg_date = view.findViewById(R.id.task_time);
        RadioGroup rg_task_source = view.findViewById(R.id.task_source);
        RadioButton rb_three_day = view.findViewById(R.id.rb_three_day);
        RadioButton rb_all_task = view.findViewById(R.id.all_task);
        // The defaults are checked before the listeners are attached, so no listener runs for
        // them; the field initial values already match.
        rb_all_task.setChecked(true);
        rb_three_day.setChecked(true);
        rg_date.setOnCheckedChangeListener(rgTimeListener);
        rg_task_source.setOnCheckedChangeListener(rgTaskListener);
        TextView confirm = view.findViewById(R.id.filter_confirm);
        ImageView cancel = view.findViewById(R.id.dialog_cancel);
        bottomDialog = new BottomDialog(this, 0, 0, view, R.style.DialogTheme);
        // Not cancelable, so only the cancel icon or confirm closes it.
        bottomDialog.setCancelable(false);
        filter.setOnClickListener(v -> {
            bottomDialog.show();
        });
        cancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            // 2 means only the tab titles are updated. The false flag separates these reloads from
            // the scan path, which passes true.
            updateTabCount(2);
            FragmentListenerManager.getInstance().sendBroadCast(startTime, getEndTime(), taskSource,
                keyword, ewbNo, recentlyDay, false);
            bottomDialog.dismiss();
        });
        dispatch_et_search.addTextChangedListener(searchTextWatcher);
        dispatch_bt_search.setOnClickListener(v -> {
            // keyword and ewbNo are already current from the text watcher, so this only triggers
            // the reload.
            updateTabCount(2);
            FragmentListenerManager.getInstance().sendBroadCast(startTime, getEndTime(), taskSource,
                keyword, ewbNo, recentlyDay, false);
        });
        iv_dispatch_search_clear.setOnClickListener(v -> {
            // Clearing the text runs the watcher, which leaves both keyword and ewbNo empty
            // whichever branch it takes; nothing is reloaded until search or confirm.
            dispatch_et_search.setText("");
        });
    }

    private final RadioGroup.OnCheckedChangeListener rgTimeListener = (radioGroup, i) -> {
        radioGroup.getCheckedRadioButtonId();
        // The day offset is one less than recentlyDay because today counts: seven days gives
        // getBeginTime(6), midnight six days back.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_today:
                startTime = getBeginTime(0);
                recentlyDay = 1;
                break;
            case R.id.rb_three_day:
                startTime = getBeginTime(2);
                recentlyDay = 3;
                break;
            case R.id.rb_seven_day:
                startTime = getBeginTime(6);
                recentlyDay = 7;
                break;
        }
    };

    private final RadioGroup.OnCheckedChangeListener rgTaskListener = (radioGroup, i) -> {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.all_task:
                taskSource = "null";
                break;
            case R.id.my_task:
                // If no employee id is stored, the default "null" makes this the same as all
                // tasks.
                taskSource = PrefTool.getString(this, "employee_id", "null");
                break;
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Runs on each edit: it toggles the clear button and sorts the input into ewbNo or
        // keyword. It then only passes them to the fragments, without reloading.
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s.toString())){
                iv_dispatch_search_clear.setVisibility(View.GONE);
            }else{
                iv_dispatch_search_clear.setVisibility(View.VISIBLE);
            }
            // Text matching either the master-bill or the sub-bill pattern is searched as a bill
            // number; anything else becomes a free keyword.
            if (RegexTool.isMasterBill(s.toString(), DispatchCenterActivity.this)
                || RegexTool.isSonBill(s.toString(), DispatchCenterActivity.this)) {
                ewbNo = s.toString();
                keyword = "";
            } else {
                ewbNo = "";
                keyword = s.toString();
            }
            FragmentListenerManager.getInstance().setFragmentKeyword(keyword, ewbNo);
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only bill numbers are taken. setText runs the watcher at once, so ewbNo is already set when
     * the count request and broadcast read it.
     */
    @Override public void onScan(String scanResult) {
        super.onScan(scanResult);
        if (RegexTool.isSonBill(scanResult, DispatchCenterActivity.this) || RegexTool.isMasterBill(
            scanResult, DispatchCenterActivity.this)) {
            dispatch_et_search.setText(scanResult);
            updateTabCount(2);
            FragmentListenerManager.getInstance().sendBroadCast(startTime, getEndTime(), taskSource,
                keyword, ewbNo, recentlyDay, true);
        }
    }

    /**
     * flag is the message code for the handler: 1 builds the tabs, 2 only rewrites their titles.
     */
    public void updateTabCount(int flag) {
        DispatchRequestCenter.getDispatchCount(DispatchCenterActivity.this, keyword, startTime,
            getEndTime(), taskSource, ewbNo, recentlyDay, (success, info, code, result) -> {
                Message message = Message.obtain();
                message.what = flag;
                // On failure the error is shown and zero counts are used instead, so the tabs
                // still get built and the dialog can be dismissed.
                if (!success) {
                    ToastUtil.showToast(DispatchCenterActivity.this, info);
                    DispatchCountModel nullCount = new DispatchCountModel("0", "0", "0");
                    message.obj = nullCount;
                } else {
                    message.obj = result;
                }
                handler.sendMessage(message);
            });
    }

    /**
     * The dialog is shown before the first request and is dismissed by the handler when the counts
     * arrive.
     */
    private void initData() {
        progressDialog = new ProgressDialog(DispatchCenterActivity.this);
        progressDialog.setCancelable(false);//点击外部不消失
        progressDialog.setMessage("网络请求中");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//转圈样式
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        updateTabCount(1);
    }

    /**
     * 时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static String getBeginTime(int recentlyDay) {
        // Moves back recentlyDay days, then sets the time to midnight. Called at 15:30 with 2, it
        // returns the date two days earlier at 00:00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -recentlyDay);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date dayZero = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both time bounds are formatted in GMT+08 with the same pattern, so the start and end
        // strings are comparable.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat.format(dayZero);
    }

    /**
     * The end bound is the current moment, so every refresh recomputes it and the range runs up to
     * the time of the call.
     */
    public static String getEndTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long daye = System.currentTimeMillis();
        Date dayEnd = new Date(daye);
        return simpleDateFormat.format(dayEnd);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent e) {
        // Only a finger-down can close the keyboard; other actions follow the same
        // window-then-onTouchEvent path that Activity uses by default.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View view = getCurrentFocus();
            // The keyboard is closed only when the focused view is an EditText and the touch lands
            // outside it.
            if (isShouldHideInput(view, e) && (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE) != null) {
                closeKeyboard(view);
                if (dispatch_et_search != null) {
                    dispatch_et_search.clearFocus();
                }
            }
            return super.dispatchTouchEvent(e);
        }
        return !!getWindow().superDispatchTouchEvent(e)||
            !!onTouchEvent(e);
    }

    /**
     * Returns true only for an EditText touched outside its window bounds. The bounds are strict,
     * so a tap exactly on an edge counts as outside. Example: a field at (20,100), 300 by 60 wide:
     * a tap at (150,130) returns false and one at (150,200) returns true. It also stores v into
     * dispatch_et_search.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            dispatch_et_search = (EditText) v;
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom);
        }
        return false;
    }

    /**
     * v is the focused EditText that isShouldHideInput accepted, so it is non-null and has a
     * window token.
     */
    public void closeKeyboard(View v) {
        //获得InputMethodManager
        InputMethodManager imm =
            (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        //关闭键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The manager is a shared singleton that lives beyond this screen, so its remove is called
        // when the activity is destroyed.
        FragmentListenerManager.getInstance().remove();
    }

    @Override protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so initData's load is not repeated; after any
        // stop this refreshes the counts and the lists.
        if (needRefresh.get()) {
            if (progressDialog != null) {
                progressDialog.show();
                updateTabCount(2);
                FragmentListenerManager.getInstance()
                    .sendBroadCast(startTime, getEndTime(), taskSource, keyword, ewbNo, recentlyDay,
                        false);
            }
        }
    }

    @Override protected void onStop() {
        super.onStop();
        needRefresh.set(true);
    }

    /**
     * Switches the visible tab; position must be 0 to 2 to match the three fragments.
     */
    public void changePage(int position) {
        mViewPager.setCurrentItem(position);
    }
}
