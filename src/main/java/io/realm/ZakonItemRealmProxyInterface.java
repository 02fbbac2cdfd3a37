/*
 * Realm's getter and setter pair for a ZakonItem's text string.
 */
package io.realm;

public interface ZakonItemRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
}
