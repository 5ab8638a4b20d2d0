/*
 * Hosts the main screen, whose five bottom tabs each show one page through MainFragmentManager.
 * Every tab change, whether from a tap, from jumphandler or from the buy-now broadcast, goes
 * through setBottomItemSelect. That method records the index, shows the page and repaints all five
 * labels and icons so that only the chosen tab is highlighted. onCreate stores the support
 * FragmentManager in a static field before initView, because initView already selects tab 1
 * through that manager. A second broadcast recounts the cart rows in DBManager for the badge, and
 * both receivers registered in onCreate are unregistered in onDestroy.
 */
package com.miterix.artglitter.Approot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseFragmentActivity;
import com.miterix.artglitter.HYUtils.SharedPreferencesUtils;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.HYUtils.Util;
import com.miterix.artglitter.R;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.Timer;

/**
 * 应用根Activity，通过底部5个标签切换其上承载的Fragment
 */
public class AppRootActivity extends BaseFragmentActivity implements View.OnClickListener,
        Fragment_ShopCart.CartNumUpdate {
    /**
     * Static so that other classes can reach it through getApplicationFragmentManager without a
     * reference to this activity. It is null until the first onCreate, and each later onCreate
     * overwrites it with the newest instance's manager.
     */
    private static FragmentManager fragmentManager;

    private TextView txt_main_bottom_index, txt_main_bottom_shopping_mall, txt_main_bottom_faxian, txt_main_bottom_shopcart, txt_main_bottom_my;
    private ImageView btn_index, btn_shopping_mall, btn_faxian, btn_shopcart, btn_my;
    private RelativeLayout id_tab_index, id_tab_shopping_mall, id_tab_faxian, id_tab_shopcart, id_tab_my;
    public static int isShowTongZhi = 0;
    public static boolean isShowChengJiu = false;
    /**
     * Written on every setBottomItemSelect call, even for an index outside 1 to 5 that changes
     * nothing else.
     */
    private int currentSelectIndex;
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first back
     * press always shows the prompt.
     */
    private long currentTime;
    private Context context;
    private Timer timer = new Timer();
    private RelativeLayout isHaveTips;
    private TextView tv_cartnum;

    //相机 相册
    public static final int REQUEST_IMAGE = 0x02;
    public static final int REQUEST_CROP = 0x03;

    /**
     * Each filter gets exactly one action in onCreate and is registered with its own receiver.
     */
    private IntentFilter intentFilter = new IntentFilter();
    private IntentFilter cartnumfilter = new IntentFilter();

    /**
     * 获取碎片管理器
     *
     * @return
     */
    public static FragmentManager getApplicationFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_main);

        // Must come before initView, because setBottomItemSelect(1) inside initView passes this
        // field to MainFragmentManager.getInstance.
        fragmentManager = getSupportFragmentManager();
        // The handler is built when the activity is constructed, so it already exists here; other
        // screens post a message with what 100 to it to switch to tab 2.
        ArtApplication.getInstance().setHandler(jumphandler);

        ArtApplication.getInstance().setRootActivity(this);

        initView();
        initData();
        // getExtras is null when the activity starts without extras, hence the check below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so only an explicit value of 1, as
            // AppSplashActivity puts, starts the automatic login.
            int needLogin = extras.getInt("needLogin");
            if (needLogin == 1) {
                autoLogin();
            }
        }
        // Both receivers are registered unconditionally here and unregistered unconditionally in
        // onDestroy; unregistering a receiver that was never registered throws
        // IllegalArgumentException, so the two steps must stay paired.
        intentFilter.addAction("BROADCAST_BUY_NOW");
        this.registerReceiver(buynowreceiver, intentFilter);

        cartnumfilter.addAction("BROADCAST_ADDCART_SUCCESS");
        this.registerReceiver(cartnumreceiver, cartnumfilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainFragmentManager.getInstance(fragmentManager).clear();
        timer.cancel();
        this.unregisterReceiver(buynowreceiver);
        this.unregisterReceiver(cartnumreceiver);
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // Reads the saved account and password and sends the login request only when both are
        // non-empty; otherwise the method does nothing.
        String loginname = SharedPreferencesUtils.getSharedPreferences(context, "account");
        String upwd = SharedPreferencesUtils.getSharedPreferences(context, "password");
        if (loginname.length() > 0 && upwd.length() > 0) {
            ArtGlitterHttpLogic.getInstance().userLogin(loginname, upwd, new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    // Replaces the application-wide user with the parsed response, then announces
                    // BROADCAST_LOGIN_SUCCESSED so that listening screens can react to the
                    // logged-in state.
                    ArtApplication.getInstance().setUser(JSON.parseObject(object.toString(), UserEntity.class));
                    sendBroadcast(new Intent("BROADCAST_LOGIN_SUCCESSED"));
                }

                // A failed login is ignored, and the application user stays as it was.
                @Override
                public void onFailed(String errorString) {
                }
            });
        }
    }

    /**
     * 控件绑定
     */
    private void initView() {
        txt_main_bottom_index = (TextView) findViewById(R.id.txt_main_bottom_index);
        txt_main_bottom_shopping_mall = (TextView) findViewById(R.id.txt_main_bottom_shopping_mall);
        txt_main_bottom_faxian = (TextView) findViewById(R.id.txt_main_bottom_faxian);
        txt_main_bottom_shopcart = (TextView) findViewById(R.id.txt_main_bottom_shopcart);
        txt_main_bottom_my = (TextView) findViewById(R.id.txt_main_bottom_my);

        btn_index = (ImageView) findViewById(R.id.btn_index);
        btn_shopping_mall = (ImageView) findViewById(R.id.btn_shopping_mall);
        btn_faxian = (ImageView) findViewById(R.id.btn_faxian);
        btn_shopcart = (ImageView) findViewById(R.id.btn_shopcart);
        btn_my = (ImageView) findViewById(R.id.btn_my);


        id_tab_index = (RelativeLayout) findViewById(R.id.id_tab_index);
        id_tab_shopping_mall = (RelativeLayout) findViewById(R.id.id_tab_shopping_mall);
        id_tab_faxian = (RelativeLayout) findViewById(R.id.id_tab_faxian);
        id_tab_shopcart = (RelativeLayout) findViewById(R.id.id_tab_shopcart);
        id_tab_my = (RelativeLayout) findViewById(R.id.id_tab_my);

        tv_cartnum=(TextView)findViewById(R.id.tv_cartnum);

        // Runs after all text and image views are bound, because setBottomItemSelect writes to
        // every one of them; click listeners are attached only afterwards.
        setBottomItemSelect(1);

        id_tab_index.setOnClickListener(this);
        id_tab_shopping_mall.setOnClickListener(this);
        id_tab_faxian.setOnClickListener(this);
        id_tab_shopcart.setOnClickListener(this);
        id_tab_my.setOnClickListener(this);
    }

    /**
     * 数据显示
     */
    private void initData() {
        String name = "";
        if (name == null) {
            Toast.makeText(context, "用户信息获取错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 底部指定按钮选中
     *
     * @param index 指定切换按钮
     */
    public void setBottomItemSelect(int index) {
        // Each case shows its page, then gives only the chosen tab the text_title_color label and
        // its "_h" icon, while the other four get text and their "_d" icons. For example, index 4
        // shows page 4, colours the shop-cart label and sets tab4_h, and tab1_d, tab2_d, tab3_d
        // and tab5_d on the rest. Any other index only updates currentSelectIndex.
        currentSelectIndex = index;
        switch (index) {
            case 1:
                MainFragmentManager.getInstance(fragmentManager).show(1);
                txt_main_bottom_index.setTextColor(getResources().getColor(R.color.text_title_color));
                txt_main_bottom_shopping_mall.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_faxian.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopcart.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_my.setTextColor(getResources().getColor(R.color.text));

                btn_index.setBackgroundResource(R.mipmap.tab1_h);
                btn_shopping_mall.setBackgroundResource(R.mipmap.tab2_d);
                btn_faxian.setBackgroundResource(R.mipmap.tab3_d);
                btn_shopcart.setBackgroundResource(R.mipmap.tab4_d);
                btn_my.setBackgroundResource(R.mipmap.tab5_d);


                break;

            case 2:
                MainFragmentManager.getInstance(fragmentManager).show(2);
                txt_main_bottom_index.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopping_mall.setTextColor(getResources().getColor(R.color.text_title_color));
                txt_main_bottom_faxian.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopcart.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_my.setTextColor(getResources().getColor(R.color.text));

                btn_index.setBackgroundResource(R.mipmap.tab1_d);
                btn_shopping_mall.setBackgroundResource(R.mipmap.tab2_h);
                btn_faxian.setBackgroundResource(R.mipmap.tab3_d);
                btn_shopcart.setBackgroundResource(R.mipmap.tab4_d);
                btn_my.setBackgroundResource(R.mipmap.tab5_d);
                break;

            case 3:
                MainFragmentManager.getInstance(fragmentManager).show(3);
                txt_main_bottom_index.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopping_mall.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_faxian.setTextColor(getResources().getColor(R.color.text_title_color));
                txt_main_bottom_shopcart.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_my.setTextColor(getResources().getColor(R.color.text));

                btn_index.setBackgroundResource(R.mipmap.tab1_d);
                btn_shopping_mall.setBackgroundResource(R.mipmap.tab2_d);
                btn_faxian.setBackgroundResource(R.mipmap.tab3_h);
                btn_shopcart.setBackgroundResource(R.mipmap.tab4_d);
                btn_my.setBackgroundResource(R.mipmap.tab5_d);
                break;

            case 4:
                MainFragmentManager.getInstance(fragmentManager).show(4);
                txt_main_bottom_index.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopping_mall.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_faxian.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopcart.setTextColor(getResources().getColor(R.color.text_title_color));
                txt_main_bottom_my.setTextColor(getResources().getColor(R.color.text));

                btn_index.setBackgroundResource(R.mipmap.tab1_d);
                btn_shopping_mall.setBackgroundResource(R.mipmap.tab2_d);
                btn_faxian.setBackgroundResource(R.mipmap.tab3_d);
                btn_shopcart.setBackgroundResource(R.mipmap.tab4_h);
                btn_my.setBackgroundResource(R.mipmap.tab5_d);
                break;
            case 5:
                MainFragmentManager.getInstance(fragmentManager).show(5);
                txt_main_bottom_index.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopping_mall.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_faxian.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_shopcart.setTextColor(getResources().getColor(R.color.text));
                txt_main_bottom_my.setTextColor(getResources().getColor(R.color.text_title_color));

                btn_index.setBackgroundResource(R.mipmap.tab1_d);
                btn_shopping_mall.setBackgroundResource(R.mipmap.tab2_d);
                btn_faxian.setBackgroundResource(R.mipmap.tab3_d);
                btn_shopcart.setBackgroundResource(R.mipmap.tab4_d);
                btn_my.setBackgroundResource(R.mipmap.tab5_h);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap switches tabs only when Util.fastclick() returns true; otherwise it is dropped.
        // Tapping the current tab shows its page again.
        switch (v.getId()) {
            case R.id.id_tab_index:
                if (Util.fastclick()) {
                    setBottomItemSelect(1);
                }
                break;
            case R.id.id_tab_shopping_mall:
                if (Util.fastclick()) {
                    setBottomItemSelect(2);
                }
                break;
            case R.id.id_tab_faxian:
                if (Util.fastclick()) {
                    setBottomItemSelect(3);
                }
                break;
            case R.id.id_tab_shopcart:
                if (Util.fastclick()) {
                    setBottomItemSelect(4);
                }
                break;
            case R.id.id_tab_my:
                if (Util.fastclick()) {
                    setBottomItemSelect(5);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press exit: a press more than 2000 ms after the last prompt shows the prompt,
            // stores the time and consumes the event. A press within 2000 ms finishes the activity
            // and falls through to super. For example, a prompt at 10000 and a press at 11500 give
            // 1500, which is not above 2000, so the activity finishes. Keys other than back go
            // straight to super.
            if (System.currentTimeMillis() - currentTime > 2000) {
                ToastUtil.showShortToast(context, "再按一次退出程序");
                currentTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换到指定页面handler，由其他碎片来调用切换
     */
    public Handler jumphandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so setBottomItemSelect runs on the UI thread. Only what 100 is handled, and any
            // other value is ignored.
            if (msg != null) {
                switch (msg.what) {
                    case 100:
                        setBottomItemSelect(2);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private BroadcastReceiver buynowreceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any BROADCAST_BUY_NOW intent switches to tab 4; its extras are not read.
            setBottomItemSelect(4);
        }
    };
    private BroadcastReceiver cartnumreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The context here is the receiver's parameter. The cart count comes from a DBManager
            // opened for the current user, so ArtApplication.userEntity must be set when
            // BROADCAST_ADDCART_SUCCESS arrives.
            DBManager dbManager=new DBManager(context, ArtApplication.userEntity.getUserID());
            int num=dbManager.getRecordNum();
            setCartNum(num);
        }
    };

    @Override
    public void setCartNum(int num) {
        // Also the CartNumUpdate callback for Fragment_ShopCart. A count of 3 shows "3"; zero or a
        // negative count hides the badge with INVISIBLE, which keeps its layout space.
        if(num>0){
            tv_cartnum.setVisibility(View.VISIBLE);
            tv_cartnum.setText(String.valueOf(num));
        }else{
            tv_cartnum.setVisibility(View.INVISIBLE );
        }
    }

}
