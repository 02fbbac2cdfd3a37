/*
 * Renders an HTML string into a TextView with app-handled links, asset images, bulleted lists and
 * an optional highlighted word. makeLinkClickable parses the HTML with HtmlCompat, using
 * TelvazoImageGetter for img tags and HtmlTagHandler for ul and li, trims trailing whitespace, and
 * swaps each URLSpan for a LinkClickableSpan that passes the URL to the caller's callback. It then
 * colours the links and highlights matches before setting the text. The TextView also gets
 * LinkMovementMethod, without which the clickable spans would not respond to taps.
 */
package ua.jalnedex.telvazo.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

import ua.jalnedex.telvazo.R;

public class TextViewLinkUtils {

    public static void makeLinkClickable(TextView pTextView, String htmlText, @Nullable final LinkClickCallback onClickListener) {
        // Same as the four-argument form, with no word highlighted.
        makeLinkClickable(pTextView, htmlText, onClickListener, null);
    }

    private static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source.length() == 0) {
            return source;
        }
        // Walks back from the last character: for "ab \n" the loop stops at i = 1 and "ab" is
        // returned, while all-whitespace input ends at -1 and yields an empty sequence.
        int i = source.length();
        do {
            --i;
        } while (i >= 0 && Character.isWhitespace(source.charAt(i)));
        return source.subSequence(0, i + 1);
    }

    public static void makeLinkClickable(TextView pTextView, String htmlText, final LinkClickCallback onClickListener, @Nullable String highlightWord) {
        // Null or empty HTML leaves the TextView's current text and settings unchanged.
        if (null == htmlText || htmlText.isEmpty()) {
            return;
        }
        final Context context = pTextView.getContext();
        CharSequence text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY, new TelvazoImageGetter(context), new HtmlTagHandler());
        // Trimming removes trailing blank lines left by the parsed HTML, including the newline
        // HtmlTagHandler appends after a closing list.
        SpannableStringBuilder spr = new SpannableStringBuilder(trimTrailingWhitespace(text));
        makeLinksClickable(spr, text.length(), onClickListener, ContextCompat.getColor(context, R.color.address));
        if (highlightWord != null && !highlightWord.isEmpty()) {
            highlightSearchWord(highlightWord, spr);
        }
        pTextView.setText(spr);
        pTextView.setLinksClickable(true);
        pTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void makeLinksClickable(SpannableStringBuilder spr, int length, LinkClickCallback onClickListener, @ColorInt int linkColor) {
        URLSpan[] urls = spr.getSpans(0, length, URLSpan.class);
        for (URLSpan span : urls) {
            int start = spr.getSpanStart(span);
            int end = spr.getSpanEnd(span);
            int flags = spr.getSpanFlags(span);
            // The new span keeps the old span's range and flags, so the link covers exactly the
            // text the URLSpan did; the colour span over the same range draws it in the app's
            // address colour.
            LinkClickableSpan myURLSpan = new LinkClickableSpan(span.getURL(), onClickListener);
            spr.removeSpan(span);
            spr.setSpan(myURLSpan, start, end, flags);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(linkColor);
            spr.setSpan(fcs2, start, end, flags);
        }
    }

    private static void highlightSearchWord(@NonNull String searchWord, SpannableStringBuilder spr) {
        // The search word is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(searchWord), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spr);
        // Every occurrence gets its own red span; for the word stop, both Stop and STOP in the
        // text are coloured.
        while (matcher.find()) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 0, 0));
            spr.setSpan(fcs, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public interface LinkClickCallback {
        void open(String url);
    }

    private static class HtmlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean b, String s, Editable editable, XMLReader xmlReader) {
            // b is true on an opening tag: each li start adds a new line with a tab-indented
            // bullet, and each closing ul adds a line break after the list.
            if (s.equals("ul") || s.equals("li")) {
                if (s.equals("ul") && !b) editable.append("\n");
                if (s.equals("li") && b) editable.append("\n\t\u2022\t");
            }
        }
    }

    private static class TelvazoImageGetter implements Html.ImageGetter {

        private final Context context;

        TelvazoImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // An img src given as an asset URL is turned into a path inside the assets folder
            // before opening.
            try (InputStream is = context.getAssets().open(source.replace("file:///android_asset/", ""), AssetManager.ACCESS_BUFFER)) {
                TypedValue value = new TypedValue();
                // createFromResourceStream uses the density in this value when it builds the
                // drawable from the stream.
                value.density = TypedValue.DENSITY_DEFAULT;
                Drawable d = Drawable.createFromResourceStream(context.getResources(), value, is, null);
                scaleImage(d);
                return d;
            } catch (IOException e) {
                // A missing or unreadable asset is logged and null is returned.
                e.printStackTrace();
            }
            return null;
        }

        // Fits the image into the screen width, keeping its aspect ratio
        private void scaleImage(Drawable drawable) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            if (intrinsicWidth <= width) {
                width = intrinsicWidth;
            }
            // On a 1080 px wide screen, a 2000x1000 image gets width 1080 and height
            // 1080*1000/2000 = 540, while an 800x600 image keeps 800x600.
            int height = intrinsicWidth > width ? width * intrinsicHeight / intrinsicWidth : intrinsicHeight;
            Rect rect = new Rect(0, 0, width, height);
            drawable.setBounds(rect);
        }
    }

    private static class LinkClickableSpan extends ClickableSpan {
        @Nullable
        private LinkClickCallback onClickListener;
        private String url;

        public LinkClickableSpan(String furl, @Nullable final LinkClickCallback onClickListener) {
            url = furl;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A null callback leaves the link coloured but inert.
            if (onClickListener != null) {
                onClickListener.open(url);
            }
        }
    }
}
