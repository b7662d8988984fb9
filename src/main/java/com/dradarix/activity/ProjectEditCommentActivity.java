/*
 * Collects a comment and four star ratings for one project and submits them. onCreate reads the
 * "project_id" extra and binds the views in initViews. initContent then sets the title and
 * attaches CommentTextWatcher to the input. A submit click validates the text and the ratings,
 * checks the network, and only then starts CommentSubmitTask with the project id, the text, the
 * anonymous flag, the four ratings as strings and the member id from UserPrefs. Back, from the
 * button or the key, ends the screen through finishWithResult.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.util.AppUtil;
import com.dradarix.util.DensityUtil;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;

/**
 * 发表评论界面
 */
public class ProjectEditCommentActivity extends Activity implements
        View.OnClickListener {
    Context                            context;

    private Button                     backButton;

    private TextView                   titleView;

    private Button                     rightButton;

    private RatingBar                  ratingFirst;

    private RatingBar                  ratingSecond;

    private RatingBar                  ratingThird;

    private RatingBar                  ratingFourth;

    private EditText                   commentInput;

    private ImageView                  anonymousIcon;

    private LinearLayout               anonymousLayout;


    Button                             submitButton;

    /**
     * Anonymous flag sent with the comment, either "0" or "1". Each tap on anonymousLayout flips
     * it and swaps the icon to match.
     */
    private String                     anonymous      = "0";

    ProgressDialog                     progressDialog;
    private String                     projectId      = "";
    ApiClient activityHelper = new ApiClient(this);

    public void initViews() {
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setVisibility(View.INVISIBLE);
        ratingFirst = (RatingBar) findViewById(R.id.ratingFirst);
        ratingSecond = (RatingBar) findViewById(R.id.ratingSecond);
        ratingThird = (RatingBar) findViewById(R.id.ratingThird);
        ratingFourth = (RatingBar) findViewById(R.id.ratingFourth);
        commentInput = (EditText) findViewById(R.id.commentInput);
        anonymousLayout = (LinearLayout) findViewById(R.id.anonymousLayout);
        anonymousIcon = (ImageView) findViewById(R.id.anonymousIcon);
        submitButton = (Button) findViewById(R.id.submitButton);
        // setOnClickListener below makes the button clickable again, so this call does not stop
        // clicks from reaching onClick.
        submitButton.setClickable(false);
        // Adds 10 dp of vertical padding, converted to pixels. context must already be set, and
        // onCreate sets it before calling initViews.
        submitButton.setPadding(0, DensityUtil.dip2px(context, 10), 0,
                DensityUtil.dip2px(context, 10));
        anonymousLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public void initContent() {
        titleView.setText("发表评论");
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
    }

    public void initExtras() {

    }

    /**
     * Ends the screen with the given result code and an intent that has no extras. The callers
     * here pass -1, which is Activity.RESULT_OK.
     */
    final void finishWithResult(int status) {
        Intent intent = new Intent();
        setResult(status, intent);
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backButton:
            // Hides the soft keyboard before the screen finishes.
            AppUtil.hideSoftInput(context);
            finishWithResult(-1);
            break;

        case R.id.submitButton:
            AppUtil.hideSoftInput(context);
            String comment = commentInput.getText().toString();
            // getRating returns a float, so these strings read like "3.0" or "4.5".
            String fourth = String.valueOf(ratingFourth.getRating());
            String third = String.valueOf(ratingThird.getRating());
            String second = String.valueOf(ratingSecond.getRating());
            String first = String.valueOf(ratingFirst.getRating());
            // Checks run in this order and only the first failure shows a toast. Lengths are in
            // StringUtil2.getDisplayLength units, not String.length(), and must fall within 4..256.
            // All four ratings must then be non-zero, and the network must be up before the task
            // starts.
            if (StringUtil2.getDisplayLength(comment) < 4) {
                Toast.makeText(context, "评论内容不能小于2个字", 0).show();
            } else if (StringUtil2.getDisplayLength(comment) > 256) {
                Toast.makeText(context, "评论内容不能大于256个字", 0).show();
            } else if (ratingFourth.getRating() == 0
                    || ratingThird.getRating() == 0
                    || ratingSecond.getRating() == 0
                    || ratingFirst.getRating() == 0) {
                Toast.makeText(context, "请选择评分，至少为1分哦", Toast.LENGTH_SHORT)
                        .show();
            } else if (TextUtils.isEmpty(comment)) {
                Toast.makeText(context, "请填写您对该楼盘的评论内容",
                        Toast.LENGTH_SHORT).show();

            } else if (!NetworkUtil.isNetworkAvailable(context)) {
                Toast.makeText(context, R.string.connection_fail,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The ratings were turned into strings before the checks ran. The member id is
                // read only now, once every check has passed.
                new CommentSubmitTask(this, projectId, comment, anonymous,
                        fourth, third, second, first, UserPrefs.getMemberId(context))
                        .execute();
            }

            break;

        case R.id.anonymousLayout:
            if (anonymous.equals("0")) {
                anonymous = "1";
                anonymousIcon.setImageResource(R.drawable.icon_anonymous_active);
            } else {
                anonymous = "0";
                anonymousIcon.setImageResource(R.drawable.icon_anonymous_default);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);
        context = this;
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default.
        projectId = this.getIntent().getStringExtra("project_id");
        initViews();
        initContent();
        initExtras();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onResume in onResume for page statistics.
        StatService.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishing here does not consume the key: super.onKeyDown still receives the back
            // press.
            finishWithResult(-1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);
    }

}
