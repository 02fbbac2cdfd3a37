/*
 * Realm's getter and setter pairs for a question image's path, link and name strings.
 */
package io.realm;

public interface QuestionImageRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
