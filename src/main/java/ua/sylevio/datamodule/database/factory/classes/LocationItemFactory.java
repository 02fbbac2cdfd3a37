/*
 * Gives LocationItem rows the shared operations of DatabaseItemImpl, with list reads sorted by id.
 */
package ua.sylevio.datamodule.database.factory.classes;

import io.realm.Realm;

import ua.sylevio.datamodule.model.location.LocationItem;

public class LocationItemFactory<T extends LocationItem> extends DatabaseItemImpl<T> {

    public LocationItemFactory(Class<T> tClass, Realm realm){
        super(tClass, realm);
    }

    @Override
    protected String sortedBy() {
        return "id";
    }
}
