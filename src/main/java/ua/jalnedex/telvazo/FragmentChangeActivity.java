/*
 * Hosts the app's fragment container and its custom action bar, swapping screens into
 * content_frame and adjusting the header's back button, logo, banner and language labels. On every
 * start it sets up in-app billing. The billing inventory answer decides premium status: premium
 * hides the banner and is saved in this activity's preferences, and otherwise a banner and a
 * self-showing interstitial load. onCreate also sends a changed push token to the server on a
 * background thread. Back presses pop the fragment stack first, then show a rating prompt until
 * the user answers yes or no, then a quit confirmation.
 */
package ua.jalnedex.telvazo;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Currency;

import ua.jalnedex.telvazo.fcm.MyFirebaseInstanceIDService;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class FragmentChangeActivity extends FragmentActivity {

    /**
     * Root fragment, restored from saved state under the key "mContent" or created as
     * MainListFragment, and saved again in onSaveInstanceState; switchContent and addContent do
     * not change it.
     */
    private Fragment mContent;
    private ActionBar actionBar;
    public AdView adView;
    private InterstitialAd interstitial;
    SharedPreferences sp;
    /**
     * Seeded from the stored "IsPremium" flag in onCreate and overwritten by each inventory
     * answer; it picks the menu variant and whether non-main screens show the banner.
     */
    boolean mIsPremium;
    private Handler mHandler = new Handler();
    public ImageButton back, change;
    private ImageView logo;

    @Nullable
    private IabHelper mHelper;
    private static final String TAG = "inappbilling";
    /**
     * The single product whose ownership makes the user premium; purchases of any other SKU are
     * ignored by the purchase listener.
     */
    static final String ITEM_SKU = "ad_invisible";

    @Override
    protected void onStart() {
        super.onStart();
        IabSetup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // super only runs when a helper exists and does not claim the result; the purchase flow
        // launched with request code 10001 comes back through here.
        if (mHelper != null &&
                !mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        // Clearing the field makes late billing callbacks and menu actions see no helper.
        mHelper = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        actionBar = getActionBar();
        // The custom layout supplies the back button, logos and language labels looked up below,
        // so it must be set before those findViewById calls.
        actionBar.setCustomView(R.layout.action_bar);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.actionbar));
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setLogo(null);
        actionBar.setDisplayShowTitleEnabled(false);

        // Hide the action bar's home icon container
        final View homeIcon = findViewById(android.R.id.home);
        // The parent container is hidden rather than the icon, and GONE takes it out of layout so
        // it reserves no space.
        final View parent = ((View) homeIcon.getParent());
        parent.setVisibility(View.GONE);


        // After recreation the fragment manager has already restored the root fragment, so it is
        // fetched instead of replaced; only when nothing was saved does a fresh MainListFragment
        // go in, without a back stack entry, so back at the root reaches the dialogs.
        if (savedInstanceState != null)
            mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        if (mContent == null) {
            mContent = new MainListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContent).commit();
        }

        back = (ImageButton) findViewById(R.id.back);
        // Both the back logo and the back button pop one back stack entry; with an empty stack the
        // pop does nothing.
        findViewById(R.id.back_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().popBackStack();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().popBackStack();
            }
        });
        change = (ImageButton) findViewById(R.id.change);
        logo = (ImageView) findViewById(R.id.back_logo);
        // setLang reads the rus and ukr labels, which exist only after setContentView and the
        // custom action bar.
        setLang();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitId));
        // A private per-activity preferences file that holds both IsPremium and isFeedbackActive.
        sp = getPreferences(Context.MODE_PRIVATE);
        // The stored flag hides the banner at once, before the asynchronous billing answer
        // arrives.
        mIsPremium = sp.getBoolean("IsPremium", false);
        adView = (AdView) findViewById(R.id.adView);
        if (mIsPremium)
            adView.setVisibility(View.GONE);
        // A null token means none is issued yet, and nothing is registered on this start.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            // Registers only when the token differs from the stored one and push is on. The token
            // is stored before the send and cleared again if the send fails, so the next start
            // retries it.
            if (!token.equals(Prefs.getToken()) && Prefs.isPushOn()) {
                Prefs.setToken(token);
                // The send runs off the main thread because it is network work that can throw
                // IOException.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            MyFirebaseInstanceIDService.sendRegistrationToServer(token);
                            Log.i("MyFirebaseIIDService", "register FCM " + token);
                        } catch (IOException e) {
                            Prefs.setToken("");
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * On setup failure only a log is written, so no ads load and the stored premium flag from
     * onCreate stays in effect; on success the inventory query hands off to
     * mReceivedInventoryListener.
     */
    private void IabSetup() {
        String base64EncodedPublicKey = getString(R.string.base64);

        // The public key comes from a string resource and lets the helper check purchase
        // signatures.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true, TAG);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " +
                            result);
                } else {
                    try {
                        Log.d(TAG, "In-app Billing is set up OK");
                        mHelper.queryInventoryAsync(mReceivedInventoryListener);
                    } catch (NullPointerException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs only when the user is not premium or the inventory query failed; one AdRequest serves
     * both the banner and the interstitial.
     */
    private void loadAd() {
        Log.d(TAG, "Load Ad View!");
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("onAdLeftApplication")
                        .putContentType(adRequest.getContentUrl())
                        .putContentId("AdView"));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        interstitial.loadAd(adRequest);
        // The interstitial shows itself as soon as it loads, so each call to loadAd ends in a
        // full-screen ad once one is available.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("onAdLoaded")
                        .putContentType(adRequest.getContentUrl())
                        .putContentId("AdInterstitial"));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("onAdLeftApplication")
                        .putContentType(adRequest.getContentUrl())
                        .putContentId("AdInterstitial"));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == 2) {
                    adView.setVisibility(View.GONE);
                }
                if (errorCode == 3) {
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Language and premium choose one of four menus, for example UK and not premium inflates
        // main_ukr; a language that is neither RU nor UK inflates nothing, yet true is still
        // returned.
        if (Util.getLangues(getBaseContext()).equals(Util.RU))
            if (mIsPremium)
                inflater.inflate(R.menu.main_prem, menu);
            else inflater.inflate(R.menu.main, menu);
        else
        if (Util.getLangues(getBaseContext()).equals(Util.UK))
            if (mIsPremium)
                inflater.inflate(R.menu.main_prem_ukr, menu);
            else inflater.inflate(R.menu.main_ukr, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, known or not, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.share:
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("Share app")
                        .putContentId("share"));
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // The subject is a fixed Ukrainian string whatever the chosen language; only the
                // body text comes from a resource.
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Додаток \"Водій\" для смартфону");
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share));
                try {
                    startActivity(Intent.createChooser(i, "Поділитись у"));
                } catch (android.content.ActivityNotFoundException ex) {
                }
                break;
            case R.id.stars:
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName("Rate app")
                        .putContentId("rate"));
                // A market: URI needs a store app; without one, ActivityNotFoundException is
                // swallowed and the tap does nothing.
                Intent stars = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
                try {
                    startActivity(stars);
                } catch (android.content.ActivityNotFoundException ex) {
                }
                break;
            case R.id.find:
                // switchContent puts the search screen on the back stack, so back returns to the
                // previous screen.
                switchContent(new Search());
                break;
            case R.id.pays:
                try {

                    if (mHelper != null) {
                        // The "Buy pro" event is logged when the flow launches, not when it
                        // completes; an IllegalStateException from a helper that cannot start the
                        // flow is printed and ignored.
                        mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001, mPurchaseFinishedListener, "vodiyadinvisibletoken");
                        Answers.getInstance().logContentView(new ContentViewEvent()
                                .putContentName("Buy pro")
                                .putContentId("pays"));
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    public void displayInterstitial() {
        // Does nothing when no interstitial has finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the root fragment reference under the same key that onCreate reads back.
        getSupportFragmentManager().putFragment(outState, "mContent", mContent);
    }

    @Override
    public void onBackPressed() {
        // Pushed screens pop first; at the root the rating prompt shows while isFeedbackActive is
        // true, its default when unset, and the quit dialog shows after that.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
        } else if (sp.getBoolean("isFeedbackActive", true)) {
            commentDialog().show();
        } else {
            quitDialog().show();
        }
    }

    /**
     * Returns the builder for the caller to show; RU gets Russian text and any other language
     * Ukrainian, and only the positive button finishes the activity.
     */
    private AlertDialog.Builder quitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (Util.getLangues(this).equals(Util.RU)) {
            dialog.setTitle("Выход")
                    .setMessage("Вы уверены ?")
                    .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    })
                    .setNegativeButton("Нет", null)
                    .create();
        } else {
            dialog.setTitle("Вихід")
                    .setMessage("Ви впевнені ?")
                    .setPositiveButton("Так", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    })
                    .setNegativeButton("Ні", null)
                    .create();
        }
        return dialog;
    }

    private AlertDialog.Builder commentDialog() {
        // All three buttons go to mListener, which decides whether the prompt appears again.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (Util.getLangues(this).equals(Util.RU)) {
            dialog.setTitle("Ваша оценка")
                    .setMessage("Мы старались сделать приложение удобным в пользовании и работаем над расширением его функционала. Пожалуйста, поставьте Вашу оценку.\n")
                    .setPositiveButton("Да", mListener)
                    .setNegativeButton("Нет", mListener)
                    .setNeutralButton("Позже", mListener)
                    .create();
        } else {
            dialog.setTitle("Ваша оцінка")
                    .setMessage("Ми намагалися зробити додаток зручним у користуванні і працюємо над розширенням його функціоналу. Будь ласка, поставте Вашу оцінку.")
                    .setPositiveButton("Так", mListener)
                    .setNegativeButton("Ні", mListener)
                    .setNeutralButton("Пізніше", mListener)
                    .create();
        }
        return dialog;
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A failed or cancelled purchase only logs; a successful one for ITEM_SKU re-queries
            // inventory, so premium state is set by the same path as on start rather than from the
            // purchase itself.
            if (result.isFailure()) {
                Log.e(TAG, "mPurchaseFinishedListener " + result.getMessage());
                return;
            } else if (purchase.getSku().equals(ITEM_SKU)) {
                if (mHelper != null) {
                    mHelper.queryInventoryAsync(mReceivedInventoryListener);
                    // The logged price and currency are fixed values, 10.0 UAH, not read from the
                    // purchase.
                    Answers.getInstance().logPurchase(new PurchaseEvent()
                            .putItemName("onIabPurchaseFinished")
                            .putItemId(ITEM_SKU)
                            .putCurrency(Currency.getInstance("UAH"))
                            .putItemPrice(BigDecimal.valueOf(10.0))
                            .putSuccess(!result.isFailure()));
                }
            }
        }
    };

    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            if (mHandler != null)
                if (result.isFailure()) {
                    // When the query fails, ads load because premium status is unknown, and the
                    // stored flag is left unchanged.
                    loadAd();
                    Log.e(TAG, "mReceivedInventoryListener " + result.getMessage());
                } else {
                    // Only a true result is written to preferences; a false result loads ads but
                    // leaves a previously stored true in place for the next onCreate.
                    mIsPremium = inventory.hasPurchase(ITEM_SKU);
                    Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
                    if (mIsPremium) {
                        Answers.getInstance().logPurchase(new PurchaseEvent()
                                .putItemName("onQueryInventoryFinished")
                                .putItemId(ITEM_SKU)
                                .putSuccess(mIsPremium));
                        adView.setVisibility(View.GONE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putBoolean("IsPremium", mIsPremium);
                        ed.apply();
                    } else {
                        loadAd();
                    }
                    Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                }
        }
    };

    DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface d, int which) {
            // Each button's outcome is logged as yes, no or later; a button code outside these
            // three logs an empty string.
            String result = "";
            SharedPreferences.Editor ed = sp.edit();
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    result = "yes";
                    Intent stars = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(stars);
                    } catch (android.content.ActivityNotFoundException ex) {
                    }
                    // Yes and no both clear isFeedbackActive with a synchronous commit, so later
                    // root back presses skip straight to the quit dialog; later keeps the prompt.
                    ed.putBoolean("isFeedbackActive", false);
                    ed.commit();
                    // Every answer chains into the quit dialog, so leaving still needs a second
                    // confirmation.
                    quitDialog().show();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    result = "no";
                    ed.putBoolean("isFeedbackActive", false);
                    ed.commit();
                    quitDialog().show();
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    result = "later";
                    quitDialog().show();
                    break;
            }
            Answers.getInstance().logShare(new ShareEvent()
                    .putContentId("comment")
                    .putContentName("Comment App")
                    .putContentType(result));
        }
    };

    public void switchContent(Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the
        // transaction being lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack("back").commitAllowingStateLoss();
    }

    public void addContent(Fragment fragment) {
        // Adds on top of the current fragment, which stays in the container underneath; back
        // removes the added one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment)
                .addToBackStack("null").commitAllowingStateLoss();
    }

    /**
     * isMain hides the back button and the banner. A null resId leaves the logo and the
     * telvazo/back_logo visibility as they were. On non-main screens the banner shows unless the
     * user is premium.
     */
    public void setMain(boolean isMain, Integer resId) {
        if (isMain) {
            back.setVisibility(View.GONE);
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        } else back.setVisibility(View.VISIBLE);
        // With a null resId on a non-main screen only the back button changes, and the banner
        // keeps its current visibility.
        if (resId != null) {
            logo.setImageResource(resId);
            if (isMain) {
                findViewById(R.id.telvazo).setVisibility(View.VISIBLE);
                findViewById(R.id.back_logo).setVisibility(View.INVISIBLE);
                adView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.telvazo).setVisibility(View.INVISIBLE);
                findViewById(R.id.back_logo).setVisibility(View.VISIBLE);
                // Premium is checked only on this path; main screens hide the banner whatever the
                // premium state.
                if (mIsPremium)
                    adView.setVisibility(View.GONE);
                else adView.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setSearchBar(){
         // INVISIBLE keeps the view's space in the header, unlike GONE.
         findViewById(R.id.telvazo).setVisibility(View.INVISIBLE);
    }

    /**
     * Colours the active language label; a language that is neither RU nor UK leaves both colours
     * as they were.
     */
    public void setLang() {
        String lan = Util.getLangues(getBaseContext());
        TextView ru = (TextView) findViewById(R.id.rus);
        TextView uk = (TextView) findViewById(R.id.ukr);

        if (lan.equalsIgnoreCase(Util.RU)) {
            ru.setTextColor(getResources().getColor(R.color.active));
            uk.setTextColor(getResources().getColor(R.color.noactive));
        } else if (lan.equalsIgnoreCase(Util.UK)) {
            ru.setTextColor(getResources().getColor(R.color.noactive));
            uk.setTextColor(getResources().getColor(R.color.active));
        }
    }

    public void changeLang() {
        // The rotation is posted to the main handler with no delay, so it runs after this method
        // returns.
        mHandler.postDelayed(mUpdateTimeTask, 0);
        String lan = Util.getLangues(getBaseContext());
        TextView ru = (TextView) findViewById(R.id.rus);
        TextView uk = (TextView) findViewById(R.id.ukr);
        // Toggles between RU and UK, stores the new language through Util and swaps the label
        // colours, for example RU becomes UK with the ukr label active; any other language only
        // plays the animation.
        if (lan.equalsIgnoreCase(Util.RU)) {
            uk.setTextColor(getResources().getColor(R.color.active));
            ru.setTextColor(getResources().getColor(R.color.noactive));
            Util.setLangues(getBaseContext(), Util.UK);
        } else if (lan.equalsIgnoreCase(Util.UK)) {
            uk.setTextColor(getResources().getColor(R.color.noactive));
            ru.setTextColor(getResources().getColor(R.color.active));
            Util.setLangues(getBaseContext(), Util.RU);
        }
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            Animation rotation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.animate);
            // A repeat count of 0 plays the animation on the change button once.
            rotation.setRepeatCount(0);
            change.startAnimation(rotation);
        }
    };
}
