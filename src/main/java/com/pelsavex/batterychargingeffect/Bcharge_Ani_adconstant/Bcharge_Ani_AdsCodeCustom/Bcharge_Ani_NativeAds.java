/*
 * Shows a Facebook native ad inside a full-screen dialog, with optional pop-in and shrink-out
 * animations. Building the dialog starts a new native ad load when the shared status
 * Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded is 0 or 3. The load cycles through the placement IDs
 * in strArrNative and reports its result through OnAdsListener. When the dialog is created, it
 * inflates its layout and binds the ad held in the static nativeAd field if the status is 1.
 * Closing is left to the caller: the close icon only calls OnCloseListener, and dismiss plays the
 * exit animation before the real dismissal.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.pelsavex.batterychargingeffect.R;

import java.util.ArrayList;
import java.util.List;

public class Bcharge_Ani_NativeAds extends Dialog {

    public final Context mContext;

    ImageView ImgClose;
    FrameLayout NativeAdsInterstitalLayout;
    NativeAdLayout native_ad_container;
    /**
     * Static, so every dialog instance and ShowDialogNativeAdd share the most recently created ad;
     * each new load replaces it.
     */
    public static NativeAd nativeAd;

    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * False by default, so neither animation plays unless setAnimationEnable(true) is called
     * before the dialog starts or is dismissed.
     */
    private boolean mIsShowAnim;
    private OnCloseListener mOnPositiveListener;
    private OnAdsListener mOnAdsListener;

    public Bcharge_Ani_NativeAds(Context context, int themeResId) {
        super(context, themeResId);

        mContext = context;

        // The status is 1 after a successful load and 3 after an error. A status of 0 or 3
        // triggers a fresh load, while 1 reuses the ad already loaded.
        if (Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded == 0 || Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded == 3) {
            NativeAddForDialog(context);
        }
        init();
    }


    private void init() {
        // Built in the constructor because initView attaches the end listener to mAnimOut during
        // onCreate, so the set must already exist.
        mAnimIn = getInAnimation(getContext());
        mAnimOut = getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial, null);
        setContentView(view);

        // Runs after setContentView, so the window spans the display size read by getScreenSize.
        resizeDialog();
        initAnimListener();

        // The animations target the content view rather than the whole window.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        native_ad_container = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
        NativeAdsInterstitalLayout = (FrameLayout) view.findViewById(R.id.NativeAdsInterstitalLayout);

        // Binding happens once, at creation; a load that finishes later is not bound by this call,
        // and the caller only learns of it through OnAdsListener.
        ShowDialogNativeAdd(mContext, native_ad_container, NativeAdsInterstitalLayout);
    }

    public void NativeAddForDialog(final Context context) {
        try {
            // Wraps the round-robin index: with three IDs, a count of 3 resets to 0, so IDs 0, 1
            // and 2 are used in turn. The count only advances on a successful load, so an ID that
            // failed is tried again next time.
            if (Bcharge_Ani_AllAdsKeyPlace.fbnativearraycount > Bcharge_Ani_AllAdsKeyPlace.strArrNative.length - 1) {
                Bcharge_Ani_AllAdsKeyPlace.fbnativearraycount = 0;
            }
            nativeAd = new NativeAd(context, Bcharge_Ani_AllAdsKeyPlace.strArrNative[Bcharge_Ani_AllAdsKeyPlace.fbnativearraycount]);
            // Both onError and onAdLoaded call mOnAdsListener directly, so setOnAdsListener must
            // be called before the load completes.
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 3;
                    mOnAdsListener.onAddErrorListener();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Bcharge_Ani_AllAdsKeyPlace.fbnativearraycount++;
                    Log.e("FB", "Add Native Loaded");
                    Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 1;
                    // Ad loaded and the ad data is ready
                    mOnAdsListener.onAddLoadedListener();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows the loaded native ad in the container and hides the placeholder layout
    public static void ShowDialogNativeAdd(final Context context, NativeAdLayout NativeAdsContainer, ViewGroup HiddenLayout) {
        try {
            // Only status 1 binds the ad; any other status hides the placeholder and destroys the
            // current ad.
            if (Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded == 1) {
                HiddenLayout.setVisibility(View.GONE);
                try {
                    NativeAdsContainer.setVisibility(View.VISIBLE);

                    // Unregister last ad
                    if (nativeAd != null) {
                        // Detaches the views registered by an earlier bind of the same shared ad
                        // before new ones are registered.
                        nativeAd.unregisterView();
                    }
                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);

                    // Inflate the Ad view.
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, NativeAdsContainer, false);
                    NativeAdsContainer.addView(adView);

                    // Add the AdOptionsView
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // Built against the outer NativeAdLayout; clearing the choices container first
                    // means a rebind does not stack a second options view.
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, NativeAdsContainer);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // With no call to action, the button becomes INVISIBLE rather than GONE, so it
                    // keeps its space in the layout.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    // Only the title and the call-to-action button take clicks; the body and
                    // social context text do not.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            adView, nativeAdMedia, nativeAdIcon, clickableViews);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                HiddenLayout.setVisibility(View.GONE);
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getScreenSize(getContext()).x;
        params.height = getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Reads the default display's size into a new Point; resizeDialog uses x as the width and y as
     * the height.
     */
    public Point getScreenSize(Context constext) {
        WindowManager windowManager = (WindowManager) constext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public AnimationSet getInAnimation(Context context) {
        AnimationSet inAnim = new AnimationSet(context, null);

        // The whole entrance lasts 300 ms. The fade takes the first 90 ms, while the scale steps
        // run one after another: .8 to 1.05 over 0 to 135 ms, 1.05 to .95 over 135 to 240 ms, and
        // .95 to 1 over 240 to 300 ms, all pivoting on the view's centre.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(90);

        ScaleAnimation scale1 = new ScaleAnimation(.8f, 1.05f, .8f, 1.05f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale1.setDuration(135);

        ScaleAnimation scale2 = new ScaleAnimation(1.05f, .95f, 1.05f, .95f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale2.setDuration(105);
        scale2.setStartOffset(135);

        ScaleAnimation scale3 = new ScaleAnimation(.95f, 1f, .95f, 1f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale3.setDuration(60);
        scale3.setStartOffset(240);

        inAnim.addAnimation(alpha);
        inAnim.addAnimation(scale1);
        inAnim.addAnimation(scale2);
        inAnim.addAnimation(scale3);

        return inAnim;
    }

    public AnimationSet getOutAnimation(Context context) {
        AnimationSet outAnim = new AnimationSet(context, null);

        // The fade and the shrink to 60% run together over the same 150 ms, so the content is gone
        // by the time onAnimationEnd dismisses.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(150);

        ScaleAnimation scale = new ScaleAnimation(1f, .6f, 1f, .6f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale.setDuration(150);

        outAnim.addAnimation(alpha);
        outAnim.addAnimation(scale);

        return outAnim;
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If the exit animation cannot start, the dialog is dismissed at once so it does
                // not stay open.
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public void setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the entrance animation each time the dialog starts, if it is enabled.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal until this end callback has returned.
                mDialogView.post(() -> callDismiss());
            }
        });
    }

    private void callDismiss() {
        // Calls the superclass directly, because calling the overridden dismiss here would start
        // the exit animation again.
        super.dismiss();
    }

    private void initListener() {
        // The close icon only notifies the listener; dismissing the dialog is up to that listener.
        ImgClose.setOnClickListener(v -> {
            if (mOnPositiveListener != null) {
                mOnPositiveListener.onAdsCloseClick();
            }
        });
        // setAnimationListener replaces the listener installed in initView, so mAnimOut keeps a
        // single end handler.
        initAnimListener();
    }

    public interface OnAdsListener {
        /**
         * Called after a successful load, once the shared status is 1.
         */
        void onAddLoadedListener();

        /**
         * Called after a load error, once the shared status is 3.
         */
        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnPositiveListener = listener;
    }

    public void setOnAdsListener(OnAdsListener listener) {
        mOnAdsListener = listener;
    }

}
