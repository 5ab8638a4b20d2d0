/*
 * Lists the goods the signed-in user has won. A CommonAdapter is bound to goodsdata in initView.
 * loadAcquiredGoodsData then fetches the user's order list, parses the JSON array, shows its size,
 * appends the rows and refreshes the list. Each row has a button that opens Activity_OrderDetails
 * for that row's order.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.miterix.artglitter.model.Entity.AcquireGoodsEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的中奖商品
 */
public class Activity_WinGoods extends BaseActivity implements View.OnClickListener {
	private Button backBtn;
	private ListView listView;
	private CommonAdapter<AcquireGoodsEntity> goodsAdapter;
	private TextView tv_goodsnum;
	/**
	 * Parsed while the activity is constructed, so a signed-in user with a numeric ID must exist
	 * first; otherwise Integer.parseInt throws before onCreate runs.
	 */
	private int userId=Integer.parseInt(ArtApplication.userEntity.getUserID());
	/**
	 * The list the adapter reads from; new rows must go into this same list and be followed by
	 * notifyDataSetChanged.
	 */
	private List<AcquireGoodsEntity> goodsdata = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_win_goods);

		// initView must come first, because the load callback uses the adapter and tv_goodsnum.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		backBtn = (Button) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		listView=(ListView)findViewById(R.id.listview);
		tv_goodsnum=(TextView)findViewById(R.id.tv_goodsnum);
	
		goodsAdapter=new CommonAdapter<AcquireGoodsEntity>(context, R.layout.activity_wingoods_item, goodsdata) {
			
			@Override
			public void convert(ViewHolder holder, final AcquireGoodsEntity entity) {
				ImageView imageView=holder.getView(R.id.iv_pics);
				// Values already starting with "http" are used as given; any other value is
				// treated as a relative path and joined to the image host.
				if(entity.getGoodsPic().startsWith("http")){
					ImageUtil.displayWebImage(context, imageView,entity.getGoodsPic());
				}else{
					ImageUtil.displayWebImage(context, imageView, "http://images.example//"+entity.getGoodsPic());
				}
				
				String title;
				// The period prefix appears only when codePeriod is non-empty: period "12" with
				// name "Watch" gives "(第12期)Watch", while a null or empty period gives just
				// "Watch".
				if(entity.getCodePeriod()==null||entity.getCodePeriod().length()<=0){
				 title=entity.getGoodsName();
				}else{
				 title="(第"+entity.getCodePeriod()+"期)"+entity.getGoodsName();	
				}
                holder.setText(R.id.tv_title,title);
                holder.setText(R.id.tv_luckyNo,entity.getCodeRNO());
                holder.setText(R.id.tv_announcetime,entity.getCodeRTime());
                // Rows are recycled, so the listener is set on every bind; the new one replaces
                // the listener tied to the row's previous entity.
                holder.getView(R.id.btn_completeaddr).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,Activity_OrderDetails.class);
						intent.putExtra("orderID",entity.getOrderNo());
						// Passes this row's order number as "orderID" and a fixed "flag" of 2 to
						// the details screen.
						intent.putExtra("flag",2);
						startActivity(intent);
					}
				});
			}
		};
		listView.setAdapter(goodsAdapter);
	}

	@Override
	protected void initData() {
		loadAcquiredGoodsData();
	}

	@Override
	protected void bindListener() {
		
	}

	//加载已获得的商品列表数据
	public void loadAcquiredGoodsData(){
		showLoading("正在加载");
		ArtGlitterHttpLogic.getInstance().getUserOrderList(userId, new HttpCallback() {
			@Override
			public void onSuccess(Object object) {
				hideLoading();
				String result=object.toString();
				// A reply that is not a JSON array is ignored: the count and the list keep their
				// current contents and no message is shown.
				if(result.startsWith("[")){
				List<AcquireGoodsEntity> data=JSON.parseArray(result,AcquireGoodsEntity.class);
				  // The count shown is the size of this response.
				  tv_goodsnum.setText(String.valueOf(data.size()));
				  // Rows are appended, not replaced; initData is the only caller, once per
				  // activity creation.
				  goodsdata.addAll(data);
				  goodsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(String errorString) {
				hideLoading();
				// The server's error text is shown to the user as is.
				ToastUtil.showShortToast(context, errorString);

			}
		});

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
