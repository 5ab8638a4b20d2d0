/*
 * Shows the detail of one goods item whose numeric code comes in the "codeId" extra, and lets a
 * logged-in user add it to the cart or buy it at once. onCreate starts the request in initData
 * before initView builds the list, so the asynchronous success handler depends on initView having
 * already set commonAdapter and goodsDetailHeader. On success the parsed entity becomes the only
 * element of selection, initSource fills the header (image carousel, author, price, progress) and
 * the adapter renders one row whose areas open record and introduction screens. Both cart buttons
 * need a logged-in user and a loaded entity, and write a cart row through DBManager scoped to that
 * user's ID.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.activity.ADInfo;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.IndexGoodsDetailEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.ScrollImageCycleView;
import com.miterix.artglitter.widget.XListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Activity_GoodsDetail extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backBtn;
	private XListView listView;
	private CommonAdapter<IndexGoodsDetailEntity> commonAdapter;
	/**
	 * Empty until the detail request succeeds, then holds exactly one entity; the button handlers
	 * check isEmpty so nothing is added before load.
	 */
	private List<IndexGoodsDetailEntity> selection = new ArrayList<IndexGoodsDetailEntity>();
	private RelativeLayout goodsDetailHeader;
	private Button joinButton;
	private Button buyBtn;
	/**
	 * Set by initSource to the first full image URL and reused by addtocart as the cart thumbnail.
	 */
	private String goodsPic;
	// 广告内容
	private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Clicking a carousel image opens Activity_GoodsImage with that image's full URL; displayImage
	 * relies on ImageLoader having been initialized in onCreate.
	 */
	private ScrollImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ScrollImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			Intent intent = new Intent(context, Activity_GoodsImage.class);
			intent.putExtra("url", info.getUrl());
			startActivity(intent);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView);
		}
	};
	private String codeId;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader must be initialized before the carousel asks it to display anything, so this
		// runs before the request is started.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(context));
		setContentView(R.layout.activity_index_goods_detail);
		codeId = getIntent().getStringExtra("codeId");
		type = getIntent().getStringExtra("type");
		initData();
		initView();
	}

	@Override
	protected void initView() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview);
		joinButton = (Button) findViewById(R.id.join_shopcart_btn);
		joinButton.setOnClickListener(this);

		buyBtn = (Button) findViewById(R.id.buy_button);
		buyBtn.setOnClickListener(this);

		// Both pulls are disabled because the list only ever shows the single detail row.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// The header is inflated without a parent and added before the adapter is set, which
		// ListView needs for header views on older platforms.
		goodsDetailHeader = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.activity_index_goods_detail_header_one, null);
		listView.addHeaderView(goodsDetailHeader);
		listView.setDividerHeight(0);
		// Each entity is rendered with the second header layout; since selection holds at most one
		// entity, this is one row under the header.
		commonAdapter = new CommonAdapter<IndexGoodsDetailEntity>(context,
				R.layout.activity_index_goods_detail_header_two, selection) {

			@Override
			public void convert(ViewHolder viewHolder,
					final IndexGoodsDetailEntity entity) {
				RelativeLayout allRecode = (RelativeLayout) viewHolder
						.getView(R.id.all_record_relative);
				allRecode.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context,
								Activity_AllRecord.class);
						// The all-records screen gets the code ID under the key "codeId".
						intent.putExtra("codeId", entity.getCodeID());
						startActivity(intent);

					}
				});
				RelativeLayout historyRecord = (RelativeLayout) viewHolder
						.getView(R.id.history_record_relative);
				// The history screen receives the goods ID, not the code ID, under the key
				// "codeID", and parses it as an int.
				historyRecord.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context,
								Activity_HistoryRecord.class);
						// 传入商品ID
						intent.putExtra("codeID", entity.getGoodsID());
						startActivity(intent);

					}
				});

				RelativeLayout art_relative = (RelativeLayout) viewHolder
						.getView(R.id.art_relative);
				art_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context,
								Activity_WebView.class);
						intent.putExtra("title", "艺术品简介");

						// The intro text is passed as HTML for Activity_WebView to render.
						intent.putExtra("html", entity.getGoodsIntro());
						startActivity(intent);

					}
				});

				RelativeLayout art_person = (RelativeLayout) viewHolder
						.getView(R.id.art_person);
				art_person.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context,
								Activity_WebView.class);
						intent.putExtra("title", "艺术家简介");
						intent.putExtra("html", entity.getGoodsAuthorIntro());
						startActivity(intent);

					}
				});

			}

		};
		listView.setAdapter(commonAdapter);
	}

	@Override
	protected void initData() {
		showLoading("加载数据...");

		// Integer.parseInt throws NumberFormatException if the "codeId" extra is null or not
		// numeric, before any request is made.
		ArtGlitterHttpLogic.getInstance().getGoodsDetail(
				Integer.parseInt(codeId), new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						// Clearing first keeps selection at one element if a success arrives more
						// than once, since initSource and addtocart read index 0.
						selection.clear();
						String msg = object.toString();
						IndexGoodsDetailEntity entity = JSON.parseObject(msg,
								IndexGoodsDetailEntity.class);
						selection.add(entity);
						initSource();
						commonAdapter.notifyDataSetChanged();
						hideLoading();
					}

					@Override
					public void onFailed(String errorString) {
						// On failure selection stays empty, so both cart buttons silently do
						// nothing.
						hideLoading();
					}
				});

	}

	@Override
	protected void bindListener() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:// 返回
			finish();
			break;
		case R.id.join_shopcart_btn:// 加入购物车
			// A null userEntity means no one is logged in. The login screen opens and nothing is
			// added. Nor is anything added before the detail has loaded.
			if (ArtApplication.userEntity == null) {
				ToastUtil.showLongToast(context, "请先登录");
				startActivity(new Intent(context, Activity_Login.class));
			} else if (!selection.isEmpty()) {
				addtocart();
			}
			break;
		case R.id.buy_button:// 立即购买
			if (ArtApplication.userEntity == null) {
				ToastUtil.showLongToast(context, "请先登录");
				startActivity(new Intent(context, Activity_Login.class));
			} else if (!selection.isEmpty()) {
				// The buy path adds to the cart, then broadcasts BROADCAST_BUY_NOW and closes;
				// this broadcast is sent even when addCart reports failure.
				addtocart();
				Intent intentBuy = new Intent();
				intentBuy.setAction("BROADCAST_BUY_NOW");
				context.sendBroadcast(intentBuy);

				finish();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Fills the header from selection's first entity, so it may only be called once selection is
	 * non-empty, as onSuccess ensures.
	 */
	protected void initSource() {

		infos.clear();
		final IndexGoodsDetailEntity entity = selection.get(0);

		// 头部布局
		RelativeLayout background = (RelativeLayout) goodsDetailHeader
				.findViewById(R.id.background);

		LinearLayout linerar_3 = (LinearLayout) goodsDetailHeader
				.findViewById(R.id.linerar_3);

		LinearLayout linear = (LinearLayout) goodsDetailHeader
				.findViewById(R.id.linear);

		TextView author_textview = (TextView) goodsDetailHeader
				.findViewById(R.id.author_textview);// 作者+名称

		TextView price_textview = (TextView) goodsDetailHeader
				.findViewById(R.id.price_textview);// 价值+尺寸

		ProgressBar progressBar_left = (ProgressBar) goodsDetailHeader
				.findViewById(R.id.progressBar_left);// 进度条

		TextView join_textview = (TextView) goodsDetailHeader
				.findViewById(R.id.join_textview);// 参与次数

		TextView all_textview = (TextView) goodsDetailHeader
				.findViewById(R.id.all_textview);// 总数

		TextView remain_textview = (TextView) goodsDetailHeader
				.findViewById(R.id.remain_textview);// 剩余数

		ScrollImageCycleView mAdView = (ScrollImageCycleView) goodsDetailHeader
				.findViewById(R.id.ad_view);

		// 相对路径补全为完整地址
		String[] imageUrls = entity.getGoodsPic().split(",");
		for (int i = 0; i < imageUrls.length; i++) {
			if (imageUrls[i].startsWith("http")) {
				imageUrls[i] = imageUrls[i];

			} else {
				imageUrls[i] = "http://static.example//"
						+ imageUrls[i];
			}
		}
		goodsPic = imageUrls[0];
		for (int i = 0; i < imageUrls.length; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			// Each carousel entry is labelled "top-->" plus its index, so the second image reads
			// "top-->1".
			info.setContent("top-->" + i);
			infos.add(info);
		}

		// Images are set before the cycle starts so the carousel has content to rotate through.
		mAdView.setImageResources(infos, mAdCycleViewListener);
		mAdView.startImageCycle();
		background.setBackgroundResource(R.color.goods_detail_head);
		linerar_3.setVisibility(View.VISIBLE);
		linear.setVisibility(View.VISIBLE);
		author_textview
				.setText(entity.getGoodsAuthor() + "  " + entity.getGoodsName());
		price_textview.setText("价值：" + getPrice(entity.getGoodsPrice())
				+ "  尺寸：" + entity.getGoodsSize());
		// With a maximum of 100, the sell percent maps directly onto the bar, so 35 fills 35
		// percent.
		progressBar_left.setMax(100);
		progressBar_left.setProgress(entity.getSellPercent());
		join_textview.setText(entity.getCodeSales());
		all_textview.setText(entity.getCodeQuantity());
		remain_textview.setText(String.valueOf(entity.getRemain()));

	}

	/**
	 * Builds a cart row with quantity 1, type 0 and total equal to the remaining count; callers
	 * must ensure a logged-in user and a non-empty selection, since both are dereferenced here.
	 */
	public void addtocart() {

		ShoppingCartEntity entity = new ShoppingCartEntity();

		IndexGoodsDetailEntity detailEntity = selection.get(0);
		entity.setGoodsType(0);
		entity.setGoodsPrice(detailEntity.getGoodsPrice());
		entity.setGoodsPic(goodsPic);
		entity.setGoodsPeriod(detailEntity.getCodePeriod());// 第几期
		// The goods ID arrives as a string and is parsed to an int; a non-numeric value throws
		// NumberFormatException.
		entity.setGoodsID(Integer.parseInt(detailEntity.getGoodsID()));// 商品ID
		entity.setGoodsName(detailEntity.getGoodsName());
		entity.setGoodsnum(1);
		entity.setGoodsTotal(detailEntity.getRemain());
		entity.setCodeID(detailEntity.getCodeID());
		DBManager db = new DBManager(context, ArtApplication.userEntity
				.getUserID());
		// The toast and BROADCAST_ADDCART_SUCCESS go out only when addCart returns true; a false
		// result is silent.
		if (db.addCart(entity)) {

			ToastUtil.showLongToast(context, "添加成功");
			Intent intent = new Intent();
			intent.setAction("BROADCAST_ADDCART_SUCCESS");
			context.sendBroadcast(intent);

		}

	}

	/**
	 * Parses the price string as a BigDecimal and formats it as currency in the device's default
	 * locale, so "1200" becomes "$1,200.00" under a US locale; a null or non-numeric string
	 * throws.
	 */
	private String getPrice(String prive) {
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		return nf.format(new BigDecimal(prive));
	}

}
