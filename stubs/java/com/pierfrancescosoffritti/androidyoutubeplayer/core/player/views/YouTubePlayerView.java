/*
 * Stand-in for the android-youtube-player library (its 10.x API), which is not served and could
 * not stream from YouTube here anyway. Written from the callers in this project.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

/**
 * A black player area that reports ready once a listener is added and shows, as its controls'
 * text, the video it was asked to load.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final TextView controls;
    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            controls.setText("\u25B6 " + videoId + " from " + startSeconds + " s");
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
        controls = new TextView(context);
        controls.setTextColor(Color.WHITE);
        controls.setGravity(Gravity.CENTER);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addYouTubePlayerListener(final AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
        // Posts onReady on the next main-looper pass and skips it if release() ran first; the
        // library calls onReady only once its web player has loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onReady(player);
                }
            }
        });
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        // Only calls the listeners, unlike the library, whose enterFullScreen also sets the view's
        // size to MATCH_PARENT and whose exitFullScreen sets it back to WRAP_CONTENT.
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public PlayerUiController getPlayerUiController() {
        return new PlayerUiController() {
            @Override
            public void showUi(boolean show) {
                controls.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        };
    }

    public void release() {
        listeners.clear();
        fullScreenListeners.clear();
    }
}
