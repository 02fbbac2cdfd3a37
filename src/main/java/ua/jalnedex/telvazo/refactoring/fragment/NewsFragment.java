/*
 * Builds a ListView and fills it from one NewsUtils request. The loaded news goes into a
 * NewsAdapter, then markAsShowed runs on the same news. Once that succeeds, the activity's options
 * menu is rebuilt.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.NewsUtils;
import ua.sylevio.datamodule.fragment.BaseFragment;

/**
 * The news, newest first. Showing them marks them read, so the news icon loses its mark.
 */
public class NewsFragment extends BaseFragment {

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_base_list, container, false);
        NewsUtils newsUtils = new NewsUtils(activity);
        // Adding the subscription to disposable as it starts lets it be cancelled through that
        // container; an error at any step is only printed.
        newsUtils.get()
                .doOnSubscribe(disposable::add)
                .doOnSuccess(news -> listView.setAdapter(new NewsAdapter(news, activity)))
                .flatMap(newsUtils::markAsShowed)
                .subscribe(marked -> activity.invalidateOptionsMenu(), Throwable::printStackTrace);
        return listView;
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
