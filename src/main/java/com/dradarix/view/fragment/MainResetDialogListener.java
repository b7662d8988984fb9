package com.dradarix.view.fragment;

import android.content.DialogInterface;

import com.dradarix.util.UserPrefs;

/**
 * 重置dialog监听器
 */
class MainResetDialogListener implements DialogInterface.OnClickListener {

    final MainFragment fragment;

    MainResetDialogListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog and resets the location prompt flag; the selected city is left
        // unchanged.
        dialog.cancel();
        UserPrefs.setLocationPromptShown(fragment.getActivity(),
                false);
    }
}
