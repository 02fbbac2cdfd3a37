package ua.jalnedex.telvazo.refactoring.adapter;

import io.realm.RealmObject;

/**
 * Deprecated; PddItemAdapter takes FavoriteInterface for the same add and remove role. T must be a
 * Realm model.
 */
@Deprecated
public interface OnFavoriteClickListener<T extends RealmObject> {
    /**
     * удалить в/из Избранное
     * @param item - элемент, для которого меняется статус
     */
    void set(T item);
}
