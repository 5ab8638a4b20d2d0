/*
 * Shows the signed-in user's red packets. A CommonAdapter over redpackdata draws each row with its
 * picture, title, start and end times, amount and balance. initData fetches the list for the user
 * ID. A non-empty JSON array fills the list. An empty array, a non-array reply or a failed request
 * shows the empty-state layout instead.
 */
package com.miterix.artglitter.UI.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.RedPacketEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */
public class Activity_WinPackage extends BaseActivity implements View.OnClickListener {
	private Button backBtn;
	private ListView redpacklist;
	private CommonAdapter<RedPacketEntity> redpackAdapter;
	private RelativeLayout relative_empty;
	private List<RedPacketEntity> redpackdata = new ArrayList<>();
	/**
	 * Parsed while the activity is constructed, so a signed-in user with a numeric ID must exist
	 * before this screen opens.
	 */
	private int userId=Integer.parseInt(ArtApplication.userEntity.getUserID());
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_win_package);

		initView();
		initData();
	}

	@Override
	protected void initView() {
		backBtn = (Button) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		redpacklist=(ListView)findViewById(R.id.redpacklist);
		relative_empty=(RelativeLayout)findViewById(R.id.redpackage_relative);
		
		redpackAdapter=new CommonAdapter<RedPacketEntity>(context, R.layout.activity_redpack_item, redpackdata) {
			
			@Override
			public void convert(ViewHolder holder, RedPacketEntity t) {
				
				ImageView iv_goodspic=holder.getView(R.id.iv_goodspic);
				String url;
				// Any value starting with "h" is taken as a complete URL; anything else is joined
				// to the image host.
				if(t.getRedPackPic().startsWith("h")){
				 url=t.getRedPackPic();
				}else{
				url="http://images.example/"+t.getRedPackPic();	
				}
				ImageUtil.displayWebImage(context, iv_goodspic,url );
				holder.setText(R.id.tv_title,t.getRedPackTitle());
				holder.setText(R.id.tv_starttime,t.getRedPackStar());
				holder.setText(R.id.tv_endtime,t.getRedPackEnd());
				RelativeLayout relative_right=holder.getView(R.id.relative_right);
				ImageView iv_invalid=holder.getView(R.id.iv_invalid);
				// The state must be numeric text. "1" gives the orange background and hides the
				// invalid marker; any other number, such as "0", greys the row and shows the
				// marker.
				if(Integer.parseInt(t.getRedPackStat())==1){
					// Both branches set the background and the marker, because a recycled row
					// still carries the previous row's settings.
					relative_right.setBackgroundResource(R.color.redpack_orange);
					iv_invalid.setVisibility(View.INVISIBLE);
				}else{
					relative_right.setBackgroundResource(R.color.grey_carttext);
					iv_invalid.setVisibility(View.VISIBLE);
				}
				// The amount is shown as returned, after a ￥ sign: "5" becomes "￥5".
				holder.setText(R.id.tv_redpack_amount,"￥"+t.getRedPackAmount());
				holder.setText(R.id.tv_redpackbalance,t.getRedPackBalance());
			}
		};
		redpacklist.setAdapter(redpackAdapter);
	}

	@Override
	protected void initData() {
		showLoading("正在加载");
		ArtGlitterHttpLogic.getInstance().getRedPackList(userId, new HttpCallback() {
			
			@Override
			public void onSuccess(Object object) {
				hideLoading();
				String result=object.toString();
				// Only a reply starting with "[" is parsed; any other reply is handled as an empty
				// list.
				if(result.startsWith("[")){
				List<RedPacketEntity> data=JSON.parseArray(result,RedPacketEntity.class);
				if(data.size()==0){
					relative_empty.setVisibility(View.VISIBLE);
					redpacklist.setVisibility(View.INVISIBLE);
				}else{
					relative_empty.setVisibility(View.INVISIBLE);
					redpacklist.setVisibility(View.VISIBLE);
				// Appends to the adapter's own list, which is then refreshed; initData runs once
				// per activity creation.
				redpackdata.addAll(data);
				redpackAdapter.notifyDataSetChanged();
				}
				}else{
					relative_empty.setVisibility(View.VISIBLE);
					redpacklist.setVisibility(View.INVISIBLE);
				}

			}
			
			@Override
			public void onFailed(String errorString) {
				hideLoading();
				// A failed request shows the empty-state layout with no error message.
				relative_empty.setVisibility(View.VISIBLE);
				redpacklist.setVisibility(View.INVISIBLE);
			}
		});
		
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

		default:
			break;
		}
		
	}
}
