// Stands in for SmartRefreshLayout 1.x: the classic pull-down header (status text and progress wheel).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsLine;

public class ClassicsHeader extends ClassicsLine implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                show("释放立即刷新", false);
                break;
            case SmartRefreshLayout.STATE_LOADING:
                show("正在刷新...", true);
                break;
            default:
                show("下拉可以刷新", false);
        }
    }
}
