/*
 * Reads ZnakiItem rows as detached copies: by category, by number pair within a category, by text
 * in the description, or by favorite flag. The general sort field is id, but category lists are
 * sorted by secondNumber.
 */
package ua.sylevio.datamodule.database.factory.classes;

import androidx.annotation.Nullable;

import io.realm.Realm;

import java.util.List;

import ua.sylevio.datamodule.database.factory.interfaces.IZnakiItem;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class ZnakiItemFactory<T extends ZnakiItem> extends DatabaseItemImpl<T> implements IZnakiItem<T> {

    public ZnakiItemFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * Sorts by secondNumber directly instead of sortedBy(), so category lists are ordered by that
     * number while search and favorites come back ordered by id.
     */
    @Override
    public List<T> getFromCategory(long categoryId) {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("category", categoryId)
                .findAllSorted("secondNumber"));
        realm.commitTransaction();
        return result;
    }

    /**
     * -1 means a number is not given. With both numbers, category, secondNumber and thridNumber
     * must all match; with only secondNumber, e.g. get(1, 3, -1), the first item of category 1
     * with secondNumber 3 is returned. When secondNumber is -1 the result is null.
     */
    @Nullable
    @Override
    public T get(long category, int secondNumber, int thridNumber) {
        T result = null;
        if (secondNumber != -1 && thridNumber != -1) {
            result = realm.where(tClass)
                    .equalTo("category", category)
                    .equalTo("secondNumber", secondNumber)
                    .equalTo("thridNumber", thridNumber)
                    .findFirst();
        } else if (secondNumber != -1) {
            result = realm.where(tClass)
                    .equalTo("category", category)
                    .equalTo("secondNumber", secondNumber)
                    .findFirst();
        }
        // Only the copy, not the query above, runs inside the transaction.
        realm.beginTransaction();
        result = result == null ? null : realm.copyFromRealm(result);
        realm.commitTransaction();
        return result;
    }

    /**
     * Matches description text case-sensitively, Realm's default for contains.
     */
    public List<T> get(String search) {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .contains("description", search)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    /**
     * Keeps only rows whose isFavorite flag is true, ordered by id.
     */
    @Deprecated
    public List<T> getFavorite() {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("isFavorite", true)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "id";
    }
}
