/*
 * Tests for the IPTV browser and its channel grid, run under Robolectric. IPTVActivity reads the
 * index from the spPlaylist preference and shows one section at a time. When an entry is tapped,
 * it saves that playlist's parsed channels in spChannels and starts ChannelsActivity.
 * ChannelsActivity reads spChannels, shows the count, filters through the search view and starts
 * an activity with the tapped channel's name, url and type.
 */
package com.belvemex.yacintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class IPTVActivityTest extends AppCase {

    /**
     * Three sections of title/link entries: one news category, two languages and one country,
     * picked by the buttons; the country's playlist fails to load, which the failure test relies
     * on.
     */
    static final String INDEX = "[[{\"title\":\"News\",\"link\":\"https://channels.example/playlists/categories/news.m3u\"}],"
            + "[{\"title\":\"Arabic\",\"link\":\"https://channels.example/playlists/languages/ara.m3u\"},"
            + "{\"title\":\"French\",\"link\":\"https://channels.example/playlists/languages/fra.m3u\"}],"
            + "[{\"title\":\"Nowhere\",\"link\":\"https://channels.example/playlists/countries/none.m3u\"}]]";

    /**
     * Each row is a plain TextView, so its text is the entry title.
     */
    static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    @Test
    public void listsEachSectionAndAnEntryOpensItsChannels() throws Exception {
        prefs.saveSPString("spPlaylist", INDEX);
        IPTVActivity browser = open(IPTVActivity.class, new Intent());
        RecyclerView list = browser.findViewById(R.id.rv);
        assertEquals("News", text(list, 0));
        browser.findViewById(R.id.language).performClick();
        // The language button swaps in the second section, which has two rows, so row 1 is French.
        settle(() -> list.getChildCount() == 2);
        assertEquals("French", text(list, 1));

        touch(list.getChildAt(1));
        Intent intent = nextStarted();
        assertEquals(ChannelsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("French", intent.getStringExtra("title"));
        // The tapped playlist's parsed channels end up in spChannels; three are expected, and the
        // second one's name and stream url are checked.
        JSONArray channels = new JSONArray(prefs.getSpChannels());
        assertEquals(3, channels.length());
        assertEquals("Sport Plus", channels.getJSONObject(1).getString("name"));
        assertEquals("https://channels.example/live/stream.m3u8?channel=sport-plus", channels.getJSONObject(1).getString("url"));
    }

    @Test
    public void aPlaylistThatFailsToLoadKeepsTheSavedChannels() throws Exception {
        prefs.saveSPString("spPlaylist", INDEX);
        // Seeded so that the check below proves a failed load does not overwrite the saved
        // channels.
        prefs.saveSPString("spChannels", "[]");
        IPTVActivity browser = open(IPTVActivity.class, new Intent());
        browser.findViewById(R.id.country).performClick();
        RecyclerView list = browser.findViewById(R.id.rv);
        settle(() -> list.getChildCount() == 1);
        touch(list.getChildAt(0));
        settle(() -> ShadowToast.shownToastCount() > 0);

        // The toast is the Volley error's class name followed by a space.
        assertEquals("com.android.volley.ClientError ", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", prefs.getSpChannels());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void channelsAreCountedSearchedAndATapPlaysTheRightOne() throws Exception {
        prefs.saveSPString("spChannels", "[{\"name\":\"Info Monde\",\"url\":\"u1\"},{\"name\":\"Sport Plus\",\"url\":\"u2\"},"
                + "{\"name\":\"Sport Extra\",\"url\":\"u3\"}]");
        ChannelsActivity channels = open(ChannelsActivity.class, new Intent().putExtra("title", "French"));
        RecyclerView grid = channels.findViewById(R.id.rv);
        SearchView search = channels.findViewById(R.id.action_search);
        assertEquals("3 Channels", ((TextView) channels.findViewById(R.id.count)).getText().toString());

        // An upper-case query still matches "Sport Extra", so the filter ignores case, and only
        // that one row stays.
        search.setQuery("EXTRA", false);
        settle(() -> grid.getChildCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Row 0 of the filtered grid must play the third channel (u3), so a tap follows the
        // filtered list, not the full one.
        touch(grid.getChildAt(0));
        Intent intent = nextStarted();
        assertEquals("Sport Extra", intent.getStringExtra("name"));
        assertEquals("u3", intent.getStringExtra("url"));
        assertEquals("iptv", intent.getStringExtra("type"));

        search.setQuery("", false);
        settle(() -> grid.getChildCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void aReloadDuringASearchShowsAllAndATapPlaysTheTappedOne() throws Exception {
        prefs.saveSPString("spChannels", "[{\"name\":\"Info Monde\",\"url\":\"u1\"},{\"name\":\"Sport Plus\",\"url\":\"u2\"}]");
        ChannelsActivity channels = open(ChannelsActivity.class, new Intent().putExtra("title", "French"));
        RecyclerView grid = channels.findViewById(R.id.rv);
        ((SearchView) channels.findViewById(R.id.action_search)).setQuery("sport", false);
        settle(() -> grid.getChildCount() == 1);
        // Reload while "sport" still filters to one row; afterwards both rows show, and row 0 must
        // play Info Monde, not the earlier filtered Sport Plus.
        click(channels.findViewById(R.id.reload));
        settle(() -> grid.getChildCount() == 2);

        touch(grid.getChildAt(0));
        assertEquals("Info Monde", nextStarted().getStringExtra("name"));
    }
}
