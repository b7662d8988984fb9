package com.dradarix.view.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradarix.R;

import java.util.ArrayList;
import java.util.List;

/** 展开: flips the page's show-all flag, showing every most-wanted row or only the first five. */
class ExpandClickListener implements OnClickListener {
	final PurchaseNoFragment fragment;

	ExpandClickListener(PurchaseNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showAll = !fragment.showAll;
		TableLayout table = (TableLayout) fragment.getView().findViewById(R.id.itemTable);
		int size = fragment.noPurchaseList.size();
		if (fragment.showAll && table.getChildCount() < size) {
			// all rows are built once, keeping the counts that sign-ups have raised
			List shown = new ArrayList(fragment.countViews);
			table.removeAllViews();
			fragment.countViews.clear();
			fragment.addItemViews(size);
			for (int i = 0; i < shown.size(); i++) {
				((TextView) fragment.countViews.get(i)).setText(((TextView) shown.get(i)).getText());
			}
		}
		for (int i = 5; i < table.getChildCount(); i++) {
			table.getChildAt(i).setVisibility(fragment.showAll ? View.VISIBLE : View.GONE);
		}
	}
}
