/*
 * Hub screen with two tappable layouts: boats_layout pushes a SudoTelvazoFragment and
 * school_layout pushes a SchoolFragment through the fragment manager helper. View binding is made
 * when the layout is inflated and released when the view is destroyed, so the clicks are wired
 * only while a view exists.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.school.SchoolFragment;
import ua.jalnedex.telvazo.sudovodiy.SudoTelvazoFragment;
import ua.sylevio.datamodule.fragment.BaseFragment;

/**
 * Hub screen whose two layouts open either the SudoTelvazo or the School section.
 */
public class LearningFragment extends BaseFragment {

  /**
   * Handle returned by ButterKnife.bind; onDestroyView releases it, so onCreateView must have set
   * it first.
   */
  Unbinder unbinder;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view= inflater.inflate(R.layout.fragment_learning,container,false);
    unbinder=ButterKnife.bind(this,view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({R.id.boats_layout, R.id.school_layout})
  public void onViewClicked(View view) {
    // Any id other than the two bound layouts matches no case and does nothing.
    switch (view.getId()) {
      case R.id.boats_layout:
        getFragmentManagerHelper().add(new SudoTelvazoFragment());
        break;
      case R.id.school_layout:
        getFragmentManagerHelper().add(new SchoolFragment());
        break;
    }
  }

  @Override
  protected String getHistoryUrl() {
    // This hub screen has no history URL.
    return null;
  }
}
