/*
 * Shows the current user's consumption and recharge records in one ListView, with two tab rows
 * that swap which adapter the list shows. initView builds one SeparatedListAdapter per record
 * type. Each adapter reads a list field that loadxfdata or loadczdata clears and refills from the
 * matching ArtGlitterHttpLogic call. Each load also adds up the records' money strings with
 * BigDecimal and shows the total as currency. Startup loads only the consumption list, and every
 * tab click fetches its list again from the network.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.PureAdapter;
import com.miterix.artglitter.Adapter.SeparatedListAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ConsumptionEntity;
import com.miterix.artglitter.model.Entity.RechargeEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

//账户明细

public class Activity_AccountDetail extends BaseActivity implements View.OnClickListener{

    /*变量*/
    private Button backBtn;
    private TextView xiaoText;
    private TextView chongText;
    private RelativeLayout xfRelative;
    private RelativeLayout czRelative;
    private TextView tv_amount_cz;
    private TextView tv_amount_xf;
    private ListView listView;

    /**
     * Both the section adapters and the load callbacks hold these list instances, so the callbacks
     * refill them in place with clear and addAll rather than assigning new lists.
     */
    private List<ConsumptionEntity> xf_selection = new ArrayList<>();
    private List<RechargeEntity> cz_selection = new ArrayList<>();
    /**
     * Both adapters are created once in initView, and onClick only switches which one the ListView
     * uses.
     */
    private SeparatedListAdapter czAdapter;
    private SeparatedListAdapter xfAdapter;

    /*方法*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_detail);
        // initView has to run first because the load callbacks call notifyDataSetChanged and
        // setText on the adapters and views created there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_amount_cz =(TextView)findViewById(R.id.chongzhi_money_textview);

        tv_amount_xf =(TextView)findViewById(R.id.xiaofei_money_textview);

        xiaoText = (TextView) findViewById(R.id.xiaofei_textview);
        chongText = (TextView) findViewById(R.id.chongzhi_textview);

        backBtn =(Button)findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        xfRelative =(RelativeLayout)findViewById(R.id.xiaofei_relative);
        xfRelative.setOnClickListener(this);

        czRelative =(RelativeLayout)findViewById(R.id.chongzhi_relative);
        czRelative.setOnClickListener(this);

        listView =(ListView)findViewById(R.id.listview);

        // The wrapped PureAdapter's convert writes nothing to the row, so no record field is bound
        // through it. All field binding happens in the section adapter added below.
        czAdapter = new SeparatedListAdapter(new PureAdapter<RechargeEntity>(context, cz_selection) {
            @Override
            public ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int position) {
                return ViewHolder.getViewHolder(context, convertView, parent, R.layout.activity_personal_account_detail_header_two,position);
            }
            @Override
            public void convert(ViewHolder viewHolder, RechargeEntity entity) {

            }
        });

        // Section "1" reads the shared cz_selection list and fills each row with the record's
        // time, money and type name.
        czAdapter.addSection("1",
                new CommonAdapter<RechargeEntity>(context,R.layout.activity_personal_account_detail_header_two,cz_selection){

                    @Override
                    public void convert(ViewHolder viewHolder, RechargeEntity entity) {
                        viewHolder.setText(R.id.cztime_textview,entity.getLogTime());
                        viewHolder.setText(R.id.czmoney_textview,entity.getLogMoney());
                        viewHolder.setText(R.id.czroad_textview,entity.getTypeName());
                    }
                });
        xfAdapter = new SeparatedListAdapter(new PureAdapter<ConsumptionEntity>(context, xf_selection) {
            @Override
            public ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int position) {
                return ViewHolder.getViewHolder(context, convertView, parent, R.layout.activity_personal_account_detail_header_one,position);
            }
            @Override
            public void convert(ViewHolder viewHolder, ConsumptionEntity entity) {

            }
        });
        // Consumption rows bind only time and money, because this layout gets no type-name field.
        xfAdapter.addSection("1",
                new CommonAdapter<ConsumptionEntity>(context,R.layout.activity_personal_account_detail_header_one,xf_selection){
                    @Override
                    public void convert(ViewHolder viewHolder, ConsumptionEntity entity) {
                        viewHolder.setText(R.id.xftime_textview,entity.getLogTime());
                        viewHolder.setText(R.id.xfmoney_textview,entity.getLogMoney());
                    }
                });

        // The consumption list is the default view, which matches initData loading only that list.
        listView.setAdapter(xfAdapter);
    }

    @Override
    protected void initData() {
        // The recharge list stays empty until the user first taps its tab.
        loadxfdata();

    }


    @Override
    protected void bindListener() {
    }

    public void loadczdata(){

        showLoading("正在加载");

        // Integer.parseInt throws NumberFormatException if the stored user ID is not a decimal
        // integer, and it does so before any request is sent.
        ArtGlitterHttpLogic.getInstance().getUserRecharge(Integer.parseInt(ArtApplication.userEntity.getUserID()), new HttpCallback() {

            @Override
            public void  onSuccess (Object object){
                hideLoading();
                String result =object.toString();
                Log.i("result",result);
                // Only a response that starts with a JSON array is parsed. Any other success body
                // leaves the list, the adapter and the total unchanged.
                if (result.startsWith("[")) {
                    List<RechargeEntity> data =JSON.parseArray(result,RechargeEntity.class);
                    cz_selection.clear();
                    cz_selection.addAll(data);
                    czAdapter.notifyDataSetChanged();

                    // Summing with BigDecimal built from the strings avoids binary rounding. For
                    // example, "12.50" plus "7.5" gives exactly 20.00, taking the larger scale.
                    // Each getLogMoney value must be a decimal string, or the constructor throws.
                    BigDecimal totalamount = new BigDecimal("0");
                    for (RechargeEntity e : cz_selection ) {
                        String money=e.getLogMoney();
                        BigDecimal amount =new BigDecimal(money);

                        totalamount =totalamount.add(amount);

                    }
                    // The currency format follows the default locale's symbol and fraction digits;
                    // in a US locale, 20.00 becomes "$20.00".
                    NumberFormat nf = NumberFormat.getCurrencyInstance();
                    tv_amount_cz.setText("总金额:"+nf.format(totalamount));

                }

            }

            // A failed request only hides the loading indicator, so the previous list and total
            // stay on screen.
            @Override
            public void onFailed(String errorString) {
                hideLoading();
            }
        });
    }

    /**
     * Does the same as loadczdata for consumption records, filling xf_selection and tv_amount_xf
     * and skipping the response log.
     */
    public void loadxfdata(){


        showLoading("正在加载");

        ArtGlitterHttpLogic.getInstance().getUserConsumption(Integer.parseInt(ArtApplication.userEntity.getUserID()), new HttpCallback() {

            @Override
            public void  onSuccess (Object object){
                hideLoading();
                String result =object.toString();
                if (result.startsWith("[")) {
                    List<ConsumptionEntity> data =JSON.parseArray(result,ConsumptionEntity.class);
                    xf_selection.clear();
                    xf_selection.addAll(data);
                    xfAdapter.notifyDataSetChanged();
                    BigDecimal totalamount = new BigDecimal("0");
                    for (ConsumptionEntity e : xf_selection ) {
                        String money=e.getLogMoney();
                        BigDecimal amount =new BigDecimal(money);
                        totalamount =totalamount.add(amount);
                    }
                    NumberFormat nf = NumberFormat.getCurrencyInstance();
                    tv_amount_xf.setText("总金额:"+nf.format(totalamount));
                }
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
                break;
            }
            // Marks this tab as selected: its text and underline use oracle_backage and its row
            // turns white. The other tab gets white text with the text and line_color backgrounds.
            // The adapter is switched before the reload, so the cached rows show until the new
            // data arrives.
            case R.id.xiaofei_relative: {
                xiaoText.setTextColor(getResources().getColor(R.color.oracle_backage));
                findViewById(R.id.xiaofei_linear).setBackgroundResource(R.color.oracle_backage);
                findViewById(R.id.xiaofei_relative).setBackgroundResource(R.color.white);

                chongText.setTextColor(Color.WHITE);
                findViewById(R.id.chongzhi_linear).setBackgroundResource(R.color.text);
                findViewById(R.id.chongzhi_relative).setBackgroundResource(R.color.line_color);

                listView.setAdapter(xfAdapter);
                loadxfdata();
                break;
            }
            // This mirrors the consumption branch with the roles swapped. The recharge list is
            // fetched again on every tap, not only the first.
            case R.id.chongzhi_relative: {
                chongText.setTextColor(getResources().getColor(R.color.oracle_backage));
                findViewById(R.id.chongzhi_linear).setBackgroundResource(R.color.oracle_backage);
                findViewById(R.id.chongzhi_relative).setBackgroundResource(R.color.white);

                findViewById(R.id.xiaofei_linear).setBackgroundResource(R.color.text);
                findViewById(R.id.xiaofei_relative).setBackgroundResource(R.color.line_color);

                xiaoText.setTextColor(Color.WHITE);

                listView.setAdapter(czAdapter);
                loadczdata();
                break;
            }
            default:
                break;
        }

    }


}
