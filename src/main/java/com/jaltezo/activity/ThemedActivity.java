/*
 * The theme index lives in the application configuration under "Theme_index", and getThemeResource
 * maps it into ThemeUtils.themeStyles. onCreate applies the theme before the window is built and
 * keeps it across recreation through the saved state. onResume restarts the activity when the
 * stored setting no longer matches. Both setContentView overloads record the root and bind views
 * with ButterKnife; onDestroy unbinds them. The back key and the toolbar home item both lead to
 * onBackNavigation.
 */
package com.jaltezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltezo.R;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.activity.TemplateActivity;
import com.jaltezo.utils.ThemeUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity that applies the saved theme, binds views and handles back navigation.
 *
 * @see android.support.v7.app.AppCompatActivity
 */
public class ThemedActivity extends AppCompatActivity {
    static final String TAG = "Activity-Base";

    private static ThemedActivity instance;

    public static int getSavedTheme() {
        return BaseApplication.getInstance().getConfiguration().getInt("Theme_index", 0);
    }

    /**
     * Application's theme
     */
    private int themeResId = 1;

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToastResource(int id) {
        showToast(getText(id));
    }

    public void saveTheme(int theme) {
        BaseApplication.getInstance().getConfiguration().putInt("Theme_index", theme);
    }

    protected Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void finish() {
        super.finish();
        // Sets only an exit slide; subclasses that call overridePendingTransition after
        // super.finish() replace it.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Root content view
     */
    private View contentView;

    View getContentView() {
        return contentView;
    }

    public void recreateActivity() {
        final Intent intent = getIntent();
        // Restarts the same Intent with FLAG_ACTIVITY_NO_ANIMATION. The second zero transition
        // after finish() clears any slide that this class's or a subclass's finish set.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    protected int getThemeResource() {
        // Any index outside the array, such as -1 or themeStyles.length, falls back to AppTheme;
        // with three styles, index 2 gives themeStyles[2].
        return getSavedTheme() < ThemeUtils.themeStyles.length && getSavedTheme() >= 0 ? ThemeUtils.themeStyles[getSavedTheme()] : R.style.AppTheme;
    }

    protected boolean onHomeNavigation() {
        return onBackNavigation();
    }

    public boolean onBackNavigation() {
        // Only TemplateActivity needs a double press; every other activity finishes at once. Both
        // branches return true, so the back key is always consumed.
        if (this instanceof TemplateActivity) {
            exitOnDoubleBack();
        }else {
            finish();
        }
        return true;
    }

    private long lastBackPressTime = 0;

    public void exitOnDoubleBack() {
        // Example: a first press at 10000 ms shows the toast and stores 10000. A second press at
        // 11500 ms is within 2000 ms, so it finishes and ends the whole process. A press at 12500
        // ms instead restarts the wait.
        if (System.currentTimeMillis() - lastBackPressTime > 2000){
            Toast.makeText(this, R.string.exit_mess, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A fresh start reads the current setting, and a restore reuses the theme saved in
            // onSaveInstanceState. If that key is missing, getInt gives 0 and no theme is set.
            // setTheme must come before super.onCreate to take effect.
            themeResId = getThemeResource();
        } else {
            themeResId = savedInstanceState.getInt("theme");
        }
        if (themeResId > 0)
            setTheme(themeResId);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fields that setContentView bound.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && onBackNavigation()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // A false return falls through to default, so the superclass handles the home
                // item.
                if (onHomeNavigation()) {
                    r = true;
                    break;
                }
            default:
                r = super.onOptionsItemSelected(item);
        }
        return r;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the onResume call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Compares the theme this instance was created with against the current one, for example
        // after saveTheme ran on another screen; a mismatch restarts the activity.
        if (themeResId != getThemeResource()) {
            recreateActivity();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity keeps the theme it started with.
        outState.putInt("theme", themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root takes the MATCH_PARENT parameters of the View
        // overload.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView = view;
        // Binding and the toolbar lookup run after the view is attached, so the bound ids resolve.
        // A layout containing R.id.toolbar gets it as the support action bar.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // This overload binds views but does not look up the toolbar, so toolbar stays as it was.
        super.setContentView(view, params);
        this.contentView = view;
        ButterKnife.bind(this);
    }
}
