/*
 * Shows theme entries with picture, title, digest and modified time. getView reuses rows through a
 * ThemeListViewHolder kept in the tag. It then starts a loadImage whose ThemeImageLoadingListener
 * sizes the bitmap to itemWidth and sets it on the row's icon. itemWidth and context are
 * package-visible for that listener.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.ThemeListBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {

	private List items = new ArrayList<ThemeListBean>();
	Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	/**
	 * Display width minus 24 dp, in pixels; it stays 0 when the adapter is built with a null
	 * context.
	 */
	int itemWidth;

	public ThemeListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		// Example: on a 1080 px display where 24 dp is 72 px, itemWidth is 1008. With a null
		// context, displayOptions is also left null.
		if (context != null) {
			itemWidth = AppUtil.getDisplay(context).getWidth()
					- DensityUtil.dip2px(context, 24.0F);
			displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.icon_theme_list_loading)
					.showImageOnFail(R.drawable.icon_theme_list_loading).resetViewBeforeLoading()
					.cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem returns the bean itself, and the id is simply the position.
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_listview_theme_item,
					null);
			holder = new ThemeListViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.theme_icon);
			holder.title = (TextView) convertView.findViewById(R.id.theme_title);
			holder.digest = (TextView) convertView.findViewById(R.id.theme_digest);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.modifiedTime = (TextView)convertView.findViewById(R.id.theme_time);
			convertView.setTag(holder);
		} else {
			holder = (ThemeListViewHolder) convertView.getTag();
		}

		String url = ((ThemeListBean)items.get(position)).getCmsItemImageFile();
		// loadImage is used instead of displayImage so the listener can size the bitmap to
		// itemWidth before setting it on holder.icon. The tag names the row's current picture, so
		// a late load for an earlier item of a recycled row is not shown.
		holder.icon.setTag(url);
		imageLoader.loadImage(url, displayOptions, new ThemeImageLoadingListener(this, holder.icon));
		// The text fields are set from the bean on every bind, overwriting whatever a recycled row
		// showed before.
		holder.title.setText(((ThemeListBean)items.get(position)).getCmsItemTitle());
		holder.digest.setText(((ThemeListBean)items.get(position)).getCmsItemDigest());
		holder.modifiedTime.setText(((ThemeListBean)items.get(position)).getModifiedAt());
		return convertView;
	}

}
