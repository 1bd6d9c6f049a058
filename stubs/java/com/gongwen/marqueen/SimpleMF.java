// Stands in for the marquee views library (com.gongwen.marqueen): one TextView a text.
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView view = new TextView(mContext);
        view.setText(data);
        return view;
    }
}
