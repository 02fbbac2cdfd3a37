// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm.internal;

/** The type of Realm's generated proxies; the in-memory store makes none, so no model is one. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
