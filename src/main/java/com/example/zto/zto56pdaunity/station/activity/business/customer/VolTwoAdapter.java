/*
 * Binds each volume row (length, width, height, price) to four editable fields and writes accepted
 * edits into BusinessArrayList.volTwoModels at the row's layout position, so that static list must
 * line up index for index with the rows shown. convert fills the fields from the item, then
 * attaches one TextWatcher per field, and the shared ischange flag keeps watchers silent while
 * fields are filled. The three dimension watchers put back the previous text when new text does
 * not parse as a number; the price watcher only reports the error. A stored 0 stands for an empty
 * field in both directions.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import java.util.List;

/**
 * 用于体积2
 */
public class VolTwoAdapter extends BaseQuickAdapter<VolModel, BaseViewHolder> {

    /**
     * Used only to show a toast when typed text cannot be converted to a double.
     */
    private Context context;
    /**
     * Shared by every row's watchers: true while convert sets field text, so watchers already on a
     * view from an earlier bind of the same holder ignore those programmatic changes; it goes back
     * to false before this bind's watchers are attached.
     */
    private boolean ischange = true;

    public VolTwoAdapter(Context context, int layoutResId, List<VolModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, VolModel item) {
        // Keeping the holder out of the recycle pool means its EditTexts are never handed to
        // another position while carrying watchers that captured this row's postion.
        holder.setIsRecyclable(false);
        // Captured once per bind; every watcher below reads and writes volTwoModels at this index.
        final int postion = holder.getLayoutPosition();
        ischange = true;
        // 0 is shown as an empty field; any other value uses Double's default text, so 12 appears
        // as "12.0".
        if (item.getVollength() == 0D) {
            holder.setText(R.id.et_item_volume_length, "");
        } else {
            holder.setText(R.id.et_item_volume_length, item.getVollength() + "");
        }
        if (item.getVolwidth() == 0D) {
            holder.setText(R.id.et_item_volume_width, "");
        } else {
            holder.setText(R.id.et_item_volume_width, item.getVolwidth() + "");
        }
        if (item.getVolheight() == 0D) {
            holder.setText(R.id.et_item_volume_height, "");
        } else {
            holder.setText(R.id.et_item_volume_height, item.getVolheight() + "");
        }
        if (item.getVolprice() == 0D) {
            holder.setText(R.id.et_item_volume_price, "");
        } else {
            holder.setText(R.id.et_item_volume_price, item.getVolprice() + "");
        }
        // Deletion itself is left to the host's item-child click listener.
        holder.addOnClickListener(R.id.btn_item_vol_delete);
        final EditText et_item_volume_length = holder.getView(R.id.et_item_volume_length);
        final EditText et_item_volume_width = holder.getView(R.id.et_item_volume_width);
        final EditText et_item_volume_height = holder.getView(R.id.et_item_volume_height);
        final EditText et_item_volume_price = holder.getView(R.id.et_item_volume_price);
        // Only the last row of volTwoModels takes focus, with the cursor placed after the existing
        // length text.
        if (postion == BusinessArrayList.volTwoModels.size() - 1) {
            et_item_volume_length.requestFocus();
            et_item_volume_length.setSelection(et_item_volume_length.getText().length());
        }
        // Field text is now set, so watchers attached from here on react to the user's edits.
        ischange = false;
        et_item_volume_length.addTextChangedListener(new TextWatcher() {
            private String item_volume_length = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before each edit so an unparseable result can be put back.
                item_volume_length = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }
                boolean isVolLngIsNull = false;
                // Whitespace-only text also counts as empty.
                if ("".equals(s.toString().trim())) {
                    isVolLngIsNull = true;
                }
                try {
                    // Acts only as a validity check: parseDouble rejects empty text, so an empty
                    // field lands in the catch and stores 0, while "1.5a" is replaced by the saved
                    // "1.5" with the cursor at its end. That setText runs this watcher again with
                    // "1.5", which parses and is stored.
                    Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    if (isVolLngIsNull) {
                        BusinessArrayList.volTwoModels.get(postion).setVollength(0D);
                    } else {
                        // The saved text is always a previously accepted value or empty, so
                        // restoring it cannot loop.
                        String temp = item_volume_length;
                        et_item_volume_length.setText(temp);
                        et_item_volume_length.setSelection(temp.length());
                    }
                    return;
                }
                // Reached only with text parseDouble accepted; it is stored trimmed, so "2.5"
                // becomes 2.5.
                if (isVolLngIsNull) {
                    BusinessArrayList.volTwoModels.get(postion).setVollength(0D);
                } else if (".".equals(s.toString().trim())) {
                    BusinessArrayList.volTwoModels.get(postion).setVolprice(0D);
                    et_item_volume_length.setText("");
                } else {
                    try {
                        BusinessArrayList.volTwoModels.get(postion).setVollength(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        // Same flow as the length watcher, writing width.
        et_item_volume_width.addTextChangedListener(new TextWatcher() {
            private String item_volume_width = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                item_volume_width = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }
                boolean isVolWidIsNull = false;
                if ("".equals(s.toString().trim())) {
                    isVolWidIsNull = true;
                }
                try {
                    Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    if (isVolWidIsNull) {
                        BusinessArrayList.volTwoModels.get(postion).setVolwidth(0D);
                    } else {
                        String temp = item_volume_width;
                        et_item_volume_width.setText(temp);
                        et_item_volume_width.setSelection(temp.length());
                    }
                    return;
                }
                if (isVolWidIsNull) {
                    BusinessArrayList.volTwoModels.get(postion).setVolwidth(0D);
                } else if (".".equals(s.toString().trim())) {
                    BusinessArrayList.volTwoModels.get(postion).setVolprice(0D);
                    et_item_volume_width.setText("");
                } else {
                    try {
                        BusinessArrayList.volTwoModels.get(postion).setVolwidth(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        // Same flow as the length watcher, writing height.
        et_item_volume_height.addTextChangedListener(new TextWatcher() {
            private String item_volume_height = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                item_volume_height = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    return;
                }
                boolean isVolHigIsNull = false;
                if ("".equals(s.toString().trim())) {
                    isVolHigIsNull = true;
                }
                try {
                    Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    if (isVolHigIsNull) {
                        BusinessArrayList.volTwoModels.get(postion).setVolheight(0D);
                    } else {
                        String temp = item_volume_height;
                        et_item_volume_height.setText(temp);
                        et_item_volume_height.setSelection(temp.length());
                    }
                    return;
                }
                if (isVolHigIsNull) {
                    BusinessArrayList.volTwoModels.get(postion).setVolheight(0D);
                } else if (".".equals(s.toString().trim())) {
                    BusinessArrayList.volTwoModels.get(postion).setVolprice(0D);
                    et_item_volume_height.setText("");
                } else {
                    try {
                        BusinessArrayList.volTwoModels.get(postion).setVolheight(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
        // Unlike the dimension watchers, this one keeps no previous text and never restores it.
        et_item_volume_price.addTextChangedListener(new TextWatcher() {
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
                // Empty and "0" both store 0; a typed "0" is also cleared, which runs this watcher
                // once more with empty text, storing 0 again and stopping because the length is
                // then 0.
                if ("".equals(s.toString().trim()) || "0".equals(s.toString().trim())) {
                    BusinessArrayList.volTwoModels.get(postion).setVolprice(0D);
                    if (s.length() > 0) {
                        et_item_volume_price.setText("");
                    }
                } else {
                    // Text that is not a number, such as "abc", throws here: the model keeps its
                    // old price, the field keeps the text, and the exception text is toasted.
                    try {
                        BusinessArrayList.volTwoModels.get(postion).setVolprice(Double.valueOf(s.toString().trim()));
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(context, e.toString());
                    }
                }
            }
        });
    }
}
