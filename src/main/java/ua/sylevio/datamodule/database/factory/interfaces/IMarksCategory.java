/*
 * Contract for looking up a MarkCategory subtype by its number.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import ua.sylevio.datamodule.model.mark.MarkCategory;

public interface IMarksCategory<T extends MarkCategory> {
    T getByNumber(int number);
}
