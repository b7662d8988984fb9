/*
 * Builds a search filter menu and collects the user's choices into a SearchBean. onCreate binds
 * the views; loadData then builds the filters at once when SQLiteCityAreaBean reports stored city
 * areas, and otherwise starts CityInfoLoadTask. initFilters fills parallel lists indexed by group:
 * titles, icons, option labels and, for most groups, matching codes. Picking a child writes its
 * label over the group title and its code into searchBean, then refreshes and collapses the group.
 * A keyword returned from another screen is written into keywordView.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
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
import java.util.Iterator;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends Activity implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    Context                            context           = this;

    private Button                     backButton;

    private Button                     rightButton;

    TextView                           titleView;

    private RelativeLayout             headerLayout;

    TextView                           keywordView;

    private Button                     searchButton;

    private ExpandableListView         filterList;

    ExpandableMenuAdapter              filterAdapter;

    private ArrayList filterOptions;

    ArrayList<String>                  filterTitles;

    private ArrayList                  filterIcons;

    ProgressDialog                     progressDialog;

    SearchBean                         searchBean;

    ApiClient activityHelper = new ApiClient(this);

    /**
     * Passed to ExpandableMenuAdapter; while it is false, onGroupClick keeps group 3 from
     * expanding.
     */
    private Boolean                    isFiltering       = false;
    private Boolean                    isLoading         = false;

    ArrayList                 cityAreaBeans     = new ArrayList();
    ArrayList             priceBeans        = new ArrayList();
    ArrayList           houseTypeBeans    = new ArrayList();
    ArrayList        saleStateBeans    = new ArrayList();
    ArrayList     propertyTypeBeans = new ArrayList();
    /**
     * Each code list runs parallel to the option labels of one group, so the same child position
     * indexes both.
     */
    private ArrayList                  priceCodes        = new ArrayList();
    private ArrayList                  areaCodes         = new ArrayList();
    private ArrayList                  houseTypeCodes    = new ArrayList();
    private ArrayList                  saleStateCodes    = new ArrayList();
    private ArrayList                  propertyTypeCodes = new ArrayList();

    public void initViews() {

        titleView = (TextView) findViewById(R.id.titleView);
        backButton = (Button) findViewById(R.id.backButton);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setVisibility(View.INVISIBLE);
        filterList = (ExpandableListView) findViewById(R.id.filterList);
        searchButton = (Button) findViewById(R.id.searchButton);
        keywordView = (TextView) findViewById(R.id.keywordView);
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

    }

    public void initListeners() {
        headerLayout.setOnClickListener(new SearchKeywordClickListener(this));
        // A view holds only one click listener, so SearchKeyOpenListener, set two lines below,
        // replaces this one on keywordView.
        keywordView.setOnClickListener(new SearchKeyLaunchListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
        keywordView.setOnClickListener(new SearchKeyOpenListener(this));
        searchButton.setOnClickListener(new SearchSubmitListener(this));
        filterList.setOnChildClickListener(this);
        filterList.setOnGroupClickListener(this);

    }

    public void loadData() {
        titleView.setText("搜索");
        if (SQLiteCityAreaBean.isLoadCityAreaBean(context)) {
            initFilters();
        } else {
            new CityInfoLoadTask(this).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a reply with request code 4 and result code 5 sets the keyword; every other reply
        // goes straight to super.
        if (requestCode == 4 && resultCode == 5) {
            keywordView.setText(data.getStringExtra("key_back"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // Group and child positions index filterOptions directly, so its groups must stay in
        // filterTitles order. For example, child 2 of group 0 sets title 0 to the third price
        // label, and the price code to priceCodes.get(2).
        filterTitles.set(groupPosition, (String) ((List) filterOptions
                .get(groupPosition)).get(childPosition));

        switch (groupPosition) {
        case 0:
            searchBean.setPriceCode((String) priceCodes.get(childPosition));
            break;
        case 1:
            searchBean.setAreaCode((String) areaCodes.get(childPosition));
            break;
        // Groups 2 and 3 have no codes, so a pick there changes only their title.
        case 2:break;
        case 3:break;
        case 4:
            searchBean.setHouseTypeCode((String) houseTypeCodes.get(childPosition));
            break;
        case 5:
            searchBean.setSaleStateCode((String) saleStateCodes.get(childPosition));
            break;
        case 6:
            searchBean.setPropertyTypeCode(
                    (String) propertyTypeCodes.get(childPosition));
            break;
        }
        filterAdapter.refresh();
        filterList.collapseGroup(groupPosition);

        // Returning false leaves the click unconsumed.
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {

        try {
            // Loads AsyncTask's class here on the main thread, so its static initialization runs
            // on this thread before any task is created. The exception cannot occur for a platform
            // class, so it is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException ignore) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initViews();
        loadData();
        initListeners();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Returning true consumes the click, so the group does not expand.
        if (groupPosition == 3 && !isFiltering.booleanValue()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    void initFilters() {
        // Starts from a fresh SearchBean, so choices made before a rebuild are not kept.
        searchBean = new SearchBean();
        filterIcons = new ArrayList();
        filterIcons.add(Integer.valueOf(R.drawable.filter_more_icon_price));
        filterIcons.add(Integer.valueOf(R.drawable.filter_more_icon_area));
        filterIcons
                .add(Integer.valueOf(R.drawable.filter_more_icon_metro_real));
        filterIcons
                .add(Integer.valueOf(R.drawable.filter_more_icon_metro_school));
        filterIcons
                .add(Integer.valueOf(R.drawable.filter_more_icon_house_type));
        filterIcons.add(Integer.valueOf(R.drawable.filter_more_icon_state));
        filterIcons.add(Integer.valueOf(R.drawable.filter_more_icon_other));
        filterTitles = new ArrayList();
        filterTitles.add("价格");
        filterTitles.add("区域");
        filterTitles.add("地铁房");
        filterTitles.add("学区房");
        filterTitles.add("户型");
        filterTitles.add("销售状态");
        filterTitles.add("物业类型");
        filterOptions = new ArrayList();
        // Each index adds exactly one list to filterOptions, so its positions stay equal to group
        // positions.
        for (int i = 0; i < this.filterTitles.size(); ++i) {
            if (i == 0) {
                ArrayList options = new ArrayList();
                // The label array and the code array are separate resources, so they must have the
                // same length and order.
                String[] priceLabelArray = getResources().getStringArray(
                        R.array.search_filter_prices);
                String[] priceCodeArray = getResources().getStringArray(
                        R.array.search_filter_price_codes);

                for (String str : priceLabelArray) {
                    options.add(str);
                }
                for (String str : priceCodeArray) {
                    priceCodes.add(str);
                }
                filterOptions.add(options);
            }
            ArrayList options;
            if (i == 1) {
                options = new ArrayList();
                Iterator iterator = SQLiteCityAreaBean
                        .queryCityArea(this,
                                UserPrefs.getCityId(this)).iterator();
                while (iterator.hasNext()) {
                    SQLiteCityAreaBean bean = (SQLiteCityAreaBean) iterator
                            .next();
                    options.add(bean.getContent());
                    areaCodes
                            .add(String.valueOf(bean
                                    .getCode()));
                }
                this.filterOptions.add(options);
            }
            // The metro and school groups get empty option lists.
            if (i == 2 || i == 3) {
                options = new ArrayList();

                filterOptions.add(options);
            }

            if (i == 4) {
                options = new ArrayList();
                houseTypeBeans = (ArrayList) SQLiteHouseTypeBean.queryHouseType(this);
                for (SQLiteHouseTypeBean bean : (ArrayList<SQLiteHouseTypeBean>) houseTypeBeans) {
                    options.add(bean.getContent());
                    houseTypeCodes
                            .add(String.valueOf(bean
                                    .getCode()));
                }
                filterOptions.add(options);
            }
            if (i == 5) {
                options = new ArrayList();
                saleStateBeans = (ArrayList) SQLiteProjectStateBean
                        .queryProjectState(this);
                for (SQLiteProjectStateBean bean : (ArrayList<SQLiteProjectStateBean>) saleStateBeans) {
                    options.add(bean.getContent());
                    saleStateCodes
                            .add(String.valueOf(bean
                                    .getCode()));
                }
                filterOptions.add(options);
            }
            if (i == 6) {
                options = new ArrayList();
                propertyTypeBeans = (ArrayList) SQLitePropertyTypeBean
                        .queryPropertyTypeBean(this);
                for (SQLitePropertyTypeBean bean : (ArrayList<SQLitePropertyTypeBean>) propertyTypeBeans) {
                    options.add(bean.getContent());
                    propertyTypeCodes
                            .add(String.valueOf(bean
                                    .getCode()));
                }
                filterOptions.add(options);
            }
        }
        // isFiltering and isLoading are passed as Boolean objects. Assigning new values to these
        // fields later does not change the objects the adapter already holds.
        filterAdapter = new ExpandableMenuAdapter(this,
                filterTitles, filterOptions, filterIcons, isFiltering,
                isLoading);
        filterList.setAdapter(filterAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
