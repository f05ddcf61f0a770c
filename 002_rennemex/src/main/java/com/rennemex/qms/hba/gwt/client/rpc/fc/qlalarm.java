package com.rennemex.qms.hba.gwt.client.rpc.fc;

public class qlalarm {
	/**
	 * Alarm type codes. They must keep the same numeric values as qlalarmServer, because both
	 * describe the same alarms.
	 */
	public static final int	MAX_QUEUE_SIZE	 				= 4096;

	// Host Server Specific or passed back from the clients
	public static final int ALARM_TYPE_ADAPTER_STATUS 			= 0;	// ALARM called on returing adapter status.
	public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE	= 1;	// ALARM called on change of adapter config.
	public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE 	= 2;	// ALARM called on change of NVRAM.
	public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE 	= 3;	// ALARM called on change of Flash.
	public static final int ALARM_TYPE_HOST_SHUTDOWN			= 4;	// ALARM called when host is about to be reboot.
	public static final int ALARM_TYPE_CURRENT_PATH_CHANGE 		= 5;	// ALARM called when host path to target changes
	public static final int ALARM_TYPE_DIAGNOSTICS_MODE 		= 6;	// ALARM called on entering diagnostic mode
	public static final int ALARM_TYPE_ADAPTER_BEACON_CHANGE    = 7;    // ALARM called on changing state of beacon
	public static final int ALARM_TYPE_HOST_VI_REGISTRY_CHANGE 	= 8;	// ALARM called on change of host Virtual Interface Registry
	public static final int ALARM_TYPE_ADAPTER_VI_REGISTRY_CHANGE 	= 9;	// ALARM called on change of adapter Virtual Interface Registry
	public static final int ALARM_TYPE_VI_TEST_UPDATE 			= 10;	// ALARM called on update of VI Test Transfer data
	public static final int ALARM_TYPE_ADAPTER_FEATURE_CHANGE 	= 11;	// ALARM called when feature capabilities change.
	/**
	 * 12 has no counterpart in qlalarmServer, which skips from 11 to 13, so code keyed on that
	 * class will not recognize this type.
	 */
	public static final int ALARM_TYPE_TARGET_BEACON_CHANGE     = 12;   // ALARM called on changing state of Target beacon request
	public static final int ALARM_TYPE_ADAPTER_ALIAS_CHANGE     = 13;   // ALARM called when there is a node alias change
	public static final int ALARM_TYPE_PORT_ALIAS_CHANGE        = 14;   // ALARM called when there is a port alias change
	public static final int ALARM_TYPE_IIDMA_CHANGE             = 15;   // ALARM called when IIDMA state changes 
	public static final int ALARM_TYPE_NPIV_VSAN                = 16;   // ALARM called when NPIV vSAN info changes
	public static final int ALARM_TYPE_MENLO_CONFIG_CHANGE		= 17;	// ALARM when a Menlo config has changed
	public static final int ALARM_TYPE_MENLO_UPDATE_FW			= 18;	// ALARM when a Menlo FW is updated
	public static final int ALARM_TYPE_QOS						= 19;	// ALARM when QOS setting has changed
	public static final int ALARM_TYPE_ADD_LUN_PERSISTENT_NAME		= 20;	// Add new lun persistent name
	public static final int ALARM_TYPE_REMOVE_LUN_PERSISTENT_NAME = 21;	// Remove existing lun persistent name
	public static final int ALARM_TYPE_CNA_CONFIG_CHANGE		= 22;	// ALARM when CNA configuration parameters changed
	
	public static final int MAX_HOSTNAME_LENGTH					= 64; // max host name length.
	public static final int MAX_PARAM_LENGTH					= 256; // max parameter length.
	
	//This sub type is for ALARM_TYPE_QOS
	public static final	int ALARM_SUBTYPE_QOS_PHY_HBA				= -1;	// Entire Physical HBA
	public static final	int ALARM_SUBTYPE_QOS_VIRT_HBA				= 0;	// Virtual HBA
	public static final	int ALARM_SUBTYPE_QOS_VSAN					= 1; 	// VSAN

	/**
	 * Alarm identifier and version, shared with qlalarmServer; both must change together.
	 */
	public static final int QLALARM 							= 4398;
	public static final int QLALARMVERS                         = 1;

}
