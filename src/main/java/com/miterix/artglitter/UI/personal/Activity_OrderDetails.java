/*
 * Shows one order fetched from the server, using one of two request and reply shapes chosen by the
 * "flag" extra. The user can confirm receipt or, while the order is still being prepared, pick one
 * of their addresses for it. onCreate reads the extras, then calls initView, bindListener and
 * initData. The initData callback parses the JSON into the matching entity, and both paths end in
 * showOrder, which sets the state text and the confirm button and, for orders being prepared,
 * loads the address list. Confirming receipt or choosing an address sends a request and then calls
 * initData again, so the screen shows the new state.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.OrderDetailsEntity;
import com.miterix.artglitter.model.Entity.ReceiptAddrEntity;
import com.miterix.artglitter.model.Entity.YCOrderDetailEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情. Extras: "orderID" (String), "flag" (int): 1 = 商城购买订单 (Activity_BuyGoods),
 * 2 = 艺彩中奖订单 (Activity_WinGoods).
 */
public class Activity_OrderDetails extends BaseActivity implements View.OnClickListener {

    /**
     * Order state "1": shipped, waiting for the buyer's 确认收货; "10": received; any other: 备货中
     * (the same values Activity_BuyGoods shows).
     */
    private static final String STATE_SHIPPED = "1";
    private static final String STATE_RECEIVED = "10";

    private ImageButton backBtn;
    private TextView tv_order_no, tv_order_state, tv_order_time, tv_goods, tv_address, tv_logistics;
    private Button btn_confirm;
    // 备货中: the user's addresses, one tap makes it the order's address
    private GridView address_listview;
    private Button add_address_btn;
    private CommonAdapter<ReceiptAddrEntity> AddrAdapter;
    private List<ReceiptAddrEntity> AddrlistData = new ArrayList<ReceiptAddrEntity>();
    /**
     * Request codes that tell onActivityResult whether a new address was added or an existing one
     * was edited.
     */
    private static final int REQUEST_ADD_ADDR = 1, REQUEST_EDIT_ADDR = 2;
    /**
     * Evaluated when the activity object is built, before onCreate. The stored user id must be a
     * decimal integer string, or parseInt throws NumberFormatException.
     */
    private int userId = Integer.parseInt(ArtApplication.userEntity.getUserID());
    private String orderID;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        orderID = getIntent().getStringExtra("orderID");
        // A missing "flag" extra means 1, a shop order.
        flag = getIntent().getIntExtra("flag", 1);
        initView();
        bindListener();
        initData();
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_logistics = (TextView) findViewById(R.id.tv_logistics);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        tv_order_no.setText("订单编号:" + orderID);
        address_listview = (GridView) findViewById(R.id.address_listview);
        add_address_btn = (Button) findViewById(R.id.add_address_btn);
        // The adapter reads AddrlistData itself, so the list is only ever cleared and refilled in
        // place, never replaced. Each row shows name and phone, the full address and the default
        // mark.
        AddrAdapter = new CommonAdapter<ReceiptAddrEntity>(context, R.layout.activity_personal_my_address_item, AddrlistData) {
            @Override
            public void convert(final ViewHolder viewHolder, final ReceiptAddrEntity entity) {
                viewHolder.setText(R.id.tv_name_phone, entity.getOM_Name() + " :  " + entity.getOM_MobileTel());
                viewHolder.setText(R.id.tv_addr, entity.getOM_Prov() + " " + entity.getOM_City() + " " + entity.getOM_Zone() + " "
                        + entity.getOM_Community() + " " + entity.getOM_Address());
                ((ImageButton) viewHolder.getView(R.id.btn_defaultaddr)).setImageResource("1".equals(entity.getOM_IsDefault())
                        ? R.mipmap.default_addr_selected : R.mipmap.default_addr_noselected);
                // Delete is hidden here; on this screen a row can only be edited or chosen.
                viewHolder.getView(R.id.btn_deleteAddr).setVisibility(View.GONE);
                //编辑地址信息
                viewHolder.getView(R.id.btn_editAddr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_AddAddress.class);
                        intent.putExtra("editflag", 1);
                        intent.putExtra("AddrEntity", entity);
                        // The holder's position is read when the click happens, so a recycled row
                        // sends the index of the item it shows now. onActivityResult uses that
                        // index to find the row to update.
                        intent.putExtra("position", viewHolder.getPosition());
                        startActivityForResult(intent, REQUEST_EDIT_ADDR);
                    }
                });
            }
        };
        address_listview.setAdapter(AddrAdapter);
    }

    @Override
    protected void initData() {
        // Both callbacks close the dialog again.
        showLoading("正在加载");
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                // The flag that chose the request also picks the class used to parse the reply.
                if (flag == 1) {
                    showGoodsOrder(JSON.parseObject(object.toString(), OrderDetailsEntity.class));
                } else {
                    showWinOrder(JSON.parseObject(object.toString(), YCOrderDetailEntity.class));
                }
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                ToastUtil.showShortToast(context, "暂时无法获取数据");
            }
        };
        if (flag == 1) {
            ArtGlitterHttpLogic.getInstance().getGoodsOrderDetail(userId, orderID, callback);
        } else {
            ArtGlitterHttpLogic.getInstance().getOrderDetail(userId, orderID, callback);
        }
    }

    @Override
    protected void bindListener() {
        backBtn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        add_address_btn.setOnClickListener(this);
        address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row sends that address's OM_ID as the order's new address.
                confirmAddr(AddrlistData.get(position).getOM_ID());
            }
        });
    }

    // 商城购买订单
    private void showGoodsOrder(OrderDetailsEntity entity) {
        // Each item adds three lines: the name; author, size and material; and the price.
        StringBuilder goods = new StringBuilder();
        if (entity.getCommdityInfo() != null) {
            for (OrderDetailsEntity.CommdityInfoEntity c : entity.getCommdityInfo()) {
                appendGoods(goods, c.getGoodsName(), c.getGoodsAuthor(), c.getGoodsSize(), c.getGoodsMaterial(), c.getGoodsPrice());
            }
        }
        String address = "", logistics = "";
        List<OrderDetailsEntity.OrderAddressInfoEntity> addrs = entity.getOrderAddressInfo();
        // Only the first address entry is used, for both the address text and the logistics text.
        if (addrs != null && addrs.size() > 0) {
            OrderDetailsEntity.OrderAddressInfoEntity a = addrs.get(0);
            address = address(a.getOM_Name(), a.getOM_MobileTel(), a.getOM_Prov(), a.getOM_City(), a.getOM_Zone(), a.getOM_Community(), a.getOM_Address());
            logistics = logistics(a.getOM_LogisticsCompany(), a.getOM_LogisticsNumber(), a.getOM_LogisticsTime());
        }
        OrderDetailsEntity.OrderDetailInfoEntity info = entity.getOrderDetailInfo();
        // The state code comes from OrderDetailInfo.
        showOrder(info.getOD_OrderDetailStat(), "下单时间:" + text(info.getOD_Addtime()), goods.toString(), address, logistics);
    }

    // 艺彩中奖订单
    private void showWinOrder(YCOrderDetailEntity entity) {
        StringBuilder goods = new StringBuilder();
        String time = "";
        if (entity.getCommdityInfo() != null) {
            for (YCOrderDetailEntity.CommdityInfoEntity c : entity.getCommdityInfo()) {
                appendGoods(goods, c.getC_Title(), c.getC_Author(), c.getC_Size(), c.getC_Material(), c.getC_Price());
                goods.append("幸运号码:").append(text(c.getCS_LotteryNumber())).append("\n");
                // Overwritten on every pass, so with several items the time of the last one is
                // shown.
                time = c.getCS_LotteryTime();
            }
        }
        String address = "", logistics = "";
        List<YCOrderDetailEntity.OrderAddressInfoEntity> addrs = entity.getOrderAddressInfo();
        if (addrs != null && addrs.size() > 0) {
            YCOrderDetailEntity.OrderAddressInfoEntity a = addrs.get(0);
            address = address(a.getOM_Name(), a.getOM_MobileTel(), a.getOM_Prov(), a.getOM_City(), a.getOM_Zone(), a.getOM_Community(), a.getOM_Address());
            logistics = logistics(a.getOM_LogisticsCompany(), a.getOM_LogisticsNumber(), a.getOM_LogisticsTime());
        }
        showOrder(entity.getOrderDetailInfo().getOD_OrderDetailStat(), "揭晓时间:" + text(time), goods.toString(), address, logistics);
    }

    private void showOrder(String state, String time, String goods, String address, String logistics) {
        if (STATE_SHIPPED.equals(state)) {
            tv_order_state.setText("订单状态:已发货，待收货");
            btn_confirm.setVisibility(View.VISIBLE);
        } else if (STATE_RECEIVED.equals(state)) {
            tv_order_state.setText("订单状态:已收货");
            btn_confirm.setVisibility(View.GONE);
        } else {
            tv_order_state.setText("订单状态:备货中");
            btn_confirm.setVisibility(View.GONE);
        }
        // Preparing means any state except "1" and "10", null included. For example, state "0"
        // shows 备货中, hides the confirm button, shows the address grid and add button, and loads
        // the address list again.
        boolean preparing = !STATE_SHIPPED.equals(state) && !STATE_RECEIVED.equals(state);
        address_listview.setVisibility(preparing ? View.VISIBLE : View.GONE);
        add_address_btn.setVisibility(preparing ? View.VISIBLE : View.GONE);
        if (preparing) {
            loadAddrData();
        }
        tv_order_time.setText(time);
        // trim removes the newline that always ends the goods block.
        tv_goods.setText(goods.trim());
        // address() always returns its separators, so the text is never empty. The placeholder
        // only shows when the reply had no address entry.
        tv_address.setText(address.length() > 0 ? address : "暂无收货地址");
        // When company, number and time are all empty, logistics() trims "  \n" down to "", so the
        // placeholder is shown.
        tv_logistics.setText(logistics.length() > 0 ? logistics : "暂无物流信息");
    }

    private static void appendGoods(StringBuilder sb, String name, String author, String size, String material, String price) {
        sb.append(text(name)).append("\n")
                .append("作者:").append(text(author)).append("  尺寸:").append(text(size))
                .append("  材质:").append(text(material)).append("\n")
                .append("价格:").append(text(price)).append("\n");
    }

    private static String address(String name, String mobile, String prov, String city, String zone, String community, String addr) {
        return text(name) + "  " + text(mobile) + "\n" + text(prov) + " " + text(city) + " " + text(zone) + " "
                + text(community) + " " + text(addr);
    }

    private static String logistics(String company, String number, String time) {
        return (text(company) + "  " + text(number) + "\n" + text(time)).trim();
    }

    // Absent fields show as empty text rather than "null".
    private static String text(String s) {
        // Missing fields show as empty text.
        return s == null ? "" : s;
    }

    // 确认收货, then reload the order to show its new state
    private void confirmReceipt() {
        showLoading("正在提交");
        ArtGlitterHttpLogic.getInstance().confirmShiped(userId, orderID, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                ToastUtil.showShortToast(context, "确认收货成功");
                // The reload updates the state text, and hides the button once the server reports
                // "10".
                initData();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                ToastUtil.showShortToast(context, "确认收货失败，请稍后再试");
            }
        });
    }

    /**
     * 加载收货地址
     */
    private void loadAddrData() {
        ArtGlitterHttpLogic.getInstance().getAddressList(userId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String result = object.toString();
                // Only a JSON array replaces the rows. Any other reply keeps the current rows, and
                // a failed request changes nothing and shows nothing.
                if (result.startsWith("[")) {
                    // Cleared and refilled in place, because the adapter holds this same list
                    // object.
                    AddrlistData.clear();
                    AddrlistData.addAll(JSON.parseArray(result, ReceiptAddrEntity.class));
                    AddrAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorString) {
            }
        });
    }

    // 商品发货-修改收货地址, then reload the order to show the address
    private void confirmAddr(String addrID) {
        showLoading("正在提交");
        ArtGlitterHttpLogic.getInstance().confirmAddr(userId, orderID, addrID, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                ToastUtil.showShortToast(context, "修改成功");
                // The reload shows the address now stored on the order.
                initData();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                // The server's error text is shown as it is.
                ToastUtil.showShortToast(context, errorString);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_ADDR) {
            loadAddrData(); // the returned address carries no id
        } else if (requestCode == REQUEST_EDIT_ADDR) {
            // the row keeps its ids and default mark, and shows what was saved
            ReceiptAddrEntity updated = (ReceiptAddrEntity) data.getSerializableExtra("updatedaddr");
            // Without a "position" extra, the first row is updated.
            ReceiptAddrEntity row = AddrlistData.get(data.getIntExtra("position", 0));
            row.setOM_Name(updated.getOM_Name());
            row.setOM_MobileTel(updated.getOM_MobileTel());
            row.setOM_Prov(updated.getOM_Prov());
            row.setOM_City(updated.getOM_City());
            row.setOM_Zone(updated.getOM_Zone());
            row.setOM_Community(updated.getOM_Community());
            row.setOM_Address(updated.getOM_Address());
            AddrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_confirm:
                confirmReceipt();
                break;
            case R.id.add_address_btn:
                // A "newaddr" value of 1 opens the form for a new address; the result comes back
                // under REQUEST_ADD_ADDR.
                startActivityForResult(new Intent(context, Activity_AddAddress.class).putExtra("newaddr", 1), REQUEST_ADD_ADDR);
                break;
            default:
                break;
        }
    }
}
