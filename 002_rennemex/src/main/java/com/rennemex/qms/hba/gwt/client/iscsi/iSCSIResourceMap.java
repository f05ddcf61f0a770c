package com.rennemex.qms.hba.gwt.client.iscsi;

import java.io.Serializable;
import java.util.HashMap;

public class iSCSIResourceMap implements Serializable{

	private static final long serialVersionUID = -2706521518644815940L;

	private HashMap<String,Object> resourceMap = new HashMap<String, Object>();

	/**
	 * Description: Get resource 
	 *
	 * @param  key  
	 * @return  property, or null if the stored value is not a String
	 */
	public String getProperty(final String key) {
		String property = null;
		// A missing key and a stored null both come back as null; stored values of any other type
		// are reported as null here and are only reachable through getObject.
		Object obj = resourceMap.get(key);
		if(obj != null && obj instanceof String)
			property = (String) obj;
		return property;
	}

	public Object getObject(final String key) {
		return resourceMap.get(key);
	}

	/**
	 * Description: Set property
	 *
	 * @param  key    String
	 * @param  value  Object
	 */
	public void setProperty(final String key, final Object value ) {
		// Any value type is accepted, including null, and an existing key is silently replaced.
		resourceMap.put(key, value);
	}
}
