/*
 * Holds string parameters in a map and renders them either as name-value pairs or as a URL-encoded
 * query string.
 */
package com.gallenia.libs.http;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;

public class QueryParams {
	/**
	 * Keys and values must be Strings, since both conversions cast them; a HashMap gives no fixed
	 * order.
	 */
	private Map params = new HashMap();

	public final List toNameValuePairs(){
		List result = new ArrayList();
		for(Iterator iter = params.entrySet().iterator();iter.hasNext();){
			Entry entry = (Entry) iter.next();
			String key = (String)entry.getKey();
            String val = (String)entry.getValue();
            result.add(new BasicNameValuePair(key,val));
		}
		
		return result;
	}
	
	/**
	 * Values are URL-encoded but keys are not. The counter i puts & after every pair but the last,
	 * so pairs a=1 and b=x y give a=1&b=x+y.
	 */
	public final String toQueryString() {
        int i = 0;
        StringBuffer buf = null;
        int len = params.size();
        if (len ==0)
            return "";
        else {
            buf = new StringBuffer();
            for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
                Entry entry = (Entry) iter.next();
                String key = (String)entry.getKey();
                String val = (String)entry.getValue();
                if (i<len-1)
                    buf.append(key + "=" + URLEncoder.encode(val) + "&");
                else if(i==len-1)
                    buf.append(key + "=" + URLEncoder.encode(val));
                i++;
            }
            return buf.toString();
        }
    }

}
