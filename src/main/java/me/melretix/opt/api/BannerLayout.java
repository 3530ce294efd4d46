/*
 * Stacks three children: an AdView at index 0 and two inflated promotion views at indexes 1 and 2,
 * which start GONE. Attaching loads the AdView and posts BannerRefreshTask; detaching removes the
 * task. Each refresh asks Strategy for an item and animates to the AdView or to a promotion view
 * filled from that item. It alternates between the two promotion views, so one can animate out
 * while the other is bound. The visible child with the lowest index counts as current for
 * measuring and layout.
 */
package me.melretix.opt.api;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import me.melretix.opt.R;
import me.melretix.opt.model.AdItem;
import me.melretix.opt.util.ScreenUtils;

/**
 * 展示admob banner，并每30秒按权重刷新，切换为admob或其他推广广告
 *
 */
public class BannerLayout extends FrameLayout {

    private AdView adView;
    /**
     * Handler on the constructing thread's looper; BannerRefreshTask reposts itself on it.
     */
    Handler handler = new Handler();
    private View firstBannerView;
    private View secondBannerView;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        adView = new AdView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        adView.setAdSize(AdSize.SMART_BANNER);
        // The unit id is read once at construction, so a Strategy loaded later does not change
        // this view's id.
        adView.setAdUnitId(Strategy.getInstance().getAdmobBannerId());
        addView(adView, 0, params);

        firstBannerView = View.inflate(getContext(), R.layout.banner_layout, null);
        firstBannerView.setVisibility(View.GONE);
        addView(firstBannerView, 1, params);

        secondBannerView = View.inflate(getContext(), R.layout.banner_layout, null);
        secondBannerView.setVisibility(View.GONE);
        addView(secondBannerView, 2, params);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        // Runs the first refresh on the next handler pass; after that the task reschedules itself.
        handler.post(refreshTask);
    }

    private Runnable refreshTask = new BannerRefreshTask(this);

    @Override
    public void onDetachedFromWindow() {
        // Stops the refresh loop; without this the task would keep rescheduling itself while the
        // view is detached.
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the current child is positioned, centered in this layout; a 300x50 child in a
        // 360x60 box lands at (30, 5).
        View currentView = getCurrentBannerView();

        if (currentView != null && currentView.getVisibility() != View.GONE) {
            int width = currentView.getMeasuredWidth();
            int height = currentView.getMeasuredHeight();

            int startLeft = (right - left - width) / 2;
            int startTop = (bottom - top - height) / 2;
            currentView.layout(startLeft, startTop, startLeft + width, startTop + height);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View currentView = getCurrentBannerView();
        int measureWidth = 0;
        int measureHeight = 0;
        // With no visible child, reserves the AdView's ad size in pixels so the layout keeps a
        // banner-sized slot; a null size leaves 0 before the minimums apply.
        if (currentView == null || currentView.getVisibility() == GONE) {
            AdSize adSize = getAdSize();
            if (adSize != null) {
                Context context = getContext();
                measureWidth = adSize.getWidthInPixels(context);
                measureHeight = adSize.getHeightInPixels(context);
            }

        } else {
            measureChild(currentView, widthMeasureSpec, heightMeasureSpec);
            measureWidth = currentView.getMeasuredWidth();
            measureHeight = currentView.getMeasuredHeight();
        }

        measureWidth = Math.max(measureWidth, getSuggestedMinimumWidth());
        measureHeight = Math.max(measureHeight, getSuggestedMinimumHeight());

        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec),
                resolveSize(measureHeight, heightMeasureSpec)
        );
    }

    public void setAdListener(AdListener listener) {
        adView.setAdListener(listener);
    }

    public void destroyAd() {
        adView.destroy();
    }

    public void pauseAd() {
        adView.pause();
    }

    public void resumeAd() {
        adView.resume();
    }

    public AdListener getAdListener() {
        return adView.getAdListener();
    }

    public AdSize getAdSize() {
        return adView.getAdSize();
    }

    public String getAdUnitId() {
        return adView.getAdUnitId();
    }

    /**
     * Reuses whichever promotion view is not showing: the second when the first is visible,
     * otherwise the first. The outgoing view therefore keeps its content during the switch.
     */
    private View bindBannerItem(AdItem item) {
        View view = firstBannerView;
        if (firstBannerView.getVisibility() == View.VISIBLE) {
            view = secondBannerView;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
        TextView appTitle = (TextView) view.findViewById(R.id.app_title);
        TextView appDesc = (TextView) view.findViewById(R.id.app_desc);

        AdSize adSize = this.getAdSize();
        // The icon side defaults to 38dp, or to the ad height minus 6dp when the size is known; a
        // 100 px ad height with 6dp equal to 12 px gives an 88 px square icon.
        int iWidth = ScreenUtils.dpToPx(getContext(), 38.0F);
        int iHeight = ScreenUtils.dpToPx(getContext(), 38.0F);

        if (adSize != null) {
            iWidth = adSize.getHeightInPixels(getContext()) - ScreenUtils.dpToPx(getContext(), 6.0F);
            iHeight = adSize.getHeightInPixels(getContext()) - ScreenUtils.dpToPx(getContext(), 6.0F);
        }
        imageView.setMinimumWidth(iWidth);
        imageView.setMinimumHeight(iHeight);

        Picasso.with(getContext()).load(item.iconUrl).resize(iWidth, iHeight).into(imageView);
        appTitle.setText(item.title);
        appDesc.setText(item.descript);
        view.setOnClickListener(new BannerClickListener(this, item));
        return view;
    }

    /**
     * Returns the first VISIBLE child in index order, so the AdView wins when it is visible
     * alongside a promotion view. Returns null when every child is hidden or invisible.
     */
    private View getCurrentBannerView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE)
                return child;
        }
        return null;
    }

    private void switchBanner(View newAd) {

        final View currentView = getCurrentBannerView();
        // Switching to the view that is already current does nothing, which avoids animating a
        // view out and back in.
        if (currentView == newAd) {
            return;
        }

        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.banner_out_animation);
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.banner_in_animation);
        // The listener hides the outgoing view once its exit animation ends; with no current view
        // it receives null and does nothing.
        outAnimation.setAnimationListener(new BannerHideListener(this, currentView));
        newAd.setVisibility(View.VISIBLE);

        if (currentView != null) {
            currentView.setAnimation(outAnimation);
        }
        if (newAd != null) {
            newAd.setAnimation(inAnimation);
        }
    }

    /**
     * Type 1 switches to the AdView unless it is already current. Type 0 binds the item into the
     * spare promotion view and switches to it. Other types, or a null pick, leave the banner
     * unchanged.
     */
    void refreshBanner() {
        AdItem nextBanner = Strategy.getInstance().getNextBanner();
        if (nextBanner != null) {
            // 1: admob, 0: 推广应用
            if (nextBanner.type == 1) {
                if (getCurrentBannerView() != adView) {
                    switchBanner(adView);
                }
            } else if (nextBanner.type == 0) {
                View newAd = bindBannerItem(nextBanner);
                switchBanner(newAd);
            }
        }

    }
}
