/*
 * A compound row view that inflates a cost layout into itself and shows a title, a price, an
 * optional marker and an optional underline configured from XML attributes. Callers then update
 * the price, title or marker at runtime.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;

public class CostInfoItemView extends LinearLayout {

    private TextView priceText;
    private TextView needFullPoint;
    private TextView title;
    private View underLine;

    public CostInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        // Passing this with attachToRoot true makes the inflated children direct content of this
        // LinearLayout, which must happen before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.cost_text_layout,this,true);
        priceText = (TextView) findViewById(R.id.cost_price);
        needFullPoint = (TextView) findViewById(R.id.needFullPoint);
        title = (TextView) findViewById(R.id.cost_title);
        underLine = findViewById(R.id.cost_under_line);
        // Attributes are read by position: index 0 is the title text, 1 shows the marker (hidden
        // by default) and 2 shows the underline (shown by default). These positions must follow
        // the attribute order in the styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CostInfoItemView);
        boolean isSpec = typedArray.getBoolean(1, false);
        boolean underline = typedArray.getBoolean(2, true);
        String str = typedArray.getString(0);
        typedArray.recycle();
        needFullPoint.setVisibility(isSpec?View.VISIBLE:View.GONE);
        underLine.setVisibility(underline?View.VISIBLE:View.GONE);
        title.setText(str);
    }

    public void setPrice(float price) {
        // String.valueOf on a float gives, for example, "12.5" for 12.5f and "3.0" for 3f, with no
        // currency sign or rounding applied.
        priceText.setText(String.valueOf(price));
    }

    public void setMessage(String msg) {
        title.setText(msg);
    }

    public void setSpec(boolean isSpec) {
        needFullPoint.setVisibility(isSpec?View.VISIBLE:View.GONE);
    }
}
