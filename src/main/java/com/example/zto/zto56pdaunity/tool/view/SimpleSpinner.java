package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown: shows the chosen text (or the default content), and a tap lists the content below
 * it. Picking a row shows it and tells the listener.
 */
public class SimpleSpinner extends TextView {
    private final List<String> content = new ArrayList<>();
    private OnItemSelectedListener listener;
    private ListPopupWindow popup;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    public void setDefaultContent(String text) {
        setText(text);
    }

    public void setContent(List<String> list) {
        content.clear();
        content.addAll(list);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showList() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, content));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(content.get(position));
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(parent, view, position, id, content.get(position));
            }
        });
        popup.show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, String content);
    }
}
