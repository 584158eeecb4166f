/*
 * IPTVActivity reads the cached index from SharedPrefManager as a JSON array of sections, where
 * each section is an array of entries with "title" and "link". The three section buttons call
 * show, which swaps the current section and installs a new adapter for it. Row taps come through
 * RecyclerTouchListener to load, which fetches the entry's M3U text with Volley, parses it into
 * channel objects, stores them and starts ChannelsActivity. The field section is shared by show,
 * the adapter and the tap handler, so a tap indexes the same list that is on screen.
 */
package com.belvemex.yacintv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvemex.yacintv.constants.Config;
import com.belvemex.yacintv.constants.RecyclerTouchListener;
import com.belvemex.yacintv.constants.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Browses the playlist index that the splash cached: one list a section (category, language,
 * country, in the index's table order). Tapping an entry loads its M3U playlist, saves its
 * channels as {name, url} under "spChannels" and opens ChannelsActivity.
 */
public class IPTVActivity extends AppCompatActivity {

    /**
     * The button order matches the index's section order: the button at position i passes i to
     * show, which shows sections[i].
     */
    private final int[] sectionIds = {R.id.category, R.id.language, R.id.country};
    /**
     * sections holds the whole index, and section holds the one on screen. The adapter and the tap
     * handler both read section, so show must change it before it installs the new adapter.
     */
    private JSONArray sections, section;
    private RecyclerView recyclerView;
    private SharedPrefManager sharedPrefManager;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.style(this);
        setContentView(R.layout.activity_iptv);

        sharedPrefManager = new SharedPrefManager(this);
        queue = Volley.newRequestQueue(getApplicationContext());
        // An empty stored string or one that is not a JSON array leaves sections empty, so every
        // button shows an empty list.
        try {
            sections = new JSONArray(sharedPrefManager.getSpPlaylist());
        } catch (JSONException e) {
            sections = new JSONArray();
        }

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position comes from the row's adapter position in the list that show last
                // installed, so it indexes the current section.
                load(section.optJSONObject(position));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        for (int i = 0; i < sectionIds.length; i++) {
            // The lambda needs an effectively final copy of i so that each button passes its own
            // index.
            final int index = i;
            findViewById(sectionIds[i]).setOnClickListener(view -> show(index));
        }

        findViewById(R.id.close).setOnClickListener(view -> {
            // finish runs only when the zoom animation ends, so the animation plays out before the
            // screen closes.
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });

            view.startAnimation(myAnim);
        });

        // The screen starts on the first section and marks only its button as selected.
        show(0);
    }

    /**
     * optJSONArray returns null when the index is past the end or the item is not an array, and
     * the null is replaced by an empty array. For example, an index with two sections gives the
     * third button an empty list instead of a crash.
     */
    private void show(int index) {
        section = sections.optJSONArray(index);
        if (section == null) section = new JSONArray();
        for (int i = 0; i < sectionIds.length; i++) {
            findViewById(sectionIds[i]).setSelected(i == index);
        }
        // Each call sets a new adapter instead of notifying the old one, so the list rebinds from
        // the top with the new section.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(section.optJSONObject(position).optString("title"));
            }

            @Override
            public int getItemCount() {
                return section.length();
            }
        });
    }

    /**
     * Each #EXTINF line names the channel after its attributes; the next line that is not a
     * comment is its stream url.
     */
    private void load(JSONObject entry) {
        // The GET response is parsed on the main thread by the listener, which is where the save
        // and the screen change that follow must happen.
        StringRequest request = new StringRequest(Request.Method.GET, entry.optString("link"), response -> {
            JSONArray channels = new JSONArray();
            String name = null;
            try {
                for (String line : response.split("\n")) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF")) {
                        // The search for the comma starts at the last quote, so commas inside
                        // attribute values are skipped. For '#EXTINF:-1 group-title="A,B",News
                        // One' the name is "News One". With no quote the search starts at 0 and
                        // finds the first comma. With no comma, indexOf gives -1, +1 gives 0, and
                        // the whole line becomes the name.
                        name = line.substring(line.indexOf(',', Math.max(line.lastIndexOf('"'), 0)) + 1).trim();
                    } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                        // Blank lines and other '#' lines between #EXTINF and the url are skipped.
                        // A url with no #EXTINF before it is dropped because name is null. Setting
                        // name to null pairs each #EXTINF with at most one url.
                        channels.put(new JSONObject().put("name", name).put("url", line));
                        name = null;
                    }
                }
            } catch (JSONException e) {
                // On a JSONException the loop stops, but the channels parsed so far are still
                // saved and the next screen still opens.
                e.printStackTrace();
            }
            // This overwrites the previous playlist's channels; the intent carries only the title.
            sharedPrefManager.saveSPString("spChannels", channels.toString());
            Intent intent = new Intent(this, ChannelsActivity.class);
            intent.putExtra("title", entry.optString("title"));
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }, error -> Toast.makeText(getApplicationContext(), error + " ", Toast.LENGTH_SHORT).show());
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the dispatcher threads of the queue created in onCreate, so queued requests
        // are no longer carried out once the screen is gone.
        queue.stop();
    }
}
