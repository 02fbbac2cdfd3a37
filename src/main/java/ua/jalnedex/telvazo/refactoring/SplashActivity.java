/*
 * Launch screen that decides where the app starts. A launching intent with a "text" extra is
 * forwarded to NotificationActivity. An update-available action or an empty database starts
 * MobileDownloadService; otherwise MainActivity opens at once. While a download runs, the receiver
 * shows status broadcasts and moves on to MainActivity when one reports "finish". On "error" it
 * offers retry, cancel or, when a Ukrainian database is present, a restart in Ukrainian.
 */
package ua.jalnedex.telvazo.refactoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.Set;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.NotificationActivity;
import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.DownloadServiceAbs;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;

@Deprecated
public class SplashActivity extends BaseActivity {

  TextView statusText;
  private Handler mainHandler = new Handler();
  private Runnable startMainRunnable = new Runnable() {
    @Override
    public void run() {
      Intent intent = new Intent(SplashActivity.this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      SplashActivity.this.finish();
    }
  };
  private String TAG = "DebugFCMTag";
  private boolean receiverRegistered;

  /**
   * Both fragment hooks are empty, so calling them on this screen has no effect.
   */
  @Override
  public void add(Fragment fragment) {
  }

  @Override
  public void replace(Fragment fragment) {
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Writes the intent's data and each extra to the debug log; getStringExtra yields null for
    // extras that are not strings.
    Intent intent = getIntent();
    if (intent != null) {
      Log.d(TAG, "onCreate " + intent.getData() + " "+ intent.getDataString());
      if (intent.getExtras() != null) {
        Log.d(TAG, "onCreate " + intent.getExtras().size());
        Set<String> keys = intent.getExtras().keySet();
        for (String key : keys) {
          Log.d(TAG, "onCreate " + key + " - " + intent.getStringExtra(key));
        }
      }
    }
    if (intent != null && intent.getExtras() != null && intent.hasExtra("text")) {
      Log.d(TAG, intent.getStringExtra("text"));
      // Opened in a new, cleared task, so Back does not return to this screen.
      Intent notificationIntent = new Intent(this, NotificationActivity.class);
      notificationIntent.putExtra("extra_message", intent.getStringExtra("text"));
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(notificationIntent);
      finish();
      return;
    }

    statusText = findViewById(R.id.status_text);
    // The update action takes priority: the service is started with that same action even when the
    // database already holds data.
    if (intent != null && DownloadServiceAbs.ACTION_UPDATE_AVAILABLE.equals(intent.getAction())) {
      startService(MobileDownloadService.getIntent(this, false)
          .setAction(DownloadServiceAbs.ACTION_UPDATE_AVAILABLE)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    } else if (databaseHelper.isEmpty()) {
      // An empty database has to be downloaded before MainActivity can open.
      startService(MobileDownloadService.getIntent(this, false)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    } else {
      startMain();
    }
    // Registered after the branch above, even when startMain has already been called; onDestroy
    // unregisters it.
    IntentFilter intentFilter = new IntentFilter(DownloadServiceAbs.ACTION_DOWNLOAD_STATUS);
    registerReceiver(receiver, intentFilter);
    receiverRegistered = true;
  }

  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Each matching broadcast ends by putting its "text" extra into statusText; "finish" and
      // "error" are checked independently, so one broadcast can trigger both.
      if (intent.getAction().equals(DownloadServiceAbs.ACTION_DOWNLOAD_STATUS)) {
        if (intent.getBooleanExtra("finish", false)) {
          statusText.setText(intent.getStringExtra("text"));
          startMain();
        }
        if (intent.getBooleanExtra("error", false)) {
          AlertDialog.Builder dialog = getThemedAlertDialog();
          // The dialog is not cancelable, so the user has to choose retry, cancel (which closes
          // this screen) or the optional open button.
          dialog.setMessage(R.string.download_error_message)
              .setPositiveButton(R.string.repeat, (dialogInterface, i) ->
                  startService(MobileDownloadService.getIntent(SplashActivity.this, false)
                      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)))
              .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> SplashActivity.this.finish())
              .setCancelable(false);
          if (Preferences.hasUaDatabase()) {
            // Switches to the Ukrainian database already present and restarts the app with it.
            dialog.setNeutralButton(R.string.open, (dialogInterface, i) -> {
              Preferences.setLanguage(Preferences.Language.UA);
              PddApplication.getInstance().restart(null);
            });
          }
          dialog.show();
        }
        statusText.setText(intent.getStringExtra("text"));
      }
    }
  };

  /**
   * Opens MainActivity with the clear flags and closes this screen so that it is not left behind.
   */
  final void startMain() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // the receiver is not registered when onCreate returned early for a notification
    if (receiverRegistered) {
      unregisterReceiver(receiver);
    }
    // Removes any pending post of startMainRunnable so it cannot open MainActivity after this
    // screen is gone.
    mainHandler.removeCallbacks(startMainRunnable);
  }

}
