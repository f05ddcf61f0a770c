package com.rennemex.qms.hba.gwt.client;

public class ResNoTranslate
{
	/**
	 * Key/value pairs shown as-is in every locale. Keys must be unique and match the names
	 * HBAConstants.getString is called with, e.g. "PCI_SPEED_8x" gives "x8". Some values are
	 * property names, default port numbers or range hints for input fields rather than sentences,
	 * so changing a value changes what is looked up or checked, not only what is shown. The
	 * PCI_SPEED_ keys hold lane-width labels and the PCI_WIDTH_ keys hold Gbit/s speed labels,
	 * matching how PCIInfoUtilities reads them, so swapping them back would mislabel both columns.
	 * The final row has no trailing comma, and each new row must keep exactly two strings.
	 */
	public static final String[][] contents = new String[][] {
		{"RSS_RING", "RSS Ring"},
		{"RSS_RING_DESC", "Specifies the number of Receive Side Scaling (RSS) rings to use."},
		{"SELECTABLE_BOOT_DESC", "Use selectable boot if you want the operating system to boot from the first target the BIOS finds."},
		{"INVALID_HOST", "Invalid host."},
		{"DRIVER_UPDATE_ONLY_SUPPORT_PLATFORMS", "Driver Update feature currently available on Windows and Linux only."},
		{"DRIVER_UPDATE_ONLY_SUPPORT_HARDWARES", "Driver Update feature does not support Adapter 21xx or 22xx."},
		{"DRIVER_UPDATE_FILENAME", "HBADriverUpdate"},
		{"DRIVER_DIR", "HBADriver"},
		{"http", "http"},
		{"https", "https"},  
		{"http_port_default", "5988"},
		{"https_port_default", "5989"},
		{"node_smis_enable", "node.smis.enable"},
		{"SMIS_PANEL_EXPAND_TOOLTIP", "Click to show SMI-S Connection panel"},
		{"SMIS_PANEL_COLLAPSE_TOOLTIP", "Click to collapse SMI-S Connection panel"},
        {"SMIS_CONNECTION_PANEL", "SMI-S Connection Panel"},
        {"sequence_protocol_error", "Seq Proto Error"},
        {"invalid_transmission_word", "Invalid Trans Word"},
 		{"node_alarm_polling_interval_server", "node.alarml.polling.interval.server"},
 		{"node_alarm_polling_interval_client", "node.alarml.polling.interval.client"},
		{"serdes_tx_tool_support", "serdes.tx.tool.support"},
		{"flash_helga_storage_support", "flash.helga.storage.support"},
 		{"node_event_hba_auto_archive", "node.event.hba.auto.archive"},
		{"SWING", "Swing (0 ~ 15)"},
		{"TWPST1", "TWPST1 (0~ 31)"},
		{"TWPRE", "TWPRE (0~15)"},
		{"SELECT_HOST_REQUEST", "Please select at least one host to add to the group."},
        {"HOST_ALREADY_SELECTED", "The selected host(s) already exist in the group."},
		{"SELECT_HOST_FOR_REMOVE_REQUEST", "Please select at least one host to remove from the group."}, 
		{"UPDATE_HOST_GROUP_FAILED", "Unable to update host Group."}, 
		{"SAVED_GROUP_NOT_EXISTED", "There are no saved groups."}, 
		{"GET_SAVED_GROUP_FAILED", "Unable to get saved groups."}, 
		{"FRONT_TEMP", "Front Temperature (C):"},
		{"REAR_TEMP", "Rear Temperature (C):"},
		{"CPU_TEMP", "CPU Temperature (C):"},
		{"FABRIC_CACHE", "FabricCache"},
		{"FABRIC_CACHE_", "FabricCache:"},
		{"FABRIC_CACHE_ADAPTER", "FabricCache Adapter"},
		{"FCA_CLUSTER_WIZARD", "FabricCache Cluster Wizard"},
		{"FCA_FUNCTIONS", "FabricCache Functions:"},
		{"FCA_TARGETS", "FabricCache Targets:"},
		{"FCA_CLUSTER", "FabricCache Cluster"},
		{"FCA_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache Adapter Port Node: cannot locate node or tab panel."},
		{"FCA_CANNOT_LOCATE_NODE", "FabricCache Adapter Port Node: cannot locate node object."},
		{"FCA_LUN_ENTRY_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache LUN Entry Node: cannot locate node or tab panel."},
		{"FCA_LUN_ENTRY_CANNOT_LOCATE_NODE", "FabricCache LUN Entry Node: cannot locate node object."},
		{"FCA_SAN_LUN_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache Proto SAN LUN Node: cannot locate node or tab panel."},
		{"FCA_SAN_LUN_CANNOT_LOCATE_NODE", "FabricCache Proto SAN LUN Node: cannot locate node object."},
		{"FCA_INITIATOR_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache Initiator Node: cannot locate node or tab panel."},
		{"FCA_INITIATOR_CANNOT_LOCATE_NODE", "FabricCache Initiator Node: cannot locate node object."},
		{"FCA_PORT_CANNOT_LOCATE_ADAPTER", "FabricCache Port Node: cannot locate adapter."},
		{"FCA_SSD_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache SSD Drive Node: cannot locate node or tab panel."},
		{"FCA_SSD_CANNOT_LOCATE_NODE", "FabricCache SSD Drive Node: cannot locate node object."},
		{"FCA_CLUSTER_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache Cluster Node: cannot locate node or tab panel."},
		{"FCA_CLUSTER_CANNOT_LOCATE_NODE", "FabricCache Cluster Node: cannot locate node object."},
		{"FCA_CLUSTER_CANNOT_LOCATE_ADAPTER", "FabricCache Cluster Node: cannot locate adapter."},
		{"FCA_DEVICE_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache Device Node: cannot locate node or tab panel."},
		{"FCA_DEVICE_CANNOT_LOCATE_NODE", "FabricCache Device Node: cannot locate node object."},
		{"FCA_LUN_CANNOT_LOCATE_NODE_OR_PANEL", "FabricCache LUN Node: cannot locate node or tab panel."},
		{"FCA_LUN_CANNOT_LOCATE_NODE", "FabricCache LUN Node: cannot locate node object."},
		{"ADD_DRIVE", "Add Drive"},
		{"DRIVE_STATUS", "Drive Status: "},
		{"DRIVE_SIZE", "Drive Size: "},
		{"DRIVE_ID", "Drive ID: "},
		{"SSD_ATT_NAME", "SSD Attribute Name"},
		{"SSD_ATT_VALUE", "SSD Attribute Value"},
		{"REMOVE_DRIVE", "Remove Drive"},
		{"PCI_SPEED_1x", "x1"},
		{"PCI_SPEED_2x", "x2"},
		{"PCI_SPEED_4x", "x4"},
		{"PCI_SPEED_8x", "x8"},
		{"PCI_SPEED_UNKNOWN", "UNKNOWN SPEED"},
		{"PCI_WIDTH_2_5", "2.5 Gbit/s"},
		{"PCI_WIDTH_5", "5.0 Gbit/s"},
		{"PCI_WIDTH_8", "8.0 Gbit/s"},
		{"PCI_WIDTH_16", "16.0 Gbit/s"},
		{"PCI_WIDTH_UNKNOWN", "UNKNOWN WIDTH"},
		// as the server's QResource: the event log's files and settings keys, the driver update's tips
		{"alarms_archive_txt", "alarms_archive.txt"},
		{"bridges_txt", "bridges.txt"},
		{"event_hba_archive_txt", "event_hba_archive.txt"},
		{"event_hba_txt", "event_hba.txt"},
		{"node_alarm_auto_archive", "node.alarm.auto.archive"},
		{"node_event_hba_log_size", "node.event.hba.log.size"},
		{"node_option_alarm_persist_enable", "node.option.alarm.persist.enable"},
		{"node_option_event_hba_persist_enable", "node.option.event.hba.persist.enable"},
		{"internet_driver_ttip", "Install the latest driver from the RenneMex web site (Web access is required)"},
		{"local_driver_ttip", "Search for a driver on the local machine and install it"},
		{"specify_proxy_settings", "Specify Proxy Settings"},
		{"specify_proxy_settings_ttip", "Specify a proxy server for Internet access instead of allowing the utility to automatically query this information"}
	};

	/**
	 * Get strings without translation
	 * @return key/value pairs of untranslated strings
	 */
	public Object[][] getContentsNoTranslate()
	{
		// Returns the shared static array itself, so a caller that writes into it changes the text
		// for every later lookup.
		return contents ;
	}
}
