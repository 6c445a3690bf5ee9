/*
 * Mutable holder for one diary row, with getters for every field except id. copy builds a separate
 * Diary with all five fields copied, so later setter calls on either object do not change the
 * other.
 */
package com.gallenia.app.accountbook.model;

/**
 * One row of the diary table: time is yyyyMMdd, weather the icon code.
 */
public class Diary {

	private int id;
	private int time;
	private String title;
	private String weather;
	private String content;

	public void setId(int id) {
		this.id = id;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Diary copy() {
		Diary diary = new Diary();
		diary.id = id;
		diary.time = time;
		diary.title = title;
		diary.weather = weather;
		diary.content = content;
		return diary;
	}
}
