/*
 * Copies the chosen filter values from SortFilterActivity into its searchBean, returns that bean
 * to the caller with result code 9 under the "filter_return" extra, and then closes the screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

class SortFilterConfirmListener implements View.OnClickListener {
	final SortFilterActivity activity;
	
	SortFilterConfirmListener(SortFilterActivity activity) {
		this.activity = activity;
	}

    /**
     * groupNames is read by position: 0 price, 1 area, 4 house type, 5 property type and 6 sale
     * state. Positions 2 and 3 are not read; subway and school come from the adapter's first and
     * second toggles instead.
     */
    public void onClick(View v) {
    	// 价格
        activity.searchBean.setPrice((String) activity.groupNames.get(0));
        // 区域
        activity.searchBean.setArea((String) activity.groupNames.get(1));
        // 地铁
        activity.searchBean.setSubway(activity.filterAdapter.getFirstToggled());
        // Each toggle also sets its code: a set toggle gives "1" and a cleared toggle gives "0".
        if (activity.filterAdapter.getFirstToggled()) {
        	activity.searchBean.setSubWayCode("1");
        } else {
        	activity.searchBean.setSubWayCode("0");
        }
        // 学校
        activity.searchBean.setSchool(activity.filterAdapter.getSecondToggled());
        if (activity.filterAdapter.getSecondToggled()) {
        	activity.searchBean.setSchoolCode("1");
        } else {
        	activity.searchBean.setSchoolCode("0");
        }
        // 户型
        activity.searchBean.setHouseType((String) activity.groupNames.get(4));
        // 物业类型
        activity.searchBean.setPropertyType((String) activity.groupNames.get(5));
        // 销售状态
        if (activity.pageType != 1) {
        	// Sale state is copied only when pageType is not 1, so with pageType 1 the bean keeps
        	// the sale state it already had.
        	activity.searchBean.setSaleState((String) activity.groupNames.get(6));
        }
        // 返回搜索条件
	    Intent data = new Intent();
	    data.putExtra("filter_return", activity.searchBean);
	    activity.setResult(9, data);
	    // 关闭activity
	    activity.finish();
    }
}
