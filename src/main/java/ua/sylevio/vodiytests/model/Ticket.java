/*
 * Realm record of one ticket: id is the primary key that questions refer to in their ticket lists,
 * while number is the order that DatabaseHelper filters on.
 */
package ua.sylevio.vodiytests.model;

import io.realm.RealmObject;
import io.realm.TicketRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * The names in both languages are stored, with no getters other than the realmGet$ methods.
 */
public class Ticket extends RealmObject implements TicketRealmProxyInterface {
    @PrimaryKey
    private int id;
    /**
     * Not the id: checkDemoData selects the tickets numbered up to 5, then looks up their
     * questions by id.
     */
    private int number;
    private String displayNameUa;
    private String displayNameRu;

    public int getId() {
        return realmGet$id();
    }

    public int getNumber() {
        return realmGet$number();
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
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public String realmGet$displayNameUa() {
        return displayNameUa;
    }

    @Override
    public void realmSet$displayNameUa(String displayNameUa) {
        this.displayNameUa = displayNameUa;
    }

    @Override
    public String realmGet$displayNameRu() {
        return displayNameRu;
    }

    @Override
    public void realmSet$displayNameRu(String displayNameRu) {
        this.displayNameRu = displayNameRu;
    }
}
