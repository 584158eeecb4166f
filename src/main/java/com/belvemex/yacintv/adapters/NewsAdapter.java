/*
 * NewsAdapter shows the list passed to its constructor, keeping a reference to it rather than a
 * copy, so getItemCount follows that list's current size. Each bind sets the title, loads the
 * image through Glide with the stored context and sets a fresh click handler. The handler captures
 * that position's item and starts DetailsActivity from the stored activity.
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
import com.belvemex.yacintv.DetailsActivity;
import com.belvemex.yacintv.R;
import com.belvemex.yacintv.models.NewsItems;

import java.util.List;

/**
 * Binds news rows with a title and an image. Tapping a row opens DetailsActivity with the item's
 * title, details, referral and img.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.RecyclerViewHolder> {

    List<NewsItems> newsItemsList;
    Context context;
    Activity activity;

    public NewsAdapter(List<NewsItems> list, Context context, Activity activity) {
        this.newsItemsList = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.newsItemsList.size();
    }

    @Override
    public void onBindViewHolder(NewsAdapter.RecyclerViewHolder holder, int position) {

        // The click lambda below captures items, so the row opens the item that is bound to it
        // now.
        NewsItems items = newsItemsList.get(position);

        holder.title.setText(items.getTitle());

        // AUTOMATIC lets Glide choose what to keep in its disk cache for each image source.
        Glide.with(context)
        .load(items.getImg())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(holder.img);

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's handler.
        holder.root.setOnClickListener(view -> {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("title", items.getTitle());
            intent.putExtra("details", items.getDetails());
            intent.putExtra("referral", items.getReferral());
            intent.putExtra("img", items.getImg());
            activity.startActivity(intent);
        });
    }

    @Override
    public NewsAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.news_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView img;
        LinearLayout root;

        public RecyclerViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            img = view.findViewById(R.id.img);
            root = view.findViewById(R.id.root);
        }
    }
}
