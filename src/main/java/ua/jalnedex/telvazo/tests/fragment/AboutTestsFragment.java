/*
 * Shows an about-tests screen whose buttons depend on premium status and open login or web pages.
 * onCreateView inflates the layout, binds views with ButterKnife and calls initViews to choose
 * which of buy, registration and pay is visible. onViewClicked sends each click to a new fragment
 * pushed through the fragment manager helper, and onDestroyView releases the bindings. The host
 * activity is kept only while the fragment is attached, and only when it is a TestsActivity.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class AboutTestsFragment extends BaseFragment {

    /**
     * These three are bound in onCreateView and become null after onDestroyView unbinds, so use
     * them only between those calls.
     */
    @BindView(R.id.buy) TextView buy;
    @BindView(R.id.registration) Button registration;
    @BindView(R.id.pay) Button pay;

    @Nullable private TestsActivity activity;
    Unbinder unbinder;

    @OnClick({R.id.buy, R.id.pay, R.id.questionsAndAnswers, R.id.registration, R.id.test_main})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy:
                getFragmentManagerHelper().add(new LoginFragment());
                break;
            case R.id.registration:
                String url;
                // Preferences.isRu() picks the Russian or the default-language registration page,
                // which opens in a WebFragment.
                if (Preferences.isRu()) {
                    url = "https://tests-portal.example/ru/register/";
                } else {
                    url = "https://tests-portal.example/register/";
                }
                getFragmentManagerHelper().add(WebFragment.newInstance(url));
                break;
            case R.id.pay:
                String paySubscribeUrl;
                if (Preferences.isRu()) {
                    paySubscribeUrl = "https://tests-portal.example/ru/profile/subscribe/";
                } else {
                    paySubscribeUrl = "https://tests-portal.example/profile/subscribe/";
                }
                getFragmentManagerHelper().add(WebFragment.newInstance(paySubscribeUrl));
                break;
            case R.id.questionsAndAnswers:
                // This page URL is built from the API base URL, so it follows whichever server
                // ApiClient points at.
                getFragmentManagerHelper().add(WebFragment.newInstance(ApiClient.getBaseUrl() + "process/blank/"));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_random, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, because it writes to buy, registration and pay.
        initViews();
        return view;
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }

    /**
     * Premium users see only pay; other users see buy and registration, with pay hidden.
     * Visibility is set only when the view is created, so a change in status shows after the view
     * is rebuilt.
     */
    private void initViews() {
        if (TelvazoApplication.getInstance().getAdsHelper().isPremium()) {
            buy.setVisibility(View.GONE);
            registration.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
        } else {
            buy.setVisibility(View.VISIBLE);
            registration.setVisibility(View.VISIBLE);
            pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that are not a TestsActivity leave activity null, which is why the field is
        // @Nullable.
        if (context instanceof TestsActivity) {
            activity = (TestsActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment does not keep the activity.
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so it must pair with the single bind in onCreateView.
        unbinder.unbind();
    }

}
