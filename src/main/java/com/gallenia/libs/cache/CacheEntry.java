/*
 * Holds one cache item: a name fixed at construction and a serializable value that can be replaced
 * at any time.
 */
package com.gallenia.libs.cache;

import java.io.Serializable;

public final class CacheEntry {
	private String name=null;
	private Serializable value=null;
	public CacheEntry(String name) {
		super();
		this.name = name;
	}
	public final String getName(){
		return name;
	}
	public final void setValue(Serializable value){
		this.value = value;
	}
	public final Serializable getValue(){
		return value;
	}
}
