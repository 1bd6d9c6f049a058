// Stands in for SmartRefreshLayout 1.x: holds one content view; pulling it down past the header calls the refresh listener, pulling it up past the footer calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 pulling down, -1 pulling up, 0 not dragging. */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mHeader.getView().setVisibility(INVISIBLE);
        mFooter.getView().setVisibility(INVISIBLE);
        applyColors();
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        mPrimaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Shows the header and calls the refresh listener as a pull down would; false when it can't refresh now. */
    public boolean autoRefresh() {
        if (mRefreshListener == null || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        View header = mHeader.getView();
        header.setVisibility(VISIBLE);
        mHeader.onStateChanged(STATE_LOADING);
        if (mContent != null) {
            mContent.setTranslationY(header.getHeight());
        }
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Shows the footer and calls the load-more listener as a pull up would; false when it can't load now. */
    public boolean autoLoadMore() {
        if (mLoadMoreListener == null || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        View footer = mFooter.getView();
        footer.setVisibility(VISIBLE);
        mFooter.onStateChanged(STATE_LOADING);
        if (mContent != null) {
            mContent.setTranslationY(-footer.getHeight());
        }
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private void settle() {
        if (mRefreshing || mLoading || mHeader == null) {
            return;
        }
        mHeader.getView().setVisibility(INVISIBLE);
        mFooter.getView().setVisibility(INVISIBLE);
        mHeader.onStateChanged(STATE_NONE);
        mFooter.onStateChanged(mNoMoreData ? STATE_NO_MORE : STATE_NONE);
        if (mContent != null) {
            mContent.setTranslationY(0);
        }
    }

    private int direction(float dy) {
        if (mContent == null || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > mTouchSlop && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragging == 0) {
            mDragging = direction(ev.getY() - mDownY);
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    mDragging = direction(dy);
                }
                if (mDragging == 1) {
                    View header = mHeader.getView();
                    header.setVisibility(VISIBLE);
                    mContent.setTranslationY(Math.max(0, dy / 2));
                    mHeader.onStateChanged(dy / 2 >= header.getHeight() ? STATE_RELEASE : STATE_NONE);
                } else if (mDragging == -1) {
                    View footer = mFooter.getView();
                    footer.setVisibility(VISIBLE);
                    mContent.setTranslationY(Math.min(0, dy / 2));
                    mFooter.onStateChanged(mNoMoreData ? STATE_NO_MORE : -dy / 2 >= footer.getHeight() ? STATE_RELEASE : STATE_NONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                boolean started = ev.getActionMasked() == MotionEvent.ACTION_UP && (dragging == 1
                        ? dy / 2 >= mHeader.getView().getHeight() && autoRefresh()
                        : dragging == -1 && -dy / 2 >= mFooter.getView().getHeight() && autoLoadMore());
                if (!started) {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
