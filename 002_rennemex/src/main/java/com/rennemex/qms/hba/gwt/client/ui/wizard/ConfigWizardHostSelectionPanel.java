/*
 * A GWT wizard page that lets the user choose which hosts to update: either connected hosts,
 * picked through two lists, or one saved host group, picked from a file list. The constructor
 * stores the protocol flags and calls jbInit, which builds the layout and fills the left list
 * model with the names of connected hosts whose protocol presets match the flags. Four buttons
 * move names between that model and the right "selected" model. After each move, the selected
 * names are matched against the connection manager's host array to rebuild the Host list that
 * callers read. A remote call fills the group list asynchronously. Its callback and the two radio
 * handlers share isGroupSelected and the visibility of horizPanel to decide whether the wizard's
 * Next button is enabled.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ConfigWizardHostSelectionPanel extends VerticalPanel {
    
    /**
     * The four flags decide which protocol presets make a connected host eligible for the left
     * list; they are read only while jbInit builds that list.
     */
    private boolean hasFC = false;
    private boolean hasNIC = false;
    private boolean hasISCSI = false;
    private boolean hasFCA = false;
    
    private ConnectionManager connectionManager = null;
    private WizardBasePanel wizardPanel = null;
    /**
     * Holds the Host objects whose names are in m_ListModel2, and is rebuilt from scratch after
     * every move. The radio1 handler uses its size to decide whether Next is enabled.
     */
    private List<Host> m_SelectedHostListVector = new ArrayList<Host>();
    
    SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	 
	/**
	 * m_HostList shows m_ListModel1 (hosts still available) and m_HostListSelected shows
	 * m_ListModel2 (hosts chosen). Both lists and both models stay null when no connected hosts
	 * exist.
	 */
	public ListBoxGWT m_HostList = null;
	public ListBoxGWT m_HostListSelected = null;
    public DefaultListModel m_ListModel1 = null;
    public DefaultListModel m_ListModel2 = null;
    
    VerticalPanel m_SelectionjPanel = new VerticalPanel();
    SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);
    SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);
    SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);
    SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);
    SANsurferStaticLabel m_CurrentHostsjLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel m_SelectedHostsjLabel = new SANsurferStaticLabel();
    String captionLabel;
    
    SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Update connected hosts");
    SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Update saved host group");

    VerticalPanel innerVerticalPanel = new VerticalPanel();
    HorizontalPanel horizPanel = new HorizontalPanel();
    HorizontalPanel selectFilePanel = new HorizontalPanel();
    HorizontalPanel warningPanel = new HorizontalPanel();
    HorizontalPanel dummyPanel = new HorizontalPanel();
    VerticalPanel radioPanel = new VerticalPanel();
    ListBox m_FileList = null;
    
    /**
     * True while the saved-group mode is active. It is set by jbInit when there are no hosts and
     * by the radio handlers, and the file-list callback reads it.
     */
    boolean isGroupSelected = false;
    /**
     * Set when the user clicks an entry in the file list, and set to the first entry when the list
     * loads; it stays null until one of these happens.
     */
    String groupName = null;
    /**
     * Every move button sets this to true; only setUpdated clears it.
     */
    boolean isUpdated = false;
    Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
	SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache is not supported with this wizard.");
	 
	/**
	 * The fields are assigned before jbInit runs because jbInit reads the protocol flags, the
	 * caption and wizardPanel.
	 */
	public ConfigWizardHostSelectionPanel(ConnectionManager instance, 
	                                      WizardBasePanel wPanel,
	                                      String captionLabel,
	                                      boolean hasFC,
	                                      boolean hasNIC,
	                                      boolean hasISCSI,
	                                      boolean hasFCA) {
	    
		connectionManager = instance;
		wizardPanel = wPanel;
		this.captionLabel = captionLabel;
		this.hasFC = hasFC;
		this.hasNIC = hasNIC;
		this.hasISCSI = hasISCSI;
		this.hasFCA = hasFCA;
		
		jbInit();               
	}	
	
	public void jbInit() {			
	    
	    setHeight("450px");
	    
	    Host[] hosts = connectionManager.getHostListForWizard();
	    // The caption argument is first looked up as a key in HBAConstants; when no entry is
	    // found, the argument itself is shown as the text.
	    if (HBAConstants.getString(captionLabel)!=null)
            m_CaptionLabel.setText(HBAConstants.getString(captionLabel));
        else
            m_CaptionLabel.setText(captionLabel);
	    m_PanelHeaderLabel.setText("Host Selection");
	    innerVerticalPanel.add(m_PanelHeaderLabel);
	    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	    innerVerticalPanel.add(m_CaptionLabel);
	    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	    innerVerticalPanel.add(radioPanel);
	    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	    
	    m_FileList = new ListBox();
	    m_FileList.setVisibleItemCount(10);
	    m_FileList.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
            }
	        
	    });
	    m_FileList.setSize("150px", "230px");
	    selectFilePanel.add(m_FileList);
	    
        // The reply arrives asynchronously, after jbInit has returned, so the callback sees the
        // final visibility of horizPanel and the final value of isGroupSelected.
        MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);
        
	    // With at least one connected host, both radio buttons are shown and connected-host mode
	    // starts selected; otherwise only the group option is offered.
	    if((hosts != null) && (hosts.length > 0)) {
	        radio1.setValue(true);
	        radio1.addClickHandler(radio1ClickHandler);
	        radio2.addClickHandler(radio2ClickHandler);
	        radioPanel.add(radio1);
	        radioPanel.add(radio2);
	         
	        m_ListModel1 = new DefaultListModel();
	        
	        for(int i = 0; i < hosts.length; ++i) {
	            // Because && binds tighter than ||, the Novell exclusion applies only to the FC
	            // test. A Novell host with a matching Ethernet, iSCSI or FCA preset is still
	            // listed.
	            if(!hosts[i].isNovellHost() && hasFC && hosts[i].hasFCProtocolPreset() ||
                   hasNIC && hosts[i].hasEthProtocolPreset() ||
                   hasISCSI && hosts[i].hasiSCSIProtocolPreset() ||
                   hasFCA && hosts[i].hasFCAProtocolPreset()) {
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
	        
	        m_RemovejButton.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    m_RemovejButton_actionPerformed();
                }
	            
	        });
	        
	        m_AddjButton.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    m_AddjButton_actionPerformed();
                }
	            
	        });
	        
	        m_RemoveAlljButton.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    m_RemoveAlljButton_actionPerformed();
                }
	            
	        });
	        
	        m_AddAlljButton.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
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
            buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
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
	        innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
	        // The group file list stays hidden until the user picks radio2.
	        selectFilePanel.setVisible(false);
	        innerVerticalPanel.add(selectFilePanel);
	        
	    }
	    else {
	        // No connected hosts: group mode is forced and the host-list panel is hidden. The move
	        // buttons get no handlers here, because the models they use are never created.
	        isGroupSelected = true;
	         
	        radio2.setValue(true);
	        radioPanel.add(radio2);
	        radio2.addClickHandler(radio2ClickHandler);
	        horizPanel.setVisible(false);
	        innerVerticalPanel.add(selectFilePanel);
	        m_FileList.setFocus(true);
	         
	        // The Next button enabled here is disabled again at the end of jbInit. Only the
	        // file-list callback turns it back on, and only when it finds groups.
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
	    // The placeholder panel is made visible together with the warning, so the page keeps its
	    // size when the file list is hidden.
	    dummyPanel.setSize("450px", "250px");
	    dummyPanel.setVisible(false);
	    innerVerticalPanel.add(dummyPanel);
	    
	    add(outerHorizPanel);	    
	    setCellVerticalAlignment(outerHorizPanel, HasVerticalAlignment.ALIGN_MIDDLE);
	    
		// Initial state: nothing is selected yet, so the add buttons are on, the remove buttons
		// are off and Next is off.
		m_AddjButton.setEnabled(true);
		m_AddAlljButton.setEnabled(true);
		m_RemovejButton.setEnabled(false);
		m_RemoveAlljButton.setEnabled(false);
		wizardPanel.getNextButton().setEnabled(false);
		
		setSpacing(4);
	}
	
    /**
     * Switches back to host mode. Next depends only on whether any Host objects were matched by
     * the last move.
     */
    ClickHandler radio1ClickHandler = new ClickHandler() {

        @Override
        public void onClick(ClickEvent event) {
            horizPanel.setVisible(true);
            selectFilePanel.setVisible(false);
            isGroupSelected = false;
            
            if(m_SelectedHostListVector.size() > 0) {
                wizardPanel.getNextButton().setEnabled(true);
            }
            else {
                wizardPanel.getNextButton().setEnabled(false);
            }
        }
    };

    ClickHandler radio2ClickHandler = new ClickHandler() {

        @Override
        public void onClick(ClickEvent event) {
            horizPanel.setVisible(false);
            selectFilePanel.setVisible(true);
            isGroupSelected = true;
            m_FileList.setFocus(true);
            // Next is enabled only when the file list has a group to pick.
            if(m_FileList.getItemCount() != 0) {
                wizardPanel.getNextButton().setEnabled(true);
            }
            else {
                wizardPanel.getNextButton().setEnabled(false);
            }
        }
    };

	/**
	 * Adds the hosts highlighted in the left list. If none are highlighted, it moves the first
	 * left-hand name not already selected. It then rebuilds the Host list and enables Next.
	 */
	void m_AddjButton_actionPerformed() {
	    
	    isUpdated = true;
		Object[] items = m_HostList.getSelectedValues();
		
		// Nothing highlighted: the loop stops after moving a single name, so each click with no
		// selection moves exactly one host.
		if(items.length <= 0) {
			// Nothing selected: move the first host not yet in the selected list
			for(int i = 0; i < m_ListModel1.size(); ++i) {
				String item = (String)m_ListModel1.elementAt(i);
				if(!m_ListModel2.contains(item)) {
				    m_ListModel2.addElement(item);

                    // The whole selected model is copied out, cleared and re-added back to front,
                    // which reverses its order on each add. For example, [a,b] plus c becomes
                    // [a,b,c] and then [c,b,a]. names[j] keeps the order before the reversal.
                    Object[] selectedItems = new Object[m_ListModel2.size()];
                    String[] names = new String[m_ListModel2.size()];
                    m_ListModel2.copyInto(selectedItems);
                    m_ListModel2.removeAllElements();
                    
                    for(int j = (selectedItems.length - 1); j >= 0; --j) {
                    	m_ListModel2.addElement(selectedItems[j]);
                    	names[j] = (String)selectedItems[j];
                    }
                    	
                    // Every name now in the selected model is removed from the available model,
                    // not only the one just added.
                    for(int j = (selectedItems.length - 1); j >= 0; --j) {
                    	m_ListModel1.removeElement(selectedItems[j]);
                    }
                    
                    m_SelectedHostListVector.clear();
                    
                    // Names are matched case-insensitively against a fresh host array. The inner
                    // break keeps only the first host that matches each name, and a name with no
                    // matching host is simply skipped.
                    Host[] hosts = connectionManager.getHostListForWizard();
                    
                    for(int j = 0; j < names.length; ++j) {
                        for(int k = 0; k < hosts.length; ++k) {
                            if(names[j].equalsIgnoreCase(hosts[k].getHostName())) {
                                m_SelectedHostListVector.add(hosts[k]);
                                // Sends a trace at level 400 with the running count after each
                                // match.
                                MainEntryPoint.getService().traceAt(400, 
                                                                                "We got "+m_SelectedHostListVector.size()+" hosts.",
                                                                                CallBackUtil.callBackTrace);
                                break;
                            }
                        }
                    }

                    m_RemovejButton.setEnabled(true);
                    m_RemoveAlljButton.setEnabled(true);

				    break;
				}
			}
		}		
		else {
			// Names already in the selected model are skipped, so the selected model never holds
			// duplicates.
			for(int i = 0; i < items.length; ++i) {
				if(!m_ListModel2.contains(items[i])) {
					m_ListModel2.addElement(items[i]);
				}
			}						
			
			// Same reversal and rebuild as the no-selection branch above: the selected model is
			// reversed, its names are removed from the left model, and the Host list is refilled
			// by name.
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();
			
			for(int i = (selectedItems.length - 1); i >= 0; --i) {
				m_ListModel2.addElement(selectedItems[i]);
				names[i] = (String)selectedItems[i];
			}
			
			for(int i = (selectedItems.length - 1); i >= 0; --i) {
				m_ListModel1.removeElement(selectedItems[i]);
			}
			
			m_SelectedHostListVector.clear();
			
            Host[] hosts = connectionManager.getHostListForWizard();
            
            for(int i = 0; i < names.length; ++i) {
                for(int j = 0; j < hosts.length; ++j) {
                    if(names[i].equalsIgnoreCase(hosts[j].getHostName())) {
                        m_SelectedHostListVector.add(hosts[j]);
                        MainEntryPoint.getService().traceAt(400, 
                                                                        "We got "+m_SelectedHostListVector.size()+" hosts.",
                                                                        CallBackUtil.callBackTrace);
                        break;
                    }
                }
            }


            m_RemovejButton.setEnabled(true);
		    m_RemoveAlljButton.setEnabled(true);
		}				
		
		// An empty left model disables both add buttons; otherwise the remove buttons are turned
		// on.
		int iSize = m_ListModel1.getSize();
		if(iSize == 0) {
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
		}
		else {
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
		}
		
		m_HostList.update();
		m_HostListSelected.update();
		
		wizardPanel.getNextButton().setEnabled(true);
	}

	/**
	 * Moves the highlighted names in the right list back to the left. With nothing highlighted, it
	 * moves the first selected name. It then refreshes the buttons and the Host list.
	 */
	void m_RemovejButton_actionPerformed() {
	    
	    isUpdated = true;
		int[] iSelection = m_HostListSelected.getSelectedIndices();
		
		if(iSelection.length > 0) {
			for(int i = 0; i < iSelection.length; ++i) {
					
				// Earlier removals shift the remaining indices down
				if(iSelection[i] != 0) {
					iSelection[i] = iSelection[i] - i;
				}												
				
				Object obj  = m_ListModel2.elementAt(iSelection[i]);
		        
				if(!m_ListModel1.contains(obj)) {
					m_ListModel1.addElement(obj);
				}
				
				if(m_ListModel2.contains(obj)) {
					m_ListModel2.removeElement(obj);
				}
			}
		}
		else {	            
			// With no highlight, the head of the selected model is moved back and appended at the
			// end of the left model.
			Object obj = m_ListModel2.remove(0);
            m_ListModel1.addElement(obj);
		}
		
		int iSize = m_ListModel1.getSize();
		if(iSize > 0) {
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);
		}
		
		iSize = m_ListModel2.getSize();
		// When nothing remains selected, the Host list is emptied and Next is disabled; otherwise
		// the Host list is rebuilt in the model's current order.
		if(iSize == 0) {
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
	        m_SelectedHostListVector.clear();
	        wizardPanel.getNextButton().setEnabled(false);
		}
		else {
	        String[] names = new String[iSize];
            for(int i = 0; i < iSize; ++i) {
                names[i] = (String)m_ListModel2.elementAt(i);
            }
            
            m_SelectedHostListVector.clear();
            
            Host[] hosts = connectionManager.getHostListForWizard();
            
            // This matching does the same first-match, case-insensitive name lookup as the add
            // path, but sends no trace.
            for(int i = 0; i < names.length; ++i) {
                for(int j = 0; j < hosts.length; ++j) {
                    if(names[i].equalsIgnoreCase(hosts[j].getHostName())) {
                        m_SelectedHostListVector.add(hosts[j]);
                        break;
                    }
                }
            }
		}
		
		m_HostList.update();
		m_HostListSelected.update();
	}
	
	/**
	 * Returns the last clicked or auto-selected group file name, or null if the list never loaded
	 * and no entry was clicked.
	 */
	public String getGroupName() {
	    return groupName;
	}
	
    /**
     * @return the isUpdated
     */
    public boolean isUpdated() {
        return isUpdated;
    }

    /**
     * @param isUpdated the isUpdated to set
     */
    public void setUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    /**
     * @return Returns the m_HostListSelected.
     */
    public ListBoxGWT getM_HostListSelected() {
        return m_HostListSelected;
    }

    /**
     * @return Returns the m_SelectedHostListVector.
     */
    public List<Host> getM_SelectedHostListVector() {
        // Returns the field itself. Later moves clear and refill this same list, so a caller that
        // keeps the reference sees those changes.
        return m_SelectedHostListVector;
    }

    /**
     * @param m_SelectedHostListVector The m_SelectedHostListVector to set.
     */
    public void setM_SelectedHostListVector(List<Host> m_SelectedHostListVector) {
        // The list passed in becomes the one that later moves clear and refill.
        this.m_SelectedHostListVector = m_SelectedHostListVector;
    }

    /**
     * Queries the connection manager again on each call; nothing is cached.
     */
    public Host[] getWizardHosts() {
        return connectionManager.getHostListForWizard();
    }
    
	/**
	 * Moves every name to the right list, skipping any already there, and reverses the selected
	 * order as Add does. It then empties the left model and rebuilds the Host list from all
	 * selected names.
	 */
	void m_AddAlljButton_actionPerformed() {
	    
	    isUpdated = true;
		m_AddjButton.setEnabled(false);
		m_AddAlljButton.setEnabled(false);
		m_RemovejButton.setEnabled(true);
		m_RemoveAlljButton.setEnabled(true);
		
        for(int i = 0; i < m_ListModel1.size(); ++i) {
            if(!m_ListModel2.contains(m_ListModel1.elementAt(i))) {
        		m_ListModel2.addElement(m_ListModel1.elementAt(i));
            }
        }        
        
        Object[] selectedItems = new Object[m_ListModel2.size()];
        String[] names = new String[m_ListModel2.size()];
        m_ListModel2.copyInto(selectedItems);
        m_ListModel2.removeAllElements();
        
        for(int i = (selectedItems.length - 1); i >= 0; --i) {
        	m_ListModel2.addElement(selectedItems[i]);
        	names[i] = (String)selectedItems[i];
        }
        
        m_ListModel1.removeAllElements();
        
        m_SelectedHostListVector.clear();
        
        Host[] hosts = connectionManager.getHostListForWizard();
        
        for(int i = 0; i < names.length; ++i) {
            for(int j = 0; j < hosts.length; ++j) {
                if(names[i].equalsIgnoreCase(hosts[j].getHostName())) {
                    m_SelectedHostListVector.add(hosts[j]);
                    break;
                }
            }
        }
        m_HostList.update();
		m_HostListSelected.update();
		
		wizardPanel.getNextButton().setEnabled(true);        
	}

	/**
	 * Returns every selected name to the left model in reverse order of the right model, skipping
	 * names already present there. It then empties both the right model and the Host list and
	 * disables Next.
	 */
	void m_RemoveAlljButton_actionPerformed() {
	    
	    isUpdated = true;
		m_RemovejButton.setEnabled(false);
		m_RemoveAlljButton.setEnabled(false);
		m_AddjButton.setEnabled(true);
		m_AddAlljButton.setEnabled(true);
		
        m_SelectedHostListVector.clear(); 
        Object[] selectedItems = new Object[m_ListModel2.size()];
        String[] names = new String[m_ListModel2.size()];
        m_ListModel2.copyInto(selectedItems);
        
        for(int i = (selectedItems.length - 1); i >= 0; --i) {
            if(!m_ListModel1.contains(selectedItems[i])){
                m_ListModel1.addElement(selectedItems[i]);
                names[i] = (String)selectedItems[i];
            }
        }
        
        m_ListModel2.removeAllElements();
        m_HostList.update();
        m_HostListSelected.update();
    
        wizardPanel.getNextButton().setEnabled(false);
	}

    /**
     * Callback object for service calls for obtaining a list of configuration file names.
     */
    final AsyncCallback callbackAppFileList = new AsyncCallback() {
		// The warning replaces the file list only when the host panel is hidden, that is, in group
		// mode. In host mode, the failure leaves the page unchanged.
		public void onFailure(Throwable caught) {
			if(!horizPanel.isVisible()){
			    warningPanel.setVisible(true);
                m_FileList.setVisible(false);
                radio2.setVisible(false);
                dummyPanel.setVisible(true);
			}
			// Without a group list there is nothing to pick, so Next stays off in group mode.
			if(isGroupSelected) {
			    wizardPanel.getNextButton().setEnabled(false);			    
			}
		}
		
		// The result is one comma-separated string. StringTokenizer skips empty tokens, so "a,,b"
		// adds two entries, a and b.
		public void onSuccess(Object result) {
			String fileList = (String)result;

			m_FileList.clear();

			if (fileList != null && !fileList.equalsIgnoreCase(""))
			{
				String delims = ",";
				StringTokenizer tokenizer = null;
				tokenizer = new StringTokenizer(fileList, delims);

				while(tokenizer.hasMoreTokens())
				{
					String token = tokenizer.nextToken();
					m_FileList.addItem(token);
				}
				// The first entry is preselected and copied into groupName, so a group is set even
				// if the user never clicks the list.
				m_FileList.setSelectedIndex(0);
				groupName = m_FileList.getItemText(0);
				if(isGroupSelected) {
                    wizardPanel.getNextButton().setEnabled(true);			    				     
				}

			}
	        else{
                if(!horizPanel.isVisible()) {
                    warningPanel.setVisible(true);
                    m_FileList.setVisible(false);
                    radio2.setVisible(false);
                    dummyPanel.setVisible(true);                    
                }                                
                if(isGroupSelected) {
                    wizardPanel.getNextButton().setEnabled(false);                 
                }
	        }
		}
	};
}
