/*
 * Shows a paged list of DispatchModel rows fetched with query type "2", with pull-to-refresh and
 * load-more on a SmartRefreshLayout. onViewCreated registers the fragment with
 * FragmentListenerManager, loads the first page with initData(false) and wires the row clicks. A
 * row click can open CargoTailAfterActivity, dial or text the receiver, copy the waybill number or
 * address, or open the attachment dialog. notifyAllActivity replaces the filters, resets the page
 * counter and reloads. notifyKeywordAndEwbNo only stores keyword and waybill number for the next
 * request. The attachment dialog is built on the UI thread, once
 * DispatchRequestCenter.getRealImagePath returns the image URLs.
 */
package com.example.zto.zto56pdaunity.station.fragment;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.dialog.DispatchFileDialog;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ImageCheckActivity;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.adapter.DispatchAlreadySignedAdapter;
import com.example.zto.zto56pdaunity.tool.ImageLoadUtils;
import com.example.zto.zto56pdaunity.tool.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentAlreadySigned extends DispatchFragment implements IListener {

    public RecyclerView recyclerView;
    private DispatchAlreadySignedAdapter adapter;
    /**
     * Backing list handed to the adapter at construction. Later loads change rows only through
     * adapter.setNewData and addData.
     */
    private List<DispatchModel> dispatchModels = new ArrayList<>();
    private LinearLayout already_empty_bg;

    /**
     * Starts at page 1. Refresh and notifyAllActivity reset it, and it is advanced only after an
     * appended page arrives with rows.
     */
    DispatchFragment.DispatchPageCount pageCount = new DispatchFragment.DispatchPageCount();

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Kept in a field so the close icon's listener can dismiss the dialog built in the same
     * callback.
     */
    DispatchFileDialog fileDialog;

    RecyclerView fileRv;
    TextView signPerson;//正常签收的收件人姓名
    RoundImageView ivSignName;//电子签名

    TextView errorReason;
    TextView errorDesc;//问题描述
    ImageView closeDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_already_signed,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration lets this fragment take part in the broadcast that the refresh listener
        // sends through the same manager.
        FragmentListenerManager.getInstance().registerListener(this);

        recyclerView = (RecyclerView)view.findViewById(R.id.rv);
        adapter = new DispatchAlreadySignedAdapter(dispatchModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        already_empty_bg=(LinearLayout) view.findViewById(R.id.already_empty_bg);
        smartRefreshLayout=(SmartRefreshLayout) view.findViewById(R.id.already_signed_refresh);
        smartRefreshLayout.setPrimaryColorsId(R.color.color_transparent,R.color.text_gray);


        // The first load runs before the click and refresh listeners are set, and it reads the
        // filters onCreate took from the arguments.
        initData(false);
        //recyclerview的事件
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {


            // The position indexes the adapter's current data, so a row from an appended page is
            // found the same way as one from page 1.
            DispatchModel model = this.adapter.getData().get(position);
            String phone = model.getReceiverPhone();

            switch (view1.getId()) {

                case R.id.ll_item_all:
                    Intent intent = new Intent(requireActivity(), CargoTailAfterActivity.class);
                    intent.putExtra("ewbNo", model.getEwbNo());
                    startActivity(intent);
                    break;
                case R.id.message_num:
                    // The smsto: URI opens a compose screen addressed to the receiver's phone; it
                    // sends nothing by itself.
                    Uri sms_uri = Uri.parse("smsto:" + phone);
                    Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                    startActivity(sms_intent);
                    break;
                case R.id.phone_num:
                    // ACTION_DIAL only fills in the dialer with the number, so no call-phone
                    // permission is used.
                    Intent phone_intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    phone_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone_intent);
                    break;

                case R.id.dispatch_order_no:
                    DispatchModel dispatchModel = this.adapter.getData().get(position);
                    String orderNo = dispatchModel.getEwbNo();
                    // Both copy cases overwrite whatever was on the clipboard, using the manager
                    // fetched in DispatchFragment.onCreate.
                    ClipData clipn = ClipData.newPlainText("simple text", orderNo);
                    clipboard.setPrimaryClip(clipn);
                    Toast.makeText(requireActivity(), "运单号复制成功！", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.address:
                    DispatchModel dispatchModel1 = this.adapter.getData().get(position);
                    String sendAddress = dispatchModel1.getReceiverAddr();
                    ClipData clipa = ClipData.newPlainText("simple text", sendAddress);
                    clipboard.setPrimaryClip(clipa);
                    Toast.makeText(requireActivity(), "地址复制成功！", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.has_file:
                    // The dialog is opened only after its image URLs are resolved, so nothing
                    // appears if that request fails or returns none.
                    initFileDialog(model);
                    break;
            }
        });

        initRefresh();
    }

    public void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageCount.reset();
            ((DispatchCenterActivity)requireActivity()).updateTabCount(2);
            // The refresh hands the current filters to the manager with changeStatus false, so a
            // resulting reload does not ask the activity to switch tabs.
            FragmentListenerManager.getInstance().sendBroadCast(startTime, DispatchCenterActivity.getEndTime(),taskSource,keyword,ewbNo,recentlyDay,false);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // initData(true) fetches the next page and appends it; the page is advanced only once
            // that page arrives. For example, after page 1 of 10 rows, this asks for page 2.
            initData(true);
        });
    }

    private void initFileDialog(DispatchModel item) {
        // The array keeps the attachment list order. Index 0 is the image the signature branch
        // below shows.
        String [] attachmentPaths = new String[item.getSignAttachment().size()];
        for (int i = 0; i < item.getSignAttachment().size(); i++) {
            attachmentPaths[i] = item.getSignAttachment().get(i).getAttachmentPath();
        }

        // The callback runs only with a successful, non-empty result. Otherwise the click does
        // nothing visible.
        DispatchRequestCenter.getRealImagePath(requireActivity(), attachmentPaths, (ret, info, code, object) -> {
            if (ret && object.size()>0){
                // Every view update is posted to the UI thread, because the callback is not known
                // to run there.
                requireActivity().runOnUiThread(() -> {
                    // Width is the real screen width less 88 dp. For example, on a 1080 px screen
                    // at density 3, 88 dp is 264 px, giving 816.
                    fileDialog=new DispatchFileDialog(requireContext(),(getScreenWidth(requireContext())-dp2px(88)),0, LayoutInflater.from(requireContext()).inflate(R.layout.dispatch_already_sign_dialog,null), R.style.MyDialogStyle);
                    signPerson=(TextView) fileDialog.findViewById(R.id.signed_person);
                    errorReason=(TextView) fileDialog.findViewById(R.id.error_reason);
                    errorDesc=(TextView) fileDialog.findViewById(R.id.error_desc);
                    closeDialog=(ImageView) fileDialog.findViewById(R.id.dialog_cancel);
                    ivSignName=(RoundImageView) fileDialog.findViewById(R.id.iv_sign_name);
                    fileRv=(RecyclerView) fileDialog.findViewById(R.id.rv_sign_file_img);
                    // The attachment images are laid out three per row.
                    fileRv.setLayoutManager(new GridLayoutManager(requireContext(),3));

                    closeDialog.setOnClickListener(v -> {
                        if (fileDialog!=null){
                            fileDialog.dismiss();
                        }
                    });

                    // Sign type "0" shows the receiver name. Any other value, null included, shows
                    // the slip type name and description instead.
                    if(TextUtils.equals(item.getSignType(),"0")) {
                        //正常签收
                        signPerson.setVisibility(View.VISIBLE);
                        errorDesc.setVisibility(View.GONE);
                        errorReason.setVisibility(View.GONE);
                        signPerson.setText(getResources().getString(R.string.dispatcher_sign_person, item.getReceiverName()));

                    }else {
                        //异常签收
                        signPerson.setVisibility(View.GONE);
                        errorDesc.setVisibility(View.VISIBLE);
                        errorReason.setVisibility(View.VISIBLE);
                        errorReason.setText(getResources().getString(R.string.dispatcher_sign_error,item.getSlipTypeName()));
                        errorDesc.setText(getResources().getString(R.string.dispatcher_sign_error_desc,item.getClobValue()));
                    }

                    //item中是否含有电子签名标志
                    if (item.getSignAttflag()!=null && !TextUtils.equals(item.getSignAttflag(),"2")){
                        //没有
                        ivSignName.setVisibility(View.GONE);
                        // A fresh adapter is made for each dialog over the resolved URL list. Its
                        // item clicks open that URL in ImageCheckActivity.
                        FileImageAdapter adapter = new FileImageAdapter(object);
                        fileRv.setAdapter(adapter);
                        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                            if (view.getId()==R.id.file_img){
                                Intent intent = new Intent(requireActivity(), ImageCheckActivity.class);
                                intent.putExtra("url", object.get(position));
                                startActivity(intent);
                            }
                        });
                    }else {
                        //电子签名
                        fileRv.setVisibility(View.GONE);
                        // Only the first resolved URL is shown and opened here. Any further
                        // attachments are not displayed in this branch.
                        ivSignName.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImgFromUrlWithOpt(requireActivity(),ivSignName ,object.get(0));

                        ivSignName.setOnClickListener(v -> {
                            Intent intent = new Intent(requireActivity(), ImageCheckActivity.class);
                            intent.putExtra("url", object.get(0));
                            startActivity(intent);
                        });
                    }
                    // Each click builds and shows a new dialog object, replacing the reference the
                    // previous one was stored under.
                    fileDialog.show();
                });
            }
        });
    }

    @Override
    public void initData(boolean isAppend) {
        // An append asks for currentIndex + 1 without advancing the counter. For example, after
        // pages 1 and 2 are loaded, currentIndex is 2 and this asks for page 3. End time is read
        // from DispatchCenterActivity on each request.
        DispatchRequestCenter.getWaitingAndSignedDispatch(requireActivity(), keyword,ewbNo,startTime, DispatchCenterActivity.getEndTime(), taskSource,(isAppend ? pageCount.getCurrentIndex()+1 : pageCount.getCurrentIndex())+"", pageSize+"","2",recentlyDay, (ret, info, code, object) -> {
            // Rows are shown only when the request succeeded and returned rows. An empty page
            // or a failure while appending leaves the current list as it is; an empty first page
            // or a failed first page shows the empty background.
            if (ret&&object.getData().size()>0){
                // The tab switch happens only with a non-empty result and only once per
                // notifyAllActivity that set changePage.
                if (changePage) {
                    ((DispatchCenterActivity)requireActivity()).changePage(2);
                    changePage=false;
                }
                recyclerView.setVisibility(View.VISIBLE);
                already_empty_bg.setVisibility(View.GONE);
                // An append adds rows after the existing ones, while a first-page load replaces
                // the whole list.
                if (isAppend){
                    pageCount.next();
                    adapter.addData(object.getData());
                }else {
                    adapter.setNewData(object.getData());
                }

            }else if (!isAppend && ret && object.getData().size() == 0){
                recyclerView.setVisibility(View.GONE);
                already_empty_bg.setVisibility(View.VISIBLE);
            }else if (!ret && !isAppend){
                recyclerView.setVisibility(View.GONE);
                already_empty_bg.setVisibility(View.VISIBLE);
            }
            // The layout exists only after onViewCreated, so the null check covers a response that
            // arrives before then.
            if (smartRefreshLayout != null){
                smartRefreshLayout.finishRefresh();
                // A page shorter than pageSize ends load-more. For example, 7 rows with a page
                // size of 10 shows no more data. A full page of 10, or a null response, keeps
                // load-more enabled.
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
    public void notifyAllActivity(String startTime, String endTime, String taskSource, String keyword, String ewbNo, int date,boolean changeStatus) {
        // The page counter is reset before initData(false), so the reload requests page 1 with the
        // new filters and clears the selection first.
        pageCount.reset();
        adapter.setSelectedPos(-1);
        this.startTime = startTime;
        this.changePage=changeStatus;
        this.taskSource = taskSource;
        this.keyword=keyword;
        this.recentlyDay=date;
        this.ewbNo=ewbNo;
        initData(false);
    }

    @Override
    public void notifyKeywordAndEwbNo(String keyword, String ewbNo) {
        // Only the fields change here; the list keeps showing the old results until the next load.
        this.keyword=keyword;
        this.ewbNo=ewbNo;

    }

    /**
     * dp转px
     */
    private int dp2px(int dpVal) {
        // The conversion uses the system display metrics: px = dp × density. For example, 88 at
        // density 2.75 gives 242.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().getDisplayMetrics());
    }

    /*获取实际的屏幕尺寸
     */
    private int getScreenWidth(Context context) {
        // getRealSize includes the system bars, so the width is the full display width, not the
        // app window width.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * The end time is stored in the arguments but not read back by onCreate.
     */
    public static FragmentAlreadySigned newInstance(String startTime, String endTime, String taskSource, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(DispatchCenterActivity.KEY_START_TIME,startTime);
        bundle.putString(DispatchCenterActivity.KEY_END_TIME, endTime);
        bundle.putString(DispatchCenterActivity.KEY_TASK_SOURCE,taskSource);
        bundle.putString(DispatchCenterActivity.KEY_KEY_WORD,keyword);
        FragmentAlreadySigned fragmentAlreadySigned = new FragmentAlreadySigned();
        fragmentAlreadySigned.setArguments(bundle);
        return fragmentAlreadySigned;
    }

    /**
     * Loads one attachment URL per cell into file_img and registers that view for child clicks.
     */
    public static class FileImageAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        public FileImageAdapter(List<String> data) {
            super(R.layout.list_item_dispatch_file_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView view = (ImageView) helper.getView(R.id.file_img);

            ImageLoadUtils.loadImgFromUrlWithOpt(mContext,view,item);
            // Without this registration, the child click listener that opens ImageCheckActivity
            // would never be called for this view.
            helper.addOnClickListener(R.id.file_img);
        }
    }
}
