/*
 * Shows a paged list of drawn results, rowsId entries per page starting at pageId 1.
 * Pull-to-refresh resets to page 1 and clears the list; load-more increments pageId; both then
 * call initData, whose success handler appends the page and turns load-more off once a page comes
 * back empty. A failed request rolls pageId back so the same page is retried, and tapping a row
 * opens the detail screen for that entry's code ID.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.LotteryListEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_OpenWinderList extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backBtn;
	private XListView listview;
	private List<LotteryListEntity> selectList = new ArrayList<LotteryListEntity>();
	private CommonAdapter<LotteryListEntity> mainAdapter;
	/**
	 * pageId is 1-based and rowsId is the page size, so page 3 asks for entries 17 to 24.
	 */
	private int pageId = 1;
	private int rowsId = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_index_scroll_message);
		initData();
		initView();

	}

	@Override
	protected void initView() {

		backBtn = (ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		listview = (XListView) findViewById(R.id.listview);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);

		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// The list is cleared and the adapter notified before the request, so page 1
				// replaces the old entries rather than being appended.
				pageId = 1;
				selectList.clear();
				mainAdapter.notifyDataSetChanged();
				initData();

			}

			@Override
			public void onLoadMore() {
				// pageId is raised before the request; onFailed lowers it again so a later
				// load-more asks for the same page.
				pageId++;
				initData();

			}
		});

		mainAdapter = new CommonAdapter<LotteryListEntity>(context,
				R.layout.activity_index_openwinder_item, selectList) {
			@Override
			public void convert(ViewHolder viewHolder, LotteryListEntity o) {
				RelativeLayout max_relative_two = (RelativeLayout) viewHolder
						.getView(R.id.max_relative_two);
				// Only the first half of the item layout is used, so each row shows a single
				// result.
				max_relative_two.setVisibility(View.GONE);

				ImageView header_image_one = (ImageView) viewHolder
						.getView(R.id.header_image_one);

				// A picture path not starting with "http" gets the static host prefix, as on the
				// detail screen.
				if (o.getCodeGoodsPic().startsWith("http")) {
					ImageUtil.displayWebImage(context, header_image_one,
							o.getCodeGoodsPic());
				} else {
					ImageUtil.displayWebImage(context, header_image_one,
							"http://static.example//" + o.getCodeGoodsPic());
				}

				viewHolder.setText(R.id.number_textview, "(第"
						+ o.getCodePeriod() + "期) " + o.getGoodsSName());
				viewHolder.setText(R.id.winpeopleal_textview,
						"获得者:  " + o.getUserName());
				viewHolder.setText(R.id.joinnumber_textview,
						o.getCodeRUserBuyCount());
				viewHolder.setText(R.id.jointime_textview,
						"揭晓时间:" + o.getCodeRTime());

			}
		};
		listview.setAdapter(mainAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, not position, is used as the index into selectList.
				LotteryListEntity entity = selectList.get(Integer
						.parseInt(String.valueOf(id)));
				Intent intent = new Intent(context,
						Activity_OpenWinderListDetail.class);
				// The code ID is passed under the key "goodsId".
				intent.putExtra("goodsId", entity.getCodeID());
				startActivity(intent);

			}
		});

	}

	@Override
	protected void initData() {

		showLoading("正在获取数据...");
		ArtGlitterHttpLogic.getInstance().getLotteryList(pageId, rowsId,
				new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						String msg = object.toString();
						List<LotteryListEntity> list = JSON.parseArray(msg,
								LotteryListEntity.class);
						// An empty page turns load-more off; any non-empty page turns it back on.
						if (list.size() == 0) {
							listview.setPullLoadEnable(false);
						} else {
							listview.setPullLoadEnable(true);
						}

						selectList.addAll(list);
						mainAdapter.notifyDataSetChanged();
						// Both indicators are stopped because either a refresh or a load-more may
						// have started this request.
						listview.stopRefresh();
						listview.stopLoadMore();
						hideLoading();
					}

					@Override
					public void onFailed(String errorString) {
						hideLoading();
						// pageId never drops below 1, so a failed first page is retried as page 1.
						if (pageId > 1) {
							pageId--;
						}
						listview.stopRefresh();
						listview.stopLoadMore();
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
}
