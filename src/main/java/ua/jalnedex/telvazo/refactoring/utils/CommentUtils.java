/*
 * Extracts an embedded comment block from item HTML and rewrites HTML for display. parseComment
 * finds the text between the !comment! and !/comment! markers and builds a Comment from it through
 * getComment. getComment swaps an iframe for a video link and prefixes image sources with the
 * asset path. parseComment then removes the block from the item text. removeComments strips
 * elements of class content and empty paragraphs from PddItem texts, and the News overloads
 * rewrite or collect image sources.
 */
package ua.jalnedex.telvazo.refactoring.utils;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.IComment;
import ua.sylevio.datamodule.model.News;
import ua.sylevio.datamodule.model.pdd.PddItem;

public class CommentUtils {

    private final Context context;

    public CommentUtils(Context context) {
        this.context = context;
    }

    public void parseComment(IComment iComment) {
        String html = iComment.getText();
        // The block is processed only when both markers are present and the text holds no HTML
        // comment delimiters; otherwise the item is left unchanged.
        boolean isCommentStatementStart = html.contains("!comment!");
        boolean isCommentStatementEnd = html.contains("!/comment!");
        boolean isNoComment = html.contains("<!--") || html.contains("-->");

        if (isCommentStatementStart && isCommentStatementEnd && !isNoComment) {
            StringBuilder sb = new StringBuilder(html);
            int start = html.indexOf("!comment!");
            int end = html.indexOf("!/comment!");
            // Offsets skip the 9-character opening marker: in "ab!comment!<p>x</p>!/comment!"
            // start is 2, so the comment text runs from index 11 up to the closing marker.
            String commentText = html.substring(start + 9, end);
            Document commentDoc = Jsoup.parse(commentText, "", Parser.xmlParser());
            iComment.setComment(getComment(commentDoc));

            // end + 10 covers the 10-character closing marker, so both markers and everything
            // between them are deleted from the item text.
            sb.delete(start, end + 10);
            // Whitespace between adjacent tags is collapsed, so a newline and indentation between
            // two tags become "><".
            iComment.setText(sb.toString().replaceAll(">\\s*<", "><"));
        }
    }

    @VisibleForTesting
    public Comment getComment(Element doc) {
        // Only the first iframe is handled: its src becomes the Comment's video URL, and a link
        // with the localized caption is appended at the end of the element in its place.
        Element iframeElement = doc.selectFirst("iframe");
        String videoUrl = null;
        if (iframeElement != null) {
            videoUrl = iframeElement.attr("src");
            iframeElement.remove();
            doc.append(String.format("<a href=\"%s\">%s</a>", videoUrl, context.getString(R.string.watch_comment_video)));
        }
        parseImages(doc);
        String commentHtml = doc.outerHtml().replaceAll(">\\s*<", "><");
        return new Comment(commentHtml, videoUrl);
    }

    public void parseImages(IComment iComment) {
        Document document = Jsoup.parse(iComment.getText(), "", Parser.xmlParser());
        parseImages(document);
        iComment.setText(document.outerHtml());
    }

    private void parseImages(Element doc, String assetPath) {
        Elements images = doc.getElementsByTag("img");
        for (Element image : images) {
            String src = image.attr("src");
            if (!src.contains(assetPath)) {
                image.attr("src", assetPath + src);
            }
        }

    }

    private void parseImages(Element doc) {
        parseImages(doc, "file:///android_asset");
    }

    public List<PddItem> removeComments(List<PddItem> list) {
        List<PddItem> copy = new ArrayList<>(list.size());
        for (PddItem pdd : list) {
            copy.add(removeComment(pdd));
        }
        return copy;
    }

    /**
     * Mutates and returns the same PddItem: elements whose class attribute is exactly content are
     * removed, then paragraphs without text, and the body's inner HTML becomes the new text.
     */
    private PddItem removeComment(PddItem pdd) {
        Document document = Jsoup.parse(pdd.getText());
        Elements commentBox = document.getElementsByAttributeValue("class", "content");
        for (Element element : commentBox) {
            element.remove();
        }
        Elements emptyParagraphs = document.select("p");
        for (Element element : emptyParagraphs) {
            if (!element.hasText() && element.isBlock()) {
                element.remove();
            }
        }
        pdd.setText(document.body().html());
        return pdd;
    }

    public News parseImages(News news, String assetPath){
        Document document = Jsoup.parse(news.getText(), "", Parser.xmlParser());
        parseImages(document, assetPath);
        // Builds a new News rather than changing the given one, passing false as the fourth
        // constructor argument.
        return new News(news.getDate(), news.getName(), document.outerHtml(), false);
    }

    /**
     * Collects the raw src of every img across all news texts, in list order, duplicates included.
     */
    public List<String> getImageValues(List<News> list){
        List<String> strings = new LinkedList<>();
        for (News news : list){
            Document document = Jsoup.parse(news.getText(), "", Parser.xmlParser());
            Elements images = document.getElementsByTag("img");
            for (Element image : images) {
                strings.add(image.attr("src"));
            }
        }
        return strings;
    }
}
