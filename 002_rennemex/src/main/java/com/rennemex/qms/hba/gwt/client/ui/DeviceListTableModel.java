/*
 * Presents an adapter's device list as a six-column table in which only configured devices count
 * as rows. Column names come from HBAConstants at construction, and column classes are fixed to
 * three Integer columns followed by three String columns. getRowCount and getValueAt re-read the
 * adapter's list on every call, so they reflect its current contents. Bus and LUN values below
 * zero are reported as 0.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class DeviceListTableModel
{
	private Adapter m_Adapter = null;
	
	/**
	 * The order here must match columnClasses and the case numbers in getValueAt.
	 */
	private String [] columnNames = { HBAConstants.getString("Bus"), 
									  HBAConstants.getString("SCSI_ID"), 
									  HBAConstants.getString("LUN"), 
									  HBAConstants.getString("Vendor_ID"), 
									  HBAConstants.getString("Product_ID"),
									  HBAConstants.getString("Product_Revision") };
   
   private Class [] columnClasses = 
	   { 
       	Integer.class, 
       	Integer.class,
       	Integer.class,
      	String.class,
      	String.class,
      	String.class
   };
	
	public DeviceListTableModel(Adapter adapter)
	{
		m_Adapter = adapter;
	}
	
    public int getColumnCount() 
    {
        return columnNames.length;
    }

    /**
     * A null list gives 0 rows. For devices [configured, unconfigured, configured] the count is 2.
     */
    public int getRowCount() 
    {
    	int iRow = 0;
    	Device[] devices = m_Adapter.getDeviceList();
    	
  		if(devices != null)
    	{
            for(int i = 0; i < devices.length; i++)
            {
            	Device device = devices[i];
            	if(!device.isUnconfigured())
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

    /**
     * Row is taken as an index among the configured devices only, skipping unconfigured
     * entries.
     */
    public Object getValueAt(int row, int col) 
    {
    	Device[] devices = m_Adapter.getDeviceList();
    	if (devices == null) return null;
    	
        Device device = null;
		// iRow counts configured devices seen so far, starting at -1. With the list above and row
		// 1: i=0 is configured (iRow 0), i=1 is skipped, i=2 is configured (iRow 1) and the loop
		// ends with devices[2]. row must be below getRowCount().
		for(int i = 0, iRow = -1; iRow < row; i++)
		{
		   device = devices[i];
		   if(!device.isUnconfigured())
		      iRow++;
		}
		
        Integer integer;
		switch(col)
		{
			// A negative bus number is displayed as 0.
			case 0:
			    integer = new Integer(device.getBus());
			    if(integer.intValue() >= 0) 
			    	return integer;
				else
					return new Integer(0);

			case 1:
			    return new Integer(device.getTarget());

			// A negative LUN, including -1, is displayed as 0.
			case 2:
			    integer = new Integer(device.getLun());
			    if(integer.intValue() >= 0  && integer.intValue() != -1) 
			    	return integer;
				else
					return new Integer(0);

			case 3:
				return device.getVendorId();

			case 4:
				return device.getProductId();

			case 5:
				return device.getProductRevision();
		}
		// Any column outside 0 to 5 yields null.
		return null;
	}
}
