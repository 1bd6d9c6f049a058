// Stands in for BToast (com.bravin.btoast): a coloured toast placed at a target view, shown for the time that Config sets.
package com.bravin.btoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class BToast {
    private static final int SUCCESS_COLOR = 0xFF4CAF50;

    private final Context context;
    private final int color;
    private View target;
    private int layoutGravity;
    private boolean sameLength;
    private int radius;
    private boolean showIcon = true;
    private CharSequence text = "";

    private BToast(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    public static BToast success(Context context) {
        return new BToast(context, SUCCESS_COLOR);
    }

    public BToast target(View target) {
        this.target = target;
        return this;
    }

    /** Where the toast sits against the target: 1 above it, 2 below it, anything else over it. */
    public BToast layoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
        return this;
    }

    /** Whether the toast is as wide as the target. */
    public BToast sameLength(boolean sameLength) {
        this.sameLength = sameLength;
        return this;
    }

    /** Corner radius in dp. */
    public BToast radius(int radius) {
        this.radius = radius;
        return this;
    }

    public BToast showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public BToast text(CharSequence text) {
        this.text = text;
        return this;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(showIcon ? "\u2714 " + text : text);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius * density);
        view.setBackground(background);

        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        if (target != null && target.isAttachedToWindow()) {
            int[] at = new int[2];
            target.getLocationOnScreen(at);
            if (sameLength) {
                view.setWidth(target.getWidth());
            }
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int y = layoutGravity == 1 ? at[1] - view.getMeasuredHeight()
                    : layoutGravity == 2 ? at[1] + target.getHeight()
                    : at[1] + (target.getHeight() - view.getMeasuredHeight()) / 2;
            toast.setGravity(Gravity.TOP | Gravity.START, at[0], y);
        }
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, Config.shortDurationMillis);
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        static long shortDurationMillis = 2000;
        private long pendingShort = shortDurationMillis;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setShortDurationMillis(long millis) {
            pendingShort = millis;
            return this;
        }

        /** Only short toasts are shown here, so the long time goes unused. */
        public Config setLongDurationMillis(long millis) {
            return this;
        }

        public void apply(Context context) {
            shortDurationMillis = pendingShort;
        }
    }
}
