/*
 * Declares realmGet$/realmSet$ accessor pairs for six fields of a Realm model.
 */
package io.realm;

public interface PddItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$pdd();
    public void realmSet$pdd(int value);
    /**
     * number is a boxed Integer and may be null, while pdd, the other int-like field, is a
     * primitive that always holds a value.
     */
    public Integer realmGet$number();
    public void realmSet$number(Integer value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
}
