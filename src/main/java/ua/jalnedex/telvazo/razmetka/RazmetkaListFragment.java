/*
 * Lists the categories. onActivityCreated decodes the category file for the current language into
 * list. It then gives LazyAdapterZnaki each category's "name" together with the images from
 * Util.getRazCatImage. The activity's language button is rewired to repeat the same load in the
 * newly chosen language and to retitle the screen. Tapping a row opens RazmetkaFragment with that
 * category's one-based position, its id, and its name in both languages.
 */
package ua.jalnedex.telvazo.razmetka;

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
import ua.jalnedex.telvazo.znaki.LazyAdapterZnaki;

public class RazmetkaListFragment extends ListFragment{
    
    ProgressBar progressBar;
    TextView title;
    
    /**
     * An adapter from the znaki package is used here; its set takes the image list first and the
     * names second.
     */
    LazyAdapterZnaki mAdapter;
    
    /**
     * Categories in file order; row positions index directly into this list.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    
    /**
     * Screen title in two languages from the "title" argument: index 0 for Util.RU and index 1 for
     * Util.UK.
     */
    String[] titles = new String[2];
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.list_znaki, container, false);
        
        FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        fca.setMain(false,R.drawable.razmetka);
        
        title = (TextView)rootView.findViewById(R.id.title);
        
        titles = getArguments().getStringArray("title");
        
        
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        
        mAdapter = new LazyAdapterZnaki(getActivity());
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        // This replaces the listener on the activity's shared button. Fragments opened from here
        // replace it again with their own.
        fca.change.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                fca.changeLang();
                
                // The list is cleared and refilled in place with addAll. If the language matches
                // neither branch, the list stays empty and so do the rows.
                list.clear();
                
                List<String> titl = new ArrayList<String>();
                
                if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
                {
                    list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_markcats_ru.json"))));
                    title.setText(titles[0]);
                }
                else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
                {
                    list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_markcats_uk.json"))));
                    title.setText(titles[1]);
                }
                
                for(int i=0;i<list.size();i++)
                {
                    titl.add(list.get(i).get("name"));
                }
                
                // The adapter is already attached, so set alone refreshes the rows without calling
                // setListAdapter again.
                mAdapter.set(Util.getRazCatImage(),titl);
            }
        });
        
        list.clear();
        
        List<String> titl = new ArrayList<String>();
        
        if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
        {
            list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(
                                        Extra.getFile(getActivity(), "api_markcats_ru.json"))));
            
            title.setText(titles[0]);
        }
        else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
        {
            list.addAll(JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(
                                        Extra.getFile(getActivity(), "api_markcats_uk.json"))));
            
            title.setText(titles[1]);
        }
        
        for(int i=0;i<list.size();i++)
        {
            titl.add(list.get(i).get("name"));
        }
        
        // Loading runs synchronously on the main thread, so the spinner is hidden once the names
        // are ready.
        progressBar.setVisibility(View.INVISIBLE);
        
        mAdapter.set(Util.getRazCatImage(),titl);
        setListAdapter(mAdapter);
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) 
    {
        super.onListItemClick(l, v, position, id);

        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        
        // Both language files must list their categories in the same order as list, because the
        // same position also picks the names for "subTitle".
        Bundle data = new Bundle();
        // Positions are sent one-based, so the first row sends 1.
        data.putInt("position", position+1);
        
        // Ids are stored as strings in the map and parsed here; a non-numeric id throws
        // NumberFormatException.
        data.putInt("id", Integer.parseInt( list.get(position).get("id") ));
        
        // Category name in both languages, so the next screen can switch titles
        data.putStringArray("subTitle", new String[]{
                    JSONencoding.DecodingSignCat(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_markcats_ru.json"))).get(position).get("name"),
                    JSONencoding.DecodingSignCat(JSONencoding.toJSONArray( 
                                                Extra.getFile(getActivity(), "api_markcats_uk.json"))).get(position).get("name")
                });
        
        RazmetkaFragment details = new RazmetkaFragment();
        details.setArguments(data);
        fca.switchContent(details);
    }
}
