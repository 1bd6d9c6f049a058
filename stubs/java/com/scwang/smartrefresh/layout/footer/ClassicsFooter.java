// Stands in for SmartRefreshLayout 1.x: the classic pull-up footer (status text and progress wheel).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsLine;

public class ClassicsFooter extends ClassicsLine implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    /** size in dp of the progress wheel. */
    public ClassicsFooter setDrawableSize(float size) {
        setDrawableSizePx((int) (size * getResources().getDisplayMetrics().density));
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                show("释放立即加载", false);
                break;
            case SmartRefreshLayout.STATE_LOADING:
                show("正在加载...", true);
                break;
            case SmartRefreshLayout.STATE_NO_MORE:
                show("没有更多数据了", false);
                break;
            default:
                show("上拉加载更多", false);
        }
    }
}
