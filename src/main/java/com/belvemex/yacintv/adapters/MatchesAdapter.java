/*
 * Binds a list of match entries to match_item rows, each showing two team names with their flag
 * images, a group label and a date. onCreateViewHolder inflates a row, and the holder looks up its
 * views once. onBindViewHolder fills those views from the entry at the given position and loads
 * both flags through Glide. The list is kept by reference, so the row count follows its current
 * size and changes appear only when RecyclerView rebinds.
 */
package com.belvemex.yacintv.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvemex.yacintv.R;
import com.belvemex.yacintv.models.MatchesItems;

import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.RecyclerViewHolder> {

    List<MatchesItems> matchesItemsList;
    Context context;
    Activity activity;
    Intent intent;

    public MatchesAdapter(List<MatchesItems> list, Context context, Activity activity) {
        this.matchesItemsList = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.matchesItemsList.size();
    }

    @Override
    public void onBindViewHolder(MatchesAdapter.RecyclerViewHolder holder, int position) {

        MatchesItems items = matchesItemsList.get(position);

        holder.team_a.setText(items.getTeam_a());
        holder.team_b.setText(items.getTeam_b());
        holder.group.setText(items.getGroup());
        holder.date.setText(items.getDate());

        // Both flags load the same way; AUTOMATIC lets Glide choose disk caching by the image's
        // source. Loading into a reused ImageView replaces the earlier request, so a recycled row
        // doesn't keep the previous match's flag.
        Glide.with(context)
        .load(items.getFlag_a())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(holder.flag_a);

        Glide.with(context)
        .load(items.getFlag_b())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(holder.flag_b);
    }

    @Override
    public MatchesAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.match_item, parent, false);        
        return new RecyclerViewHolder(view);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView team_a;
        TextView team_b;
        ImageView flag_a;
        ImageView flag_b;
        TextView group;
        TextView date;
        LinearLayout root;

        public RecyclerViewHolder(View view) {
            super(view);

            team_a = view.findViewById(R.id.team_a);
            team_b = view.findViewById(R.id.team_b);
            flag_a = view.findViewById(R.id.flag_a);
            flag_b = view.findViewById(R.id.flag_b);
            group = view.findViewById(R.id.group);
            date = view.findViewById(R.id.date);
            root = view.findViewById(R.id.root);
        }
    }
}
