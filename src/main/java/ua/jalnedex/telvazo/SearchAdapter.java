/*
 * Binds two parallel lists, titles and descriptions, to search result rows. Each title is rendered
 * as HTML and each description as plain text.
 */
package ua.jalnedex.telvazo;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.imageLoad.ImageLoader;
import ua.jalnedex.telvazo.util.Util;

public class SearchAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
			public ImageLoader imageLoader;
	Handler   mHandler    = new Handler();
	List<String> title=new ArrayList<String>();
	List<String> descr=new ArrayList<String>();
	boolean isRu;
	
	public SearchAdapter(ArrayList<String> title, ArrayList<String> text, Context context, String lang) {
		// The copies mean that appends through set() never touch the caller's lists.
		this.title =new ArrayList<String>(title);
		this.descr =new ArrayList<String>(text);
		this.context = context;
		this.isRu =(lang.equals(ua.jalnedex.telvazo.util.Util.RU)) ? true : false;
	}
	
	/**
	 * Appends one pair without notifying the list, so the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void set(String name, String descript) {
		this.title.add(name);
		this.descr.add(descript);
	}
	
	public int getCount() {
		// The count comes from the titles only, so descr needs at least as many entries.
		return title.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder {
		public TextView name;
		public TextView descript;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		ViewHolder viewHolder;
		View vi = convertView;
		// Rows are inflated and looked up only once. Recycled rows reuse the holder stored in
		// their tag.
		if (vi == null) {
			vi = LayoutInflater.from(context).inflate(R.layout.search_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) vi.findViewById(R.id.textView1);
			viewHolder.descript = (TextView) vi.findViewById(R.id.textView2);
			vi.setTag(viewHolder);
		} else { viewHolder = (ViewHolder)vi.getTag(); }
		// The title is parsed as HTML so its markup renders, while the description is shown raw.
		viewHolder.name.setText(Html.fromHtml(title.get(position)));
		viewHolder.descript.setText(descr.get(position));
		return vi;
	}
}
