/*
 * Gson fills the list from the "data" array with this package's DataItem; it stays null if that
 * key is absent.
 */
package com.lorsaro.shaadiweddingdholdancevideos.pojo.vid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VidResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}

}
