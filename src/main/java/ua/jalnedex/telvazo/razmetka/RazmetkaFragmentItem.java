/*
 * Shows one entry in detail from the map passed as "data". setCont puts its caption in the title
 * and loads its picture. It renders its "description" HTML twice: into a TextView, whose images
 * getDrawable takes from FileCache, and into a WebView with a generated stylesheet. Links tapped
 * in the WebView start the Znak, Pdd or Razmetka activity, chosen by a keyword in the URL. On a
 * language change, RequestTask decodes the category named by ids in the new language and picks the
 * entry whose "id" matches the one setCont remembered, then calls setCont again.
 */
package ua.jalnedex.telvazo.razmetka;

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

public class RazmetkaFragmentItem extends Fragment implements Html.ImageGetter{
    
    TextView title;
    ProgressBar progressBar;
    
    TextView text;
    
    WebView webView;
    
    ImageLoader imageLoader;
    
    ImageView image;
    
    FileCache fileCache;
    
    /**
     * The entry being shown. setCont reads its "image_alt", "id", "image" and "description" keys.
     */
    HashMap<String, String> list = new HashMap<String, String>();
    
    /**
     * Id of the shown entry, saved by setCont so that a reload can find the same entry in the
     * other language's file.
     */
    String id;
    
    int ids;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.znaki_web_test_fragment, container, false);
        
        FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        fca.setMain(false,R.drawable.razmetka);
        
        // This cast holds because RazmetkaFragment stores the entry as a HashMap under "data".
        list = (HashMap<String, String>) getArguments().getSerializable("data");
        ids = getArguments().getInt("id");
        
        title = (TextView)rootView.findViewById(R.id.title);
        title.setText(getArguments().getString("about"));
        
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        
        imageLoader = new ImageLoader(getActivity().getBaseContext());
        
        image = (ImageView)rootView.findViewById(R.id.image);
        
        text = (TextView)rootView.findViewById(R.id.textView2);
        
        webView = (WebView)rootView.findViewById(R.id.webView);
        
        // Cache in which getDrawable looks up the files for images named in the description.
        fileCache = new FileCache(getActivity());
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        // Takes over the activity's shared language button, so that switching language reloads
        // this entry instead of the grid behind it.
        fca.change.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                fca.changeLang();
                new RequestTask().execute("");
            }
        });
        
        setCont();
    }
    
    void setCont()
    {
        progressBar.setVisibility(View.INVISIBLE);
        // This replaces the "about" caption set in onCreateView. After a reload, it shows the
        // caption in the new language.
        title.setText(list.get("image_alt"));
        
        id = list.get("id");
        
        imageLoader.DisplayImage(Util.URL+list.get("image"), image);
        
        // LinkMovementMethod makes links in the TextView respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // After Util.addImgSource rewrites the description, Html.fromHtml asks this fragment, as
        // ImageGetter, for a Drawable for each img source.
        text.setText(Html.fromHtml(Util.addImgSource(list.get("description"), getActivity().getBaseContext()), this, null));
        
        int linkColorInt = getResources().getColor(R.color.blue);
        // The alpha byte is masked off and the remaining 24 bits are formatted as six hex digits;
        // for example, a color value of 0xFF2196F3 becomes "#2196f3".
        String linkColor = String.format("#%06x", 0x00FFFFFF & linkColorInt);
        
        // The font size scales from 16px by the text-size factor; a factor of 1.25 gives "20.0px".
        String html = "<!DOCTYPE HTML>\n<html>\n<head>\n<style>\nbody, html { font-family: 'normal'; font-size:"+ (float)(16*Prefs.getScaleTextSize())+"px; color:#000;}\nimg { vertical-align: middle;}a {color:"+linkColor+";}\n</style>\n</head>\n<body>"+list.get("description")+"</body>\n</html>";
        
        // Every "justify" in the markup becomes "left"; for example, "text-align:justify" becomes
        // "text-align:left".
        html = html.replaceAll("justify", "left");
        html = Util.addImgSource(html,getActivity());
        html = Util.addImgSource2(html,getActivity());
        
        // The page is loaded from a string. The base URL is a placeholder, and the empty last
        // argument is the history URL.
        webView.loadDataWithBaseURL("fake://not/needed", html, "text/html", "utf-8", "");
        
        // Internal links open the matching screen instead of loading in the WebView
        webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
                // The checks run in order, so a URL containing both "znaki" and "pdd" opens Znak.
                // The chosen activity receives the URL as its intent data.
                if(url.contains("znaki"))
                {
                    Intent browserIntent = new Intent(getActivity(), Znak.class);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                }
                else if(url.contains("pdd"))
                {
                    Intent browserIntent = new Intent(getActivity(), Pdd.class);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                }else if(url.contains("razmetka"))
                {
                    Intent browserIntent = new Intent(getActivity(), Razmetka.class);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                }
                
                // Returning true for every URL means the WebView never navigates by itself, so a
                // link that matches no keyword does nothing.
                return true;
            }
        });
    }
    
    /**
     * Resolves an img source to its cached file. createFromPath returns null when no drawable can
     * be made from that file, in which case no bounds are set. Otherwise the bounds are set to the
     * drawable's intrinsic size, so it is drawn at its natural dimensions.
     */
    @Override
    public Drawable getDrawable(String source) {
        Drawable dr = Drawable.createFromPath(fileCache.getFile(source).getAbsolutePath());
        
        if(dr != null)
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        
        return dr;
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
                list.clear();
                
                ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
                
                if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
                {
                    al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_marks_ru.json")), ids);
                }
                else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
                {
                    al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_marks_uk.json")), ids);
                }
                
                // The loop stops at the first entry whose "id" equals the saved id; if id is "7",
                // the entry with "id" "7" in the new language becomes list.
                for(int i=0;i<al.size();i++)
                {
                    if(al.get(i).get("id").equals(id))
                    {
                        list=al.get(i);
                        break;
                    }
                }
                
                error = false;
                
                
            }catch(Exception e)
            {
                error = true;
                System.out.println("Exp=" + e);
            }
            
            return response;
        }
        
        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.INVISIBLE);
            // On failure, a toast appears and setCont is not called again.
            if(error)
                Toast.makeText(getActivity().getBaseContext(), "Ничего нет", Toast.LENGTH_LONG).show();
            else
                setCont();
            super.onPostExecute(result);
        }
    }
}
