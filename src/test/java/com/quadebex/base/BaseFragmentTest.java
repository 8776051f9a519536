/*
 * Robolectric tests of BaseFragment through MainActivity's MainFragment and Counting, a subclass
 * counting initData calls: when the load runs, the fragment's own toolbar setters and listeners,
 * nextActivity's intents, the tag and hiding a dialog never shown.
 */
package com.quadebex.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quadebex.R;
import com.quadebex.app.MainActivity;
import com.quadebex.app.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.quadebex.TestSupport.navigationButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * MainFragment counting its loads.
     */
    public static class Counting extends MainFragment {
        /**
         * Stays 0 until the fragment both has a view and is visible.
         */
        int loads;

        @Override
        public void initData() {
            loads++;
            // super keeps MainFragment's title change, so the load's effect can be checked too.
            super.initData();
        }
    }

    private MainActivity activity;
    private FragmentManager fragmentManager;
    private MainFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragmentManager = activity.getSupportFragmentManager();
        fragment = (MainFragment) fragmentManager.findFragmentById(R.id.main_content);
    }

    /**
     * Reads the fragment's own toolbar, which is separate from the activity's.
     */
    private static String centerTitle(BaseFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.toolbar_tv_title)).getText().toString();
    }

    @Test
    public void initDataRunsWhileVisibleWithAViewAndNeverWithout() {
        Counting counting = new Counting();
        // Visible before it has a view: initData must wait.
        counting.setUserVisibleHint(true);
        assertEquals(0, counting.loads);
        // commitNow builds the view at once; with the earlier hint the load runs then, exactly
        // once.
        fragmentManager.beginTransaction().add(R.id.main_content, counting).commitNow();
        assertEquals(1, counting.loads);
        assertEquals("Loaded", centerTitle(counting));

        counting.setUserVisibleHint(false);
        assertEquals(1, counting.loads);
        // Hiding doesn't load, but each return to visible loads again, giving 2.
        counting.setUserVisibleHint(true);
        assertEquals(2, counting.loads);

        // Detaching drops the view, so a visible hint afterwards must not load.
        fragmentManager.beginTransaction().detach(counting).commitNow();
        counting.setUserVisibleHint(true);
        assertEquals(2, counting.loads);
    }

    @Test
    public void viewToolbarSettersAndListeners() {
        Toolbar toolbar = fragment.getView().findViewById(R.id.common_toolbar);
        TextView sideTitle = fragment.getView().findViewById(R.id.toolbar_tv_right);
        // Same chainable setters as the activity's, acting on the toolbar inside this fragment's
        // view.
        fragment.setToolbarCenterTitle("center").setToolbarSideTitle("side").setToolTitle("title")
                .setToolSubTitle("subtitle").setToolbarIco(android.R.drawable.ic_menu_add);
        assertEquals("center", centerTitle(fragment));
        assertEquals("side", sideTitle.getText().toString());
        assertEquals("title", toolbar.getTitle().toString());
        assertEquals("subtitle", toolbar.getSubtitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        final List<String> clicks = new ArrayList<>();
        fragment.setToolbarIcoListner(() -> clicks.add("navigation"));
        navigationButton(toolbar).performClick();
        fragment.setToolbarIcoListner(() -> clicks.add("left"), () -> clicks.add("right"));
        // Here the second form's left listener fires on a click on the Toolbar view itself, not on
        // its navigation button.
        toolbar.performClick();
        sideTitle.performClick();
        assertEquals(Arrays.asList("navigation", "left", "right"), clicks);
    }

    @Test
    public void nextActivityStartsTheActivityWithTheBundlesExtras() {
        fragment.nextActivity(MainActivity.class);
        // getNextStartedActivity returns and removes the oldest started intent, so each call
        // checks the next one.
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        // Without a bundle no extras are put, so getExtras is null, not empty.
        assertNull(plain.getExtras());

        Bundle bundle = new Bundle();
        bundle.putString("id", "7");
        fragment.nextActivity(MainActivity.class, bundle);
        Intent withExtras = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), withExtras.getComponent().getClassName());
        assertEquals("7", withExtras.getStringExtra("id"));
    }

    @Test
    public void tagIsTheFullClassNameAndHidingNoDialogDoesNothing() {
        // The package-qualified class name, not the simple name.
        assertEquals("com.quadebex.app.MainFragment", fragment.getTAG());
        // No progress dialog was shown; hiding must not throw or change the view.
        fragment.hideProgressDialog();
        assertEquals("Loaded", centerTitle(fragment));
    }
}
