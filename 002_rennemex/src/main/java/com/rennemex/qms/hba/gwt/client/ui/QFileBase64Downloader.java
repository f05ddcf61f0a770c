/*
 * Fetches a file with HTTP GET and hands its body, decoded from base64 into bytes, to an
 * AsyncCallback. The target is the URL given to the constructor, or, when none was given, a URL
 * built from the base path, the servlet name and the parameters added so far. That URL is
 * assembled at call time, so setServlet and addRequestParameter must come before download or
 * downloadToChooser. download sends an asynchronous request, and the shared requestCallback routes
 * a 200 response to onSuccess and anything else to onFailure. downloadToChooser instead sets the
 * src of the page element with id __download to the URL and leaves the transfer to the browser.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.googlecode.gwt.crypto.bouncycastle.util.encoders.Base64;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QFileBase64Downloader
{
	public static final String baseURL = MainEntryPoint.appName+ "/com.rennemex.qms.hba.gwt.Main/";
	private String url	=	null;
	/**
	 * Servlet name used by buildURL unless setServlet replaces it.
	 */
	private String servlet	=	"RenneMexDownloadServlet";
	/**
	 * A HashMap, so the order of parameters in the built query string is not defined, and adding
	 * the same key twice keeps only the last value.
	 */
	private Map<String, String> requestParameters	=	new HashMap<String, String>();	
	/**
	 * Receives a byte[] on success, or a Throwable on transport error or non-200 status.
	 */
	private AsyncCallback m_Callback;
	
	public QFileBase64Downloader(String url, AsyncCallback callback){
		this.url 	= url;
		m_Callback  = callback;
	}
	
	public QFileBase64Downloader(AsyncCallback callback){
		m_Callback  = callback;
	}

	public void addRequestParameter(String key, String value){
		requestParameters.put(key, value);
	}
	
	public void setServlet(String servletName){
		servlet	=	servletName;
	}
	
	public void downloadToChooser(){
		if(url != null){
			// Requires the host page to contain an element with id __download; no callback is
			// invoked on this path.
			DOM.setElementAttribute(RootPanel.get("__download").getElement(), "src", url);
		}else{
			DOM.setElementAttribute(RootPanel.get("__download").getElement(), "src", buildURL());
		}		
	}
	
	public void download(){
		if(url != null){
			try
        	{	
	            RequestBuilder rb = new RequestBuilder(RequestBuilder.GET, url);
	            rb.sendRequest(url, requestCallback);
        	}
        	catch(Exception ex)
        	{
        		// An exception thrown while building or sending the request is only logged;
        		// m_Callback is not called, so the caller gets no result.
        		MainEntryPoint.getService().warn("Unable to read BIN file.", CallBackUtil.callBackTrace);
        	}
		}else{
			try
        	{	
				String privateUrl =	buildURL();
	            RequestBuilder rb = new RequestBuilder(RequestBuilder.GET, privateUrl);
	            rb.sendRequest(privateUrl, requestCallback);
        	}
        	catch(Exception ex)
        	{
        		MainEntryPoint.getService().warn("Unable to read BIN file.", CallBackUtil.callBackTrace);
        	}
		}		
	}
	
	transient RequestCallback requestCallback = new RequestCallback(){

		// Transport errors are passed to the callback's onFailure.
		public void onError(Request request, Throwable exception)
		{	
			m_Callback.onFailure(exception);
		}
        public void onResponseReceived(Request request, Response response)
        {           
            // Only a 200 response is decoded as base64; any other status or a null response
            // reaches onFailure.
            if(response != null && response.getStatusCode() == Response.SC_OK){
                String s = response.getText();   
                // The whole response text is treated as base64, and the decoded byte count is
                // logged before the bytes are delivered.
                byte[] data = Base64.decode(s);    
                MainEntryPoint.getService().warn("[QFileBase64Downloader] respose the byte array size is:  " + data.length, CallBackUtil.callBackTrace);
                m_Callback.onSuccess(data);
            }else{
        	  // The Throwable carries no status code or message, so the caller cannot tell a 404
        	  // from a 500 here.
        	  m_Callback.onFailure(new Throwable());
            }
        }
	};
	
	/**
	 * Joins the base path, servlet and parameters. For example, with the default servlet and
	 * parameters a=1 and b=2, the result is baseURL + "RenneMexDownloadServlet?a=1&b=2", in either
	 * order. Values are appended as given, so they must already be fit for a query string. With no
	 * parameters, the URL ends in a bare "?".
	 */
	private String buildURL(){
		StringBuffer sb	=	new StringBuffer();
		sb.append(baseURL);
		sb.append(servlet);
		sb.append("?");
		Iterator<String> keysetItr	=	requestParameters.keySet().iterator();
		int i	=	0;
		while(keysetItr.hasNext()){
			String key	= keysetItr.next();
			// i counts the pairs already written, so "&" goes only between pairs and never before
			// the first.
			if(i != 0)
				sb.append("&");
			sb.append(key);
			sb.append("=");
			sb.append(requestParameters.get(key));
			i++;
		}
		MainEntryPoint.getService().warn("[QFileBase64Downloader] buildURL " + sb.toString(), CallBackUtil.callBackTrace);
		return sb.toString();
	}
}
