/*
 * Lists the sign categories and opens the grid of signs for the one tapped. Category records are
 * decoded from a JSON file chosen by the current language and kept in list. Their names go to the
 * adapter together with the images from Util.getSignCatImage. The language button reloads list and
 * the heading in place. A click reads list by position to build the arguments for ZnakiFragment.
 */
package ua.jalnedex.telvazo.znaki;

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

public class ZnakiListFragment extends ListFragment {
	
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    ProgressBar progressBar;
	TextView title;
	LazyAdapterZnaki mAdapter;
	String[] titles = new String[2];
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_znaki, container, false);
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        fca.setMain(false, R.drawable.znaki);
        title = (TextView) rootView.findViewById(R.id.title);
        // Index 0 is shown for Util.RU and index 1 for Util.UK.
        titles = getArguments().getStringArray("title");
        progressBar =  (ProgressBar) rootView.findViewById(R.id.progress);
        mAdapter = new LazyAdapterZnaki(getActivity());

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
				// list is cleared and refilled rather than replaced, so onListItemClick reads the
				// same records the adapter's names were built from.
				list.clear();
	    		List<String> titl = new ArrayList<>();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {
					list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_ru.json"))));
					title.setText(titles[0]);
				} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) {
					list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_uk.json"))));
					title.setText(titles[1]);
				}
				for (int i = 0; i < list.size(); i++) {
					titl.add(list.get(i).get("name"));
				}
				mAdapter.set(Util.getSignCatImage(), titl);
			}
		});

        list.clear();
		List<String> titl = new ArrayList<>();
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {
			list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_ru.json"))));
			title.setText(titles[0]);
		} else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) {
			list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_uk.json"))));
			title.setText(titles[1]);
		}
		for (int i = 0; i < list.size(); i++) {
			titl.add(list.get(i).get("name"));
		}
		// All loading in this method runs on the main thread, so the progress bar is only hidden
		// here and never shown.
		progressBar.setVisibility(View.INVISIBLE);
		mAdapter.set(Util.getSignCatImage(), titl);
		setListAdapter(mAdapter);
	}


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		Bundle data = new Bundle();
		// The position is passed 1-based, and ZnakiFragment prefixes it to the subtitle it sends
		// to the detail screen.
		data.putInt("position", position + 1);
		// The category id must be numeric text, otherwise parseInt throws NumberFormatException.
		data.putInt("id", Integer.parseInt(list.get(position).get("id")));
		// Both language files are read again and indexed by the same position, so they must list
		// the categories in the same order and each must be long enough for this position. Index 0
		// gets the Util.RU name and index 1 the Util.UK name, which ZnakiFragment shows as its
		// heading.
		data.putStringArray("subTitle", new String[]{JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_ru.json"))).get(position).get("name"),JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_category_uk.json"))).get(position).get("name")});
		ZnakiFragment details = new ZnakiFragment();
		details.setArguments(data);
		fca.switchContent(details);
	}
}
