/*
 * Robolectric tests of the personal tab, run against a stub API server. Each test logs in through
 * TestSupport and launches the app. It taps a row or button that starts a screen, then builds that
 * screen from the intent that was actually started. Its checks cover the texts shown in list rows
 * and the records kept in the server's state. The helpers share srv and root, so start must run
 * before row, and each screen-starting tap is followed by started or next, which take the next
 * started intent. The server answers on another thread, so its state is read and changed only
 * inside blocks synchronized on srv.state. Screens load asynchronously, so lists and texts are
 * polled with TestSupport.waitFor rather than read at once.
 */
package com.miterix.artglitter.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_ShopCart;
import com.miterix.artglitter.R;
import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsDetail;
import com.miterix.artglitter.UI.artIndex.Activity_OpenWinderListDetail;
import com.miterix.artglitter.UI.personal.*;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.model.Entity.AreaEntity;
import com.miterix.artglitter.model.Entity.RecordItemEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Purchase records, won goods, orders, red packets, account history, addresses and user pages. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Stub server from TestSupport.server(); tests seed data into its state and read that state
     * back to check what the app sent.
     */
    private ApiServer srv;
    /**
     * Set by start; row taps the personal list of this activity, and several tests check which
     * screen it started.
     */
    private AppRootActivity root;

    /**
     * Runs before each test, so every test gets the shared server and an empty cart file.
     */
    @Before
    public void setUp() throws Exception {
        srv = TestSupport.server();
        // Deletes the cart database file kept under the directory for user "1", so no cart row
        // left by an earlier test can satisfy the cart check in the first test.
        new File("/data/data/com.miterix.artglitter/1/shopcart.db3").delete();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, starts the app and shows the personal tab. */
    private void start(String account, String password) throws Exception {
        // Logging in before the launch lets the app start already logged in, so the personal tab
        // shows the user's data.
        TestSupport.login(account, password);
        root = TestSupport.launch();
        // The pauses give the launch and the tab switch time to settle before any view lookups.
        TestSupport.pass(600);
        root.findViewById(R.id.id_tab_my).performClick();
        TestSupport.pass(10);
    }

    /** Taps row n (1..7) of the personal tab and builds the screen it starts. */
    private <T extends Activity> T row(int n, Class<T> cls) {
        // The position is passed unchanged, so row 1 is list position 1, not the second data row.
        shadowOf((ListView) root.findViewById(R.id.personal_listview)).performItemClick(n);
        return started(root, cls);
    }

    /**
     * Building from the recorded intent hands the screen the same extras the source put on it;
     * setup takes the activity through create, start and resume.
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    private static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so a second call sees only a later start.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a tap that opened the wrong screen fail here, rather
        // than later with a confusing lookup error.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps an area field of the address form and picks the named area in the picker it opens. */
    private static void pick(Activity_AddAddress form, int field, String name) throws Exception {
        form.findViewById(field).performClick();
        // The form asks for the area with startActivityForResult, so the request comes from the
        // for-result record; it is also needed later to deliver the answer.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity_SelectArea picker = Robolectric.buildActivity(Activity_SelectArea.class, request).setup().get();
        ListView l = picker.findViewById(R.id.listview);
        // The picker loads its areas from the server, so the scan waits until at least one row is
        // present.
        TestSupport.waitFor(() -> l.getCount() > 0);
        int p = 0;
        // Scans positions from 0 until an AreaEntity carries the wanted name, so names must match
        // the server's area names exactly.
        while (!name.equals(((AreaEntity) l.getItemAtPosition(p)).getAreaName())) {
            p++;
        }
        shadowOf(l).performItemClick(p);
        // Hands the picker's result code and intent to the form as its onActivityResult would
        // receive them; the tests pick province, city, area and street in that order.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Sets the text directly, with no key events, which is enough for the forms that read the
     * field on commit.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Only the latest toast is read, so each call checks the message produced by this click.
     */
    private static void commitFails(Activity_AddAddress form, String toast) {
        form.findViewById(R.id.btn_commit_addr).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The list's data rows (without list headers and footers) once there are n of them. */
    private static ListView rows(Activity a, int id, int n) throws Exception {
        ListView l = a.findViewById(id);
        // Header and footer views are left out of the count, and the wait is for exactly n rows,
        // so passing 0 waits for an empty list.
        TestSupport.waitFor(() -> l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() == n);
        return l;
    }

    /** Data row i of a list, as the list shows it. */
    private static View item(ListView l, int i) throws Exception {
        // Turns a data index into an adapter position; with one header, data row 3 is position 4.
        int p = l.getHeaderViewsCount() + i;
        // Rows scrolled off screen have no child view, so the list is scrolled to the row first.
        if (p < l.getFirstVisiblePosition() || p > l.getLastVisiblePosition()) {
            l.setSelection(p);
        }
        // The scroll only takes effect after layout, so this waits until the position is visible.
        TestSupport.waitFor(() -> p >= l.getFirstVisiblePosition() && p <= l.getLastVisiblePosition());
        // Children are numbered from the first visible position: position 4 with first visible 2
        // is child 2.
        return l.getChildAt(p - l.getFirstVisiblePosition());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void buyRecordsByStateThenMyEntriesAndAddOneMoreToTheCart() throws Exception {
        start("13800000000", "123456");
        Activity_BuyRecord records = row(1, Activity_BuyRecord.class);
        // Needs all four records loaded before the status tabs are tried.
        ListView l = rows(records, R.id.listview, 4);  // 107, 103, 101 selling; 104 won by user 1
        assertEquals("已揭晓", text(item(l, 3), R.id.tv_status));
        assertEquals("获得者： 艺术爱好者", text(item(l, 3), R.id.tv_winner));
        // The tab for drawn records keeps only the won record, and the tab for running records
        // keeps the three still selling.
        records.findViewById(R.id.done_textview).performClick();
        rows(records, R.id.listview, 1);
        records.findViewById(R.id.going_textview).performClick();
        rows(records, R.id.listview, 3);
        assertEquals("进行中", text(item(l, 0), R.id.tv_status));
        assertEquals("2", text(item(l, 0), R.id.joinnumber_textview)); // my shares of 107
        assertEquals("18", text(item(l, 0), R.id.tv_remainned));

        // Adds three numbers to the newest buy so the detail has five numbers to lay out.
        synchronized (srv.state) { // five lucky numbers: two rows of the three-column grid, all shown
            srv.state.buys.get(srv.state.buys.size() - 1).lucky.addAll(Arrays.asList("10000091", "10000092", "10000093"));
        }
        // The raw position 0 is used here, which is the newest record under the running tab.
        shadowOf(l).performItemClick(0);
        Activity_GoodsBuyDetail detail = started(records, Activity_GoodsBuyDetail.class);
        ListView mine = rows(detail, R.id.listview, 1);
        assertEquals("2人次", text(item(mine, 0), R.id.total_buy));
        GridView numbers = item(mine, 0).findViewById(R.id.gridview);
        synchronized (srv.state) {
            State.Buy buy = srv.state.buys.get(srv.state.buys.size() - 1);  // user 1's 2 shares of 107
            // The grid keeps the server's order of lucky numbers, so its second item is the buy's
            // second number.
            assertEquals(buy.lucky.get(1), numbers.getAdapter().getItem(1));
        }
        // A child count of 5 proves the grid lays out every number and does not cut it to one row.
        assertEquals(5, numbers.getChildCount());
        // The button to buy more is shown only after the detail has loaded, so the tap waits for
        // it.
        TestSupport.waitFor(() -> detail.findViewById(R.id.zhuijia_btn).getVisibility() == View.VISIBLE);
        assertEquals("石瓢紫砂壶", text(detail, R.id.tv_goodsname));
        detail.findViewById(R.id.zhuijia_btn).performClick();
        // The tap must close both record screens and switch the root to the cart fragment.
        TestSupport.waitFor(() -> records.isFinishing() && detail.isFinishing());
        TestSupport.waitFor(() -> TestSupport.shown(root) instanceof Fragment_ShopCart);
        // Opens the cart database of user "1" directly and closes it once it has been read.
        DBManager db = new DBManager(RuntimeEnvironment.getApplication(), "1");
        List<ShoppingCartEntity> cart = db.queryCartList();
        db.closeDB();
        // The goods is added to the cart once, with a quantity of 1.
        assertTrue(cart.stream().anyMatch(c -> "107".equals(c.getCodeID()) && c.getGoodsnum() == 1));
    }

    @Test
    public void wonGoodsAndMallOrdersOpenTheirOrderAndReceiptChangesTheOrderState() throws Exception {
        start("13800000000", "123456");
        Activity_WinGoods won = row(2, Activity_WinGoods.class);
        ListView l = rows(won, R.id.listview, 1);
        String lucky;
        // Reads the lucky number from the server, so the assertion does not depend on how that
        // number was generated.
        synchronized (srv.state) {
            lucky = srv.state.code(104).luckyNo;
        }
        assertEquals("1", text(won, R.id.tv_goodsnum));
        assertEquals("(第1期)石瓢紫砂壶", text(item(l, 0), R.id.tv_title));
        assertEquals(lucky, text(item(l, 0), R.id.tv_luckyNo));
        // The address button on a won row opens that prize's order detail.
        item(l, 0).findViewById(R.id.btn_completeaddr).performClick();
        Activity_OrderDetails order = started(won, Activity_OrderDetails.class);
        // The detail fills in asynchronously; the goods text carries the lucky number once loaded.
        TestSupport.waitFor(() -> text(order, R.id.tv_goods).contains("幸运号码:" + lucky));
        assertTrue(text(order, R.id.tv_address).startsWith("张三  13800000000"));
        assertEquals("订单状态:已发货，待收货", text(order, R.id.tv_order_state));

        // root's next started intent was not consumed by the first screen, so row works again for
        // the mall orders.
        Activity_BuyGoods mall = row(3, Activity_BuyGoods.class);
        l = rows(mall, R.id.listview, 2);               // 206 x2 shipped, then 202 received
        assertEquals("文房四宝礼盒", text(item(l, 0), R.id.number_textview));
        assertEquals("购买数量:2", text(item(l, 0), R.id.winpeopleal_textview));
        assertEquals("已收货", text(item(l, 1), R.id.order_success));
        item(l, 0).findViewById(R.id.check_address).performClick();
        Activity_OrderDetails shipped = started(mall, Activity_OrderDetails.class);
        TestSupport.waitFor(() -> shipped.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        assertTrue(text(shipped, R.id.tv_goods).startsWith("文房四宝礼盒"));
        // Confirming receipt makes the order state change in the same screen and hides the button.
        shipped.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> text(shipped, R.id.tv_order_state).equals("订单状态:已收货"));
        assertEquals(View.GONE, shipped.findViewById(R.id.btn_confirm).getVisibility());

        // Opening the list again reloads from the server, so the first row must now show the
        // received state with its address button hidden.
        ListView again = rows(row(3, Activity_BuyGoods.class), R.id.listview, 2);
        assertEquals(View.GONE, item(again, 0).findViewById(R.id.check_address).getVisibility());
        assertEquals("已收货", text(item(again, 0), R.id.order_success));
    }

    /** An order not yet shipped takes a listed, a new or an edited address; a shipped one refuses. */
    @Test
    public void anOrderNotYetShippedTakesItsAddressInItsDetail() throws Exception {
        State.Order bought;
        synchronized (srv.state) {
            // Seeds the data before start, so the user's won list and mall orders already include
            // it when the screens load.
            srv.state.seedBuy(2, 5, 18, System.currentTimeMillis()); // 13900000000 takes the last shares of 105: won
            // The returned order is kept because its orderNo is shipped later in this test.
            bought = srv.state.order(2, 1, 203, 0, 1, srv.state.mall(203).price, System.currentTimeMillis());
        }
        start("13900000000", "654321");
        Activity_WinGoods won = row(2, Activity_WinGoods.class);
        ListView l = won.findViewById(R.id.listview);
        // Waits for any rows, not a fixed count, since only the newest row at data index 0 is
        // used.
        TestSupport.waitFor(() -> l.getCount() > 0);
        item(l, 0).findViewById(R.id.btn_completeaddr).performClick();  // the newest: 105
        Activity_OrderDetails order = started(won, Activity_OrderDetails.class);
        GridView addrs = order.findViewById(R.id.address_listview);
        // The user starts with a single saved address and none chosen for the order.
        TestSupport.waitFor(() -> addrs.getChildCount() == 1);
        assertEquals("暂无收货地址", text(order, R.id.tv_address));
        // Taps grid position 0 with no view and id 0, which is enough for the screen's click
        // handling.
        addrs.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> text(order, R.id.tv_address).startsWith("王五  13900000000"));

        order.findViewById(R.id.add_address_btn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(order).getNextStartedActivityForResult();
        Activity_AddAddress form = Robolectric.buildActivity(Activity_AddAddress.class, add.intent).setup().get();
        type(form, R.id.et_receiverName, "李四");
        type(form, R.id.et_telephone, "13912345678");
        pick(form, R.id.province_textview, "广东省");
        pick(form, R.id.tv_city, "深圳市");
        pick(form, R.id.tv_area, "南山区");
        pick(form, R.id.tv_street, "粤海街道");
        type(form, R.id.et_detailaddr, "科苑路2号");
        form.findViewById(R.id.btn_commit_addr).performClick();
        TestSupport.waitFor(form::isFinishing);
        // The form's result is delivered by hand, because Robolectric does not return it to the
        // order screen.
        shadowOf(order).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Once the new address arrives the grid holds two entries, and the new one is at position
        // 1.
        TestSupport.waitFor(() -> addrs.getChildCount() == 2);
        addrs.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> text(order, R.id.tv_address).equals("李四  13912345678\n广东省 深圳市 南山区 粤海街道 科苑路2号"));

        // Edits the first address and changes only the name, so the phone number must stay as it
        // was.
        addrs.getChildAt(0).findViewById(R.id.btn_editAddr).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(order).getNextStartedActivityForResult();
        Activity_AddAddress editing = Robolectric.buildActivity(Activity_AddAddress.class, edit.intent).setup().get();
        type(editing, R.id.et_receiverName, "王小五");
        editing.findViewById(R.id.btn_commit_addr).performClick();
        TestSupport.waitFor(editing::isFinishing);
        shadowOf(order).receiveResult(edit.intent, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        TestSupport.waitFor(() -> text(addrs.getChildAt(0), R.id.tv_name_phone).equals("王小五 :  13900000000"));

        Activity_BuyGoods mall = row(3, Activity_BuyGoods.class);
        ListView m = rows(mall, R.id.listview, 1);
        // A relative mall picture gets the media host put in front.
        assertEquals("http://media.example//mall/m203_1.jpg", TestSupport.picture(item(m, 0).findViewById(R.id.header_image_one)));
        // On a mall order that is not yet shipped, this view opens the order detail.
        item(m, 0).findViewById(R.id.order_success).performClick();
        Activity_OrderDetails preparing = started(mall, Activity_OrderDetails.class);
        GridView choices = preparing.findViewById(R.id.address_listview);
        TestSupport.waitFor(() -> choices.getChildCount() == 2);
        // Ships only after the detail has listed its addresses, so the screen still offers a
        // choice that the server then refuses.
        synchronized (srv.state) {
            srv.state.ship(bought.orderNo, "顺丰速运", "SF1", System.currentTimeMillis());
        }
        choices.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> "订单已发货，不能修改收货地址".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redPacketsUsableAndUsedUpAreToldApart() throws Exception {
        synchronized (srv.state) {
            // Index 1 is user 1's second red packet; a zero balance makes it count as used up.
            srv.state.redPacks.get(1).balance = BigDecimal.ZERO; // user 1's 节日红包 used up
        }
        start("13800000000", "123456");
        Activity_WinPackage packs = row(4, Activity_WinPackage.class);
        // The rows come in this order: usable, used up, expired.
        ListView l = rows(packs, R.id.redpacklist, 3);  // usable, used up, expired
        assertEquals("￥10.00", text(item(l, 0), R.id.tv_redpack_amount));
        // The invalid mark is hidden on usable packets and shown on both the used-up and the
        // expired one.
        assertEquals(View.INVISIBLE, item(l, 0).findViewById(R.id.iv_invalid).getVisibility());
        assertEquals("0.00", text(item(l, 1), R.id.tv_redpackbalance));
        assertEquals(View.VISIBLE, item(l, 1).findViewById(R.id.iv_invalid).getVisibility());
        assertEquals(View.VISIBLE, item(l, 2).findViewById(R.id.iv_invalid).getVisibility());
        assertEquals(View.INVISIBLE, packs.findViewById(R.id.redpackage_relative).getVisibility());
    }

    @Test
    public void accountHistoryShowsConsumptionAndAnEmptyRechargeTabUnderTheirHeaders() throws Exception {
        start("13700000000", "111111");                 // 小林: two purchases, no recharge
        Activity_AccountDetail history = row(5, Activity_AccountDetail.class);
        // The column header is a data row of this list, so two records make three rows.
        ListView l = rows(history, R.id.listview, 3);   // header + 2 rows
        assertEquals("消费时间", text(item(l, 0), R.id.xftime_textview));
        assertEquals("60.00", text(item(l, 1), R.id.xfmoney_textview));
        assertEquals("2000.00", text(item(l, 2), R.id.xfmoney_textview));
        // Uses the default-locale currency format, so the total text matches however the locale
        // writes currency: 60.00 plus 2000.00 is 2060.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        assertEquals("总金额:" + nf.format(new BigDecimal("2060")), text(history, R.id.xiaofei_money_textview));

        // Switching to the recharge tab reloads the same ListView with recharge data.
        history.findViewById(R.id.chongzhi_relative).performClick();
        TestSupport.waitFor(() -> text(history, R.id.chongzhi_money_textview).equals("总金额:" + nf.format(BigDecimal.ZERO)));
        // With no recharges, only the column header row remains.
        l = rows(history, R.id.listview, 1);
        assertEquals("充值方式", text(item(l, 0), R.id.czroad_textview));
    }

    @Test
    public void addressesSetDefaultDeleteAndAddWithTheAreaPickerAndTheFormChecks() throws Exception {
        start("13800000000", "123456");
        Activity_MyAddress mine = row(6, Activity_MyAddress.class);
        ListView l = rows(mine, R.id.address_listview, 2);
        // Makes the second address the default; the icon check polls because the list redraws
        // after the server answers.
        item(l, 1).findViewById(R.id.btn_defaultaddr).performClick();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> shadowOf(((ImageButton) item(l, 1).findViewById(R.id.btn_defaultaddr)).getDrawable())
                .getCreatedFromResId() == R.mipmap.default_addr_selected);
        synchronized (srv.state) {
            // Setting a new default also clears the flag on the old default address.
            assertTrue(srv.state.addr(2).isDefault && !srv.state.addr(1).isDefault);
        }
        // Deleting the first address moves the former second one to data index 0.
        item(l, 0).findViewById(R.id.btn_deleteAddr).performClick();
        rows(mine, R.id.address_listview, 1);
        assertEquals("张三 :  13800000000", text(item(l, 0), R.id.tv_name_phone));
        synchronized (srv.state) {
            assertNull(srv.state.addr(1));
        }

        mine.findViewById(R.id.add_address_btn).performClick();
        Activity_AddAddress form = started(mine, Activity_AddAddress.class);
        // Each commit is refused with the message for the first missing field, so the fields are
        // filled in form order.
        commitFails(form, "请输入正确的姓名");
        type(form, R.id.et_receiverName, "李四");
        commitFails(form, "请输入正确的电话格式");
        type(form, R.id.et_telephone, "13912345678");
        commitFails(form, "请输入省份");
        pick(form, R.id.province_textview, "广东省");
        pick(form, R.id.tv_city, "广州市");
        pick(form, R.id.tv_area, "天河区");
        commitFails(form, "请输入街道或乡镇");
        pick(form, R.id.tv_street, "石牌街道");
        commitFails(form, "请输入详细地址");
        type(form, R.id.et_detailaddr, "体育西路1号");
        // A four-digit postcode is rejected and a six-digit one is accepted.
        type(form, R.id.postcode_edit, "5106");
        commitFails(form, "请输入正确的邮编格式");
        type(form, R.id.postcode_edit, "510620");
        form.findViewById(R.id.btn_commit_addr).performClick();
        TestSupport.waitFor(form::isFinishing);
        rows(mine, R.id.address_listview, 2);            // reloaded on ADDRFINISH
        // The new address is shown after the existing one.
        assertEquals("广东省 广州市 天河区 石牌街道 体育西路1号", text(item(l, 1), R.id.tv_addr));
        synchronized (srv.state) {
            State.Addr a = srv.state.addrs.get(srv.state.addrs.size() - 1);
            // The server stores the ids of the picked areas and the postcode, not only their
            // names.
            assertEquals("2 9 10 11 510620", a.provId + " " + a.cityId + " " + a.zoneId + " " + a.streetId + " " + a.zip);
        }
    }

    /** An edit with a re-picked area saves the new area ids with the new names. */
    @Test
    public void editingAnAddressWithARepickedAreaSavesTheNewAreaIds() throws Exception {
        start("13800000000", "123456");
        Activity_MyAddress mine = row(6, Activity_MyAddress.class);
        ListView l = rows(mine, R.id.address_listview, 2);
        // The first row is address 1, and its form opens in edit mode with its own title.
        item(l, 0).findViewById(R.id.btn_editAddr).performClick();
        Activity_AddAddress form = started(mine, Activity_AddAddress.class);
        assertEquals("编辑收货地址", text(form, R.id.tv_title));
        pick(form, R.id.province_textview, "北京市");
        pick(form, R.id.tv_city, "北京市");
        pick(form, R.id.tv_area, "朝阳区");
        pick(form, R.id.tv_street, "望京街道");
        form.findViewById(R.id.btn_commit_addr).performClick();
        // The detail line is kept while the four area names change.
        TestSupport.waitFor(() -> text(item(l, 0), R.id.tv_addr).equals("北京市 北京市 朝阳区 望京街道 科技园路1号"));
        synchronized (srv.state) {
            State.Addr a = srv.state.addr(1);
            assertEquals("12 13 14 15", a.provId + " " + a.cityId + " " + a.zoneId + " " + a.streetId);
        }
    }

    @Test
    public void aUsersPageCountsItsTabsPagesAndOpensTheDrawOrItsResult() throws Exception {
        // Goods 7 to 11 each get a selling code and one buy by user 1, which gives nine records in
        // all.
        synchronized (srv.state) {                    // five more periods bought: 9 records, two pages of 8
            for (int g = 7; g <= 11; g++) {
                srv.state.newCode(srv.state.goods(g, "小品" + g, "佚名", "纸本", "30x30cm", 1, 27, 10, false), 0);
                srv.state.seedBuy(1, g, 1, System.currentTimeMillis());
            }
        }
        start("13800000000", "123456");
        root.findViewById(R.id.my_head_relativelayout).performClick();
        Activity_MyMessage page = started(root, Activity_MyMessage.class);
        // The tab counts come from the server totals, not from the rows loaded so far.
        TestSupport.waitFor(() -> text(page, R.id.text_01).equals("购买记录 9"));
        assertEquals("获得的商品 1", text(page, R.id.text_02));
        assertEquals("晒单 0", text(page, R.id.text_03));
        assertEquals("艺术爱好者", text(page, R.id.aothor_name_textview));
        // The first page holds eight of the nine records.
        ListView l = rows(page, R.id.listview, 8);
        // The last adapter position is the load-more footer, and its first child is the text that
        // asks for the next page.
        TextView more = (TextView) ((ViewGroup) l.getAdapter().getView(l.getCount() - 1, null, l)).getChildAt(0);
        TestSupport.offline(true);                     // a brief network failure: this load-more fails
        more.performClick();
        // The load waits until its progress dialog is dismissed, which happens after the failure.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.offline(false);
        more.performClick();                           // the failed page is asked for again
        rows(page, R.id.listview, 9);
        // Newest first: data row 8 is the oldest record, period 104, which has already been drawn.
        assertEquals("(第1期)石瓢紫砂壶", text(item(l, 8), R.id.number_textview)); // 104, published
        assertEquals("艺术爱好者", text(item(l, 8), R.id.num_text));               // its winner
        // A page with no records hides the footer.
        more.performClick();                           // an empty third page ends paging
        TestSupport.waitFor(() -> more.getVisibility() == View.GONE);

        String selling;
        synchronized (srv.state) {
            selling = String.valueOf(srv.state.current(11).codeID);
        }
        // Goods 11 was bought last and so is listed first.
        assertEquals("(第1期)小品11", text(item(l, 0), R.id.author_textview));
        // performItemClick takes raw positions, so the header count is added to the data index.
        shadowOf(l).performItemClick(l.getHeaderViewsCount());
        assertEquals(selling, next(page, Activity_GoodsDetail.class).getStringExtra("codeId"));
        // A drawn record opens the draw result with the goods id; a selling one opens the goods
        // detail with its code id.
        shadowOf(l).performItemClick(l.getHeaderViewsCount() + 8);
        assertEquals("104", next(page, Activity_OpenWinderListDetail.class).getStringExtra("goodsId"));

        // The won-goods tab reuses the same ListView, showing the lucky number in place of the
        // winner.
        page.findViewById(R.id.wingoods_relative).performClick();
        rows(page, R.id.listview, 1);
        synchronized (srv.state) {
            assertEquals(srv.state.code(104).luckyNo, text(item(l, 0), R.id.num_text));
        }
        page.findViewById(R.id.shaidan_relative).performClick();
        rows(page, R.id.listview, 0);
        // With no shared orders the list is empty and an image view is shown instead.
        TestSupport.waitFor(() -> page.findViewById(R.id.image_view).getVisibility() == View.VISIBLE);
    }

    /** The detail loads the picture it tested (a relative record path gets the image host). */
    @Test
    public void myEntriesLoadTheRecordsPictureByItsOwnForm() throws Exception {
        // Logs in without launching the app, since the detail is built straight from an intent.
        TestSupport.login("13800000000", "123456");
        // The record is built by hand and passed as the "entity" extra, as the record list would
        // pass it.
        RecordItemEntity record = new RecordItemEntity();
        record.setCodeID("101");
        record.setGoodsPic("goods/g1_1.jpg");             // the server's detail has an absolute address
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_GoodsBuyDetail.class);
        i.putExtra("entity", record);
        Activity_GoodsBuyDetail detail = Robolectric.buildActivity(Activity_GoodsBuyDetail.class, i).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_goodsname).equals("山水清音图"));
        // The relative record path is joined to the image host.
        assertEquals("http://images.example//goods/g1_1.jpg", TestSupport.picture(detail.findViewById(R.id.iv_goods)));
    }

}
