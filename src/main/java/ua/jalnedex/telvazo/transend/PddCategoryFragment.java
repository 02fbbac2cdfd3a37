/*
 * Shows one chapter of the law text as a single WebView page, with a header chosen by app
 * language. onCreateView reads position, findWord and the two-language title array from the
 * arguments. onActivityCreated starts RequestTask, which on a background thread reads the
 * language-specific JSON asset, decodes that chapter's entries and builds the styled HTML.
 * onPostExecute either reports an error and goes back, or hands the page to setCont. setCont loads
 * the page and routes link taps to the Znak, Pdd or Razmetka screens. A non-null search word
 * switches to a finder client that highlights matches after loading.
 */
package ua.jalnedex.telvazo.transend;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.pdd.LazyAdapterPddItem;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class PddCategoryFragment extends Fragment {

	LazyAdapterPddItem mAdapter;
	View rootView;
	int position;
	/**
	 * Decoded entries of the current chapter, each map read by its text key; RequestTask clears
	 * and replaces this list on every run.
	 */
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	WebView myWebView;
	TextView title;
	String[] titles = new String[2];
	/**
	 * Overwritten in onCreateView, where Bundle.getString yields null if the key is absent.
	 */
	String findWord = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.list_pdd_item, container, false);
		position = getArguments().getInt("position");
		title = (TextView) rootView.findViewById(R.id.title);
		myWebView = (WebView) rootView.findViewById(R.id.webView1);
		myWebView.setScrollBarStyle(0);
		myWebView.getSettings().setAllowFileAccess(true);
		findWord = getArguments().getString("findWord");
		titles = getArguments().getStringArray("title");
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The task starts before the header is set; the header does not depend on the loaded data.
		new RequestTask().execute("");
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {
			title.setText(titles[0]);
		} else if (Util.getLangues(getActivity().getBaseContext())
				.equals(Util.UK)) {
			title.setText(titles[1]);
		}
	}

	void setCont(String html) {

		myWebView.loadDataWithBaseURL("fake://not/needed", html, "text/html",
				"UTF-8", "");
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("znaki")) {
					Intent intent = new Intent(getActivity(), Znak.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else if (url.contains("pdd")) {
					Intent intent = new Intent(getActivity(), Pdd.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else if (url.contains("razmetka")) {
					Intent intent = new Intent(getActivity(), Razmetka.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				}

				return true;
			}
		});
		// A WebView keeps only the last client set, so any non-null search word, even an empty
		// one, replaces the link routing above with a finder client.
		if (findWord != null) {
			if (Build.VERSION.SDK_INT < 16) {
				setFinder15();
			} else {
				setFinder16();
			}
		}
	}

	/**
	 * Before API 16 this uses findAll and tries to show the find UI through reflection, ignoring
	 * any failure. findWord is then cleared, so the search runs on the first finished load only.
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
					myWebView.findAllAsync(findWord);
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

	// Loads the law text and builds the page
	class RequestTask extends AsyncTask<String, String, String> {

		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
		 * main thread.
		 */
		boolean error;
		String response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {

				// The list is cleared here and then replaced by the decoded one; if the language
				// is neither RU nor UK it stays empty and the page body is empty.
				list.clear();

				if (Util.getLangues(getActivity().getBaseContext()).equals(
						Util.RU)) {

					list = JSONencoding
							.DecodingLaw(JSONencoding.toJSONArray(Extra
									.getFile(getActivity(),
											"api_law_ru.json")), position);
				} else if (Util.getLangues(getActivity().getBaseContext())
						.equals(Util.UK)) {
					list = JSONencoding
							.DecodingLaw(JSONencoding.toJSONArray(Extra
									.getFile(getActivity(),
											"api_law_uk.json")), position);
				}
				String data = "";

				try {
					// Each entry gets a bold number made of the chapter and a 1-based index, e.g.
					// position 3 gives 3.1, 3.2, followed by its text with image sources added and
					// a newline.
					for (int i = 0; i < list.size(); i++) {
						data += "<b>"
								+ String.valueOf(position + "."
										+ String.valueOf(i + 1)) + "</b>";
						data += Util.addImgSource(list.get(i).get("text"),
								getActivity().getBaseContext())
								+ "\n";
					}

					// A failure while building the body is only logged, and whatever data was
					// built so far is still used.
					data = Util.addImgSource2(data, getActivity());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String linkColor;
				// Links turn black for any non-null search word; otherwise the blue color is
				// masked to RGB, e.g. 0xFF2196F3 becomes #2196f3.
				if (findWord != null) {
					linkColor = "black";
				} else {
					int linkColorInt = getResources().getColor(R.color.blue);
					linkColor = String.format("#%06x", 0xffffff & linkColorInt);
				}

				// The base font size scales with the user preference, e.g. 16 × 1.25 gives 20.0px;
				// every later justify is rewritten to left.
				response = "<!DOCTYPE HTML>\n<html>\n<head>\n<style>\n"
						+ "body, html { font-family: 'normal';"
						+ " font-size:"
						+ 16f * Prefs.getScaleTextSize()
						+ "px; color:#000;}\n"
						+ "a {color:" + linkColor + ";}\n"
						+ "img { vertical-align: middle;}"
						+ "</style>\n" + "</head>\n" + "<body>" + data
						+ "</body>\n" + "</html>";
				response = response.replaceAll("justify", "left");
				error = false;

			} catch (Exception e) {
				error = true;
			}

			return response;

		}

		@Override
		protected void onPostExecute(String result) {

			// On error this shows a toast and goes back if still attached; otherwise the built
			// page is loaded.
			if (error == true) {
				Toast.makeText(rootView.getContext(), "Load error",
						Toast.LENGTH_SHORT).show();
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			} else {
				setCont(result);
			}
			super.onPostExecute(result);
		}
	}
}
