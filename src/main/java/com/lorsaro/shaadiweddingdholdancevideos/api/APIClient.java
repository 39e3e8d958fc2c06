/*
 * Gives callers a Retrofit whose JSON replies Gson turns into objects.
 */
package com.lorsaro.shaadiweddingdholdancevideos.api;

import android.content.Context;

import com.lorsaro.shaadiweddingdholdancevideos.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the catalogue server named by the base_url setting.
 */
public class APIClient {

    public static Retrofit getClient(Context context) {
        // Builds anew on every call and keeps nothing; Retrofit throws if the path of base_url
        // lacks a trailing slash.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
