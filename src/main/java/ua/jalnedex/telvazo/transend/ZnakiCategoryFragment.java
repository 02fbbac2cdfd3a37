/*
 * Lists the signs of one section in a grid, using the "position", "id" and "subTitle" arguments
 * set by Znak. On creation, RequestTask decodes the bundled JSON file for the current language,
 * filtered by the section id. setCont then splits each entry's "image_alt" into a number and a
 * name for CustomGridAdapter. Tapping a cell stacks a ZnakiFragmentItem carrying that entry's map
 * through the host Znak's addContent.
 */
package ua.jalnedex.telvazo.transend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Util;
import ua.jalnedex.telvazo.znaki.CustomGridAdapter;

public class ZnakiCategoryFragment extends Fragment {
	GridView grid;
	CustomGridAdapter mAdapter;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	TextView title;
	int pos, ids;
	ProgressBar progressBar;
	/**
	 * Section titles, with index 0 for Russian and index 1 for Ukrainian, matching the title
	 * choice in onActivityCreated.
	 */
	String[] titles = new String[2];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_znaki_item, container,
				false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		pos = getArguments().getInt("position");
		ids = getArguments().getInt("id");
		title = (TextView) rootView.findViewById(R.id.title);
		titles = getArguments().getStringArray("subTitle");
		((ImageView) rootView.findViewById(R.id.imageView1))
				.setVisibility(View.INVISIBLE);

		mAdapter = new CustomGridAdapter(getActivity());
		grid = (GridView) rootView.findViewById(R.id.gridList);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast requires the host to be Znak, since addContent is declared there.
				Znak activity = (Znak) getActivity();
				Bundle bundle = new Bundle();
				bundle.putInt("id", ids);
				bundle.putString("subTitle",
						pos + "." + getArguments().getString("subTitle"));
				bundle.putString("about", list.get(position).get("image_alt"));
				// The entry map is passed whole, so the item fragment can show it without reading
				// the JSON again.
				bundle.putSerializable("data", list.get(position));
				ZnakiFragmentItem newContent = new ZnakiFragmentItem();
				newContent.setArguments(bundle);
				activity.addContent(newContent);
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is set right away, while the grid fills in later in onPostExecute.
		new RequestTask().execute("");
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {
			title.setText(titles[0]);
		} else if (Util.getLangues(getActivity().getBaseContext()).equals(
				Util.UK)) {
			title.setText(titles[1]);
		}
	}

	void setCont() {
		List<String> title = new ArrayList<String>();
		List<String> image = new ArrayList<String>();
		List<String> number = new ArrayList<String>();

		for (int i = 0; i < list.size(); i++) {
			// Splits "image_alt" at its first space: "3.12 Some name" gives the name "Some name"
			// and the number "3.12". Each value must contain a space, or the number substring
			// throws.
			title.add(list.get(i).get("image_alt")
					.substring(list.get(i).get("image_alt").indexOf(" ") + 1,
							list.get(i).get("image_alt").length()));
			image.add(Util.URL + list.get(i).get("image"));
			number.add(list.get(i).get("image_alt")
					.substring(0, list.get(i).get("image_alt").indexOf(" ")));
		}
		mAdapter.set(number, image, title);
		grid.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	class RequestTask extends AsyncTask<String, String, String> {

		String response;
		boolean error;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				list.clear();
				if (Util.getLangues(getActivity().getBaseContext()).equals(
						Util.RU)) {
					// The list is filtered by the section id received in the arguments; a language
					// other than RU or UK leaves the list empty, so the grid shows nothing.
					list = JSONencoding.DecodingSign(JSONencoding
							.toJSONArray(Extra.getFile(getActivity(),
									"api_signs_ru.json")), ids);
				} else if (Util.getLangues(getActivity().getBaseContext())
						.equals(Util.UK)) {
					list = JSONencoding.DecodingSign(JSONencoding
							.toJSONArray(Extra.getFile(getActivity(),
									"api_signs_uk.json")), ids);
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
			// On failure, only the progress bar is hidden; no message is shown.
			if (!error) {
				setCont();
			}
			super.onPostExecute(result);
		}
	}
}
