/*
 * Shows a two-row menu list whose header and row labels follow the app language, and opens the
 * chosen section in the hosting activity. The header strings come from the "title" argument array,
 * with index 0 for Russian and 1 for Ukrainian. The row labels come from two in-code lists kept in
 * the same order. The adapter is created in onCreateView and filled in onActivityCreated, so those
 * callbacks must run in that order. The activity's language button refills the adapter on each
 * press.
 */
package ua.jalnedex.telvazo.school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.FragmentChangeActivity;
import ua.jalnedex.telvazo.LazyAdapterMain;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.sudovodiy.SudoTelvazoFragment;
import ua.jalnedex.telvazo.util.Util;

public class NavchanniaFragment extends ListFragment {

	private TextView titleText;
	/**
	 * Row labels per language; index i of each list describes the same row as index i of the icon
	 * list built in onActivityCreated and the position checked in onListItemClick.
	 */
	ArrayList<String> titleRU = new ArrayList<String>();
	ArrayList<String> titleUA = new ArrayList<String>();
	LazyAdapterMain mAdapter;
	String[] titles = new String[2];

	public NavchanniaFragment() {
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// заполняем список на русском языке
		titleRU.add("Наша Автошкола");
		titleRU.add("Курси судоводителей");
		// заполняем список на украинском языке
		titleUA.add("Наша Автошкола");
		titleUA.add("Курси судноводіїв");

		// Expects a two-element array: [0] is the Russian header and [1] the Ukrainian one.
		titles = getArguments().getStringArray("title");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_navchannia,
				container, false);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.setMain(false, R.mipmap.ic_school);
		titleText = (TextView) rootView.findViewById(R.id.title);
		// If the language is neither RU nor UK, the header text keeps its layout default.
		if (Util.getLangues(getActivity().getBaseContext()).equals(
				Util.RU)) {
			titleText.setText(titles[0]);
		} else if (Util.getLangues(getActivity().getBaseContext())
				.equals(Util.UK)) {
			titleText.setText(titles[1]);
		}
		titles = getArguments().getStringArray("title");
		mAdapter = new LazyAdapterMain(getActivity());
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The language is toggled first so that the getLangues check below sees the new
				// value and picks the matching labels and header.
				fca.changeLang();
				List<String> title = new ArrayList<String>();
				List<Integer> data = new ArrayList<Integer>();
				data.add(R.drawable.shkola);
				data.add(R.mipmap.ic_boat);
				if (Util.getLangues(getActivity().getBaseContext()).equals(
						Util.RU)) {
					title = titleRU;
					titleText.setText(titles[0]);
				} else if (Util.getLangues(
						getActivity().getBaseContext()).equals(Util.UK)) {
					title = titleUA;
					titleText.setText(titles[1]);
				}
				// Icons and labels go in as parallel lists; if neither language matches, the label
				// list stays empty while the two icons remain.
				mAdapter.set(data,title);
			}
		});
		List<String> title = new ArrayList<String>();
		List<Integer> data = new ArrayList<Integer>();
		data.add(R.drawable.shkola);
		data.add(R.mipmap.ic_boat);
		if (Util.getLangues(getActivity().getBaseContext()).equals(
				Util.RU)) {
			title = titleRU;
		} else if (Util.getLangues(getActivity().getBaseContext())
				.equals(Util.UK)) {
			title = titleUA;
		}
		mAdapter.set(data,title);
		setListAdapter(mAdapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		Bundle bundle = new Bundle();
		Fragment fragment = null;
		// The child fragment gets a title array of the same shape this fragment expects, built
		// from this row's label in both languages.
		if (position == 0) {
			bundle.putStringArray(
					"title",
					new String[] {titleRU.get(0),
							titleUA.get(0) });
			fragment = new SchoolFragment();
			fragment.setArguments(bundle);
		}
		if (position == 1) {
			bundle.putStringArray(
					"title",
					new String[] {titleRU.get(1),
							titleUA.get(1) });
			fragment = new SudoTelvazoFragment();
			fragment.setArguments(bundle);
		}
		// Only rows 0 and 1 assign a fragment; the activity swaps it in as the main content.
		final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
		fca.switchContent(fragment);
	}

	
}
