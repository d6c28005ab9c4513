package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.fragment.HomeFragment;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import org.junit.Test;

/** The README's start command runs this: launcher -> MainActivity with the home list and the tab bar. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherHandsOverToHomeAndTabBar() throws Exception {
        registerAndRelease("13800000001", "台灯", "自行车");
        final MainActivity main = launch();
        CommonRecyclerRefreshLayout layout = main.findViewById(R.id.recyclerLayout);
        final RecyclerView list = layout.getRecyclerView();
        await(() -> list.getAdapter().getItemCount() >= 2);
        String shown = screen(main.getWindow().getDecorView());
        System.out.println("---- screen after the splash ----\n" + shown + "---------------------------------");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertTrue(shown.contains("首页") && shown.contains("发布") && shown.contains("我的"));
        assertEquals("自行车 九成新", ((HomeAdapter) list.getAdapter()).getDataSource().get(0).desc);
    }
}
