/*
 * Checks the categories screen against catalogue.json: which rows appear, the launcher-icon
 * fallback for a category with an empty image, the tap into the video list, and the failure paths.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class MainActivityTest extends RunningApp {

    @Test
    public void showsTheServersCategoriesWithTheLauncherIconForAnEmptyImage() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        ListView list = activity.findViewById(R.id.view_list);

        // Expects one row for each of catalogue.json's three categories.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3, 5000));
        assertEquals("Sangeet Night", activity.categoryList.get(1).getCatName());
        ImageView emptyImage = list.getChildAt(1).findViewById(R.id.image_category);
        assertTrue(waitFor(() -> showsLauncherIcon(emptyImage), 5000));
        // No ad is ever ready here, and the screen stays up.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingACategoryOpensItsVideoList() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        ListView list = activity.findViewById(R.id.view_list);
        assertTrue(waitFor(() -> list.getChildCount() == 3, 5000));

        // Position 2 is the third row, so the extras expected are id "3" and that category's name.
        list.performItemClick(list.getChildAt(2), 2, 0);

        assertStarted(activity, VideoListActivity.class, "category_id", "3", "category_name", "Bhangra Couples");
    }

    @Test
    public void withNoServerOrAnHttpErrorTheListStaysEmptyAndTheScreenStaysUp() throws Exception {
        // Nothing listens on base_url now, so the request made at launch fails to connect.
        stopServer();
        MainActivity activity = launch(MainActivity.class);
        ListView list = activity.findViewById(R.id.view_list);
        assertFalse(waitFor(() -> list.getAdapter() != null, 1000));

        // The HTTP 500 case needs a fresh request, because launch made its only one, so the fetch
        // is called again directly.
        serveErrors();
        activity.getCategoryData();
        assertFalse(waitFor(() -> list.getAdapter() != null, 1000));
        // The test expects the field to be set only from a successful reply.
        assertNull(activity.categoryList);
        assertFalse(activity.isFinishing());
    }
}
