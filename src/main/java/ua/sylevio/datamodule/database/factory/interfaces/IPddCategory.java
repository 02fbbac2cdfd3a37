/*
 * Contract for looking up a PddCategory subtype by its number.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import ua.sylevio.datamodule.model.pdd.PddCategory;

public interface IPddCategory<T extends PddCategory> {
    T getByNumber(int number);
}
