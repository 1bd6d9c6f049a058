/*
 * Shows the tool menu as a two-column grid built from the shared BusinessArrayList.toolMenuItems
 * list, and opens a screen for the entry the user taps. When an item is tapped, its position is
 * used to read the menu name from that same list. intentActivity then maps the name to an activity
 * class and starts it.
 */
package com.example.zto.zto56pdaunity.contre.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.information.QueryLoginAccountActivity;
import com.example.zto.zto56pdaunity.station.activity.select.AreaSiteSelectActivity;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.activity.select.OperationSelectActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.EnterSignInActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.KeepScanActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.ProblemRegisterActivity;
import com.example.zto.zto56pdaunity.station.adapter.MenuItemAdapter;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

public class CenterToolsMainActivity extends BaseActivity {

    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    TextView tvMenuItemIsNull;
    RecyclerView rvMenuItemInfo;


    private MenuItemAdapter menuItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contre_tools_main);
        // Binding must run before initTitle and initAdapter, since both write to the view fields
        // that ButterKnife fills here.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }


    /**
     * The same list object is handed to the adapter and read in the click listener, so the
     * position the adapter reports indexes the list directly. When the list is empty, the
     * empty-state text is shown, and the adapter is still built over the empty list.
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvMenuItemInfo.setLayoutManager(gridLayoutManager);
        if (BusinessArrayList.toolMenuItems.size() == 0) {
            tvMenuItemIsNull.setVisibility(View.VISIBLE);
        }
        menuItemAdapter = new MenuItemAdapter(R.layout.rv_center_menu_item, BusinessArrayList.toolMenuItems);
        rvMenuItemInfo.setAdapter(menuItemAdapter);
        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentActivity(BusinessArrayList.toolMenuItems.get(position).getMenuName());
            }
        });
    }


    /**
     * Matches exact menu name strings. A name with no case here starts nothing and leaves the user
     * on this screen. Each case starts a new activity without finishing this one, so going back
     * returns to the menu.
     */
    private void intentActivity(String menuName) {
        switch (menuName) {
            case "区域网点":
                startActivity(new Intent(this, AreaSiteSelectActivity.class));
                break;
            case "问题件":
                startActivity(new Intent(this, ProblemRegisterActivity.class));
                break;
            case "快件跟踪":
                startActivity(new Intent(this, CargoTailAfterActivity.class));
                break;
            case "盘点签到":
                startActivity(new Intent(this, EnterSignInActivity.class));
                break;
            case "留仓扫描":
                startActivity(new Intent(this, KeepScanActivity.class));
                break;
            case "本机操作":
                startActivity(new Intent(this, OperationSelectActivity.class));
                break;
            case "登入账号":
                startActivity(new Intent(this, QueryLoginAccountActivity.class));
                break;
        }
    }

    /**
     * Pads the top of the title by the status bar height so the text sits below the bar. Both
     * title buttons are INVISIBLE rather than GONE, so they still take up their space in the title
     * bar.
     */
    public void initTitle() {
        titleText.setText("附加工具");
        titleText.setPadding(0, MobileInfoUtil.getStatusBarHeight(this), 0, 0);
        leftBtn.setVisibility(View.INVISIBLE);
        rightBtn.setVisibility(View.INVISIBLE);

    }

}
