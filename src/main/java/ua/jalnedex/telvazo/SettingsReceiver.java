/*
 * Receives the token reply broadcast for SettingsActivity and shows its extra_token value in the
 * activity's tokenClient view.
 */
package ua.jalnedex.telvazo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class SettingsReceiver extends BroadcastReceiver {
    final SettingsActivity activity;

    SettingsReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posts to the UI thread and checks the action, so any other action delivered here leaves
        // the view unchanged.
        activity.runOnUiThread(() -> {
            if ("ua.telvazo.admin.action_token".equals(intent.getAction())) {
                activity.tokenClient.setVisibility(View.VISIBLE);
                activity.tokenClient.setText(intent.getStringExtra("extra_token"));
            }
        });
    }
}
