/*
 * Shows one marking section as a grid of captioned images inside the host Razmetka. Its arguments
 * supply the section id and a two-language heading. onActivityCreated starts RequestTask, which
 * decodes the section's records from the language's JSON asset, and setCont then gives their
 * captions and image URLs to the adapter. Tapping a cell passes that record to
 * RazmetkaFragmentItem through the host's switchContent.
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
import ua.jalnedex.telvazo.razmetka.CustomGridAdapter;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.Util;

public class RazmetkaCategoryFragment extends Fragment{
	ProgressBar progressBar;
	/**
	 * The section's decoded records, in grid order; the click handler indexes this list by grid
	 * position.
	 */
	ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
	GridView grid;
	CustomGridAdapter mAdapter;
	int ids;
	TextView title;
	int pos;
	String[] titles=new String[2];
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_znaki_item, container, false);
		progressBar=(ProgressBar) rootView.findViewById(R.id.progress);
		progressBar.setVisibility(View.INVISIBLE);
		pos = getArguments().getInt("position");
		ids= getArguments().getInt("id");
		title=(TextView)rootView.findViewById(R.id.title);
		titles=getArguments().getStringArray("subTitle");
		ImageView image = (ImageView)rootView.findViewById(R.id.imageView1);
		image.setVisibility(View.INVISIBLE);
		mAdapter = new CustomGridAdapter(getActivity());
		grid=(GridView) rootView.findViewById(R.id.gridList);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view,
	                                int position, long id) {
	       // This cast requires the fragment to be hosted by Razmetka.
	       Razmetka fca =(Razmetka)getActivity();
	   		Bundle data = new Bundle();
	   		data.putInt("id", ids);
	   		data.putString("about", list.get(position).get("image_alt"));
	   		// The whole record is passed as the argument, so the item screen can render it without
	   		// decoding the file again.
	   		data.putSerializable("data", list.get(position));
		    RazmetkaFragmentItem details = new RazmetkaFragmentItem();
		    details.setArguments(data);
		    fca.switchContent(details);
	        }
	    });
		return rootView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
		new RequestTask().execute("");
		// titles[0] is the Russian heading and titles[1] the Ukrainian one; for any other
		// language, the layout's own title text stays.
		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
		title.setText(titles[0]);
		else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
		title.setText(titles[1]);
	}
	void setCont(){
	       List<String> title_ = new ArrayList<String>();
	       List<String> img_ = new ArrayList<String>();
	       for (int i = 0; i < list.size(); i++) {
	           title_.add(list.get(i).get("image_alt"));
	           // Both lists are filled in the same loop, so caption i and image i belong to the
	           // same record; each image path is joined to Util.URL.
	           img_.add(Util.URL+list.get(i).get("image"));
	       }	       
	        mAdapter.set(null, img_, title_);
	        grid.setAdapter(mAdapter);
	}
	class RequestTask extends AsyncTask<String, String, String>{
		String response;
		boolean error;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progressBar.setVisibility(View.VISIBLE);
	        }
	        @Override
	        protected String doInBackground(String... params) {
	        	try{
	        		list.clear();
	        		// The file is picked by language; with neither RU nor UK, list stays empty and
	        		// setCont passes empty lists to the adapter.
	        		if (Util.getLangues(getActivity().getBaseContext()).equals(Util.RU))
	        			list=JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_marks_ru.json")), ids);
	            	else if (Util.getLangues(getActivity().getBaseContext()).equals(Util.UK))
	        			list=JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_marks_uk.json")), ids);
	        		error=false;
	        	}
	        	catch(Exception e){
	        		error=true;
	        		System.out.println("Exp="+e);
	        	}
	            return response;
	        }

	        @Override
	        protected void onPostExecute(String result) {
	        	progressBar.setVisibility(View.INVISIBLE);
	        	// On failure no adapter is set and no message is shown.
	        	if (!error)
	        	setCont();
	            super.onPostExecute(result);
	        }
	        
	    }
}
