/*
 * Tests the profile tab of MainActivity against the test server. Goods, likes, orders and messages
 * are set up through server requests, then each of the three list rows is opened and its single
 * item is checked. It also checks which rows send a logged-out user to login. Finally, logout from
 * settings must wait for a confirm dialog and then reset the header.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldaria.ddes.activity.AboutUsActivity;
import com.teldaria.ddes.activity.CustomerActivity;
import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.model.PrepaymentModel;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab, its three lists, the pages open to all, and logout in settings. */
public class ProfileTest extends AppTestBase {
    /**
     * Phone numbers serve as account names; ME is the user whose profile is checked, and SELLER
     * owns the goods ME deals with.
     */
    private static final String ME = "13800000002";
    private static final String SELLER = "13800000009";

    @Test
    public void theThreeListsShowWhatTheUserBoughtReleasedAndWanted() throws Exception {
        // The checks below rely on goods ids following release order: 1 is 自行车 and 2 is 书架 from
        // SELLER, then 3 is 台灯 from ME. They also expect each of these descriptions to be the
        // title plus 九成新.
        registerAndRelease(SELLER, "自行车", "书架");
        loginAs(ME);
        post("release", "title", "台灯", "desc", "台灯 九成新", "price", "30", "imglist", "", "phone", ME);
        // ME likes goods 1, so the want list should show 自行车.
        post("dolike", "gid", "1", "phone", ME);
        // ME buys goods 2 (书架), and SELLER buys and comments on ME's goods 3, so ME's released
        // card turns sold with one message.
        buy(ME, "2");
        buy(SELLER, "3");
        post("addmsg", "gid", "3", "message", "还在吗", "phone", SELLER);
        MainActivity main = openProfile();
        // The header name ends in the last four digits of ME's number, 13800000002 giving 用户0002.
        assertEquals("用户0002", ((TextView) main.findViewById(R.id.loginState)).getText().toString());

        assertListShows(main, R.id.mineBuy, "书架 九成新");
        String released = assertListShows(main, R.id.mineRelease, "台灯");
        // The price must stand alone on its line ("30\n"), next to the sold mark and the count of
        // one message.
        assertTrue(released, released.contains("30\n") && released.contains("已售") && released.contains("留言 1"));
        assertListShows(main, R.id.nineWant, "自行车 九成新");
    }

    @Test
    public void loggedOutOnlyAboutAndCustomerOpenTheRestAskForLogin() throws Exception {
        MainActivity main = openProfile();
        assertEquals("请先登录", ((TextView) main.findViewById(R.id.loginState)).getText().toString());
        // Each of these four rows must open LoginActivity instead of its own page while no one is
        // logged in.
        for (int id : new int[]{R.id.mineBuy, R.id.mineRelease, R.id.nineWant, R.id.setting}) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextName());
        }
        // About and customer service open their pages without a login.
        click(main.findViewById(R.id.aboutUs));
        assertEquals(AboutUsActivity.class.getName(), nextName());
        click(main.findViewById(R.id.customer));
        assertEquals(CustomerActivity.class.getName(), nextName());
    }

    @Test
    public void logoutInSettingsAfterConfirmingClearsTheUserAndTheHeader() throws Exception {
        loginAs(ME);
        MainActivity main = openProfile();
        click(main.findViewById(R.id.setting));
        Activity setting = next();
        // The settings page shows v1.0 as a whole line of its text.
        assertTrue(screen(setting.getWindow().getDecorView()).contains("v1.0\n"));
        click(setting.findViewById(R.id.logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Still logged in while the dialog shows, so the logout button alone does not clear the
        // user.
        assertTrue(SpProvider.isLogin());
        click(dialog.findViewById(R.id.tvConfirm));
        assertFalse(SpProvider.isLogin());
        // Confirming also closes the settings page, and the header of the still-open main screen
        // goes back to the logged-out text.
        assertTrue(setting.isFinishing());
        assertEquals("请先登录", ((TextView) main.findViewById(R.id.loginState)).getText().toString());
    }

    private MainActivity openProfile() {
        MainActivity main = launch();
        click(main.findViewById(7002));
        return main;
    }

    /** Taps the profile row, waits for the list screen to show the text and answers what it shows. */
    private String assertListShows(MainActivity main, int row, final String text) throws Exception {
        // The row opens a new list activity; the list loads asynchronously, hence the await before
        // counting.
        click(main.findViewById(row));
        final Activity list = next();
        final RecyclerView recycler = ((CommonRecyclerRefreshLayout) list.findViewById(R.id.recyclerLayout)).getRecyclerView();
        // Appending the newline makes the text match a whole line, so "台灯" does not match a longer
        // line such as "台灯 九成新".
        await(() -> screen(list.getWindow().getDecorView()).contains(text + "\n"));
        // Exactly one item, so other users' goods or duplicates would fail the test.
        assertEquals(1, recycler.getAdapter().getItemCount());
        // Returns the list's text so the caller can check more of the card.
        return screen(recycler);
    }

    private void buy(String phone, String gid) throws Exception {
        // Prepayment answers with JSON whose data.orderNo is needed by setorder, which completes
        // the order; the buyer's own phone is also used as the receiver phone.
        String answer = post("prepayment", "phone", phone, "gid", gid, "address", "北京", "receiver", "张三", "rphone", phone);
        post("setorder", "phone", phone, "orderNo", new Gson().fromJson(answer, PrepaymentModel.class).data.orderNo);
    }
}
