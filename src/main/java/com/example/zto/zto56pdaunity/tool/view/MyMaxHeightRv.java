/*
 * A RecyclerView that can cap its own height: setMaxHeight stores a pixel limit and requests
 * layout, and onMeasure then replaces the parent's height constraint with that limit.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

//        自定义view(设置最大高度)
public class MyMaxHeightRv extends RecyclerView {

    private int mMaxHeight;
    public void  setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public MyMaxHeightRv(Context context) {
        this(context,null);
    }

    public MyMaxHeightRv(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyMaxHeightRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
}

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A limit of zero or less leaves the parent's spec untouched. With a limit of 600, content
        // 900 tall is measured at 600 and scrolls, while content 300 tall stays 300 because the
        // mode is AT_MOST.
        if (mMaxHeight>0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight,View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
