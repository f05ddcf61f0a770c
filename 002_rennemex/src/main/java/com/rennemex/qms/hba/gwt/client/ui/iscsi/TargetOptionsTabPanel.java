package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

/**
 * The Class TargetOptionsTabPanel.
 */
public class TargetOptionsTabPanel extends VerticalPanel {

   /** The m_ tab panel. */
   private DecoratedTabPanel m_TabPanel = null;

   /** The m_ last hba. */
   private HBA m_LastHBA = null;

   /** The m_ last tab selected. */
   private static int m_LastTabSelected = 0;

   /** The m_ ignore iscsi tab select. */
   private volatile transient boolean m_IgnoreISCSITabSelect = false;

   /** The m_ header panel. */
   private AdapterInfoTopPanel m_HeaderPanel;

   /** The Constant iTargetDiscovConfig. */
   private final static String iTargetDiscovConfig = "Target Discovery Config";

   /** The Constant iSNSConfig. */
   private final static String iSNSConfig = "Target iSNS Config";

   /** The Constant iDiscoveredTargets. */
   private final static String iDiscoveredTargets = "Discovered Targets";

   /** The Constant iTargetSettings. */
   private final static String iTargetSettings = "Target Settings";

   /** The Constant iTargetInfo. */
   private final static String iTargetInfo = "Target Information";

   /** The m_ target discover window. */
   private TargetDiscoveryConfigWindow m_TargetDiscoverWindow;

   /** The m_ discovered targets window. */
   private iSCSIDiscoveredTargetsWindow m_DiscoveredTargetsWindow;

   /** The m_ target information panel. */
   private iSCSITargetInformationPanel m_TargetInformationPanel;

   /** The m_ target settings panel. */
   private iTargetSettingsPanel m_TargetSettingsPanel;

   /** The m_ i sns option panel. */
   private iSNSOptionPanel m_iSNSOptionPanel;

   /** The m_ ISNS scroll pane outer. */
   private ScrollPanel m_ISNSScrollPaneOuter = new ScrollPanel();

   /** The m_ T discovery config scroll pane outer. */
   private ScrollPanel m_TDiscovConfigScrollPaneOuter = new ScrollPanel();

   /** The m_ T discovered scroll pane outer. */
   private ScrollPanel m_TDiscoveredScrollPaneOuter = new ScrollPanel();

   /** The m_ T set scroll pane outer. */
   private ScrollPanel m_TSetScrollPaneOuter = new ScrollPanel();

   /** The m_ T info scroll pane outer. */
   private ScrollPanel m_TInfoScrollPaneOuter = new ScrollPanel();

   /** The m_ editable. */
   private boolean m_Editable = true;

   /**
    * Instantiates a new target options tab panel.
    * 
    * @param showConfigWindow
    *           the adapter
    */
   public TargetOptionsTabPanel(Adapter showConfigWindow) {
      // Everything in the constructor runs inside one try block, so any failure is only printed
      // and leaves the panel partly built rather than failing the caller.
      try {
         setSpacing(8);
         DecoratedTabPanel thisTabPanel = null;

         // Only an iSCSIAdapter carries an HBA, so any other adapter type returns early and leaves
         // the panel empty, with no header and no tabs.
         if (!(showConfigWindow instanceof iSCSIAdapter)) {
            System.out.println(" *** ERROR WRONG ADAPTER TYPE, REQUIRED TO BE ISCSI ADAPTER TYPE");
            return;
         }

         HBA hba = ((iSCSIAdapter) showConfigWindow).getHBA();
         // m_LastHBA belongs to this instance and holds the HBA that this panel uses when it
         // refreshes on tab selection.
         m_LastHBA = hba;

         if (hba != null) {
            // The HBA keeps a reference back to this panel, which allows other code to reach it
            // later through the HBA.
            hba.setTargetOptionsTabPanel(this); // save panel creating reference
                                                // to HBA
         }

         // m_TabPanel is always null in a fresh instance, so this block always runs from the
         // constructor.
         if (m_TabPanel == null) { // have to create tab
            m_HeaderPanel = new AdapterInfoTopPanel(true, true, false, false);
            add(m_HeaderPanel);
            m_HeaderPanel.setSize("98%", "98%");
            this.setCellHeight(m_HeaderPanel, "100%");
            m_HeaderPanel.setHeight("100%");
            // The later cell height of 15% replaces the earlier 100%, so the header takes 15% of
            // the panel's height.
            this.setCellHeight(m_HeaderPanel, "15%");

            thisTabPanel = new DecoratedTabPanel();
            thisTabPanel.setSize("100%", "100%");

            m_TargetDiscoverWindow = new TargetDiscoveryConfigWindow(this, hba, m_Editable);
            m_TDiscovConfigScrollPaneOuter.add(m_TargetDiscoverWindow);
            // The tabs are indexed in the order they are added here, with discovery config at 0
            // and target info at 4, and m_LastTabSelected refers to these indexes.
            thisTabPanel.add(m_TDiscovConfigScrollPaneOuter, iTargetDiscovConfig);

            m_iSNSOptionPanel = new iSNSOptionPanel(true, true, hba, this);
            m_ISNSScrollPaneOuter.add(m_iSNSOptionPanel);
            thisTabPanel.add(m_ISNSScrollPaneOuter, iSNSConfig);

            m_DiscoveredTargetsWindow = new iSCSIDiscoveredTargetsWindow(this, hba, m_Editable);
            m_TDiscoveredScrollPaneOuter.add(m_DiscoveredTargetsWindow);
            thisTabPanel.add(m_TDiscoveredScrollPaneOuter, iDiscoveredTargets);

            m_TargetSettingsPanel = new iTargetSettingsPanel(this, hba);
            m_TSetScrollPaneOuter.add(m_TargetSettingsPanel);
            thisTabPanel.add(m_TSetScrollPaneOuter, iTargetSettings);

            m_TargetInformationPanel = new iSCSITargetInformationPanel(this, false);
            m_TInfoScrollPaneOuter.add(m_TargetInformationPanel);
            thisTabPanel.add(m_TInfoScrollPaneOuter, iTargetInfo);

            m_TabPanel = thisTabPanel;
            add(m_TabPanel);
         }

         // The handler is added after the tabs exist, so adding them does not trigger a refresh.
         m_TabPanel.addSelectionHandler(new SelectionHandler() {
            public void onSelection(SelectionEvent event) {
               iSCSISecondLevelTabSelection(event);
            }
         });

         setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
         setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
         setCellHorizontalAlignment(thisTabPanel, HasHorizontalAlignment.ALIGN_CENTER);
         setCellVerticalAlignment(thisTabPanel, HasVerticalAlignment.ALIGN_MIDDLE);

         // setData also restores the last selected tab, and that tab is shared through a static
         // field by every instance.
         setData(hba);

      } catch (Exception thisEx) {
         thisEx.printStackTrace();
      }
   }

   // * Must be called back with first or second level tab selection
   /**
    * I scsi second level tab selection.
    * 
    * @param event
    *           the event
    */
   public void iSCSISecondLevelTabSelection(SelectionEvent event) {
      // The flag is set while setISCSIPortTab selects a tab in code, which stops the refresh and
      // the tab selection from calling each other in a loop.
      if (m_IgnoreISCSITabSelect == true) {
         return;
      }

      Object thisTabIndex = event.getSelectedItem();
      Object thisTabTable = event.getSource();
      // Only an Integer index coming from a DecoratedTabPanel is recorded; any other selection
      // event is ignored.
      if ((thisTabIndex instanceof Integer) && (thisTabTable instanceof DecoratedTabPanel)) {
         m_LastTabSelected = ((Integer) thisTabIndex).intValue();
         // update this window
         if (m_LastHBA != null) {
            setData(m_LastHBA);
         } else {
            TraceClient.warn("Null HBA");
         }
      }
   }

   /**
    * Sets the i scsi port tab.
    * 
    * @param tp
    *           the new iSCSI port tab
    */
   public void setISCSIPortTab(DecoratedTabPanel tp) {
      if (tp != null) {
         int numTabs = tp.getWidgetCount();

         if (numTabs > 0) {
            // A saved index at or beyond the tab count is skipped, so a stale index never reaches
            // selectTab. For example, with 5 tabs, an index of 5 is ignored.
            if (numTabs > m_LastTabSelected) {
               // The flag is cleared right after selectTab, so this depends on the selection
               // callback running synchronously within selectTab.
               m_IgnoreISCSITabSelect = true; // updating tab, ignore callback
                                              // function
               tp.selectTab(m_LastTabSelected);
               m_IgnoreISCSITabSelect = false; // done updating tab, re-enable
                                               // callback function
            }
         }
      }
   }

   /**
    * Gets the discovered targets window.
    * 
    * @return the discovered targets window
    */
   public iSCSIDiscoveredTargetsWindow getDiscoveredTargetsWindow() {
      return (m_DiscoveredTargetsWindow);
   }

   /**
    * Sets the header data.
    * 
    * @param hba
    *           the new header data
    */
   public void setHeaderData(HBA hba) {
      // This is stored even when hba is null, and a null value makes tab selection log a warning
      // instead of refreshing.
      m_LastHBA = hba;

      if ((m_HeaderPanel != null) && (hba != null)) {
         // None of these getters are null-checked, so an HBA with no host, node info or adapter
         // throws an exception here; setData catches it and the child panels are not refreshed.
         m_HeaderPanel.setHostName(hba.getHost().getHostName());
         m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
         m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
         m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
         m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
         m_HeaderPanel.setPortState(hba.getStateString());
         m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
         m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber() + "", false);
      }
   }

   /**
    * Sets the data.
    * 
    * @param thisHBA
    *           the new data
    */
   public void setData(HBA thisHBA) {
      try {
         setHeaderData(thisHBA);

         // A null HBA still clears m_LastHBA through setHeaderData, but leaves the child panels
         // and the selected tab unchanged.
         if (thisHBA != null) {
            if (m_TargetDiscoverWindow != null) {
               m_TargetDiscoverWindow.setData(thisHBA);
            }

            if (m_DiscoveredTargetsWindow != null) {
               // The HBA and the owning panel are passed in before setData, so the window has the
               // current HBA when it loads its data.
               m_DiscoveredTargetsWindow.setHBA(thisHBA, this);
               m_DiscoveredTargetsWindow.setData(thisHBA);
            }

            if (m_TargetInformationPanel != null) {
               m_TargetInformationPanel.setData(thisHBA, false);
            }

            if (m_TargetSettingsPanel != null) {
               m_TargetSettingsPanel.setData(thisHBA, true, false);
            }

            if (m_iSNSOptionPanel != null) {
               m_iSNSOptionPanel.setData(thisHBA);
            }

            // restore the last selected tab
            setISCSIPortTab(m_TabPanel);
         }
      } catch (Exception ex1) {
         ex1.printStackTrace();
         TraceClient.warn("ERROR In TargetOptionsTabPanel" + ex1.getMessage());
      }
   }
}
