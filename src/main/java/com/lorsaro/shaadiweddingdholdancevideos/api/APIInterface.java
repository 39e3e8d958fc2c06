/*
 * Declares Retrofit endpoints. One is a fixed-path GET that returns category data. The other is a
 * GET whose whole URL and query parameters are given per call, and it returns video data.
 */
package com.lorsaro.shaadiweddingdholdancevideos.api;

import com.lorsaro.shaadiweddingdholdancevideos.pojo.cats.CatsResponse;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.VidResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIInterface {
    @GET("/111/panjabi_sangeet_categories.php")
    Call<CatsResponse> getCategory();

    @GET
    Call<VidResponse> getVideoLists(@Url String url, @QueryMap Map<String,String> params);

}
