/*
 * A screen that lists entries, each a map holding a name and an apiName, and sends one request
 * through ArtGlitterHttpLogic when it is created. onCreate inflates the layout, runs initData to
 * start the request, then initView to bind the list. The success and failure callbacks each only
 * write a log line. CommonAdapter renders each map into two text views, and tapping a row reads
 * that entry's apiName.
 */
package com.miterix.artglitter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.LogX;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity_Test
 */
public class Activity_Test extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listview;
    private List<Map<String, String>> apiDataList = new ArrayList<Map<String, String>>();

    /**
     * Builds one row entry. Its keys "name" and "apiName" must match the keys read in convert and
     * onItemClick, or those reads return null.
     */
    public Map<String, String> getApiMap(String name, String apiName) {
        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("name", name);
        mapData.put("apiName", apiName);
        return mapData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initData();
        initView();
    }

    @Override
    protected void initView() {
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(
                new CommonAdapter<Map<String, String>>(context, R.layout.activity_test_item, apiDataList) {
                    @Override
                    public void convert(ViewHolder viewHolder, Map<String, String> stringStringMap) {
                        viewHolder.setText(R.id.name_textview, stringStringMap.get("name"));
                        viewHolder.setText(R.id.apiname_textview, stringStringMap.get("apiName"));
                    }
                });
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Passes 1 and 4 to getFindPageList. The callback then receives either a result object or
        // an error string.
        ArtGlitterHttpLogic.getInstance().getFindPageList(1, 4, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                LogX.e("", "");
            }

            @Override
            public void onFailed(String errorString) {
                LogX.e("", "");
            }
        });
    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes apiDataList directly, which lines up with the rows only while the
        // ListView has no header views.
        String str = apiDataList.get(position).get("apiName");
    }
}
