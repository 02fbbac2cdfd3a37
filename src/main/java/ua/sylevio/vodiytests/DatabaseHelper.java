/*
 * Opens the tests realm on construction, saves downloaded tickets, themes, questions, answers and
 * images into it, and reports whether a full or demo set is present. Each add method runs its own
 * transaction and overwrites any row whose primary key is already stored. Reads and writes share
 * one open Realm, so every call must come from the thread that built the helper, and closeRealm
 * ends its use.
 */
package ua.sylevio.vodiytests;

import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.List;

import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.QuestionImage;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

/**
 * Owns the tests realm that the download fills: tickets, themes, questions, answers and images.
 */
public class DatabaseHelper {
    private final Realm realm;

    /**
     * dir is the folder of the realm file; null is the app's default folder.
     */
    public DatabaseHelper(@Nullable File dir) {
        realm = getRealmInstance(dir);
    }

    /**
     * Builds a fresh configuration on each call, so every caller gets its own Realm instance and
     * has to close it.
     */
    public static Realm getRealmInstance(@Nullable File dir) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("tests-database.realm")
                .modules(new TestsRealmModule());
        if (dir != null) {
            builder.directory(dir);
        }
        return Realm.getInstance(builder.build());
    }

    /**
     * True when the themes, the tickets with the questions of each, and ticket 1001 are stored.
     */
    public boolean checkData() {
        return hasTicketsUpTo(Integer.MAX_VALUE);
    }

    /**
     * The same for the demo set: the tickets numbered up to 5.
     */
    public boolean checkDemoData() {
        return hasTicketsUpTo(5);
    }

    /**
     * Example: with tickets numbered 1 to 40, number 5 checks only the first five for questions,
     * so a ticket 6 without questions still gives true. Tickets are picked by number, but their
     * questions are found by id through the ticket.value path of Question's RealmInt list.
     */
    private boolean hasTicketsUpTo(int number) {
        if (realm.where(Theme.class).count() == 0 || realm.where(Ticket.class).count() == 0 || !hasQuestions(1001)) {
            return false;
        }
        for (Ticket ticket : realm.where(Ticket.class).lessThanOrEqualTo("number", number).findAll()) {
            if (!hasQuestions(ticket.getId())) {
                return false;
            }
        }
        return true;
    }

    private boolean hasQuestions(int ticketId) {
        return realm.where(Question.class).equalTo("ticket.value", ticketId).count() > 0;
    }

    public boolean hasAnswers(int questionId) {
        return realm.where(Answer.class).equalTo("questionId", questionId).count() > 0;
    }

    public void addImage(QuestionImage image) {
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(image));
    }

    public void addAnswers(List<Answer> answers) {
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(answers));
    }

    public void addQuestions(List<Question> questions) {
        for (Question question : questions) {
            question.setHelp(question.help);
        }
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(questions));
    }

    public void addThemes(List<Theme> themes) {
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(themes));
    }

    public void addTickets(List<Ticket> tickets) {
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(tickets));
    }

    @Nullable
    public Question getQuestion(int id) {
        Question question = realm.where(Question.class).equalTo("id", id).findFirst();
        // copyFromRealm detaches the result, so it stays readable after closeRealm, and changes
        // made to it are not saved.
        return question == null ? null : realm.copyFromRealm(question);
    }

    public void closeRealm() {
        if (!realm.isClosed()) {
            realm.close();
        }
    }
}
