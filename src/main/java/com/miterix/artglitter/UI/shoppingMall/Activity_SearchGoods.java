/*
 * Runs a keyword product search and shows the results two per row in a pull-to-refresh list, with
 * each cell opening a goods detail screen or adding the item to the cart. Submitting the search
 * box loads page one; pulling down reloads page one and pulling up appends the next page, both
 * reusing the last submitted keyword held in message. Every response lands in selectList, which
 * refactorDataStructure regroups into the pair maps in recommendDataList that the adapter draws. A
 * broadcast receiver registered in onCreate and removed in onDestroy lets other screens close this
 * one.
 */
package com.miterix.artglitter.UI.shoppingMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Entity.ShoppingMallSearchEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;
import com.miterix.artglitter.widget.XListView.IXListViewListener;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:搜索商品
 */
public class Activity_SearchGoods extends BaseActivity implements OnClickListener {

    private ImageButton backBtn;
    /**
     * Keyword of the last submitted search, trimmed; it stays empty until the first search, so
     * refresh and load-more just show a toast before then.
     */
    private String count;
    private List<Map<String, Object>> recommendDataList = new ArrayList<Map<String, Object>>();
    private CommonAdapter<Map<String, Object>> recommendAdapter;
    private List<ShoppingMallSearchEntity> selectList = new ArrayList<ShoppingMallSearchEntity>();
    private IntentFilter finshSearch = new IntentFilter();
    /**
     * page is the last page that loaded successfully, and rows is the number of goods asked for
     * per request.
     */
    private int page = 1, rows = 16;
    private String message = "";
    private EditText searchEdit;
    private XListView listview;
    /**
     * Finishes this screen when a BROADCAST_CLOSE_SEARCH broadcast arrives; it only receives after
     * the registration in onCreate.
     */
    private BroadcastReceiver finshBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_searchgoods);
        // initData() only wires the search box; the list and adapter its callbacks touch are built
        // by initView() on the next line, before the user can submit anything.
        initData();
        initView();
        finshSearch.addAction("BROADCAST_CLOSE_SEARCH");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(finshBroadcast, finshSearch);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finshBroadcast);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        listview = ((XListView) findViewById(R.id.listview));
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {
                if (!message.equals("") && message.trim() != null) {
                    // Refresh asks for page 1 again; its success callback drops the loaded
                    // results and shows page 1 in their place.
                    initData(1, rows, message);
                } else {
                    ToastUtil.showLongToast(context, "请输入要搜索的关键字");
                    listview.stopRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (!message.equals("") && message.trim() != null) {
                    // The page number advances when the next page arrives. The results are
                    // appended to those already loaded.
                    initData(page + 1, rows, message);
                } else {
                    ToastUtil.showLongToast(context, "请输入要搜索的关键字");
                    listview.stopLoadMore();
                }

            }
        });

        // Each adapter item is one list row built by refactorDataStructure: key "1" holds the left
        // product and key "2" the right one, or nothing when the row is the last of an odd-sized
        // result.
        recommendAdapter = new CommonAdapter<Map<String, Object>>(context,
                R.layout.activity_shopping_searchgods_item, recommendDataList) {
            @Override
            public void convert(ViewHolder viewHolder,
                                Map<String, Object> ObjectMap) {
                // Key "1" is filled for every row, so the left cell is drawn without a null check.
                final ShoppingMallSearchEntity entityOne = (ShoppingMallSearchEntity) ObjectMap
                        .get("1");
                ImageView addShopOne = (ImageView) viewHolder
                        .getView(R.id.image_01);
                // Adding to the cart needs a signed-in user; without one the tap opens the login
                // screen instead.
                addShopOne.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ArtApplication.userEntity == null) {
                            startActivity(new Intent(context,
                                    Activity_Login.class));
                        } else {
                            ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                            // The goods ID arrives as a string and is parsed to int here; a
                            // non-numeric ID throws NumberFormatException inside the click.
                            entityShopping.setGoodsID(Integer
                                    .parseInt(entityOne.getGoodsID()));
                            entityShopping.setGoodsName(entityOne.getGoodsName());
                            entityShopping.setGoodsnum(1);
                            entityShopping.setGoodsPeriod("");

                            entityShopping
                                    .setGoodsPic(entityOne.getGoodsPic());

                            entityShopping.setGoodsType(1);
                            // The cart's goods total is taken from the product's stock string,
                            // parsed the same way as the ID.
                            entityShopping.setGoodsTotal(Integer
                                    .parseInt(entityOne.getGoodsStock()));
                            entityShopping.setGoodsPrice(entityOne
                                    .getGoodsPrice());
                            entityShopping.setCodeID("");

                            // The cart database is opened per user ID, so each signed-in user has
                            // a separate cart.
                            DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());

                            // The add-cart broadcast and the toast go out only when addCart reports
                            // success.
                            if (db.addCart(entityShopping)) { // 加入购物车
                                Intent intent = new Intent();
                                intent.setAction("BROADCAST_ADDCART_SUCCESS");
                                sendBroadcast(intent);
                                ToastUtil.showLongToast(context, "添加成功");
                            }
                        }
                    }
                });
                ImageView imageViewOne = (ImageView) viewHolder
                        .getView(R.id.imageView_01);
                imageViewOne.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                Activity_GoodsDetail.class);
                        intent.putExtra("goodsId", entityOne.getGoodsID());
                        intent.putExtra("type", "0");

                        startActivity(intent);
                    }
                });
                if (entityOne.getGoodsPic().startsWith("http://")) {
                    ImageUtil.displayWebImage(context, imageViewOne,
                            entityOne.getGoodsPic());
                } else {
                    ImageUtil.displayWebImage(context, imageViewOne,
                            "http://media.example//"
                                    + entityOne.getGoodsPic());
                }

                viewHolder.setText(R.id.name_text_01, entityOne.getGoodsName());
                // The price string goes through getPrice, so the cell shows it as a locale
                // currency amount rather than the raw number.
                viewHolder.setText(R.id.price_text_01,
                        getPrice(entityOne.getGoodsPrice()));

                final ShoppingMallSearchEntity entityTwo = (ShoppingMallSearchEntity) ObjectMap
                        .get("2");
                ImageView addShopTwo = (ImageView) viewHolder
                        .getView(R.id.image_02);
                // The right cell's add button is wired the same way as the left one, but using
                // entityTwo.
                addShopTwo.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ArtApplication.userEntity == null) {
                            startActivity(new Intent(
                                    context, Activity_Login.class));
                        } else {
                            ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                            entityShopping.setGoodsID(Integer
                                    .parseInt(entityTwo.getGoodsID()));
                            entityShopping.setGoodsName(entityTwo.getGoodsName());
                            entityShopping.setGoodsnum(1);
                            entityShopping.setGoodsPeriod("");

                            entityShopping.setGoodsPic(entityTwo
                                    .getGoodsPic());

                            entityShopping.setGoodsType(1);
                            entityShopping.setGoodsTotal(Integer
                                    .parseInt(entityTwo.getGoodsStock()));
                            entityShopping.setGoodsPrice(entityTwo
                                    .getGoodsPrice());
                            entityShopping.setCodeID("");

                            DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());

                            if (db.addCart(entityShopping)) { // 加入购物车
                                Intent intent = new Intent();
                                intent.setAction("BROADCAST_ADDCART_SUCCESS");
                                sendBroadcast(intent);
                                ToastUtil.showLongToast(context, "添加成功");
                            }
                        }
                    }
                });

                ImageView imageViewTwo = (ImageView) viewHolder
                        .getView(R.id.imageView_02);
                // entityTwo is null only in the last row when the result count is odd; its image,
                // name and price containers are then hidden.
                if (entityTwo == null) {
                    RelativeLayout relativeLayoutOne = (RelativeLayout) viewHolder
                            .getView(R.id.second_relative);

                    RelativeLayout relativeLayoutTwo = (RelativeLayout) viewHolder
                            .getView(R.id.name_relative_02);

                    RelativeLayout relativeLayoutThree = (RelativeLayout) viewHolder
                            .getView(R.id.price_linear_02);

                    relativeLayoutOne.setVisibility(View.GONE);
                    relativeLayoutTwo.setVisibility(View.GONE);

                    relativeLayoutThree.setVisibility(View.GONE);
                } else {
                    RelativeLayout relativeLayoutOne = (RelativeLayout) viewHolder
                            .getView(R.id.second_relative);

                    RelativeLayout relativeLayoutTwo = (RelativeLayout) viewHolder
                            .getView(R.id.name_relative_02);

                    RelativeLayout relativeLayoutThree = (RelativeLayout) viewHolder
                            .getView(R.id.price_linear_02);
                    // Visibility is set back explicitly, so that if the adapter reuses a row view
                    // that was hidden for a half-empty row, the second cell shows again.
                    relativeLayoutOne.setVisibility(View.VISIBLE);
                    relativeLayoutTwo.setVisibility(View.VISIBLE);

                    relativeLayoutThree.setVisibility(View.VISIBLE);

                    imageViewTwo.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    Activity_GoodsDetail.class);
                            intent.putExtra("goodsId", entityTwo.getGoodsID());

                            startActivity(intent);
                        }
                    });

                    if (entityTwo.getGoodsPic().contains("http://")) {
                        ImageUtil.displayWebImage(context,
                                imageViewTwo, entityTwo.getGoodsPic());
                    } else {
                        ImageUtil.displayWebImage(context,
                                imageViewTwo, "http://media.example//"
                                        + entityTwo.getGoodsPic());
                    }
                    viewHolder.setText(R.id.name_text_02,
                            entityTwo.getGoodsName());
                    viewHolder.setText(R.id.price_text_02,
                            getPrice(entityTwo.getGoodsPrice()));

                }
            }
        };
        listview.setAdapter(recommendAdapter);
    }

    /**
     * Fetches one page of results and appends it to selectList (page 1 replaces it), for refresh
     * and load-more.
     */
    private void initData(int page, int rows, String message) {
        // The page, rows and message parameters shadow the fields of the same names; the request
        // uses the values passed in.
        ArtGlitterHttpLogic.getInstance().searchGoodsList(page, rows, message, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String msg = object.toString();
                final List<ShoppingMallSearchEntity> list = JSON.parseArray(msg, ShoppingMallSearchEntity.class);
                // An empty page turns off pull-up loading, so the list stops asking for pages past
                // the end; any non-empty page turns it back on.
                if (list.size() == 0) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }
                // Page 1 comes from refresh, so the old results are dropped first; other pages
                // keep them and append.
                if (page == 1) {
                    selectList.clear();
                }
                // The field is updated only on success, so a failed load-more asks for the same
                // next page again on the next pull.
                Activity_SearchGoods.this.page = page;
                selectList.addAll(list);

                // Rebuilds the whole row list from all of selectList, not just the new page.
                refactorDataStructure();

                hideLoading();
                // Both spinners are stopped whichever gesture started the request, because the
                // callback does not know which one it was.
                listview.stopLoadMore();
                listview.stopRefresh();
            }

            @Override
            public void onFailed(String errorString) {
                // A failure leaves selectList, page and the rows unchanged and shows the server's
                // error text.
                hideLoading();

                ToastUtil.showLongToast(context, errorString);
                listview.stopLoadMore();
                listview.stopRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        searchEdit = (EditText) findViewById(R.id.search_text);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts on the keyboard's send action, or on any key event carrying the
                // Enter key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The loading dialog is shown before the keyword is checked, so the
                    // empty-keyword branch must hide it again.
                    showLoading("正在获取数据...");
                    message = searchEdit.getText().toString().trim();
                    if (message.length() > 0) {
                        // 新的搜索从第一页开始
                        page = 1;
                        // A new search uses its own callback: it always replaces the results and
                        // shows a "nothing found" toast when the list is empty, but it leaves
                        // pull-up loading as it was.
                        ArtGlitterHttpLogic.getInstance().searchGoodsList(page, rows, message, new HttpCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                String msg = object.toString();

                                selectList.clear();
                                final List<ShoppingMallSearchEntity> list = JSON.parseArray(msg, ShoppingMallSearchEntity.class);
                                selectList.addAll(list);

                                refactorDataStructure();


                                hideLoading();
                                listview.stopLoadMore();
                                listview.stopRefresh();

                                if (selectList.size() == 0) {
                                    ToastUtil.showLongToast(context, "没有搜索到相关内容~");
                                }
                            }

                            @Override
                            public void onFailed(String errorString) {
                                hideLoading();

                                ToastUtil.showLongToast(context, errorString);
                                listview.stopLoadMore();
                                listview.stopRefresh();
                            }
                        });
                    } else {
                        hideLoading();
                        ToastUtil.showLongToast(context, "请先输入搜索内容~");
                    }
                }
                // Returning false marks the action as not consumed, so the editor's default
                // handling for it still runs.
                return false;
            }
        });
    }

    /**
     * 重新整理数据结构
     */
    private void refactorDataStructure() {
        // The row list is rebuilt from scratch each time, so rows never hold stale entries from an
        // earlier result.
        recommendDataList.clear();
        int size = selectList.size();
        int rows;
        // This is rows = ceil(size / 2). For example, 5 results give 3 rows: {1: item0, 2: item1},
        // {1: item2, 2: item3}, {1: item4}. An empty list gives 0 rows and an empty screen. The
        // local rows shadows the page-size field.
        if (size % 2 == 0) {        // 如果selectList的size为偶数
            rows = size / 2;
        } else {
            rows = size / 2 + 1;
        }

        for (int i = 0; i < rows; i++) {
            Map<String, Object> map = new HashMap<String, Object>();

            ShoppingMallSearchEntity entityOne = selectList.get(i * 2);
            map.put("1", entityOne);

            // The right slot is filled only when index i*2+1 exists; otherwise key "2" is absent
            // and the adapter hides the second cell.
            if (i * 2 + 1 <= size - 1) {
                ShoppingMallSearchEntity entityTwo = selectList.get(i * 2 + 1);
                map.put("2", entityTwo);
            }
            recommendDataList.add(map);
        }
        // Tells the adapter the row list changed so the list view redraws with the new pairs.
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void bindListener() {

    }

    /**
     * Only the back button is registered with this listener, so every other ID falls through to
     * default.
     */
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

    /**
     * Parses the price with BigDecimal and formats it with the default locale's currency format.
     * For example, "12.5" under en_US becomes "$12.50". A non-numeric price throws
     * NumberFormatException while the cell is being bound.
     */
    private String getPrice(String prive) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(new BigDecimal(prive));
    }

}
