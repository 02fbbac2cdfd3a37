/*
 * Holds the last-update timestamps that JSON supplies for each data set: marks, themes, questions,
 * signs, mark categories, law, tickets, penalty, location, sign categories and pdd. Gson fills the
 * raw strings. Each Date getter parses its string on every call with the pattern dd.MM.yyyy HH:mm,
 * and unparsable input becomes the epoch, so callers can compare Dates without handling nulls. A
 * separate flag, not read from JSON, records whether tests need updating.
 */
package ua.sylevio.datamodule.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Updates {
    @SerializedName("marks")
    @Expose
    private String marks;
    @SerializedName("themes")
    @Expose
    private String themes;
    @SerializedName("questions")
    @Expose
    private String questions;
    @SerializedName("signs")
    @Expose
    private String signs;
    @SerializedName("markcats")
    @Expose
    private String markcats;
    @SerializedName("law")
    @Expose
    private String law;
    @SerializedName("tickets")
    @Expose
    private String tickets;
    @SerializedName("penalty")
    @Expose
    private String penalty;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("signscategory")
    @Expose
    private String signscategory;
    @SerializedName("pdd")
    @Expose
    private String pdd;

    private boolean isTestsShouldUpdate;

    public void setPdd(String pdd) {
        this.pdd = pdd;
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
     * threads. Any failure, including a null value, which makes parse throw, falls back to new
     * Date(0), the epoch. A missing timestamp therefore sorts before any real one.
     */
    public static Date parse(String value) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        Date date;
        try {
            date = simpleDateFormat.parse(value);
        } catch (Exception e) {
            date = new Date(0);
        }

        return date;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public boolean isTestsShouldUpdate() {
        return isTestsShouldUpdate;
    }

    public void setTestsShouldUpdate(boolean testsShouldUpdate) {
        // Logs each change of the flag at debug level before storing it.
        Log.d(Updates.class.getSimpleName(), "isTestsShouldUpdate = " + testsShouldUpdate);
        isTestsShouldUpdate = testsShouldUpdate;
    }

    /**
     * Each Date getter re-parses its stored string, so every call returns a new Date object.
     */
    public Date getMarks() {
        return parse(marks);
    }

    public Date getThemes() {
        return parse(themes);
    }

    public Date getQuestions() {
        return parse(questions);
    }

    /**
     * Returns the unparsed questions string, for callers that need the exact text from the server.
     */
    public String getQuestionsString() {
        return questions;
    }

    public Date getSigns() {
        return parse(signs);
    }

    public Date getMarkcats() {
        return parse(markcats);
    }

    public Date getLaw() {
        return parse(law);
    }

    public Date getTickets() {
        return parse(tickets);
    }

    public Date getPenalty() {
        return parse(penalty);
    }

    public Date getLocation() {
        return parse(location);
    }

    public Date getSignscategory() {
        return parse(signscategory);
    }

    public Date getPdd() {
        return parse(pdd);
    }

    /**
     * Returns the unparsed themes string.
     */
    public String getThemesString() {
        return themes;
    }
}
