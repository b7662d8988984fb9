/*
 * Shows HomeRecommendBean items in a grid, each cell a thumbnail and a project name. The shared
 * Universal Image Loader instance loads each thumbnail asynchronously. The constructor builds the
 * display options and reads the screen width, which getView uses to size every thumbnail, but it
 * skips both when context or the list is null. Each getView call inflates a new cell.
 */
package com.dradarix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.HomeRecommendBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐GridView 适配器
 */
public class HomeRecommendGridAdapter extends BaseAdapter {

	private List recommends = new ArrayList();
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;

	/**
	 * Display width in pixels from the Activity's window. It stays 0 when the constructor skips
	 * setup, which makes thumbnails 0 pixels high.
	 */
	private int screenWidth;

	/**
	 * 注意：context必须是Activity类型
	 */
	public HomeRecommendGridAdapter(Context context, List recommends) {
		this.context = context;
		this.recommends = recommends;
		if (context != null && recommends != null) {
			// One fallback image for an empty URI and for failure, memory and disk caching, exact
			// scaling, RGB_565 decoding at 2 bytes per pixel, and a 300 ms fade-in.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(2130837708)
					.showImageOnFail(2130837708).resetViewBeforeLoading()
					.cacheOnDisc().cacheInMemory()
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();// 构建完成
			// The cast throws ClassCastException unless context is an Activity.
			screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		}
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = mInflater.inflate(R.layout.item_home_recommend_grid, null);

		ImageView thumbnail = (ImageView) convertView
				.findViewById(2131296679); // 缩略图
		TextView name = (TextView) convertView.findViewById(2131296680); // 楼盘名称

		// 设置缩略图高度
		LayoutParams params = thumbnail.getLayoutParams();
		// Divides first, then multiplies: a 1080-pixel width gives 1080/14 = 77, times 3 = 231
		// pixels.
		params.height = (screenWidth / 14) * 3; // 高宽比3:14
		thumbnail.setLayoutParams(params);

		// 获取楼盘缩略图
		String imageUrl = ((HomeRecommendBean) recommends.get(position))
				.getThumbnail();
		// Loading is asynchronous, and resetViewBeforeLoading clears the view before the new image
		// arrives.
		imageLoader.displayImage(imageUrl, thumbnail, displayOptions);

		// 设置楼盘名
		name.setText(((HomeRecommendBean) recommends.get(position))
				.getProjectName());
		return convertView;
	}


}
