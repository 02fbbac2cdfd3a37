/*
 * Shows one sign: its title, its picture and an HTML description whose embedded images come from
 * the local file cache. The sign record arrives as the serialized map under "data", along with the
 * category id. setCont renders whatever map list currently holds. When the language button is
 * pressed, RequestTask reloads the category in the new language, swaps list for the record with
 * the same id and renders it again.
 */
package ua.jalnedex.telvazo.znaki;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Util;

public class ZnakiFragmentItem extends Fragment implements Html.ImageGetter {
	
	HashMap<String, String> list = new HashMap<String, String>();
    ImageLoader imageLoader;
    ImageView image;
	TextView text,title;
    ProgressBar progressBar;
	String id;
	int ids;
	FileCache fileCache;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.znaki_item, container, false);
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false, R.drawable.znaki);

        list = (HashMap<String, String>) getArguments().getSerializable("data");
        	ids =  getArguments().getInt("id");
	        title = (TextView) rootView.findViewById(R.id.title);
	        // Takes the text after the first double quote and drops the last character, so 1.1
	        // "Stop" gives Stop. With no quote, indexOf returns -1 and only the last character is
	        // dropped.
	        title.setText(getArguments().getString("about").substring(getArguments().getString("about").indexOf("\"")+1,getArguments().getString("about").length()-1));
	        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
	        imageLoader = new ImageLoader(getActivity().getBaseContext());
	        image = (ImageView) rootView.findViewById(R.id.image);
	        text =  (TextView) rootView.findViewById(R.id.textView2);
	    fileCache = new FileCache(getActivity());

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
				new RequestTask().execute("");
			}
		});

        setCont();
	}

	void setCont(){
		progressBar.setVisibility(View.INVISIBLE);
		// Applies the same title extraction as onCreateView to the record's image_alt, so a
		// reloaded record updates the title.
		title.setText(list.get("image_alt").substring(list.get("image_alt").indexOf("\"")+1,list.get("image_alt").length()-1));
	    // The id is stored here so RequestTask can find this sign again among the records of the
	    // other language.
	    id = list.get("id");
		imageLoader.DisplayImage(Util.URL+list.get("image"), image);
		text.setMovementMethod(LinkMovementMethod.getInstance());
		// The description passes through Util.addImgSource, and Html resolves each img source in
		// the result by calling getDrawable on this fragment.
		text.setText(Html.fromHtml(Util.addImgSource(list.get("description"), getActivity().getBaseContext()), this, null));
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable dr;
		// Decodes the file that FileCache maps the source to. The bounds are set to the intrinsic
		// size because Html places the drawable by its bounds. A file that cannot be decoded
		// yields null.
		dr = Drawable.createFromPath(fileCache.getFile(source).getAbsolutePath());
		if (dr != null)
			dr.setBounds(0,0,dr.getIntrinsicWidth(),dr.getIntrinsicHeight());
		return dr;
	}

	class RequestTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		String response;
		boolean error;
		@Override
		protected String doInBackground(String... params) {
			try {
				// The current map is emptied first and replaced only when a loaded record's id
				// equals the stored id.
				list.clear();
				ArrayList<HashMap<String, String>> al = new ArrayList<>();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
					al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_ru.json")), ids);
				else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
					al = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_uk.json")), ids);
				for(int i=0;i<al.size();i++)
					if (al.get(i).get("id").equals(id)){
						list = al.get(i);
						break;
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
			if (error)
				Toast.makeText(getActivity().getBaseContext(), "Ничего нет", Toast.LENGTH_LONG).show();
			else setCont();
			super.onPostExecute(result);
		}
	}
}
