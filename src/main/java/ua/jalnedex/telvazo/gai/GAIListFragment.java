/*
 * Shows a screen with an HTML header in a WebView and a list of penalty entries built as child
 * views. Both come from language-specific JSON files read by a background task. The title comes
 * from the two-element argument array, and the language button re-labels the screen and reloads
 * both parts. onPause cancels a running load and onResume starts a cancelled one again.
 */
package ua.jalnedex.telvazo.gai;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class GAIListFragment extends Fragment {
	WebView 	   webView;
	TextView 	   title;
	LinearLayout listLayout;
	int position;
    private AsyncTask<String, String, String> requestTask;
	/**
	 * Index 0 holds the Russian title and index 1 the Ukrainian one. The array passed in arguments
	 * replaces this one.
	 */
	String[] titles = new String[2];
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_gai_item, container, false);
		FragmentChangeActivity fca = (FragmentChangeActivity) getActivity(); 
		 fca.setMain(false, R.drawable.gai);
		// MainListFragment passes only "title", so this reads getInt's default of 0.
		position = getArguments().getInt("position");
		title    = (TextView) rootView.findViewById(R.id.title);
		webView  = (WebView) rootView.findViewById(R.id.block9);
		listLayout = (LinearLayout) rootView.findViewById(R.id.list_content);
		titles = getArguments().getStringArray("title");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity(); 
		 fca.change.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 fca.changeLang();
				 if(Util.getLangues(getContext()).equals(Util.RU)) { title.setText(titles[0]); }
				 else if (Util.getLangues(getContext()).equals(Util.UK)) { title.setText(titles[1]); }
				 // The task reads the language when it runs, so this reload picks up the newly
				 // chosen language.
				 requestTask = new RequestTask().execute("");
			 }
		 });		 
		 requestTask = new RequestTask().execute("");	
		 if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) title.setText(titles[0]);
		 else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) title.setText(titles[1]);

	}

	@Override
	public void onPause() {
		super.onPause();
		// After a cancel, AsyncTask skips onPostExecute, so a paused screen is not redrawn.
		if (requestTask!=null && !requestTask.isCancelled()) requestTask.cancel(true); 
	}

	@Override
	public void onResume() {
		super.onResume();
		// A load cancelled by onPause starts again.
		if (requestTask!=null && requestTask.isCancelled()) requestTask = new RequestTask().execute("");
	}
	
	class RequestTask extends AsyncTask<String, String, String> {
		/**
		 * A null value means the header did not load, and onPostExecute then leaves the WebView
		 * alone.
		 */
		private String block9Text =null;
		private ArrayList<HashMap<String, String>> list = new ArrayList<>();
		
		@Override
		protected String doInBackground(String... params) {
			// The language is read once, so the list and the header always come from the same
			// language.
			boolean isRU = Util.getLangues(getContext()).equals(Util.RU) ? true : false;		
			try {
				// If decoding throws, this cleared list stays in place and onPostExecute draws no
				// rows.
				list.clear();
				list = (isRU) ? JSONencoding.DecodingPenalty(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_penalty_ru.json"))) :
								JSONencoding.DecodingPenalty(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_penalty_uk.json")));
			} catch (Exception e) {
				System.out.println("Exp="+e);
			}
			try {
			    	// This is a separate try, so a failed header does not stop the list, and a
			    	// failed list does not stop the header.
			    	JSONObject obj =  (isRU) ? new JSONObject(Extra.getFile(getContext(), "block9_ru.json")) : new JSONObject(Extra.getFile(getContext(), "block9_ua.json"));
					block9Text = obj.getString("text");					
			} catch (Exception e) {
					e.printStackTrace();
			}
			return null;
		}	
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(block9Text != null) {  setHeader(block9Text);  }
			if(!(list.isEmpty())) 	  setCont(list);
		}
	}
	
	void setCont(ArrayList<HashMap<String, String>> list) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Old rows are removed so that a reload replaces the list instead of adding to it.
		listLayout.removeAllViews();
		for(HashMap<String, String> hash : list) {
			View view = inflater.inflate(R.layout.item_gai, null, false);
			Holder holder = new Holder(view);
			// The JSON keys "st", "types" and "pen_type" feed the title, text and price views.
			holder.title.setText(Html.fromHtml(hash.get("st")));
			holder.text.setText(noTrailingwhiteLines(Html.fromHtml(hash.get("types"))));
		    // Each view is freshly inflated, so the scale is applied once, to the layout's base
		    // size.
		    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.text.getTextSize() * Prefs.getScaleTextSize());
			holder.price.setText(hash.get("pen_type"));
			listLayout.addView(view);
		}
	}

	/**
	 * Html.fromHtml ends paragraphs with newlines. This loop strips every trailing one, so
	 * "fine\n\n" becomes "fine", and an empty or all-newline text becomes empty.
	 */
	private CharSequence noTrailingwhiteLines(CharSequence text) {
		while (text.length() > 0 && text.charAt(text.length()-1) == '\n') 
		text = text.subSequence(0, text.length()-1);
		return text;
	}

	private class Holder {
		TextView title;
		TextView text;
		TextView price;
		public Holder(View v) {
			title = (TextView) v.findViewById(R.id.title);
			 text = (TextView) v.findViewById(R.id.text);
			price = (TextView) v.findViewById(R.id.price);
		}
	}
		
	private void setHeader(String t) {
		int color = Util.getColor(getContext(), R.color.blue); 
		// The mask drops the alpha byte, so 0xFF112233 becomes "#112233".
		String hexColor = String.format("#%06x", color & 0x00ffffff);
		String p1 = "<!DOCTYPE HTML>\n<html>\n<head>\n"+
		"<style>\nbody, html { font-family: 'normal'; font-size:"+ Prefs.getScaleTextSize() * 16.0F +"px; color:#000;}\n"+
		"img { vertical-align: middle;}a {color:"+ hexColor +";}\n p {font-size: "+ Prefs.getScaleTextSize() * 10.0F +"pt;}\n"+
		"</style>\n</head>\n<body>"+ t +"</body>\n</html>";
		// Every occurrence of "justify" is replaced, including any in the body text itself.
		p1 = p1.replaceAll("justify", "left");
		// The base URL only gives relative references a scheme, and the page is loaded as UTF-8
		// HTML.
		webView.loadDataWithBaseURL("fake://not/needed", p1, "text/html", "UTF-8", "");
    }
}
