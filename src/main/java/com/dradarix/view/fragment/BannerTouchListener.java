/*
 * Handles touches on a banner. It pauses auto-scroll while a finger is down and records the down
 * and up points in the fragment. A release that moved under 10 pixels on both axes is treated as a
 * tap. A tap opens a screen chosen by the banner's extension type: 2 for project detail, 3 for the
 * in-app web view, 4 for the image pager. Any other type does nothing. The method returns false in
 * every case, so the event still reaches the pager and swipes keep working.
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

class BannerTouchListener implements android.view.View.OnTouchListener {
    final NewFragment fragment;
    private final ArrayList list;

    BannerTouchListener(NewFragment newfragment, ArrayList arraylist) {
        fragment = newfragment;
        list = arraylist;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        // ACTION_DOWN clears bannerReady so AutoScrollTask stops advancing under the finger. Raw
        // screen coordinates are kept for the tap test.
        case 0:
            fragment.bannerReady = false;
            fragment.startX = motionevent.getRawX();
            fragment.startY = motionevent.getRawY();
            break;

        // ACTION_UP resumes auto-scroll before testing the movement, so scrolling restarts whether
        // or not the release counts as a tap.
        case 1:
            fragment.bannerReady = true;
            fragment.lastX = motionevent.getRawX();
            fragment.lastY = motionevent.getRawY();
            float diffX = Math.abs((fragment.lastX - fragment.startX));
            float diffY = Math.abs((fragment.lastY - fragment.startY));
            // a short movement counts as a tap on the current banner
            if (diffX < 10F && diffY < 10F) {
                // The list index is bannerIndex modulo the banner view count; index 5 with 3
                // banners picks item 2. This needs list and bannerViews to hold the banners in the
                // same order and number.
                AdvertiseBean advertisebean = (AdvertiseBean) list
                        .get(fragment.bannerIndex % fragment.bannerViews.size());
                switch (advertisebean.getExtensionTypeId()) {
                default:
                    break;

                // Type 2 opens the project detail screen, but only when the banner carries a
                // non-empty project id.
                case 2: // '\002'
                    String projectId = advertisebean.getProjectID();
                    if (!TextUtils.isEmpty(projectId)) {
                        fragment.getActivity()
                                .startActivity(
                                        (new Intent(fragment.getActivity(),
                                                DetailActivity.class))
                                                .putExtra("project_id",
                                                        projectId));
                    }
                    break;

                // Type 3 sends the URL both as an extra and as the intent data. It names
                // WebViewBrowserActivity explicitly, so the VIEW action stays inside the app.
                case 3: // '\003'
                    String url = advertisebean.getExtensionContent();
                    String title = advertisebean.getTitle();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setClass(fragment.getActivity(), WebViewBrowserActivity.class);
                    intent.putExtra("webview_url", url);
                    intent.putExtra("webview_title", title);
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(intent);
                    break;

                // Type 4 opens the banner's image list in the pager, starting at the first image.
                case 4: // '\004'
                    Intent imagesIntent = new Intent();
                    imagesIntent.setClass(fragment.getActivity(),
                            ShowImagesPagerActivity.class);
                    imagesIntent.putExtra("detail_images_bean_list",
                            advertisebean.getImageList());
                    imagesIntent.putExtra("detail_image_index", 0);
                    fragment.getActivity().startActivity(imagesIntent);
                    break;
                }
            }
            break;

        // ACTION_MOVE keeps auto-scroll paused while the finger drags.
        case 2: // '\002'
            fragment.bannerReady = false;
            break;

        // Other actions, such as ACTION_CANCEL, resume auto-scroll so a cancelled gesture cannot
        // leave it stopped.
        default:
            fragment.bannerReady = true;
            break;
        }
        PointF downP = new PointF();
        PointF curP = new PointF();
        // For down, move and up, the touched view asks its parents not to intercept, so an
        // enclosing scrolling list cannot take the horizontal swipe. The view must be a ViewGroup,
        // or the cast throws.
        int i = motionevent.getAction();
        switch (i) {
        case 0: // '\0'
        case 2: // '\002'
        case 1: // '\001'
            ((ViewGroup) view).requestDisallowInterceptTouchEvent(true);
            if (downP.x == curP.x && downP.y == curP.y) {
                break;
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the pager's own swipe handling still
        // runs.
        return false;
    }
}
