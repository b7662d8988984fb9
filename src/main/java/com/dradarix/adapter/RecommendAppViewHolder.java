/*
 * Holds the icon, title, description and download button of one recommended-app row, and the
 * adapter that made it.
 */
package com.dradarix.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendAppViewHolder {
	ImageView icon;
	TextView title;
	TextView description;
	Button downloadButton;
	final RecommendAppAdapter adapter;

	RecommendAppViewHolder(RecommendAppAdapter recommendAppAdapter) {
		adapter = recommendAppAdapter;
	}
}
