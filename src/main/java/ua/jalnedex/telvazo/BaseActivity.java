/*
 * Common base for the app's screens. It applies the stored light or dark theme before creation,
 * and it opens a favorites database helper for each activity and closes it on destroy. It also
 * supplies shared dialogs, link opening and email launching. The premium prompts send their
 * positive button to startTestsPurchase, which adds a login fragment through the inherited add
 * method, so a subclass that overrides add changes what that button does.
 */
package ua.jalnedex.telvazo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;

import ua.jalnedex.telvazo.favorite.DatabaseHelper;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.activity.BaseDatamoduleActivity;

public abstract class BaseActivity extends BaseDatamoduleActivity {

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat can
        // show vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final String TAG = "PurchasingTag";

    private DatabaseHelper favoriteDatabaseHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so the chosen style is in place before the base
        // class and any subclass build their views.
        setTheme(Preferences.getTheme()==Preferences.Theme.LIGHT? R.style.AppTheme_NoActionBar: R.style.AppTheme_NoActionBar_Dark);
        super.onCreate(savedInstanceState);
        // Each activity instance gets its own helper. The field is null until this line runs, so
        // getFavoriteDatabaseHelper returns null if it is called before onCreate.
        favoriteDatabaseHelper = new DatabaseHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached the helper's creation.
        if (favoriteDatabaseHelper!=null){
            favoriteDatabaseHelper.close();
        }
    }

    public DatabaseHelper getFavoriteDatabaseHelper() {
        return favoriteDatabaseHelper;
    }

    @Override
    protected File getDownloadDir(){
        return Utils.getStorageDir(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    public void startTestsPurchase() {
        // Goes through add, which NotificationActivity and SettingsActivity override to do
        // nothing.
        add(new LoginFragment());
    }

    public void showPremiumNotAllowedDialog() {
        showPremiumNotAllowedDialog(R.string.favorite_buy_dialog_tests);
    }

    public void showCommentPremiumNotAllowedDialog() {
        showPremiumNotAllowedDialog(R.string.favorite_buy_dialog_comment);
    }

    /**
     * Shared by both public variants, which differ only in their message. The positive button
     * starts the purchase flow and the negative button just closes the dialog.
     */
    private void showPremiumNotAllowedDialog(@StringRes int messageRes) {
        AlertDialog.Builder alertDialog = getThemedAlertDialog();
        alertDialog.setMessage(messageRes);
        alertDialog.setPositiveButton(R.string.activate_prem, (dialog, which) -> {
            if (which==DialogInterface.BUTTON_POSITIVE){
                startTestsPurchase();
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, null);
        alertDialog.show();
    }

    public AlertDialog.Builder getThemedAlertDialog() {
        // The dark theme gets the AppCompat dialog style explicitly; the light theme uses the
        // activity's own theme defaults.
        return (Preferences.getTheme()== Preferences.Theme.DARK)?
                new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog) : new AlertDialog.Builder(this);
    }


    @Override
    public void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager packageManager = getPackageManager();
        // resolveActivity returns null when no installed app handles the URL, and starting the
        // intent anyway would throw ActivityNotFoundException. In that case a dialog offers to
        // copy the link instead.
        if(i.resolveActivity(packageManager) != null) {
            startActivity(i);
        } else {
            getThemedAlertDialog()
                    .setMessage(R.string.open_url_message)
                    .setPositiveButton(
                            android.R.string.ok,
                            null)
                    .setNeutralButton(R.string.copy,
                            (dialog, which) -> {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText(getString(R.string.copy), url);
                                // getSystemService may return null; the copy is then skipped.
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip);
                                }
                            })
                    .show();
        }
    }

    public void openEmailClient(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, while the
        // recipient and subject travel as extras.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(intent, "Виберiть поштовий додаток"));
    }
}
