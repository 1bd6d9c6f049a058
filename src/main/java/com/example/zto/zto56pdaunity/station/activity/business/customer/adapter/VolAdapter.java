/*
 * Binds editable rows of length, width, height and price for volume entries, with a delete button
 * on each row. Shown values come from the item passed in, but edits are written back to the static
 * BusinessArrayList.volModels at the row's position, so that list must line up index for index
 * with the adapter's rows. A single instance flag, ischange, is raised while convert fills the
 * fields and lowered before the text watchers are attached; a watcher fired while it is raised
 * does nothing. A zero value is shown as an empty field, and an empty field is stored as zero.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

import java.util.List;

public class VolAdapter extends BaseQuickAdapter<VolModel, BaseViewHolder> {
    /**
     * Shared by every row's watchers rather than kept per row: while it is true, all watchers in
     * this adapter ignore edits.
     */
    private boolean ischange = true;
    private Context context;

    public VolAdapter(Context context, int layoutResId, List<VolModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VolModel volModel) {
        // Holders are not reused, so each bind works on fresh views and the watchers added below
        // are not stacked onto a view that already carries some.
        helper.setIsRecyclable(false);
        // Captured once at bind time; all four watchers write to this index.
        final int position = helper.getLayoutPosition();
        ischange = true;
        // Zero counts as no input: 0.0 shows an empty field, while 1.5 shows "1.5".
        if (volModel.getVollength() == 0.00) {
            helper.setText(R.id.et_item_volume_length,
                    "");
        } else {
            helper.setText(R.id.et_item_volume_length, volModel.getVollength() + "");
        }
        if (volModel.getVolwidth() == 0.00) {
            helper.setText(R.id.et_item_volume_width,
                    "");
        } else {
            helper.setText(R.id.et_item_volume_width, volModel.getVolwidth() + "");
        }
        if (volModel.getVolheight() == 0.00) {
            helper.setText(R.id.et_item_volume_height,
                    "");
        } else {
            helper.setText(R.id.et_item_volume_height, volModel.getVolheight() + "");
        }
        if (volModel.getVolprice() == 0.00) {
            helper.setText(R.id.et_item_volume_price,
                    "");
        } else {
            helper.setText(R.id.et_item_volume_price, volModel.getVolprice() + "");
        }
        // Delete taps go to the adapter's child-click listener, which the adapter's owner sets.
        helper.addOnClickListener(R.id.btn_item_vol_delete);
        ClearEditText len = (ClearEditText) helper.getView(R.id.et_item_volume_length);
        ClearEditText width = (ClearEditText) helper.getView(R.id.et_item_volume_width);
        ClearEditText hei = (ClearEditText) helper.getView(R.id.et_item_volume_height);
        ClearEditText pri = (ClearEditText) helper.getView(R.id.et_item_volume_price);

        // Only the last row takes focus, with the cursor at the end of its length text; with 3
        // entries that is position 2.
        if (position == BusinessArrayList.volModels.size() - 1) {
            len.requestFocus();
            len.setSelection(len.getText().length());
        }
        // From here on, edits are written back.
        ischange = false;
        len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }

                // Blank or whitespace-only input stores 0.00 instead of being parsed.
                if (("").equals(s.toString().trim())) {
                    BusinessArrayList.volModels.get(position).setVollength(0.00);
                } else {
                    try {
                        // Input such as "1.2.3" throws here; the toast shows the exception text
                        // and the stored length keeps its previous value.
                        BusinessArrayList.volModels.get(position).setVollength(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        // The width, height and price watchers follow the same rules as the length watcher, each
        // writing its own field.
        width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }

                if (("").equals(s.toString().trim())) {
                    BusinessArrayList.volModels.get(position).setVolwidth(0.00);
                } else {
                    try {
                        BusinessArrayList.volModels.get(position).setVolwidth(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        hei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }

                if (("").equals(s.toString().trim())) {
                    BusinessArrayList.volModels.get(position).setVolheight(0.00);
                } else {
                    try {
                        BusinessArrayList.volModels.get(position).setVolheight(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        pri.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }

                if (("").equals(s.toString().trim())) {
                    BusinessArrayList.volModels.get(position).setVolprice(0.00);
                } else {
                    try {
                        BusinessArrayList.volModels.get(position).setVolprice(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
    }

}
