/*
 * Binds the cells of a sign grid. Each cell shows a heading built from two parallel string lists
 * and an image loaded by URL from a third list. The caller must hand all three lists over through
 * set before the grid asks for its count. Cells are inflated once and then reused.
 */
package ua.jalnedex.telvazo.znaki;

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

public class CustomGridAdapter extends BaseAdapter {
	private Context mContext;
	public ImageLoader imageLoader;
	List<String> title,image,num;

	public CustomGridAdapter(Context c) {
		mContext = c;
		imageLoader = new ImageLoader(c);
	}

	/**
	 * The lists are kept by reference and read at the same index, so the second and third lists
	 * must be at least as long as the first, whose size getCount returns. Until set runs, getCount
	 * has no list to measure.
	 */
	public void set (List<String> t, List<String> i, List<String> n){
		title = t;
		image = i;
		num = n;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return title.size();
	}

	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			grid = new View(mContext);
			grid = inflater.inflate(R.layout.znaki_grid_item, null);
		} else {
			grid = (View) convertView;
		}

		TextView text = (TextView) grid.findViewById(R.id.text);
		ImageView imageView = (ImageView) grid.findViewById(R.id.image);
		// the second list holds quoted text; the surrounding quotes are stripped
		text.setText(title.get(position)+" "+num.get(position).substring(1, num.get(position).length()-1));
		imageLoader.DisplayImage(image.get(position), imageView);
		return grid;
	}
}
