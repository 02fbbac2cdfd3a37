/*
 * Base for the table factories: it holds a model class and a Realm and implements the common reads
 * and writes against them. Reads run inside a transaction and return copies made with
 * copyFromRealm, detached from the Realm; subclasses only name the field that list reads are
 * sorted by.
 */
package ua.sylevio.datamodule.database.factory.classes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

import ua.sylevio.datamodule.database.factory.interfaces.IDatabaseItem;

abstract public class DatabaseItemImpl<T extends RealmObject> implements IDatabaseItem<T> {

    final protected Class<T> tClass;
    protected Realm realm;

    public DatabaseItemImpl(Class<T> tClass, Realm realm){
        this.tClass = tClass;
        this.realm = realm;
    }

    @Override
    public List<T> get() {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    /**
     * copyToRealmOrUpdate inserts the item or overwrites the stored row with the same primary key,
     * so the model class needs a primary key.
     */
    @Override
    public void set(@NonNull T item) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
    }

    /**
     * Matches a field named id, which every model used here must have; null when no row has that
     * id.
     */
    @Nullable
    @Override
    public T get(long id) {
        realm.beginTransaction();
        T result = realm.where(tClass)
                .equalTo("id", id)
                .findFirst();
        realm.commitTransaction();
        return result == null ? null : realm.copyFromRealm(result);
    }

    /**
     * Runs on a Realm background thread and returns before the write finishes, so a read right
     * after may not see the new rows yet.
     */
    @Override
    public void set(@NonNull final List<T> list) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(list);
            }
        });
    }

    /**
     * Answers by loading and copying every row, so the cost grows with table size.
     */
    @Override
    public boolean isEmpty() {
        return get().isEmpty();
    }

    /**
     * Name of the field that get() sorts by, ascending.
     */
    protected abstract String sortedBy();
}
