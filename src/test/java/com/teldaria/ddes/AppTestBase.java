package com.teldaria.ddes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.qiniu.android.collect.Config;
import com.qiniu.android.http.UrlConverter;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.UrlUtils;
import com.teldaria.ddes.sp.SpProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * Runs the app against the stub backend (started here, or the one named by -Dddes.backend), the way
 * a user taps through it: activities are started from the intents the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected String backend;
    /** On a device an exception that no thread catches ends the app; here it fails the test. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void pointAppAtBackend() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        backend = System.getProperty("ddes.backend", "");
        if (backend.isEmpty()) {
            server = new StubServer(0);
            server.start();
            backend = "http://127.0.0.1:" + server.port() + "/";
        }
        final HttpUrl host = HttpUrl.parse(backend);
        UrlUtils.BASE_URL = backend;
        UrlUtils.BACKUP_URL = backend;
        UrlUtils.QINIU_URL_CONVERTER = new UrlConverter() {
            @Override
            public String convert(String url) {
                return HttpUrl.parse(url).newBuilder().scheme("http").host(host.host()).port(host.port()).build().toString();
            }
        };
        // The upload SDK would post its statistics to its own host.
        Config.isUpload = false;
        Config.isRecord = false;
        Api.apiService = null;
        Api.backupApiService = null;
        // Each test has a new Application; these statics would keep the previous one's.
        setStatic(SpProvider.class, "mContext", RuntimeEnvironment.getApplication());
        setStatic(SharedPref.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // The app builds picture URLs on its image hosts; Glide fetches them from the backend, which serves uploads by key.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return new HttpUrlGlideUrlLoader() {
                            @Override
                            public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
                                return super.getResourceFetcher(
                                        new GlideUrl(UrlUtils.QINIU_URL_CONVERTER.convert(url.toStringUrl())), width, height);
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the launcher activity and follows it to MainActivity. */
    protected MainActivity launch() {
        PageLoading splash = Robolectric.buildActivity(PageLoading.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return next();
    }

    /** Opens the profile tab and returns the fragment's view. */
    protected View profileTab(MainActivity main) {
        click(main.findViewById(7002));
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /** Starts the activity the app asked for last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class of the activity the app asked for last, without starting it. */
    protected String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text under the view, one per line. */
    protected static String screen(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView (or Button) under the view whose text is exactly the given one, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers the user on the backend and keeps it logged in on the device, as a login would. */
    protected void loginAs(String phone) throws Exception {
        registerAndRelease(phone);
        SpProvider.savePhone(phone);
        SpProvider.saveNickName("用户" + phone.substring(phone.length() - 4));
    }

    /** A form POST to the backend, as a second user of it would send. */
    protected String post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream body = connection.getOutputStream()) {
            body.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8")) {
            return all.useDelimiter("\\A").next();
        }
    }

    /** Registers a user on the backend and releases goods for it. */
    protected void registerAndRelease(String phone, String... titles) throws Exception {
        post("usereg", "phone", phone, "pass", "secret1", "repass", "secret1", "school", "北大");
        for (String title : titles) {
            post("release", "title", title, "desc", title + " 九成新", "price", "25", "imglist", "", "phone", phone);
        }
    }
}
