/*
 * Loads the url given to newInstance into a full-screen WebView with JavaScript enabled, and keeps
 * link navigation inside that view.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.fragment.BaseFragment;

/**
 * Shows one web page inside the app.
 */
public class WebFragment extends BaseFragment {
    private static final String EXTRA_URL = "extra_url";

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle(1);
        args.putString(EXTRA_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // getArguments() is assumed to be non-null, so the fragment must be created through
        // newInstance.
        webView.loadUrl(getArguments().getString(EXTRA_URL));
        return webView;
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
