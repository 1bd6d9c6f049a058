/*
 * A ScrollView with a switch that stops it from claiming touch gestures, so a scrollable child
 * inside can receive drags. The switch is off by default, which keeps normal ScrollView behaviour.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * 是否滚动子View 默认滚动父布局
     */
    private boolean isChildScroll = false;


        public MyScrollView(Context context) {
            super(context);
        }

        public MyScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

    public void setChildScroll(boolean childScroll) {
        isChildScroll = childScroll;
    }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false means this view never takes the gesture from its children while the
            // flag is set. Otherwise ScrollView's own logic decides, and it normally intercepts
            // vertical drags.
            if (isChildScroll) {
                return false;
            }else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }
