// Stands in for SmartRefreshLayout 1.x: the line of progress wheel and status text that ClassicsHeader and ClassicsFooter show.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ClassicsLine extends LinearLayout {
    protected final ProgressBar progress;
    protected final TextView title;

    protected ClassicsLine(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        title = new TextView(context);
        addView(progress);
        addView(title);
        setDrawableSizePx((int) (20 * getResources().getDisplayMetrics().density));
    }

    protected void setDrawableSizePx(int size) {
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        progress.setLayoutParams(lp);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    protected void show(String text, boolean busy) {
        title.setText(text);
        progress.setVisibility(busy ? VISIBLE : GONE);
    }
}
