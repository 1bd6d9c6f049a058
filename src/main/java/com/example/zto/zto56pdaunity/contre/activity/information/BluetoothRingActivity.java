/*
 * Shows a list of Bluetooth ring devices and lets the user connect to one by tapping it, or
 * disconnect with the title bar's right button. onCreate sets up the status bar, inflates the
 * layout and binds views through ButterKnife, then fills the title and the list; the order matters
 * because the title and adapter code use the bound view fields. When onDataChange is called with a
 * device list, it refills the data list that the adapter reads and then hands the list on to the
 * base class. The back key is swallowed, so the left title button is the way out.
 */
package com.example.zto.zto56pdaunity.contre.activity.information;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.contre.adapter.BluetoothRingAdapter;
import com.quavalio.activity.BleScanActivity;
import com.quavalio.pojo.BlueDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Desc 蓝牙指环连接页面
 */
public class BluetoothRingActivity extends BleScanActivity {

    /**
     * These stay null until ButterKnife.bind runs in onCreate, which is when the binding class
     * assigns them.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    RecyclerView rvBlueToothRingInfo;

    /**
     * This list is shared with the adapter: onDataChange edits it in place and the click handler
     * indexes it by adapter position, so it must not be swapped for a new list object.
     */
    private List<BlueDevice> data = new ArrayList<>();
    private BluetoothRingAdapter adapter;
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // The translucent status flag is used only on API 19 and 20; API 21 and up takes the
        // branch below, so at most one of the two runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lays content out behind the status bar, which is then painted transparent, giving
            // the same look as the flag above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // setContentView must come before ButterKnife.bind, which finds the views in this layout.
        // initTitle and initAdapter come after bind because they dereference the bound fields.
        setContentView(R.layout.activity_bluetooth_ring);
        ButterKnife.bind(this);

        initTitle();
        initAdapter();
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        adapter = new BluetoothRingAdapter(R.layout.rv_bluetooth_ring_item, data);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvBlueToothRingInfo.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvBlueToothRingInfo.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes data directly, which holds because the adapter was built on
                    // the same list. Any exception from the lookup or from connectBle is dropped,
                    // so a failed tap shows nothing on screen.
                    connectBle(data.get(position).getAddress());
                } catch (Exception e) {
                    // 连接失败时忽略
                }
            }
        });
    }

    /**
     * 页面标题设置
     */
    private void initTitle() {
        titleText.setText("蓝牙指环");
        rightBtn.setText("断开");
    }

    /**
     * 控件点击事件
     */
    public void onClick(View view) {
        // Reached through the binding class for both title buttons; any other view id falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                super.disConnectBle();
                break;
        }
    }

    /**
     * 禁用返回按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events of the back key, so the system never
        // finishes the activity on back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 表示按返回键 时的操作
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDataChange(List<BlueDevice> devices) {

        // Clearing before addAll replaces the contents instead of appending, so a device missing
        // from the new list disappears. devices must not be null, because addAll throws on null.
        // The adapter is told only after the list is complete.
        data.clear();
        data.addAll(devices);
        adapter.notifyDataSetChanged();
        super.onDataChange(devices);
    }
}
