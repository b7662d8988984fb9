/*
 * Adapts a list of PrimaryHouseTypeBean to list_item_primary_house_type cells, each showing an
 * image loaded through ImageLoader plus the house type and remark texts. Images are cached in
 * memory and on disc, and icon_noimageurl is shown for an empty or failed image.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.PrimaryHouseTypeBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of a project's main house types: thumbnail, type and remark.
 */
public class HouseTypeAdapter extends BaseAdapter {
	private final Context context;
	private final List<PrimaryHouseTypeBean> types;
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon_noimageurl).showImageOnFail(R.drawable.icon_noimageurl)
			.cacheInMemory().cacheOnDisc().build();

	public HouseTypeAdapter(Context context, List<PrimaryHouseTypeBean> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with the parent and false applies the grid's layout params without attaching
		// the cell; a recycled view is reused as it is.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_item_primary_house_type, parent, false);
		PrimaryHouseTypeBean type = types.get(position);
		String thumbnail = type.getThumbnail();
		// The thumbnail is preferred, and a null or empty one falls back to the full image URL. If
		// that is empty too, the empty-URI drawable shows.
		ImageLoader.getInstance().displayImage(thumbnail == null || thumbnail.length() == 0 ? type.getImageUrl() : thumbnail,
				(ImageView) view.findViewById(R.id.iv_primary_house_type), displayOptions);
		((TextView) view.findViewById(R.id.tv_primary_house_type_name)).setText(type.getHouseType());
		((TextView) view.findViewById(R.id.tv_primary_house_type)).setText(type.getRemark());
		return view;
	}
}
