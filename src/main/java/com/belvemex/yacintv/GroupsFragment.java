/*
 * Fetches a JSON document over HTTP with Volley and shows, in a four-column grid, every team
 * listed under this fragment's name key across all groups. The name travels in the arguments
 * bundle, so it survives recreation through the empty constructor. onCreate reads it back,
 * onCreateView binds the list and starts the request, and onDestroyView stops the queue. The grid
 * stays hidden until a response has been parsed and an adapter attached.
 */
package com.belvemex.yacintv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belvemex.yacintv.adapters.TeamsAdapter;
import com.belvemex.yacintv.models.TeamsItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsFragment extends Fragment {

    private String name;

    private RecyclerView recyclerViewTeams;
    private TeamsAdapter teamsAdapter;
    private ArrayList<TeamsItems> teamsItems;
    private RequestQueue queue;

    /**
     * The framework recreates the fragment with this constructor; name comes back from the
     * arguments.
     */
    public GroupsFragment() {
    }

    /**
     * The field set here is overwritten in onCreate from the same arguments.
     */
    public GroupsFragment(String name) {
        this.name = name;
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, as when the empty constructor is
        // called directly.
        name = requireArguments().getString("name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

         View view = inflater.inflate(R.layout.fragment_groups, container, false);

        ids(view);
        teams(view, name);

        return view;
    }

    private void ids(View view) {

        recyclerViewTeams = view.findViewById(R.id.recyclerViewTeams);
        
    }

    private void teams(View view, String name) {


        recyclerViewTeams.setHasFixedSize(true);

        // Four columns. The lookup below gives every item a span of one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }

        });
        recyclerViewTeams.setLayoutManager(layoutManager);

        // Nested scrolling is off, so scrolling is left to the enclosing scroll container.
        recyclerViewTeams.setNestedScrollingEnabled(false);

        recyclerViewTeams.setVisibility(View.GONE);

        teamsItems = new ArrayList<>();
        // A new Volley queue is created for each view and stopped with it.
        queue = Volley.newRequestQueue(view.getContext());
        // The response must hold "groups", an array of objects, each with an array under this
        // fragment's name whose entries have "name" and "flag". Two groups of four teams give
        // eight items. A group without that key makes getJSONArray throw, so parsing stops with a
        // toast and the grid stays hidden.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://teams-data.example/groups.json", null, response -> {
            try {
                // Clearing keeps the list to this response's teams only.
                teamsItems.clear();
                JSONArray groups = response.getJSONArray("groups");
                for (int j = 0; j < groups.length(); j++) {
                    JSONObject group = groups.getJSONObject(j);

                    JSONArray teams = group.getJSONArray(name);
                    for (int i = 0; i < teams.length(); i++) {
                        JSONObject team = teams.getJSONObject(i);
                        TeamsItems items = new TeamsItems();
                        items.setName(team.getString("name"));
                        items.setFlag(team.getString("flag"));
                        teamsItems.add(items);

                    }
                }
                // The adapter is built only after the whole response has parsed.
                teamsAdapter = new TeamsAdapter(teamsItems, view.getContext(), getActivity());
                recyclerViewTeams.setAdapter(teamsAdapter);

                recyclerViewTeams.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(view.getContext(), "e " + e, Toast.LENGTH_SHORT).show();
            }
        }, e -> Toast.makeText(view.getContext(), e + " ", Toast.LENGTH_SHORT).show());
        queue.add(jsonObjectRequest);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue is created in onCreateView, so it exists here. Stopping it halts its
        // dispatchers once this view is gone.
        queue.stop();
    }
}
