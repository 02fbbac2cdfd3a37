/*
 * Reads mark categories sorted by their number field, and looks one up by that number.
 */
package ua.sylevio.datamodule.database.factory.classes;

import io.realm.Realm;

import ua.sylevio.datamodule.database.factory.interfaces.IMarksCategory;
import ua.sylevio.datamodule.model.mark.MarkCategory;

public class MarksCategoryFactory<T extends MarkCategory> extends DatabaseItemImpl<T> implements IMarksCategory<T> {

    public MarksCategoryFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    /**
     * Unlike PddCategoryFactory, the result is not passed through copyFromRealm, so it is the
     * managed object tied to this Realm and its thread, or null when no category has that number.
     */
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
