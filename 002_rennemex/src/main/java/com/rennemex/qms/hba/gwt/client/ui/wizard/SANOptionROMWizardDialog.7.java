package com.rennemex.qms.hba.gwt.client.ui.wizard;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

// Option ROM wizard dialog: panels for choosing files, confirming the update, and showing
// and driving the status table while flash updates run.
@SuppressWarnings({ "deprecation" })
public class SANOptionROMWizardDialog extends WizardBaseVPanel
{

    Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

    private Map<FlashWizardAdapter, String>   m_SelectedImageFileHashMap     = new HashMap<FlashWizardAdapter, String>();
    private Map<FlashWizardAdapter, String>   m_SelectedFullFileHashMap  = new HashMap<FlashWizardAdapter, String>();


    ////////////////////////////////////////////////////////////////////////////////
    public class ConfigWizardFileSelectionPanel extends VerticalPanel
            implements WizardClickLocationInterface,
            WizardCancel
    {    

        /**
         * Returns "Enabled", "Unsupported" or "Disabled". A Disabled result from the
         * single-BIOS-chip checks replaces Unsupported, because those checks run after the
         * supported check.
         */
        private String getImageFileString(Adapter checkAdapter, FlashWizardAdapter flashWizardAdapter)
        {
            String imageFileString = "Enabled";
            if (isUnsupportedHBAPort(checkAdapter))
                imageFileString = "Unsupported";
            
            // The value picks the rule: 1 allows only adapter number 0; 2 disables the first
            // disabled instance; 4 allows only the first enabled instance; 6, for FC requests
            // only, disables instances where isEvenDisabledInstanceWWPN is false. Other values
            // leave the earlier result unchanged.
            int iDisable = SupportedVersions.hasSingleBIOSChip(checkAdapter);
            
            if ((iDisable == 1) && (checkAdapter.getAdapterNumber() != 0))
                imageFileString     = "Disabled";
            else if ((iDisable == 2) && (checkAdapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(checkAdapter)))
                imageFileString     = "Disabled";
            else if ((iDisable == 4) && !(SupportedVersions.isFirstEnabledInstance(checkAdapter)))
                imageFileString         = "Disabled";
            else if ((flashWizardAdapter.isFCRequest()) && (iDisable == 6))
            {   if (!SupportedVersions.isEvenDisabledInstanceWWPN(checkAdapter))
                    imageFileString = "Disabled";
            }

            return imageFileString;
        }

     
    }

    public class ConfigWizardConfirmationPanel extends VerticalPanel
    {    
        private final String CLASS_NAME = "ConfigWizardConfirmationPanel";

        SansurferLabel    m_CaptionLabel = new SansurferLabel(3);
        SansurferLabel    m_PanelHeaderLabel = new SansurferLabel(1);
        private TextAreaGWT m_Area = null;
        private TextAreaGWT m_ConfirmArea = null;
        private StringBuffer m_ConfirmString = null;

        public ConfigWizardConfirmationPanel()
        {
            setHeight("450px");
            m_CaptionLabel.setText( HBAConstants.getString("ConfigWizardOptionROMConfirmText"));
            m_PanelHeaderLabel.setText( HBAConstants.getString("ConfigWizardConfirmPanelHeader"));
            m_Area = new TextAreaGWT();
            m_Area.setText( HBAConstants.getString("ConfigWizardOptionROMConfirmText"));
            m_Area.setReadOnly(true);
            m_Area.setWidth("100%");
            m_Area.setHeight("250px");

            m_ConfirmArea = new TextAreaGWT();
            m_ConfirmArea.setText("");
            m_ConfirmArea.setReadOnly(true);

            ScrollPanel scrollPanel = new ScrollPanel( m_ConfirmArea);

            HorizontalPanel outerHorizPanel = new HorizontalPanel();

            m_ConfirmArea.setWidth("650px");
            m_ConfirmArea.setHeight("300px");

            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.add( m_PanelHeaderLabel );
            Label    filler2 = new Label();
            filler2.setHeight("10px");
            innerVerticalPanel.add( filler2 );
            innerVerticalPanel.add( m_CaptionLabel );
            Label filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add( filler3 );
            innerVerticalPanel.add( scrollPanel );
            outerHorizPanel.add( innerVerticalPanel );

            buildConfirmText();
            add( outerHorizPanel );
            setSpacing(4);
        }

        /**
         * Rebuilds the whole confirmation text from scratch, so it can be called again after the
         * selections change. It covers every adapter in m_AdapterList, and those with no chosen
         * file are listed as Skipped.
         */
        public void buildConfirmText()
        {
            m_ConfirmString     = new StringBuffer();
            m_ConfirmString.append(HBAConstants.getString("OptionROM_Wizard_Confirm_Title"));
            m_ConfirmString.append(HBAConstants.getString("OptionROM_Wizard_Confirm_Underline"));

            Host previousHost = null;
            for (Iterator<String> iAdapters = m_AdapterList.keySet().iterator(); iAdapters.hasNext(); )
            {
                    String key = iAdapters.next();
                    FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter) m_AdapterList.get(key);
                    Adapter adapter = flashWizardAdapter.getAdapter();
                    Host host = adapter.getHost();
                    String file       = (String)m_SelectedImageFileHashMap.get(flashWizardAdapter);

                    // A host header is written only when the host name differs from the previous
                    // adapter's host, ignoring case. Adapters on the same host are grouped only
                    // when the map's iteration order happens to place them next to each other.
                    // Adapters with a null host get no header.
                    if ((host != null) && ((previousHost == null) ||
                            (!host.getHostName().equalsIgnoreCase(previousHost.getHostName()))))
                    {
                            previousHost = host;
                            m_ConfirmString.append("\n");
                            m_ConfirmString.append(HBAConstants.getString("Host_"));
                            m_ConfirmString.append(host.getHostName());
                            m_ConfirmString.append("\n");
                            m_ConfirmString.append(HBAConstants.getString("OS_"));
                            m_ConfirmString.append(host.getOSType());
                            m_ConfirmString.append("\n\n");
                            m_ConfirmString.append("Port:                            Operation/File:                    Reset:\n");
                            m_ConfirmString.append("----------------------------------------------------------------------\n");

                    }

                    int iCurrentSpacesLeft = 0;
                    int iSpacesLeft = 0;
                    // Pads the port column to 28 characters. For example, "NIC: " plus an
                    // 11-character hardware type is 16 characters, which leaves 12 spaces. A
                    // longer text gets no padding, because the loop does not run for a negative
                    // count.
                    int iTotalSpaces = 28;
                    String portType;
                            if( adapter instanceof FibreAdapter )
                            {
                                    portType = "FC/FCoE:  " + adapter.getHardwareType();
                            }
                            else if( adapter instanceof EthernetAdapter )
                            {
                                    portType = "NIC: " + adapter.getHardwareType();

                            }
                            else //iSCSI
                            {
                                    portType = "iSCSI:  " + adapter.getHardwareType();
                            }
                    iCurrentSpacesLeft = portType.length();
                    iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;

                    m_ConfirmString.append(portType);
                    for (int j=0; j< iSpacesLeft; j++)
                            m_ConfirmString.append(" ");

                    if (file == null)
                    {
                            // For a skipped adapter, the 20 spaces stand in for the file column.
                            // NIC rows get 3 extra spaces first.
                            iSpacesLeft = 20;
                            if (portType.contains("NIC"))
                                    m_ConfirmString.append("   ");
                            m_ConfirmString.append("Skipped.");

                    }
                    else
                    {
                            // Keeps only the file name after the last backslash, or after the last
                            // forward slash if there is no backslash. An index of 0 keeps the
                            // whole string, so a leading separator is left in place.
                            if ((file.contains("\\")) || (file.contains("/")))
                            {
                                    int index = file.lastIndexOf("\\");
                                    if (index == -1)
                                            index = file.lastIndexOf("/");
                                    if (index > 0)
                                    {
                                            file = file.substring(index+1);
                                    }
                            }
                            // Pads the file name to 20 characters, or to a single space when it is
                            // 20 or longer. For example, a 12-character name gets 8 spaces.
                            if (file.length() < 20)
                                    iSpacesLeft = 20 - file.length();
                            else
                                    iSpacesLeft = 1;
                            m_ConfirmString.append("Update: " + file );
                    }
                    for (int j=0; j< iSpacesLeft; j++)
                            m_ConfirmString.append(" ");

                    if (file == null)
                    {
                            m_ConfirmString.append("     N/A.\n");
                            // Skipped rows end with N/A, and the reset flag is not checked for
                            // them.
                            continue;
                    }

                    if (flashWizardAdapter.isAdapterResetSet())
                            m_ConfirmString.append("Yes.\n");
                    else
                            m_ConfirmString.append("No.\n");
            }
            m_ConfirmArea.setText( m_ConfirmString.toString() );
        }

    }

    public class ConfigWizardStatusPanel extends WizardStatusBasePanel
    {
        private final String CLASS_NAME = "ConfigWizardStatusPanel";

        byte []         ethFullBuffer = null;

        Map<String, IssueRequest> requestMap = new HashMap<String,IssueRequest>();

        public ConfigWizardStatusPanel( SANOptionROMWizardDialog parent )
        {
            // The status panel is built for the enclosing dialog's wizardPanel. It registers
            // itself with m_Connection, so it receives connection events for as long as that
            // listener registration lasts.
            super( SANOptionROMWizardDialog.this.wizardPanel );
            setHeight("450px");


            m_ParentPanel = parent;
            m_Connection.addConnectionListener(this);

            m_PanelHeaderLabel.setText( HBAConstants.getString("ConfigWizardOptionROMStatusPanelHeader"));
            m_StatusTable.setStyleName("sortableTableWizardStatus");
            m_StatusTable.setBorderWidth(1);
            m_StatusTable.setCellPadding(4);
            m_StatusTable.setCellSpacing(1);
            

            m_StatusTable.addColumnHeader(HBAConstants.getString("Host_"), 0 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 1 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("Port_"), 2 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 3 );
            m_StatusTable.addColumnHeader("", 4 );
            

            // Outside Internet Explorer, the table is stretched to the full width of the panel.
            if (!DesignUtility.isInternetExplorer())
                    m_StatusTable.setWidth("100%");
            VerticalPanel tablePanel = new VerticalPanel();
            tablePanel.add(m_StatusTable);
            tablePanel.setWidth("98%");

            HorizontalPanel outerHorizPanel = new HorizontalPanel();
            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.setWidth("100%");
            innerVerticalPanel.add( m_PanelHeaderLabel );
            Label    filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add( filler3 );
            innerVerticalPanel.add( tablePanel );
            innerVerticalPanel.setCellHorizontalAlignment(tablePanel, HasHorizontalAlignment.ALIGN_CENTER);
            outerHorizPanel.add( innerVerticalPanel );
            add( outerHorizPanel );
            setSpacing(4);

        }

        public void clearTextArea()
        {
            m_StatusArea.setText("");
        }
        
	public SANOptionROMWizardDialog getSANOptionROMWizardDialog()
	{
		return SANOptionROMWizardDialog.this;
	}

 
        
        @Override
        public void populateStatusTable()
        {
            // Rows are built from m_AdapterListSelected in order, so row N of the table (N from 1)
            // is element N-1 of that list; row 0 is the header. Callers that look up rows by index
            // rely on this layout.
            int numRows = m_AdapterListSelected.size();                 
            int numCols = 5;

            int maxRows = numRows;
           
            // Clear all rows below the header.
            int rowCount = m_StatusTable.getRowCount();
            if (rowCount > 1)
            {
                // Deleting row 1 repeatedly shifts the next data row up into index 1, so
                // rowCount-1 deletions remove every row below the header while keeping the header.
                // With only a header (rowCount 1) nothing is deleted.
                for (int i=0; i<rowCount-1; i++)
                {
                    m_StatusTable.deleteRow(1);
                }
            }
            for (int row = 1; row <= maxRows; row++)
            {
                    Adapter adapter = m_AdapterListSelected.elementAt(row-1).getAdapter();

                    // Do each column.
                    for (int col = 0; col < numCols; col++)
                    {
                            // Column 3 (update status) is not filled here; it starts empty. Column
                            // 4 starts with the queued image, which getFlashUpateStatus reports as
                            // 0.
                            if (col == 0)
                                m_StatusTable.setText(row, col, adapter.getHost().getHostName());
                            else if (col == 1)
                                m_StatusTable.setText(row, col, (adapter instanceof FibreAdapter) ? ((FibreAdapter)adapter).getPortName() :
                                            (adapter instanceof EthernetAdapter) ? ((EthernetAdapter)adapter).getMACAddress() : ((iSCSIAdapter)adapter).getiSCSIName());
			    else if( col == 2 )
			    {
				 if( adapter instanceof FibreAdapter )
	                         {
	    				 String descrString = "FC/FCoE:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
                                 }
	                         else if( adapter instanceof EthernetAdapter )
	                         {
	    				 String descrString = "NIC:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
	    	                 }
	                         else
	                         {
	    				 String descrString = "iSCSI:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
	    	                 }
			    }
                            else if (col == 4)
                            {
                            	ComparableImage image = new ComparableImage();
                            	image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
                            	image.setTitle("Flash update in Queue");
                                 m_StatusTable.setWidget(row, col, image);
                            }
                    }
            }   
            // Sorting can reorder the rows, so after this the row index may no longer match the
            // position in m_AdapterListSelected. The lookups by column 1 text do not depend on
            // that order.
            m_StatusTable.sortAfterPoll();     
            decorateFileTable();
        }
        
        private void decorateFileTable()
        {
                // Set header style
                HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
                rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
                HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();
                // Only columns 0 to 3 are styled. The image column 4 keeps its default style and
                // alignment.
                for (int colIndex = 0; colIndex < 4; colIndex++)
                {
                        cellFormatter.setStyleName(0, colIndex, "headerStyle");
                        cellFormatter.setAlignment(0, colIndex,
                                        HasHorizontalAlignment.ALIGN_CENTER,
                                        HasVerticalAlignment.ALIGN_MIDDLE);
                }

                for (int rowIndex = 1; rowIndex <= m_AdapterListSelected.size(); rowIndex++)
                {
                        // Alternate row styles
                        if ((rowIndex % 2) == 0)
                        {
                                rowFormatter.setStyleName(rowIndex, "customRowStyle");
                        }
                        else
                        {
                                rowFormatter.setStyleName(rowIndex, "tableRow");
                        }
                        // Set table text style

                        for (int colIndex = 0; colIndex < 4; colIndex++)
                        {
                                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                                if (colIndex == 0)
                                {
                                        cellFormatter.setAlignment(rowIndex, colIndex,
                                                        HasHorizontalAlignment.ALIGN_LEFT,
                                                        HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                                else if (colIndex == 1 || colIndex == 2 || colIndex == 3)
                                {
                                    cellFormatter.setAlignment(rowIndex, colIndex,
                                                    HasHorizontalAlignment.ALIGN_RIGHT,
                                                    HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                                else
                                {
                                        cellFormatter.setAlignment(rowIndex, colIndex,
                                                        HasHorizontalAlignment.ALIGN_CENTER,
                                                        HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                        }
                }
         }
        
        public void skipFlashUpdate(Host host,String proto)
        {            
            // Only secondary adapters are checked here, that is, the second and later selected
            // adapters on a host; primary adapters have already been issued by issueFlashUpdate.
            Iterator<FlashWizardAdapter> itr = m_AdapterListSecondary.iterator();
            while (itr.hasNext())
            {
                FlashWizardAdapter flashWizardAdapter = itr.next();
                Adapter     adapter         = flashWizardAdapter.getAdapter();
                Host itrHost = adapter.getHost();
                String protocol = flashWizardAdapter.getProtocol();
                // An adapter matches only when both its host and its protocol equal the given
                // ones, so other protocols on the same host keep their pending updates.
                if (host.equals(itrHost) && protocol.equals(proto))
                {
                    String message = "Skipped flash update on " + host.getHostName() + "   HBA ID : " + flashWizardAdapter.getAdapter().getAdapterNumber() + " (Invalid Password)";
                    MainEntryPoint.getService().warn(message,CallBackUtil.callBackTrace );
                    String wwpn_mac;
                    if( flashWizardAdapter.isNICRequest() )
                    {
                        wwpn_mac = ((EthernetAdapter) adapter).getMACAddress();
                    }
                    else if(flashWizardAdapter.isFCRequest())
                    {
                        wwpn_mac = ((FibreAdapter) adapter).getPortName();
                    }
                    else
                    {
                        wwpn_mac = ((iSCSIAdapter) adapter).getiSCSIName();
                    }
                    updateStatusInTable(wwpn_mac, message);
                    // Status code 3 matches the not-configured state reported by
                    // getFlashUpateStatus.
                    updateStatusImageInTable(wwpn_mac, 3);
                    //Remove this from m_AdapterListSecondary so that its not processed as it has not been sent
                    itr.remove();
                }
            }
        }
        
        public boolean getFlashCompletionStatus( String portname)
        {
            int numRows = m_AdapterListSelected.size();
            int row;
            // Matches the WWPN/MAC/iSCSI name shown in column 1 without regard to case. If no row
            // matches, the loop leaves row at numRows+1, which is past the last data row.
            for (row = 1; row <= numRows; row++)
            {
                String wwpn = m_StatusTable.getText(row, 1);
                if(wwpn.equalsIgnoreCase(portname))
                    break;
            }
            // Column 4 holds the status image set by populateStatusTable; only the configured
            // image counts as a completed flash.
            Image img = (Image)m_StatusTable.getWidget(row, 4);
            if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif") )
                return true;
            else
                return false;
        }
        
        /**
         * Maps the status image in column 4 to a code: 0 queued (info.gif), 1 in progress
         * (bloading.gif), 2 configured, 3 not configured, -1 any other image. The row is found the
         * same way as in getFlashCompletionStatus.
         */
        public int getFlashUpateStatus( String portname)
        {
            
            int numRows = m_AdapterListSelected.size();
            int row;
            for (row = 1; row <= numRows; row++)
            {
                String wwpn = m_StatusTable.getText(row, 1);
                if(wwpn.equalsIgnoreCase(portname))
                    break;
            }
            Image img = (Image)m_StatusTable.getWidget(row, 4);
           // The URL tests run in this order, so a URL that contains more than one of these names
           // returns the code of the first match.
           if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif") )
	    {
                return 2;
	    }
            else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif") )
		    return 3;
            else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/bloading.gif") )
		    return 1;
	    else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/info.gif") )
		    return 0;
            else
           		 return -1;

        }

        public void issueFlashUpdate()
        {
        	// Passwords entered for an earlier run are dropped, so each run asks again for the
        	// hosts it uses.
        	m_HostPasswordHashmap.clear();
                //From the host's check list for which the user has selected hbas to be issued flash update
                m_AdapterListSelected.removeAllElements();
                // An adapter is queued only when it is checked and also has an image file; a
                // checked adapter with no file is left out of the table and out of the run.
                for (Iterator<String> iAdapters = m_AdapterList.keySet().iterator(); iAdapters.hasNext(); )
                {
                    String key = iAdapters.next();
                    FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)m_AdapterList.get(key);
                    if ( flashWizardAdapter.getSelectAdapter().getValue() )  //Selected HBA
                    {
                            String fileName = (String)m_SelectedImageFileHashMap.get(flashWizardAdapter);
                            if( fileName != null )
                                m_AdapterListSelected.add( flashWizardAdapter );
                    }
                    else       // UnSelected HBA
                    {
                            // File choices for unchecked adapters are dropped here, so a later run
                            // or the confirmation text no longer lists them.
                            if (m_SelectedImageFileHashMap.containsKey( flashWizardAdapter))   //if this HBA being unselected, has a file associated with it
                            {
                                    //remove the entries from the HashMap
                                    m_SelectedImageFileHashMap.remove(flashWizardAdapter);
                            }
                            if (m_SelectedFullFileHashMap.containsKey( flashWizardAdapter))   //if this HBA being unselected, has a file associated with it
                            {
                                    //remove the entries from the HashMap
                                    m_SelectedFullFileHashMap.remove(flashWizardAdapter);
                            }
                    }
                }
                // The table is built before the requests go out. A failure while building it is
                // only printed, and the flash requests are still issued.
                try
                {
                    populateStatusTable();
                }
                catch( Exception ex)
                {
                    ex.printStackTrace();
                }
		Vector<Host> hostList = new Vector<Host>();
		hostList.removeAllElements();
		m_AdapterListPrimary.removeAllElements();         
		m_AdapterListSecondary.removeAllElements();
		// Splits the selection by host: the first selected adapter on each host becomes primary
		// and the rest secondary. Example: adapters A1, A2 on host H1 and B1 on H2 give primary
		// [A1, B1] and secondary [A2].
		for (int i = 0; i < m_AdapterListSelected.size(); i++)
		{
		    FlashWizardAdapter flashWizardAdapter = m_AdapterListSelected.elementAt(i);
		    Host host   = flashWizardAdapter.getAdapter().getHost();
		    if (!hostList.contains(host))
		    {
		            hostList.add(host);
		            m_AdapterListPrimary.add(flashWizardAdapter);
		    }
		    else
		    {
		            m_AdapterListSecondary.add(flashWizardAdapter);
		    }
		}


                //Start with the 1st from Primary
                String colorCode = "a52a2a";
                // Only one request per host is issued here, from the primary list, and the host is
                // marked in progress in m_HostRequestInProgList. Secondary adapters stay queued
                // until skipFlashUpdate removes them or other processing issues them.
                for (int i = 0; i < m_AdapterListPrimary.size(); i++)
                {
                    FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)m_AdapterListPrimary.elementAt (i);
                    String fileName = (String)m_SelectedImageFileHashMap.get(flashWizardAdapter);
                    if( fileName != null )
                    {
                        Label label = new Label( "text" );
                        label.getElement().getStyle().setProperty( "color", colorCode ); 
                        issueRequest( flashWizardAdapter, null );
                        m_HostRequestInProgList.put(flashWizardAdapter.getAdapter().getHost(), true);
                    }
                }
            
        }

    }

}
