/*
 * Collects a phone number for password recovery and, once it passes InputValidator, opens
 * ResetPasswordActivity with the number attached. onCreate registers the activity with AppManager,
 * inflates the layout and then wires both buttons to onClick, which either closes the screen or
 * runs the checks. Each resume pushes the activity to ChatUiManager, and destruction pops it.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.cydador.car.util.AppManager;
import com.cydador.car.util.InputValidator;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.hx.chatuidemo.ChatUiManager;

/**
 * Description: 找回密码-验证手机号页面
 */
public class LookingForPasswordPhoneActivity extends Activity implements View.OnClickListener{

    private EditText phoneEdit;//手机号输入框
    private Button nextButton;//下一步
    private Button backButton;//返回

    /**
     * Must run after setContentView, because the views are looked up in the inflated layout; the
     * activity itself handles both buttons' clicks.
     */
    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.lookingforpassword_phone);
        nextButton = (Button) findViewById(R.id.lookingforpassword_next);
        backButton = (Button) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.lookingforpassword_next:
                // Emptiness is checked before format, so a blank field shows the fill-in prompt
                // rather than the wrong-number message.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    if (InputValidator.isValidPhoneNumber(phoneEdit.getText().toString())) {
                        Intent intent = new Intent(this, ResetPasswordActivity.class);
                        // The entered text is passed under the key "number"; finish is not called,
                        // so pressing back from the next screen returns here.
                        intent.putExtra("number", phoneEdit.getText().toString());
                        startActivity(intent);
                    } else {
                        ApiHelper.showToast(this, "手机号不正确");
                    }
                } else {
                    ApiHelper.showToast(this, "请填写手机号");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_lookingforpassword);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatUiManager.getInstance().popActivity(this);
    }

    /**
     * Pushes to ChatUiManager on every resume, not once at creation. onDestroy pops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatUiManager.getInstance().pushActivity(this);
    }
}
