/*
 * Shows a paged list of waybills waiting for dispatch, loaded through
 * DispatchRequestCenter.getWaitDispatch using the filter fields inherited from DispatchFragment.
 * On view creation the fragment registers with FragmentListenerManager. After that, any broadcast
 * resets paging, clears the selection and reloads the first page through notifyAllActivity,
 * including the broadcasts this fragment sends after a pull-to-refresh or a successful dispatch.
 * The two bottom buttons act on the adapter's single selected row: the left one opens problem
 * registration, and the right one confirms and submits a dispatch scan. Taps inside a row open
 * tracking, select it, dial, send an SMS or copy text.
 */
package com.example.zto.zto56pdaunity.station.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.http.model.DispatchEwbScanDTO;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.ProblemRegisterActivity;
import com.example.zto.zto56pdaunity.station.adapter.DispatchWaitAdapter;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentWaitDispatch extends DispatchFragment implements IListener {
    private List<DispatchModel> dispatchModels = new ArrayList<>();
    public RecyclerView recyclerView;
    private DispatchWaitAdapter adapter;
    public LinearLayout wait_dispatch_empty_bg;
    DispatchPageCount pageCount = new DispatchPageCount();

    private SmartRefreshLayout smartRefreshLayout;
    private TextView problem_register;
    private TextView dispatch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_wait_dispatch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here is what lets notifyAllActivity reach this fragment, so the filter can
        // change while the view exists.
        FragmentListenerManager.getInstance().registerListener(this);
        wait_dispatch_empty_bg = view.findViewById(R.id.wait_dispatch_empty_bg);
        smartRefreshLayout = view.findViewById(R.id.wait_dispatch_refresh);
        // Sets the pull-down header to a transparent background with gray text.
        smartRefreshLayout.setPrimaryColorsId(R.color.color_transparent, R.color.text_gray);

        problem_register = view.findViewById(R.id.bottom_btn_left);
        dispatch = view.findViewById(R.id.bottom_btn_right);
        problem_register.setOnClickListener(v -> {
            int seletedPos = adapter.getSelectedPos();
            // A selected position of -1 means no row is chosen; notifyAllActivity resets the
            // selection to this value after every reload.
            if (seletedPos == -1) {
                Toast.makeText(requireActivity(), "请选择单号！", Toast.LENGTH_SHORT).show();
                return;
            }
            DispatchModel dispatchModel = adapter.getData().get(seletedPos);
            if (dispatchModel != null) {
                Intent intent = new Intent(requireActivity(), ProblemRegisterActivity.class);
                intent.putExtra("ewbNo", dispatchModel.getEwbNo());
                startActivity(intent);
            }
        });


        dispatch.setOnClickListener(v -> {
            int seletedPos = adapter.getSelectedPos();
            if (seletedPos == -1) {
                Toast.makeText(requireActivity(), "请选择单号！", Toast.LENGTH_SHORT).show();
                return;
            }
            DispatchModel dispatchModel = adapter.getData().get(seletedPos);
            if (dispatchModel != null) {
                // The action runs only after the user confirms. The dialog message embeds the
                // waybill number through a string resource format argument.
                MyDialog.showDialogWithTitle("提示", getResources().getString(R.string.dispatch_dialog_message, dispatchModel.getEwbNo()), "确定", "取消", requireActivity(), v1 -> {
                    DispatchEwbScanDTO sd = new DispatchEwbScanDTO();
                    sd.setEwbNo(dispatchModel.getEwbNo());
                    // Each dispatch submits exactly one piece, with the scan time taken from the
                    // activity's current end time.
                    sd.setPiece(1);
                    sd.setScanTime(DispatchCenterActivity.getEndTime());
                    // The employee id comes from preferences, and a missing entry falls back to
                    // the text "0" before parsing.
                    sd.setDispatchEmployeeId(Integer.parseInt(PrefTool.getString(requireActivity(), "employee_id", "0")));
                    DispatchRequestCenter.scanDispatch(requireActivity(), Arrays.asList(sd), (success, errMsg, code, response) -> {
                        // On success the tab count is refreshed and a broadcast goes out with
                        // changePage false. Every registered fragment, this one included, then
                        // reloads its first page and drops its selection.
                        if (success) {
                            ((DispatchCenterActivity) requireActivity()).updateTabCount(2);
                            FragmentListenerManager.getInstance().sendBroadCast(startTime, DispatchCenterActivity.getEndTime(), taskSource, keyword, ewbNo, recentlyDay, false);
                        } else {
                            Toast.makeText(requireActivity(), null == errMsg ? "请求失败" : errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }, null);
            }
        });

        recyclerView = view.findViewById(R.id.rv);
        adapter = new DispatchWaitAdapter(dispatchModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initData(false);

        // The lambda parameter named adapter shadows the field, so the checkbox case uses
        // this.adapter to set the selection.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            DispatchModel dispatchModel = (DispatchModel) adapter.getData().get(position);
            String phoneNum = dispatchModel.getReceiverPhone();
            switch (view1.getId()) {
                case R.id.ll_item_all://跳转详情页面
                    Intent intent = new Intent(requireActivity(), CargoTailAfterActivity.class);
                    intent.putExtra("ewbNo", dispatchModel.getEwbNo());
                    startActivity(intent);
                    break;

                case R.id.list_item_dispatcher_checkbox://选择单号
                    this.adapter.setSelectedPos(position);
                    // A full notifyDataSetChanged redraws every row, so the previously checked box
                    // clears and only one box stays checked.
                    adapter.notifyDataSetChanged();
                    break;

                case R.id.phone_num://拨打电话
                    Intent intentCall = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
                    // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task; the dialer only
                    // opens with the number filled in and places no call.
                    intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentCall);
                    break;
                case R.id.message_num://短信发送
                    Uri uri = Uri.parse("smsto:" + phoneNum);
                    Intent intentSms = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intentSms);
                    break;
                case R.id.dispatch_order_no://复制运单号
                    ClipData mClipData = ClipData.newPlainText("simple text", ((DispatchModel) adapter.getData().get(position)).getEwbNo());
                    // clipboard is inherited from DispatchFragment, and each copy replaces the
                    // primary clip.
                    clipboard.setPrimaryClip(mClipData);
                    Toast.makeText(requireActivity(), "运单号复制成功！", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.address://复制地址
                    ClipData mClipDataAddress = ClipData.newPlainText("simple text", ((DispatchModel) adapter.getData().get(position)).getReceiverAddr());
                    clipboard.setPrimaryClip(mClipDataAddress);
                    Toast.makeText(requireActivity(), "地址复制成功！", Toast.LENGTH_SHORT).show();
                    break;


                default:
                    break;
            }
        });

        initRefresh();
    }

    private void initRefresh() {
        // A pull-down refresh does not call initData directly. It resets paging, updates the tab
        // count and broadcasts, so every registered fragment reloads with the current filter.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            //下拉刷新
            pageCount.reset();
            ((DispatchCenterActivity) requireActivity()).updateTabCount(2);
            FragmentListenerManager.getInstance().sendBroadCast(startTime, DispatchCenterActivity.getEndTime(), taskSource, keyword, ewbNo, recentlyDay, false);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //加载更多
            initData(true);
        });
    }

    @Override
    public void initData(boolean isLoadMore) {
        // A first-page load requests pageCount.getCurrentIndex(), and a load-more requests that
        // index plus one. For example, if the index is 1, load-more asks for page 2, and the index
        // moves only after a non-empty result. An empty or failed load-more therefore asks for the
        // same page next time. The "0" argument is passed through to the request as is.
        DispatchRequestCenter.getWaitDispatch(requireActivity(), keyword, ewbNo, startTime, DispatchCenterActivity.getEndTime(), taskSource,
                (isLoadMore ? pageCount.getCurrentIndex() + 1 : pageCount.getCurrentIndex()) + "", pageSize + "", "0", recentlyDay, (success, message, code, response) -> {
                    if (success && response.size() > 0) {
                        // changePage comes from the broadcast. When it is true, the activity is
                        // switched to page 0 once, on the first non-empty result, and the flag is
                        // then cleared so later loads don't switch again.
                        if (changePage) {
                            ((DispatchCenterActivity) requireActivity()).changePage(0);
                            changePage = false;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        wait_dispatch_empty_bg.setVisibility(View.GONE);
                        // Load-more appends to the existing rows; a first-page load replaces them
                        // all.
                        if (isLoadMore) {
                            pageCount.next();
                            adapter.addData(response);
                        } else {
                            adapter.setNewData(response);
                        }
                    } else if (!isLoadMore && success) {
                        recyclerView.setVisibility(View.GONE);
                        wait_dispatch_empty_bg.setVisibility(View.VISIBLE);
                    } else if (!success && !isLoadMore) {
                        recyclerView.setVisibility(View.GONE);
                        wait_dispatch_empty_bg.setVisibility(View.VISIBLE);
                    }
                    if (null != smartRefreshLayout) {
                        // finishRefresh runs after both kinds of load so the header never stays
                        // spinning.
                        smartRefreshLayout.finishRefresh();
                        // A short page ends paging. For example, if pageSize were 20, a 7-row
                        // response marks no more data. A null response falls to the else branch,
                        // which keeps load-more enabled.
                        if (null != response && response.size() < pageSize) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.setNoMoreData(false);
                        }
                    }
                });
    }

    /**
     * Packs the start time, end time, task source and keyword under the activity's key constants.
     * No waybill number or day range is put into the arguments.
     */
    public static FragmentWaitDispatch newInstance(String startTime, String endTime, String taskSource, String keyword) {
        Bundle args = new Bundle();
        args.putString(DispatchCenterActivity.KEY_START_TIME, startTime);
        args.putString(DispatchCenterActivity.KEY_END_TIME, endTime);
        args.putString(DispatchCenterActivity.KEY_TASK_SOURCE, taskSource);
        args.putString(DispatchCenterActivity.KEY_KEY_WORD, keyword);
        FragmentWaitDispatch fragment = new FragmentWaitDispatch();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void notifyAllActivity(String startTime, String endTime, String taskSource, String keyWord, String ewbNo, int recentlyDay, boolean changePage) {
        // Paging restarts and the selection clears before reloading, so a stale position cannot
        // point into the new list.
        pageCount.reset();
        adapter.setSelectedPos(-1);
        Log.d("test", "current fragment = " + this.getClass().getSimpleName() + ",start time = " + startTime + ",endTime = " + endTime + ",taskSource = " + taskSource + ",keyword = " + keyWord);
        // The endTime argument is only logged. Queries always read the end time from
        // DispatchCenterActivity.getEndTime().
        this.startTime = startTime;
        this.taskSource = taskSource;
        this.keyword = keyWord;
        this.ewbNo = ewbNo;
        this.changePage = changePage;
        this.recentlyDay = recentlyDay;
        initData(false);
    }

    @Override
    public void notifyKeywordAndEwbNo(String keyword, String ewbNo) {
        // Only stores the values without reloading; they take effect on the next initData call,
        // such as a load-more or a later broadcast.
        this.keyword = keyword;
        this.ewbNo = ewbNo;
    }
}
