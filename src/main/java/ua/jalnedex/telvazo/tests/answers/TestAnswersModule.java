/*
 * Restricts the answers database schema to the Answer and RealmInt classes.
 */
package ua.jalnedex.telvazo.tests.answers;

import io.realm.annotations.RealmModule;

import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.RealmInt;

@RealmModule(library = false, classes = { Answer.class, RealmInt.class })
public class TestAnswersModule {}
