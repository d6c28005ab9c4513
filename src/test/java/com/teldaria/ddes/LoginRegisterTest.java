/*
 * Robolectric tests of login, registration and the avatar screen that follows registration, all
 * reached from the profile tab. The helpers chain the screens: loginScreen taps the profile
 * header; register goes on through the login screen's register link and submits the form;
 * pickAvatar taps the avatar and an action-sheet item, then returns what the app started for a
 * result. The avatar tests answer that request by hand, with a gallery result or a file written
 * where the camera was told to save. The first avatar test also replaces
 * UrlUtils.QINIU_URL_CONVERTER so an upload can be sent to a closed port. Results are checked in
 * SpProvider, in the profile tab's label and in the server's own dologin reply.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.qiniu.android.http.UrlConverter;
import com.teldaria.ddes.activity.AvatarSettingActivity;
import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.RegisterActivity;
import com.teldaria.ddes.model.LoginModel;
import com.teldaria.ddes.net.UrlUtils;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.InputPhoneView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login, register and the avatar step, from the profile tab. */
public class LoginRegisterTest extends AppTestBase {

    /** From the launcher: profile tab, tap the header, the login screen. */
    private LoginActivity loginScreen(MainActivity main) {
        click(profileTab(main).findViewById(R.id.imgAvatar));
        return next();
    }

    /**
     * InputPhoneView holds both a clearable box and a password box; the text goes into the
     * clearable box when it is visible, and otherwise into the password box.
     */
    private static void type(Activity screen, int inputId, String text) {
        InputPhoneView input = screen.findViewById(inputId);
        (input.getClearEditText().getVisibility() == View.VISIBLE ? input.getClearEditText()
                : input.getPassEditText()).setText(text);
    }

    @Test
    public void loginEnablesOnValidPhoneRefusesWrongPasswordAndLogsIn() throws Exception {
        registerAndRelease("13800000002");
        MainActivity main = launch();
        View profile = profileTab(main);
        LoginActivity login = loginScreen(main);
        View button = login.findViewById(R.id.btnLogin);

        type(login, R.id.ipvPhone, "13800000002");
        // A phone number alone is not enough; the button also needs a password.
        assertFalse("no password yet", button.isClickable());
        type(login, R.id.ipvPassword, "wrong1");
        assertTrue(button.isClickable());
        // A number with the prefix 12, and a number of only ten digits, each turn the button off
        // again.
        type(login, R.id.ipvPhone, "12800000002");
        assertFalse("not a phone number", button.isClickable());
        type(login, R.id.ipvPhone, "1380000000");
        assertFalse("too short", button.isClickable());
        type(login, R.id.ipvPhone, "13800000002");
        assertTrue(button.isClickable());

        click(button);
        await(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(SpProvider.isLogin());
        assertNull(nextName());

        type(login, R.id.ipvPassword, "secret1");
        click(button);
        // The profile view was fetched before logging in, and its label now shows the nickname, so
        // the existing tab is updated in place.
        await(() -> SpProvider.isLogin());
        assertEquals(MainActivity.class.getName(), nextName());
        assertEquals("用户0002", SpProvider.getNickName());
        assertEquals("13800000002", SpProvider.getPhone());
        assertEquals("用户0002", ((TextView) profile.findViewById(R.id.loginState)).getText().toString());
    }

    /** From the login screen's "register" link: the form filled in and sent. */
    private RegisterActivity register(MainActivity main, String phone, String pass, String repass) {
        // Reached through the login screen's register link, so each call also passes through
        // loginScreen.
        click(loginScreen(main).findViewById(R.id.register));
        RegisterActivity register = next();
        type(register, R.id.ipvPhone, phone);
        type(register, R.id.ipvPassword, pass);
        type(register, R.id.ipvRePassword, repass);
        ((TextView) register.findViewById(R.id.edtSchool)).setText("北大");
        click(register.findViewById(R.id.btnRegister));
        return register;
    }

    /** Taps the avatar and picks the action sheet's item; returns what the app then started for a result. */
    private ShadowActivity.IntentForResult pickAvatar(AvatarSettingActivity avatar, String item) {
        click(avatar.findViewById(R.id.imgAvatar));
        click(findText(avatar.getWindow().getDecorView(), item));
        // Advances the main looper by 300 ms, so any work the item tap posts with a delay runs
        // before the started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Null when nothing was started for a result, which the assert then reports under the
        // item's name.
        ShadowActivity.IntentForResult asked = shadowOf(avatar).getNextStartedActivityForResult();
        assertNotNull(item, asked);
        return asked;
    }

    private static void writePicture(OutputStream out) throws Exception {
        try {
            // Writes a 40 by 40 PNG; the stream is closed even if compression throws, so callers
            // hand over a fresh stream.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    @Test
    public void registerThenGalleryAvatarAndNicknameEndLoggedIn() throws Exception {
        MainActivity main = launch();
        View profile = profileTab(main);
        final RegisterActivity register = register(main, "13800000003", "secret3", "secret3");
        // Registration saves the phone and finishes the register screen before the avatar screen
        // is taken from next().
        await(() -> register.isFinishing());
        assertEquals("13800000003", SpProvider.getPhone());
        // The upload host can be taken down: uploads then go to a port that no one listens on.
        int closedPort;
        // Binding to port 0 gets a free port; closing the socket at once leaves that port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A one-element array, because the lambda can only capture effectively final locals while
        // the test flips the value.
        final boolean[] uploadHostDown = {false};
        UrlConverter uploadHost = UrlUtils.QINIU_URL_CONVERTER;
        // Keeps the original converter's result and, while the flag is set, changes only its port,
        // so the host and path stay the same.
        UrlUtils.QINIU_URL_CONVERTER = url -> uploadHostDown[0]
                ? HttpUrl.parse(uploadHost.convert(url)).newBuilder().port(closedPort).build().toString() : uploadHost.convert(url);
        AvatarSettingActivity avatar = next();

        // A gallery app to answer ACTION_PICK, and the picture it hands back.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Registering this ResolveInfo for ACTION_PICK makes the pick intent resolve in the
        // package manager, as if a gallery app were installed.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        File picture = new File(avatar.getCacheDir(), "me.png");
        writePicture(new FileOutputStream(picture));

        // The nickname first; Done waits for the avatar, and an upload that fails leaves it waiting.
        ((TextView) avatar.findViewById(R.id.edtNickName)).setText("小明");
        View done = avatar.findViewById(R.id.btnDone);
        ShadowActivity.IntentForResult asked = pickAvatar(avatar, "从相册选择");
        // Album picks use request code 2; the camera test shows that camera requests use 1.
        assertEquals(2, asked.requestCode);
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        uploadHostDown[0] = true;
        // The dialog count is taken first, so the wait can see the upload's dialog open and then
        // close.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(avatar).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
        // The upload to the closed port has failed, so Done stays unclickable.
        assertFalse(done.isClickable());

        uploadHostDown[0] = false;
        // The same picture is returned again with the host restored; the upload succeeds, Glide
        // shows it, and Done becomes clickable.
        shadowOf(avatar).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        final ImageView shown = avatar.findViewById(R.id.imgAvatar);
        await(() -> shown.getDrawable() instanceof GlideDrawable);
        assertTrue(done.isClickable());
        click(done);
        await(() -> "小明".equals(SpProvider.getNickName()));
        assertEquals(MainActivity.class.getName(), nextName());
        assertEquals("13800000003", SpProvider.getPhone());
        assertTrue(SpProvider.getAvatar(), SpProvider.getAvatar().startsWith("http://avatar-cdn.example/"));
        assertEquals("小明", ((TextView) profile.findViewById(R.id.loginState)).getText().toString());
        // Logging in again straight against the server confirms that the avatar and nickname were
        // stored there, not just locally.
        LoginModel.DataBean account = new Gson().fromJson(
                post("dologin", "phone", "13800000003", "pass", "secret3"), LoginModel.class).data;
        assertEquals(SpProvider.getAvatar(), account.avatar);
        assertEquals("小明", account.cname);
    }

    @Test
    public void cameraPhotoIsTakenIntoTheAppsFileAndALargeOneUploadedSmaller() throws Exception {
        final RegisterActivity register = register(launch(), "13800000006", "secret6", "secret6");
        await(() -> register.isFinishing());
        AvatarSettingActivity avatar = next();

        ShadowActivity.IntentForResult asked = pickAvatar(avatar, "拍照");
        assertEquals(1, asked.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // The camera writes a 3 MB photo into the app's file behind the uri it was handed, and answers without data.
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is handed a content uri under the app's own file provider authority, not a
        // raw file path.
        assertEquals("com.teldaria.ddes.fileprovider", output.getAuthority());
        // The file behind that uri is in the app's external Pictures directory, under the uri's
        // last path segment.
        File photo = new File(avatar.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        writePicture(new FileOutputStream(photo));
        try (FileOutputStream padding = new FileOutputStream(photo, true)) {
            // 3 << 20 is 3 MiB of zeros appended after the PNG, which makes the photo larger than
            // the 2 MiB bound checked at the end.
            padding.write(new byte[3 << 20]);
        }
        // The camera answers with no data intent, so the app has to read the photo from the file
        // it named in EXTRA_OUTPUT.
        shadowOf(avatar).receiveResult(asked.intent, Activity.RESULT_OK, null);
        final ImageView shown = avatar.findViewById(R.id.imgAvatar);
        await(() -> shown.getDrawable() instanceof GlideDrawable);

        ((TextView) avatar.findViewById(R.id.edtNickName)).setText("小红");
        click(avatar.findViewById(R.id.btnDone));
        await(() -> "小红".equals(SpProvider.getNickName()));
        // The uploaded file is fetched back from the stub backend, using the last path segment of
        // the saved avatar URL.
        URLConnection uploaded = new URL(backend + Uri.parse(SpProvider.getAvatar()).getLastPathSegment()).openConnection();
        // 2 << 20 is 2 MiB; the upload must be non-empty and no larger than that, so the 3 MiB
        // photo was shrunk before it was sent.
        assertTrue(uploaded.getContentLength() > 0 && uploaded.getContentLength() <= 2 << 20);
    }

    @Test
    public void registerWithTwoDifferentPasswordsIsRefused() throws Exception {
        RegisterActivity register = register(launch(), "13800000004", "secret4", "secret5");
        // Different passwords are refused with a toast; the register screen stays open, nothing is
        // started and no one is logged in.
        await(() -> "两次输入的密码不一致".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
        assertNull(nextName());
        assertFalse(SpProvider.isLogin());
    }
}
