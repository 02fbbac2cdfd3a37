/*
 * Shows the home menu of the app. When the activity is ready it marks itself as the main screen,
 * fills the adapter with icons and titles in the current language, and refills the adapter when
 * the shared language button is pressed. A row click builds the matching screen by position and
 * hands it to the activity with both language titles as arguments. Position 5 opens a web page in
 * a browser instead.
 */
package ua.jalnedex.telvazo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.util.List;

import ua.jalnedex.telvazo.gai.GAIListFragment;
import ua.jalnedex.telvazo.pdd.PddListFragment;
import ua.jalnedex.telvazo.penalty.PenaltyFragment;
import ua.jalnedex.telvazo.penalty.ZakonFragment;
import ua.jalnedex.telvazo.razmetka.RazmetkaListFragment;
import ua.jalnedex.telvazo.school.NavchanniaFragment;
import ua.jalnedex.telvazo.util.Util;
import ua.jalnedex.telvazo.znaki.ZnakiListFragment;

public class MainListFragment extends ListFragment {
	LazyAdapterMain mAdapter;
	ProgressBar 		progressBar;
	/**
	 * Stays null, or keeps its previous list, when the language is neither RU nor UK, and that
	 * value is still passed to the adapter.
	 */
	List<String> 		title = null;
	/**
	 * The fragment is not attached when fields are initialised, so getActivity() gives null here.
	 * onActivityCreated reassigns it before any click handler can use it.
	 */
	FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		// Created empty here and attached only in onActivityCreated, after it has been filled.
		mAdapter = new LazyAdapterMain(getActivity());		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fca =  (FragmentChangeActivity) getActivity(); 
		fca.setMain(true, R.drawable.logo_2);
		// This replaces any listener another screen left on the shared button. changeLang runs
		// first, so the language read below is the newly chosen one.
		fca.change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 fca.changeLang();
				 List<Integer> data = Util.getMainImage();
				 if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {    title = Util.getMainTitle(Util.RU);   } 
				 else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) { title = Util.getMainTitle(Util.UK);  }
				 mAdapter.set(data, title);
			}
		});
		
		List<Integer> data = Util.getMainImage();
		if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)) {     title = Util.getMainTitle(Util.RU); } 
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK)) {title = Util.getMainTitle(Util.UK); }
		
		// The spinner is hidden in the same call that fills and attaches the adapter.
		progressBar.setVisibility(View.INVISIBLE);		
		mAdapter.set(data, title);
		setListAdapter(mAdapter);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Fragment details=null;
		Bundle data = new Bundle();		
		// Both titles are sent so the next screen can relabel itself on a language switch.
		// position must be valid in both lists.
		data.putStringArray("title", new String[] { Util.getMainTitle(Util.RU).get(position), Util.getMainTitle(Util.UK).get(position) });
				
		// Each position maps to one screen, for example position 3 opens GAIListFragment. Any
		// position outside 0–7 leaves details null, and the click does nothing.
		if (position==0)  details = new PddListFragment();
		if (position==1)  details = new ZnakiListFragment();
		if (position==2)  details = new RazmetkaListFragment();
		if (position==3)  details = new GAIListFragment();
		if (position==4)  details = new PenaltyFragment();
		if (position==6)  details = new ZakonFragment();
		if (position==7)  details = new NavchanniaFragment();
		
		// Item 5 opens the web page in a browser instead of a fragment
		if (position==5) {
		    // RU selects the first address, and any other language selects the second.
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getLangues(getContext()).equals(Util.RU) ? "https://road-info.example/gai/" : "https://road-info.example/dai/"));
		    try {
		    	// The event is logged before the launch, so it is recorded even when no browser
		    	// exists.
		    	Answers.getInstance().logContentView(new ContentViewEvent().putContentName("switch Fragment")
				.putContentType("tests pdd").putContentId("fragment"));			
		        startActivity(intent); 
		    }
		    catch (ActivityNotFoundException e) { Toast.makeText(getActivity(), "Браузер не найден.", Toast.LENGTH_SHORT).show();  }			
		    
		} else if(details != null) {
				Answers.getInstance().logContentView(new ContentViewEvent().putContentName("switch Fragment")
						.putContentType(details.getClass().getSimpleName()).putContentId("fragment"));

				// Arguments must be set before the switch, because the new fragment reads them in
				// onCreateView.
				details.setArguments(data);	
				fca.switchContent(details);
		} 
	}
}
