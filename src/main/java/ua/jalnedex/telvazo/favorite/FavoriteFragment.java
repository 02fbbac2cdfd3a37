/*
 * Shows the user's favorites as an expandable list grouped by category. onViewCreated starts a
 * background load that opens fresh favorites, tests and PDD database helpers, maps each category's
 * stored rows to UI models, drops empty categories and closes the helpers. It then sets an adapter
 * on the main thread. A child click opens that item's redirect URL. The load is registered in a
 * CompositeDisposable created in onCreate and cleared in onDestroy.
 */
package ua.jalnedex.telvazo.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.refactoring.adapter.FavoriteExpandableAdapter;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class FavoriteFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    private BaseActivity activity;
    private CompositeDisposable disposable;
    @BindView(R.id.listView)
    ExpandableListView listView;

    private FavoriteExpandableAdapter adapter;
    private DatabaseHelper favoriteHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onViewCreated reads the favorites helper from this field, so the host is expected to be
        // a BaseActivity.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called at all; that method then clears the menu so
        // no options show while this fragment is displayed.
        setHasOptionsMenu(true);
        disposable = new CompositeDisposable();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a load still in flight, so its callbacks no longer run.
        disposable.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ua.jalnedex.telvazo.R.layout.fragment_base_explist, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (favoriteHelper == null) {
            favoriteHelper = activity.getFavoriteDatabaseHelper();
        }
        listView.setOnChildClickListener(this);

        // Insertion order fixes the group order on screen: PDD, signs, markings, penalties, tests.
        Map<String, List<FavoriteItemMapper.BaseFavoriteUiModel>> uiItems = new LinkedHashMap<>();

        FragmentActivity act = getActivity();
        // Without a host activity there is no context for storage, strings or dialogs, so nothing
        // is loaded.
        if (act == null) {
            return;
        }

        final File storageDir = Utils.getStorageDir(act);
        Single
            .fromCallable(() -> {
                // The helpers are created inside the callable so their Realms are opened on the io
                // thread that queries them, not on the main thread.
                DatabaseHelper favoritesDatabaseHelper = new DatabaseHelper();
                ua.sylevio.vodiytests.DatabaseHelper testsHelper = new ua.sylevio.vodiytests.DatabaseHelper(storageDir);
                ua.sylevio.datamodule.database.DatabaseHelper pddHelper = new ua.sylevio.datamodule.database.DatabaseHelper(
                    Preferences.getLanguage(), null
                );

                FavoriteItemMapper mapper = new FavoriteItemMapper(pddHelper, testsHelper);
                uiItems.put(
                    getString(ua.jalnedex.telvazo.R.string.pdd_main),
                    mapper.transform(favoritesDatabaseHelper.getFavorites(Consts.LinkType.PDD, null))
                );
                uiItems.put(
                    getString(ua.jalnedex.telvazo.R.string.znaki_main),
                    mapper.transform(favoritesDatabaseHelper.getFavorites(Consts.LinkType.ZNAKI, null))
                );
                uiItems.put(
                    getString(ua.jalnedex.telvazo.R.string.razmetka_main),
                    mapper.transform(favoritesDatabaseHelper.getFavorites(Consts.LinkType.RAZMETKA, null))
                );
                uiItems.put(
                    getString(ua.jalnedex.telvazo.R.string.penalty_main),
                    mapper.transform(favoritesDatabaseHelper.getFavorites(Consts.LinkType.PENALTY, null))
                );
                uiItems.put(
                    getString(ua.jalnedex.telvazo.R.string.test_main),
                    mapper.transform(favoritesDatabaseHelper.getFavorites(Consts.LinkType.TEST_QUESTION, null))
                );

                // Keys are collected first and removed afterwards because removing from the map
                // while iterating its entry set would throw ConcurrentModificationException. For
                // example, with favorites only in PDD and tests, the adapter gets just those two
                // groups.
                List<String> emptyGroups = new ArrayList<>();
                for (Map.Entry<String, List<FavoriteItemMapper.BaseFavoriteUiModel>> item : uiItems.entrySet()) {
                    if (item.getValue() == null || item.getValue().isEmpty()) {
                        emptyGroups.add(item.getKey());
                    }
                }

                for (String group : emptyGroups) {
                    uiItems.remove(group);
                }

                // The UI models are already built from detached copies, so closing the Realms here
                // does not invalidate them.
                testsHelper.closeRealm();
                favoritesDatabaseHelper.close();
                pddHelper.closeRealm();

                return FavoriteExpandableAdapter.newInstance(act, uiItems);
            })
            .doOnSubscribe(disposable::add)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(adapter -> {
                    this.adapter = FavoriteExpandableAdapter.newInstance(view.getContext(), uiItems);
                    listView.setAdapter(this.adapter);
                },
                e -> {
                    // Any error from the load, including a Realm error, is shown to the user as a
                    // dialog with the exception message.
                    e.printStackTrace();
                    ((BaseActivity) act).getThemedAlertDialog()
                        .setMessage(e.getMessage())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                }
            );
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index the adapter's grouped map, which holds only non-empty
        // groups. Returning true marks the click as handled.
        FavoriteItemMapper.BaseFavoriteUiModel item = adapter.getChildItem(groupPosition, childPosition);
        Utils.startRedirectActivity(getActivity(), item.getUrl());
        return true;
    }
}
