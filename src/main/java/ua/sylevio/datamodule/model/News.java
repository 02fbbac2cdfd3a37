/*
 * A plain news entry with date, name, text and a shown flag. Lombok generates its getters and
 * setters. Two entries are equal when their date, name and text match.
 */
package ua.sylevio.datamodule.model;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class News {
    private String date;
    private String name;
    private String text;
    private boolean isShowed;

    /**
     * Empty constructor so that a deserializer or bean code can create an instance and fill it
     * through setters.
     */
    public News() {

    }

    public News(String date, String name, String text, boolean isShowed) {
        this.date = date;
        this.name = name;
        this.text = text;
        this.isShowed = isShowed;
    }

    // isShowed is left out of equality on purpose
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        News news = (News) o;
        // Each field is compared null-safely: two nulls count as equal, and null against a value
        // does not.
        if (date != null ? !date.equals(news.date) : news.date != null) {
            return false;
        }
        if (name != null ? !name.equals(news.name) : news.name != null) {
            return false;
        }
        return text != null ? text.equals(news.text) : news.text == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries get equal hashes. A
        // null field adds 0, and each earlier result is multiplied by 31 before the next field is
        // added.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
