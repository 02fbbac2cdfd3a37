/*
 * Shows a grid of entries for one category. The arguments give the category id and its title in
 * two languages. onActivityCreated loads the file for the current language through Extra.getFile,
 * and JSONencoding decodes that category's entries into list. setCont then turns list into
 * captions and image URLs for CustomGridAdapter. The activity's language button is rewired to
 * switch language, retitle and reload the entries through RequestTask. Tapping a cell opens
 * RazmetkaFragmentItem with that entry. The grid draws from list and clicks index into it, so the
 * two must stay in the same order.
 */
package ua.jalnedex.telvazo.razmetka;

import android.os.AsyncTask;
import android.os.Bundle;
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

public class RazmetkaFragment extends Fragment implements AdapterView.OnItemClickListener{
    
    int pos;
    
    TextView title;
    
    ProgressBar progressBar;
    
    GridView grid;
    CustomGridAdapter mAdapter;
    
    /**
     * Category id from the arguments. DecodingSign uses it to pick this category's entries, and it
     * is forwarded to the detail screen so the detail screen can reload that category.
     */
    int ids;
    
    /**
     * Entries of the current category, one map per entry. This file reads the "image_alt" and
     * "image" keys, and cell positions index directly into the list.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    
    /**
     * Category title in two languages: index 0 is shown for Util.RU and index 1 for Util.UK. It is
     * replaced by the "subTitle" argument.
     */
    String[] titles = new String[2];
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.list_znaki_item, container, false);
        
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        fca.setMain(false,R.drawable.razmetka);
        
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        
        // These arguments are put by RazmetkaListFragment's click handler: "position", "id" and
        // "subTitle".
        pos = getArguments().getInt("position");
        ids = getArguments().getInt("id");
        
        title = (TextView)rootView.findViewById(R.id.title);
        
        titles = getArguments().getStringArray("subTitle");
        
        // The adapter is created here but attached to the grid only in setCont, once the entries
        // are loaded.
        mAdapter = new CustomGridAdapter(getActivity());
        grid = (GridView)rootView.findViewById(R.id.gridList);
        grid.setOnItemClickListener(this);
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        // This replaces the listener on the activity's shared language button. While this fragment
        // is shown, the button switches language, updates the title and reloads this grid.
        fca.change.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                fca.changeLang();
                
                // If the language is neither RU nor UK, neither branch runs and the title keeps
                // its previous text.
                if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
                {
                    title.setText(titles[0]);
                }
                else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
                {
                    title.setText(titles[1]);
                }
                new RequestTask().execute("");
            }
        });
        
        if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
        {
            title.setText(titles[0]);
        }
        else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
        {
            title.setText(titles[1]);
        }
        
        // The list is cleared first. If the language matches neither branch, list stays empty and
        // the grid shows no cells.
        list.clear();
        
        if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
        {
            list = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                        Extra.getFile(getActivity(), "api_marks_ru.json")), ids);
        }
        else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
        {
            list = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                        Extra.getFile(getActivity(), "api_marks_uk.json")), ids);
        }
        
        setCont();
        
        // Loading above runs on the main thread, so by this point the grid is filled and the
        // spinner can be hidden.
        progressBar.setVisibility(View.GONE);
    }
    
    void setCont()
    {
        // This local title list shadows the title TextView field within this method.
        List<String> title = new ArrayList<String>();
        List<String> image = new ArrayList<String>();
        
        for(int i=0;i<list.size();i++)
        {
            // "image_alt" becomes the cell caption, and Util.URL followed by the entry's "image"
            // value becomes the picture URL.
            title.add(list.get(i).get("image_alt"));
            image.add(Util.URL+list.get(i).get("image"));
        }
        // Captions go in the third slot because CustomGridAdapter takes both its cell text and its
        // count from that list. The first slot is not read by its drawing code.
        mAdapter.set(null, image, title);
        
        // The same adapter is attached again on every call; the first call is what connects it to
        // the grid.
        grid.setAdapter(mAdapter);
        
    }
    
    /**
     * Reloads the category in the current language off the main thread. The progress bar is shown
     * before the load and hidden after it. error records whether decoding threw an exception.
     */
    class RequestTask extends AsyncTask<String, String, String>{
        String response;
        boolean error;
        // Filled here and shown in onPostExecute, so the grid's clicks keep reading the list it shows.
        ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                
                // If the language matches neither branch, found stays an empty list, and
                // onPostExecute empties the grid.
                if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
                {
                    found = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_marks_ru.json")), ids);
                }
                else if(Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
                {
                    found = JSONencoding.DecodingSign(JSONencoding.toJSONArray(
                                                Extra.getFile(getActivity(), "api_marks_uk.json")), ids);
                }
                
                error = false;
                
            }catch(Exception e)
            {
                // On failure, found is not applied, so the grid and list keep their previous
                // contents and only a toast appears.
                error = true;
                System.out.println("Exp=" + e);
            }
            
            return response;
        }
        
        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.INVISIBLE);
            if(error)
                Toast.makeText(getActivity().getBaseContext(), "Ничего нет", Toast.LENGTH_LONG).show();
            else {
                list = found;
                setCont();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        // position indexes list directly, because setCont builds the cells in the same order as
        // list.
        final FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
        
        Bundle data = new Bundle();
        // ids lets the detail screen decode this category again when the language changes. "data"
        // carries the whole entry map, and HashMap is Serializable.
        data.putInt("id", ids);
        data.putString("about", list.get(position).get("image_alt"));
        
        data.putSerializable("data", list.get(position));
        
        RazmetkaFragmentItem details = new RazmetkaFragmentItem();
        details.setArguments(data);
        fca.switchContent(details);
        
    }
}
