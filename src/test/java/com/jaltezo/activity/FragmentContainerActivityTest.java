/*
 * Drives FragmentContainerActivity under Robolectric as the app does: a caller activity runs a
 * static starter, and the test reads back the intent the caller started and builds the container
 * from it. The cases are a recreate such as a rotation, the circular reveal followed by an edge
 * swipe that closes the screen, and a fragment the container cannot create. The device is 360 dp
 * wide at xhdpi, which sets the pixel sizes the swipe depends on.
 */
package com.jaltezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.fragment.ToolbarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The fragment host, started through its static starters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FragmentContainerActivityTest {

    /**
     * A page that shows its "title" argument. Every fragment of the app reads its collage from a
     * collage screen, so none of them can be hosted here.
     */
    public static class TitlePage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getActivity());
            // getArguments() would be null without arguments; every test that hosts these pages
            // passes a title.
            view.setText(getArguments().getString("title"));
            return view;
        }
    }

    /** A page that asks for its own theme. */
    public static class LightPage extends TitlePage {
        /**
         * This is the value the recreated container must still report through getThemeResource.
         */
        public int getTheme() {
            return android.R.style.Theme_Material_Light_NoActionBar;
        }
    }

    @Test
    public void aRotatedScreenKeepsThePagesThemeAndStaysOpen() {
        // setup() takes the caller through create, start and resume so it can start activities;
        // its shadow records the intent the starter sent.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentContainerActivity.start(caller, LightPage.class, new SerializableArguments().put("title", "Hello"));
        // setup() brings the container to resumed before recreate(), which destroys it and builds
        // a new instance from saved state.
        ActivityController<FragmentContainerActivity> controller = Robolectric
                .buildActivity(FragmentContainerActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        controller.recreate();
        FragmentContainerActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        // The recreated screen must neither close nor start another activity in place of itself.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(android.R.style.Theme_Material_Light_NoActionBar, activity.getThemeResource());
        // The page is looked up by the container's fragment tag and must still show the title it
        // was started with.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG);
        // getView() returns a wrapping ViewGroup here, so the TextView from onCreateView is its
        // first child.
        assertEquals("Hello", ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void revealsTheFragmentWithItsArgumentsAndSwipesBack() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentContainerActivity.startFromActivityWithReveal(caller, TitlePage.class,
                new SerializableArguments().put("title", "Hello"), 7, new int[]{100, 200});
        // The reveal starter starts for a result, so the request code 7 comes back on the recorded
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);

        // The chain stops before visible(), so the pre-draw listener below is in place before the
        // first frame is drawn.
        ActivityController<FragmentContainerActivity> controller = Robolectric
                .buildActivity(FragmentContainerActivity.class, started.intent).create().start().postCreate(null).resume();
        final FragmentContainerActivity activity = controller.get();
        final List<Integer> frames = new ArrayList<>();
        // Records the container's visibility on each pre-draw of the reveal background, once per
        // frame.
        activity.revealBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                frames.add(activity.fragmentContainer.getVisibility());
                return true;
            }
        });
        controller.visible();
        // the first frame shows the circle growing from the start point, not yet the page
        assertEquals(View.INVISIBLE, (int) frames.get(0));
        // Lets the reveal and its posted steps run; afterwards the container must show the page.
        AppHost.run(500);
        assertEquals(View.VISIBLE, activity.fragmentContainer.getVisibility());
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG);
        assertEquals("Hello", ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString());

        // a drag from the left edge past a third of the width closes the screen
        View root = activity.getWindow().getDecorView();
        // At 360 dp and xhdpi the window is 720 px wide, so a third is 240 px; the drag runs from
        // x 5 to 400.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 600, 0));
        // Seven moves at x 40, 100, 160 and so on up to 400, each stamped x ms after the down.
        for (int x = 40; x <= 400; x += 60) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 600, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 400, 600, 0));
        // Lets the work posted by the release run before checking that the screen is closing.
        AppHost.run(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFragmentItCannotCreateClosesTheScreen() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ToolbarFragment with null arguments is a page the container is expected to fail to
        // create.
        FragmentContainerActivity.start(caller, ToolbarFragment.class, null);
        FragmentContainerActivity activity = Robolectric
                .buildActivity(FragmentContainerActivity.class, shadowOf(caller).getNextStartedActivity()).create().get();
        assertTrue(activity.isFinishing());
        // Android throws SuperNotCalledException for an onCreate that skipped super.onCreate
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "mCalled"));
    }
}
