/*
 * Shows MineMindBean items as recycled rows with an image, project name, special-offer badge and
 * trends text, and the shared Universal Image Loader loads the image. The views are looked up once
 * per inflated row and kept in a MineMindViewHolder stored as the tag. Each getView call rebinds
 * all four views, so reused rows carry nothing over.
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
import com.dradarix.bean.MineMindBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 列表适配器
 */
public class MineMindAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Elements must be MineMindBean; getView casts each one.
	 */
	private List items = new ArrayList();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	public MineMindAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
		// One fallback image for an empty URI and for failure, memory and disk caching, exact
		// scaling, RGB_565 decoding, and a 300 ms fade-in.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(2130837708)
		.showImageOnFail(2130837708).resetViewBeforeLoading()
		.cacheOnDisc().cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300)).build();// 构建完成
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MineMindViewHolder holder;
		// Inflate and look up views only when no recycled row is offered.
		if(convertView==null){
			holder = new MineMindViewHolder(this);
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_mine_mind, null);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.name = (TextView)convertView.findViewById(2131296556);
			holder.specialLayout = (LinearLayout)convertView.findViewById(2131296557);
			holder.trends =(TextView)convertView.findViewById(R.id.trends);
			convertView.setTag(holder);
		}else{
			holder = (MineMindViewHolder) convertView.getTag();
		}
		if(items!=null){
			// 获取楼盘缩略图
			String imageUrl = ((MineMindBean) items.get(position))
					.getImageUrl();
			// Loading is asynchronous, and resetViewBeforeLoading clears the old image from a
			// reused row first.
			imageLoader.displayImage(imageUrl, holder.image, displayOptions);
			// 设置楼盘名
			holder.name.setText(((MineMindBean) items.get(position))
					.getProjectName());
			// 特价
			if (((MineMindBean) items.get(position)).getIsSpecials() == 1) {
				// Both branches set visibility so a recycled row cannot keep the previous item's
				// badge.
				holder.specialLayout.setVisibility(View.VISIBLE);
			} else {
				holder.specialLayout.setVisibility(View.GONE);
			}
			// 设置楼盘最新状态
			holder.trends.setText(((MineMindBean) items.get(position))
					.getProjectTrends());
		}
		return convertView;
	}

}
