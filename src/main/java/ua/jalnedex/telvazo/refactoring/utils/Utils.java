/*
 * Shared helpers for colors, drawables, storage, deep links, ads, hashing and HTML display in a
 * WebView. The WebView path wraps an HTML fragment in a full page whose styles follow the current
 * theme and text scale from Preferences. When the fragment has collapsible sections, it also adds
 * their scripts. The installed client sends internal links to RedirectUrlActivity and all other
 * links to an external viewer. Deep links built by getRedirectUrl go through the same activity. On
 * non-premium pages, button clicks reach an OnCommentClickListener through a JavaScript bridge.
 */
package ua.jalnedex.telvazo.refactoring.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.RedirectUrlActivity;
import ua.jalnedex.telvazo.refactoring.SearchItem;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;

/**
 * Класс хранилище общих функций
 */

public class Utils {

    private static final String TAG = Utils.class.getCanonicalName();

    /**
     * Shared by every WebView set up here. Returning true stops the WebView from loading a clicked
     * URL itself; links containing one of the section keywords go to RedirectUrlActivity, and all
     * others go to an ACTION_VIEW intent.
     */
    private static WebViewClient urlHandler = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            Context context = view.getContext();
            if (urlNewString.contains("znaky")
                    || urlNewString.contains("znaki")
                    || urlNewString.contains("pdd")
                    || urlNewString.contains("rozmitka")
                    || urlNewString.contains("pdr")
                    || urlNewString.contains("razmetka")) {
                // Stripping the site prefix turns an absolute site link into a relative path of
                // the same shape getRedirectUrl produces.
                Utils.startRedirectActivity(context, urlNewString.replace("https://site.example", ""));
            } else {
                // an external link - just run the intent
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString)));
            }
            return true;
        }
    };

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(PddApplication.getInstance(), id);
    }

    public static Drawable getDrawable(int resId) {
        // From API 23 the themed overload is used with the application theme; older versions use
        // the unthemed call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PddApplication.getInstance().getResources().getDrawable(resId,
                    PddApplication.getInstance().getTheme());
        } else {
            return PddApplication.getInstance().getResources().getDrawable(resId);
        }
    }

    public static void setWebViewWithUrlHandling(WebView webView, String html) {
        if (webView != null) {
            setWebView(webView, html, null, false);
            webView.setWebViewClient(urlHandler);
        }
    }

    public static void setWebViewWithUrlHandling(WebView webView, String html, OnCommentClickListener listener, boolean isPremium) {
        if (webView != null) {
            setWebView(webView, html, listener, isPremium);
            webView.setWebViewClient(urlHandler);
        }
    }

    /**
     * Picks the primary text color for the light theme and the inverse color otherwise, then
     * delegates to the full setup.
     */
    static void setWebView(WebView webView, String html, OnCommentClickListener listener, boolean isPremium) {
        int colorId;
        if (Preferences.getTheme() == Preferences.Theme.LIGHT) {
            colorId = R.color.textColorPrimary;
        } else {
            colorId = R.color.textColorPrimaryInvers;
        }
        setWebView(webView, html, getColor(colorId), listener, isPremium);
    }

    private static String collapsibleFunction() {
        // In double-touch mode a section toggles only when two touchend events on it arrive less
        // than 300 ms apart, and the second tap's default action is prevented; otherwise every
        // touchstart toggles it. In both cases the element shown or hidden is the button's next
        // sibling.
        return Preferences.isCommentDoubleTouchMode() ?
                " var coll = document.getElementsByClassName(\"collapsible\");\n" +
                        "    var i;\n" +
                        "    var timeout;\n" +
                        "    var lastTap = 0;\n" +
                        "    for (i = 0; i < coll.length; i++) {\n" +
                        "        coll[i].addEventListener('touchend', function(event) {\n" +
                        "            var currentTime = new Date().getTime();\n" +
                        "            var tapLength = currentTime - lastTap;\n" +
                        "            clearTimeout(timeout);\n" +
                        "            if (tapLength < 300 && tapLength > 0) {\n" +
                        "                this.classList.toggle(\"active\");\n" +
                        "                var content = this.nextElementSibling;\n" +
                        "                if (content.style.display === \"block\") {\n" +
                        "                    content.style.display = \"none\";\n" +
                        "                } else {\n" +
                        "                    content.style.display = \"block\";\n" +
                        "                }\n" +
                        "                event.preventDefault();\n" +
                        "            } else {\n" +
                        "                timeout = setTimeout(function() {\n" +
                        "                    clearTimeout(timeout);\n" +
                        "                }, 300);\n" +
                        "            }\n" +
                        "            lastTap = currentTime;\n" +
                        "        });\n" +
                        "    }" :
                "var coll = document.getElementsByClassName(\"collapsible\");\n" +
                        "var i;\n" +
                        "\n" +
                        "for (i = 0; i < coll.length; i++) {\n" +
                        "  coll[i].addEventListener(\"touchstart\", function() {\n" +
                        "    this.classList.toggle(\"active\");\n" +
                        "    var content = this.nextElementSibling;\n" +
                        "    if (content.style.display === \"block\") {\n" +
                        "      content.style.display = \"none\";\n" +
                        "    } else {\n" +
                        "      content.style.display = \"block\";\n" +
                        "    }\n" +
                        "  });\n" +
                        "}\n";
    }

    /**
     * Button styles use the link color and the theme background; font-size needs no semicolon here
     * because scaleFont adds one.
     */
    private static String getCollapsibleButtonStyle(String color, String bgColor) {
        return ".collapsible {\n" +
                "  background-color: " + bgColor + ";\n" +
                "  color: " + color + ";\n" +
                "  text-decoration: underline;" +
                "  cursor: pointer;\n" +
                "  padding: 18px;\n" +
                "  width: 100%;\n" +
                "  border: none;\n" +
                "  font-family: 'normal';" +
                "  text-align: center;\n" +
                "  outline: none;\n" +
                "  font-size: " + scaleFont(16) +
                "}";
    }

    /**
     * Content starts with display none, which is why the scripts switch it between block and none.
     */
    private static String getCollapsibleContentStyle(String color, String bgColor) {
        return ".content {\n" +
                "  padding: 0 16px;\n" +
                "  display: none;\n" +
                "  overflow: hidden;\n" +
                "  color: " + color + ";\n" +
                "  font-size: " + scaleFont(16) +
                "  background-color: " + bgColor + ";\n" +
                "}";
    }

    private static void setWebView(WebView webView, String html, int textColor, OnCommentClickListener commentClickListener, boolean isPremium) {
        if (webView == null) return;
        // Masking with 0xffffff drops the alpha byte so CSS gets six hex digits: 0xff112233
        // becomes #112233.
        String colorLink = String.format("#%06x", getColor(R.color.blue) & 0xffffff);
        String textStringColor = String.format("#%06x", textColor & 0xffffff);
        // Collapsible background is e1e1e1 in the light theme and 262626 otherwise.
        String bgColor = "#" + (Preferences.getTheme() == Preferences.Theme.LIGHT ? "e1e1e1" : "262626");

        // Collapsible styles and scripts are added only when the fragment literally contains
        // class="collapsible".
        boolean withCollapsible = html.contains("class=\"collapsible\"");

        // Buttons lose their wrapping paragraph, and on non-premium pages they gain an onClick
        // calling showPremiumToast. The script block holds the toggle code on premium pages but
        // only showPremiumToast otherwise, so sections on free pages are never toggled by script.
        final String style = "<!DOCTYPE HTML>\n<html>\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<head>\n"
                + "<style>\n"
                + "body, html { font-family: 'normal'; font-size:" + scaleFont(16) + "color: " + textStringColor + ";}\n"
                + "img { vertical-align: middle;}"
                + "a {color:" + colorLink + ";}\n"
                + " p {font-size: " + scaleFont(16) + "}\n"
                + (withCollapsible ? getCollapsibleButtonStyle(colorLink, bgColor) +
                getCollapsibleContentStyle(textStringColor, bgColor) : "") +
                "</style>\n"
                + "</head>\n"
                + "<body>"
                + html.replaceAll("<p><button", "<button" + (isPremium ? "" : " onClick=\"showPremiumToast()\" "))
                .replaceAll("</button></p>", "</button>")
                + (withCollapsible ?
                "<script type=\"text/javascript\">\n" +
                        (isPremium ? collapsibleFunction() : collapsibleFreeFunction) +
                        "</script>" : "")
                + "</body>\n</html>";

        final String mimeType = "text/html";
        final String encoding = "utf-8";
        final String baseUrl = "https://site.example";

        // Every occurrence of justify in the page, content included, is replaced by left.
        html = style.replaceAll("justify", "left");

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        // JavaScript must be on for the collapsible script and the bridge call to run.
        settings.setJavaScriptEnabled(true);

        webView.setBackgroundColor(getColor(android.R.color.transparent));

        // The bridge name must match the "Telvazo." call in collapsibleFreeFunction. It is added
        // only for non-premium pages with a listener.
        if (!isPremium && commentClickListener != null) {
            webView.addJavascriptInterface(new PremiumInterface(commentClickListener), "Telvazo");
        }

        // Loading comes last so the settings and bridge above apply to this page; the base URL
        // makes relative links resolve against the site domain, which urlHandler strips again.
        webView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }

    private static String scaleFont(int sp) {
        // Returns the scaled size with its unit and semicolon, so the CSS around it adds none; 16
        // at a scale of 1.5 gives 24 px.
        return sp * Preferences.getScaleTextSize() + "px;";
    }

    /**
     * Target of the onClick attribute added to buttons on non-premium pages; it calls the bridge
     * registered as "Telvazo".
     */
    private static final String collapsibleFreeFunction = "function showPremiumToast() {\n" +
            "        Telvazo.showPremiumDialog();\n" +
            "    }";

    /**
     * Keeps only the paragraphs of the text, falling back to the raw text when none are found, and
     * shows them with the light-theme text color whatever the current theme.
     */
    public static void setHelpWebView(WebView webView, String text) {
        if (text == null || webView == null) return;
        Document doc = Jsoup.parse(text);

        StringBuffer textEntry = new StringBuffer();
        Elements arr = doc.select("p");
        for (Element el : arr) {
            if (el != null) {
                textEntry.append(el.outerHtml());
            } else {
                el = doc.select("body").first();
                if (el != null) {
                    textEntry.append(el.outerHtml());
                }
            }
        }
        if (textEntry.toString().isEmpty()) {
            textEntry.append(text);
        }

        setWebView(webView, textEntry.toString(), getColor(R.color.textColorPrimary), null, false);
        // Set after setWebView, which makes the background transparent, so that this color is the
        // one that stays.
        webView.setBackgroundColor(getColor(R.color.bg_help));
        webView.setWebViewClient(urlHandler);
    }

    public static WebViewClient getUrlHandler() {
        return urlHandler;
    }

    @Nullable
    public static File getStorageDir(Context context) {
        File dir;
        // Below API 23 a writable external cache is preferred; otherwise the internal cache if it
        // exists and is writable, else the files directory.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                context.getExternalCacheDir() != null &&
                context.getExternalCacheDir().exists() &&
                context.getExternalCacheDir().canWrite()) {
            dir = context.getExternalCacheDir();
        } else if (context.getCacheDir() != null &&
                context.getCacheDir().exists() &&
                context.getCacheDir().canWrite()) {
            dir = context.getCacheDir();
        } else {
            dir = context.getFilesDir();
        }
        if (dir != null) {
            Log.d(Utils.class.getSimpleName(), "storage dir " + dir.getAbsolutePath());
        }
        return dir;
    }

    /**
     * Unlike the two-argument overload, this one adds no NEW_TASK flag and lets a failed start
     * throw, so the caller's context must be able to start activities directly.
     */
    public static void startRedirectActivity(Context context, @NonNull String deepLink, String search) {
        Intent intent = new Intent(context, RedirectUrlActivity.class);
        intent.setData(Uri.parse(deepLink));
        intent.putExtra(RedirectUrlActivity.EXTRA_SEARCH_WORD, search);
        context.startActivity(intent);
    }

    public static void startRedirectActivity(Context context, @NonNull String deepLink) {
        try {
            Intent intent = new Intent(context, RedirectUrlActivity.class);
            // NEW_TASK lets the start work from a non-activity context; failures are logged with
            // the link instead of thrown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(deepLink));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, deepLink, e);
        }
    }

    public static void startRedirectActivity(Context context, Consts.LinkType type, int id, @Nullable Integer firstParamValue, @Nullable Integer secondParamValue) {
        String deepLink = getRedirectUrl(type, id, firstParamValue, secondParamValue);
        // Nothing starts when the built link is empty.
        if (!deepLink.isEmpty()) {
            startRedirectActivity(context, deepLink);
        }
    }

    /**
     * Section links start with a slash and may end with an anchor or subpath built from the
     * optional params; penalty and question links have no leading slash. For example, PDD id 3
     * with 1 and 2 gives /pdd/3/#312, ZNAKI id 5 with 2 gives /znaki/5/5.2, and PENALTY id 7 gives
     * penalty/7.
     */
    public static String getRedirectUrl(Consts.LinkType type, long id, Integer firstParamValue, Integer secondParamValue) {
        StringBuilder deepLink = new StringBuilder();
        switch (type) {
            case PDD:
                deepLink.append("/pdd/");
                deepLink.append(id);
                deepLink.append('/');
                // Both params must be non-null for the three-part form; a null first param drops
                // the anchor even when the second is set.
                if (firstParamValue != null && secondParamValue != null) {
                    deepLink.append('#');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d%d%d", id, firstParamValue, secondParamValue));
                } else if (firstParamValue != null) {
                    deepLink.append('#');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d%d", id, firstParamValue));
                }
                break;
            case ZNAKI:
                deepLink.append("/znaki/");
                deepLink.append(id);
                if (firstParamValue != null && secondParamValue != null) {
                    deepLink.append('/');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d.%d.%d", id, firstParamValue, secondParamValue));
                } else if (firstParamValue != null) {
                    deepLink.append('/');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d.%d", id, firstParamValue));
                }
                break;
            case RAZMETKA:
                deepLink.append("/razmetka/");
                deepLink.append(id);
                if (firstParamValue != null && secondParamValue != null) {
                    deepLink.append('/');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d.%d.%d", id, firstParamValue, secondParamValue));
                } else if (firstParamValue != null) {
                    deepLink.append('/');
                    deepLink.append(String.format(Locale.getDefault(),
                            "%d.%d", id, firstParamValue));
                }
                break;
            case PENALTY:
                deepLink.append("penalty/");
                deepLink.append(id);
                break;
            case TEST_QUESTION:
                deepLink.append("question/");
                deepLink.append(id);
                break;
        }
        return deepLink.toString();
    }

    /**
     * Registers two fixed test devices, which receive test ads instead of live ones.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("9DD28243B2546FDB9E07B7C9F56A7B55")
                .build();
    }

    /**
     * Returns 32 lowercase hex characters for the digest of the string's default-charset bytes, or
     * an empty string if MD5 is unavailable.
     */
    public static String md5(final String string) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(string.getBytes());
            byte[] messageDigest = digest.digest();

            return byteArrayToHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * Only the JavascriptInterface-annotated method is callable from page script, and it forwards
     * the call to the listener.
     */
    private static class PremiumInterface {
        private final OnCommentClickListener listener;

        public PremiumInterface(OnCommentClickListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void showPremiumDialog() {
            listener.onCommentClick();
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick();
    }

    /**
     * Appends each matching group from mapToMerge into the original map's own list, so those lists
     * change in place. For example, {a:[x]} merged with {a:[y], b:[z]} gives {a:[x, y], b:[z]},
     * with the original keys first.
     */
    @NotNull
    public Map<String, ? extends List<SearchItem>> mergeMap(
            @NotNull Map<String, ? extends List<SearchItem>> originalMap,
            @NotNull Map<String, ? extends List<SearchItem>> mapToMerge
    ) {
        Map<String, List<SearchItem>> result = new LinkedHashMap<>();

        for (Map.Entry<String, ? extends List<SearchItem>> entry : originalMap.entrySet()){
            List<SearchItem> originalSearchItems = entry.getValue();
            List<SearchItem> newSearchItems = mapToMerge.get(entry.getKey());
            if (newSearchItems != null){
                originalSearchItems.addAll(newSearchItems);
            }
            result.put(entry.getKey(), originalSearchItems);
        }
        // Groups that only the merged map has are added after the original ones.
        for (Map.Entry<String, ? extends List<SearchItem>> entry : mapToMerge.entrySet()) {
            if (!result.containsKey(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * True for ids up to 48 except 34 to 37, 45 and 46; for example 33 is free, while 35 and 49
     * are not.
     */
    public static boolean isFreeTheme(int id) {
        return id <= 48 &&
                id != 34 &&
                id != 35 &&
                id != 36 &&
                id != 37 &&
                id != 45 &&
                id != 46;
    }
}
