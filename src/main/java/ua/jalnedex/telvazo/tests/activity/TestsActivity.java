/*
 * Hosts the tests section as a ViewPager with five tab fragments linked to a SmartTabLayout, plus
 * a container where replace and add place full-screen fragments over the tabs. Both replace and
 * add hide the tabs. onBackPressed shows the tabs again after popping an added fragment, and the
 * up arrow goes through the same back handling. onCreate opens the tests Realm only to check
 * whether it is empty and closes it on either branch. ThemesFragment, one of the tabs, reads
 * themes through the activity's TestsDatabaseProvider and opens TicketActivity for the theme that
 * is tapped.
 */
package ua.jalnedex.telvazo.tests.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.realm.Realm;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.adapter.ThemesListAdapter;
import ua.jalnedex.telvazo.tests.fragment.AboutTestsFragment;
import ua.jalnedex.telvazo.tests.fragment.ExamFragment;
import ua.jalnedex.telvazo.tests.fragment.RandomFragment;
import ua.jalnedex.telvazo.tests.fragment.TicketGridFragment;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.vodiytests.DatabaseHelper;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.TestsDownloadService;

/**
 * The tests section: tickets, themes, random questions, the exam and about, one tab each. With no
 * tests downloaded yet it starts the download and gives the screen back to the home screen.
 */
public class TestsActivity extends BaseTestActivity {

    /**
     * Passed to getThemesByMode and to TicketActivity to choose a question set; this file uses
     * only ALL.
     */
    public enum Mode {
        ALL, NOT_ANSWERED, WRONG
    }

    /**
     * Kept from onCreate for the back stack work done in replace, add and onBackPressed.
     */
    private FragmentManager fragmentManager;
    /**
     * Hidden while a fragment covers the container and shown again when one is popped on back.
     */
    private SmartTabLayout tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);
        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ViewPager viewPager = findViewById(R.id.viewPager);
        tabs = findViewById(R.id.tabs);
        // The tabs appear in the order of the add calls: tickets, themes, random, exam, about. The
        // adapter builds each fragment from its class, so each class needs a public no-argument
        // constructor.
        viewPager.setAdapter(new FragmentPagerItemAdapter(fragmentManager, FragmentPagerItems.with(this)
                .add(R.string.tickets, TicketGridFragment.class)
                .add(R.string.themes, ThemesFragment.class)
                .add(R.string.random, RandomFragment.class)
                .add(R.string.exam, ExamFragment.class)
                .add(R.string.about_tests_tab, AboutTestsFragment.class)
                .create()));
        tabs.setViewPager(viewPager);

        Realm tests = DatabaseHelper.getRealmInstance(Utils.getStorageDir(this));
        // A null savedInstanceState means a fresh start rather than a recreation, so the download
        // starts on first launch but not again after a rotation.
        if (savedInstanceState == null && tests.isEmpty()) {
            startService(TestsDownloadService.getIntent(this));
            // The home screen shows the download's progress and opens the tests once it is done.
            finish();
        }
        // The Realm is needed only for the emptiness check, so it is closed on both branches.
        tests.close();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only fragments from add go on the back stack, under the name "back"; with none on it,
        // the activity itself handles back and closes.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The pop is immediate so the fragment is gone before the tabs become visible again.
            fragmentManager.popBackStackImmediate();
            tabs.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void replace(Fragment fragment) {
        // Pops every entry added under "back", so a replace after several add calls leaves no old
        // screens to return to. The replacing fragment is not put on the back stack, so back from
        // it closes the activity.
        fragmentManager.popBackStack("back", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(ua.telvazo.R.id.container, fragment)
                .commitAllowingStateLoss();
        tabs.setVisibility(View.GONE);
    }

    @Override
    public void add(Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(ua.telvazo.R.id.container, fragment)
                .addToBackStack("back")
                .commitAllowingStateLoss();
        tabs.setVisibility(View.GONE);
    }

    /**
     * The themes with the share of right answers; a theme opens its questions.
     */
    public static class ThemesFragment extends BaseFragment {

        @SuppressLint("CheckResult")
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The root of the inflated layout must be a ListView, or this cast fails.
            ListView listView = (ListView) inflater.inflate(R.layout.fragment_base_list, container, false);
            TestsDatabaseProvider provider = ((BaseTestActivity) activity).getTestsDatabaseProvider();
            // The subscription is added to disposable when it starts. The adapter also receives
            // the provider and the premium flag from the application's ads helper.
            provider.getThemesByMode(Mode.ALL)
                    .doOnSubscribe(disposable::add)
                    .subscribe(themes -> listView.setAdapter(new ThemesListAdapter(themes, provider,
                            TelvazoApplication.getInstance().getAdsHelper().isPremium())), Throwable::printStackTrace);
            listView.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(TicketActivity.getIntent(activity, (int) id, false, false, Mode.ALL)));
            return listView;
        }

        @Override
        protected String getHistoryUrl() {
            return null;
        }
    }
}
