/*
 * Realm's accessor pairs for a city: an int id, a city string and a link to one SudCityDetail
 * object.
 */
package io.realm;

import ua.sylevio.datamodule.model.SudCityDetail;

public interface SudCityRealmProxyInterface {
    public String realmGet$city();
    public void realmSet$city(String value);
    public SudCityDetail realmGet$details();
    public void realmSet$details(SudCityDetail value);
    public int realmGet$id();
    public void realmSet$id(int value);
}
