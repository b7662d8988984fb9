/*
 * Binds a list of NewHouseBean items to rows of R.layout.layout_info_item. The constructor keeps
 * the list and, when both context and list are non-null, builds the image display options that
 * every row shares. getView reuses rows through a ViewHolder stored in each row's tag. It then
 * loads the thumbnail asynchronously through the ImageLoader singleton, splits the price into a
 * number and a unit, and rebuilds the label chips from a comma-separated string.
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
import com.dradarix.bean.NewHouseBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘列表文本加图片显示的adapter
 * 
 */
public class NewHouseAdapter extends BaseAdapter {
	/**
	 * Held by reference from the constructor; every item must be a NewHouseBean, since getView
	 * casts each one without a check.
	 */
	private List houses = new ArrayList();
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	private int screenWidth;

	public NewHouseAdapter(Context context, List houses) {
		this.context = context;
		this.houses = houses;
		// With a null context or list, displayOptions stays null and screenWidth stays 0; a null
		// list also makes getCount throw.
		if (this.context != null && this.houses != null) {
			displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.wutu_jp2)
					.showImageOnFail(R.drawable.wutu_jp2).resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
					.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			// The context must be an Activity here, or the cast throws ClassCastException.
			screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
		}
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row brings its old
		// ViewHolder back from the tag, so every view set below must be overwritten for the new
		// position.
		if (convertView == null) {
			// 加载布局文件
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
			holder = new ViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_couponsInfo_image);
			holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.ll_couponsInfo_priceAndprice);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_price);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_adress);
			holder.specialsLayout = (LinearLayout) convertView.findViewById(R.id.ll_couponsInfo_moive_label);
			holder.priceUnitText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_newhouse_price_danwei);
			holder.openingText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_type);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_adress);
			holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.ll_couponsInfo_moive_price);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_couponsInfo_movie_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String url = ((NewHouseBean) houses.get(position)).getThumbnail();
		// The options reset the view before loading, so a recycled row does not show the previous
		// item's picture; an empty URL or a failed load shows R.drawable.wutu_jp2.
		imageLoader.displayImage(url, holder.image, displayOptions);
		holder.nameText.setText(((NewHouseBean) houses.get(position)).getProjectName());// 楼盘名称
		holder.specialsLayout.setVisibility(((NewHouseBean) houses.get(position)).getIsSpecials() == 1 ? View.VISIBLE : View.GONE);

		// 均价
		String aveprice = ((NewHouseBean) houses.get(position)).getProjectPrice();
		// A price such as "8500 yuan" splits on the single space into a number and a unit shown in
		// two views; any other count of parts, e.g. a price with no space, shows the whole string
		// and clears the unit. A null price throws here.
		String[] arr = aveprice.split(" ");
		if (arr != null && arr.length == 2) {
			holder.priceText.setText(arr[0]);
			holder.priceUnitText.setText(arr[1]);
		} else {
			holder.priceText.setText(((NewHouseBean) houses.get(position)).getProjectPrice());
			holder.priceUnitText.setText(null);
		}

		holder.openingText.setText("开盘时间:" + ((NewHouseBean) houses.get(position)).getOpeningOn());
		holder.addressText.setVisibility(View.VISIBLE);
		holder.addressText.setText(((NewHouseBean) houses.get(position)).getProjectDistance() + "  "
				+ ((NewHouseBean) houses.get(position)).getProjectAddress());

		holder.stateText.setText(((NewHouseBean) houses.get(position)).getProjectState());
		holder.stateText.setVisibility(View.GONE);

		// Recycled rows still hold the label views of the item they showed before, so they are
		// cleared before new ones are added.
		holder.labelLayout.removeAllViews();

		String hotMarket = ((NewHouseBean) houses.get(position)).getProjectLabel();
		if (!"".equals(hotMarket) && hotMarket != null) {
			String[] array = hotMarket.split(",");
			if (array != null) {
				for (int i = 0; i < array.length; i++) {
					LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					ly.setMargins(3, 0, 3, 0);
					TextView tv = new TextView(context);
					tv.setText(array[i]);
					tv.setBackgroundResource(R.drawable.bg_avartar);
					tv.setLayoutParams(ly);
					tv.setGravity(Gravity.CENTER);
					tv.setSingleLine();
					tv.setTextColor(context.getResources().getColor(R.color.common_text_heise_79));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					holder.labelLayout.addView(tv);
				}
			}
		}

		return convertView;
	}
}
