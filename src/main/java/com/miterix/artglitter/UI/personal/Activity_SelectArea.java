/*
 * Lists the child areas of the area id passed as the "areaId" extra and returns the one the user
 * taps. initData starts the getChildArea request and initView builds the adapter over
 * arealistdata. The success callback appends the parsed JSON array to that list and refreshes the
 * adapter. A tap puts the chosen AreaEntity and the incoming areaLevel into the result with
 * RESULT_OK and closes the screen.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.AreaEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

public class Activity_SelectArea extends BaseActivity {
    private ListView arealistview;
    private Button btn_back;
    private int areaLevel;
    private List<AreaEntity> arealistdata = new ArrayList<AreaEntity>();
    private CommonAdapter<AreaEntity> AreaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_details);
        // Overwritten in initData by the "areaLevel" extra, which also defaults to 1.
        areaLevel = 1;
        initData();
        initView();
        // bindListener must follow initView, which assigns btn_back.
        bindListener();
    }

    @Override
    protected void initView() {
        btn_back = (Button) findViewById(R.id.back_btn);
        arealistview = (ListView) findViewById(R.id.listview);
        AreaAdapter = new CommonAdapter<AreaEntity>(context,
                R.layout.activity_area_item, arealistdata) {

            @Override
            public void convert(ViewHolder helper, AreaEntity item) {
                helper.setText(R.id.tv_areaName, item.getAreaName());
            }
        };
        arealistview.setAdapter(AreaAdapter);

        arealistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // positon indexes arealistdata directly, the same list the adapter displays.
                AreaEntity areaEntity = arealistdata.get(positon);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("areaEntity", areaEntity);
                data.putExtras(bundle);
                // areaLevel is returned exactly as received in the starting intent.
                data.putExtra("areaLevel",areaLevel);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both extras default to 1 when absent.
        int areaId = getIntent().getIntExtra("areaId", 1);
        areaLevel = getIntent().getIntExtra("areaLevel",1);
        showLoading("正在加载");
        ArtGlitterHttpLogic.getInstance().getChildArea(areaId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                String result = object.toString();
                // Only a reply starting with "[" is parsed as an array; any other reply adds
                // nothing and shows no message.
                if (result.startsWith("[")) {
                    List<AreaEntity> result_data = JSON.parseArray(result,
                            AreaEntity.class);
                    // The callback uses AreaAdapter, which initView assigns right after initData
                    // returns.
                    arealistdata.addAll(result_data);
                    AreaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
            }
        });
    }

    @Override
    protected void bindListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
