/*
 * Shows a paged, pull-to-refresh list of purchase records for the item whose codeId arrives in the
 * launching Intent. initData requests page pageId of rowsId (16) rows from ArtGlitterHttpLogic,
 * parses the JSON array into AllBuyRecordEntity objects and appends them to selection, which the
 * CommonAdapter renders. The XListView listener drives paging: refresh resets to page 1 and clears
 * the list, and load-more advances the page. Tapping a row opens Activity_MyMessage for that
 * record's user.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_MyMessage;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.AllBuyRecordEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_AllRecord extends BaseActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private XListView listview;
    private String codeId;

    /**
     * Backing list shared with commonAdapter by reference, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<AllBuyRecordEntity> selection = new ArrayList<>();
    /**
     * 1-based page number; it moves forward only on load-more and is rolled back when that request
     * fails.
     */
    private int pageId = 1;
    private int rowsId = 16;
    private CommonAdapter<AllBuyRecordEntity> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_goods_detail_allrecord);
        codeId = getIntent().getStringExtra("codeId");
        // initData runs before initView, yet its callbacks touch listview and commonAdapter, so
        // the response must arrive after initView has assigned them.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        listview = (XListView) findViewById(R.id.allrecord_detail_listview);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // The list is cleared before the request, so a failed refresh leaves it empty
                // instead of showing the old rows.
                pageId = 1;
                selection.clear();
                commonAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request and undone by onFailed: if page 3 fails, pageId goes
                // back to 2, so the next load-more asks for page 3 again.
                pageId = pageId + 1;
                initData();
            }
        });


        commonAdapter = new CommonAdapter<AllBuyRecordEntity>(context, R.layout.activity_index_goods_detail_allrecord_item, selection) {
            @Override
            public void convert(ViewHolder viewHolder, AllBuyRecordEntity o) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.header_image);
                ImageUtil.displayCircleImage(Activity_AllRecord.this.context, imageView, o.getUserPhoto(), 0);
                viewHolder.setText(R.id.aothor_name_textview, o.getUserName());
                // Province and city are joined with no separator inside parentheses, so province
                // "A" and city "B" give "(AB)".
                viewHolder.setText(R.id.aothor_address_textview, "(" + o.getProvince() + o.getCity() + ")");
                viewHolder.setText(R.id.joinnumber_textview, o.getBuyNum());
                viewHolder.setText(R.id.jointime_textview, o.getBuyTime());
            }
        };
        listview.setAdapter(commonAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is converted from long through its decimal string and used as the
                // index into selection, so it must equal the item's position in that list.
                AllBuyRecordEntity entity = selection.get(Integer.parseInt(String.valueOf(id)));
                Intent intent = new Intent(context, Activity_MyMessage.class);
                intent.putExtra("userId", entity.getUserWeb());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading("获取数据...");
        // codeId must be a decimal integer string; a missing or non-numeric extra makes parseInt
        // throw before the request is sent.
        ArtGlitterHttpLogic.getInstance().getBuyRecordList(pageId, rowsId, Integer.parseInt(codeId), new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String meg = object.toString();
                List<AllBuyRecordEntity> list = JSON.parseArray(meg, AllBuyRecordEntity.class);
                // An empty page is taken as the end of the data and turns pull-to-load off; any
                // non-empty page, even one shorter than rowsId, leaves it on.
                if (list.size()==0){
                    listview.setPullLoadEnable(false);
                }else {
                    listview.setPullLoadEnable(true);
                }
                selection.addAll(list);
                commonAdapter.notifyDataSetChanged();
                // Both stop calls run whichever gesture started the request, so the refresh and
                // load-more indicators are both reset.
                listview.stopLoadMore();
                listview.stopRefresh();
                hideLoading();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                ToastUtil.showLongToast(context, "数据加载失败...");
                // Page 1 is never decremented, so pageId stays at least 1.
                if (pageId > 1) {
                    pageId--;
                }
                listview.stopLoadMore();
                listview.stopRefresh();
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
