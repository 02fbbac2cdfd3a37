/*
 * Declares an app-level Realm module, not a library one, whose schema holds only FavoriteItem.
 */
package ua.jalnedex.telvazo.favorite;

import io.realm.annotations.RealmModule;

@RealmModule(library = false, classes = FavoriteItem.class)
public class FavoriteModule {
}
