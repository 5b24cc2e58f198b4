// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.popwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingtian.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/** Text rows (R.layout.item_popup, TextView R.id.choice_text) for a drop-down popup. */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {

    private final Context context;
    private final List<String> items;
    private MypopwindowOnclickListener listener;

    public PopupAdapter(Context context, List<String> items) {
        this.context = context;
        // A null list counts as empty. A given list is kept as it is, so changes to it need notify
        // calls.
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setOnItemClickListener(MypopwindowOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after inserts or
                // removals. Clicks during a pending layout, which give NO_POSITION, are dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // item_popup must contain R.id.choice_text, or text is null and binding fails.
            text = itemView.findViewById(R.id.choice_text);
        }
    }
}
