// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A list field of a model. */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }

    public E first() {
        return get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
