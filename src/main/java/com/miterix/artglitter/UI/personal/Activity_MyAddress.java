/*
 * Lists the logged-in user's delivery addresses and lets each row be made the default, deleted, or
 * opened for editing. loadAddrData fetches the list for userId and refills AddrlistData, the list
 * AddrAdapter draws from. Every change therefore ends in either a full reload or an in-place
 * removal, followed by notifyDataSetChanged. Adding and editing happen in Activity_AddAddress, and
 * a broadcast with action "ADDRFINISH" makes this screen reload. onCreate runs initData, initView
 * and bindListener in that order, so the list request is sent before initView creates the adapter
 * its callback updates.
 */
package com.miterix.artglitter.UI.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ReceiptAddrEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货地址
 *
 */
public class Activity_MyAddress extends BaseActivity implements View.OnClickListener{
	private Button addAddress; //添加地址
	private Button back_btn; // 后退
	private ListView listView; //地址ListView列表


	private CommonAdapter<ReceiptAddrEntity> AddrAdapter;

	/**
	 * Read once, when the activity object is constructed. parseInt throws if the stored user ID is
	 * not a decimal integer, so the activity cannot be created without a numeric logged-in ID.
	 */
	private int userId = Integer.parseInt(ArtApplication.userEntity.getUserID());

	/**
	 * The adapter holds this exact list, so it is only mutated in place (clear, addAll, remove)
	 * and never reassigned.
	 */
	private List<ReceiptAddrEntity> AddrlistData = new ArrayList<ReceiptAddrEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_my_address);
		initData();
		initView();
		bindListener();

	}

	@Override
	protected void initView() {
		addAddress = (Button)findViewById(R.id.add_address_btn);
		addAddress.setOnClickListener(this);
		back_btn = (Button)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);

		listView = (ListView)findViewById(R.id.address_listview);

		// convert runs on every bind, and each bind attaches new listeners that capture that
		// bind's entity. A recycled row's buttons therefore act on the entity bound to it most
		// recently.
		AddrAdapter = new CommonAdapter<ReceiptAddrEntity>(context,R.layout.activity_personal_my_address_item,AddrlistData) {
			@Override
			public void convert(final ViewHolder viewHolder, final ReceiptAddrEntity entity) {
				//显示地址信息
				viewHolder.setText(R.id.tv_name_phone,entity.getOM_Name() + " :  " + entity.getOM_MobileTel());
				// Joins province, city, zone, community and street with single spaces, e.g. "P C Z
				// M S".
				String address = entity.getOM_Prov() + " "
						+ entity.getOM_City() + " " + entity.getOM_Zone() + " "
						+ entity.getOM_Community() + " "
						+ entity.getOM_Address();

				viewHolder.setText(R.id.tv_addr,address);
				//显示地址是否为默认地址
				final ImageButton btn_defaultaddr = (ImageButton)viewHolder.getView(R.id.btn_defaultaddr);


				// OM_IsDefault is a numeric string where 1 marks the default; any other integer
				// shows the unselected icon, and a non-numeric value throws.
				if (Integer.parseInt(entity.getOM_IsDefault()) == 1) {
					btn_defaultaddr.setImageResource(R.mipmap.default_addr_selected);
				}else {
					btn_defaultaddr.setImageResource(R.mipmap.default_addr_noselected);
				}

				//设置默认地址
				btn_defaultaddr.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// A tap on the address that is already default does nothing. The local
						// entity is never updated, so the icons only change once loadAddrData
						// refills the list.
						if (Integer.parseInt(entity.getOM_IsDefault()) != 1) {
							int userID = Integer.parseInt(ArtApplication.userEntity.getUserID());
							int addrID = Integer.parseInt(entity.getOM_ID());
							showLoading("正在修改");
							//设置设置为默认地址
							ArtGlitterHttpLogic.getInstance()
									.setAddressDefault(userID, addrID, new HttpCallback() {
										@Override
										public void onSuccess(Object object) {
											hideLoading();
											ToastUtil.showShortToast(context, "修改成功");
											//重新加载数据，更新地址信息
											loadAddrData();
										}

										@Override
										public void onFailed(String errorString) {
											hideLoading();
											ToastUtil.showShortToast(context,"修改失败");
										}
									});
						}
					}
				});

				//删除地址
				Button btn_deleteaddr = (Button)viewHolder.getView(R.id.btn_deleteAddr);
				btn_deleteaddr.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoading("删除中");
						// The delete request uses the entity's own UserID, not the userId field.
						ArtGlitterHttpLogic.getInstance()
								.delAddress(Integer.parseInt(entity.getUserID()), Integer.parseInt(entity.getOM_ID()),
										new HttpCallback() {
											@Override
											public void onSuccess(Object object) {
												hideLoading();
												// The deleted address itself is removed, whatever row
												// the recycled view holder shows by now.
												AddrlistData.remove(entity);
												AddrAdapter.notifyDataSetChanged();
											}

											@Override
											public void onFailed(String errorString) {
												// On failure the row stays in the list and no
												// message is shown.
												hideLoading();
											}
										});
					}
				});

				//编辑地址信息
				Button btn_editAddr = (Button)viewHolder.getView(R.id.btn_editAddr);
				btn_editAddr.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Activity_MyAddress.this,Activity_AddAddress.class);
						//传递一个值，告诉添加地址页面要编辑一条地址信息
						intent.putExtra("editflag",1);
						Bundle bundle = new Bundle();
						bundle.putSerializable("AddrEntity",entity);
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});
			}
		};
		listView.setAdapter(AddrAdapter);
	}

	@Override
	protected void initData() {
		loadAddrData();

	}

	private IntentFilter intentFilter = new IntentFilter();
	/**
	 * Fires for the "ADDRFINISH" action and refetches the whole list.
	 */
	private BroadcastReceiver finishbroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//接收到之后更新地址列表
			showLoading("正在加载");
			loadAddrData();

		}
	};
	@Override
	protected void bindListener() {
		// The receiver registered here is unregistered in onDestroy, so bindListener must run once
		// per instance.
		intentFilter.addAction("ADDRFINISH");
		registerReceiver(finishbroadcast,intentFilter);

	}

	/**
	 * 加载收货地址
	 */
	public void loadAddrData(){
		showLoading("正在加载");
		ArtGlitterHttpLogic.getInstance()
				.getAddressList(userId, new HttpCallback() {
					@Override
					public void onSuccess(Object object) {
						hideLoading();
						String result = object.toString();
						// Only a JSON array replaces the list; any other response body leaves the
						// previous rows on screen.
						if (result.startsWith("[")) {
							List<ReceiptAddrEntity> data = JSON.parseArray(result,
									ReceiptAddrEntity.class);
							if (AddrlistData.size() > 0) {
								AddrlistData.clear();
							}
							AddrlistData.addAll(data);
							AddrAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onFailed(String errorString) {
						hideLoading();
					}
				});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			//关闭
			case R.id.back_btn:
				finish();
				break;
			//添加地址
			case R.id.add_address_btn:
				Intent intent = new Intent(context,Activity_AddAddress.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishbroadcast);
	}
}
