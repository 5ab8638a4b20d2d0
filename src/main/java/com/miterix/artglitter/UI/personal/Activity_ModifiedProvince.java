/*
 * Shows the top level of the region picker by loading the child areas of area id 1 and listing
 * them. Tapping a row starts Activity_ModifiedCity with that area's name and id. A receiver for
 * BORADCAST_CLOSE_PROVINCE is registered in bindListener and unregistered in onDestroy, which lets
 * the city screen close this one after a successful save.
 */
package com.miterix.artglitter.UI.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.AreaEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地区
 * 
 * 直辖市、省
 */
public class Activity_ModifiedProvince extends BaseActivity implements View.OnClickListener {
	private Button						btn_back;
	private ListView					listview;
	/**
	 * Backs mainAdapter and is read by position in the item click listener.
	 */
	private List<AreaEntity>			areaList	= new ArrayList<AreaEntity>();
	private CommonAdapter<AreaEntity>	mainAdapter;
	private int							areaId		= 1;			// 中国为区域地址表第一位的id

	/**
	 * Gets its single action in bindListener just before the receiver is registered.
	 */
	private IntentFilter				closeProvince	= new IntentFilter();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_details);
		initView();
		initData();
		// bindListener is called once from onCreate, which matches the single unregisterReceiver
		// in onDestroy.
		bindListener();
	}

	@Override protected void onDestroy() {
		// Unregisters the receiver registered in bindListener.
		context.unregisterReceiver(closeReceive);
		super.onDestroy();
	}

	@Override protected void initView() {
		btn_back = (Button) findViewById(R.id.back_btn);
		btn_back.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.listview);
		mainAdapter = new CommonAdapter<AreaEntity>(context,
		        R.layout.activity_peopleal_modified_province_item, areaList) {
			@Override public void convert(ViewHolder viewHolder, AreaEntity item) {
				viewHolder.setText(R.id.area_text, item.getAreaName());
			}
		};

		listview.setAdapter(mainAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AreaEntity item = areaList.get(position);
				Intent intent = new Intent(context, Activity_ModifiedCity.class);
				String areaName = item.getAreaName();
				// This local String hides the int field; the city screen parses it back with
				// Integer.parseInt.
				String areaId = item.getAreaID();
				intent.putExtra("areaName", areaName);
				intent.putExtra("areaId", areaId);
				startActivity(intent);
			}
		});
	}

	@Override protected void initData() {
		showLoading("正在加载");

		ArtGlitterHttpLogic.getInstance().getChildArea(areaId, new HttpCallback() {
			@Override public void onSuccess(Object object) {
				hideLoading();
				String msg = object.toString();
				// Only a reply that starts with "[" is parsed; any other reply leaves the list
				// empty without a message.
				if (msg.startsWith("[")) {
					List<AreaEntity> arealist = JSON.parseArray(msg, AreaEntity.class);
					areaList.addAll(arealist);
					mainAdapter.notifyDataSetChanged();
				}
			}

			@Override public void onFailed(String errorString) {
				hideLoading();
			}
		});
	}

	@Override protected void bindListener() {
		closeProvince.addAction("BORADCAST_CLOSE_PROVINCE");
		context.registerReceiver(closeReceive, closeProvince);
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

	/**
	 * As a field initializer this runs before onCreate, so the receiver already exists when
	 * bindListener registers it; any matching broadcast finishes this screen.
	 */
	private BroadcastReceiver	closeReceive	= new BroadcastReceiver() {
													@Override public void onReceive(Context context,
													        Intent intent) {
														finish();
													}
												};
}
