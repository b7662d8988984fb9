/*
 * Click handler for the second switch image: each click flips the adapter's secondToggled flag and
 * swaps the image, circle_deactive for true and circle_active for false, matching getGroupView.
 */
package com.dradarix.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.dradarix.R;

/**
 * 第二个开关图标点击事件
 */
class SecondToggleClickListener implements OnClickListener {

	private final ImageView arrow;
	final ExpandableMenuAdapter adapter;

	SecondToggleClickListener(ExpandableMenuAdapter adapter, ImageView arrow) {
		this.adapter = adapter;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		if (adapter.secondToggled) {
			arrow.setImageResource(R.drawable.circle_active);
			adapter.secondToggled = false;
		} else {
			arrow.setImageResource(R.drawable.circle_deactive);
			adapter.secondToggled = true;
		}
	}
}
