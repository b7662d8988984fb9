/*
 * Binds PreferentialBean houses to layout_info_item rows. Each getView reuses or inflates a row,
 * loads the thumbnail, and writes the name, price, state, offer text and distance with address. It
 * shows the specials mark only for the value 1 and rebuilds the label chips from the
 * comma-separated label.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.PreferentialBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 优惠楼盘列表：图片、名称、均价、优惠信息、距离地址、标签
 */
public class PreferentialListAdapter extends BaseAdapter {
	private final List<PreferentialBean> houses;
	private final Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * wutu_jp2 covers empty and failed URLs. Images are cached in memory only, with EXACTLY
	 * scaling and RGB_565 to keep each bitmap small.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.wutu_jp2)
			.showImageOnFail(R.drawable.wutu_jp2).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public PreferentialListAdapter(Context context, List<PreferentialBean> houses) {
		this.context = context;
		this.houses = houses;
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with a null parent, so the root's layout params from the XML are
			// dropped and the list supplies defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
		}
		PreferentialBean house = houses.get(position);
		imageLoader.displayImage(house.getThumbnail(), (ImageView) convertView.findViewById(R.id.iv_couponsInfo_image), displayOptions);
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_adress)).setText(house.getProjectName());
		convertView.findViewById(R.id.ll_couponsInfo_moive_label).setVisibility(house.getIsSpecials() == 1 ? View.VISIBLE : View.GONE);
		// 均价 "12000 元/㎡" 分为价格和单位
		String[] price = house.getProjectPrice().split(" ");
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_price)).setText(price.length == 2 ? price[0] : house.getProjectPrice());
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_price_danwei)).setText(price.length == 2 ? price[1] : null);
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_price)).setText(house.getProjectState());
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_type)).setText(house.getSpecialsInfo());
		((TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_adress)).setText(house.getProjectDistance() + "  " + house.getProjectAddress());
		LinearLayout labels = (LinearLayout) convertView.findViewById(R.id.ll_couponsInfo_moive_price);
		// Old chips are removed first so a recycled row does not show the previous house's labels
		// beside this one's.
		labels.removeAllViews();
		String label = house.getProjectLabel();
		// A label such as "a,b" adds two chips in order; a null or empty label adds none.
		if (label != null && label.length() > 0) {
			for (String text : label.split(",")) {
				TextView tv = new TextView(context);
				tv.setText(text);
				tv.setBackgroundResource(R.drawable.bg_avartar);
				tv.setGravity(Gravity.CENTER);
				tv.setSingleLine();
				tv.setTextColor(context.getResources().getColor(R.color.common_text_heise_79));
				// Each chip wraps its text and gets 3-pixel side margins. No padding or text size
				// is set, so the text keeps TextView defaults.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(3, 0, 3, 0);
				labels.addView(tv, lp);
			}
		}
		return convertView;
	}
}
