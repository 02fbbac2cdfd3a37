/*
 * Checks the ways into content that bypass the home tiles: deep links, the offer to reopen the
 * last section, the global search, favourites, news and search hits in the other language. Each
 * test starts the StandIns server and a home MainActivity. open builds a RedirectUrlActivity for a
 * link and returns its front fragment, which most checks reduce to the fragment's class. search
 * opens the search screen from home and polls until results show, and two tests then click the
 * first result to follow it. The language test first fills the Russian database from the server's
 * Russian JSON files, so the search can find matches in both languages.
 */
package ua.jalnedex.telvazo.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import host.Host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.favorite.FavoriteFragment;
import ua.jalnedex.telvazo.favorite.FavoriteItem;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper;
import ua.jalnedex.telvazo.refactoring.fragment.MarksItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.MarksListFragment;
import ua.jalnedex.telvazo.refactoring.fragment.NewsFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PenaltyFragment;
import ua.jalnedex.telvazo.refactoring.fragment.SearchAllFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiGridFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiItemFragment;
import ua.jalnedex.telvazo.tests.fragment.TestQuestionFragment;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.database.DatabaseHelper;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;

/** Search, favourites, links and news, from the home screen on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class LinksSearchNewsTest {
    /**
     * The home screen each test starts on and whose menu items it clicks.
     */
    private MainActivity home;

    @Before
    public void launch() throws Exception {
        StandIns.start();
        home = (MainActivity) Host.launch();
    }

    private static Fragment open(String link) throws Exception {
        // The link goes in as the intent's data URI, as a link from outside would arrive; setup
        // runs the activity through create, start and resume before Host.settle lets it route the
        // link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedirectUrlActivity.class).setData(Uri.parse(link));
        FragmentActivity redirect = Robolectric.buildActivity(RedirectUrlActivity.class, intent).setup().get();
        Host.settle(redirect);
        return Host.top(redirect);
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        PddItemFragment rule = (PddItemFragment) open("/pdd/2/#21");
        // The raw adapter count less one must equal one, so this link yields a list of two rows.
        assertEquals(1, ((ListView) rule.getView().findViewById(R.id.listView)).getAdapter().getCount() - 1);
        // Links are accepted with or without a leading slash, as a full site address with a
        // trailing slash, and down to a single item, and each kind lands on its own fragment type.
        assertTrue(open("/razmetka/1") instanceof MarksListFragment);
        assertTrue(open("/razmetka/1/1.2") instanceof MarksItemFragment);
        assertTrue(open("/znaki/3") instanceof ZnakiGridFragment);
        assertTrue(open("https://site.example/znaki/3/") instanceof ZnakiGridFragment);
        assertTrue(open("/znaki/3/3.1") instanceof ZnakiItemFragment);
        assertTrue(open("penalty/2") instanceof PenaltyFragment);
        assertTrue(open("question/101") instanceof TestQuestionFragment);
    }

    @Test
    public void plainLaunchOffersTheLastScreen() throws Exception {
        // A stored history URL makes a plain launch ask whether to go back to the last section.
        Preferences.setHistoryUrl("/pdd/3/");
        // MainActivity is built directly here, so the dialog comes from this new activity's
        // launch; its positive button leads to another activity showing the rules item screen.
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog restore = Host.dialog();
        assertEquals("Повернутися до останнього розділу?", Host.message(restore));
        restore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity redirect = Host.settle(again);
        assertEquals(PddItemFragment.class, Host.top((FragmentActivity) redirect).getClass());
    }

    /** Opens the search from the home screen, types the word and waits for the results. */
    private SearchAllFragment search(String word) throws Exception {
        // The search screen is opened from home's menu and must be the front fragment; typing into
        // searchEt is what starts the search.
        shadowOf(home).clickMenuItem(R.id.action_search_fragment);
        Host.settle(home);
        SearchAllFragment search = (SearchAllFragment) Host.top(home);
        ((EditText) search.getView().findViewById(R.id.searchEt)).setText(word);
        ExpandableListView results = search.getView().findViewById(R.id.searchList);
        // Polls at most 100 times, 20 ms apart, about two seconds, idling the main looper each
        // time so posted results reach the adapter; it stops at the first group, and on timeout
        // returns anyway, leaving the caller's assertions to fail.
        for (int i = 0; i < 100 && results.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return search;
    }

    @Test
    public void searchListsMatchesBySectionAndOpensThem() throws Exception {
        // A rule's title must give exactly one group, named for the rules section, with one child
        // in it.
        SearchAllFragment search = search("Правило 3.2");
        ExpandableListView results = search.getView().findViewById(R.id.searchList);
        ExpandableListAdapter adapter = results.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // The group is a Map, and only its first value is compared, so with more than one entry
        // the map's iteration order decides what is checked.
        assertEquals("Правила", ((java.util.Map<?, ?>) adapter.getGroup(0)).values().iterator().next());
        assertEquals(1, adapter.getChildrenCount(0));
        results.expandGroup(0);
        // onChildClick is called directly with a null view; the hit opens in another activity, on
        // the rules item screen, and its intent carries the searched word as extra_search_word.
        search.onChildClick(results, null, 0, 0, 0);
        Activity redirect = Host.settle(home);
        assertEquals(PddItemFragment.class, Host.top((FragmentActivity) redirect).getClass());
        assertEquals("Правило 3.2", redirect.getIntent().getStringExtra("extra_search_word"));
    }

    @Test
    public void favouritesGroupTheStarredItems() throws Exception {
        Fragment rule = open("/pdd/1/#12");
        ((PddItemFragment) rule).addFavorite(PddApplication.getInstance().getPddDbHelper().getPddItemFactory().get(1, 2));
        shadowOf(home).clickMenuItem(R.id.favorite);
        Host.settle(home);
        FavoriteFragment favourites = (FavoriteFragment) Host.top(home);
        ExpandableListView list = favourites.getView().findViewById(R.id.listView);
        // The favourites screen groups the starred items; one rule gives one group, and its first
        // child opens the rules item screen in another activity.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        favourites.onChildClick(list, null, 0, 0, 0);
        Activity redirect = Host.settle(home);
        assertEquals(PddItemFragment.class, Host.top((FragmentActivity) redirect).getClass());

        // A sign favourite naming only its category, and a marking whose category is gone.
        java.util.List<FavoriteItemMapper.BaseFavoriteUiModel> parsed = new FavoriteItemMapper(PddApplication.getInstance().getPddDbHelper(), null)
                .transform(Arrays.asList(new FavoriteItem("/znaki/7/", "7", "znaki"), new FavoriteItem("/razmetka/9.1", "9.1", "razmetka")));
        // Neither entry can be resolved to an item, and the mapper still returns one base UI model
        // for each instead of failing; null is passed as its second argument.
        assertEquals(FavoriteItemMapper.BaseFavoriteUiModel.class, parsed.get(0).getClass());
        assertEquals(FavoriteItemMapper.BaseFavoriteUiModel.class, parsed.get(1).getClass());
    }

    private int newsIcon() throws Exception {
        // Settles home first so the toolbar menu shows the latest news state, then reads which
        // drawable the news item's icon was created from.
        Host.settle(home);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        return shadowOf(toolbar.getMenu().findItem(R.id.action_news).getIcon()).getCreatedFromResId();
    }

    @Test
    public void newsAreFetchedShownAndMarkedRead() throws Exception {
        // Unread news shows the notify icon; opening the news list of two entries marks them read
        // and switches to the plain icon.
        assertEquals(R.drawable.ic_news_notify, newsIcon());
        shadowOf(home).clickMenuItem(R.id.action_news);
        Host.settle(home);
        ListView news = Host.top(home).getView().findViewById(R.id.listView);
        assertTrue(Host.top(home) instanceof NewsFragment);
        assertEquals(2, news.getAdapter().getCount());
        assertEquals(R.drawable.ic_news, newsIcon());
    }

    private static String served(String api) throws Exception {
        // Reads one of the server's Russian API files as UTF-8 text, by a path relative to the
        // directory the tests run in.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/ru/api/" + api + ".json")), StandardCharsets.UTF_8);
    }

    @Test
    public void matchInTheOtherLanguageAsksAndTheRestartOpensIt() throws Exception {
        // The Russian database, as the app ships it, holds the Russian rules.
        DatabaseHelper ru = new DatabaseHelper("ru", null);
        // Gson parses each file into an array, which is handed as a list to the factory's set;
        // closing the Realm afterwards releases this helper's handle on the Russian database.
        ru.getPddCategoryFactory().set(Arrays.asList(new Gson().fromJson(served("pdd"), PddCategory[].class)));
        ru.getPddItemFactory().set(Arrays.asList(new Gson().fromJson(served("law"), PddItem[].class)));
        ru.closeRealm();

        SearchAllFragment search = search("Правило 3.2");
        ExpandableListView results = search.getView().findViewById(R.id.searchList);
        // With both databases filled the rule matches twice; clicking the first child raises the
        // dialog asking to change language rather than opening the hit.
        assertEquals(2, results.getExpandableListAdapter().getChildrenCount(0));
        search.onChildClick(results, null, 0, 0, 0);
        assertEquals("Результат іншою мовою. Змінити мову?", Host.message(Host.dialog()));

        // What the restart carries: MainActivity opens the result with the word.
        Intent restart = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_search_url", "/pdd/3/#32").putExtra("extra_search_word", "Правило 3.2");
        // The restart is simulated by building MainActivity with the intent the change of language
        // would carry; it must forward to the rules item screen.
        Activity redirect = Host.settle(Robolectric.buildActivity(MainActivity.class, restart).setup().get());
        assertEquals(PddItemFragment.class, Host.top((FragmentActivity) redirect).getClass());
    }
}
