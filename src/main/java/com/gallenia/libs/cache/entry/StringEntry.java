/*
 * Holds cached bytes as a String decoded with the platform default charset; null input keeps the
 * earlier text.
 */
package com.gallenia.libs.cache.entry;

public class StringEntry extends CacheEntry {

	//属性
    protected String text = null;
    
    //设置数据，即文本值
    @Override
	public void setData(byte[] val) {
		//直接转化
		if (val != null) {
			text = new String(val);
		}
	}
    public final String getText() {
        return this.text;
    }
}
