/*
 * Reads ZnakiCategory rows sorted by number and looks one up by that number.
 */
package ua.sylevio.datamodule.database.factory.classes;

import androidx.annotation.Nullable;

import io.realm.Realm;

import ua.sylevio.datamodule.database.factory.interfaces.IZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;

public class ZnakiCategoryFactory<T extends ZnakiCategory> extends DatabaseItemImpl<T> implements IZnakiCategory<T> {

    public ZnakiCategoryFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * The result is not passed through copyFromRealm, so it is the managed object tied to this
     * Realm and its thread, or null when no category has that number.
     */
    @Nullable
    @Override
    public T getByNumber(int number) {
        realm.beginTransaction();
        T result = realm.where(tClass)
                .equalTo("number", number)
                .findFirst();
        realm.commitTransaction();
        return result;
    }

    @Override
    protected String sortedBy() {
        return "number";
    }
}
