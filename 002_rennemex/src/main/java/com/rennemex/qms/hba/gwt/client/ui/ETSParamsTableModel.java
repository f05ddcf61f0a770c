/*
 * Table model for ETS parameters, with four fixed localized row labels in column 0 and the values
 * array given to setETS in column 1. Row 0's value is stored as a number and is shown as one of
 * two localized labels; the other rows return their raw strings.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class ETSParamsTableModel {

    /**
     * m_ETSList stays null until setETS is called, and column 1 reads it by row index, so it must
     * hold at least four entries, one per row name.
     */
    private Adapter m_Adapter=null;
    private String[] m_ETSList=null;
    

    
    // Row names
    private String[] rowNames = {
    				             HBAConstants.getString("CNA_Priority_TX_Mode"),
                                 HBAConstants.getString("CNA_SAN_Bandwidth_Percent"),
                                 HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN"),
                                 HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN")
                                };
    private String[] columnNames = {HBAConstants.getString("Name"),
    		                        HBAConstants.getString("Value")
                                   };

    // Column types						
    private Class[] columnClasses = {String.class ,String.class};

	
	
	public ETSParamsTableModel(Adapter adapter) {
		super();
		
		m_Adapter = adapter;
		
	}
    public void setETS(String[] values) {
    	m_ETSList=values;
    }

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowNames.length;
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
	 * In row 0, a value of 0 shows the CNA_Bandwidth label and any other number shows the
	 * CNA_Strict label; a null entry gives null, and a non-numeric one throws
	 * NumberFormatException. Other rows return the stored string as is, and any column past 1
	 * gives null.
	 */
	public Object getValueAt(int row, int col)
	{
		switch(col)
		{
			case 0:
                return rowNames[row];
	        case 1: 
	        	
	        	if (row==0){
	        		String ValueString=null;
	        		if (m_ETSList[row]!=null){
	        		 if (new Integer(m_ETSList[row]).intValue() == 0)
	        			 ValueString = HBAConstants.getString("CNA_Bandwidth"); 
	        		 else
	        			 ValueString = HBAConstants.getString("CNA_Strict"); 
	                }
	        		return ValueString;
	        	}else{
	        		return m_ETSList[row]; 
	        	}   	
	        default:
	        	return null;
	        	
		}
		
		
	}
	
	}
