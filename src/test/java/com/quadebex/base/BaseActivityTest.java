/*
 * Robolectric tests of BaseActivity through Recording, a MainActivity subclass that logs its start
 * steps and keeps the last message's what. They cover the order of start steps, toolbar setters
 * and listeners, the radio group lookup, closing on a RESULT_CLOSE child result, the shared static
 * handler and delayed posts, the unregister.account broadcast, the data callback and a failing
 * state restore.
 */
package com.quadebex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadebex.R;
import com.quadebex.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.quadebex.TestSupport.field;
import static com.quadebex.TestSupport.navigationButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * MainActivity recording each step of its start and the messages it is handed.
     */
    public static class Recording extends MainActivity {
        /**
         * Filled in the order BaseActivity calls the overridden steps; Recording_ViewBinding adds
         * "bind" from its constructor.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * -1 means no message has reached this activity yet.
         */
        int what = -1;

        @Override
        protected void initContentView(Bundle savedInstanceState) {
            // Records whether FEATURE_NO_TITLE is already requested when content is set, since a
            // window feature must be requested before setContentView.
            calls.add("content, no title: " + getWindow().hasFeature(Window.FEATURE_NO_TITLE));
            super.initContentView(savedInstanceState);
        }

        @Override
        public void initView() {
            calls.add("view");
            super.initView();
        }

        @Override
        public void initListner() {
            calls.add("listner");
            super.initListner();
        }

        @Override
        protected void handler(Message msg) {
            // No super call: only the last what is kept.
            what = msg.what;
        }
    }

    /**
     * The binding ButterKnife.bind finds for Recording: it tells when the bind happens.
     */
    public static class Recording_ViewBinding implements Unbinder {
        /**
         * As a nested class its binary name is BaseActivityTest$Recording_ViewBinding, Recording's
         * name plus _ViewBinding, which is the class ButterKnife.bind loads by reflection with a
         * (target, View) constructor.
         */
        public Recording_ViewBinding(Recording target, View source) {
            target.calls.add("bind");
        }

        @Override
        public void unbind() {
        }
    }

    private Recording activity;

    @Before
    public void setUp() {
        // setup runs create, start, postCreate, resume and visible, so every start step is done
        // before each test.
        activity = Robolectric.buildActivity(Recording.class).setup().get();
    }

    @Test
    public void screenStartRunsItsStepsInOrderAndShowsTheTitle() {
        // The window flag comes before the content, the bind after it so the views exist, then
        // initView, then initListner.
        assertEquals(Arrays.asList("content, no title: true", "bind", "view", "listner"), activity.calls);
        assertEquals("Quadebex", ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString());
    }

    @Test
    public void toolbarSettersAndListeners() {
        Toolbar toolbar = activity.findViewById(R.id.common_toolbar);
        TextView sideTitle = activity.findViewById(R.id.toolbar_tv_right);
        // Each setter returns the activity, so calls chain; setToolbarRightIco puts its drawable
        // on the side title as background.
        activity.setToolbarCenterTitle("center").setToolbarSideTitle("side").setToolTitle("title")
                .setToolSubTitle("subtitle").setToolbarIco(android.R.drawable.ic_menu_add)
                .setToolbarRightIco(android.R.drawable.ic_menu_more);
        assertEquals("center", ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString());
        assertEquals("side", sideTitle.getText().toString());
        assertEquals("title", toolbar.getTitle().toString());
        assertEquals("subtitle", toolbar.getSubtitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(sideTitle.getBackground());

        final List<String> clicks = new ArrayList<>();
        activity.setToolbarIcoListner(() -> clicks.add("navigation"));
        navigationButton(toolbar).performClick();
        // The two-argument form replaces the navigation listener and adds a click listener on the
        // side title.
        activity.setToolbarIcoListner(() -> clicks.add("left"), () -> clicks.add("right"));
        navigationButton(toolbar).performClick();
        sideTitle.performClick();
        // Three entries only: the first navigation listener did not fire on the second click, so
        // it was replaced.
        assertEquals(Arrays.asList("navigation", "left", "right"), clicks);
    }

    @Test
    public void initRadioGruopLooksTheGroupUp() throws Exception {
        RadioGroup group = new RadioGroup(activity);
        // A fresh id lets InitRadioGruop look this group up among the activity's views.
        group.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(R.id.main_content)).addView(group);
        assertSame(activity, activity.InitRadioGruop(group.getId()));
        // The found group is kept in BaseActivity's private radioGroup field.
        assertSame(group, field(activity, BaseActivity.class, "radioGroup"));
    }

    @Test
    public void onlyAChildReturningResultCloseClosesTheActivity() {
        Intent child = new Intent(activity, MainActivity.class);
        // receiveResult needs a pending startActivityForResult with the same intent, hence a start
        // before each result.
        activity.startActivityForResult(child, 1);
        shadowOf(activity).receiveResult(child, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        activity.startActivityForResult(child, 1);
        shadowOf(activity).receiveResult(child, BaseActivity.RESULT_CLOSE, null);
        assertTrue(activity.isFinishing());
        // Before finishing, the activity passes RESULT_CLOSE on as its own result, so a
        // BaseActivity that started it closes as well.
        assertEquals(BaseActivity.RESULT_CLOSE, shadowOf(activity).getResultCode());
    }

    @Test
    public void sharedHandlerReachesTheFrontActivityAndRunsDelayedPosts() {
        Recording front = Robolectric.buildActivity(Recording.class).setup().get();
        // handler is static and shared: only the Recording built last gets the message, while
        // setUp's keeps -1.
        BaseActivity.handler.sendEmptyMessage(7);
        ShadowLooper.idleMainLooper();
        assertEquals(7, front.what);
        assertEquals(-1, activity.what);

        final boolean[] ran = {false};
        activity.postDelayed(() -> ran[0] = true, 1000);
        // At 999 ms the 1000 ms post is not yet due; one more millisecond runs it.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertFalse(ran[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(ran[0]);

        ran[0] = false;
        ActivityController<Recording> closing = Robolectric.buildActivity(Recording.class).setup();
        closing.get().postDelayed(() -> ran[0] = true, 1000);
        activity.postDelayed(() -> front.what = 8, 1000);
        // Destroying closing drops its pending post, while the post from activity due at the same
        // moment still runs, giving 8.
        closing.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(ran[0]);
        assertEquals(8, front.what);
    }

    @Test
    public void unregisterAccountBroadcastFinishesEveryOpenScreen() {
        Recording other = Robolectric.buildActivity(Recording.class).setup().get();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("unregister.account"));
        // LocalBroadcastManager delivers on the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // Every open BaseActivity, not just the front one, finishes on "unregister.account".
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void setDataCallbackKeepsTheCallbackTheScreenDeliversTo() {
        final List<Object> delivered = new ArrayList<>();
        // setDataCallback stores the callback in dataCallback, which the test calls directly to
        // see both methods reach it.
        activity.setDataCallback(new IDataCallback<MData<? extends Domine>>() {
            @Override
            public void onNewData(MData<? extends Domine> msg) {
                delivered.add(msg);
            }

            @Override
            public void onError(String err, int errcode) {
                delivered.add(err + errcode);
            }
        });
        MData<Domine> data = new MData<>();
        activity.dataCallback.onNewData(data);
        activity.dataCallback.onError("lost", 404);
        assertEquals(Arrays.asList(data, "lost404"), delivered);
    }

    @Test
    public void aThrowingRestoreIsSwallowedAndTheActivityCarriesOn() {
        // A TextView can't take a Bundle as its saved state: restoring this throws.
        SparseArray<Parcelable> views = new SparseArray<>();
        // Keyed by the title view's id, so restoring hands this Bundle to that TextView.
        views.put(R.id.toolbar_tv_title, new Bundle());
        Bundle window = new Bundle();
        window.putSparseParcelableArray("android:views", views);
        Bundle state = new Bundle();
        // Same nesting as Activity's saved window state: "android:viewHierarchyState" holding
        // "android:views", a SparseArray keyed by view id.
        state.putBundle("android:viewHierarchyState", window);

        // Built step by step so the bad state goes into restoreInstanceState, where Activity
        // restores the view hierarchy, between start and postCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controller.restoreInstanceState(state).postCreate(state).resume().visible();
        // The test requires the thrown restore to be caught and the activity to keep running.
        assertFalse(controller.get().isFinishing());
    }
}
