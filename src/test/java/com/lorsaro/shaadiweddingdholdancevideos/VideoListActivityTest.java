/*
 * Checks the video list screen for category 2 of catalogue.json: its header, its rows, the
 * launcher-icon thumbnail for one row, the tap into the preview screen, and the HTTP-error path.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class VideoListActivityTest extends RunningApp {

    @Test
    public void showsTheCategoryNameAndOnlyThatCategorysVideos() throws Exception {
        VideoListActivity activity = launch(VideoListActivity.class, "category_id", "2", "category_name", "Sangeet Night");
        RecyclerView list = activity.findViewById(R.id.recycler_view_video);

        // The name shows in the action bar's custom view and is taken from the category_name
        // extra.
        TextView header = activity.getSupportActionBar().getCustomView().findViewById(R.id.category_header);
        assertEquals("Sangeet Night", header.getText().toString());
        // Expects three rows, the videos that catalogue.json files under category 2.
        assertTrue(waitFor(() -> list.getChildCount() == 3, 5000));
        assertEquals("Family Boliyan", ((TextView) list.getChildAt(2).findViewById(R.id.video_text)).getText().toString());
        ImageView noVideoId = list.getChildAt(1).findViewById(R.id.video_thumb_image);
        assertTrue(waitFor(() -> showsLauncherIcon(noVideoId), 5000));
    }

    @Test
    public void tappingAVideoOpensItsPreview() throws Exception {
        VideoListActivity activity = launch(VideoListActivity.class, "category_id", "2", "category_name", "Sangeet Night");
        RecyclerView list = activity.findViewById(R.id.recycler_view_video);
        assertTrue(waitFor(() -> list.getChildCount() == 3, 5000));

        // Row 2 is the third video; the tap goes to its inner layout.
        list.getChildAt(2).findViewById(R.id.layout_inner_item).performClick();

        // The preview gets the video's own id and title plus the category id.
        assertStarted(activity, VideoPreviewActivity.class,
                "video_id", "boliyan0003", "video_title", "Family Boliyan", "category_id", "2");
    }

    @Test
    public void anHttpErrorLeavesTheListEmptyAndTheScreenUp() throws Exception {
        assertAnHttpErrorLeavesTheListEmpty(VideoListActivity.class, R.id.recycler_view_video,
                "category_id", "2", "category_name", "Sangeet Night");
    }
}
