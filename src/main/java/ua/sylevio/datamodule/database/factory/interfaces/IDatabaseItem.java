/*
 * Contract for storing and reading one Realm object type, either one item looked up by its id or
 * whole lists at once.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import io.realm.RealmObject;

import java.util.List;

public interface IDatabaseItem<T extends RealmObject> {
    T get(long id);

    List<T> get();

    void set(T item);

    void set(List<T> itemList);

    boolean isEmpty();
}
