/*
 * Grid of marks items for one category, whose id comes from the arguments. Items load from the web
 * API or from the database depending on Preferences.isWebDataLoad, each item's comment is parsed,
 * and the list goes to a MarksGridAdapter in a two-column staggered grid. The search keyword
 * filters the adapter, and selecting an item pushes a MarksItemFragment that carries the item and
 * the current keyword.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.adapter.MarksGridAdapter;
import ua.jalnedex.telvazo.refactoring.utils.CommentUtils;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.model.mark.MarksItem;

/**
 * A simple {@link Fragment} subclass. Use the {@link MarksListFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class MarksListFragment extends SearchableFragment implements MarksGridAdapter.OnItemSelected {


  private static final String CAT_ID = "category_type";
  @BindView(R.id.content_grid) RecyclerView recyclerView;

  private MarksGridAdapter adapter;
  /**
   * Stays 0 when no arguments are supplied; getHistoryUrl uses it as the category number.
   */
  private long catId = 0;

  public static MarksListFragment newInstance(long catId) {
    MarksListFragment fragment = new MarksListFragment();
    Bundle args = new Bundle(1);
    args.putLong(CAT_ID, catId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.base_grid_layout, container, false);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    Bundle args = getArguments();
    if (args != null) {
      catId = args.getLong(CAT_ID);

      // Web mode keeps only this category's items from the full API response, while database mode
      // asks the database for the category directly.
      Single<List<MarksItem>> single = Preferences.isWebDataLoad() ? getDataApi(catId) : getData(catId);

      // Every item goes through parseComment before the adapter sees it, and the subscription is
      // passed to disposable.add as soon as it starts.
      single.map(items -> {
        CommentUtils commentUtils = new CommentUtils(getContext());
        for (MarksItem item : items) {
          commentUtils.parseComment(item);
        }
        return items;
      }).doOnSubscribe(disposable::add).subscribe(
          items -> {
            // The adapter is created only when data arrives, and filter is applied again at that
            // point so that a keyword entered earlier takes effect.
            adapter = new MarksGridAdapter(items, this);
            recyclerView.setAdapter(adapter);
            filter(searchKeyword);
          }, throwable -> {
            ((BaseActivity) getActivity()).getThemedAlertDialog()
                .setMessage(throwable.getMessage())
                .show();
          });
    } else {
      // Without arguments there is nothing to load, so the screen goes back.
      getActivity().onBackPressed();
    }
    // Two columns, scrolling vertically.
    recyclerView.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  private Single<List<MarksItem>> getData(long catId){
    return Single.fromCallable(() -> getDatabaseHelper().getMarksItemsFactory().getFromCategory(catId)).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private Single<List<MarksItem>> getDataApi(long catId){
    // map runs after observeOn, so the category filtering and the CommentUtils work happen on the
    // main thread.
    return ApiClient.getApi().getRazmetkaDataRx()
        .observeOn(AndroidSchedulers.mainThread())
        .map(items -> {
          List<MarksItem> result=new ArrayList<>();

          CommentUtils commentUtils=new CommentUtils(getContext());

          for (MarksItem item : items) {
            // Only items whose category id equals catId are kept, and parseImages runs on each
            // kept item before its image path is rewritten.
            if (item.getCategoryId() == catId) {
              commentUtils.parseImages(item);
              // For example, an image path /marks/1.png becomes /android_asset/marks/1.png.
              String imagePath = "/android_asset" + item.getImage();
              item.setImage(imagePath);
              result.add(item);
            }
          }

          return result;
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void onItemSelected(MarksItem marksItem) {
    // getArguments returns the bundle that newInstance has just created, so it is not null; the
    // keyword is added to it under extra_search_word.
    Fragment fragment = MarksItemFragment.newInstance(marksItem);
    Bundle bundle = fragment.getArguments();
    bundle.putString("extra_search_word", searchKeyword);
    fragment.setArguments(bundle);
    getFragmentManagerHelper().add(fragment);
  }

  @Override
  protected void filter(String query) {
    // Calls made before the data arrives are ignored because adapter is still null.
    if (adapter != null) adapter.getFilter().filter(query);
  }

  @Override
  protected String getHistoryUrl() {
    return Utils.getRedirectUrl(Consts.LinkType.RAZMETKA,catId,null,null);
  }
}
