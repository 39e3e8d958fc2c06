/*
 * Finds the launcher screen through the package manager, so it follows the manifest rather than
 * naming a class. It runs that screen through Robolectric's full setup and the shared waitFor
 * helper, and only then reads and draws it. The row report casts the activity to MainActivity, so
 * it throws ClassCastException if the manifest names another launcher screen.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, kept out of the plain test run: launches the app as Android's launcher would, against
 * the stubs/ catalogue server, prints what the categories screen shows and writes a screenshot
 * to target/start-screen.png. Run it with: mvn test -Dtest=AppStart
 */
public class AppStart extends RunningApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        ListView list = activity.findViewById(R.id.view_list);
        // Allows ten seconds for the first row, since the list fills only after the server's HTTP
        // reply is posted back to the main looper, which waitFor runs.
        assertTrue("the category list did not load", waitFor(() -> list.getChildCount() > 0, 10000));
        // The condition is always false, so this only runs the looper for two more seconds,
        // letting images load before rows are read and drawn.
        waitFor(() -> false, 2000);

        System.out.println("Screen: " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.image_category);
            // Row i is matched to categoryList entry i, which holds while every row is on screen
            // and the list has no header.
            System.out.println("  row " + (i + 1) + ": " + ((MainActivity) activity).categoryList.get(i).getCatName()
                    + ", image: " + (showsLauncherIcon(image) ? "launcher icon" : "category image"));
        }
        System.out.println("Rows: " + list.getChildCount());

        View screenView = activity.getWindow().getDecorView();
        // The bitmap gets real pixels only because RunningApp runs graphics in native mode.
        Bitmap shot = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
