/*
 * Collects a phone number and an SMS verification code, then hands both to the next screen. The
 * get-code button checks the number, asks the server to send a code and, on success, starts a
 * 60-second countdown that disables the button. The countdown runs on a java.util.Timer thread.
 * Each tick posts a message with what=1 to a Handler, which updates the button on the main thread.
 * The next button checks that a valid number and a non-empty code are present. It then opens the
 * reset-password screen or the new-user screen depending on the "typeId" extra; the server checks
 * the code itself in the next step.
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
 * 获取验证码Activity
 */
public class Activity_VerifyCode extends BaseActivity implements View.OnClickListener {
	
	private Button nextBtn;
	private Button verifycodeBtn;
	private Button back_btn;
	private EditText phone_edittext;
	private EditText verify_code_edittext;
	/**
	 * Seconds left in the countdown; startTimer sets it back to 60 before each run.
	 */
	private int seconds = 60;
	/**
	 * Null until the first successful code request; onDestroy cancels it.
	 */
	private Timer timer;
	/**
	 * Read from the launching Intent. The next button treats "0" as the forgot-password flow and
	 * any other value as registration.
	 */
	private String typeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_verify_code);
		typeId = getIntent().getStringExtra("typeId");
		initData();
		initView();
	}
	@Override
	protected void initView() {
		phone_edittext = (EditText) this.findViewById(R.id.account_edittext);
		verify_code_edittext = (EditText) this.findViewById(R.id.phone_two_edit);
		back_btn = (Button) this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		nextBtn = (Button) this.findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		verifycodeBtn = (Button) this.findViewById(R.id.get_verifycode_btn);
		verifycodeBtn.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		

	}
	/**
	 * 手机号码正则校验*/
	public boolean validatePhone(String phone){
		//手机号码正则校验
		boolean isPhone = Pattern.compile("^(1\\d{10})$").matcher(phone).matches();
		return isPhone;
	}

	@Override
	protected void bindListener() {
		
	}
	/**
	 * 点击事件*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn :
			finish();
			break;
		case R.id.get_verifycode_btn :
			String phone = phone_edittext.getText().toString();
			boolean isPhoneValid=validatePhone(phone);
			if(isPhoneValid){
					
				//发送手机验证码
				showLoading("正在获取验证码...");
				// The same request is used for both the registration and the forgot-password flow.
				ArtGlitterHttpLogic.getInstance().userRegisterGetCode(phone, new HttpCallback() {
					
					@Override
					public void onSuccess(Object object) {
				    	hideLoading();
				    	// The countdown starts only after the server accepts the request, so on
				    	// failure the button stays enabled for a retry.
				    	startTimer();
				    
						
					}
					
					@Override
					public void onFailed(String errorString) {
				    	hideLoading();
						ToastUtil.showLongToast(context, "获取失败...");
					}
				});
								
			}else{
				ToastUtil.showLongToast(context, "请输入正确的手机号码");
			}
			break;
		case R.id.nextBtn :
			//界面跳转
			String phone_number = phone_edittext.getText().toString();
			// Blank input gets its own prompt before the format check, so the user sees which
			// problem applies.
			if(phone_number==null||phone_number.trim().length()==0){
				ToastUtil.showLongToast(context, "请输入手机号");
			}else{
				boolean isPhone = validatePhone(phone_number);
				if(!isPhone){
					ToastUtil.showLongToast(context, "请输入11位以1开头的手机号");
				}else{
					String verify_code = verify_code_edittext.getText().toString();
					if(verify_code==null||verify_code.trim().length()==0){
						ToastUtil.showLongToast(context, "请输入验证码");
					}else{//验证码由服务器在下一步校验
						// Both branches pass the same "verify" and "phone" extras; only the target
						// activity differs.
						if(typeId.equals("0")){//忘记密码
							Intent intent = new Intent(context, Activity_ResetPassword.class);
							intent.putExtra("verify", verify_code);
							intent.putExtra("phone", phone_number);
							startActivity(intent);
						}else{//普通注册
							Intent intent = new Intent(context, Activity_NewUser.class);
							intent.putExtra("verify", verify_code);
							intent.putExtra("phone", phone_number);
							startActivity(intent);
						}
					}
				}
			}

			break;
		default:
			break;
		}
		
	}
	/**
	 * 倒计时*/
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * 设置倒计时*/
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler is built while the activity is constructed on the main thread, so it
			// uses that thread's Looper. The Timer thread therefore posts messages here instead of
			// touching the button itself.
			switch (msg.what) {
			case 1:
				// Each tick decrements before the test. The first tick, one second after success,
				// shows 59 and disables the button; the 60th tick brings seconds to 0 and enables
				// it again.
				seconds--;
				if(seconds > 0) {
					verifycodeBtn.setEnabled(false);
					verifycodeBtn.setTextColor(getResources().getColor(R.color.text));
					verifycodeBtn.setText(seconds + "秒后重新获取");
				} else {
					verifycodeBtn.setEnabled(true);
					verifycodeBtn.setTextColor(getResources().getColor(R.color.text_title_color));
					verifycodeBtn.setText("获取验证码");
					
				}
				break;
			default:
				break;
			}
		}
	};
	private void startTimer(){
		//TimerTask不能重复调度,每次重新创建
		if(timer!=null) {
			timer.cancel();
		}
		seconds = 60;
		task = new TimerTask() {

			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		timer = new Timer();
		// First tick after a 1000 ms delay, then one every 1000 ms.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread from posting button updates after the activity is gone.
		if(timer!=null) {
			timer.cancel();
		}
	}

}
