/*
 * Declares paired getters and setters for five fields: an int id, title and color strings, an int
 * count, and zakonItemList, a RealmList of ZakonItem from a separate model package.
 */
package io.realm;

import ua.sylevio.datamodule.model.ZakonItem;

public interface ZakonCategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public RealmList<ZakonItem> realmGet$zakonItemList();
    public void realmSet$zakonItemList(RealmList<ZakonItem> value);
    public int realmGet$count();
    public void realmSet$count(int value);
}
