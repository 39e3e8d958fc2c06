/*
 * Checks the two player screens against YouTubePlayerView, whose first child is a text view that
 * names the loaded video. It covers what each screen loads and shows, how entering and leaving
 * full screen or picture-in-picture turns the screen, the related-video list and its tap, and what
 * an empty video id or an HTTP error does. VIDEO holds the extras both screens start with, as
 * name, value pairs.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PlayerScreensTest extends RunningApp {

    private static final String[] VIDEO = {"video_id", "dholEntry01", "video_title", "Groom's Dhol Entry", "category_id", "1"};

    /** What the player area shows once it is ready. */
    private static String playing(YouTubePlayerView player) throws Exception {
        // Runs the looper briefly so that the ready callback, which is posted when the screen adds
        // its listener, has run before the text is read.
        waitFor(() -> false, 100);
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    /** Entering the player's full screen turns the screen landscape and fills it; leaving turns both back. */
    private static void assertTurnsWithTheFullScreen(Activity activity, YouTubePlayerView player) {
        player.enterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The player view shown here only calls its listeners, so this height must be set by the
        // screen's own full-screen listener.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        player.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, player.getLayoutParams().height);
    }

    @Test
    public void fullscreenPlaysTheVideoListsItsCategoryAndFillsTheScreen() throws Exception {
        ActivityController<VideoFullscreenActivity> controller = start(VideoFullscreenActivity.class, VIDEO);
        VideoFullscreenActivity activity = controller.get();
        YouTubePlayerView player = activity.findViewById(R.id.youtube_screen_player);
        RecyclerView list = activity.findViewById(R.id.recycler_listvideo_view);

        // The video id comes from the extras, and playback is asked to start at 0.0 s.
        assertEquals("\u25B6 dholEntry01 from 0.0 s", playing(player));
        assertEquals("Groom's Dhol Entry", ((TextView) activity.findViewById(R.id.video_text)).getText().toString());
        // Expects two rows, catalogue.json's videos for category 1.
        assertTrue(waitFor(() -> list.getChildCount() == 2, 5000));

        assertTurnsWithTheFullScreen(activity, player);

        // Row 1 holds baraatDhol2; the tap goes to its inner layout rather than to the row root.
        list.getChildAt(1).findViewById(R.id.layout_inner_item).performClick();
        assertStarted(activity, VideoRelatedActivity.class,
                "video_id", "baraatDhol2", "video_title", "Baraat Dhol Beats", "category_id", "1");

        // Released on destroy: the player no longer reaches the screen.
        controller.destroy();
        // Resets the orientation first, so that a full-screen listener still registered after
        // destroy would show up by changing it to landscape.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        player.enterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void relatedPlaysTheVideoAndTurnsWithTheFullScreen() throws Exception {
        VideoRelatedActivity activity = launch(VideoRelatedActivity.class, VIDEO);
        YouTubePlayerView player = activity.findViewById(R.id.youtube_screen_player);

        assertEquals("\u25B6 dholEntry01 from 0.0 s", playing(player));
        assertEquals("Groom's Dhol Entry", ((TextView) activity.findViewById(R.id.video_text)).getText().toString());

        assertTurnsWithTheFullScreen(activity, player);
    }

    @Test
    public void pictureInPictureEntersAndLeavesFullScreenAndHidesTheControls() throws Exception {
        VideoRelatedActivity activity = launch(VideoRelatedActivity.class, VIDEO);
        YouTubePlayerView player = activity.findViewById(R.id.youtube_screen_player);
        Configuration configuration = activity.getResources().getConfiguration();

        // Calls the callback directly, as the system would when entering picture-in-picture; the
        // screen is expected to enter full screen and hide the controls.
        activity.onPictureInPictureModeChanged(true, configuration);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The player's first child is its controls text, which the UI controller hides.
        assertEquals(View.INVISIBLE, player.getChildAt(0).getVisibility());

        activity.onPictureInPictureModeChanged(false, configuration);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.getChildAt(0).getVisibility());
    }

    @Test
    public void anEmptyVideoIdLoadsNothing() throws Exception {
        // Only the id is empty; the title and category match VIDEO.
        String[] noVideo = {"video_id", "", "video_title", "Groom's Dhol Entry", "category_id", "1"};
        VideoFullscreenActivity fullscreen = launch(VideoFullscreenActivity.class, noVideo);
        VideoRelatedActivity related = launch(VideoRelatedActivity.class, noVideo);

        // The controls text starts empty and is set only by loadVideo, so "" means no load was
        // asked for.
        assertEquals("", playing(fullscreen.findViewById(R.id.youtube_screen_player)));
        assertEquals("", playing(related.findViewById(R.id.youtube_screen_player)));
    }

    @Test
    public void anHttpErrorLeavesTheFullscreenListEmptyAndTheScreenUp() throws Exception {
        // Uses the shared helper with the fullscreen screen's list and VIDEO's extras.
        assertAnHttpErrorLeavesTheListEmpty(VideoFullscreenActivity.class, R.id.recycler_listvideo_view, VIDEO);
    }
}
