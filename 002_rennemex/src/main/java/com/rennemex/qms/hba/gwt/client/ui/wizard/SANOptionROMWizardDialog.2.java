package com.rennemex.qms.hba.gwt.client.ui.wizard;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

//--------------------------------------------------------------------------------
public class SANOptionROMWizardDialog extends WizardBaseVPanel {

	/**
	 * Keyed and valued by the same Host, so this acts as a set of hosts chosen for the update. It
	 * is cleared and rebuilt from the names in the selected list after every add or remove.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();

//--------------------------------------------------------------------------------
	public class ConfigWizardHostSelectionPanel extends VerticalPanel {
		SansurferLabel m_CaptionLabel        = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel        = new SansurferLabel(1);

		public ListBoxGWT m_HostList             = null;
		public ListBoxGWT m_HostListSelected     = null;
		public DefaultListModel			   m_ListModel1  = null;
		public DefaultListModel			   m_ListModel2  = null;

		SANsurferButton  m_RemovejButton         = new SANsurferButton("< Remove", 4);
		SANsurferButton  m_AddjButton            = new SANsurferButton("Add >", 4);
		SANsurferButton  m_RemoveAlljButton      = new SANsurferButton("<< Remove All", 4);
		SANsurferButton  m_AddAlljButton         = new SANsurferButton("Add All >>", 4);

		SANsurferStaticLabel  m_CurrentHostsjLabel  = new SANsurferStaticLabel();
		SANsurferStaticLabel  m_SelectedHostsjLabel = new SANsurferStaticLabel();
		
		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Update connected hosts");
		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Update saved host group");
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel   = new VerticalPanel();
		ListBox m_FileList      = null;
	    boolean isGroupSelected = false;
	    String groupName        = null;
	    Image image             = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
	    SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache is not supported with this wizard.");
		//----------------------------------------------------------------------------
		public ConfigWizardHostSelectionPanel() {
				
				this.setHeight("450px");
				Host[] hosts = m_Connections.getHostListForWizard();
				
				m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionPanelText")); //$NON-NLS-1$
				m_PanelHeaderLabel.setText("Host Selection");
				
				innerVerticalPanel.add(m_PanelHeaderLabel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				innerVerticalPanel.add(m_CaptionLabel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				innerVerticalPanel.add(radioPanel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				m_FileList = new ListBox();
				m_FileList.setVisibleItemCount(10);
				m_FileList.addClickHandler(
				new com.google.gwt.event.dom.client.ClickHandler()	{
	    			public void onClick(ClickEvent arg0)
	    			{
	    				// getSelectedIndex() is -1 when nothing is selected, so a click on empty
	    				// space in a non-empty list would pass -1 to getItemText.
	    				if ( m_FileList.getItemCount() != 0)
	    				{
	    					groupName = (m_FileList.getItemText(m_FileList.getSelectedIndex()));
	    				}
	    			}    			
				});
  	      
				m_FileList.setSize("200px", "250px");
				selectFilePanel.add(m_FileList);
				
				// The saved group list arrives asynchronously, so this callback can run before or
				// after the radio buttons and panels below are set up. It reads horizPanel
				// visibility and isGroupSelected to decide what to show.
				MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0,   callbackAppFileList);

				// The connected-host picker is built only when the connection list is non-empty.
				// Otherwise only the saved-group choice is offered, and m_HostList and its models
				// stay null.
				if(hosts!=null && hosts.length>0){
					radio1.setValue(true);
					radio1.addClickHandler(radio1ClickHandler);
					radio2.addClickHandler(radio2ClickHandler);
				    radioPanel.add(radio1);
				    radioPanel.add(radio2);
				
					m_ListModel1 = new DefaultListModel();
					for( int i=0; i< hosts.length; i++ )
					{
						// Novell hosts are left out of the connected list, so they can never be
						// selected here.
						if(!hosts[i].isNovellHost())
						{
							m_ListModel1.addElement(hosts[i].getHostName());
						}
					}
				
					m_HostList = new ListBoxGWT(m_ListModel1);
					m_HostList.setSize("150px", "230px");
				
				
					m_ListModel2 = new DefaultListModel();
					m_HostListSelected = new ListBoxGWT(m_ListModel2);
					m_HostListSelected.setSize("150px", "230px");
				

					m_CurrentHostsjLabel.setText("Connected Host(s):  ");    	
					m_SelectedHostsjLabel.setText("Selected Host(s):  ");
				
					m_RemovejButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_RemovejButton_actionPerformed();
						}
					});
	    	  
					m_AddjButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_AddjButton_actionPerformed();
						}
					});
	     	  
					m_RemoveAlljButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_RemoveAlljButton_actionPerformed();
						}
					});
	    	  
					m_AddAlljButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_AddAlljButton_actionPerformed();
						}
					});
	        
	        
					m_AddjButton.setSize("120px", "30px");
					m_AddAlljButton.setSize("120px", "30px");
					m_RemovejButton.setSize("120px", "30px");
					m_RemoveAlljButton.setSize("120px", "30px");

					VerticalPanel currentHostsPanel = new VerticalPanel();
					currentHostsPanel.add(m_CurrentHostsjLabel);
					currentHostsPanel.add(m_HostList);

					VerticalPanel buttonPanel = new VerticalPanel();

					Label filler = new Label();
					filler.setHeight("15px");

					buttonPanel.add(filler);
					buttonPanel.add(m_AddjButton);
					buttonPanel.add(m_AddAlljButton);
					buttonPanel.add(m_RemovejButton);
					buttonPanel.add(m_RemoveAlljButton);

					VerticalPanel selectedHostsPanel = new VerticalPanel();
					selectedHostsPanel.add(m_SelectedHostsjLabel);
					selectedHostsPanel.add(m_HostListSelected);

					horizPanel.add(currentHostsPanel);
					horizPanel.add(buttonPanel);
					horizPanel.add(selectedHostsPanel);

					horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
					innerVerticalPanel.add(horizPanel);
					// The group file list stays hidden until the second radio button is chosen.
					selectFilePanel.setVisible(false);
					innerVerticalPanel.add(selectFilePanel);
					innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
				  }
				  else
				  {
					isGroupSelected = true;
					radio2.setValue(true);
					radioPanel.add(radio2);
					radio2.addClickHandler(radio2ClickHandler);
					horizPanel.setVisible(false);
					innerVerticalPanel.add(selectFilePanel);
					m_FileList.setFocus(true);
					// This is overridden at the end of the constructor, which always disables
					// Next. After that, only the file-list callback or a radio click enables it.
					wizardPanel.getNextButton().setEnabled(true);
				  }
				HorizontalPanel outerHorizPanel = new HorizontalPanel();
				outerHorizPanel.add(innerVerticalPanel);
				
				warningPanel.setVisible(false);
				warningPanel.setWidth("98%");
				image.setSize("15px", "15px");
				warningPanel.add(image);
				warningPanel.add(noHostsOrGroupsLabel);
				innerVerticalPanel.add(warningPanel);
				
				dummyPanel.setSize("450px", "250px");
				dummyPanel.setVisible(false);
				innerVerticalPanel.add(dummyPanel);
					
				this.add(outerHorizPanel);
	        
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				// Next starts disabled whatever the branch above set. It is enabled only once
				// hosts are selected or a group list has loaded.
				wizardPanel.getNextButton().setEnabled(false);
				
				setSpacing(4);
		}// ctor

		// Fills the saved host group list
		final AsyncCallback callbackAppFileList = new AsyncCallback () {

			//-----------------------------------------------
			public void onSuccess(Object result) {

				String fileList = (String)result;
				m_FileList.clear();
				// An empty or failed group list shows the warning in place of the file list, but
				// only when the host picker is hidden, meaning there were no connected hosts or
				// the group option was chosen.
				if (fileList == null || fileList.equalsIgnoreCase(""))
				{
					if (!horizPanel.isVisible())
					{
						warningPanel.setVisible(true);
						m_FileList.setVisible(false);
						radio2.setVisible(false);
						dummyPanel.setVisible(true);
					}
					if (isGroupSelected)
					{
						// In group mode, Next needs a loaded group name, so it is disabled when
						// there is none.
						wizardPanel.getNextButton().setEnabled(false);
					}
				}
				else
				{
					String delims = ",";
					// The server returns group names as one comma-separated string.
					// StringTokenizer skips empty entries between adjacent commas.
					StringTokenizer tokenizer  = new StringTokenizer(fileList, delims);
					while(tokenizer.hasMoreTokens()){

						String token = tokenizer.nextToken();    		   
						m_FileList.addItem(token); 
					}

					// The first group is preselected so that groupName is set even if the user
					// never clicks the list.
					m_FileList.setSelectedIndex(0);
					groupName = (m_FileList.getItemText(0));
					if (isGroupSelected)
					{
						wizardPanel.getNextButton().setEnabled(true);
					}
				}
			}

			//-----------------------------------------------
			public void onFailure(Throwable caught) {
				if (!horizPanel.isVisible())
				{
					warningPanel.setVisible(true);
					m_FileList.setVisible(false);
					radio2.setVisible(false);
					dummyPanel.setVisible(true);
				}
				if (isGroupSelected)
				{
					wizardPanel.getNextButton().setEnabled(false);
				}
			}
		};

		//============================================================================
		ClickHandler radio1ClickHandler = new ClickHandler()
		{
			//----------------------------------------------------------------------
			public void onClick(ClickEvent arg0) {
				horizPanel.setVisible(true);
				selectFilePanel.setVisible(false);
				isGroupSelected = false;
				// Switching back to connected hosts enables Next only if hosts were already
				// chosen. The map is kept while the group option is shown.
				if (m_SelectedHostListVector.size() > 0) {
					wizardPanel.getNextButton().setEnabled(true);
				}  else {
					wizardPanel.getNextButton().setEnabled(false);
				}
			}

		};


		//============================================================================
		ClickHandler radio2ClickHandler = new ClickHandler()
		{
			//----------------------------------------------------------------------
			public void onClick(ClickEvent arg0) {
				horizPanel.setVisible(false);
				selectFilePanel.setVisible(true);
				isGroupSelected = true;
				m_FileList.setFocus(true);
				// Next is enabled only when groups exist. It is never disabled here, so it keeps
				// whatever state the host mode left.
				if ( m_FileList.getItemCount() != 0)
				{
	    	    	wizardPanel.getNextButton().setEnabled(true);
	    	    }
			}

		};

		void m_AddjButton_actionPerformed() 
		{ 
			Object[] items = m_HostList.getSelectedValues();
			if (items.length <= 0)
			{
				for (int i = 0; i < m_ListModel1.size(); i++)
				{
					String item = (String) m_ListModel1.elementAt(i);
					if (!m_ListModel2.contains(item))
					{
						m_ListModel2.addElement(item);
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						// Copying back in reverse order reverses the selected list each time an
						// item is added, and names[] gets the same entries in their original
						// order.
						for(int j = selectedItems.length-1; j>=0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);
							names[j]=(String)selectedItems[j];
						}
	                
		               
						// Every selected name is removed from the connected list, not just the one
						// that was added, so no host is ever shown in both lists.
						for(int j = selectedItems.length-1; j>=0; j--)
						{
							m_ListModel1.removeElement(selectedItems[j]);
						}

		               
						m_SelectedHostListVector.clear();
						// Hosts are matched back by name with a case-insensitive compare. The
						// first matching Host wins, and a name with no match is left out of the
						// map.
						Host[] hosts = m_Connections.getHostListForWizard();
						for(int j=0; j<names.length; j++)
						{
							for(int k=0; k<hosts.length; k++)
							{
								if(names[j].equalsIgnoreCase(hosts[k].getHostName()))
								{
									m_SelectedHostListVector.put(hosts[k], hosts[k]);
									// Traces the running count once for each host that is matched,
									// so one click can produce several trace lines.
									MainEntryPoint.getService().traceAt(400,"We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace );
									break;
								}
							}
						}
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						// With nothing highlighted, Add moves only the first connected host that
						// is not already selected, then stops.
						break;
					}
				}
			}
			else
			{
				for(int i = 0; i < items.length; i++)
				{
					if (!m_ListModel2.contains(items[i]))
					{
						m_ListModel2.addElement(items[i]);
					}
				}
	            Object[] selectedItems = new Object[m_ListModel2.size()];
	            String[] names = new String[m_ListModel2.size()];
	            m_ListModel2.copyInto(selectedItems);
	            m_ListModel2.removeAllElements();
	            for(int i = selectedItems.length-1; i>=0; i--)
	            {
					m_ListModel2.addElement(selectedItems[i]);
					names[i]=(String)selectedItems[i];
	            }
	            for(int i=selectedItems.length-1; i>=0; i--)
                {
                    m_ListModel1.removeElement(selectedItems[i]);
                }
 
                  
                m_SelectedHostListVector.clear();
                Host[] hosts = m_Connections.getHostListForWizard();
                for(int i=0; i<names.length; i++)
                {
                    for(int j=0; j<hosts.length; j++)
                    {
                        if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                        {
                            m_SelectedHostListVector.put(hosts[j], hosts[j]);
                            MainEntryPoint.getService().traceAt(400,"We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace );
                            break;
                        }
                    }
                }
            
	            m_RemovejButton.setEnabled(true);
		        m_RemoveAlljButton.setEnabled(true);
			}
	    int iSize = m_ListModel1.getSize();
	    if (iSize == 0)
	    {
				 m_AddjButton.setEnabled(false);
				 m_AddAlljButton.setEnabled(false);
			}
			else
			{
				// This re-enables Remove after an add that leaves connected hosts, even though
				// both branches above have already done so.
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
			m_HostList.update();
			m_HostListSelected.update();
	        // Any add leaves at least one selected host, so Next is always enabled here.
	        wizardPanel.getNextButton().setEnabled(true);

		}

		void m_RemovejButton_actionPerformed()
		{

			int[] iSelection = m_HostListSelected.getSelectedIndices();
			if ( iSelection.length > 0 )
			{
				for(int i=0; i<iSelection.length; i++)
				{
					// earlier removals shift the remaining indices down
					if(iSelection[i] != 0)
					{
						// This assumes the selected indices are ascending. After i removals, an
						// original index n sits at n - i; for example, a selection of {1,3} reads
						// positions 1 and then 2. Index 0 is never shifted because it can only be
						// the first entry.
						iSelection[i] -= i;
					}   
					Object obj = m_ListModel2.elementAt(iSelection[i]);
					if ( !m_ListModel1.contains(obj) )
						m_ListModel1.addElement(obj);

					if ( m_ListModel2.contains(obj) )    	    		
						m_ListModel2.removeElement(obj);
				}
			}
			else
			{
					// With nothing highlighted, Remove moves the top selected host back. This
					// throws if the selected list is empty, so the Remove buttons must stay
					// disabled whenever that list is empty.
					Object obj = m_ListModel2.remove(0);	
					m_ListModel1.addElement(obj);
			}

	    int iSize = m_ListModel1.getSize();
	    if (iSize > 0)
	    {
				 m_AddjButton.setEnabled(true);
				 m_AddAlljButton.setEnabled(true);
			}
	    
        iSize = m_ListModel2.getSize();
        if (iSize == 0)
        {
          m_RemovejButton.setEnabled(false);
          m_RemoveAlljButton.setEnabled(false);
          // With no hosts selected there is nothing to update, so Next is disabled and the host
          // map is emptied.
          wizardPanel.getNextButton().setEnabled(false);
		  m_SelectedHostListVector.clear();
        }
        else
        {
          String[] names = new String[iSize];
          for(int i=0; i<iSize; i++)
          {
             names[i] = (String)m_ListModel2.elementAt(i);
          }

          m_SelectedHostListVector.clear();
          Host[] hosts = m_Connections.getHostListForWizard();
          for(int i=0; i<names.length; i++)
          {
             for(int j=0; j<hosts.length; j++)
             {
                if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                {
                   m_SelectedHostListVector.put(hosts[j], hosts[j]);
                   break;
                }
             }
          }
        }
	        m_HostList.update();
	        m_HostListSelected.update();

		}
   
		void m_AddAlljButton_actionPerformed() 
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
	   		m_RemovejButton.setEnabled(true);
		    m_RemoveAlljButton.setEnabled(true);
			for(int i=0; i<m_ListModel1.size(); i++)
			{
					if ( !m_ListModel2.contains(m_ListModel1.elementAt(i)) )
					{
						m_ListModel2.addElement(m_ListModel1.elementAt(i));
					}
			}

            Object[] selectedItems = new Object[m_ListModel2.size()];
            String[] names = new String[m_ListModel2.size()];
            m_ListModel2.copyInto(selectedItems);
            m_ListModel2.removeAllElements();
            // This has the same reverse copy-back as in Add, so the selected list's order flips on
            // each Add All.
            for(int i = selectedItems.length-1; i>=0; i--)
            {
                m_ListModel2.addElement(selectedItems[i]);
                names[i]=(String)selectedItems[i];
            }

            // Every connected host is now in the selected list, so the connected list is emptied
            // rather than removing names one at a time.
            m_ListModel1.removeAllElements();

            m_SelectedHostListVector.clear();
            Host[] hosts = m_Connections.getHostListForWizard();
            for(int i=0; i<names.length; i++)
            {
                for(int j=0; j<hosts.length; j++)
                {
                    if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                    {
                        m_SelectedHostListVector.put(hosts[j], hosts[j]);
                        break;
                    }
                }
            }

			m_HostList.update();
			m_HostListSelected.update();  
			wizardPanel.getNextButton().setEnabled(true);
		}
	}
}
