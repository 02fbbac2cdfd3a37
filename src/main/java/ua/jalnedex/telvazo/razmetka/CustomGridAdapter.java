/*
 * Feeds a grid with one cell per entry. set stores three parallel string lists and refreshes the
 * grid. getView then fills each cell with the text from num and hands the matching image entry and
 * the cell's image view to ImageLoader. Cells are read by position, so image must hold at least as
 * many entries as num.
 */
package ua.jalnedex.telvazo.razmetka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.imageLoad.ImageLoader;

public class CustomGridAdapter extends BaseAdapter{
    private Context mContext;
    
    public ImageLoader imageLoader;
    
    public CustomGridAdapter(Context c){
        mContext = c;  
        imageLoader = new ImageLoader(c);
    }
    
    /**
     * These are parallel lists indexed by cell position. When drawing, getView reads only num and
     * image, and num alone sets the cell count.
     */
    List<String> title,image,num;
    
    public void set(List<String> title,List<String> image,List<String> num)
    {
        this.title = title;
        this.image = image;
        this.num = num;
        
        notifyDataSetChanged();
    }
    
    /**
     * The cell count is the length of num, so the grid has cells only after set has supplied the
     * lists.
     */
    public int getCount()
    {
        return num.size();
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // A new cell is inflated only when no recycled view is offered. A recycled cell keeps its
        // layout and just gets new text and a new image.
        if(convertView == null){
            View view = new View(mContext);
            grid = inflater.inflate(R.layout.znaki_grid_item, null);
        }else{
            grid = (View)convertView;
        }
        TextView button = (TextView)grid.findViewById(R.id.text);
        ImageView iv = (ImageView)grid.findViewById(R.id.image);
        
        button.setText(num.get(position));
        
        // The URL for this position and the cell's image view go to ImageLoader, which puts the
        // picture into that view.
        imageLoader.DisplayImage(image.get(position), iv);
        return grid;
    }
}
