/*
 * Shows the signed-in user's purchase records in a list that three tabs filter, and opens a detail
 * screen for a tapped row. onCreate starts the first load, builds the views and adapter, then
 * registers a receiver. The tab handlers in onClick change the shared state field and call
 * loadListData, whose callback refills selection, the list behind the adapter.
 * Activity_GoodsBuyDetail can broadcast BROADCAST_CLOSE_BUYRECORDS to make this screen finish, and
 * onDestroy unregisters that receiver.
 */
package com.miterix.artglitter.UI.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.RecordItemEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-参与记录
 */
public class Activity_BuyRecord extends BaseActivity implements View.OnClickListener {
	private Button backBtn;
	private TextView allRecord;
	private TextView goIng;
	private TextView done;

	//大小线
	private LinearLayout oneLinear;
	private LinearLayout twoLinear;
	private LinearLayout allLiear;

	
	private ListView listView;
	private CommonAdapter<RecordItemEntity> commonAdapter;

	/**
	 * Parsed once when the activity object is constructed, so a user ID that is not a decimal
	 * integer throws NumberFormatException before onCreate runs.
	 */
	private int userId=Integer.parseInt( ArtApplication.userEntity.getUserID()); //用户ID
	/**
	 * Backing list for commonAdapter; it is cleared and refilled in place, so the adapter always
	 * sees this same object.
	 */
	private List<RecordItemEntity> selection=new ArrayList<RecordItemEntity>();
	/**
	 * Filter sent with each request: -1 for the all tab, 1 for the going tab, 3 for the done tab.
	 * Starting at -1 makes the first load ask for all records.
	 */
	private int state=-1;
	
	private IntentFilter finshBuyRecord=new IntentFilter();
	/**
	 * Finishes this screen when the detail screen broadcasts after a successful add to cart.
	 */
	private BroadcastReceiver finshBuyRec=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_buy_record);
		initData();
		initView();
		bindListener();
	}

	@Override
	protected void initView() {
		// 控件初始化并且设置事件监听
		backBtn=(Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		
		allRecord=(TextView) findViewById(R.id.all_textview);
		allRecord.setOnClickListener(this);
		
		goIng=(TextView) findViewById(R.id.going_textview);
		goIng.setOnClickListener(this);
		
		done=(TextView) findViewById(R.id.done_textview);
		done.setOnClickListener(this);
		
		oneLinear=(LinearLayout) findViewById(R.id.one_linear);
		twoLinear=(LinearLayout) findViewById(R.id.two_linear);
		allLiear=(LinearLayout) findViewById(R.id.all_linear);
		
		listView=(ListView) findViewById(R.id.listview);
		// Each row draws the matching element of selection; code state 3 gets the published
		// layout, any other value the in-progress layout.
		commonAdapter=new CommonAdapter<RecordItemEntity>(context,R.layout.activity_personal_buy_record_item,selection) {
			
			@Override
			public void convert(ViewHolder viewHolder, RecordItemEntity item) {
				// 绘制每行listview的数据
				viewHolder.setText(R.id.tv_goodsname,item.getGoodsName());

				//设置商品图片
				ImageView iv_goodspic=(ImageView) viewHolder.getView(R.id.iv_goods);
				// Values beginning with "http" (http: or https:) are used as is. Any other value is
				// treated as a path under the image host.
				if(item.getGoodsPic().startsWith("http")){
					ImageUtil.displayWebImage(context,iv_goodspic,item.getGoodsPic());

				}
				else
					ImageUtil.displayWebImage(context,iv_goodspic,"http://images.example//"+item.getGoodsPic());

				RelativeLayout relativeLayout=(RelativeLayout)viewHolder.getView(R.id.relative_transparent);
				TextView tv_status=(TextView) viewHolder.getView(R.id.tv_status);
				LinearLayout linear_underway=(LinearLayout) viewHolder.getView(R.id.linear_underway);
				LinearLayout linear_pulished=(LinearLayout) viewHolder.getView(R.id.linear_published);

				//进行中
				if(Integer.parseInt(item.getCodeState())!=3){
					linear_pulished.setVisibility(View.GONE);
					linear_underway.setVisibility(View.VISIBLE);
					relativeLayout.setBackgroundResource(R.drawable.grey_halfcorner);
					tv_status.setText("进行中");
					viewHolder.setText(R.id.joinnumber_textview,item.getBuyNum());
					viewHolder.setText(R.id.tv_joined,item.getCodeSales());
					viewHolder.setText(R.id.tv_total,item.getCodeQuantity());

					int num_total=Integer.parseInt(item.getCodeQuantity());
					int num_sales=Integer.parseInt(item.getCodeSales());
					// Remaining is total minus sold, e.g. quantity 120 and sales 37 show 83.
					viewHolder.setText(R.id.tv_remainned,String.valueOf(num_total-num_sales));

					ProgressBar progressBar=(ProgressBar) viewHolder.getView(R.id.progressBar);

					progressBar.setMax(100);
					// Adding 0.5 before the int cast truncates rounds to the nearest percent: 37
					// of 120 gives 30.83 + 0.5 = 31.33, drawn as 31.
					float f=100*((float)num_sales/(float)num_total)+(float)0.5;
					progressBar.setProgress((int)f);
				}
				else {//揭晓
					linear_pulished.setVisibility(View.VISIBLE);
					linear_underway.setVisibility(View.GONE);
					relativeLayout.setBackgroundResource(R.drawable.orange_halfcorner);
					tv_status.setText("已揭晓");
					viewHolder.setText(R.id.tv_winner,"获得者： "+item.getUserName());
					viewHolder.setText(R.id.tv_publishedtime,"揭晓时间： "+item.getCodeRTime());
				}
			}
		};
		listView.setAdapter(commonAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				//跳转详情页
				RecordItemEntity entity=selection.get(index);
				// The click index points into selection, the list the adapter draws. The row goes
				// along as a Parcelable under "entity", the key the detail screen reads.
				Intent intent=new Intent(context,Activity_GoodsBuyDetail.class);
				Bundle bundle=new Bundle();
				bundle.putParcelable("entity",entity);

				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void initData() {
		// 数据初始化
		loadListData();
	}

	@Override
	protected void bindListener() {
		// Must match the action Activity_GoodsBuyDetail sends after adding to cart.
		finshBuyRecord.addAction("BROADCAST_CLOSE_BUYRECORDS");
		Activity_BuyRecord.this.registerReceiver(finshBuyRec,finshBuyRecord);
	}
	
	public void loadListData(){
        showLoading("正在加载");
		// Requests records for the current state; whichever callback runs hides the loading dialog
		// shown here.
		ArtGlitterHttpLogic.getInstance().getUserBuyList(userId, state, new HttpCallback() {
			@Override
			public void onSuccess(Object object) {
				hideLoading();

				String result = object.toString();
                // Only a JSON array body replaces the rows; any other success body leaves the
                // previous rows on screen.
                if (result.startsWith("[")){
                    List<RecordItemEntity> list = null;

                    list = JSON.parseArray(result, RecordItemEntity.class);
                    // Clearing and refilling keeps the list object the adapter holds, and
                    // notifyDataSetChanged redraws the ListView from it.
                    selection.clear();
                    selection.addAll(list);  
                    commonAdapter.notifyDataSetChanged();  
                }
			}

			@Override
			public void onFailed(String errString) {
				hideLoading();
				Log.i("errString", errString);
				// The selected tab shows no rows of another tab.
				selection.clear();
				commonAdapter.notifyDataSetChanged();
				ToastUtil.showShortToast(context, errString);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		case R.id.all_textview:
				// Each tab case runs only when its state is not already selected: it paints its
				// own label white on the filled drawable, resets the other two to outlined
				// drawables, sets state and reloads.
				if(state!=-1)
				{
					allRecord.setTextColor(Color.WHITE);
					allRecord.setBackgroundResource(R.drawable.border_orange_corner_left_one);

					goIng.setTextColor(getResources().getColor(R.color.oracle_backage));
					goIng.setBackgroundResource(R.drawable.border_orange_corner_all_two);

					done.setTextColor(getResources().getColor(R.color.oracle_backage));
					done.setBackgroundResource(R.drawable.border_orange_corner_right_two);

					oneLinear.setVisibility(View.VISIBLE);
					twoLinear.setVisibility(View.VISIBLE);

					state=-1;
					loadListData();
				}
			break;
		case R.id.going_textview:
				if(state!=1)
			{
				allRecord.setTextColor(getResources().getColor(R.color.oracle_backage));
				allRecord.setBackgroundResource(R.drawable.border_orange_corner_left_two);

				goIng.setTextColor(Color.WHITE);
				goIng.setBackgroundResource(R.drawable.border_orange_corner_all_one);

				done.setTextColor(getResources().getColor(R.color.oracle_backage));
				done.setBackgroundResource(R.drawable.border_orange_corner_right_two);

				// Only the going tab hides these two layouts; the all and done tabs show them
				// again.
				oneLinear.setVisibility(View.GONE);
				twoLinear.setVisibility(View.GONE);

				state=1;
				loadListData();
			}
			break;
		case R.id.done_textview:
				if(state!=3)
			{
				allRecord.setTextColor(getResources().getColor(R.color.oracle_backage));
				allRecord.setBackgroundResource(R.drawable.border_orange_corner_left_two);

				goIng.setTextColor(getResources().getColor(R.color.oracle_backage));
				goIng.setBackgroundResource(R.drawable.border_orange_corner_all_two);

				done.setTextColor(Color.WHITE);
				done.setBackgroundResource(R.drawable.border_orange_corner_right_one);

				oneLinear.setVisibility(View.VISIBLE);
				twoLinear.setVisibility(View.VISIBLE);

				state=3;
				loadListData();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with registerReceiver in bindListener.
		unregisterReceiver(finshBuyRec);
	}
}
