/*
 * Base type for cached values: it keeps a key and an optional source query, and each subclass
 * decodes raw bytes in its own setData.
 */
package com.gallenia.libs.cache.entry;

import com.gallenia.libs.http.FormParams;
import com.gallenia.libs.http.QueryParams;

import java.io.Serializable;
import java.util.List;

public abstract class CacheEntry implements Serializable {
	
	//属性
	//KEY
	protected String key = null;
	//源请求
	private QueryParams source = null;
	//子节点
	private FormParams group = null;
	
	/**
	 * With key "a" and a source whose query string is "x=1", the result is "a?x=1"; with no
	 * source, the bare key is returned.
	 */
	public final String getFullKey() {
		//拼接源请求
		return source != null ? 
				new StringBuilder(String.valueOf(key)).append("?").append(source.toQueryString()).toString() :
				key;
	}
	
    public final void setUrl(String key) {
        this.key = key;
    }
    
    public abstract void setData(byte[] val);
    
    public final List getChildren() {
        return group != null ? group.toNameValuePairs() : null;
    }
    
    public final QueryParams getSource() {
        return this.source;
    }
}
