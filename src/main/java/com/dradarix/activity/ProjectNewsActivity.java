/*
 * Shows the news list of one project. onCreate stores the "project_id" extra and binds the views.
 * loadNews then sets the title and starts ProjectNewsLoadTask with that id, or shows a
 * connection-failure toast when no network is available. bindNewsList puts a list on screen by
 * wrapping it in a NewsAdapter, and the back button finishes the screen.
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
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.NewsAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.NetworkUtil;

import java.util.ArrayList;

public class ProjectNewsActivity extends Activity implements View.OnClickListener {
    Context                context;
    private Button         backButton;
    private TextView       titleView;
    ProgressDialog                   progressDialog;
    private Button         rightButton;
    private ListView      newsList;
    private String         projectId = "";
    ApiClient activityHelper = new ApiClient(this);

    public void initViews() {
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setVisibility(View.INVISIBLE);
        newsList = (ListView) findViewById(R.id.newsList);
    }

    public void initExtras() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backButton:
            finish();
            break;


        }
    }

    /**
     * Each call replaces the list's adapter with a new one over data, so the list shows only the
     * data from the latest call.
     */
    final void bindNewsList(ArrayList data) {
        NewsAdapter newsAdapter = new NewsAdapter(context, data);
        newsList.setAdapter(newsAdapter);
    }

    /**
     * With no network no task starts, and the list keeps whatever adapter it had (none on first
     * load).
     */
    public void loadNews() {
        titleView.setText("楼盘动态");
        if (NetworkUtil.isNetworkAvailable(context)) {
            new ProjectNewsLoadTask(this, projectId).execute();
        } else {
            Toast.makeText(context, R.string.connection_fail,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // context must be set before loadNews, which passes it to NetworkUtil.
        context = this;
        // null when the extra is missing, and the task is then built with a null id.
        projectId = this.getIntent().getStringExtra("project_id");
        initViews();
        loadNews();
        initExtras();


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
