/*
 * Switches the detail screen's image pager to the page whose index arrives as the message's what
 * value.
 */
package com.dradarix.activity;

import android.os.Handler;
import android.os.Message;

class DetailPageHandler extends Handler{
	
	final DetailActivity activity;
	
	DetailPageHandler(DetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.imageViewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}

}
