/*
 * Shows a paged list of items from getFindPageList in an XListView. The pull listener changes
 * currentpage and calls loadListData. That method reads the page number, fills the shared
 * FoundData list and redraws it through the adapter, which wraps the same list. Tapping a row
 * opens Activity_MessageDetail with the item's link URL as "h5url".
 */
package com.miterix.artglitter.Approot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseFragment;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.faxian.Activity_MessageDetail;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.FoundItemEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现碎片
 * 包含发现列表
 */
public class Fragment_Faxian extends BaseFragment implements View.OnClickListener {
    private XListView listView;
    /**
     * Pages are counted from 1, pagenum 20 items a page: refresh loads page 1 again, load-more the
     * next page.
     */
    private int currentpage=1;
    private int pagenum=20;
    private List<FoundItemEntity> FoundData=new ArrayList<>();
    private CommonAdapter<FoundItemEntity> commonAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs first, so the request starts before listView and commonAdapter are
        // assigned. Its callback uses both of them, so it must not arrive before initView returns.
        layout_view = inflater.inflate(R.layout.fragment_faxian, null);
        initData();
        initView();
        return layout_view;
    }
    protected void initView() {
        listView=(XListView)layout_view.findViewById(R.id.listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(xListViewListener);
        // The adapter wraps FoundData itself, so it sees changes to that list once
        // notifyDataSetChanged is called.
        commonAdapter=new CommonAdapter<FoundItemEntity>(context, R.layout.fragment_faxian_item, FoundData) {
            @Override
            public void convert(ViewHolder helper, FoundItemEntity item) {
                helper.setText(R.id.faxian_title, item.getA_Title());
                helper.setText(R.id.faxian_date, item.getA_Addtime());
                // A photo path that starts with "http" is used as it is. Any other path, for
                // example "a/b.jpg", is appended to a fixed image host prefix.
                if(item.getA_SmallPhoto().startsWith("http")){
                    helper.setImage(R.id.faxian_image, item.getA_SmallPhoto());
                }else{
                    helper.setImage(R.id.faxian_image,"http://images.example//"+item.getA_SmallPhoto());
                }
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(onItemClickListener);
    }
    @Override
    protected void initData() {
        loadListData();
    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
    }

    public void loadListData(){
        showLoading("加载中...");
        // currentpage is read when the request is sent, so onRefresh and onLoadMore set it before
        // calling this method.
        ArtGlitterHttpLogic.getInstance().getFindPageList(currentpage, pagenum, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                // Both indicators are stopped whichever gesture started the load, and also when
                // the load came from initData.
                listView.stopRefresh();
                listView.stopLoadMore();
                String res=obj.toString();
                // Only a response starting with "[" is parsed as a JSON array. Any other response
                // leaves the list as it was.
                if(res.startsWith("[")){
                    List<FoundItemEntity> list= JSON.parseArray(res,FoundItemEntity.class);
                    // Page 1 replaces the list; a later page is appended to it.
                    if(currentpage==1) FoundData.clear();
                    FoundData.addAll(list);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errString) {
                // On failure FoundData and the list stay as they were, and only the error text is
                // logged.
                hideLoading();
                listView.stopRefresh();
                listView.stopLoadMore();
                Log.i("errString",errString);
            }
        });
    }

    /**
     * 列表下拉刷新和上拉加载监听，均重新加载列表数据
     */
    XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Both pull gestures call the same loader: refresh for page 1, load-more for the next.
            currentpage=1;
            loadListData();
        }

        @Override
        public void onLoadMore() {
            currentpage++;
            loadListData();
        }
    };
    AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent(context, Activity_MessageDetail.class);
            // The row is looked up by converting its row id to an int and using that as an index
            // into FoundData.
            intent.putExtra("h5url", FoundData.get(Integer.parseInt(String.valueOf(id))).getLinkUrl());
            startActivity(intent);
        }
    };

}
