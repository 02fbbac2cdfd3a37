/*
 * Shows one road-marking entry, or a whole section's grid of entries, from an intent data URI.
 * onCreate sets up a custom action bar and splits the URI into a section and a number. If that
 * fails, it hosts RazmetkaCategoryFragment for the section. Otherwise RequestTask decodes the
 * matching record from a language-specific JSON asset off the main thread, and setCont renders it.
 * The description is drawn twice: in a TextView through Html.fromHtml with this activity as image
 * getter, and as a styled WebView page whose links open Znak, Pdd or Razmetka. A "findWord" extra
 * switches the page into search-highlight mode.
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

public class Razmetka extends FragmentActivity implements Html.ImageGetter{
	public ImageButton back;
	String number,findWord,cat;
	int category;
	ImageView image;
	ProgressBar progressBar;
	WebView webView;
	/**
	 * Record of the current entry; setCont reads its "image_alt", "image" and "description" keys,
	 * and RequestTask replaces the whole map.
	 */
	HashMap<String,String> list=new HashMap<String,String>();
	FileCache fileCache;
	ImageLoader imageLoader;
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.znak);
	        imageLoader=new ImageLoader(getBaseContext());
	        image = (ImageView)findViewById(R.id.image);
	        progressBar=(ProgressBar) findViewById(R.id.progress);
	        progressBar.setVisibility(View.INVISIBLE);
	        webView=(WebView) findViewById(R.id.webView2); 
	        TextView title=(TextView)findViewById(R.id.textView1);
	        final ActionBar actionBar = getActionBar();
	         actionBar.setCustomView(R.layout.action_bar_2);
	       		actionBar.setDisplayShowCustomEnabled(true);
	       		actionBar.setDisplayShowHomeEnabled(true);
	       		actionBar.setDisplayHomeAsUpEnabled(false);
	       		actionBar.setHomeButtonEnabled(false);
	       		actionBar.setLogo(null);
	       		actionBar.setDisplayShowTitleEnabled(false);
	       		// Hides the parent of the system home view so only the custom bar layout is
	       		// visible.
	       		View v = (View)findViewById(android.R.id.home);
	       		((View) v.getParent()).setVisibility(View.GONE);
	       ImageButton back = (ImageButton) findViewById(R.id.back);
	       		back.setOnClickListener(new View.OnClickListener() {
	                   @Override
	                   public void onClick(View v) {
	                   	finish();
	                   }
	               });
	       		// The logo area closes the screen the same way the back button does.
	       		findViewById(R.id.back_logo).setOnClickListener(new View.OnClickListener() {
	                   @Override
	                   public void onClick(View v) {
	                   	finish();
	                   }
	               });
	       	((ImageView)findViewById(R.id.back_logo)).setImageResource(R.drawable.razmetka);
	       		String url=getIntent().getDataString();
	       		findWord=getIntent().getStringExtra("findWord");
	       		Log.d("Main","RazmetkaUrl:"+url);
	       		try{
	       		// Example: once the first 21 characters are dropped, "1/1.5" gives cat "1"; number
	       		// skips "1/" and the repeated "1." (2*1+2 = 4 characters), leaving "5", and the
	       		// title shows "1.5".
	       		url=url.substring(21, url.length());
	        	cat=url.substring(0, url.indexOf("/"));
	        	number=url.substring(2*cat.length()+2, url.length());
	       		
	       		category=Integer.valueOf(cat);
	       		title.setText(cat+"."+number);
	       		}
	       		catch(Exception e){
		       		// Reached when there is no "/" (indexOf gives -1, so substring throws), no
		       		// number follows the section, or cat is not a number. The part before the first
		       		// "/" is then taken as a section number and that section's grid is shown.
		       		cat=url.split("/")[0];
		       		// The section number goes in as both position and id; subTitle holds the
		       		// Russian heading first and the Ukrainian one second, the order
		       		// RazmetkaCategoryFragment indexes them in.
		       		Bundle data = new Bundle();
		       		data.putInt("position", Integer.valueOf(cat));
		       		data.putInt("id", Integer.valueOf(cat));
		       		data.putStringArray("subTitle", new String[] { "Раздел "+cat, "Розділ "+cat });
				    RazmetkaCategoryFragment details = new RazmetkaCategoryFragment();
				    details.setArguments(data);
				    // No back-stack entry is added, so Back leaves the activity; the return skips
				    // RequestTask because no single entry was named.
				    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, details).commit();
	       		return;
	       		}
	       	new RequestTask().execute("");
	    }

	/**
	 * Decodes in the background; onPostExecute runs on the UI thread, so setCont reads list only
	 * after decoding has finished.
	 */
	class RequestTask extends AsyncTask<String, String, String>{
		String response;
		boolean error;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progressBar.setVisibility(View.VISIBLE);
	        }
	        @Override
	        protected String doInBackground(String... params) {
	        	try{
	        		list.clear();
	        		// The file is picked by app language; with neither RU nor UK, list stays empty
	        		// and error stays false, so setCont runs with null lookups.
	        		if (Util.getLangues(getBaseContext()).equals(Util.RU))
	        		list=JSONencoding.DecodingRazmetkaOne(JSONencoding.toJSONArray(Extra.getFile(getBaseContext(), "api_marks_ru.json")), cat+"."+number);
	        		else if (Util.getLangues(getBaseContext()).equals(Util.UK))
	        		list=JSONencoding.DecodingRazmetkaOne(JSONencoding.toJSONArray(Extra.getFile(getBaseContext(), "api_marks_uk.json")), cat+"."+number);
	        		error=false;
	        	}
	        	catch(Exception e){
	        		// Any exception while reading or decoding is reported only by the toast in
	        		// onPostExecute.
	        		error=true;
	        		System.out.println("Exp="+e);
	        	}
	            return response;
	        }

	        @Override
	        protected void onPostExecute(String result) {
	        	progressBar.setVisibility(View.INVISIBLE);
	        	if (error)
	            Toast.makeText(getBaseContext(), "Ничего нет", Toast.LENGTH_LONG).show();
	        	else setCont();
	            super.onPostExecute(result);
	        }
	        
	    }
	void setCont(){
		TextView title=(TextView)findViewById(R.id.textView1);
		// Replaces the "cat.number" title set in onCreate with the entry's caption.
		title.setText(list.get("image_alt"));
		String texts=Util.addImgSource(list.get("description"),this);
		imageLoader.DisplayImage(Util.URL+list.get("image"), image);
       	// Created before Html.fromHtml below, because fromHtml calls getDrawable for each image
       	// and getDrawable reads fileCache.
       	fileCache=new FileCache(this);
       	TextView text=(TextView)findViewById(R.id.textView2);
		text.setMovementMethod(LinkMovementMethod.getInstance()); 
		text.setText(Html.fromHtml(texts, this, null)); 
		String linkColor;
		// Links are black in search mode and otherwise the app's blue; the mask drops alpha, e.g.
		// 0xFF1A2B3C formats as "#1a2b3c".
		if (findWord!=null) linkColor="black";
		else{
		int linkColorInt=getResources().getColor(R.color.blue);
      linkColor = String.format("#%06x", 0xffffff & linkColorInt);
		}
		String html="<!DOCTYPE HTML>\n"+
				"<html>\n"+
				"<head>\n"+
				"<style>\n"+
				"body, html { font-family: 'normal'; font-size:"+16*Prefs.getScaleTextSize()+"px; color:#000;}\n"+
				"img { vertical-align: middle;}"+
				"a {color:"+linkColor+";}\n"+
				"</style>\n"+
				"</head>\n"+
				"<body>"+list.get("description")+"</body>\n"+
				"</html>";
		// Turns every "justify" in the page, such as text-align rules inside the description, into
		// "left".
		html=html.replaceAll("justify", "left");
		html=Util.addImgSource(html,this);
		html=Util.addImgSource2(html,this);
        webView.loadDataWithBaseURL("fake://not/needed", html,"text/html", "UTF-8", "");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	// The checks run in this order, so a URL containing both "znaki" and "razmetka"
            	// opens Znak; returning true stops the WebView from loading any link itself,
            	// including links that match none of the three.
            	if (url.contains("znaki")){
               	 Intent intent = new Intent(getApplicationContext(), Znak.class);
             	    Uri data = Uri.parse(url);
             	    intent.setData(data);
             	   startActivity(intent);
                   }
               else if (url.contains("pdd")){
            	   Intent intent = new Intent(getApplicationContext(), Pdd.class);
          	     Uri data = Uri.parse(url);
          	    intent.setData(data);
          	   startActivity(intent);
               }
               else if (url.contains("razmetka")){
            	   Intent intent = new Intent(getApplicationContext(), Razmetka.class);
          	     Uri data = Uri.parse(url);
          	    intent.setData(data);
          	   startActivity(intent);
               }
                return true;
            }
        });
        // Both finders replace the client set above, so in search mode tapping a link no longer
        // starts the three activities.
        if (findWord!=null){
            // findAllAsync needs API 16, so older devices take the synchronous findAll path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            	setFinder15();
            }
            else{
            	setFinder16();
            }
            	}
	}
	private void setFinder15(){
		  /** устанавливаем обработчик, срабатывающий по окончании загрузки страницы*/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            	if (findWord!=null &&!findWord.equals("")){
			        	webView.findAll(findWord);
			        	// setFindIsUp is called by reflection; if the lookup or the call fails,
			        	// the error is ignored and only the findAll highlighting remains.
			        	try {
			        	    Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
			        	    m.invoke(webView, true);
			        	} catch (Throwable ignored) {
			        	}
			        	// Cleared so that a later page load does not run the search again.
			        	findWord="";
			        	}
            }
        });
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	 private void setFinder16(){
		 /** устанавливаем обработчик, срабатывающий по окончании загрузки страницы*/
         webView.setWebViewClient(new WebViewClient() {
             // While search results are shown, every link tap is swallowed.
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {

                 return true;
             }

             @Override
             public void onPageFinished(WebView view, String url) {
            	if (findWord!=null &&!findWord.equals("")){
         	        	webView.findAllAsync(findWord);
         	        	try {
			        	    Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
			        	    m.invoke(webView, true);
			        	} catch (Throwable ignored) {
			        	}
			        	findWord="";
         	        	}
             }
         });
	 }
	@Override
	public Drawable getDrawable(String source) {
		// Resolves an img source to its cached file; if that file can't be decoded, dr is null and
		// is returned as null.
		Drawable dr=Drawable.createFromPath(fileCache.getFile(source).getAbsolutePath());
    	   	if (dr!=null){
    	   		// Html needs explicit bounds, and the intrinsic size shows the image unscaled.
    	   		dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
    	   	}
	      return dr;
	}
	/**
	 * Called by RazmetkaCategoryFragment when a grid cell is tapped; the back-stack entry lets
	 * Back return to the grid.
	 */
	public void switchContent(Fragment fragment) { 
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("back").commit();
}
}
