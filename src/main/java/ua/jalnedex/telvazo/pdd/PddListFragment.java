/*
 * Lists the rule sections. On activity creation it decodes the bundled PDD JSON for the current
 * language, collects each entry's "title" and shows them through LazyAdapterPdd. The change button
 * switches language and repeats the same load in place. Clicking a row opens PddFragment with the
 * 1-based section number and that section's titles in both languages.
 */
package ua.jalnedex.telvazo.pdd;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

public class PddListFragment extends ListFragment {
	LazyAdapterPdd mAdapter;
	TextView title;ProgressBar progressBar;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	String[] titles = new String[2];
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		final View rootView = inflater.inflate(R.layout.list_znaki, viewGroup, false);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false,R.drawable.pdd);
		
		title = (TextView) rootView.findViewById(R.id.title);
		titles = getArguments().getStringArray("title");
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		mAdapter = new LazyAdapterPdd(getActivity());
		
		return (rootView);
	}
	
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.change.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				fca.changeLang();
 				// Clearing first keeps entries from the previous language from piling up when the
 				// new ones are added.
 				list.clear();
 				List<String> titl = new ArrayList<String>();
				// For a language that is neither RU nor UK, the list stays empty and the title is
				// left unchanged.
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)){
					list.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_ru.json"))));
	 				title.setText(titles[0]);
				} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)){
					list.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_uk.json"))));
	 				title.setText(titles[1]);
				}
				for (int i = 0; i < list.size(); i++)
					titl.add(list.get(i).get("title"));
				mAdapter.set(titl);
			}
 		});
		// Decoding here runs synchronously on the main thread, so the progress bar can be hidden
		// as soon as the titles are collected.
		list.clear();
		List<String> titl = new ArrayList<String>();
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)){
			list.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_ru.json"))));
 			title.setText(titles[0]);
		} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)){
			list.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_uk.json"))));
 			title.setText(titles[1]);
		}
		for (int i = 0; i < list.size(); i++)
			titl.add(list.get(i).get("title"));
		progressBar.setVisibility(View.INVISIBLE);
		mAdapter.set(titl);
		setListAdapter(mAdapter);
		
	}
	
	
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();

		Bundle data = new Bundle();
		// Rows are 0-based but the section number passed on is 1-based: the third row passes 3.
		// PddFragment uses it both to select the section and to label its items.
		data.putInt("position", position + 1);
		List<HashMap<String, String>> listRu = new ArrayList<HashMap<String, String>>();
		// Both language files are decoded so the detail screen has titles for each language and
		// can retitle itself when the language changes.
		listRu.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_ru.json"))));
		List<HashMap<String, String>> listUa = new ArrayList<HashMap<String, String>>();
		listUa.addAll(JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_uk.json"))));
		// Index 0 holds the Russian title and index 1 the Ukrainian one, matching how PddFragment
		// picks them. An empty decoded list gives "" for that language.
		data.putStringArray("title", new String[] {
				!listRu.isEmpty()?listRu.get(position).get("title"):"",
				!listUa.isEmpty()?listUa.get(position).get("title"):""});
		
		PddFragment details = new PddFragment();
		details.setArguments(data);
		// The detail fragment, carrying its arguments, is handed to the activity to show in place
		// of this list.
		fca.switchContent(details);
	}

}
