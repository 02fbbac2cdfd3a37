/*
 * Shows one sign entry: onCreateView reads the entry map and a group id from the arguments and
 * finds the views, then onResume renders the map into the WebView through setCont. The activity's
 * language button switches the language and runs RequestTask. That task decodes the JSON file for
 * the new language, finds the entry whose id matches the one saved by setCont, and renders it
 * again. The map field list is shared by the UI code and the task. Taps on page links open the
 * Znak, Pdd or Razmetka activity, picked by text found in the URL.
 */
package ua.jalnedex.telvazo.znaki;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.FileCache;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.transend.Pdd;
import ua.jalnedex.telvazo.transend.Razmetka;
import ua.jalnedex.telvazo.transend.Znak;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class ZnakiTestWebFragment extends Fragment implements Html.ImageGetter {

	HashMap<String, String> list = new HashMap<String, String>();
	WebView webView;
	ImageLoader imageLoader;
	String id;
	
	ProgressBar progressBar;
	ImageView image;
	TextView title, text;
	FileCache fileCache;
	int ids;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.znaki_web_test_fragment, container, false);

		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false, R.drawable.znaki);
		// The "data" argument must hold a HashMap, since the cast is unchecked.
		list = (HashMap<String, String>) getArguments().getSerializable("data");
		// Kept so RequestTask can pass it to DecodingSign when it reloads the list.
		ids = getArguments().getInt("id");
	
		title = (TextView)rootView.findViewById(R.id.title);
		// Keeps the text after the first double quote and drops the last character, so Знак "Стоп"
		// becomes Стоп. With no quote, indexOf gives -1 and only the last character is dropped.
		title.setText(getArguments().getString("about").substring(getArguments().getString("about").indexOf("\"")+1, getArguments().getString("about").length()-1));
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		imageLoader = new ImageLoader(getActivity().getBaseContext());

		image = (ImageView) rootView.findViewById(R.id.image);
		text = (TextView) rootView.findViewById(R.id.textView2);
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setAllowFileAccess(true);
		fileCache = new FileCache(getActivity());
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fca.changeLang();
				// changeLang runs first so that the task reads the new language when it picks a
				// JSON file.
				new RequestTask().execute("");
			}
		});
		setCont();
	}
	
	void setCont() {
		progressBar.setVisibility(View.INVISIBLE);
		// Applies the same quote trimming to image_alt and replaces the title set in onCreateView.
		title.setText(list.get("image_alt").substring(list.get("image_alt").indexOf("\"")+1, list.get("image_alt").length()-1));
		// Saves the entry id so RequestTask can find the same sign in the other language's list.
		this.id = list.get("id");
		imageLoader.DisplayImage(Util.URL + list.get("image"), image);

		text.setMovementMethod(LinkMovementMethod.getInstance());
		int col = getResources().getColor(R.color.blue);
		// Masks off the alpha byte and writes six hex digits, so 0xFF1E88E5 becomes #1e88e5 for
		// the link colour.
		String colStr = String.format("#%06x", 0x00ffffff & col);

		// The base font is 16px times the user's scale factor, so a factor of 1.25 gives 20.0px.
		String html = "<!DOCTYPE HTML>\n<html>\n<head>\n<style>\nbody, html { font-family: 'normal'; font-size:" + 16.0F * Prefs.getScaleTextSize() + "px; color:#000;}\nimg { vertical-align: middle;}a {color:"
				+ colStr + ";}\n</style>\n</head>\n<body>" + list.get("description") + "</body>\n</html>";
		// replaceAll changes every "justify" in the page, in both styles and text.
		html = html.replaceAll("justify", "left");
		html = Util.addImgSource(html, getActivity());
		html = Util.addImgSource2(html, getActivity());
		webView.loadDataWithBaseURL("fake://not/needed",
				html, "text/html", "utf-8", "");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// The checks run in order, so a URL holding both "znaki" and "pdd" opens Znak.
				// Returning true for every URL keeps the WebView from loading any link itself.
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
	}

	@Override
	public Drawable getDrawable(String source) {
		// Decodes the cached file for the source. When the file can't be decoded, null is returned
		// and no bounds are set; otherwise the bounds are the image's natural size.
		Drawable dr = Drawable.createFromPath(fileCache.getFile(source).getAbsolutePath()); 
		if (dr != null) {
			dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		}
		
		return dr;
	}

	class RequestTask extends AsyncTask<String, String, String> {

		String response;
		boolean error;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hidden again in onPostExecute and in setCont.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// The list is emptied first and only replaced by an entry whose id matches. A
				// language other than RU or UK leaves it empty.
				list.clear();
				ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {
					al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(),
							"api_signs_ru.json")), ids);
				} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) {
					al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(),
							"api_signs_uk.json")), ids);
				}

				for (int i = 0; i < al.size(); i++) {
					if (al.get(i).get("id").equals(id)) {
						list = al.get(i);
						break;
					}
				}
				error = false;

			} catch (Exception e) {
				// Any exception sets the flag, so onPostExecute shows a toast instead of
				// rendering.
				error = true;
				System.out.println("Exp=" + e);
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			progressBar.setVisibility(View.INVISIBLE);
			if (error) {
				Toast.makeText(getActivity().getBaseContext(), "Ничего нет", Toast.LENGTH_LONG).show();
			} else {
				setCont();
			}
			super.onPostExecute(result);
		}

	}
}
