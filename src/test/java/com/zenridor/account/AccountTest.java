/*
 * Drives the account screens under Robolectric against the shared ShopServer, then checks the
 * server's stored users, the shared preferences and the latest toast. Each test builds its own
 * screens and types with text() so the field holds the focus. It then clicks and uses waitFor,
 * which runs the main looper until the Volley answers are handled. SEED is the preloaded user and
 * is mostly only read. Fresh users come from AccountTestBase and are removed after each test. SMS
 * codes are read from the server's printed output by sendCode.
 */
package com.zenridor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.ForgetPasswordActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.RenZhengActivity;
import com.zenridor.activity.RenZhengWanChengActivity;
import com.zenridor.activity.SettingActivity;
import com.zenridor.activity.StoreActivity;
import com.zenridor.model.GoodChild;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28–35: log in, register, reset the password, the my tab, real-name verification, service call, log out. */
@Config(qualifiers = "w360dp-h2400dp")
public class AccountTest extends AccountTestBase {

    /**
     * Same number as AppTestBase.SEED_USER; the tests expect this user's seed data, such as invite
     * code A1B2C3 and an already verified real name.
     */
    private static final String SEED = "13800000000";

    @Test
    public void job28_logInSavesTheSessionAndMergesTheGuestCart() {
        // freshUser registers on the server without an appKey, so the appKey checked below can
        // only come from this login.
        String mobile = freshUser("secret1");
        // A guest cart row is stored locally before login; logging in must move it to the server
        // cart and empty the local table.
        GoodChild guest = new GoodChild("1001", "进口纯牛奶 1L×6");
        guest.setGoods_count("2");
        guest.setGoods_status("1");
        guest.setGoods_ck("bsq");
        new GoodService(RuntimeEnvironment.getApplication()).save(guest);

        // The screen finishes only after the login answer is handled, so waiting for isFinishing
        // also waits for the prefs writes.
        LoginAndRegisterActivity a = logInOnScreen(mobile, "secret1");
        assertTrue(waitFor(a::isFinishing));
        JsonObject u = server.store.users.get(mobile);
        // The server issues a 32-character appKey on a real login, unlike the "key" + mobile value
        // that the logIn() helper sets.
        assertEquals(32, u.get("appKey").getAsString().length());
        assertEquals(mobile, prefs().getString("user_mobile", ""));
        assertEquals(u.get("appKey").getAsString(), prefs().getString("appKey", ""));
        assertEquals(u.get("user_key").getAsString(), prefs().getString("user_key", ""));
        assertEquals(mobile, RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .getString("alias", null));
        // The guest row (goods_id 1001, count 2) is the first cart entry, and queryAll() on the
        // local GoodService then returns nothing.
        JsonArray cart = u.getAsJsonArray("cart");
        assertEquals("1001", cart.get(0).getAsJsonObject().get("goods_id").getAsString());
        assertEquals("2", cart.get(0).getAsJsonObject().get("goods_count").getAsString());
        assertTrue(new GoodService(a).queryAll().isEmpty());
    }

    @Test
    public void job29_registerWithTheSmsCodeAndAnInviteCode() {
        String mobile = freshMobile();
        // Register mode is a radio on the same screen as login, so it is switched on before the
        // register fields are filled.
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        a.findViewById(R.id.register_radio).performClick();
        text(a, R.id.et_regist_phone_number, mobile);
        Button getCode = a.findViewById(R.id.bt_regist_get_verification_code);
        // sendCode returns only after the send-code answer is handled; it gives null if no printed
        // code matched within waitFor's 30 s.
        String code = sendCode(getCode, mobile);
        assertNotNull(code);
        // After a send, the button counts down (its label ends with the seconds-to-retry suffix)
        // and refuses taps until the countdown ends.
        assertTrue(waitFor(() -> getCode.getText().toString().endsWith("秒后重新获取")));
        assertFalse(getCode.isClickable());

        text(a, R.id.et_regist_password, "newpass");
        text(a, R.id.et_regist_input_getVerificationCode, code);
        // The invitation field stays hidden until this toggle is tapped, which the visibility
        // check confirms.
        a.findViewById(R.id.have_invitation_code).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.invitation_code_layout).getVisibility());
        // A1B2C3 is the seed user's own invite code (job31 reads it on the my tab), so the new
        // user's inviter must be SEED.
        text(a, R.id.et_invitation_code, "A1B2C3");
        a.findViewById(R.id.tv_regist_commit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = server.store.users.get(mobile);
        // The server stores MD5Utils.Md5 of the typed password, not the plain text.
        assertEquals(MD5Utils.Md5("newpass"), u.get("user_password").getAsString());
        assertEquals(SEED, u.get("inviter").getAsString());
        // A successful registration also logs the user in, so the prefs hold the new user's appKey
        // and user_key.
        assertEquals(u.get("appKey").getAsString(), prefs().getString("appKey", ""));
        assertEquals(u.get("user_key").getAsString(), prefs().getString("user_key", ""));
    }

    @Test
    public void job30_forgottenPasswordIsReplaced() {
        String mobile = freshUser("oldpass");
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        text(f, R.id.et_forger_password_phone_number, mobile);
        // The code is only read from the server's output; the screen's own handling of it is
        // checked by the commit that follows.
        String code = sendCode(f.findViewById(R.id.bt_forger_password_get_verification_code), mobile);
        text(f, R.id.et_forger_password_password, "newpass");
        text(f, R.id.et_forger_password_input_getVerificationCode, code);
        f.findViewById(R.id.tv_forger_password_commit).performClick();
        assertTrue(waitFor(f::isFinishing));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the replaced password must be refused with the server's message, and the
        // new password must then log in.
        logInOnScreen(mobile, "oldpass");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(logInOnScreen(mobile, "newpass")::isFinishing));
    }

    @Test
    public void job31_myTabShowsTheAccountOrTheLoginButton() {
        // With nothing in the prefs, the my tab shows the login button and hides the name and the
        // invite and verification block.
        StoreActivity guest = myTab();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_register_btn).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.userName).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.yao_qing_ma_add_ren_zheng_layout).getVisibility());
        // The tap only queues the intent; the login screen itself is not built, since checking the
        // intent's class is enough.
        guest.findViewById(R.id.login_register_btn).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // logIn(SEED) writes the prefs directly, and a newly built tab reads them during setup.
        logIn(SEED);
        StoreActivity my = myTab();
        assertEquals(SEED, ((TextView) my.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.login_register_btn).getVisibility());
        assertEquals("A1B2C3", ((TextView) my.findViewById(R.id.my_yao_qing_ma)).getText().toString());
        // The verification label is filled by a request answer, so it is polled; the name and
        // invite code appear without waiting.
        assertTrue(waitFor(() -> "已认证".equals(((TextView) my.findViewById(R.id.my_ren_zheng)).getText().toString())));
    }

    @Test
    public void job32_verifyTheRealNameWithTheCodeSentToTheTypedPhone() {
        // A fresh user has no real_info, so the tab shows the unverified label and the tap leads
        // to the verification form.
        String mobile = freshUser("secret1");
        logIn(mobile);
        StoreActivity my = myTab();
        assertTrue(waitFor(() -> "未认证".equals(((TextView) my.findViewById(R.id.my_ren_zheng)).getText().toString())));
        // The start may come only after the looper runs, so the intent is polled for, not read
        // once.
        Intent intent = clickAndWaitForStart(my, R.id.shi_ming_ren_zheng);
        assertEquals(RenZhengActivity.class.getName(), intent.getComponent().getClassName());

        // Building with the captured intent passes its extras on; the phone field is prefilled
        // with the logged-in mobile.
        RenZhengActivity r = Robolectric.buildActivity(RenZhengActivity.class, intent).setup().get();
        assertEquals(mobile, ((TextView) r.findViewById(R.id.et_phone)).getText().toString());
        // A different fresh number is typed in, so the code must go to the typed phone, not the
        // account's mobile.
        String phone = freshMobile();
        text(r, R.id.et_phone, phone);
        String code = sendCode(r.findViewById(R.id.getCode_btn), phone);
        assertNotNull(code);
        text(r, R.id.et_ti_xian_zhang_hao, "wx_zhao");
        text(r, R.id.et_name, "赵六");
        text(r, R.id.et_card_id, "110101199003070011");
        // The WeChat choice is stored by the server as user_ac_type "2", checked below.
        r.findViewById(R.id.wei_xin_checkBtn).performClick();
        text(r, R.id.phone_code, code);
        r.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(r::isFinishing));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The verified details land in the user's real_info object on the server, with the typed
        // phone rather than the account mobile.
        JsonObject info = server.store.users.get(mobile).getAsJsonObject("real_info");
        assertEquals(phone, info.get("user_mobile").getAsString());
        assertEquals("赵六", info.get("user_name").getAsString());
        assertEquals("110101199003070011", info.get("user_card_id").getAsString());
        assertEquals("2", info.get("user_ac_type").getAsString());
        assertEquals("wx_zhao", info.get("user_ac_account").getAsString());
    }

    @Test
    public void job33_verifiedAccountInfo() {
        logIn(SEED);
        // SEED is already verified, so the same tap opens the completed-verification screen
        // instead of the form.
        Intent intent = clickAndWaitForStart(myTab(), R.id.shi_ming_ren_zheng);
        assertEquals(RenZhengWanChengActivity.class.getName(), intent.getComponent().getClassName());
        RenZhengWanChengActivity w = Robolectric.buildActivity(RenZhengWanChengActivity.class, intent).setup().get();
        // The details arrive by request, so the name is polled; the other fields are read once it
        // has shown.
        assertTrue(waitFor(() -> "张三".equals(((TextView) w.findViewById(R.id.name)).getText().toString())));
        assertEquals(SEED, ((TextView) w.findViewById(R.id.phone)).getText().toString());
        assertEquals("支付宝", ((TextView) w.findViewById(R.id.tiXianWay)).getText().toString());
        assertEquals("zhangsan@example.com", ((TextView) w.findViewById(R.id.tiXianZhangHao)).getText().toString());
    }

    @Test
    public void job34_customerServiceDialsTheServiceNumber() {
        // No login is needed: the service entry starts an ACTION_CALL intent with a tel: URI right
        // away.
        StoreActivity my = myTab();
        my.findViewById(R.id.ke_fu).performClick();
        Intent call = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getData().toString());
    }

    @Test
    public void job35_logOutMakesEveryScreenSeeAGuest() {
        logIn(SEED);
        // The controller is kept so the same tab can be paused and resumed after logging out.
        ActivityController<StoreActivity> host = myTabController();
        StoreActivity my = host.get();
        assertEquals(View.GONE, my.findViewById(R.id.login_register_btn).getVisibility());
        my.findViewById(R.id.set).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Logging out finishes the settings screen at once (no waiting) and sets the three login
        // prefs to empty strings.
        s.findViewById(R.id.exitLogin).performClick();
        assertTrue(s.isFinishing());
        assertEquals("", prefs().getString("user_mobile", ""));
        assertEquals("", prefs().getString("appKey", ""));
        assertEquals("", prefs().getString("user_key", ""));
        // Pause and resume make the tab read the prefs again; without them the tab would keep its
        // logged-in views.
        host.pause().resume();
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_register_btn).getVisibility());
        // Guarded entries now refuse with the please-log-in toast instead of opening.
        my.findViewById(R.id.address).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        // A wrong password keeps the screen open and saves no appKey.
        LoginAndRegisterActivity a = logInOnScreen(SEED, "654321");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals("", prefs().getString("appKey", ""));
    }

    @Test
    public void registerWithAWrongSmsCodeIsRefused() {
        String mobile = freshMobile();
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        a.findViewById(R.id.register_radio).performClick();
        text(a, R.id.et_regist_phone_number, mobile);
        String code = sendCode(a.findViewById(R.id.bt_regist_get_verification_code), mobile);
        text(a, R.id.et_regist_password, "newpass");
        // The typed code always differs from the real one: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        text(a, R.id.et_regist_input_getVerificationCode, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_regist_commit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code must leave no user on the server and keep the screen open.
        assertNull(server.store.users.get(mobile));
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingBeforeTheAnswerComesIsFine() {
        String mobile = freshMobile();
        ActivityController<LoginAndRegisterActivity> register = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup();
        LoginAndRegisterActivity a = register.get();
        a.findViewById(R.id.register_radio).performClick();
        text(a, R.id.et_regist_phone_number, mobile);
        String code = sendCode(a.findViewById(R.id.bt_regist_get_verification_code), mobile);
        text(a, R.id.et_regist_password, "newpass");
        text(a, R.id.et_regist_input_getVerificationCode, code);
        a.findViewById(R.id.tv_regist_commit).performClick();
        // The screen is destroyed while the register request is still open; the test passes if the
        // late answer is handled without a crash and the user is still created.
        register.pause().stop().destroy();
        assertTrue(waitFor(AppTestBase::noRequestOpen));
        assertNotNull(server.store.users.get(mobile));

        // The same holds for login, which by now succeeds because the user registered above.
        ActivityController<LoginAndRegisterActivity> login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup();
        text(login.get(), R.id.et_login_username, mobile);
        text(login.get(), R.id.et_password, "newpass");
        login.get().findViewById(R.id.btn_login).performClick();
        login.pause().stop().destroy();
        assertTrue(waitFor(AppTestBase::noRequestOpen));
    }

    /**
     * Returns without waiting; callers wait for isFinishing or for the expected toast.
     */
    private LoginAndRegisterActivity logInOnScreen(String mobile, String password) {
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        text(a, R.id.et_login_username, mobile);
        text(a, R.id.et_password, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /** Starts the app and shows its my tab. */
    private static ActivityController<StoreActivity> myTabController() {
        ActivityController<StoreActivity> host = Robolectric.buildActivity(StoreActivity.class).setup();
        StoreActivity store = host.get();
        // setup alone does not make the my-tab views findable, so this polls for the login button
        // before switching tabs.
        assertTrue(waitFor(() -> store.findViewById(R.id.login_register_btn) != null));
        store.findViewById(R.id.my_radio).performClick();
        return host;
    }

    private static StoreActivity myTab() {
        return myTabController().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so it is kept in the same call that
     * tests it; the one-slot array lets the lambda store it. Returns null after 30 s if nothing
     * started.
     */
    private static Intent clickAndWaitForStart(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Types into the field as a user does (it takes the focus). */
    static void text(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        field.requestFocus();
        // The shadow's current focus is set as well, so code asking the activity for its focused
        // view sees this field.
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }
}
