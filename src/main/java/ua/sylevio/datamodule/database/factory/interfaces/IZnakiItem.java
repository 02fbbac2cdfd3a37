/*
 * Contract for reading ZnakiItem subtypes, either by category or as one item addressed by
 * category, section and item number.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

import java.util.List;

import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public interface IZnakiItem<T extends ZnakiItem> {
    List<T> getFromCategory(long categoryId);

    T get(long categoryId, int sectionNumber, int itemNumber);
}
