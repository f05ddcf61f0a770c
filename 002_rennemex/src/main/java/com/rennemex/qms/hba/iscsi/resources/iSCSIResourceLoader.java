/*
 * Loads two iSCSI resource bundles, one of resources and one of messages, and copies every key
 * into an iSCSIResourceMap and an iSCSIMessageMap. The bundles are read once in a static block
 * when the class loads. The single instance's constructor copies them into the maps. The static
 * getters create that instance on first use. A bundle that fails to load is logged and left null,
 * so the maps may end up partly or wholly empty rather than the class failing.
 */
package com.rennemex.qms.hba.iscsi.resources;

import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIMessageMap;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIResourceMap;
import com.rennemex.util.Trace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class iSCSIResourceLoader implements Serializable{
	  static private iSCSIResourceLoader m_Instance = null; 
	  static private iSCSIResourceMap m_ResourceMap = null;
	  static private iSCSIMessageMap m_MessageMap = null;

	  static private String language = "";
	  static private String country = "";
	  /**
	   * Built from empty language and country strings, and used for both bundle lookups.
	   */
	  static private Locale m_locale = new Locale(language, country);

	  private static final String externalResourceFileName = "com.rennemex.qms.hba.iscsi.resources.iSCSIResources";
	  private static ResourceBundle EXT_BUNDLE;
	private static ResourceBundle MSG_BUNDLE;
	  private static final String errorMsgResourceFileName = "com.rennemex.qms.hba.iscsi.resources.iSCSIMessages";
	    
	    	
	    static{
				try {
					EXT_BUNDLE = ResourceBundle.getBundle(externalResourceFileName, m_locale);
				} catch (MissingResourceException e) {
					Trace.warn("Unable to load Resource File: " + 
							externalResourceFileName);
					e.printStackTrace();
				}
				
				try {
					MSG_BUNDLE = ResourceBundle.getBundle(errorMsgResourceFileName,m_locale);
				} catch (MissingResourceException e) {
					Trace.warn("Unable to load Resource File: " + 
							errorMsgResourceFileName);
					e.printStackTrace();
				}
				
	    }
	    
	  private iSCSIResourceLoader() {
		  int numRes = 0;
		  int numMsg = 0;
		  // Both maps are assigned before either bundle is read, so they exist even if reading
		  // fails part way.
		  try{
		  m_ResourceMap = new iSCSIResourceMap();
		  m_MessageMap = new iSCSIMessageMap();	    
			  
			    // If EXT_BUNDLE is null, getKeys throws here and the catch below ends the whole
			    // copy, so the message loop is skipped too.
			    for (Enumeration<String> e=EXT_BUNDLE.getKeys(); e.hasMoreElements();) {
			      String thisKey = e.nextElement();
			      numRes++;
			      m_ResourceMap.setProperty(thisKey, EXT_BUNDLE.getObject(thisKey));
			    }
			    
			    for (Enumeration<String> e=MSG_BUNDLE.getKeys(); e.hasMoreElements();) {
			      String thisKey = e.nextElement();
			      numMsg++;
			     
			      m_MessageMap.setProperty(thisKey, MSG_BUNDLE.getObject(thisKey));
			    }
		  }catch(Exception E){
			  Trace.warn("Error retrieving iSCSI Resource Properties");
		  }
		  
		    // The counts show how many keys were copied before any failure; for example, a missing
		    // resource bundle prints 0 and 0.
		    System.out.println(numRes + " Resources Loaded and " + numMsg + " Messages Loaded.");
	  
	  }


	  /**
	   * Returns the only available instance of this  object.
	   *
	   * @return       Instance of this  object.
	   */
	  public static iSCSIResourceLoader instance() {
		  if (m_Instance == null) {
			  m_Instance = new iSCSIResourceLoader();
	    }
	    return m_Instance;
	  }

	  /**
	   * After the first instance() call the constructor has assigned this map, so later calls
	   * return the same object.
	   */
	  public static iSCSIResourceMap getiSCSIResourceMap(){
		  if ( m_ResourceMap == null){
			  instance();
		  }
		  return m_ResourceMap;
	  }
	  
	  public static iSCSIMessageMap getiSCSIMessageMap(){
		  if ( m_MessageMap == null){
			  instance();
		  }
		  return m_MessageMap;
	  }
	  

	
}
