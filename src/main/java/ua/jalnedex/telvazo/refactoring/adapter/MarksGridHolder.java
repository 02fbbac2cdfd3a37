/*
 * Holds the image and text views of one grid card, bound by id from the item view when the holder
 * is constructed.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.jalnedex.telvazo.R;

class MarksGridHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.text)
    TextView textView;

    public MarksGridHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
