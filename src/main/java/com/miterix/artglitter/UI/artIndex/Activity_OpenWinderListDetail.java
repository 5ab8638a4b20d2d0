/*
 * Shows the result of one drawn lottery period, keyed by the "goodsId" extra read in onCreate. Two
 * requests go out independently through ArtGlitterHttpLogic. getStageList's last entry labels the
 * period in csTextview, and getLotteryDetail's parsed LotteryDetailEntity fills the winner's photo
 * and text rows. Both answers write into views that initView looks up. The two clickable rows read
 * lotteryDetailEntity only when tapped, so they use the detail answer once it has arrived. Each
 * request shows its own loading message and each of its callbacks hides one.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.activity.Activity_CommonWebView;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.LotteryDetailEntity;
import com.miterix.artglitter.model.Entity.StageListEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;

import java.util.LinkedList;
import java.util.List;

public class Activity_OpenWinderListDetail extends BaseActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private TextView csTextview;
    /**
     * Collects the stage list answer; initData appends to it and initCSView reads only its final
     * element.
     */
    List<StageListEntity> stageList = new LinkedList<StageListEntity>();

    private ImageView userImageview;
    private TextView authorTextview;
    private TextView joinTextview;
    private TextView luckTextview;
    private TextView publicTextview;
    private TextView buyTextview;
    private TextView addressTextview;
    private TextView nameTextview;

    private RelativeLayout calResult;
    private RelativeLayout buyRecode;
    /**
     * Starts as an empty entity so the two row click handlers have an object to read before
     * getLotteryDetail answers; the success callback replaces it with the parsed one.
     */
    private LotteryDetailEntity lotteryDetailEntity = new LotteryDetailEntity();
    /**
     * Code id sent with both requests; it is null if the launching intent carried no "goodsId"
     * extra.
     */
    private String codeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_openwinder_detail);
        codeId = getIntent().getStringExtra("goodsId");
        // initData's answer fills stageList and csTextview; it arrives after initView has run.
        initData();
        initView();
        initGoodsData();
    }

    @Override
    protected void initView() {

         backBtn = (ImageButton) findViewById(R.id.back_btn);
         backBtn.setOnClickListener(this);
         csTextview = (TextView) findViewById(R.id.cs_id_textview);
         nameTextview = (TextView) findViewById(R.id.goods_name_textview);

         userImageview = (ImageView) findViewById(R.id.user_image);
         authorTextview= (TextView) findViewById(R.id.author_name_textview);
         joinTextview = (TextView) findViewById(R.id.joinnumber_textview);
         luckTextview = (TextView) findViewById(R.id.luck_textview);
         publicTextview = (TextView) findViewById(R.id.publictime_textview);
         buyTextview = (TextView) findViewById(R.id.buy_textview);
         addressTextview = (TextView) findViewById(R.id.address_textview);

         calResult= (RelativeLayout) findViewById(R.id.all_record_relative);
         // Opens the common web view with the calculation URL and a fixed title, taking the URL
         // from lotteryDetailEntity at tap time rather than when the listener is set.
         calResult.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(context,Activity_CommonWebView.class);
                 Bundle bundle = new Bundle();
                 bundle.putString("url",lotteryDetailEntity.getCalResultUrl());
                 bundle.putString("title","计算详情");
                 intent.putExtras(bundle);
                 startActivity(intent);
             }
         });
         buyRecode = (RelativeLayout) findViewById(R.id.allbuy_record_relative);
         buyRecode.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Passes the entry's code id under the "codeId" key to the full purchase record
                 // screen.
                 Intent intent = new Intent(context,Activity_AllRecord.class);
                 intent.putExtra("codeId",lotteryDetailEntity.getCodeID());
                 startActivity(intent);
             }
         });

    }

    @Override
    protected void initData() {

        showLoading("正在加载数据...");
        // The answer is a JSON array of StageListEntity; it is appended to stageList, then the
        // last element sets the period label.
        ArtGlitterHttpLogic.getInstance().getStageList(codeId,new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String result = object.toString();
                List<StageListEntity> entities = JSON.parseArray(result, StageListEntity.class);
                stageList.addAll(entities);
                initCSView(stageList);
                hideLoading();
            }

            @Override
            public void onFailed(String errorString) {
                // On failure only a toast shows and csTextview is left unchanged.
                ToastUtil.showLongToast(context, "数据访问出错...");
                hideLoading();
            }
        });


    }

    @Override
    protected void bindListener() {

    }

    /**
     * Expects a non-empty list: the period comes from index size-1, so with three stages the third
     * entry's CS_ID, e.g. 12, gives the label 第12期.
     */
    public void initCSView(List<StageListEntity> stageList){
        int cs=stageList.size();
        StageListEntity stageListEntity = stageList.get(cs-1);

        csTextview.setText("第"+stageListEntity.getCS_ID()+"期");

    }

    public void initGoodsData(){
        showLoading("正在获取数据...");
        // The answer is one JSON object; parsing it replaces lotteryDetailEntity before the views
        // are filled, so later taps on the two rows use the new values.
        ArtGlitterHttpLogic.getInstance().getLotteryDetail(codeId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String reault = object.toString();
                lotteryDetailEntity = JSON.parseObject(reault,LotteryDetailEntity.class);
                initGoodsView(lotteryDetailEntity);
                hideLoading();

            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                ToastUtil.showLongToast(context,"数据访问出错,请重试...");

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the success callback passes the field
     * itself, so both refer to the same object.
     */
    public void initGoodsView(LotteryDetailEntity lotteryDetailEntity){

        ImageUtil.displayCircleImage(context,userImageview,lotteryDetailEntity.getUserPhoto(),0);
        nameTextview.setText(lotteryDetailEntity.getGoodsName());
        authorTextview.setText(lotteryDetailEntity.getUserName());
        joinTextview.setText(lotteryDetailEntity.getBuyNum());
        luckTextview.setText(lotteryDetailEntity.getCodeRNO());
        publicTextview.setText(lotteryDetailEntity.getCodeRTime());
        buyTextview.setText(lotteryDetailEntity.getBuyTime());
        // Province and city are joined with two spaces, e.g. province A and city B show as "A  B".
        addressTextview.setText(lotteryDetailEntity.getUserProv()+"  "+lotteryDetailEntity.getUserCity());


    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;


        }

    }
}
