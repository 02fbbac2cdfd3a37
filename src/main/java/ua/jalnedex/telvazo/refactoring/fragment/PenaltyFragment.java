/*
 * Lists penalty entries from the local database: one entry by id, or all entries when the id is
 * -1. A WebView header showing Preferences.getBlock() sits above them. When there are no
 * arguments, or nothing loads, the fragment presses back to leave the screen. The adapter gets
 * this fragment as its favorite listener, and favorites are stored through the host activity's
 * helper. A non-empty stored search keyword is applied once the adapter exists.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.favorite.FavoriteInterface;
import ua.jalnedex.telvazo.favorite.IFavoritesDatabaseHelper;
import ua.jalnedex.telvazo.refactoring.adapter.PenaltyAdapter;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;

public class PenaltyFragment extends SearchableFragment implements FavoriteInterface<PenaltyItem> {

    private static final String ARG_ID = "arg_id";
    private PenaltyAdapter adapter;
    /**
     * -1 means all penalties; the value is also used as is for the history URL.
     */
    private long id = -1;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Kept from onCreateView so onDestroyView can release the bound fields.
     */
    Unbinder unbinder;
    /**
     * Set only when the host is a BaseActivity; onViewCreated dereferences it.
     */
    private BaseActivity activity;
    private IFavoritesDatabaseHelper favoriteHelper;

    public PenaltyFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ua.jalnedex.telvazo.R.layout.fragment_base_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The favorites helper is taken here, when the view is created, rather than in onCreate.
        favoriteHelper = activity.getFavoriteDatabaseHelper();
        ButterKnife.bind(this, view);
        // Removes the list padding so the header and the rows reach the list edges.
        listView.setPadding(0, 0, 0, 0);
        WebView headerWebView = new WebView(view.getContext());
        // The WebView header shows the block text from Preferences, and Utils handles links tapped
        // inside it.
        Utils.setWebViewWithUrlHandling(headerWebView, Preferences.getBlock());
        listView.addHeaderView(headerWebView);

        if (getArguments() != null) {
            id = getArguments().getLong(ARG_ID);

            List<PenaltyItem> items = new ArrayList<>();

            // A missing entry leaves the list empty, which leads to the back press below.
            if (id != -1) {
                PenaltyItem item = getDatabaseHelper().getPenaltyFactory().get(id);
                if (item != null) {
                    items.add(item);
                }
            } else {
                // The factory result may be null, which the next check handles.
                items = getDatabaseHelper().getPenaltyFactory().get();
            }

            // A null or empty result leaves the screen instead of showing an empty list.
            if (items != null && !items.isEmpty()) {
                adapter = new PenaltyAdapter(items);
                listView.setAdapter(adapter);
            } else {
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
        // The adapter is still null when nothing was loaded, so the listener is only attached to a
        // real adapter.
        if (adapter != null) {
            adapter.setFavoriteClickListener(this);
        }

        // Only a non-empty stored keyword triggers filtering.
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            filter(searchKeyword);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public static Fragment newInstance(long id) {
        Fragment fragment = new PenaltyFragment();
        Bundle args = new Bundle(1);
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance() {
        Fragment fragment = new PenaltyFragment();
        Bundle args = new Bundle(1);
        args.putLong(ARG_ID, -1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void filter(String keyword) {
        // Does nothing until the adapter has been created in onViewCreated.
        if (adapter != null) {
            adapter.getFilter().filter(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound fields bound in onCreateView, so the fragment stops
        // referencing destroyed views.
        unbinder.unbind();
    }

    @Override
    protected String getHistoryUrl() {
        return Utils.getRedirectUrl(Consts.LinkType.PENALTY, id, null, null);
    }

    @Override
    public void addFavorite(PenaltyItem item) {
        favoriteHelper.add(item);
    }

    @Override
    public void removeFavorite(PenaltyItem item) {
        favoriteHelper.remove(item);
    }

    @Override
    public boolean isFavorite(PenaltyItem item) {
        return favoriteHelper.hasItem(item);
    }
}
