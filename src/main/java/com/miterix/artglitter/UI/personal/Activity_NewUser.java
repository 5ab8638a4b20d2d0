/*
 * Final sign-up step: takes the verification code and phone number that the previous screen put in
 * the intent extras, collects a password twice, checks it locally and then calls userRegister.
 * onCreate must store both extras before any click, because onClick forwards them unchanged to the
 * request. On success the user is sent to the login screen and this screen closes. On failure the
 * server's error text is shown and the form stays open for another try.
 */
package com.miterix.artglitter.UI.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Activity_NewUser extends BaseActivity implements View.OnClickListener {
	private Button backBtn;
	private EditText passwordEdit,rePasswordEdit;
	private Button confirmBtn;
	private String verify,phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_reset_password);
		// getStringExtra returns null when a key is absent, and such a null is passed on to
		// userRegister as is.
		verify  = getIntent().getStringExtra("verify");
		phone = getIntent().getStringExtra("phone");
		initData();
		initView();
	}
	@Override
	protected void initView() {
		backBtn = (Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		
		passwordEdit = (EditText)findViewById(R.id.phone_one_edit);
		rePasswordEdit = (EditText)findViewById(R.id.phone_two_edit);
		confirmBtn = (Button)findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Matches exactly eleven digits with a leading 1, so 13800000000 passes while a 10-digit
	 * string or one starting with 2 fails.
	 */
	public boolean validatePhone(String phone){  
        Pattern pattern=Pattern.compile("^(1\\d{10})$");  
        Matcher matcher=pattern.matcher(phone);  
        return matcher.matches();  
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
			String password = passwordEdit.getText().toString();
			String rePassword = rePasswordEdit.getText().toString();
			// The checks run in order: empty, then mismatch, then length. A blank password gets
			// only this toast, and 12345 typed twice passes the match check but fails the length
			// check.
			if (password==null ||password.trim().length()==0) {
				ToastUtil.showLongToast(context, "请输入密码");
				return;
			}
			if (password==null ||password.trim().length()==0 ||!(password.equals(rePassword))) {
				new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您输入的密码有误")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        
                    }
                })
                .show();
				return;
			}
			// Length is measured after trim, so a value of five characters padded with spaces is
			// rejected, yet the untrimmed password is what gets sent.
			if (password.trim().length()<6 ) {
				ToastUtil.showLongToast(context, "密码为不得小于6位的数字或字母");
				return;
			}
			// Each callback hides this indicator before doing anything else, so a failed request
			// leaves the form usable again.
			showLoading("正在注册...");
			ArtGlitterHttpLogic.getInstance().userRegister(phone, verify, password, new HttpCallback() {
				
				@Override
				public void onSuccess(Object object) {
					hideLoading();
					ToastUtil.showLongToast(context, "注册成功，请登录");
					jumpToPage(Activity_Login.class);
					// Closing after the jump keeps back navigation from returning to the filled-in
					// form.
					finish();
				}
				
				@Override
				public void onFailed(String errorString) {
					hideLoading();
					ToastUtil.showLongToast(context, errorString);
				}
			});
			break;
		}

	}

}
