/*
 * Shows the category list fetched from the server and opens VideoListActivity for the tapped
 * category. onCreate sets up ads and the ListView, then starts an asynchronous Retrofit request
 * whose callback assigns categoryList and attaches a CustomAdapter built from that same list. The
 * item click listener reads categoryList by position, so the rows and the clicks share one list. A
 * failed request or a missing body leaves the ListView without an adapter, so no rows show and no
 * clicks arrive. The category id and name travel as String extras that VideoListActivity reads
 * back with getStringExtra.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaro.shaadiweddingdholdancevideos.api.APIClient;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIInterface;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.cats.CatsResponse;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.cats.DataItem;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity{
    ListView view_list;
    /**
     * Null until the first successful response, where it is assigned just before the adapter that
     * exposes it is set.
     */
    List<DataItem> categoryList;
    /**
     * Created at field initialisation with this activity as its context; startAppAd checks isReady
     * before calling showAd.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // DEBUG is false in this build's BuildConfig, so test ads stay off.
        StartAppSDK.setTestAdsEnabled(BuildConfig.DEBUG);
        StartAppAd.disableSplash();

        view_list = findViewById(R.id.view_list);
        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false );

        //Event for data fetching.
        getCategoryData();


        //listView item Click Event for Video Category Data
        view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes categoryList directly, which matches the rows because
                // CustomAdapter was built from this same list.
                Log.d("VideoCategory : ", " - - " + categoryList.get(position).getCatId());
                // Starting new intent
                Intent videoListIntent = new Intent(MainActivity.this, VideoListActivity.class);
                // The "" + prefix turns the id into a String, so VideoListActivity can read it
                // with getStringExtra.
                videoListIntent.putExtra("category_id", ""+categoryList.get(position).getCatId());
                videoListIntent.putExtra("category_name", ""+categoryList.get(position).getCatName());
                startActivity(videoListIntent);

            }
        });

    }
    /**
     * Method to fetch Category Data from Server with help of Retrofite.
     */
    public void getCategoryData(){
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Call<CatsResponse> call_get_data = apiInterface.getCategory();
        // enqueue returns at once and the callback runs later, so categoryList is still null when
        // onCreate finishes.
        call_get_data.enqueue(new Callback<CatsResponse>() {
            @Override
            public void onResponse(Call<CatsResponse> call, Response<CatsResponse> response) {
                // An HTTP error status has no body: leave the list empty, as a failed request does.
                if (response.body() == null) {
                    return;
                }
                // This empty ArrayList is replaced on the next line, so categoryList ends up as
                // the list that getData returns.
                categoryList = new ArrayList<>();
                categoryList = response.body().getData();

                // A fresh adapter is built per response; it keeps a reference to the same list
                // object, so rows and click positions line up.
                CustomAdapter objAdapter = new CustomAdapter(MainActivity.this, categoryList);
                view_list.setAdapter(objAdapter);
            }
            @Override
            public void onFailure(Call<CatsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Shows an interstitial if one has loaded; otherwise it shows a toast and opens the category's
     * video list directly with the same extras as the click listener. When the ad is shown, no
     * screen is opened here.
     */
    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(MainActivity.this, "Ad did not load", Toast.LENGTH_SHORT).show();
            // Starting new intent
            String category_id = ""+categoryList.get(position).getCatId();
            String category_name = ""+categoryList.get(position).getCatName();

            Intent videoListIntent = new Intent(MainActivity.this, VideoListActivity.class);
            videoListIntent.putExtra("category_id", category_id);
            videoListIntent.putExtra("category_name", category_name);
            startActivity(videoListIntent);
        }
    }

    /**
     * Inner adapter that renders each category as an image row, holding the list passed to its
     * constructor rather than the activity's field.
     */
    public class CustomAdapter extends BaseAdapter {
        private Context context;
        List<DataItem>categoryList;
        private LayoutInflater layoutInflater;
        public CustomAdapter(Context context, List<DataItem> categoryList){
            this.context = context;
            this.categoryList = categoryList;
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return categoryList.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated and recycled rows are reused; attachToRoot false lets the
            // ListView add the row itself.
            if(convertView == null){
                convertView = layoutInflater.inflate(R.layout.row_category_item, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.image_category);
            // Both checks test for an empty string; an empty image URL falls back to the launcher
            // icon, since Picasso will not load an empty path.
            if(categoryList.get(position).getCatImage().isEmpty() || categoryList.get(position).getCatImage().equals("")){
                Picasso.get().load(R.mipmap.ic_launcher)
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(imageView);
            }else{
                // error() shows the launcher icon if the download fails; because each getView call
                // issues a new into() on the ImageView, Picasso replaces any earlier load for a
                // recycled row.
                Picasso.get().load(categoryList.get(position).getCatImage())
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(imageView);
            }
            return convertView;
        }
    }
}
