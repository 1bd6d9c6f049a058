/*
 * Fills menu entries with a name and an icon, and skips entries that lack either.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;

import java.util.List;

/**
 * 类描述：
 * 1.rv菜单选项的Adapter
 */

public class MenuItemAdapter extends BaseQuickAdapter<MenuItemModel, BaseViewHolder> {

	public MenuItemAdapter(int layoutResId, List<MenuItemModel> data) {
		super(layoutResId, data);
	}


	@Override
	protected void convert(BaseViewHolder helper, MenuItemModel item) {
		// Holders are never recycled, so a view bound for one menu entry is not reused for
		// another.
		helper.setIsRecyclable(false);
		// When the name or the image is null, the row is left as the inflated layout shows it.
		if (item.getImgSrc() != null && item.getMenuName() != null) {
			helper.setText(R.id.rv_menu_item_name, item.getMenuName())
					.setImageResource(R.id.rv_menu_item_img, item.getImgSrc());
			// The label is overwritten after the first setText, so this entry shows "新快速签收" while
			// its model name stays as it is.
			if (item.getMenuName().equals("新签收扫描")) {
				helper.setText(R.id.rv_menu_item_name, "新快速签收");
			}
		}
	}
}
