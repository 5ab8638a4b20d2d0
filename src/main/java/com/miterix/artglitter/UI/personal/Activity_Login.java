/*
 * Signs a user in either with an account and password sent through ArtGlitterHttpLogic.userLogin,
 * or through WeChat authorization via the Umeng social service followed by userLoginWeixin. On
 * success, both paths parse the server reply into a UserEntity with fastjson, store it through
 * ArtApplication.setUser, send the BROADCAST_LOGIN_SUCCESSED broadcast and finish the activity.
 * The WeChat path starts from the row that initData wires up, uses the mController created in
 * addWXPlatform, and carries access_token from the authorization callback into the server login
 * call.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.LogX;
import com.miterix.artglitter.HYUtils.SharedPreferencesUtils;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

/**
 * 登录
 */
public class Activity_Login extends BaseActivity implements View.OnClickListener {
	private Button						loginBtn;															// 登录按钮
	private Button						backBtn;															// 返回
	private Button						button_foundPassword;												// 忘记密码
	private Button						button_register;													// 注册
	private EditText					account_edittext;													// 账号
	private EditText					password_edittext;													// 密码

	/**
	 * Created in addWXPlatform and shared by login, getUserInfo and logout, so addWXPlatform has
	 * to have run before any of them is called.
	 */
	private UMSocialService				mController;
	/**
	 * Written by the authorization callback in login and read later by getUserInfo when it calls
	 * userLoginWeixin, so it holds the token of the most recent authorization.
	 */
	private String						access_token;

	/**
	 * Looked up and given a click listener only when the WeChat version check in initData passes.
	 */
	private RelativeLayout				weixin_relative;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_login);
		// initData runs before initView, and addWXPlatform runs last; the WeChat row can only be
		// tapped after onCreate returns, so mController exists by the time login is reached.
		initData();
		initView();

		addWXPlatform();
	}

	@Override protected void initView() {
		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		account_edittext = (EditText) findViewById(R.id.account_edittext);
		password_edittext = (EditText) findViewById(R.id.password_edittext);

		button_register = (Button) findViewById(R.id.button_register);
		button_register.setOnClickListener(this);
		button_foundPassword = (Button) findViewById(R.id.button_findpassword);
		button_foundPassword.setOnClickListener(this);
	}

	@Override protected void initData() {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

		// 微信客户端支持的 API 版本是否满足要求
		boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;

		// When the installed client reports a supported API version below the threshold, the label
		// is changed and the method returns early, so this call attaches no listener to the WeChat
		// row.
		if (!isPaySupported) {
			TextView weixin_login = (TextView) findViewById(R.id.weixin_login);
			weixin_login.setText("未安装微信");

			return;
		}

		weixin_relative = (RelativeLayout) findViewById(R.id.weixin_relative);
		weixin_relative.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				login(SHARE_MEDIA.WEIXIN);
			}
		});
	}

	@Override protected void bindListener() {
	}

	@Override protected void onResume() {
		super.onResume();
		// initData runs again on every resume, and onResume also follows onCreate, so the version
		// check and the WeChat row listener are refreshed each time the screen returns to the
		// front.
		initData();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		case R.id.loginBtn:
			String userName = account_edittext.getText().toString();
			String password = password_edittext.getText().toString();
			// Empty or whitespace-only input shows a toast and stops before any request; for
			// example, "  " trims to length 0.
			if (userName.trim().length() == 0 || userName == null) {
				ToastUtil.showLongToast(context, "请输入账户");
				return;
			}
			if (password.trim().length() == 0 || password == null) {
				ToastUtil.showLongToast(context, "请输入密码");
				return;
			}

			// The loading indicator is hidden in both onSuccess and onFailed, so each outcome of
			// the request clears it.
			showLoading("登录中...");
			ArtGlitterHttpLogic.getInstance().userLogin(userName, password,
			        new HttpCallback() {
						@Override public void onSuccess(Object object) {
							String msg = object.toString();
							UserEntity userEntity = JSON.parseObject(msg,
							        UserEntity.class);
							// The parsed user becomes the application-wide current user, and the
							// typed account and password are saved in shared preferences under the
							// keys "account" and "password".
							ArtApplication.getInstance().setUser(userEntity);
							SharedPreferencesUtils.saveSharedPreferences(context, "account", userName);
							SharedPreferencesUtils.saveSharedPreferences(context, "password", password);
							hideLoading();
							Intent intent = new Intent();
							// Receivers of this action are told that the current user changed; the
							// WeChat path and Activity_ModifiedCity send the same action.
							intent.setAction("BROADCAST_LOGIN_SUCCESSED");
							sendBroadcast(intent);

							finish();
						}

						@Override public void onFailed(String errorString) {
							hideLoading();
							ToastUtil.showLongToast(context, errorString);
						}
					});

			break;

		case R.id.button_findpassword:
			Intent intent = new Intent(context, Activity_ResetVerifyCode.class);
			startActivity(intent);

			break;

		case R.id.button_register:
			Intent intent_register = new Intent(context,
			        Activity_NewVerifyCode.class);
			startActivity(intent_register);

			break;

		default:
			break;
		}
	}

	/**
	 * Gets the social service registered under the package-name string and adds a WeChat handler
	 * with refresh tokens turned off.
	 */
	private void addWXPlatform() {
		// 注册微信授权平台
		mController = UMServiceFactory.getUMSocialService("com.miterix.artglitter");
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID",
		        "YOUR_WX_APP_SECRET");
		wxHandler.setRefreshTokenAvailable(false);
		wxHandler.addToSocialSDK();
	}

	private void login(SHARE_MEDIA platform) {
		// Authorization is requested for SHARE_MEDIA.WEIXIN; each callback hides the loading
		// indicator except onStart, which only shows a toast.
		mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN,
		        new SocializeListeners.UMAuthListener() {

					@Override public void onStart(SHARE_MEDIA platform) {
						Toast.makeText(Activity_Login.this, "正在授权", Toast.LENGTH_SHORT).show();
					}

					@Override public void onError(SocializeException e, SHARE_MEDIA platform) {
						hideLoading();
						Toast.makeText(Activity_Login.this, "授权失败", Toast.LENGTH_SHORT).show();
					}

					@Override public void onComplete(Bundle value, SHARE_MEDIA platform) {
						hideLoading();
						String uid = value.getString("uid");
						// access_token is stored before the uid check, so it is overwritten even
						// when authorization ends up reported as failed.
						access_token = value.getString("access_token");
						// A non-empty uid is taken as successful authorization and leads on to
						// fetching the profile; a null or empty uid shows a failure toast.
						if (!TextUtils.isEmpty(uid)) {
							getUserInfo(platform);
						}
						else {
							Toast.makeText(Activity_Login.this, "授权失败...", Toast.LENGTH_LONG).show();
						}
					}

					@Override public void onCancel(SHARE_MEDIA platform) {
						hideLoading();
						Toast.makeText(Activity_Login.this, "授权取消", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Fetches the authorized profile, takes its "openid" entry and sends it together with the
	 * saved access_token to the server's WeChat login.
	 */
	private void getUserInfo(SHARE_MEDIA platform) {
		showLoading("正在获取用户信息...");
		mController.getPlatformInfo(this, platform, new SocializeListeners.UMDataListener() {
			@Override public void onStart() {
			}

			@Override public void onComplete(int status, Map<String, Object> info) {
				hideLoading();
				// When the profile map is null, the indicator is hidden and nothing else happens;
				// no message is shown.
				if (info != null) {
					String infoStr = info.toString();
					String openid = (String) info.get("openid");
					LogX.i("infoStr==>", infoStr);

					showLoading("正在登录...");
					ArtGlitterHttpLogic.getInstance().userLoginWeixin(access_token, openid,
					        new HttpCallback() {
						        @Override public void onSuccess(Object object) {
							        hideLoading();
							        ToastUtil.showLongToast(context, "登录成功");
								    UserEntity userEntity = JSON.parseObject(
								            object.toString(), UserEntity.class);
								    ArtApplication.getInstance().setUser(userEntity);
									Intent intent = new Intent();
									intent.setAction("BROADCAST_LOGIN_SUCCESSED");
									sendBroadcast(intent);

									finish();
						        }

						        @Override public void onFailed(String errorString) {
							        hideLoading();
							        ToastUtil.showLongToast(context, "登录失败");
						        }
					        });
				}
			}
		});
	}

	/**
	 * Revokes the stored authorization for the given platform; a status of 200 gives the success
	 * text, and any other status is shown in brackets, for example 500 gives "解除WEIXIN平台授权失败[500]"
	 * when the platform prints as WEIXIN.
	 */
	private void logout(final SHARE_MEDIA platform) {
		mController.deleteOauth(this, platform, new SocializeListeners.SocializeClientListener() {
			@Override public void onStart() {
			}

			@Override public void onComplete(int status, SocializeEntity entity) {
				String showText = "解除" + platform.toString() + "平台授权成功";
				if (status != 200) {
					showText = "解除" + platform.toString() + "平台授权失败[" + status + "]";
				}
				Toast.makeText(Activity_Login.this, showText, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
