/*
 * ChannelsAdapter owns its own list of ChannelsData, which callers change only through clear and
 * addAll. Each change notifies the whole data set, so the grid rebinds every cell, and each cell
 * shows only the channel's name.
 */
package com.belvemex.yacintv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.yacintv.R;
import com.belvemex.yacintv.models.ChannelsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the channels grid, a channel's name each. Taps are read by the screen's
 * RecyclerTouchListener.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.RecyclerViewHolder> {

    /**
     * addAll copies the given list's elements into this list, so later changes to the caller's
     * list do not show in the grid.
     */
    private final List<ChannelsData> channels = new ArrayList<>();
    Context context;

    public ChannelsAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        channels.clear();
        notifyDataSetChanged();
    }

    /**
     * This appends after what is already held; to replace the contents, call clear first.
     */
    public void addAll(List<ChannelsData> list) {
        channels.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ChannelsAdapter.RecyclerViewHolder holder, int position) {
        holder.name.setText(channels.get(position).getName());
    }

    @Override
    public ChannelsAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with the context given to the constructor, not the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channels, parent, false);
        return new RecyclerViewHolder(view);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public RecyclerViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
        }
    }
}
