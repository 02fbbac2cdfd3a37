/*
 * Reads and updates a Realm database of questions, answers, themes and tickets kept in one
 * directory, and hands results back as RxJava Singles. Most public methods open their own Realm
 * instance inside the callable, query it, and may narrow the results by TestsActivity.Mode:
 * NOT_ANSWERED keeps items with no answered Answer, and WRONG keeps items with an answered wrong
 * Answer. They then copy the rows out with copyFromRealm and close the instance, so callers get
 * unmanaged objects. Work runs on background schedulers and results arrive on the Android main
 * thread. Random picks share one Random field, and fixed theme-id ranges plus Prefs categories
 * limit which themes count.
 */
package ua.sylevio.vodiytests;

import android.util.Log;

import androidx.core.text.HtmlCompat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.RealmInt;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

public class TestsDatabaseProvider {

    /**
     * Log tag for the timing messages that several query methods write after they finish.
     */
    private static final String TAG = "TestsDatabaseProvider";
    /**
     * Shared by both getRandomInt overloads and by the shuffles in getExamQuestions and
     * getQuestionsByThemes, so every random choice in the class comes from this one generator.
     */
    private Random random = new Random();
    /**
     * Directory passed to DatabaseHelper.getRealmInstance each time a method opens its own Realm
     * instance.
     */
    private final File dbDir;

    /**
     * Returns an index in [0, upper - 1], picking one of two branches at random. For upper = 10
     * the first branch gives 0..8 and the second gives 1..9. An upper of 1 always takes the first
     * branch, which gives 0, since the second branch's range would be empty.
     */
    private int getRandomInt(int upper) {
        int value;
        if (upper == 1 || random.nextBoolean()) {
            value = (int) (Math.random() * (upper-1));
        } else {
            value = getRandomInt(upper-1, 1);
        }
        Log.d("Random_TAG", String.valueOf(value));
        return value;
    }

    /**
     * Inclusive on both ends: for upper = 6 and lower = 4 it calls nextInt(3) and adds 4, which
     * gives 4, 5 or 6.
     */
    private int getRandomInt(int upper, int lower) {
        return random.nextInt((upper - lower) + 1) + lower;
    }

    /**
     * The constructor is private, so this factory is the only way to build a provider bound to a
     * database directory.
     */
    public static TestsDatabaseProvider newInstance(File dbDir) {
        return new TestsDatabaseProvider(dbDir);
    }

    private TestsDatabaseProvider(File dir) {
        dbDir = dir;
    }

    /**
     * Questions of one ticket, matched on the "ticket.value" link and sorted by "order",
     * optionally narrowed by mode; any mode other than NOT_ANSWERED or WRONG returns the whole
     * ticket.
     */
    public Single<List<Question>> getQuestionsByTicketAsync(final int ticketId, final TestsActivity.Mode mode) {
        return Single.fromCallable(() -> {
                    // Opened inside the callable, so the instance is created, used and closed on
                    // the same io thread.
                    Realm database = DatabaseHelper.getRealmInstance(dbDir);
                    List<Question> list = database
                            .where(Question.class)
                            .equalTo("ticket.value", ticketId)
                            .sort("order")
                            .findAll();

                    if (mode == TestsActivity.Mode.NOT_ANSWERED) {
                        list = filter_NOT_ANSWERED(list, database);
                    } else if (mode == TestsActivity.Mode.WRONG) {
                        list = filter_WRONG(list, database);
                    }

                    // The copy has to be made before close, because managed Realm results can no
                    // longer be read once their instance is closed; the detached copies stay
                    // usable on the main thread.
                    List<Question> result = database.copyFromRealm(list);
                    database.close();
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as getQuestionsByTicketAsync, but questions are matched on the "theme.value" link
     * instead of the ticket.
     */
    public Single<List<Question>> getQuestionsByThemeAsync(final int themeId, final TestsActivity.Mode mode) {
        return Single.fromCallable(() -> {
                    Realm database = DatabaseHelper.getRealmInstance(dbDir);
                    List<Question> list = database
                            .where(Question.class)
                            .equalTo("theme.value", themeId)
                            .sort("order")
                            .findAll();

                    if (mode == TestsActivity.Mode.NOT_ANSWERED) {
                        list = filter_NOT_ANSWERED(list, database);
                    } else if (mode == TestsActivity.Mode.WRONG) {
                        list = filter_WRONG(list, database);
                    }

                    List<Question> result = database.copyFromRealm(list);
                    database.close();
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes Integer.MAX_VALUE as the limit, so the size check in the loop never stops the scan
     * early.
     */
    private List<Question> filter_NOT_ANSWERED(List<Question> list, Realm database) {
        return filter_NOT_ANSWERED(list, database, Integer.MAX_VALUE);
    }

    /**
     * Runs one count query on Answer for each question, so the cost grows with the list size. With
     * limit = 3 the loop stops as soon as the third unanswered question is added.
     */
    private List<Question> filter_NOT_ANSWERED(List<Question> list, Realm database, int limit) {
        List<Question> result = new LinkedList<>();
        for (Question question : list) {
            long selected = database
                    .where(Answer.class)
                    .equalTo("questionId", question.getId())
                    .equalTo("isAnswered", true)
                    .count();

            // A question counts as not answered only when no Answer row with its questionId has
            // isAnswered set.
            if (selected == 0) {
                result.add(question);
            }

            if (result.size() >= limit)
                break;
        }

        return result;
    }

    private List<Question> filter_WRONG(List<Question> list, Realm database) {
        return filter_WRONG(list, database, Integer.MAX_VALUE);
    }

    /**
     * Like filter_NOT_ANSWERED, but a question is kept when at least one of its answered Answer
     * rows has isRight false.
     */
    private List<Question> filter_WRONG(List<Question> list, Realm database, int limit) {
        List<Question> result = new LinkedList<>();
        for (Question question : list) {
            long selected = database
                    .where(Answer.class)
                    .equalTo("questionId", question.getId())
                    .equalTo("isAnswered", true)
                    .equalTo("isRight", false)
                    .count();

            if (selected > 0) {
                result.add(question);
            }

            if (result.size() >= limit)
                break;
        }

        return result;
    }

    /**
     * Adds the mode filter as a map step on the given Single, then another map that copies the
     * results out of the given Realm and logs the elapsed time; the caller owns the Realm and must
     * keep it open until the Single completes.
     */
    private Single<List<Question>> filterQuestionsByMode(final TestsActivity.Mode mode,
                                                         Single<List<Question>> source,
                                                         Realm database) {
        // Taken when this method is called, not at subscription, so the logged time includes any
        // delay before subscribing.
        long before = System.currentTimeMillis();
        if (mode == TestsActivity.Mode.NOT_ANSWERED) {
            source = source.map(questions -> filter_NOT_ANSWERED(questions, database));
        } else if (mode == TestsActivity.Mode.WRONG) {
            source = source.map(questions -> filter_WRONG(questions, database));
        }

        return source
                .map(questions -> database.copyFromRealm(questions))
                .map(questions -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "filterQuestionsByMode_" + mode.toString() + " " + (after - before) + "ms");
                    return questions;
                });
    }

    /**
     * Writes or overwrites the given Answer in an async transaction; copyToRealmOrUpdate matches
     * an existing row by primary key.
     */
    public void updateAnswer(final Answer answer) {
        Realm database = DatabaseHelper.getRealmInstance(dbDir);
        // The Realm is closed in both the success and the error callback, so the instance is
        // released whichever way the transaction ends.
        database.executeTransactionAsync(
                realm -> realm.copyToRealmOrUpdate(answer),
                database::close,
                error -> database.close());
    }

    /**
     * Themes with id 1 to 121 or 123, plus the category themes the user has chosen to show, sorted
     * by "number" and optionally narrowed by mode.
     */
    public Single<List<Theme>> getThemesByMode(final TestsActivity.Mode mode) {
        long before = System.currentTimeMillis();
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            // The base set of theme ids used for every category; addThemeFilter then ORs in extra
            // id groups.
            RealmQuery<Theme> query = database.where(Theme.class)
                    .greaterThanOrEqualTo("id", 1)
                    .lessThanOrEqualTo("id", 121)
                    .or()
                    .equalTo("id", 123);

            // Uses the "show" categories from Prefs, which are separate from the query categories
            // used when picking questions.
            query = addThemeFilter(query, Prefs.getTestShowCategories(), "id");

            List<Theme> list = query.sort("number").findAll();

            // Any mode other than WRONG or NOT_ANSWERED returns the sorted list unfiltered.
            if (mode == TestsActivity.Mode.WRONG) {
                list = getWrongThemes(list, database);
            } else if (mode == TestsActivity.Mode.NOT_ANSWERED) {
                list = getNotAnsweredThemes(list, database);
            }

            List<Theme> result = database.copyFromRealm(list);
            database.close();
            return result;
        })
                .map(themes -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "getThemesByMode_" + mode.toString() + " " + (after - before) + "ms");
                    return themes;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Keeps a theme when the number of answered Answer rows for it differs from the number of
     * questions in it, using two count queries per theme.
     */
    private List<Theme> getNotAnsweredThemes(List<Theme> list, Realm db) {
        List<Theme> notAnswered = new LinkedList<>();

        for (Theme theme : list) {
            long testedQuestions = db.where(Answer.class)
                    .equalTo("theme.value", theme.getId())
                    .equalTo("isAnswered", true)
                    .count();
            long totalQuestions = db.where(Question.class)
                    .equalTo("theme.value", theme.getId())
                    .count();

            // For example, 7 answered answers against 10 questions keeps the theme, while 10
            // against 10 drops it.
            if (testedQuestions != totalQuestions)
                notAnswered.add(theme);
        }

        return notAnswered;
    }

    /**
     * Keeps a theme as soon as any answered Answer in it has isRight false; one count query per
     * theme.
     */
    private List<Theme> getWrongThemes(List<Theme> list, Realm db) {
        List<Theme> wrongThemes = new LinkedList<>();

        for (Theme theme : list) {
            boolean hasWrongAnswers = db.where(Answer.class)
                    .equalTo("theme.value", theme.getId())
                    .equalTo("isAnswered", true)
                    .equalTo("isRight", false)
                    .count() > 0;

            if (hasWrongAnswers)
                wrongThemes.add(theme);
        }

        return wrongThemes;
    }

    /**
     * Draws 20 distinct questions at random from themes 1 to 120, leaving out a fixed set of theme
     * ids, with no category or mode filter.
     */
    public Single<List<Question>> getRandomQuestionsFree() {
        long before = System.currentTimeMillis();
        return Single.fromCallable(() -> {
                    Realm database = DatabaseHelper.getRealmInstance(dbDir);
                    // The first query takes themes 1 to 121 and 123, and the refining where() on
                    // those results then drops 121, 123, 34, 35, 36, 37, 45 and 46.
                    RealmResults<Question> questions = database
                            .where(Question.class)
                            .greaterThanOrEqualTo("theme.value", 1)
                            .lessThanOrEqualTo("theme.value", 121)
                            .or()
                            .equalTo("theme.value", 123)
                            .findAll()
                            .where()
                            .notEqualTo("theme.value", 121)
                            .and()
                            .notEqualTo("theme.value", 123)
                            .and()
                            .notEqualTo("theme.value", 34)
                            .and()
                            .notEqualTo("theme.value", 45)
                            .and()
                            .notEqualTo("theme.value", 46)
                            .and()
                            .notEqualTo("theme.value", 35)
                            .and()
                            .notEqualTo("theme.value", 37)
                            .and()
                            .notEqualTo("theme.value", 36)
                            .findAll();
                    // LinkedHashSet keeps the draw order, and a repeated pick does not grow it, so
                    // the loop goes on drawing until the set holds 20 entries.
                    Set<Question> set = new LinkedHashSet<>(20);
                    while (set.size() < 20) {
                        // getRandomInt(size) returns an index in [0, size - 1], so it stays inside
                        // the results.
                        Question q = questions.get(getRandomInt(questions.size()));
                        if (q != null) {
                            set.add(q);
                        }
                    }
                    List<Question> list = database.copyFromRealm(set);
                    database.close();
                    return list;
                })
                .map(questions -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "getRandomQuestionsFree " + (after - before) + "ms");
                    return questions;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Picks random members of list until 20 distinct ones are collected or every position has been
     * filled once. For a list of 5 distinct questions the result holds those 5; for 50 it holds
     * 20.
     */
    private Set<Question> getRandomSet(List<Question> list) {
        Set<Question> questionRandomSet = new LinkedHashSet<>();
        for (int i = 0; i < list.size(); ) {
            Question q = list.get(getRandomInt(list.size()));
            if (q != null) {
                // The counter moves only when add returns true, so duplicate draws are retried
                // instead of being counted.
                if (questionRandomSet.add(q)) {
                    i++;
                }
            }
            if (questionRandomSet.size() >= 20) {
                break;
            }
        }
        return questionRandomSet;
    }

    /**
     * Question query limited to the base theme ids plus the groups for the categories in
     * Prefs.getTestQueryCategories().
     */
    private RealmQuery<Question> getQuestionFilteredByCategory(Realm database) {
        return addThemeBasicFilter(database, Prefs.getTestQueryCategories(), "theme.value", Question.class);
    }

    @SuppressWarnings("unused")
    private RealmQuery<Answer> getAnswersFilteredByCategory(Realm database) {
        return addThemeBasicFilter(database, Prefs.getTestQueryCategories(), "theme.value", Answer.class);
    }

    /**
     * Builds a query on any Realm model class for rows whose column lies in 1 to 121 or equals
     * 123, then widens it with the category groups.
     */
    private <T extends RealmModel> RealmQuery<T> addThemeBasicFilter(Realm database, List<String> categories, String column, Class<T> clazz) {
        RealmQuery<T> query = database
                .where(clazz)
                .greaterThanOrEqualTo(column, 1)
                .lessThanOrEqualTo(column, 121)
                .or()
                .equalTo(column, 123);

        return addThemeFilter(query, categories, column);
    }

    /**
     * Adds an OR'ed id group to the query for each category letter A, B, C, D, E or T; other
     * strings add nothing. For categories A and C the query also matches 125 to 128 and 129 to
     * 132.
     */
    private <T extends RealmModel> RealmQuery<T> addThemeFilter(RealmQuery<T> query, List<String> categories, String column) {
        for (String category : categories) {
            if ("A".equals(category)) {
                query = query
                        .or()
                        .beginGroup()
                        .greaterThanOrEqualTo(column, 125)
                        .lessThanOrEqualTo(column, 128)
                        .endGroup();
            } else if ("B".equals(category)) {
                // Category B is a list of single ids rather than a range.
                query = query
                        .or()
                        .beginGroup()
                        .equalTo(column, 145)
                        .or()
                        .equalTo(column, 146)
                        .or()
                        .equalTo(column, 122)
                        .or()
                        .equalTo(column, 124)
                        .endGroup();
            } else if ("C".equals(category)) {
                query = query
                        .or()
                        .beginGroup()
                        .greaterThanOrEqualTo(column, 129)
                        .lessThanOrEqualTo(column, 132)
                        .endGroup();
            } else if ("D".equals(category)) {
                query = query
                        .or()
                        .beginGroup()
                        .greaterThanOrEqualTo(column, 133)
                        .lessThanOrEqualTo(column, 136)
                        .endGroup();
            } else if ("E".equals(category)) {
                query = query
                        .or()
                        .beginGroup()
                        .greaterThanOrEqualTo(column, 137)
                        .lessThanOrEqualTo(column, 140)
                        .endGroup();
            } else if ("T".equals(category)) {
                query = query
                        .or()
                        .beginGroup()
                        .greaterThanOrEqualTo(column, 141)
                        .lessThanOrEqualTo(column, 144)
                        .endGroup();
            }
        }
        return query;
    }

    /**
     * Picks 20 questions from the category-filtered set, preferring questions that are unanswered
     * or answered wrongly, and filling any shortfall with random questions from the whole set.
     */
    public Single<List<Question>> getRandomQuestionsPaid() {
        long before = System.currentTimeMillis();
        return Single.fromCallable(() -> {
                    Realm database = DatabaseHelper.getRealmInstance(dbDir);

                    RealmQuery<Question> query = getQuestionFilteredByCategory(database);
                    RealmResults<Question> questions = query.findAll();
                    // Unanswered and wrongly answered questions are merged into one list, and the
                    // HashSet below removes any duplicates before the random pick.
                    List<Question> questionList = filter_NOT_ANSWERED(questions, database);
                    questionList.addAll(filter_WRONG(questions, database));
                    Set<Question> questionRandomSet = new HashSet<>(questionList);

                    // Returns at most 20 of the preferred questions.
                    Set<Question> randomSet = getRandomSet(new ArrayList<>(questionRandomSet));

                    // If the preferred pool gave, say, 12 questions, this loop draws from all
                    // category questions until 8 more distinct ones are added; draws already in
                    // the set do not count.
                    if (randomSet.size() < 20) {
                        int count = questions.size();
                        while (randomSet.size() < 20) {
                            Question q = questions.get(getRandomInt(count));
                            if (q != null) {
                                randomSet.add(q);
                            }
                        }
                    }
                    List<Question> list = database.copyFromRealm(randomSet);
                    database.close();
                    return list;
                })
                .doOnSuccess(questions -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "getRandomQuestionsPaid " + (after - before) + "ms");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds a display title from the question's first ticket link and its HTML title.
     */
    public Single<String> getQuestionTitle(final Question q) {
        return Single.fromCallable(() -> {
            // Only the first ticket link is used; its value is looked up as a Ticket id to get the
            // ticket number.
            int ticketId = q.getTicket().first().getValue();
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmResults<Ticket> tickets = database.where(Ticket.class).equalTo("id", ticketId).findAll();
            // HTML markup in the title is turned into plain text before formatting.
            String title = HtmlCompat.fromHtml(q.getTitleUa(), 0)
                    .toString();
            // The ticket number goes on the first line and the plain title on the second.
            title = String.format(Locale.getDefault(), "\u0411i\u043b\u0435\u0442 \u2116%s\n%s", tickets.first().getNumber(), title);
            database.close();
            return title;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Looks up one object of the given class by "id" and returns a detached copy; if no row
     * matches, the callable returns null.
     */
    public <T extends RealmModel> Single<T> getObject(final int id, final Class<T> clazz) {
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            T result = database.where(clazz).equalTo("id", id).findFirst();
            if (result != null) {
                result = database.copyFromRealm(result);
            }
            database.close();
            return result;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs RestoreTransaction synchronously inside one Realm transaction and emits true once it
     * has committed; if the transaction throws, executeTransaction cancels it and the Single
     * signals the error.
     */
    public Single<Boolean> restoreAnswersMigration() {
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            database.executeTransaction(new RestoreTransaction());
            database.close();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Percentage of a ticket's questions that have a right and answered Answer.
     */
    public Single<Float> getTicketResult(final int ticketId) {
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            int rightCount = database.where(Answer.class)
                    .equalTo("ticket.value", ticketId)
                    .equalTo("isRight", true)
                    .equalTo("isAnswered", true)
                    .findAll()
                    .size();
            long total = database.where(Question.class)
                    .equalTo("ticket.value", ticketId)
                    .count();
            database.close();
            // For example, 18 right answers in a 20-question ticket give 1800 / 20 = 90.0.
            return ((float) rightCount * 100) / total;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Percentage of right answered answers among all questions of a theme.
     */
    public Single<Float> getThemeResult(final int themeId) {
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmResults<Answer> results = database.where(Answer.class)
                    .equalTo("theme.value", themeId)
                    .equalTo("isRight", true)
                    .equalTo("isAnswered", true)
                    .findAll();
            RealmResults<Question> totalResult = database.where(Question.class)
                    .equalTo("theme.value", themeId)
                    .findAll();
            int total = totalResult.size();
            // A theme with no questions yields 0 instead of dividing by zero; 3 right answers out
            // of 12 questions give 25.0.
            float result = total == 0 ? total : ((float) results.size() / total) * 100;
            database.close();
            return result;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Percentage of right answered answers among the given question ids, measured against the
     * caller's total rather than the number of ids.
     */
    public Single<Float> getResultFromQuestions(List<Integer> questionIds, int total) {
        // Returns 0 at once for a null or empty list, without opening the database.
        if (questionIds == null || questionIds.isEmpty())
            return Single.just(0f);

        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmQuery<Answer> query = database.where(Answer.class);

            // Chains one questionId match per id with OR between them, and adds the isRight and
            // isAnswered conditions after the last id.
            ListIterator<Integer> it = questionIds.listIterator();
            while (it.hasNext()) {
                Integer id = it.next();
                query = query.equalTo("questionId", id);
                if (it.hasNext()) {
                    query = query.or();
                } else {
                    query = query.equalTo("isRight", true)
                            .equalTo("isAnswered", true);
                }
            }

            RealmResults<Answer> results = query.findAll();
            // Counting again on the results with both conditions means only right, answered
            // answers are counted, however the OR chain above groups its conditions.
            long correct = results
                    .where()
                    .equalTo("isRight", true)
                    .equalTo("isAnswered", true)
                    .count();
            database.close();
            // For ids [4, 9] with one correct answer and a total of 20 the result is 100 / 20 =
            // 5.0.
            return ((float) correct * 100) / total;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Detached copies of the themes whose id is in ids, sorted by "number"; ids with no row are
     * simply absent.
     */
    public Single<List<Theme>> getThemesById(final Integer[] ids) {
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            List<Theme> themes = database.copyFromRealm(database.where(Theme.class).in("id", ids).sort("number").findAll());
            database.close();
            return themes;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Every Answer row stored for the question, copied out of Realm; the timing log runs after the
     * copy.
     */
    public Single<List<Answer>> getAnswers(final int questionId) {
        long before = System.currentTimeMillis();
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmResults<Answer> answers = database
                    .where(Answer.class)
                    .equalTo("questionId", questionId)
                    .findAll();
            List<Answer> selectedAnswers = database.copyFromRealm(answers);
            database.close();
            return selectedAnswers;
        })
                .map(answers -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "getAnswers_id " + questionId + " " + (after - before) + "ms");
                    return answers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * All tickets sorted by "number", optionally narrowed by mode; other modes return every
     * ticket.
     */
    public Single<List<Ticket>> getTicketsByMode(final TestsActivity.Mode mode) {
        long before = System.currentTimeMillis();
        return Single.fromCallable(() -> {
            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmResults<Ticket> tickets = database
                    .where(Ticket.class)
                    .sort("number")
                    .findAll();
            // Holds the managed results by default, so the unfiltered case copies the full sorted
            // list.
            List<Ticket> list = tickets;

            if (mode == TestsActivity.Mode.WRONG) {
                list = getWrongTickets(tickets, database);
            } else if (mode == TestsActivity.Mode.NOT_ANSWERED) {
                list = getNotAnswered(tickets, database);
            }

            List<Ticket> copyList = database.copyFromRealm(list);
            database.close();
            return copyList;
        })
                .map(tickets -> {
                    long after = System.currentTimeMillis();
                    Log.d(TAG, "getTicketsByMode_" + mode.toString() + " " + (after - before) + "ms");
                    return tickets;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same rule as getNotAnsweredThemes but per ticket: a ticket stays when its answered Answer
     * count differs from its question count. Logs its own duration.
     */
    private List<Ticket> getNotAnswered(List<Ticket> list, Realm db) {
        long before = System.currentTimeMillis();
        List<Ticket> notAnswered = new LinkedList<>();

        for (Ticket ticket : list) {
            long testedQuestions = db.where(Answer.class)
                    .equalTo("ticket.value", ticket.getId())
                    .equalTo("isAnswered", true)
                    .count();
            long totalQuestions = db.where(Question.class)
                    .equalTo("ticket.value", ticket.getId())
                    .count();

            if (testedQuestions != totalQuestions)
                notAnswered.add(ticket);
        }

        long after = System.currentTimeMillis();
        Log.d(TAG, "getNotAnswered " + (after - before) + "ms");

        return notAnswered;
    }

    /**
     * Keeps a ticket when any answered Answer in it has isRight false, with one count query per
     * ticket, and logs its own duration.
     */
    private List<Ticket> getWrongTickets(List<Ticket> list, Realm db) {
        long before = System.currentTimeMillis();
        List<Ticket> wrongTickets = new LinkedList<>();

        for (Ticket ticket : list) {
            boolean hasWrongAnswers = db.where(Answer.class)
                    .equalTo("ticket.value", ticket.getId())
                    .equalTo("isAnswered", true)
                    .equalTo("isRight", false)
                    .count() > 0;

            if (hasWrongAnswers)
                wrongTickets.add(ticket);
        }

        long after = System.currentTimeMillis();
        Log.d(TAG, "getWrongTickets " + (after - before) + "ms");

        return wrongTickets;
    }

    /**
     * Resets answer state in bulk: every Answer becomes unanswered, and with isRight true the
     * right ones are then marked answered again.
     */
    public Single<Boolean> markAllQuestions(boolean isRight) {
        return Single.fromCallable(() -> {
            // First clears every object from the Realm returned by the other DatabaseHelper, in
            // its own transaction, before touching this database.
            Realm old = ua.jalnedex.telvazo.tests.answers.DatabaseHelper.getRealmInstance();
            old.beginTransaction();
            old.deleteAll();
            old.commitTransaction();
            old.close();

            Realm database = DatabaseHelper.getRealmInstance(dbDir);
            RealmQuery<Answer> selector = database.where(Answer.class);
            // All answers are marked unanswered in a single transaction, so the second step starts
            // from a uniform state.
            database.beginTransaction();
            for (Answer answer : selector.findAll()) {
                answer.setAnswered(false);
            }
            database.commitTransaction();

            // After this step no wrong answer stays answered, so WRONG filters find nothing, and
            // only questions whose right answer is stored as an Answer row are no longer
            // NOT_ANSWERED.
            if (isRight) {
                RealmResults<Answer> actualAnswers = selector.findAll()
                        .where()
                        .equalTo("isRight", true)
                        .findAll();
                database.beginTransaction();
                for (Answer answer : actualAnswers) {
                    answer.setAnswered(true);
                }
                database.commitTransaction();
            }
            database.close();
            return true;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds an exam of questions from fixed theme groups inside the category-filtered set, then
     * shuffles them. When every group has enough questions the total is always 20, as the steps
     * below show. Runs on Schedulers.single() instead of io.
     */
    public Single<List<Question>> getExamQuestions() {
        return Single.fromCallable(() -> {
            Realm realm = DatabaseHelper.getRealmInstance(dbDir);
            List<Question> list = new ArrayList<>(20);
            RealmResults<Question> questions = getQuestionFilteredByCategory(realm).findAll();

            list.addAll(getQuestionsByThemes(2, questions,
                    38, 39, 40, 41, 42, 43, 44
            ));
            list.addAll(getQuestionsByThemes(2, questions,
                    37
            ));
            list.addAll(getQuestionsByThemes(4, questions,
                    35, 128, 124, 132, 136, 140, 144
            ));
            list.addAll(getQuestionsByThemes(4, questions,
                    31, 126, 146, 130, 134, 138, 142
            ));
            // Takes 4, 5 or 6 questions, so after the four fixed groups (2 + 2 + 4 + 4 = 12) the
            // list holds 16, 17 or 18.
            list.addAll(getQuestionsByThemes(getRandomInt(6, 4), questions,
                    1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20,
                    21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 32, 34, 36,
                    123, 121, 125, 127, 145, 122, 129, 131, 133, 135, 137,
                    139, 141, 143
            ));
            // Theme 8 gives 2 questions when the list is below 17 and 1 otherwise: 16 becomes 18,
            // 17 becomes 18, 18 becomes 19.
            list.addAll(getQuestionsByThemes(list.size() < 17 ? 2 : 1, questions,
                    8
            ));
            // Theme 16 gives 1 question at 19 or more and 2 otherwise, so 18 + 2 and 19 + 1 both
            // reach 20.
            list.addAll(getQuestionsByThemes(list.size() >= 19 ? 1 : 2, questions,
                    16
            ));

            List<Question> copy = realm.copyFromRealm(list);

            // Shuffled with the shared Random so questions from one theme group do not stay
            // together.
            Collections.shuffle(copy, random);

            realm.close();
            return copy;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single());
    }

    /**
     * Up to count questions, picked at random, of any of the given themes.
     */
    private List<Question> getQuestionsByThemes(int count,
                                                RealmResults<Question> questions,
                                                int... themes) {
        // All theme ids are joined by OR inside one group, so a question matches if its theme is
        // any of them.
        RealmQuery<Question> query = questions.where().beginGroup();
        for (int i = 0; i < themes.length; i++) {
            if (i > 0) {
                query.or();
            }
            query.equalTo("theme.value", themes[i]);
        }
        List<Question> found = new ArrayList<>(query.endGroup().findAll());
        Collections.shuffle(found, random);
        // The found list is shuffled first, so the first count entries are a random pick; a count
        // larger than the matches returns all of them.
        return found.subList(0, Math.min(count, found.size()));
    }
}
