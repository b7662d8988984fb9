/*
 * Supplies purchase project beans to a list view, showing only each project's name in one text
 * view per row. Rows are recycled through a ProjectViewHolder stored as the row's tag.
 */
package com.dradarix.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.PurchaseProjectBean;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Elements must be PurchaseProjectBean because getView casts them. The list is held by
	 * reference, so callers that change it must call refresh for the rows to update.
	 */
	List projects;
	
	final PurchaseNoFragment fragment;

	public ProjectListAdapter(PurchaseNoFragment fragment,
			List projects) {
		 this.fragment = fragment;
		this.projects = projects;
		this.inflater = LayoutInflater.from(fragment.getActivity());
	}

	// 刷新组件
	public void refresh() {
		// Redraws the visible rows from the current contents of projects.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// name view is cached in a holder. Otherwise the cached holder is reused and the per-row
		// findViewById is skipped.
		if (convertView == null) {
			holder = new ProjectViewHolder(this);
			convertView = inflater.inflate(R.layout.purchase_result_item,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.result_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}
		holder.nameView
				.setText(((PurchaseProjectBean) projects
						.get(position)).getProjectName());
		return convertView;

	}
}
