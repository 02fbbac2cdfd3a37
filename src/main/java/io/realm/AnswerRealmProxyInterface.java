/*
 * Accessor contract for an answer record kept in Realm: each persisted field has a realmGet$ and
 * realmSet$ pair, covering two text variants, ids, a number, right and answered flags, and two
 * lists.
 */
package io.realm;

import ua.sylevio.vodiytests.model.RealmInt;

public interface AnswerRealmProxyInterface {
    public String realmGet$textUa();
    public void realmSet$textUa(String value);
    public String realmGet$textRu();
    public void realmSet$textRu(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public boolean realmGet$isRight();
    public void realmSet$isRight(boolean value);
    /**
     * Both lists hold RealmInt wrappers rather than bare ints.
     */
    public RealmList<RealmInt> realmGet$ticket();
    public void realmSet$ticket(RealmList<RealmInt> value);
    public RealmList<RealmInt> realmGet$theme();
    public void realmSet$theme(RealmList<RealmInt> value);
    public boolean realmGet$isAnswered();
    public void realmSet$isAnswered(boolean value);
}
