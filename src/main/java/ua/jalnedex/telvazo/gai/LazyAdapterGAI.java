/*
 * Adapts three parallel lists (titles, texts and prices) to item_gai rows in a ListView. It
 * renders rows the same way GAIListFragment.setCont does, but lets the list recycle views. set
 * swaps in new lists and refreshes the view.
 */
package ua.jalnedex.telvazo.gai;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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

public class LazyAdapterGAI extends BaseAdapter {
	List<String> titleL=new ArrayList<String>();
	List<String> textL=new ArrayList<String>();
	List<String> priceL=new ArrayList<String>();
			private Activity activity;
			private LayoutInflater inflater = null;
			public ImageLoader imageLoader; 
			
	public LazyAdapterGAI(Activity a) {
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getBaseContext());
	}
	
	public void set(List<String> t, List<String> te, List<String> p) {
		// The references are stored rather than copied, so later changes by the caller show up on
		// the next bind. All three lists need at least titleL.size() entries.
		titleL=t;
		textL=te;
		priceL=p;
		notifyDataSetChanged();
	}

	public int getCount() {
		// The row count comes from titleL alone.
		return titleL.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Holder holder;
		if (vi == null) {
			vi = inflater.inflate(R.layout.item_gai, parent, false);
			holder = new Holder(vi);
			// Scaling happens only at inflation. Recycled rows are already scaled, and rescaling
			// on every bind would multiply the size each time.
			holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.text.getTextSize() * Prefs.getScaleTextSize());
			vi.setTag(holder);
		} else { holder = (Holder) vi.getTag();	}

		holder.title.setText(Html.fromHtml(titleL.get(position)));
		// Trailing newlines from Html.fromHtml are trimmed, so "text\n\n" shows as "text".
		holder.text.setText(noTrailingwhiteLines(Html.fromHtml(textL.get(position))));
		holder.price.setText(priceL.get(position));
		return vi;
	}
	
	private CharSequence noTrailingwhiteLines(CharSequence text) {
		// The loop stops at an empty sequence, so all-newline input comes back empty and not as an
		// error.
		while (text.length() > 0 && text.charAt(text.length()-1) == '\n') 
		text = text.subSequence(0, text.length()-1);
		return text;
	}
	
	private class Holder {
		TextView title;
		TextView text;
		TextView price;
		public Holder(View v) {
			title = (TextView) v.findViewById(R.id.title);
			 text = (TextView) v.findViewById(R.id.text);
			price = (TextView) v.findViewById(R.id.price);
		}
	}
}
