/*
 * Contract for checking whether an item is marked as a favorite, and for removing it.
 */
package ua.sylevio.datamodule.database.factory.interfaces;

public interface IFavorite<T> {
    boolean isFavorite(T item);

    void remove(T item);
}
