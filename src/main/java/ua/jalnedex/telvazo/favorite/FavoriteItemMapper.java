/*
 * Turns stored favorites into UI models by reading each redirect URL. The first keyword found in
 * the URL picks a parser for znaki, pdd, razmetka, penalty or question links. The parser pulls
 * category, index and sub-index numbers out of the URL and looks the record up through the
 * data-module database helper or, for questions, the tests database helper. It then builds a typed
 * model whose text is HTML-stripped and cut to a preview. A URL with no keyword yields null, and
 * several parsers fall back to a model holding only the URL when a lookup finds nothing.
 */
package ua.jalnedex.telvazo.favorite;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;
import ua.sylevio.vodiytests.model.Question;

public class FavoriteItemMapper {

    /**
     * Longest preview formatText returns, in characters; longer text is cut with no ellipsis
     * added.
     */
    private static final int PREVIEW_SIZE = 150;

    /**
     * Used only for question links; every other kind goes through databaseHelper.
     */
    private final ua.sylevio.vodiytests.DatabaseHelper testsDbHelper;

    private ua.sylevio.datamodule.database.DatabaseHelper databaseHelper;

    public FavoriteItemMapper(ua.sylevio.datamodule.database.DatabaseHelper databaseHelper,
                              ua.sylevio.vodiytests.DatabaseHelper testsDbHelper) {
        this.databaseHelper = databaseHelper;
        this.testsDbHelper = testsDbHelper;
    }

    /**
     * Keeps input order and size, one model per favorite; an entry is null where parse recognizes
     * no keyword, so callers must allow null elements.
     */
    public List<BaseFavoriteUiModel> transform(List<FavoriteItem> favoriteItems) {
        List<BaseFavoriteUiModel> favoriteUiModels = new ArrayList<>(favoriteItems.size());
        for (FavoriteItem favoriteItem : favoriteItems) {
            favoriteUiModels.add(parse(favoriteItem.getRedirectUrl()));
        }
        return favoriteUiModels;
    }

    /**
     * Checks are substring matches anywhere in the URL, tried in this order, so a URL containing
     * both "znaki" and "pdd" goes to the znaki parser.
     */
    @Nullable
    private BaseFavoriteUiModel parse(String url) {
        if (url.contains("znaky") || url.contains("znaki")) {
            return parseZnakiUrl(url);
        } else if (url.contains("pdd") || url.contains("pdr")) {
            return parsePdd(url);
        } else if (url.contains("razmetka") || url.contains("rozmitka")) {
            return parseMarksUrl(url);
        } else if (url.contains("penalty")) {
            return parsePenalty(url);
        } else if (url.contains("question")) {
            return parseQuestion(url);
        }
        return null;
    }

    private BaseFavoriteUiModel parseQuestion(String url) {
        // Expects the form question/<id>: for "question/42" the id is 42, and any other leftover
        // text makes parseInt throw. The title language follows Preferences.isRu().
        int questionId = Integer.parseInt(url.replace("question/", ""));
        Question question = testsDbHelper.getQuestion(questionId);
        return new TestsFavoriteUiModel(url, formatText(Preferences.isRu()
                ? question.getTitleRu() : question.getTitleUa()), question.getImage());
    }

    private BaseFavoriteUiModel parsePenalty(String url) {
        // Parses everything after the first '/', so "penalty/17" gives id 17; cost and article
        // pass through as is, and only the description is HTML-stripped and shortened.
        long id = Long.valueOf(url.substring(url.indexOf("/") + 1));
        PenaltyItem penaltyItem = databaseHelper.getPenaltyFactory().get(id);
        return new PenaltyFavoriteItemUiModel(url, penaltyItem.getCost(),
                penaltyItem.getArticle(), formatText(penaltyItem.getDescription()));
    }

    private BaseFavoriteUiModel parseMarksUrl(String url) {
        // Both keyword spellings are removed, then only the text after the last '/' is kept and
        // split on dots: "razmetka/1.14.2" gives category 1, index 14 and sub-index 2, while
        // "razmetka/1" gives category 1 alone.
        String path = url.replace("razmetka", "");
        path = path.replace("rozmitka", "");
        int startedIndex = path.lastIndexOf('/');
        path = path.substring(startedIndex + 1);
        String category;
        String index = null;
        String subIndex = null;
        if (path.contains(".")) {
            category = path.substring(0, path.indexOf('.'));
            index = path.substring(path.indexOf('.') + 1);
            if (index.contains(".")) {
                subIndex  = index.substring(index.indexOf('.') + 1);
                index = index.substring(0, index.indexOf('.'));
            }
        } else {
            category = path.replaceAll("/", "");
        }
        // The category number is looked up with get; a non-numeric category makes Integer.valueOf
        // throw.
        MarkCategory markCategory = databaseHelper.getMarksCategoryFactory()
                .get(Integer.valueOf(category));
        MarksItem marksItem = null;
        // A sub-index asks for that exact item, an index alone asks with -1 as the sub-index, and
        // a category with no index yields the base model at once.
        if (markCategory != null && index != null && subIndex != null) {
            marksItem = databaseHelper.getMarksItemsFactory().get(markCategory.getId(),
                    Integer.valueOf(index), Integer.valueOf(subIndex));
        } else if (markCategory != null && index != null) {
            marksItem = databaseHelper.getMarksItemsFactory().get(markCategory.getId(),
                    Integer.valueOf(index), -1);
        } else if (markCategory != null) {
            return new BaseFavoriteUiModel(url);
        }
        // A category or item that is not found yields only the base model too.
        if (marksItem == null) {
            return new BaseFavoriteUiModel(url);
        }
        // The description is HTML-stripped and cut to PREVIEW_SIZE; the image passes through
        // unchanged.
        return new RazmetkaFavoriteItemUiModel(url, marksItem.getImage(),
                formatText(marksItem.getDescription()));
    }

    private BaseFavoriteUiModel parsePdd(String url) {
        // Expects links like "/pdd/5/#512": the path becomes "/5/#512" and its last segment "#512"
        // has a '#'. The category is the segment before it, "5". The anchor digits "512" lose as
        // many leading characters as the category has, leaving index "12".
        String path = url.replace("/pdd", "");
        path = path.replace("/pdr", "");
        int startedIndex = path.lastIndexOf('/');
        String category = null;
        String index = null;
        // the item index follows '#' in the last path segment
        if (path.substring(startedIndex + 1).contains("#")) {
            index = path.substring(path.lastIndexOf('#') + 1, path.length());
            category = path.substring(0, path.lastIndexOf('/'));
            category = category.substring(category.lastIndexOf('/') + 1, category.length());
            index = index.substring(category.length(), index.length());
        } else {
            // With no anchor the last character is dropped before taking the final segment, so
            // "/pdd/5/" gives category 5 and no index, which leads to the base model.
            path = path.replace("#", "");
            category = path.substring(0, path.length() - 1);
            category = category.substring(category.lastIndexOf('/') + 1, category.length());
        }
        // Category numbers are parsed as long; a non-numeric segment makes Long.valueOf throw.
        PddCategory currentCategory
                = databaseHelper.getPddCategoryFactory().get(Long.valueOf(category));
        if (currentCategory != null && index != null) {
            PddItem pddItem =
                    databaseHelper.getPddItemFactory()
                            .get(currentCategory.getId(), Integer.valueOf(index));
            // The number shown joins category and index, so "5" and "12" become "5.12 ".
            return new PddFavoriteItemUiModel(url, currentCategory.getTitle(),
                    formatNumber(category, index),
                    formatText(pddItem.getText()));
        }
        return new BaseFavoriteUiModel(url);
    }

    private BaseFavoriteUiModel parseZnakiUrl(String url) {
        // One trailing '/' is stripped so the last segment is the number: "/znaki/3.1.2/" gives
        // category 3, index 1 and sub-index 2, and "/znaki/3" gives category 3 alone.
        String path = url.replace("/znaky", "");
        path = path.replace("/znaki", "");
        if ("/".equals(path.substring(path.length() - 1))) {
            path = path.substring(0, path.length() - 1);
        }
        String category;
        String index = null;
        String subIndex = null;
        if (path.contains(".")) {
            String categoryAndIndex = path.substring(path.lastIndexOf('/') + 1);
            category = categoryAndIndex.substring(0, categoryAndIndex.indexOf('.'));
            index = categoryAndIndex.substring(categoryAndIndex.indexOf('.') + 1);
            if (index.contains(".")) {
                subIndex = index.substring(index.indexOf('.') + 1);
                index = index.substring(0, index.indexOf('.'));
            }
        } else {
            category = path.substring(path.lastIndexOf('/') + 1);
        }
        // The category is first matched by its number and, only when that finds none, by its id.
        ZnakiCategory znakiCategory = databaseHelper.getZnakiCategoryFactory()
                .getByNumber(Integer.valueOf(category));
        if (znakiCategory == null) {
            znakiCategory = databaseHelper.getZnakiCategoryFactory()
                    .get(Integer.valueOf(category));
        }
        ZnakiItem znakiItem = null;
        // Item lookup mirrors parseMarksUrl: a sub-index asks for that exact item, and an index
        // alone passes -1 as the sub-index.
        if (znakiCategory != null && index != null && subIndex != null) {
            znakiItem = databaseHelper.getZnakiItemFactory().get(znakiCategory.getId(),
                    Integer.valueOf(index), Integer.valueOf(subIndex));
        } else if (znakiCategory != null && index != null) {
            znakiItem = databaseHelper.getZnakiItemFactory().get(znakiCategory.getId(),
                    Integer.valueOf(index), -1);
        }
        // Without an index, or when the category or item is not found, only the base model is made.
        if (znakiItem == null) {
            return new BaseFavoriteUiModel(url);
        }
        // The model's title is the image's alt text, passed without HTML stripping or shortening.
        return new ZnakiFavoriteItemUiModel(url, znakiItem.getImage(), znakiItem.getImageAlt());

    }

    /**
     * Joins the non-null parts with '.' and ends with one space: ("5", null, "12") gives "5.12 ",
     * and no parts, or all null, give an empty string.
     */
    private String formatNumber(String... numbers) {
        StringBuilder formattedNumber = new StringBuilder();
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and removeAll
        // would throw on removing an element.
        List<String> numbersList = new ArrayList<>(Arrays.asList(numbers));
        numbersList.removeAll(Collections.singleton(null));
        for (Iterator<String> iterator = numbersList.iterator(); iterator.hasNext();) {
            String number = iterator.next();
            formattedNumber.append(number);
            formattedNumber.append(iterator.hasNext() ? '.' : ' ');
        }
        return formattedNumber.toString();
    }

    private String formatText(String text) {
        // Flag 0 is the legacy HTML mode; toString drops the styling spans, leaving plain text,
        // which is then cut to at most PREVIEW_SIZE characters.
        String formattedText = HtmlCompat.fromHtml(text, 0).toString();
        if (formattedText.length() > PREVIEW_SIZE) {
            formattedText = formattedText.substring(0, PREVIEW_SIZE);
        }
        return formattedText;
    }

    /**
     * Holds only the URL; returned when a link names just a category or its record is not found,
     * and extended by every typed model.
     */
    public static class BaseFavoriteUiModel {

        private String url;

        public BaseFavoriteUiModel(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Model for a znaki item: its image and, as title, the image's alt text.
     */
    public static class ZnakiFavoriteItemUiModel extends BaseFavoriteUiModel {
        private String image;
        private String title;

        public ZnakiFavoriteItemUiModel(String url, String image, String title) {
            super(url);
            this.image = image;
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Model for a razmetka item: its image and a preview of its description.
     */
    public static class RazmetkaFavoriteItemUiModel extends BaseFavoriteUiModel {
        private String image;
        private String text;

        public RazmetkaFavoriteItemUiModel(String url, String image, String text) {
            super(url);
            this.image = image;
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

    }

    /**
     * Model for a pdd item: category title, dotted number from formatNumber with its trailing
     * space, and a text preview.
     */
    public static class PddFavoriteItemUiModel extends BaseFavoriteUiModel {
        private String categoryTitle;
        private String number;
        private String text;

        public PddFavoriteItemUiModel(String url, String categoryTitle, String number, String text) {
            super(url);
            this.categoryTitle = categoryTitle;
            this.number = number;
            this.text = text;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Model for a penalty: price holds the item's cost and number its article, both unformatted.
     */
    public static class PenaltyFavoriteItemUiModel extends BaseFavoriteUiModel {
        private String price;
        private String number;
        private String text;

        public PenaltyFavoriteItemUiModel(String url, String price, String number, String text) {
            super(url);
            this.price = price;
            this.number = number;
            this.text = text;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Model for a test question: a title preview in the chosen language and the question's image.
     */
    public static class TestsFavoriteUiModel extends BaseFavoriteUiModel {
        private String text;
        private final String image;

        public TestsFavoriteUiModel(String url, String text, String image) {
            super(url);
            this.text = text;
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }
    }

}
