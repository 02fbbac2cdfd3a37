package ua.sylevio.vodiytests;

import io.realm.annotations.RealmModule;

import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.QuestionImage;
import ua.sylevio.vodiytests.model.RealmInt;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

/**
 * Realm module
 */
@RealmModule(classes = {
        Answer.class,
        QuestionImage.class,
        Question.class,
        Theme.class,
        Ticket.class,
        RealmInt.class
})
public class TestsRealmModule {
}
