/*
 * Presents an adapter's device list as a five-column table of strings: bus path, port ID, vendor
 * ID, product ID and product revision. The column constants index the localized header array and
 * the column class array, so all three must stay in the same order as the switch in getValueAt.
 * Rows are read from the adapter's getDeviceList on every call, so counts and values follow
 * whatever list the adapter returns at that moment.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class QLCFibreDeviceListTableModel 
{
	public static final int PATH_COLUMN				    = 0;
	public static final int PORT_ID_COLUMN				= 1;
	public static final int VENDOR_ID_COLUMN		    = 2;
	public static final int PRODUCT_ID_COLUMN			= 3;
	public static final int PRODUCT_REVISION_COLUMN		= 4;
								
	private Adapter	m_Adapter						    = null;
	/**
	 * Localized headers are fetched once, when the class loads, in column-constant order.
	 */
	private static final String[] columnNames 			= {
																HBAConstants.getString("Path"),									
																HBAConstants.getString("port_id"),
																HBAConstants.getString("Vendor_ID"),
																HBAConstants.getString("Product_ID"),
																HBAConstants.getString("Product_Revision")
	                                                           };

	
	private static final Class[] columnClasses 	= {String.class, String.class, String.class, String.class, 
												   String.class};
	
	/**
 	 	* the constructor
	 */
	public QLCFibreDeviceListTableModel(Adapter adapter)
	{
		m_Adapter = adapter;

	}
	
	public int getColumnCount()
	{
		return columnNames.length;

	}
	
	public int getRowCount()
	{
		// A null adapter or a null device list both yield zero rows.
		if(m_Adapter == null)
			return 0;
		
		int iRow;
		iRow = 0;
		Device []devices = m_Adapter.getDeviceList();
		if(devices != null)
		{
			// Counts one row per array element, so the result equals devices.length.
			for(int i=0; i<devices.length; i++)
			{
				iRow++;
			}
		}
				
		return iRow;
	}
	
	public String getColumnName(int col)
	{
		return columnNames[col];
	}
	
	public Class getColumnClass(int col)
	{
		return columnClasses[col];
	}
	
	public Object getValueAt(int row, int col)
	{
		Device []devices = m_Adapter.getDeviceList();
		if(devices == null)
			return null;

		Device device;

		// The row must lie within the current device array; any other index throws
		// ArrayIndexOutOfBoundsException.
		device = devices[row];

		switch(col)
		{	
			case PATH_COLUMN:   					{
										                Integer integer = new Integer(device.getBus());
														// A negative bus is shown as "0", so bus -1 displays
														// "0" while bus 3 displays "3".
														if(integer.intValue() >= 0)
														{
															return integer.toString();
														}
														else
														{
															integer = 0;
														}
														return integer.toString();
													}
			case PORT_ID_COLUMN:					return device.getPortID();
			case VENDOR_ID_COLUMN:					return device.getVendorId();
			case PRODUCT_ID_COLUMN:					return device.getProductId();
			case PRODUCT_REVISION_COLUMN:			return device.getProductRevision();
			// Columns outside 0..4 yield null.
			default:								return null;
		}
	}
}
