// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

/** Marks a class that a realm stores. */
public interface RealmModel {
}
