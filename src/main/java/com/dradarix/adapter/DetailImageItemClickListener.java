/*
 * Opens the image pager for a tapped grid cell. It passes the adapter's flat list of all images.
 * As the start index it passes the tapped image's getPosition value, found through the row's type
 * index and the grid position.
 */
package com.dradarix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.DetailShowImagesPagerActivity;
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.bean.DetailImagesTypeBean;

/**
 * grid条目点击监听器,跳转到相册图片页面
 *
 */
class DetailImageItemClickListener implements AdapterView.OnItemClickListener {
	final DetailImagesTypeAdapter adapter;
	private final int typeIndex;

	DetailImageItemClickListener(DetailImagesTypeAdapter detailImagesTypeAdapter, int typeIndex) {
		adapter = detailImagesTypeAdapter;
		this.typeIndex = typeIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, DetailShowImagesPagerActivity.class);
		// ArrayList is Serializable, so the whole list goes into the intent as one extra.
		intent.putExtra("detail_images_bean_list", adapter.allImages);
		intent.putExtra("detail_image_index", 
				((DetailImageInfoBean)(((DetailImagesTypeBean) adapter.types.get(typeIndex)).getGalleryImages().get(position))).getPosition());
		adapter.context.startActivity(intent);
	}
}
