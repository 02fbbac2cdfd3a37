package ua.sylevio.vodiytests;

import androidx.annotation.NonNull;

import io.realm.Realm;

import ua.sylevio.vodiytests.model.Answer;

/**
 * Copies the answered answers from the answers backup into the realm it runs in.
 */
public class RestoreTransaction implements Realm.Transaction {

    @Override
    public void execute(@NonNull Realm realm) {
        Realm backup = ua.jalnedex.telvazo.tests.answers.DatabaseHelper.getRealmInstance();
        realm.copyToRealmOrUpdate(backup.where(Answer.class).equalTo("isAnswered", true).findAll());
        backup.close();
    }
}
