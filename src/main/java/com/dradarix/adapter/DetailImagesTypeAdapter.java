/*
 * Lists image types; each row shows the type name, its image count followed by 张, and a nested
 * grid of its thumbnails. The constructor concatenates every type's gallery images, in type order,
 * into allImages, and DetailImageItemClickListener sends that flat list to the pager. Every
 * getView inflates a fresh row with a new DetailImageAdapter and a click listener bound to the
 * row's position.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.bean.DetailImagesTypeBean;
import com.dradarix.view.GridViewInListView;

import java.util.ArrayList;

/*
 * 相册图片类型adapter
 */
public class DetailImagesTypeAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so this holds the caller's list, not the initial empty
	 * one.
	 */
	ArrayList types = new ArrayList<DetailImagesTypeBean>();
	ArrayList allImages = new ArrayList<DetailImageInfoBean>();
	Context context;

	public DetailImagesTypeAdapter(Context context, ArrayList types) {
		this.context = context;
		this.types = types;

		// A null or empty types list leaves allImages empty. Example: types of 3 and 2 images give
		// an allImages of 5, with the first type's images first.
		if (types != null && types.size() != 0) {
			for (int i = 0; i < types.size(); i++) {
				allImages.addAll(((DetailImagesTypeBean) types.get(i)).getGalleryImages());
			}
		}
	}

	@Override
	public int getCount() {
		return types.size();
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

		View view = inflater.inflate(R.layout.view_detail_type_images, null);
		TextView tvTypeName = (TextView) view.findViewById(R.id.detail_item_name);
		TextView tvTypeNum = (TextView) view.findViewById(R.id.detail_item_number);
		GridViewInListView lvImageItem = (GridViewInListView) view.findViewById(R.id.item_gv_detail);

		tvTypeName.setText(((DetailImagesTypeBean) types.get(position)).getTypeName());
		tvTypeNum.setText(((DetailImagesTypeBean) types.get(position)).getGalleryImages().size()
				+ "张");
		lvImageItem.setAdapter(new DetailImageAdapter(context,
				((DetailImagesTypeBean) types.get(position)).getGalleryImages()));
		lvImageItem.setOnItemClickListener(new DetailImageItemClickListener(this, position));

		return view;
	}

}
