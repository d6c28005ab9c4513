/*
 * Robolectric tests of StringUtils and the custom input views, run without a server or
 * MainActivity. They check empty input to two string rules and the yesterday label under a GMT+8
 * default zone. They also check the row view's two texts, the space-dropping phone filter and
 * XEditText's cursor after a length cut.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.teldaria.ddes.utils.StringUtils;
import com.teldaria.ddes.widget.ImgTxtTxtView;
import com.teldaria.ddes.widget.InputPhoneView;
import com.teldaria.ddes.widget.XEditText;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The string rules and custom views that the screens rest on, on plain input. */
@RunWith(RobolectricTestRunner.class)
public class UtilsAndWidgetsTest {

    @Test
    public void stringRulesTakeEmptyInput() {
        // Null gives an empty string, while an empty string to str2Character gives null.
        assertEquals("", StringUtils.parseAsteriskNickname(null));
        assertNull(StringUtils.str2Character(""));
    }

    @Test
    public void friendlyTimeCountsDaysFromLocalMidnight() throws Exception {
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+08");
        // Yesterday on the clock of a GMT+8 device, on the other side of UTC midnight (08:00 there) from now.
        Calendar time = Calendar.getInstance(gmt8);
        // The hour is chosen so local and UTC disagree on the date. At 14:00 local, 07:00
        // yesterday is 23:00 UTC two UTC days back. At 05:00 local, 09:00 yesterday falls on the
        // current UTC date. So only counting from local midnight gives 昨天.
        time.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY) >= 8 ? 7 : 9);
        time.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(gmt8);
        final String yesterday = format.format(time.getTime());
        TimeZone zone = TimeZone.getDefault();
        // friendlyTime is run with GMT+8 as the default zone; the finally block puts the old zone
        // back so other tests keep theirs.
        TimeZone.setDefault(gmt8);
        try {
            // The formatters are made once per thread, in the zone of that moment.
            FutureTask<String> label = new FutureTask<>(() -> StringUtils.friendlyTime(yesterday));
            // A new thread, since the test thread may already hold formatters made in another
            // zone.
            new Thread(label).start();
            assertEquals("昨天", label.get());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void inputViewsShowTheirRightTextKeepNoSpacesAndCutLongText() throws Exception {
        // A set-up Activity gives a themed context and a window for the views below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImgTxtTxtView row = new ImgTxtTxtView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itt_leftText, "余额").addAttribute(R.attr.itt_rightText, "12元").build());
        // The row is built in code rather than inflated, so onFinishInflate is called by hand;
        // View declares it protected, hence the reflection.
        Method finishInflate = View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(row);
        assertEquals("余额\n12元\n", AppTestBase.screen(row));

        EditText phone = new EditText(activity);
        // The filter drops spaces as text goes in: "138 0000 0000" becomes 13800000000.
        phone.setFilters(new InputFilter[]{new InputPhoneView.SpaceInputFilter()});
        phone.setText("138 0000 0000");
        assertEquals("13800000000", phone.getText().toString());

        XEditText code = new XEditText(activity);
        // Made the content view so that it is attached and requestFocus can succeed.
        activity.setContentView(code);
        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        assertTrue(code.requestFocus());
        // The length filter of 4 cuts "123456" to 1234, and the cursor must end at 4, the end of
        // what is kept.
        code.setText("123456");
        assertEquals("1234", code.getText().toString());
        assertEquals(4, code.getSelectionStart());
    }
}
