package com.jaldelin.gofunbusiness.module.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;

import app.pcenter.webview.BridgeWebViewClient;

/**
 * Shows one web page. Links go through BridgeWebViewClient; the page title and the page's file
 * chooser are handed to the hosting activity (HomeActivity or WebActivity).
 */
public class WebFragment extends Fragment {

    public WebView webView;

    /**
     * The page is url, or, when url is null, the "url" extra of the given intent.
     */
    public static WebFragment newInstance(Intent intent, String url) {
        // An explicit url wins over the intent. When both are missing, the argument is null.
        if (url == null && intent != null) {
            url = intent.getStringExtra("url");
        }
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // Binds webView from the layout. This must come before the settings below touch webView.
        ButterKnife.bind(this, view);
        // Pages may run JavaScript and use DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Every link the page follows, bridge links included, goes through this client together
        // with the hosting activity.
        webView.setWebViewClient(new BridgeWebViewClient(getActivity()));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only WebActivity shows the page title. Under any other host it is dropped.
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity) getActivity()).showTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The activity answers the callback once the user has picked (or cancelled).
                if (getActivity() instanceof HomeActivity) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    // The activity keeps the callback and must answer it once, with null when the
                    // user cancels.
                    activity.filePathCallback = callback;
                    activity.openImageChooser();
                    return true;
                }
                if (getActivity() instanceof WebActivity) {
                    WebActivity activity = (WebActivity) getActivity();
                    activity.fileCallback = callback;
                    activity.openImageChooser();
                    return true;
                }
                // Hosts other than these two offer no file chooser.
                return false;
            }
        });
        // Read from the arguments, so a recreated fragment loads the same page.
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }

    /**
     * Goes one page back in the page history; false when there is none.
     */
    public boolean handleBack() {
        // webView is still null before onCreateView has run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
