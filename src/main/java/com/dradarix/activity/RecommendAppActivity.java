/*
 * Lists recommended apps. onCreate binds the views, sets the title and starts
 * RecommendAppLoadTask. It then attaches RecommendAppFinishListener to the back button and
 * RecommendAppItemClickListener to the list.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

public class RecommendAppActivity extends Activity {
    /**
     * Assigned at field initialization, so it refers to this activity from construction on.
     */
    private Context        context = this;

    private Button         backButton;

    ProgressDialog                   progressDialog;

    private TextView       titleView;

    private Button         rightButton;

    ListView        appList;
    ApiClient activityHelper = new ApiClient(this);

    public void initViews() {
        backButton = (Button) findViewById(R.id.backButton);
        rightButton = (Button) findViewById(R.id.rightButton);
        // GONE, unlike INVISIBLE, also removes the button's space from the title bar.
        rightButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.titleView);
        appList = (ListView) findViewById(R.id.appList);

    }

    public void initListeners() {
        backButton.setOnClickListener(new RecommendAppFinishListener(this));
        appList.setOnItemClickListener(new RecommendAppItemClickListener(this));
    }

    public void loadApps() {
        titleView.setText("推荐应用");
        new RecommendAppLoadTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstore);
        initViews();
        // The task starts before the listeners are attached; both steps run on the UI thread
        // inside onCreate.
        loadApps();
        initListeners();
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
