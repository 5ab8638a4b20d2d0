/*
 * Lets the signed-in user change their nickname. onCreate reads the current nickname from the
 * launching Intent's "nickName" extra, and initView puts it in the edit box. The confirm button
 * sends the new value to the server through editUserInfo. On success the reply is parsed as a
 * UserEntity and stored in the application, two broadcasts tell other screens to refresh, and the
 * activity closes.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

/**
 * 修改昵称
 */
public class Activity_UserNick extends BaseActivity implements View.OnClickListener {
	private Button confimBtn;
	private String nickString;
	private ImageButton backBtn;
	private EditText nickEdit;
	private String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_nick);
		// Null when the caller gave no "nickName" extra; the field then starts empty and the
		// unchanged-name check never matches.
		nickName= getIntent().getStringExtra("nickName");
		// Must come after nickName is read, because initView copies it into the edit box.
		initView();
		initData();
	}	
	@Override
	protected void initView() {
		backBtn = (ImageButton) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		nickEdit = (EditText) this.findViewById(R.id.search_text);
		confimBtn = (Button) this.findViewById(R.id.search_btn);
		confimBtn.setOnClickListener(this);
		if(nickName!=null){
			nickEdit.setText(nickName);
		}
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
		case R.id.search_btn:

		    String msg=nickEdit.getText().toString();
			// Only a completely empty field is rejected here; text made of spaces goes on to the
			// next check.
			if(msg.equals("")||msg==null){
				ToastUtil.showLongToast(context, "请输入用户昵称~");
			}else{
				//修改昵称
				if(msg.trim().equals(nickName)){
					ToastUtil.showLongToast(context, 	"用户名未做修改");
					return;
				}
				showLoading("正在上传数据...");
				// The new nickname goes in the first argument. The user ID comes from
				// ArtApplication.userEntity, so a user must be signed in before this screen opens.
				ArtGlitterHttpLogic.getInstance().editUserInfo(msg, "", "", ArtApplication.userEntity.getUserID(), "", new HttpCallback() {
					
					@Override
					public void onSuccess(Object object) {
						String msg=object.toString();
						// The server reply is expected to be a JSON object matching UserEntity.
						UserEntity entity=JSON.parseObject(msg,UserEntity.class);
						ToastUtil.showLongToast(context, "修改成功~");
						//发送广播
						Intent intentOne=new Intent();
						Intent intentTwo=new Intent();
						intentOne.setAction("BROADCAST_UPDATA_MESSAGE");
						intentTwo.setAction("BROADCAST_LOGIN_SUCCESSED");
						sendBroadcast(intentOne);
						sendBroadcast(intentTwo);
						// Replaces the cached user so that later screens read the new nickname.
						ArtApplication.getInstance().setUser(entity);
						Activity_UserNick.this.finish();
				    	hideLoading();
					}
					@Override
					public void onFailed(String errorString) {
				    	// On failure the activity stays open so the user can try again.
				    	ToastUtil.showLongToast(context, "数据加载错误...");
						hideLoading();
					}
				});
			}
			break;

		default:
			break;
		}
		
	}
}
