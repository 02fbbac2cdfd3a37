/*
 * Reads PddCategory rows sorted by number and looks one up by that number.
 */
package ua.sylevio.datamodule.database.factory.classes;

import androidx.annotation.Nullable;

import io.realm.Realm;

import ua.sylevio.datamodule.database.factory.interfaces.IPddCategory;
import ua.sylevio.datamodule.model.pdd.PddCategory;

public class PddCategoryFactory<T extends PddCategory> extends DatabaseItemImpl<T> implements IPddCategory<T> {

    public PddCategoryFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * The copy is made before the commit, so the caller gets a detached object, or null when no
     * category has that number.
     */
    @Nullable
    @Override
    public T getByNumber(int number) {
        realm.beginTransaction();
        T result = realm.where(tClass)
                .equalTo("number", number)
                .findFirst();
        result = result == null ? null : realm.copyFromRealm(result);
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "number";
    }
}
