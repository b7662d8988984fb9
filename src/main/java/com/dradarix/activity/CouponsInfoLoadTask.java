/*
 * Loads coupon details for activity.projectId off the main thread and fills the coupons screen
 * with them. onPreExecute creates the shared progress dialog on first use and shows it.
 * doInBackground asks activityHelper for the JSON. onPostExecute dismisses the dialog, copies the
 * CouponsInfo fields into the activity's views and builds the share text. A failed request yields
 * null, which leaves every view unchanged.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.dradarix.R;
import com.dradarix.bean.CouponsInfoBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取优惠产品信息异步请求
 */
class CouponsInfoLoadTask extends AsyncTask<Void, Void, JSONObject> {
	final PreferentialCouponsActivity activity;

	CouponsInfoLoadTask(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		// Stays null when getCouponsInfo throws SystemException, and onPostExecute then skips all
		// view updates.
		JSONObject coupons = null;
		try {
			coupons = activity.activityHelper.getCouponsInfo(activity.projectId,
					AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return coupons;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// Dismissed before parsing, so the dialog closes even when the result is null or parsing
		// throws.
		activity.progressDialog.dismiss();

		try {
			if (result != null) {
				CouponsInfoBean project = new CouponsInfoBean(
						result.getJSONObject("CouponsInfo"));
				if (project != null) {
					// projectName is kept on the activity because the submit listeners pass it to
					// the submit screen as per_project_name.
					activity.projectName = project.getProjectName();

					activity.dividerView.setVisibility(View.GONE);

					// 显示图片
					if (project.getCouponsImage() != null
							&& !"".equals(project.getCouponsImage())) {
						// The image options are built and the image loaded only when the coupon
						// has a non-empty image URL; otherwise projectImageView is not touched.
						activity.imageOptions = new DisplayImageOptions.Builder()
								.showImageForEmptyUri(R.drawable.default_pic)
								.showImageOnFail(R.drawable.default_pic)
								.resetViewBeforeLoading().cacheOnDisc()
								.cacheInMemory()
								.imageScaleType(ImageScaleType.EXACTLY)
								.bitmapConfig(Bitmap.Config.RGB_565)
								.displayer(new FadeInBitmapDisplayer(300))
								.build();
						String url = project.getCouponsImage();
						activity.imageLoader.displayImage(url,
								activity.projectImageView,
								activity.imageOptions);
					}

					activity.projectNameView.setText(project
							.getCouponsDescribe());
					// The validity period goes into priceView as the start and end values joined
					// by a hyphen.
					activity.priceView.setText(project.getStartTime() + "-"
							+ project.getEndTime());
					activity.areaView.setText(project.getCouponsExplain());

					activity.buildShareText(project);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog
					.setMessage(activity.getResources().getString(R.string.text_wait));
		}
		activity.progressDialog.show();
	}
}
