// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** The stored objects a query found; edits to them inside a transaction stay. */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, List<E> items) {
        super(items);
        this.realm = realm;
    }

    public E first() {
        return get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, this);
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = realm.delete(this);
        clear();
        return deleted;
    }
}
