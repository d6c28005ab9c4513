/*
 * Robolectric tests of startup. The first test goes from the launcher to MainActivity and checks
 * for the home fragment, the three tab labels and the newest goods at the top. The second test
 * switches tabs, recreates MainActivity and uses shownPages to check that only the home page is
 * visible afterwards and that the tab tap still switches pages.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.base.BaseFragment;
import com.teldaria.ddes.fragment.HomeFragment;
import com.teldaria.ddes.fragment.ProfileFragment;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The README's start command runs this: launcher -> MainActivity with the home list and the tab bar, also when recreated. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherHandsOverToHomeAndTabBar() throws Exception {
        registerAndRelease("13800000001", "台灯", "自行车");
        final MainActivity main = launch();
        CommonRecyclerRefreshLayout layout = main.findViewById(R.id.recyclerLayout);
        final RecyclerView list = layout.getRecyclerView();
        // Two goods were released, so the wait lasts until both have reached the adapter.
        await(() -> list.getAdapter().getItemCount() >= 2);
        String shown = screen(main.getWindow().getDecorView());
        // Prints the visible screen text to standard output, framed by marker lines, so the launch
        // result can be read in the test log.
        System.out.println("---- screen after the splash ----\n" + shown + "---------------------------------");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertTrue(shown.contains("首页") && shown.contains("发布") && shown.contains("我的"));
        // Released second, so listed first.
        assertEquals("自行车 九成新", ((HomeAdapter) list.getAdapter()).getDataSource().get(0).desc);
    }

    @Test
    public void aRecreatedMainShowsOnlyHomeAndStillSwitchesTabs() throws Exception {
        // Built and moved to the resumed state straight through Robolectric's controller, not
        // through the launcher.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Taps the view with id 7002; the later check shows that this tap switches to the profile
        // page.
        click(controller.get().findViewById(7002));
        MainActivity main = controller.recreate().get();
        // Idling the main looper lets the recreated activity finish its pending fragment work
        // before the pages are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(HomeFragment.class), shownPages(main));
        click(main.findViewById(7002));
        assertEquals(Arrays.asList(ProfileFragment.class), shownPages(main));
    }

    /**
     * Only BaseFragment pages are counted, so any other fragments the manager holds are ignored;
     * hidden pages are left out, and the list keeps the manager's order.
     */
    private static List<Class<?>> shownPages(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment && !page.isHidden()) {
                shown.add(page.getClass());
            }
        }
        return shown;
    }
}
