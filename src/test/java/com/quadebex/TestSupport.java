/*
 * Reflection and view lookups the tests use to inspect state the app code keeps private or builds
 * itself.
 */
package com.quadebex;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import java.lang.reflect.Field;

/**
 * Reads what the code leaves in a private field, and finds a toolbar's navigation button.
 */
public class TestSupport {

    /**
     * type must be the class declaring the field, since getDeclaredField skips superclasses; owner
     * is null for a static field.
     */
    public static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first ImageButton child is taken as the navigation button; with none, the test
            // fails.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
