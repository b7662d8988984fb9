/*
 * Renders HomeRecommendBean items as list rows showing a thumbnail, name, special-offer badge,
 * price split into value and unit, recommendation reason, state, and a row of label chips. Rows
 * are recycled: the views are looked up once into a HomeRecommendViewHolder kept as the row's tag.
 * Every field is rebound on each getView call, so a reused row never shows another item's data.
 * Thumbnails go through the shared Universal Image Loader, using options built once in the
 * constructor.
 */
package com.dradarix.adapter;

import android.app.Activity;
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
import com.dradarix.bean.HomeRecommendBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 首页推荐楼盘ListView Adapter
 */
public class HomeRecommendListAdapter extends BaseAdapter {

	/**
	 * Elements must be HomeRecommendBean; getView casts each one.
	 */
	private List recommends;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private int screenHeight;

	// 显示图片配置
	protected DisplayImageOptions displayOptions;

	public HomeRecommendListAdapter(Context context, List recommends) {
		this.context = context;
		this.recommends = recommends;
		// One fallback image for an empty URI and for failure, memory and disk caching, exact
		// scaling, RGB_565 decoding, and a 300 ms fade-in.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(2130837708)
				.showImageOnFail(2130837708).resetViewBeforeLoading()
				.cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();// 构建完成
		// Any Context that is not an Activity throws ClassCastException here.
		screenHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();// 获取屏幕高度
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeRecommendViewHolder holder;
		// View lookups happen only when no recycled row is offered.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_home_recommend, null);
			holder = new HomeRecommendViewHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(2131296530);
			holder.priceLayout = (LinearLayout) convertView
					.findViewById(R.id.price_layout);
			holder.priceValue = (TextView) convertView
					.findViewById(R.id.price_value);
			holder.name = (TextView) convertView.findViewById(2131296533);
			holder.specialLayout = (LinearLayout) convertView
					.findViewById(2131296534);
			holder.reason = (TextView) convertView.findViewById(R.id.reason);
			holder.priceUnit = (TextView) convertView
					.findViewById(R.id.price_unit);
			holder.labelLayout = (LinearLayout) convertView
					.findViewById(2131296539);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (HomeRecommendViewHolder) convertView.getTag();
		}

		// 获取楼盘缩略图
		String imageUrl = ((HomeRecommendBean) recommends.get(position))
				.getThumbnail();
		imageLoader.displayImage(imageUrl, holder.thumbnail, displayOptions);
		// 设置楼盘名
		holder.name.setText(((HomeRecommendBean) recommends.get(position))
				.getProjectName());
		// 特价
		if (((HomeRecommendBean) recommends.get(position)).getIsSpecials() == 1) {
			// Both branches set visibility because a recycled row keeps the previous item's badge
			// state.
			holder.specialLayout.setVisibility(View.VISIBLE);
		} else {
			holder.specialLayout.setVisibility(View.GONE);
		}

		// 设置价格
		String priceValue = ((HomeRecommendBean) recommends.get(position))
				.getProjectPrice();
		// Splits on single spaces: "8000 yuan/m2" gives value "8000" and unit "yuan/m2". Any other
		// part count, such as "TBD" or "1 2 3", falls back to the whole string with no unit. A
		// null price throws here.
		String[] prices = priceValue.split(" ");
		if (prices != null && prices.length==2) {
			holder.priceValue.setText(prices[0]);
			holder.priceUnit.setText(prices[1]);
		} else {
			holder.priceValue.setText(((HomeRecommendBean) recommends.get(position)).getProjectPrice());
			// Clears a unit left over from a recycled row.
			holder.priceUnit.setText(null);
		}

		// 设置推荐理由
		holder.reason.setText(((HomeRecommendBean) recommends.get(position))
				.getRecoReason());

		// 设置楼盘最新状态
		holder.state.setText(((HomeRecommendBean) recommends.get(position))
				.getProjectState());
		// 设置楼盘标签
		holder.labelLayout.removeAllViews(); // 移除所有的子View
		// Chips are rebuilt from scratch on each bind, after the old ones are removed above, so
		// recycled rows never accumulate labels.
		String label = ((HomeRecommendBean)recommends.get(position)).getProjectLabel();
		// Null and empty strings add no chips. "metro,school" gives two chips, and "a,,b" gives
		// three, with an empty middle one.
		if (!"".equals(label) && label != null) {
			String[] labels = label.split(",");
			if (labels != null) {
				for (int i = 0; i < labels.length; i++) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Margins and padding are raw pixels, while the text size below is in sp.
					layoutParams.setMargins(3, 0, 3, 0);
					TextView labelTextView = new TextView(context);
					labelTextView.setText(labels[i]);
					labelTextView.setPadding(3, 2, 3, 2);
					labelTextView.setBackgroundResource(R.drawable.label_shape);
					labelTextView.setLayoutParams(layoutParams);
					labelTextView.setGravity(Gravity.CENTER);
					labelTextView.setSingleLine();
					labelTextView.setTextColor(context.getResources().getColor(R.color.text_gray));
					labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					holder.labelLayout.addView(labelTextView); // 将标签添加到控件中
				}
			}
		}

		return convertView;
	}

}
