/*
 * Realm record of a theme that holds its title in both languages and its updated time as the
 * server's string. getTitle picks the column of the language set at call time, and getUpdated
 * parses the stored string through Updates on each call.
 */
package ua.sylevio.vodiytests.model;

import io.realm.RealmObject;
import io.realm.ThemeRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.Updates;

/**
 * A theme of the rules that questions belong to. The server sends its title in the language asked
 * for; it is stored under that language.
 */
public class Theme extends RealmObject implements ThemeRealmProxyInterface {
    /**
     * Changing any field here changes the realm schema that DatabaseHelper opens at schemaVersion
     * 1; a changed schema needs a new version and a migration.
     */
    @PrimaryKey
    private int id;
    private float number;
    private String titleUa;
    private String titleRu;
    private String updated;
    @Ignore
    public String title;

    public int getId() {
        return realmGet$id();
    }

    public float getNumber() {
        return realmGet$number();
    }

    public String getTitle() {
        return Preferences.isRu() ? realmGet$titleRu() : realmGet$titleUa();
    }

    public Date getUpdated() {
        return Updates.parse(realmGet$updated());
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public float realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(float number) {
        this.number = number;
    }

    @Override
    public String realmGet$titleUa() {
        return titleUa;
    }

    @Override
    public void realmSet$titleUa(String titleUa) {
        this.titleUa = titleUa;
    }

    @Override
    public String realmGet$titleRu() {
        return titleRu;
    }

    @Override
    public void realmSet$titleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }
}
