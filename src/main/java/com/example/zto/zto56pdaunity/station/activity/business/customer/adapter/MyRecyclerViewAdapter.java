/*
 * Shows goods entries in rows that slide sideways to reveal a delete button. Each row view is a
 * RecyclerItemView that reports to this adapter: onMenuIsOpen records the open row, and
 * onDownOrMove closes it when another row is touched. Taps go to the listener from
 * setOnSlidListener, which must be set before any tap.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.tool.view.RecyclerItemView;
import com.example.zto.zto56pdaunity.tool.view.RecyclerUtils;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> implements RecyclerItemView.onSlidingButtonListener {

    private List<CustomerGoodInfoModel> customerGoodInfoModels;
    private Context context;
    private onSlidingViewClickListener onSvcl;
    /**
     * The row whose menu is open, or null when none is; menuIsOpen only tests this field.
     */
    private RecyclerItemView recyclers;

    public MyRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public MyRecyclerViewAdapter(Context context, List<CustomerGoodInfoModel> customerGoodInfoModels) {
        this.context = context;
        this.customerGoodInfoModels = customerGoodInfoModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.myrecyclerview_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The item view must be a RecyclerItemView, since the constructor casts it and registers this
     * adapter for its slide events.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_text;
        private TextView deleteTv;
        private LinearLayout layout_left;

        public ViewHolder(View itemView) {
            super(itemView);
            item_text = (TextView) itemView.findViewById(R.id.tv_customer_item_good_name);
            deleteTv = (TextView) itemView.findViewById(R.id.btn_customer_good_item_delete);
            layout_left = (LinearLayout) itemView.findViewById(R.id.layout_left);
            ((RecyclerItemView) itemView).setSlidingButtonListener(MyRecyclerViewAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.item_text.setText(customerGoodInfoModels.get(position).getGoodsClassifyName());
        holder.layout_left.getLayoutParams().width = RecyclerUtils.getScreenWidth(context);
        holder.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a row is open, a tap on content only closes it and is not passed on as an
                // item click.
                if (menuIsOpen()) {
                    closeMenu();//关闭菜单
                } else {
                    // Reading the position at tap time keeps it right after removeData shifts rows
                    // without rebinding them.
                    int n = holder.getLayoutPosition();
                    onSvcl.onItemClick(v, n);
                }
            }
        });

        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a content tap, a delete tap is still forwarded after the menu closes.
                if (menuIsOpen()) {
                    closeMenu();//关闭菜单
                }
                int n = holder.getLayoutPosition();
                onSvcl.onDeleteBtnClick(v, n);
            }
        });

    }

    @Override
    public int getItemCount() {
        return customerGoodInfoModels.size();
    }

    //菜单打开时记录当前项
    @Override
    public void onMenuIsOpen(View view) {
        recyclers = (RecyclerItemView) view;

    }

    //手指按下或移动
    @Override
    public void onDownOrMove(RecyclerItemView recyclerView) {
        // Touching the row already open leaves it open so its delete button can be pressed.
        if (menuIsOpen() && recyclers != recyclerView) {
            closeMenu();
        }
    }

    //接口用于传递点击事件
    public interface onSlidingViewClickListener {
        void onItemClick(View view, int position);
        void onDeleteBtnClick(View view, int position);
    }

    //删除数据
    public void removeData(int position) {
        // Removes from the list given to the constructor, which the field keeps by reference.
        customerGoodInfoModels.remove(position);
        notifyItemRemoved(position);
    }

    //关闭菜单
    public void closeMenu() {
        // A row must be open here, since recyclers is dereferenced; callers in this class check
        // menuIsOpen first.
        recyclers.closeMenu();
        recyclers = null;
    }

    public Boolean menuIsOpen() {
        if (recyclers != null) {
            return true;
        }
        return false;
    }

    public void setOnSlidListener(onSlidingViewClickListener onSvcl) {
        this.onSvcl = onSvcl;
    }
}
