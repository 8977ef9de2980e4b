/*
 * Shows a remote web page in a zoomable WebView and covers each page load with a modal loading
 * dialog. onCreate configures the view and starts the load. From then on, MyWebViewClient drives
 * the dialog: each page start builds one through ShowLoadingDialog and LoadingDialog, and each
 * page finish dismisses it. The dialog and its message view sit in static fields, so onDestroy
 * both dismisses and clears them.
 */
package com.pelsavex.batterychargingeffect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class Bcharge_Ani_PrivacyPolicy extends Activity {
    /**
     * Static, like the dialog: it is replaced on every LoadingDialog call and set to null in
     * onDestroy.
     */
    static TextView loading_dialog_message;
    /**
     * Holds at most one dialog at a time, because each new dialog overwrites the previous
     * reference after it has been dismissed.
     */
    private static Dialog loading_dialog;
    String dialog_message = "Fetching Privacy & Policy";
    protected WebView mWebview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.bcharge_ani_privacy_policy);

        mWebview = (WebView) findViewById(R.id.webView);

        mWebview.setWebViewClient(new MyWebViewClient());
        WebSettings settings = mWebview.getSettings();
        // Wide viewport plus overview mode lays the page out at its declared viewport width, then
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebview.getSettings().setSupportZoom(true);
        // Built-in controls enable pinch zoom; they take effect together with the
        // setSupportZoom(true) call above.
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.loadUrl("https://policy.example/home");
    }

    private void ShowLoadingDialog(String msg) {
        LoadingDialog(msg);
    }

    public void LoadingDialog(String message) {
        // A new dialog is built on every page start; one still open from an earlier start is
        // dismissed first.
        DismissLoadingDialog();
        loading_dialog = new Dialog(this, R.style.TransparentBackground);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.dialog_loading);
        loading_dialog_message = (TextView) loading_dialog.findViewById(R.id.dialog_loading_txt_message);
        // The font is loaded from the asset path in Bcharge_Ani_EUGeneral each time a dialog is
        // built, not cached.
        Typeface tf = Typeface.createFromAsset(getAssets(), Bcharge_Ani_EUGeneral.roboto_font_path);
        loading_dialog_message.setTypeface(tf);
        loading_dialog_message.setText(message);
        loading_dialog.show();
    }

    /**
     * The null check lets this run before the first page start and after onDestroy; it dismisses
     * the dialog but leaves the reference set.
     */
    public static void DismissLoadingDialog() {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        BackScreen();
    }

    public void BackScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DismissLoadingDialog();
        // Clearing both statics stops them from keeping this destroyed activity's views reachable.
        loading_dialog = null;
        loading_dialog_message = null;
    }

    private class MyWebViewClient extends WebViewClient {
        // Keep navigation inside this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here triggers onPageStarted again, so every followed link also shows
            // the loading dialog.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Redirects can start several pages in a row; each start replaces the dialog rather
            // than stacking another one.
            ShowLoadingDialog(dialog_message);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DismissLoadingDialog();
        }
    }
}
