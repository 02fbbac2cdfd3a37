/*
 * Shows the random-test screen with a premium or free description and a line listing the user's
 * chosen categories. setPremiumText rebuilds both texts from the ads helper and Prefs. It runs at
 * view creation, on resume and when the options menu is created, so changes made elsewhere show
 * when the screen returns. Clicks open the login fragment, start the random test activity or open
 * SelectCategoryFragment.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ListIterator;
import java.util.Locale;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class RandomFragment extends BaseFragment {

    @BindView(R.id.my_categories) TextView myCategories;
    @BindView(R.id.text) TextView text;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_random_tests, container, false);
        unbinder = ButterKnife.bind(this, view);
        setPremiumText();
        return view;
    }

    /**
     * Writes to bound views, so it must run only while the view exists. For categories A and B it
     * produces the my_categories label, a colon, then the A text, a comma and the B text; an empty
     * list leaves nothing after the colon.
     */
    private void setPremiumText() {
        boolean premium = TelvazoApplication.getInstance().getAdsHelper().isPremium();
        text.setText(premium ? R.string.random_text_paid : R.string.random_text_free);
        StringBuilder builder = new StringBuilder();
        ListIterator<String> it = Prefs.getTestShowCategories().listIterator();
        while (it.hasNext()) {
            String category = it.next();
            builder.append(getCategoryText(category));
            // Adding the separator only when another item follows avoids a trailing comma.
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        // Formats the result as label, colon, space, joined list, using the default locale.
        myCategories.setText(String.format(Locale.getDefault(),"%s: %s",getString(R.string.my_categories), builder.toString()));
    }

    /**
     * Maps a category code to its display string; any code not listed, including B, gets the B
     * category text.
     */
    private String getCategoryText(String category) {
        switch (category) {
            case "A":
                return getString(R.string.a_category);
            case "C":
                return getString(R.string.c_category);
            case "D":
                return getString(R.string.d_category);
            case "E":
                return getString(R.string.e_category);
            case "T":
                return getString(R.string.t_category);
            default:
                return getString(R.string.b_category);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Refreshes both texts each time the menu is built.
        setPremiumText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, so category or premium changes made while it
        // was hidden appear.
        setPremiumText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.buy, R.id.startRandom, R.id.categorySelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy:
                getFragmentManagerHelper().add(new LoginFragment());
                break;
            case R.id.startRandom:
                startActivity(TicketActivity.getRandomIntent(getActivity()));
                break;
            case R.id.categorySelect:
                getFragmentManagerHelper().add(new SelectCategoryFragment());
                break;
        }
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
