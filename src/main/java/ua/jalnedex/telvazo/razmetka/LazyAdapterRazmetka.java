/*
 * Shows a list of numbered text rows. set swaps in a list of strings and redraws. getView writes a
 * position label and the matching string into each row of the item layout, and scales the
 * description text by the factor from Prefs.
 */
package ua.jalnedex.telvazo.razmetka;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.util.Prefs;

public class LazyAdapterRazmetka extends BaseAdapter {
    
    private Activity activity;
    
    /**
     * The list starts empty, so getCount returns zero and no rows are drawn before set is called.
     */
    List<String> title = new ArrayList<String>();
    
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    
    public LazyAdapterRazmetka(Activity a) {
        activity = a;
        inflater = (LayoutInflater)activity.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        imageLoader = new ImageLoader(a.getBaseContext());
    }
    
    public void set(List<String> title)
    {
        this.title = title;
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return title.size();
    }
    
    /**
     * The position itself serves as both item and id, because rows carry no other identity.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.item_pdd, null);
        
        final TextView text=(TextView)vi.findViewById(R.id.textView2);
        final TextView des=(TextView)vi.findViewById(R.id.textView1);
        
        // Scaled only on a fresh row: a recycled one already has the scaled size.
        if(convertView==null)
            des.setTextSize(TypedValue.COMPLEX_UNIT_PX, des.getTextSize()*Prefs.getScaleTextSize());
        
        // Labels are one-based and single digits get a leading space: position 0 shows " 1." and
        // position 9 shows "10.".
        if(position+1<10)  
            text.setText(" "+(position+1)+".");
        else
            text.setText((position+1)+".");
        
        // The row text comes from the same index, so title must have an entry for every position
        // that getCount reports.
        des.setText(title.get(position));
        
        return vi;
    }
}
