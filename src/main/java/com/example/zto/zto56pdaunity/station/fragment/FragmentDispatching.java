/*
 * Shows a paged list of DispatchModel rows fetched with query type "1", where one row can be
 * selected and then signed or reported as a problem. onViewCreated registers the fragment with
 * FragmentListenerManager, loads page 1 and wires the row clicks, the two bottom buttons and the
 * refresh listeners. The selected position lives in the adapter. A checkbox click sets it, a
 * notifyAllActivity reload clears it, and so does a result code 100 from the sign screen. Paging
 * works as in the signed list. The page counter advances only after an appended page arrives with
 * rows.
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
import com.example.zto.zto56pdaunity.http.model.DispatchModel;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity;
import com.example.zto.zto56pdaunity.station.activity.business.NewSignOperationActivity;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.ProblemRegisterActivity;
import com.example.zto.zto56pdaunity.station.adapter.DispatchingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDispatching extends DispatchFragment implements IListener {
    public RecyclerView recyclerView;
    /**
     * The adapter holds both the rows and the selected position, with -1 meaning no row is
     * selected.
     */
    private DispatchingAdapter adapter;
    private List<DispatchModel> dispatchModels = new ArrayList<>();
    /**
     * The left bottom button opens problem registration and the right one opens signing, each for
     * the selected row.
     */
    private TextView button_problem;
    private TextView button_dispatch;
    private LinearLayout dispatching_empty_bg;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts at page 1 and is reset by refresh and notifyAllActivity.
     */
    DispatchFragment.DispatchPageCount pageCount = new DispatchFragment.DispatchPageCount();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dispatching, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration lets this fragment take part in the broadcast its own refresh listener
        // sends.
        FragmentListenerManager.getInstance().registerListener(this);

        button_dispatch=(TextView) view.findViewById(R.id.bottom_btn_right);
        button_problem=(TextView) view.findViewById(R.id.bottom_btn_left);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);

        smartRefreshLayout=(SmartRefreshLayout) view.findViewById(R.id.dispatching_refresh);
        smartRefreshLayout.setPrimaryColorsId(R.color.color_transparent,R.color.text_gray);

        adapter = new DispatchingAdapter(dispatchModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        dispatching_empty_bg=(LinearLayout) view.findViewById(R.id.dispatching_empty_bg);

        // The first load uses the filters read in DispatchFragment.onCreate, before any listener
        // is attached.
        initData(false);
        //recyclerview的事件
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {

            DispatchModel model = this.adapter.getData().get(position);
            String phone=model.getReceiverPhone();
            switch (view1.getId()){
                // Only one position is stored. notifyDataSetChanged redraws every row so the
                // adapter can show the new selection in place of the old one.
                case R.id.list_item_dispatcher_checkbox:
                    this.adapter.setSelectedPos(position);
                    this.adapter.notifyDataSetChanged();
                    break;

                case R.id.phone_num:
                    // ACTION_DIAL only fills in the number for the user to call, and ACTION_SENDTO
                    // opens a compose screen.
                    Intent phone_intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    phone_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone_intent);
                    break;
                case R.id.message_num:
                    Uri sms_uri = Uri.parse("smsto:"+phone);
                    Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                    startActivity(sms_intent);
                    break;

                case R.id.ll_item_all:
                    Intent intent=new Intent(requireActivity(),CargoTailAfterActivity.class);
                    intent.putExtra("ewbNo",model.getEwbNo());
                    startActivity(intent);
                    break;
                // Copying overwrites the clipboard with the waybill number or the receiver
                // address, then confirms with a toast.
                case R.id.dispatch_order_no:
                    DispatchModel dispatchModel = this.adapter.getData().get(position);
                    String orderNo = dispatchModel.getEwbNo();
                    ClipData clipn = ClipData.newPlainText("simple text", orderNo);
                    clipboard.setPrimaryClip(clipn);
                    Toast.makeText(requireActivity(),"运单号复制成功！",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.address:
                    DispatchModel dispatchModel1 = this.adapter.getData().get(position);
                    String sendAddress = dispatchModel1.getReceiverAddr();
                    ClipData clipa = ClipData.newPlainText("simple text", sendAddress);
                    clipboard.setPrimaryClip(clipa);
                    Toast.makeText(requireActivity(),"地址复制成功！",Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        // The right button's label is set in code to "签收", the sign action.
        button_dispatch.setText("签收");
        //按钮签收
        button_dispatch.setOnClickListener(v -> {
            // With no selection the user is asked to pick a waybill number and nothing is opened.
            if (adapter.getSelectedPos()==-1) {
                Toast.makeText(requireActivity(), "请选择单号！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The stored position indexes the current adapter data. A reload through
                // notifyAllActivity clears it.
                DispatchModel item = adapter.getData().get(adapter.getSelectedPos());
                // If the row is null, the click does nothing.
                if (item != null) {
                    Intent intent = new Intent(requireActivity(), NewSignOperationActivity.class);
                    intent.putExtra("ewbNo", item.getEwbNo());
                    // The waybill number and a needResult value of 0 are passed to
                    // NewSignOperationActivity.
                    intent.putExtra("needResult", 0);
                    // Request code 100 is what onActivityResult checks to clear the selection
                    // after signing.
                    startActivityForResult(intent, 100);
                }
            }
        });
        // Problem registration uses the same selection check, but is started without waiting for a
        // result, so the selection stays afterwards.
        button_problem.setOnClickListener(v -> {
            if (adapter.getSelectedPos()==-1) {
                Toast.makeText(requireActivity(), "请选择单号！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                DispatchModel item = adapter.getData().get(adapter.getSelectedPos());
                if (item != null) {
                    Intent intent = new Intent(requireActivity(), ProblemRegisterActivity.class);
                    intent.putExtra("ewbNo", item.getEwbNo());
                    startActivity(intent);
                }
            }
        });

        initRefresh();

    }

    private void initRefresh() {
        // Refresh resets the page, asks the activity to update tab count 2, and hands the current
        // filters to the manager with changeStatus false.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageCount.reset();
            ((DispatchCenterActivity)requireActivity()).updateTabCount(2);
            FragmentListenerManager.getInstance().sendBroadCast(startTime, DispatchCenterActivity.getEndTime(),taskSource,keyword,ewbNo,recentlyDay,false);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The appended request fetches the next page; the page is advanced once it arrives.
            initData(true);
        });
    }


    @Override
    public void initData(boolean isAppend) {
        // An append requests currentIndex + 1. For example, with only page 1 loaded it asks for
        // page 2. End time is read from DispatchCenterActivity on each request.
        DispatchRequestCenter.getWaitingAndSignedDispatch(requireActivity(), keyword, ewbNo,startTime, DispatchCenterActivity.getEndTime(), taskSource,(isAppend ? pageCount.getCurrentIndex()+1 : pageCount.getCurrentIndex())+"", pageSize+"", "1",recentlyDay, (ret, info, code, object) -> {
            // Rows are shown only when the request succeeded and returned rows. An empty or failed
            // appended page keeps the list as it is.
            if (ret&&object.getData().size()>0){
                // This reload asks the activity to change to page 1, then clears the flag, so only
                // the first non-empty result after notifyAllActivity switches tabs.
                if (changePage) {
                    ((DispatchCenterActivity)requireActivity()).changePage(1);
                    changePage=false;
                }
                recyclerView.setVisibility(View.VISIBLE);
                dispatching_empty_bg.setVisibility(View.GONE);
                // An append adds rows after the existing ones and advances the counter. A
                // first-page load replaces all rows.
                if (isAppend){
                    pageCount.next();
                    adapter.addData(object.getData());
                }else {
                    adapter.setNewData(object.getData());
                }
            }else if (!isAppend && ret && object.getData().size() == 0){
                recyclerView.setVisibility(View.GONE);
                dispatching_empty_bg.setVisibility(View.VISIBLE);
            }else if (!ret && !isAppend){
                recyclerView.setVisibility(View.GONE);
                dispatching_empty_bg.setVisibility(View.VISIBLE);
            }
            // A page shorter than pageSize stops load-more. For example, 4 rows with a page size
            // of 10 shows no more data, while a full page keeps it enabled.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                if (object != null && object.getData()!=null && object.getData().size()<pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    @Override
    public void notifyAllActivity(String startTime, String endTime, String taskSource, String keyword, String ewbNo,int date,boolean changeStatus) {
        // Logs the incoming filter values under the tag "test" on each notification.
        Log.d("test","current fragment = "+getClass().getSimpleName()+",start time = "+startTime+",endTime = "+endTime+",taskSource = "+taskSource+",keyword = "+keyword);
        // The selection is cleared and the page is reset before reloading with the new filters.
        if (adapter != null) {
            adapter.setSelectedPos(-1);
        }
        // The counter goes back to 1 so initData(false) requests page 1 with the new filters.
        pageCount.reset();
        this.startTime = startTime;
        this.taskSource = taskSource;
        this.keyword=keyword;
        this.ewbNo=ewbNo;
        this.changePage=changeStatus;
        this.recentlyDay=date;
        initData(false);
    }

    @Override
    public void notifyKeywordAndEwbNo(String keyword, String ewbNo) {
        // Only the fields are updated; no request is sent until the next load.
        this.keyword=keyword;
        this.ewbNo=ewbNo;

    }

    /**
     * Arguments carry the filters that DispatchFragment.onCreate reads. The end time is stored but
     * not read there.
     */
    public static FragmentDispatching newInstance(String startTime, String endTime, String taskSource, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(DispatchCenterActivity.KEY_START_TIME,startTime);
        bundle.putString(DispatchCenterActivity.KEY_END_TIME, endTime);
        bundle.putString(DispatchCenterActivity.KEY_TASK_SOURCE,taskSource);
        bundle.putString(DispatchCenterActivity.KEY_KEY_WORD,keyword);

        FragmentDispatching fragmentDispatching = new FragmentDispatching();
        fragmentDispatching.setArguments(bundle);
        return fragmentDispatching;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100. Any other result keeps the
        // current selection.
        if (requestCode == 100 && resultCode == 100) {
            adapter.setSelectedPos(-1);
        }
    }
}
