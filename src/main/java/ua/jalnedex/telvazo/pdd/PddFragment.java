/*
 * Renders one law section as an HTML page in a WebView. onCreateView reads the section number and
 * the two-language titles from the arguments, and onActivityCreated starts a RequestTask and sets
 * the title. The task decodes the section from the language's bundled JSON, numbers each item and
 * wraps them in a styled page. onPostExecute then loads the page through setCont, or on failure
 * backs out and shows a toast. The change button switches language, retitles and rebuilds the
 * page. Links in the page open the Znak, Pdd or Razmetka activity.
 */
package ua.jalnedex.telvazo.pdd;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.transend.Pdd;
import ua.jalnedex.telvazo.transend.Razmetka;
import ua.jalnedex.telvazo.transend.Znak;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class PddFragment extends Fragment {
	LazyAdapterPddItem mAdapter;
	int position;ProgressBar progressBar;
	TextView title;WebView myWebView;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	String[] titles = new String[2];
	View rootView;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = inflater.inflate(R.layout.list_pdd_item, viewGroup, false);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false,R.drawable.pdd);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		position = getArguments().getInt("position");
		title = (TextView) rootView.findViewById(R.id.title);
		myWebView = (WebView) rootView.findViewById(R.id.webView1);
		myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
		myWebView.getSettings().setAllowFileAccess(true);
		titles = getArguments().getStringArray("title");
		
		return (rootView);
	}
	
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fca.changeLang();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
					title.setText(titles[0]);
				else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
	 				title.setText(titles[1]);
				
				// The task ignores its parameters, so this behaves the same as execute("").
				new RequestTask().execute();
			}
		});
		
		new RequestTask().execute("");
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
			title.setText(titles[0]);
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
 			title.setText(titles[1]);
	}
	
	
	void setCont(String html){
		myWebView.loadDataWithBaseURL("fake://not/needed", html, "text/html", "utf-8", "");
		myWebView.setWebViewClient(new WebViewClient() {
		    // Every link click ends here and returns true, so the WebView never navigates on its
		    // own. The checks run in order, so a URL containing both "znaki" and "pdd" opens Znak.
		    // A URL matching none of the three does nothing.
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	if(url.contains("znaki")){
					Intent intent = new Intent(getActivity(), Znak.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
		    	} else  if(url.contains("pdd")){
					Intent intent = new Intent(getActivity(), Pdd.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
		    	} else  if(url.contains("razmetka")){
					Intent intent = new Intent(getActivity(), Razmetka.class);
					intent.setData(Uri.parse(url));
					startActivity(intent);
		    	}
		        return true;
		    }
		});
    }
	
	
	class RequestTask extends AsyncTask<String, String, String> {
		boolean error; String html;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				// If the language is neither RU nor UK, this cleared list is kept and the page
				// body is empty.
				list.clear();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
					list = JSONencoding.DecodingLaw(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_law_ru.json")), position);
				else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
					list = JSONencoding.DecodingLaw(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_law_uk.json")), position);
				
				String data = "";
				try {
					for (int i = 0; i < list.size(); i++) {
						// Each item gets a bold section.item label, e.g. the second item of
						// section 3 becomes "<b>3.2</b>".
						data += "<b>"+position+"."+(i+1)+"</b>";
						data += Util.addImgSource(list.get(i).get("text"), getActivity().getBaseContext())+"\n";
					}
					// A failure while building data is caught here. The page is still built from
					// whatever had accumulated, and error stays false.
					data = Util.addImgSource2(data, getActivity());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				int linkColorInt = Util.getColor(getContext(), R.color.blue); 
				// Masks off the alpha byte and prints the low 24 bits as six hex digits, e.g.
				// 0xFF2196F3 becomes "#2196f3".
				String linkColor = String.format("#%06x", linkColorInt & 0x00ffffff);
				html =  "<!DOCTYPE HTML>\n"+
						"<html>\n" + "<head>\n" + "<style>\n" +
						"body, html { font-family: 'normal'; font-size:"+16*Prefs.getScaleTextSize()+"px; color:#000;}\n"+
						"img { vertical-align: middle;}"+
						"a {color:"+ linkColor +";}\n" +
						"</style>\n" + "</head>\n" + "<body>" + data
						+ "</body>\n" + "</html>";
				// replaceAll takes a regex and changes every "justify" in the whole page,
				// including inside item text.
				html = html.replaceAll("justify", "left");
				error = false;
				
			} catch (Exception ex) {
				error = true;
				System.out.println("Exp=" + ex);
			}
			return html;
		}
		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.INVISIBLE);
			// The failure path runs only while the fragment is still attached. It leaves the
			// screen first, then shows the toast.
			if (!error) setCont(html); else
				if (getActivity()!=null){
					getActivity().onBackPressed();
					Toast.makeText(getActivity(),"Load error",Toast.LENGTH_SHORT).show();
				}
			super.onPostExecute(result);
		}
	}

}
