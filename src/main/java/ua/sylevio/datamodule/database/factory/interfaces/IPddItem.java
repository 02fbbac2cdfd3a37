/*
 * Contract for reading PddItem subtypes, either one item by category and item number or all items
 * of one category.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import java.util.List;

import ua.sylevio.datamodule.model.pdd.PddItem;

public interface IPddItem<T extends PddItem> {
    T get(long categoryId, int itemNumber);

    @Deprecated
    List<T> getFavorites();

    List<T> getFromCategory(long categoryId);
}
