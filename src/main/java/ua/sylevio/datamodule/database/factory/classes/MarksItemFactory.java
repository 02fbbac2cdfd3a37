/*
 * Reads MarksItem rows as detached copies, sorted by secondNumber: by category, by number pair
 * within a category, by favorite flag, or by text in the description.
 */
package ua.sylevio.datamodule.database.factory.classes;

import androidx.annotation.Nullable;

import io.realm.Realm;

import java.util.List;

import ua.sylevio.datamodule.database.factory.interfaces.IMarksItem;
import ua.sylevio.datamodule.model.mark.MarksItem;

public class MarksItemFactory<T extends MarksItem> extends DatabaseItemImpl<T> implements IMarksItem<T> {

    public MarksItemFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * -1 means a number is not given. With both numbers the item must match category, secondNumber
     * and thridNumber; with only secondNumber the third is ignored, e.g. get(4, 2, -1) returns the
     * first item of category 4 whose secondNumber is 2. When secondNumber is -1 no query runs and
     * the result is null.
     */
    @Nullable
    @Override
    public T get(long category, int secondNumber, int thridNumber) {
        T result = null;
        if (secondNumber != -1 && thridNumber != -1) {
            result = realm.where(tClass)
                    .equalTo("category", category)
                    .equalTo("thridNumber", thridNumber)
                    .equalTo("secondNumber", secondNumber)
                    .findFirst();
        } else if (secondNumber != -1) {
            result = realm.where(tClass)
                    .equalTo("category", category)
                    .equalTo("secondNumber", secondNumber)
                    .findFirst();
        }
        // The query above runs outside the transaction; only the copy is made inside it.
        realm.beginTransaction();
        result = result == null ? null : realm.copyFromRealm(result);
        realm.commitTransaction();
        return result;
    }

    /**
     * The category field holds the category id; results come back ordered by secondNumber.
     */
    @Override
    public List<T> getFromCategory(long categoryId) {
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .equalTo("category", categoryId)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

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

    /**
     * Keeps items whose description contains the search text; Realm's contains compares
     * case-sensitively by default.
     */
    public List<T> get(String search){
        realm.beginTransaction();
        List<T> result = realm.copyFromRealm(realm.where(tClass)
                .contains("description", search)
                .findAllSorted(sortedBy()));
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "secondNumber";
    }
}
