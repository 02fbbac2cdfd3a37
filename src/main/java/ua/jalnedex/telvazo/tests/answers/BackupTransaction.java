/*
 * Realm transaction that copies every answered Answer from the old answers database into the realm
 * it runs on, updating rows with matching keys, and does nothing if the old database cannot be
 * opened.
 */
package ua.jalnedex.telvazo.tests.answers;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;

import java.util.List;

import ua.sylevio.vodiytests.model.Answer;

/**
 * Копирует отвеченные вопросы из старой БД.
 */
@Deprecated
public class BackupTransaction implements Realm.Transaction {

    private static final String TAG = BackupTransaction.class.getName();

    @Override
    public void execute(@NonNull Realm realm) {
        Realm oldRealm = getOldRealm();
        if (oldRealm == null)
            return;
        List<Answer> copy = oldRealm.where(Answer.class).equalTo("isAnswered", true).findAll();
        Log.d(TAG, "backup " + copy.size() + " answers");
        realm.copyToRealmOrUpdate(copy);
        oldRealm.close();
    }

    @Nullable
    private Realm getOldRealm() {
        // Passes null to the old helper's getRealmInstance; a null return skips the copy.
        return ua.sylevio.vodiytests.DatabaseHelper.getRealmInstance(null);
    }

}
