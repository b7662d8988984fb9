/*
 * Keyword entry screen for search, with typed or spoken input and a history list. onCreate takes
 * an optional "search_keyword" extra and binds the views. initData then fills the input, puts the
 * cursor after the text, creates the SpeechRecognizer, and shows stored keys from
 * SQLiteSearchKeyBean in reversed order. initListeners wires the input, buttons, voice icon and
 * history list to listener classes built with this activity. Spoken results return through
 * onActivityResult and replace the input text, and onDestroy cancels and releases the recognizer.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.SpeechRecognizer;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.SQLiteSearchKeyBean;
import com.dradarix.util.IntentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchKeyActivity extends Activity {
    Context                            context           = this;

    private Button                     backButton;

    private Button                     confirmButton;

    private TextView                   titleView;

    EditText                     searchInput;

    private ImageView                  voiceInputIcon;

    TextView                           historyTitle;

    ListView                    historyList;

    SearchKeyAdapter                   historyAdapter;

    /**
     * Stays an empty list when no history is stored.
     */
    ArrayList<SQLiteSearchKeyBean> historyItems = new ArrayList<SQLiteSearchKeyBean>();

    /**
     * Replaced by the "search_keyword" extra when present. initData calls keyword.length(), so it
     * stays empty when the extra is absent.
     */
    private String                     keyword           = "";

    ApiClient activityHelper = new ApiClient(this);
    /**
     * Created in initData with initListener; released in onDestroy.
     */
    private SpeechRecognizer           speechRecognizer;

    Toast                              toast;

    private InitListener               initListener      = new SpeechInitListener(
                                                                 this);
    private RecognizerListener         recognizerListener = new RecognizerCallback(
                                                                 this);

    /**
     * Despite its name, this shows no toast: it opens url through IntentUtil.openUrl.
     */
    final void showToast(Context context, String url, String title) {
        IntentUtil.openUrl(context, url);
    }

    void showOnMainThread(String text) {
        // runOnUiThread runs the ToastRunnable at once when called on the UI thread, and posts it
        // to that thread otherwise.
        runOnUiThread(new ToastRunnable(this, text));
    }

    public void initViews() {
        backButton = (Button) findViewById(R.id.backButton);
        confirmButton = (Button) findViewById(R.id.rightButton);
        confirmButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.titleView);
        searchInput = (EditText) findViewById(R.id.keywordView);
        historyList = (ListView) findViewById(R.id.historyList);
        voiceInputIcon = (ImageView) findViewById(R.id.clearIcon);
        historyTitle = (TextView) findViewById(R.id.historyTitle);
    }

    public boolean isVoiceInputAvailable(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        List localList = localPackageManager
                .queryIntentActivities(new Intent(
                        "com.iflytek.speech.action.voiceinput"), 65536);
        return localList.size() > 0;
    }

    public void initData() {
        searchInput.setText(keyword);
        // Puts the cursor after the prefilled text; with an empty keyword it sits at 0.
        Selection.setSelection(searchInput.getText(), keyword.length());
        speechRecognizer = new SpeechRecognizer(this, initListener);
        toast = Toast.makeText(this, "", 1);
        titleView.setText("搜索");
        confirmButton.setText("确定");

        // When keys exist the query runs again below, and Collections.reverse flips that list in
        // place. For example, keys returned as a, b, c are shown as c, b, a.
        if (SQLiteSearchKeyBean.querySearchKeys(this).size() != 0) {
            historyItems = (ArrayList) SQLiteSearchKeyBean.querySearchKeys(this);
            Collections.reverse(historyItems);
            historyAdapter = new SearchKeyAdapter(
                    this, historyItems);
            historyList.setAdapter(historyAdapter);
            historyTitle.setText("历史记录");
        } else {
            // With no history no adapter is set, so the list stays empty.
            historyTitle.setVisibility(View.INVISIBLE);
        }

    }

    public void initListeners() {
        searchInput.setOnKeyListener(new KeyEnterListener(this));
        backButton.setOnClickListener(new SearchKeyBackClickListener(this));
        confirmButton.setOnClickListener(new SearchKeyResultBackListener(this));
        voiceInputIcon.setOnClickListener(new VoiceInputClickListener(this));
        searchInput.addTextChangedListener(new SearchKeyTextWatcher(this));
        historyList.setOnItemClickListener(new SearchKeyItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so other request codes and cancelled results go straight to
        // super.
        if ((requestCode == 1099) && (resultCode == -1)) {
            ArrayList localArrayList = data
                    .getStringArrayListExtra("android.speech.extra.RESULTS");
            // Only the first entry of the speech results list is used.
            String str = (String) localArrayList.get(0);
            searchInput.setText(str);
            Editable localEditable = searchInput.getText();
            // Puts the cursor after the recognized text when the editable supports selection.
            if ((localEditable instanceof Spannable)) {
                Selection.setSelection((Spannable) localEditable,
                        localEditable.length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_key);
        // The extra is read before initViews and initData, so the keyword is in place when
        // initData writes it into the input.
        if (getIntent() != null) {
            String extraKeyword = getIntent().getStringExtra("search_keyword");
            if (extraKeyword != null) {
                keyword = extraKeyword;
            }
        }
        initViews();
        initData();
        initListeners();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any recognition running with recognizerListener, then releases the recognizer
        // created in initData.
        speechRecognizer.cancel(recognizerListener);
        speechRecognizer.destory();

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
