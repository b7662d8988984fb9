/*
 * Binds a list of ProjectInfoBean items to item_home_recommend rows. Each getView call reuses or
 * inflates a row and loads the thumbnail through the shared ImageLoader, using the options built
 * in the constructor. It then fills the name, price, distance with address and state, and rebuilds
 * the label chips from the comma-separated label string. The list is held by reference, so changes
 * to it appear once the owner notifies the adapter.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.ProjectInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 楼盘列表（浏览历史、搜索结果、特色楼盘）适配器
 */
public class HistoryAdapter extends BaseAdapter {

	private Context context;
	private List items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * An empty URI and a failed load both show load_default. resetViewBeforeLoading clears a
	 * recycled row's old picture before the new one arrives, EXACTLY scaling and RGB_565 keep
	 * bitmaps small, and new images fade in over 300 ms.
	 */
	protected DisplayImageOptions displayOptions;

	/**
	 * type: the caller's search type (0, 1 or 2); every type shows the same row
	 */
	public HistoryAdapter(Context context, List items, int type) {
		this.context = context;
		this.items = items;
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_default)
				.showImageOnFail(R.drawable.load_default).resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused without a holder, so every call looks up each child view by id again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_recommend, null);
		}
		ProjectInfoBean bean = (ProjectInfoBean) items.get(position);
		imageLoader.displayImage(bean.getThumbnail(), (ImageView) convertView.findViewById(R.id.iv_house_image), displayOptions);
		((TextView) convertView.findViewById(R.id.tv_house_name)).setText(bean.getProjectName());
		// The specials tag shows only when getIsSpecials is exactly 1; any other value hides it,
		// so a reused row never keeps another project's tag.
		convertView.findViewById(R.id.lin_house_tag).setVisibility(bean.getIsSpecials() == 1 ? View.VISIBLE : View.GONE);
		// 均价 "12000 元/㎡" 分为价格和单位
		String[] prices = String.valueOf(bean.getProjectPrice()).split(" ");
		((TextView) convertView.findViewById(R.id.price_value)).setText(prices.length == 2 ? prices[0] : bean.getProjectPrice());
		((TextView) convertView.findViewById(R.id.price_unit)).setText(prices.length == 2 ? prices[1] : null);
		((TextView) convertView.findViewById(R.id.reason)).setText(bean.getDistance() + "  " + bean.getAddress());
		((TextView) convertView.findViewById(R.id.state)).setText(bean.getProjectState());
		// 楼盘标签，逗号分隔
		LinearLayout labelLayout = (LinearLayout) convertView.findViewById(R.id.lin_house_flag);
		// Chips from the row's previous use are removed first; otherwise a recycled row would pile
		// up labels from every project it has shown.
		labelLayout.removeAllViews();
		String label = bean.getProjectLabel();
		// A null or empty label leaves the row without chips, while "a,b" gives two chips in that
		// order. Empty pieces between commas still become empty chips, but trailing ones are
		// dropped by split.
		if (label != null && !"".equals(label)) {
			for (String text : label.split(",")) {
				TextView labelView = new TextView(context);
				labelView.setText(text);
				// The padding (3, 2) and the 3-pixel side margins below are raw pixels, while the
				// text size of 12 is in sp.
				labelView.setPadding(3, 2, 3, 2);
				labelView.setBackgroundResource(R.drawable.label_shape);
				labelView.setGravity(Gravity.CENTER);
				labelView.setSingleLine();
				labelView.setTextColor(context.getResources().getColor(R.color.text_gray));
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(3, 0, 3, 0);
				labelLayout.addView(labelView, params);
			}
		}
		return convertView;
	}
}
