/*
 * Backs a list view with plain strings. set replaces the whole list and refreshes the view, and
 * getView shows each string beside its 1-based number.
 */
package ua.jalnedex.telvazo.pdd;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;

public class LazyAdapterPdd extends BaseAdapter {

    private Activity activity;
    List<String> title = new ArrayList<String>();
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public LazyAdapterPdd(Activity a) {
        activity = a;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getBaseContext());
    }
    
    public void set(List<String> title) {
    	this.title = title;
    	notifyDataSetChanged();
	}

    public int getCount() {
        return title.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the string at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	View vi=convertView;
        
        // Inflates a row only when no recycled view is passed in. A recycled row has both text
        // views overwritten below.
        if(convertView==null)vi = inflater.inflate(R.layout.item_pdd, null);
        TextView number = (TextView)vi.findViewById(R.id.textView2);
        TextView descript = (TextView)vi.findViewById(R.id.textView1);
        // Pads one-digit numbers with a leading space so they line up with two-digit ones:
        // position 0 shows " 1.", position 9 shows "10.".
        if (position+1<10) number.setText(" "+(position+1)+".");
        	else number.setText((position+1)+".");
        descript.setText(title.get(position));
        return vi;
    }
}
