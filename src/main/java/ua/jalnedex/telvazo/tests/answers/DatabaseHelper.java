/*
 * Holds one Realm opened on the answers backup database and writes Answer objects into it off the
 * calling thread. update saves a single answer, and makeBackup copies all answered answers from
 * the old database and then calls the given OnSuccess. The Realm opened in the constructor stays
 * open until close, which skips an instance that is already closed.
 */
package ua.jalnedex.telvazo.tests.answers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.vodiytests.model.Answer;

public class DatabaseHelper implements IAnswersDatabaseHelper {
	private static final String TAG = DatabaseHelper.class.getName();

	private final Realm realm;

	public DatabaseHelper() {
		realm = Realm.getInstance(getRealmConfig().build());
	}

	public void update(Answer answer) {
		Log.d(TAG, "update " + answer.getId());
		// Inside the transaction the realm parameter is Realm's background instance, not the
		// field, so the write happens off the calling thread; copyToRealmOrUpdate replaces an
		// existing answer with the same primary key.
		realm.executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(@NonNull Realm realm) {
				realm.copyToRealmOrUpdate(answer);
			}
		});
	}

	private class InitTransaction implements Realm.Transaction {

		private final Context context;

		public InitTransaction(Context context) {
			this.context = context;
		}

		@Override
		public void execute(@NonNull Realm realm) {
			Realm oldRealm = ua.sylevio.vodiytests.DatabaseHelper.getRealmInstance(Utils.getStorageDir(context));
			RealmResults<Answer> copy = oldRealm.where(Answer.class).equalTo("isAnswered", true).findAll();
			Log.d(TAG, "copied " + copy.size() + " answers");
			realm.copyToRealmOrUpdate(copy);
			oldRealm.close();
		}

		/**
		 * Two InitTransactions are equal when their contexts are equal, with two null contexts
		 * counting as equal; hashCode uses the same context.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			InitTransaction that = (InitTransaction) o;

			return context != null ? context.equals(that.context) : that.context == null;

		}
		@Override
		public int hashCode() {
			return context != null ? context.hashCode() : 0;
		}

	}

	@Override
	public void close() {
		if (!realm.isClosed()) {
			realm.close();
		}
	}


	/**
	 * Schema version 1 and TestAnswersModule limit this database file to Answer and RealmInt.
	 */
	private static RealmConfiguration.Builder getRealmConfig() {
		return new RealmConfiguration.Builder()
			.schemaVersion(1)
			.name("test-answers-backup-database.realm")
			.modules(new TestAnswersModule());
	}

	/**
	 * Each call opens another Realm reference that the caller must close.
	 */
	public static Realm getRealmInstance() {
		return Realm.getInstance(getRealmConfig().build());
	}

	public boolean isEmpty() {
		return realm.isEmpty();
	}

	public void makeBackup(Realm.Transaction.OnSuccess success) {
		realm.executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(@NonNull Realm realm) {
				Realm oldRealm = ua.sylevio.vodiytests.DatabaseHelper.getRealmInstance(null);
				RealmResults<Answer> copy = oldRealm.where(Answer.class).equalTo("isAnswered", true).findAll();
				Log.d(TAG, "backup " + copy.size() + " answers");
				realm.copyToRealmOrUpdate(copy);
				oldRealm.close();

			}
		}, success);
	}
}
