/*
 * Shows a pushed message on its own screen, with a close button and a button that reopens the app
 * at the splash screen. Fragment navigation is disabled by no-op add and replace. The message is
 * taken from the launching intent's extras according to the stored language, falling back to the
 * generic message extra.
 */
package ua.jalnedex.telvazo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ua.jalnedex.telvazo.refactoring.SplashActivity;
import ua.sylevio.datamodule.Preferences;

public class NotificationActivity extends BaseActivity {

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
        setContentView(R.layout.activity_notification);

        //SetActionBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The screen has no title and no up arrow, so it is left only through its two buttons or
        // Back.
        actionBar.setDisplayShowTitleEnabled(false);
        //setBackArrow
        actionBar.setDisplayHomeAsUpEnabled(false);
        TextView closeBtn = (TextView) findViewById(R.id.closeAppBtn);
        // Button labels are chosen in code from Preferences.isRu rather than from string
        // resources.
        closeBtn.setText(Preferences.isRu()? "Закрыть":"Закрити");
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView openBtn = (TextView) findViewById(R.id.openAppBtn);
        openBtn.setText(Preferences.isRu()?"Открыть приложение":"Вiдкрити застосунок");

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP clears activities above an existing splash instance, and NEW_TASK lets
                // the splash start in its own task when needed. This screen then finishes so it is
                // not left behind.
                startActivity(new Intent(NotificationActivity.this, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });


        final Intent intent = getIntent();
        if (intent!=null){
            // Here the language is compared by name, while the button labels above use isRu.
            boolean isRu = Preferences.getLanguage().equals(Preferences.Language.RU.toString());
            final String messageRu = intent.getStringExtra("extra_message_ru");
            final String messageUa = intent.getStringExtra("extra_message_ua");
            final String message = intent.getStringExtra("extra_message");
            // A language-specific extra wins when present. For example, with RU selected and only
            // extra_message set, this branch fails on the null value and the generic extra is
            // shown.
            if (isRu && messageRu!=null){
                ((TextView)findViewById(R.id.message)).setText(messageRu);
            }else if(!isRu && messageUa!=null){
                ((TextView)findViewById(R.id.message)).setText(messageUa);
            }else {
                ((TextView)findViewById(R.id.message)).setText(message);
            }
        }

    }


}
