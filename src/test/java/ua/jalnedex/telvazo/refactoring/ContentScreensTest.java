/*
 * Drives each content section of the app from the home screen's tiles under Robolectric and checks
 * what each screen shows and does. Every test starts from launch, which starts the StandIns server
 * and opens the home activity, so the counts and texts asserted here come from that server's data.
 * The tap helpers click a view, a list row or a grid cell and hand back the activity that
 * Host.settle returns. Tests cast that result when a tap leaves home for RedirectUrlActivity.
 * Host.top supplies the front fragment, whose views and adapters the tests read directly instead
 * of looking at a drawn screen.
 */
package ua.jalnedex.telvazo.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;
import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.fragment.MarksCategoryFragment;
import ua.jalnedex.telvazo.refactoring.fragment.MarksItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddCategoriesFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddItemFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiCategoryFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiGridFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiItemFragment;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.sudovodiy.SudoTelvazoFragment;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.jalnedex.telvazo.tests.fragment.WebFragment;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;

/** The content screens, opened from the home screen's tiles on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /**
     * The MainActivity reached after launch; tests that stay on home tap its views and settle it.
     */
    private MainActivity home;

    /**
     * Runs before each test, so every test starts with the server up and a fresh home screen; the
     * cast fails the test if Host.launch lands anywhere but MainActivity.
     */
    @Before
    public void launch() throws Exception {
        StandIns.start();
        home = (MainActivity) Host.launch();
    }

    /**
     * Clicks the view with the given id and returns what Host.settle gives back for the activity,
     * which can be a different activity when the click starts one, as category7 does in signs.
     */
    private Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return Host.settle(activity);
    }

    private static Activity tapRow(Activity activity, ListView list, int position) throws Exception {
        // A null view is passed, so performItemClick goes straight to the list's item click
        // listener with the adapter's id for that position, and the row never has to be laid out.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        return Host.settle(activity);
    }

    private static String html(View row, int id) {
        // Reads the HTML that the row's WebView was last given through loadDataWithBaseURL, as
        // Robolectric's WebView shadow records it, so the markup can be searched without rendering
        // it.
        return shadowOf((WebView) row.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void rules() throws Exception {
        // Opens the rules section from its tile; the categories list of the front fragment must
        // then hold four rows.
        tap(home, R.id.pdd_main);
        ListView categories = Host.top(home).getView().findViewById(R.id.listView);
        assertTrue(Host.top(home) instanceof PddCategoriesFragment);
        assertEquals(4, categories.getAdapter().getCount());

        // Tapping the fourth category, at position 3, leaves home: the result must be a
        // RedirectUrlActivity, whose front fragment is the rules list the casts below rely on.
        BaseActivity redirect = (BaseActivity) tapRow(home, categories, 3);
        assertTrue(redirect instanceof RedirectUrlActivity);
        PddItemFragment items = (PddItemFragment) Host.top(redirect);
        ListView list = items.getView().findViewById(R.id.listView);
        // The list wraps its adapter to add header views, so the wrapped adapter is read to count
        // only the rules; two are expected, and the second, at index 1, is built fresh with no
        // recycled view.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertTrue(html(row, R.id.description).contains("4.2 Правило 4.2."));
        // Past section 3 a user who is not premium gets the premium gate on the comment.
        assertTrue(html(row, R.id.description).contains("showPremiumToast()"));

        // The favourite box toggles: the first click stores the rule read from the adapter in the
        // activity's favourite database and the second removes it, so both states are checked
        // against the same item.
        CheckBox favourite = row.findViewById(R.id.favourite);
        favourite.performClick();
        PddItem item = (PddItem) adapter.getItem(1);
        assertTrue(redirect.getFavoriteDatabaseHelper().hasItem(item));
        favourite.performClick();
        assertFalse(redirect.getFavoriteDatabaseHelper().hasItem(item));

        // The tests menu item must start TicketActivity; Robolectric records the started intent
        // instead of running it, so only its component's class name is compared.
        shadowOf(redirect).clickMenuItem(R.id.action_tests);
        assertEquals(TicketActivity.class.getName(), shadowOf(redirect).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the first cell of a grid and returns the activity it lands on. */
    private static Activity tapCell(Activity activity, RecyclerView grid, int position) throws Exception {
        // Despite the javadoc, the cell at the given position is the one tapped: a view holder is
        // created and bound by hand, so the click reaches whatever listener the binding set on the
        // item view even if the grid has laid out no children.
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return Host.settle(activity);
    }

    private static int logo(Activity activity) {
        // Returns the resource id that the toolbar logo's drawable was created from, which lets a
        // test tell which section's logo the toolbar is showing.
        return shadowOf(((ImageView) activity.findViewById(R.id.toolbar_logo)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signs() throws Exception {
        // The signs tile keeps the user on home and switches the toolbar to the znaki logo; the
        // category7 tile then opens another activity holding a grid of two signs.
        tap(home, R.id.znaki_main);
        assertTrue(Host.top(home) instanceof ZnakiCategoryFragment);
        assertEquals(R.drawable.znaki, logo(home));
        FragmentActivity redirect = (FragmentActivity) tap(home, R.id.category7);
        ZnakiGridFragment grid = (ZnakiGridFragment) Host.top(redirect);
        RecyclerView cells = grid.getView().findViewById(R.id.content_grid);
        assertEquals(2, cells.getAdapter().getItemCount());

        // The second cell, position 1, must open sign 7.2 with an image set and its description
        // loaded into the WebView.
        tapCell(redirect, cells, 1);
        ZnakiItemFragment sign = (ZnakiItemFragment) Host.top(redirect);
        assertEquals("7.2", ((TextView) sign.getView().findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) sign.getView().findViewById(R.id.image)).getDrawable());
        assertTrue(shadowOf((WebView) sign.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Знак 7.2"));
        // The favourite menu item on the sign screen stores exactly one favourite of the ZNAKI
        // link type.
        shadowOf(redirect).clickMenuItem(R.id.action_favorite);
        assertEquals(1, ((BaseActivity) redirect).getFavoriteDatabaseHelper().getFavorites(Consts.LinkType.ZNAKI, null).size());
    }

    @Test
    public void markings() throws Exception {
        // Markings open from home the same way; category2 leads to a grid of two in another
        // activity, and its first cell, position 0, must be marking 2.1 with its description
        // loaded.
        tap(home, R.id.razmetka_main);
        assertTrue(Host.top(home) instanceof MarksCategoryFragment);
        FragmentActivity redirect = (FragmentActivity) tap(home, R.id.category2);
        RecyclerView cells = Host.top(redirect).getView().findViewById(R.id.content_grid);
        assertEquals(2, cells.getAdapter().getItemCount());
        tapCell(redirect, cells, 0);
        MarksItemFragment mark = (MarksItemFragment) Host.top(redirect);
        assertEquals("2.1", ((TextView) mark.getView().findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) mark.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Суцільна лінія"));
    }

    @Test
    public void penalties() throws Exception {
        tap(home, R.id.penalty_main);
        // The penalty list carries one header row above four penalties, and the toolbar switches
        // to the gai logo.
        ListView list = Host.top(home).getView().findViewById(R.id.listView);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(1, adapter.getHeadersCount());
        assertEquals(4, adapter.getWrappedAdapter().getCount());
        assertEquals(R.drawable.gai, logo(home));
        // The first penalty's row is built fresh from the wrapped adapter; its cost field must
        // read 170.
        View row = adapter.getWrappedAdapter().getView(0, null, list);
        assertEquals("170", ((TextView) row.findViewById(R.id.cost)).getText().toString());
        ((CheckBox) row.findViewById(R.id.favourite)).performClick();
        assertTrue(home.getFavoriteDatabaseHelper().hasItem((PenaltyItem) adapter.getWrappedAdapter().getItem(0)));
        // The row, recycled for an item that is not a favourite, leaves the first one starred.
        adapter.getWrappedAdapter().getView(1, row, list);
        // The star is checked in the database rather than on the recycled checkbox, so rebinding
        // the row to item 1 must not have cleared item 0.
        assertTrue(home.getFavoriteDatabaseHelper().hasItem((PenaltyItem) adapter.getWrappedAdapter().getItem(0)));
    }

    @Test
    public void law() throws Exception {
        tap(home, R.id.zakon_main);
        // The law screen is an expandable list of two groups; the second group, index 1, holds two
        // articles.
        ExpandableListView list = Host.top(home).getView().findViewById(R.id.listView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(1));
        // getChildView is called with no convertView, so the child is built fresh, and for this
        // adapter the child view itself is the TextView holding the article title.
        View child = adapter.getChildView(1, 0, false, null, list);
        assertEquals("Стаття 2.1. Безпека дорожнього руху.", ((TextView) child).getText().toString());
    }

    @Test
    public void paymentDetails() throws Exception {
        tap(home, R.id.rekvizity_main);
        View screen = Host.top(home).getView();
        Spinner spinner = screen.findViewById(R.id.spinner1);
        assertEquals("Київ", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        // Kyiv is shown first; selecting index 8 must show Lviv and its recipient bank, and idling
        // the main looper lets the spinner's selection listener run before the texts are read.
        spinner.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Львів", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("ГУК у м.Львів", ((TextView) screen.findViewById(R.id.bank_recepient)).getText().toString());
    }

    @Test
    public void learning() throws Exception {
        // The learning screen stays on home; its school entry replaces the front fragment with one
        // showing the school's address and info.
        tap(home, R.id.learning_main);
        View learning = Host.top(home).getView();
        learning.findViewById(R.id.school_layout).performClick();
        Host.settle(home);
        assertEquals("м. Київ, вул. Хрещатик, 1", ((TextView) Host.top(home).getView().findViewById(R.id.adress)).getText().toString());
        assertEquals("Автошкола навчає водіїв категорій A і B.", ((TextView) Host.top(home).getView().findViewById(R.id.info)).getText().toString());
        // Back returns to the learning screen, so its boats entry can be tried next and must open
        // SudoTelvazoFragment.
        home.onBackPressed();
        learning.findViewById(R.id.boats_layout).performClick();
        Host.settle(home);
        assertTrue(Host.top(home) instanceof SudoTelvazoFragment);
    }

    @Test
    public void insurance() throws Exception {
        tap(home, R.id.insurance_main);
        ListView list = Host.top(home).getView().findViewById(R.id.listView);
        // Three insurance questions are listed; the second, index 1, carries the title asserted
        // below.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Що робити після ДТП?", ((TextView) row.findViewById(R.id.title)).getText().toString());
        View text = row.findViewById(R.id.webView);
        // Each click on the row's container toggles its answer WebView, from shown to hidden on
        // the second click.
        row.findViewById(R.id.container).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        row.findViewById(R.id.container).performClick();
        assertEquals(View.GONE, text.getVisibility());
        // Each new keyword typed in the toolbar's search filters the list again.
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // setQuery with submit false only changes the text, which the app's query listener acts
        // on; the second keyword leaves two rows after the first left one, so each filter runs on
        // the full list, not on the previous result.
        search.setQuery("шкоду", false);
        Host.settle(home);
        assertEquals(1, list.getAdapter().getCount());
        search.setQuery("європротокол", false);
        Host.settle(home);
        assertEquals(2, list.getAdapter().getCount());

        // The tests menu item here starts TicketActivity with extra_id 1001; the default 0 passed
        // to getIntExtra would show up if the extra were missing.
        shadowOf(home).clickMenuItem(R.id.action_tests);
        Intent tests = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals(1001, tests.getIntExtra("extra_id", 0));
    }

    @Test
    public void aboutAndWebPagesThenBackHome() throws Exception {
        // The about menu item opens AboutAppFragment on home; back pops it before the next tile is
        // tapped.
        shadowOf(home).clickMenuItem(R.id.about);
        Host.settle(home);
        assertTrue(Host.top(home) instanceof AboutAppFragment);
        home.onBackPressed();
        tap(home, R.id.privacy_policy);
        // For the privacy policy the front fragment's view is itself the WebView, and its last
        // loaded URL is compared.
        assertEquals("https://app.example/privacy/", shadowOf((WebView) Host.top(home).getView()).getLastLoadedUrl());
        home.onBackPressed();
        tap(home, R.id.last_changes_main);
        assertTrue(Host.top(home) instanceof WebFragment);
        home.onBackPressed();
        // After the last back and an idle main looper, no fragment is left on top and the toolbar
        // logo returns to logo_2.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Host.top(home));
        assertEquals(R.drawable.logo_2, logo(home));
    }
}
