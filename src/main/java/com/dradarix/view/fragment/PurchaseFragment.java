/*
 * Shows a pager of group-purchase entries taken from the fragment arguments under "purchase_info",
 * with currentIndex marking the entry whose share text, sale phone, countdown and group button are
 * displayed. onCreateView records startTime, then runs bindViews, initPage and bindListeners in
 * that order: initPage needs the bound views, and refreshPurchaseState needs startTime. The
 * package-private fields are handed, with the fragment itself, to helper classes such as the pager
 * listener, callbacks and submit task. One onClick switch handles the detail panel, phone call,
 * share targets, date picker and sign-up form.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.activity.PurchaseActivity;
import com.dradarix.activity.ResultCallback;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.GroupPurchaseBean;
import com.dradarix.share.ShareUploader;
import com.dradarix.share.ShareUtil;
import com.dradarix.share.ThirdPartyShare;
import com.dradarix.share.WeiboShareAuth;
import com.dradarix.util.AppUtil;
import com.dradarix.util.DateUtil;
import com.dradarix.util.DensityUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.view.CountdownListener;
import com.dradarix.view.TimeTextView;
import com.dradarix.view.datetimepicker.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Many fields are package-private rather than private, so helper classes constructed with this
 * fragment can read and change them.
 */
public class PurchaseFragment extends Fragment implements View.OnClickListener {
	private Button leftTabButton;
	private Button rightTabButton;
	private TextView titleText;
	private ViewPager viewPager;
	private TimeTextView countdownView;
	TextView registeredText;
	private LinearLayout detailCloseLayout;
	private TextView phoneText;
	private Button callButton;
	private Button cancelButton;
	RelativeLayout shareOverlay;
	private LinearLayout shareOverlayCloseLayout;
	private TextView shareFriendsText;
	private TextView shareMomentsText;
	private TextView shareQzoneText;
	private TextView shareSmsText;
	private TextView cancelShareText;
	RelativeLayout pickerLayout;
	EditText nameInput;
	EditText phoneInput;
	EditText dateInput;
	private Button submitButton;
	private Button closePickerButton;
	RelativeLayout hintLayout;
	private Button closeHintButton;
	TextView hintText;

	RadioGroup indicatorGroup;
	Button groupButton;
	RelativeLayout detailLayout;
	ThirdPartyShare sessionShareHelper;
	ThirdPartyShare timelineShareHelper;
	int screenWidth;
	Context context;

	PurchasePagerAdapter pagerAdapter;

	WeiboShareAuth authShare;

	ApiClient loadingHelper;

	ProgressDialog progressDialog;

	private Date startTime;

	/**
	 * Replaced in initPage by the list from the arguments, so after that it may be null.
	 */
	List purchaseList = new ArrayList<GroupPurchaseBean>();
	/**
	 * Index into purchaseList read by bindPurchaseInfo, refreshPurchaseState and the call and
	 * date-picker clicks; it must stay below the list size.
	 */
	int currentIndex = 0;
	/**
	 * Plain share text, sent by the three direct share targets.
	 */
	String shareContent = "";
	/**
	 * The plain text plus a fixed suffix; used both for the already-shared check and for the
	 * uploaded share, so both must see the same string.
	 */
	String shareContentTagged = "";

	Date selectedDate;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Registered with the hosting activity as a back listener at the end of initPage.
	 */
	private ResultCallback purchaseCallback = new PurchaseFragmentCallback(
			this);

	/**
	 * Attached to the countdown view in initPage.
	 */
	private CountdownListener countdownStopListener = new CountdownStopCallback(
			this);

	/**
	 * Adds one non-clickable 20dp dot per page and checks the first one, but only when there are
	 * at least two pages; a single entry gets no dots. The page-change listener is attached in
	 * every case.
	 */
	private void setupIndicators(int count) {
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				RadioButton button = new RadioButton(this.getActivity());
				button.setClickable(false);
				// Width and height of 20dp are converted to pixels for the current screen density.
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						DensityUtil.dip2px(this.getActivity(), 20.0F), DensityUtil.dip2px(
								this.getActivity(), 20.0F));
				button.setButtonDrawable(R.drawable.point);
				indicatorGroup.addView(button, params);
			}
			RadioButton first = (RadioButton) indicatorGroup.getChildAt(0);
			first.setChecked(true);
		}
		viewPager.setOnPageChangeListener(new PagerChangeListener(this));

	}

	/**
	 * Needs bindPurchaseInfo to have set shareContentTagged first. Content already recorded as
	 * shared by ShareUtil gets a long toast instead of a second upload; otherwise the overlay is
	 * hidden and a ShareUploader is built and told to share.
	 */
	final void shareRoomInfo() {
		if (!ShareUtil.hasShared(context, shareContentTagged)) {
			if (shareOverlay.isShown()) {
				shareOverlay.setVisibility(View.GONE);
			}
			AppUtil.prepareShare(context);
			ShareUploader uploader = new ShareUploader(1, 1, shareContentTagged,
					null, context, getActivity());
			uploader.share();
		} else {
			Toast toast = Toast.makeText(getActivity(), "您已经分享过这个看房团信息了!",
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	/**
	 * Must run again whenever currentIndex changes, or the share texts and phone number keep
	 * describing the previous entry. Both texts are built from the entry's project name and sale
	 * info.
	 */
	final void bindPurchaseInfo() {
		GroupPurchaseBean purchase = (GroupPurchaseBean) purchaseList
				.get(currentIndex);
		shareContent = "开团啦！" + purchase.getProjectName() + "，"
				+ purchase.getSaleInfo() + "，享更多优惠，就来找房通抱团吧！";
		shareContentTagged = "开团啦！" + purchase.getProjectName() + "，"
				+ purchase.getSaleInfo() + "，享更多优惠，就来找房通抱团吧！  （@示例科技官方）";
		phoneText.setText(purchase.getSalePhone());
	}

	/**
	 * Requires bindViews to have run. With a null or empty list it stops after the title bar and
	 * countdown setup: there is no adapter, no click handlers for the detail, share-target and
	 * form views, and no back listener.
	 */
	public void initPage() {
		loadingHelper = new ApiClient(this.getActivity());
		context = this.getActivity();
		// Screen width in pixels of the default display.
		screenWidth = this.getActivity().getWindowManager()
				.getDefaultDisplay().getWidth();
		// The helper built with 0 serves two share targets; the one built with 1 serves the third.
		sessionShareHelper = new ThirdPartyShare(context, 0);
		timelineShareHelper = new ThirdPartyShare(context, 1);
		titleText.setText("看房团");
		leftTabButton.setBackgroundResource(R.drawable.left_arrow);
		rightTabButton.setBackgroundResource(R.drawable.no_purchase_tab);
		countdownView.setStopListener(countdownStopListener);
		Bundle extras = getArguments();
		purchaseList = (List) extras.getSerializable("purchase_info");
		if (purchaseList != null && purchaseList.size() > 0) {
			setupIndicators(purchaseList.size());
			pagerAdapter = new PurchasePagerAdapter(this, purchaseList, context);
			viewPager.setAdapter(pagerAdapter);
			// The share texts are bound before the countdown and button are refreshed, both for
			// the entry at index 0.
			bindPurchaseInfo();
			refreshPurchaseState();
			detailCloseLayout.setOnClickListener(this);
			callButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			shareFriendsText.setOnClickListener(this);
			shareMomentsText.setOnClickListener(this);
			shareQzoneText.setOnClickListener(this);
			shareSmsText.setOnClickListener(this);
			dateInput.setOnClickListener(this);
			closePickerButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			closeHintButton.setOnClickListener(this);
			((PurchaseActivity) getActivity()).addBackListener(purchaseCallback);
		}
	}

	/**
	 * Only looks up views, except for the two share-overlay close controls, which get their click
	 * handler here and so work even when initPage finds no entries.
	 */
	public void bindViews(View view) {
		leftTabButton = (Button) view.findViewById(R.id.leftTabButton);
		rightTabButton = (Button) view.findViewById(R.id.rightTabButton);
		titleText = (TextView) view.findViewById(R.id.titleText);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		indicatorGroup = (RadioGroup) view
				.findViewById(R.id.indicatorRadioGroup);
		countdownView = (TimeTextView) view.findViewById(R.id.countdownView);
		registeredText = (TextView) view.findViewById(R.id.registeredNumber);
		groupButton = (Button) view.findViewById(R.id.groupButton);
		detailLayout = (RelativeLayout) view.findViewById(R.id.detailLayout);
		detailCloseLayout = (LinearLayout) view
				.findViewById(R.id.detailCloseLayout);
		phoneText = (TextView) view.findViewById(R.id.phoneText);
		callButton = (Button) view.findViewById(R.id.callButton);
		cancelButton = (Button) view.findViewById(R.id.cancelButton);
		shareOverlay = (RelativeLayout) view.findViewById(R.id.shareOverlay);
		shareOverlayCloseLayout = (LinearLayout) view
				.findViewById(R.id.shareOverlayCloseLayout);
		shareFriendsText = (TextView) view.findViewById(R.id.shareToFriends);
		shareMomentsText = (TextView) view.findViewById(R.id.shareToMoments);
		shareQzoneText = (TextView) view.findViewById(R.id.shareToQzone);
		shareSmsText = (TextView) view.findViewById(R.id.shareToSms);
		cancelShareText = (TextView) view.findViewById(R.id.shareCancel);
		shareOverlayCloseLayout.setOnClickListener(this);
		cancelShareText.setOnClickListener(this);
		pickerLayout = (RelativeLayout) view.findViewById(R.id.picker_layout);
		nameInput = (EditText) view.findViewById(R.id.nameInput);
		phoneInput = (EditText) view.findViewById(R.id.phoneInput);
		dateInput = (EditText) view.findViewById(R.id.dateInput);
		submitButton = (Button) view.findViewById(R.id.submitButton);
		closePickerButton = (Button) view.findViewById(R.id.closePickerButton);
		hintLayout = (RelativeLayout) view.findViewById(R.id.hintLayout);
		closeHintButton = (Button) view.findViewById(R.id.closeHintButton);
		hintText = (TextView) view.findViewById(R.id.hintText);
	}

	/**
	 * These three listeners are set after initPage regardless of whether the list had entries.
	 */
	public void bindListeners() {
		leftTabButton.setOnClickListener(new PurchaseBackClickListener(this));
		rightTabButton.setOnClickListener(new ShowShareClickListener(this));
		groupButton.setOnClickListener(new GroupButtonClickListener(this));
	}

	/**
	 * The elapsed time since the view was created, now minus startTime in milliseconds, is passed
	 * to DateUtil as an offset. For example, 30,000 ms after creation the offset is 30000. When
	 * isWithinTime returns false, the countdown gets the difference parts and the group button is
	 * enabled with its active label. Otherwise the countdown gets four zeros and the button is
	 * left as it was. In both branches the countdown is started only if it is not already running.
	 */
	public void refreshPurchaseState() {
		GroupPurchaseBean purchase = (GroupPurchaseBean) purchaseList
				.get(currentIndex);
		registeredText.setText(purchase.getRegistered());
		countdownView.setEndTime(purchase.getEndTime());
		// the server time is advanced by the time elapsed since the view was created
		if (!DateUtil.isWithinTime(purchase.getEndTime(), purchase.getNowTime(),
				new Date().getTime() - startTime.getTime())) {
			long[] times = DateUtil.getTimeDiffParts(purchase.getNowTime(),
					purchase.getEndTime(), new Date().getTime()
							- startTime.getTime());
			countdownView.setTimes(times);
			if (!countdownView.isRunning()) {
				countdownView.run();
			}
			groupButton.setText("抱团去");
			groupButton.setEnabled(true);
			groupButton.setBackgroundResource(R.drawable.group_button);
		} else {
			// Four zero parts for the countdown.
			long[] times = new long[] { 0, 0, 0, 0 };
			countdownView.setTimes(times);
			if (!countdownView.isRunning()) {
				countdownView.run();
			}
		}
		// Checked after the branch above, so it overrides the button enabled there. When both
		// numbers are present, limit <= registered and isWithinTime is false, the button is greyed
		// and disabled: a limit of "20" with 20 registered disables it, while 19 registered leaves
		// it enabled. Integer.parseInt throws NumberFormatException on non-numeric text.
		if (!StringUtil2.isEmpty(purchase.getLimitNumber())
				&& !StringUtil2.isEmpty(purchase.getRegistered())
				&& (Integer.parseInt(purchase.getLimitNumber()) <= Integer
						.parseInt(purchase.getRegistered()))
				&& !DateUtil.isWithinTime(purchase.getEndTime(), purchase.getNowTime(),
						new Date().getTime() - startTime.getTime())) {
			groupButton.setEnabled(false);
			groupButton.setText("已满员");
			groupButton.setBackgroundResource(R.drawable.group_button_grey);
		}

	}

	/**
	 * Passes the activity result to the SSO handler of the authorization object made by the first
	 * share target, when both exist.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (authShare != null) {
			if (authShare.ssoHandler != null) {
				authShare.ssoHandler.authorizeCallBack(requestCode, resultCode,
						data);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.detailCloseLayout:
			detailLayout.setVisibility(View.GONE);
			break;
		case R.id.callButton:
			// ACTION_CALL places the call straight away to the selected entry's sale phone,
			// without opening the dialer, which needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:"
							+ ((GroupPurchaseBean) purchaseList
									.get(currentIndex)).getSalePhone()));
			startActivity(intent);
			break;
		case R.id.cancelButton:
			detailLayout.setVisibility(View.GONE);
			break;
		case R.id.shareOverlayCloseLayout:
			shareOverlay.setVisibility(View.GONE);
			break;
		case R.id.shareToFriends:
			// An account that is not yet authorized only starts authorization here, with
			// ShareAuthCallback given this fragment; shareRoomInfo is called directly only when
			// authorization already exists.
			if (!ShareUtil.isWeiboAuthorized(getActivity())) {
				authShare = new WeiboShareAuth(context, getActivity(),
						new ShareAuthCallback(this));
			} else {
				shareRoomInfo();
			}
			break;
		case R.id.shareToMoments:
			if (shareOverlay.isShown()) {
				shareOverlay.setVisibility(View.GONE);
			}
			AppUtil.prepareShare(context);
			// Each direct share target hides the overlay, calls AppUtil.prepareShare and then
			// sends the plain text; they differ only in the helper and its first argument.
			sessionShareHelper.sendWxText("Fre", shareContent);
			break;
		case R.id.shareToQzone:
			if (shareOverlay.isShown()) {
				shareOverlay.setVisibility(View.GONE);
			}
			AppUtil.prepareShare(context);
			sessionShareHelper.sendWxText("Fres", shareContent);
			break;
		case R.id.shareToSms:
			if (shareOverlay.isShown()) {
				shareOverlay.setVisibility(View.GONE);
			}
			AppUtil.prepareShare(context);
			timelineShareHelper.sendYxText("Fres", shareContent);
			break;
		case R.id.shareCancel:
			if (shareOverlay.isShown()) {
				shareOverlay.setVisibility(View.GONE);
			}
			break;
		case R.id.closePickerButton:
			if (pickerLayout.isShown()) {
				pickerLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.dateInput:
			// The picker offers dates from tomorrow up to the group's end.
			DatePickerDialog picker = new DatePickerDialog(context,
					DateUtil.parseDate("yyyy/MM/dd HH:mm:ss", ((GroupPurchaseBean) purchaseList.get(currentIndex)).getEndTime()),
					new DatePickCallback(this));
			picker.show();
			break;
		case R.id.submitButton:
			String name = nameInput.getText().toString();
			String phone = phoneInput.getText().toString();
			String date = dateInput.getText().toString();
			// This rejects when any of the three fields is empty. A fully filled form moves on to
			// the phone check.
			if ("".equals(name) || "".equals(phone) || "".equals(date)) {
				Toast toast = Toast.makeText(getActivity(), "输入框不可为空，请完善资料！",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
			// Only the length is checked here, so 10 or 12 characters are rejected and 11 of any
			// kind pass.
			if (phone.length() != 11) {
				Toast toast = Toast.makeText(getActivity(), "手机号必须为11位数字!",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
			// The task receives name, phone and date, in that order.
			PurchaseSubmitTask task = new PurchaseSubmitTask(this);
			task.execute(name, phone, date);
			break;
		case R.id.closeHintButton:
			if (hintLayout.isShown()) {
				hintLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before initPage, because refreshPurchaseState subtracts it from the current
		// time.
		startTime = new Date();
		// Inflated with no parent, so the root's layout params from the layout file are not
		// applied against a container.
		View view = inflater.inflate(R.layout.purchase_view, null);
		bindViews(view);
		initPage();
		bindListeners();
		return view;
	}

}
