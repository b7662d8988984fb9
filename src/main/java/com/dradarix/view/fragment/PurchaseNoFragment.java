/*
 * Shows the page used when no group purchase is open: a notice with the city name highlighted, up
 * to five ranked project rows taken from the "no_purchase_info" argument, a search box with
 * results, and a dialog that submits projectId, name and phone. onCreateView sets loadingHelper
 * and context before bindViews, initPage and bindListeners, because initPage builds its inflater
 * from context. Helper listener classes receive this fragment and use its package-private fields,
 * such as projectId, showAll, selectedIndex and countViews.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.activity.PurchaseActivity;
import com.dradarix.activity.ResultCallback;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.NoPurchaseBean;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.ListViewInScrollView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseNoFragment extends Fragment implements View.OnClickListener {
	private Button leftTabButton;
	private Button rightTabButton;
	private TextView titleText;
	TextView tipText;
	private TextView noticeText;
	private TableLayout itemTable;
	private LinearLayout emptyLayout;
	EditText searchEdit;
	LinearLayout listLayout;
	LinearLayout searchLayout;
	ListViewInScrollView resultList;
	RelativeLayout tipLayout;
	private Button closeTipButton;
	private Button expandButton;
	private Button confirmButton;
	RelativeLayout dialogLayout;
	private Button dialogCloseButton;
	private Button dialogSubmitButton;
	EditText dialogNameInput;
	EditText dialogPhoneInput;
	Context context;

	LayoutInflater inflater;

	ProgressDialog progressDialog;

	/**
	 * Read from the arguments in loadPurchaseList.
	 */
	List noPurchaseList;

	List itemList = new ArrayList();

	/**
	 * The first value sent by the dialog's submit task, and empty until something assigns it.
	 */
	String projectId = "";

	boolean showAll = false;

	ApiClient loadingHelper;

	ProjectListAdapter helper;

	/**
	 * The count TextViews in row order, so index i matches row i and the index given to its
	 * ItemClickListener.
	 */
	List countViews = new ArrayList();

	/**
	 * Starts at -1, which is not a valid row index.
	 */
	int selectedIndex = -1;

	private ResultCallback purchaseCallback = new NoPurchaseCallback(this);

	/**
	 * The span runs from the start of the city name to the start of the fixed text after it. With
	 * a two-character city name, for example, the name sits after the two-character greeting, so
	 * the span covers [2, 4) and gets 1.5x size and the blue colour.
	 */
	public void initPage() {
		titleText.setText("看房团");
		leftTabButton.setBackgroundResource(R.drawable.left_arrow);
		String content = "亲！" + UserPrefs.getCityName(this.getActivity())
				+ "暂时没有可抱团楼盘，请留下您最想团的楼盘，我们将在第一时间通知您哦！";
		int startTagIndex = content.indexOf(UserPrefs
				.getCityName(this.getActivity()));
		int endTagIndex = content.indexOf("暂时");
		SpannableString ss = new SpannableString(content);
		ss.setSpan(new RelativeSizeSpan(1.5f), startTagIndex, endTagIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6CA6CD")),
				startTagIndex, endTagIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noticeText.setText(ss);
		// Uses the context set in onCreateView, which must run first.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadPurchaseList();
		((PurchaseActivity) getActivity()).addBackListener(purchaseCallback);
	}

	/**
	 * Rows 0 to 4 get the rank 1 to 5 icons, and any later row gets none. Text is filled only when
	 * the list has an entry at that index; every row gets a click listener carrying its index and
	 * adds its count view to countViews.
	 */
	public void addItemViews(int count) {
		for (int i = 0; i < count; i++) {
			View view = inflater.inflate(R.layout.item_purchase_no, null);
			ImageView photoView = (ImageView) view
					.findViewById(R.id.group_photo);
			TextView titleView = (TextView) view
					.findViewById(R.id.purchase_item_title);
			TextView countView = (TextView) view
					.findViewById(R.id.purchase_no_count);
			LinearLayout clickLayout = (LinearLayout) view.findViewById(R.id.purchase_item_body);
			switch (i) {
			case 0:
				photoView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_rank_1));
				break;
			case 1:
				photoView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_rank_2));
				break;
			case 2:
				photoView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_rank_3));
				break;
			case 3:
				photoView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_rank_4));
				break;
			case 4:
				photoView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_rank_5));
				break;
			default:
				break;
			}
			if (noPurchaseList.size() > i) {
				titleView.setText(((NoPurchaseBean) noPurchaseList.get(i))
						.getProjectName());
				countView
						.setText(((NoPurchaseBean) noPurchaseList.get(i))
								.getCount()
								+ "人已报名");
			}
			clickLayout.setOnClickListener(new ItemClickListener(this, i));
			countViews.add(countView);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			itemTable.addView(view, params);
		}
	}

	public void bindViews(View view) {
		leftTabButton = (Button) view.findViewById(R.id.leftTabButton);
		rightTabButton = (Button) view.findViewById(R.id.rightTabButton);
		rightTabButton.setVisibility(View.GONE);
		titleText = (TextView) view.findViewById(R.id.titleText);
		noticeText = (TextView) view.findViewById(R.id.noticeText);
		itemTable = (TableLayout) view.findViewById(R.id.itemTable);
		emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
		searchEdit = (EditText) view.findViewById(R.id.searchEdit);
		confirmButton = (Button) view.findViewById(R.id.confirmButton);
		listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
		searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
		resultList = (ListViewInScrollView) view.findViewById(R.id.result_list);
		expandButton = (Button) view.findViewById(R.id.expandButton);
		dialogLayout = (RelativeLayout) view.findViewById(R.id.add_group_layout);
		dialogCloseButton = (Button) view.findViewById(R.id.closeDialogBtn);
		dialogSubmitButton = (Button) view.findViewById(R.id.dialogSubmitButton);
		dialogNameInput = (EditText) view.findViewById(R.id.dialogNameInput);
		dialogPhoneInput = (EditText) view.findViewById(R.id.dialogPhoneInput);
		dialogCloseButton.setOnClickListener(this);
		dialogSubmitButton.setOnClickListener(this);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tipLayout);
		closeTipButton = (Button)view.findViewById(R.id.closeTipButton);
		tipText = (TextView) view.findViewById(R.id.tipText);
		closeTipButton.setOnClickListener(this);
	}

	public void bindListeners() {
		leftTabButton.setOnClickListener(new BackClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		expandButton.setOnClickListener(new ExpandClickListener(this));
	}

	/**
	 * Shows at most five rows: eight entries give five rows, and three give three. With no
	 * entries, no rows are added and emptyLayout is hidden.
	 */
	public void loadPurchaseList() {
		Bundle extras = getArguments();
		noPurchaseList = new ArrayList();
		noPurchaseList = (List) extras.getSerializable("no_purchase_info");
		if (noPurchaseList.size() > 0) {
			if (noPurchaseList.size() > 5) {
				addItemViews(5);
			} else {
				addItemViews(noPurchaseList.size());
			}
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Handles only the dialog and the tip; the back, search, result, confirm and expand
		// controls use the listener classes set in bindListeners.
		switch (view.getId()) {
		case R.id.closeDialogBtn:
			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.dialogSubmitButton:
				String name = dialogNameInput.getText().toString();
				String phone =  dialogPhoneInput.getText().toString();
				// This rejects when either field is empty.
				if ("".equals(name) || "".equals(phone)) {
					Toast toast = Toast.makeText(getActivity(), "输入框不可为空，请完善资料！",Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
				// Only the length is checked, so exactly 11 characters pass.
				if (phone.length() != 11) {
					Toast toast = Toast.makeText(getActivity(), "手机号必须为11位数字!",Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
				PurchaseNoSubmitTask task = new PurchaseNoSubmitTask(this);
				// The task receives projectId, name and phone, in that order.
				task.execute(projectId,name,phone);
			break;
		case R.id.closeTipButton:
			tipLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.purchase_no_view, null);
		// Set before bindViews and initPage, because initPage reads context to get its inflater.
		loadingHelper = new ApiClient(this.getActivity());
		context = this.getActivity();
		bindViews(view);
		initPage();
		bindListeners();
		return view;
	}

}
