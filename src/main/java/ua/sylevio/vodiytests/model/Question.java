/*
 * Realm record of a test question whose texts are stored twice, once per language, in Ru and Ua
 * columns. The public @Ignore fields help and title take the server's single-language text.
 * setHelp and setTitleHeader write into the column of the language chosen at call time, and
 * getTitleHeader reads by the same rule, so switching the language shows the other column.
 */
package ua.sylevio.vodiytests.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.Updates;

/**
 * A test question in both languages, with the tickets and themes it belongs to. help and title
 * come from the server in the language asked for; answers and updated are not stored with it.
 */
public class Question extends RealmObject {
    @PrimaryKey
    private int id;
    private String helpRu;
    private String helpUa;
    private String image;
    private int number;
    private int correctAnswers;
    private String titleRu;
    private String titleUa;
    /**
     * Queried as ticket.value and theme.value, so a question belongs to every ticket and theme
     * whose id is in these lists.
     */
    private RealmList<RealmInt> theme;
    private RealmList<RealmInt> ticket;
    private int order;
    private boolean isFavorite;
    private String titleHeaderRu;
    private String titleHeaderUa;
    @Ignore
    public String help;
    @Ignore
    public String title;
    /**
     * Only a question built from the download carries updated, so getUpdated on one read from the
     * realm parses an unset value.
     */
    @Ignore
    private String updated;
    @Ignore
    private List<Answer> answers;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public String getTitleUa() {
        return titleUa;
    }

    public String getHelpRu() {
        return helpRu;
    }

    public String getHelpUa() {
        return helpUa;
    }

    /**
     * Keeps help, as the download rewrote it, as the help of the current language.
     */
    public void setHelp(String help) {
        if (Preferences.isRu()) {
            helpRu = help;
        } else {
            helpUa = help;
        }
    }

    public RealmList<RealmInt> getTheme() {
        return theme;
    }

    public void setTheme(RealmList<RealmInt> theme) {
        this.theme = theme;
    }

    public RealmList<RealmInt> getTicket() {
        return ticket;
    }

    public void setTicket(RealmList<RealmInt> ticket) {
        this.ticket = ticket;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getTitleHeader() {
        return Preferences.isRu() ? titleHeaderRu : titleHeaderUa;
    }

    public void setTitleHeader(String titleHeader) {
        if (Preferences.isRu()) {
            titleHeaderRu = titleHeader;
        } else {
            titleHeaderUa = titleHeader;
        }
    }

    /**
     * Answers are saved apart from the question, through DatabaseHelper.addAnswers, and are linked
     * back to it by questionId.
     */
    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public Date getUpdated() {
        return Updates.parse(updated);
    }
}
