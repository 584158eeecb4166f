/*
 * Binds the channel list from WCQActivity to item_server cells and opens PlayerActivity when a
 * cell is tapped. Each cell shows the title, the icon, and a greatly reduced copy of the same icon
 * as a cover. A tap plays a zoom animation and then bumps the interstitial counter shared through
 * SplashActivity. The player starts directly, or inside the callback given to Ads.interstitial
 * when the counter reaches the interval. The intent carries the entry's title, link and type under
 * "name", "url" and "type".
 */
package com.belvemex.yacintv.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvemex.yacintv.PlayerActivity;
import com.belvemex.yacintv.R;
import com.belvemex.yacintv.SplashActivity;
import com.belvemex.yacintv.constants.Ads;
import com.belvemex.yacintv.models.ServersItems;

import java.util.ArrayList;

public class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    Activity activity;
    /**
     * Held by reference, so the caller's list is what gets counted and bound.
     */
    private ArrayList<ServersItems> serversItems;

    public ServersAdapter(ArrayList<ServersItems> serversItems, Context context, Activity activity) {
        this.serversItems = serversItems;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return serversItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Declared final so the click listener below, which runs later, can capture it.
        final ServersItems model = serversItems.get(position);

        // This cast holds because onCreateViewHolder only ever returns a ServerViewHolder.
        final ServerViewHolder serverHolder = (ServerViewHolder) holder;

        serverHolder.title.setText(model.getTitle());

        Glide.with(context)
        .load(model.getIco())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(serverHolder.ico);
        
        // sizeMultiplier scales the target size before loading. A cover 400 px wide requests about
        // 2 px, so it shows a coarse, heavily upscaled version of the icon.
        Glide.with(context).load(model.getIco())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).sizeMultiplier(0.005f).into(serverHolder.cover);

        serverHolder.root.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation p1) {}
                @Override
                public void onAnimationEnd(Animation p1) {

                            // The same static counter that WCQActivity's reload button advances,
                            // so both kinds of tap count together.
                            SplashActivity.int_counter++;

                            // Exact equality: with int_interval 4, the fourth counted tap takes
                            // the interstitial path and the counter restarts at 0.
                            if(SplashActivity.int_counter == SplashActivity.int_interval){
                                Ads.interstitial(activity, true, () -> {
                                    // Builds the same intent as the direct branch below, but only
                                    // when the interstitial callback runs.
                                    Intent intent = new Intent(context, PlayerActivity.class);
                                    intent.putExtra("name", model.getTitle());
                                    intent.putExtra("url", model.getLink());
                                    intent.putExtra("type", model.getType());
                                    // WCQActivity passes the application context as context, and
                                    // starting an activity from a non-activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // Zero animation resources, so the switch to the player has no
                                    // transition animation.
                                    activity.overridePendingTransition(0, 0);
                                });
                                // Reset right after the call, independent of when the callback
                                // runs.
                                SplashActivity.int_counter = 0;
                            } else {
                                Intent intent = new Intent(context, PlayerActivity.class);
                                intent.putExtra("name", model.getTitle());
                                intent.putExtra("url", model.getLink());
                                intent.putExtra("type", model.getType());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                            }

                        }
                @Override
                public void onAnimationRepeat(Animation p1) {}

            });
            view.startAnimation(animation);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);        
        return new ServerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView pools holders per
        // type, so a holder is never rebound to a different row. onCreateViewHolder ignores the
        // type and inflates the same layout for every row.
        return position;
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView ico;
        ImageView cover;
        LinearLayout root;

        public ServerViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            ico =  itemView.findViewById(R.id.ico);
            cover =  itemView.findViewById(R.id.cover);
            // root is the tap target that starts the animation and the player.
            root = itemView.findViewById(R.id.root);
        }
    }
}
