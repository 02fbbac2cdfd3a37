/*
 * Feeds a ListView of test themes, where each row shows the theme's number and title plus a score
 * badge whose text and colour come from a result percent loaded asynchronously. Rows are recycled
 * through a ViewHolder kept in the view tag. Each holder keeps the Disposable of its pending
 * result query, so rebinding the row cancels the old query before a new one starts. Themes the
 * user cannot open (not premium and not free) get no query and show a fixed inactive 0.0% badge.
 */
package ua.jalnedex.telvazo.tests.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.model.Theme;

public class ThemesListAdapter extends BaseAdapter {

    private final TestsDatabaseProvider testsProvider;
    private List<Theme> themes;
    /**
     * One optional decimal and no trailing zero, so 3.0 prints as "3" and 3.46 as "3.5".
     */
    private final DecimalFormat format = new DecimalFormat("0.#");

    private final boolean isTestsPremium;

    public ThemesListAdapter(List<Theme> themes, TestsDatabaseProvider testsProvider, boolean isTestsPremium) {
        this.themes = themes;
        this.testsProvider = testsProvider;
        this.isTestsPremium = isTestsPremium;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return themes.get(position).getId();
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_theme, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cancels a query started for the row's previous theme; otherwise its late result could
        // write the old percent into this recycled row.
        if (holder.disposable != null && !holder.disposable.isDisposed()){
            holder.disposable.dispose();
        }

        Theme theme = themes.get(position);

        // Rounds to two decimals before formatting: 3.456 becomes 345.6, rounds to 346, then 3.46,
        // which the one-digit pattern shows as "3.5".
        double roundedNumber = Math.round(100.0 * theme.getNumber());
        roundedNumber /= 100;
        String newNumber = format.format(roundedNumber);

        // The replace turns a locale's comma separator into a dot, so the number reads as "3.5"
        // whatever the device locale.
        holder.text.setText(String.format(Locale.ENGLISH, "%s %s", newNumber.replace(',','.'), theme.getTitle()));
        holder.score.setText("--%");
        holder.themeId = theme.getId();

        holder.score.setBackgroundResource(R.drawable.bg_blue);
        Context context = holder.text.getContext();
        if (isTestsPremium || Utils.isFreeTheme(theme.getId())) {
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));

            // doOnSubscribe stores the Disposable before any result arrives, so the check above
            // can cancel it if the row is rebound first. The subscriber disposes it after the
            // first percent, so only one value is ever shown.
            testsProvider
                    .getThemeResult(theme.getId())
                    .doOnSubscribe(disposable -> holder.disposable = disposable)
                    .subscribe(percent -> {
                        holder.disposable.dispose();
                        holder.score.setText(String.format(Locale.getDefault(), "%.1f%%", percent));
                        // Badge colour by percent: 95 gives green, 60 yellow, 20 red and 5 blue.
                        if (percent >= 90) {
                            holder.score.setBackgroundResource(R.drawable.bg_green);
                        } else if (percent >= 50) {
                            holder.score.setBackgroundResource(R.drawable.bg_yellow);
                        } else if (percent >= 10) {
                            holder.score.setBackgroundResource(R.drawable.bg_red);
                        } else {
                            holder.score.setBackgroundResource(R.drawable.bg_blue);
                        }
                    });
        } else {
            holder.score.setBackgroundResource(R.drawable.bg_blue_not_active);
            holder.score.setText(String.format(Locale.getDefault(), "%.1f%%", 0f));
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.text));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(ua.telvazo.R.id.title)
        TextView text;
        @BindView(R.id.score)
        TextView score;
        Disposable disposable;
        int themeId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
