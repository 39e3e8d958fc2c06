/*
 * Stand-in for the android-youtube-player library (its 10.x API), which is not served and could
 * not stream from YouTube here anyway. Written from the callers in this project.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Player callbacks that do nothing unless overridden.
 */
public abstract class AbstractYouTubePlayerListener {

    /**
     * Only five callbacks exist here; the library's listener also has no-op state, quality, rate,
     * second and loaded-fraction callbacks.
     */
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    public void onApiChange(YouTubePlayer youTubePlayer) {
    }

    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
    }

    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }
}
