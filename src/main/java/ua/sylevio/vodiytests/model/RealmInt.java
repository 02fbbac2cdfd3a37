package ua.sylevio.vodiytests.model;

import io.realm.RealmObject;

/**
 * One int in a RealmList, such as a ticket or theme id; queries reach it as "ticket.value".
 */
public class RealmInt extends RealmObject {
    private int value;

    public RealmInt() {
    }

    public RealmInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
