/*
 * Caches a project row's name view so that recycled rows skip the view lookup.
 */
package com.dradarix.view.fragment;

import android.widget.TextView;

class ProjectViewHolder {
	public TextView nameView;
	
	final ProjectListAdapter adapter;

	ProjectViewHolder(ProjectListAdapter adapter) {
		this.adapter = adapter;
	}
}
