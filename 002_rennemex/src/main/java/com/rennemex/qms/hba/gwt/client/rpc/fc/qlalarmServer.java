package com.rennemex.qms.hba.gwt.client.rpc.fc;

/**
 * Server-side alarm codes. The values shared with qlalarm must stay identical. Code 12 is absent
 * here; 23, 50 and -999 exist only in this class.
 */
public abstract class qlalarmServer {
	
	// Host Server Specific or passed back from the clients
	public static final int ALARM_TYPE_ADAPTER_STATUS 			= 0;  // ALARM called on returing adapter status.
	public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE	= 1;  // ALARM called on change of adapter config.
	public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE 	= 2;  // ALARM called on change of NVRAM.
	public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE 	= 3;  // ALARM called on change of Flash.
	public static final int ALARM_TYPE_HOST_SHUTDOWN			= 4;  // ALARM called when host is about to be reboot.
	public static final int ALARM_TYPE_CURRENT_PATH_CHANGE 		= 5;  // ALARM called when host path to target changes
	public static final int ALARM_TYPE_DIAGNOSTICS_MODE 		= 6;  // ALARM called on entering diagnostic mode
	public static final int ALARM_TYPE_ADAPTER_BEACON_CHANGE	= 7;  // ALARM called on changing state of beacon
	public static final int ALARM_TYPE_HOST_VI_REGISTRY_CHANGE 	= 8;  // Host Virtual Interface Registry change
	public static final int ALARM_TYPE_ADAPTER_VI_REGISTRY_CHANGE 	= 9;  // Adapter Virtual Interface Registry change
	public static final int ALARM_TYPE_VI_TEST_UPDATE 			= 10;  // Update of VI Test Transfer data
	public static final int ALARM_TYPE_ADAPTER_FEATURE_CHANGE 	= 11;  // ALARM called when feature capabilities 
	                                                   // change.
	public static final int ALARM_TYPE_ADAPTER_ALIAS_CHANGE     = 13;  // ALARM called when there is a node alias
		                                               // change
	public static final int ALARM_TYPE_PORT_ALIAS_CHANGE        = 14;  // ALARM called when there is a port alias
	                                                   // change
	public static final int ALARM_TYPE_IIDMA_CHANGE             = 15;  //  ALARM called when IIDMA state changes
	public static final int ALARM_TYPE_NPIV_VSAN                = 16;  //  ALARM called when NPIV vSAN info
	//  changes
	public static final int ALARM_TYPE_MENLO_CONFIG_CHANGE		= 17;	// ALARM when a Menlo config has changed
	public static final int ALARM_TYPE_MENLO_UPDATE_FW			= 18;	// ALARM when a Menlo FW is updated
	public static final int ALARM_TYPE_QOS						= 19;	// ALARM when QOS setting has changed
	public static final int ALARM_TYPE_ADD_LUN_PERSISTENT_NAME		= 20;	// ALARM when persistent name has added
	public static final int ALARM_TYPE_REMOVE_LUN_PERSISTENT_NAME	= 21;	// ALARM when persistent name has removed
	public static final int ALARM_TYPE_CNA_CONFIG_CHANGE		= 22;	// ALARM when CNA configuration parameters changed
	/**
	 * 23 is not defined in qlalarm, so clients using qlalarm codes cannot name this alarm.
	 */
	public static final int ALARM_TYPE_PERSONALITY_CONFIG_CHANGE	= 23;	// ALARM when  personality config changed 

	// RenneMex ACD specific or passed back from the clients
	public static final int ALARM_TYPE_REMOVE_HBA_EVENTS 		= 50;  // ALARM to indicate different ACD agents 
	// to remove any HBA related events or broadcasting 
	// to clients

	// For lock-out/un-lock
	public static final int ALARM_TYPE_FAKE_HBA_EVENTS			= -999;  

	public static final int MAX_HOSTNAME_LENGTH					= 64; // max host name length.
	public static final int MAX_PARAM_LENGTH					= 256; // max parameter length.

	/**
	 * Package-private state in an abstract class; it starts true and is only read or changed by
	 * code in this package or by subclasses.
	 */
	boolean  m_bRegistered = true;

	public static final int alarmNotify = 1;
	/**
	 * Must match qlalarm.QLALARM and QLALARMVERS.
	 */
	public static final int QLALARM 							= 4398;
	public static final int QLALARMVERS                         = 1;                              
}
