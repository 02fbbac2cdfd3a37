/*
 * Declares a realmGet$/realmSet$ accessor pair for each of eleven fields of a Realm model.
 * Implementing proxies read and write each field only through these pairs.
 */
package io.realm;

public interface MarksItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$imageTitle();
    public void realmSet$imageTitle(String value);
    public String realmGet$imageAlt();
    public void realmSet$imageAlt(String value);
    public String realmGet$updated();
    public void realmSet$updated(String value);
    /**
     * category, secondNumber and thridNumber are boxed Integer values, so unlike the primitive id
     * and isFavorite they can hold null, and callers that unbox them must check for null first.
     */
    public Integer realmGet$category();
    public void realmSet$category(Integer value);
    public Integer realmGet$secondNumber();
    public void realmSet$secondNumber(Integer value);
    public Integer realmGet$thridNumber();
    public void realmSet$thridNumber(Integer value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
}
