/*
 * Reads PddItem rows as detached copies sorted by number: every item under one category id, one
 * item by category id and number, or those flagged favorite.
 */
package ua.sylevio.datamodule.database.factory.classes;

import io.realm.Realm;

import java.util.List;

import ua.sylevio.datamodule.database.factory.interfaces.IPddItem;
import ua.sylevio.datamodule.model.pdd.PddItem;

public class PddItemFactory<T extends PddItem> extends DatabaseItemImpl<T> implements IPddItem<T> {

    public PddItemFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * The category id is stored in the pdd field.
     */
    @Override
    public List<T> getFromCategory(long pddId) {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("pdd", pddId)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    /**
     * Both conditions must hold, e.g. get(2, 5) returns a copy of the item with pdd 2 and number
     * 5, or null when there is none.
     */
    @Override
    public T get(long pddId, int number) {
        realm.beginTransaction();
        T result = realm.where(tClass)
                .equalTo("pdd", pddId)
                .equalTo("number", number)
                .findFirst();
        result = result == null ? null : realm.copyFromRealm(result);
        realm.commitTransaction();
        return result;
    }

    /**
     * Keeps only rows whose isFavorite flag is true.
     */
    @Override
    @Deprecated
    public List<T> getFavorites() {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("isFavorite", true)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "number";
    }
}
