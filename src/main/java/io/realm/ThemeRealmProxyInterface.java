/*
 * Declares paired getters and setters for five fields: an int id, a float number, and titleUa,
 * titleRu and updated as strings.
 */
package io.realm;

public interface ThemeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public float realmGet$number();
    public void realmSet$number(float value);
    public String realmGet$titleUa();
    public void realmSet$titleUa(String value);
    public String realmGet$titleRu();
    public void realmSet$titleRu(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
}
