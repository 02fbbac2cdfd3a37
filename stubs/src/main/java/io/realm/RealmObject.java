// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

/** Base of the stored models. */
public abstract class RealmObject implements RealmModel {
}
