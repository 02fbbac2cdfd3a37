/*
 * Declares a read and a write accessor for each of three strings: link, name and path.
 */
package io.realm;

public interface ImageRealmProxyInterface {
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
}
