/*
 * Lists past auction records for one goods ID taken from the "codeID" extra. initData starts an
 * asynchronous request before initView creates mainAdapter, and the success handler appends the
 * parsed records to selection and refreshes that adapter. Each row shows name, size, agency,
 * session, lot, image and a currency-formatted price.
 */
package com.miterix.artglitter.UI.artIndex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.HistoryRecordEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Activity_HistoryRecord extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backBtn;
	private ListView listview;
	private List<HistoryRecordEntity> selection = new ArrayList<HistoryRecordEntity>();
	CommonAdapter<HistoryRecordEntity> mainAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_index_goods_detail_historyrecord);
		initData();
		initView();

	}

	@Override
	protected void initView() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.history_detail_listview);
		mainAdapter = new CommonAdapter<HistoryRecordEntity>(context,
				R.layout.activity_index_goods_detail_historyrecord_item,
				selection) {

			@Override
			public void convert(ViewHolder viewHolder, HistoryRecordEntity o) {
				viewHolder.setText(R.id.name_textview,
						o.getHis_ArtworkName());
				viewHolder.setText(R.id.size_textview, o.getHis_Size());
				viewHolder.setText(R.id.place_text, o.getHis_Agency());
				viewHolder.setText(R.id.special_text,
						o.getHis_SessionName());
				viewHolder.setText(R.id.lotnumber_text, o.getHis_LOT());
				// Prices pass through getPrice, so each record's price string must be numeric or
				// binding the row throws.
				viewHolder.setText(R.id.price_textview,
						getPrice(o.getHis_Price()));
				viewHolder.setImage(R.id.thing_image,
						o.getHis_ArtworkPhoto());

			}
		};
		listview.setAdapter(mainAdapter);

	}

	@Override
	protected void initData() {
		showLoading("获取数据...");
		// The detail screen sends the goods ID under this key; parseInt throws if it is absent or
		// not numeric.
		String goodsID = getIntent().getStringExtra("codeID");
		ArtGlitterHttpLogic.getInstance().getGoodsHistoryAuctionList(
				Integer.parseInt(goodsID), new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						String msg = object.toString();
						List<HistoryRecordEntity> list = JSON.parseArray(msg,
								HistoryRecordEntity.class);
						// Results are appended without clearing, so every successful response adds
						// to whatever is already listed.
						selection.addAll(list);
						mainAdapter.notifyDataSetChanged();
						hideLoading();
					}

					@Override
					public void onFailed(String errorString) {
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
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Formats the price string as currency in the default locale, so "850.5" becomes "$850.50"
	 * under a US locale.
	 */
	private String getPrice(String prive) {
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		return nf.format(new BigDecimal(prive));
	}
}
