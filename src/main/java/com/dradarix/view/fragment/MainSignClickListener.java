/*
 * Steps the sign-in guide overlay through its images on each tap, using pageNumber on the fragment
 * as the step counter.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.R;
import com.dradarix.util.UserPrefs;

/**
 * 签到图标监听器
 */
class MainSignClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainSignClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Steps 1 to 3 show images 2 to 4 and advance the counter. Step 4 hides the overlay and
        // stores false for the guide flag without advancing. Any other value does nothing.
        switch (fragment.pageNumber) {
            case 1:
                fragment.alertIcon.setImageDrawable(fragment.getActivity().getResources()
                        .getDrawable(R.drawable.image_sign_2));
                fragment.pageNumber++;
                break;
            case 2:
                fragment.alertIcon.setImageDrawable(fragment.getActivity().getResources()
                        .getDrawable(R.drawable.image_sign_3));
                fragment.pageNumber++;
                break;
            case 3:
                fragment.alertIcon.setImageDrawable(fragment.getActivity().getResources()
                        .getDrawable(R.drawable.image_sign_4));
                fragment.pageNumber++;
                break;
            case 4:
                fragment.alertIcon.setVisibility(View.GONE);
                UserPrefs.setShowSignGuide(fragment.getActivity(),
                        false);
                break;
            default:
                break;
        }
    }
}
