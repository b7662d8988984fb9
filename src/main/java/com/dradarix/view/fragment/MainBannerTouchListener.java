/*
 * Touch handler for the banner pager that pauses auto-scrolling during a gesture and treats a
 * short press as a tap on the current banner. Down and up coordinates go into fields shared with
 * the fragment. bannerReady is the flag the scroll task checks before advancing. A tap opens a
 * detail page, a web page or an image gallery, chosen by the banner's extension type.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.activity.DetailActivity;
import com.dradarix.activity.ShowImagesPagerActivity;
import com.dradarix.activity.WebViewFlashActivity;
import com.dradarix.bean.AdvertiseBean;

import java.util.ArrayList;

/**
 * 滚动时触屏监听器
 */
class MainBannerTouchListener implements View.OnTouchListener {

    final MainFragment fragment;

    /**
     * Raw list of AdvertiseBean entries, indexed by the same page modulo as the banner views, so
     * it must hold at least bannerViews.size() items.
     */
    private final ArrayList bannerList;

    MainBannerTouchListener(MainFragment fragment, ArrayList bannerList) {
        this.fragment = fragment;
        this.bannerList = bannerList;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                fragment.bannerReady = false;
                fragment.touchDownX = event.getRawX();
                fragment.startX = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: // 滑动
                fragment.bannerReady = false;
                break;
            case MotionEvent.ACTION_UP: // 离开
                fragment.bannerReady = true;
                // Whatever the names suggest, startX holds the down Y, startY the up X and
                // currentX the up Y, so the test below compares each axis with its own down value.
                fragment.startY = event.getRawX();
                fragment.currentX = event.getRawY();
                // A move of under ten pixels on both axes counts as a tap; for example, down at
                // (100, 50) and up at (106, 57) gives 6 and 7 and opens the banner.
                if (Math.abs(fragment.startY - fragment.touchDownX) < 10 && Math.abs(fragment.currentX - fragment.startX) < 10) {
                    // The pager position grows without wrapping, so it is folded by the view
                    // count; page 7 with 3 banner views reads entry 1.
                    AdvertiseBean advertiseBean = (AdvertiseBean) bannerList.get(fragment.currentPage
                            % fragment.bannerViews.size());
                    switch (advertiseBean.getExtensionTypeId()) {
                        // 详情
                        case 2:
                            String projectId = advertiseBean.getProjectID();
                            if (!TextUtils.isEmpty(projectId)) {
                                fragment.getActivity().startActivity(
                                        new Intent(fragment.getActivity(),
                                                DetailActivity.class)
                                                .putExtra("project_id", projectId));
                            }
                            break;
                        // 外部链接
                        case 3:
                            String url = advertiseBean.getExtensionContent();
                            String title = advertiseBean.getTitle();
                            Intent intent = new Intent();
                            intent.setClass(fragment.getActivity(),
                                    WebViewFlashActivity.class);
                            intent.putExtra("webview_url", url);
                            intent.putExtra("webview_title", title);
                            fragment.startActivity(intent);
                            break;
                        // 图集
                        case 4:
                            Intent imagesIntent = new Intent();
                            imagesIntent.setClass(fragment.getActivity(),
                                    ShowImagesPagerActivity.class);
                            imagesIntent.putExtra("detail_images_bean_list",
                                    advertiseBean.getImageList());
                            imagesIntent.putExtra("detail_image_index", 0);
                            fragment.getActivity().startActivity(imagesIntent);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                // Other actions, such as a cancelled gesture, also re-enable auto-scroll so the
                // banner does not stay paused.
                fragment.bannerReady = true;
                break;
        }
        PointF downP = new PointF();
        PointF curP = new PointF();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            ViewGroup parent = (ViewGroup) v;
            // The touched view must be a ViewGroup; its ancestors are told not to intercept down,
            // move and up, so an enclosing scroller cannot take the swipe.
            parent.requestDisallowInterceptTouchEvent(true);
            if (downP.x == curP.x && downP.y == curP.y) {
            }
        }
        // Returning false leaves the event unconsumed, so the pager still handles the scroll
        // itself.
        return false;
    }
}
