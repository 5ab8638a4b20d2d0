/*
 * Robolectric tests of the cart tab, the settlement screen, payment and the result screen. Each
 * test opens the cart fragment, seeds the user's SQLite cart through DBManager and logs in. It
 * then clicks through the screens and checks shown texts, the tab badge, the database rows and the
 * trades on the stub server. openCart sets the shared fields root and cart, so it or loginWithCart
 * must run before list, sums or checkout. Tests set the static flag paidForTests on WXAPIFactory
 * before a payment that should succeed, and tearDown clears it so it cannot carry into the next
 * test.
 */
package com.miterix.artglitter.shopCat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.UI.personal.Activity_AccountSetting;
import com.miterix.artglitter.UI.personal.Activity_BuyGoods;
import com.miterix.artglitter.UI.personal.Activity_BuyRecord;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.UI.shopCat.Activity_settlement_paymnet;
import com.miterix.artglitter.UI.shopCat.Activity_shop_result;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ApiServer;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab, the settlement screen, payment through the WeChat stand-in and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * Application context shared by the DBManager helpers and the broadcasts and preferences the
     * tests use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer srv;
    private AppRootActivity root;
    /**
     * Root view of the cart fragment; it must be fetched again whenever the fragment recreates its
     * view.
     */
    private View cart;

    @Before
    public void setUp() throws Exception {
        srv = TestSupport.server();
        // Clears the cart files of users 1 to 3, which covers every user these tests seed.
        for (int u = 1; u <= 3; u++) {
            new File("/data/data/com.miterix.artglitter/" + u + "/shopcart.db3").delete();
        }
    }

    @After
    public void tearDown() {
        // Static state outlives the test, so the flag is cleared even when an assertion fails.
        ReflectionHelpers.setStaticField(WXAPIFactory.class, "paidForTests", false);
    }

    /**
     * An empty codeID marks mall goods, with type 1 and no period; any other codeID makes a share
     * item of type 0 in period "1".
     */
    private static ShoppingCartEntity item(int goodsID, String name, String codeID, String price, int total, int num) {
        ShoppingCartEntity e = new ShoppingCartEntity();
        e.setGoodsID(goodsID);
        e.setGoodsName(name);
        e.setGoodsPic(State.IMG + goodsID + ".jpg");
        e.setGoodsType(codeID.isEmpty() ? 1 : 0);
        e.setGoodsPeriod(codeID.isEmpty() ? "" : "1");
        e.setCodeID(codeID);
        e.setGoodsPrice(price);
        e.setGoodsTotal(total);
        e.setGoodsnum(num);
        return e;
    }

    /** Puts rows into a user's cart database, as the add-to-cart screens do. */
    private void seed(String user, ShoppingCartEntity... items) {
        // Each call opens and closes its own connection, so the app's own DBManager sees the rows.
        DBManager db = new DBManager(app, user);
        for (ShoppingCartEntity e : items) {
            db.addCart(e);
        }
        db.closeDB();
    }

    /** Quantity of a goods in user 1's cart database, or the row count for goodsID 0. */
    private int stored(int goodsID) {
        DBManager db = new DBManager(app, "1");
        // goodsID 0 asks for the number of rows instead of a quantity.
        int n = goodsID == 0 ? db.getRecordNum() : db.queryCart(goodsID).getGoodsnum();
        db.closeDB();
        return n;
    }

    private void openCart() throws Exception {
        root = TestSupport.launch();
        TestSupport.pass(600);
        root.findViewById(R.id.id_tab_shopcart).performClick();
        TestSupport.pass(10);
        // The cart fragment is found by its tag "tab4".
        cart = root.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    /** Logs in with three goods in the cart: shares of 101 x3 (1 yuan), 103 x2 (10 yuan), mall goods 202 x1. */
    private void loginWithCart(String account, String password, String user) throws Exception {
        // The cart is opened before seeding and login, so the login itself must refresh the list
        // from the database.
        openCart();
        // The total is 3×1 + 2×10 + 1×168 = 191, which the settlement tests expect.
        seed(user, item(1, "山水清音图", "101", "1", 155, 3), item(3, "青花缠枝纹瓶", "103", "10", 117, 2),
                item(202, "花鸟扇面小品", "", "168.00", 20, 1));
        TestSupport.login(account, password);
        TestSupport.waitFor(() -> list().getChildCount() == 3);
    }

    private ListView list() {
        return (ListView) cart.findViewById(R.id.listview_cart);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the same view so that clicks can be chained; the pause lets the cart update its
     * totals.
     */
    private View click(View v, int id) {
        v.findViewById(id).performClick();
        TestSupport.pass(50);
        return v;
    }

    /** The cart's count and total and the root's badge ("-" when hidden). */
    private String sums() {
        // The badge sits inside the cart tab of the root, apart from the count field with the same
        // id inside the fragment.
        View badge = root.findViewById(R.id.id_tab_shopcart).findViewById(R.id.tv_cartnum);
        return text(cart, R.id.tv_cartnum) + " " + text(cart, R.id.tv_goodsprice) + " "
                + (badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText() : "-");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent next(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, because the screen may
        // start only after async work.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private Activity_settlement_paymnet checkout() throws Exception {
        click(cart, R.id.btn_balanbce);
        Intent intent = next(root);
        assertEquals(Activity_settlement_paymnet.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_settlement_paymnet.class, intent).setup().get();
    }

    /** Red packet, balance and WeChat amounts shown, and WeChat's choice icon. */
    private static String amounts(Activity s) {
        // Reading from the content view keeps the lookups inside this activity's layout.
        View v = s.findViewById(android.R.id.content);
        return text(v, R.id.tv_redpack_amount) + " " + text(v, R.id.tv_balance_amount) + " " + text(v, R.id.tv_weixinmoney)
                + " " + shadowOf(((ImageView) v.findViewById(R.id.iv_weixinpay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cartTabShowsLoginPromptThenEmptyCartThenItemsWhoseQuantityStaysWithinStock() throws Exception {
        openCart();
        // Logged out, the cart shows the login prompt.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linear_unlogin_cart).getVisibility());
        click(cart, R.id.btn_login_cart);
        assertEquals(Activity_Login.class.getName(), next(root).getComponent().getClassName());
        TestSupport.login("13800000000", "123456");
        // Logging in with an empty database shows the empty-cart view and hides the prompt.
        TestSupport.waitFor(() -> cart.findViewById(R.id.relative_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.linear_unlogin_cart).getVisibility());

        seed("1", item(1, "山水清音图", "101", "1", 155, 1), item(202, "花鸟扇面小品", "", "168.00", 20, 2));
        // Seeding alone does not refresh the tab; this broadcast makes the cart reload its rows.
        app.sendBroadcast(new Intent("BROADCAST_ADDCART_SUCCESS"));
        TestSupport.waitFor(() -> list().getChildCount() == 2);
        View art = list().getChildAt(0);
        assertEquals("(第 1 期)山水清音图", text(art, R.id.tv_goodsName));
        assertTrue(text(art, R.id.tv_unitprice).matches("价格  \\D*1\\.00 元/人次 剩余 155 人次"));
        assertTrue(text(list().getChildAt(1), R.id.tv_unitprice).endsWith("168.00 元 库存20"));
        // Two rows, with a total of 1×1 + 2×168 = 337, and the badge shows 2.
        assertEquals("2 337.00 2", sums());

        assertEquals("2", text(click(art, R.id.btn_add), R.id.et_goodsnum));
        // Minus stops at 1: one tap takes 2 to 1 and a second tap leaves it at 1.
        assertEquals("1", text(click(click(art, R.id.btn_minus), R.id.btn_minus), R.id.et_goodsnum));
        assertEquals("101", text(click(art, R.id.btn_add100), R.id.et_goodsnum));
        // Adding 100 to 101 would give 201, above the 155 shares left, so the quantity stops at
        // 155 with a toast.
        assertEquals("155", text(click(art, R.id.btn_add100), R.id.et_goodsnum));
        assertEquals("最多155份额", toast());
        // Clearing the toasts proves that the next toast comes from the plain add tap.
        ShadowToast.reset();
        assertEquals("155", text(click(art, R.id.btn_add), R.id.et_goodsnum));
        assertEquals("最多155份额", toast());
        EditText typed = (EditText) art.findViewById(R.id.et_goodsnum);
        // A typed number above the stock is cut to 155, so the total becomes 155 + 336 = 491.
        typed.setText("200");
        assertEquals("155 491.00", typed.getText() + " " + text(cart, R.id.tv_goodsprice));
        // Zero is refused and reset to 1 with a toast.
        typed.setText("0");
        assertEquals("1 只能输入正整数", typed.getText() + " " + toast());
        typed.setText("7");
        // A valid typed quantity is written to the database at once.
        assertEquals(7, stored(1));
        // 7×1 + 2×168 = 343.
        assertEquals("2 343.00 2", sums());

        // Deleting the mall row leaves one row worth 7, and the badge drops to 1.
        click(list().getChildAt(1), R.id.btn_delcart);
        assertEquals("1 7 1", sums());
        click(list().getChildAt(0), R.id.btn_delcart);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.relative_empty).getVisibility());
        // Once the cart is empty the badge is hidden and the database has no rows.
        assertTrue(sums().endsWith(" -"));
        assertEquals(0, stored(0));
    }

    @Test
    public void deletingARowKeepsTheQuantitiesOfTheRowsMovingUp() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        // Deleting the first row must not move its quantity onto the rows that move up.
        click(list().getChildAt(0), R.id.btn_delcart);
        TestSupport.waitFor(() -> list().getChildCount() == 2);
        assertEquals("2 1", text(list().getChildAt(0), R.id.et_goodsnum) + " " + text(list().getChildAt(1), R.id.et_goodsnum));
        assertEquals(2, stored(3));
        assertEquals(1, stored(202));
        // 2×10 + 168 = 188.
        assertEquals("2 188.00 2", sums());
    }

    @Test
    public void aCartViewMadeAgainShowsEachItemOnce() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        Fragment tab = root.getSupportFragmentManager().findFragmentByTag("tab4");
        // Detaching and attaching recreates the fragment's view, so cart is fetched again
        // afterwards.
        root.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        root.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        cart = tab.getView();
        TestSupport.pass(10);
        // The rebuilt list still has three entries, not the rows loaded twice.
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("3 191.00 3", sums());
    }

    @Test
    public void loggingOutShowsTheLoginPromptInPlaceOfTheCart() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        // The settings screen is built on its own; its exit button logs the user out.
        Activity setting = Robolectric.buildActivity(Activity_AccountSetting.class).setup().get();
        click(setting.findViewById(android.R.id.content), R.id.exit_btn);
        TestSupport.waitFor(() -> cart.findViewById(R.id.linear_unlogin_cart).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.relative_cart).getVisibility());
        assertTrue(sums().endsWith(" -"));
    }

    @Test
    public void loggingInMoreThan120ServerMinutesAfterTheFirstItemEmptiesTheCart() throws Exception {
        openCart();
        seed("1", item(1, "山水清音图", "101", "1", 155, 1));
        // Waits until the app has stored the server time, so the value written next is not
        // overwritten by that write.
        TestSupport.waitFor(() -> app.getSharedPreferences("servertime", 0).getString("servertime", null) != null);
        // Moves the stored server time back 121 minutes, one minute past the limit in this test's
        // name.
        app.getSharedPreferences("servertime", 0).edit()
                .putString("servertime", State.time(System.currentTimeMillis() - 121 * 60000L)).commit();
        TestSupport.login("13800000000", "123456");
        // After login the cart database must end up empty.
        TestSupport.waitFor(() -> stored(0) == 0);
    }

    @Test
    public void settlementShowsTheGoodsAndWhatRedPacketBalanceAndWeChatPay() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        Activity_settlement_paymnet s = checkout();
        View v = s.findViewById(android.R.id.content);
        assertEquals("¥191.00", text(v, R.id.tv_totalamount));
        View first = ((ViewGroup) v.findViewById(R.id.goodslist)).getChildAt(0);
        // Children 0 and 2 of the goods list are the first share item and the mall item.
        View mall = ((ViewGroup) v.findViewById(R.id.goodslist)).getChildAt(2);
        assertEquals("(第 1 期)山水清音图 ¥1.00  3人次", text(first, R.id.tv_goodsname) + " " + text(first, R.id.tv_price));
        assertEquals("花鸟扇面小品 ¥168.00  数量1", text(mall, R.id.tv_goodsname) + " " + text(mall, R.id.tv_price));
        // User 1 has two usable red packets worth 15.00 in all.
        assertEquals("共2个红包可用，金额：¥15.00。当前可用:¥15.00", text(v, R.id.tv_redpackinfo));
        assertEquals("余额 ¥50.00", text(v, R.id.tv_balance));
        int on = R.mipmap.icon_settlement_selected;
        // With nothing chosen, WeChat pays the full 191.00 and its icon is selected.
        assertEquals("¥0.00 ¥0.00 ¥191.00 " + on, amounts(s));
        click(v, R.id.iv_choose_redpack);
        // The red packet takes 15, leaving 176; the balance then takes 50, leaving 126.
        assertEquals("¥15.00 ¥0.00 ¥176.00 " + on, amounts(s));
        click(v, R.id.iv_choose_balance);
        assertEquals("¥15.00 ¥50.00 ¥126.00 " + on, amounts(s));
        click(v, R.id.iv_choose_redpack);
        // Dropping the red packet leaves 191 − 50 = 141 for WeChat.
        assertEquals("¥0.00 ¥50.00 ¥141.00 " + on, amounts(s));
    }

    @Test
    public void payingFailsWhileWeChatAnswersUnpaidThenSucceedsEmptiesTheCartAndShowsTheResult() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        Activity_settlement_paymnet s = checkout();
        // Chooses both the red packet and the balance before paying, so WeChat's share is 126.
        click(click(s.findViewById(android.R.id.content), R.id.iv_choose_redpack), R.id.iv_choose_balance);
        click(s.findViewById(android.R.id.content), R.id.btn_payment);
        TestSupport.waitFor(() -> "支付失败".equals(toast()));
        synchronized (srv.state) {
            // The server's last trade records the total the app sent.
            assertEquals("191", srv.state.trades.get(srv.state.trades.size() - 1).sentTotal); // the total the app sent
        }
        // A failed payment leaves the cart shown and the database unchanged: three rows, 191.00,
        // badge 3.
        assertEquals("3 191.00 3 3", sums() + " " + stored(0));

        ReflectionHelpers.setStaticField(WXAPIFactory.class, "paidForTests", true);
        s.findViewById(R.id.btn_payment).performClick();
        // Polls until the app has created the second trade, then marks it paid on the server; the
        // sleep is outside the lock so the server thread can add the trade.
        while (true) {                               // the order is made; the app has not heard from WeChat yet
            synchronized (srv.state) {
                if (srv.state.trades.size() == 2) {
                    srv.state.pay(srv.state.trades.get(1).tradeNo); // WeChat's notice to the server: paid
                    break;
                }
            }
            Thread.sleep(10);
        }
        Intent result = next(s);
        assertEquals("支付成功", toast());
        assertEquals(Activity_shop_result.class.getName(), result.getComponent().getClassName());
        // A successful payment finishes the settlement screen and empties the cart.
        assertTrue(s.isFinishing());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.relative_empty).getVisibility());
        assertTrue(sums().endsWith(" -"));
        assertEquals(0, stored(0));

        Activity_shop_result r = Robolectric.buildActivity(Activity_shop_result.class, result).setup().get();
        View v = r.findViewById(android.R.id.content);
        // The result screen loads the paid goods asynchronously.
        TestSupport.waitFor(() -> text(v, R.id.success_title).equals("成功支付3个商品"));
        ListView goods = (ListView) v.findViewById(R.id.listview);
        TestSupport.waitFor(() -> goods.getChildCount() == 3);
        // The purchase time is shown as year-month-day and hour:minute:second.
        assertTrue(text(goods.getChildAt(0), R.id.time_textview).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("山水清音图 3", text(goods.getChildAt(0), R.id.goods_name_textview) + " " + text(goods.getChildAt(0), R.id.num_textview));
        assertEquals("花鸟扇面小品", text(goods.getChildAt(2), R.id.goods_name_textview));
        // The two buttons open the share records and the mall orders.
        click(v, R.id.yicai_buy_record);
        assertEquals(Activity_BuyRecord.class.getName(), next(r).getComponent().getClassName());
        click(v, R.id.shopping_buy_record);
        assertEquals(Activity_BuyGoods.class.getName(), next(r).getComponent().getClassName());
    }

    @Test
    public void comingBackToSettlementBeforeWeChatAnswersHandlesThePaymentOnce() throws Exception {
        loginWithCart("13800000000", "123456", "1");
        click(cart, R.id.btn_balanbce);
        ActivityController<Activity_settlement_paymnet> c = Robolectric.buildActivity(Activity_settlement_paymnet.class, next(root)).setup();
        // Takes the screen through pause, stop, restart, start and resume before paying.
        c.pause().stop().restart().start().resume();  // the user went to the payment app and came back
        ReflectionHelpers.setStaticField(WXAPIFactory.class, "paidForTests", true);
        click(c.get().findViewById(android.R.id.content), R.id.btn_payment);
        // The result screen is started once.
        assertEquals(Activity_shop_result.class.getName(), next(c.get()).getComponent().getClassName());
        TestSupport.pass(50);
        // After the pause no second start has been recorded, so the payment was handled once.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void redPacketAndBalanceRefuseWhenEmptyAndPayWithoutWeChatWhenTheyCoverTheTotal() throws Exception {
        // User 3, whose cart database is "3", has no usable red packet and no balance.
        loginWithCart("13700000000", "111111", "3");
        Activity_settlement_paymnet s = checkout();
        View v = s.findViewById(android.R.id.content);
        // Each choice is refused with a toast and leaves the amounts as they were.
        click(v, R.id.iv_choose_redpack);
        assertEquals("红包可用金额不足支付", toast());
        click(v, R.id.iv_choose_balance);
        assertEquals("余额不足支付", toast());
        assertEquals("¥0.00 ¥0.00 ¥191.00 " + R.mipmap.icon_settlement_selected, amounts(s));
        // Closes this settlement screen so the next checkout starts a fresh one.
        click(v, R.id.btn_back);

        synchronized (srv.state) {
            long now = System.currentTimeMillis();
            // A 200.00 red packet valid from today until tomorrow covers the 191.00 total.
            srv.state.redPack(3, "测试红包", "200.00", "200.00", State.day(now), State.day(now + 86400000L));
        }
        s = checkout();
        click(s.findViewById(android.R.id.content), R.id.iv_choose_redpack);
        // The red packet covers it all: WeChat's share is 0.00 and its icon is unselected.
        assertEquals("¥191.00 ¥0.00 ¥0.00 " + R.mipmap.icon_settlement_unselected, amounts(s));
        click(s.findViewById(android.R.id.content), R.id.btn_payment);
        // With nothing left for WeChat, payment finishes without any WeChat step.
        assertEquals(Activity_shop_result.class.getName(), next(s).getComponent().getClassName());
        assertEquals("支付成功", toast());
    }
}
