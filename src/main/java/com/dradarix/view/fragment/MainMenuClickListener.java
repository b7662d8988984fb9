/*
 * Click handler that toggles the host activity's menu; the fragment must be attached to a
 * MainActivity, or the cast throws.
 */
package com.dradarix.view.fragment;

import android.view.View;

import com.dradarix.activity.MainActivity;

class MainMenuClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    MainMenuClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).toggleMenu();
    }
}
