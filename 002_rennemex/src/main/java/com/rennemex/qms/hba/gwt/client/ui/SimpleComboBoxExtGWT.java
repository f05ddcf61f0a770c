package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.form.SimpleComboBox;

// Simple combo box that also keeps the name of an associated port.
public class SimpleComboBoxExtGWT<String> extends SimpleComboBox<String> 
{
	/**
	 * String here is the class type parameter, not java.lang.String.
	 */
	private String m_PortName = null;
	
 	// constructor
	SimpleComboBoxExtGWT()
	{
	};
	
	public String getPortName()
	{
		return m_PortName;
	}
	
	public void setPortName(String portname)
	{
		m_PortName = portname;
	}	
}
