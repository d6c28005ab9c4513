/*
 * Tests releasing goods from MainActivity with photos. The four text fields are filled, images are
 * fed through the photo picker with a fake system result, and the test waits for their uploads. It
 * then checks where the goods land on the home list and how the release button follows the fields
 * and photos. The photo list is read from ReleaseActivity's private field, so the tests also check
 * what deleting a tile leaves there.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.ReleaseActivity;
import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.base.BaseFragment;
import com.teldaria.ddes.fragment.HomeFragment;
import com.teldaria.ddes.model.HomeModel;
import com.teldaria.ddes.photopicker.PhotoPickerActivity;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A logged-in user releases goods with photos from the middle tab. */
public class ReleaseTest extends AppTestBase {

    @Test
    public void releaseWithTwoPhotosPutsTheGoodsAtTheTopOfHome() throws Exception {
        // Another user's goods puts one item on home first, so a count of 2 later means the
        // release arrived.
        registerAndRelease("13800000001", "自行车");
        loginAs("13800000002");
        MainActivity main = launch();
        // The profile tab is selected before releasing, so the fragment check below proves the
        // release brings home back into view.
        click(main.findViewById(7002));
        ReleaseActivity release = openRelease(main);
        fill(release, "台灯", "台灯 八成新", "北大", "30");
        List<String> photos = pick(release, 2);
        click(release.findViewById(R.id.btnRelease));
        final RecyclerView list = ((CommonRecyclerRefreshLayout) main.findViewById(R.id.recyclerLayout)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() == 2);
        // After the release, the next started activity is MainActivity again.
        assertEquals(MainActivity.class.getName(), nextName());
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                // Every BaseFragment other than HomeFragment must be hidden, and HomeFragment
                // shown.
                assertEquals(page.toString(), !(page instanceof HomeFragment), page.isHidden());
            }
        }
        // The new goods must be first on the list, with the uploaded paths in picking order.
        HomeModel.DataBeanX.DataBean top = ((HomeAdapter) list.getAdapter()).getDataSource().get(0);
        assertEquals("台灯 八成新", top.desc);
        assertEquals("30", top.price);
        assertEquals(photos, top.imglist);
    }

    @Test
    public void buttonWaitsForFourFieldsAndAPhotoAndDeleteRemovesThatPhoto() throws Exception {
        loginAs("13800000002");
        ReleaseActivity release = openRelease(launch());
        fill(release, "台灯", "台灯 八成新", "北大", "30");
        // All four fields are filled but no photo is picked, so the button stays unclickable.
        assertFalse("no photo yet", release.findViewById(R.id.btnRelease).isClickable());
        // The price is cleared before picking, so the photos alone must not enable the button.
        fill(release, "台灯", "台灯 八成新", "北大", "");
        List<String> photos = pick(release, 2);
        assertFalse("a field is still empty", release.findViewById(R.id.btnRelease).isClickable());
        fill(release, "台灯", "台灯 八成新", "北大", "30");
        assertTrue(release.findViewById(R.id.btnRelease).isClickable());
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        // Deleting the first tile leaves the second path in paths, and two grid items: one photo
        // plus the add tile.
        click(holder(grid, 0).findViewById(R.id.imgDelete));
        // Compared against the copy that pick returned, since paths is the activity's live list.
        assertEquals(photos.subList(1, 2), paths(release));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(release.findViewById(R.id.btnRelease).isClickable());
        click(holder(grid, 0).findViewById(R.id.imgDelete));
        // With the last photo gone, the button stops being clickable even though all fields are
        // filled.
        assertFalse("no photo left", release.findViewById(R.id.btnRelease).isClickable());
    }

    @Test
    public void loggedOutTheMiddleTabOpensLogin() throws Exception {
        MainActivity main = launch();
        click(main.findViewById(7001));
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    private ReleaseActivity openRelease(MainActivity main) {
        click(main.findViewById(7001));
        return next();
    }

    private static void fill(Activity activity, String title, String content, String school, String price) {
        ((EditText) activity.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.edtContent)).setText(content);
        ((EditText) activity.findViewById(R.id.edtSchool)).setText(school);
        ((EditText) activity.findViewById(R.id.edtPrice)).setText(price);
    }

    /** Add tile -> "从相册选择" -> the system picker answers with count images; waits for their uploads. */
    private List<String> pick(final ReleaseActivity release, final int count) throws Exception {
        final RecyclerView grid = release.findViewById(R.id.recycler_view);
        // The add tile is the grid's last item, after any photos.
        click(holder(grid, grid.getAdapter().getItemCount() - 1));
        click(findText(release.getWindow().getDecorView(), "从相册选择"));
        // Runs main-looper tasks due within 300 ms, so anything the choice posted with a short
        // delay has run before the picker activity is taken.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PhotoPickerActivity picker = next();
        // The picker itself has started a system request for content, which the test answers in
        // its place.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent answer = new Intent();
        for (int i = 0; i < count; i++) {
            // Widths of 10, 11 and so on make each PNG differ from the others.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first file creates the ClipData, and later files are added to it as items.
            if (answer.getClipData() == null) {
                answer.setClipData(ClipData.newRawUri("photo", Uri.fromFile(file)));
            } else {
                answer.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        // Delivers the result to the picker as if the system chooser had returned; the picker must
        // then finish.
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, answer);
        assertTrue(picker.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Waits for the uploads: paths must hold count entries and the grid count + 1 items, the
        // extra one being the add tile.
        await(() -> paths(release).size() == count && grid.getAdapter().getItemCount() == count + 1);
        // Copied, because later deletes change the activity's own list.
        return new ArrayList<>(paths(release));
    }

    private static View holder(RecyclerView grid, int position) {
        // Idling lets the RecyclerView lay out first; before that the holder lookup can give null
        // and the line below would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<String> paths(ReleaseActivity release) throws Exception {
        // Reads ReleaseActivity's private field by name, so renaming or retyping that field breaks
        // these tests.
        Field field = ReleaseActivity.class.getDeclaredField("paths");
        field.setAccessible(true);
        return (List<String>) field.get(release);
    }
}
