/*
 * Contract for reading MarksItem subtypes, either all items of one category or a single item
 * addressed by category, section and item number.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import java.util.List;

import ua.sylevio.datamodule.model.mark.MarksItem;

public interface IMarksItem<T extends MarksItem> {
    @Deprecated
    List<T> getFavorites();

    List<T> getFromCategory(long categoryId);

    T get(long categoryId, int sectionNumber, int itemNumber);
}
