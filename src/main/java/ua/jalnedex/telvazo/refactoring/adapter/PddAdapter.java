/*
 * Lists PDD categories one row each, showing the category number followed by a period, then its
 * title.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.model.pdd.PddCategory;

public class PddAdapter extends BaseAdapter {

    private List<PddCategory> categories;

    public PddAdapter(List<PddCategory> categories) {

        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it does not stay with a category when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pdd_categories, parent, false);
        TextView number = inflate.findViewById(R.id._number);
        // Number 3 is shown as "3.".
        number.setText(categories.get(position).getNumber() + ".");

        TextView title = inflate.findViewById(ua.telvazo.R.id.title);
        // Appending an empty string converts the title to a String, so a null title shows as
        // "null".
        title.setText(categories.get(position).getTitle() + "");

        return inflate;
    }
}
