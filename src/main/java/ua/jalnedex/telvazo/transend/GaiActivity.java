/*
 * Shows one penalty entry passed in the launch intent: a heading, an HTML body rendered in a
 * WebView, and a price line. getIntent packs the entry map and an optional search word, and
 * onCreate reads them back. setView then fills the views and hands the body to setContent, which
 * wraps it in a styled HTML page. Links inside the page open the Znak, Pdd or Razmetka screens by
 * URL keyword. When a search word is present, a finder client replaces the link client and
 * highlights matches once the page has loaded.
 */
package ua.jalnedex.telvazo.transend;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.HashMap;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class GaiActivity extends FragmentActivity {

	/**
	 * Extra keys shared by getIntent and onCreate; the data extra is a HashMap of strings read
	 * under the keys st, types and pen_type.
	 */
	private static final String DATA = "gai_data";
	private static final String FIND_WORD = "find_word";
	private String findWord;
	private WebView myWebView;

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_penalty);
		final ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_2);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setLogo(null);
		actionBar.setDisplayShowTitleEnabled(false);
		// Hides the parent of the system home view so only the custom bar layout shows.
		View v = this.findViewById(android.R.id.home);
		((View) v.getParent()).setVisibility(View.GONE);

		final ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		final View logo = findViewById(R.id.back_logo);
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Same view as logo above, now used as an image.
		final ImageView logoImg = (ImageView) findViewById(R.id.back_logo);
		logoImg.setImageResource(R.drawable.gai);

		// Without extras setView is never called, so the views keep their layout defaults.
		if (getIntent().getExtras() != null) {
			findWord = getIntent().getExtras().getString(FIND_WORD);
			setView((HashMap<String, String>) getIntent().getExtras()
					.getSerializable(DATA));
		}
	}

	private void setView(final HashMap<String, String> details) {

		final TextView title = (TextView) findViewById(R.id.title);
		myWebView = (WebView) findViewById(R.id.text);
		myWebView.setScrollBarStyle(0);
		myWebView.getSettings().setAllowFileAccess(true);
		final TextView price = (TextView) findViewById(R.id.price);

		title.setText(Html.fromHtml(details.get("st")));
		// The body is parsed from HTML, trimmed of trailing newlines, then re-embedded as page
		// markup by setContent.
		setContent(noTrailingwhiteLines(Html.fromHtml(details.get("types"))));
		price.setText(details.get("pen_type"));
	}

	private void setContent(final CharSequence text) {
		final String linkColor;
		// Any non-null search word, even an empty one, makes links black. Otherwise the blue
		// resource color is reduced to an RGB hex string, e.g. 0xFF2196F3 masked with 0xffffff
		// gives #2196f3.
		if (findWord != null) {
			linkColor = "black";
		} else {
			int linkColorInt = Util.getColor(GaiActivity.this, R.color.blue);
			linkColor = String.format("#%06x", 0xffffff & linkColorInt);
		}
		// The base font size scales with the user preference, e.g. 16 × 1.25 gives
		// font-size:20.0px.
		String html = "<!DOCTYPE HTML>\n<html>\n<head>\n<style>\n"
				+ "body, html { font-family: 'normal'; font-size:"
				+ 16f * Prefs.getScaleTextSize()
				+ "px; color:#000;}\n" + "img { vertical-align: middle;}"
				+ "a {color:" + linkColor + ";}\n" + "</style>\n" + "</head>\n"
				+ "<body>" + text + "</body>\n" + "</html>";

		// Replaces every occurrence of justify in the page, including any in the text, so
		// justified alignment renders left-aligned.
		html = html.replaceAll("justify", "left");
		myWebView.loadDataWithBaseURL("fake://not/needed", html, "text/html",
				"utf-8", "");
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Checked in order, so a URL containing both znaki and pdd opens Znak; returning
				// true keeps the WebView from loading any link itself.
				if (url.contains("znaki")) {
					Intent intent = new Intent(getApplicationContext(),
							Znak.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else if (url.contains("pdd")) {
					Intent intent = new Intent(getApplicationContext(),
							Pdd.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else if (url.contains("razmetka")) {
					Intent intent = new Intent(getApplicationContext(),
							Razmetka.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} 
				return true;

			}
		});
		// A WebView keeps only the last client set, so with a search word the link routing above
		// is replaced by the finder's client.
		if (findWord != null) {
			if (Build.VERSION.SDK_INT < 16) {
				setFinder15();
			} else {
				setFinder16();
			}
		}
	}

	/**
	 * Builds the launch intent; findWord may be null to show the entry without search
	 * highlighting.
	 */
	public static Intent getIntent(Context context, String findWord,
			HashMap<String, String> data) {
		Intent intent = new Intent(context, GaiActivity.class);
		intent.putExtra(DATA, data);
		intent.putExtra(FIND_WORD, findWord);
		return intent;
	}

	/**
	 * Strips only trailing newline characters, e.g. "text\n\n" becomes "text"; an all-newline
	 * input becomes empty.
	 */
	private CharSequence noTrailingwhiteLines(CharSequence text) {

		while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
			text = text.subSequence(0, text.length() - 1);
		}
		return text;
	}

	/**
	 * Before API 16 this uses findAll, then tries to show the find UI through reflection, ignoring
	 * any failure. Clearing findWord afterwards makes later page loads skip the search.
	 */
	private void setFinder15() {
		myWebView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				if (findWord != null && !findWord.equals("")) {
					myWebView.findAll(findWord);
					try {
						Method m = WebView.class.getMethod("setFindIsUp",
								Boolean.TYPE);
						m.invoke(myWebView, true);
					} catch (Throwable ignored) {
					}
					findWord = "";
				}
			}
		});
	}

	@TargetApi(16)
	private void setFinder16() {
		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				if (findWord != null && !findWord.equals("")) {
					view.findAllAsync(findWord);
					try {
						// the hidden setFindIsUp is looked up among the declared methods
						for (Method m : WebView.class.getDeclaredMethods()) {
							if (m.getName().equals("setFindIsUp")) {
								m.setAccessible(true);
								m.invoke(view, true);
								return;
							}
						}
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
				}
			}
		});
	}

}
