/*
 * Hosts any Fragment named by class in the launch Intent, so a screen can open a fragment without
 * an activity of its own. The static start methods put the class name, optional
 * SerializableArguments and, for the reveal variants, a start location into the Intent. onCreate
 * reads these back and builds the fragment by reflection. Before the window is set up, it asks the
 * fragment for an optional theme and layout. It then adds the fragment on a fresh start, sets up
 * swipe-back and runs the reveal. onRevealStateChanged keeps the fragment container hidden until
 * the reveal reports its finished state.
 */
package com.jaltezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.jaltezo.R;
import com.jaltezo.view.RevealBackgroundView;
import com.jaltezo.view.RevealStateListener;
import com.jaltezo.view.swipeback.SwipeBackHelper;
import com.jaltezo.view.swipeback.SwipeBackLayout;
import com.jaltezo.view.swipeback.SwipeBackable;
import com.jaltezo.view.swipeback.SwipeBackUtil;

import java.lang.reflect.Method;

public class FragmentContainerActivity extends ThemedActivity implements RevealStateListener, SwipeBackable {
    public static final String FRAGMENT_TAG = "FRAGMENT_CONTAINER";
    public static final String REVEAL_START_LOCATION_KEY = "reveal_start_location";

    /**
     * No reveal location is put in the Intent, so setupRevealBackground gives the content a plain
     * white background instead of animating.
     */
    public static void start(Context context, Class<? extends Fragment> clazz, SerializableArguments args) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // onCreate passes this fully qualified name to Class.forName; if the extra is empty, the
        // activity finishes at once.
        intent.putExtra("className", clazz.getName());
        if (args != null)
            intent.putExtra("args", args);
        context.startActivity(intent);
    }

    /**
     * Start activity for result without revealing animation
     * <p/>
     * context must be Activity
     */
    public static void startForResult(Context context, Class<? extends Fragment> clazz, SerializableArguments args, int requestCode) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("className", clazz.getName());
        if (args != null)
            intent.putExtra("args", args);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Start activity with revealing animation
     */
    public static void startWithReveal(Context context, Class<? extends Fragment> clazz, SerializableArguments args, int[] revealStartLocation) {
        final Intent intent = new Intent(context, FragmentContainerActivity.class);
        // The presence of this extra selects the reveal path in setupRevealBackground, which later
        // passes the array to startFromLocation.
        intent.putExtra(REVEAL_START_LOCATION_KEY, revealStartLocation);
        intent.putExtra("className", clazz.getName());
        if (args != null)
            intent.putExtra("args", args);
        context.startActivity(intent);
    }

    /**
     * Set up revealing animation
     */
    private void setupRevealBackground(Bundle savedInstanceState) {
        // Registered first so that every state change during the reveal toggles the fragment
        // container's visibility.
        revealBackground.setOnStateChangeListener(this);
        // A restored activity does not replay the animation; it calls showFinished instead.
        if (savedInstanceState == null) {
            final int revealStartLocation[] = getIntent().getIntArrayExtra(REVEAL_START_LOCATION_KEY);
            if (revealStartLocation == null) {
                // With no start location there is nothing to reveal, so the first child of the
                // window content, the root that setContentView added, gets a white background.
                ViewGroup contentView = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                contentView.setBackgroundResource(android.R.color.white);
            } else {
                // Deferred to the first pre-draw so the view is measured before startFromLocation
                // runs.
                revealBackground.getViewTreeObserver().addOnPreDrawListener(new RevealOnPreDraw(this, revealStartLocation));
            }
        } else {
            revealBackground.showFinished();
        }
    }

    /**
     * Start activity for result(fragment call)
     */
    public static void startFromFragment(Fragment fragment, Class<? extends Fragment> clazz, SerializableArguments args, int requestCode) {
        // Because the fragment starts the activity itself, the result is delivered to that
        // fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), FragmentContainerActivity.class);
        intent.putExtra("className", clazz.getName());
        if (args != null)
            intent.putExtra("args", args);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Start activity for result(activity call) with revealing animation
     */
    public static void startFromActivityWithReveal(FragmentActivity activity, Class<? extends Fragment> clazz, SerializableArguments args,
                                                   int requestCode, int[] revealStartLocation) {
        final Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(REVEAL_START_LOCATION_KEY, revealStartLocation);
        intent.putExtra("className", clazz.getName());
        if (args != null)
            intent.putExtra("args", args);
        activity.startActivityForResult(intent, requestCode);
    }

    @Bind(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @Bind(R.id.revealBackground)
    RevealBackgroundView revealBackground;

    /**
     * Theme provided by the fragment
     */
    private int themeResId = -1;

    @Override
    public void setSwipeGestureEnabled(boolean enabled) {
        // Valid only after onCreate has created swipeBackHelper, because getSwipeBackLayout
        // dereferences it.
        getSwipeBackLayout().setEnableGesture(enabled);
    }


    @Override
    public void onRevealStateChanged(int state) {
        // Only the finished state shows the fragment. Every other state hides it while the reveal
        // runs.
        if (RevealBackgroundView.STATE_FINISHED == state) {
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View findViewById(int id) {
        // When a view is missing from the activity's own hierarchy, the lookup falls back to the
        // swipe-back helper. The null check covers calls made before onCreate creates the helper,
        // such as the ButterKnife bind and toolbar lookup inside setContentView.
        View v = super.findViewById(id);
        return v == null && swipeBackHelper != null ? swipeBackHelper
                .findViewById(id) : v;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so this pair replaces the exit animation that
        // ThemedActivity.finish set.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected int getThemeResource() {
        // A positive id read from the fragment's getTheme in onCreate wins; the initial -1, or a
        // 0, falls back to the saved app theme.
        return themeResId > 0 ? themeResId : super.getThemeResource();
    }

    /**
     * SwipeBack layout
     */
    private SwipeBackHelper swipeBackHelper;

    /**
     * Can not be called until {@link #onCreate(Bundle)} method be called.
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void convertActivityToTranslucent() {
        // Both steps go through swipeBackHelper, so they need onCreate to have run.
        SwipeBackUtil.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first so the transition applies on every path, including the early finish()
        // returns below.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        String className = getIntent().getStringExtra("className");
        // super.onCreate must still run before finish(), because an Activity whose onCreate skips
        // the super call fails with SuperNotCalledException.
        if (TextUtils.isEmpty(className)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Null when the starter passed no arguments.
        SerializableArguments args = (SerializableArguments) getIntent().getSerializableExtra("args");

        int layoutId = R.layout.activity_fragment_container;

        Fragment fragment = null;
        // On recreation too the fragment is built, so that its theme and layout are asked again;
        // only a fresh start adds it, since the fragment manager restores the existing one.
        Class<?> fragmentClass;
        try {
            // Any failure is logged and the activity closes after super.onCreate. Examples are an
            // unknown class, a class that is not a Fragment (a ClassCastException), or one without
            // a public no-arg constructor.
            fragmentClass = Class.forName(className);
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (args != null) {
            try {
                // The fragment receives the map as a Bundle of serializable entries; if the call
                // fails, it just gets no arguments.
                Method method = fragmentClass.getMethod("setArguments", new Class[]{Bundle.class});
                method.invoke(fragment, SerializableArguments.toBundle(args));
            } catch (Exception ignored) {

            }
        }
        try {
            // getTheme and setActivityContentView are optional hooks found by name. In a fragment
            // without them, getMethod throws and the catch keeps the defaults. The result goes
            // through toString and parseInt, so a returned Integer id works and a non-numeric
            // value is ignored.
            Method method = fragmentClass.getMethod("getTheme");
            if (method != null) {
                themeResId = Integer.parseInt(method.invoke(fragment).toString());
            }
        } catch (Exception ignored) {
        }

        try {
            // The returned layout replaces activity_fragment_container, so it must still contain
            // the fragmentContainer and revealBackground ids that the binder requires and that the
            // fragment transaction uses.
            Method method = fragmentClass.getMethod("setActivityContentView");
            if (method != null) {
                layoutId = Integer.parseInt(method.invoke(fragment).toString());
            }
        } catch (Exception ignored) {
        }


        // Placed after the hooks because ThemedActivity.onCreate calls getThemeResource, which
        // must already see the fragment's theme. It must also run before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(layoutId);


        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, FRAGMENT_TAG).commit();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        // swipeBackHelper is null until this line, so setSwipeGestureEnabled and
        // getSwipeBackLayout cannot be used earlier in onCreate.
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();

        // Runs last, once setContentView has bound revealBackground and fragmentContainer.
        setupRevealBackground(savedInstanceState);

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

}
