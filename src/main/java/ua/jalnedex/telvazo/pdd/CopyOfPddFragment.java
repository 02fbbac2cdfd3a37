/*
 * Shows the items of one law section as a list. onCreateView reads the section number and a
 * two-element title array from the arguments. onActivityCreated starts a RequestTask, which
 * decodes that section from the bundled JSON for the current language. Its onPostExecute swaps in
 * the result and calls setCont, which feeds the adapter. The activity's change button switches
 * language, retitles the screen and reloads. titles[0] is shown for Russian and titles[1] for
 * Ukrainian.
 */
package ua.jalnedex.telvazo.pdd;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Util;

public class CopyOfPddFragment extends ListFragment {
	LazyAdapterPddItem mAdapter;
	int position;ProgressBar progressBar;
	TextView title;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	String[] titles = new String[2];
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		final View rootView = inflater.inflate(R.layout.list_pdd_item, viewGroup, false);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false,R.drawable.pdd);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		// The section number that DecodingLaw uses to pick which part of the JSON to return.
		position = getArguments().getInt("position");
		title = (TextView) rootView.findViewById(R.id.title);
		titles = getArguments().getStringArray("title");
		mAdapter = new LazyAdapterPddItem(getActivity());
		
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
				
				// Reloads after changeLang so the list follows the newly chosen language.
				new RequestTask().execute("");
			}
		});
		
		new RequestTask().execute("");
		// The task has only been started here, so the list shows empty until onPostExecute fills
		// the adapter on the main thread.
		setListAdapter(mAdapter);
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
			title.setText(titles[0]);
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
 			title.setText(titles[1]);
	}
	
	
	/**
	 * Runs each entry's "text" value through Util.addImgSource and gives the strings, with the
	 * section number, to the adapter. Any exception is printed, and the adapter keeps what it
	 * showed before.
	 */
	void setCont(){
		try {
			List<String> title = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++)
				title.add(Util.addImgSource(list.get(i).get("text"), getActivity().getBaseContext()));
			
			mAdapter.set(title,position);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	
	class RequestTask extends AsyncTask<String, String, String> {
		boolean error; String response;
		// Filled here and shown in onPostExecute, so setCont never reads a list being refilled.
		ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)){
					// If the language is neither RU nor UK, found stays empty and error stays
					// false, so the shown list is emptied.
					found = JSONencoding.DecodingLaw(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_law_ru.json")), position);
				} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
					found = JSONencoding.DecodingLaw(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_law_uk.json")), position);
				error = false;
				
			} catch (Exception ex) {
				error = true;
				System.out.println("Exp=" + ex);
			}
			return response;
		}
		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.INVISIBLE);
			// On failure the previously shown list is left as it is.
			if (!error) {
				list = found;
				setCont();
			}
			super.onPostExecute(result);
		}
	}

}
