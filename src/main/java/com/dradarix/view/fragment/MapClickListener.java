/*
 * Click handler that opens MapActivity as map type 2, passing the fragment's current marker list
 * as a serializable extra.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradarix.activity.MapActivity;

import java.io.Serializable;

class MapClickListener implements android.view.View.OnClickListener {
    final NewFragment fragment;

    MapClickListener(NewFragment newfragment) {
        fragment = newfragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MapType", 2);
        // The cast needs secondList's runtime list type to be Serializable. The list goes as it
        // stands at click time, which is empty before any house load has filled it.
        bundle.putSerializable("MarkerInfo", (Serializable) fragment.secondList);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
