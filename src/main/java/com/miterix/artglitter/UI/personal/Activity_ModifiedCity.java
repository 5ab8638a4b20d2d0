/*
 * Lists the child areas of the area passed in the "areaId" and "areaName" extras and saves the
 * tapped one as the current user's region. The list comes from getChildArea and is appended to
 * cityList, which backs the adapter. A tap sends editUserInfo with the parent name and the chosen
 * city name, replaces the stored UserEntity with the reply, then broadcasts three actions so that
 * the province screen closes and listeners refresh, and finishes. Activity_ModifiedProvince starts
 * this screen and supplies both extras.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.AreaEntity;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改地区
 * 
 * 县级市（区县级别）
 */
public class Activity_ModifiedCity extends BaseActivity implements View.OnClickListener {

	private Button						btn_back;
	private ListView					listview;
	/**
	 * Backs mainAdapter; it is filled in initData and read by position in the item click listener,
	 * so list positions and rows stay aligned.
	 */
	private List<AreaEntity>			cityList				= new ArrayList<AreaEntity>();
	private CommonAdapter<AreaEntity>	mainAdapter;
	/**
	 * Must hold a decimal integer string, because initData passes it to Integer.parseInt; a
	 * missing or non-numeric extra throws NumberFormatException there.
	 */
	private String						areaId;
	/**
	 * Name of the parent area, sent to editUserInfo beside the chosen city name.
	 */
	private String						areaName;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_details);

		areaId = getIntent().getStringExtra("areaId");
		areaName = getIntent().getStringExtra("areaName");

		// initView runs first so that mainAdapter exists before the load callback calls
		// notifyDataSetChanged.
		initView();
		initData();
	}

	@Override protected void initView() {
		btn_back = (Button) findViewById(R.id.back_btn);
		btn_back.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.listview);
		mainAdapter = new CommonAdapter<AreaEntity>(context,
		        R.layout.activity_peopleal_modified_province_item, cityList) {

			@Override public void convert(ViewHolder viewHolder, AreaEntity item) {
				viewHolder.setText(R.id.area_text, item.getAreaName());
			}

		};
		listview.setAdapter(mainAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position,
			        long id) {
				AreaEntity item = cityList.get(position);
				String cityName = item.getAreaName();
				// The user id is read from the static ArtApplication.userEntity, so a signed-in
				// user must exist before a row is tapped.
				ArtGlitterHttpLogic.getInstance().editUserInfo("", areaName, cityName,
				        ArtApplication.userEntity.getUserID(), "", new HttpCallback() {
					        @Override public void onSuccess(Object object) {
					        	String msg = object.toString();
								UserEntity userEntity = JSON.parseObject(msg,
								        UserEntity.class);
								ArtApplication.getInstance().setUser(userEntity);
						        ToastUtil.showLongToast(context, "修改成功~");

						        // 关闭省份页面
						        final Intent intentOne = new Intent();
						        final Intent intentTwo = new Intent();
						        final Intent intentThree = new Intent();
						        intentOne.setAction("BORADCAST_CLOSE_PROVINCE");
						        intentTwo.setAction("BROADCAST_UPDATA_MESSAGE");
						        intentThree.setAction("BROADCAST_LOGIN_SUCCESSED");
						        sendBroadcast(intentOne);
						        sendBroadcast(intentTwo);
						        sendBroadcast(intentThree);
						        finish();
						        hideLoading();
					        }

					        @Override public void onFailed(String errorString) {
						        hideLoading();
						        ToastUtil.showLongToast(context, "获取信息失败，请重试...");
					        }
				        });
			}
		});
	}

	@Override protected void initData() {
		showLoading("正在加载");

		ArtGlitterHttpLogic.getInstance().getChildArea(Integer.parseInt(areaId),
		        new HttpCallback() {

			        @Override public void onSuccess(Object object) {
				        hideLoading();
				        String msg = object.toString();
				        // Only a reply that starts with "[" is parsed as an array of areas; any
				        // other reply leaves the list empty and shows no message.
				        if (msg.startsWith("[")) {
					        List<AreaEntity> arealist = JSON.parseArray(msg, AreaEntity.class);
					        // addAll appends rather than replaces; initData is called only from
					        // onCreate here, so the list is filled once per screen.
					        cityList.addAll(arealist);
					        mainAdapter.notifyDataSetChanged();
				        }
			        }

			        @Override public void onFailed(String errorString) {
				        hideLoading();
			        }
		        });

	}

	@Override protected void bindListener() {
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}
	}

}
