/*
 * Builds the side menu. It shows either a login prompt or the signed-in user's avatar, name and
 * contact, followed by a list of menu entries with a footer of three shortcut rows. onCreateView
 * first reads the display width into screenWidth, because bindViews and setupView size views from
 * it. It then calls bindViews, setupView and setListeners in that order. Signed-in state is
 * decided by whether UserPrefs returns a member id other than the empty string. onResume calls
 * refreshUserInfo, so a login or logout made elsewhere shows up when the menu returns.
 */
package com.dradarix.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.IconGridAdapter;
import com.dradarix.config.LocationState;
import com.dradarix.util.UserPrefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class LeftFragment extends Fragment {

	/**
	 * This field is static, so all instances share it, and it holds the width read by the most
	 * recent onCreateView.
	 */
	private static int screenWidth;
	IconGridAdapter menuAdapter;

	private LinearLayout loginLayout;
	private LinearLayout userInfoLayout;
	private LinearLayout contentLayout;
	private RelativeLayout headerLayout;
	private ListView listView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView contactView;
	private LinearLayout historyLayout;
	private LinearLayout mindLayout;
	private LinearLayout messageLayout;
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 初始化ImageLoader
	protected DisplayImageOptions displayOptions;

	/**
	 * setup view
	 */
	public void setupView() {
		// This runs on every setupView call, so the shared ImageLoader instance receives an init
		// call each time this view is created.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		ViewGroup.LayoutParams para = avatarView.getLayoutParams();
		// Using one eighth of the width for both sides keeps the avatar square; on a 720 px wide
		// screen it becomes 90 by 90 px.
		para.width = screenWidth / 8;
		para.height = screenWidth / 8;
		avatarView.setLayoutParams(para);

		// Both an empty URL and a failed download fall back to the default avatar drawable, and
		// the image is scaled to fill the square exactly.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.menu_user_avatar_default)
				.showImageOnFail(R.drawable.menu_user_avatar_default)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		if (!"".equals(UserPrefs.getMemberId(getActivity()))) {
			String url = UserPrefs.getAvatarUrl(getActivity());
			imageLoader.displayImage(url, avatarView, displayOptions);
			nameView.setText(UserPrefs.getUserName(getActivity()));
			contactView.setText(UserPrefs.getUserPhone(getActivity()));
			userInfoLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		} else {
			userInfoLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}

		String[] texts = getActivity().getResources().getStringArray(
				R.array.menu_item);
		int[] icons = { R.drawable.menu_icon_notice, R.drawable.menu_icon_find,
				R.drawable.menu_icon_bookmark, R.drawable.menu_icon_broker,
				R.drawable.menu_icon_loan, R.drawable.menu_icon_loupan,
				R.drawable.menu_icon_map, R.drawable.menu_icon_left_clean,
				R.drawable.menu_icon_left_defeat };
		menuAdapter = new IconGridAdapter(getActivity(), texts, icons);
		listView.setAdapter(menuAdapter);
	}

	/**
	 * 绑定控件
	 * 
	 * @param contentView
	 */
	public void bindViews(View contentView) {
		loginLayout = (LinearLayout) contentView
				.findViewById(R.id.menu_user_login);
		userInfoLayout = (LinearLayout) contentView
				.findViewById(R.id.menu_user_info);
		headerLayout = (RelativeLayout) contentView
				.findViewById(R.id.menu_user_top_layout);
		avatarView = (ImageView) contentView
				.findViewById(R.id.menu_user_avatar);
		nameView = (TextView) contentView.findViewById(R.id.menu_user_name);
		contactView = (TextView) contentView
				.findViewById(R.id.menu_user_contact);
		listView = (ListView) contentView.findViewById(R.id.main_menu_list);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.menu_content_layout);

		ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
		// Multiplying before dividing stops the integer math from truncating 9/10 to zero; a 720
		// px wide screen gives a 648 px wide content area.
		layoutParams.width = screenWidth * 9 / 10;
		contentLayout.setLayoutParams(layoutParams);

		LayoutInflater menuInflater = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// The footer with the three shortcut rows is inflated on its own and appended to the list,
		// so it scrolls after the last menu item.
		View footerView = menuInflater.inflate(R.layout.left_menu_footer, null);
		historyLayout = (LinearLayout) footerView
				.findViewById(R.id.menu_footer_layout_1);
		mindLayout = (LinearLayout) footerView
				.findViewById(R.id.menu_footer_layout_2);
		messageLayout = (LinearLayout) footerView
				.findViewById(R.id.menu_footer_layout_3);
		// addFooterView runs here, before setupView calls setAdapter, which older ListView
		// versions require.
		listView.addFooterView(footerView);
	}

	/**
	 * 注册事件
	 */
	public void setListeners() {
		loginLayout.setOnClickListener(new LeftLoginClickListener(this));
		headerLayout.setOnClickListener(new LeftMineClickListener(this));
		listView.setOnItemClickListener(new LeftMenuItemClickListener(this));
		historyLayout.setOnClickListener(new LeftHistoryClickListener(this));
		mindLayout.setOnClickListener(new LeftMindClickListener(this));
		messageLayout.setOnClickListener(new LeftMessageClickListener(this));
	}

	/**
	 * Unlike setupView, this reloads the avatar on every call while signed in, but rewrites name
	 * and contact only when the user info block is not currently shown. isShown also checks
	 * ancestor views, so a hidden parent counts as not shown.
	 */
	public void refreshUserInfo() {
		if (!"".equals(UserPrefs.getMemberId(getActivity()))) {
			String url = UserPrefs.getAvatarUrl(getActivity());
			imageLoader.displayImage(url, avatarView, displayOptions);
			if (!userInfoLayout.isShown()) {
				nameView.setText(UserPrefs.getUserName(getActivity()));
				contactView.setText(UserPrefs.getUserPhone(getActivity()));
				userInfoLayout.setVisibility(View.VISIBLE);
				loginLayout.setVisibility(View.GONE);
			}
		} else {
			// On logout the avatar is reset to the default drawable, so the previous user's
			// picture does not stay in the image view.
			if (!loginLayout.isShown()) {
				avatarView.setImageResource(R.drawable.menu_user_avatar_default);
				userInfoLayout.setVisibility(View.GONE);
				loginLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_left_menu, null);
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		bindViews(contentView);
		setupView();
		// setListeners runs last because it attaches handlers to the footer rows and header that
		// bindViews creates.
		setListeners();
		return contentView;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the same adapter again makes the ListView discard and rebuild its rows from
		// menuAdapter whenever LocationState.hasNewVersion is set.
		if (LocationState.hasNewVersion) {
			listView.setAdapter(menuAdapter);
		}
		refreshUserInfo();
		StatService.onResume(this);
	}
}
