/*
 * Shows one purchase record in detail: a goods header filled from a goods-detail request, and a
 * list of the user's purchase entries, each with its lucky numbers in a grid. initData reads the
 * RecordItemEntity that Activity_BuyRecord passes under "entity" and starts both requests.
 * initView then attaches the adapter over selection, which the purchase callback fills. When the
 * code state is "1", an add-to-cart button stores the goods in the user's local cart database,
 * sends three broadcasts, one of which closes Activity_BuyRecord, and finishes this screen.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.GoodsBuyDetail;
import com.miterix.artglitter.model.Entity.IndexGoodsDetailEntity;
import com.miterix.artglitter.model.Entity.RecordItemEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-参与记录详细：
 */
public class Activity_GoodsBuyDetail extends BaseActivity implements View.OnClickListener{
	private ImageButton backBtn;
	private XListView listView;
	private CommonAdapter<GoodsBuyDetail> mainAdapter;

	private RecordItemEntity entity;

	/**
	 * Parsed when the activity object is constructed; a non-numeric user ID throws
	 * NumberFormatException.
	 */
	private int userId= Integer.parseInt(ArtApplication.userEntity.getUserID()); //用户ID
	private String goodsPic;

	private List<GoodsBuyDetail> selection=new ArrayList<GoodsBuyDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_goods_buy_detail);
		// initData runs before initView, so both requests start before the list and its adapter
		// exist. bindListener is not called and has nothing to register.
		initData();
		initView();
		
	}

	@Override
	protected void initView() {
		// 控件初始化并且设置事件监听
		backBtn=(ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		
		listView=(XListView) findViewById(R.id.listview);
		// With both pull gestures off, the list shows only what the single request in initData
		// returns.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		// Each row shows one purchase entry's time, its count followed by 人次, and a grid of its
		// numbers.
		mainAdapter=new CommonAdapter<GoodsBuyDetail>(context,R.layout.activity_personal_goods_buy_detail_item,selection) {
			
			@Override
			public void convert(ViewHolder viewHolder, GoodsBuyDetail item) {
				
				viewHolder.setText(R.id.time_textview, item.getOD_Addtime());
				viewHolder.setText(R.id.total_buy, item.getOD_Count()+"人次");
				
				// The lucky numbers arrive as one comma-separated string; "1000012,1000045"
				// becomes two grid cells.
				String [] numbers=item.getOD_LuckyNumber().split(",");
				List<String> numList=new ArrayList<String>();
				
				for (String string : numbers) {
					numList.add(string);
				}
				
				//gridview容器宽度填满、高度随内容自适应
				RelativeLayout relativeLayout=(RelativeLayout) viewHolder.getView(R.id.grid_relative);
				// Reset on every bind so the grid container fills the row width and grows with its
				// cell count.
				ViewGroup.LayoutParams params=relativeLayout.getLayoutParams();
				params.width=ViewGroup.LayoutParams.MATCH_PARENT;
				params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				relativeLayout.setLayoutParams(params);
				
				GridView gridView=(GridView) viewHolder.getView(R.id.gridview);
				// A new adapter is built for each bound row, holding only that entry's numbers.
				gridView.setAdapter(getCommonAdapter(numList));
			}
		};
		listView.setAdapter(mainAdapter);
	}

	@Override
	protected void initData() {

		// 数据初始化

		Intent intent=getIntent();
		// The extra must be present, since entity is dereferenced on the next line.
		entity=intent.getParcelableExtra("entity");

		goodsPic=entity.getGoodsPic();
		// The goods header request starts first; the two callbacks are independent and each hides
		// the loading dialog.
		initSource(entity);

		showLoading("正在获取数据...");
		
		ArtGlitterHttpLogic.getInstance().getGoodsBuyDetail(userId, entity.getCodeID(), new HttpCallback() {
			
			@Override
			public void onSuccess(Object object) {
				String json=object.toString();
				List<GoodsBuyDetail> list=JSON.parseArray(json, GoodsBuyDetail.class);
				// Entries are appended; selection starts empty and this request is sent once per
				// onCreate.
				selection.addAll(list);
				mainAdapter.notifyDataSetChanged();

				hideLoading();

			}
			
			@Override
			public void onFailed(String errString) {
				hideLoading();

				ToastUtil.showLongToast(context, "获取失败...");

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
	
	/**
	 * Each grid cell shows one string of list as its text.
	 */
	public CommonAdapter<String> getCommonAdapter(List<String> list){
		CommonAdapter<String> commonAdapter=new CommonAdapter<String>(context,R.layout.activity_personal_goods_buy_detail_item_two,list) {
			
			@Override
			public void convert(ViewHolder viewHolder, String item) {

				viewHolder.setText(R.id.number_textview, item.toString());

			}
		};
		return commonAdapter;
	}

	public void initSource(final RecordItemEntity entity) {
		showLoading("正在加载数据...");
		// The code ID is parsed to int here, so it must be a decimal integer string.
		ArtGlitterHttpLogic.getInstance().getGoodsDetail(Integer.parseInt(entity.getCodeID()), new HttpCallback() {
			@Override
			public void onSuccess(Object object) {
				String json=object.toString();
				IndexGoodsDetailEntity indexGoodsDetailEntity= JSON.parseObject(json, IndexGoodsDetailEntity.class);
				showImage(indexGoodsDetailEntity);
				hideLoading();

			}

			@Override
			public void onFailed(String errString) {
				hideLoading();

				ToastUtil.showLongToast(context,errString);
			}
		});
	}

	public void showImage(final IndexGoodsDetailEntity entity){
		ImageView imageView=(ImageView) findViewById(R.id.iv_goods);
		// The picture comes from the record passed in; the other header fields come from the
		// fetched goods details.
		if(goodsPic.startsWith("http")){
			ImageUtil.displayWebImage(context,imageView,goodsPic);
		}
		else
			ImageUtil.displayWebImage(context,imageView,"http://images.example//"+goodsPic);

		TextView tv_goodsname=(TextView) findViewById(R.id.tv_goodsname);
		tv_goodsname.setText(entity.getGoodsName());

		TextView joinnumber_textview=(TextView) findViewById(R.id.joinnumber_textview);
		joinnumber_textview.setText(entity.getCodeSales());

		TextView tv_joined=(TextView)findViewById(R.id.tv_joined);
		tv_joined.setText(entity.getCodeSales());

		TextView tv_total=(TextView)findViewById(R.id.tv_total);
		tv_total.setText(entity.getCodeQuantity());

		// Same arithmetic as the list rows: 37 sold of 120 leaves 83 and fills 31 of 100 on the
		// bar.
		int num_total=Integer.parseInt(entity.getCodeQuantity());
		int num_sales=Integer.parseInt(entity.getCodeSales());

		TextView tv_remainned=(TextView)findViewById(R.id.tv_remainned);
		tv_remainned.setText(String.valueOf(num_total-num_sales));

		ProgressBar progressBar=(ProgressBar) findViewById(R.id.progressBar);

		progressBar.setMax(100);
		float f=100*((float)num_sales/(float)num_total)+(float)0.5;
		progressBar.setProgress((int)f);

		// Only states "1" and "3" change these controls; for any other state the layout's own
		// visibility stays.
		if(entity.getCodeState().equals("1")) {//进行中

			TextView redu_repay_text= (TextView) findViewById(R.id.zhuijia_num);
			redu_repay_text.setVisibility(View.VISIBLE);

			Button zhuijia_btn = (Button) findViewById(R.id.zhuijia_btn);
			zhuijia_btn.setVisibility(View.VISIBLE);

			Button nogoods_btn = (Button) findViewById(R.id.nogoods_btn);
			nogoods_btn.setVisibility(View.GONE);

			zhuijia_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					// One unit of this goods code, with goodsTotal from the remaining count and
					// price and period from the fetched details.
					ShoppingCartEntity cartEntity = new ShoppingCartEntity();
					cartEntity.setGoodsType(0);
					cartEntity.setGoodsPrice(entity.getGoodsPrice());
					cartEntity.setGoodsPic(goodsPic);
					cartEntity.setGoodsPeriod(entity.getCodePeriod());
					cartEntity.setGoodsID(Integer.parseInt(entity.getGoodsID()));
					cartEntity.setGoodsName(entity.getGoodsName());
					cartEntity.setGoodsnum(1);
					cartEntity.setGoodsTotal(entity.getRemain());
					cartEntity.setCodeID(entity.getCodeID());

					// Carts are stored per user, keyed by the signed-in user ID.
					DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());
					// When addCart returns false, nothing is shown and the screen stays open.
					if (db.addCart(cartEntity)) {
						ToastUtil.showLongToast(context, "添加成功");

						Intent intent = new Intent();
						intent.setAction("BROADCAST_ADDCART_SUCCESS");
						context.sendBroadcast(intent);

						Intent i = new Intent();
						i.setAction("BROADCAST_BUY_NOW");
						context.sendBroadcast(i);

						// Activity_BuyRecord finishes on this action, so both record screens close
						// together with the finish() below.
						Intent intentBuyRecords = new Intent();
						intentBuyRecords.setAction("BROADCAST_CLOSE_BUYRECORDS");
						context.sendBroadcast(intentBuyRecords);


						finish();
					}
				}
			});
		}

		// For published goods, the add-cart text and button are hidden, the nogoods button is
		// shown and the jiexiao button is relabelled with its published drawable.
		if(entity.getCodeState().equals("3")) {//已揭晓
			TextView redu_repay_text= (TextView) findViewById(R.id.zhuijia_num);
			redu_repay_text.setVisibility(View.GONE);

			Button zhuijia_btn = (Button) findViewById(R.id.zhuijia_btn);
			zhuijia_btn.setVisibility(View.GONE);

			Button nogoods_btn = (Button) findViewById(R.id.nogoods_btn);
			nogoods_btn.setVisibility(View.VISIBLE);

			Button jiexiao_btn = (Button) findViewById(R.id.jiexiao_btn);
			jiexiao_btn.setText("已揭晓");
			jiexiao_btn.setBackgroundResource(R.drawable.border_orange_yijiexiao);
		}


	}

}
