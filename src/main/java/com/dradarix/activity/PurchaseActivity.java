/*
 * Hosts pages in a fragment container, loads them through PurchaseLoadTask, and routes back
 * presses and activity results to them. onCreate builds the ApiClient and records the screen
 * width. loadFragments then sets up the fragment manager and a transaction before starting the
 * task. Pages register ResultCallback objects with addBackListener, and once any is registered,
 * back runs them instead of the default handling.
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

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseActivity extends FragmentActivity {

    private Context                     context;


    FragmentManager                     fragmentManager;

    FragmentTransaction                 fragmentTransaction;

    /**
     * Width of the default display in pixels, read once in onCreate.
     */
    private int                         screenWidth;

    ProgressDialog                      progressDialog;
    int                                 tabCount          = 5;
    List                                fragmentList      = new ArrayList();
    /**
     * ResultCallback objects kept in the order they were added; onKeyDown calls onFinished on each
     * one when back is pressed.
     */
    private ArrayList backListeners = new ArrayList();
    ApiClient activityHelper;

    public void loadFragments() {
        fragmentManager = getSupportFragmentManager();
        // Opened before the task starts, so both fields are set by the time the task runs.
        fragmentTransaction = fragmentManager.beginTransaction();
        new PurchaseLoadTask(this).execute();

    }

    public void initExtras() {


    }

    public void addBackListener(ResultCallback resultCallback) {
        this.backListeners.add(resultCallback);
    }

    public void initViews() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        activityHelper = new ApiClient(this);
        context = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initViews();
        loadFragments();

        initExtras();

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the page's callbacks (they close an overlay or finish); with no page loaded
        // it finishes as usual. All other keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListeners.isEmpty()) {
                return super.onKeyDown(keyCode, event);
            }


            Iterator iterator = this.backListeners.iterator();
            while (iterator.hasNext()) {
                // Callbacks run in registration order, and every registered one runs on each back
                // press.
                ResultCallback resultCallback = (ResultCallback) iterator
                        .next();
                resultCallback.onFinished();
            }
            return false;
        }
        return false;
    }

    /** Weibo SSO returns here; the page that started it gets the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no fragment sits in the container, the result goes no further than super.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.ll_purchase_container);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);
    }

}
