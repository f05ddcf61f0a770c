/*
 * Builds a modal dialog that shows and edits target parameters for one HBA and its device database
 * entries through an embedded tab panel. The constructor stores the HBA, entries and owning
 * settings panel, then builds the layout, in which the tab panel is loaded with that data. setData
 * can reload the tab panel later. OK runs only when the tab panel reports valid data: it passes
 * the held HBA and entries to the tab panel's getData, hides the dialog and then calls the
 * parent's configTargetParametersOK. Cancel only hides.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;

public class iTargetParametersDialog extends DialogBox {

   private static final String LABEL_DIALOG_TITLE =iSCSIConstants.getExtString("iscsi.targetparams.dialog.text","Target Parameters");
   private static final String LABEL_BUTTON_OK = iSCSIConstants.getExtString("iscsi.targetparams.button.ok","OK");
   private static final String LABEL_BUTTON_CANCEL = iSCSIConstants.getExtString("iscsi.targetparams.button.cancel","Cancel");

   private HBA m_HBA = null;
   private DevDBEntry[] m_DevDBEntries = null;
   private iTargetSettingsPanel m_parentPanel = null;
   private iTargetParamsTabPanel m_iTargetParamsTabPanel = null;
   private SANsurferButton m_OKButton = null;
   private SANsurferButton m_CancelButton = null;

   public iTargetParametersDialog(HBA hba, DevDBEntry[] devDBEntries, iTargetSettingsPanel parentPanel ) {
      // Arguments are autoHide false and modal true: clicking outside does not close the dialog,
      // and input to other widgets is blocked while it shows.
      super(false, true);
      m_HBA = hba;
      m_DevDBEntries = devDBEntries;
      m_parentPanel = parentPanel;
      init();
   }

   /**
    * Forwards to the owning panel and does nothing when either the HBA or the parent is null.
    */
   public void setHeaderData(HBA hba) {
      if (hba != null && m_parentPanel != null) {
         m_parentPanel.setHeaderData(hba);
      }
   }

   private void init() {
      //# set the title text for the dialog box
      setText( LABEL_DIALOG_TITLE );

      //# create the dialog box's main panel
      SansurferBoxPanel mainPanel = new SansurferBoxPanel();
      this.add( mainPanel );

      //# add the content to the main panel
      m_iTargetParamsTabPanel = new iTargetParamsTabPanel( m_HBA, m_DevDBEntries );
      // The fixed size keeps the dialog from resizing as tabs of different heights are shown.
      m_iTargetParamsTabPanel.setSize("600px", "450px");
      mainPanel.add( m_iTargetParamsTabPanel );

      //# create OK and Cancel buttons
      HorizontalPanel buttonPanel = new HorizontalPanel();
      mainPanel.add( buttonPanel );
      buttonPanel.setWidth( "100%" );

      m_OKButton = new SANsurferButton("");
      m_OKButton.setText(LABEL_BUTTON_OK);
      m_OKButton.addClickHandler( new ClickHandler() {
         public void onClick(ClickEvent event) {
            oKButtonOnClick();
         }
      });
      m_OKButton.setWidth( "15%" );
      buttonPanel.add( m_OKButton );

      m_CancelButton = new SANsurferButton("");
      m_CancelButton.setText(LABEL_BUTTON_CANCEL);
      m_CancelButton.addClickHandler( new ClickHandler() {
         public void onClick(ClickEvent event) {
            cancelButtonOnClick();
         }
      });
      m_CancelButton.setWidth( "15%" );
      buttonPanel.add( m_CancelButton );

      // Each button sits in its own cell of the full-width row, so centring here spaces the two
      // buttons apart instead of packing them at the left.
      buttonPanel.setCellHorizontalAlignment( m_OKButton, HasHorizontalAlignment.ALIGN_CENTER );
      buttonPanel.setCellVerticalAlignment( m_OKButton, HasVerticalAlignment.ALIGN_MIDDLE );
      buttonPanel.setCellHorizontalAlignment( m_CancelButton, HasHorizontalAlignment.ALIGN_CENTER );
      buttonPanel.setCellVerticalAlignment( m_CancelButton, HasVerticalAlignment.ALIGN_MIDDLE );

      // Runs last so the tab panel is already attached to the main panel when it is filled.
      m_iTargetParamsTabPanel.setData( m_HBA, m_DevDBEntries );
   }

   public void setData(HBA hba, DevDBEntry[] devDBEntries) {
      m_HBA = hba;
      m_DevDBEntries = devDBEntries;
      // A null HBA still replaces the stored fields but leaves the tab panel showing its previous
      // data.
      if( m_HBA != null ) {
         m_iTargetParamsTabPanel.setData( m_HBA, m_DevDBEntries );
      }
   }

   private void oKButtonOnClick() {
      // With invalid data nothing happens and the dialog stays open for correction.
      if( m_iTargetParamsTabPanel.hasValidData() == true ) {
         // getData runs before the parent is notified, so the parent callback comes after the held
         // HBA and entries are handed to the tab panel.
         m_iTargetParamsTabPanel.getData( m_HBA, m_DevDBEntries );
         hide();
         m_parentPanel.configTargetParametersOK();
      }
   }

   private void cancelButtonOnClick() {
      // Cancel never calls the parent, so edits made in the tabs are not taken.
      hide();
   }


}
