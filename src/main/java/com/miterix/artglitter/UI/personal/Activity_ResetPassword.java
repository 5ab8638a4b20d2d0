/*
 * Final step of the password reset. It takes the phone number and verification code passed in as
 * the "phone" and "verify" extras, checks the two password fields, and sends all three to findPwd.
 * The confirm handler runs its checks in a fixed order and stops at the first failure. A loading
 * indicator covers only the network call, and on success Activity_Login is opened.
 */
package com.miterix.artglitter.UI.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

/**
 * 重置密码
 **/
public class Activity_ResetPassword extends BaseActivity implements
        View.OnClickListener {

    private Button back_btn;
    private Button confirm_btn;
    /**
     * Code typed on Activity_ResetVerifyCode, passed as-is to findPwd.
     */
    private String verify;
    private String phone;
    private EditText onePassword;
    private EditText twoPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_reset_password);
        verify = getIntent().getStringExtra("verify");
        phone = getIntent().getStringExtra("phone");
        initData();
        initView();
    }

    @Override
    protected void initView() {
        onePassword = (EditText) findViewById(R.id.phone_one_edit);
        twoPassword = (EditText) findViewById(R.id.phone_two_edit);

        back_btn = (Button) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                // Checks run in order: an empty first field gives a toast, differing fields give a
                // dialog, and fewer than 6 characters after trimming gives a toast. For example,
                // "abc12" typed twice passes the first two checks and fails the length check.
                String onepassword = onePassword.getText().toString();
                String twopassword = twoPassword.getText().toString();
                // Whitespace-only input counts as empty, since the length is taken after trim.
                if (onepassword == null || onepassword.trim().length() == 0) {
                    ToastUtil.showLongToast(context, "请输入密码");
                    return;
                }
                if (onepassword == null || onepassword.trim().length() == 0
                        || !onepassword.equals(twopassword)) {
                    // The dialog's button has an empty handler, so tapping it only dismisses the
                    // dialog.
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage(
                                    "您输入的密码有误")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }).show();
                    return;

                }
                // Trim only affects the checks: onepassword is sent with any surrounding spaces.
                // For example, " abc123 " passes with 6 characters after trimming and is sent with
                // both spaces.
                if (onepassword.trim().length() < 6) {
                    ToastUtil.showLongToast(context, "密码为不得小于6位的数字或字母");
                    return;
                }
                // Both callbacks hide the loading indicator, so success and failure alike clear
                // it.
                showLoading("正在提交...");
                ArtGlitterHttpLogic.getInstance().findPwd(phone, onepassword, verify, new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        ToastUtil.showLongToast(context,"更改成功,请登录~");
                        startActivity(new Intent(context,Activity_Login.class));
                    }

                    @Override
                    public void onFailed(String errorString) {
                        hideLoading();
                        // errorString from the HTTP layer is shown unchanged.
                        ToastUtil.showLongToast(context,errorString);
                    }
                });
                break;
            default:
                break;
        }
    }

}
