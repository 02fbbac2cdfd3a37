/*
 * List of PDD categories read from the database into a PddAdapter. Tapping a row starts the
 * redirect activity with the PDD link type and that row's category number.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import ua.jalnedex.telvazo.refactoring.adapter.PddAdapter;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.telvazo.R;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.datamodule.model.pdd.PddCategory;

public class PddCategoriesFragment extends BaseFragment {

  @BindView(R.id.listView) ListView listView;

  @OnItemClick(R.id.listView)
  public void onItemClick(int position) {
    // The row's item is taken from the adapter by position and cast to PddCategory, so the adapter
    // must hold PddCategory objects.
    PddCategory category = (PddCategory) listView.getAdapter().getItem(position);
    Utils.startRedirectActivity(getContext(), Consts.LinkType.PDD, category.getNumber(), null,
        null);

  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root=inflater.inflate(ua.jalnedex.telvazo.R.layout.fragment_base_list,container,false);
    // Binding here makes listView available by the time onViewCreated sets the adapter.
    ButterKnife.bind(this,root);
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    listView.setAdapter(new PddAdapter(getDatabaseHelper().getPddCategoryFactory().get()));
  }

  @Override
  protected String getHistoryUrl() {
    // The category list has no history URL.
    return null;
  }
}
