/*
 * Grid item click handler that opens DetailShowImagesPagerActivity with the activity's detail
 * image list. It reaches those lists through the DetailLoadTask it was built with, so they must be
 * filled before a click.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.bean.PrimaryHouseTypeBean;

class DetailImageClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

		Intent intent = new Intent();
		intent.putExtra(
				"detail_images_bean_list",
				task.detailActivity.detailImageBeanList);
		// The grid position indexes mainHouseTypes, but the pager receives that bean's own index
		// string parsed as an int; for example, position 0 with index "3" opens image 3.
		intent.putExtra("detail_image_index",
				Integer.parseInt(((PrimaryHouseTypeBean) task.detailActivity.mainHouseTypes
                        .get(position)).getIndex()));
		intent.setClass(task.detailActivity,
				DetailShowImagesPagerActivity.class);
		task.detailActivity.startActivity(intent);

	}

    final DetailLoadTask task;

    DetailImageClickListener(DetailLoadTask t) {
        task = t;
    }
}
