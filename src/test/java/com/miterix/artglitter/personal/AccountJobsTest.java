/*
 * Drives the personal-account screens end to end under Robolectric against the stub ApiServer that
 * TestSupport.server returns. Tests open activities, type into fields, click buttons and follow
 * the intents that each screen starts. They then check toasts, view text and the state the server
 * recorded. Server replies arrive on other threads, so any step that follows a request waits with
 * TestSupport.waitFor on a visible result, such as a toast, a closed loading dialog or a finishing
 * activity. Shared preferences are cleared before each test so that no saved login carries over,
 * and reads of srv.state are synchronized on that object.
 */
package com.miterix.artglitter.personal;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.R;
import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_Personal;
import com.miterix.artglitter.Approot.Fragment_ShopCart;
import com.miterix.artglitter.UI.personal.*;
import com.miterix.artglitter.view.CropImageActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;

import stubserver.ApiServer;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab, login, auto-login, registration, password reset and account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ApiServer srv;
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        srv = TestSupport.server();
        // The auto-login test reads the saved account and password from this file. Clearing it
        // with commit, which writes synchronously, keeps a login from an earlier test from being
        // restored.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("sharepreference_shanpao", 0);
        sp.edit().clear().commit();
    }

    // ------------------------------------------------------------------ helpers

    /** The device's pictures as MediaStore lists them: one file. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by a test before the provider is registered. query ignores all of its arguments and
         * returns a single DATA row holding this path.
         */
        static String path;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            c.addRow(new Object[] { path });
            return c;
        }

        @Override public String getType(Uri u) {
            return null;
        }

        @Override public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        @Override public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs the activity through creation to a resumed, visible state. A null intent
        // leaves the activity with the default intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity a screen started (asserting its class). */
    private static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so repeated calls walk through
        // the starts in order. If nothing was started, i is null and the test fails on the next
        // line.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Opens the started screen with the exact intent, so its extras reach the new activity.
        return open(cls, started(from, cls));
    }

    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String s) throws Exception {
        TestSupport.waitFor(() -> s.equals(toast()));
    }

    /** Waits until the request a screen made has been answered (its loading dialog is gone). */
    private static void answered() throws Exception {
        // Relies on the latest dialog being the screen's loading dialog. If no dialog was shown,
        // getLatestDialog returns null and the wait throws.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Fragment tab(AppRootActivity root, int tabId, Class<?> cls) {
        // The tab click runs between two TestSupport.pass calls. The first instance of cls among
        // the fragments is returned, and if none is found the test fails with the class name.
        TestSupport.pass(600);
        root.findViewById(tabId).performClick();
        TestSupport.pass(10);
        for (Fragment f : root.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError(cls.getName());
    }

    private static ListView menu(AppRootActivity root) {
        return (ListView) tab(root, R.id.id_tab_my, Fragment_Personal.class).getView().findViewById(R.id.personal_listview);
    }

    /** The personal tab's list header (the account summary / login prompt). */
    private static View header(ListView menu) {
        // Position 0 of the personal list is the header. Positions 1 to 7 are the menu rows used
        // by the tests.
        return menu.getAdapter().getView(0, null, menu);
    }

    private static String money(String v) {
        // Expected amounts are built with the default-locale currency format, so the assertions do
        // not fix a currency symbol or pattern.
        return NumberFormat.getCurrencyInstance().format(new BigDecimal(v));
    }

    /** Has a code screen send a code to the phone and types the code the phone received. */
    private void code(Activity a, String phone) throws Exception {
        type(a, R.id.account_edittext, phone);
        click(a, R.id.get_verifycode_btn);
        // The code is read only after the request has been answered, under the state lock because
        // the server thread writes codesSent.
        answered();
        String code;
        synchronized (srv.state) {
            code = srv.state.codesSent.get(phone);
        }
        type(a, R.id.phone_two_edit, code);
    }

    // ------------------------------------------------------------------ 1. personal tab

    @Test
    public void personalTabSendsToLoginWhenLoggedOutAndShowsTheUserAndOpensItsScreens() throws Exception {
        AppRootActivity root = TestSupport.launch();
        ListView menu = menu(root);
        View h = header(menu);
        assertEquals(View.VISIBLE, h.findViewById(R.id.linear_unlogin).getVisibility());
        h.findViewById(R.id.btn_login_register).performClick();
        started(root, Activity_Login.class);
        for (int p = 1; p <= 7; p++) {
            // Cleared on each pass so that a toast left from the previous row cannot satisfy the
            // assertion.
            ShadowToast.reset();
            menu.performItemClick(null, p, p);
            started(root, Activity_Login.class);
            assertEquals("请先登录", toast());
        }

        // The header view h fetched before login is expected to update in place, which is why the
        // test waits on it.
        TestSupport.login("13800000000", "123456");
        TestSupport.waitFor(() -> "艺术爱好者".equals(text(h, R.id.tv_nickname)));
        assertEquals(View.GONE, h.findViewById(R.id.linear_unlogin).getVisibility());
        assertEquals("广东省 深圳市", text(h, R.id.tv_usercity));
        assertEquals(money("15.00"), text(h, R.id.my_packet_money_text));
        assertEquals(money("50.00"), text(h, R.id.my_balance_money_text));
        assertEquals("可用红包(2)", text(h, R.id.my_packet_text));
        assertEquals("http://img.artglitter.example/face/u1.jpg", TestSupport.picture((ImageView) h.findViewById(R.id.my_header_image)));

        Class<?>[] screens = { Activity_BuyRecord.class, Activity_WinGoods.class, Activity_BuyGoods.class,
                Activity_WinPackage.class, Activity_AccountDetail.class, Activity_MyAddress.class,
                Activity_AccountSetting.class };
        // Each row p opens screens[p - 1] in the order of the array.
        for (int p = 1; p <= 7; p++) {
            menu.performItemClick(null, p, p);
            started(root, screens[p - 1]);
        }
        h.findViewById(R.id.my_head_relativelayout).performClick();
        // The user id "1" is the logged-in account, the same one the avatar test later reads with
        // srv.state.user(1).
        assertEquals("1", started(root, Activity_MyMessage.class).getStringExtra("userId"));

        h.findViewById(R.id.add_monery_btn).performClick();
        Activity_PhoneCards cards = next(root, Activity_PhoneCards.class);
        View row = ((ListView) cards.findViewById(R.id.style_listview)).getChildAt(0);
        int[] buttons = { R.id.shiyuan_textview, R.id.ershi_textview, R.id.sanshi_textview, R.id.yibai_textview,
                R.id.erbai_textview };
        String[] amounts = { "10.00", "20.00", "30.00", "100.00", "200.00" };
        // Each preset button puts its amount, with two decimals, into the row's amount text.
        for (int i = 0; i < 5; i++) {
            row.findViewById(buttons[i]).performClick();
            assertEquals(amounts[i], text(row, R.id.phonecards_textview));
        }
        // After the last preset, its marker is visible. Typing 55 moves the marker to the custom
        // field, shows 55.00 and hides the preset marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_erbai).getVisibility());
        ((EditText) row.findViewById(R.id.shuru_textview)).setText("55");
        assertEquals("55.00", text(row, R.id.phonecards_textview));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_shuru).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image_erbai).getVisibility());
    }

    @Test
    public void menuRowsKeepTheirOwnIconsWhenBoundAgain() throws Exception {
        ListView menu = menu(TestSupport.launch());
        int[] icons = { R.mipmap.person_center_0, R.mipmap.person_center_1, R.mipmap.person_center_2,
                R.mipmap.person_center_3, R.mipmap.person_center_4, R.mipmap.person_center_5, R.mipmap.person_center_6 };
        // Rows are bound from 7 down to 1, each with a null convertView. Row p must still show
        // person_center_(p-1), so an icon cannot depend on binding order.
        for (int p = 7; p >= 1; p--) {
            ImageView icon = (ImageView) menu.getAdapter().getView(p, null, menu).findViewById(R.id.textView_image);
            assertEquals(icons[p - 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    // ------------------------------------------------------------------ 2. login

    @Test
    public void loginChecksItsFieldsShowsTheServersMessageAndRefreshesTheCart() throws Exception {
        AppRootActivity root = TestSupport.launch();
        // The cart tab's view is kept so the test can watch it leave its logged-out state after
        // login.
        View cart = tab(root, R.id.id_tab_shopcart, Fragment_ShopCart.class).getView();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linear_unlogin_cart).getVisibility());

        Activity_Login login = open(Activity_Login.class, null);
        assertEquals("未安装微信", text(login, R.id.weixin_login));
        // Empty fields are checked locally and in order, account before password, so each toast
        // can be read without waiting.
        click(login, R.id.loginBtn);
        assertEquals("请输入账户", toast());
        type(login, R.id.account_edittext, "13800000000");
        click(login, R.id.loginBtn);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_edittext, "654321");
        click(login, R.id.loginBtn);
        // A wrong password shows the server's message, sets no user and leaves the screen open.
        waitToast("密码错误");
        assertNull(ArtApplication.userEntity);
        assertFalse(login.isFinishing());

        type(login, R.id.password_edittext, "123456");
        click(login, R.id.loginBtn);
        TestSupport.waitFor(login::isFinishing);
        assertEquals("艺术爱好者", ArtApplication.userEntity.getNickName());
        TestSupport.waitFor(() -> cart.findViewById(R.id.linear_unlogin_cart).getVisibility() == View.GONE);
        // After login, the cart shows either its empty state or its list, depending on what the
        // server holds.
        assertTrue(cart.findViewById(R.id.relative_empty).getVisibility() == View.VISIBLE
                || cart.findViewById(R.id.relative_cart).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ 3. auto-login (and logout)

    @Test
    public void aPasswordLoginIsRestoredAtTheNextStartUntilLogout() throws Exception {
        TestSupport.login("13900000000", "654321");
        assertEquals("13900000000", sp.getString("account", ""));
        assertEquals("654321", sp.getString("password", ""));
        // Clearing userEntity while the saved prefs remain stands in for a fresh start of the app.
        ArtApplication.userEntity = null; // the app starts again

        AppRootActivity root;
        ListView menu;
        // The header is checked in its logged-out form while this block holds the lock on
        // srv.state. The nickname is awaited only after the lock is released.
        synchronized (srv.state) { // the server answers the auto-login once the personal tab is open
            root = TestSupport.launch();
            menu = menu(root);
            assertEquals(View.VISIBLE, header(menu).findViewById(R.id.linear_unlogin).getVisibility());
        }
        View h = header(menu);
        TestSupport.waitFor(() -> "收藏家老王".equals(text(h, R.id.tv_nickname)));
        assertEquals("13900000000", ArtApplication.userEntity.getUserName());

        menu.performItemClick(null, 7, 7);
        Activity_AccountSetting setting = next(root, Activity_AccountSetting.class);
        click(setting, R.id.exit_btn);
        TestSupport.waitFor(setting::isFinishing);
        assertNull(ArtApplication.userEntity);
        // Logout must remove both saved keys, not just blank them.
        assertFalse(sp.contains("account") || sp.contains("password"));
        TestSupport.waitFor(() -> h.findViewById(R.id.linear_unlogin).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ 4. registration

    @Test
    public void aNewAccountIsRegisteredWithAnSmsCodeAndLogsIn() throws Exception {
        Activity_Login login = open(Activity_Login.class, null);
        click(login, R.id.button_register);
        Activity_NewVerifyCode verify = next(login, Activity_NewVerifyCode.class);
        // A 10-digit number is rejected on the device with a toast before any request is made.
        type(verify, R.id.account_edittext, "1360000000");
        click(verify, R.id.get_verifycode_btn);
        assertEquals("请输入正确的手机号码", toast());
        code(verify, "13600000000");
        String right = text(verify, R.id.phone_two_edit);
        // Appending 9 spoils the code. The next screen still opens, and the rejection comes only
        // from the server when the form is confirmed.
        type(verify, R.id.phone_two_edit, right + "9");
        click(verify, R.id.nextBtn);
        Activity_NewUser wrong = next(verify, Activity_NewUser.class); // the server checks the code
        type(wrong, R.id.phone_one_edit, "abc123");
        type(wrong, R.id.phone_two_edit, "abc123");
        click(wrong, R.id.confirm_btn);
        waitToast("验证码错误");
        type(verify, R.id.phone_two_edit, right);
        click(verify, R.id.nextBtn);

        Activity_NewUser user = next(verify, Activity_NewUser.class);
        type(user, R.id.phone_one_edit, "abc12");
        type(user, R.id.phone_two_edit, "abc12");
        click(user, R.id.confirm_btn);
        assertEquals("密码为不得小于6位的数字或字母", toast());
        type(user, R.id.phone_one_edit, "abc123");
        // The two entries differ here (abc123 against abc12), which shows an alert dialog instead
        // of a toast.
        click(user, R.id.confirm_btn);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        type(user, R.id.phone_two_edit, "abc123");
        click(user, R.id.confirm_btn);
        waitToast("注册成功，请登录");
        started(user, Activity_Login.class);
        assertTrue(user.isFinishing());

        TestSupport.login("13600000000", "abc123");
        assertEquals("13600000000", ArtApplication.userEntity.getUserName());
    }

    // ------------------------------------------------------------------ 5. password reset

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Activity_Login login = open(Activity_Login.class, null);
        click(login, R.id.button_findpassword);
        Activity_ResetVerifyCode verify = next(login, Activity_ResetVerifyCode.class);
        code(verify, "13900000000");
        String right = text(verify, R.id.phone_two_edit);
        type(verify, R.id.phone_two_edit, right + "9");
        click(verify, R.id.nextBtn);
        Activity_ResetPassword reset = next(verify, Activity_ResetPassword.class); // the server checks the code
        type(reset, R.id.phone_one_edit, "newpass1");
        type(reset, R.id.phone_two_edit, "newpass1");
        click(reset, R.id.confirm_btn);
        waitToast("验证码错误");
        // A new code screen is opened with the same phone and the earlier code, without requesting
        // another one, so the server must still accept that code.
        verify = open(Activity_ResetVerifyCode.class, null);
        type(verify, R.id.account_edittext, "13900000000");
        type(verify, R.id.phone_two_edit, right);
        click(verify, R.id.nextBtn);
        reset = next(verify, Activity_ResetPassword.class);
        type(reset, R.id.phone_one_edit, "newpass1");
        type(reset, R.id.phone_two_edit, "newpass1");
        click(reset, R.id.confirm_btn);
        waitToast("更改成功,请登录~");

        Activity_Login again = next(reset, Activity_Login.class);
        type(again, R.id.account_edittext, "13900000000");
        type(again, R.id.password_edittext, "654321");
        click(again, R.id.loginBtn);
        // The old password no longer works once the reset has succeeded.
        waitToast("密码错误");
        TestSupport.login("13900000000", "newpass1");
        assertEquals("13900000000", ArtApplication.userEntity.getUserName());

        // the generic code screen, which nothing starts, from its manifest entry
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), Activity_VerifyCode.class).putExtra("typeId", "0");
        // resolveActivity returning non-null shows the screen is declared in the manifest. typeId
        // "0" leads to the reset screen, which receives the phone.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(forgot, 0));
        Activity_VerifyCode generic = open(Activity_VerifyCode.class, forgot);
        code(generic, "13800000000");
        click(generic, R.id.nextBtn);
        assertEquals("13800000000", started(generic, Activity_ResetPassword.class).getStringExtra("phone"));
        generic = open(Activity_VerifyCode.class, new Intent().putExtra("typeId", "1"));
        code(generic, "13500000000");
        // With typeId "1", the typed digits are passed on as the verify extra exactly as entered,
        // without a check against the server's code.
        type(generic, R.id.phone_two_edit, "1234567");
        click(generic, R.id.nextBtn);
        assertEquals("1234567", started(generic, Activity_NewUser.class).getStringExtra("verify"));
    }

    /** The code screen's countdown ends with the screen. */
    @Test
    public void theCodeScreensCountdownStopsWhenTheScreenCloses() throws Exception {
        ActivityController<Activity_VerifyCode> c = Robolectric.buildActivity(Activity_VerifyCode.class,
                new Intent().putExtra("typeId", "1")).setup();
        code(c.get(), "13500000000");
        // After destroy, pending work is run and the button text is captured. Two seconds later
        // that text must be unchanged, showing that no countdown tick touched the closed screen.
        c.pause().stop().destroy();
        Thread.sleep(100);
        TestSupport.pass(0);
        String shown = text(c.get(), R.id.get_verifycode_btn);
        Thread.sleep(2000);
        TestSupport.pass(0);
        assertEquals(shown, text(c.get(), R.id.get_verifycode_btn));
    }

    @Test
    public void resetPasswordAsksForThePasswordWhenItIsEmpty() {
        Activity_ResetPassword reset = open(Activity_ResetPassword.class,
                new Intent().putExtra("phone", "13900000000").putExtra("verify", "123456"));
        // Phone and code arrive as extras, but the password fields are empty, so the screen
        // answers with a toast.
        click(reset, R.id.confirm_btn);
        assertEquals("请输入密码", toast());
    }

    // ------------------------------------------------------------------ 6. account settings

    @Test
    public void accountSettingsChangeNicknameRegionAndAvatar() throws Exception {
        AppRootActivity root = TestSupport.launch();
        ListView menu = menu(root);
        View h = header(menu);
        TestSupport.login("13800000000", "123456");
        menu.performItemClick(null, 7, 7);
        Activity_AccountSetting setting = next(root, Activity_AccountSetting.class);
        TestSupport.waitFor(() -> "艺术爱好者".equals(text(setting, R.id.nick_text)));
        // Settings joins province and city with two spaces, while the header joins them with one
        // (see the region check below).
        assertEquals("广东省  深圳市", text(setting, R.id.address_text));

        click(setting, R.id.nickname_relative);
        Activity_UserNick nick = next(setting, Activity_UserNick.class);
        assertEquals("艺术爱好者", text(nick, R.id.search_text));
        type(nick, R.id.search_text, "画画的人");
        click(nick, R.id.search_btn);
        TestSupport.waitFor(nick::isFinishing);
        TestSupport.waitFor(() -> "画画的人".equals(text(setting, R.id.nick_text)) && "画画的人".equals(text(h, R.id.tv_nickname)));

        click(setting, R.id.address_relative);
        Activity_ModifiedProvince province = next(setting, Activity_ModifiedProvince.class);
        ListView provinces = (ListView) province.findViewById(R.id.listview);
        // The server's province list has two entries, and the one at index 1 is passed on as
        // areaName.
        TestSupport.waitFor(() -> provinces.getCount() == 2);
        provinces.performItemClick(null, 1, 1);
        Intent toCity = started(province, Activity_ModifiedCity.class);
        assertEquals("北京市", toCity.getStringExtra("areaName"));
        Activity_ModifiedCity city = open(Activity_ModifiedCity.class, toCity);
        ListView cities = (ListView) city.findViewById(R.id.listview);
        TestSupport.waitFor(() -> cities.getCount() == 1);
        cities.performItemClick(null, 0, 0);
        // Choosing a city must close both the city screen and the province screen.
        TestSupport.waitFor(() -> city.isFinishing() && province.isFinishing());
        TestSupport.waitFor(() -> "北京市  北京市".equals(text(setting, R.id.address_text))
                && "北京市 北京市".equals(text(h, R.id.tv_usercity)));

        // the avatar, from the picture picker, cropped
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream f = new FileOutputStream(picture)) {
            // A 300×200 landscape picture is used, so the rotate step can be seen in the uploaded
            // image's proportions.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        Pictures.path = picture.getPath();
        // Registers Pictures under the MediaStore authority, so the picker's query lists that
        // single file.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        click(setting, R.id.head_relative);
        click(setting, R.id.image_action_btn);
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = open(MultiImageSelectorActivity.class, pick.intent);
        // The first child of the picker's content root is its list, and item 0 is the single
        // picture.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) pickerRoot.getChildAt(0)).performItemClick(null, 0, 0);
        // The picker's result is fed back to the settings screen, which then starts the crop
        // screen.
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent toCrop = started(setting, CropImageActivity.class);
        CropImageActivity crop = open(CropImageActivity.class, toCrop);
        click(crop, R.id.rotateBtn);
        TestSupport.pass(100); // a frame: the crop frame is laid out on the turned picture
        click(crop, R.id.finishBtn);
        TestSupport.waitFor(crop::isFinishing);
        shadowOf(setting).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        State.User u = srv.state.user(1);
        // The server thread fills faceData and face, so both are read under the state lock.
        TestSupport.waitFor(() -> {
            synchronized (srv.state) {
                return u.faceData != null;
            }
        });
        String face;
        synchronized (srv.state) {
            face = u.face;
        }
        Bitmap sent = BitmapFactory.decodeByteArray(u.faceData, 0, u.faceData.length);
        // The 300×200 picture, once rotated, is expected to arrive taller than it is wide.
        assertTrue(sent.getHeight() > sent.getWidth()); // the landscape picture, turned
        // Both the settings screen and the personal header must end up showing the picture URL the
        // server stored.
        TestSupport.waitFor(() -> face.equals(TestSupport.picture((ImageView) setting.findViewById(R.id.my_header_image)))
                && face.equals(TestSupport.picture((ImageView) h.findViewById(R.id.my_header_image))));
        ImageView shownFace = (ImageView) setting.findViewById(R.id.my_header_image); // the server's picture of it:
        TestSupport.waitFor(() -> shownFace.getDrawable() instanceof GlideBitmapDrawable   // upright as sent, not square
                && shownFace.getDrawable().getIntrinsicHeight() > shownFace.getDrawable().getIntrinsicWidth());
    }
}
