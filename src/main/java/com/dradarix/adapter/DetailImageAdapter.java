/*
 * Supplies thumbnail cells for one image type's grid. Each getView inflates a new cell, sets its
 * height from the screen width and loads the bean's thumbnail URL through the shared ImageLoader,
 * so cells are not recycled. getItem and getItemId carry no data.
 */
package com.dradarix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradarix.R;
import com.dradarix.bean.DetailImageInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * House details -> gallery image adapter
 * 
 */
public class DetailImageAdapter extends BaseAdapter {

	private List images = new ArrayList<DetailImageInfoBean>();
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	private int screenWidth;

	public DetailImageAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		// Options and screen width are set only when both context and images are given; otherwise
		// screenWidth stays 0 and every cell gets height 0. A non-null context must be an
		// Activity.
		if (context != null && images != null) {
			displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.icon_noimageurl)
					.showImageOnFail(R.drawable.icon_noimageurl).resetViewBeforeLoading()
					.cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
	}

	@Override
	public int getCount() {
		return images.size();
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

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.view_detail_item_pic, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_gallay_picture);
		// 修改图片的大小
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// Integer arithmetic: on a 1080 px screen, 1080 / 14 = 77, and times 3 gives 231 px. That
		// is slightly under 3/14 of the width because the division truncates first.
		params.height = screenWidth / 14 * 3;
		iv.setLayoutParams(params);

		String url = ((DetailImageInfoBean) images.get(position)).getThumbnailUrl();

		imageLoader.displayImage(url, iv, displayOptions);

		return view;

	}

}
