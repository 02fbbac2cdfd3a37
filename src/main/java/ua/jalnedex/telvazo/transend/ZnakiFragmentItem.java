/*
 * Shows the details of one sign handed over as a serialized map in the "data" argument: its title,
 * image, HTML description in a TextView and a styled WebView page. setCont runs from
 * onActivityCreated using that map, and links in the WebView open Znak, Pdd or Razmetka by URL
 * substring. RequestTask can instead reload the section list for the "id" argument and pick the
 * entry matching the id field that setCont stored.
 */
package ua.jalnedex.telvazo.transend;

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

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.FileCache;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class ZnakiFragmentItem extends Fragment implements Html.ImageGetter {
	TextView text, title;
	ImageView image;
	HashMap<String, String> list = new HashMap<String, String>();
	ProgressBar progressBar;
	ImageLoader imageLoader;
	FileCache fileCache;
	WebView webView;
	/**
	 * Sign id copied from the map in setCont; RequestTask compares against it, so it must be set
	 * first.
	 */
	String id;
	/**
	 * Section id from the arguments, used only when RequestTask reloads the list.
	 */
	int ids;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.znaki_web_test_fragment,
				container, false);
		list = (HashMap<String, String>) getArguments().getSerializable("data");
		ids = getArguments().getInt("id");
		title = (TextView) rootView.findViewById(R.id.title);
		// Keeps the text after the first double quote and drops the last character: 1.1 "Name"
		// gives Name. With no quote, indexOf is -1, so only the last character is removed.
		title.setText(getArguments()
				.getString("about")
				.substring(getArguments().getString("about").indexOf("\"") + 1,
						getArguments().getString("about").length() - 1));
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		imageLoader = new ImageLoader(getActivity().getBaseContext());
		image = (ImageView) rootView.findViewById(R.id.image);
		text = (TextView) rootView.findViewById(R.id.textView2);

		webView = (WebView) rootView.findViewById(R.id.webView);
		// Created here, before onActivityCreated calls setCont, because getDrawable needs it while
		// Html.fromHtml runs.
		fileCache = new FileCache(getActivity());
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCont();
	}

	void setCont() {
		progressBar.setVisibility(View.INVISIBLE);
		// Sets the title again from the map's own "image_alt", trimmed the same way as the "about"
		// argument.
		title.setText(list.get("image_alt").substring(
				list.get("image_alt").indexOf("\"") + 1,
				list.get("image_alt").length() - 1));
		id = list.get("id");
		imageLoader.DisplayImage(Util.URL + list.get("image"), image);

		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setText(Html.fromHtml(
				Util.addImgSource(list.get("description"),
						getActivity().getBaseContext()), this, null));
		
		int col = getResources().getColor(R.color.blue);
		String color = String.format("#%06x", 0xffffff & col);
		// Builds the same styled page as Znak.setCont, with links always in the blue resource
		// colour; there is no search highlighting here.
		String text = "<!DOCTYPE HTML>\n" + "<html>\n" + "<head>\n" + "<style>\n" + "body, html { font-family: 'normal'; font-size:"
				+ 16.0F * Prefs.getScaleTextSize()+ "px; color:#000;}\n" + "img { vertical-align: middle;}"+ "a {color:"+color+";}\n" + "</style>\n" + "</head>\n" + "<body>"
				+ list.get("description") + "</body>\n" + "</html>";

		text = text.replaceAll("justify", "left");
		text = Util.addImgSource(text, getActivity());
		text = Util.addImgSource2(text, getActivity());
		
		webView.loadDataWithBaseURL("fake://not/needed", text, "text/html",
				"UTF-8", "");
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            if(url.contains("znaki")){
	               Intent i = new Intent(getActivity(), Znak.class);
	               i.setData(Uri.parse(url));
	               startActivity(i);
	            }else if(url.contains("pdd")){
	            	Intent i = new Intent(getActivity(), Pdd.class);
	                i.setData(Uri.parse(url));
	               startActivity(i);
	            }else if(url.contains("razmetka")){
	            	Intent i = new Intent(getActivity(), Razmetka.class);
	                i.setData(Uri.parse(url));
	               startActivity(i);
	            }
	            // Always consumes the tap, so the WebView never leaves the loaded page.
	            return true;
	        }
	    });
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable dr = Drawable.createFromPath(fileCache.getFile(source)
				.getAbsolutePath());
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
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				list.clear();
				ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
				if (Util.getLangues(getActivity().getBaseContext()).equals(
						Util.RU)) {
					al = JSONencoding.DecodingSign(JSONencoding
							.toJSONArray(Extra.getFile(getActivity(),
									"api_signs_ru.json")), ids);
				} else if (Util.getLangues(getActivity().getBaseContext())
						.equals(Util.UK)) {
					al = JSONencoding.DecodingSign(JSONencoding
							.toJSONArray(Extra.getFile(getActivity(),
									"api_signs_uk.json")), ids);
				}
				// Keeps the first entry whose "id" equals the stored id. If none matches, list
				// stays the cleared, empty map.
				for (int i = 0; i < al.size(); i++) {
					if (al.get(i).get("id").equals(id)) {
						list = al.get(i);
						break;
					}
				}
				error = false;
			} catch (Exception e) {
				error = true;
				System.out.println("Exp=" + e);
			}
			return response;

		}

		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.INVISIBLE);
			if (error) {
				Toast.makeText(getActivity().getBaseContext(), "Ничего нет",
						Toast.LENGTH_LONG).show();
			} else {
				setCont();
			}
			super.onPostExecute(result);
		}
	}
}
