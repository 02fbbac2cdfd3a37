/*
 * Two-button screen over the mark categories loaded from the database. category1 opens the first
 * category and category2 the second, each by starting the redirect activity with the RAZMETKA link
 * type and that category's number.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.datamodule.model.mark.MarkCategory;

public class MarksCategoryFragment extends BaseFragment {

  /**
   * Filled in onViewCreated. Index 0 backs category1 and index 1 backs category2, so the list
   * needs at least two entries before either button is tapped.
   */
  private List<MarkCategory> categories;

  @OnClick(R.id.category1)
  void openHorizontal(){
    Utils.startRedirectActivity(getContext(), Consts.LinkType.RAZMETKA,categories.get(0).getNumber(),null,null);
  }

  @OnClick(R.id.category2)
  void openVertical(){
    Utils.startRedirectActivity(getContext(), Consts.LinkType.RAZMETKA,categories.get(1).getNumber(),null,null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_marks_category,container,false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    categories =getDatabaseHelper().getMarksCategoryFactory().get();
    // Binding happens after the list is loaded, so the click handlers never see a null list.
    ButterKnife.bind(this,view);
  }

  @Override
  protected String getHistoryUrl() {
    return null;
  }
}
