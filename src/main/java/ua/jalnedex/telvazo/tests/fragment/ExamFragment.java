/*
 * Shows the exam entry screen and picks the premium or free layout from the ads helper's premium
 * flag when the view is created. Either layout may lack the exam or buy button, so both click
 * handlers are optional. One handler starts the exam activity and the other pushes the login
 * fragment.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class ExamFragment extends BaseFragment {

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Premium status is read only here, so a change after creation appears only once the view
        // is rebuilt.
        int layout = TelvazoApplication.getInstance().getAdsHelper().isPremium() ?
                R.layout.fragment_exam_premium : R.layout.fragment_exam_free;
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listeners that bind set up in onCreateView.
        unbinder.unbind();
    }

    @Optional
    @OnClick(R.id.examMode)
    public void startExam() {
        startActivity(TicketActivity.getExamIntent(getActivity()));
    }

    @Optional
    @OnClick(R.id.buy)
    public void buyPrem() {
        getFragmentManagerHelper().add(new LoginFragment());
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
