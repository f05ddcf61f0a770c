/*
 * Holds the client's visible text and many fixed strings in one static table of key and value
 * rows. The rows cover labels, dialog messages, tooltips, file extensions and filters, property
 * key names, image and help page file names, and regular expressions for parsing definition files.
 * The table is built once when the class initializes, and nothing in this class writes to it
 * afterwards. getContents returns that same table typed as Object[][], the row shape that
 * java.util.ListResourceBundle's own getContents uses. A separate constant holds the install
 * wizard's title.
 */
package com.rennemex.qms.hba.gwt.client;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and every instance reads
 * the same static table. Values are Java string literals, so backslashes in the source are
 * doubled. For example, the NVRAM_DEF_File_Parse_Int_Match value is the regular expression
 * \[\s*(\d+)\s*\-\s*(\d+)\s*\]\s*=, and on a line such as "[0-255] =" it captures 0 and 255 as its
 * two groups. The NVRAM_DEF_File_Parse_Empty_Line pattern ^(\s)*$ matches a line that is empty or
 * holds only whitespace.
 */
public class Res
{
    /**
     * This is a static final String set from a literal, so Java treats it as a compile-time
     * constant and copies its text into every class that refers to it; changing it means
     * recompiling those classes too.
     */
    public final static String Install_Wizard_name = "SANsurfer Driver Install Wizard for Windows";

    /**
     * In each row the first String is the lookup key and the second is the text for that key. The
     * final modifier fixes only the array reference, so rows and their elements can still be
     * reassigned. Literals joined with + are folded into one string at compile time, so a message
     * spread over several source lines is still one value. "Refresh" and "refresh" are different
     * keys with their own rows, and some keys occur in more than one row, so find every row with a
     * key before editing its text. A key ending in an underscore is often a label ending in a
     * colon and padding, so "Interval_" gives "Interval:  ".
     */
    public final static String[][] contents = {
        {"version_number", "v1.0.188"},
        {      "mt_rainier_version_number", "v2.0.75"},
        {       "Enable_Auto_Connect", "Enable Auto Connect"},
        {       "failover_config_enable_title", "Enable Failover Configuration (host)"},
        {       "failover_config_enable_device_title", "Enable Failover Configuration (device)"},
        {       "auto_sep_enable_title", "Enable Auto Separate for Non-SPIFFI devices"},
        {       "refresh", "Refresh"},
        {       "fcode_label",    "FCode Version:  "},
        {       "efi_label",      "EFI Version:  "},
        {       "refresh_tip", "Refresh Device Database"},
        {       "Polling_Interval", "Polling Interval"},
        {       "Event_Log", "Event Log"},
        {       "OK", "OK"},
        {       "YES", "Yes"},
        {       "NO", "No"},
        {       "Cancel", "Cancel"},
        {       "Stop", "Stop"},
        {       "Loop", "Loop"},
        {       "Ignore", "Ignore"},
        {       "Interval_", "Interval:  "},
        {       "Enable_Notify", "Enable Alarm Notifications over Email"},
        {       "The_allowable", "The allowable interval to poll the Host Bus"},
        {       "The_size_of_the_event", "The size of the event log can be"},
        {       "Log_Size_", "Log Size:  "},
        {       "Log_Informational", "Log Informational Events"},
        {       "Log_Warning_Events", "Log Warning Events"},
        {       "set_from_20_to_200", " set from 20 to 200 events."},
        {       "Adapter_for", "HBA for Information is from 1"},
        {       "Second_to_3600", "second to 3600 seconds (1 hour)."},
        {       "OS_", "O/S Type:  "},
        {       "WWPN_MAC_", "WWPN/MAC:  "},
        {       "wwpn_", "wwpn"},
        {       "Update_Status", "Update Status:"},
        {       "MAC_", "MAC: "},
        {       "HBA_Model", "HBA Model:  "},
        {       "OptionROM_File", "Image File:  "},
        {       "NVRAM_File", "Dat File:  "},
        {       "HBA_Port_Selection", "Select:"},
        {       "iiDMA_Selection", "iiDMA:  "},
        {       "Driver_File", "Driver File:  "},
        {       "Password", "Password:  "},
        {       "Invalid_Polling", "Invalid polling interval entered"},
        {       "Invalid_Polling_Value", "Invalid polling value entered!"},
        {       "Invalid_Log_Size", "Invalid log size entered"},
        {       "Invalid_Log_Size1", "Invalid log size entered!"},
        {       "Log_Size", "Log Size"},
        {       "Unhandled_Com", "Unhandled com response!"},
        {       "Com_request", "Com request "},
        {       "Failed_with_error", " Failed with error code:  "},
        {       "KEY_.", "."},
        {       "Enter_Host_Name_or_IP", "Enter hostname or IP address:"},
        {       "Connect", "Connect"},
        {       "Unable_to_Connect_to", "Unable to connect to specified host!"},
        {       "Connect_Error", "Connect Error"},
        {       "Clear", "Clear"},
        {       "Refresh", "Refresh"},
        {       "Device_ID", "Device ID"},
        {       "Could_not_connect_to", "Could not connect to speficied host"},

        //  Host Configuration
        {       "localhost", "localhost"},
        {       "Adapter_", "HBA Model:  "},
        {       "Port_", "Port:  "},
        {       "OS_Instance_", "OS Instance:  "},
        {       "HBA_Instance_", "HBA Instance:  "},
        {       "Chip_Model_", "Device ID:  "},
        {       "Adapter_Symbolic_Name", "HBA Alias:  "},
        {       "Port_Symbolic_Name", "Port Alias:  "},              // symbolic name has 4 different forms
        {       "Port_Symbolic_Name_1", "Port Alias 1:  "},
        {       "Port_Symbolic_Name_2", "Port Alias 2:  "},
        {       "Port_Symbolic_Name_3", "Port Alias 3:  "},
        {       "Port_Symbolic_Name_4", "Port Alias 4:  "},
        {       "Adapter_Symbolic_Name_Tooltip", "HBA Alias is saved as you type."},
        {       "Port_Symbolic_Name_Tooltip", "Port Alias is saved as you type."},
        {       "Type_", "Type:"},
        {       "Driver_Version_", "Driver Version:  "},
        {       "Port_Number_", "PCI Slot Number:    "},
        {       "c", "Node Name:  "},
        {       "Node_Name_1", "Node Name 1:  "},
        {       "Node_Name_2", "Node Name 2:  "},
        {       "Node_Name_3", "Node Name 3:  "},
        {       "Node_Name_4", "Node Name 4:  "},
        {       "Port_Name_1", "Port Name 1:  "},    // Node and Port Names have 4 each
        {       "Port_Name_2", "Port Name 2:  "},
        {       "Port_Name_3", "Port Name 3:  "},
        {       "Port_Name_4", "Port Name 4:  "},
        {       "MAC_Address_", "MAC Address:  "},
        {       "Connection_Type_", "Connection Type:  "},
        {       "Duplex_Settings_", "Duplex Settings:  "},
        {       "Flow_Control_", "Flow Control:  "},
        {       "Link_Speed_", "Link Speed:  "},
        {       "Location_", "Location:  "},
        {       "IFName_", "NetCfg ID:  "},
        {       "IFDescription_", "Description:  "},
        {       "Connection_Name_", "Connection Name:  "},
        {       "Physical_Port_", "Physical Port:  "},
        {       "Driver_Name_", "Driver Name:  "},
        {       "IRQ_", "IRQ:  "},
        {       "Chip_Version_", "Chip Revision:  "},
        {       "Eth_FlashedFW_Version_", "Flashed Firmware Version:  "},
        {       "Thermal_temp", "Temperature (C):  "},
        {       "Memory_Range_", "Memory Range:  "},
        {       "Device_Serial_Number_", "Device Serial Number:  "},
        {       "Total_Number_of", "Total Number of Devices:  "},
        {       "Serial_Number_", "Serial Number:  "},
        {       "Firmware_Version_", "Firmware Version:"},
        {       "Bios_Version_", "BIOS Version:  "},
        {       "OptionROM_Bios_Version_", "BIOS Version:  "},
        {       "OptionROM_Firmware_Version_", "Flashed Firmware Version:  "},
        {       "OptionROM_Fcode_Version_", "FCode Version:  "},
        {       "OptionROM_Efi_Version_", "EFI Version:  "},
        {       "General_Information", "General Information"},
        {       "iiDMA_Settings", "iiDMA Settings"},
        {       "OptionROM_Information", "Flash Information"},

        {       "Firmware_Version_Info", "Running Firmware Version:  "},
        {       "Firmware_MPI_Version_Info", "Running (MPI) Firmware Version:  "},
        {       "Cluster_Key", "Cluster:  "},
        {       "Hardware_Version_Info", "Hardware Version:  "},
        {       "Adapter_ID_Info", "Adapter ID:  "},
        {       "BIOS_Version_", "BIOS Version:  "},
        {       "PXE_Version_", "PXE Version:  "},
        {       "Bus_0_Mode_", "Bus 0 Mode:  "},
        {       "Interrupt_Level_", "Interrupt Level:  "},
        {       "Bus_1_Mode_", "Bus 1 Mode:  "},
        {       "Bus_0_SCSI_ID_", "Bus 0 SCSI ID:  "},
        {       "Bus_1_SCSI_ID_", "Bus 1 SCSI ID:  "},
        {       "Port_Number_Info", "PCI Slot Number:  "},
        {       "Single_Ended",   "Single-Ended"},
        {       "High_Voltage",   "High-Voltage Differential (HVD)"},
        {       "Low_Voltage", "Low-Voltage Differential (LVD)"},
        {       "Invalid_Bus_Mode", "Invalid bus mode detected:  "},
        {       "Statistics", "Statistics"},
        {       "Options", "Options"},
        {       "Configuration", "Configuration"},

        {       "Adapter_Errors_", "HBA Errors:  "},
        {       "IO_Count_", "I/O Count:  "},
        {       "Device_Errors_", "Device Errors:  "},
        {       "IO_per_sec_", "I/O per sec:  "},
        {       "Reset_Count_", "Reset Count:  "},
        {       "Bytes_per_sec_", "Bytes per sec:  "},
        {       "Interrupt_Count_", "Interrupt Count:  "},
        {       "Automatic", "Automatic"},
        {       "Manual", "Manual"},
        {       "Set_Rate", "Set Rate"},
        {       "Update", "Update"},
        {       "Update_Firmware", "Update Firmware"},
        {       "Reset", "Reset"},
        {       "Reset_Factory", "Reset Factory"},
        {       "High_Value", "H"},
        {       "High_", "High"},
        {       "Low_Value", "L"},
        {       "Low_", "Low"},
        {       "PCIe_Cap_Max_Width", "Max Bus Width:  "},
        {       "PCIe_Cap_Max_Speed", "Max Bus Speed:  "},
        {       "PCIe_Stat_Neg_Speed", "Negotiated Speed:  "},
        {       "PCIe_Stat_Neg_Width", "Negotiated Width:  "},
        {       "Stats_Value_Threshold_500000", "Value must be between 0 - 500000000"},
        {       "Target_Persistent_Binding_Not_Supported", "  Target Persistent Binding not supported."},

        {       "Stats_Value_Threshold_Crossed", "Threshold Limit Crossed"},
        {       "Stats_Max_Threshold_Crossed", " crossed maximum threshold."},
        {       "Stats_Min_Threshold_Crossed", " crossed minimum threshold."},
        {       "Select_Automatic_", "Select Automatic!"},
        {       "Statistics_Count", "Statistics count reset complete."},
        {       "Statistics_Sampling", "Statistics Sampling Rate"},
        {       "Information", "Information"},
        {       "VPD", "VPD"},
        {       "DMI", "Transceiver Details"},
        {       "Event_HBA_DMI", "The Transceiver Details parameter:  "},
        {       "Event_HBA_DMI_Status", " has status:  "},
        {       "Settings", "Settings"},
        {       "Device_List", "Target List"},
        {       "Link_Status", "Link Status"},
        {       "Target_Persistent_Binding", "Target Persistent Binding"},
        {       "Target_Load_Balance", "Target Load Balancing"},
        {       "NVRAM_Settings", "Parameters"},
        {       "Advanced_Settings", "Advanced Settings"},
        {       "Update_Flash", "Update"},
        {       "Update_Driver", "Update"},
        {       "Save_Flash", "Save"},
        {       "Update_OptionROM", "Update Entire Image"},
        {       "Get_Trace", "Capture"},
        {       "Save_Trace", "Save"},
        {       "Upload_Trace", "Upload"},
        {       "Update_Agent", "Update Agent"},
        {       "Update_Boot_OptionROM", "Update Boot Code Only"},
        {       "Update_FW_OptionROM", "Update FW Only"},
        {       "Save_OptionROM", "Save Entire Image"},
        {       "Update_FCode", "Update"},
        {       "Save_FCode", "Save"},
        {       "Update_NVRAM", "Update"},
        {       "Save_NVRAM", "Save"},
        { "Persistent", "Persistent Configuration Data..."},
        { "AdapterPersistent", "HBA Port Persistent Configuration Data..."},
        { "DevicePersistent", "Device Persistent Configuration Data..."},
        {       "_Fibre_Device_Map", ", Fibre Device Map"},
        { "Diagnostics", "Diagnostics"},
        { "General_Diagnostics", "General Diagnostics"},
        { "Virtual", "Virtual"},
        { "Diagnostics_Configuration_Title", "Test Configuration"},
        { "Diagnostics_Result", "Test Result"},
        { "Loopback_Test", "Loopback Test"},
        { "Read_Write_Buffer_Test", "Read/Write Buffer Test"},
        { "Ping_Test", "Ping Test"},
        { "Data_Pattern_", "Data Pattern: "},
        { "Customized_Pattern_", "Customized (xx xx xx xx xx xx xx xx):"},
        { "Data_Size_", "Data Size (Bytes): "},
        { "Num_Of_Test", "Number of test(s) (1-65535 LB, 1-10000 R/W): "},
        { "Num_Of_Test_Max", "Number of test(s) (1-1048575): "},
        { "Test_Increment_", "Test Increment (1-65535): "},
        { "Test_Increment_Max", "Test Increment (1-1048575): "},
        { "On_Error_", "On Error: "},
        { "Test_Continuously", "Test continuously"},
        { "Stop_On_Error", "Stop on error"},
        { "Loop_On_Error", "Loop on error"},
        { "Customized", "Customized"},
        { "Diagnostics_Num_Of_Test", "Number of tests must be 1-65535."},
        { "Diagnostics_Num_Of_Test_Max", "Number of tests must be 1-1048575."},
        { "Diagnostics_Test_Incr", "Test Increment must be 1-65535."},
        { "Diagnostics_Test_Incr_Max", "Test Increment must be 1-1048575."},
        { "Diagnostics_Test_Incr_Less", "Test Increment must be less or equal to number of tests"},
        { "Diagnostics_Invalid_Format", "Customized data pattern is invalid (Please enter XX XX XX XX XX XX XX XX in hex)."},
        { "Diagnostics_Invalid_NumOfTest", "Number of tests is invalid (1-10,000)."},
        { "Diagnostics_Invalid_Test_Incr", "Test increment is invalid (1-10,000)."},
        { "Diagnostics_Configuration_Error", "Diagnostic Configuration Error"},
        { "Diagnostics_In_Progress", " Diagnostic testing in progress. Please wait..."},
        { "Diagnostics_In_Progress_Pass_1", " Diagnostic testing in progress.  "},
        { "Diagnostics_In_Progress_Pass_2", "Test Iteration:  "},
        { "Diagnostics_In_Progress_Pass_3", "Please wait..."},
        { "10_bit_Internal_Loopback", "10 bit Internal Loopback"},
        { "1_bit_Serial_Internal_Loopback", "1 bit Serial Internal Loopback"},
        { "Internal_Loopback",    "Internal Loopback"},
        { "External_Loopback",    "External Loopback"},
        { "Max_Loopback", "Max BiDi Loopback"},
        { "Test_Status", "Test Status"},
        { "Loop_ID_Status", "ID (Port/Loop)/Status"},
        { "CRC_Error", "CRC Error"},
        { "Disparity_Error", "Disparity Error"},
        { "Data_Miscompare_Error", "Data Miscompare"},
        { "Frame_Length_Error", "Frame length error"},

        { "Open", "Open"},
        { "Rennemex_NVRAM_File_DEF", "HBA Parameters file (*.DAT):"},
        { "_def", ".def"},
        { "Rennemex_flash_File_BIN", "flash file (*.BIN)"},
        { "Rennemex_OptionROM_File_BIN", "Flash file (*.BIN)"},
        { "Rennemex_FW_OptionROM_File_BIN", "Flash FW file (*.BIN)"},
        { "Rennemex_Boot_OptionROM_File_BIN", "Flash Boot Code file (*.BIN)"},
        { "Rennemex_Qlremote_File", "QLremote agent file (*.exe)"},
        { "Rennemex_Driver_File", "driver file (*.SYS)"},
        { "Rennemex_Driver_Setup_File", "driver setup file (*.INF)"},
        { "Rennemex_fcode_File_PROM", "FCode file (*.PROM)"},
        { "Rennemex_Optionrom_File", "Flash file (*.BIN)"},
        { "Rennemex_fcode_File_FC", "FCode file (*.FC)"},
        { "_sys", ".sys"},
        { "upper_sys", ".SYS"},
        { "_inf", ".inf"},
        { "upper_inf", ".INF"},
        { "_bin", ".bin"},
        { "_prom", ".prom"},
        { "_optionrom", ".zip"},
        { "_qlremote", "qlremote*"},
        { "_fc", ".fc"},
        //  Upper case extensions
        { "upper_bin", ".BIN"},
        { "upper_prom", ".PROM"},
        { "upper_optionrom", ".ZIP"},
        { "upper_qlremote", "QLREMOTE*"},
        { "upper_fc", ".FC"},
        { "_dat", ".dat"},
        { "upper_dat", ".DAT"},
        { "rennemex_update_lookup_file", "Update Lookup File (*.TXT)"},
        { "_txt", ".txt"},

        {      "Device_iSCSI_Name_", "iSCSI Name:"},

        { "upper_txt", ".TXT"},

        { "getSelectedFile", "getSelectedFile returns "},

        {      "Flash_update_complete_4G", "Flash update complete\nChanges have been saved to the HBA port."},
        {      "Flash_fw_update_complete_4G", "Flash FW update complete\nChanges have been saved to the HBA port."},
        {      "Flash_fw_update_complete_Reboot", "Flash FW update complete\nChanges have been saved to the HBA port.\nNote:  A reboot is required to activate."},
        {      "Flash_fw_table_update_complete", "Flash FW Table update complete\nChanges have been saved to the HBA port.\nNote:  A reboot is required to activate."},
        {      "Flash_serdes_table_update_complete", "Flash Serdes Table update complete\nChanges have been saved to the HBA port.\nNote:  A reboot is required to activate."},
        {      "Flash_mpi_config_update_complete", "Flash MPI Config update complete\nChanges have been saved to the HBA port."},
        {      "Flash_boot_update_complete_4G", "Flash Boot Code update complete\nChanges have been saved to the HBA port."},
        {      "Agent_update_complete_local", "Agent update complete.\nThe application will exit as part of the update process.\n\nPlease restart the application manually."},
        {      "Agent_update_complete_remote","Agent update complete.\nwill try to reconnect in 1 minute.\n\nPlease do not perform a manual connect."},
        {      "Flash_update_complete", "Flash update complete\nChanges have been saved to the HBA port."},
        {      "Flash_update_complete_NIC", "Flash update complete\nChanges have been saved to the HBA port, system reboot required."},
        {      "Flash_Save", "Flash Save"},
        {      "Flash_Update", "Flash Update"},
        {      "Flash_FW_Update", "Flash FW Update"},
        {      "Flash_Boot_Update", "Flash Boot Code Update"},
        {      "Agent_Update", "Agent Update"},
        {      "Unable_to_update", "Unable to update Flash!"},
        {      "Unable_to_update_fw", "Unable to update Flash FW!"},
        {      "Unable_to_update_fw_table", "Unable to update Flash FW Table!"},
        {      "Unable_to_update_serdes_table", "Unable to update Flash Serdes Table!"},
        {      "Unable_to_update_mpi_config", "Unable to update Flash MPI Config!"},
        {      "Unable_to_update_boot", "Unable to update Flash Boot Code!"},
        {      "Unable_to_update_agent", "Unable to update agent!"},
        {      "Unable_to_complete", "Unable to complete operation!"},

        {      "Utility_Operation", "Utility Operation"},

        //  Alarm log strings
        {      "Alarm_Log", " Alarm Log"},
        {      "Alarm_Severity",     "Severity:          "},
        {      "Alarm_TimeStamp",    "TimeStamp:         "},
        {      "Alarm_Host",         "Hostname:              "},
        {      "Alarm_Adapter",      "HBA:           "},
        {      "Alarm_Description",   "Description:       "},
        {      "Alarm_Sep_n",        "\n"},

        {      "Alarm_SANsurfer",        " QConvergeConsole "},
        {       "Alarm_Application_Type", "Alarm Application Type:   "},
        {       "Alarm_From_Host", " Alarm from Hostname:  "},

        {       "hba", "HBA"},
        {       "fibre_switch", "Fibre-Switch"},
        {       "bridge_forest_hill", "Router"},
        {       "infiniband", "Infiniband"},
        {       "raid", "RAID"},
        {      "application", "Application"},

        {      "Email_Settings", "Email Settings"},
        {      "Status_Change", "Status Change"},
        {      "Configuration_Change", "Configuration Change"},
        {      "NVRAM_Change", "HBA Parameters Change"},
        {      "Feature_Change", "Feature Change"},
        {      "Flash_Change", "Flash Change"},
        {      "Host_Shutdown_Change", "Host shutdown alarm"},
        {      "Current_Path_Change", "Current path change"},
        {      "Alias_Change", "Alias change"},
        {      "Port_Alias_Change", "Port Alias change"},
        {      "IIDMA_Change", "iiDMA change"},
        {      "NPIV_VSAN_Change", "NPIV VSAN change"},

        {       "Retrieving_Alias", "Retrieving Alias..."},
        {       "Retrieving_Updated_Alias", "Alias has changed, retrieving updated alias..."},

        //  Broadcasting
        {     "Unknown", "Unknown"},
        {     "Broadcast_Interval_", "Broadcast Interval:  "},
        {     "Got_a_Broadcast", "Got a Broadcast interval of:  "},
        {     "Invalid_broadcast", "Invalid broadcast interval entered!"},
        {     "Broadcast_Interval", "Broadcast interval error"},

        {     "Product", "Product ID:  "},
        {     "Device_Info_", "Target Info"},
        {     "Product_Vendor_", "Product Vendor:  "},
        {     "Product_Revision_", "Product Revision:  "},

        { "Target_Type_", "Target Type:  "},
        { "Path_", "Path:  "},                      //  fibre information editor static labels
        { "Target_", "Target:  "},
        { "LUN_", "LUN:  "},
        { "Port_ID_", "Port ID:  "},
        { "Loop_ID_", "Loop ID:  "},
        { "Device_ID_", "Device ID:  "},
        { "Number_of_LUN_s_", "Number of LUN(s):  "},

        {  "Bus", "Bus"},
        {  "SCSI_ID", "SCSI ID"},
        {  "LUN",   "LUN"},
        {  "Logs", "Logs"},
        {  "Vendor_ID", "Product Vendor"},
        {  "Product_ID", "Product ID"},
        {  "Product_Revision", "Product Revision"},
        {  "Event_Log_Name", " Event Log"},
        {  "Collect_Name", " Collect Config/Logs"},

        { "Invalid_Event", "Invalid event severity '"},
        { "Warning",       "Warning"},
        { "Error",         "Error"},

        {          "Refresh_Current",      "Refresh Current"},
        {          "Refresh_Total" , "Refresh Total"},

        {          "Reset_Current",        "Reset Current"},

        {          "Unconfigured",     "Unconfigured"},

        {          "Save_Only",        "Save Only"},
        {          "Apply",        "Apply"},

        {          "Save",         "Save"},

        { "File", "File"},
        { "Exit", "Exit"},
        { "Edit", "Edit"},

        {         "HBA", "HBA"},
        {         "HBA_", "HBA "},
        {         "Adapter_Port", "HBA Port "},
        {         "Adapter_Instance", "HBA "},
        {         "HBA_Port", "HBA Port"},

        {         "VirtualPort", "Virtual Port "},
        {         "HBA_Port_", "HBA Port:  "},
        {         "VirtualPort_", "Virtual Port:  "},

        {         "Contents_", "Browse Contents..."},     //help menu
        {         "AppUpdates_", "Check For Updates Now..."},     //help menu
        {         "WebUpdates_", "Check For Online Updates Now..."},     //help menu
        {         "BrowseUpdates_", "Browse For Updates Now..."},     //help menu

        {         "Device", "Device"},
        {         "Help", "Help"},
        {         "View", "View"},

        {         "Path_Information_", "Path Information..."},
        {         "set_Preferred", "Set Preferred"},
        {         "set_Alternate", "Set Alternate"},
        {         "set_Primary", "Set Primary"},
        {         "set_FailOver", "Set Failover"},
        {         "set_Unconfigured", "Set Unconfigured"},
        {  "Configure_LUNs_", "Configure LUN(s)..."},
        {        "Device_Information_", "Target Information..."},
        {        "Switch_Information_", "Switch Information"},
        { "Device_Enable_Failover_Config_", "Enable Failover Configuration"},

        { "Configure_Path_Using", "Configure Path Using Default"},
        { "Un_configure_Path", "Un-configure Path"},

        {        "Adapter_Port_Information", "HBA Port Information..."},
        {        "Un_Configure_Path", "Un-Configure Path"},
        {        "Configure_All_Using", "Configure All Using Default"},
        {        "Un_Configure_All", "Un-Configure All"},

        {        "Adapter_Information", "HBA Information"},
        {        "Device_Information", "Target Information"},
        {        "Path_Information", "Path Information"},

        {        "LUN_Configuration", "LUN Configuration Port Name:  "},
        {        "LUN_Configuration1", "LUN Configuration Node Name:  "},
        {        "Cannot_find_any", "Cannot find any device LUNs to mask!"},
        {        "LUN_Masking", "LUN Masking"},
        { "lun_masking_bind_by_pid", "The driver setting \"Bind By PID\" was set, disabling LUN Masking configurations"},
        {        "fo_lun_masking_bind_by_pid", "The driver setting \"Bind By PID\" was set, disabling Failover and LUN Masking configurations"},
        {        "fo_bind_by_pid",     "The driver setting \"Bind By PID\" was set, disabling Failover configurations"},

        {        "The_apply_operation", "The apply operation has been disabled because a primary to failover\n"},
        {        "configuration_change",   "configuration change was detected.  This disable is performed to insure data\n"},
        {        "integrety_by_forcing", "integrety by forcing reboot to apply changes."},
        {        "Disable_Apply",        "Disable Apply"},
        {        "No_Changes_Apply", "No Changes were detected, Apply/Save Aborted!"},
        {        "No_Changes_Save", "No Changes were detected, Save Aborted!"},
        {        "Apply_Changes", "Apply Changes"},
        {        "Save_Changes", "Save Changes"},
        {        "Saved_Configuration", "Configuration saved"},
        {        "Configure_Apply", "Configure apply completed"},
        {        "Applied_Configuration", "Configuration applied"},
        {        "Configuration_Error", "Configuration error"},

        {        "Collect_Complete", "Collect Completed"},
        {        "Collect_Change_Complete", "SAN Collect completed:  "},
        {        "Collect_Error",    "Collect error"},
        {        "Collect_Change",    "SAN Collect failed!"},
        {        "Configure_Change",    "Configure change failed!"},

        {        "Adapter", "HBA Model "},
        {        "Port", "Port "},
        {        "No_Persistent_Adapter", "No persistent HBA port configuration data found."},
        {        "No_Persistent_Device", "No persistent device configuration data found."},
        {        "No_Configuration", "No configuration"},
        {        "_Fibre_Persistent", ", Fibre Persistent Configuration Editor"},
        {        "Enable", "Enable"},
        {        "Vendor", "Vendor"},
        {        "Product_Rev", "Product Rev"},
        {        "Device_Node_Name", "Node Name"},
        {        "Device_Port_Name", "Port Name"},
        {        "Adapter_Path_Target", "HBA (Path/Target/Loop Id)"},
        {        "Adapter_Select", "Select"},
        {        "Adapter_PortName", "Port Name"},
        {        "Adapter_Info", "HBA ID"},
        {        "Adapter_Data_Rate", "Data Rate"},
        {        "Adapter_Configured", "Configured"},
        {        "Device_Select", "Select"},
        {        "Device_Info", "Target Info"},
        {        "Device_NodeName", "Node Name"},
        {        "Device_Configured", "Configured"},
        {        "Device_LB", "LB"},
        {        "Device_Bind", "Bind"},
        {        "Device_Config", "Configure"},
        {        "Device_Type", "Type"},
        {        "Device_Port_ID", "Port ID"},
        {        "Device_Target_ID", "Target ID"},
        {        "Device_LB_Type", "LB Type"},
        {        "_Path_Target_Loop_Id_", " (State/Topo/Bind/ID)"},
        {        "_Path_Target_Loop_Id_Netware", " (State/Topo)"},
        {        "_Path_Target_Loop_Id_Lun", " (State/Topo/Current)"},
        {        "Path", "Path"},
        {        "Target", "Target"},
        {        "Target_ID", "Target ID"},
        {        "Loop_Only_ID", "Loop ID"},
        {        "Device_Only_ID", "Device ID"},
        {        "Loop_ID", "Loop/Port ID"},

        //  Adapter Errors
        {        "Link_Failure", "Link Failure"},
        {        "Sync_Loss", "Sync Loss"},
        {        "Signal_Loss", "Signal Loss"},
        {        "Invalid_CRC", "Invalid CRC"},

        {        "Adapter_NVRAM", "HBA Parameters"},
        {        "Boot_Selection", "Boot Device Selection"},
        {        "Adapter_Advanced", "Advanced HBA Parameters"},
        {        "Driver_Settings", "Driver Settings"},
        {        "Group_Persistent", "Target:  Display Options"},
        {        "Group_Binding", "Target:  Binding Options"},
        {        "Persist_Plus_New", "Present persistently bound target(s) plus any new target(s) with driver defaults"},
        {        "Persist_Only", "Present persistently bound target(s) Only"},
        {        "New_Only", "Present target(s) with driver defaults"},
        {        "Bind_WWN", "Bind By World Wide Port Name"},
        {        "Bind_PID", "Bind By Port ID"},
        {        "Hard_Loop_ID_", "Hard Loop ID:"},
        {        "Frame_Size_", "Frame Size:"},

        {        "Stats_Polling_Delay_", "Stats Polling (seconds):"},
        {        "Loop_Reset_Delay_", "Loop Reset Delay (seconds):"},
        {        "Link_Down_Count_", "Link Down Timeout (seconds):"},
        {        "Link_Down_Count", "Link Down Timeout value must be 0-240."},
        {        "Enable_Adapter_Hard", "Enable HBA Port Hard Loop ID"},
        {        "Enable_Host_Adapter", "Enable HBA Port BIOS"},
        {        "Execution_Throttle_", "Execution Throttle:  "},
        {        "Login_Retry_Count_", "Login Retry Count:  "},
        {        "IOCB_Allocation_", "IOCB Allocation:  "},
        {        "LUNs_per_Target_", "LUNs per Target:  "},
        {        "Port_Down_Rety_Count_", "Port Down Retry Count:  "},
        {        "Enable_4GB_Addressing", "Enable 4GB Addressing"},
        {        "Enable_Extended_Error", "Enable Extended Error Logging"},
        {        "Enable_Database", "Enable Database Updates"},
        { "Solaris_Fast_Error_Reporting", "Fast Error Reporting"},
        {         "Solaris_Link_Down_Error", "Link Down Error"},
        {         "Enable_Fast_Command", "Enable Fast Command Posting"},
        {         "Enable_LIP_Full_Login", "Enable LIP Full Login"},
        {         "Enable_LIP_Reset", "Enable LIP Reset"},
        {         "Enable_Drivers_Load", "Enable Drivers Load RISC Code"},
        {         "Enable_Target_Reset", "Enable Target Reset"},
        {        "Previous", "Previous"},
        {        "Current", "Current"},
        {         "Hard_Loop_ID_value", "Hard Loop ID value must be 0-125."},
        { "Stats_Polling", "Stats Polling error"},
        {         "Hilda_Loop_Only_16G_value", "Connection Option of Loop Only and Data Rate of 16Gbit/s is not supported."},
        {         "Hilda_P2P_Only_16G_value", "Connection Option of Point to Point is only supported on this adapter."},
        { "Hilda_P2P_Only_16G_value_wizard", "Connection Option of Point to Point is only supported on this adapter/set of adapters."},
        {         "Baker_Loop_Only_32G_value", "Connection Option of Loop Only and Data Rate of 16Gbit/s, 32Gbit/s is not supported."},
        {         "NVRAM_Modification", "HBA Parameters modification error"},
        {         "iiDMA_Modification", "iiDMA modification error"},
        {         "Loop_Reset_Delay", "Loop Reset Delay value must be 0-255."},
        {         "Link_Down_Timeout", "Link Down Timeout value must be 0-255."},
        {         "Execution_Throttle", "Execution Throttle value must be 1-65535."},
        {         "Login_Retry_Count", "Login Retry Count value must be 0-255."},
        {         "IOCB_Allocation_value", "IOCB Allocation value must be 1-512."},
        {         "Port_Down_Retry_Count", "Port Down Retry Count value must be 0-255."},
        { "No_Setting_s_to",        "No Setting(s) to update,\nsave operation aborted"},
        {      "NVRAM_Save", "HBA Parameters Save"},
        {      "NVRAM_Update", "HBA Parameters Update"},
        {      "Config_Changes_Save", "Configuration Changes Save"},
        {      "vPort_WWN_Generation_Title", "vPort WWN Generation"},
        {      "vport_creat_unable_to_save", "Unable to create vPort, Invalid Password"},
        {      "NVRAM_save_complete", "HBA Parameters Save Complete\nChanges have been saved and applied to the HBA port."},
        {      "NVRAM_update_complete", "HBA Parameters Update Complete\nChanges have been saved and applied to the HBA port."},
        {      "NVRAM_restore_defaults_complete", "HBA Parameters Restore Defaults Complete\nChanges have been saved and applied to the HBA port."},
        {      "NVRAM_no_reset_restore_defaults_complete", "HBA Parameters Restore Defaults Complete\nChanges have been saved to the HBA port and a reboot is required.\n"},
        {      "Unable_to_save_NVRAM_", "Unable to save HBA Parameters!"},
        {      "Unable_to_update_NVRAM_", "Unable to update HBA Parameters!"},
        {      "Unable_to_get_features_", "Unable to get feature list"},
        {      "Unable_to_complete_NVRAM", "Unable to complete HBA Parameters operation!"},
        {      "Unable_to_complete_Feature", "Unable to complete Feature operation!"},
        {      "NVRAM_Operation", "HBA Parameters Operation"},
        {      "Configuration_Options", "Configuration Options"},
        {      "Options_for_sharing", "Options for sharing devices among host(s)."},
        {      "Options_for_sharing1", "Options for sharing LUNs among host(s)."},
        {      "Allow_multiple_active", "Allow multiple active paths in the same server.  (host bus adapter "},
        {      "failover_disabled_", "failover disabled)"},
        {      "Check_for_shared", "Check for shared (enabled) LUNs among host(s)"},
        {      "Do_not_allow_selected", "Do not allow selected LUN to be enabled (no LUN sharing allowed)."},
        {      "Disable_the_LUN_on", "Disable the LUN on the other host(s) before enabling the select LUN."},
        {      "Enable_the_selected", "Enable the selected LUN and display a message if the LUN is already "},
        {      "enabled_on_another", "enabled on another host(s)."},
        {      "Ask_these_options", "Ask these options when a LUN is Enabled and sharing is detected."},
        {      "Check_for_shared1", "Check for shared devices (targets) among host(s)"},
        {      "Do_not_allow_selected1", "Do not allow selected device to be configured (no device sharing "},
        {      "allowed_", "allowed)."},
        {      "Un_configure_the", "Un-configure the device on the other host(s) before configuring the "},
        {      "select_device_", "select device."},
        {      "Configure_the", "Configure the selected device and display a message if the device "},
        {      "is_already_configured", "is already configured on another host(s)."},
        {      "Ask_these_options1", "Ask these options when a device is configured and sharing is detected."},
        {  "node_broadcast", "node.broadcast"},
        {      "Host_Name",            "Hostname:           "},
        {      "OS_Type_",             "OS Type:        "},
        {      "OS_Version_",          "OS Version:     "},
        {      "Initiator_Version",    "Initiator Version:     "},
        {      "Agent_Version_",       "Agent Version:"},
        {      "FC_Agent_Version_",        "FC/FCoE Agent Version:  "},
        {      "iSCSI_Agent_Version_",     "iSCSI Agent Version:  "},
        {      "Eth_Agent_Version_",       "Ethernet Agent Version:  "},
        { "FCA_Agent_Version_",     "FabricCache Agent Version:  "},
        {     "About", "About"},
        {     "Sampling_Rate_", "Sampling Rate:  "},
        {     "Got_a_Sampling_Rate", "Got a sampling rate of:  "},
        {     "Invalid_sampling_rate", "Invalid sampling rate entered!"},
        {     "Sampling_Rate_Error", "Sampling rate error"},
        {     "Select_adapter_s_to", "Select HBA port(s) to delete persistent configuration data."},
        {     "Select_device_s_to", "Select device(s) to delete persistent configuration data."},
        {     "Delete", "Delete"},
        {     "Unable_to_delete", "Unable to delete HBA port(s) persistent configuration data."},
        {     "Delete_Error", "Delete Error"},

        {        "Preferred_Path", "Preferred Path"},
        {        "Alternate_Path", "Alternate Path"},
        {        "Device_Node_Name_", "Node Name:  "},
        {        "Device_Port_Name_", "Port Name:  "},
        {        "Device_Port_ID_", "Port ID:  "},
        {        "Product_ID_", "Product ID:  "},
        {        "Vendor_ID_", "Product Vendor:  "},
        {        "Adapter_Number_", "HBA Number:  "},
        {        "BLANK", "     "},
        {     "Path_ID_", "Path ID:  "},
        {     "Target_ID_", "Target ID:  "},
        {        "None",    "None     "},
        {        "About_", "About"},
        {        "connect", "Connect"},
        {        "View_Application", "View Application Event Log"},
        {        "View_Application_Stats", "Collect HBA Statistics"},
        {        "View_Application_Diag", "Run HBA Diagnostics"},
        { "Collect_Application", "Collect Configuration Details/Logs for Troubleshooting"},
        { "collect", "Collect"},
        { "event", "Events"},
        { "alarm", "Alarms"},
        { "stats", "Stats"},
        { "diag", "Diags"},
        { "Configure_Device_and", "Configure Device and LUN map"},
        { "General_Configuration_Wizard", "Configure HBAs using a wizard"},
        { "LUN_Masking_Wizard", "Configure LUN masking using a wizard"},
        { "FO_Masking_Wizard", "Configure failover using a wizard"},
        { "SAN_OptionROM_Update_Wizard", "Update Flash using SAN based wizard"},
        { "SAN_Driver_Update_Wizard", "Update Driver using SAN based wizard"},
        { "config", "Configure"},
        { "config_wizard", "General Configuration Wizard..."},
        { "lun_masking_wizard", "LUN Masking Wizard"},
        { "failover_wizard", "Failover Wizard..."},
        { "san_optionrom_update_wizard", "Flash Update Wizard (SAN)..."},
        { "san_driver_update_wizard", "Driver Update Wizard"},
        { "san_nvram_update_wizard", "HBA Parameters Update Wizard (SAN)..."},
        { "san_nvram_file_update_wizard", "HBA Parameters File Update Wizard (SAN)..."},
        { "san_iidma_update_wizard", "iiDMA Settings Wizard (SAN)..."},
        { "schedule", "Schedule..."},
        { "report", "Generate Reports..."},
        {  "Connect_to_Host", "Connect to Host"},
        {  "Host", "Hostname"},
        {  "Wizard",    "Wizards"},
        {  "Offline", "Offline "},
        {        "Connect_",        "Connect"},
        {       "Compare_", "Compare Host..."},
        {        "Disconnect",       "Disconnect"},

        {        "Disconnect_All",       "All Host(s)"},
        {        "Disconnect_Host",       "Selected Host"},
        {  "Host_Sort",    "Sort"},
        { "Host_Sort_Name", "Name"},
        {  "Name",   "Name"},
        {  "Value",   "Value"},
        { "Host_Sort_Type", "Type"},

        //  Adapter menu strings
        {        "Disable_All_Devices", "Disable All Devices"},
        {        "Enable_All_Devices", "Enable All Devices"},
        {        "Email_Settings_Menuitem", "Email"},
        {        "Beacon",           "Beacon"},
        {        "Flash_Beacon",           "Flash Beacon"},
        {        "Static_Load_Balancing", "Enable Static Load Balancing"},
        {        "Start_Flashing",           "Start Flashing"},
        {        "Stop_Flashing",           "Stop Flashing"},
        {        "Disable_Device", "Disable on Device"},
        {        "Enable_Device", "Enable on Device"},

        //  Tooltips
        {        "Configuration_",        "Options"},
        {        "Event_Log_",       "Event Log"},
        { "Alarms_", "Alarm Log"},
        { "Stats_", "Stats"},
        { "Diag_", "Diag"},
        { "View_Application1", "View Application Alarms"},
        {        "Broadcast_", "Broadcast"},
        {        "Disable", "Disable"},
        {        "Set_Interval_",        "Broadcast"},
        {        "Options_", "Options"},
        {        "Auto_Connect_", "Auto Connect..."},

        { "Known_Hosts", "Known Hosts"},
        {        "World", "World"},
        { "SAN", "SAN"},

        {        "About_Title", "About "},

        { "Host1", "Hostname "},

        {        "SAF_TE_",        "SAF-TE ("},
        {        "Tape_Robot_",        "Tape Robot("},
        {        "Optical_",        "Optical("},
        {        "Tape_",        "Tape ("},
        {        "KEY_)",        ")"},
        {        "CD_ROM_",        "CD-ROM ("},
        {        "Device_", "Device ("},
        {        "Disk_", "Disk ("},
        { "CD_ROM__", "CD-ROM"},
        { "Optical__", "Optical"},
        {        "Device__", "Device"},
        {        "Disk__", "Disk"},
        {        "SAF_TE__",        "SAF-TE"},
        {        "Tape__",        "Tape"},
        {        "TapeRobot__",        "Tape Robot"},

        //  Serdes and FW table def file samples
        { "SERDESTABLE_DEF_File_Sample_Def_Line_Size", "    [0-FFh] ="},
        { "SERDESTABLE_DEF_File_Sample_Checksum_0", "checksum              [0-FFFFh] ="},
        { "SERDESTABLE_DEF_File_Sample_Sub_System_Device_ID", "Subsystem Device ID     [0-FFFFh] ="},
        { "SERDESTABLE_DEF_File_Sample_Sub_System_Vendor_ID", "Subsystem Vendor ID     [0-FFFFh] ="},
        { "FWTABLE_DEF_File_Sample_Def_Line_Size", "    [0-FFh] ="},
        { "FWTABLE_DEF_File_Sample_Checksum_0", "checksum              [0-FFFFFFFFh] ="},
        { "FWTABLE_DEF_File_Sample_Sub_System_Device_ID", "subsystem device ID     [0-FFFFh] ="},
        { "FWTABLE_DEF_File_Sample_Sub_System_Vendor_ID", "subsystem vendor ID     [0-FFFFh] ="},

        {       "LUN_Name", "LUN ("},

        { "Must_have_Host", "Must have host selected to disconnect!"},
        { "Disable_Must_have_Adapter", "Must have an HBA port selected to disable devices!"},
        { "Disable_Must_have_Device", "Must have a device selected to disable!"},
        { "Enable_Must_have_Adapter", "Must have an HBA port selected to enable devices!"},
        { "Enable_Must_have_Adapter_Flash", "Must have an HBA port selected to Flash Beacon!"},
        {        "Enable_Must_have_Device", "Must have a device selected to enable"},
        {        "Invalid_Selection_Node",        "Invalid HBA tree node selection!"},
        {        "Invalid_Host_Node",        "Invalid Host extracted from tree node selection!"},
        {        "Invalid_Adapter_Node",        "Invalid HBA Port extracted from tree node selection!"},
        {        "Invalid_Device_Node",        "Invalid Device extracted from tree node selection!"},
        {        "Invalid_Adapter_Type",        "Invalid HBA Model, must have Fibre Channel HBA port to flash beacon."},

        { "Disconnect_Error", "Disconnect Error"},
        { "Disable_All_Error", "Disable Diagnostics on All Device Error"},
        { "Enable_All_Error", "Enable Diagnostics on All Device Error"},
        { "Disable_Error", "Disable Diagnostics on Device Error"},
        { "Enable_Error", "Enable Diagnostics on Device Error"},
        { "Flash_Error", "Start/Stop HBA Port Flashing Error"},
        { "Fibre_Channel", "Fibre Channel Configuration"},
        { "Fibre_Channel_", "Fibre Channel Configuration - "},
        {        "Must_have_Fibre_Non_Stor_Port",        "Must have an hba model that is not running\nthe Stor Miniport to configure."},
        {        "Must_have_Fibre_Supported_Driver",        "Must have an hba model that is running\na supported driver to configure."},
        { "Must_have_Fibre_Non_Fibre_Lite", "Must have an hba model that is not a QLA/QLE2xx hba\nto configure failover and LUN masking."},
        {        "Must_have_Fibre_Non_Fibre_Lite_LUN_Masking",        "Must have an hba model that is not a QLA/QLE2xx\nhba to configure LUN masking."},
        {        "Must_have_Fibre_Target_LUN_Masking",        "Must have an attached target to configure LUN masking."},
        {        "Must_have_Fibre_Non_Fibre_Lite_Failover",        "Must have an hba model that is not a QLA/QLE2xx\nhba to configure failover."},
        {        "Must_have_Fibre_StorPort_Failover",        "Must have an hba model that is not running the\nStor Miniport to configure failover."},
        {        "Must_have_Fibre_Target_Failover",        "Must have an attached target to configure failover."},
        {        "Must_have_Fibre_Non_Fibre_Lite_General", "Must have an hba model that is not a QLA/QLE2xx\nhba to run the General Configuration Wizard."},
        {        "Fibre_Mix_Stor_Port_Scsi_Port", "The persistent configuration settings are only\nallowed on hba model(s)\nrunning the SCSI miniport driver."},
        {        "Must_have_Fibre", "Must have fibre device(s) to configure!"},
        {        "Configure_Error", "Configure Error"},
        {        "Configure_Warning", "Configure Warning"},
        { "Refresh_Error", "Refresh Error"},
        {        "Must_have_Fibre1", "Must have supported fibre channel hba(s)/drivers to configure!"},
        {        "Must_have_Host1", "Must have host selected to configure!"},
        {        "Must_have_Adapter1", "Must have a HBA port selected to configure!"},
        {        "all_delete_vPort", "vPort delete operation(s) completed."},
        {        "all_create_vPort", "vPort create operation(s) completed."},
        {        "vport_delete_unable_to_save", "Unable to delete vPort, Invalid Password"},
        {       "Refresh_Must_have_Host1", "Must have online host selected to refresh."},
        {        "Broadcast_Interval_Title", "Broadcast Settings"},
        { "Fibre_Channel1", "Fibre Channel Configuration Options"},
        {        "Utilities", "Utilities"},
        {        "Apply_Save", "Apply/Save"},
        {        "KEY_:_One",  ":  "},
        {        "vport_id",  "vPort ID:  "},

        //  Browsing support
        {  "node_browser_location", "node.browser.location"},
        {  "iexplore_exe", "iexplore.exe"},
        {  "Browser_Location_", "Browser Location:  "},
        {  "Browse_", "Browse..."},
        {  "Locate", "Locate"},
        {  "Application_Files_EXE", "Application files (*.EXE)"},
        {  "_EXE", ".EXE"},
        {  "_exe", ".exe"},
        { "The_file_specifed", "The file specifed does not exist!"},
        { "Broswer_Location", "Broswer Location"},
        { "The_file_specifed_is", "The file specifed is a directory!"},
        { "The_file_specifed_is1", "The file specifed is not an application file (*.EXE)!"},

        //  Alarm log  size support
        {  "node_alarm_log_size", "node.alarm.log.size"},
        {  "Alarm_Log1", "Alarm Log"},
        {  "The_size_of_the_alarm", " The size of the HBA event log can be"},
        {  "set_from_20_to_2001", "set from 20 to 200 alarms"},

        //  Device panel strings

        {   "Device_Name", "Device Name"},
        {   "Status", "Status"},
        {   "Status_", "Status: "},
        {   "Initiator_Type", "Initiator Type: "},

        //  LUN Masking strings
        { "Adapter_Selection", "HBA Port Selection:  "},
        { "Active", "Active"},
        { "Inactive", "Inactive"},
        { "LUN_Enable", "Enable"},
        { "LUN_Number", "LUN"},
        { "WWULN", "WWULN"},

        //  SAN scheduling strings
        {   "Schedule_Enable", "Enable"},
        {   "Schedule_Description", "Basic Description"},
        //  SAN report strings
        {   "Report_Select", "Select"},
        {   "Report_Description", "Basic Description"},

        { "FO_Enable", "Enable"},
        { "FO_Node_Name", "Node Name"},
        { "FO_Port_ID", "Port ID"},
        { "FO_Paths", "Paths"},
        {  "Parameter_Settings_File_Wizard", "Parameter File Update Wizard"},
        {  "NVRAM_Settings_Wizard", "HBA Parameter Update Wizard"},

        // san wizard string
        {  "ConfigWizardHostSelectionPanelHeader",  "Host Selection"},

        {  "ConfigWizardHostSelectionPanelText", "Welcome to the Flash Update Wizard. This wizard updates"
            + "the Flash on HBAs/CNAs across multiple hosts on your network. The following"
            + "connected hosts are available for selection.\nAfter selecting one or more "
            + "hosts, proceed with the wizard by clicking"
            + "Next. If you do not "
            + "wish to continue, click Cancel.  To"
            + "review additional information "
            + "on the wizard click the help."
        },

        {  "ConfigWizardHostSelectionNVRAMPanelText", "Welcome to the SAN HBA Parameters Update Wizard. This wizard updates"
            + "the HBA Parameters on HBAs across multiple hosts on your SAN."
            + "The following connected hosts are available for selection.\nAfter selecting one or more "
            + "hosts, proceed with the wizard by clicking"
            + "Next. If you do not "
            + "wish to continue, click Cancel.  To"
            + "review additional information "
            + "on the wizard click the help."
        },

        {  "ConfigWizardHostSelectionNVRAMFilePanelText", "Welcome to the HBA Parameters File Update Wizard. This wizard updates"
            + "the HBA Parameters on HBAs across multiple hosts via a file."
            + "The following connected hosts are available for selection.\nAfter selecting one or more "
            + "hosts, proceed with the wizard by clicking"
            + "Next. If you do not "
            + "wish to continue, click Cancel.  To"
            + "review additional information "
            + "on the wizard click the help."
        },

        {    "ConfigWizardDriverUpdateHostSelectionPanelHeader","Host Selection"},
        {  "ConfigWizardDriverUpdateHostSelectionPanelText", "Welcome to the SAN Driver Update Wizard. This wizard updates"
            + "the drivers on HBAs across multiple hosts on your SAN. The following"
            + "connected hosts are available for selection.\nAfter selecting one or more "
            + "hosts, proceed with the wizard by clicking"
            + "Next. If you do not "
            + "wish to continue, click Cancel.  To"
            + "review additional information "
            + "on the wizard click the help."
        },

        {  "ConfigWizardFileSelectionPanel", "File Selection"},
        {  "ConfigWizardFileSelectionPanelText", "Select an Image file for each Port by highlighting it and clicking Select"
            + "Image File. After selecting an image file, the wizard gives you the option"
            + "of updating all applicable HBAs with the selected file.\nFollowing image "
            + "file selection, proceed with the wizard by clicking Next"
            + "when enabled. If "
            + "you do not wish to continue, click Cancel."
        },

        {   "ConfigWizardNVRAMFileSelectionPanelText", "Select an DAT file for each Port by highlighting it and clicking Select"
            + "Image File. After selecting an image file, the wizard gives you the option"
            + "of updating all applicable HBAs with the selected file.\nFollowing image "
            + "file selection, proceed with the wizard by clicking Next"
            + "when enabled. If "
            + "you do not wish to continue, click Cancel."
        },

        {   "ConfigWizardiiDMASHBASelectionPanel", "HBA Port Selection"},
        {   "ConfigWizardiiDMASHostSelectionPanel", "Host Selection"},

        {  "ConfigWizardiiDMAHostSelectionPanelText", "Welcome to the SAN iiDMA Settings Wizard. This wizard manaully updates"
            + "the currently auto configured iiDMA settings on HBAs across multiple hosts on your SAN."
            + "The following connected hosts are available for selection.\nAfter selecting one or more "
            + "hosts, proceed with the wizard by"
            + "clicking Next when enabled. If you do not "
            + "wish to continue, click Cancel.  To"
            + "review additional information "
            + "on the wizard click the help button below."
        },

        {   "ConfigWizardNVRAMSettingsSelectionPanel", "HBA Parameters"},
        {   "ConfigWizardNVRAMSettingsSelectionPanelText", "Select the settings to apply to HBAs on the selected hosts. Completing"
            + "the wizard updates all the HBAs with the same settings.\n"
            + "A setting may appear disabled if any of the HBAs on a selected host do not"
            + "support that specific feature. In this case, the wizard cannot update these"
            + "settings. To update a specific HBA, use the Settings panel in the FC HBA Manager."
        },

        {  "ConfigWizardNVRAMHBASelectionPanel", "HBA Port Selection"},
        {   "ConfigWizardNVRAMPortSelectionPanelText", "Select one or more ports with attached HBAs and proceed with the wizard to update"
            + "the HBA Parameters on all the HBAs at the same time."
            + "\nNOTE: The port with an HBA that supports the least number of features determines"
            + "which features are activated in the wizard. If you wish to show more active features"
            + "in the wizard, choose only the ports with HBAs that support those features."
            + "After selecting the HBA ports, proceed with the wizard by clicking Next when enabled."
            + "If you do not wish to continue, click Cancel."
        },

        {  "ConfigWizardiiDMASelectionPanel", "Max Target Link Rate Selection"},
        {  "ConfigWizardiiDMASelectionPanelText", "Select the maximum target link rate settings per HBA device. Once the settings"
            + "are selected, proceed with the wizard by clicking Next when enabled. If you do not"
            + "wish to continue, click Cancel."
        },

        {  "ConfigWizardDriverUpdateFileSelectionPanel", "File Selection"},
        {  "ConfigWizardDriverUpdateFileSelectionPanelText", "Select a driver file for each HBA ID by highlighting it and clicking"
            + "Select Driver File. After selecting a driver file, the wizard will"
            + "apply all applicable HBAs with "
            + "the selected file.\nFollowing driver file selection, proceed with "
            + "the wizard by clicking"
            + "Next when enabled. If you do not wish to continue, click Cancel."
        },

        {  "Select_DAT_File", "Select DAT File"},
        {        "Select_Image_File", "Select Image File"},
        { "Select_Driver_File", "Select Driver File"},

        { "selected_unsupported_hba_port", "Invalid Selection, unsupported HBA Port.\nPlease select another HBA port."},
        { "selected_disabled_hba_port", "Invalid Selection, disabled HBA Port.\nPlease select another HBA port."},

        { "ConfigWizardConfirmPanelHeader", "Confirm Changes"},

        {    "ConfigWizardOptionROMStatusPanelHeader", "Flash Update Status" },
        {    "ConfigWizardNVRAMFileStatusPanelHeader", "HBA Parameters File Update Status" },
        {    "ConfigWizardDriverUpdateStatusPanelHeader", "Driver Update Status" },
        {    "ConfigWizardiiDMAStatusPanelHeader", "Max Target Link Speed Update Status" },

        { "ConfigWizardDriverUpdateConfirmText", "\nConfirm the following list of configuration changes to your SAN.\n"
            + "You can save the list of changes to a text file by clicking Save "
            + "Configuration to File.\n\n"
            + "If you want to apply these changes, click Next. If you do not wish "
            + "to continue, click Cancel."
        },

        {     "ConfigWizardOptionROMConfirmText",
            "Confirm the following list of configuration changes to your SAN."
            + "If you want to apply these changes, click Next. If you do not wish"
            + "to continue, click Cancel."},

        {     "ConfigWizardNVRAMFileConfirmText",
            "Confirm the following list of configuration changes to your SAN."
            + "You can save the list of changes to a text file by clicking Save"
            + "Configuration to File."
            + "\nIf you want to apply these changes, click Next. If you do not wish"
            + "to continue, click Cancel."},
        { "apply_selected_file_to_other_hba_port", "Would you like to see if the current image\nfile applies to other HBA ports?"},
        { "ConfigWizardNVRAMConfirmText",
            "\nConfirm the following list of configuration changes to your SAN."
            + "You can save the list of changes to a text file by clicking Save"
            + "Configuration to File."
            + "\nIf you want to apply these changes, click Next. If you do not wish "
            + "to continue,"
            + "click Cancel."
        },

        {   "ConfigWizardParameterFileUpdateConfirmText",
            "\nConfirm the following list of configuration changes ."
            + "If you want to apply these changes, click Next. If you do not wish "
            + "to continue,"
            + "click Cancel."
        },

        {  "ConfigWizardiiDMAConfirmText",
            "Confirm the following list of configuration changes to your SAN."
            + "You can save the list of changes to a text file by clicking Save"
            + "Configuration to File."
            + "\nIf you want to apply these changes, click Next. If you do not wish"
            + "to continue, click Cancel."
        },

        { "apply_selected_driver_file_to_other_hba_port", "Would you like to see if the current driver\nfile applies to other HBA ports?"},

        { "ConfigWizardStaticLoadBalancingPanelHeader", "Static Load Balance"},
        { "ConfigWizardDeviceSelectionPanelHeader", "Device Selection"},
        { "ConfigWizardDeviceLUNMaskingPanelHeader", "LUN Masking"},
        { "ConfigWizardDeviceConfirmPanelHeader", "Confirm Changes"},
        { "ConfigWizardDeviceStatusPanelHeader", "LUN Masking Configuration Status"},
        { "ConfigWizardFOStatusPanelHeader", "Failover Configuration Status"},
        { "ConfigWizardDeviceFinishPanelHeader", "Finish"},

        { "ConfigWizardLUNMaskingPanel", "LUN Masking"},
        { "ConfigWizardFOPanel", "Failover Selection"},

        { "ConfigWizardDeviceSelectionPanelText", "Welcome to the LUN Masking Wizard.  This wizard will help you configure"
            + "LUN masking in the selected devices."
            + "Device with the following node names have been detected on the selected host."
            + "To proceed with the wizard, select a device and click the 'Next' button.  If"
            + "you do not wish to continue, click the 'Cancel' button."},

        { "ConfigWizardStaticLoadBalancingPanelText", "Welcome to the Failover wizard.  This wizard will help you configure"
            + "failover on specified targets."
            + "To proceed with the wizard, select enable/disable static load balancing and click the"
            + "'Next' button.  If you do not wish to continue, click the 'Cancel' button."},

        { "ConfigWizardHBASelectionPanelHeader", "HBA Port Selection"},
        {   "ConfigWizardHBAInformationPanelHeader", "HBA Port Information"},
        {   "ConfigWizardHBAConnectionSettingsPanelHeader", "HBA Port Connection Settings"},
        {   "ConfigWizardHBATargetPersistentBindingPanelHeader", "Target Persistent Binding"},
        {   "ConfigWizardHBAConfirmPanelHeader", "Confirm Changes"},
        {   "ConfigWizardHBAConfigurationStatusPanelHeader", "HBA Port Configuration Status"},
        {   "ConfigWizardHBAFinishPanelHeader", "Finish"},

        {   "ConfigWizardHBASelectionPanelText",
            "Welcome to the HBA port configuration wizard.  This wizard will help you configure"
            + "the selected Host HBA ports and its attached target devices."
            + "HBA ports with the following port names have been detected on the selected host."
            + "To proceed with the wizard, select an HBA port and click the 'Next' button.  If"
            + "you do not wish to continue, click the 'Cancel' button."
        },

        {   "ConfigWizardHBAConnectionSetingsPanelText_1",
            "Welcome to the HBA port configuration wizard.  This wizard will help you configure"},

        {   "ConfigWizardHBAConnectionSetingsPanelText_2",
            "the selected Host HBA ports and its attached target devices."},

        {   "ConfigWizardHBAConnectionSetingsPanelText_3",
            "HBA ports with the following port names have been detected on the selected host."},
        {   "ConfigWizardHBAConnectionSetingsPanelText_4",
            "To proceed with the wizard, select an HBA port and click the 'Next' button.  If"},

        {   "ConfigWizardHBAConnectionSetingsPanelText_5",
            "you do not wish to continue, click the 'Cancel' button."},

        {   "ConfigWizardHBAInformationPanelText"
            , "Please Review the following HBA port information.  If there are any discrepancies found"
            + "in the information, please review the appropriate documentation to"
            + "address the problem."
        },

        {   "ConfigWizardHBAConnectionSetingsPanelText"
            , "\nIn this screen you may configure the HBA port's connection options.  The following"
            + "settings define the type of connection (loop or point-to-point) and the"
            + "connection's data rate.\nIn the data rate selection box, if you are unsure of the capabilities of the"
            + "devices connected to the HBA, then Auto option should be selected .  This"
            + "will allow the HBA port to determine the optimal speed at which to communicate."
        },

        {   "ConfigWizardLUNConfirmText", "Following is a list of the configuration changes made for the current LUN.  Click on"
            + "'Next' if you would like to save these changes."
        },

        {   "ConfigWizardFOConfirmText", "Following is a list of the configuration changes made for the current Host.  Click on"
            + "'Next' if you would like to save these changes."
        },

        {   "ConfigWizardConfirmText", "Following is a list of the configuration changes made for the current HBA port.  Click on"
            + "'Next' if you would like to save these changes."
        },

        {   "ConfigWizardFinishPanelText", "Click Finish to exit the Wizard.\n"
            + "After exiting the Wizard, close any open applications, then restart the computer.\n"
            + "You must manually restart the computer for the configuration changes to take effect." },

        {   "ConfigWizardFinishPanelTextLinux", "You must reload the QLA driver module/rebuild the RAM disk in order for the"
            + "saved configuration to become effective.  Click the Finish button to complete"
            + "the wizard."
        },

        {   "ConfigWizardFinishPanelTextSolaris", "The saved configuration changes are effective immediately.\n"
            + "Click Finish to complete the wizard."},

        {   "devReplInfoPanelHeader", "Warning on Device Replacement        "},

        {   "ConfigWizardFinishPanelTextNoChange", "Click Finish to complete the wizard."},

        {   "devReplDellWarn", "NOTE:  Device Replacement should only be used with the\n"
            + "PV650F.  It is not necessary with the PV660F or the PV530F."},

        {   "devReplTitle", "Device Replacement"},

        {   "InvalidOptionROMFileError", "The Selected Flash file is not valid.\n" +
                    "Check your file and try again."},
        {   "InvalidOptionROMFileTitle", "Invalid Flash file selected"},

        {   "InvalidFWOptionROMFileError", "The Selected Flash FW file is not valid.\n" +
                    "Check your file and try again."},
        {   "InvalidFWOptionROMFileTitle", "Invalid Flash FW file selected"},

        {   "InvalidBootOptionROMFileError", "The Selected Flash Boot Code file is not valid.\n" +
                    "Check your file and try again."},
        {   "InvalidBootOptionROMFileTitle", "Invalid Flash Boot Code file selected"},

        {   "IncorrectBIOSFileError", "The selected BIOS file does not match the selected HBA type.\n" +
                    "Check your file and try again."},
        {   "IncorrectBIOSFileTitle", "Incorrect BIOS file selected"},

        {   "IncorrectFCodeFileError", "The Selected FCode file does not match the selected HBA type.\n" +
                    "Check your file and try again."},
        {   "IncorrectFCodeFileTitle", "Incorrect FCode file selected"},

        {   "devReplInfoPanelText", "You have chosen to begin the device replacement " +
                    "process. This wizard will guide you through the device replacement " +
                    "process." +
                    "\n\nIf you do not wish to proceed with device replacement, click "+
                    "the'Cancel' button.  To continue, click on the 'Next' button." +
                    "\n\nThe following HBA port will be used:"
        },

        {   "devReplSelOldDevicePanelHeader", "Select Inactive Device" },
        {   "devReplSelOldDevicePanelText", "Select an inactive device to be replaced." },
        {   "Old_Device_", "Old Device:  " },
        {   "devReplSelNewDevicePanelHeader", "Select Active Device" },
        {   "devReplSelNewDevicePanelText", "Select an active device to use as a replacement." },
        {   "New_Device_", "New Device:  "},
        {   "devReplConfirmPanelHeader", "Confirm Device Replacement" },
        {   "devReplConfirmPanelText", "Confirm that the following selections for device " +
                    "replacement are correct." +
                    "\n\nIf correct, then press 'Finish' to post the operation to the HBA port, " +
                    "or, click on the 'Cancel' button to abort the operation." },
        {   "NVRAM_Save_From_File", "HBA Parameters Save From File" },
        {  "CANNOT_CONNECT_TO", "Cannot connect to host...", },
        { "ALREADY_CONNECTED_TO", "Already connected to selected host."},
        { "Informational",   "Informational" },
        { "Warning",       "Warning" },
        { "Critical",           "Critical" },
        { "Unknown",     "Unknown"},
        { "info_alarm",       "Informational" },
        { "bad_alarm",       "Bad" },
        { "unknown_alarm",        "Unknown"},
        { "warning_alarm",        "Warning"},
        //  status poller labels
        { "stat_auto", "Auto Poll"},
        { "stat_log", "Log to File"},
        { "stat_rate", "Set Rate"},
        { "stat_update", "Update"},
        { "stat_reset", "Reset"},
        { "stat_ad_err", "HBA Port Errors"},
        { "stat_dev_err", "Device Errors"},
        { "stat_ioc", "I/O Count"},
        { "stat_iops", "IOPS"},
        { "stat_bps", "BPS"},
        { "stat_itp", "Interrupts"},

        { "License_", "License..."},
        { "HBATreeName", "FC HBA"},
        { "Policies_", "Policies"},
        { "Policy_Set", "Policy Settings"},
        { "Polling_", "Polling"},


        //  Port Dialog strings
        {   "Node_Name",           "Node Name"},
        {   "Port_Name",           "Port Name"},
        {   "Node_Name_",           "Node Name:  "},
        {   "Port_Name_",           "Port Name:  "},
        {   "Port_State_",           "Port State: "},
        {   "IPV4_Address_",           "IPv4 Address: "},
        {   "IPV6_Address_",           "IPv6 Address: "},
        {   "subnet_mask_",           "Subnet Mask: "},
        {   "Gateway_",           "Gateway: "},
        {   "DHCP_Server_",           "DHCP Server: "},
        {   "Port_Alias_",           "Port Alias: "},
        {  "close_text",           "Close"},


        {  "policy_unconfig_device",           "Configure the selected device(s) and disable access from other hosts."},
        {  "policy_unconfig_lun",           "Configure the selected LUN(s) and disable access from other hosts."},

        {  "stale_device_msg",           "A device(s) is currently shared with a Host(s) loaded from\na file(s).  A Host loaded from a file cannot be configured.\n"
            + "Please choose a different configuration policy and try again."},
        {  "stale_lun_msg",           "A device(s) is currently shared with a Host(s) loaded from\na file(s).  A Host loaded from a file cannot be configured.\n"
            + "Please choose a different configuration policy and try again."},
        {  "shared_device_no_config_msg",           "The Host cannot be configured as\nit is sharing a device with another\nHost.  Please choose a different\nconfiguration policy and try again."},
        {  "shared_device_unconfig_msg",           "One or more devices being configured\non the current Host are shared.  Access\nto these devices from other Hosts will\nbe disabled."},
        {  "shared_device_config_warn_msg",           "One or more devices will be configured on the\ncurrent Host that are shared with other Hosts."},

        {  "shared_lun_no_config_msg",           "The Host cannot be configured as\nit is sharing a LUN with another\nHost.  Please choose a different\nconfiguration policy and try again."},
        {  "shared_lun_unconfig_msg",           "One or more LUNs being configured\non the current Host are shared.  Access\nto these LUNs from other Hosts will\nbe disabled."},
        {  "shared_lun_config_warn_msg",           "One or more LUNs will be configured on the\ncurrent Host that are shared with other Hosts."},

        {   "More_", "More..."},

        {   "dev_replace", "Device Replacement"},

        {   "dev_replace_wiz_menuitem_title", "Device Replacement Wizard..."},
        {   "dev_replace_wiz_title", "Device Replacement Wizard"},

        {   "secure_check_title", "Security Check"},
        {   "secure_check_title_", "Security Check - "},

        {   "invalid_nvram_file_name_part_one", "The file "},
        {   "invalid_nvram_file_name_part_two", " is not an acceptable HBA Parameters file\n"
                    + "for this HBA port.  The expected file name is "},

        {   "invalid_nvram_file_name_part_title", "HBA Parameters update for HBA Port "},

        {   "nvram_data_null_title", "HBA Parameters Update From File"},
        {   "host_text_null_title", "Host Configuration Save"},
        {   "host_null_title", "Host Configuration Save"},

        {   "invalid_nvram_file_open_part_one", "The file "},
        {   "invalid_nvram_file_open_part_two", " was unable to be opened." +
                    "Check the file for correct permissions."},
        {   "invalid_nvram_file_open_part_title", "HBA Parameters update for HBA Port "},

        {   "invalid_driver_file_open_part_one", "The file "},
        {   "invalid_driver_file_open_part_two", " was unable to be opened." +
                    "Check the file for correct permissions."},
        {   "invalid_driver_file_open_part_title", "Driver update for HBA Port "},

        {   "invalid_flash_file_open_part_one", "The file "},
        {   "invalid_flash_file_open_part_two", " was unable to be opened." +
                    "Check the file for correct permissions."},
        {   "invalid_flash_file_open_part_title", "Flash update for HBA Port "},

        {   "invalid_flash_file_size_part_one", "The file "},
        {   "invalid_flash_file_size_part_two", " is not an acceptable Flash data file for this HBA port, wrong size."},
        {  "invalid_flash_file_size_part_title", "Flash update for HBA Port "},

        {   "invalid_fw_flash_file_size_part_one", "The file "},
        {   "invalid_fw_flash_file_size_part_two", " is not an acceptable Flash FW data file for this HBA port, wrong size."},
        {  "invalid_fw_flash_file_size_part_title", "Flash FW update for HBA Port "},

        {   "invalid_boot_flash_file_size_part_one", "The file "},
        {   "invalid_boot_flash_file_size_part_two", " is not an acceptable Flash Boot Code data file for this HBA port, wrong size."},
        {  "invalid_boot_flash_file_size_part_title", "Flash Boot Code update for HBA Port "},

        {   "invalid_agent_file_size_part_title", "Agent update for Host "},

        { "invalid_flash_subsystem_device_id", "Unable to update Flash, invalid Sub-System Device ID" },
        { "invalid_flash_cheksum", "Unable to update Flash, invalid checksum" },

        { "invalid_fw_flash_subsystem_device_id", "Unable to update Flash FW, invalid Sub-System Device ID" },
        { "invalid_fw_flash_cheksum", "Unable to update Flash FW, invalid checksum" },

        {   "invalid_driver_file_name_part_one", "The file "},
        {   "invalid_driver_file_name_part_two", " is not an acceptable Driver INF file for this HBA port."},
        {   "invalid_driver_file_name_part_title", "Driver update for HBA Port "},

        {   "invalid_flash_file_name_part_one", "The file "},
        {   "invalid_flash_file_name_part_two", " is not an acceptable Flash data file for this HBA port."},
        {   "invalid_flash_file_name_part_title", "Flash update for HBA Port "},

        {   "invalid_fw_flash_file_name_part_one", "The file "},
        {   "invalid_fw_flash_file_name_part_two", " is not an acceptable Flash FW data file for this HBA port."},
        {   "invalid_fw_flash_file_name_part_title", "Flash FW update for HBA Port "},

        {   "invalid_boot_flash_file_name_part_one", "The file "},
        {   "invalid_boot_flash_file_name_part_two", " is not an acceptable Flash Boot Code data file for this HBA port."},
        {   "invalid_boot_flash_file_name_part_title", "Flash Boot Code update for HBA Port "},

        {   "nvram_save_fail_invalid_pwd", "Unable to save HBA Parameters, invalid password"},
        {   "nvram_update_fail_invalid_pwd", "Unable to update HBA Parameters, invalid password"},
        {   "nvram_update_fail_invalid_seq", "Unable to update HBA Parameters, invalid sequence"},
        {   "nvram_update_fail_unable_to_find_defaults", "Unable to find HBA Parameters defaults to restore."},

        {   "mpi_config_fail_unable_to_find", "Unable to find MPI Config."},

        { "serdes_table_fail_unable_to_find", "Unable to find Serdes Table." },
        { "fw_table_fail_unable_to_find", "Unable to find FW Table." },

        {   "feature_update_fail_invalid_pwd", "Unable to save Features, invalid password"},

        {   "flash_save_fail_invalid_pwd", "Unable to update Flash, invalid password"},
        {   "flash_fw_save_fail_invalid_pwd", "Unable to update Flash FW, invalid password"},
        {   "flash_fw_table_save_fail_invalid_pwd", "Unable to update Flash FW Table, invalid password"},
        {   "flash_serdes_table_save_fail_invalid_pwd", "Unable to update Flash Serdes Table, invalid password"},
        {   "flash_mpi_config_save_fail_invalid_pwd", "Unable to update Flash MPI Config, invalid password"},
        {   "flash_boot_save_fail_invalid_pwd", "Unable to update Flash Boot Code, invalid password"},
        {   "agent_update_fail_invalid_pwd", "Unable to update host agent, invalid password"},

        {   "dev_replace_complete", "Device replacement complete"},
        {   "dev_replace_fail_invalid_pwd", "Unable to perform device replacement, invalid password"},
        {   "dev_replace_failed", "Device replacement failed!"},

        {   "vendor_", "Product Vendor:"},
        {   "prod_id_", "Product ID:"},
        {   "prod_rev_", "Product Revision:"},
        {   "set_current", "Set Current"},

        //  Default Failover strings
        {      "failover_", "Failover - "},
        {      "failover_lun_", "Lun "},
        {      "failover_device_", "Device "},

        {  "target_state", "Target State: "},
        {  "target_type", "Target Type: "},
        {  "target_device_mode", "Target Device Mode: "},
        {  "target_portal_mode", "Target Portal Mode: "},
        {  "wwnn",         "WWNN: "},
        {  "wwpn",         "WWPN: "},
        {  "target_name",  "Target Name: "},
        {  "",  ""},
        {  "wwuln",        "WWULN: "},
        {  "target",       "Target: "},
        {  "lun_number",   "LUN Number: "},

        { "vendor_id", "Vendor ID: "},
        { "product_id", "Product ID: "},
        { "revision_level", "Revision Level: "},

        {  "failover_path_change_failed","Current path change failed!"},
        {  "failover_change_path_title", "Change Current Path"},
        {  "failover_adapter_",  "HBA Port "},
        {  "failover_adapter_port_",  "HBA "},
        {  "failover_node_name", "Node Name"},
        {  "failover_root", "ROOT"},
        {  "failover_unconfig",     "Unconfigured"},
        {  "failover_preferred",    "Preferred"},
        {  "failover_alternate",    "Alternate"},
        {  "failover_current",      "Current : "},
        {   "fibre_fo_view_by_io", "View by I/O"},
        {   "fibre_fo_view_by_kb", "View by KB"},
        //  failover bar graph texts
        {  "fibre_fo_requested",  "Requested:  "},
        {  "fibre_fo_executed",  "Executed:  "},
        {  "fibre_fo_iops",  "  IOPS  "},
        {  "fibre_fo_kbps",  "  KBPS  "},
        {  "fibre_fo_scale_0",  "Scale 0 - " },

        {        "_restored_from_file", " (Restored From File)" },
        {        "sha_ed_app"   ,      "Current edition only support HBA failover.  Please obtain the\n" + "High Availability Edition if LUN level failover is desired." },
        {        "sha_ed_app_title"   ,                            "Sub-High Availability Application" },
        {        "standard_ed_app"   ,        "Current edition does not support LUN level failover.  Please\n" + "obtain the High Availability Edition if this option is desired." },
        {        "standard_ed_app_title"   ,                    "Standard Edition Application" },
        {        "standard_ed"   ,                              "Standard Edition" },
        {        "ha_ed"   ,                                    "High Availability Edition" },
        {   "save_config_to_file", "Save Configuration to File" },
        {        "print_", "Print..." },

        //  menus
        { "load_balance" , "Load Balance" },
        {        "all_luns" , "All LUNs" },
        {        "enabled_luns_only" , "Enabled-LUNs Only" },
        { "luns" , "LUNs" },
        { "bind" , "Bind" },
        { "auto_config" , "Auto Configure" },
        {        "enable_separation" , "Enable Force Separate Device Ports" },
        {        "disable_separation" , "Disable Force Separate Device Ports" },
        {        "display_popups" , "Display Popups" },
        {        "enable_luns" , "Enable LUNs" },
        {        "bind_targets" , "Bind" },
        {        "fo_targets" , "Failover" },
        {        "device_diagnostics" , "Device Diagnostics" },
        {         "enable_all" , "Enable All" },
        {         "disable_all" , "Disable All" },
        { "bind_all" , "Bind All" },
        { "unbind_all" , "unBind All" },
        { "lb_all" , "Enable All" },
        { "unlb_all" , "Disable All" },
        { "fo_enable_all" , "Enable All" },
        { "fo_disable_all" , "Disable All" },
        { "config_fo_inverse_state", "Inverse State" },
        { "config_all" , "Configure All" },
        { "unconfig_all" , "unConfigure All" },
        { "config_inverse_state" , "Inverse State" },
        {   "invalid_bios_fcode_version_display" , "N/A" },
        {   "inverse_state" , "Inverse State" },
        {   "invalid_config_title" , "Port Configuration for " },
        { "invalid_dmi_title" , "Transceiver Details for " },
        { "invalid_dmi_messages" , "Unable to get transceiver details." },
        {   "invalid_config" , "Invalid configuration " },
        {        "invalid_lun_config" , "An invalid LUN configuration has been detected.  " },

        {     "fcode_missing_on_adapter" , "FCode is currently NOT loaded on this HBA port!"
            +"\n\nLoading FCode on to an operational and configured"
            +"\nHBA port will implicitly change the /devices path for all"
            + "\ndevices configured on this HBA port.  This device path"
            + "\nchange will cause the Solaris OS to reassign the"
            + "\nHBA port instance number which may effect the driver"
            + "\nconfiguration parameters (e.g., persistent binding"
            + "\nentries) in the qla2x00.conf file"
            +"\n"
            + "\nThe /devices path change will also effect Solaris'"
            + "\nmount points export paths, possibly requiring a"
            + "\nchange in the /etc/vfstab file in order to access"
            + "\nthe data on the mount point (e.g., the file system)."
            +"\n"

            + "\nFor further information, please refer to your HBA ports'"
            +"\ninstallation manual FCode section."
            +"\n"
            +"\nDo you wish to continue?" },

        { "fcode_missing_on_adapter_title", "FCode Update" },

        {        "driver_version_check_title"        , "Driver Update Version Check" },
        {        "agent_version_check_title"        , "Agent Update Version Check" },
        { "driver_update_title"        , "Driver Update" },

        {        "driver_version_check_message_1"        , "This operation will install version:  " },
        {        "driver_version_check_message_2"        , "The Current version is:  " },
        {        "driver_version_check_message_3"        , "Click 'Yes' to perform operation.\n" },
        {       "driver_check_version_check_message_1"        , "The Driver version currently online is:  " },
        { "windows_driver_check_version_check_message_1"        , "The Windows Driver version currently online is:  " },
        {    "solaris_driver_check_version_check_message_1"        , "The Solaris Driver version currently online is:  " },
        {    "linux_driver_check_version_check_message_1"        , "The Linux Driver version currently online is:  " },
        {       "driver_check_version_check_message_2"        , "The Current Driver version is:  " },
        {       "driver_check_version_check_message_3"        , "The version online is newer update required." },
        {        "driver_check_version_check_message_4"        , "The version online is the same or older update not required." },

        {    "linux_inbox_driver_detect_substring"        , "-k" },
        {    "linux_inbox_driver_to_standard_driver_warning"        , "Warning: Updating from inbox driver to standard driver." },
        {"linux_inbox_driver_to_standard_driver_title"   , "Inbox to Standard Driver." },

        {    "app_check_version_check_message_1"        , "The Application version currently online is:  " },
        {    "app_check_version_check_message_2"        , "The Current Application version is:  " },
        {    "app_check_version_check_message_3"        , "The version online is newer update required." },
        {    "app_check_version_check_message_4"        , "The version online is the same or older update not required." },

        {    "agent_version_check_warning"        , "The application will exit as part of the update process.\nPlease restart the application manually.\n\n" },
        {      "driver_version_check_message_stor_w2k", "Can't load a Stor Miniport driver on Windows 2000.\n" },
        {      "driver_archive_descompress_failure", "Unable to decompress the selected file.\n" },
        {      "config_archive_decompress_invalid_file_selected", "Invalid driver file selected for HBA type.\nPlease check the file and try again." },
        {      "config_archive_decompress_invalid_file_arch_selected", "Invalid driver selected for HBA type.\nPlease check the file and try again." },

        {   "invalid_device_config" , "An invalid configuration has been detected." },
        {   "invalid_nonspiffi_config" , "non-SPIFFI compliant device(s) have been separated (by portname).\n"
                    +"Please consult the documentation for further explanation." },
        {    "invalid_nonspiffi_no_seperation_config" , "non-SPIFFI compliant device(s) have been detected.\n"
                    +"Please consult the documentation for further explanation." },
        {        "invalid_device_lun_config" ,   "An invalid device and LUN configuration has been detected." },
        {        "invalid_nonspiffi_lun_config" ,   "1.  An invalid LUN configuration has been detected.\n"
                    +"2.  non-SPIFFI compliant device(s) have been separated (by portname).\n"
                    + "     Please consult the documentation for further explanation." },
        {        "invalid_nonspiffi_no_seperation_lun_config" ,   "1.  An invalid LUN configuration has been detected.\n"
                    +"2.  non-SPIFFI compliant device(s) have been detected.\n"
                    + "     Please consult the documentation for further explanation." },
        {        "invalid_nonspiffi_device_config" ,   "1.  An invalid configuration has been detected.\n" +
                    "2.  non-SPIFFI compliant device(s) have been separated (by portname).\n" +
                    "     Please consult the documentation for further explanation." },
        {        "invalid_nonspiffi_no_seperation_device_config" ,   "1.  An invalid configuration has been detected.\n" +
                    "2.  non-SPIFFI compliant device(s) have been detected.\n" +
                    "     Please consult the documentation for further explanation." },
        {        "invalid_nonspiffi_device_lun_config" ,   "1.  An invalid device and LUN configuration has been detected.\n" +
                    "2.  non-SPIFFI compliant device(s) have been separated (by portname).  Please\n" +
                    "     consult the documentation for further explanation." },
        {        "invalid_nonspiffi_no_seperation_device_lun_config" ,   "1.  An invalid device and LUN configuration has been detected.\n" +
                    "2.  non-SPIFFI compliant device(s) have been detected.  Please\n" +
                    "     consult the documentation for further explanation." },

        {    "set_visible" , "Set Visible" },
        {    "set_hidden" , "Set Hidden" },

        {        "CNA_MPI_DCBX_NOTE","These DCBX values are the default card/local settings, to see the running/current settings view the TLV tab."},
        {        "CNA_MPI_ETS_NOTE","These ETS values are the default card/local settings, to see the running/current settings view the TLV, Unused Bandwith parameters excluded."},
        {        "CNA_Parameters" , "Data Center Bridging" },
        {        "CNA_XGMAC" , "DCE Statistics" },
        {        "CNA_DCBX_TLV" , "TLV" },
        {        "CNA_Port_Pause_Type_Disabled" , "Disabled" },
        {        "CNA_Port_Pause_Type_Standard" , "Standard" },
        {        "CNA_Port_Pause_Type_PerPriorityPause" , "Per Priority Pause" },
        {        "CNA_Port_Pause_Type" , "Port Pause Type" },
        {        "CNA_Willing_Enable", "Willing" },
        {        "CNA_DCBX_Enable", "DCBX Enable" },
        {        "CNA_Bandwidth" , "Bandwidth" },
        {        "CNA_Strict" , "Strict" },
        {        "CNA_Priority_TX_Mode" , "Priority TX Mode" },
        {        "CNA_SAN_Bandwidth_Percent" , "SAN Bandwidth Percent" },
        {        "CNA_SAN_Unused_Bandwidth_to_LAN" , "SAN Unused Bandwidth to LAN" },
        {        "CNA_LAN_Unused_Bandwidth_to_SAN" , "LAN Unused Bandwidth to SAN" },
        {        "CNA_SAN_Priority_CoS" , "SAN Priority CoS" },
        {        "CNA_FCoE_Priority_CoS" , "FCoE Priority CoS" },
        {        "CNA_ISCSI_Priority_CoS" , "iSCSI Priority CoS" },
        {        "CNA_COS_Out_of_Range" , "CoS value must be 0-7." },
        {        "CNA_Parameter_Modification_Error" , "CNA Parameter Modification Error" },
        {        "DCBX" , "DCBX" },
        {        "FCoE" , "FCoE" },
        {        "Bandwidth" , "ETS" },
        {        "CNA_MPI_VERSION" , "MPI FW Version:  " },
        {        "CNA_FW_VERSION" , "CNA FW Version:  " },
        {        "CNA_EDC_VERSION" , "EDC FW Version:  " },
        {        "CNA_VLANID" , "VLAN ID:  " },
        {        "CNA_VN_PORT_MAC" , "VN Port MAC Address:  " },
        {        "CNA_Frame_Size" , "Max Frame Size:  " },
        {        "CNA_Addressing_Mode" , "Addressing Mode:  " },
        {        "CNA_FPMA" , "FPMA" },
        {        "CNA_SPMA" , "SPMA" },
        {        "CNA_MPI_Version_ToolTip" , "MPI FW Version that is currently running." },
        {        "CNA_EDC_Version_ToolTip" , "EDC/PHY FW Version that is currently running." },
        {        "CNA_VN_Port_MAC_ToolTip" , "MAC Address assigned via FPMA/SPMA." },
        {       "CNA_VLAN_ID_ToolTip" , "Virtual LAN Identifier" },
        {       "CNA_DCBX_Enable_ToolTip" , "Displays the DCBX status (enabled or disabled)." },
        {       "CNA_Willing_Enable_ToolTip" , "Displays the Willing status (enabled, settings via FCF or disabled, manual settings)." },
        {       "CNA_Port_Pause_Type_ToolTip" , "Standard or Per Priority vector." },
        {       "CNA_SAN_Priority_CoS_ToolTip" , "Storage Class of Service." },
        {       "CNA_Frame_Size_ToolTip" , "Frame size to encapsulate FC frames." },
        {       "CNA_Addressing_Mode_ToolTip" , "Fabric Provided or Server Provided MAC address." },
        {       "CNA_Priority_TX_Mode_ToolTip" , "Priority TX Mode." },
        {       "CNA_SAN_Bandwidth_Percent_ToolTip" , "Percentage of bandwidth allocated to Storage Traffic." },
        {       "CNA_SAN_Unused_Bandwidth_to_LAN_ToolTip" , "ETS allocated bandwidth unused bandwidth of SAN to LAN." },
        {       "CNA_LAN_Unused_Bandwidth_to_SAN_ToolTip" , "ETS allocated bandwidth unused bandwidth of LAN to SAN." },

        { "CURRENT_ACTIVE_PERSONALITY",  "Current Active Personality:  " },

        {   "config_lun_mask" , "Configure LUN(s)..." },

        {   "action_invalid_config" , "This action has caused an invalid LUN configuration.  Please\n" +
                    "choose from the menu the option to automatically configure the\n" +
                    "whole system, or manually fix the configuration for each device." },

        {   "action_must_bind" , "To configure LUN(s) you must bind the device first" },
        {   "modified_config" , "Modified Configuration for " },

        {    "QLdirect_Not_Install" , "The Failover Driver Not Installed" },
        {    "qldirect_not_run_part1" , "The failover driver is not running on host," },
        {  "qldirect_not_run_part2" , ",\nLUN configuration will not be applied." },
        {   "qldirect_not_run_part_save" , ",\nFailover will not be functional." },
        {   "auto_bind_during_save" , "Saving a Failover or Non-Failover configuration\nwill automatically bind currently unbound targets." },
        {    "qldirect_lun_not_run_part1" , "The failover driver is not installed, and so\n" },
        {  "qldirect_lun_not_run_part2" , "preferred and alternate paths to this\n" },
        {  "qldirect_lun_not_run_part3" , "device cannot be configured.\n" },
        {  "qldirect_lun_not_run_part4" , "" },
        {   "qldirect_not_supported_part1" , "Unsupported QLdirect version detected on host " },
        {   "qldirect_not_supported_part2" , ",\nLUN configuration may not be applied." },
        {   "qldirect_mixed_part1" , "Mixed Miniport and QLdirect series drivers detected on host " },
        {   "qldirect_mixed_part2" , ",\nLUN configuration may not be applied." },
        {       "device_" , "Device " },
        {       "lun_" , "LUN " },
        {   "_device" , " : Device " },

        {  "invalid_config_auto_fix",   "An invalid configuration has been detected.\nAutomatically configure invalid paths?\n" },
        { "invalid_config_auto_fix_title",  "Auto Configuration at Exit for " },
        { "invalid_config_to_default",   "Invalid paths configured with defaults.  Press <OK> to continue." },
        { "saved_config_msg", "Configuration saved\nChanges have been saved to persistent storage.\n" +
                    "You must reboot in order for the saved configuration\n" +
                    "to become effective." },

        {   "saved_config_msg_linux", "Configuration saved\nChanges have been saved to persistent storage.\n" +
                    "You must reload the QLA driver module/rebuild the RAM disk in order for the\n" +
                    "saved configuration to become effective." },

        {   "saved_config_msg_solaris", "Configuration saved\nChanges have been saved to persistent storage.\n" +
                    "The changes should be effective immediately." },

        {   "saved_config_lb_linux", "Configuration saved\nChanges have been saved to persistent storage.\n" +
                    "The changes should be effective immediately." },

        {   "saved_config_title", "Save Configuration" },

        {   "delete_failed_bad_pwd" , "Unable to delete configuration, invalid password" },
        { "save_failed_bad_pwd", "Unable to save configuration, invalid password" },

        {   "delete_config_cancelled" , "Delete persistent configuration cancelled" },
        {   "delete_config" , "Delete persistent configuration" },
        {  "delete_adapter_config_reboot" , "Deleted the selected HBA port persistent configuration.\n"
                    + "This change will not go into effect until a system reboot is performed." },

        {      "delete_device_config_reboot" , "Deleted the selected device persistent configuration.\n"
                    + "This change will not go into effect until a system reboot is performed." },

        {    "linux_delete_adapter_config_reboot" , "Deleted the selected HBA port persistent configuration.\n" +
                    "You must reload the QLA driver module/rebuild the RAM disk in order for the\n" +
                    "changed to become effective." },

        {    "linux_delete_device_config_reboot" , "Deleted the selected device persistent configuration.\n" +
                    "You must reload the QLA driver module/rebuild the RAM disk in order for the\n" +
                    "changed to become effective." },

        {    "save_config_cancelled" , "Save configuration cancelled" },
        {    "save_config_failed_msg" , "Failed to save configuration" },
        {    "save_config_failed_title" , "Save configuration failed" },

        {    "config_applied_msg", "Configuration applied\nChanges have been saved to persistent storage\nand are effective immediately." },
        {    "config_applied_save_only_msg", "Configuration saved\nChanges have been saved to persistent storage.\n"
                    +"You must reboot in order for the saved configuration to become effective." },

        {    "config_applied_save_only_msg_reboot", "Configuration saved\nChanges have been saved to persistent storage.\n"
                    +"You must reboot in order for the saved configuration to become effective.\n"
                    + "Would you like to reboot now?" },

        {    "config_applied_save_only_msg_solaris_dynamic", "Configuration saved\nChanges have been saved to persistent storage\nand are effective immediately." },

        {    "config_applied_save_dynamic", "Configuration saved\nChanges have been saved and are effective immediately." },

        {    "config_applied_title" , "Apply Configuration" },
        {    "applied_config_failed_bad_pwd_msg" , "Unable to apply configuration, invalid password" },
        {    "applied_config_failed_bad_pwd_title" , "Apply configuration cancelled" },
        {    "applied_config_failed_msg" , "Failed to apply configuration" },
        {    "applied_config_failed_title" , "Apply configuration failed" },

        { "host_config_saved_file_part1" , "Host configuration has been successfully saved to file:\n'" },
        { "host_config_saved_file_part2" , "'." },
        { "host_config_saved_file_title" , "Save configuration to file for " },
        {    "auto_static_load_bal_all" , "Automatic static load balancing was deployed on all LUNs.\n" +
                    "Please accept this new configuration, and save the changes." },

        {    "auto_static_load_bal_enabled" , "Automatic static load balancing was deployed on all enabled LUNs.\n" +
                    "Please accept this new configuration, and save the changes." },

        {         "default_unconfig_confirm"     , "Also configure all unconfigured paths?" },
        {         "default_bind_confirm"         , "Also bind all configured targets?" },
        {         "default_luns_confirm"         , "Also configure LUN(s)?" },
        {         "default_luns_confirm_title"     , "Default configuration for " },

        {         "enable_separation_confirm"     , "Force Separation of Devices allow for the separation of\n" +
                    "a device into different devices, where both the device's\n" +
                    "Node Name and Port Name will define the device.\n" +
                    "\n" +
                    "Do you wish to continue?" },

        {         "disable_separation_confirm"     , "This will disable the ability to separate or combine devices.\n" +
                    "Re-enable this option if further configuration is required." },

        {        "separation_confirm_title"     , "Confirm Force Separation Device Selection for " },
        {        "device_separation_confirm", "Separation of device ports will divide the current device entry, along the\n"
                    +" Port Name, into distinct devices, whereby each entry would have a subset\n"
                    + "of paths.  Please consult the documentation for a more detailed explanation.\n"
                    + "\n"
                    + "Do you wish to continue?" },

        {         "device_combining_confirm", "Combining of separated device ports will join all device entries\n"
                    + "that have the same Node Name but with different Port Names\n"
                    + "into a single entry.  If you are not sure of this feature, please\n"
                    + "consult the documentation before proceeding.\n"
                    + "\n"
                    + "Do you wish to continue?" },

        {         "device_separation_title"     , "Confirm Force Separation of Device for " },
        {         "device_combining_title"     , "Confirm Combining of Separated Devices for " },

        { "config_slash" , "/" },
        { "config_separator" , " : " },
        {        "print_config_format_delimiter", ", " },
        {        "print_config_header_part1", "Configuration for Hostname:  " },
        { "print_config_header_part2" , ", Date:  " },
        {       "print_config_header_part3", ", Page:  " },
        { "print_config_adapter" , "HBA ID " },
        {        "print_config_adapter_format_spaces", "  " },
        { "print_config_adapter_name" , "HBA Model:  " },
        {        "print_config_serial", "Serial:  " },
        { "print_config_driver" , "Driver:  " },
        {       "print_config_firmware", "Firmware:  " },
        { "print_config_host" , "Hostname:  " },
        {        "print_config_bios", "BIOS:  " },
        { "print_config_fcode" , "FCode:  " },
        {        "print_config_efi", "EFI:  " },
        { "print_config_qldirect" , "QLDirect:  " },
        {       "print_config_port_node", "Port " },
        {        "print_config_id", "ID:  " },
        { "print_config_number" , "Number:  " },
        {      "print_config_osinstance", "OS Instance:  " },
        { "print_config_alias_name" , "Alias:  " },
        { "print_config_node_" , " Node:  " },
        {        "print_config_device_", "    Device " },
        { "print_config_port_" , ", Port:  " },
        {        "print_config_virtual_port_", ", Virtual Port:  " },
        {        "print_config_port_format_spaces", "    " },
        {        "print_config_path_target_loop", "(Topo/Bind/ID)  (" },
        {        "print_config_slash", "/" },
        {        "print_config_path_control1", "), State:  " },
        {        "print_config_fabric", "Fabric" },
        {        "print_config_local", "Local" },
        {        "print_config_bound", "Bound" },
        {        "print_config_unbound", "Not Bound" },
        {        "print_config_unconfigured", "Unconfigured" },
        {        "print_config_visible", "Visible" },
        {        "print_config_hidden", "Hidden" },
        {        "print_config_invalid", "Invalid" },
        {        "print_config_enabled", "Enabled" },
        {        "print_config_disabled", "Disabled" },
        {        "print_config_preferred", ", Preferred" },
        {        "print_config_alternate", ", Alternate" },
        {        "print_config_lun", "      LUN " },
        { "print_config_path_control2" , " State:  " },
        {        "print_config_entry_sep", ":" },
        { "fibre_lun_cfg_rdr_slash" , "/" },
        { "fibre_lun_cfg_rdr_mgd" , " Managed" },
        {   "fibre_lun_cfg_rdr_pre" , " Preferred" },
        {   "fibre_lun_cfg_rdr_alt" , " Alternate" },
        {   "fibre_lun_cfg_rdr_loc" , " Local" },
        {   "fibre_lun_cfg_rdr_fab" , " Fabric" },
        {   "fibre_lun_cfg_rdr_cur" , " Current" },
        {       "success" , "Success" },
        {   "warn" , "Warn" },
        {   "error" , "Error" },
        {   "loop_down" , "Loop Down" },
        {   "failed" , "Failed" },
        {   "unknown" , "Unknown" },
        {   "unsupported" , "Unsupported" },
        {   "devicenotpresent" , "Device not present" },
        {   "fibre_lun_cfg_title" , "LUN Configuration for " },
        {   "fibre_lun_cfg_title_node" , ", for Device Node Name:  " },
        {   "fibre_lun_cfg_title_file" , " (Restored From File), for Device Node Name:  " },
        {   "fibre_lun_cfg_invalid_san_msg" , "An invalid SAN fabric has been detected.\n" +
                    "Please fix this setup for optimal operation." },
        {        "fibre_lun_cfg_invalid_san_title" , "Detected invalid SAN fabric for " },
        {        "fibre_lun_cfg_invalid_msg" , "An invalid configuration has been detected.  Please fix this\n" +
                    "configuration manually, or automatically via the menu options." },
        {        "fibre_lun_cfg_auto_invalid_msg" , "An invalid configuration has been detected.  Auto configure was run\n" +
                    "automatically." },
        {        "fibre_lun_cfg_invalid_title" , "Detected invalid LUN configuration for " },
        {        "fibre_lun_cfg_tool_menu" , "Tools" },
        {        "fibre_lun_cfg_load_balance" , "Load Balance" },
        {        "fibre_lun_cfg_auto_config" , "Auto Configure" },
        {        "fibre_lun_cfg_enabled_luns_only" , "Enabled-LUNs Only" },
        {        "fibre_lun_cfg_all_luns" , "All LUNs" },
        {        "fibre_lun_cfg_display_pops" , "Display Popups" },
        {   "fibre_lun_cfg_invalid_auto_fix_question" , "An invalid configuration has been detected.\n" +
                    "Automatically configure invalid LUNs?\n" },
        {        "fibre_lun_cfg_invalid_auto_fix_title" , "Auto LUN configuration at exit for " },
        {        "fibre_lun_cfg_invalid_default" , "Invalid LUNs configured with defaults.  Press <OK> to exit." },
        {       "fibre_lun_cfg_invalid_default_title_part1" , "Default LUN configuration for " },
        {       "fibre_lun_cfg_invalid_default_title_part2" , " at Exit." },
        {        "fibre_lun_cfg_set_lun_preferred" , "Set LUN To Preferred" },
        {        "fibre_lun_cfg_set_path_current" , "Set Path to Current" },
        {        "fibre_lun_cfg_set_lun_alternate" , "Set LUN to Alternate" },
        {        "fibre_lun_cfg_cfg_adapter_default" , "Configure HBA Port Using Default" },
        {        "fibre_lun_cfg_enable_all_luns" , "Enable All LUNs" },
        {        "fibre_lun_cfg_disable_all_luns" , "Disable All LUNs" },
        {        "fibre_fo_cfg_enable_all_devices" , "Enable All Devices" },
        {        "fibre_fo_cfg_disable_all_devices" , "Disable All Devices" },
        {        "fibre_lun_cfg_invert_state" , "Invert State" },
        {        "fibre_lun_cfg_preferred" , "Preferred" },
        {       "fibre_lun_cfg_alternate" , "Alternate" },
        {   "fibre_lun_cfg_state_msg1" , "This is already the " },
        {   "fibre_lun_cfg_state_msg2" , " LUN!" },
        {   "fibre_lun_cfg_state_title" , " LUN Configuration for " },
        {   "fibre_lun_cfg_no_path_msg" , "There is no accompanying path to change over!" },
        {   "fibre_lun_cfg_no_path_title" , " State change ignored for " },
        {        "fibre_lun_cfg_path_chg_failed_msg" , "Current path change failed!" },
        {        "fibre_lun_cfg_path_chg_failed_title" , "Change current path" },
        {   "fibre_lun_cfg_fnc_not_enabled_msg" , "LUNs are currently not enabled for this function.  Please enable the\n" +
                    "LUNs to be modified, or choose the option to auto-config all LUNs." },
        {   "fibre_lun_cfg_fnc_not_enabled_title" , "Enabled-LUNs configuration for " },
        {        "fibre_lun_cfg_disp_pop_state" , "Enabled" },
        {        "fibre_lun_cfg_table_lun", "LUN"},

        { "fibre_nvram_border_title" , "Extended Firmware Settings" },
        {        "fibre_nvram_host_settings" , "HBA Parameters" },
        { "fibre_nvrame_adv_settings" , "Advanced HBA Parameters" },
        {        "fibre_nvram_extd_settings" , "Extended Firmware Settings" },
        {        "fibre_nvram_boot_settings" , "Boot Device Selection" },

        {      "driver_settings",    "Driver Settings"},

        {   "fibre_nvram_type_match" , "21" },
        { "fibre_nvram_initial" , "Initial" },
        {     "fibre_nvram_select_nvram", "Select Settings section"},
        {     "fibre_nvram_op_mode", "Operation Mode:  "},
        {     "fibre_nvram_conn_options", "Connection Options:  "},
        {     "fibre_nvram_true_conn_options", "Actual Connection Mode:  "},
        {     "fibre_nvram_true_port_speed", "Actual Data Rate:  "},
        {     "fibre_nvrame_resp_timer", "Response Timer:  "},
        {     "fibre_nvram_itpt_delay", "Interrupt Delay Timer (100 \u00b5s):  "},
        {     "fibre_nvram_data_rate", "Data Rate:  "},
        {     "fibre_nvram_enable_extend", "Enable Extended Control Block"},
        {     "fibre_nvram_enable_fc_tape", "Enable Fibre Channel Tape Support"},

        {     "fibre_nvram_enable_fc_tape_qlc", "Enable FCP-2 Error Recovery"},

        {     "fibre_nvram_enaple_nonpart", "Enable NonParticipating Hard ID"},
        {     "fibre_nvram_enable_fc_confirm", "Enable Fibre Channel Confirm"},
        {        "selectable_boot", "Selectable Boot"},
        {        "selectable_login", "Selective Login"},
        {        "selective_lun", "Selective LUN"},
        {        "primary_boot_wwpn", "(Primary) Boot Port Name:  "},
        {        "alt_1_boot_wwpn", "(Alternate 1) Boot Port Name:  "},
        {        "alt_2_boot_wwpn", "(Alternate 2) Boot Port Name:  "},
        {        "alt_3_boot_wwpn", "(Alternate 3) Boot Port Name:  "},
        {        "primary_lun", "LUN:  "},
        {        "alt_1_lun", "LUN:  "},
        {        "alt_2_lun", "LUN:  "},
        {        "alt_3_lun", "LUN:  "},
        {        "restore_defaults", "Restore Defaults"},

        {        "target_id_static_label", "Target ID:  "},
        {  "fibre_nvram_enable_class2", "Enable Class 2 Service"},
        {  "fibre_nvram_enable_comm_ref", "Enable Command Reference Number"},
        {  "fibre_nvram_enable_ack0", "Enable ACK0"},
        {  "fibre_nvram_enable_read_trans", "Enable Read Transfer Ready"},
        {  "fibre_nvram_enable_out_order_frame", "Enable Receive Out Of Order Frame"},
        {  "Enable_LR", "Enable LR"},

        {     "fibre_nvram_separator", " - "},
        {      "fibre_nvram_0_no_mul", "0 - Interrupt for every I/O completion"},
        {      "fibre_nvram_1_mul", "1 - Multiple Responses, 16 bit handles, interrupt host"},
        {      "fibre_nvram_2_mul", "2 - Multiple Responses, 32 bit handles, interrupt host"},
        {      "fibre_nvram_3_mul", "3 - Multiple Responses, 16 bit handles, delay host interrupt"},
        {      "fibre_nvram_4_mul", "4 - Multiple Responses, 32 bit handles, delay host interrupt"},
        {      "fibre_nvram_5_mul", "5 - Interrupt when Interrupt Delay Timer expires"},
        {      "fibre_nvram_6_mul", "6 - Interrupt when Interrupt Delay Timer expires or no active I/O"},

        {     "fibre_nvram_loop", "Loop"},
        {      "fibre_nvram_point", "Point to Point"},
        {      "fibre_nvram_0_loop", "0 - Loop Only"},
        {      "fibre_nvram_2_loop_pre", "2 - Loop Preferred"},
        {      "fibre_nvram_0_fabric", "0 - Fabric Only"},
        {     "fibre_nvram_1_point", "1 - Point to Point Only"},
        {     "fibre_nvram_3_point_pre", "3 - Point to Point Preferred"},
        {     "fibre_nvram_2_loop", "2 - Loop Preferred, Otherwise Point to Point"},
        {      "fibre_nvram_3_point", "3 - Point to Point, Otherwise Loop"},
        {      "fibre_nvram_0_data_rate", "1 Gbps"},
        {      "fibre_nvram_1_data_rate", "2 Gbps"},
        {      "fibre_nvram_2_data_rate", "Auto"},
        {      "fibre_nvram_3_data_rate", "4 Gbps"},
        {      "fibre_nvram_4_data_rate", "8 Gbps"},
        {      "fibre_nvram_5_data_rate", "10 Gbps"},
        {      "fibre_nvram_6_data_rate", "16 Gbps"},
        {      "fibre_nvram_7_data_rate", "32 Gbps"},

        {      "fibre_nvrame_save_complete", "HBA Parameters Save Complete\nChanges have been saved to the HBA port." },
        {      "fibre_nvrame_no_reset_save_complete", "HBA Parameters Save Complete\nChanges have been saved to the HBA port(s) and a reboot is required." },
        {  "fibre_nvrame_multi_save_complete", "HBA Parameters Save Complete\nChanges have been saved to the HBA port(s)." },

        {      "fibre_nvrame_save_complete_not_dynamic", "HBA Parameters Save Complete\nChanges have been saved to the HBA port and a reboot is required." },
        {      "fibre_nvram_dynamic_save_complete", "HBA Parameters Save Complete\nChanges have been saved to the HBA port and are effective immediately.\n"},
        {      "fibre_nvram_multi_dynamic_save_complete", "HBA Parameters Save Complete\nChanges have been saved to the HBA port(s) and are effective immediately.\n"},

        {      "fibre_nvram_unable_to_save" , "Unable to Save HBA Parameters, Invalid Password"},
        { "fibre_nvram_unable_to_save_generic" , "Unable to Save HBA Parameters."},
        { "fibre_iidma_save_success" , "iiDMA settings saved successfully."},
        { "fibre_iidma_unable_to_save" , "Unable to Save iiDMA."},
        { "fibre_iidma_unable_to_save_password" , "Unable to Save iiDMA, Invalid Password."},
        {  "fibre_nvram_no_reset_restore_defaults_complete" , "HBA Parameters Restore Defaults Complete\nChanges have been saved to the HBA port and a reboot is required.\n"},
        {      "fibre_nvram_dynamic_update_complete", "HBA Parameters Update Complete\nChanges have been saved to the HBA port and are effective immediately.\n"},
        {      "fibre_nvram_dynamic_restore_defaults_complete", "HBA Parameters Restore Defaults Complete\nChanges have been saved to the HBA port and are effective immediately.\n"},
        {      "fibre_nvram_multi_dynamic_update_complete", "HBA Parameters Update Complete\nChanges have been saved to the HBA port(s) and are effective immediately.\n"},

        {   "fibre_nvram_unable_to_update" , "Unable to Update HBA Parameters, Invalid Password" },

        {    "Save_FWTable",    "Save"},
        {    "Save_SerdesTable",    "Save"},
        {    "Update_SerdesTable",    "Update"},
        {    "Save_MPIConfigTable",    "Save"},
        {    "Update_FWTable",    "Update"},
        {    "Update_MPIConfigTable",    "Update"},
        {    "save_FWTable_ttip", "Save the current HBA FW Table from HBA to a file"},
        {    "update_SerdesTable_ttip", "Update the current HBA Serdes Table from HBA to a file"},
        {    "save_SerdesTable_ttip", "Save the current HBA Serdes Table from HBA to a file"},
        {    "save_MPIConfigTable_ttip", "Save the current HBA MPI Config Table from HBA to a file"},
        {    "update_FWTable_ttip", "Update the current HBA FW Table from a file"},
        {    "update_MPIConfigTable_ttip", "Update the current HBA MPI Config Table from a file"},

        {     "config_invalid_file_selected", "Invalid file selected.\nPlease check the file and try again."},
        {     "duplicate_wwn_selected", "Duplicate WWN detected, try again."},

        {     "invalid_wwn_selected", "Invalid WWN detected, try again."},
        {      "config_file_write_failed", "Write error to selected file.\nPlease check the file and try again."},

        {    "fibre_nvrame_resp_time_msg" , "Response Timer value must be 0-255." },
        {    "fibre_nvram_intpt_delay_msg" , "Interrupt Delay Timer value must be 0-255." },

        { "hba_connect_file_host_msg1" , "Currently connected host " },
        { "hba_connect_file_host_msg2" , " was created\nfrom a file.  Disconnect this host, and try again" },
        { "hba_connect_file_host_title1" , "Cannot Connect to " },
        { "hba_connect_file_host_title2" , " (From File)" },

        {   "set_browser_", "Set Browser Location"},

        {   "broadcast", "Broadcast"},
        {   "auto_connect", "Auto Connect"},
        {   "file_io_error", "File I/O error!"},

        {       "comma_space", ", "},
        {       "agent_busy_error_title", "Host Busy"},
        {       "agent_busy_error_message_part1", "Hostname:  "},
        {       "agent_busy_error_message_part2", " is busy at this time,\ntry a new connection later.\nConnection aborted."},

        {       "agent_version_error_title", "Invalid Agent Version."},
        {       "agent_version_error_message_part1", "Hostname:  "},
        {       "agent_version_error_message_part2", " has a older unsupported agent.\nConnection aborted."},

        {   "device_driver_error" , "The device driver must be configured to view a device by Portname\n" +
                    "to perform LUN level Configuration." },

        {    "driver_version_error" , "Must have a device driver version that is qualified to perform LUN level configuration." },
        {    "driver_mix_error" , "Can't mix LUN level configuration drivers with\nnon LUN level configuration drivers." },

        {    "save_to_file_" , "To File..." },
        {   "save_to_text_file_" , "To Text File..." },
        {   "host_config_save_ok_part1" , "Host configuration has been successfully saved to file:\n'" },
        {   "host_config_save_ok_part2" , "'." },
        {   "host_config_save_ok_title" , "Save configuration to file for " },
        {   "host_config_save_no_host_msg" , "Must have a host selected to save configuration" },
        {  "host_config_save_no_host_title" , "Save Configuration Error" },
        {    "open_group_" , "Open Group..." },
        {   "rennemex_host_file" , "Host file (*.HST)" },
        {   "rennemex_host_ext1" , ".hst" },
        {  "rennemex_host_ext2" , ".HST" },
        {   "save_group_" , "Save Group..." },
        {   "no_connected_hosts" , "No connected hosts to save!" },
        { "host_file_ext" , ".hst" },
        {   "replace_host_group_file_msg", "The host group file exists,\nwould you like to replace the existing file?" },
        {   "replace_host_group_file_title", "Replace File" },
        {  "license_title" , "License" },
        {   "browser_location" , "Browser Location" },
        { "current_path_" , "Current Path" },

        { "host_config_file_ext" , ".qlc" },
        { "host_config_file_ext_lower" , ".qlc" },
        { "host_config_file_ext_upper" , ".QLC" },
        { "host_config_text_file_ext" , ".txt" },
        { "host_name_" , "Hostname  : " },
        {   "proto_host_load_no_conn" , "Cannot connect to host as specified in " },
        {   "period" , "." },
        { "proto_host_load_no_conn_title" , "Load host configuration from file w/ Invalid host" },
        {   "host_previously_loaded" , " was previously created from a file." },
        {   "host_already_loaded_title" , "Configuration file host is already re-created" },
        {    "cannot_recreate_host1" , "Cannot re-create host " },
        { "cannot_recreate_host2" , " from file." },
        {   "cannot_recreate_title" , "Configuration file host is already live" },

        {    "san_topo", "SAN Topology" },
        { "host__" , "Hostname:  " },
        {   "set_new_pwd" , "Set New Password" },
        {   "host_access" , "Host Access" },
        {    "app_access" , "Application Access" },
        {   "old_pwd" , "Current Password:  " },
        {   "new_pwd" , "New Password:  " },
        {    "verify_pwd" , "Verify New Password:  " },
        {       "login_", "Login:  " },
        {      "pwd_", "Password:  " },
        {  "clear_field" , "Clear Fields" },
        {  "verify_no_match" , "The verified password does not match new password!" },
        {    "apply_pwd_title" , "Apply New Password" },
        {   "invalid_sys_login" , "Invalid system login entered!" },
        {  "invalid_sys_pwd" , "Invalid system password entered!" },
        {    "ivalid_old_pwd" , "Invalid current password entered!" },
        {    "invalid_new_pwd" , "Invalid new password entered!" },
        {   "old_new_pwd_same" , "The old and new passwords are the same!" },
        {    "encrypt_not_ready" , "Encryption object not ready to perform encryption (JCE not loaded)!" },
        {    "internal_error" , "Internal Error" },
        {  "security"      , "Security" },

        {  "pwd_update_complete", "FC Password update complete!"},
        { "pwd_mismatch", "FC Password mismatch!"},
        { "pwd_update_failed", "FC Password update failed!"},

        {  "iscsi_pwd_update_complete", "iSCSI Password update complete!"},
        { "iscsi_pwd_mismatch", "iSCSI Password mismatch!"},
        { "iscsi_pwd_update_failed", "iSCSI Password update failed!"},

        {  "eth_pwd_update_complete", "Ethernet Password update complete!"},
        { "eth_pwd_mismatch", "Ethernet Password mismatch!"},
        { "eth_pwd_update_failed", "Ethernet Password update failed!"},

        { "vi", "VI"},
        { "vi_diagnostics", "VI Diagnostics"},

        { "topology", "Topology"},
        { "statistics", "Statistics"},
        { "license_key", "License Key"},

        {   "lun__", "LUN:"},
        { "enter_pwd_", "Enter Password:  "},

        { "delete_adap_data_fail", "Unable to delete HBA port's persistent data!"},
        { "delete_device_data_fail", "Unable to delete device's persistent data!"},
        { "delete_error", "Delete Error"},

        { "shared_dev_found", "Shared Device Found"},
        { "shared_dev_op1", "Do not configure device."},
        { "shared_dev_op2", "Configure and disable access from other hosts."},
        { "shared_dev_op3", "Proceed with device configuration."},

        { "shared_lun_found", "Shared LUN found"},
        { "shared_lun_op1", "Do not configure LUN."},
        { "shared_lun_op2", "Configure and disable access from other hosts."},
        { "shared_lun_op3", "Proceed with LUN configuration."},

        { "contains_file_share", "(Contains a file-based share)"},
        { "polling_settings_", "Polling Setting - "},
        { "min_rate_", "Minimum Rate:  "},
        { "_max_rate_", ", Maximum Rate:  "},

        { "shared_comps_title", "Shared Components"},
        { "shared_hosts", "Sharing Hosts"},
        { "shared_luns", "Shared LUNs"},
        { "shared_devices", "Shared Devices"},
        { "select_lun_view_share", "Select a LUN to view sharing hosts:"},
        { "select_device_view_share", "Select a sevice to view sharing hosts:"},

        { "qldirect_version_", "QLdirect Driver Version:  "},
        { "port_id", "Port ID"},

        {   "wwuln_", "World Wide Unique LUN Name:  " },
        {   "wwuln__", "WWULN:  " },
        {   "osdevicename__", "OS LUN Name:  " },
        {   "size_", "Size:  " },
        {   "type_", "Type:  " },
        {   "n_a", "N/A" },

        {   "lun_hd", "LUN" },
        {   "vendor_hd", "Vendor" },
        {   "prod_id_hd", "Product ID" },
        {   "prod_rev_hd", "Product Rev" },
        {   "wwuln_hd", "World Wide Unique LUN Name" },
        {   "_to_", " to " },
        {   "lun_size", "Size" },
        {   "random_", "Random"},

        { "Diagnostics_Loop_Result" , "Loopback Test Results" },
        { "Diagnostics_Read_Result" , "Read/Write Buffer Test Results" },
        { "disk_number", "O/S LUN Name" },
        { "raid_level", "RAID Level" },
        { "raid_unknown", "Unknown" },

        {    "invalid_screen_res", "Invalid screen resolution the mininum\nsupported resolution is 800x600." },
        {    "system_reqs" , "System Requirements Violation" },
        {    "invalid_color_depth", "Invalid system color depth.\nThe minimum supported color depth is 256." },

        {   "Online_Help_Topic", "Online Help" },
        {   "Topic_Not_Displayed", "Unable to display specified online help topic, check browser location." },

        {   "synchronizing", "Currently synchronizing with host. Try again later"},
        { "enable_proto", "You must enable VI prototype support if you want to make any changes."},

        {     "node_fcoe_loopback", "node.fcoe.loopback"},
        {     "node_fcoe_p3p_loopback", "node.fcoe.p3p.loopback"},
        {     "node_menlo_loopback", "node.menlo.loopback" },
        {     "node_fcoe_echo", "node.fcoe.echo" },

        { "node_diag_loopback_operation", "node.diag.loopback.operation " },

        { "node_config_inbox_bypass_enabled", "node.config.inbox.bypass.enabled" },
        { "node_config_support_enable_minidump", "node.config.support.enable.minidump" },
        { "node_config_firmware_dump_supported_platforms", "node.config.firmware.dump.supported.platforms" },
        {  "node_config_allow_dcbx_enabled", "node.config.allow.dcbx.enabled" },
        { "node_config_tc_deployed", "node.config.tc.deployed" },
        {  "node_config_oem69_template_enable", "node.config.oem69.template.enable" },
        {  "node_option_schedule_driver_check_enable", "node.option.schedule.driver.check.enable" },
        {  "node_option_schedule_solaris_driver_check_enable", "node.option.schedule.solaris.driver.check.enable" },
        {  "node_option_schedule_linux_driver_check_enable", "node.option.schedule.linux.driver.check.enable" },
        {  "node_option_schedule_application_check_enable", "node.option.schedule.application.check.enable" },
        {  "node_option_save_message_show", "node.option.save.message.show" },
        {  "node_option_password_cache_enable", "node.option.password.cache.enable" },
        {  "node_option_host_sort_type", "node.option.host.sort.type" },
        {  "node_option_display_toolbar", "node.option.display.toolbar" },
        {  "node_option_agent_updates_enabled", "node.option.agent.updates.enabled" },
        {  "node_option_vi_support", "node.option.vi.support" },
        {  "node_option_vi_prototype", "node.option.vi.prototype" },


        //  Tool tips
        {   "update_flash_ttip", "Update flash on the HBA from a local .BIN file"},
        {   "update_driver_ttip", "Update driver on the HBA from a local .ZIP file"},
        {   "save_flash_ttip", "Save the current flash from HBA to a .BIN file"},

        {     "get_trace_ttip", "Get FW Event Trace from the HBA."},
        {     "save_trace_ttip", "Save FW Event Trace to a text file."},
        {     "upload_trace_ttip", "Upload FW Event Trace to view."},

        {   "update_optionrom_ttip", "Update Flash on the HBA from a local one MB .BIN file"},
        {   "update_boot_optionrom_ttip", "Update Flash Boot code (BIOS/FCode/EFI) only on the HBA from a local .BIN file"},
        {   "update_fw_optionrom_ttip", "Update Flash FW only on the HBA from a local .BIN file"},
        {   "save_optionrom_ttip", "Save the current Flash from HBA to a .BIN file"},

        {   "update_FCode_ttip", "Update fcode on the HBA from a local file"},
        {   "save_FCode_ttip", "Save the current flash from HBA to a file"},
        {   "update_NVRam_ttip", "Update HBA Parameters on the HBA from a local file"},
        {   "save_NVRam_ttip", "Save the current HBA Parameters from HBA to a file"},

        { "please_wait", "Retrieving information from host, please wait"},
        { "adapter_id", "HBA ID "},
        { "please_wait_title", "Please Wait" },

        //  Dialog messages
        { "IncorrectFlashFCodeTitle", "Error in binary data" },
        { "IncorrectFlashFCodeError", "The binary data downloaded from your card is corrupt.\n You might want to retry the operation" },
        { "SaveFileFailTitle", "File Save Fail" },
        { "view_toolbar", "Toolbar" },
        { "SaveFileFailError", "Failed to save data to file.\nYou will have to retry the operation" },
        { "save_file_error_no_file", "Save operation cancelled by user. No file selected" },
        { "SaveFileSuccessTitle", "File Save Successful" },
        { "SaveFileSuccess", "File saved successfully.\n" },
        { "file_exists", "File already Exists" },
        { "multiple_instances", "Multiple Instances" },
        { "multiple_instances_message", "An instance of the application is already running." },
        { "would_you_like_to_replace", "Would you like to replace "},
        { "init_failed", "Alarm Server" },
        { "init_alarm_server_failed", "Failed to initialize RPC alarm server.\nAlarm notifications disabled.\nPlease check host network configuration." },

        { "update_option_rom",  "Update Flash" },
        { "Expected_Data",  "Expected Data:" },
        { "Received_Data",  "Received Data:" },
        { "Byte_Header_Text_16",  "Byte  0 1 2 3  4 5 6 7  8 91011 12131415\n" },
        { "Byte_Header_16",  "----------------------------------------\n" },
        { "Byte_Header_Text_8",  "Byte  0 1 2 3  4 5 6 7\n" },
        { "Byte_Header_8",  "----------------------\n" },

        // Adapter stats strings
        { "CSV_Ext_Lower" , ".csv" },
        { "CSV_Ext_Upper" , ".CSV" },
        { "Adapter_Stats_CSV_File" , "HBA Port Stats CSV File (*.CSV)" },
        { "Append_File_Question" , "Do you want to append to the existing file?" },
        { "Stats",    "Stats"},

        { "adapters_properties_file_name", "adapters.properties" },
        { "adapters_properties_decrypted_file_name", "adapters_dec.properties" },

        { "No_Devices_Found", "  No devices found skipping target persistent binding configuration." },
        { "No_Devices_Found_LB", "  No visible devices found skipping load balancing configuration." },

        { "Save_NVRAM_Title", "Save HBA Parameters - " },
        { "Update_NVRAM_Title", "Update HBA Parameters - " },
        { "NVRAM_EXT_Name", "HBA Parameters File (*.DAT)" },
        { "HOST_EXT_Name", "Host Configuration File (*.TXT)" },
        { "driver_zip", "driver.zip" },

        { "Update_Driver_Title",      "Update Driver" },
        { "Unable_To_Update_Driver",  "Unable to update driver.\n" },
        { "Check_Console_Update_Driver", "Driver load and dynamic update can take many minutes\n" +
                    "check the console for operation status.\n" },

        { "reboot_not_needed",    "reboot not needed" },
        { "reboot_needed",        "reboot needed" },
        { "check_console",        "check console" },

        { "question",             " ?" },
        { "Parameters", "Parameters" },

        // used in compare host
        { "added", "Added" },
        { "deleted", "Deleted" },
        { "changed", "Changed" },
        { "search", "Search" },
        { "next_diff", "Next Diff" },
        { "previous_diff", "Previous Diff" },
        { "view_info", "View Info" },
        { "online_host_title", "Online Hostname:  " },
        { "offline_host_title", "Offline Hostname:  " },
        { "removed", "Removed" },

        { "Compare_Host_Info_Title", "Compare Host Info" },
        { "No_Diff_To_View", "Unable to find any differences to view." },
        { "VI_Device_Number", "VI Device Number:  " },
        { "Remote_System", "Remote System:  " },
        { "Iterations", "Iterations:  " },
        { "Data_Size_Bytes", "Data Size (bytes):  " },
        { "Client", "Client" },
        { "Server", "Server" },
        { "Start", "Start" },
        { "VI_GET_INFO_FAILURE", "HBA Port VI info retrieve from host failed." },
        { "VI_SET_INFO_FAILURE", "VI info update to host failed." },
        { "TMP","tmp" },
        { "VI_Settings_Title", "HBA Port VI Settings" },
        { "IP_Address", "IP Address: " },
        { "Update_Button", "Update" },
        { "Period", "." },
        { "Enable_VI", "Enable VI" },
        { "Edit_Hosts", "Edit Hosts" },
        { "Edit_Host_Title", "Edit host file" },
        { "Space", " " },
        { "Unable_to_enable_VI", "Unable to enable VI on HBA port.\nCheck to make sure the required drivers are loaded." },
        { "Disable_VI", "Disable VI" },
        { "Unable_to_disable_VI", "Unable to disable VI on HBA port.\nCheck to make sure the required drivers are loaded." },
        { "VI_Parameters_Changed", "The parameters that were changed will not go\n" +
                    "into effect until the system is rebooted." },
        { "Adapter_NIC_Number", "HBA Port NIC number value must be 0-9." },
        { "VI_Host_Settings", "VI Host Settings" },
        { "Alarm_Device_NodeName", "Device NodeName:  " },
        { "Alarm_Device_PortName", " PortName:  " },
        { "Alarm_LUN", " LUN:  " },
        { "Alarm_LINK", " Link:  " },
        { "Alarm_Adapter_All", "All" },
        { "Description_Status_Delim", ":  " },
        { "Configuration_Change_Confirm_Message", "Would you like to refresh the Configuration for Hostname:  " },
        { "DIAG_Running_Disconnect", "Diagnostics Invoked by another client, disconnecting..." },
        { "Removing_Host", "Removing " },
        { "Removing_From_Tree", " from tree list." },
        { "Alarm_Host_Shutdown", "Host shutting down..." },

        { "Removing_From_Tree_Service", " from tree list.\n"
                    + "The host has entered service mode.\n"
                    + " Try to connect back later." },

        { "Alarm_Host_Service_Title", "Host has entered service mode..." },

        { "Broadcast_Valid_Range_String", "\nThe valid range is (" },

        { "Enter_Text_Search", "Enter in text to search for:  " },
        { "Close", "Close" },

        { "Deleted_Adapter", "Deleted HBA " },
        { "Changed_Adapter", "Changed HBA " },
        { "_to_Adapter", ", to HBA " },
        { "Deleted_Device", "Deleted Device " },
        { "changed_host_compare", "changed host compare info" },
        { "Deleted_LUN", "Deleted LUN " },
        { "Changed_LUN", "Changed LUN " },
        { "_to_LUN", ", to LUN " },
        { "Added_Adapter", "Added HBA " },
        { "Added_Device", "Added Device " },
        { "Added_LUN", "Added LUN " },
        { "LUN_List_Device_Vendor", "Device Product Vendor:" },
        { "LUN_List_Device_Product_ID", "Device Product ID:" },
        { "LUN_List_Device_Product_Rev", "Device Product Rev:" },
        { "LUN_List_Device_Node_Name", "Device Node Name:" },
        { "LUN_List_Device_Port_Name", "Device Port Name:" },
        { "LUN_List_Device_Port_ID", "Device Port ID:" },

        { "LUN_Static_Device_Vendor", "Device Product Vendor:" },
        { "LUN_Static_Device_Product_ID", "Device Product ID:" },
        { "LUN_Static_Device_Product_Rev", "Device Product Rev:" },
        { "LUN_Static_Device_Node_Name", "Device Node Name:" },
        { "LUN_Static_Device_Port_Name", "Device Port Name:" },
        { "LUN_Static_Device_Port_ID", "Device Port ID:" },

        { "LUN_Wizard_Device_Vendor", "Device Product Vendor:" },
        { "LUN_Wizard_Device_Product_ID", "Device Product ID:" },
        { "LUN_Wizard_Device_Product_Rev", "Device Product Rev:" },
        { "LUN_Wizard_Device_Node_Name", "Device Node Name:" },
        { "LUN_Wizard_Device_Port_Name", "Device Port Name:" },
        { "LUN_Wizard_Device_Port_ID", "Device Port ID:" },

        { "Dash_Space", " - " },
        { "info_lower", "info" },
        { "confirm", "confirm" },
        { "LUN_List_Title", "LUN List" },

        { "Loopback_Not_Supported", "Loopback Test NOT supported!" },
        { "Loopback_Test_Error_Title", "Loopback Test Error" },
        { "Read_Write_Buffer_Not_Supported", "Read/Write Buffer Test NOT supported!" },
        { "Read_Write_Buffer_Error_Title", "Read/Write Buffer Test Error" },

        //  VI Editors
        { "VI_Edit_Initial_Value", "Hello..." },
        { "VI_Change_Editor", "Change editor" },
        { "VI_Edit_Select_Action", "Select an action to perform:" },
        { "VI_Edit_Save_Failed", "Failed to save the file to the host!" },
        { "VI_Edit_Save_To_Host", "Saving file to host..." },
        { "VI_Edit_Failed_Retrieve_Host_File", "Failed to retrieve host file from host. Select cancel to exit" },
        { "VI_Edit_Retrieving_Host_File", "Retrieving host file from host, please wait..." },
        { "VI_Edit_Start_Editing", "Start editing the file." },
        { "VI_Edit_Exit_Without_Saving", "Exit this screen without saving your changes to the host." },
        { "VI_Edit_Transfer_File_To_Host", "Transfer the file to the host and save it there" },
        { "VI_Edit_Change_Editor", "Change the editor used to edit the host file" },
        { "VI_Editor_Select_Default", "Set Default" },

        { "Favorite_Language", "Favorite Language" },
        { "Which_of_these_is",  "Which of these is your favorite computer language?  " },
        { "Try_a_few", "Try a few alternatives to see dynamic changes to the " },
        { "SequenceManager_in",  "SequenceManager in action." },

        { "favorite_language", "favorite.language" },
        { "favorites", "favorites" },

        {  "Good_Status", "Good Status."},
        {  "Adapter_Disabled", "HBA Disabled."},
        {  "Space_Adapter_Disabled", " HBA Disabled." },

        {  "Fibre_Adapter_Status_Alt_WWN_Active", "Alternate World Wide Unique Name Active." },
        {  "Space_Fibre_Adapter_Status_Alt_WWN_Active", " Alternate World Wide Unique Name Active." },
        {  "Fibre_Adapter_Status_SFP_Removed", "SFP not Attached" },
        {  "Space_Fibre_Adapter_Status_SFP_Removed", " SFP not Attached" },
        {  "Fibre_Adapter_Status_Port_Update", "Port Update." },
        {  "Space_Fibre_Adapter_Status_Port_Update", " Port Update." },

        {  "Fibre_Adapter_Status_Loop_Up", "Loop Up." },
        {  "Space_Fibre_Adapter_Status_Loop_Up", " Loop Up." },
        {  "Fibre_Adapter_Status_Lip_Detected", "LIP Detected." },
        {  "Space_Fibre_Adapter_Status_Lip_Detected", " LIP Detected." },
        {  "Fibre_Adapter_Status_System_Error", "System Error." },
        {  "Space_Fibre_Adapter_Status_System_Error", " System Error." },
        {  "Fibre_Adapter_Status_Loop_Down", "Loop Down." },
        {  "Space_Fibre_Adapter_Status_Loop_Down", " Loop Down." },
        {  "Fibre_Adapter_Status_Unknown", "Unknown HBA Port Status." },
        {   "Loop_Down", "Loop Down"},
        { "Loop_Down_Beacon_Flashing_FCOE", "Link Down, Beacon Flashing"},
        { "Loop_Down_FCOE", "Link Down"},

        {   "SFP_Beacon_Flashing", "SFP not Installed, Beacon Flashing" },
        {   "SFP", "SFP not Installed" },
        { "SFP_4G_INVALID", "SFP Invalid 4G/8G mismatch" },
        { "SFP_8G_INVALID", "SFP Invalid 8G/4G mismatch" },
        {  "SFP_INVALID", "SFP Invalid" },
        {  "Space_SFP_INVALID", " SFP Invalid" },
        {  "SFP_4G_INVALID_Beacon_flashing", "SFP Invalid 4G/8G mismatch, Beacon Flashing" },
        {  "SFP_8G_INVALID_Beacon_flashing", "SFP Invalid 8G/4G mismatch, Beacon Flashing" },
        {  "SFP_INVALID_Beacon_flashing", "SFP Invalid, Beacon Flashing" },

        {   "IO", "IO" },
        {   "KB", "KB"},
        {  "Host_Stats_File_Chooser_File_Type", "Host Stats CSV File (*.CSV)" },

        {   "Open_Paren", "(" },
        {   "Close_Paren", ")" },

        {     "Boot_Device_Text", "Boot:  "},
        {     "genericcolon_sep", ":"},

        //  auto config strings
        { "Configure_Run_Auto_Config", "\n\n Would you like to run auto configure now to fix the current\n"
                    + "configuration issues?" },
        { "Config_Run_Automatically", "\nAuto configure was run automatically." },
        { "Managed_LUNS_Detected", "Managed LUNs detected, if you continue they will not be saved.\n"
                    + "Do you wish to continue?" },
        { "Managed_LUNS_Found", "Managed LUNS Found" },

        { "Reboot_Title", "Reboot" },
        { "Reboot_Failed_Message", "Unable to reboot Hostname:  " },
        { "Fibre_Configuration_Combine_Separated_Devices", "Combine Separated Devices" },
        { "Fibre_Configuration_Force_Separated_Devices", "Force Separate Devices" },

        { "Comma", "," },

        { "Diagnostics_Confirm_Warning", "*** Warning ***" },
        { "Diagnostics_Confirm_Message", "The Diagnostic Loopback, Read/Write Buffer, and Ping Tests require\n"
                    +"that the HBA port has no outstanding input and output operations.\n\n"
                    +"Please make sure there is no active I/O before starting the test.\n\n"
                    +"Do you want to proceed with the test(s)?" },
        { "Nvram_Confirm_Warning", "*** Warning ***" },
        { "Nvram_Confirm_Message", "Please update the HBA Parameters with extreme care.\n" +
                    "Incorrectly updating the HBA Parameters may render the HBA inoperable.\n" +
                    "If you currently have boot device information set up in the HBA Parameters,\n" +
                    "updating the HBA Parameters from a file may result in changing that information.\n\n" +
                    "If you wish to preserve the boot device information, please either update\n" +
                    "the file with the correct boot device settings before the HBA Parameters update or\n" +
                    "re-configure the boot settings after the update.\n\n" +
                    "Do you want to proceed with the operation?" },

        { "OptionROM_Confirm_Warning", "*** Warning ***" },
        { "OptionROM_Confirm_Message", "The Flash save/update operation (BIOS/FCode) requires that the\n" +
                    "HBA port has no outstanding I/O operations.  All active and pending I/Os\n" +
                    "on the updated HBA port will fail.\n\n" +
                    "Please make sure there is no active I/O before starting the operation.\n\n" +
                    "Also after the update operation the HBA port will be reset.  This may\n" +
                    "adversely affect your SAN.\n\n" +
                    "Do you want to proceed with the operation?" },

        { "FOWizard_Device_Vendor", "Device Product Vendor:" },
        { "FOWizard_Product_ID", "Device Product ID:" },
        { "FOWizard_Product_Rev", "Device Product Rev:" },
        { "FOWizard_Device_Node_Name", "Device Node Name:" },
        { "FOWizard_Device_Port_Name", "Device Port Name:" },
        { "FOWizard_Device_Port_ID", "Device Port ID:" },

        { "FOWizard_No_Changes_Message", "No changes of failover data detected.\n" },
        { "FOWizard_Issuing_The_Update", "Issuing the update of the failover data.\n" },
        { "FOWizard_Update_Failed", "Update of failover data failed.\n" },

        { "FOWizard_Failover_Confirm_Settings_Header", "Failover Settings\n" },
        { "FOWizard_Failover_Confirm_Underline", "----------------------\n" },
        { "FOWizard_Failover_Confirm_No_Targets_Found", "No Targets Found...\n" },
        { "FOWizard_Failover_Confirm_Device_Header", "Node Name                 Enabled\n\n" },
        { "Three_Spaces", "   " },
        { "FOWizard_Failover_Confirm_Device_Enabled", "Enabled\n" },
        { "FOWizard_Failover_Confirm_Device_Disabled", "Disabled\n" },
        { "Text_File_Type", "Text File (*.TXT)" },
        { "FOWizard_Failover_Confirm_Save_To_File", "Save Configuration to File" },

        {  "General_Configuration_Wizard_Title", "General Configuration Wizard" },
        {  "LUN_Masking_Wizard_Title", "LUN Masking Wizard" },
        {  "SAN_OptionROM_Update_Wizard_Title", "SAN Flash Update Wizard" },
        {  "SAN_Driver_Update_Wizard_Title", "SAN Driver Update Wizard" },

        {  "Failover_Wizard_Title", "Failover Wizard" },

        {  "Unable_To_Refresh_Message", "Unable to refresh configuration" },
        {  "General_Configuration_Wizard_Confirm_Title", "Start general configuration wizard" },
        {  "Host_Configuration_File_Type", "Host Configuration File (*.QLC)" },

        {       "Compare_Hosts_Title_1" , "Differences Between Offline Hostname:  " },
        {   "Compare_Hosts_Title_2" , " and Online Hostname:  " },

        {       "Host_Configuration_File_Error_1", "The file " },
        {   "Host_Configuration_File_Error_2", " does not exist, or does not have read access." },
        {   "Host_Configuration_Host_Save_To_Text_File_PortFile_Title" , "Load Host Configuration From Invalid File" },

        {    "Host_Save_To_Text_File_Config", "Configuration for Hostname:  " },
        {    "Host_Save_To_Text_File_Date", ", Date:  " },
        {    "Host_Save_To_Text_File_Adapter", "\tHBA ID " },
        {    "Host_Save_To_Text_File_Adapter_Node", " Node:  " },
        {    "Host_Save_To_Text_File_Adapter_Port", ", Port:  " },
        {    "Host_Save_To_Text_File_Adapter_Virtual_Port", ", Virtual Port:  " },
        {    "Host_Save_To_Text_File_Adapter_Serial", "\t  Serial Number:  " },
        {   "Host_Save_To_Text_File_Adapter_Driver", "\t  Driver Version:  " },
        {   "Host_Save_To_Text_File_Adapter_Firmware", "\t  Firmware Version:  " },
        {   "Host_Save_To_Text_File_Adapter_Bios", "\t  BIOS Version:  " },
        {   "Host_Save_To_Text_File_Adapter_FCode", "\t  FCode Version:  " },
        {   "Host_Save_To_Text_File_Adapter_EFI", "\t  EFI Version:  " },
        {   "Host_Save_To_Text_File_Adapter_QLdirect", "\t  QLdirect Version:  " },
        {    "Host_Save_To_Text_File_Port", "\t\tHBA " },
        { "Host_Save_To_Text_File_Port_Number", "\t\tPort " },
        {   "Host_Save_To_Text_File_Port_Node", " Node:  " },
        {     "Host_Save_To_Text_File_Port_Port", ", Port:  " },
        {    "Host_Save_To_Text_File_Virtual_Port_Port", ", Virtual Port:  " },

        {   "Host_Save_To_Text_File_Port_PortID", "\t\t  Port ID:  " },
        { "Host_Save_To_Text_File_Port_Serial", "\t\t  Serial Number:  " },
        { "Host_Save_To_Text_File_Port_Driver", "\t\t  Driver Version:  " },
        {   "Host_Save_To_Text_File_Port_Firmware", "\t\t  Firmware Version:  " },
        {  "Host_Save_To_Text_File_Port_Bios", "\t\t  BIOS Version:  " },
        {  "Host_Save_To_Text_File_Port_FCode", "\t\t  FCode Version:  " },
        {   "Host_Save_To_Text_File_Port_EFI", "\t\t  EFI Version:  " },
        {  "Host_Save_To_Text_File_Port_QLdirect", "\t\t  QLdirect Version:  " },
        {  "Host_Save_To_Text_File_Port_VPD", "\t\t  VPD Data:  " },

        {  "Host_Save_To_Text_File_Device_Not_Present", "\t\t\tDevice Not Present" },
        {  "Host_Save_To_Text_File_Device_Node", " Node:  " },
        {   "Host_Save_To_Text_File_Device_Port", ", Port:  "},
        {   "Host_Save_To_Text_File_Device", "\t\t\tDevice "},
        {   "Host_Save_To_Text_File_Device_Vendor", "\t\t\t  Product Vendor:  "},
        {   "Host_Save_To_Text_File_Device_Product", "\t\t\t  Product ID:  "},
        {   "Host_Save_To_Text_File_Device_Revision", "\t\t\t  Product Revision:  "},

        {   "Host_Save_To_Text_File_LUN", "\t\t\t\tLUN "},
        {   "Host_Save_To_Text_File_LUN_WWULN", " WWULN:  "},
        {   "Host_Save_To_Text_File_LUN_Type", "\t\t\t\t  Type:  "},
        {   "Host_Save_To_Text_File_LUN_Size", "\t\t\t\t  Size:  " },
        { "MB","MB" },

        {  "VI_Host_File_Update_Failed","VI info update to host failed." },

        {   "This_parameter", "This parameter specifies the total number of slots in " },
        {   "the_Translation_and", "the Translation and Protection Table (TPT) per HBA port.  " },
        {     "Each_TPT_slot_can_map", "Each TPT slot can map in one native page of system " },
        { "memory_or_one", "memory or one contiguous large page of system memory." },
        { "This_parameter1", "This parameter specifies the number of slots in the " },
        { "Translation_and", "Translation and Protection Table (TPT) that can be " },
        { "used_for_RDMA_memory", "used for RDMA memory registrations." },
        { "This_parameter2",  "This parameter specifies the maximum number of memory " },
        {   "regions_that_can_be", "regions that can be registered per HBA port." },
        {   "This_parameter3",  "This parameter specifies the maximum number of VIs that " },
        { "are_supported_per",  "are supported per HBA port." },
        { "This_parameter4", "This parameter specifies the maximum number of completion " },
        {   "queues_that_are", "queues that are supported per HBA port." },
        {   "This_parameter5", "This parameter specifies the maximum number of entries " },
        { "per_completion_queue_", "per completion queue." },
        {   "This_parameter6", "This parameter specifies the maximum size of a message " },
        {   "transfered_between", "transfered between two VI nodes." },
        {   "This_parameter7",  "This parameter specifies the maximum number of PTags that " },

        {   "This_parameter8",  "This parameter specifies the maximum number of send " },
        { "descriptors_per_VI", "descriptors per VI that are queued up on the HBA port." },
        {   "This_parameter9",  "This parameter specifies the maximum number of receive " },
        {   "This_parameter10",  "This parameter enables support for older prototype " },
        { "VI_adapters_", "VI HBA ports." },
        { "This_parameter11", "This parameter specifies the large page size used for " },
        { "registering_large", "registering large contiguous regions of memory" },

        {     "Host_VI_Settings", "Host VI Settings" },
        {  "Host_", "Hostname:  " },
        {     "Max_VIs_", "Max VIs:" },
        {     "Max_CQs_", "Max CQs:" },
        {     "Max_TPT_Slots_", "Max TPT Slots:  " },
        {     "Send_Descriptor_Quota", "Send Descriptor Quota:  " },
        {     "Recv_Descriptor_Quota", "Recv Descriptor Quota:  " },
        {    "Max_Registered", "Max Registered Regions:  " },
        {  "Max_CQ_Entries_",  "Max CQ Entries:" },
        {  "Max_Transfer_Size_", "Max Transfer Size:" },
        {  "Max_PTags_", "Max PTags:" },
        {  "Max_RDMA_TPT_Slots_", "Max RDMA TPT Slots:  " },
        {   "Default", "Default" },
        {  "Enable_Prototype_HBA", "Enable Prototype HBA Support" },

        { "Host_File_", "Host File:" },
        {  "Large_Page_Size_KB_", "Large Page Size (KB):  " },
        {  "Send_Descriptor_Quota1","Send Descriptor Quota value must be 1-1024." },
        {  "Recv_Descriptor_Quota1", "Recv Descriptor Quota value must be 1-1024." },
        {   "Max_Reg_Regions_value", "Max Reg Regions value must be 16-65536." },
        {  "Max_VIs_value_must_be", "Max VIs value must be 16-2048." },
        {  "Max_CQs_value_must_be", "Max CQs value must be 16-4096." },
        {  "Max_CQs_Entries_value", "Max CQs Entries value must be 16-65536." },
        {   "Max_Transfer_Size",  "Max Transfer Size value must be 1024-262144." },
        {   "Max_Tags_value_must", "Max Tags value must be 16-16383." },
        {   "Max_RDMA_TPT_Slots", "Max RDMA TPT Slots value must be 0-131072." },

        {  "The_parameters_that", "The parameters that were changed will not go\n"
                    + "into effect until the system is rebooted." },
        {  "VI_Settings", "VI Settings"},

        {  "You_still_need_to", "You still need to press the \"Update\" Button if \n"
                    + "you want to write your changes to the host." },

        {  "Wizard_Personal_Information_Title", "Personal Information" },
        {  "Wizard_Personal_Information_Message", "Please enter your name, email address and phone number.  The wizard uses a DataCollectionModel and needs something in these fields before allowing forward movement.  The WizardValidator interface is called when changes are made to the model" },
        { "Wizard_Personal_Information_Name", "Name: "},
        { "Wizard_Personal_Information_Email", "E-Mail Address: "},
        { "Wizard_Personal_Information_Phone", "Phone Number: "},

        { "JNI_Event_Can_Not_Create_Client", "Can't create JNI Client for Host " },
        { "JNI_Event_Can_Not_Connect", "Unable to Connect to Hostname:  " },
        { "JNI_Event_Can_Not_Connect_Title", "Connection Error" },
        { "JNI_Run_Request", "JNI request " },
        { "JNI_Run_Request_Host", " for Host " },
        { "JNI_Run_Request_Failed", " failed." },
        { "JNI_Run_Request_Retry", "Retrying JNI request " },

        {"JWizard_Test", "JWizard Test"},

        { "info", "info" },
        { "java", "java" },
        { "Java", "Java" },
        { "100_Pure_Genius_", "100% Pure Genius!" },
        { "cpp", "cpp" },
        { "CC_", "C/C++" },
        { "You_ll_see_", "You'll see..." },
        { "pascal", "pascal" },
        { "Pascal", "Pascal" },
        { "Oh_well_", "Oh well..." },
        { "smalltalk", "smalltalk" },
        { "SmallTalk", "SmallTalk" },
        { "Object_Oriented", "Object Oriented" },
        { "cobol", "cobol" },
        { "Cobol", "Cobol" },
        { "Year_2k_problems_", "Year 2k problems?" },
        { "fortran", "fortran" },
        { "Fortran", "Fortran" },
        { "Try_Mathematica_", "Try Mathematica!" },

        { "LUN_Graphic_MB", " MB" },
        { "LUN_Graphic_GB", " GB" },

        {       "Multi_NVRAM_Adapter_Error", "HBA Port " },
        {       "Multi_NVRAM_Adapter_n_n", "\n\n" },
        {       "Multi_NVRAM_Adapter_Update", "Updating HBA HBA Parameters(s)" },
        { "Multi_OptionRom_Update", "Update Flash - " },
        { "Multi_OptionROM_Adapter_Update", "Updating HBA Flash(s)" },

        { "Password_Enc_Default_String" , "PASSWORD_ENC_DEFAULT_PLACEHOLDER" },

        { "SCSI_Adapter_Good_Status", "Good Status." },
        {  "SCSI_Adapter_Reset_Detected_Status", "SCSI Bus Reset Detected." },
        {  "SCSI_Adapter_System_Error_Status", "System Error." },
        {  "SCSI_Adapter_Request_Transfer_Error_Status", "Request Transfer Error." },
        {  "SCSI_Adapter_Response_Transfer_Error_Status", "Response Transfer Error." },
        {  "SCSI_Adapter_Request_Queue_Wake_Status", "Request Queue Wakeup." },
        {  "SCSI_Adapter_Timeout_Reset_Status", "Timeout Reset Detected." },
        {  "SCSI_Adapter_Overrun_Bus_Hang_Status", "Data Overrun, SCSI Bus Hang." },
        {  "SCSI_Adapter_Overrun_Bus_Reset_Status", "Data Overrun, SCSI Bus Reset." },
        {  "SCSI_Adapter_Reset_Status", "Generated SCSI Bus Reset." },
        {  "SCSI_Adapter_Chip_Reset_Status", "Chip Reset Detected." },
        {  "SCSI_Adapter_Bad_Status", "The HBA Port is Bad." },
        {  "SCSI_Adapter_Offline_Status", "The HBA Port is Offline." },
        {  "SCSI_Adapter_Unknown_Status", "Unknown HBA Port Status" },

        { "Next", "Next" },
        { "Back", "Back" },
        { "Finish", "Finish" },

        { "VI_Diagnostics_Start_Test", "Started Test.\n" },
        { "VI_Waiting_Peer_Connect", "Waiting for connecting peer...\n" },
        { "Slash", "/" },

        { "Load_From_File_Title", "Load From File..." },
        { "Load_From_File_Invalid_File", "The file " },
        { "Load_From_File_Does_Not_Exist_Read_Access", " does not exist, or does not have read access." },
        { "Load_From_File_Invalid_File_Title", "Load Host Configuration From Invalid File" },
        { "Load_From_File_Complete", "Host " },
        { "Load_From_File_Re_Create", " has been re-created from the file " },
        { "Load_From_File_Complete_Title", "Load Host Configuration from File" },

        { "Good", "Good" },
        { "Bad", "Bad" },
        { "Loop_Down_Beacon_Flashing", "Loop Down, Beacon Flashing" },
        { "Good_Beacon_Flashing", "Good, Beacon Flashing" },
        { "Warning_Beacon_Flashing", "Warning, Beacon Flashing" },
        { "Bad_Beacon_Flashing", "Bad, Beacon Flashing" },
        { "Unknown_Beacon_Flashing", "Unknown, Beacon Flashing" },

        { "Device_Online_Diag_Enabled", "Online, Diag Enabled" },
        { "Device_Online_Diag_Disabled", "Online, Diag Disabled" },
        { "Device_Offline_Diag_Enabled", "Offline, Diag Enabled" },
        { "Device_Offline_Diag_Disabled", "Offline, Diag Disabled" },

        { "V1_Failover", "- Failover" },
        { "V1_Primary", "- Primary" },

        { "LUN_Wizard_Configure_Another_Device", "Would you like to configure another Device?" },

        { "LUN_Wizard_Configure_Status_Title", "Device Configuration Status" },
        { "LUN_Wizard_Issue_Request", "Issuing the update of the lun masking data.\n" },
        { "LUN_Wizard_No_Changes_Detected", "No changes of lun masking data detected.\n" },
        { "LUN_Wizard_Update_Failed", "Update of LUN Masking failed.\n" },
        { "Driver_Update_Wizard_Update_Failed", "Update of Driver failed.\n" },
        { "OptionROM_Update_Wizard_Update_Failed", "Update of Flash failed.\n" },
        { "NVRAMFile_Update_Wizard_Update_Failed", "Update of HBA Parameters failed.\n" },
        {     "iiDMA_Update_Wizard_Update_Failed", "Update of iiDMA settings failed.\n" },

        { "LUN_Wizard_Confirm_Device_Enabled", "Enabled\n" },
        { "LUN_Wizard_Confirm_Device_Disabled", "Disabled\n" },
        { "LUN_Wizard_Confirm_No_Targets", "No Targets attached to this HBA...\n" },

        { "LUN_Wizard_Confirm_Title", "LUN Masking Settings\n" },
        { "LUN_Wizard_Confirm_Underline", "----------------------\n" },
        { "LUN_Wizard_Confirm_Headers", "Node Name" +
                    "                 Port Name" +
                    "                 LUN ID" +
                    "               Status\n\n" },
        { "OptionROM_Wizard_Confirm_Title", "Flash Updates\n" },
        { "OptionROM_Wizard_Confirm_Underline", "------------------\n" },
        { "NVRAMFile_Wizard_Confirm_Title", "HBA Parameters File Update\n" },
        { "NVRAMFile_Wizard_Confirm_Underline", "---------------------------\n" },
        { "Add_Cluster_Member_Wizard_Confirm_Underline", "-------------------------------------\n" },

        { "iiDMA_Wizard_Confirm_Title", "iiDMA Updates\n" },
        { "iiDMA_Wizard_Confirm_Underline", "------------------\n" },

        { "DriverUpdate_Wizard_Confirm_Title", "Driver Updates\n" },
        { "DriverUpdate_Wizard_Confirm_Underline", "--------------\n" },

        { "COM_Lost_Connection_To_Host", "Lost connection to Hostname:  " },
        { "Comm_Connection_Lost_Title", "Connection Lost" },
        { "Comm_Unable_To_Connect", "Unable to Connect to Hostname:  " },
        { "Comm_Connection_Error_Title", "Connection Error" },
        { "Comm_Connection_Info_Title", "Connection Information" },
        { "Comm_Host_Diag_Mode", ".\nThe Host is currently in diagnostics mode, try again later." },
        { "Comm_RPC_Request", "RPC request " },
        { "Comm_RPC_Retry_Request", "Retrying RPC request " },
        { "Comm_RPC_For_Host", " for Host " },
        { "Comm_RPC_Failed", " failed." },

        { "Confirm_Wizard_Unconfigured_HBA", "An unconfigured HBA on hostname:  " },
        { "Confirm_Wizard_Unconfigured_Has_Been_Detected", " has been detected." },
        { "Confirm_Wizard_Unconfigured_Question", "Do you want to start the general configuration wizard?" },

        { "Host_Menu", "Host" },
        { "Dash", "-" },
        { "Pound_Sign", "#" },
        { "Equals_Sign", "=" },


        // Email alarm settings
        { "Email_Settings_Notification_Options", "Notification Options" },
        { "Email_Settings_Notification_Options_Server", "Server:  " },
        { "Email_Settings_Notification_Options_Login", "Login:  " },
        { "Email_Settings_Notification_Options_Password", "Password:  " },
        { "Email_Settings_Notification_Options_Info_Alarms", "Informational Alarms" },
        { "Email_Settings_Notification_Options_Warning_Alarms", "Warning Alarms" },
        { "Email_Settings_Notification_Options_Attach_Host_Config", "Attach Host Configuration" },
        { "Email_Settings_Notification_Options_Attach_Unknown_Alarms", "Unknown Alarms" },
        { "Email_Settings_Notification_Options_Attach_Error_Alarms", "Bad Alarms" },
        { "Email_Settings_Notification_Options_Email_Address", "Email Addresses:              " },
        { "Email_Settings_Notification_Options_Alarm_Notification", "Enable Alarm Notifications over Email" },
        { "Email_Settings_Notification_Options_Send_Test_Email", "Send a Test Email" },
        { "Email_Settings_Notification_Options_Test", "Test" },
        { "UNKNOWN", "UNKNOWN" },
        { "Email_Settings_Test_Message_Account_Settings", "Check the account settings above.\n" },
        { "Email_Settings_Notification_Options_Send_Test_Email_Failed", "Email Test Message Failed" },
        { "Email_Settings_Notification_Test_Message_Title", "SANsurfer Test Message" },
        { "Email_Settings_Notification_Test_Message", "Test:  " },

        { "Update_Driver_Settings","Update Driver Settings - " },
        { "Update_Driver_Settings_Complete_Linux","The commit operation completed. Please reload\nthe QLA driver module for the changes to take effect." },
        { "Update_Driver_Settings_Complete_Windows","The commit operation completed. Please reboot\nthe system for the changes to take effect." },
        { "Update_Driver_Settings_Complete_Solaris_Dynamic","The commit operation completed. The changes\nshould be effective immediately." },
        { "Update_Driver_Settings_Failed","Unable to update features.\n" },

        { "Cannot_find_any_luns_mask", "Cannot find any LUNs to configure." },
        { "driver_archive_compress_failure", "Unable to compress the selected file.\n" },
        { "No_valid_driver_sys_file_found", "No valid driver sys file found." },
        { "No_valid_driver_compress_pkg_file_found", "No valid driver compress pkg file found." },
        { "Unable_to_get_the_driver_version_from_the_sys_file", "Unable to get the driver version from the sys file." },
        { "Unable_to_get_the_driver_version_from_the_compress_pkg_file", "Unable to get the driver version from the compressed pkg file." },

        { "driver_type_change_warning", "Warning:  Updating from a SCSI miniport to a STOR miniport driver\n"
                    + "or vise versa can cause previously saved persistent data unusable\n"
                    + "and may require a re-configuration." },
        { "driver_version_older_warning", "Warning:  Updating the driver to the same, or older version." },

        { "driver_version_pkill_warning", "Warning:  Updating the driver with a version that will terminate the updating process during the update." },
        { "unable_to_update_driver", "Unable to update driver.\n" },

        { "unable_to_get_version_from_sys_file", "Unable to get the driver version from the sys file." },
        { "unable_to_get_version_from_compressed_file", "Unable to get the driver version from the compressed file." },
        { "virtual_link_failure", "Virt Link Failure" },
        { "symbol_error", "Symbol Error" },
        { "frame_check", "Frame Check" },
        { "flash_update_same_message", "Warning:  The versions are the same.\n\n" },
        { "flash_update_older_message", "Warning:  The New version is older.\n\n" },
        { "flash_update_question_message", "Do you want to proceed?" },
        { "flash_update_message_1", "Updating the Flash Image\nfrom the Current version:  " },
        { "flash_update_message_2", "\nto the New version:  " },
        { "flash_update_message_3", ".\n\n" },

        { "Persistent_Names","Persistent Name" },
        { "New_Persistent_Name","Persistent Name" },
        { "lun_Persistent_Name_Request","Retrieving LUN persistent names" },

        { "lun_Persistent_Name_Add","Add a LUN persistent name" },
        { "lun_Persistent_Name_Delete","Delete LUN persistent name" },

        { "lun_persistent_name_too_long","The LUN name is too long (max 80 characters)." },
        { "lun_persistent_name_help","The LUN name must consist of the alphabetic characters a-z and A-Z, the \n"
                    + "numeric characters 0-9, the underbar '_', and the special characters \n"
                    + "'@', '#', '%', and  '/'.  Special characters combinations must conform to exiting \n"
                    + " platform udev rules.  It must also be non-empty, and no more than 80 characters long.\n\n" },
        { "lun_persistent_name_illegal","The LUN name must consist of the alphabetic characters a-z and A-Z, the \n"
                    + "numeric characters 0-9, the underbar '_', and the special characters \n"
                    + "'@', '#', '%', and  '/'.  Special characters combinations must conform to exiting \n"
                    + " platform udev rules.  It must also be non-empty, and no more than 80 characters long.\n\n" },

        { "lun_persistent_name_exists","The LUN name already exists." },
        { "lun_persistent_name_password","The password was rejected." },
        { "lun_persistent_name_errors","There were errors applying name changes" },

        { "lun_persistent_name_unexpected_error","An unexpected error was returned from the agent." },
        { "Save...", "Save" },
        {  "LUN_Configuration_Unsupported_Target", " does not\n"
                    + "support LUN configuration on this device." },

        {  "Target_ID_Selection_Unsupported_Target", " does not\n"
                    + "support Target ID selection on this device." },
        { "Basic", "General" },
        { "Advanced", "Details" },

        { "vmware_driver_substring", "-vm" },

        { "create_desktop_icon", "create desktop icon" },
        { "Select_the_checkbox", "Uncheck the box below if you do not " },
        { "desktop_icon_", "want to create a desktop icon." },
        { "Create_Desktop_Icon", "Create Desktop Icon Selection" },

        { "EMC", "EMC" },
        { "HP", "HP" },
        { "RenneMex", "RenneMex" },
        { "SUN", "SUN" },
        { "NETAPP", "NETAPP" },
        { "Linux_Kernel_24", "2.4" },
        { "Linux_Kernel_2632", "2.6.32" },
        { "40", "4.0" },
        { "50", "5.0" },
        { "1", "1" },

        { "invalid_bios_fcode_version", "0.0" },
        { "invalid_bios_fcode_version_double", "0.00" },
        { "_t_n_r_", "\t\n\r,"},
        { "One", "1" },
        { "VINIC_PATH", "\\\\.\\VINIC" },

        { "Alarm_Delims", ",\n\r\t"},
        { "Alarm_WWN_Delims", "-"},
        { "vSAN_Alarms_Delims", ",\n\r\t\0"},
        { "_g", "-g"},
        { "_h", "-h"},
        { "_l", "-l"},
        { "_x", "-x"},
        { "tab_delims", "\t\n\r."},
        { "fibre_lun_cfg_wwn_metric","00-00-00-00-00-00-00-00"},
        { "RenneMex_home", "http://www.hba-vendor.example"},

        { "CRPAT", "CRPAT (192B)"},                 // frame pattern combo box labels
        { "CJTPAT", "CJTPAT (228B)"},
        { "CSPAT", "CSPAT (2048B)"},
        { "00", "00 - 00000000"},
        { "55", "55 - 01010101"},
        { "5A", "5A - 01011010"},
        { "A5", "A5 - 10100101"},
        { "AA", "AA - 10101010"},
        { "FF", "FF - 11111111"},

        { "8_bytes", "8"},
        { "16_bytes", "16"},
        { "32_bytes", "32"},
        { "64_bytes", "64"},
        { "128_bytes", "128"},
        { "256_bytes", "256"},
        { "512_bytes", "512"},
        { "1024_bytes", "1024"},
        { "2048_bytes", "2048"},
        { "4096_bytes", "4096"},
        { "8192_bytes", "8192"},
        { "16384_bytes", "16384"},
        { "32768_bytes", "32768"},
        { "65535_bytes", "65535"},
        { "65536_bytes", "65536"},
        { "131072_bytes", "131072"},
        { "262144_bytes", "262144"},
        { "524288_bytes", "524288"},
        { "1048575_bytes", "1048575"},
        { "2097152_bytes", "2097152"},

        { "True_Upper", "TRUE"},
        { "4_0", "4.0"},
        { "AMD64","AMD64"},
        { "true", "true"},
        { "false", "false"},

        {  "VI_00", "00" },
        {   "8859_1", "8859_1" },
        {   "NVRAM_DEF_File_Byte_Serial_Number", "serial number" },
        {    "NVRAM_DEF_File_Byte_Port_Name", "port name" },
        {    "NVRAM_DEF_File_Byte_Sub_System_Vendor_ID", "subsystem vendor ID"},
        {    "NVRAM_DEF_File_Byte_Sub_System_Device_ID", "subsystem device ID"},
        {    "MPI_DEF_File_Byte_Sub_System_Vendor_ID", "Subsystem vendor ID"},
        {    "MPI_DEF_File_Byte_Sub_System_Device_ID", "Subsystem device ID"},
        {    "SERDES_DEF_File_Byte_Sub_System_Vendor_ID", "Subsystem Vendor ID"},
        {    "SERDES_DEF_File_Byte_Sub_System_Device_ID", "Subsystem Device ID"},
        {     "NVRAM_DEF_File_Byte_Checksum", "checksum" },
        {   "NVRAM_DEF_File_Parse_Characters", "characters"},
        {    "InvalidMPIConfigFileError" , "The Selected Flash MPI Config file is not valid.\nCheck your file and try again." },
        {    "InvalidSerdesFileError" , "The Selected Serdes Table file is not valid.\nCheck your file and try again." },
        {    "InvalidFWFileError" , "The Selected FW Table file is not valid.\nCheck your file and try again." },
        { "Open_Backet", "[" },
        { "Close_Backet", "]" },
        {    "NVRAM_DEF_File_Parse_String_Match" ,"\\[\\s*\\\"\\s*(\\d+)\\s*characters\\s*\\\"\\s*\\]\\s*="},
        { "Quote", "\"" },                // double quote
        { "NVRAM_DEF_End_Of_File", "\r\n" },
        { "NVRAM_DEF_File_Parse_Int_Match", "\\[\\s*(\\d+)\\s*\\-\\s*(\\d+)\\s*\\]\\s*="},
        { "NVRAM_DEF_File_Parse_Empty_Line", "^(\\s)*$"},
        { "NVRAM_DEF_File_Parse_SubSystem_ID_lsw", "Subsystem ID lsw" },
        { "NVRAM_DEF_File_Parse_SubSystem_Device_ID", "Subsystem Device ID" },
        {       "NVRAM_DEF_File_Parse_SubSystem_ID_msw", "Subsystem ID msw" },
        {       "NVRAM_DEF_File_Parse_SubSystem_Vendor_ID", "Subsystem Vendor ID" },
        { "NVRAM_DEF_File_Sample_Def_Line", "RenneMex Default Sample Def line " },
        { "NVRAM_DEF_File_Sample_Def_Line_Size", "    [0-255] ="},
        { "NVRAM_DEF_File_Sample_Checksum", "checksum                [0-255] ="},

        { "NVRAM_DEF_File_Sample_Checksum_0", "checksum 0               [0-65535] ="},
        { "NVRAM_DEF_File_Sample_Checksum_1", "checksum 1               [0-65535] ="},
        { "NVRAM_DEF_File_Sample_Sub_System_Device_ID", "subsystem device ID     [0-65535] ="},
        { "NVRAM_DEF_File_Sample_Sub_System_Vendor_ID", "subsystem vendor ID     [0-65535] ="},
        { "NVRAM_DEF_File_Sample_Def_File_Title", ";RenneMex Default Sample Def file" },

        {       "NVRAM_DEF_File_One_Byte", " [0-255] ="},
        { "NVRAM_DEF_File_Port_Name", "port name "},
        {       "NVRAM_DEF_File_Serial_Number", " (serial number) "},
        { "NVRAM_DEF_File_Name", "def_file.zip"},
        { "Port_7_05_02","7.05.02"},
        { "Port_7_04_04","7.04.04"},
        { "Version_7_or_older", "Version 7 or older"},

        {  "_jre_bin_java", "/jre/bin/java"},
        {  "lax_nl_current_vm", "lax.nl.current.vm"},
        {  "JDK_JRE_MSJ_MRJ", "JDK JRE MSJ MRJ"},
        {  "lax_nl_valid_vm_list", "lax.nl.valid.vm.list"},
        {  "rennemex_jar_lax_jar", "rennemex.jar;lax.jar"},
        {  "lax_class_path", "lax.class.path"},
        {  "Properties_File", "Properties File"},
        {  "csample_lax", "c:\\sample.lax"},

        { "Wizard_Unit_Test_Component_Name", "Component"},
        { "JNI_EXE_PATH" , "qlremote.exe" },

        {  "0", "0"},
        {  "512", "512"},
        {  "1024", "1024"},
        {  "2048", "2048"},
        {  "8", "8"},
        {  "16", "16"},
        {  "32", "32"},
        {  "64", "64"},
        {  "128", "128"},
        {  "256", "256"},
        {  "999", "999"},
        {  "9999", "9999"},

        //  Standard VI properties
        { "DefaultHostFile", "DefaultHostFile" },
        { "HostFile", "HostFile" },
        { "RecvDescQuota", "RecvDescQuota" },
        { "SendDescQuota", "SendDescQuota" },
        { "SupportPrototypeCards", "SupportPrototypeCards" },
        { "MaxPTags", "MaxPTags" },
        { "MaxTransferSize", "MaxTransferSize" },
        { "MaxCQEntries", "MaxCQEntries" },
        { "MaxCQs", "MaxCQs" },
        {  "MaxVIs", "MaxVIs" },
        {  "MaxRegisterRegions", "MaxRegisterRegions" },
        { "MaxRdmaTptSlots", "MaxRdmaTptSlots" },
        { "MaxTptSlots" , "MaxTptSlots" },
        { "LargePageSize" , "LargePageSize" },

        {  "i386_Name", "i386" },
        { "os_name", "os.name" },
        { "os_arch", "os.arch" },
        { "_MMddyyyy_HHmmss", "_MMddyyyy_HHmmss" },
        { "PSEUDO_Upper", "PSEUDO" },
        { "PSEUDO_Lower", "pseudo" },
        { "PSEUDO_Mixed", "Pseudo" },
        { "Virtual_Name", "Virtual" },
        { "Host_Adapter_SCSI_HW_1", "1" },
        { "Host_Adapter_SCSI_HW_QLA1", "QLA1" },
        { "a_lower", "a" },
        { "b_lower", "b" },
        { "c_lower", "c" },
        { "d_lower", "d" },
        { "e_lower", "e" },
        { "f_lower", "f" },
        { "a_upper", "A" },
        { "b_upper", "B" },
        { "c_upper", "C" },
        { "d_upper", "D" },
        { "e_upper", "E" },
        { "f_upper", "F" },

        { "SAN_Name", "SAN" },
        { "IBM_FAStT_Name", "IBM FAStT" },
        { "RenneMex_Management_Suite_Name", "RenneMex Management Suite" },
        { "html_root_file",  "html.root.file" },

        { "Adapter_Configured_Key", ".configured" },
        { "Period_Key", "." },
        { "Device_Configured_Device_Key", "device." },
        { "Device_Configured_Key", ".configured" },
        { "Adapter_Configured_Adapter_Key", "adapter." },
        { "Adapter_Configured_SCSI_Key", "adapter.NA." },
        { "File_Operaton_Read_Write", "rw" },
        { "Angled", "Angled" },

        { "_n", "\n" },
        { "ConfigWizardFOPanel_Class_Name", "ConfigWizardFOPanel" },

        {"FO_Wizard_Static_Load_Balancing_Step", "static_load_balancing"},
        {"FO_Wizard_Static_Load_Failover_Step", "failover"},
        {"FO_Wizard_Static_Load_Confirm_Step", "confirm"},
        {"FO_Wizard_Static_Load_Status_Step", "status"},
        {"FO_Wizard_Static_Load_Finish_Step", "finish"},

        {"LUN_Masking_Wizard_Selection_Step", "selection" },
        {"LUN_Masking_Wizard_Lun_Masking_Step", "lun_masking" },
        {"LUN_Masking_Wizard_Confirm__Step", "confirm" },
        {"LUN_Masking_Wizard_Status_Step", "status" },
        {"LUN_Masking_Wizard_Finish_Step", "finish" },

        {"SAN_OptionROM_Wizard_Host_Selection_Step", "host selection" },
        {"SAN_OptionROM_Wizard_File_Selection_Step", "file selection" },
        {"SAN_OptionROM_Wizard_HBA_Selection_Step", "hba port selection" },
        {"SAN_OptionROM_Wizard_IIDMA_Selection_Step", "iiDMA selection" },
        {"SAN_OptionROM_Wizard_Confirm__Step", "confirm" },
        {"SAN_OptionROM_Wizard_Status_Step", "status" },
        {"SAN_OptionROM_Wizard_Finish_Step", "finish" },

        {"SAN_NVRAM_File_Wizard_Host_Selection_Step", "host selection" },
        {"SAN_NVRAM_File_Wizard_File_Selection_Step", "file selection" },
        {"SAN_NVRAM_File_Wizard_HBA_Selection_Step", "hba port selection" },
        {"SAN_NVRAM_File_Wizard_IIDMA_Selection_Step", "iiDMA selection" },
        {"SAN_NVRAM_File_Wizard_Confirm__Step", "confirm" },
        {"SAN_NVRAM_File_Wizard_Status_Step", "status" },
        {"SAN_NVRAM_File_Wizard_Finish_Step", "finish" },

        {"SAN_DriverUpdate_Wizard_Host_Selection_Step", "host selection" },
        {"SAN_DriverUpdate_Wizard_File_Selection_Step", "file selection" },
        {"SAN_DriverUpdate_Wizard_Confirm__Step", "confirm" },
        {"SAN_DriverUpdate_Wizard_Status_Step", "status" },
        {"SAN_DriverUpdate_Wizard_Finish_Step", "finish" },
        {"SAN_AgentUpdate_Wizard_Host_Selection_Step", "host selection" },
        {"SAN_AgentUpdate_Wizard_Protocol_Selection_Step", "protocol selection" },

        //  shared wizards
        {"Wizard_Confirm__Step", "confirm" },
        {"Wizard_Status_Step", "status" },
        {"Wizard_Finish_Step", "finish" },

        //  add cluster member wizard
        {"Cluster_Wizard_Cluster_Selection_Step", "cluster selection" },
        {"Cluster_Wizard_Adapter_Selection_Step", "adapter selection" },
        {"Cluster_Wizard_Non_Cluster_Selection_Step", "non cluster selection" },
        {"Read_Write_Buffer_Results_Delim", " / " },

        {      "Adapter_Hardware_Type_236x", "236" },
        {      "Adapter_Hardware_Type_24xx", "24" },
        {      "Adapter_Hardware_Type_23xx", "23" },
        {      "Adapter_Hardware_Type_22xx", "22" },
        {      "Adapter_Hardware_Type_21xx", "21" },

        { "IA64_upper", "IA64" },
        { "IA64_lower", "ia64" },

        { "x64_upper", "X64" },
        { "x64_lower", "x64" },

        { "AMD64_upper", "AMD64" },
        { "AMD64_lower", "amd64" },

        {    "Adapter_Hardware_Type_2312_Full", "2312" },
        {    "Adapter_Hardware_Type_23xx_Full", "2300" },
        {    "Adapter_Hardware_Type_231x_Full", "2310" },
        {    "Adapter_Hardware_Type_22xx_Full", "2200" },
        {    "Adapter_Hardware_Type_21xx_Full", "2100" },

        {    "Adapter_Hardware_Type_81xx_Full", "81" },
        {    "Adapter_Hardware_Type_814x_Full", "814" },
        {    "Adapter_Hardware_Type_82xx_Full", "82" },
        {    "Adapter_Hardware_Type_83xx_Full", "83" },
        {    "Adapter_Hardware_Type_8362_Full", "8362" },
        {    "Adapter_Hardware_Type_84xx_Full", "84" },
        {    "Adapter_Hardware_Type_200", "QLA200" },
        {    "Adapter_Hardware_Type_210", "QLA210" },
        {    "Adapter_Hardware_Type_E_210", "QLE210" },
        {    "Adapter_Hardware_Type_E_220", "QLE220" },

        {   "Adapter_Hardware_Type_A6826", "A6826" },
        {   "Adapter_Hardware_Type_A7538", "A7538" },
        {   "Adapter_Hardware_Type_A9782", "A9782" },
        {   "Adapter_Hardware_Type_A9784", "A9784" },
        {   "Adapter_Hardware_Type_AB465", "AB465" },

        {   "Font_SansSerif", "SansSerif" },
        {   "Font_Helvetica", "Helvetica" },

        { "Invalid_Loop_ID", "0xfffffff" },
        { "Port_ID_Loop_Topo", "00-00-" },
        { "Pre_Hex_String", "0x" },

        { "Adapter_Alias_Key_Pre", "adapter.wwnn." },
        { "Adapter_Alias_Key_Post", ".name" },
        { "Port_Alias_Key_WWNN", "adapter.wwnn." },
        { "Port_Alias_Key_WWPN", ".wwpn." },
        { "Port_Alias_Key_Name", ".name" },

        { "Font_Courier","Courier" },

        { "Refresh_Reboot_String", "REBOOT\0" },

        { "Zero", "0" },
        { "Colon", ":" },
        { "Undefined_IP", "0.0.0.0" },

        { "West", "West" },
        { "Center", "Center" },
        { "North", "North" },
        { "South", "South" },
        { "East", "East" },
        { "undefined_wwn_metric", "00-00-00-00-00-00-00-00" },

        { "cannot_add_to_layout", "cannot add to layout: constraint must be a string" },
        { "Component_must_have_a", "Component must have a name" },
        { "wrong_parent_for", "wrong parent for CardLayout" },


        { "hosts_txt", "hosts.txt" },
        { "alarms_txt", "alarms.txt" },
        { "events_txt", "events.txt" },
        { "logo_small_gif", "logo_small.gif" },
        { "arrow_gif", "arrow.gif" },
        { "event_gif", "event.gif" },
        { "device_list_gif", "device_list.gif" },
        { "fibreadapter_gif", "fibreadapter.gif" },
        { "adapter_info_gif", "adapter_info.gif" },
        { "adapter_loop_down_gif", "adapter_loop_down.gif" },
        { "driveinfo_gif", "driveinfo.gif" },
        { "tapeinfo_gif", "tapeinfo.gif" },
        { "error_gif", "error.gif" },
        { "warn_gif", "warn.gif" },
        { "info_gif", "info.gif" },
        { "disk_device_gif", "disk_device.gif" },
        { "fibreconfig_gif", "fibreconfig.gif" },
        { "fibrelunconfig_gif", "fibrelunconfig.gif" },
        { "lun_gif", "lun.gif" },
        { "earth_gif", "earth.gif" },
        { "failover_gif", "failover.gif" },
        { "hosts_gif", "hosts.gif" },
        { "about_gif", "about.gif" },
        { "host_gif", "host.gif" },
        { "openFile_gif", "openFile.gif" },
        { "safte_device_gif", "safte_device.gif" },
        { "tape_device_gif", "tape_device.gif" },
        { "cdrom_device_gif", "cdrom_device.gif" },
        { "adapter_good_gif", "adapter_good.gif" },
        { "adapter_warn_gif", "adapter_warn.gif" },
        { "adapter_bad_gif", "adapter_bad.gif" },
        { "pathinfo_gif", "pathinfo.gif" },
        { "rennemexLogo_gif", "rennemexLogo.gif" },
        { "ppg_gif", "ppg.gif" },
        { "empg_gif", "empg.gif" },
        { "duke_gif", "duke.gif" },

        { "connected_gif", "connected.gif" },
        { "event_log_button_gif", "event_log_button.gif" },
        { "alarm_gif", "alarm.gif" },
        { "config_gif", "config.gif" },
        { "config_disable_gif", "config_disable.gif" },
        { "connected_disable_gif", "connected_disable.gif" },
        { "event_log_button_dis", "event_log_button_disable.gif" },
        { "alarm_disable_gif", "alarm_disable.gif" },
        { "clock_gif", "clock.gif" },
        { "devReplPanelGraphic", "DevRepWizard.gif" },
        { "adapter_toggle_gif", "adapter_toggle.gif" },
        { "about_device_gif", "about_device.gif" },

        { "eye_gif", "eye.gif" },
        { "hidden_gif", "hidden.gif" },
        { "preferred_gif", "preferred.gif" },
        { "current_preferred_gif", "current_preferred.gif" },
        { "alternate_gif", "alternate.gif" },
        { "current_alternate_gif", "current_alternate.gif" },

        { "topo_adapter_gif", "topo_adapter.gif" },
        { "topo_device_gif", "topo_device.gif" },

        {  "JWizard_GIF", "JWizard.GIF" },

        {  "WestArrow_gif", "WestArrow.gif" },
        {  "EastArrow_gif", "EastArrow.gif" },

        {  "about_lun_gif", "about_lun.gif" },
        {  "portmap_gif", "portmap.gif" },
        {  "connect_gif", "connect.gif" },
        {  "managed_gif", "managed.gif" },

        {  "diag_success_gif", "diag_success.gif" },
        {  "diag_warn_gif", "diag_warn.gif" },
        {  "diag_warn_large_gif", "diag_warn_large.gif" },
        {  "diag_error_gif", "diag_error.gif" },
        {  "diag_info_gif", "diag_info.gif" },

        {  "host_unknown_gif", "host_unknown.gif" },

       { "adapter_unknown_gif", "adapter_unknown.gif" },

        { "safte_device_unknown_gif", "safte_device_unknown.gif" },
        { "disk_device_unknown_gif", "disk_device_unknown.gif" },
        { "tape_device_unknown_gif", "tape_device_unknown.gif" },
        { "cdrom_device_unknown_gif", "cdrom_device_unknown.gif" },

        {  "lun_unknown_gif", "lun_unknown.gif" },

        {   "node_application_build", "node.application.build" },
        {   "user_home", "user.home" },
        {   "user_dir", "user.dir" },
        {   "node_allow_multi", "node.allow.multi.active" },
        {   "node_check_shared", "node.check.shared.devices" },
        {   "node_check_shared1", "node.check.shared.devices.type" },
        {   "node_check_shared2", "node.check.shared.luns" },
        {   "node_check_shared3", "node.check.shared.luns.type" },
        {   "line_separator", "line.separator" },
        {   "file_separator", "file.separator" },
        {  "node_broadcast_enable", "node.broadcast.enable" },
        {   "node_broadcast_sleep", "node.broadcast.sleep" },
        {  "node_auto_connect", "node.auto.connect" },
        {   "node_broadcast_fire_all_hosts", "node.broadcast.fire.all.hosts" },
        {  "node_enable_license_menuitem", "node.enable.license.menuitem" },

        {   "node_log", "node.event.log.informational" },
        {   "node_log_warning", "node.event.log.warning" },

        { "node_supported_miniport_versions", "node.supported.miniport.versions" },
        { "node_supported_qldirect_versions", "node.supported.qldirect.versions" },

         { "info_name", "info.name" },
         { "info_email", "info.email" },
         { "info_phone", "info.phone" },

         { "JTree_lineStyle", "JTree.lineStyle" },
         { "show_root_tree_node", "show.root.tree.node" },
         {  "node_last_host_connected", "node.last.host.connected" },

         {  "Table_selectionForeground", "Table.selectionForeground" },
         {  "Table_selectionBackground", "Table.selectionBackground" },
         {  "Table_textForeground", "Table.textForeground" },

        {     "node_polling_interval", "node.polling.interval" },

        {   "node_log_size", "node.event.log.size" },
        {   "node_diag_enable", "node.diag.enable" },
        {   "node_refresh_button_enable", "node.refresh.button.enable" },
        {  "node_option_linux_diag_max_size","node.option.linux.diag.max.size" },
        {  "node_option_linux_diag_max_iter","node.option.linux.diag.max.iter" },
        {  "node_config_optionrom_boot_enabled","node.config.optionrom.boot.enabled" },
        {  "node_config_optionrom_fw_enabled","node.config.optionrom.fw.enabled" },
        {   "node_config_optionrom_mpi_enabled","node.config.optionrom.mpi.enabled" },
        {   "node_config_link_stats_initial_disable","node.config.link.stats.initial.disable" },
        {   "node_config_virtual_tab_shown","node.config.virtual.tab.shown" },
        {   "node_config_settings_restore_defaults_enabled","node.config.settings.restore.defaults.enabled" },
        {   "node_config_san_optionrom_wizard_enabled","node.config.san.optionrom.wizard.enabled" },
        {   "node_config_san_nvram_file_wizard_enabled","node.config.san.nvram.file.wizard.enabled" },
        {   "node_config_san_nvram_wizard_enabled","node.config.san.nvram.wizard.enabled" },
        {   "node_config_san_iidma_wizard_enabled","node.config.san.iidma.wizard.enabled" },
        {   "node_config_iidma_enabled","node.config.iidma.enabled" },

        {   "node_config_san_driverupdate_wizard_enabled","node.config.san.driverupdate.wizard.enabled" },
        {  "node_config_button_enable","node.config.button.enable" },

        {   "node_config_sfp_dmi_enabled","node.config.sfp.dmi.enabled" },
        {   "node_config_sfp_dmi_cna_enabled","node.config.sfp.dmi.cna.enabled" },

        {   "node_config_allow_bypass_enabled","node.config.allow.bypass.enabled" },
        {   "node_option_web_updates_enabled","node.option.web.updates.enabled" },

        {   "node_config_lb_enable","node.config.lb.enable" },
        {   "node_config_host_creation_auto_connect","node.config.host.creation.auto.connect" },
        {  "node_config_no_adapter_message_display","node.config.no.adapter.message.display" },

        {  "node_option_config_wizard_enabled","node.option.config.wizard.enabled" },
        {  "node_option_failover_wizard_enabled","node.option.failover.wizard.enabled" },
        {  "node_option_lun_wizard_enabled","node.option.lun.wizard.enabled" },
        {  "node_option_config_wizard_check","node.option.config.wizard.check" },
        {  "node_shortcut_enable","node.shortcut.enable" },
        {  "node_policies_enable","node.policies.enable" },
        {   "node_option_topology_enable","node.option.topology.enable" },
        {   "node_option_new_topology_enable","node.option.new.topology.enable" },
        {   "node_adapter_info_pci_enable","node.adapter.info.pci.enable" },

        {  "node_config_single_button","node.config.single.button" },

        //  fibre config panel property tags
        { "node_config_allow_multiple_lun_dialogs", "node.config.allow.multiple.lun.dialogs" },
        {  "node_config_auto_split_non_spiffi", "node.config.auto.split.non.spiffi" },
        {  "node_config_device_replace_warn", "node.config.device.replace.warn" },

        {  "node_config_current_path_enable", "node.config.current.path.enable" },
        {  "node_config_failover_config_enable_current", "node.config.failover.config.enable" },
        {  "node_config_failover_config_enable", "node.config.failover.config.enable.platforms" },
        { "node_config_failover_config_menuitem_visible", "node.config.failover.config.menuitem.visible.platforms" },

        {  "node_config_supported_unconfig", "node.config.supported.unconfig", },
        {  "node_config_auto_confirm", "node.config.auto.confirm", },
        {  "node_config_selective_target_failover", "node.config.selective.target.failover", },
        {  "node_connect_auto_open", "node.connect.auto.open", },

        { "node_option_logs_sort_accending","node.option.logs.sort.accending" },
        {  "node_config_device_replacement_disable","node.config.device.replacement.disable" },
        {  "node_option_config_spiffi_check_enable","node.option.config.spiffi.check.enable" },
        {  "node_option_config_disable_luns_dgc","node.option.config.disable.luns.dgc" },
        {  "node_option_compare_enable","node.option.compare.enable" },
        {  "node_config_show_qldirect_warning","node.config.show.qldirect.warning" },
        {  "node_utilities_flash_button_enable","node.utilities.flash.button.enable" },
        {  "node_config_show_disabled_luns","node.config.show.disabled.luns" },
        {  "node_browse_company_website","node.browse.company.website" },
        {  "node_config_device_replacement_invisible","node.config.device.replacement.invisible" },
        {  "node_utilities_flash_button_invisible","node.utilities.flash.button.invisible" },
        {  "node_diag_read_write_buffer_enable","node.diag.read.write.buffer.enable" },
        {  "node_option_link_down_timeout_enable","node.option.link.down.timeout.enable" },
        {  "node_config_device_replacement_invisible_all_os","node.config.device.replacement.invisible.all.os" },

        {  "node_option_adapter_type_check","node.option.adapter.type.check" },
        {  "node_option_email_enable","node.option.email.enable" },
        {  "node_option_email_notifications","node.option.email.notifications" },
        {  "node_option_email_server","node.option.email.server" },
        {  "node_option_email_login","node.option.email.login" },
        {  "node_option_email_password","node.option.email.password" },
        {  "node_option_email_addresses","node.option.email.addresses" },
        {  "node_option_email_attach_config","node.option.email.attach.config" },
        {  "node_option_email_send_error","node.option.email.send.error" },
        {  "node_option_email_send_warn","node.option.email.send.warn" },
        {  "node_option_email_send_info","node.option.email.send.info" },
        {  "node_option_email_send_unknown","node.option.email.send.unknown" },
        {  "node_option_selected_vi_editor","node.option.selected.vi.editor" },
        { "node_config_unsupported_lun_config","node.config.unsupported.lun.config" },
        { "node_config_unsupported_lun_config_target","node.config.unsupported.lun.config.target" },
        { "node_config_vsan_enabled","node.config.vsan.enabled" },
        { "node_config_npiv_enabled","node.config.npiv.enabled" },
        { "node_config_virtual_enabled","node.config.virtual.enabled" },
         {  "node_option_new_topology_switch_enable","node.option.new.topology.switch.enable" },
        {  "node_demo_enable","node.demo.enable" },
        {  "config_wwn_metric_string", "AA-AA-AA-AA-AA-AA-AA-AA"},
        {  "config_port_id_metric_string", "AA-AA-AA"},
        {   "Windows_Name"  , "Windows" },
        {    "Novell_Name"  , "Novell" },
        {    "SunOS_Name"  , "SunOS" },
        {     "Solaris_Name"  , "Solaris" },
        {    "Solaris_x86_Name"  , "i86" },
        {   "MAC_OS_X_Name"  , "Mac OS X" },
        {   "Darwin_Power_Macintosh"  , "Mac OS X Power Macintosh" },
        {   "i386_Macintosh"  , "Mac OS X i386" },

        {    "Microsoft_Name"  , "Microsoft" },
        {          "STORport_Name"  , "STOR Miniport " },
        {          "SCSIport_Name"  , "SCSI Miniport " },
        {           "Linux_Name"    , "Linux" },
        {            "Linux_RH_Name"  , "Red Hat" },
        {    "XenServer_Name", "XenServer" },
        {  "Xen_Name", "Xen" },
        {  "Esx_Name", "Esx" },

        {    "ppc64"  , "ppc64" },
        {        "PPC"  , "ppc" },

        {   "raid_0" , "RAID 0" },
        {   "raid_1" , "RAID 1" },
        {   "raid_5" , "RAID 5" },
        {  "raid_10" , "RAID 0+1" },

        {  "node_config_html_root_file", "node.config.html.root.file" },
        {  "node_config_help_port_config", "node.config.help.port.config" },
        {  "node_config_help_lun_config", "node.config.help.lun_config" },
        {  "node_config_help_san_env", "node.config.help.san.env" },
        {  "node_config_help_dev_rep", "node.config.help.dev.rep" },
        {   "node_config_help_dev_rep_review", "node.config.help.dev.rep.review" },
        {   "node_config_help_dev_rep_inactive", "node.config.help.dev.rep.inactive" },
        {    "node_config_help_dev_rep_active", "node.config.help.dev.rep.active" },
        {    "node_config_help_dev_rep_confirm", "node.config.help.dev.rep.confirm" },
        {    "node_config_help_gen_config_selection", "node.config.help.gen.config.selection" },
        { "node_config_help_gen_config_info", "node.config.help.gen.config.info" },
        {  "node_config_help_gen_config_settings", "node.config.help.gen.config.settings" },
        {  "node_config_help_gen_config_persistent_binding", "node.config.help.gen.config.persistent.binding" },

        {     "node_config_help_gen_config_confirm", "node.config.help.gen.config.confirm" },
        {    "node_config_help_gen_config_status", "node.config.help.gen.config.status" },
        {    "node_config_help_gen_config_finish", "node.config.help.gen.config.finish" },
        {  "node_config_help_fo_static_load", "node.config.help.fo.static.load" },
        {  "node_config_help_fo_device_selection", "node.config.help.fo.device.selection" },
        {  "node_config_help_fo_confirm", "node.config.help.fo.confirm" },
        {    "node_config_help_fo_status", "node.config.help.fo.status" },
        {    "node_config_help_fo_finish", "node.config.help.fo.finish" },
        {    "node_config_help_driver_update_wizard_step1", "node.config.help.driver.update.wizard.step1" },
        {   "node_config_help_driver_update_wizard_step2", "node.config.help.driver.update.wizard.step2" },
        {   "node_config_help_driver_update_wizard_step3", "node.config.help.driver.update.wizard.step3" },
        {   "node_config_help_driver_update_wizard_step4", "node.config.help.driver.update.wizard.step4" },
        {    "node_config_help_driver_update_wizard_step5", "node.config.help.driver.update.wizard.step5" },
        {  "node_config_help_driver_update_wizard_step6", "node.config.help.driver.update.wizard.step6" },

        { "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP1", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_1.htm" },
        {  "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP2", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_2.htm" },
        {  "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP3", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_3.htm" },
        {  "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP4", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_4.htm" },
        {  "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP5", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_5.htm" },
        { "NODE_CONFIG_HELP_DRIVER_UPDATE_WIZARD_STEP6", "Update_the_Driver_Using_the_Driver_Update_Wizard_-_Step_6.htm" },

       { "node_config_help_nvram_file_wizard_step1", "node.config.help.nvram.file.wizard.step1" },
        {   "node_config_help_nvram_file_wizard_step2", "node.config.help.nvram.file.wizard.step2" },
        {  "node_config_help_nvram_file_wizard_step3", "node.config.help.nvram.file.wizard.step3" },
        {  "node_config_help_nvram_file_wizard_step4", "node.config.help.nvram.file.wizard.step4" },
        {   "node_config_help_nvram_file_wizard_step5", "node.config.help.nvram.file.wizard.step5" },
        {   "node_config_help_nvram_file_wizard_step6", "node.config.help.nvram.file.wizard.step6" },

        { "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP1", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_1.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP2", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_2.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP3", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_3.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP4", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_4.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP5", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_5.htm" },
        { "NODE_CONFIG_HELP_NVRAM_FILE_WIZARD_STEP6", "Configuring_HBA_Parameters_Settings_Using_the_HBA_Parameters_File_Update_Wizard_-_Step_6.htm" },

        {    "node_config_help_iidma_wizard_step1", "node.config.help.iidma.wizard.step1" },
        {    "node_config_help_iidma_wizard_step2", "node.config.help.iidma.wizard.step2" },
        {    "node_config_help_iidma_wizard_step3", "node.config.help.iidma.wizard.step3" },
        {   "node_config_help_iidma_wizard_step4", "node.config.help.iidma.wizard.step4" },
        {    "node_config_help_iidma_wizard_step5", "node.config.help.iidma.wizard.step5" },

        {  "NODE_CONFIG_HELP_IIDMA_WIZARD_STEP1", "Configuring_the_iiDMA_Setting_Wizard_-_Step_1.htm" },
        {   "NODE_CONFIG_HELP_IIDMA_WIZARD_STEP2", "Configuring_the_iiDMA_Setting_Wizard_-_Step_2.htm" },
        {   "NODE_CONFIG_HELP_IIDMA_WIZARD_STEP3", "Configuring_the_iiDMA_Setting_Wizard_-_Step_3.htm" },
        {   "NODE_CONFIG_HELP_IIDMA_WIZARD_STEP4", "configuring_the_iidma_setting_wizard_-_step_4.htm" },
        {  "NODE_CONFIG_HELP_IIDMA_WIZARD_STEP5", "configuring_the_iidma_setting_wizard_-_step_5.htm" },

        {    "node_config_help_optionrom_update_wizard_step1", "node.config.help.optionrom.update.wizard.step1" },
        {   "node_config_help_optionrom_update_wizard_step2", "node.config.help.optionrom.update.wizard.step2" },
        {  "node_config_help_optionrom_update_wizard_step3", "node.config.help.optionrom.update.wizard.step3" },
        {  "node_config_help_optionrom_update_wizard_step4", "node.config.help.optionrom.update.wizard.step4" },
        {   "node_config_help_optionrom_update_wizard_step5", "node.config.help.optionrom.update.wizard.step5" },
        {   "node_config_help_optionrom_update_wizard_step6", "node.config.help.optionrom.update.wizard.step6" },

        {  "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP1", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_1.htm" },
        {  "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP2", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_2.htm" },
        {  "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP3", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_3.htm" },
        {  "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP4", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_4.htm" },
        { "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP5", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_5.htm" },
        { "NODE_CONFIG_HELP_OPTIONROM_UPDATE_WIZARD_STEP6", "Update_the_OptionROM_using_the_san_optionrom_update_wizard_-_step_6.htm" },

        {    "node_config_help_nvram_wizard_step1", "node.config.help.nvram.wizard.step1" },
        {    "node_config_help_nvram_wizard_step2", "node.config.help.nvram.wizard.step2" },
        {    "node_config_help_nvram_wizard_step3a", "node.config.help.nvram.wizard.step3a" },
        {    "node_config_help_nvram_wizard_step3b", "node.config.help.nvram.wizard.step3b" },
        {     "node_config_help_nvram_wizard_step4", "node.config.help.nvram.wizard.step4" },
        {     "node_config_help_nvram_wizard_step5", "node.config.help.nvram.wizard.step5" },
        {     "node_config_help_nvram_wizard_step6", "node.config.help.nvram.wizard.step6" },
        {     "node_config_help_nvram_wizard_step7", "node.config.help.nvram.wizard.step7" },

        {     "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP1", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_1.htm" },
        {   "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP2", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_2.htm" },
        {   "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP3A", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_3.htm" },
        {   "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP3B", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_3_Advanced_Settings.htm" },
        {   "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP4", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_4.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP5", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_5.htm" },
        {  "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP6", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_6.htm" },
        {   "NODE_CONFIG_HELP_NVRAM_WIZARD_STEP7", "Configuring_NVRAM_Settings_Using_the_NVRAM_Settings_Wizard_-_Step_7.htm" },

        { "node_config_help_lun_masking_device_selection", "node.config.help.lun.masking.device.selection" },
        {  "node_config_help_lun_masking_lun_masking", "node.config.help.lun.masking.lun.masking" },
        {   "node_config_help_lun_masking_confirm", "node.config.help.lun.masking.confirm" },
        {    "node_config_help_lun_masking_status", "node.config.help.lun.masking.status" },
        {    "node_config_help_lun_masking_finish", "node.config.help.lun.masking.finish" },

        {  "node_config_qos_limit_enabled", "node.config.qos.limit.enabled" },
        {     "node_config_qos_vf_enabled", "node.config.qos.vf.enabled" },

        {        "node_config_qos_vp_enabled", "node.config.qos.vp.enabled" },
        {       "node_config_vp_qos_reserved", "node.config.vp.qos.reserved" },
        {       "node_config_qos_view", "node.config.qos.view" },
        {       "node_config_qos_iops_8Gb", "node.config.qos.iops.8Gb" },

        { "QMSJ_HELP_SAN_ENVIRONMENT", "San_Environment.htm" },
        {  "QMSJ_HELP_DEVICE_REPLACEMENT", "Device_Replacement.htm" },
        { "QMSJ_HELP_DEVICE_REPLACEMENT_REVIEW", "Device_Replacement.htm#Review" },
        {   "QMSJ_HELP_DEVICE_REPLACEMENT_INACTIVE", "Device_Replacement.htm#Inactive" },
        {   "QMSJ_HELP_DEVICE_REPLACEMENT_ACTIVE", "Device_Replacement.htm#Active" },
        {   "QMSJ_HELP_DEVICE_REPLACEMENT_CONFIRM", "Device_Replacement.htm#Confirm" },
        {   "QMSJ_HELP_PORT_DEVICE_CONFIGURATION", "configuring_fibre-channel_devices.htm" },
        { "QMSJ_HELP_LUN_DEVICE_CONFIGURATION",""
                    + "configuring_LUNs_for_a_device.htm" },
        {     "QMSJ_HELP_LUN_LEVEL_CONFIGURATION",""
                    + "Lun_Level_Configuration.htm" },
        {     "QMSJ_HELP_CONFIG_WIZARD_SELECTION", "general_configuration_wizard.htm#hba_selection" },
        {      "QMSJ_HELP_CONFIG_WIZARD_INFORMATION", "general_configuration_wizard.htm#hba_information" },
        {   "QMSJ_HELP_CONFIG_WIZARD_CONNECTION_SETTINGS", "general_configuration_wizard.htm#hba_connection_settings" },
        { "QMSJ_HELP_CONFIG_WIZARD_TARGET_PERSISTENT_BINDING", "general_configuration_wizard.htm#target_persistent_binding" },
        { "QMSJ_HELP_CONFIG_WIZARD_CONFIRM", "general_configuration_wizard.htm#confirm_changes" },
        { "QMSJ_HELP_CONFIG_WIZARD_CONFIGURATION_STATUS", "general_configuration_wizard.htm#hba_configuration_status" },
        {    "QMSJ_HELP_CONFIG_WIZARD_FINISH", "general_configuration_wizard.htm#finish" },
        {  "QMSJ_HELP_FO_STATIC_LOAD_BALANCING", "failover_wizard.htm#static_load_balance" },
        {    "QMSJ_HELP_FO_DEVICE_FO", "failover_wizard.htm#failover_selection" },
        {   "QMSJ_HELP_FO_CONFIRM", "failover_wizard.htm#confirm_changes" },
        { "QMSJ_HELP_FO_STATUS", "failover_wizard.htm#failover_configuration_status" },
        {   "QMSJ_HELP_FO_FINISH", "failover_wizard.htm#finish" },
        { "QMSJ_HELP_DEVICE_WIZARD_SELECTION", "lun_masking_wizard.htm#device_selection" },
        {   "QMSJ_HELP_DEVICE_WIZARD_LUN_MASKING", "lun_masking_wizard.htm#lun_masking" },
        { "QMSJ_HELP_DEVICE_WIZARD_CONFIRM", "lun_masking_wizard.htm#confirm_changes" },
        { "QMSJ_HELP_DEVICE_WIZARD_STATUS", "lun_masking_wizard.htm#lun_masking_configuration_status" },
        { "QMSJ_HELP_DEVICE_WIZARD_FINISH", "lun_masking_wizard.htm#finish" },

        //  table UI defaults
        { "Table"   , "Table.focusCellHighlightBorder" },
        { "Table1"   , "Table.focusCellForeground" },
        { "Table2"  , "Table.focusCellBackground" },
        { "setDataVector_Null", "setDataVector() - Null parameter" },
        { "addColumn_null", "addColumn() - null parameter" },
        { "Windows_Name_Short", "Win" },
        { "VI_Edit_Spawn_Notepad","notepad" },
        { "VI_Edit_Spawn_VI","xterm -e vi" },

        { "Local",    "Local" },
        { "Fabric",   "Fabric" },
        { "Select_Next_Column_Cell", "selectNextColumnCell" },
        { "Select_Previous_Column_Cell", "selectPreviousColumnCell" },

        {  "dell", "dell" },
        {  "pv660f", "pv660f" },
        { "pv530f", "pv530f" },

        { "PV660F", "PV660F" },
        { "PV530F", "PV530F" },
        { "IBM", "IBM" },

        //  nvram wizard strings
        {  "NVRAM_Wizard_Confirm_Title", "HBA Parameters Updates\n" },
        {  "NVRAM_Wizard_Confirm_Underline", "----------------------\n" },
        { "SAN_NVRAM_Wizard_Host_Selection_Step", "host selection" },
        {  "SAN_NVRAM_Wizard_Port_Selection_Step", "port selection" },
        {  "SAN_NVRAM_Wizard_Port_Parameter_Step", "port parameter" },
        {   "SAN_NVRAM_Wizard_Confirm__Step", "confirm" },
        {   "SAN_NVRAM_Wizard_Status_Step", "status" },
        {  "SAN_NVRAM_Wizard_Finish_Step", "finish" },
        {  "IBM HS20", "IBM HS20"},
        {  "FCEC", "FCEC"},
        { "HS20", "HS20"},
        {  "FCI/O-CARD2Gb/s", "FCI/O-CARD2Gb/s"},
        { "QMC", "QMC"},
        {  "INTEL", "INTEL"},
        {  "QUANTA", "QUANTA"},
        {  "AVAILABLE_PORT(S)", "Available Port(s):" },
        {     "SELECTED_PORT(S)", "Selected Port(s):" },
        {  "NVRAM_WIZARD_CONFIRM_SETTINGS", "The following settings has been changed:\n" },
        {  "NVRAM_WIZARD_CONFIRM_CHANGE_APPLY", "The changes will be applied to the following HBA ports:\n" },
        {  "NVRAM_WIZARD_CONFIRM_HBA_PORT_NAME", "HBA Port Name: " },
        {  "ENABLE_OUT_OF_ORDER_FRAME_REASSEMBLY_", "Enable Out of Order Frame Reassembly" },
        {  "LINK_DOWN_ERROR_", "Link Down Error" },
        {  "SAVE_CONFIG", "Save" },
        {  "CANCEL_CONFIG", "Cancel" },
        {  "ConfigWizardNVRAMStatusPanelHeader", "HBA Parameters Update Status" },
        {  "HBA_PARAMETERS", "HBAParameters"},

        { "HBA_PARAMETERS_CONFIRMED_CHANGES_FILENAME", "ParameterChanges" },
        { "HBA_PARAMETERS_FILE_EXT", ".txt" },
        { "HOST_", "Host:" },
        { "delete_vport_fail", "Unable to delete vPort!" },
        { "vpd_update_fail_unable_to_find_data", "Unable to find HBA VPD to update versions." },
        { "Unable_to_get_template_NVRAM_ ", "Unable to get NVRAM template." },

        { "MENU_SETTINGS_EMAIL", "Email..." },

        { "MENU_SETTINGS_BROADCASTING", "Broadcasting..." },

        {  "MENU_SETTINGS_CONNECTION", "Connection..." },
        {  "CONNECTION_SETTINGS_TITLE", "Connection Settings" },

        {  "ALL_PROTOCOLS_KEY", "connect.with.all.protocols" },
        { "FCOE_CONNECT_KEY", "connect.with.fcoe." },
        { "ETHERNET_CONNECT_KEY", "connect.with.ethernet." },
        { "ISCSI_CONNECT_KEY", "connect.with.iscsi." },
        {  "FCA_CONNECT_KEY", "connect.with.fca." },
        {   "CONNECT_WITH_MORE_OPTIONS_KEY", "connect.with.more.options." },

        {  "ALL_PROTOCOLS_CONNECT", "All Protocols" },
        { "FCOE_CONNECT", " FC/FCoE" },
        { "EITHERNET_CONNECT", " Ethernet" },

        {  "ISCSI_CONNECT", " iSCSI" },
        { "FCA_CONNECT", " FabricCache" },
        { "MORE", " more" },
        {    "CONNECTION_SETTINGS", "Connection Settings" },

        {  "PLEASE_SELECT_PROTOCOLS_", "Please Select Protocol(s): " },
        {  "SUCCESSFULLY_SAVED_CON_OPTIONS", "Successfully saved connection options. " },
        {   "AT_LEASE_ONE_PROTOCOL_NEEDS_TO_BE_CHECKED", "At least one protocol needs to be checked." },

        {   "FAILED_TO_SAVE_CON_OPTIONS", "Failed to save connection options. " },
        {   "SUCCESSFULLY_GOT_MORE_OPTIONS", "Successfully got more connection options from properties file." },
        {   "FAILED_TO_GET_CON_MORE_OPTIONS", "Failed to get more connection options from properties file." },
        {   "SUCCESSFULLY_GOT_FCOE_OPTION", "Successfully got FCoE connection option from properties file." },
        {   "FAILED_TO_GET_CON_FCOE_OPTION", "Failed to get FCoE connection option from properties file." },
        {   "SUCCESSFULLY_GOT_ETHERNET_OPTION", "Successfully got Ethernet connection option from properties file." },
        {   "FAILED_TO_GET_CON_ETHERNET_OPTION", "Failed to get Ethernet connection option from properties file." },
        {   "SUCCESSFULLY_GOT_ISCSI_OPTION", "Successfully got iScsi connection option from properties file." },
        {   "FAILED_TO_GET_CON_ISCSI_OPTION", "Failed to get iScsi connection option from properties file." },
        {   "SUCCESSFULLY_GOT_FCA_OPTION", "Successfully got FCA connection option from properties file." },
        {  "FAILED_TO_GET_CON_FCA_OPTION", "Failed to get FCA connection option from properties file." },
        {   "WIZARD_FC_FCOE_", "FC/FCoE:  " },
        {  "WIZARD_FC_", "FC:  " },

        {  "web_update_test_option", "web.update.test.option" },
        {  "HELP_MENU_INSTALL_AGENTS", "Download Agent Installers..." },
        {  "QCC_AGENT_INSTALLERS_TITLE", "QCC_Agent_Installers" },
        {  "QCC_AGENT_INSTALLERS", "QCCAgentInstallers" },
        {  "QCC_AGENT_INSTALLERS_HTML", "QCCAgentInstallers.html" },
        {    "QCONVERGE_CONSOLE", "QConvergeConsole" },
        {     "warn_display_key", "node.warning.displays" },
        {     "node_option_warning_persist_enable", "node.option.warning.persist.enable" },
        {     "node_option_config_change_persist_enable", "node.option.config.change.persist.enable" },
        {      "node_agent_fabric_scanning_enable", "node.agent.fabric.scanning.enable" },
        {     "node_option_config_change", "node.option.config.change" },
        { "config_alarm_auto", "auto"},
        { "config_alarm_confirm", "confirm"},
        { "config_alarm_ignore", "ignore"},

        {  "HBA_EVENT_LOG_MENU", "HBA Event Log..." },
        {  "FCA_EVENT_LOG_MENU", "FabricCache Event Log..." },
        {   "HBA_EVENT_LOG", "HBA Event Log" },
        {  "FCA_EVENT_LOG", "FabricCache Event Log" },
        {  "EVENT_LOG_HEADER_TYPE", "Type" },
        { "EVENT_LOG_HEADER_TIME_STAMP", "Time Stamp" },
        {  "EVENT_LOG_HEADER_HOSTNAME", "Hostname" },
        {  "EVENT_LOG_HEADER_HBA_ID", "HBA ID" },
        {   "EVENT_LOG_HEADER_PROTOCOL", "Protocol" },
        {   "EVENT_LOG_HEADER_DESCRIPTION", "Description" },
        {  "EVENT_LOG_WARNING_LEVEL_INFORMATIONAL", "Informational", },
        {    "EVENT_LOG_WARNING_LEVEL_WARNING", "Warning" },
        {  "EVENT_LOG_WARNING_LEVEL_ERROR", "Error" },
        {    "EVENT_LOG_WARNING_LEVEL_UNKNOWN", "Unknown" },
        {    "HBA_EVENT_OK" , "OK" },
        {   "HBA_EVENT_CLEAR" , "Clear" },
        {   "HBA_EVENT_EXPORT" , "Export" },
        {   "HBA_EVENT_PRINT" , "Print" },
        {    "HBA_EVENT_FILTER" , "Filter" },
        {    "EVENT_LOG_PROTOCOL_FC_FCOE" , "FC/FCoE" },
        {  "EVENT_LOG_PROTOCOL_FC" , "FC" },
        {  "EVENT_LOG_PROTOCOL_ISCSI", "iSCSI" },
        {  "EVENT_LOG_PROTOCOL_ETHERNET", "Ethernet" },
        {  "EVENT_LOG_PROTOCOL_UNKNOWN", "Unknown" },
        {    "HBA_EVENT_LOG_START_UP", "HBA event log starting up..." },
        {    "HBA_EVENT_LOG_FILE_NAME", "hba_event.log" },
        {   "HBA_EVENT_ARCHIVE_FILE_NAME", "hba_event_archive.log" },
        {   "EVENT_LOG_PROTOCOL_NIC", "NIC" },
        {   "EVENT_LOG_PROTOCOL_FCOE", "FCoE" },
        { "Event_LOG_CLEAR_ALL_EVENT_PROMPT", "You are about to clear all the HBA event entries." },
        { "Event_LOG_CLEAR_EVENT_PROMPT", "You are about to clear the selected HBA event entries." },
        { "Event_LOG_CLEAR_EVENT_PROMPT_ARE_YOU_SURE", "Are you sure?"},
        {  "Event_LOG_CLEAR_EVENT_PROMPT_TITLE", "Clear HBA Event Entries" },
        { "HBA_EVENTS", "HBA Events" },
        {  "HBA_EVENTS_EXPAND_TOOLTIP", "Click to show HBA Event Log panel" },
        {  "HBA_EVENTS_COLLAPSE_TOOLTIP", "Click to collpase HBA Event Log panel" },

        {  "HBA_EVENTS_DETAILS_TITLE", "HBA Event Details" },
        {   "HBA_EVENTS_FILTER_TITLE", "HBA Event Filter" },
        {   "HBA_EVENTS_SELECT_DATE_AND_TIME", "Select Date and Time" },

        {  "HBA_EVENTS_FILTER_FROM", "From" },
        {  "HBA_EVENTS_FILTER_DATE", "Date:" },
        {  "HBA_EVENTS_FILTER_TO", "To" },
        {   "HBA_EVENTS_FILTER_TIME_FORMAT_STRING", "Time (HH:MM:SS):" },

        {  "HBA_EVENTS_FILTER_SELECT_SEVERITY_LEVEL", "Select Severity Level" },
        {   "HBA_EVENTS_FILTER_SEVERITY_LEVEL", "Severity Level" },

        {  "HBA_EVENTS_FILTER_SELECT_SEARCH_STRING", "Select Search String" },
        {  "HBA_EVENTS_FILTER_SEARCH", "Search" },
        {    "HBA_EVENTS_FILTER_SEARCH_STRING", "Search String:" },

        {  "FC_REFRESH_FAILED", "FC Refresh failed" },
        {  "ETHERNET_REFRESH_FAILED", "Ethernet Refresh Failed" },
        {  "ISCSI_REFRESH_FAILED", "iSCSI Refresh Failed" },
        {  "FCA_REFRESH_FAILED", "FabricCache Refresh Failed" },
        { "GET_FC_ALARMS_FAILED", "Get FC Alarms Failed" },
        { "GET_ETHERNET_ALARMS_FAILED", "Get Ethernet Alarms failed" },
        { "GET_ISCSI_ALARMS_FAILED", "Get iSCSI Alarms failed" },
        { "GET_AUTO_CONNECT_FAILED", "Get Auto Connect failed" },
        { "GET_BROADCAST_FAILED", "Get Broadcast Failed" },
        { "GET_HOST_INFO_NOT_ALLOWED", "Host connection not allowed." },
        {  "ISCSI_GET_HOST_INFO_NOT_ALLOWED", "iSCSI Get Host Info failed, Host connection not allowed" },
        {  "FC_GET_HOST_INFO_NOT_ALLOWED", "FC Get Host Info failed, Host connection not allowed" },
        {  "FCA_GET_HOST_INFO_NOT_ALLOWEDD", "FabricCache Get Info failed, Host connection not allowed" },
        {  "ETHERNET_GET_HOST_INFO_NOT_ALLOWED", "Ethernet Get Host Info failed, Host connection not allowed" },
        {  "GET_HOST_INFO_COMM_FAILED", "Check if agent is installed/running" },
        {   "ISCSI_GET_HOST_INFO_COMM_FAILED", "iSCSI Get Host Info failed, see if agent is installed/running" },
        {  "FC_GET_HOST_INFO_COMM_FAILED", "FC Get Host Info failed, see if agent is installed/running" },
        {   "FCA_GET_HOST_INFO_COMM_FAILED", "FabricCache Get Info failed, see if agent is installed/running" },
        {   "ETHERNET_GET_HOST_INFO_COMM_FAILED", "Ethernet Get Host Info failed, see if agent is installed/running" },
        {  "ISCSI_GET_HOST_INFO_COMM_SUCCESS", "iSCSI Get Host Info Communication succeeded" },
        {    "FC_GET_HOST_INFO_COMM_SUCCESS", "FC Get Host Info Communication succeeded" },
        {   "FCA_GET_HOST_INFO_COMM_SUCCESS", "FabricCache Get Info Communication succeeded" },
        {   "ETHERNET_GET_HOST_INFO_COMM_SUCCESS", "Ethernet Get Host Info Communication succeeded" },

        {   "ALREADY_CONNECTED_TO_HOST", "Already connected to Host:" },
        {  "NO_CONNECTED_HOST_ADAPTER_FOR_EVENT", "No Connected Hosts or adapters for HBA Event Panel." },
        {   "ConfigWizardHostSelectionNICParamPanelText", "Welcome to the Ethernet Parameters Update Wizard. This wizard updates"
                    + "the Parameters on CNAs across multiple hosts on your LAN."
                    + "The following connected hosts are available for selection.\nAfter selecting one or more "
                    + "hosts, proceed with the wizard by clicking"
                    + "Next. If you do not "
                    + "wish to continue, click Cancel.  To"
                    + "review additional information "
                    + "on the wizard click the help."
        },

        { "ConfigWizardNICParamCNASelectionPanel", "CNA Port Selection"},
        {  "ConfigWizardNICParamPortSelectionPanelText", "Select one or more ports with attached CNAs and proceed with the wizard to update"
                    + "the Parameters on all the CNAs at the same time."
                    + "\nNOTE: The port with an CNA that supports the least number of features determines"
                    + "which features are activated in the wizard. If you wish to show more active features"
                    + "in the wizard, choose only the ports with CNAs that support those features."
                    + "After selecting the CNA ports, proceed with the wizard by clicking Next when enabled."
                    + "If you do not wish to continue, click Cancel."
        },

        { "ConfigWizardNICParamSettingsSelectionPanel", "CNA Parameters", },
        {  "ConfigWizarNICParamSettingsSelectionPanelText", "Select the settings to apply to CNAs on the selected hosts. Completing"
                    + "the wizard updates all the CNAs with the same settings.\n"
                    + "A setting may appear disabled if any of the CNAs on a selected host do not"
                    + "support that specific feature. In this case, the wizard cannot update these"
                    + "settings. To update a specific CNA, use the paramters panel from the host tree."
        },
        {  "ConfigWizardNICParamStatusPanelHeader", "CNA Parameters Update Status", },
        {  "ConfigWizardNICParamConfirmText", "\nConfirm the following list of configuration changes to your LAN."
                    + "If you want to apply these changes, click Next. If you do not wish "
                    + "to continue,"
                    + "click Cancel."
        },


        {  "OPTIONS_DIALOG_TITLE", "Options" },
        {   "AUTO_OPTIONS_TEXT", " Apply Configuration Changes Automatically" },
        {   "CONFIRM_OPTIONS_TEXT", " Confirm Configuration Change Applies" },
        {   "IGNORE_OPTIONS_TEXT", " Ignore Configuration Changes " },
        {   "CONFIG_CHANGE_BOX_TITLE", " Configuration Change " },
        {   "WARNING_BOX_TITLE", " Warning Displays " },
        {   "WARNING_OPTIONS_TEXT", " Enable Warning Display" },
        {   "FABIC_BOX_TITLE", " Fabric Scanning " },
        {   "FABRIC_OPTIONS_TEXT" , " Enable Fabric Scanning" },
        {   "FC_ONLY", "FC Only" },
        {   "CNA_ONLY", "CNA" },
        { "CURRENT_ACTIVE_PERSONALITY",  "Current Active Personality:  " },
        { "PERSONALITY_HEADER",  "Change Personality" },
        { "PERSONALITY_MSG_NO_CHANGES",  "No changes to save" },
        { "PERSONALITY_MSG_SAVE_SUCCESS",  "Update adapter personality complete.  Please \"power cycle\" machine.  Make sure to change the SFP module to a compatible one before reboot." },
        { "PERSONALITY_MSG_SAVE_SUCCESS_B0",  "Update adapter personality complete.  Please \"reboot\" machine.  Make sure to change the SFP module to a compatible one before reboot." },
        {  "PERSONALITY_MSG_INVALID_PWD",  "Unable to change personality.Invalid Password." },
        { "PERSONALITY_MSG_SAVE_FAILED", "Unable to change personality." },
        { "LUN_PERSISTENT_NAMES", "LUN Persistent Names" },

        { "EXCEEDS_EVENT_LIMIT_WARNING",  "Exceeds Event Log Limit (20 ~ 200).  Please try again." },
        { "USE_PRIMARY_BOOT_PORT_NAME",  "Use the primary boot port name if you want the operating system to boot from a particular targetn." },
        { "USE_ALTERNATE_BOOT_PORT_NAME",  "Use the alternate boot port name if you want the operating system to boot from that target. You must first select a primary boot port name. You may select up to three alternate boot port names" },
        { "LUN_DESC", "Logic Unit Number" },
        { "LINK_DOWN_TIMEOUT_DESC",  "Specifies the time the driver waits for the link to come up after link down before returning the I/Os. This is analogous to the Port Down Retry Count setting, which is used when the port is down. Valid values for the Link Down Timeout setting are in the range 0-240. A value of 0 indicates that no timeout is used. A value in the range 1-240 indicates the number of seconds that the driver waits for link to come up before returning the I/Os. (not supported in Novell NetWare)" },
        { "LUN_PER_TARGET_DESC",  "Specifies the number of LUNs per target. Multiple LUN support is typically for RAID boxes that use LUNs to map drives. If you do not need multiple LUN support, set the number of LUNs to 0." },
        {  "EXECUTION_THROTTLE_DESC",  "Specifies the maximum number of commands executing on any one port. When a port's execution throttle is reached, no new commands are executed until the current command finishes executing. The valid options for this setting are 1-65535. " },
        {   "LOGIN_RETRY_COUNT_DESC",  "Specifies the number of times the software tries to log in to a device. Value range: 0 ~ 255." },
        {   "PORT_DOWN_RETRY_COUNT_DESC",  "Specifies the number of times the software retries a command to a port returning port down status.  Value range: 0 ~ 255." },
        {   "EXTENDED_ERROR_LOGGING_DESC",  "Provides additional error and debug information to the operating system. This is only supported on QLA2xx adapters and does not apply to 4G adapters and no logner supported by Windows operating systems." },
        {   "SOLARIS_FAST_ERROR_REPORT_DESC",  "Instructs the driver to remove the delay between I/O command errors sent during a loop down condition. This delay is not necessary when failover is used. (Solaris SPARC/x86) " },
        {   "SOLARIS_LINK_DONW_ERROR_DESC",  "Enables/disables error reporting to the operating system during a loop down condition. If this setting is disabled during a loop down condition, the driver holds the I/O commands until the loop is back up, then re-issues the commands. (Solaris SPARC/x86)" },
        { "Enable_Database_Load", "Enable Database Load" },
        { "ENABLE_FAST_COMMAND_DESC", "Enable Fast Command Posting" },
        {  "ENABLE_LIP_FULL_LOGIN_DESC",  "Instructs the ISP chip to re-login to all ports after any loop initialization process (LIP)." },
        { "ENABLE_LIP_RESET_DESC", "Enables the driver update to reset the loop initialization process (LIP)." },
        { "ENABLE_DRIVERS_LOAD_DESC", "Enable Drivers Load RISC Code" },
        { "ENABLE_TARGET_RESET_DESC", "Enables the drivers to issue a Target Reset command to all devices on the loop when a SCSI Bus Reset command is issued. " },

        {     "OPERATION_MODE_DESC",    "Specifies the reduced interrupt operation (RIO) modes, if supported by the software driver. RIO modes allow posting multiple command completions in a single interrupt. When this setting is 0, the Interrupt Delay Timer setting is disabled. This setting does not apply to the QLA22xx adapter. " },
        {   "CONNECTION_OPTIONS_DESC",    "Connection Options:  " },
        {   "INTERRUPT_DELAY_TIMER_DESC",    "Contains the value (in 100-microsecond increments) used by a timer to set the wait time between accessing (DMA) a set of handles and generating an interrupt. This setting is enabled only when the Operation Mode setting is 5 or 6. When the Operation Mode setting is 0, this setting is disabled. This setting does not apply to the QLA22xx adapter." },
        {   "DATA_RATE_DESC",    "This setting determines the adapter port data rate. The FCoE ports can run at 10 Gbps.  When this setting is 8 Gbps, the 25xx adapter port runs at 8 Gbps. When this setting is 4 Gbps, the 24xx adapter port runs at 4 Gbps.  When this setting is 2 Gbps, the 23xx adapter port runs at 2 Gbps. When this setting is Auto, QConvergeConsole determines what rate your system can accommodate and sets the rate accordingly. " },
        {   "ENABLE_FC_TAPE_SUPPORT_RENNEMEX_DESC", "This setting enables FCP-2 recovery." },
        {   "ENABLE_FC_TAPE_SUPPORT_DESC", "This setting enables FC tape support for recovery." },
        {   "ENABLE_LR_DESC", "Determines if the long range support is enabled for the given adapter port.  Note:  there is also a required LR enabled SFP." },
        {   "ENABLE_OUT_OF_ORDER_FRAME_DESC", "Reassembles out-of-order frames as they are received, minimizing network congestion by eliminating the re-transmission of frames and exchanges. (4Gb or greater adapters only)" },

        { "PARAMETERS", "Parameters" },
        {   "CONNECTION_OPTIONS_DESC",    "Defines the type of connection (loop or point-to-point) or connection preference. " },
        {   "FRAME_SIZE_DESC",    "Specifies the maximum frame length supported by the QLA2xxx adapter. " },
        {   "HARD_LOOP_ID_DESC",    "If the 'Enable HBA Port Hard Loop ID' setting is enabled, the adapter attempts to use the ID specified in this setting. " },
        {   "LOOP_RESET_DELAY_DESC",    "After resetting the loop, the firmware refrains from initiating any loop activity for the number of seconds specified in this setting. " },
        {   "ENABLE_HAB_PORT_HAD_LOOP_ID_DESC",    "This setting forces the adapter to attempt to use the ID specified in the Hard Loop ID setting. " },
        {  "ENABLE_HAB_PORT_BIOS_DESC",    "When this setting is disabled, the ROM BIOS on the adapter is disabled, freeing space in upper memory. This setting must be enabled if you are booting from a Fibre Channel hard disk attached to the adapter. " },
        {  "LOCAL_ADMINISTERED_MAC_ADDRESS",    "Local Administered MAC Address" },
        {  "LOCAL_ADMINISTERED_MAC_ADDRESS_DESC",    "Specifies a locally-administered MAC (media access control) address (LAA)" },
        {  "IPV4_CHECKSUM_OFFLOAD",    "IPv4 Checksum offload" },
        {  "IPV4_CHECKSUM_OFFLOAD_DESC",    "Enables or disables the offload of the checksum computation on the transmit side or checksum validation on the receive side for an IPv4 header. When this option is enabled, the adapter performs checksum computation and validation for the IPv4 header, which helps increase available CPU bandwidth. " },
        { "IPV4_TCP_CHECKSUM_OFFLOAD",    "IPv4 TCP Checksum offload" },
        { "IPV4_TCP_CHECKSUM_OFFLOAD_DESC",    "Enables or disables the offload of the checksum-computation on the transmit side or offload of checksum-validation on the receive side for TCP header and data (over IPv4). When this option is enabled, the adapter performs checksum computation and validation for the TCP header and data (over IPv4) to help increase available CPU bandwidth." },
        {  "IPV4_UDP_CHECKSUM_OFFLOAD",    "IPv4 UDP Checksum offload" },
        {  "IPV4_UDP_CHECKSUM_OFFLOAD_DESC",    "Enables or disables offload of checksum-computation on the transmit side or offload of checksum-validation on the receive side for UDP header and data (over IPv4). When this option is enabled, the adapter performs checksum computation and validation for UDP header and data (over IPv4) to help increase available CPU bandwidth." },
        {  "IPV6_TCP_CHECKSUM_OFFLOAD",    "IPv6 TCP Checksum offload" },
        {  "IPV6_TCP_CHECKSUM_OFFLOAD_DESC",    "Enables or disables offload of checksum-computation on the transmit side or offload of checksum-validation on the receive side for TCP header and data (over IPv6). When this option is enabled, the adapter performs checksum computation and validation for TCP header and data (over IPv6) to help increase available CPU bandwidth." },
        {  "IPV6_UDP_CHECKSUM_OFFLOAD",    "IPv6 UDP Checksum offload" },
        {  "IPV6_UDP_CHECKSUM_OFFLOAD_DESC",    "Enables or disables offload of checksum-computation on the transmit side or offload of checksum-validation on the receive side for UDP header and data (over IPv6). When this option is enabled, the adapter performs checksum computation and validation for UDP header and data (over IPv6) to help increase available CPU bandwidth." },
        {  "LARGE_RECEIVE_OFFLOAD",    "Large receive offload" },
        {  "LARGE_RECEIVE_OFFLOAD_DESC",    "When this feature is enabled, the adapter combines multiple TCP segments on the receive side, and the driver indicates one single large coalesced segment to the stack. This can significantly reduce effort for the stack in handling received TCP segments, which increases available CPU bandwidth." },
        {  "WAKE_ON_LAN",    "Wake On LAN" },
        {  "WAKE_ON_LAN_DESC",    "Identifies the name of the LAN" },
        {   "MAX_ETHERNET_FRAME_SIZE",    "Max Ethernet Frame Size" },
        {   "MAX_ETHERNET_FRAME_SIZE_DESC",    "Specifies the maximum size of the Ethernet frames the adapter can transmit and receive. Ensure that you specify a value that matches the maximum transmission unit (MTU) of other elements in the network. Note that this value includes the media access control (MAC) header but does not include a cyclical redundancy check (CRC). For example, a value of 1514 corresponds to 1514 bytes on the wire plus 4 bytes of CRC." },
        {    "FLOW_CONTROL",    "Flow control" },
        {   "FLOW_CONTROL_DESC",    "Enables or disables the Ethernet flow control mechanism by transmitting or receiving PAUSE frames. Network adapters and switches use PAUSE frames to control the transmit rate when a brief lack of resources causes a bottle-necked on the receive side. The Ethernet flow control mechanism significantly reduces packet loss during high traffic. Retransmissions cause performance of lossless communications, such as TCP traffic, to degrade when packet losses occur. NOTE: RenneMex recommends enabling flow control when using lossless communication. " },
        {  "MAX_JUMBO_BUFFERS",    "Max Jumbo Buffers" },
        {   "MAX_JUMBO_BUFFERS_DESC",    "Specifies the maximum number of jumbo-sized buffers that can be allocated for the jumbo ring. Increase this value if the system experiences a significant performance decrease on the receive side." },
        {  "PRIORITY_TAGGING",    "Priority & VLAN Tag" },
        {  "PRIORITY_TAGGING_DESC",    "Priority & VLAN Tag" },
        {  "RECEIVE_BUFFER_SIZE",    "Receive Buffer Size" },
        {   "RECEIVE_BUFFER_SIZE_DESC",    "Specifies the number of buffers to allocate to the receive ring. Increase this value if the system experiences a significant performance decrease on the receive side." },
        {  "TRANSMIT_BUFFER_SIZE",    "Transmit Buffer Size" },
        {   "TRANSMIT_BUFFER_SIZE_DESC",    "Specifies the number of staged buffers the driver uses to transmit packets. The driver uses staged buffers for packets that are either very small or widely scattered. Increase this value if the system experiences a significant performance decrease on the transmit side." },
        {  "PXE",    "PXE" },
        {  "PXE_DESC",    "Pre-eXecution environment (PXE) " },
        {   "VLAN_ID",    "VLAN ID" },
        {  "VLAN_ID_DESC",    "Specifies the VLAN ID for this interface. For this parameter to take effect, VLAN tagging must be enabled in the Priority and VLAN Tag parameter." },
        {  "LSO_V1_IPV4",    "LSO V1 IPv4" },
        {  "LSO_V1_IPV4_DESC",    "Enables or disables Large Send Offload (LSO) of TCP over IPv4 packets. When this option is enabled, the TCP protocol stack in the host sends to the driver packets that are larger than maximum segment size (MSS), but less than or equal to 64K. The adapter segments the packets to multiple MSS-sized TCP segments. This can significantly reduce the effort required by the stack to segment data to be sent, which increases available CPU bandwidth." },
        {  "LSO_V2_IPV4",    "LSO V2 IPv4" },
        {  "LSO_V2_IPV4_DESC",    "Enables or disables Large Send Offload (LSO) of TCP over IPv4 packets. When this option is enabled, the TCP protocol stack in the host sends to the driver packets that are larger than maximum segment size (MSS), but less than or equal to 128K. The adapter segments the packets to multiple MSS-sized TCP segments. This can significantly reduce the effort required by the stack to segment data to be sent, which increases available CPU bandwidth. This offload method is also called Giant Segment Offload (GSO)." },
        {  "LSO_V2_IPV6",    "LSO V2 IPv6" },
        {  "LSO_V2_IPV6_DESC",    "Enables and disables TCP large send offload of TCP over IPv6 packets. This parameter is similar to Large Send Offload V2 IPv4, except that the TCP packet to be sent uses the IPv6 protocol." },
        {  "HEALTH_MONITORING",    "Health Monitoring" },
        {  "HEALTH_MONITORING_DESC",    "Enables or disables monitoring of the firmware and adapter. When this option is enabled, the driver checks to ensure normal operation and quick recovery. NOTE: RenneMex recommends keeping this parameter enabled at all times." },
        {  "PORT_OPTIMIZE",    "Port Optimize" },
        {  "PORT_OPTIMIZE_DESC",    "Port Optimize" },
        {  "COMPLETION_QUEUE_SIZE",    "Completion Queue Size" },
        {  "COMPLETION_QUEUE_SIZE_DESC",    "Specifies the size for the ring where the system posts transmit completion and receive status indicators. Increase this value if the system experiences a significant performance decrease on either the transmit or receive side." },
        {  "INTERRUPT_MODERATION",    "Interrrupt Moderation" },
        {  "INTERRUPT_MODERATION_DESC",    "Enables or disables coalescing of interrupts. If this option is disabled, the CPU is interrupted once for every packet that is transmitted or received. If this option is enabled, the CPU is interrupted less often, which can increase available CPU bandwidth." },
        {  "RSS_ENALBE",    "RSS Enable" },
        {  "RSS_ENALBE_DESC",    "Enables or disables dynamic load balancing across multiple CPUs, also known as Receive Side Scaling (RSS)." },

        { "user_default", "root" },
        { "User_", "User" },
        { "Namespace:", "Namespace:" },
        { "Namespace_", "Namespace/Port" },
        {           "namespace_cmpi_default", "rennemex/cimv2"      },

        {  "from_rennemex_website", "From the RenneMex website" },
        { "Invalid_QCC_war_file", "Reading input file failed. Either file has incorrect syntax or URL to QConvergeConsole war file is invalid or DNS may not be running." },
        {  "driver_update_completed", "Driver update completed" },
        {  "Persistent_Settings_Error", "Persistent Settings Error" },

        {  "WIZARD_DRIVER_UPDATE_FINAL_MSG", "There is at least one update operation that failed.  Please check the log above, you may use the 'Previous' button to try again, else click the 'Next' button to continue." },

        { "MIN", "min" },
        { "MAX", "max" },
        { "ENABLED", "Enabled" },
        { "DISABLED", "Disabled" },
        { "ENABLE_DISABLE_DUMP_TITLE", "Enabled/Disable firmware dump" },
        { "FORCE", "Force" },
        { "FORCE_DUMP_TITLE", "Force the dump" },
        { "GENERATE", "Generate" },
        { "GENERATE_TITLE", "Generate the dump" },
        { "DUMP_LEVEL_",        "Dump Level: " },
        { "DUMP_LEVEL_TITLE",        "Dump detail level" },
        { "DUMP_LEVEL_SLIDER_TITLE",        "Move the slider to change dump detail level" },
        { "SAVE_DUMP_LEVEL_TITLE",        "Save dump level setting." },
        { "MINI_DUMP", "Mini Dump" },
        { "FCOE_DUMP", "FCoE Dump" },
        { "FC_DUMP", "FC Dump" },

        { "UNABLE_GENERATE_FIRMWARE_DUMP_", "Unable to generate firmware dump: "},
        { "UNABLE_GENERATE_ETHERNET_MINI_DUMP_", "Unable to generate Ethernet Mini dump: "},
        { "INVALID_PASSWORD", "Invalid password." },
        { "MEMORY_ALLOC_ERROR", "Memory allocation error." },
        { "FC_OR_FCOE_DUMP_IS_NOT_AVAILABLE", "FC or FCoE dump is not available." },
        { "MINI_DUMP_IS_NOT_AVAILABLE", "Mini dump is not available." },
        { "ETHERNET_MINI_DUMP_IS_NOT_AVAILABLE", "Ethernet Mini dump is not available." },
        { "FCOE_DUMP_IS_DISABLED", "FCoE dump is disabled." },
        { "Bind_By_Port_ID", "You have requested to select option \"Bind By Port ID\" and "
                    + "option \"Present persistently bound target(s) Only\".\n\n"
                    + "All existing persistent binding information will be deleted "
                    + "from the current host. \n\n"
                    + "To avoid the LUN being disabled without a way to enable them, "
                    + "the setting \"Present persistently bound target(s) plus any "
                    + "new target(s) with driver defaults\" will be set. \n\n"
                    + "Do you want to proceed with the operation?" },
        {  "ADAPTER_WAS_NOT_FOUND", "An adapter was not found." },
        {  "DOWNLOAD_FIRMWARE_DUMP_FILE", "Download firmware dump file" },
        {  "CLICK_HERE_TO_DOWNLOAD_FIRMWARE_DUMP_FILE", "Click here to download firmware dump file" },
        {  "node_config_firmware_dump_cleanup", "node.config.firmware.dump.cleanup" },
        {  "INVALID_SEQUENCE_NUMBER_ETHERNET_MINI_DUMP", "Invalid sequence number for Ethernet Mini Dump."},
        {  "FIRMWARE_VERSION_DOES_NOT_SUPPORT_DUMP", "Firmware version doesn't support dump."},
        {  "EMPTY_DUMP_COLLECTION", "Empty firmware dump collection."},
        {  "Agent_update_valid_file_message", "Warning : The agent binaries being uploaded should match the host architecture"},
        {  "AUTO_ARCHIVE_MESSAGE", "Save the event log file by clicking on the following link.  The log file will be deleted upon disconnecting a host or exiting the browser"},
        {  "AUTO_ARCHIVE", " Auto Archive"},
        {  "ALARM_POLLING_INTERVAL", "Alarm Polling Interval"},
        {     "ALARM_POLLING_INTERVAL_RANGE", "The interval of alarm polling can be set from 1 ~ 120 seconds."},
        {     "ALARM_POLLING_INTERVAL_CLIENT_", "Client Alarm Polling Interval: "},
        {     "ALARM_POLLING_INTERVAL_SERVER_", "Server Alarm Polling Interval: "},
        { "DRIVER_FILE_SELECTION_TOOLTIP", "The drivers normally come with"
                    + "  conventional archive file types: \nWindows:  zip\nLinux:  tar.gz or tgz\nSolaris:  tar.z, tar.gz and tar.bz2"},
        {  "SELECT_IMAGE_BIN_FILE", "Select Image BIN File"},
        {  "EVENT_LOG_ARCHIVE_FILE", "Click here to download the event log archive file."},
        {  "EVENT_LOG_ARCHIVE_FILE_PROMPT", "The event log archive file will be deleted upon closing the browser."},
        {  "ARCHIVE_SIZE_RANGE", "The auto archive size can be set from 20 ~ 200,000 alarms"},
        {   "ARCHIVE_SIZE_", "Archive Size: "},
        {   "ARCHIVE_SIZE_TOOLTIP", "Maximum number of event log entries to be written to archive file."},
        {   "EVENT_LOG_SIZE_TOOLTIP", "Maximum number of event log entries to be displayed."},
        {  "Password_Update_Wizard", "Password Update Wizard"},
        {  "SAN_Password_Wizard_Host_Selection_Step", "host Selection"},
        {  "SAN_Password_Wizard_Function_Selection_Step", "Function Selection"},
        {  "SAN_Password_Wizard_Confirm_Step", "confirm"},
        {  "SAN_Password_Wizard_Status_Step", "status"},
        {  "SAN_Password_Wizard_Finish_Step", "finish"},
        {  "ConfigWizardHostSelectionPasswordUpdateWizardPanel",    "Welcome to the Password Update Wizard. This wizard updates\n"
                    + "the application password of all protocols for multiple hosts.\n"
                    + "The following connected hosts are available for selection.\n\n"
                    + "After selecting one or more hosts, proceed with the wizard by clicking\n"
                    + "Next. If you do not wish to continue, click Cancel.  To\n"
                    + "review additional information on the wizard click the help."
        },
        {  "ConfigWizardFunctionSelectionPanel", "Protocol Selection"},
        {  "ConfigWizardPasswordUpdateFunctionSelectionPanelText",
            "Select each host/protocol for password update, and then enter the requested information for each\n"
                    + "host/protocol. When finished, click Next to update the password in the selected host(s)/protocol(s).\n"
                    + "If you do not wish to continue, click Cancel."},
        {  "ConfigWizardPasswordUpdateConfirmText", "Confirm the following list of Hosts and Protocols whose password will be updated."
                    + "\nIf you want to apply these changes, click Next. If you do not wish "
                    + "to continue, click Cancel."
        },
        {  "ConfigWizardPasswordUpdateStatusPanelHeader", "Password Update Status" },
        {  "move_host_to_group1", "The connected hosts are members of host group "},
        {  "move_host_to_group2", ". Select one or more hosts and continue if they need to be shown as a part of the group" },
        {  "reconnect_host_to_group","Re-connect host into group"},
        { "EXPORT_EVENT_LOG_FAILED", "Export Event Log failed." },
        { "CLICK_HERE_TO_DOWNLOAD_EVENT_LOG_EXPORT_FILE", "Click here to download the event log export file" },
        { "DOWNLOAD_EVENT_LOG_EXPORT_FILE", "Download event log export file" },
        { "CLICK_HERE_DOWNLOAD_CAPTURE_FILE", "Click here to download capture file" },
        {  "DOWNLOAD_CAPTURE_FILE", "Download capture file" },
        {  "NO_ENTRY_FOR_EXPORTING", "No event entries for exporting." },
        {  "SERDES_TX_TOOL", "Serdes TX Tool" },
        {  "TX_PARAMETERS", "TX Parameters" },
        {  "PLEASE_SELECT", "Please select: " },
        {   "TAB_NIC_PARTITION", "NIC partitioning" },
        {   "NIC_PARTITION", "NIC partition" },
        {   "NPAR", "NPAR " },
        {   "MSG_RESET_BW_INVALID_SEQ","Failed: setting NPAR parameters. Invalid  sequence" },
        {   "MSG_RESET_BW_INVALID_PWD", "Failed: setting NPAR parameters. Invalid  password" },
        {   "MSG_SAVE_NPAR_FAILED", "Unable to save NIC partition configuration" },
        {   "MSG_SAVE_NPAR_SUCCESS", "NIC partition configuration saved successfully. Please reboot the host" },
        {  "MSG_SAVE_NPAR_INVALID_SEQ", "Could not save NIC partition configuration. Invalid Sequence" },
        {   "MSG_SAVE_NPAR_INVALID_PWD", "Could not save NIC partition configuration. Invalid  password" },
        {   "NPAR_HEADER_INFO_CONFIG", "NIC partition information and configuration" },
        {  "NPAR_HEADER_ESWITCH", "NIC partition eSwitch configuration" },

        {   "NPAR_LABEL_SELECT", "Please select NIC partition for information and management: " },
        {   "MSG_SAVE_NPAR_PARAM_SUCCESS", "NPAR parameters saved successfully" },
        {    "MSG_SAVE_NPAR_PARAM_FAILED", "Could not save NPAR parameters" },
        {    "MSG_SAVE_NPAR_PARAM_INVALID_SEQ", "Could not save NPAR parameters. Invalid  sequence" },
        {    "MSG_SAVE_NPAR_PARAM_INVALID_PWD", "Could not save NPAR parameters. Invalid  password" },
        {   "MSG_SAVE_NPAR_PARAM_FAILED_STATUS", "Could not save NPAR parameters.Invalid status" },


        {   "VNIC", "_VNIC" },
        {   "TAB_NIC_PARTITION_VNIC", "Virtual NIC" },
        {  "NIC_PARTITION_VNIC", "Partition" },
        {   "NPAR_VNIC", "vNIC " },
        { "MSG_RESET_BW_INVALID_SEQ_VNIC","Failed: setting vNIC parameters. Invalid  sequence" },
        {  "MSG_RESET_BW_INVALID_PWD_VNIC", "Failed: setting vNIC parameters. Invalid  password" },
        {  "MSG_SAVE_NPAR_FAILED_VNIC", "Unable to save partition configuration" },
        {   "MSG_SAVE_NPAR_SUCCESS_VNIC", "Partition configuration saved successfully. Please reboot the host" },
        {  "MSG_SAVE_NPAR_INVALID_SEQ_VNIC", "Could not save partition configuration. Invalid Sequence" },
        {    "MSG_SAVE_NPAR_INVALID_PWD_VNIC", "Could not save partition configuration. Invalid  password" },
        {    "NPAR_HEADER_INFO_CONFIG_VNIC", "Partition information and configuration" },
        {  "NPAR_HEADER_ESWITCH_VNIC", "Partition eSwitch configuration" },

        {   "NPAR_LABEL_SELECT_VNIC", "Please select partition for information and management: " },
        {   "MSG_SAVE_NPAR_PARAM_SUCCESS_VNIC", "vNIC parameters saved successfully" },
        {    "MSG_SAVE_NPAR_PARAM_FAILED_VNIC", "Could not save vNIC parameters" },
        {    "MSG_SAVE_NPAR_PARAM_INVALID_SEQ_VNIC", "Could not save vNIC parameters. Invalid  sequence" },
        {    "MSG_SAVE_NPAR_PARAM_INVALID_PWD_VNIC", "Could not save vNIC parameters. Invalid  password" },
        {    "MSG_SAVE_NPAR_PARAM_FAILED_STATUS_VNIC", "Could not save vNIC parameters.Invalid status" },
        {   "SERDES_TOOL_KEEP_SETTINGS","Keep settings after the adapter reset or a system reboot." },
        {   "EYE_FRAME_X_Y_COORDINATES","Eye Frame X/Y Coordinates" },
        {   "EYE_FRAME","Eye Frame" },
        { "PORT_","Port:" },
        { "IMAGE_","Image:" },
        { "RESET_","Reset:" },
        { "PROTOCOL_","Protocol:" },
        { "INVALID_IMAGE","Invalid image" },
        { "OPERATION_CANCELLED_BY_USER","The operation has been cancelled by user." },
        { "Port_Number","Port Number: " },
        { "Port_Status","Port Status: " },
        {   "Link_Status","Link Status: " },
        { "Fc_Mode","FC Mode: " },
        {  "Current_Link_Rate","Current Link Rate: " },
        { "Prgmd_Link_Rate","Programmed Link Rate: " },
        {   "Execution_Throttle","Execution Throttle: " },
        { "Connection_Mode","Connection Mode: " },
        { "Programmed_Connection_Option","Programmed Connection Option: " },
        { "Port_Id","Port ID: " },
        { "Firmware_Revision", "Firmware Revision: " },
        { "Sfp_State", "SFP State: " },
        { "Iscsi_Name","iSCSI Name: " },
        { "Chap_Status","CHAP Status: " },
        { "Chap_Secret","CHAP Secret: " },
        { "fca_enabled", "fca.enabled" },
        { "ssd_luns_enabled", "ssd.luns.enabled" },
        { "COULD_NOT_LOCATE_HOST_PARAMETER_UPDATE", "Could not locate Host object on return, cannot elaborate further on parameter update status." },
        { "COULD_NOT_LOCATE_ADAPTER_PARAMETER_UPDATE", "Could not locate Adapter object on return, cannot elaborate further on parameter update status." },
        { "COULD_NOT_LOCATE_PARENT_PANEL_PARAMETER_UPDATE", "Could not locate parent panel object on return, cannot elaborate further on parameter update status." },
        { "FATAL_WIZARD_ERROR_RETRY", "Fatal wizard error, please close the wizard and retry." },
        { "fca_enable_platforms", "fca.enable.platforms" },
        { "EVENT_LOG_HEADER_WWPN_MAC", "WWPN/MAC"},

        { "SRIOV_CAPABLE", "SR-IOV capable"},
        { "SRIOV_ENABLE", "SR-IOV enabled:"},
        { "Agent_Update_Wizard", "Agent Update Wizard"},
        {  "ConfigWizardAgentUpdateHostSelectionPanelText", "Welcome to the Agent Update Wizard. This wizard updates\n"
                    + "the agent  across multiple hosts on your SAN. The following\n"
                    + "connected hosts are available for selection.\n\n"
                    + "After selecting one or more hosts, proceed with the wizard by clicking\n"
                    + "Next. If you do not wish to continue, click Cancel.  To\n"
                    + "review additional information on the wizard click the help." },
        {  "ConfigWizardAgentUpdateProtocolSelectionPanelText", "Select one or more protocols to retrieve \n"
                    + "new agent version to be installed on all selected hosts.\n"
                    + "After selecting protocols, proceed with wizard by clicking Next.\n"
                    + "If you do not wish to continue, click Cancel." },
        {  "ConfigWizardAgentUpdateFetchAgentVersionPanelText", "Select the following agent updates on the selected hosts.\n"
                    + "If you want to apply these changes, click Next. Please be aware that\n"
                    + "once you click Next, the agent update process will start immediately\n"
                    + "without further user intervention.\n\n"
                    + "If you do not wish to continue, click Cancel.\n" },
        {  "ConfigWizardAgentUpdateStatusPanelHeader", "Agent Update Status" },
        {  "New_Agent_Version_", "New Agent Version:" },

       {   "update_firmware_ttip", "Update firmware on the adapter from a local .BIN file"},

       {   "MAIN_TITLE","Main Title"},
       {   "MAIN_TITLE_EXPAND_TOOLTIP","Click to show Main Title panel"},
       {   "MAIN_TITLE_COLLAPSE_TOOLTIP","Click to collpase Main Title panel"},
       {   "HOST_CONNECTION", "Host Connection" },
       {  "INVALID_LUN_CONFIG", "WARNING: You currently have a configuration that could cause data corruption.  To fix this please cluster the adapters below or only present this LUN to one of them." },
       { "NO_ALIAS","No alias was entered which will clear the current alias.  Do you want to continue?" },
       {  "COULD_NOT_LOCATE_ADAPTER_DRIVER_UPDATE", "Could not locate Adapter object for driver wizard update status.",},
       {  "COULD_NOT_LOCATE_HOST_DRIVER_UPDATE", "Could not locate host object for driver wizard update status.",},
       {      "IN_PROGRESS_PLEASE_WAIT", "Operation in progress, please wait...", },
       {      "ADAPTER_WILL_REBOOT", "This operation will automatically restart the adapter for the change to take effect.  Do you want to continue?", },
       {     "PCIe_Bus_Width", "Bus Width:  " },
       {     "PCIe_Bus_Speed", "Bus Speed:  " },
       {     "PCIe_Port", "PCIe Port:" },
       {     "LOCAL_HOST_ONLY","node.config.localhost.only" },
       {      "CONFIRM_RESTART","Please restart this adapter for the changes to take effect.  Do you want to restart this adapter?" },

        {   "SELECT_FW_FILE", "Please select firmware file for this update:" },
        {   "FCA_DOES_NOT_SUPPORT_BROADCAST", "NOTE: FabricCache does not support Broadcast."},
    };

     /**
      * Returns the table typed as Object[][] through Java array covariance, but its runtime type
      * is still String[][]. A caller that stores anything but a String[] row, or anything but a
      * String element, through the returned reference therefore gets an ArrayStoreException.
      * Because this is an instance method over static data, every instance returns the same array.
      */
     public Object[][] getContents()
     {
          // The array itself is returned, not a copy. If a caller reassigns a row or an element,
          // the static field changes too, and every later caller sees the change.
          return contents;
     }
}
