package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;

import java.util.Vector;

/**
 * Tab that lists every host whose adapters see this LUN, one row per host, matched on WWULN.
 */
public class LunMaskTabPanel
extends VerticalPanel{
  LunEntry            m_lun    = null;
  SansurferBoxPanel infojPanel = new SansurferBoxPanel();
  SANsurferStaticLabel m_lunLabel = null;
  Label  m_lunTextField      = null;
  Label  m_hostTextField  = null;
  sansurferFlexTable rows = null;

  public LunMaskTabPanel(LunEntry obj){
    super();

    m_lun                                   = obj;   
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  protected void finalize() throws Throwable
  {
    infojPanel    = null;

    m_lunLabel = null;
  
 	m_lunTextField               = null;
    m_hostTextField           = null;
    super.finalize();
  }

  private void jbInit()
  { 
	  	//instantiate the various items to go on our panel
	    m_lunLabel = new SANsurferStaticLabel();
	    m_lunLabel.setText("Host will go here");
	    m_lunTextField               = new Label();
	    m_hostTextField           = new Label();
	    
	    //update the panel and its data information 
	    updateInformation();
	    
	    //adding items to the vector for the flextable data
	    Vector data = new Vector();
	    data.add("Host");
	    data.add("WWULN");
	    int row = 1;
	    
	    //copy the adapter list and use it to find each host that sees this lun
	    Vector<AdapterEntry> aList = new Vector(MainEntryPoint.getAdapterList());
	    Vector<String> hostList = new Vector<String>();
	    String wwuln = m_lun.getM_acWwuln();
	    
	    //loop through the list of adapters and check their luns
	    for (int i = 0; i < aList.size(); i++){
	    	//getting the adapter's host and checking that it is not one we have already used
	    	String host = aList.get(i).getM_hostName();
	    	// A host with several adapters that see the LUN still gets only one row.
	    	if (!hostList.contains(host)){
	    		for (int j = 0; j < aList.get(i).mtr_lunList.size();j++){
	    			if (aList.get(i).mtr_lunList.get(j).getM_acWwuln().equals(wwuln)){
	    				hostList.add(host);
	    				// The label objects are added to the table data and then replaced with new
	    				// ones, so each row keeps its own pair.
	    				m_hostTextField.setText(host);
	    				m_lunTextField.setText(wwuln);
	    				data.add(m_hostTextField);
	    				data.add(m_lunTextField);
	    				row++;
	    				m_hostTextField = new Label();
	    				m_lunTextField = new Label();
	    				// The first match is enough for this adapter; its remaining LUNs are
	    				// skipped.
	    				break;
	    			}
	    		}
	    	}
	    }	    
	    // The row count starts at 1 for the header; for example two matching hosts give three
	    // rows.
	    rows =  new sansurferFlexTable(row, 2, data);
	    infojPanel.add(rows);
	    
	    infojPanel.setCellHorizontalAlignment(rows,HasHorizontalAlignment.ALIGN_CENTER);
	    infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
	    setCellHorizontalAlignment(infojPanel,
	        HasHorizontalAlignment.ALIGN_CENTER);
	    setCellVerticalAlignment(infojPanel,
	        HasVerticalAlignment.ALIGN_TOP);    
	    add(infojPanel);

  }
  
  public void updateInformation()
  {
	  // Writes placeholder text to a label that the loop above replaces before any match is added,
	  // so it never shows in the table.
	  m_lunTextField.setText("Lun Number will go here");

    return;
  }
  
  @Override
  public boolean remove(Widget arg0) {
  	return super.remove(arg0);
  }

	
}
