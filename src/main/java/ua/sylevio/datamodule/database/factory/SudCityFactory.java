/*
 * Gives SudCity rows the shared read and write operations of DatabaseItemImpl, with list reads
 * sorted by the id field.
 */
package ua.sylevio.datamodule.database.factory;

import io.realm.Realm;

import ua.sylevio.datamodule.database.factory.classes.DatabaseItemImpl;
import ua.sylevio.datamodule.model.SudCity;

public class SudCityFactory<T extends SudCity> extends DatabaseItemImpl<T>{

    public SudCityFactory(Class<T> tClass, Realm realm){
        super(tClass, realm);
    }

    @Override
    protected String sortedBy() {
        return "id";
    }
}
