/*
 * Declares realmGet$/realmSet$ pairs for four Realm model fields. id and number are primitive int
 * values, so neither can be null.
 */
package io.realm;

public interface PddCategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
}
