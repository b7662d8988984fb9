/*
 * Builds a filter screen as an expandable list. Its groups are price, area, subway, school
 * district, house type and property type, plus sale state when the launcher passes a Type other
 * than 1. initData either builds the groups at once from local SQLite tables or first runs
 * SortFilterCityInfoTask when city area data is not yet loaded. Tapping a child writes its code
 * into searchBean and shows the chosen label as the group's title. Each display list is paired by
 * index with a code list, so item i and code i must describe the same choice.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.ExpandableMenuAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteHouseTypeBean;
import com.dradarix.bean.SQLiteProjectStateBean;
import com.dradarix.bean.SQLitePropertyTypeBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表筛选Activity
 * 
 */
public class SortFilterActivity extends Activity implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

	private ImageView backView;
	private TextView titleView;
	private TextView resetView;
	private ExpandableListView filterList;
	private View confirmView;
	
	ArrayList groupNames; // 一级标题的内容
	private ArrayList groupItems; // 二级列表
	ExpandableMenuAdapter filterAdapter;
	private ArrayList groupIcons;
	SearchBean searchBean;
	
	ProgressDialog progressDialog;
	ApiClient helper = new ApiClient(this);

	/**
	 * Passed to ExpandableMenuAdapter and checked in onGroupClick; while it is false, the school
	 * district group can't be expanded or collapsed.
	 */
	private Boolean isGroupLocked = false;
	private Boolean isSelectionVisible = false;
	
	ArrayList priceList = new ArrayList();
	ArrayList areaList = new ArrayList();
	ArrayList houseTypes = new ArrayList();
	ArrayList projectStates = new ArrayList();
	ArrayList propertyTypes = new ArrayList();

	private ArrayList priceCodes = new ArrayList();
	private ArrayList areaCodes = new ArrayList();
	private ArrayList houseTypeCodes = new ArrayList();
	private ArrayList projectStateCodes = new ArrayList();
	private ArrayList propertyTypeCodes = new ArrayList();

	/**
	 * Any value other than 1 adds a seventh group, sale state; the value is read from the intent
	 * extra Type.
	 */
	int pageType = 1; // 不为1时显示销售状态
	
	private String pageName = "筛选";
	
	Context context = this;

	public void initViews() {
		backView = (ImageView) findViewById(2131296927);
		titleView = (TextView) findViewById(2131296928);
		filterList = (ExpandableListView) findViewById(R.id.filter_menu_list);
		confirmView = findViewById(R.id.filter_confirm_view);
		resetView = (TextView) findViewById(R.id.filter_reset_view);
		
	}

	public void initData() {
		Intent intent = getIntent();
		pageType = intent.getIntExtra("Type", 1);
		// PageName becomes the header title; when the extra is absent, getStringExtra returns null
		// and replaces the field's default.
		pageName = intent.getStringExtra("PageName");
		titleView.setText(pageName);
		if (SQLiteCityAreaBean.isLoadCityAreaBean(this)) {
			// 加载筛选数据列表
			buildFilterGroups();
		} else {
			new SortFilterCityInfoTask(this).execute();
		}
	}

	public void bindListeners() {
		backView.setOnClickListener(new SortFilterBackListener(this));
		filterList.setOnChildClickListener(this);
		filterList.setOnGroupClickListener(this);
		confirmView.setOnClickListener(new SortFilterConfirmListener(this));
		resetView.setOnClickListener(new SortFilterCancelListener(this));
	}

	void buildFilterGroups() {
		// A fresh SearchBean is made on each build, so no filter codes survive from an earlier
		// build.
		searchBean = new SearchBean();

		// Seven icons are always added, one for each possible group, even when sale state is left
		// out.
		groupIcons = new ArrayList();
		// 加载一级标题的图标
		groupIcons.add(R.drawable.find_house_money);
		groupIcons.add(R.drawable.find_house_addr);
		groupIcons.add(R.drawable.find_house_subway);
		groupIcons.add(R.drawable.find_house_school);
		groupIcons.add(R.drawable.find_house_type);
		groupIcons.add(R.drawable.find_house_property);
		groupIcons.add(R.drawable.find_house_state);

		groupNames = new ArrayList();
		groupNames.add("价格");
		groupNames.add("区域");
		groupNames.add("地铁房");
		groupNames.add("学区房");
		groupNames.add("户型");
		groupNames.add("物业类型");
		// Without this group the list has six names, so the loop below stops at position 5 and the
		// sale state block never runs.
		if (pageType != 1)
			groupNames.add("销售状态");

		groupItems = new ArrayList();

		// Each position adds exactly one child list to groupItems, which keeps groupItems
		// index-aligned with groupNames.
		for (int groupPosition = 0; groupPosition < groupNames.size(); groupPosition++) {
			if (groupPosition == 0) {
				// 价格
				ArrayList priceItems = new ArrayList();
				String[] prices = getResources().getStringArray(R.array.price);
				// This local priceCodes array shadows the field, so this.priceCodes is used to
				// fill the field; the two resource arrays must have the same length and order.
				String[] priceCodes = getResources().getStringArray(
						R.array.price_code);
				for (String price : prices) {
					priceItems.add(price);
				}
				for (String code : priceCodes) {
					this.priceCodes.add(code);
				}
				groupItems.add(priceItems);
			}

			if (groupPosition == 1) {
				// 区域
				ArrayList areaItems = new ArrayList();
				for (SQLiteCityAreaBean areaBean : (List<SQLiteCityAreaBean>) SQLiteCityAreaBean
						.queryCityArea(this, UserPrefs.getCityId(this))) {
					areaItems.add(areaBean.getContent());
					// Codes are stored as strings (code 12 becomes "12") because onChildClick
					// passes them to SearchBean as String.
					areaCodes.add(areaBean.getCode() + "");
				}

				groupItems.add(areaItems);
			}

			if (groupPosition == 2) {
				// 是否地铁房
				ArrayList subWayItems = new ArrayList();
				// The subway and school groups get empty child lists, so they have no rows to tap
				// and onChildClick never sees positions 2 or 3.
				groupItems.add(subWayItems);
			}

			if (groupPosition == 3) {
				// 是否学区房
				ArrayList schoolItems = new ArrayList();
				groupItems.add(schoolItems);
			}

			if (groupPosition == 4) {
				// 户型
				ArrayList houseTypeItems = new ArrayList();
				houseTypes = (ArrayList) SQLiteHouseTypeBean
						.queryHouseType(this);
				for (SQLiteHouseTypeBean houseType : (ArrayList<SQLiteHouseTypeBean>) houseTypes) {
					houseTypeItems.add(houseType.getContent());
					houseTypeCodes.add(houseType.getCode() + "");
				}
				groupItems.add(houseTypeItems);
			}

			if (groupPosition == 5) {
				// 物业类型
				ArrayList propItems = new ArrayList();
				propertyTypes = (ArrayList) SQLitePropertyTypeBean
						.queryPropertyTypeBean(this);
				for (SQLitePropertyTypeBean propertyTypeBean : (ArrayList<SQLitePropertyTypeBean>) propertyTypes) {
					propItems.add(propertyTypeBean.getContent());
					propertyTypeCodes.add(propertyTypeBean.getCode() + "");
				}
				groupItems.add(propItems);
			}

			if (groupPosition == 6) {
				// 销售状态
				if (pageType != 1) {
					ArrayList saleStateItems = new ArrayList();
					projectStates = (ArrayList) SQLiteProjectStateBean
							.queryProjectState(this);
					for (SQLiteProjectStateBean stateBean : (ArrayList<SQLiteProjectStateBean>) projectStates) {
						saleStateItems.add(stateBean.getContent());
						projectStateCodes.add(stateBean.getCode() + "");
					}
					groupItems.add(saleStateItems);
				}
			}
		}

		// 创建适配器
		filterAdapter = new ExpandableMenuAdapter(this, groupNames, groupItems,
				groupIcons, isGroupLocked, isSelectionVisible);
		filterList.setAdapter(filterAdapter);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The group title is replaced by the chosen label. Picking child 2 of the price group sets
		// group 0's name to the third price string and priceCode to the third price_code entry.
		groupNames.set(groupPosition, (String) ((List) groupItems
				.get(groupPosition)).get(childPosition));
		switch (groupPosition) {
		case 0:
			searchBean.setPriceCode((String) this.priceCodes
					.get(childPosition));
			break;
		case 1:
			searchBean.setAreaCode((String) this.areaCodes.get(childPosition));
			break;
		case 4:
			searchBean.setHouseTypeCode((String) this.houseTypeCodes
					.get(childPosition));
			break;
		case 5:
			searchBean.setPropertyTypeCode((String) this.propertyTypeCodes
					.get(childPosition));
			break;
		case 6:
			searchBean.setSaleStateCode((String) this.projectStateCodes
					.get(childPosition));
			break;
		default:
			break;
		}

		// refresh redraws the adapter with the changed title, and collapsing closes the group
		// after a choice; returning false leaves the click unconsumed.
		filterAdapter.refresh();
		filterList.collapseGroup(groupPosition);
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Loads the AsyncTask class on the main thread before any task is created; a
			// ClassNotFoundException is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sort_filter);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public void onDestroy() {
		// Dismisses any progress dialog still open before the activity is destroyed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, so group 3 (school district) keeps its current
		// expanded or collapsed state.
		if (groupPosition == 3 && !isGroupLocked) {
			return true; // 屏蔽掉group折叠、展开
		} else {
			return false; // 允许group折叠、展开
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
