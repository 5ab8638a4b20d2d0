/*
 * Shows the logged-in user's shopping cart, read from a database opened per user, and lets each
 * line's quantity be changed or the line removed. It then posts the cart to the server to confirm
 * an order and opens the payment screen with the result. entityList is shared state: it backs the
 * adapter, is refilled by initData(), and is summed by countTotalPrice(). Every quantity change
 * writes the entity, then the database, then recomputes the totals. The host activity must
 * implement CartNumUpdate, which is checked in onAttach. Three broadcast receivers are registered
 * in onCreateView and unregistered in onDestroy.
 */
package com.miterix.artglitter.Approot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseFragment;
import com.miterix.artglitter.HYUtils.LogX;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.UI.shopCat.Activity_settlement_paymnet;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_ShopCart extends BaseFragment implements View.OnClickListener {

    /**
     * Passed by reference into CartAdapter, so it is only ever changed in place (clear, addAll,
     * remove); assigning a new list would leave the adapter showing the old one.
     */
    private List<ShoppingCartEntity> entityList = new ArrayList<>();
    /**
     * The host activity, cast in onAttach; it is told how many distinct cart lines there are, or 0
     * when the cart is cleared or the user logs out.
     */
    private CartNumUpdate mCallBack;
    /**
     * Opened for the current user's ID; it stays null if no user was logged in when the view was
     * made and nobody has logged in since.
     */
    private DBManager dbManager;
    private TextView tv_goodsnum, tv_totalprice;
    private Button btn_balanbce, btn_login_cart;
    private RelativeLayout relative_empty, relative_cart;
    private ListView listView;
    private CommonAdapter<ShoppingCartEntity> CartAdapter;
    private LinearLayout linear_login_cart;
    /**
     * Each filter gets its single action added in bindListener.
     */
    private IntentFilter addcartfilter = new IntentFilter();
    private IntentFilter loginfilter = new IntentFilter();
    private IntentFilter clearcartfilter = new IntentFilter();

    /**
     * The number passed is entityList.size(), the count of distinct goods, not the sum of their
     * quantities.
     */
    public interface CartNumUpdate {
        void setCartNum(int num);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails right away on attach, not later
            // on the first count update.
            mCallBack = (CartNumUpdate) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CartNumUpdate");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout_view = inflater.inflate(R.layout.fragment_shop_cart, null);
        if (ArtApplication.userEntity != null) {
            // A view made again replaces the manager of the one before, which is closed first.
            if (dbManager != null) {
                dbManager.closeDB();
            }
            dbManager = new DBManager(context, ArtApplication.userEntity.getUserID());
        }
        initView();
        // initData() appends, so a view made again starts from an empty list.
        entityList.clear();
        initData();
        bindListener();
        return layout_view;
    }

    @Override
    protected void initView() {
        tv_goodsnum = (TextView) layout_view.findViewById(R.id.tv_cartnum);
        tv_totalprice = (TextView) layout_view.findViewById(R.id.tv_goodsprice);
        btn_balanbce = (Button) layout_view.findViewById(R.id.btn_balanbce);
        btn_balanbce.setOnClickListener(this);
        relative_empty = (RelativeLayout) layout_view.findViewById(R.id.relative_empty);
        relative_cart = (RelativeLayout) layout_view.findViewById(R.id.relative_cart);
        linear_login_cart = (LinearLayout) layout_view.findViewById(R.id.linear_unlogin_cart);
        btn_login_cart = (Button) layout_view.findViewById(R.id.btn_login_cart);
        btn_login_cart.setOnClickListener(this);
        listView = (ListView) layout_view.findViewById(R.id.listview_cart);
        // convert runs for each visible row, including recycled row views, so every listener is
        // bound again to the entity now shown.
        CartAdapter = new CommonAdapter<ShoppingCartEntity>(getActivity(), R.layout.fragment_shopcart_item, entityList) {
            public void convert(final ViewHolder viewHolder, final ShoppingCartEntity entity) {
                // goodstotal is the remaining stock or 人次, and it is the upper bound for every
                // quantity change below.
                final int goodsID = entity.getGoodsID();
                final int goodstotal = entity.getGoodsTotal();
                ImageView iv_goodspic = (ImageView) viewHolder.getView(R.id.iv_pic);
                String url = entity.getGoodsPic();
                // A picture path not starting with "http" gets the fixed prefix added.
                if (url.startsWith("http")) {
                    ImageUtil.displayWebImage(context, iv_goodspic, url);
                } else {
                    ImageUtil.displayWebImage(context, iv_goodspic, "http://media.example//" + url);
                }
                TextView tv_unitprice = (TextView) viewHolder.getView(R.id.tv_unitprice);
                TextView tv_goodsName = (TextView) viewHolder.getView(R.id.tv_goodsName);
                Button btn_add = (Button) viewHolder.getView(R.id.btn_add);
                Button btn_minus = (Button) viewHolder.getView(R.id.btn_minus);
                Button btn_add100 = (Button) viewHolder.getView(R.id.btn_add100);
                ImageButton btn_delcart = (ImageButton) viewHolder.getView(R.id.btn_delcart);
                final EditText et_goodsnum = (EditText) viewHolder.getView(R.id.et_goodsnum);
                // The row's watcher is kept in the view tag so that a recycled row's old watcher,
                // which is bound to a different entity, is removed before setText. Otherwise
                // setText would write this row's number into the previous entity and its database
                // row.
                et_goodsnum.removeTextChangedListener((TextWatcher) et_goodsnum.getTag());
                et_goodsnum.setText(String.valueOf(entity.getGoodsnum()));
                // Goods of type 0 are sold per 人次, with an optional period in the name; the other
                // types show their price and stock.
                if (entity.getGoodsType() == 0) {
                    if (entity.getGoodsPeriod() != null) {
                        String goodsname = "(第 " + entity.getGoodsPeriod() + " 期)" + entity.getGoodsName();
                        tv_goodsName.setText(goodsname);
                    } else {
                        String goodsname = entity.getGoodsName();
                        tv_goodsName.setText(goodsname);
                    }
                    String total = "价格  " + getPrice(entity.getGoodsPrice()) + " 元/人次 剩余 " + entity.getGoodsTotal() + " 人次";
                    tv_unitprice.setText(total);
                } else {
                    String total = "价格  " + getPrice(entity.getGoodsPrice()) + " 元" + " 库存" + entity.getGoodsTotal();
                    tv_goodsName.setText(entity.getGoodsName());
                    tv_unitprice.setText(total);
                }

                // Raises the quantity by one, capped at goodstotal; for example, at 5 of 5 it
                // shows a toast and changes nothing.
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hidekeyboard(et_goodsnum);
                        int currentnum = entity.getGoodsnum();
                        if (currentnum < goodstotal) {
                            currentnum++;
                            entity.setGoodsnum(currentnum);
                            dbManager.updateCart(goodsID, currentnum);
                            // setText also fires this row's watcher, which stores the same value
                            // again.
                            et_goodsnum.setText(String.valueOf(currentnum));
                            countTotalPrice();
                        } else {
                            ToastUtil.showShortToast(context, "最多" + goodstotal + "份额");
                        }
                    }
                });
                // Lowers the quantity by one, but never below 1; at 1 the click does nothing and
                // shows no message.
                btn_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hidekeyboard(et_goodsnum);
                        int currentnum = entity.getGoodsnum();
                        if (currentnum > 1) {
                            currentnum--;
                            entity.setGoodsnum(currentnum);
                            dbManager.updateCart(goodsID, currentnum);
                            et_goodsnum.setText(String.valueOf(currentnum));
                            countTotalPrice();
                        }
                    }
                });
                // Adds 100 when at least 100 remain, and otherwise clamps to goodstotal. With
                // goodstotal 250, a quantity of 100 becomes 200. A quantity of 180 has only 70
                // left, so it becomes 250 and a toast is shown.
                btn_add100.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hidekeyboard(et_goodsnum);
                        int currentnum = entity.getGoodsnum();
                        //剩余人次不少于100
                        if (goodstotal - currentnum >= 100) {
                            currentnum += 100;
                            entity.setGoodsnum(currentnum);
                            dbManager.updateCart(goodsID, currentnum);
                            countTotalPrice();
                            et_goodsnum.setText(String.valueOf(currentnum));
                        } else {
                            entity.setGoodsnum(goodstotal);
                            dbManager.updateCart(goodsID, goodstotal);
                            countTotalPrice();
                            et_goodsnum.setText(String.valueOf(goodstotal));
                            ToastUtil.showShortToast(context, "最多" + goodstotal + "份额");
                        }
                    }
                });
                btn_delcart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list and the UI change only if the database reports the row deleted.
                        // The position comes from the holder, so it must still match the index in
                        // entityList.
                        boolean flag = dbManager.deleteCart(entity.getGoodsID());
                        if (flag) {
                            entityList.remove(viewHolder.getPosition());
                            mCallBack.setCartNum(entityList.size());
                            // When the last line goes, the empty panel replaces the cart panel
                            // instead of a refreshed list.
                            if (entityList.size() == 0) {
                                relative_empty.setVisibility(View.VISIBLE);
                                relative_cart.setVisibility(View.GONE);
                            } else {
                                CartAdapter.notifyDataSetChanged();
                                countTotalPrice();
                            }
                        }
                    }
                });
                // A new watcher is made on each bind so that it closes over this row's entity and
                // goodsID.
                et_goodsnum.setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = et_goodsnum.getText().toString().trim();
                        // Clearing the field stores a quantity of 0, so the line counts as nothing
                        // in the total until a number is typed.
                        if (str.length() == 0) {
                            entity.setGoodsnum(0);
                            dbManager.updateCart(goodsID, 0);
                            countTotalPrice();
                        } else if (str.length() > 0) {
                            int currentnum = Integer.parseInt(str);
                            // A leading zero is normalised: "05" becomes 5, and "0" becomes 1. The
                            // field is rewritten and a toast is shown. The rewrite fires this
                            // watcher again with "5", which then takes the branch without a
                            // leading zero.
                            if (str.startsWith("0")) {
                                if (currentnum == 0) {
                                    currentnum = 1;
                                }
                                entity.setGoodsnum(currentnum);
                                dbManager.updateCart(goodsID, currentnum);
                                countTotalPrice();
                                et_goodsnum.setText(String.valueOf(currentnum));
                                ToastUtil.showShortToast(context, "只能输入正整数");
                            } else {
                                // A typed number over goodstotal is clamped; "300" with goodstotal
                                // 250 stores 250 and rewrites the field.
                                if (currentnum > goodstotal) {
                                    entity.setGoodsnum(goodstotal);
                                    dbManager.updateCart(goodsID, goodstotal);
                                    countTotalPrice();
                                    et_goodsnum.setText(String.valueOf(goodstotal));
                                } else {
                                    entity.setGoodsnum(currentnum);
                                    dbManager.updateCart(goodsID, currentnum);
                                    countTotalPrice();
                                }
                            }
                        }
                    }
                });
                // The watcher is attached only after the initial setText, so filling the row from
                // the entity writes nothing back.
                et_goodsnum.addTextChangedListener((TextWatcher) et_goodsnum.getTag());
            }

            // Hides the soft keyboard before a button changes the number, so typing and clicking
            // do not both edit the field.
            public void hidekeyboard(EditText et) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            }
        };
    }

    @Override
    protected void initData() {
        // Appends the database rows, so every caller clears entityList first. Exactly one of three
        // panels is left visible: the login prompt, the empty cart, or the list.
        if (ArtApplication.userEntity != null) {
            entityList.addAll(dbManager.queryCartList());
            if (entityList.size() == 0) {
                relative_cart.setVisibility(View.GONE);
                relative_empty.setVisibility(View.VISIBLE);
                linear_login_cart.setVisibility(View.GONE);
            } else {
                relative_cart.setVisibility(View.VISIBLE);
                relative_empty.setVisibility(View.GONE);
                linear_login_cart.setVisibility(View.GONE);
                // The adapter is attached only when there is something to show. The count callback
                // is also only sent from this branch.
                listView.setAdapter(CartAdapter);
                CartAdapter.notifyDataSetChanged();
                countTotalPrice();
                mCallBack.setCartNum(entityList.size());
            }
        } else {
            linear_login_cart.setVisibility(View.VISIBLE);
            relative_cart.setVisibility(View.GONE);
            relative_empty.setVisibility(View.GONE);
        }
    }


    /**
     * Each filter gets its action added and is registered on the context. onDestroy unregisters
     * the same three receivers.
     */
    @Override
    protected void bindListener() {
        //accept the broadcast of addcart
        addcartfilter.addAction("BROADCAST_ADDCART_SUCCESS");
        context.registerReceiver(addcart_receiver, addcartfilter);
        loginfilter.addAction("BROADCAST_LOGIN_SUCCESSED");
        context.registerReceiver(loginsuccess_receiver, loginfilter);
        clearcartfilter.addAction("BROADCAST_CLEAR_CART");
        context.registerReceiver(clearcart_receiver, clearcartfilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_balanbce:
                // Builds the confirm-order payload. Type 0 lines are keyed by codeID and the
                // others by goodsID, each with shopNum as a string, for example
                // [{"goodsID":"7","shopNum":"2"}].
                List<Map<String, String>> orderlist = new ArrayList<>();
                for (ShoppingCartEntity e : entityList) {
                    if (e.getGoodsType() == 0) {
                        Map<String, String> postentity = new HashMap<>();
                        postentity.put("codeID", e.getCodeID());
                        postentity.put("shopNum", String.valueOf(e.getGoodsnum()));
                        orderlist.add(postentity);
                    } else {
                        Map<String, String> postentity = new HashMap<>();
                        postentity.put("goodsID", String.valueOf(e.getGoodsID()));
                        postentity.put("shopNum", String.valueOf(e.getGoodsnum()));
                        orderlist.add(postentity);
                    }
                }
                // Both JSON strings are made before the request, so the callback passes on the
                // cart exactly as it was sent, even if the list changes while waiting.
                final String mycart = JSON.toJSONString(orderlist);
                final String cartinfo = JSON.toJSONString(entityList);
                showLoading("正在加载");
                // Reads the user ID from ArtApplication.userEntity for the request.
                ArtGlitterHttpLogic.getInstance().confirmOrder(mycart, ArtApplication.userEntity.getUserID(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        String result = object.toString();
                        Intent intent = new Intent(context, Activity_settlement_paymnet.class);
                        intent.putExtra("cartinfo", cartinfo);
                        intent.putExtra("paymentinfo", result);
                        intent.putExtra("mycart", mycart);
                        // The flag 1 marks, for the payment screen, that the order came from the
                        // cart.
                        intent.putExtra("orderfromcart", 1);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailed(String errorString) {
                        hideLoading();
                        LogX.i("errorString", errorString);
                        ToastUtil.showShortToast(context, errorString);
                    }
                });
                break;
            case R.id.btn_login_cart:
                startActivity(new Intent(context, Activity_Login.class));
                break;
        }
    }

    /**
     * Sums quantity × unit price with BigDecimal built from strings, so decimal prices add
     * exactly. For example, 3 × "1.50" = 4.50, plus 1 × "2" gives 6.50. The number label shows the
     * count of lines, not the sum of quantities, and the total is shown as BigDecimal.toString(),
     * not in currency format.
     */
    public void countTotalPrice() {
        BigDecimal totalprice = new BigDecimal("0");
        for (ShoppingCartEntity e : entityList) {
            BigDecimal num = new BigDecimal(String.valueOf(e.getGoodsnum()));
            BigDecimal unitprice = new BigDecimal(e.getGoodsPrice());
            BigDecimal price = num.multiply(unitprice);
            totalprice = totalprice.add(price);
        }
        tv_goodsnum.setText(String.valueOf(entityList.size()));
        tv_totalprice.setText(totalprice.toString());
    }

    //Broadcast Receiver for addcart
    private BroadcastReceiver addcart_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            entityList.clear();
            initData();
            countTotalPrice();
            relative_cart.setVisibility(View.VISIBLE);
            relative_empty.setVisibility(View.GONE);
            CartAdapter.notifyDataSetChanged();
        }
    };

    //Broadcast Receiver for login success
    private BroadcastReceiver loginsuccess_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ArtApplication.userEntity != null) {
                entityList.clear();
                // The cart database is per user, so a new DBManager is opened for whoever just
                // logged in, after the one before is closed.
                if (dbManager != null) {
                    dbManager.closeDB();
                }
                dbManager = new DBManager(context, ArtApplication.userEntity.getUserID());
                // The time check is asynchronous. initData() below loads the cart first; a
                // deletion the check makes later empties the list shown too.
                judgetime();
                initData();
            } else {
                // A logout (sent with no user) shows the login prompt and no count in place of the
                // cart, whose 结算 needs a user.
                mCallBack.setCartNum(0);
                initData();
            }
        }
    };


    //Broadcast Receiver for clear cart
    private BroadcastReceiver clearcart_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearShopcart();
        }
    };

    /**
     * Empties the database rows, the in-memory list and the badge count, and shows the empty
     * panel; it needs dbManager to have been opened.
     */
    public void clearShopcart() {
        mCallBack.setCartNum(0);
        dbManager.deletedata();
        entityList.clear();
        relative_empty.setVisibility(View.VISIBLE);
        relative_cart.setVisibility(View.GONE);
    }

    /**
     * Closes the database and drops the three receivers registered in bindListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbManager != null) {
            dbManager.closeDB();
        }
        context.unregisterReceiver(addcart_receiver);
        context.unregisterReceiver(loginsuccess_receiver);
        context.unregisterReceiver(clearcart_receiver);
    }

    /**
     * Compares the server's current time with the time stored under "servertime". If the new time
     * is more than 120 whole minutes later, the cart is cleared. Minutes come from integer
     * division, so a gap of 121 minutes clears the cart, while 120 minutes and 59 seconds gives
     * 120 and keeps it. No stored time, a failed request or a parse error leaves the cart as it
     * is. This method only reads the stored value.
     */
    public void judgetime() {
        if (ArtApplication.userEntity != null) {
            ArtGlitterHttpLogic.getInstance().getServerTime(new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    String lastservertime = object.toString();
                    //读取保存的服务器上次返回回来的时间
                    SharedPreferences sp = context.getSharedPreferences("servertime", context.MODE_PRIVATE);
                    String pastservertime = sp.getString("servertime", null);
                    if (pastservertime != null) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date1 = df.parse(pastservertime);
                            Date date2 = df.parse(lastservertime);
                            long diff = date2.getTime() - date1.getTime();//这样得到的差值是毫秒级别
                            long minutes = diff / (1000 * 60);
                            if (minutes > 120) {
                                clearShopcart();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(String errorString) {
                }
            });
        }

    }

    /**
     * Formats a price string as currency for the default locale, with its symbol and decimal
     * places. Totals from countTotalPrice are not passed through here.
     */
    private String getPrice(String prive) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(new BigDecimal(prive));
    }
}
