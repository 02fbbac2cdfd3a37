/*
 * Shows one marking entry from a record passed in its arguments. onCreateView takes the record,
 * the section id and the caption, and sets up the views, the image loader and the file cache.
 * onActivityCreated then calls setCont, which shows the image, the description as Html in a
 * TextView with this fragment as image getter, and a styled WebView page whose links open Znak,
 * Pdd or Razmetka. RequestTask can instead re-read the section file and pick the record whose "id"
 * matches the id field.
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

import java.util.ArrayList;
import java.util.HashMap;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.FileCache;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Prefs;
import ua.jalnedex.telvazo.util.Util;

public class RazmetkaFragmentItem extends Fragment implements Html.ImageGetter{
	TextView text,title;
	ImageView image;
	ProgressBar progressBar;
	WebView webView;
	HashMap<String,String> list = new HashMap<String,String>();
	/**
	 * The record's id; setCont sets it from the record, and RequestTask matches against it.
	 */
	String id;
	int ids;
	FileCache fileCache;
	ImageLoader imageLoader;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.znaki_item, container, false); 
		// The record put here by the click handler in RazmetkaCategoryFragment.
		list=(HashMap)getArguments().getSerializable("data") ;
		ids= getArguments().getInt("id");
		title=(TextView)rootView.findViewById(R.id.title);
		title.setText(getArguments().getString("about"));
		progressBar=(ProgressBar) rootView.findViewById(R.id.progress);
        imageLoader=new ImageLoader(getActivity().getBaseContext());
        image = (ImageView)rootView.findViewById(R.id.image);
        webView=(WebView) rootView.findViewById(R.id.webView3); 
        text=(TextView)rootView.findViewById(R.id.textView2);
        // Created here, before setCont runs, because Html.fromHtml calls getDrawable, which reads
        // it.
        fileCache=new FileCache(getActivity());
        return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // Renders straight from the argument record; no background task is started on this path.
	    setCont();
	}
	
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
	        		// The section is looked up by ids in the language's file; with neither RU nor
	        		// UK, al stays empty and list ends up empty.
	        		list.clear();
	        		ArrayList<HashMap<String, String>> al=new ArrayList<HashMap<String, String>>();
	        		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
	        			al=JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_marks_ru.json")), ids);
	            	else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
	        			al=JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_marks_uk.json")), ids);
	            	// Takes the first record whose "id" equals the id field, and list stays
	            	// cleared if none matches; a record with no "id" throws and sets error.
	            	for(int i=0;i<al.size();i++){
	            		if (al.get(i).get("id").equals(id)){
	            			list=al.get(i);
	            			break;
	            		}
	            	}
	        		error=false;
	        	}
	        	catch(Exception e){
	        		error=true;
	        		System.out.println("Exp="+e);
	        	}
	            return response;
	        }

	        @Override
	        protected void onPostExecute(String result) {
	        	progressBar.setVisibility(View.INVISIBLE);
	        	if (!error)
	        	setCont();
	            super.onPostExecute(result);
	        }
	        
	    }
	void setCont(){
		// Hidden here because setCont is also reached directly from onActivityCreated, where no
		// task ran to hide the bar.
		progressBar.setVisibility(View.INVISIBLE);
		title.setText(list.get("image_alt"));
		id=list.get("id");
		imageLoader.DisplayImage(Util.URL+list.get("image"), image);
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setText(Html.fromHtml(Util.addImgSource(list.get("description"),getActivity().getBaseContext()), this, null));
		int linkColorInt=getResources().getColor(R.color.blue);
      // %06x pads to six hex digits, so a colour whose red part is zero still gives a full value,
      // e.g. 0xFF0000FF becomes "#0000ff".
      String hexColor = String.format("#%06x", 0xffffff & linkColorInt);
		String html="<!DOCTYPE HTML>\n"+
				"<html>\n"+
				"<head>\n"+
				"<style>\n"+
				"body, html { font-family: 'normal'; font-size:"+Prefs.getScaleTextSize()*16+"px; color:#000;}\n"+
				"img { vertical-align: middle;}"+
				"a {color:"+hexColor+";}\n"+
				"</style>\n"+
				"</head>\n"+
				"<body>"+list.get("description")+"</body>\n"+
				"</html>";
		// Every "justify" in the page, such as text-align rules from the description, becomes
		// "left".
		html=html.replaceAll("justify", "left");
		html=Util.addImgSource(html,getActivity());
		html=Util.addImgSource2(html,getActivity());
		webView.loadDataWithBaseURL("fake://not/needed", html,"text/html", "utf-8", "");
       // Links are matched in the order znaki, pdd, razmetka, and true is returned for every URL,
       // so the WebView never navigates by itself.
       webView.setWebViewClient(new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	   if (url.contains("znaki")){
              	 Intent intent = new Intent(getActivity(), Znak.class);
            	    Uri data = Uri.parse(url);
            	    intent.setData(data);
            	   startActivity(intent);
                  }
              else if (url.contains("pdd")){
           	   Intent intent = new Intent(getActivity(), Pdd.class);
         	     Uri data = Uri.parse(url);
         	    intent.setData(data);
         	   startActivity(intent);
              }
              else if (url.contains("razmetka")){
           	   Intent intent = new Intent(getActivity(), Razmetka.class);
         	     Uri data = Uri.parse(url);
         	    intent.setData(data);
         	   startActivity(intent);
              }
               return true;
           }
       });
	}
	@Override
	public Drawable getDrawable(String source) {
		// Returns null when the cached file can't be decoded; otherwise the drawable gets its
		// intrinsic size as bounds so Html can lay it out.
		Drawable dr=Drawable.createFromPath(fileCache.getFile(source).getAbsolutePath());
    	   	if (dr!=null){
    	   		dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
    	   	}
	      return dr;
	}
}
