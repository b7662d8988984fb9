/*
 * Handles touches on the banner. It pauses auto-scroll while a finger is down or moving. On
 * release, a movement under 10 pixels on both axes counts as a tap that opens the current banner's
 * target. The banner's extension type picks the target: 2 opens project details, 3 opens an in-app
 * web view, 4 opens an image pager, and any other type does nothing. It returns false in every
 * case, so the pager still receives the events for swiping.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.activity.DetailActivity;
import com.dradarix.activity.ShowImagesPagerActivity;
import com.dradarix.activity.WebViewBrowserActivity;
import com.dradarix.bean.AdvertiseBean;

import java.util.ArrayList;

class PreferentialBannerTouchListener implements View.OnTouchListener {
	PreferentialBannerTouchListener(final PreferentialFragment _fragment,
			final ArrayList bannerList) {
		fragment = _fragment;
		banners = bannerList;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.bannerReady = false;
			fragment.startX = event.getRawX();
			fragment.startY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			fragment.bannerReady = true;
			fragment.lastX = event.getRawX();
			fragment.lastY = event.getRawY();
			// Compares raw screen positions of down and up: down at (100,200) and up at (105,203)
			// is a tap, while up at (130,200) is a swipe.
			if ((Math.abs(fragment.lastX - fragment.startX) < 10)
					&& (Math.abs(fragment.lastY - fragment.startY) < 10)) {
				// Uses the same modulo wrap as the page listener, so the opened banner matches the
				// checked indicator.
				final AdvertiseBean banner = (AdvertiseBean) banners.get(fragment.bannerIndex
						% fragment.bannerViews.size());
				final int typeId = banner.getExtensionTypeId();
				switch (typeId) {
				case 2:
					final String projectId = banner.getProjectID();
					if (!TextUtils.isEmpty(projectId)) {
						fragment.getActivity().startActivity(
								new Intent(fragment.getActivity(),
										DetailActivity.class).putExtra(
										"project_id", projectId));
					}
					break;
				case 3:
					final String url = banner.getExtensionContent();
					final String title = banner.getTitle();
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setClass(fragment.getActivity(),
							WebViewBrowserActivity.class);
					intent.putExtra("webview_url", url);
					intent.putExtra("webview_title", title);
					intent.setData(Uri.parse(url));
					fragment.startActivity(intent);
					break;
				case 4:
					final Intent showDetailImagesIntent = new Intent();
					showDetailImagesIntent.setClass(fragment.getActivity(),
							ShowImagesPagerActivity.class);
					showDetailImagesIntent.putExtra("detail_images_bean_list",
							banner.getImageList());
					showDetailImagesIntent.putExtra("detail_image_index", 0);
					fragment.getActivity().startActivity(showDetailImagesIntent);
					break;

				default:
					break;
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			fragment.bannerReady = false;
			break;
		// Other actions, such as a cancel, let auto-scroll resume.
		default:
			fragment.bannerReady = true;
			break;
		}
		final PointF startP = new PointF();
		final PointF curP = new PointF();
		final int action = event.getAction();
		if ((action == MotionEvent.ACTION_DOWN)
				|| (action == MotionEvent.ACTION_MOVE)
				|| (action == MotionEvent.ACTION_UP)) {
			final ViewGroup parent = (ViewGroup) v;
			// Asks ancestors of the touched view not to intercept down, move and up, so the
			// enclosing list does not take over a swipe on the banner; the cast requires the view
			// to be a ViewGroup.
			parent.requestDisallowInterceptTouchEvent(true);
			if (startP.x == curP.x && startP.y == curP.y) {
			}

		}
		return false;
	}

	final PreferentialFragment fragment;

	private final ArrayList banners;
}
