/*
 * Serves as the base for the screen tests. Before each test it resets Picasso's process-wide
 * instance, registers Picasso's content provider as app start would, and serves catalogue.json on
 * base_url; after each test it stops whichever server runs. serveErrors puts a failing server on
 * the same host and port, so it stops the catalogue server first. The static helpers start
 * screens, run the main looper, compare images and read started screens.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaro.shaadiweddingdholdancevideos.backend.CatalogueServer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app as Android starts it, against the stubs/ catalogue server on the app's base_url.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class RunningApp {

    /**
     * At most one of these two servers runs at a time, and both are null once stopped.
     */
    private CatalogueServer server;
    private HttpServer failingServer;

    @Before
    public void startApp() throws Exception {
        // Android creates Picasso's provider at app start; its singleton would outlive one test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Setting the static field to null clears it, so the next Picasso use builds a new
        // instance for this test's app.
        singleton.set(null, null);
        // Registering runs the provider's onCreate, which gives Picasso.get() its context; without
        // that context, the call throws.
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        server = new CatalogueServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)),
                Paths.get("stubs/backend/catalogue.json")).start();
    }

    @After
    public void stopServer() {
        // Tests also call this mid-test, so each server is stopped at most once and a repeat call
        // does nothing.
        if (server != null) {
            server.stop();
            server = null;
        }
        if (failingServer != null) {
            failingServer.stop(0);
            failingServer = null;
        }
    }

    /** Puts a backend that answers every request with an HTTP error in the catalogue server's place. */
    void serveErrors() throws IOException {
        stopServer();
        URI baseUrl = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // Binds the catalogue server's host and port, so that server must already be stopped; a
        // backlog of 0 means the system default.
        failingServer = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        failingServer.createContext("/", exchange -> {
            // A length of -1 sends no body, so every path gets a bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failingServer.start();
    }

    /** With every request answered by an HTTP error, the screen's list gets no rows and the screen stays up. */
    void assertAnHttpErrorLeavesTheListEmpty(Class<? extends Activity> screen, int listId, String... extras) throws Exception {
        serveErrors();
        Activity activity = launch(screen, extras);
        RecyclerView list = activity.findViewById(listId);

        assertFalse(waitFor(() -> list.getAdapter() != null, 1000));
        assertFalse(activity.isFinishing());
    }

    /** The screen's activity, started with extras given as name, value, name, value... */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T launch(Class<T> screen, String... extras) {
        return start(screen, extras).get();
    }

    /** Runs the main looper until done, for at most the given time. */
    static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each round advances the paused main looper by 50 ms and sleeps 10 ms of real time so
        // that replies from background threads can arrive; with millis 1000, that is at most about
        // 100 rounds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more, so a condition that came true during the last round still counts.
        return done.getAsBoolean();
    }

    static boolean showsLauncherIcon(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Compares pixels with a fresh decode of the launcher icon, so it needs native graphics; a
        // null or non-bitmap drawable gives false.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), R.mipmap.ic_launcher));
    }

    /** Asserts that the activity started the screen with these extras (name, value, ...). */
    static void assertStarted(Activity activity, Class<? extends Activity> screen, String... extras) {
        // Pops the oldest started intent not yet read, so repeated calls check starts in order; if
        // there is none, it is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], started.getStringExtra(extras[i]));
        }
    }
}
