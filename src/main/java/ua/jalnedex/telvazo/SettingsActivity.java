/*
 * Settings screen bound with ButterKnife. onCreate fills each control from Preferences or Prefs,
 * and each change is written straight back. Language and theme changes go through a confirmation
 * dialog that either saves the new value and restarts the application or restores the previous
 * radio selection. The push switch registers or unregisters the FCM token on background threads.
 * Under the admin package name, the screen sends a token request broadcast in onStart and shows
 * the reply through SettingsReceiver until onStop.
 */
package ua.jalnedex.telvazo;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telvazo.adsmodule.IAdsHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import ua.jalnedex.telvazo.fcm.MyFirebaseInstanceIDService;
import ua.jalnedex.telvazo.fcm.MyFirebaseMessagingService;
import ua.jalnedex.telvazo.refactoring.MobileDownloadService;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.activity.TicketActivity.MoveNextCondition;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.vodiytests.TestsDatabaseProvider;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.rgLang)
    RadioGroup rgLang;
    @BindView(R.id.rbRu)
    RadioButton rbRu;
    @BindView(R.id.rbUa)
    RadioButton rbUa;

    @BindView(R.id.pushes_switch1)
    SwitchCompat pushesSwitch;
    @BindView(R.id.move_next_tv)
    TextView moveNextTv;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.sampleText)
    TextView sampleText;
    /**
     * Package-visible like the other bound fields so ButterKnife can set it; SettingsReceiver also
     * writes to it directly.
     */
    @BindView(R.id.tokenClient)
    TextView tokenClient;
    @BindView(R.id.premiumOn)
    CheckBox premiumOn;
    @BindView(R.id.testAdsActiivty)
    View testAdsBtn;

    @BindView(R.id.modernAlgorithmSwitch)
    SwitchCompat algorythmSwitch;
    @BindView(R.id.downloadDB)
    Button downloadDB;
    @BindView(R.id.onlineCb)
    CheckBox onlineCb;
    @BindView(R.id.testsLayout)
    LinearLayout testsLayout;
    @BindView(R.id.doubleTabSwitch)
    SwitchCompat doubleTabSwitch;
    @BindView(R.id.commentDoubleTabSwitch)
    SwitchCompat commentDoubleTabSwitch;
    @BindView(R.id.themeDark)
    RadioButton themeDark;
    @BindView(R.id.themeLight)
    RadioButton themeLight;
    @BindView(R.id.themeRg)
    RadioGroup themeRg;


    /**
     * Unscaled pixel size of sampleText, read once in onCreate. Every scale change multiplies this
     * base value, so repeated changes do not compound.
     */
    private float textSize = 0;
    private IAdsHelper adsHelper;
    /**
     * Created at the end of onCreate and cleared in onDestroy. It holds the reset-tests
     * subscription, so that work is tied to this screen.
     */
    private CompositeDisposable disposable;

    @OnCheckedChanged(R.id.premiumOn)
    void premiumChanged(boolean b){
        adsHelper.authorize(b?"on":"off", null, null, "").subscribe();
    }

    private CompoundButton.OnCheckedChangeListener switchListener = (compoundButton, isOn) -> {
        // The switch state is stored first, so Prefs.isPushOn already reflects it in the token
        // check below.
        Prefs.setPushOn(isOn);
        if (!isOn){
            // deleteInstanceId does blocking network work, so it runs off the main thread. The
            // stored token is cleared only after that call succeeds.
            new Thread(() -> {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Prefs.setToken("");
                    Log.i("MyFirebaseIIDService", "Unregister FCM");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();

        }else {
            // getToken can return null before a token exists, and in that case nothing is sent.
            String token = FirebaseInstanceId.getInstance().getToken();
            // Only a token that differs from the stored one is sent. For example, switching back
            // on with an already registered token sends nothing.
            if (token!=null && !token.equals(Prefs.getToken()) && Prefs.isPushOn()){
                // The token is stored before the send, so a quick second toggle does not start a
                // duplicate request; the catch below resets it on failure.
                Prefs.setToken(token);
                new Thread(() -> {
                    try {
                        MyFirebaseInstanceIDService.sendRegistrationToServer(token);
                        Log.i("MyFirebaseIIDService", "register FCM");
                    } catch (IOException e) {
                        // Not registered: the next check sends the token again.
                        Prefs.setToken("");
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    };

    /**
     * Fragment navigation is disabled on this screen.
     */
    @Override
    public void add(Fragment fragment) {
        // do nothing
    }

    @Override
    public void replace(Fragment fragment) {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        adsHelper = TelvazoApplication.getInstance().getAdsHelper();
        setActionBar();
        boolean isRuChecked = Preferences.isRu();
        // Both radio buttons are set explicitly from the stored values. Programmatic checks do not
        // open the restart dialogs, because those are tied to clicks.
        rbRu.setChecked(isRuChecked);
        rbUa.setChecked(!isRuChecked);
        boolean isDarkChecked = Preferences.getTheme() == Preferences.Theme.DARK;
        themeDark.setChecked(isDarkChecked);
        themeLight.setChecked(!isDarkChecked);


        textSize = sampleText.getTextSize();
        // Example: a 40 px base size with a stored scale of 1.25 shows the sample at 50 px.
        sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * Preferences.getScaleTextSize());
        // seek bar progress 0 corresponds to 50% text scale
        seekBar.setProgress((int) (Preferences.getScaleTextSize() * 100) - 50);
        // Only onStopTrackingTouch acts, so the preference and the preview update once, when the
        // user releases the thumb.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Inverse of the progress mapping above: progress 70 gives 1.2, and progress 0
                // gives 0.5.
                float coefficient = (seekBar.getProgress() + 50) / 100f;
                Preferences.setScaleTextSize(coefficient);
                sampleText.setText((coefficient * 100) + "%");
                sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * coefficient);
            }
        });

        sampleText.setText((Preferences.getScaleTextSize() * 100) + "%");

        pushesSwitch.setText(isRuChecked?"Включить уведомления?":"Ввiмкнути повiдомлення?");
        pushesSwitch.setTextOn(isRuChecked?"Да":"Taк");
        pushesSwitch.setTextOff(isRuChecked?"Нет":"Hi");
        pushesSwitch.setChecked(Prefs.isPushOn());
        // The listener is attached after setChecked, so restoring the stored state does not
        // trigger a register or unregister.
        pushesSwitch.setOnCheckedChangeListener(switchListener);
        setMoveNextText();

        algorythmSwitch.setChecked(Prefs.isAlgorithmOn());
        // ButterKnife bound the change handlers earlier, so these calls may fire them, writing the
        // stored value back unchanged.
        doubleTabSwitch.setChecked(Preferences.isDoubleTouchMode());
        commentDoubleTabSwitch.setChecked(Preferences.isCommentDoubleTouchMode());
        disposable = new CompositeDisposable();
    }


    /**
     * lang is the language just clicked, so Cancel re-checks the opposite radio button; for
     * example, clicking RU and cancelling re-checks UA. When either language database is missing,
     * the dialog uses the message that mentions a download.
     */
    private void showRestartDialog(Preferences.Language lang) {
        AlertDialog.Builder alertDialog = getThemedAlertDialog();

        alertDialog.setPositiveButton(android.R.string.yes, listenerYes);
        alertDialog.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            //restore checked
            rbRu.setChecked(!lang.equals(Preferences.Language.RU));
            rbUa.setChecked(!lang.equals(Preferences.Language.UA));
        });

        if (Preferences.hasRuDatabase() && Preferences.hasUaDatabase()){
            alertDialog.setMessage(R.string.lang_settings_message);
        }else {
            alertDialog.setMessage(R.string.lang_settings_message_download);
        }
        alertDialog.setTitle(R.string.lang_settings_title);

        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Works like the language dialog: Cancel compares theme ids to re-check the button that was
     * selected before the click.
     */
    private void showRestartThemeDialog(Preferences.Theme theme) {
        AlertDialog.Builder alertDialog = getThemedAlertDialog();

        alertDialog.setPositiveButton(android.R.string.yes, listenerThemeYes);
        alertDialog.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            //restore checked
            themeDark.setChecked(theme.id != Preferences.Theme.DARK.id);
            themeLight.setChecked(theme.id != Preferences.Theme.LIGHT.id);
        });

        alertDialog.setMessage(R.string.lang_settings_message);
        alertDialog.setTitle(R.string.lang_settings_title);

        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private DialogInterface.OnClickListener listenerYes = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the group's checked button rather than a captured value, so it saves whichever
            // language is selected when Yes is pressed; the theme listener below does the same.
            Preferences.setLanguage(rgLang.getCheckedRadioButtonId()==R.id.rbRu? Preferences.Language.RU: Preferences.Language.UA);
            PddApplication.getInstance().restart(null);
        }
    };

    private DialogInterface.OnClickListener listenerThemeYes = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.setTheme(themeRg.getCheckedRadioButtonId()==R.id.themeDark? Preferences.Theme.DARK: Preferences.Theme.LIGHT);
            PddApplication.getInstance().restart(null);
        }
    };

    /**
     * Created along with this activity; it writes the received token into tokenClient.
     */
    private BroadcastReceiver receiver = new SettingsReceiver(this);

    @Override
    protected void onStart() {
        super.onStart();
        // Only the admin package registers the receiver and requests the token. The same check in
        // onStop keeps register and unregister paired.
        if (getPackageName().equals("ua.telvazo.admin")){
            // The receiver is registered before the request goes out, so a reply is not missed.
            registerReceiver(receiver, new IntentFilter("ua.telvazo.admin.action_token"));
            sendBroadcast(new Intent("ua.telvazo.action_token"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getPackageName().equals("ua.telvazo.admin")){
            unregisterReceiver(receiver);
        }
    }

    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * One handler serves several click ids. The testCrashReport case forces a crash through
     * Crashlytics.
     */
    @OnClick({R.id.rbRu, R.id.rbUa, R.id.themeDark, R.id.themeLight, R.id.testAdsActiivty, R.id.testCrashReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbRu:
                showRestartDialog(Preferences.Language.RU);

                break;
            case R.id.rbUa:
                showRestartDialog(Preferences.Language.UA);
                break;
            case R.id.testCrashReport:
                Crashlytics.getInstance().crash();
                break;

            case R.id.themeDark:
                showRestartThemeDialog(Preferences.Theme.DARK);

                break;
            case R.id.themeLight:
                showRestartThemeDialog(Preferences.Theme.LIGHT);
                break;
        }
    }

    @OnCheckedChanged(R.id.doubleTabSwitch)
    void onDoubleTapMode(boolean isOn) {
        Preferences.setDoubleTouchMode(isOn);
    }

    @OnCheckedChanged(R.id.commentDoubleTabSwitch)
    void onCommentDoubleTapMode(boolean isOn) {
        Preferences.setCommentDoubleTouchMode(isOn);
    }

    @OnCheckedChanged(R.id.onlineCb)
    void onOnlineSelected(boolean isChecked){
        Preferences.setWebDataLoad(isChecked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as Back.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.downloadDB)
    public void onViewClicked() {
        startService(MobileDownloadService.getIntent(this, true));
    }

    @OnClick(R.id.move_next_tv)
    public void moveNextTv() {
        AlertDialog.Builder alertDialog = getThemedAlertDialog();
        // The item order defines the positions used both in the listener and in pos below, so the
        // two switches must change together.
        List<String> strings = Arrays.asList(getString(R.string.always), getString(R.string.if_right), getString(R.string.if_not_right), getString(R.string.never));
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case 0:
                    Prefs.setMoveNextCondition(MoveNextCondition.ALWAYS);
                    break;
                case 1:
                    Prefs.setMoveNextCondition(MoveNextCondition.IF_RIGHT);
                    break;
                case 2:
                    Prefs.setMoveNextCondition(MoveNextCondition.IF_NOT_RIGHT);
                    break;
                case 3:
                    Prefs.setMoveNextCondition(MoveNextCondition.NEVER);
                    break;
                default:
                    break;
            }
            // The label is refreshed and the dialog dismissed here, because a single-choice list
            // does not close on selection.
            setMoveNextText();
            dialog.dismiss();
        };

        String condition = Prefs.getMoveNextCondition();
        // Stays -1 for an unrecognised stored condition, which shows the list with nothing
        // checked.
        int pos = -1;
        switch (condition) {
            case MoveNextCondition.ALWAYS:
                pos = 0;
                break;
            case MoveNextCondition.IF_RIGHT:
                pos = 1;
                break;
            case MoveNextCondition.IF_NOT_RIGHT:
                pos = 2;
                break;
            case MoveNextCondition.NEVER:
                pos = 3;
                break;
        }
        alertDialog.setSingleChoiceItems(new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, strings),
                pos, listener);
        alertDialog.show();
    }

    /**
     * IF_RIGHT and IF_NOT_RIGHT both show the generic sometimes label.
     */
    private void setMoveNextText() {
        String condition = Prefs.getMoveNextCondition();
        switch (condition) {
            case MoveNextCondition.ALWAYS:
                moveNextTv.setText(R.string.always);
                break;
            case MoveNextCondition.NEVER:
                moveNextTv.setText(R.string.never);
                break;
            default:
                moveNextTv.setText(R.string.sometimes);
                break;
        }
    }

    @OnClick(R.id.modernAlgorithmSwitch)
    public void onAlgorithmClick() {
        if (!adsHelper.isPremium()) {
            algorythmSwitch.setChecked(false);
            showPremiumNotAllowedDialog();
        } else {
            Prefs.setAlgorithmOn(algorythmSwitch.isChecked());
        }
    }

    @OnClick(R.id.test_notification)
    public void testNotification(){
        MyFirebaseMessagingService.sendNotification("test message", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any reset-tests request still running, so its Toast callbacks do not reach a
        // destroyed activity.
        disposable.clear();
    }

    @OnClick(R.id.reset_tests_btn)
    public void resetTests(){
        // The positive button passes false to markAllQuestions on a tests database under the app's
        // storage directory. doOnSubscribe adds the subscription to disposable before the work
        // starts.
        getThemedAlertDialog()
                .setMessage(R.string.reset_tests_question)
                .setPositiveButton(R.string.yes, (dialog, which) ->
                        TestsDatabaseProvider.newInstance(Utils.getStorageDir(this))
                                .markAllQuestions(false)
                                .doOnSubscribe(disposable::add)
                                .subscribe(
                                        isOk -> Toast.makeText(this, R.string.reset_tests_done, Toast.LENGTH_SHORT).show(),
                                        throwable -> Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show()
                                ))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
