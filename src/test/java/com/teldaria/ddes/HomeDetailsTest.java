/*
 * Robolectric tests of the home list and the goods details screen, run against StubServer. To make
 * one request fail, the list tests stop the server, then start a new one on the same port and
 * release the goods again. They then check that a later end-of-list drag, or a second
 * pull-to-refresh, asks the server again. drag feeds raw MotionEvents; pull adds the steps that a
 * refresh needs under Robolectric. The details tests open the first home item and check its text,
 * the want toggle and the messages, and confirm each change on the server through post.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.ProductDetailsActivity;
import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The home list pages in the server's goods; details show a goods, its want state and messages.
 * A failed list request can be asked again.
 */
public class HomeDetailsTest extends AppTestBase {
    private static final String SELLER = "13800000001";
    private static final String BUYER = "13900000002";

    private static RecyclerView homeList(MainActivity main) {
        return ((CommonRecyclerRefreshLayout) main.findViewById(R.id.recyclerLayout)).getRecyclerView();
    }

    /** From the launcher, taps the first goods on the home list and waits for its details. */
    private ProductDetailsActivity openFirstGoods(final String title) throws Exception {
        // Waiting for this exact title, not just any text, ensures the details show the goods that
        // was tapped.
        final RecyclerView list = homeList(launch());
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        final ProductDetailsActivity details = next();
        await(() -> title.equals(text(details, R.id.tvGoodsTitle)));
        return details;
    }

    private static String text(ProductDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListShowsServerGoodsAndAppendsTheNextPageAtTheEnd() throws Exception {
        // Twelve goods against a first page of ten, so exactly two are left over for the second
        // page.
        String[] titles = new String[12];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "物品" + i;
        }
        registerAndRelease(SELLER, titles);
        MainActivity main = launch();
        final RecyclerView list = homeList(main);
        final HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 10);
        String shown = screen(list);
        // The newest release comes first, so the last title is on page one, shown with the
        // seller's generated nickname and the price.
        assertTrue(shown, shown.contains("物品11 九成新") && shown.contains("用户0001") && shown.contains("25"));

        // The next page fails with the backend down; a new drag at the end asks for it again.
        int port = server.port();
        server.stop();
        // Scrolling far past the end asks for the next page, and that request fails against the
        // stopped server.
        list.scrollBy(0, 100000);
        final String netError = main.getString(R.string.common_net_error);
        await(() -> netError.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        server = new StubServer(port);
        server.start();
        // The replacement server is given the same twelve goods, so that page two exists when the
        // list asks again.
        registerAndRelease(SELLER, titles);
        // An upward drag from 300 to 100 (DOWN at 300, MOVE at 200, UP at 100) is enough for the
        // list to ask for the next page again.
        drag(list, 300, 100);
        await(() -> adapter.getItemCount() == 12);
        // Newest first across both pages: index 0 is the last title released and index 11 is the
        // first.
        assertEquals("物品11 九成新", adapter.getDataSource().get(0).desc);
        assertEquals("物品0 九成新", adapter.getDataSource().get(11).desc);
    }

    @Test
    public void aPullAfterAFailedOneAsksAgainAndReloadsPageOne() throws Exception {
        registerAndRelease(SELLER, "台灯");
        MainActivity main = launch();
        final RecyclerView list = homeList(main);
        await(() -> list.getChildCount() == 1);
        int port = server.port();
        server.stop();
        pull(list);
        final String netError = main.getString(R.string.common_net_error);
        await(() -> netError.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        server = new StubServer(port);
        server.start();
        registerAndRelease(SELLER, "书架");
        // This second pull, after the failed one, must reload page one and show the goods released
        // after the restart.
        pull(list);
        await(() -> screen(list).contains("书架 九成新"));
    }

    /**
     * Drags the list's pull-to-refresh parent down, as a finger would. Robolectric draws no frames, so
     * the spinner's animation, once the gesture started it, is ended by hand: that is when it notifies.
     */
    private static void pull(RecyclerView list) throws Exception {
        ViewGroup swipe = (ViewGroup) list.getParent();
        // Drags the refresh parent from 10 to 1010: DOWN at 10, nine MOVEs from 110 to 910, then
        // UP at 1010.
        drag(swipe, 10, 1010);
        // The spinner is whichever of the first two children is not the list.
        View spinner = swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0);
        if (spinner.getAnimation() != null) {
            // View.onAnimationEnd is protected, so it is reached by reflection and called directly
            // on the spinner.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        }
        // Advances the main looper by one second, so tasks posted for that span, such as the
        // refresh's result handling, run before the caller checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A finger moved from one height to another in steps of 100 pixels. */
    private static void drag(View view, int fromY, int toY) {
        // Every event shares one down time and event time. y moves by 100 toward toY, so toY must
        // differ from fromY by a multiple of 100 for the loop to reach it and return; if the two
        // are equal, a single DOWN is sent.
        long time = SystemClock.uptimeMillis();
        for (int y = fromY; ; y += Integer.signum(toY - fromY) * 100) {
            // Example: drag(list, 300, 100) gives DOWN at 300, MOVE at 200 and UP at 100.
            int action = y == fromY ? MotionEvent.ACTION_DOWN : y == toY ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, y, 0));
            if (y == toY) {
                return;
            }
        }
    }

    @Test
    public void detailsShowTheGoodsAndItsMessages() throws Exception {
        registerAndRelease(SELLER, "台灯");
        // The buyer is registered too, so that its message has a known sender nickname to check
        // for.
        registerAndRelease(BUYER);
        // The message is stored straight on the server for goods 1, before the details screen
        // loads its messages.
        post("addmsg", "gid", "1", "message", "还在吗", "phone", BUYER);
        ProductDetailsActivity details = openFirstGoods("台灯");
        assertEquals("台灯 九成新", text(details, R.id.tvGoodsDesc));
        assertEquals("25", text(details, R.id.tvGoodsPrice));
        String messages = screen(details.findViewById(R.id.llMsgs));
        assertTrue(messages, messages.contains("用户0002") && messages.contains("还在吗"));
        // No one is logged in here, so the want button shows its default label.
        assertEquals("想要", text(details, R.id.btnWant));
    }

    @Test
    public void wantThenNotWantFlipsTheStateOnTheServer() throws Exception {
        registerAndRelease(SELLER, "台灯");
        loginAs(BUYER);
        final ProductDetailsActivity details = openFirstGoods("台灯");
        click(details.findViewById(R.id.btnWant));
        // Once the server answers, the label flips, and the goods then appears in the buyer's
        // liked list; a second tap reverses both.
        await(() -> "不想要".equals(text(details, R.id.btnWant)));
        assertTrue(post("mylike", "phone", BUYER).contains("台灯 九成新"));
        click(details.findViewById(R.id.btnWant));
        await(() -> "想要".equals(text(details, R.id.btnWant)));
        assertFalse(post("mylike", "phone", BUYER).contains("台灯 九成新"));
    }

    @Test
    public void aSentMessageAppearsAndAnEmptyOneIsNotSent() throws Exception {
        registerAndRelease(SELLER, "台灯");
        loginAs(BUYER);
        final ProductDetailsActivity details = openFirstGoods("台灯");
        final LinearLayout messages = details.findViewById(R.id.llMsgs);
        EditText edit = details.findViewById(R.id.edtMsg);
        // The first send is tapped with the box empty; since exactly one message appears
        // afterwards, the empty one was never sent.
        click(details.findViewById(R.id.btnSendMsg));
        edit.setText("能便宜点吗");
        click(details.findViewById(R.id.btnSendMsg));
        await(() -> messages.getChildCount() > 0);
        assertEquals(1, messages.getChildCount());
        assertTrue(screen(messages).contains("能便宜点吗"));
        // A sent message clears the input box.
        assertEquals("", edit.getText().toString());
        // the server would refuse an empty message with a toast
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutWantMessageAndBuyOpenLogin() throws Exception {
        registerAndRelease(SELLER, "台灯");
        ProductDetailsActivity details = openFirstGoods("台灯");
        ((EditText) details.findViewById(R.id.edtMsg)).setText("还在吗");
        // Each of the three actions, tapped while logged out, must start LoginActivity; the
        // message box is filled so the send tap is not skipped for being empty.
        for (int id : new int[]{R.id.btnWant, R.id.btnSendMsg, R.id.btnBuy}) {
            click(details.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextName());
        }
    }
}
