/*
 * Reads and writes PenaltyItem rows through the base class, sorts lists by the article string, and
 * adds a query for items marked as favorite.
 */
package ua.sylevio.datamodule.database.factory.classes;

import io.realm.Realm;

import java.util.List;

import ua.sylevio.datamodule.model.penalty.PenaltyItem;

/**
 * Penalty rows ordered by article.
 */
public class PenaltyItemFactory<T extends PenaltyItem> extends DatabaseItemImpl<T> {

    public PenaltyItemFactory(Class<T> tClass, Realm realm){
        super(tClass, realm);
    }

    @Deprecated
    public List<T> getFavorites() {
        // Returns detached copies of the rows whose isFavorite is true, sorted by article in the
        // same way as get().
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("isFavorite", true)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "article";
    }
}
