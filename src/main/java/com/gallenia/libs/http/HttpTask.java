/*
 * Runs one HTTP request off the UI thread and delivers the outcome on it. startRequest stores the
 * entry in result and starts the task with its full key as the URL and GET as the method.
 * doRequest opens the connection and applies the entry's children as headers. For POST it also
 * sends the entry's source parameters. It stores the body in the entry. Failures are kept in
 * error, and onPostExecute passes error to the error listener and the entry to the result
 * listener.
 */
package com.gallenia.libs.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

import com.gallenia.libs.cache.entry.CacheEntry;

public final class HttpTask extends AsyncTask{
	protected ResultListener listener = null;
	protected ErrorListener errorListener = null;
	protected ProgressListener progressListener = null;
	
	/**
	 * The entry being fetched; it is set before execute, so doRequest can read its headers and
	 * parameters and write the response into it.
	 */
	protected CacheEntry result = null;
	// The failure met in the background, handed to the error listener on the UI thread.
	private String error = null;
	private Context context = null;
	public HttpTask(Context context) {
		super();
		this.context = context;
	}
	/**
	 * Expects params[0] as the URL and params[1] as the method. Returns the stored entry whether
	 * or not the request succeeded; a failure shows only through error.
	 */
	private CacheEntry doRequest(String... pararms){
		InputStream input = null;
		HttpURLConnection connection = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if(pararms!=null && pararms.length>0){
			String url = pararms[0];
			String method = pararms[1];
			try {
				URL u = new URL(url);
				ConnectivityManager cm  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);              
				NetworkInfo info = cm.getActiveNetworkInfo();
				// With no active network no connection is opened and only the no-network message
				// is recorded.
				if(info!=null){
					if (info.getType()==ConnectivityManager.TYPE_MOBILE) {
						// 移动网络下如有代理，则经代理连接，并在 X-Online-Host 中带上原主机名
						int port = Proxy.getDefaultPort();
						String proxyHost = Proxy.getDefaultHost();
						u = new URL(url);
						// Proxy.getDefaultPort returns -1 when no proxy is set, so the connection
						// is made directly, as it is for a URL that is not http.
						if (proxyHost != null && port != -1 && "http".equals(u.getProtocol())) {
							// u.getFile() carries the path together with its query string, so only
							// the host and port are swapped for the proxy's.
							connection = (HttpURLConnection) new URL("http://" + proxyHost + ":" + port + u.getFile()).openConnection();
							connection.setRequestProperty("X-Online-Host", u.getHost());
						} else {
							connection = (HttpURLConnection) u.openConnection();
						}
					} else{
						//非移动网络，直接连接
						connection = (HttpURLConnection) u.openConnection();
					}
					
					connection.setDoInput(true);
					connection.setReadTimeout(10000);
					connection.setConnectTimeout(30000);
					connection.setRequestMethod(method);
					connection.setRequestProperty("accept", "*/*");
					// Each child is cast to NameValuePair and set as a request header, replacing
					// any earlier header of the same name.
					List postHeaders = result.getChildren();
					if(postHeaders!=null){
						for(int i=0;i<postHeaders.size();i++){
							NameValuePair item = (NameValuePair) postHeaders.get(i);
							connection.setRequestProperty(item.getName(), item.getValue());
						}
					}
					// The comparison is case-sensitive, so only the exact string POST sends a
					// body.
					if(method.equals("POST")){
						connection.setDoOutput(true);
						QueryParams postPrams = result.getSource();
						OutputStream out = null;
						byte[] postParamsData = null;
						int postParamsDataLength = 0;
						if(postPrams!=null){
							postParamsData = postPrams.toQueryString().getBytes();
							postParamsDataLength = postParamsData.length;
						}
						// Content-Length is the byte count of the query string in the platform
						// default charset; with no source it is 0 and no body is written.
						connection.setRequestProperty("Content-Length", String.valueOf(postParamsDataLength));
						if(postParamsData!=null){
							out = connection.getOutputStream();
							out.write(postParamsData);
							out.flush();
							out.close();
						}
					}
					
					connection.connect();
					
					int responseCode = connection.getResponseCode();
					
					// Only 200 counts as success; any other code leaves the entry's data untouched
					// and records the code in error.
					if(responseCode==HttpURLConnection.HTTP_OK){
						int contentLength = connection.getContentLength();
						input = connection.getInputStream();
						publishProgress(new Integer[]{0});
						byte[] buff = new byte[1024];
						int readedLength = 0;
						while ((readedLength=input.read(buff))!=-1) {
							output.write(buff, 0, readedLength);
						}
						publishProgress(new Integer[]{100});
						result.setData(output.toByteArray());
					}else{
						if(errorListener!=null){
							// error is recorded only when an error listener is set, since
							// onPostExecute calls that listener without a null check.
							error = "\u7f51\u7edc\u9519\u8bef\uff0c\u9519\u8bef\u4ee3\u7801\uff1a"+responseCode;
						}
					}
				}else{
					if(errorListener!=null){
						error = "\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff01";
					}
				}
				
				
			} catch (MalformedURLException e) {
				if(errorListener!=null){
					error = String.valueOf(e.getMessage());
				}
				e.printStackTrace();
			} catch (IOException e) {
				if(errorListener!=null){
					error = String.valueOf(e.getMessage());
				}
				e.printStackTrace();
			}finally{
				if(connection!=null){
					connection.disconnect();
				}
				try {
					if(input!=null){
						input.close();
					}
					
					output.close();
				} catch (IOException e) {
					if(errorListener!=null){
						error = String.valueOf(e.getMessage());
					}
					e.printStackTrace();
				}
				
			}
		}
		
		return result;
	}
	/**
	 * A null entry is ignored. AsyncTask allows execute once per instance, so each request needs a
	 * new HttpTask.
	 */
	public final void startRequest(CacheEntry entry){
		if(entry!=null){
			result = entry;
			execute(new String[]{entry.getFullKey(),"GET"});
		}
	}
	
	public final void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}
	@Override
	protected final Object doInBackground(Object... params) {
		return doRequest((String[])params);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Both callbacks can run; an error does not stop the result listener from receiving the
		// entry.
		if(error!=null){
			errorListener.onError(error);
		}
		if(listener!=null){
			listener.onResult((CacheEntry) result);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer[] progress = (Integer[]) values;
		super.onProgressUpdate(progress);
		if(progressListener!=null && progress!=null)
			progress[0].intValue();
	}
	
	
}
