/*
 * Starts a browser download by pointing the src of the page element with id __download at a URL.
 * The URL is either the one given at construction or one built from the base path, the servlet
 * name and parameters added beforehand. It builds the URL the same way QFileBase64Downloader does,
 * but sends no request itself and reports no result.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.RootPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QFileDownloader
{
	public static final String baseURL = MainEntryPoint.appName+ "/com.rennemex.qms.hba.gwt.Main/";
	private String url	=	null;
	private String servlet	=	"RenneMexDownloadServlet";
	/**
	 * A HashMap, so query-string order is not defined and a repeated key keeps its last value.
	 */
	private Map<String, String> requestParameters	=	new HashMap<String, String>();	
	
	public QFileDownloader(String url){
		this.url 	= url;
	}
	
	public QFileDownloader(){
	
	}
	
	
	public void addRequestParameter(String key, String value){
		requestParameters.put(key, value);		
	}
	
	public void setServlet(String servletName){
		servlet	=	servletName;
	}

	
	/**
	 * The URL is built at this call, so the servlet and parameters must already be set; the host
	 * page must provide the __download element.
	 */
	public void download(){
		if(url != null){
			DOM.setElementAttribute(RootPanel.get("__download").getElement(), "src", url);
		}else{
			DOM.setElementAttribute(RootPanel.get("__download").getElement(), "src", buildURL());
		}
	}
	
	/**
	 * Example: servlet "X" with parameter id=5 gives baseURL + "X?id=5", and an empty map leaves a
	 * trailing "?".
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
			if(i != 0)
				sb.append("&");
			sb.append(key);
			sb.append("=");
			sb.append(requestParameters.get(key));
			i++;
		}
		MainEntryPoint.getService().warn("[QFileDownloader] buildURL " + sb.toString(), CallBackUtil.callBackTrace);
		return sb.toString();
	}
}
