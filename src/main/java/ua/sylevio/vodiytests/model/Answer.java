/*
 * Realm record of one answer, whose getters go through the realmGet$ and realmSet$ methods of the
 * generated proxy interface. On an unmanaged object these methods use the plain fields. On a
 * managed one, Realm's proxy subclass overrides them to read and write the database, which is why
 * the getters call them instead of reading the fields.
 */
package ua.sylevio.vodiytests.model;

import io.realm.AnswerRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * One answer of a question, in both languages. isAnswered marks the one the user chose; ticket and
 * theme repeat the question's, so answers can be counted per ticket and theme.
 */
public class Answer extends RealmObject implements AnswerRealmProxyInterface {
    /**
     * Primary key: saving an answer whose id is already stored overwrites every column, isAnswered
     * included.
     */
    @PrimaryKey
    private int id;
    private String textRu;
    private String textUa;
    /**
     * Indexed because hasAnswers filters on it. The names questionId and isAnswered appear as
     * strings in queries, so renaming these fields breaks those queries with no compile error.
     */
    @Index
    private int questionId;
    /**
     * RealmInt wraps each theme or ticket id as a Realm object, so the lists can be queried
     * through its value field.
     */
    private RealmList<RealmInt> theme;
    private RealmList<RealmInt> ticket;
    private int number;
    private boolean isRight;
    private boolean isAnswered;

    public int getId() {
        return realmGet$id();
    }

    public int getQuestionId() {
        return realmGet$questionId();
    }

    public String getTextRu() {
        return realmGet$textRu();
    }

    public String getTextUa() {
        return realmGet$textUa();
    }

    public boolean isRight() {
        return realmGet$isRight();
    }

    public boolean isAnswered() {
        return realmGet$isAnswered();
    }

    /**
     * On a managed answer this must run inside a write transaction; RestoreTransaction copies back
     * exactly the answers where it is true.
     */
    public void setAnswered(boolean answered) {
        realmSet$isAnswered(answered);
    }

    public void setTicket(RealmList<RealmInt> ticket) {
        realmSet$ticket(ticket);
    }

    public void setTheme(RealmList<RealmInt> theme) {
        realmSet$theme(theme);
    }

    @Override
    public String realmGet$textUa() {
        return textUa;
    }

    @Override
    public void realmSet$textUa(String value) {
        textUa = value;
    }

    @Override
    public String realmGet$textRu() {
        return textRu;
    }

    @Override
    public void realmSet$textRu(String value) {
        textRu = value;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public int realmGet$questionId() {
        return questionId;
    }

    @Override
    public void realmSet$questionId(int value) {
        questionId = value;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int value) {
        number = value;
    }

    @Override
    public boolean realmGet$isRight() {
        return isRight;
    }

    @Override
    public void realmSet$isRight(boolean value) {
        isRight = value;
    }

    @Override
    public RealmList<RealmInt> realmGet$ticket() {
        return ticket;
    }

    @Override
    public void realmSet$ticket(RealmList<RealmInt> value) {
        ticket = value;
    }

    @Override
    public RealmList<RealmInt> realmGet$theme() {
        return theme;
    }

    @Override
    public void realmSet$theme(RealmList<RealmInt> value) {
        theme = value;
    }

    @Override
    public boolean realmGet$isAnswered() {
        return isAnswered;
    }

    @Override
    public void realmSet$isAnswered(boolean value) {
        isAnswered = value;
    }
}
