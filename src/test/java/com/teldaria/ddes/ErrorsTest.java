/*
 * Robolectric tests of two failure paths. A login sent after the stub server is stopped must show
 * the loading dialog, then close it, toast the network-error string, stay logged out and start
 * nothing. A stored user that the server does not know must get a prompt with only a confirm
 * button; confirming clears the saved user and opens login. Both tests read state through
 * SpProvider and Robolectric's ShadowDialog and ShadowToast.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.MineBuyActivity;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.InputPhoneView;
import com.teldaria.ddes.widget.dialog.PopupWindowDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The loading dialog and what a failed request tells the user. (A refused login's toast of
 * the server's message is LoginRegisterTest's wrong-password step.)
 */
public class ErrorsTest extends AppTestBase {

    @Test
    public void unreachableServerToastsNetErrorAndClosesLoadingDialog() throws Exception {
        // The account exists on the server before it is stopped, so the failure can only come from
        // the connection.
        registerAndRelease("13800000005");
        click(profileTab(launch()).findViewById(R.id.imgAvatar));
        LoginActivity login = next();
        ((InputPhoneView) login.findViewById(R.id.ipvPhone)).getClearEditText().setText("13800000005");
        ((InputPhoneView) login.findViewById(R.id.ipvPassword)).getPassEditText().setText("secret1");

        // The server is stopped after the fields are filled, so only the login request itself
        // meets the dead server.
        server.stop();
        click(login.findViewById(R.id.btnLogin));
        // Captured right after the tap, so the loading dialog is held before the failure closes
        // it.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(findText(loading.getWindow().getDecorView(), login.getString(R.string.dialog_txt_loading)));
        final String netError = login.getString(R.string.common_net_error);
        await(() -> netError.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
        assertFalse(SpProvider.isLogin());
        assertNull(nextName());
    }

    @Test
    public void unknownStoredUserGetsLoginPromptThatClearsUserAndOpensLogin() throws Exception {
        // Writes a phone and nickname straight into preferences without registering, so the app
        // counts itself logged in as a user the server has no record of.
        SpProvider.savePhone("13900000009");
        SpProvider.saveNickName("旧用户");
        View profile = profileTab(launch());
        click(profile.findViewById(R.id.mineBuy));
        assertEquals(MineBuyActivity.class, next().getClass());

        // The prompt only appears after the purchases request comes back, so the test waits for it
        // instead of checking at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof PopupWindowDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View content = prompt.findViewById(R.id.tvContent);
        assertTrue(content.getVisibility() == View.VISIBLE && ((TextView) content).length() > 0);
        // With cancel hidden, confirming is the only way out of the prompt.
        assertEquals(View.GONE, prompt.findViewById(R.id.tvCancel).getVisibility());
        assertTrue("still logged in until confirmed", SpProvider.isLogin());

        click(prompt.findViewById(R.id.tvConfirm));
        assertFalse(prompt.isShowing());
        assertFalse(SpProvider.isLogin());
        // Confirming leaves an empty nickname behind, not the old one.
        assertEquals("", SpProvider.getNickName());
        assertEquals(LoginActivity.class.getName(), nextName());
    }
}
