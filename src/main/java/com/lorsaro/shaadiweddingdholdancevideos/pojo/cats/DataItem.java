/*
 * Gson-mapped record for one category, holding an id, a name and an image value under the JSON
 * keys shown. It has plain getters and setters.
 */
package com.lorsaro.shaadiweddingdholdancevideos.pojo.cats;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("cat_image")
	private String catImage;

	@SerializedName("cat_name")
	private String catName;

	/**
	 * A missing cat_id in the JSON leaves this primitive at 0.
	 */
	@SerializedName("cat_id")
	private int catId;

	public void setCatImage(String catImage){
		this.catImage = catImage;
	}

	public String getCatImage(){
		return catImage;
	}

	public void setCatName(String catName){
		this.catName = catName;
	}

	public String getCatName(){
		return catName;
	}

	public void setCatId(int catId){
		this.catId = catId;
	}

	public int getCatId(){
		return catId;
	}

}
