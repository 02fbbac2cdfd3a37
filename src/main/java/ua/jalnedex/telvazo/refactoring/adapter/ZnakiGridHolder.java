/*
 * Holds the image and label views of one grid card, which ButterKnife fills in from the item view
 * when the holder is built.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.jalnedex.telvazo.R;

class ZnakiGridHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.text)
    TextView textView;

    public ZnakiGridHolder (View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
