/*
 * Full-screen popup that shows a promotion item's interstitial image over the activity's decor
 * view. Tapping the image launches the item's package through PopupOpenListener. The close button
 * dismisses the popup. Every dismissal reports onClosed to the callback through
 * PopupDismissListener.
 */
package me.melretix.opt.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;

import me.melretix.opt.R;
import me.melretix.opt.model.AdItem;
import me.melretix.opt.util.ScreenUtils;

public class InstAdPopup extends PopupWindow {

    Activity activity;
    AdItem item;
    private Intent launchIntent;
    AdCallback callback;

    public InstAdPopup(Activity activity, AdItem item, AdCallback callback) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        initContent();
    }

    private void initContent() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.instad_layout, null);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv);
        // The image target box is the screen size minus 20dp on each axis. onlyScaleDown keeps
        // smaller images at their own size, and centerInside keeps the aspect ratio within the
        // box.
        int width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(activity,
                20.0F);
        int height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dpToPx(activity,
                20.0F);
        Picasso.with(activity).load(item.instUrl).resize(width, height).onlyScaleDown().centerInside().into(iv);

        contentView.findViewById(R.id.close_btn).setOnClickListener(new PopupCloseListener(this));
        iv.setOnClickListener(new PopupOpenListener(this));
        this.setContentView(contentView);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC333333")));
        this.update();
        this.setAnimationStyle(R.style.InstAdPopupAnimation);
        Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.inst_ad_popup_enter);
        contentView.findViewById(R.id.content).setAnimation(animation);

        // Every dismissal, whether from the close button or otherwise, reaches the callback's
        // onClosed through this listener.
        this.setOnDismissListener(new PopupDismissListener(this));

    }

    /**
     * Returns true only if showAtLocation completes without throwing. Any exception is swallowed
     * and reported as false, and no callback fires in that case.
     */
    public boolean show() {
        boolean result = false;
        try {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

}
