/*
 * Shows the rule items of one category: a single item when a number is given, or every item of the
 * category when the number is -1. onViewCreated reads the category id and number from the
 * arguments. It then takes the items either from the remote API (getItemsApi) when
 * Preferences.isWebDataLoad() is true, or from the local database (getItems). Both sources deliver
 * a Single on the main thread. The comments of each item are parsed, the list adapter is set, and
 * the current search keyword is applied. Subscriptions collect in one CompositeDisposable that
 * onDestroyView clears, and the favorite callbacks delegate to the host activity's favorites
 * helper.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.favorite.FavoriteInterface;
import ua.jalnedex.telvazo.favorite.IFavoritesDatabaseHelper;
import ua.jalnedex.telvazo.refactoring.adapter.PddItemAdapter;
import ua.jalnedex.telvazo.refactoring.utils.CommentUtils;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.api.PddApi;
import ua.sylevio.datamodule.model.IComment;
import ua.sylevio.datamodule.model.pdd.PddItem;

public class PddItemFragment extends SearchableFragment implements FavoriteInterface<PddItem> {

    /**
     * Bundle keys written by the newInstance factories and read back in onViewCreated.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_NUMBER = "number";
    private static final String ARG_CATID = "pdd_id";
    private CompositeDisposable disposable;
    private PddItemAdapter adapter;
    private PddApi api;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Category id and item number taken from the arguments; a number of -1 selects the whole
     * category.
     */
    private long catId = 0;
    private Integer number = null;
    private IFavoritesDatabaseHelper favoriteHelper;

    /**
     * Set only in onAttach, and only when the host is a BaseActivity; onCreate dereferences it, so
     * the host must be one.
     */
    private BaseActivity activity;

    public PddItemFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so activity is already assigned when the helper is fetched
        // here.
        favoriteHelper = activity.getFavoriteDatabaseHelper();
        disposable = new CompositeDisposable();
        api = ApiClient.getApi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ua.jalnedex.telvazo.R.layout.fragment_base_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        catId = arguments.getLong(ARG_CATID);
        // Either an item number or -1, the latter from the category-wide factory.
        number = arguments.getInt(ARG_NUMBER);

        Single<List<PddItem>> single;
        if (Preferences.isWebDataLoad()) {
            single = getItemsApi(catId, number);
        } else {
            single = getItems(catId, number);
        }

        // One CommentUtils per view, captured by the map step below.
        CommentUtils commentUtils = new CommentUtils(getContext());
        // This local shadows the field; when the fragment is no longer attached the method returns
        // before subscribing, so the callbacks never see a null activity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        // Both sources end with observeOn(mainThread), so this comment parsing runs on the main
        // thread and mutates the items in place before they reach the adapter.
        single.map(pddItems ->
        {
            for (IComment pddItem : pddItems) {
                commentUtils.parseComment(pddItem);
            }

            return pddItems;
        })
                .doOnSubscribe(disposable::add)
                .subscribe(pddItems -> {
                    // The field is assigned inside the call so that filter() and later searches
                    // see the adapter; link taps go to onLinkClick and premium-comment taps to the
                    // activity's dialog.
                    listView.setAdapter(adapter = new PddItemAdapter(pddItems, this,
                            this::onLinkClick,
                            activity::showCommentPremiumNotAllowedDialog
                    ));
                    // Re-applies the stored keyword now that data exists, because earlier filter
                    // calls did nothing while adapter was null.
                    filter(searchKeyword);
                }, throwable -> activity.getThemedAlertDialog().setMessage(throwable.getMessage()).show());

        // The result arrives through a main-thread post, so this header is added before the
        // adapter is set.
        setListTitle(arguments.getString(ARG_TITLE));
    }

    /**
     * Vimeo player links open in whatever app handles ACTION_VIEW; every other link goes through
     * the in-app redirect.
     */
    private void onLinkClick(String link) {
        if (link.contains("player.vimeo")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } else {
            Utils.startRedirectActivity(getActivity(), link);
        }
    }

    /**
     * Builds a centered medium-text header; setTextAppearance(int) exists only from API 23 (M), so
     * older versions use the Context overload. Padding values are in pixels.
     */
    private void setListTitle(String title) {
        TextView titleTV = new TextView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleTV.setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            titleTV.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        }
        titleTV.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTV.setText(title);
        titleTV.setPadding(16, 8, 16, 8);
        listView.addHeaderView(titleTV);
    }

    /**
     * Downloads every item and keeps those whose pdd equals catId and whose number matches, or all
     * of them when number is -1. It parses images for each kept item and sorts them ascending by
     * number. For example, catId 3 with number -1 keeps every item of category 3 in the order 1,
     * 2, 5, whatever order the server sent.
     */
    private Single<List<PddItem>> getItemsApi(long catId, int number) {
        return api.getPddDataRx()
                .map(allPddItems ->
                {
                    List<PddItem> itemsList = new LinkedList<>();
                    CommentUtils commentUtils = new CommentUtils(getContext());
                    for (PddItem item : allPddItems) {
                        // number == -1 means the whole category
                        if (item.getPdd() == catId &&
                                (number == -1 || item.getNumber() == number)) {
                            commentUtils.parseImages(item);
                            itemsList.add(item);
                        }
                    }

                    Collections.sort(itemsList, (o1, o2) -> Integer.compare(o1.getNumber(), o2.getNumber()));

                    return itemsList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A number other than -1 looks up one item by (catId, number) and wraps it in a one-element
     * list; -1 loads the whole category. Subscription and delivery are both on the main thread, so
     * the database read runs on the UI thread.
     */
    private Single<List<PddItem>> getItems(long catId, int number) {
        return Single.fromCallable(() -> {

            List<PddItem> items;

            if (number != -1) {
                PddItem item = getDatabaseHelper().getPddItemFactory().get(catId, number);
                items = new ArrayList<>(1);
                items.add(item);
            } else {
                items = getDatabaseHelper().getPddItemFactory().getFromCategory(catId);
            }

            return items;
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any pending load so its callback cannot touch listView after the view is gone;
        // clear() rather than dispose() keeps the composite usable when the view is recreated,
        // since it is created only once in onCreate.
        disposable.clear();
    }

    /**
     * Opens a single item of the category.
     */
    public static Fragment newInstance(long catId, int number, String title) {
        PddItemFragment fragment = new PddItemFragment();
        Bundle args = new Bundle(2);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_NUMBER, number);
        args.putLong(ARG_CATID, catId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the whole category by storing number -1.
     */
    public static Fragment newInstance(long catId, String title) {
        PddItemFragment fragment = new PddItemFragment();
        Bundle args = new Bundle(2);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_NUMBER, -1);
        args.putLong(ARG_CATID, catId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by onPause; the next filter() call is skipped and resets it.
     */
    private boolean isBack;

    @Override
    public void onPause() {
        super.onPause();
        isBack = true;
    }

    @Override
    protected void filter(String keyword) {
        // Filtering is skipped while there is no adapter, while it is empty, or on the first call
        // after a pause.
        if (adapter != null && !adapter.isEmpty() && !isBack) {
            adapter.getFilter().filter(keyword);
        }
        isBack = false;
    }

    @Override
    protected String getHistoryUrl() {
        // A number of -1 becomes null so the link points at the whole category; catId 5 with
        // number -1 yields getRedirectUrl(PDD, 5, null, null).
        Integer number = this.number;
        if (number == -1) {
            number = null;
        }
        return Utils.getRedirectUrl(Consts.LinkType.PDD, catId, number, null);
    }

    /**
     * Favorite add, remove and lookup all go to the helper taken from the activity in onCreate.
     */
    @Override
    public void addFavorite(PddItem item) {
        favoriteHelper.add(item);
    }

    @Override
    public void removeFavorite(PddItem item) {
        favoriteHelper.remove(item);
    }

    @Override
    public boolean isFavorite(PddItem item) {
        return favoriteHelper.hasItem(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(ua.jalnedex.telvazo.R.menu.search_test_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ua.jalnedex.telvazo.R.id.action_tests) {
            // Starts the tests for this category in TestsActivity.Mode.ALL, with the long id
            // narrowed to int.
            Intent intent = TicketActivity.getIntent(getActivity(), (int) catId, false, false, TestsActivity.Mode.ALL);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
