/*
 * Lists FeatureBean items, each as a name plus an icon whose drawable is found by reflection on
 * R.drawable. Every getView call inflates a new row.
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
import com.dradarix.bean.FeatureBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘特色列表Adapter
 */
public class FeatureAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this list, so the empty list is only a default.
	 */
	private List features = new ArrayList();

	private Context context;

	public FeatureAdapter(Context context, List features) {
		this.context = context;
		this.features = features;
		
	}

	@Override
	public int getCount() {
		return features.size();
	}

	@Override
	public Object getItem(int position) {
		return features.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		convertView = mInflater.inflate(R.layout.item_home_feature, null);

		TextView name = (TextView) convertView.findViewById(2131296529);
		ImageView icon = (ImageView) convertView.findViewById(2131296528);
		name.setText(((FeatureBean) features.get(position))
				.getProjectFeatureName());
		// 图标资源名为 "icon_" + 特色ID，通过反射查找
		String drawableName = "icon_" + ((FeatureBean) features.get(position))
				.getProjectFeatureID();
		try {
			// Looks up a static field named from the feature ID; for example, ID 12 gives
			// "icon_12". If no such field exists, the NoSuchFieldException is caught below.
			Field field = R.drawable.class.getDeclaredField(drawableName);
			// The field is static, so getInt ignores the object passed in.
			int resourceId = field.getInt(drawableName);
			icon.setImageDrawable(context.getResources().getDrawable(
					resourceId));
		} catch (Exception e) {
			// Any lookup or resource failure only prints a stack trace, and the row is still
			// returned with the layout's default icon.
			e.printStackTrace();
		}
		return convertView;
	}

}
