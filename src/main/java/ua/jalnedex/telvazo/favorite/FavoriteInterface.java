/*
 * Contract for adding, removing and checking a Realm model as a favorite.
 */
package ua.jalnedex.telvazo.favorite;

import io.realm.RealmModel;

public interface FavoriteInterface<T extends RealmModel> {
    void addFavorite(T item);
    void removeFavorite(T item);
    boolean isFavorite(T item);
}
