/*
 * A fixed-size 750x520 dialog that hosts one wizard panel, chosen by an integer code passed to
 * init. The constructor replaces DialogBox's default caption with a custom caption panel holding
 * the title. init handles codes 1 to 7 and passes all other codes to otherWizard. Each branch sets
 * the title, builds the wizard with this dialog as its parent, sizes it to 749px and adds it
 * through the overridden add. init returns false for an unknown code or when a wizard's showWizard
 * flag is false, so the caller can decide not to show the dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.StyleSelector;
import com.rennemex.qms.hba.gwt.client.ui.wizard.AddMemberToClusterWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.ApplicationPasswordWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.CreateClusterWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.CreateLunWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.DestroyClusterWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.EthernetParamFileWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.LunMaskingWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.ModifyLunWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.RemoveLunWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.RemoveMemberFromClusterWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANAgentUpdateWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMDriverWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMFileWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANOptionROMWizardDialog;

public class CommonWizardDialog extends DialogBox{
	/**
	 * Codes accepted by init: 1 to 7 are handled there, 8 to 15 in otherWizard, and any other
	 * value makes init return false.
	 */
	public static final int FLASH_UDPATE_WIZARD = 1;
	public static final int NIC_PARAMETER_UDPATE_WIZARD = 2;
	public static final int FC_PARAMETER_UDPATE_WIZARD = 3;
	public static final int FILE_UDPATE_WIZARD = 4;
	public static final int AGENT_UDPATE_WIZARD = 5;
	public static final int PASSOWRD_UDPATE_WIZARD = 6;
	public static final int DRIVER_UDPATE_WIZARD = 7;
	
	public static final int CREATE_CLUSTER_WIZARD = 8;
	public static final int DESTROY_CLUSTER_WIZARD = 9;
	public static final int ADD_MEMBER_CLUSTER_WIZARD = 10;
	public static final int REMOVE_MEMEBER_CLUSTER_WIZARD = 11;
	
	public static final int LUN_MASKING_WIZARD = 12;
	public static final int CREATE_SSD_LUN_WIZARD = 13;
	public static final int REMOVE_SSD_LUN_WIZARD = 14;
	public static final int MODIFY_SSD_LUN_WIZARD = 15;
	
	/**
	 * Clicking this image shows an alert and then hides the dialog.
	 */
	SansurferImage logoImg = new SansurferImage("logo_blue.jpg");
	HTML title = new HTML("");
	HorizontalPanel captionPanel = new HorizontalPanel();
	
	public CommonWizardDialog(){
		setSize("750px","520px");
		setStyleName("wizardDialog");
		
		// replace the default caption with the custom caption panel
		Element td = getCellElement(0, 1);
		DOM.removeChild(td, DOM.getFirstChild(td));
		DOM.appendChild(td, captionPanel.getElement());
        
		captionPanel.add(title);
		logoImg.addStyleName("toolImage");
        captionPanel.setCellWidth(logoImg, "35px");
        logoImg.addClickHandler(new ClickHandler(){
              public void onClick(ClickEvent event){
        	       Window.alert("Closing dialog");
	               CommonWizardDialog.this.hide();
              }
        });
		captionPanel.setWidth("100%");
        captionPanel.setCellHorizontalAlignment(title, HasHorizontalAlignment.ALIGN_LEFT);
	}
	
	@Override
	public void add(Widget w) {
		// With the new design enabled, the wizard is wrapped in a full-width horizontal panel
		// styled wizardLogoHzPanel before reaching DialogBox; otherwise it is added directly.
		if (StyleSelector.get().isNewDesignEnabled()) {
			HorizontalPanel imgPanel = new HorizontalPanel();
			VerticalPanel vLogoPanel = new VerticalPanel();
			imgPanel.setStyleName("wizardLogoHzPanel");
			vLogoPanel.setStyleName("wizardLogoVPanel");
			imgPanel.setWidth("100%");
			SansurferImage img = new SansurferImage();
			img.setUrl("rennemex_wizard_logo.jpg");
			img.setStyleName("wizardGif");
			vLogoPanel.add(img);
			imgPanel.setCellVerticalAlignment(vLogoPanel, HasVerticalAlignment.ALIGN_MIDDLE);
			imgPanel.add(w);
			super.add(imgPanel);			
		} else {
			super.add(w);
		}

	}

	/**
	 * The four cluster wizards and the remove and modify LUN wizards check showWizard after
	 * construction; when it is false nothing is added and false is returned, though the title has
	 * already been set. The LUN masking and create LUN wizards are always added.
	 */
	private boolean otherWizard(int wizardPanelType) {
		switch (wizardPanelType) {
			case CREATE_CLUSTER_WIZARD: {
	    	    title.setText(HBAConstants.getString("FCA_CLUSTER_WIZARD"));
				 CreateClusterWizardDialog createClusterWizardDialog = new CreateClusterWizardDialog(this);
				 // Width is set only when the wizard is shown here, whereas the remove and modify
				 // LUN branches set it before the check.
				 if(createClusterWizardDialog.showWizard){
					 createClusterWizardDialog.setWidth("749px");
					 add(createClusterWizardDialog);
				 } else {
					 return false;
				 }
				 return true;
			}
			case DESTROY_CLUSTER_WIZARD:{
		 		title.setText(HBAConstants.getString("FCA_CLUSTER_WIZARD"));
		 		DestroyClusterWizardDialog destroyClusterWizardDialog = new DestroyClusterWizardDialog(this);
		 		if(destroyClusterWizardDialog.showWizard){
		 			destroyClusterWizardDialog.setWidth("749px");
		 		    add(destroyClusterWizardDialog);
		 		} else {
		 			return false;
		 		}
				return true;
			}
			case ADD_MEMBER_CLUSTER_WIZARD:{
				title.setText(HBAConstants.getString("FCA_CLUSTER_WIZARD"));
		 		AddMemberToClusterWizardDialog addClusterMemberWizardDialog = new AddMemberToClusterWizardDialog(this);
		 		if(addClusterMemberWizardDialog.showWizard){
		 			addClusterMemberWizardDialog.setWidth("749px");
		 			add(addClusterMemberWizardDialog);
		 		} else {
		 			return false;
		 		}
				return true;
			}
			case REMOVE_MEMEBER_CLUSTER_WIZARD:{
				title.setText(HBAConstants.getString("FCA_CLUSTER_WIZARD"));
		 		RemoveMemberFromClusterWizardDialog removeClusterMemberWizardDialog = new RemoveMemberFromClusterWizardDialog(this);
		 		if(removeClusterMemberWizardDialog.showWizard){
		 		    removeClusterMemberWizardDialog.setWidth("749px");
		 		   add(removeClusterMemberWizardDialog);
		 		} else {
		 			return false;
		 		}
				return true;
			}
			case LUN_MASKING_WIZARD:{
				title.setText("LUN Masking wizard");
		 		LunMaskingWizardDialog lunMaskingWizardDialog = new LunMaskingWizardDialog(this);
		 		 lunMaskingWizardDialog.setWidth("749px");
		 		add(lunMaskingWizardDialog);
		 		return true;
			}			
			case CREATE_SSD_LUN_WIZARD:{
				title.setText("Create SSD LUN Wizard");
		 		CreateLunWizardDialog createLunWizardDialog = new CreateLunWizardDialog(this);
		 		 createLunWizardDialog.setWidth("749px");
		 		add(createLunWizardDialog);
		 		return true;
			}
			case REMOVE_SSD_LUN_WIZARD:{
				title.setText("Remove SSD LUN Wizard");
		 		RemoveLunWizardDialog removeLunWizardDialog = new RemoveLunWizardDialog(this);
		 		 removeLunWizardDialog.setWidth("749px");
		 		 if(removeLunWizardDialog.showWizard){
		 			add(removeLunWizardDialog);
		 		 } else {
		 			return false;
		 		 }
		 		return true;
			}
			case MODIFY_SSD_LUN_WIZARD:{
				title.setText("Modify SSD LUN Wizard");
		 		ModifyLunWizardDialog modifyLunWizardDialog = new ModifyLunWizardDialog(this);
		 		 modifyLunWizardDialog.setWidth("749px");
		 		 if(modifyLunWizardDialog.showWizard){
		 			add(modifyLunWizardDialog);
		 		 } else {
		 			return false;
		 		 }
		 		 return true;
			}
			
		}
		// Reached for codes with no case in either switch, such as 0 or 16, so init returns false
		// and adds nothing.
		return false;
	}
	/**
	 * Returns true only when a wizard panel was added to the dialog.
	 */
	public boolean init(int wizardPanelType)
	{
	
		switch (wizardPanelType) {
			case FLASH_UDPATE_WIZARD : {
					title.setText("Flash update wizard");
					SANOptionROMWizardDialog optionROMWizardDialog = new SANOptionROMWizardDialog(this);
					add(optionROMWizardDialog);
					optionROMWizardDialog.setWidth("749px");
					return true;
			}
			case NIC_PARAMETER_UDPATE_WIZARD:{
					title.setText("NIC Parameter update wizard");
					EthernetParamFileWizardDialog ethWizardDialog = new EthernetParamFileWizardDialog(this);
					add(ethWizardDialog);
					ethWizardDialog.setWidth("749px");
					return true;
			}
			case FC_PARAMETER_UDPATE_WIZARD:{
					title.setText(HBAConstants.getString("NVRAM_Settings_Wizard"));
					SANNVRAMWizardDialog NVRAMWizardDialog = new SANNVRAMWizardDialog(this);
					NVRAMWizardDialog.setWidth("749px");
					add(NVRAMWizardDialog);
					return true;
			}
			case FILE_UDPATE_WIZARD:{
					title.setText(HBAConstants.getString("Parameter_Settings_File_Wizard"));
					SANNVRAMFileWizardDialog nvramFileWizardDialog = new SANNVRAMFileWizardDialog(this);
					nvramFileWizardDialog.setWidth("749px");
					add(nvramFileWizardDialog);
					return true;
			}
			case AGENT_UDPATE_WIZARD:{
				title.setText("Agent update wizard");
				SANAgentUpdateWizardDialog sanAgentUpdateWizardDialog = new SANAgentUpdateWizardDialog(this);
				sanAgentUpdateWizardDialog.setWidth("749px");
				add(sanAgentUpdateWizardDialog);
				return true;
			}
			case PASSOWRD_UDPATE_WIZARD:{
				title.setText(HBAConstants.getString("Password_Update_Wizard"));
				ApplicationPasswordWizardDialog passwordDlg = new ApplicationPasswordWizardDialog(this);
				passwordDlg.setWidth("749px");
				add(passwordDlg);
				return true;
			}
			case DRIVER_UDPATE_WIZARD:{
				title.setText(HBAConstants.getString("SAN_Driver_Update_Wizard_Title"));
				SANNVRAMDriverWizardDialog NVRRAMDriverWizardDialog = new SANNVRAMDriverWizardDialog(this);
				NVRRAMDriverWizardDialog.setWidth("749px");
				add(NVRRAMDriverWizardDialog);
				return true;
			}
		    // ---------------- 
		    // Cluster and LUN wizards
		    // ----------------
			default : return otherWizard(wizardPanelType);
		}
	}
}
