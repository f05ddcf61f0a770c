package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.form.CheckBox;

/**
 * Check box for getting row number and column number for that table.
 *
 */
public class CheckBoxExtGWT extends CheckBox {
	/**
	 * -1 means no position was given; the no-argument constructor leaves both at -1.
	 */
	private int m_row = -1;
	private int m_col = -1;
	/**
	 * The port name stays null until setPortName is called.
	 */
	private String m_PortName = null;
	
	CheckBoxExtGWT() {}
	
	CheckBoxExtGWT(int row, int col) {
		m_row = row;
		m_col = col;
	}
	public int getRow() {
		return m_row;
	}
	
	public int getColumn() {
		return m_col;
	}
	
	public String getPortName() {
		return m_PortName;
	}
	
	public void setPortName(String portname) {
		m_PortName = portname;
	}
}
