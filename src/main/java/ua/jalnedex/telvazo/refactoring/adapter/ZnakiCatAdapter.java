/*
 * Shows a list of sign categories, each row giving the category's number and name.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;

public class ZnakiCatAdapter extends BaseAdapter {

    private List<ZnakiCategory> categories = new ArrayList<>();

    public ZnakiCatAdapter (List<ZnakiCategory> categories) {
        this.categories = categories;

    }
    @Override
    public int getCount () {
        return this.categories.size();
    }

    @Override
    public Object getItem (int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The row position is used as the id, so an id carries no link to a particular category.
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores convertView, so no row view is reused; the
        // number goes through String.valueOf so setText does not treat it as a resource id.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.adapter_pdd_categories, parent, false);
        TextView number = v.findViewById(R.id._number);
        number.setText(String.valueOf(categories.get(position).getNumber()));
        TextView textView = v.findViewById(ua.telvazo.R.id.title);
        textView.setText(categories.get(position).getName());
        return v;
    }
}
