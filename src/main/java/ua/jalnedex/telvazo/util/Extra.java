/*
 * Reads and overwrites JSON text files in the app's internal files directory, and names the data
 * files as constants, most in paired _ru/_uk variants. getFile passes straight to the private
 * reader, which returns the whole file as a UTF-8 string or null. WriteJSONFile replaces the
 * contents only of a file that already exists, so the file must be created elsewhere before the
 * first write here has any effect. Both methods log and swallow exceptions instead of throwing
 * them.
 */
package ua.jalnedex.telvazo.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class Extra {

    //API files
    public static final String API_PDD_RU = "api_pdd_ru.json";
    public static final String API_PDD_UK = "api_pdd_uk.json";
    public static final String API_PENALTY_RU = "api_penalty_ru.json";
    public static final String API_PENALTY_UK = "api_penalty_uk.json";
    public static final String API_SIG_CAT_RU = "api_signs_category_ru.json";
    public static final String API_SIG_CAT_UK = "api_signs_category_uk.json";
    public static final String API_SIG_RU = "api_signs_ru.json";
    public static final String API_SIG_UK = "api_signs_uk.json";
    public static final String API_LAW_RU = "api_law_ru.json";
    public static final String API_LAW_UK = "api_law_uk.json";
    public static final String API_MAR_RU = "api_marks_ru.json";
    public static final String API_MAR_UK = "api_marks_uk.json";
    public static final String API_MAR_CAT_RU = "api_markcats_ru.json";
    public static final String API_MAR_CAT_UK = "api_markcats_uk.json";
    /**
     * Unlike the other names, this one has no _ru/_uk pair, so a single file is used whatever the
     * language.
     */
    public static final String API_LOACTION = "api_location.json";

    @Nullable
    private static String ReadJSONFile(Context context, String JSON_FILENAME) {
        // Stays null when the file is missing, is empty, or fails to read, so callers of getFile
        // must check for null.
        String jsonObject = null;
        File fileJSON;

        try {
            // Открываем наш файл для чтения данных
            fileJSON = new File(context.getFilesDir().getPath() + "/" + JSON_FILENAME);
            // A zero-length file counts as missing, so callers get null rather than an empty
            // string.
            if (fileJSON.exists() && fileJSON.length() > 0) {
                // Читаем строку
                jsonObject = FileUtils.readFileToString(fileJSON, "UTF-8");
            } else {
                Log.d("Main", "Read JSON file: No found file oblect JSON or Lengh<0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Main", "ERROR Read JSON file: No found file oblect JSON or Lengh<0");
        }
        return jsonObject;
    }

    public static void WriteJSONFile(Context context, String jsonString, String JSON_FILENAME) {
        File fileJSON;
        try {
            // Открываем наш файл для записи данных
            fileJSON = new File(context.getFilesDir().getPath() + "/" + JSON_FILENAME);
            // A missing file is not created; the write is skipped with only a debug log, and the
            // data is lost.
            if (fileJSON.exists()) {
                // Пишем строку
                FileUtils.writeStringToFile(fileJSON, jsonString, false);
            } else {
                Log.d("Main", " Write JSON file: No found file object JSON ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read data from a file in internal storage
     *
     * @param linkFile -File Name
     */
    @Nullable
    public static String getFile(Context context, String linkFile) {
        return ReadJSONFile(context,linkFile);
    }
}
