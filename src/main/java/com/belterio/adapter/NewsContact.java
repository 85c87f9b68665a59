/*
 * Holds one row as five strings that are set once in the constructor and never changed. Being
 * Serializable lets the whole object travel as an Intent extra; the fixed serialVersionUID keeps
 * that form readable while the fields stay the same.
 */
package com.belterio.adapter;

import java.io.Serializable;

/**
 * One news or job row as the database handlers store it; passed to ShowViewActivity under "data".
 */
public class NewsContact implements Serializable {

	private static final long serialVersionUID = 1L;

	String newsId;
	String belterioNews;
	String date;
	String image;
	String voice;

	public NewsContact(String newsId, String belterioNews, String date, String image, String voice) {
		this.newsId = newsId;
		this.belterioNews = belterioNews;
		this.date = date;
		this.image = image;
		this.voice = voice;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getBelterioNews() {
		return belterioNews;
	}

	public String getDate() {
		return date;
	}

	public String getImage() {
		return image;
	}

	public String getVoice() {
		return voice;
	}
}
