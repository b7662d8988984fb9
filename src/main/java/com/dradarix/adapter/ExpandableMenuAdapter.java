/*
 * Feeds an ExpandableListView from three parallel lists, all indexed by group position: group
 * titles, one child list per group, and group icon resource ids. Child rows are inflated once and
 * reused through a ChildViewHolder stored as the view's tag. Groups 2 and 3 replace the expand
 * arrow with a switch image. The switch states live in firstToggled and secondToggled, which the
 * two toggle click listeners flip directly and callers read back through the getters.
 */
package com.dradarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView adapter
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Group titles: each element's toString() becomes the row text, and size() is the group count.
	 */
	private ArrayList groups;
	/**
	 * One List per group, at the same index as groups; getChild and getChildrenCount cast each
	 * element to List.
	 */
	private ArrayList children;
	/**
	 * Drawable ids as Integer, one per group position; getGroupView unboxes the entry at the
	 * group's index.
	 */
	private ArrayList groupIcons;
	// 记录开关项的状态，分组View每次都会重新创建，故由Adapter持有，而不存放到Holder中
	Boolean firstToggled = false;
	/**
	 * Package-private so the toggle listeners can write it directly; the constructor always
	 * overwrites both defaults.
	 */
	Boolean secondToggled = false;

	public ExpandableMenuAdapter (Context context, ArrayList groups,
			ArrayList children, ArrayList groupIcons, boolean firstToggled,
			boolean secondToggled) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.groups = groups;
		this.children = children;
		this.groupIcons = groupIcons;
		this.firstToggled = firstToggled;
		this.secondToggled = secondToggled;
	}

	/**
	 * 动态刷新ExpandableListView
	 */
	public void refresh() {
		// Makes the list call getGroupView again, so the switch images are redrawn from the
		// current flags.
		this.notifyDataSetChanged();
	}

	/**
	 * 获取第一个开关的状态
	 */
	public Boolean getFirstToggled() {
		return this.firstToggled;
	}

	/**
	 * 获取第二个开关的状态
	 */
	public Boolean getSecondToggled() {
		return this.secondToggled;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;

		// Inflate and look up views only when the list offers no recycled row; otherwise reuse the
		// holder from the tag.
		if (convertView == null) {
			holder = new ChildViewHolder(this);
			convertView = inflater.inflate(R.layout.item_expand_child, null);
			holder.title = (TextView) convertView.findViewById(2131296285);
			holder.icon = (ImageView) convertView.findViewById(2131296503);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.title.setText(getChild(groupPosition, childPosition).toString());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = new GroupViewHolder(this);
		convertView = inflater.inflate(R.layout.item_expand_group, null);
		holder.title = (TextView) convertView.findViewById(2131296502);
		holder.arrow = (ImageView) convertView.findViewById(2131296503);
		holder.icon = (ImageView) convertView.findViewById(R.id.logo);
		holder.title.setTextSize(15);
		holder.title.setText(getGroup(groupPosition).toString());
		holder.icon.setImageResource((Integer) groupIcons.get(groupPosition));

		// The arrow shows the expansion state; for groups 2 and 3 the block below overwrites it
		// with the switch image.
		if (isExpanded)
			holder.arrow.setImageResource(R.drawable.select_up); // 选择向上
		else
			holder.arrow.setImageResource(R.drawable.select_down); // 选择向下

		// position为2的分组，右侧图标改为第一个开关
		if (groupPosition == 2) {
			ImageView view = (ImageView) holder.arrow;
			// true draws circle_deactive and false draws circle_active, the same mapping
			// FirstToggleClickListener applies after each click.
			if (firstToggled)
				view.setImageResource(R.drawable.circle_deactive);
			else
				view.setImageResource(R.drawable.circle_active);

			// A new listener on each redraw captures this adapter and the arrow view, so a click
			// updates the flag and the image in place.
			holder.arrow.setOnClickListener(new FirstToggleClickListener(this, view)); // 添加开关的点击事件
		}
		// position为3的分组，右侧图标改为第二个开关
		if (groupPosition == 3) {
			ImageView view = (ImageView) holder.arrow;
			// Same mapping as the first switch, kept in step with SecondToggleClickListener.
			if (secondToggled)
				view.setImageResource(R.drawable.circle_deactive);
			else
				view.setImageResource(R.drawable.circle_active);

			holder.arrow.setOnClickListener(new SecondToggleClickListener(this, view)); // 添加开关的点击事件
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
