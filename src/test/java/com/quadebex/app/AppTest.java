/*
 * Robolectric tests of app start: the Application is App, with mWxApi, the toast context and the
 * HTTP config set up, and the launcher intent opens MainActivity with its fragment loaded.
 */
package com.quadebex.app;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.quadebex.R;
import com.quadebex.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quadebex.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartSetsUpWeChatToastsAndHttp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(App.class, app.getClass());
        assertNotNull(App.mWxApi);
        // ToastUtils' static field (owner null) must hold the Application itself, so init got a
        // context whose application context is the app.
        assertSame(app, field(null, ToastUtils.class, "context"));
        // The config is read from the HTTPCaller singleton's private field through reflection.
        Object config = field(HTTPCaller.getInstance(), HTTPCaller.class, "httpConfig");
        assertEquals(true, field(config, HttpConfig.class, "agent"));
        assertEquals(true, field(config, HttpConfig.class, "debug"));
        assertEquals("ansen", field(config, HttpConfig.class, "tagName"));
        // Compared as the map's printed form, so both keys, their values and their order must
        // match.
        assertEquals("{pf=android, version_code=1}", field(config, HttpConfig.class, "commonField").toString());
    }

    @Test
    public void launcherShowsMainActivityWithItsFragmentLoaded() {
        // Looked up from the manifest's launcher entry, so the test fails if another activity
        // becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quadebex");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create through resume, so by now the fragment is committed and its initData
        // has set its own toolbar's title.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Quadebex", ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString());
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertEquals("Loaded", ((TextView) fragment.getView().findViewById(R.id.toolbar_tv_title)).getText().toString());
    }
}
