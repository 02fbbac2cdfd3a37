/*
 * Shows the signs of one category as a grid and opens a sign's detail screen when a cell is
 * tapped. The category id, its 1-based position and its two localized names come in as fragment
 * arguments. Sign records are decoded from a JSON file chosen by the current language and kept in
 * list. setCont turns list into the adapter's three string lists, and clicks read the same list by
 * index. The activity's language button reloads the records through RequestTask and then rebuilds
 * the grid.
 */
package ua.jalnedex.telvazo.znaki;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Util;

public class ZnakiFragment extends Fragment implements AdapterView.OnItemClickListener{
	
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    ProgressBar progressBar;
	TextView title;
	CustomGridAdapter mAdapter;
	GridView grid;
	/**
	 * pos is the value passed under "position", and ids is the category id used to select records
	 * from the JSON file.
	 */
	int pos, firstVisibleItem=0, ids;
	/**
	 * Index 0 is the heading shown for Util.RU and index 1 the heading shown for Util.UK.
	 */
	String[] titles = new String[2];
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_znaki_item, container, false);
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        fca.setMain(false, R.drawable.znaki);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        pos = getArguments().getInt("position");
        ids = getArguments().getInt("id");
        title =  (TextView) rootView.findViewById(R.id.title);
        titles = getArguments().getStringArray("subTitle");
        mAdapter = new CustomGridAdapter(getActivity());
		grid = (GridView) rootView.findViewById(R.id.gridList);
		grid.setOnItemClickListener(this);

        return rootView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The language is switched first, so the checks below and the background reload
				// both see the new language. A language matching neither constant leaves the title
				// unchanged.
				fca.changeLang();
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
					title.setText(titles[0]);
				else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
					title.setText(titles[1]);
				new RequestTask().execute("");
			}
		});

		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
			title.setText(titles[0]);
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
			title.setText(titles[1]);

		// If the language matches neither constant, list stays empty and the grid shows no cells.
		list.clear();
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
			list = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_ru.json")), ids);
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
			list = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_uk.json")), ids);
		setCont();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Splits each record's image_alt at its first space: the part before it goes into the first
	 * adapter list and the rest into the third. For example, 1.1 "Stop" gives 1.1 and "Stop",
	 * which the adapter shows as 1.1 Stop. An image_alt with no space makes indexOf return -1, and
	 * substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	void setCont(){
		List<String> title = new ArrayList<>();
		List<String> image = new ArrayList<>();
		List<String> number = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			title.add(list.get(i).get("image_alt").substring(list.get(i).get("image_alt").indexOf(" ") + 1, list.get(i).get("image_alt").length()));
			image.add(Util.URL+list.get(i).get("image"));
			number.add(list.get(i).get("image_alt").substring(0, list.get(i).get("image_alt").indexOf(" ")));
		}
		// Arguments follow the order the adapter's getView reads them: numbers first and quoted
		// names last, whose first and last characters getView strips.
		mAdapter.set(number, image, title);
		grid.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		Bundle data = new Bundle();
		data.putStringArray("title", titles);
		data.putInt("id", ids);
		data.putString("subTitle", pos + "." + getArguments().getString("subTitle"));
		// position indexes list directly, which lines up because setCont builds the adapter lists
		// in the same order as list.
		data.putString("about", list.get(position).get("image_alt"));
		data.putSerializable("data", list.get(position));
		Fragment fragment = new ZnakiTestWebFragment();
		fragment.setArguments(data);
		fca.switchContent(fragment);
	}

	class RequestTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		String response;
		boolean error;
		// Filled here and shown in onPostExecute, so the grid's clicks keep reading the list it shows.
		ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
		@Override
		protected String doInBackground(String... params) {
			try {
				if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
					found = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_ru.json")), ids);
				else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
					found = JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_signs_uk.json")), ids);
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
			else {
				list = found;
				setCont();
			}
			super.onPostExecute(result);
		}
	}
}
