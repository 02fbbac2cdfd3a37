/*
 * Gives ZakonCategory rows the shared operations of DatabaseItemImpl, with list reads sorted by
 * id.
 */
package ua.sylevio.datamodule.database.factory.classes;

import io.realm.Realm;

import ua.sylevio.datamodule.model.ZakonCategory;

public class ZakonCategoryFactory<T extends ZakonCategory> extends DatabaseItemImpl<T> {

    public ZakonCategoryFactory(Class<T> tClass, Realm realm) {
        super(tClass, realm);
    }

    @Override
    protected String sortedBy() {
        return "id";
    }
}
