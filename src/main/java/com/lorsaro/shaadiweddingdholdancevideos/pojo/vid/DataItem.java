/*
 * Gson-mapped record for one video entry. It holds numeric video and category ids, a title, an
 * image value and a YouTube video id string. Each field is read from the JSON key in its
 * annotation and exposed through plain getters and setters.
 */
package com.lorsaro.shaadiweddingdholdancevideos.pojo.vid;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("video_image")
	private String videoImage;

	/**
	 * An absent or null category_id leaves this int at 0, because a primitive cannot hold null.
	 */
	@SerializedName("category_id")
	private int categoryId;

	@SerializedName("video_title")
	private String videoTitle;

	@SerializedName("youtube_video_id")
	private String youtubeVideoId;

	@SerializedName("video_id")
	private int videoId;

	public void setVideoImage(String videoImage){
		this.videoImage = videoImage;
	}

	public String getVideoImage(){
		return videoImage;
	}

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public int getCategoryId(){
		return categoryId;
	}

	public void setVideoTitle(String videoTitle){
		this.videoTitle = videoTitle;
	}

	public String getVideoTitle(){
		return videoTitle;
	}

	public void setYoutubeVideoId(String youtubeVideoId){
		this.youtubeVideoId = youtubeVideoId;
	}

	public String getYoutubeVideoId(){
		return youtubeVideoId;
	}

	public void setVideoId(int videoId){
		this.videoId = videoId;
	}

	public int getVideoId(){
		return videoId;
	}

}
