/*
 * Shows the privacy policy page in a WebView with a progress bar and a back icon. onCreate binds
 * the views, shows the spinner and hands the page address to loadPolicyPage. That method sets up
 * the WebView and installs a client whose onPageFinished hides the spinner, so the spinner stays
 * visible until loading ends. The back icon only finishes the activity.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.wallpaper_activity_ivBack)
     ImageView back;
    @BindView(R.id.loading)
     ProgressBar loading;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        // The spinner is made visible before loading starts; only the WebViewClient set in
        // loadPolicyPage hides it again.
        loading.setVisibility(View.VISIBLE);

        System.out.println("PrivacyPolicyActivityhttp://policy.example/privacy/policy.html");
        loadPolicyPage("http://policy.example/privacy/policy.html");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Sets image loading, JavaScript and scroll bar style, starts loading url, then sets the
     * client that hides the spinner when a page finishes.
     */
    private void loadPolicyPage(String url) {

        // Activate the loading of images automatically
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Activate the execution of JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Draw the scroll bars over the content
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Load the URL of the privacy policy
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });
    }
}
