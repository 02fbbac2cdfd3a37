/*
 * Shows payment details for a location picked from a spinner. onViewCreated loads the locations
 * from the database, fills the spinner and preselects index 10. The selection callback
 * onItemSelected then copies that location's fields into the text views through initViews. A
 * WebView shows the receipt_info text, and the bill image supports zooming through
 * PhotoViewAttacher.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.datamodule.model.location.LocationItem;

import uk.co.senab.photoview.PhotoViewAttacher;

public class RekvizityFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.info)
    WebView infoWV;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bank_recepient)
    TextView bankRecepient;
    @BindView(R.id.code)
    TextView code;

    /**
     * Backs both the spinner adapter and initViews, so spinner positions index straight into this
     * list.
     */
    private List<LocationItem> items;
    @BindView(R.id.rahunok)
    TextView rahunok;
    @BindView(R.id.mfo)
    TextView mfo;
    @BindView(R.id.okpo)
    TextView okpo;
    @BindView(R.id.bill_image)
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rekvizity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Attaches pinch-to-zoom to the bill image; update() refreshes the attacher's state for
        // the current drawable.
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.update();

        items = getDatabaseHelper().getLocationsFactory().get();
        Utils.setWebViewWithUrlHandling(infoWV, getString(R.string.receipt_info));

        if (items != null && !items.isEmpty()) {
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, items);
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinner1.setAdapter(arrayAdapter);
            spinner1.setOnItemSelectedListener(this);
            // Selects index 10, the eleventh location; the listener then fires onItemSelected,
            // which fills the fields.
            spinner1.setSelection(10);
        }

    }

    /**
     * The spinner position maps one-to-one onto items, because the adapter wraps the same list.
     */
    private void initViews(int position) {
        LocationItem item = items.get(position);
        name.setText(item.getName());
        bankRecepient.setText(item.getBo());
        okpo.setText(item.getOkpo());
        rahunok.setText(item.getRs());
        mfo.setText(item.getMfo());
        code.setText(item.getCode());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        initViews(position);
    }

    /**
     * With no selection, the fields keep whatever they last showed.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * No history URL is recorded for this screen.
     */
    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
