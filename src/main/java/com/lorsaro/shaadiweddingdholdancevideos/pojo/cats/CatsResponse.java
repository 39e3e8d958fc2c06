/*
 * Gson fills the list from the reply's "data" array; it stays null when that key is missing or
 * null.
 */
package com.lorsaro.shaadiweddingdholdancevideos.pojo.cats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatsResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}

}
