/*
 * Stand-in for the android-youtube-player library (its 10.x API), which is not served and could
 * not stream from YouTube here anyway. Written from the callers in this project.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

public interface PlayerUiController {

    void showUi(boolean show);
}
