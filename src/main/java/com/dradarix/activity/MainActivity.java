/*
 * Hosts a sliding menu: the left pane holds LeftFragment and the right pane shows one content
 * fragment chosen by the push_msg extra. onCreate prepares the progress dialog and marks the app
 * as running. It then reads push_msg and push_msg_id, starts CheckMessageTask when both are set,
 * and builds the fragments. onNewIntent repeats the extra handling for an intent sent to the
 * existing activity and swaps only the right pane. A second back press within two seconds clears
 * city data and finishes.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.db.AppDatabaseHelper;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.SlidingMenu;
import com.dradarix.view.fragment.FeatureFragment;
import com.dradarix.view.fragment.LeftFragment;
import com.dradarix.view.fragment.MainFragment;
import com.dradarix.view.fragment.NewFragment;
import com.dradarix.view.fragment.OnUploadFinishedListener;
import com.dradarix.view.fragment.PreferentialFragment;
import com.dradarix.view.fragment.ThemeFragment;

import java.sql.SQLException;

/**
 * 主Activity，包含侧滑菜单处的LeftFragment，
 * 以及菜单右侧根据推送类型切换展示的主要页面Fragment
 */


public class MainActivity extends FragmentActivity implements OnUploadFinishedListener {
	
	/**
	 * 侧滑菜单
	 */
	SlidingMenu slidingMenu;
	/**
	 * 「侧滑菜单」处的Fragment
	 */
	LeftFragment leftFragment;
	/**
	 * 菜单右侧的主页面Fragment，默认加载这个
	 */
	MainFragment mainFragment;
	/**
	 * 「最新」Fragment，推送跳转过来时，加载这个
	 */
	NewFragment newFragment;
	/**
	 * 「优惠」Fragment，推送跳转过来时加载这个
	 */
	PreferentialFragment preferentialFragment;
	/**
	 * FeatureFragment，推送跳转过来时加载这个
	 */
	FeatureFragment featureFragment;
	/**
	 * ThemeFragment，推送跳转过来时加载这个
	 */
	ThemeFragment themeFragment;
	/** 
	 * 推送跳转类型 
	 */
	int pushType;
	/**
	 * 推送的对应的Message的Id
	 */
	String pushMsgId;
	/** 
	 * 请求帮助类对象
	 */
	ApiClient helper;
	/** 
	 * 封装该类Activity的上下文 
	 */
	private Context context;
	/** 
	 * 等待对话框 
	 */
	private ProgressDialog progressDialog;

	/**
	 * 开始加载Fragment
	 */
	private void setupFragments() {
		// Both menu views are attached to the sliding menu before the transaction below places
		// fragments into R.id.left_menu and R.id.right_menu.
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		View leftMenu = getLayoutInflater().inflate(R.layout.left_menu, null);
		View rightMenu = getLayoutInflater().inflate(R.layout.right_menu, null);
		slidingMenu.setLeftView(leftMenu);
		slidingMenu.setCenterView(rightMenu);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		leftFragment = new LeftFragment();
		ft.replace(R.id.left_menu, leftFragment);
		// pushType 5, 6, 7 and 8 show NewFragment, PreferentialFragment, FeatureFragment and
		// ThemeFragment; 4 and every other value, including the default 0, show MainFragment. Only
		// the chosen fragment's field is assigned here.
		switch (pushType) {
		case 4:
			mainFragment = new MainFragment();
			ft.replace(R.id.right_menu, mainFragment);
			break;
		case 5:
			newFragment = new NewFragment();
			ft.replace(R.id.right_menu, newFragment);
			break;
		case 6:
			preferentialFragment = new PreferentialFragment();
			ft.replace(R.id.right_menu, preferentialFragment);
			break;
		case 7:
			featureFragment = new FeatureFragment();
			ft.replace(R.id.right_menu, featureFragment);
			break;
		case 8:
			themeFragment = new ThemeFragment();
			ft.replace(R.id.right_menu, themeFragment);
			break;
		default:
			mainFragment = new MainFragment();
			ft.replace(R.id.right_menu, mainFragment);
			break;
		}
		// commit schedules the transaction rather than running it immediately.
		ft.commit();
	}

	private void initReserved() {
	}

	/**
	 * 切换侧滑菜单开关状态
	 */
	public void toggleMenu() {
		slidingMenu.toggle();
	}

	/**
	 * 由侧滑菜单处的Fragment发起请求，切换将要展示的页面内容
	 *
	 * @param f 将要展示的Fragment
	 */
	public void switchFragment(Fragment f) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment is in the right pane, and no back-stack entry is
		// added, so Back does not return to the previous page.
		ft.replace(R.id.right_menu, f);
		ft.commit();
	}

	/**
	 * 刷新左侧菜单处的Fragment
	 */
	@Override
	public void refresh() {
		// The left fragment is looked up by container id, and its onResume is called directly only
		// while it is visible.
		LeftFragment lef = (LeftFragment) getSupportFragmentManager()
				.findFragmentById(R.id.left_menu);
		if (lef != null && lef.isVisible()) {
			lef.onResume();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Time of the last back press that showed the exit hint; 0 means none has happened yet.
	 */
	long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A fresh activity has no dialog yet, so one is created here; the same check in
		// onNewIntent reuses the existing dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(getResources().getString(
				R.string.loading_tips_edit));
		context = this;
		// This running flag is cleared again only on the confirmed back-press exit.
		UserPrefs.setRunning(this, true);
		helper = new ApiClient(context);
		pushType = getIntent().getIntExtra("push_msg", 0);
		pushMsgId = getIntent().getStringExtra("push_msg_id");
		// CheckMessageTask runs only when a message id is present and the type is nonzero.
		if(!StringUtil2.isEmpty(pushMsgId)&&pushType!=0){
			new CheckMessageTask(this).execute(pushMsgId);
		}
		// pushType must be read before setupFragments, because it picks the right pane from it.
		setupFragments();
		initReserved();
	}
	
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// A first press, or any press more than 2000 ms after the last hint, shows the hint
			// and consumes the key. Presses at 10000 ms and 11500 ms exit, while presses at 10000
			// ms and 12500 ms show the hint twice.
			if (now - lastBackPressTime > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
				return true;
			} else {
				try {
					AppDatabaseHelper helper = new AppDatabaseHelper(
							MainActivity.this);
					// On exit, city data is cleared and the running flag is cleared. A database
					// failure is only printed, and finish still runs.
					helper.clearCityData();
					UserPrefs.setRunning(MainActivity.this, false);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// After finish, the key event still falls through to super.onKeyDown below.
				finish();
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(getResources().getString(
				R.string.loading_tips_edit));
		// setIntent makes later getIntent calls return the new intent, and the reads below depend
		// on that.
		setIntent(intent);
		pushType = getIntent().getIntExtra("push_msg", 0);
		pushMsgId = getIntent().getStringExtra("push_msg_id");
		if(!StringUtil2.isEmpty(pushMsgId)&&pushType!=0){
			new CheckMessageTask(this).execute(pushMsgId);
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		System.out.println("当前的Type值为：" + pushType);
		// The mapping matches setupFragments, but only the right pane changes and the left
		// fragment is kept.
		switch (pushType) {
		case 4:
			mainFragment = new MainFragment();
			ft.replace(R.id.right_menu, mainFragment);
			break;
		case 5:
			newFragment = new NewFragment();
			ft.replace(R.id.right_menu, newFragment);
			break;
		case 6:
			preferentialFragment = new PreferentialFragment();
			ft.replace(R.id.right_menu, preferentialFragment);
			break;
		case 7:
			featureFragment = new FeatureFragment();
			ft.replace(R.id.right_menu, featureFragment);
			break;
		case 8:
			themeFragment = new ThemeFragment();
			ft.replace(R.id.right_menu, themeFragment);
			break;
		default:
			mainFragment = new MainFragment();
			ft.replace(R.id.right_menu, mainFragment);
			break;
		}
		ft.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		/* 百度统计 */
		StatService.onPause(this);
		/* END百度统计 */
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 百度统计 */
		StatService.onResume(this);
		/* END百度统计 */
	}
}
