package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class VideoListActivityTest extends RunningApp {

    @Test
    public void showsTheCategoryNameAndOnlyThatCategorysVideos() throws Exception {
        VideoListActivity activity = launch(VideoListActivity.class, "category_id", "2", "category_name", "Sangeet Night");
        RecyclerView list = activity.findViewById(R.id.recycler_view_video);

        TextView header = activity.getSupportActionBar().getCustomView().findViewById(R.id.category_header);
        assertEquals("Sangeet Night", header.getText().toString());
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

        list.getChildAt(2).findViewById(R.id.layout_inner_item).performClick();

        Intent started = nextStarted(activity);
        assertEquals(VideoPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("boliyan0003", started.getStringExtra("video_id"));
        assertEquals("Family Boliyan", started.getStringExtra("video_title"));
        assertEquals("2", started.getStringExtra("category_id"));
    }
}
