/*
 * Declares realmGet$/realmSet$ accessor pairs for five Realm model fields. Every field is a String
 * except id and isFavorite.
 */
package io.realm;

public interface PenaltyItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * cost is declared as a String rather than a number, so any arithmetic needs it parsed first.
     */
    public String realmGet$cost();
    public void realmSet$cost(String value);
    public String realmGet$article();
    public void realmSet$article(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
}
