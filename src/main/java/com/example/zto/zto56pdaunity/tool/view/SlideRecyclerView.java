package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项可左滑出菜单: 每项布局的最后一个子视图是菜单(如删除), 左滑超过一半宽度松手即打开, 点别处关闭
 */
public class SlideRecyclerView extends RecyclerView {
    private View slideItem;
    private View openItem;
    private float downX, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                slideItem = findChildViewUnder(e.getX(), e.getY());
                if (openItem != null && openItem != slideItem) {
                    openItem.scrollTo(0, 0);
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideItem != null && Math.abs(e.getX() - downX) > 20 && menuWidth(slideItem) > 0) {
                    sliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideItem == null) {
            return super.onTouchEvent(e);
        }
        int width = menuWidth(slideItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) Math.max(0, Math.min(width, slideItem.getScrollX() + lastX - e.getX()));
                slideItem.scrollTo(x, 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = slideItem.getScrollX() >= width / 2;
                slideItem.scrollTo(open ? width : 0, 0);
                openItem = open ? slideItem : null;
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }
}
