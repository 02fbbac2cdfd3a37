/*
 * Realm's getter and setter pairs for the detail record of a city: an int id and the strings
 * adress, city, email, phone, text and url.
 */
package io.realm;

public interface SudCityDetailRealmProxyInterface {
    public String realmGet$adress();
    public void realmSet$adress(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
