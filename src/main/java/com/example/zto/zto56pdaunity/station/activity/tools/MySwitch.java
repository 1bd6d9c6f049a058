/*
 * A Switch whose touch handling is replaced: every touch is consumed without reaching Switch, so
 * tapping or dragging never toggles it by itself, and on ACTION_UP the stored click listener, if
 * set, is called.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

public class MySwitch extends Switch {
    View.OnClickListener clickListener;
    public MySwitch(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                if(clickListener != null)clickListener.onClick(this);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Keeps the listener here instead of handing it to View, so it runs only from onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
