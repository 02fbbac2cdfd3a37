/*
 * Feeds a grid of test tickets, where each cell shows the ticket number and a score whose
 * background colour follows the result percent loaded from TestsDatabaseProvider. Cells are
 * recycled via a ViewHolder stored in the view tag. The holder keeps the subscription to its
 * ticket's result, so rebinding the cell disposes it first. Unlike the themes list, the
 * subscription stays open until that rebinding, so every value the query emits updates the cell.
 */
package ua.jalnedex.telvazo.tests.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

import ua.jalnedex.telvazo.R;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.model.Ticket;

public class TicketGridAdapter extends BaseAdapter {

    private final TestsDatabaseProvider testsProvider;
    private List<Ticket> tickets;

    public TicketGridAdapter(List<Ticket> tickets, TestsDatabaseProvider testsProvider) {
        this.tickets = tickets;
        this.testsProvider = testsProvider;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tickets.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ticket, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Stops updates for the cell's previous ticket, which would otherwise overwrite the new
        // ticket's score.
        if (holder.disposable != null && !holder.disposable.isDisposed()){
            holder.disposable.dispose();
        }

        Ticket ticket = tickets.get(position);

        holder.text.setText(String.valueOf(ticket.getNumber()));
        // Placeholder score and blue background until the first percent arrives.
        holder.score.setText("--%");
        holder.ticketId = ticket.getId();
        holder.container.setBackgroundResource(R.drawable.bg_blue);

        holder.disposable = testsProvider.getTicketResult(ticket.getId()).subscribe(new Consumer<Float>() {
            @Override
            public void accept(Float percent) throws Exception {
                // Formatted in the default locale, so 72.5 shows as "72.5%", or as "72,5%" under a
                // comma locale.
                holder.score.setText(String.format(Locale.getDefault(), "%.1f", percent) + "%");

                // Thresholds match the themes list: 90 and up is green, 50 to under 90 yellow, 10
                // to under 50 red, below 10 blue; 72.5 gives yellow.
                if (percent >= 90) {
                    holder.container.setBackgroundResource(R.drawable.bg_green);
                } else if (percent < 90 && percent >= 50) {
                    holder.container.setBackgroundResource(R.drawable.bg_yellow);
                } else if (percent < 50 && percent >= 10) {
                    holder.container.setBackgroundResource(R.drawable.bg_red);
                } else {
                    holder.container.setBackgroundResource(R.drawable.bg_blue);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.score)
        TextView score;
        @BindView(ua.telvazo.R.id.container)
        View container;
        public Disposable disposable;
        int ticketId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
