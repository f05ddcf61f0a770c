/*
 * Shows an SSD drive's SMART attributes as a scrollable six-column table. jbInit walks the drive's
 * linked list of SsdSmartInfoEntry through next, filling one row per entry. The six label fields
 * act as a current-row slot: updateInformation fills them, they are appended to the table data,
 * and then fresh labels replace them, so each row keeps its own widgets.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.SSD;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdSmartInfoEntry;

import java.util.Vector;

/**
 * Tab panel showing the SMART attributes of an SSD drive in a scrollable table.
*/

public class SsdSmartDriveInfoTabPanel extends VerticalPanel
{
	/**
	 * Source of the SMART list; read once in jbInit.
	 */
	private SSD m_ssdDrive = null;
        
	SansurferBoxPanel infojPanel = new SansurferBoxPanel();
	ScrollPanel sPanel = new ScrollPanel();

	FreeMemberFlexTable rows = null;

	/**
	 * Slot for the row being filled; after the loop these fields hold one unused set of empty
	 * labels.
	 */
	private Label m_attributeIdTextField;
	private Label m_attributeNameTextField;
	private Label m_attributeCurrentValueTextField;
	private Label m_attributeWorstValueTextField;
	private Label m_attributeThresholdValueTextField;
	private Label m_attributeRawValueTextField;
	
     

	/**
	 * Exceptions from jbInit are only printed, leaving the panel partly built.
	 */
	public SsdSmartDriveInfoTabPanel(SSD ssd)
	{
		m_ssdDrive = ssd;
			
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void finalize() throws Throwable {
			infojPanel = null;
			m_attributeIdTextField = null;
			m_attributeNameTextField  = null;
			m_attributeCurrentValueTextField  = null;
			m_attributeWorstValueTextField  = null;
			m_attributeThresholdValueTextField  = null;
			m_attributeRawValueTextField  = null;
			super.finalize();
	}
	/**
	 * Initialize the Panel
	 * Builds one table row of labels for each SMART attribute of the drive.
	 *
	 */

	private void jbInit()
	{	
	
		sPanel.setSize("100%", "100%");
		m_attributeIdTextField = new Label();
		m_attributeNameTextField = new Label();
		m_attributeCurrentValueTextField = new Label();
		m_attributeWorstValueTextField = new Label();
		m_attributeThresholdValueTextField = new Label();
		m_attributeRawValueTextField = new Label();


		Vector<Object> tableData = new Vector<Object>();

		// Six header cells, matching the six labels appended per entry and the column count passed
		// to the table.
		tableData.add( "ID");
		tableData.add( "Attribute");
		tableData.add("Current Value");
		tableData.add( "Worst Value" );
		tableData.add( "Threshold");
		tableData.add("Raw Value");

		// row counts the header, and the walk stops at a null entry or one with a null
		// attributeName. Three named entries give row 4 and 24 list items.
		int row =1;
		for(SsdSmartInfoEntry si=m_ssdDrive.getM_smartInfo(); si != null && si.attributeName != null; si=si.next)
		{
			updateInformation(si) ;
			tableData.add( m_attributeIdTextField);
			tableData.add(m_attributeNameTextField);
			tableData.add(m_attributeCurrentValueTextField); 
			tableData.add( m_attributeWorstValueTextField); 
			tableData.add(m_attributeThresholdValueTextField);
			tableData.add( m_attributeRawValueTextField);
			row++;
			// New labels so the next entry does not overwrite widgets already placed in the list.
			m_attributeIdTextField = new Label();
			m_attributeNameTextField = new Label();
			m_attributeCurrentValueTextField = new Label();
			m_attributeWorstValueTextField = new Label();
			m_attributeThresholdValueTextField = new Label();
			m_attributeRawValueTextField = new Label();
		}

		rows = new FreeMemberFlexTable(row,6,tableData);

		// The box sits inside the scroll panel, so a long table scrolls instead of stretching this
		// panel.
		sPanel.add(infojPanel);
		infojPanel.add(rows);
		infojPanel.setWidth("99%");
                infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);




		this.setCellHeight(infojPanel,"100%");
		this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
                this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);


		this.add(sPanel);
		
	}

	/**
	 * Fills the current row labels with the values of the given SMART attribute.
	 *
	 */
	public void updateInformation(SsdSmartInfoEntry si)
	{


       // Numeric fields become plain decimal strings; the raw value is already a string and is
       // shown unchanged.
       m_attributeIdTextField.setText (Long.toString(si.attributeId)); 
       // For attribute id 194, only the text after the first comma is shown: "A,B" becomes "B".
       // With no comma, indexOf returns -1, so the whole name is kept.
       m_attributeNameTextField .setText (si.attributeId==194? si.attributeName.substring(si.attributeName.indexOf(',') +1) :si.attributeName);
       m_attributeCurrentValueTextField.setText (Long.toString(si.attributeCurrentValue));
       m_attributeWorstValueTextField.setText (Long.toString(si.attributeWorstValue)); 
       m_attributeThresholdValueTextField.setText (Long.toString(si.attributeThresholdValue));
       m_attributeRawValueTextField.setText (si.attributeRawValue); 


	}



	public boolean remove(Widget child)
	{
		return super.remove(child);
	}
        
        
}
