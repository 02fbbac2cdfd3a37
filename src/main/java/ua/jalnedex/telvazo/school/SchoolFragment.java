/*
 * Shows a school's address, description, phone and link, read from Preferences when the view is
 * created. onCreateView inflates the layout, finds the text views and scales the description size,
 * then calls init, which needs those fields set so it can fill them or, when no school is stored,
 * show a toast.
 */
package ua.jalnedex.telvazo.school;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.School;

public class SchoolFragment extends Fragment {

    private TextView address;
    private TextView info;
    private TextView phone;
    private TextView title;
    private TextView url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_school, container, false);
        address = view.findViewById(R.id.adress);
        info = view.findViewById(R.id.info);
        // getTextSize returns pixels, so the product is set back in pixel units to avoid a second
        // density conversion; for example 42 px with a factor of 1.5 becomes 63 px.
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, info.getTextSize() * Preferences.getScaleTextSize());
        phone = view.findViewById(R.id.textView6);
        url = view.findViewById(R.id.textView7);
        init();
        return view;
    }

    private void init() {
        final School school = Preferences.getSchool();
        if (school == null){
            Toast.makeText(getActivity(),"Включите Интернет что бы загрузить информацию",Toast.LENGTH_LONG).show();
        } else {
            address.setText(school.getAdress());
            info.setText(school.getText());
            phone.setText(school.getPhone());
            url.setText(school.getUrl());
        }

    }
}
