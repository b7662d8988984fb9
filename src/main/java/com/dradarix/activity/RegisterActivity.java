/*
 * Sign-up screen. onCreate binds the account, password and confirm inputs, the two icons, the
 * agreement link and the buttons. It then sets the title texts and gives each clickable view its
 * own listener object, each built with this activity. The package-private fields, such as the
 * inputs, isSending and isAgreed, can be reached from those listener classes in the same package.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

/**
 * 注册
 */
public class RegisterActivity extends Activity {
    Context         context = this;

    private TextView         titleView;

    private Button           backButton;

    EditText          accountInput;

    EditText          passwordInput;

    /**
     * loginButton is the title bar's rightButton, relabeled in initTexts.
     */
    private Button           loginButton, registerButton;

    ImageView        clearAccountIcon, clearPasswordIcon;

    private TextView         agreementLink;

    EditText          confirmInput;

    ProgressDialog                     progressDialog;

    ApiClient activityHelper = new ApiClient(this);
    /**
     * Defaults to false.
     */
    boolean            isSending;
    /**
     * Starts as true, so the agreement counts as accepted until something sets it to false.
     */
    boolean            isAgreed = true;

    public void initViews() {
        titleView = (TextView) findViewById(R.id.titleView);
        backButton = (Button) findViewById(R.id.backButton);
        loginButton = (Button) findViewById(R.id.rightButton);
        accountInput = (EditText) findViewById(R.id.accountInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        confirmInput = (EditText) findViewById(R.id.confirmInput);
        registerButton = (Button) findViewById(R.id.registerButton);
        clearAccountIcon = (ImageView) findViewById(R.id.clearAccountIcon);
        clearPasswordIcon = (ImageView) findViewById(R.id.clearPasswordIcon);
        agreementLink = (TextView) findViewById(R.id.agreementLink);
    }

    public void initTexts() {
        titleView.setText("注册");
        loginButton.setText("登录");

    }

    public void initListeners() {
        backButton.setOnClickListener(new RegisterLoginClickListener(this));
        clearAccountIcon.setOnClickListener(new PasswordVisibilityToggleListener(
                this));
        clearPasswordIcon.setOnClickListener(new AgreementToggleListener(this));
        loginButton.setOnClickListener(new RegisterLoginNavListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        agreementLink.setOnClickListener(new RegisterProtocolClickListener(
                this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initTexts();
        // initListeners must come after initViews, since it calls methods on each bound view.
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
