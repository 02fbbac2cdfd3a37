package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.fragment.BaseFragment;

/**
 * A screen whose text can be searched: searchKeyword starts as the word a search result was opened
 * with, empty for none, and the search action of the options menu changes it, then calls filter.
 */
public abstract class SearchableFragment extends BaseFragment {
    private static final String EXTRA_SEARCH_WORD = "extra_search_word";

    protected String searchKeyword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            searchKeyword = getArguments().getString(EXTRA_SEARCH_WORD, "");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null && item.getActionView() instanceof SearchView) {
            ((SearchView) item.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return onQueryTextChange(query);
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    searchKeyword = newText;
                    if (getView() != null) {
                        filter(newText);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * A search result screen keeps no history unless it says so.
     */
    @Nullable
    @Override
    protected String getHistoryUrl() {
        return null;
    }

    protected abstract void filter(String keyword);
}
