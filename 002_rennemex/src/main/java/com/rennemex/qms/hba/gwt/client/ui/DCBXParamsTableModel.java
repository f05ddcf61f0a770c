/*
 * Supplies a fixed name/value table of DCBX settings with two columns and four rows. Row labels
 * and column headers are localized once, when the object is built. Values come from the array
 * passed to setDCBX and are read by row index. That array must therefore be set before any
 * value-column lookup, and it must hold at least four entries in row order.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class DCBXParamsTableModel {

	private Adapter m_Adapter = null;
	private String[] m_DCBXList = null;
	private String[] rowNames = { HBAConstants.getString("CNA_DCBX_Enable"),
			HBAConstants.getString("CNA_Willing_Enable"),
			HBAConstants.getString("CNA_Port_Pause_Type"),
			HBAConstants.getString("CNA_SAN_Priority_CoS") };

	private String[] columnNames = { HBAConstants.getString("Name"),
			HBAConstants.getString("Value") };

	private Class[] columnClasses = { String.class, String.class };

	public DCBXParamsTableModel(Adapter adapter) {
		m_Adapter = adapter;
	}

	public void setDCBX(String[] value) {
		m_DCBXList = value;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowNames.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class getColumnClass(int col) {
		return columnClasses[col];
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			return rowNames[row];
		case 1:
			/* The pause type row shows a readable label instead of the raw number */
			if (2 == row) {
				String ValueString = null;
				if(m_DCBXList[row] != null){
					// Example: "0" shows the Disabled label and "1" shows Standard, while any
					// other number, such as "2", shows PerPriorityPause. A null entry returns
					// null, and a non-numeric string throws NumberFormatException from the Integer
					// constructor.
					if(new Integer(m_DCBXList[row]) == 0){
						ValueString = HBAConstants.getString("CNA_Port_Pause_Type_Disabled");
					} else if (new Integer(m_DCBXList[row]) == 1) {
						ValueString = HBAConstants.getString("CNA_Port_Pause_Type_Standard");
					} else {
						ValueString = HBAConstants.getString("CNA_Port_Pause_Type_PerPriorityPause");
					}
				}
				return ValueString;
			} else {
				return m_DCBXList[row];
			}
		}
		return null;
	}
}
