/*
 * Binds a list of teams to team_item rows, each showing a name and a flag image. The holder finds
 * its views once when a row is inflated. onBindViewHolder fills them from the entry at the given
 * position and loads the flag through Glide with automatic disk caching. The list is held by
 * reference, so the row count follows its current size.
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
import com.belvemex.yacintv.models.TeamsItems;

import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.RecyclerViewHolder> {

    List<TeamsItems> teamsItemsList;
    Context context;
    Activity activity;
    Intent intent;

    public TeamsAdapter(List<TeamsItems> list, Context context, Activity activity) {
        this.teamsItemsList = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.teamsItemsList.size();
    }

    @Override
    public void onBindViewHolder(TeamsAdapter.RecyclerViewHolder holder, int position) {

        TeamsItems items = teamsItemsList.get(position);

        holder.name.setText(items.getName());

        // Loading into a reused ImageView replaces any earlier request on it, so a recycled row
        // doesn't keep the previous team's flag.
        Glide.with(context)
        .load(items.getFlag())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(holder.flag);
    }

    @Override
    public TeamsAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: RecyclerView attaches the row itself, while the parent
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.team_item, parent, false);        
        return new RecyclerViewHolder(view);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView flag;
        LinearLayout root;

        public RecyclerViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            flag = view.findViewById(R.id.flag);
            root = view.findViewById(R.id.root);
        }
    }
}
