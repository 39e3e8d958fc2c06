/*
 * Checks the preview screen for one category-1 video: its title, its thumbnail, the two related
 * rows, the taps into the fullscreen and related screens, and the HTTP-error path.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class VideoPreviewActivityTest extends RunningApp {

    /**
     * Launches with dholEntry01 and returns only once both category-1 rows are on screen, so
     * callers can read and click them.
     */
    private VideoPreviewActivity openPreview() throws Exception {
        VideoPreviewActivity activity = launch(VideoPreviewActivity.class,
                "video_id", "dholEntry01", "video_title", "Groom's Dhol Entry", "category_id", "1");
        RecyclerView list = activity.findViewById(R.id.recycler_listvideo_view);
        assertTrue(waitFor(() -> list.getChildCount() == 2, 5000));
        return activity;
    }

    @Test
    public void showsTitleThumbnailAndTheCategorysVideos() throws Exception {
        VideoPreviewActivity activity = openPreview();

        assertEquals("Groom's Dhol Entry", ((TextView) activity.findViewById(R.id.video_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_listvideo_view);
        assertEquals("Baraat Dhol Beats", ((TextView) list.getChildAt(1).findViewById(R.id.video_text)).getText().toString());
        // img.youtube.com cannot be reached here, so the thumbnail falls back to the launcher icon.
        ImageView thumbnail = activity.findViewById(R.id.preview_image_view);
        assertTrue(waitFor(() -> showsLauncherIcon(thumbnail), 5000));
    }

    @Test
    public void thumbnailOpensFullscreenAndARowOpensThatVideo() throws Exception {
        VideoPreviewActivity activity = openPreview();

        // The thumbnail tap is expected to pass the same three extras on to the fullscreen screen.
        activity.findViewById(R.id.preview_image_view).performClick();
        assertStarted(activity, VideoFullscreenActivity.class,
                "video_id", "dholEntry01", "video_title", "Groom's Dhol Entry", "category_id", "1");

        RecyclerView list = activity.findViewById(R.id.recycler_listvideo_view);
        // The fullscreen start was already read above, so the next check sees the start made by
        // this row tap.
        list.getChildAt(1).findViewById(R.id.layout_inner_item).performClick();
        assertStarted(activity, VideoRelatedActivity.class,
                "video_id", "baraatDhol2", "video_title", "Baraat Dhol Beats", "category_id", "1");
    }

    @Test
    public void anHttpErrorLeavesTheListEmptyAndTheScreenUp() throws Exception {
        // Uses the same extras as openPreview, but every request gets an HTTP 500.
        assertAnHttpErrorLeavesTheListEmpty(VideoPreviewActivity.class, R.id.recycler_listvideo_view,
                "video_id", "dholEntry01", "video_title", "Groom's Dhol Entry", "category_id", "1");
    }
}
