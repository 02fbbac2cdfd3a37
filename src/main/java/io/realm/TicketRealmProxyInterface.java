/*
 * Declares paired getters and setters for four fields: int id, int number, and displayNameUa and
 * displayNameRu strings.
 */
package io.realm;

public interface TicketRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public String realmGet$displayNameUa();
    public void realmSet$displayNameUa(String value);
    public String realmGet$displayNameRu();
    public void realmSet$displayNameRu(String value);
}
