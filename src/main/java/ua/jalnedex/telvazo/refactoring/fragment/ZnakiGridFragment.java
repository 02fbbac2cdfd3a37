/*
 * Shows the znaki items of one category in a two-column staggered grid and opens an item screen
 * when one is picked. newInstance stores the category id in the arguments. onViewCreated reads it
 * back, loads the category from the database, then loads the items from either the web API or the
 * local database, depending on a preference flag. Once each item's comment is parsed, the list
 * feeds a new ZnakiGridAdapter and the current search keyword is applied through filter. The
 * subscription goes into the shared disposable container, which onDestroyView clears so that late
 * results are dropped.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.List;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.adapter.ZnakiGridAdapter;
import ua.jalnedex.telvazo.refactoring.utils.CommentUtils;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.model.IComment;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class ZnakiGridFragment extends SearchableFragment implements ZnakiGridAdapter.OnItemSelected {

    /**
     * Arguments key under which newInstance stores the category id.
     */
    private static final String CAT_ID = "category_type";
    @BindView(R.id.content_grid)
    RecyclerView recyclerView;
    /**
     * Stays null until the item list has loaded; filter checks for this.
     */
    private ZnakiGridAdapter adapter;
    /**
     * Loaded in onViewCreated and later used by the adapter and by getHistoryUrl.
     */
    private ZnakiCategory category;

    public static ZnakiGridFragment newInstance(long id) {
        Bundle bundle = new Bundle(1);
        bundle.putLong(ZnakiGridFragment.CAT_ID, id);
        ZnakiGridFragment grid = new ZnakiGridFragment();
        grid.setArguments(bundle);
        return grid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_grid_layout, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            // Two columns with vertical scrolling, where item heights may differ.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // getLong returns 0 if the key is missing.
            long id = args.getLong(ZnakiGridFragment.CAT_ID);
            category = getDatabaseHelper().getZnakiCategoryFactory().get(id);

            // Both sources yield the items of this category id; only the API path also rewrites
            // image paths.
            Single<List<ZnakiItem>> singleData = Preferences.isWebDataLoad() ? getItemsApi(id) : getItems(id);
            // Comments are parsed before the adapter is built, so the grid gets items whose
            // comments are already filled in.
            singleData.map(items -> {
                CommentUtils comment = new CommentUtils(getContext());
                for (IComment item : items)
                    comment.parseComment(item);
                return items;
            }).doOnSubscribe(disposable::add)
                    .subscribe(items -> {
                        recyclerView.setAdapter(adapter = new ZnakiGridAdapter(category, items, this));
                        filter(searchKeyword);
                    }, e -> ((BaseActivity) getActivity()).getThemedAlertDialog().setMessage(e.getMessage()).show());
        } else {
            // Without arguments there is no category to show, so the fragment backs out.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the container disposes a pending load, so its callbacks cannot reach the
        // destroyed view.
        disposable.clear();
    }

    private Single<List<ZnakiItem>> getItems(long category) {
        // fromCallable defers the database query until subscription, and no scheduler is set here,
        // so it runs on the subscribing thread.
        return Single.fromCallable(()
                -> getDatabaseHelper().getZnakiItemFactory().getFromCategory(category));
    }

    private Single<List<ZnakiItem>> getItemsApi(long category) {
        // The API returns items of all categories and only matching ones are kept; with category
        // 3, an item whose category id is 5 is skipped.
        return ApiClient.getApi().getZnakiDataRx()
                .map(items -> {
                    List<ZnakiItem> list = new LinkedList<>();
                    CommentUtils comment = new CommentUtils(getContext());
                    for (ZnakiItem item : items) {
                        if (item.getCategoryId() == category) {
                            comment.parseImages(item);
                            // The image path gets the asset prefix, so "/img/a.png" becomes
                            // "/android_asset/img/a.png".
                            item.setImage("/android_asset" + item.getImage());
                            list.add(item);
                        }
                    }
                    // observeOn delivers the list on the main thread, where subscribe touches the
                    // RecyclerView.
                    return list;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onItemSelected(ZnakiItem item) {
        // newInstance has already created the arguments bundle, so the current keyword is added to
        // it beside the item before the fragment is pushed through the fragment manager helper.
        Fragment fragment = ZnakiItemFragment.newInstance(item);
        Bundle bundle = fragment.getArguments();
        bundle.putString("extra_search_word", searchKeyword);
        fragment.setArguments(bundle);
        getFragmentManagerHelper().add(fragment);
    }

    @Override
    protected void filter(String text) {
        // Before loading finishes there is no adapter and the text is ignored; onViewCreated
        // reapplies the keyword later.
        if (adapter != null)
            adapter.getFilter().filter(text);
    }

    @Override
    protected String getHistoryUrl() {
        // The link is built from the category's number, with the second and third parts left null.
        return Utils.getRedirectUrl(Consts.LinkType.ZNAKI, category.getNumber(), null, null);
    }
}
