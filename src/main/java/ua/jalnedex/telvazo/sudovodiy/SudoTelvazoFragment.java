/*
 * Shows the text of the boats_text string resource in a WebView and reports no history url.
 */
package ua.jalnedex.telvazo.sudovodiy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.fragment.BaseFragment;

/**
 * Learning to steer a boat: what the skipper's licence takes.
 */
public class SudoTelvazoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);
        // The page content is the boats_text string, so changing what the screen says means
        // editing that resource; Utils.setWebViewWithUrlHandling handles the view.
        Utils.setWebViewWithUrlHandling(webView, getString(R.string.boats_text));
        return webView;
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
