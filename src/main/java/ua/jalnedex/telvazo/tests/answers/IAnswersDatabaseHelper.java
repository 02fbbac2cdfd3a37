package ua.jalnedex.telvazo.tests.answers;

import ua.sylevio.vodiytests.model.Answer;

/**
 * Database Helper для хранения данных ответов на вопросы
 */
public interface IAnswersDatabaseHelper {
	/**
	 * Stores or replaces a single answer.
	 */
	void update(Answer answer);
	/**
	 * Releases the database; call when finished.
	 */
	void close();
}
