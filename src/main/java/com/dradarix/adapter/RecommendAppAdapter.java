/*
 * Lists recommended apps with icon, name, description and a download button. getView reuses
 * inflated rows through a RecommendAppViewHolder in the view tag and loads the icon URL with the
 * shared ImageLoader. It also attaches a RecommendDownloadClickListener for the row's position.
 * That listener reads apps and context from this adapter, so both stay package-visible.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.RecommendAppBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppAdapter extends BaseAdapter {

	/**
	 * The caller's list itself; RecommendDownloadClickListener reads the same list by position
	 * when a button is clicked.
	 */
	List apps = new ArrayList<RecommendAppBean>();
	Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;

	public RecommendAppAdapter(Context context, List apps) {
		this.context = context;
		this.apps = apps;
		// The placeholder icon is shown for an empty URL and for a failed load; images are cached
		// on disc and in memory as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_noimageurl)
				.showImageOnFail(R.drawable.icon_noimageurl).resetViewBeforeLoading()
				.cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return apps.size();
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
		RecommendAppViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_listview_recom_app_item, null);
			holder = new RecommendAppViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.InternetUpdateBtn);
			convertView.setTag(holder);
		} else {
			holder = (RecommendAppViewHolder) convertView.getTag();
		}

		String imgUrl = ((RecommendAppBean) apps.get(position)).getAppIcon();
		imageLoader.displayImage(imgUrl, holder.icon, displayOptions);
		holder.title.setText(((RecommendAppBean) apps.get(position))
				.getAppName());
		holder.description.setText(((RecommendAppBean) apps.get(position))
				.getAppDescribe());

		// Replacing the listener on every bind keeps a recycled button pointing at the position it
		// now shows, not the one it was first built for.
		holder.downloadButton
				.setOnClickListener(new RecommendDownloadClickListener(this, position));

		return convertView;
	}

}
