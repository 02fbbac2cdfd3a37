/*
 * Realm's accessor pairs for a mark category: int id and number, a string name, and updated held
 * as a string.
 */
package io.realm;

public interface MarkCategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
}
