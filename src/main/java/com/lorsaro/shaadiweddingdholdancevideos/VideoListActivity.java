/*
 * Lists the videos of one category, with the category name in a custom action bar header, and
 * opens VideoPreviewActivity for the tapped video. onCreate reads the category id and name from
 * the intent, sets up the header and ads, then getVideoList requests that category's videos
 * asynchronously and binds them with AdapterVideoList. Row taps come back through
 * RecyclerViewCallBack.OnItemClick, which indexes the same videoList the adapter was built from.
 * The category id is forwarded unchanged to the preview screen.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaro.shaadiweddingdholdancevideos.adapter.AdapterVideoList;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIClient;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIInterface;
import com.lorsaro.shaadiweddingdholdancevideos.callback.RecyclerViewCallBack;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.DataItem;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.VidResponse;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListActivity extends AppCompatActivity implements RecyclerViewCallBack {
    RecyclerView recycler_view_video;
    TextView category_header;
    /**
     * Null until the response arrives; both the adapter and OnItemClick read it by position.
     */
    List<DataItem> videoList;
    /**
     * The empty defaults are overwritten in onCreate by getStringExtra, which gives null for a
     * missing extra.
     */
    String str_cat_id = "", str_cat_name = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        StartAppSDK.setTestAdsEnabled(BuildConfig.DEBUG);
        // Inflated without a parent because the action bar hosts it; setCustomView below attaches
        // it with full-size layout params.
        View actionView = getLayoutInflater().inflate(R.layout.category_header, null);
        // Setting only DISPLAY_SHOW_CUSTOM replaces the default title with the custom view;
        // getSupportActionBar() returns null when the theme has no action bar, so the theme must
        // provide one.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getSupportActionBar().setCustomView(actionView, layoutParams);

        // Both values arrive as Strings from MainActivity's click listener.
        str_cat_id       = getIntent().getStringExtra("category_id");
        str_cat_name     = getIntent().getStringExtra("category_name");
        ((TextView) actionView.findViewById(R.id.category_header)).setText(""+str_cat_name);

        recycler_view_video = findViewById(R.id.recycler_view_video);
        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false );
        // Auto interstitials are turned on with two activities between ads, so ads appear as the
        // user moves between screens.
        StartAppAd.enableAutoInterstitial();
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(2)
        );
        //Event for call adapter connect and get the Video List on Recyclerview
        getVideoList();
    }

    /**
     * Shows an interstitial if one has loaded; otherwise it shows a toast and opens
     * VideoPreviewActivity with the same extras as OnItemClick. When the ad is shown, no screen is
     * opened here.
     */
    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            // Starting new intent
            Intent videoPreviewIntent = new Intent(VideoListActivity.this, VideoPreviewActivity.class);
            videoPreviewIntent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
            videoPreviewIntent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
            videoPreviewIntent.putExtra("category_id", ""+str_cat_id);
            startActivity(videoPreviewIntent);
        }
    }

    public void getVideoList(){
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        //Retrofit data store here for passing to server.
        Map<String, String> params = new HashMap<>();
        // category_id goes to the server as a request parameter; the "" + prefix sends the text
        // null if the extra was missing.
        params.put("category_id", ""+str_cat_id);
        Call<VidResponse> call = apiInterface.getVideoLists("/111/panjabi_sangeet_videos.php", params);
        // The request runs asynchronously, so the list stays empty and taps cannot arrive until
        // onResponse binds the adapter.
        call.enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {
                // An HTTP error status has no body: leave the list empty, as a failed request does.
                if (response.body() == null) {
                    return;
                }
                videoList = new ArrayList<DataItem>();
                videoList = response.body().getData();
                // The adapter gets the category id and the mode string "list", plus this activity
                // as both its context and its click callback.
                AdapterVideoList adapterVideoList = new AdapterVideoList(VideoListActivity.this, videoList, str_cat_id, "list", VideoListActivity.this);

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_view_video.setLayoutManager(layoutManager);
                // setHasFixedSize(true) tells RecyclerView that changes to the items do not change
                // its own size.
                recycler_view_video.setHasFixedSize(true);
                recycler_view_video.setAdapter(adapterVideoList);
            }
            @Override
            public void onFailure(Call<VidResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Call on recyclerView Clicked.
     * @param position
     */
    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked List: ", " - - " + position);
        // Starting new intent
        Intent videoPreviewIntent = new Intent(VideoListActivity.this, VideoPreviewActivity.class);
        // The preview receives this screen's str_cat_id, not a category read from the row as in
        // VideoFullscreenActivity.
        videoPreviewIntent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
        videoPreviewIntent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
        videoPreviewIntent.putExtra("category_id", ""+str_cat_id);
        startActivity(videoPreviewIntent);
    }
}
