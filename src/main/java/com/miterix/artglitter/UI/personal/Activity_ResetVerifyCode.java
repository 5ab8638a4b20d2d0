/*
 * First step of the password reset. It validates an 11-digit phone number, asks the server to send
 * a code for it, and hands the number and the typed code to Activity_ResetPassword. A successful
 * code request starts a one-second Timer whose task posts message 1 to handler, which counts down
 * on the button and keeps it disabled until the count reaches zero. startTimer cancels any earlier
 * Timer first, and onDestroy cancels the live one so no ticks arrive after the activity is gone.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 忘记密码 输入验证码
 */
public class Activity_ResetVerifyCode extends BaseActivity implements View.OnClickListener {

    private Button back_btn;
    private EditText phone_edittext;
    private EditText verify_code_edittext;
    private Button nextBtn;
    private Timer timer;
    private Button verifycodeBtn;
    /**
     * Countdown shown on verifycodeBtn; startTimer resets it to 60 and each tick decrements it.
     */
    private int seconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_verify_code);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        phone_edittext = (EditText) findViewById(R.id.account_edittext);
        verify_code_edittext = (EditText) findViewById(R.id.phone_two_edit);

        back_btn = (Button) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        verifycodeBtn = (Button) findViewById(R.id.get_verifycode_btn);
        verifycodeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Matches a 1 followed by exactly ten digits, 11 in total. For example, "10000000000" passes,
     * while a 10- or 12-digit string, or one starting with another digit, fails.
     */
    public boolean validatePhone(String mobiles) {
        String telRegex = "^(1\\d{10})$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    @Override
    protected void bindListener() {

    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.get_verifycode_btn:
                String phone = phone_edittext.getText().toString();
                boolean isPhoneValid = validatePhone(phone);
                if (!isPhoneValid) {
                    ToastUtil.showLongToast(context, "请输入正确的手机号码");
                    return;
                }
                showLoading("正在获取验证码...");
                // The countdown starts only after the server accepts the request; on failure the
                // button stays enabled and no message is shown.
                ArtGlitterHttpLogic.getInstance().findPwdGetCode(phone, new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        startTimer();
                    }

                    @Override
                    public void onFailed(String errorString) {
                        hideLoading();
                    }
                });
                break;
            case R.id.nextBtn:
                String phoneNumber = phone_edittext.getText().toString();
                // Empty input gets its own message before the format check, although validatePhone
                // would also reject it.
                if (phoneNumber == null || phoneNumber.trim().length() == 0) {
                    ToastUtil.showLongToast(context, "请输入手机号");
                    return;
                }
                if (!validatePhone(phoneNumber)) {
                    ToastUtil.showLongToast(context, "请输入11位以1开头的手机号");
                    return;
                }
                String code = verify_code_edittext.getText().toString();
                if (code == null || code.trim().length() == 0) {
                    ToastUtil.showLongToast(context, "请输入验证码");
                    return;
                }
                // the server checks the code when the new password is sent
                Intent intent = new Intent(context, Activity_ResetPassword.class);
                // The keys "verify" and "phone" must match what Activity_ResetPassword reads in
                // its onCreate.
                intent.putExtra("verify", code);
                intent.putExtra("phone", phoneNumber);
                startActivity(intent);
                // Finishing here means Back from the next screen skips this one.
                finish();
                break;
            default:
                break;
        }
    }


    //时间间缀器
    Handler handler = new Handler() {

        // Runs on the thread that created handler, which is the main thread through the field
        // initializer. Button changes triggered by Timer ticks therefore happen there, not on the
        // Timer thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    seconds--;
                    // The first tick shows 59, and the sixtieth drops seconds to 0 and re-enables
                    // the button. Later ticks push seconds below zero and only reapply the enabled
                    // state.
                    if (seconds > 0) {
                        verifycodeBtn.setEnabled(false);
                        verifycodeBtn.setTextColor(getResources().getColor(R.color.text));
                        verifycodeBtn.setText(seconds + "秒后重新获取");
                    } else { //时间到后要做的
                        verifycodeBtn.setEnabled(true);
                        verifycodeBtn.setTextColor(getResources().getColor(R.color.text_title_color));
                        verifycodeBtn.setText("获取验证码");
                    }
                    break;
            }
        }
    };
    TimerTask task;

    private void startTimer() {
        // A TimerTask can only be scheduled once, so each countdown gets a fresh one
        if (timer != null) {
            timer.cancel();
        }
        seconds = 60;
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First tick after one second, then one every second until the Timer is cancelled.
        timer.schedule(task, 1000, 1000);  //毫秒

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
