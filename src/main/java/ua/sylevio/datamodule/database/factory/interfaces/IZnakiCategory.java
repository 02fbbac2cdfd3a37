/*
 * Contract for looking up a ZnakiCategory subtype by its number.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import ua.sylevio.datamodule.model.znaki.ZnakiCategory;

public interface IZnakiCategory<T extends ZnakiCategory> {
    T getByNumber(int number);
}
