/*
 * Contract for favorites storage: checking for, adding and removing any Realm model, and listing
 * FavoriteItem records selected by a Consts.LinkType and a title.
 */
package ua.jalnedex.telvazo.favorite;

import io.realm.RealmModel;

import java.util.List;

import ua.jalnedex.telvazo.refactoring.utils.Consts;

public interface IFavoritesDatabaseHelper {

    <T extends RealmModel> boolean hasItem(T item);

    <T extends RealmModel> void add(T item);

    <T extends RealmModel> void remove(T item);

    List<FavoriteItem> getFavorites(Consts.LinkType linkType, String title);
}
