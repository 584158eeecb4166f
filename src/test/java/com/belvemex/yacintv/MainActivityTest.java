/*
 * Tests for the home screen, run under Robolectric. MainActivity loads data.json into a match list
 * under a date header and into a news list, keeping a shimmer placeholder until parsing succeeds.
 * It also shows eight group tabs kept in step with a ViewPager2, each page listing four teams.
 * SplashActivity's static switches, set before opening, decide which boxes and buttons appear, and
 * a news tap opens DetailsActivity.
 */
package com.belvemex.yacintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppCase {

    /**
     * Text of the first view with this id under the given view; with the window's decor view, the
     * search covers the whole screen.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGroupTabsTheMatchesUnderTheirDateAndTheNews() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView news = main.findViewById(R.id.rv);
        RecyclerView matches = main.findViewById(R.id.recyclerViewMatches);
        settle(() -> news.getChildCount() == 3 && matches.getChildCount() == 3);

        assertEquals("Sunday 20 November", text(main.findViewById(R.id.matchesBox), R.id.date));
        assertEquals("England", text(matches.getChildAt(1), R.id.team_a));
        assertEquals("15:00", text(matches.getChildAt(1), R.id.date));
        assertEquals("Squads announced", text(news.getChildAt(1), R.id.title));
        assertEquals(View.GONE, main.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.content).getVisibility());

        TabLayout tabs = main.findViewById(R.id.tabs);
        // Eight tabs, one per group, the last labelled H.
        assertEquals(8, tabs.getTabCount());
        assertEquals("H", tabs.getTabAt(7).getText());
        // Selecting a tab moves the pager, and setting the pager item moves the tab, so the two
        // stay linked both ways.
        tabs.selectTab(tabs.getTabAt(2));
        assertEquals("Group C", text(main.getWindow().getDecorView(), R.id.group));
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        ((ViewPager2) main.findViewById(R.id.viewpager)).setCurrentItem(5);
        assertEquals("Group F", text(main.getWindow().getDecorView(), R.id.group));
        assertEquals(5, tabs.getSelectedTabPosition());
    }

    @Test
    public void eachGroupTabShowsThatGroupsTeams() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        settle(() -> teams(main, "f2") != null);

        RecyclerView teams = teams(main, "f2");
        assertEquals("Argentina", text(teams.getChildAt(0), R.id.name));
        assertEquals("Poland", text(teams.getChildAt(3), R.id.name));
    }

    @Test
    public void theGroupTeamsComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> teams(controller.get(), "f0") != null);
        // Recreating destroys and rebuilds the activity; the first page's fragment must come back
        // with its teams, Qatar first.
        controller.recreate();
        settle(() -> teams(controller.get(), "f0") != null);

        assertEquals("Qatar", text(teams(controller.get(), "f0").getChildAt(0), R.id.name));
    }

    /** The teams of the group page with this tag, once all four show. */
    static RecyclerView teams(MainActivity main, String tag) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here the
        // position, so "f2" is the third group.
        Fragment group = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the page's view exists and has laid out all four team rows, so the callers'
        // wait conditions stay false until then.
        return group != null && group.getView() != null && ((RecyclerView) group.getView()).getChildCount() == 4 ? (RecyclerView) group.getView() : null;
    }

    @Test
    public void tappingNewsOpensItsDetailsAndCloseReturns() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView news = main.findViewById(R.id.rv);
        settle(() -> news.getChildCount() == 3);
        // Tapping the third news row builds an intent carrying the item's fields, which
        // DetailsActivity shows; the image url is checked on the intent itself.
        news.getChildAt(2).performClick();
        Intent intent = nextStarted();

        DetailsActivity details = open(DetailsActivity.class, intent);
        View page = details.getWindow().getDecorView();
        assertEquals("Ticket sales reopen", text(page, R.id.title));
        assertEquals("A new round of tickets goes on sale this week.", text(page, R.id.details));
        assertEquals("Source: stand-in feed", text(page, R.id.referral));
        assertEquals("https://feed.example/img/news3.png", intent.getStringExtra("img"));
        click(details.findViewById(R.id.close));
        assertTrue(details.isFinishing());
    }

    @Test
    public void offValuesHideTheBoxesAndButtons() throws Exception {
        // Static switches read by MainActivity: each "off" hides its part, the boxes as GONE and
        // the watch and IPTV buttons as INVISIBLE, so those keep their space.
        SplashActivity.groups_box_active = SplashActivity.groups_matches_active = SplashActivity.groups_news_active = "off";
        SplashActivity.live_active = SplashActivity.iptv_active = "off";
        MainActivity main = open(MainActivity.class, new Intent());

        assertEquals(View.GONE, main.findViewById(R.id.groupsBox).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.matchesBox).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.newsBox).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.watch).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iptv).getVisibility());
    }

    @Test
    public void noMatchesStillShowsTheNews() throws Exception {
        // An empty matches array is not an error: the content still replaces the shimmer and the
        // one news item shows.
        serve("data.json", "{\"matches\":[],\"news\":[{\"title\":\"Draw tonight\",\"img\":\"\",\"details\":\"\",\"referral\":\"\"}]}");
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView news = main.findViewById(R.id.rv);
        settle(() -> news.getChildCount() == 1);

        assertEquals("Draw tonight", text(news.getChildAt(0), R.id.title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void aMatchMissingAKeyKeepsTheShimmerAndToasts() throws Exception {
        // team_b is missing, so parsing throws; the toast is "e " plus the exception, and the
        // shimmer stays because the content is never shown.
        serve("data.json", "{\"matches\":[{\"team_a\":\"Qatar\",\"date\":\"Sunday-18:00\"}],\"news\":[]}");
        MainActivity main = open(MainActivity.class, new Intent());
        settle(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("e org.json.JSONException: No value for team_b", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.content).getVisibility());
    }
}
