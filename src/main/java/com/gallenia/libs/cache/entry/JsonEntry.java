/*
 * Keeps the decoded text as StringEntry does and parses it into a new JSONObject on each getJson
 * call.
 */
package com.gallenia.libs.cache.entry;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEntry extends StringEntry {

	//继承父类的setData(byte[] data)方法，初始化文本值
    @Override
	public final void setData(byte[] val) {
		//调用父类的setData
		super.setData(val);
	}
    //取得JSON对象
    public final JSONObject getJson() throws JSONException {
        // Before any data has been set this returns null; text that is not a JSON object throws
        // JSONException.
        return text == null ? null : new JSONObject(text);
    }
}
