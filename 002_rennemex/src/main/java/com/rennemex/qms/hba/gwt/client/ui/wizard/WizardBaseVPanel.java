package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cafesip.gwtcomp.client.ui.WizardPanel;

/**
 * This class is derived from the GWT API's VerticalPanel
 * widget which allows child
 * widgets to be added in top to bottom order. It contains support for the
 * work-flow wizards: paused alarms of hosts, the wizard status panel,
 * host passwords and the online help file of each wizard step.
 * 
 *
 */

public class WizardBaseVPanel extends VerticalPanel {
	
	/**
	 * Keyed by host GUID. flushPausedAlarms walks these entries and offers to refresh each host,
	 * so every value must be non-null.
	 */
	protected Map<String, Host> m_PausedAlarms = new HashMap<String, Host>(); 
	/**
	 * Hosts that have the status panel registered as a pause-alarm client.
	 * deregisterPauseAlarmClients unregisters the panel from each one.
	 */
	protected List<Host> m_PauseAlarmClients = new ArrayList<Host>();
	protected CommonWizardDialog m_Parent = null;
	protected WizardBasePanel wizardPanel;
	protected ConnectionManager m_Connections = ConnectionManager.instance();
	/**
	 * Public and replaceable through setHostPasswordHashmap, so callers may share one map instance
	 * between panels.
	 */
	public Map<String, Object> m_HostPasswordHashmap = new HashMap<String, Object>();
	
	/**
	 * Cache for map of wizard name and step to online help file name
	 */
	public static Map<String, String> helpFilesCache = new HashMap<String, String>();
	
	/**
	 * Help paths are relative to the module folder by default. The static block below shortens
	 * them for some browsers.
	 */
	public static String baseHelpDir = "com.rennemex.qms.hba.gwt.Main/QL_HELP/";
	static {
		// Firefox, IE8 and IE9 resolve help files from a different base, so the prefix is dropped
		// there.
		if (GeneralUtils.isUserAgentFF() || GeneralUtils.isUserAgentIE8() || GeneralUtils.isUserAgentIE9()) {
			baseHelpDir = "QL_HELP/";
		}
		

		
		// SANOptionROMWizardDialog
		helpFilesCache.put("SANOptionROMWizardDialog0", "Update_the_flash_using_the_flash_update_wizard_-_step_1.htm");
		// Keys are the wizard name followed directly by the zero-based step index, for example
		// "SANOptionROMWizardDialog1". getHelpFile builds the same form by concatenation.
		helpFilesCache.put("SANOptionROMWizardDialog1", "Update_the_Flash_using_the_san_flash_update_wizard_-_step_2.htm");
		helpFilesCache.put("SANOptionROMWizardDialog2", "Update_the_Flash_using_the_san_flash_update_wizard_-_step_3.htm");
		helpFilesCache.put("SANOptionROMWizardDialog3", "Update_the_Flash_using_the_san_flash_update_wizard_-_step_4.htm");
		helpFilesCache.put("SANOptionROMWizardDialog4", "Update_the_Flash_using_the_san_flash_update_wizard_-_step_5.htm");
		
		// SANNVRAMDriverWizardDialog
		helpFilesCache.put("SANNVRAMDriverWizardDialog0", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_1.htm");
		helpFilesCache.put("SANNVRAMDriverWizardDialog1", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_2.htm");
		// Step indices need not match the help page numbers: index 2 opens the "Step_4" page.
		helpFilesCache.put("SANNVRAMDriverWizardDialog2", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_4.htm");
		helpFilesCache.put("SANNVRAMDriverWizardDialog3", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_6.htm");
		helpFilesCache.put("SANNVRAMDriverWizardDialog4", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_7.htm");
		
		// EthernetParamFileWizardDialog For NIC
		helpFilesCache.put("EthernetParamFileWizardDialog0", "Using_the_NIC_Parameters_Update_Wizard_-_Step_1.htm");
		helpFilesCache.put("EthernetParamFileWizardDialog1", "Using_the_NIC_Parameters_Update_Wizard_-_Step_2.htm");
		helpFilesCache.put("EthernetParamFileWizardDialog2", "Using_the_NIC_Parameters_Update_Wizard_-_Step_3.htm");
		helpFilesCache.put("EthernetParamFileWizardDialog3", "Using_the_NIC_Parameters_Update_Wizard_-_Step_5.htm");
		helpFilesCache.put("EthernetParamFileWizardDialog4", "Using_the_NIC_Parameters_Update_Wizard_-_Step_6.htm");
		// Indices 4 and 5 deliberately share the same page.
		helpFilesCache.put("EthernetParamFileWizardDialog5", "Using_the_NIC_Parameters_Update_Wizard_-_Step_6.htm");
		
		
		// SANNVRAMFileWizardDialog
		helpFilesCache.put("SANNVRAMFileWizardDialog0", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_File_Update_Wizard_-_Step_1.htm");
		helpFilesCache.put("SANNVRAMFileWizardDialog1", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_File_Update_Wizard_-_Step_2.htm");
		helpFilesCache.put("SANNVRAMFileWizardDialog2", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_File_Update_Wizard_-_Step_3.htm");
		helpFilesCache.put("SANNVRAMFileWizardDialog3", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_File_Update_Wizard_-_Step_5.htm");
		helpFilesCache.put("SANNVRAMFileWizardDialog4", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_File_Update_Wizard_-_Step_6.htm");

		
		// SANNVRAMWizardDialog
		helpFilesCache.put("SANNVRAMWizardDialog0", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_1.htm");
		helpFilesCache.put("SANNVRAMWizardDialog1", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_2.htm");
		helpFilesCache.put("SANNVRAMWizardDialog2", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_3.htm");
		helpFilesCache.put("SANNVRAMWizardDialog3", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_4.htm");
		helpFilesCache.put("SANNVRAMWizardDialog4", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_6.htm");
		helpFilesCache.put("SANNVRAMWizardDialog5", "Update_the_HBA_Parameters_Settings_Using_the_SAN_Parameters_Update_Wizard_-_Step_7.htm");
		
		// ApplicationPasswordWizardDialog
		helpFilesCache.put("ApplicationPasswordWizardDialog0", "update_the_password_wizard_-_step_1.htm");
		helpFilesCache.put("ApplicationPasswordWizardDialog1", "update_the_password_wizard_-_step_2.htm");
		helpFilesCache.put("ApplicationPasswordWizardDialog2", "update_the_password_wizard_-_step_3.htm");
		helpFilesCache.put("ApplicationPasswordWizardDialog3", "update_the_password_wizard_-_step_4.htm");
		// The last two steps both open the step 4 page.
		helpFilesCache.put("ApplicationPasswordWizardDialog4", "update_the_password_wizard_-_step_4.htm");
		
		//SANAgentUpdateWizardDialog
		helpFilesCache.put("SANAgentUpdateWizardDialog0", "update_the_agent_wizard_-_step_1.htm");
		helpFilesCache.put("SANAgentUpdateWizardDialog1", "update_the_agent_wizard_-_step_2.htm");
		helpFilesCache.put("SANAgentUpdateWizardDialog2", "update_the_agent_wizard_-_step_3.htm");
		helpFilesCache.put("SANAgentUpdateWizardDialog3", "update_the_agent_wizard_-_step_4.htm");
		helpFilesCache.put("SANAgentUpdateWizardDialog4", "update_the_agent_wizard_-_step_5.htm");
		
		//CreateClusterWizardDialog
		helpFilesCache.put("CreateClusterWizardDialog0", "cluster_wizard_create_cluster_-_step_1.htm");
		helpFilesCache.put("CreateClusterWizardDialog1", "cluster_wizard_create_cluster_-_step_2.htm");
		helpFilesCache.put("CreateClusterWizardDialog2", "cluster_wizard_create_cluster_-_step_3.htm");
		
		//DestroyClusterWizardDialog
		helpFilesCache.put("DestroyClusterWizardDialog0", "cluster_wizard_destroy_cluster_-_step_1.htm");
		helpFilesCache.put("DestroyClusterWizardDialog1", "cluster_wizard_destroy_cluster_-_step_2.htm");
		helpFilesCache.put("DestroyClusterWizardDialog2", "cluster_wizard_destroy_cluster_-_step_3.htm");
		
		//AddMemberToClusterWizardDialog
		helpFilesCache.put("AddMemberToClusterWizardDialog0", "cluster_wizard_add_member_-_step_1.htm");
		helpFilesCache.put("AddMemberToClusterWizardDialog1", "cluster_wizard_add_member_-_step_2.htm");
		helpFilesCache.put("AddMemberToClusterWizardDialog2", "cluster_wizard_add_member_-_step_3.htm");
		helpFilesCache.put("AddMemberToClusterWizardDialog3", "cluster_wizard_add_member_-_step_4.htm");
		
		//RemoveMemberFromClusterWizardDialog
		helpFilesCache.put("RemoveMemberFromClusterWizardDialog0", "cluster_wizard_remove_member_-_step_1.htm");
		helpFilesCache.put("RemoveMemberFromClusterWizardDialog1", "cluster_wizard_remove_member_-_step_2.htm");
		helpFilesCache.put("RemoveMemberFromClusterWizardDialog2", "cluster_wizard_remove_member_-_step_3.htm");
		helpFilesCache.put("RemoveMemberFromClusterWizardDialog3", "cluster_wizard_remove_member_-_step_4.htm");
	}
	
	/**
	 * Null until setStatusPanel is called. cancelStatusUpdate and deregisterPauseAlarmClients do
	 * nothing with it while it is null.
	 */
	protected WizardStatusBasePanel m_StatusPanel;
	
	/**
	 * The parent dialog is only stored here. The wizard panel and status panel are attached later
	 * through their setters.
	 */
	public WizardBaseVPanel(CommonWizardDialog parent) 
	{
		super();
		
		m_Parent = parent;			
	}
	
	/**
	 * Returns the same field as getParentPanel, widened to WizardPanel.
	 */
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}

	public void setWizardPanel(WizardBasePanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}

	/**
	 * Cancels the status update of the given host, or reports a fatal
	 * wizard error when no host is given.
	 * 
	 * @param host
	 */
	public void cancelStatusUpdate(Host host){	
		// A null host is treated as a failed wizard, and an application event is raised instead of
		// cancelling anything. A non-null host is cancelled only if a status panel exists.
		if (host == null) {
			MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
					3);
		} else {
			if(m_StatusPanel != null){
				m_StatusPanel.cancelStatusUpdate(host);
			}		
		}
	}
	
	/**
	 * Accessor method to retrieve a reference to the current
	 * WizardStatusBasePanel derived object contained with this
	 * Wizard Status Panel Dialog
	 * 
	 * @return	A reference to WizardStatusBasePanel request object
	 */
	public WizardStatusBasePanel getStatusPanel(){
		return m_StatusPanel;
	}
	
	/**
	 * Accessor method to retrieve a reference to the current
	 * WizardPanel Dialog
	 * 
	 * @return	A reference to Parent Wizard
	 */
	public WizardPanel getParentPanel(){
		return this.wizardPanel;
	}
	
	/**
	 * Sets and Updates the WizardStatusBasePanel derived object
	 * of this Panel.
	 * 
	 * @param statusPanel
	 */
	public void setStatusPanel (WizardStatusBasePanel statusPanel){
		m_StatusPanel = statusPanel;
	}

	/**
	 *	This method is used to set the m_HostPasswordHashmap 
	 * 
	 * @param hostPasswordHashmap
	 * 
	 */
	public void setHostPasswordHashmap(HashMap<String, Object> hostPasswordHashmap) {
		// Replaces the map by reference, so later changes made by the caller are seen here.
		this.m_HostPasswordHashmap = hostPasswordHashmap;
	}
	
	
	/**
	 *  This method is used to get the m_HostPasswordHashmap 
	 * 
	 * @return HashMap<String, Object>
	 * 
	 */
	public HashMap<String, Object> getHostPasswordHashmap() {
		// The cast assumes the map is a HashMap. It holds for the default field and for anything
		// passed through the setter, but it fails if the public field is assigned some other Map
		// type.
		return (HashMap<String, Object>) this.m_HostPasswordHashmap;
	}
	
	
	/**
	 * This method is used to flush the paused alarms
	 * 
	 */
	public void flushPausedAlarms(){
		String theHostGUID = null;
		Host theHost;
		MainEntryPoint entryPoint = MainEntryPoint.instance();
		  // Each paused host gets its own blocking confirm prompt. Choosing to refresh disconnects
		  // that host through the entry point.
		  for (Iterator<String> keySetItr = m_PausedAlarms.keySet().iterator(); keySetItr.hasNext();) {
			  theHostGUID = keySetItr.next();
			  theHost = m_PausedAlarms.get(theHostGUID);
			  // A GUID mapped to null would throw here, because getHostName is called without a
			  // null check.
			  boolean refresh = Window.confirm("Would you like to refresh Host:  "+theHost.getHostName()+".");
			  if(refresh)
				  entryPoint.disconnect(theHost);
		}
		//Deregister the status panel from the pause-alarm hosts
		deregisterPauseAlarmClients();
	}
	
	/**
	 * This method is used to deregister the pause-alarms client
	 * 
	 */
	public void deregisterPauseAlarmClients(){
		Host host;
		// Without a status panel there is nothing registered, so the client list is left
		// untouched.
		if(m_StatusPanel != null){
			for (Iterator<Host> listItr = m_PauseAlarmClients.iterator(); listItr.hasNext();) {
				host = listItr.next();
				host.deregisterPauseAlarmClients(this.m_StatusPanel);
		  	}
		}
	}
	
	/**
	 * This method used to get the <m_PausedAlarms>
	 * 
	 * @return Map<String, Host>
	 */
	public Map<String, Host> getPausedAlarms() {
		return m_PausedAlarms;
	}

	/**
	 * This method is used to set the <m_PausedAlarms>
	 * 
	 * @param pausedAlarms
	 * 
	 */
	public void setPausedAlarms(Map<String, Host> pausedAlarms) {
		// Stores the caller's map by reference rather than copying it.
		this.m_PausedAlarms = pausedAlarms;
	}
	
	/**
	 * This method is used to get the help file corresponding with the
	 * name of the wizard and the current step.
	 * 
	 * @param wizardName
	 * 				This indicates the name of the wizard required to retrieve the help file
	 * 
	 * @param wizardStep
	 * 				This indicates the current step required to retrieve the help file.
	 * 
	 * @return String
	 * 				The help file path within the QL Help folder
	 * 
	 */
	public static String getHelpFile(String wizardName, Integer wizardStep) {
		// A null step concatenates as "null", so it never matches and falls through to the default
		// page. For example ("CreateClusterWizardDialog", 2) resolves to baseHelpDir +
		// "cluster_wizard_create_cluster_-_step_3.htm".
		if (helpFilesCache.containsKey(wizardName + wizardStep)) {
			return baseHelpDir + helpFilesCache.get(wizardName + wizardStep);
		} else {
			//default to the QCC home page
			return baseHelpDir +"QCC_Help.htm";
		}		
	}	
}
