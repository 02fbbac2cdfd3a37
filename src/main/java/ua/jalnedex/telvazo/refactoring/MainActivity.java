/*
 * Runs the app's home screen: it sets up a side drawer and a toolbar, stacks section fragments
 * into one container under a shared back-stack name, and routes drawer, menu and tile clicks
 * either to those fragments or to other activities. On a fresh start it starts an update download
 * service. It sends the push token once, on a background thread. From the launch intent it
 * forwards a notification payload or opens a search, and with no extras it offers to reopen a
 * stored page. News is fetched, stored through NewsUtils and its images queued for download, and
 * an unseen-news flag then drives the menu icon. A broadcast receiver, registered from onStart to
 * onStop, turns test-download status into progress or dialogs, and the news, version and menu-icon
 * Rx subscriptions share one CompositeDisposable that onDestroy clears.
 */
package ua.jalnedex.telvazo.refactoring;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.NotificationActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.SettingsActivity;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.favorite.FavoriteFragment;
import ua.jalnedex.telvazo.fcm.MyFirebaseInstanceIDService;
import ua.jalnedex.telvazo.refactoring.fragment.InsuranceInfoFragment;
import ua.jalnedex.telvazo.refactoring.fragment.LearningFragment;
import ua.jalnedex.telvazo.refactoring.fragment.MarksCategoryFragment;
import ua.jalnedex.telvazo.refactoring.fragment.NewsFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PddCategoriesFragment;
import ua.jalnedex.telvazo.refactoring.fragment.PenaltyFragment;
import ua.jalnedex.telvazo.refactoring.fragment.RekvizityFragment;
import ua.jalnedex.telvazo.refactoring.fragment.SearchAllFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZakonCategoriesFragment;
import ua.jalnedex.telvazo.refactoring.fragment.ZnakiCategoryFragment;
import ua.jalnedex.telvazo.refactoring.utils.CommentUtils;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.school.SchoolFragment;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.jalnedex.telvazo.tests.fragment.WebFragment;
import ua.jalnedex.telvazo.util.NewsUtils;
import ua.sylevio.datamodule.DownloadServiceAbs;
import ua.sylevio.datamodule.ImageTarget;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.api.PddApi;
import ua.sylevio.datamodule.model.Image;
import ua.sylevio.datamodule.model.News;
import ua.sylevio.vodiytests.TestsDownloadService;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate only after initDrawer; replace and add check it for null, while
     * onBackPressed and the back-stack listener use it directly.
     */
    private FragmentManager fragmentManager;
    /**
     * Created in onCreate before any request starts; the news, version and menu-icon subscriptions
     * add themselves to it on subscribe, and onDestroy clears it.
     */
    private CompositeDisposable disposable;
    private NewsUtils newsUtils;
    private PddApi api;
    /**
     * Built by initDrawer; onBackPressed, onOptionsItemSelected(int) and invalidateOptionsMenu use
     * it without a null check, so it has to exist before any of them runs.
     */
    private Drawer drawer;
    @BindView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    @BindView(R.id.test_load_progress)
    ProgressBar testLoadProgress;
    @BindView(R.id.landUa)
    TextView langUa;
    @BindView(R.id.langRu)
    TextView langRu;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        disposable = new CompositeDisposable();
        // Runs only on a fresh start, not when the activity is recreated with saved state, so the
        // update service is not started again on every rebuild.
        if (savedInstanceState == null)
            startService(MobileDownloadService.getUpdateIntent(this));

        // Exactly one of the two language labels gets the active color: when Preferences.isRu() is
        // true langRu is active and langUa is not, otherwise the reverse.
        langUa.setTextColor(Utils.getColor(Preferences.isRu() ? R.color.noactive : R.color.active));
        langRu.setTextColor(Utils.getColor(Preferences.isRu() ? R.color.active : R.color.noactive));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // initDrawer calls getSupportActionBar(), so the toolbar must be set as the action bar on
        // the line before.
        initDrawer(toolbar);
        fragmentManager = getSupportFragmentManager();
        // Runs after every push or pop. At depth zero the home logo and the drawer indicator come
        // back; otherwise the up arrow shows and the logo follows the section of the fragment on
        // top.
        fragmentManager.addOnBackStackChangedListener(() -> {
            boolean isRoot = fragmentManager.getBackStackEntryCount() == 0;
            if (!isRoot) {
                // A fragment not in this chain, such as LearningFragment, WebFragment or
                // NewsFragment, leaves whatever logo was shown before.
                Fragment fragment = fragmentManager.findFragmentById(R.id.container_main);
                if (fragment instanceof PddCategoriesFragment) {
                    toolbarLogo.setImageResource(R.drawable.pdd);
                } else if (fragment instanceof ZnakiCategoryFragment) {
                    toolbarLogo.setImageResource(R.drawable.znaki);
                } else if (fragment instanceof MarksCategoryFragment) {
                    toolbarLogo.setImageResource(R.drawable.razmetka);
                } else if (fragment instanceof PenaltyFragment) {
                    toolbarLogo.setImageResource(R.drawable.gai);
                } else if (fragment instanceof RekvizityFragment) {
                    toolbarLogo.setImageResource(R.drawable.reck);
                } else if (fragment instanceof ZakonCategoriesFragment) {
                    toolbarLogo.setImageResource(R.drawable.zakoni);
                } else if (fragment instanceof SchoolFragment) {
                    toolbarLogo.setImageResource(R.drawable.ic_school);
                } else if (fragment instanceof FavoriteFragment) {
                    toolbarLogo.setImageResource(R.drawable.ic_star_blue);
                } else if (fragment instanceof InsuranceInfoFragment) {
                    toolbarLogo.setImageResource(R.drawable.ic_insurance);
                }
            } else {
                toolbarLogo.setImageResource(R.drawable.logo_2);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(!isRoot);
            // The drawer indicator and the up arrow are switched as opposites, so the toolbar
            // shows one or the other depending on whether the back stack is empty.
            drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(isRoot);
        });
        // getToken can return null before a token has been issued; in that case nothing is stored
        // or sent here.
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is sent only while Preferences reports no registration. The call runs on a
        // plain thread because it blocks and can throw IOException, which is only printed.
        if (token != null && !Preferences.isFCMRegistred()) {
            Preferences.setToken(token);
            new Thread(() -> {
                try {
                    MyFirebaseInstanceIDService.sendRegistrationToServer(token);
                    Log.i("MyFirebaseIIDService", "register FCM " + token);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
        Intent intent = getIntent();
        // getExtras returns null when the launch intent carries no extras, and that sends control
        // to the restore-state branch below.
        Bundle args = intent != null ? intent.getExtras() : null;
        if (intent != null && args != null) {
            // Any one of the three text keys marks a notification launch. All three are copied
            // under new keys, with missing ones copied as null. The flags start
            // NotificationActivity in a fresh task, and this activity is then finished.
            if (intent.hasExtra("text") || intent.hasExtra("text_ru") || intent.hasExtra("text_ua")) {
                Intent notificationIntent = new Intent(this, NotificationActivity.class);
                notificationIntent.putExtra("extra_message", intent.getStringExtra("text"));
                notificationIntent.putExtra("extra_message_ru", intent.getStringExtra("text_ru"));
                notificationIntent.putExtra("extra_message_ua", intent.getStringExtra("text_ua"));
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(notificationIntent);
                finish();
            } else if (args.getString("extra_search_url") != null) {
                add(SearchAllFragment.newInstance(args));
            }
        } else if (Preferences.getHistoryUrl() != null) {
            getThemedAlertDialog().setMessage(R.string.restore_state_quest).setPositiveButton(android.R.string.yes,
                    (dialogInterface, i) -> {
                        // The URL is read again when the button is pressed rather than captured
                        // earlier, and is passed to the redirect helper with the application
                        // context.
                        String url = Preferences.getHistoryUrl();
                        Utils.startRedirectActivity(PddApplication.getInstance(), url);
                    }).setNegativeButton(android.R.string.no, null)
                    .setOnDismissListener(dialogInterface -> Preferences.setHistoryUrl(null)).create().show();
        }

        // Must be set before getVersion and fetchNews, because both call api at once.
        this.api = ApiClient.getApi();
        getVersion();
        // Must exist before fetchNews, which passes its put, get and isHasNotShowed methods into
        // the chain.
        newsUtils = new NewsUtils(this);
        fetchNews();
    }

    @SuppressLint("CheckResult")
    private void fetchNews() {
        CommentUtils commentUtils = new CommentUtils(this);
        final String dir = getCacheDir().getAbsolutePath();
        final String prefix = "file://" + dir;
        // Order of the chain: fetch the news, rewrite each item with parseImages, store the list
        // via newsUtils.put, collect the image paths, queue one download per path, and once all
        // are queued, reload the stored news and check it for unseen items.
        api.getNews().doOnSubscribe(disposable::add)
                .observeOn(AndroidSchedulers.mainThread())
                .map(newsList -> {
                    List<News> news = new ArrayList<>(newsList.size());
                    for (News newsItem : newsList)
                        news.add(commentUtils.parseImages(newsItem, prefix));
                    return news;
                })
                .flatMap(newsUtils::put)
                .map(commentUtils::getImageValues)
                .toObservable()
                .flatMap(Observable::fromIterable)
                .doOnNext(path -> {
                    String imagePath = path.replace(prefix, "");
                    String url = System.getProperty("telvazo.app.url", "https://app.example") + imagePath;
                    String fullName = path.substring(path.lastIndexOf('/') + 1);
                    String file = dir + imagePath;
                    // enqueue runs each request asynchronously, so downloads are started and not
                    // waited for; ImageTarget gets the response together with the target file, url
                    // and name.
                    api.getImage(url).enqueue(new ImageTarget(new Image(file, url, fullName)));
                })
                .toList()
                .flatMap(modelList -> newsUtils.get())
                .map(newsUtils::isHasNotShowed)
                .subscribe(hasNotShowed -> {
                    if (hasNotShowed) {
                        // Rebuilds the options menu and the drawer, so that onPrepareOptionsMenu
                        // can set the notify icon.
                        invalidateOptionsMenu();
                    }
                }, throwable -> {
                    Log.d("MainActivity", "fetchNews exception", throwable);
                });
    }

    private void initDrawer(Toolbar toolbar) {
        DrawerBuilder drawerBuilder = new DrawerBuilder(this);
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references, so typedValue.data holds the final background color
        // used for the slider.
        getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        drawerBuilder.withSliderBackgroundColor(typedValue.data);
        drawer = drawerBuilder.withToolbar(toolbar)
                .withCloseOnClick(true)
                .withDisplayBelowStatusBar(true)
                .withHeader(R.layout.drawer_header)
                .withDrawerItems(getDrawerItems())
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    onOptionsItemSelected((int) drawerItem.getIdentifier());
                    return true;
                })
                .withOnDrawerNavigationListener(view -> {
                    onBackPressed();
                    return true;
                })
                .build();
        // The title is hidden, and the toolbar shows the toolbarLogo image in its place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        // Clears any initial selection, so the list opens with no item highlighted.
        drawer.deselect();
    }

    private List<IDrawerItem> getDrawerItems() {
        int textColor;
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        // withTextColorRes takes a resource id, so resourceId is read here rather than the
        // resolved data.
        textColor = typedValue.resourceId;
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // login item can be appended.
        List<IDrawerItem> items = Arrays.asList(new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.share_action)
                        .withIdentifier(R.id.share).withIcon(R.drawable.ic_share),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.pdd_facebook)
                        .withIdentifier(R.id.follow_facebook).withIcon(R.drawable.ic_facebook),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.comment)
                        .withIdentifier(R.id.stars).withIcon(R.drawable.ic_comment),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.about_app)
                        .withIdentifier(R.id.about).withIcon(R.drawable.ic_about_app),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.pp_text)
                        .withIdentifier(R.id.privacy_policy).withIcon(R.drawable.ic_privacy_policy),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.action_settings)
                        .withIdentifier(R.id.settings).withIcon(R.drawable.ic_settings),
                new PrimaryDrawerItem().withTextColorRes(textColor).withName(R.string.favorite)
                        .withIdentifier(R.id.favorite).withIcon(R.drawable.ic_star_blue));
        // Users who are not premium get an extra login entry at the end. onCreateOptionsMenu
        // removes it again if premium status is found there.
        if (!((TelvazoApplication) getApplication()).getAdsHelper().isPremium()) {
            items = new ArrayList<>(items);
            items.add(new PrimaryDrawerItem().withName(R.string.authorizate)
                    .withIdentifier(R.id.login)
                    .withTextColorRes(textColor).withIcon(R.drawable.ic_login));
        }
        return items;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order. An open drawer closes first. Then a fragment in the
        // container is popped. Then, until the user has rated or declined, the rating dialog shows
        // instead of leaving. Only after that does the activity finish the normal way.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (fragmentManager.findFragmentById(R.id.container_main) != null) {
            // popBackStackImmediate runs synchronously, so the back-stack listener has updated the
            // toolbar before this returns.
            fragmentManager.popBackStackImmediate();
        } else if (!Preferences.isCommented()) {
            showCommentDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void replace(Fragment fragment) {
        if (fragmentManager != null) {
            // Pops every entry named back, inclusive, so the new fragment is the only one in the
            // container and the back stack is empty.
            fragmentManager.popBackStack("back", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // commitAllowingStateLoss does not throw when called after onSaveInstanceState; the
            // change may then be lost if state is restored.
            fragmentManager.beginTransaction()
                    .replace(R.id.container_main, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void add(Fragment fragment) {
        if (fragmentManager != null) {
            // Each add stacks on top of the previous fragment under the shared name back, which
            // replace then pops all at once.
            fragmentManager.beginTransaction()
                    .add(R.id.container_main, fragment)
                    .addToBackStack("back")
                    .commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.pdd_main,
            R.id.zakon_main,
            R.id.znaki_main,
            R.id.razmetka_main,
            R.id.learning_main,
            R.id.privacy_policy,
            R.id.rekvizity_main,
            R.id.insurance_main,
            R.id.langLayout,
            R.id.penalty_main,
            R.id.test_main,
            R.id.last_changes_main})
    public void onViewClicked(View view) {
        // The test and language tiles start activities; every other tile stacks a section fragment
        // into the container.
        switch (view.getId()) {
            case R.id.test_main:
                startActivity(new Intent(this, TestsActivity.class));
                break;
            case R.id.pdd_main:
                add(new PddCategoriesFragment());
                break;
            case R.id.insurance_main:
                add(new InsuranceInfoFragment());
                break;
            case R.id.zakon_main:
                add(ZakonCategoriesFragment.newInstance());
                break;
            case R.id.znaki_main:
                add(new ZnakiCategoryFragment());
                break;
            case R.id.penalty_main:
                add(PenaltyFragment.newInstance());
                break;
            case R.id.learning_main:
                add(new LearningFragment());
                break;
            case R.id.last_changes_main:
                add(WebFragment.newInstance("https://app.example/media/2019/"));
                break;
            case R.id.rekvizity_main:
                add(new RekvizityFragment());
                break;
            case R.id.razmetka_main:
                add(new MarksCategoryFragment());
                break;
            case R.id.langLayout:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.privacy_policy:
                add(WebFragment.newInstance("https://app.example/" + (Preferences.isRu() ? "ru/" : "") + "privacy/"));
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_prem, menu);
        // Premium status is checked each time the menu is created; for a premium user the login
        // drawer item is removed here.
        if (drawer != null && ((TelvazoApplication) getApplication()).getAdsHelper().isPremium()) {
            drawer.removeItem(R.id.login);
        }
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_news);
        if (item != null) {
            // The icon is set asynchronously when isHasNotShowed emits. Errors are swallowed, and
            // the icon keeps whatever the inflated menu gave it.
            newsUtils.isHasNotShowed().doOnSubscribe(disposable::add)
                    .subscribe(hasNotShowed -> item.setIcon(hasNotShowed ? R.drawable.ic_news_notify : R.drawable.ic_news),
                            throwable -> {
                            });
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button acts as back. Every other id goes to the shared handler and then
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        onOptionsItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    private void onOptionsItemSelected(int id) {
        // Shared by menu items and drawer items. After any id, handled or not, the drawer is
        // closed and deselected, which requires initDrawer to have run.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.follow_facebook:
                openUrl("https://www.facebook.com/groups/example/");
                break;
            case R.id.action_search_fragment:
                add(new SearchAllFragment());
                break;
            case R.id.action_news:
                add(new NewsFragment());
                break;
            case R.id.stars:
                showCommentDialog();
                break;
            case R.id.about:
                add(new AboutAppFragment());
                break;
            case R.id.privacy_policy:
                // The drawer entry uses the api/privacy/ path, with ru/ inserted for Russian.
                add(WebFragment.newInstance(Preferences.isRu() ?
                        "https://app.example/ru/api/privacy/" :
                        "https://app.example/api/privacy/"));
                break;
            case R.id.favorite:
                add(new FavoriteFragment());
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.login:
                add(new LoginFragment());
                break;
            case R.id.share:
                // Plain-text share: the body comes from a string resource, while the subject and
                // chooser title are fixed literals. Any failure to start the chooser is ignored.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Застосунок \"Водій\" для смартфону");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share));
                try {
                    startActivity(Intent.createChooser(intent, "Поділитись у"));
                } catch (Exception ignored) {
                }
                break;
        }
        drawer.closeDrawer();
        drawer.deselect();
    }

    private void showUpdatedDialog() {
        // The update banner is a view already in the layout that is only made visible here; its
        // button opens this package's store page.
        findViewById(R.id.update_view).setVisibility(View.VISIBLE);
        findViewById(R.id.update_btn).setOnClickListener(listener ->
                openUrl("market://details?id=" + getPackageName()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Broadcast each time the activity starts, with the action string given here.
        sendBroadcast(new Intent("ua.jalnedex.telvazo.fcm.DISMISS_NOTIFICATION"));
        IntentFilter filter = new IntentFilter(TestsDownloadService.ACTION_STATUS_UPDATE);
        // Newer content that the update check finds is downloaded by SplashActivity.
        filter.addAction(DownloadServiceAbs.ACTION_UPDATE_AVAILABLE);
        // Paired with unregisterReceiver in onStop, so status broadcasts are handled only between
        // onStart and onStop.
        registerReceiver(downloadStatusReceiver, filter);
        // The progress bar is hidden at start, resume, pause and stop, and shown again only when a
        // progress status arrives.
        testLoadProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        testLoadProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        testLoadProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping while no fragment is in the container clears the stored history URL, so the
        // restore question is not offered after a visit that ended on the home screen.
        if (fragmentManager != null && fragmentManager.findFragmentById(R.id.container_main) == null) {
            Preferences.setHistoryUrl(null);
        }
        unregisterReceiver(downloadStatusReceiver);
        testLoadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the news, version and menu-icon subscriptions, so that their callbacks do not
        // reach a destroyed activity.
        disposable.clear();
    }

    private void showCommentDialog() {
        // A null parent is passed because the dialog supplies the container; the lint warning
        // about it is suppressed.
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_like_app, null, false);
        // show must run before handleDialogViews, since getButton returns null until the dialog is
        // shown. The empty positive listener is replaced there, and cancel marks the user as asked
        // and finishes the activity.
        AlertDialog alertDialog = getThemedAlertDialog().setView(dialogView)
                .setPositiveButton(R.string.rate, (dialogInterface, i) -> {
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    Preferences.setCommented(true);
                    finish();
                }).show();
        handleDialogViews(dialogView, alertDialog);
    }

    private void handleDialogViews(View dialogView, AlertDialog alertDialog) {
        RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
        Button rateButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (rateButton != null) {
            rateButton.setEnabled(false);
            rateButton.setOnClickListener(listener -> {
                // Any rating above 3, such as 4 or 5 stars, opens the store page and marks the
                // user as having rated; 3 or below opens the feedback dialog instead.
                if (ratingBar.getRating() > 3f) {
                    openUrl("market://details?id=" + getPackageName());
                    Preferences.setCommented(true);
                } else {
                    showWriteCommentDialog();
                }
                // The click listener replaces the dialog's own handling of the button, so it has
                // to dismiss the dialog itself.
                alertDialog.dismiss();
            });
            // The rate button stays disabled until a nonzero rating is chosen, so a zero rating
            // never reaches the check above.
            ratingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> rateButton.setEnabled(rating > 0));
        }
    }

    private void showWriteCommentDialog() {
        // Send only shows a thank-you toast. Dismissing the dialog by either button or by cancel
        // marks the user as commented, so back no longer prompts.
        getThemedAlertDialog().setView(R.layout.dialog_comment_rating)
                .setPositiveButton(R.string.send, (dialog, which) -> Toast.makeText(MainActivity.this, R.string.thanks_comment, Toast.LENGTH_SHORT).show())
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> Preferences.setCommented(true)).show();
    }

    @SuppressLint("CheckResult")
    private void getVersion() {
        // The request runs on the io scheduler and the result is handled on the main thread, which
        // showUpdatedDialog needs for its views. Errors are ignored.
        api.getVersion().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable::add)
                .subscribe(result -> {
                    String appVersion = result.getAndroid();
                    if (appVersion != null && !appVersion.isEmpty()) {
                        // parseInt needs a whole decimal number; a null or empty value skips the
                        // comparison.
                        int newVersion = Integer.parseInt(appVersion);
                        // the server reports a newer version than this build
                        if (72 < newVersion) {
                            showUpdatedDialog();
                        }
                    }
                }, throwable -> {
                });
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        // Besides scheduling a menu rebuild, refreshes the drawer items so that a change in
        // premium status shows up there too.
        drawer.setItems(getDrawerItems());
        drawer.resetDrawerContent();
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onStart registers
     * it.
     */
    private BroadcastReceiver downloadStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TestsDownloadService.ACTION_STATUS_UPDATE.equals(action)) {
                // ERROR and ACCESS_DENIED offer a retry that restarts the download service, and
                // COMPLETE offers to start the tests. Any other value, null included, is treated
                // as a progress update.
                TestsDownloadService.Status status = (TestsDownloadService.Status) intent.getSerializableExtra(TestsDownloadService.EXTRA_STATUS);
                AlertDialog.Builder builder = getThemedAlertDialog();
                if (TestsDownloadService.Status.ERROR == status) {
                    testLoadProgress.setVisibility(View.GONE);
                    builder.setMessage(R.string.download_error_message)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.repeat, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startService(TestsDownloadService.getIntent(MainActivity.this));
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else if (TestsDownloadService.Status.ACCESS_DENIED == status) {
                    testLoadProgress.setVisibility(View.GONE);
                    builder.setMessage(R.string.load_denied)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.repeat, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startService(TestsDownloadService.getIntent(MainActivity.this));
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else if (TestsDownloadService.Status.COMPLETE == status) {
                    testLoadProgress.setVisibility(View.GONE);
                    builder.setMessage(R.string.download_finish)
                            .setNegativeButton(R.string.start_test, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(MainActivity.this, TestsActivity.class));
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.not_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else {
                    testLoadProgress.setVisibility(View.VISIBLE);
                    // When the progress extra is missing, the bar is set to 0.
                    testLoadProgress.setProgress(intent.getIntExtra(TestsDownloadService.EXTRA_PROGRESS, 0));
                }
            } else if (DownloadServiceAbs.ACTION_UPDATE_AVAILABLE.equals(action)) {
                // The received action is set on the intent that starts SplashActivity.
                startActivity(new Intent(MainActivity.this, SplashActivity.class).setAction(action));
            }
        }
    };
}
