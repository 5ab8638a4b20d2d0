/*
 * A personal-centre screen: a list whose header shows the current user's profile and money,
 * followed by seven menu rows that open account screens. The logged-in state is read from the
 * static ArtApplication.userEntity. onCreateView fills the menu data first, then builds the views,
 * then registers a receiver for the login-success broadcast. When that broadcast arrives, the
 * header switches to its logged-in layout and the profile is fetched again over HTTP. The receiver
 * stays registered until onDestroy.
 */
package com.miterix.artglitter.Approot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseFragment;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_AccountDetail;
import com.miterix.artglitter.UI.personal.Activity_AccountSetting;
import com.miterix.artglitter.UI.personal.Activity_BuyGoods;
import com.miterix.artglitter.UI.personal.Activity_BuyRecord;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.UI.personal.Activity_MyAddress;
import com.miterix.artglitter.UI.personal.Activity_MyMessage;
import com.miterix.artglitter.UI.personal.Activity_PhoneCards;
import com.miterix.artglitter.UI.personal.Activity_WinGoods;
import com.miterix.artglitter.UI.personal.Activity_WinPackage;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.view.CircleImageView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Personal extends BaseFragment implements View.OnClickListener{

    private RelativeLayout listHeaderView;
    private RelativeLayout myHeaderMsg;
    private ListView listView;

    private CommonAdapter<Object> commonAdapter;

    /**
     * Menu row titles, built in initData; index i pairs with icon select[i].
     */
    private List<Object> selection;
    /**
     * Icon resource ids for the menu rows, parallel to selection; null until initData runs.
     */
    private int[] select = null;
    LayoutInflater layoutInflater;

    private CircleImageView circleHeadPic;
    private TextView tv_redpackAmount;
    private TextView tv_balance;
    private TextView tv_nickname;
    private TextView tv_usercity;
    private RelativeLayout relative_logined;
    private LinearLayout linear_unlogin;
    private Button btn_login_register;
    private TextView tv_redpacknum;


    /**
     * Last raw response text from the user-info request.
     */
    private String result;
    private IntentFilter loginintentfilter = new IntentFilter();
    /**
     * Runs on the login-success action added in bindListener. It flips the header to the logged-in
     * layout before loadUserInfoData fills it in.
     */
    private BroadcastReceiver loginreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            linear_unlogin.setVisibility(View.GONE);
            relative_logined.setVisibility(View.VISIBLE);
            loadUserInfoData();
        }
    };



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the fragment container does not apply its
        // own layout params here.
        layout_view = inflater.inflate(R.layout.fragment_personal, null);
        layoutInflater = inflater;
        // initData must come before initView, because the adapter built there reads selection and
        // select.
        initData();
        initView();
        bindListener();
        // Sets the header's starting state; later changes come from the broadcast receiver.
        if(ArtApplication.userEntity==null){
            linear_unlogin.setVisibility(View.VISIBLE);
            relative_logined.setVisibility(View.GONE);
        }else {
            linear_unlogin.setVisibility(View.GONE);
            relative_logined.setVisibility(View.VISIBLE);
            loadUserInfoData();
        }
        return layout_view;
    }

    @Override
    protected void initView() {
        // The header is inflated on its own and is not part of layout_view, so every header widget
        // below is looked up on listHeaderView.
        listHeaderView = (RelativeLayout)layoutInflater.inflate(R.layout.fragment_my_header,null);
        listHeaderView.findViewById(R.id.add_monery_btn).setOnClickListener(this);
        relative_logined = (RelativeLayout) listHeaderView.findViewById(R.id.relative_logined);
        linear_unlogin = (LinearLayout) listHeaderView.findViewById(R.id.linear_unlogin);
        btn_login_register = (Button) listHeaderView.findViewById(R.id.btn_login_register);
        btn_login_register.setOnClickListener(this);


        myHeaderMsg = (RelativeLayout) listHeaderView.findViewById(R.id.my_head_relativelayout);
        myHeaderMsg.setOnClickListener(this);
        circleHeadPic = (CircleImageView) listHeaderView.findViewById(R.id.my_header_image);
        tv_nickname = (TextView) listHeaderView.findViewById(R.id.tv_nickname);
        tv_usercity = (TextView) listHeaderView.findViewById(R.id.tv_usercity);
        tv_redpackAmount = (TextView) listHeaderView.findViewById(R.id.my_packet_money_text);
        tv_balance = (TextView) listHeaderView.findViewById(R.id.my_balance_money_text);
        tv_redpacknum = (TextView) listHeaderView.findViewById(R.id.my_packet_text);


        listView = (ListView) layout_view.findViewById(R.id.personal_listview);

        // The header is added before setAdapter, which older ListView versions require. It takes
        // list position 0, so menu rows start at position 1.
        listView.addHeaderView(listHeaderView);

        commonAdapter = new CommonAdapter<Object>(context,R.layout.fragment_my_message_item,selection) {
            @Override
            public void convert(ViewHolder viewHolder, Object o) {
                viewHolder.setText(R.id.title_btn,o.toString());
                // Each row shows the menu icon of its own position, however often it is bound
                viewHolder.setImage(R.id.textView_image,select[viewHolder.getPosition()]);
            }
        };
        listView.setAdapter(commonAdapter);

        // A logged-out user is sent to login whichever row is tapped, the header included. Once
        // logged in, positions 1 to 7 map in order to the seven menu rows: position 1 is the first
        // title and position 7 is the last. Position 0, the header, matches no case and does
        // nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ArtApplication.userEntity == null){
                    startActivity(new Intent(context, Activity_Login.class));
                    ToastUtil.showLongToast(context,"请先登录");
                }else{
                    switch (position){
                        case 1:
                            startActivity(new Intent(context,Activity_BuyRecord.class));
                            break;
                        case 2:
                            startActivity(new Intent(context,Activity_WinGoods.class));
                            break;
                        case 3:
                            startActivity(new Intent(context,Activity_BuyGoods.class));
                            break;
                        case 4:
                            startActivity(new Intent(context,Activity_WinPackage.class));
                            break;
                        case 5:
                            startActivity(new Intent(context,Activity_AccountDetail.class));
                            break;
                        case 6:
                            startActivity(new Intent(context,Activity_MyAddress.class));
                            break;
                        case 7:
                            startActivity(new Intent(context,Activity_AccountSetting.class));
                            break;
                    }
                }

            }
        });
    }


    /**
     * Defines the seven menu rows. The titles and icons must stay the same length and in the same
     * order, because convert indexes select by the row's adapter position.
     */
    @Override
    protected void initData() {

        selection = new ArrayList<>();
        selection.add("艺彩购买记录");
        selection.add("艺彩获得商品");
        selection.add("商城购买商品");
        selection.add("获得的红包");
        selection.add("账户明细");
        selection.add("我的地址");
        selection.add("账户设置");
        select = new int[]{R.mipmap.person_center_0, R.mipmap.person_center_1, R.mipmap.person_center_2, R.mipmap.person_center_3,
                R.mipmap.person_center_4, R.mipmap.person_center_5, R.mipmap.person_center_6};

    }

    /**
     * Registered on the host context. onDestroy unregisters it, so the two calls must stay paired.
     */
    @Override
    protected void bindListener() {
        loginintentfilter.addAction("BROADCAST_LOGIN_SUCCESSED");
        context.registerReceiver(loginreceiver,loginintentfilter);
    }

    /**
     * One listener serves three header widgets, and each is told apart by its view id.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.my_head_relativelayout:
                Intent intent = new Intent(context,Activity_MyMessage.class);
                // Passes the current user's id to the detail screen as the "userId" extra.
                intent.putExtra("userId",ArtApplication.userEntity.getUserID());
                startActivity(intent);
                break;
            case R.id.add_monery_btn:
                startActivity(new Intent(context,Activity_PhoneCards.class));
                break;
            case R.id.btn_login_register:
                startActivity(new Intent(context,Activity_Login.class));
                break;
        }



    }

    /**
     * Shows the loading indicator first. Every branch that finishes then hides it: the logged-out
     * branch, HTTP success and HTTP failure.
     */
    public void loadUserInfoData() {
        showLoading("刷新数据...");
        if(ArtApplication.userEntity==null){
            linear_unlogin.setVisibility(View.VISIBLE);
            relative_logined.setVisibility(View.GONE);
            hideLoading();
        }
        else {
            // The stored user id is a string and is parsed to an int for the request.
            ArtGlitterHttpLogic.getInstance().getUserInfo(Integer.parseInt(ArtApplication.userEntity.getUserID()), new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    hideLoading();
                    result = object.toString();
                    // Only a response that starts with "{" is parsed as a UserEntity. Any other
                    // reply leaves the header unchanged, with no message shown.
                    if (result.startsWith("{")) {
                        UserEntity item = JSON.parseObject(result, UserEntity.class);

                        // An empty nickname falls back to the account user name.
                        if (item.getNickName().length() == 0) {
                            tv_nickname.setText(item.getUserName());
                        } else {
                            tv_nickname.setText(item.getNickName());
                        }

                        tv_usercity.setText(item.getUserProv() + " " + item.getUserCity());

                        // The currency format follows the device's default locale, so both the
                        // symbol and the decimal places come from there. Each amount is converted
                        // to BigDecimal before formatting.
                        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                        tv_redpackAmount.setText(numberFormat.format(new BigDecimal(item.getRedpackAmount())));
                        tv_balance.setText(numberFormat.format(new BigDecimal(item.getUserPrice())));

                        // An absolute http or https URL is loaded as is. The default face path
                        // uses the bundled image, and any other relative path is loaded from the
                        // photo host.
                        if (item.getUserPhoto().startsWith("http")) {
                            ImageUtil.displayWebImage(context, circleHeadPic, item.getUserPhoto());
                        } else {
                            if (item.getUserPhoto().equals("/images/defaultFace.jpg")) {
                                circleHeadPic.setImageResource(R.mipmap.default_face);
                            } else {
                                ImageUtil.displayWebImage(context, circleHeadPic, "http://mp.photos.example/" + "/" + item.getUserPhoto());
                            }
                        }

                        // The available red-packet count is shown in brackets after the label; for
                        // example, a count of 3 gives the label followed by "(3)".
                        tv_redpacknum.setText("可用红包(" + item.getRedpackCount() + ")");
                    }

                }

                @Override
                public void onFailed(String errorString) {
                    // A failed request only hides the loading indicator, and the header keeps
                    // whatever it showed before.
                    hideLoading();
                }
            });
        }
    }

    /**
     * Unregisters the receiver that bindListener registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(loginreceiver);
    }
}
