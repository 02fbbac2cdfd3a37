/*
 * Shows one road sign, or the grid of a whole sign section, chosen by the data URI in the
 * launching intent. onCreate parses the URI into a section and a number. A section-only link hands
 * off to ZnakiCategoryFragment, and ZnakiFragmentItem can later be stacked on top of it through
 * addContent. A sign link starts RequestTask, which reads the sign from a bundled JSON file for
 * the current language and then calls setCont to fill the title, image, HTML text and WebView. An
 * optional "findWord" extra makes the WebView highlight that word once the page has loaded.
 */
package ua.jalnedex.telvazo.transend;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.HashMap;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.FileCache;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class Znak extends FragmentActivity implements Html.ImageGetter {

	/**
	 * Fields of the sign (such as "image_alt", "description" and "image"); RequestTask replaces
	 * this map on a background thread before setCont reads it.
	 */
	HashMap<String, String> list = new HashMap<String, String>();
	ImageView image;
	ProgressBar progressBar;
	ImageLoader imageLoader;
	FileCache fileCache;
	String cat, number;
	int category;
	WebView webView;
	public ImageButton back;
	/**
	 * Word to highlight in the WebView; the finder clients set it to "" after the first search so
	 * later page loads do not search again.
	 */
	String findWord;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.znak);

		imageLoader = new ImageLoader(getBaseContext());
		image = (ImageView) findViewById(R.id.image);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setVisibility(View.INVISIBLE);
		webView = (WebView) findViewById(R.id.webView2);
		TextView title = (TextView) findViewById(R.id.textView1);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_2);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setLogo(null);
		actionBar.setDisplayShowTitleEnabled(false);

		View view = findViewById(android.R.id.home);
		((View) view.getParent()).setVisibility(View.GONE);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.back_logo).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						finish();
					}
				});
		((ImageView) findViewById(R.id.back_logo))
				.setImageResource(R.drawable.znaki);

		String url = getIntent().getDataString();
		findWord = getIntent().getStringExtra("findWord");
		// Dropping a trailing slash means a link like ".../3/" becomes "3" after the prefix is
		// cut, and so takes the section branch below.
		if (url.substring(url.length() - 1, url.length()).equals("/")) {
			url = url.substring(0, url.length() - 1);
		}
		Log.d("Main", "ZnakUrl:" + url);
		try {
			// Cuts the first 15 characters and expects the rest as "section/section.number". For
			// example, "3/3.12" gives cat "3", and number starts at index 1*2+2 = 4, giving "12".
			url = url.substring(15, url.length());
			cat = url.substring(0, url.indexOf("/"));
			number = url.substring(cat.length() * 2 + 2, url.length());
			category = Integer.valueOf(cat);
			title.setText(cat + "." + number);
		} catch (Exception e) {
			// Link points to a whole category: show its grid instead
			cat = url.substring(0, url.length());
			Bundle bundle = new Bundle();
			try {
				// A non-numeric section ends the activity, so nothing below runs with a bad value.
				bundle.putInt("position", Integer.valueOf(cat));
			} catch (RuntimeException ex) {
				ex.printStackTrace();
				finish();
				return;
			}
			category = Integer.valueOf(cat);
			// Maps sections 1 to 7 onto the ids the category fragment loads; any other number puts
			// no "id", so the fragment reads the default 0.
			if (category == 1)
				bundle.putInt("id", 1);
			else if (category == 2)
				bundle.putInt("id", 17);
			else if (category == 3)
				bundle.putInt("id", 18);
			else if (category == 4)
				bundle.putInt("id", 19);
			else if (category == 5)
				bundle.putInt("id", 20);
			else if (category == 6)
				bundle.putInt("id", 21);
			else if (category == 7)
				bundle.putInt("id", 22);
			bundle.putStringArray("subTitle", new String[] {
					"Раздел " + cat, "Розділ " + cat });
			ZnakiCategoryFragment newContent = new ZnakiCategoryFragment();
			newContent.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, newContent).commit();
			return;
		}
		new RequestTask().execute("");
	}

	void setCont() {
		TextView title = (TextView) findViewById(R.id.textView1);
		title.setText(list.get("image_alt"));
		String text = list.get("description");
		
		// This copy of the HTML feeds the TextView; the WebView builds its own page from the raw
		// description further down.
		text = Util.addImgSource(text, this);
		
		imageLoader.DisplayImage(Util.URL + list.get("image"), image);
		TextView descr;
		// Must exist before Html.fromHtml below, because that call asks getDrawable for each
		// image, and getDrawable reads from fileCache.
		fileCache = new FileCache(this);
		descr = (TextView) findViewById(R.id.textView2);
		
		descr.setMovementMethod(LinkMovementMethod.getInstance());
		descr.setText(Html.fromHtml(text, this, null));

		String color;
		if (findWord != null)
			color = "black";
		else {
			int col = getResources().getColor(R.color.blue);
			// Masking drops the alpha byte, so a colour 0xFF2196F3 becomes "#2196f3" for the CSS
			// link colour.
			color = String.format("#%06x", 0xffffff & col);
		}
		// The font size scales from 16px, so a scale of 1.25 gives 20.0px.
		text = "<!DOCTYPE HTML>\n" + "<html>\n" + "<head>\n" + "<style>\n" + "body, html { font-family: 'normal'; font-size:"
				+ 16.0F * Prefs.getScaleTextSize()+ "px; color:#000;}\n" + "img { vertical-align: middle;}"+ "a {color:"+color+";}\n" + "</style>\n" + "</head>\n" + "<body>"
				+ list.get("description") + "</body>\n" + "</html>";
		text = text.replaceAll("justify", "left");
		text = Util.addImgSource(text, this);
		text = Util.addImgSource2(text, this);

		webView.loadDataWithBaseURL("fake://not/needed", text, "text/html",
				"utf-8", "");

		// Routes link taps by a substring of the URL to Znak, Pdd or Razmetka, each given the URL
		// as data. Returning true keeps the WebView itself from ever navigating, even for links
		// that match none of the three.
		webView.setWebViewClient(new WebViewClient() {
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            if(url.contains("znaki")){
	               Intent i = new Intent(getApplicationContext(), Znak.class);
	               i.setData(Uri.parse(url));
	               startActivity(i);
	            }else if(url.contains("pdd")){
	            	Intent i = new Intent(getApplicationContext(), Pdd.class);
	                i.setData(Uri.parse(url));
	               startActivity(i);
	            }else if(url.contains("razmetka")){
	            	Intent i = new Intent(getApplicationContext(), Razmetka.class);
	                i.setData(Uri.parse(url));
	               startActivity(i);
	            }
	            return true;
	        }
	    });
		// The finder client replaces the link-routing client, so while a search word is set, link
		// taps are swallowed without opening anything.
		if (findWord != null) {
			if (Build.VERSION.SDK_INT < 16) {
				setFinder15();
			}else{
				setFinder16();
			}

		}
	}
	
	private void setFinder15() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				if (findWord != null && !findWord.equals("")) {
					// On API levels below 16, the synchronous findAll is used.
					webView.findAll(findWord);
					try {
						// setFindIsUp is looked up by reflection so the highlights are shown; any
						// failure is ignored and only the highlights are lost.
						Method m = WebView.class.getMethod("setFindIsUp",
								Boolean.TYPE);
						m.invoke(webView, true);
					} catch (Throwable ignored) {
					}
					findWord = "";
				}
			}
		});
	}

	@TargetApi(16)
	private void setFinder16() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				if (findWord != null && !findWord.equals("")) {
					webView.findAllAsync(findWord);
					try {
						Method m = WebView.class.getMethod("setFindIsUp",
								Boolean.TYPE);
						m.invoke(webView, true);
					} catch (Throwable ignored) {
					}
					findWord = "";
				}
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

	public void switchContent(Fragment fragment) {

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment)
				.addToBackStack("back").commit();
	}

	/**
	 * Adds the fragment on top of the current one in content_frame, unlike switchContent, which
	 * replaces it. Using commitAllowingStateLoss lets this commit go through even after the
	 * activity state has been saved.
	 */
	public void addContent(Fragment fragment) {

		getSupportFragmentManager().beginTransaction()
				.add(R.id.content_frame, fragment)
				.addToBackStack("null").commitAllowingStateLoss();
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
				// Looks up the sign by its "cat.number" key in the JSON file for the UI language.
				// For any other language, list stays the cleared, empty map and error stays false.
				if (Util.getLangues(getBaseContext()).equals(Util.RU)) {
					list = JSONencoding.DecodingSignOne(JSONencoding
							.toJSONArray(Extra.getFile(getBaseContext(),
									"api_signs_ru.json")), cat + "." + number);
				} else if (Util.getLangues(getBaseContext()).equals(Util.UK)) {
					list = JSONencoding.DecodingSignOne(JSONencoding
							.toJSONArray(Extra.getFile(getBaseContext(),
									"api_signs_uk.json")), cat + "." + number);

				}

				error = false;
			} catch (Exception e) {
				error = true;
			}
			return response;

		}

		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.INVISIBLE);
			// A null list counts as "not found"; an empty map still goes on to setCont.
			if (error || list == null) {
				Toast.makeText(getBaseContext(), "Ничего нет",
						Toast.LENGTH_LONG).show();
			} else {
				setCont();
			}
			super.onPostExecute(result);
		}
	}

}
