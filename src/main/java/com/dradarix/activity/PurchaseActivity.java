package com.dradarix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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

/**
 * Hosts fragments loaded by PurchaseLoadTask and forwards the Back key to registered callbacks.
 */
public class PurchaseActivity extends FragmentActivity {

    private Context                     context;


    FragmentManager                     fragmentManager;

    FragmentTransaction                 fragmentTransaction;

    private int                         screenWidth;

    ProgressDialog                      progressDialog;
    int                                 tabCount          = 5;
    List                                fragmentList      = new ArrayList();
    /**
     * Callbacks run in registration order on Back. Nothing in this class ever removes one.
     */
    private ArrayList backListeners = new ArrayList();
    ApiClient activityHelper;

    public void loadFragments() {
        fragmentManager = getSupportFragmentManager();
        // The manager and a begun transaction are stored in fields before PurchaseLoadTask starts.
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
        // Built here rather than as a field initializer, after the content view is set.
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
        // Back does not finish the activity here: each callback's onFinished runs and the key is
        // reported unhandled. All other keys also return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            Iterator iterator = this.backListeners.iterator();
            while (iterator.hasNext()) {
                ResultCallback resultCallback = (ResultCallback) iterator
                        .next();
                resultCallback.onFinished();
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);
    }

}
