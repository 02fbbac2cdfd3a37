/*
 * Opens one screen of the app from a link. onCreate takes the URL from the intent's data URI or,
 * if there is none, from the EXTRA_REDIRECT_URL extra, and parseUrl picks a branch by keywords in
 * it. Each branch cuts category and item numbers out of the path, looks them up through
 * databaseHelper, sets the title and shows the matching fragment through replace; if parseUrl
 * returns false, the activity goes back. replace and add share one container and the "back"
 * back-stack name. setLogo, called from replace and from the back-stack listener, keeps the
 * toolbar logo matched to the fragment on top.
 */
package ua.jalnedex.telvazo.refactoring;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.SettingsActivity;
import ua.jalnedex.telvazo.refactoring.fragment.MarksCategoryFragment;
import ua.jalnedex.telvazo.refactoring.fragment.MarksItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.MarksListFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddCategoriesFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PenaltyFragment;
import ua.jalnedex.telvazo.refactoring.fragment.RekvizityFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZakonCategoriesFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiCategoryFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiGridFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiItemFragment;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.school.SchoolFragment;
import ua.jalnedex.telvazo.tests.activity.BaseTestActivity;
import ua.jalnedex.telvazo.tests.fragment.TestQuestionFragment;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class RedirectUrlActivity extends BaseTestActivity {

    /**
     * Fallback source of the URL, read only when the launching intent carries no data URI.
     */
    public static final String EXTRA_REDIRECT_URL = "extra_search_url";
    /**
     * Optional word that replace copies into each shown fragment's arguments under this same key;
     * it is put there even when the extra is absent, as a null string.
     */
    public static final String EXTRA_SEARCH_WORD = "extra_search_word";
    private static final String TAG = "RedirectUrlActivity";
    @BindView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    @BindView(R.id.langRu)
    TextView langRu;
    @BindView(R.id.landUa)
    TextView landUa;
    private FragmentManager fragmentManager;
    /**
     * Fires after each back-stack change, including pops by the Back key and by replace, and reads
     * whichever fragment now sits in container_main so the logo follows it.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Fragment fragment = fragmentManager.findFragmentById(R.id.container_main);
            setLogo(fragment);
        }
    };

    /**
     * Maps the fragment's class to a toolbar logo; a null fragment or a class not listed here
     * leaves the current logo unchanged.
     */
    private void setLogo(Fragment fragment) {
        if (fragment instanceof PddCategoriesFragment || fragment instanceof PddItemFragment) {
            toolbarLogo.setImageResource(R.drawable.pdd);
        } else if (fragment instanceof ZnakiCategoryFragment
                || fragment instanceof ZnakiItemFragment
                || fragment instanceof ZnakiGridFragment) {
            toolbarLogo.setImageResource(R.drawable.znaki);
        } else if (fragment instanceof MarksCategoryFragment
                || fragment instanceof MarksItemFragment
                || fragment instanceof MarksListFragment) {
            toolbarLogo.setImageResource(R.drawable.razmetka);
        } else if (fragment instanceof PenaltyFragment) {
            toolbarLogo.setImageResource(R.drawable.gai);
        } else if (fragment instanceof RekvizityFragment) {
            toolbarLogo.setImageResource(R.drawable.reck);
        } else if (fragment instanceof ZakonCategoriesFragment) {
            toolbarLogo.setImageResource(R.drawable.zakoni);
        } else if (fragment instanceof SchoolFragment) {
            toolbarLogo.setImageResource(R.drawable.ic_school);
        } else if (fragment instanceof TestQuestionFragment) {
            toolbarLogo.setImageResource(R.drawable.ic_test);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redirect);
        ButterKnife.bind(this);

        // The manager is stored before any parse branch runs, because replace and add do nothing
        // while it is null.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Colors the two language labels so that the one for the current language shows as active:
        // Russian when Preferences.isRu() is true, Ukrainian otherwise.
        landUa.setTextColor(Utils.getColor(Preferences.isRu() ? R.color.noactive : R.color.active));
        langRu.setTextColor(Utils.getColor(Preferences.isRu() ? R.color.active : R.color.noactive));

        // A data URI wins over the extra; with neither, or with a URL that no branch can resolve,
        // the activity backs out at once.
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            String url;
            if (data != null) {
                url = data.toString();
            } else {
                url = intent.getStringExtra(EXTRA_REDIRECT_URL);
            }
            if (url == null || !parseUrl(url)) {
                onBackPressed();
            }
        } else {
            // Without an intent there is nothing to open, so the activity just closes.
            finish();
        }
    }

    /**
     * Branches on the first keyword found, in this order, so a URL holding both "znaki" and "pdd"
     * goes to the znaki branch. The znaki and pdd branches strip the keyword together with its
     * leading slash, the razmetka branch strips the bare word, and the penalty and question
     * branches get the URL unchanged.
     */
    private boolean parseUrl(@NonNull String url) {
        if (url.contains("znaky") || url.contains("znaki")) {
            return parseZnakiUrl(url.replace("/znaky", "").replace("/znaki", ""));
        } else if (url.contains("pdd") || url.contains("pdr")) {
            return parsePddUrl(url.replace("/pdd", "").replace("/pdr", ""));
        } else if (url.contains("razmetka") || url.contains("rozmitka")) {
            return parseMarksUrl(url.replace("razmetka", "").replace("rozmitka", ""));
        } else if (url.contains("penalty")) {
            return parsePenalty(url);
        } else if (url.contains("question")) {
            return parseQuestion(url);
        }
        return false;
    }

    /**
     * Expects the URL to be exactly "question/" followed by digits, e.g. "question/42" gives id
     * 42; the question is shown in fixed, non-random mode.
     */
    private boolean parseQuestion(String url) {
        int id = Integer.parseInt(url.replace("question/", ""));
        TestQuestionFragment fragment = new TestQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TestQuestionFragment.EXTRA_QUESTION_ID, id);
        bundle.putBoolean(TestQuestionFragment.EXTRA_RANDOM, false);
        fragment.setArguments(bundle);
        replace(fragment);
        return true;
    }

    /**
     * Takes everything after the first slash as the id, e.g. "penalty/7" gives 7; with no slash,
     * indexOf returns -1 and the whole string is parsed.
     */
    private boolean parsePenalty(String url) {
        long id = Long.valueOf(url.substring(url.indexOf("/") + 1));
        replace(PenaltyFragment.newInstance(id));
        return true;
    }

    /**
     * Trace for ".../5/#512": the last segment "#512" holds '#', so anchor is "512", the path
     * before the last slash ends in category "5", and item is the anchor minus that category
     * prefix, "12". For ".../5/" there is no item and category is "5".
     */
    private boolean parsePddUrl(String url) {
        String category;
        String item;
        // ".../<category>/#<category><item>" points to an item, ".../<category>/" to the whole category
        if (url.substring(url.lastIndexOf('/') + 1).contains("#")) {
            String anchor = url.substring(url.lastIndexOf('#') + 1, url.length());
            String path = url.substring(0, url.lastIndexOf('/'));
            category = path.substring(path.lastIndexOf('/') + 1, path.length());
            item = anchor.substring(category.length(), anchor.length());
        } else {
            String path = url.replace("#", "");
            // Drops the last character, taken to be the trailing slash, before the final segment
            // is read.
            path = path.substring(0, path.length() - 1);
            category = path.substring(path.lastIndexOf('/') + 1, path.length());
            item = null;
        }

        // Long.valueOf throws on a non-numeric segment instead of letting the method return false.
        PddCategory pddCategory = databaseHelper.getPddCategoryFactory().get(Long.valueOf(category));
        if (pddCategory != null) {
            setTitle(pddCategory.getTitle());
        }

        // An item link needs both the category row and the item row; a missing item row falls
        // through to false instead of opening the category.
        if (pddCategory != null && item != null) {
            PddItem pddItem = databaseHelper.getPddItemFactory().get(pddCategory.getId(), Integer.valueOf(item));
            if (pddItem != null) {
                replace(PddItemFragment.newInstance(pddItem.getPdd(), pddItem.getNumber(), pddCategory.getTitle()));
                return true;
            }
        } else if (pddCategory != null) {
            replace(PddItemFragment.newInstance(pddCategory.getId(), pddCategory.getTitle()));
            return true;
        }
        return false;
    }

    /**
     * Splits the last path segment on dots: "1.2.3" gives category 1, mark 2 and subMark 3; "1.2"
     * gives mark 2 and no subMark; "1" gives only the category.
     */
    private boolean parseMarksUrl(String url) {
        String category;
        String mark = null;
        String subMark = null;

        String part = url.substring(url.lastIndexOf('/') + 1);
        if (part.contains(".")) {
            category = part.substring(0, part.indexOf('.'));
            mark = part.substring(part.indexOf('.') + 1);
            if (mark.contains(".")) {
                subMark = mark.substring(mark.indexOf('.') + 1);
                mark = mark.substring(0, mark.indexOf('.'));
            }
        } else {
            category = part.replaceAll("/", "");
        }
        // The category is fetched by the parsed number, but items are then looked up by the
        // category row's id.
        MarkCategory marksCategory = databaseHelper.getMarksCategoryFactory().get(Integer.valueOf(category));
        if (marksCategory != null) {
            setTitle(marksCategory.getName());
        }
        if (marksCategory != null && mark != null && subMark != null) {
            MarksItem item = databaseHelper.getMarksItemsFactory().get(marksCategory.getId(), Integer.valueOf(mark), Integer.valueOf(subMark));
            if (item != null) {
                replace(MarksItemFragment.newInstance(item));
                return true;
            }
        } else if (marksCategory != null && mark != null) {
            // With no sub-mark part, -1 is passed in its place.
            MarksItem item = databaseHelper.getMarksItemsFactory().get(marksCategory.getId(), Integer.valueOf(mark), -1);
            if (item != null) {
                replace(MarksItemFragment.newInstance(item));
                return true;
            }
        } else if (marksCategory != null) {
            // A bare category number opens the list of its marks rather than a single item.
            replace(MarksListFragment.newInstance(marksCategory.getId()));
            return true;
        }
        return false;
    }

    /**
     * Uses the same dot splitting as parseMarksUrl, e.g. "3.1.2" gives category 3, mark 1 and
     * subMark 2, but removes a trailing slash first, and a bare category opens a grid.
     */
    private boolean parseZnakiUrl(String url) {
        String mark = null;
        String subMark = null;

        // Trims one trailing slash so that ".../3/" and ".../3" both yield the segment "3".
        if ("/".equals(url.substring(url.length() - 1))) {
            url = url.substring(0, url.length() - 1);
        }

        String category;
        String part = url.substring(url.lastIndexOf('/') + 1, url.length());
        if (part.contains(".")) {
            category = part.substring(0, part.indexOf('.'));
            mark = part.substring(part.indexOf('.') + 1);
            if (mark.contains(".")) {
                subMark = mark.substring(mark.indexOf('.') + 1);
                mark = mark.substring(0, mark.indexOf('.'));
            }
        } else {
            category = url.substring(url.lastIndexOf('/') + 1, url.length());
        }

        // The segment is tried first as a category number and, when no category has that number,
        // as a category id.
        ZnakiCategory znakiCategory = databaseHelper.getZnakiCategoryFactory().getByNumber(Integer.valueOf(category));
        if (znakiCategory == null) {
            znakiCategory = databaseHelper.getZnakiCategoryFactory().get(Integer.valueOf(category));
        }
        if (znakiCategory != null) {
            setTitle(znakiCategory.getName());
        }

        if (znakiCategory != null && mark != null && subMark != null) {
            ZnakiItem item = databaseHelper.getZnakiItemFactory().get(znakiCategory.getId(), Integer.valueOf(mark), Integer.valueOf(subMark));
            if (item != null) {
                replace(ZnakiItemFragment.newInstance(item));
                return true;
            }
        } else if (znakiCategory != null && mark != null) {
            ZnakiItem item = databaseHelper.getZnakiItemFactory().get(znakiCategory.getId(), Integer.valueOf(mark), -1);
            if (item != null) {
                replace(ZnakiItemFragment.newInstance(item));
                return true;
            }
        } else if (znakiCategory != null) {
            replace(ZnakiGridFragment.newInstance(znakiCategory.getId()));
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the Back key, popping an added fragment or
        // leaving the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the fragment's arguments into a new Bundle with the search word added, so each
     * fragment opened from a link receives it.
     */
    @Override
    public void replace(Fragment fragment) {
        Intent intent = getIntent();
        if (intent != null) {
            String wordToSearch = intent.getStringExtra(EXTRA_SEARCH_WORD);
            Bundle args = new Bundle(fragment.getArguments());
            args.putString(EXTRA_SEARCH_WORD, wordToSearch);
            fragment.setArguments(args);
        }
        if (fragmentManager != null) {
            // Clears the fragments pushed by add under the "back" name, so the new screen replaces
            // the link's whole stack instead of sitting above old entries.
            fragmentManager.popBackStack("back", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // commitAllowingStateLoss lets this run even after the state has been saved; the
            // change is then lost if the activity is restored.
            fragmentManager.beginTransaction()
                    .replace(R.id.container_main, fragment)
                    .commitAllowingStateLoss();
            // The replace itself is not put on the back stack, so the listener does not see it and
            // the logo is set here.
            setLogo(fragment);
        }
    }

    /**
     * Stacks the fragment over the current one and records it under "back", so Back removes it and
     * a later replace pops it.
     */
    @Override
    public void add(Fragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.container_main, fragment)
                    .addToBackStack("back")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Tapping the language labels opens settings rather than switching the language here.
     */
    @OnClick(R.id.langLayout)
    public void onViewClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

}
