/*
 * Turns FC/FCoE agent alarms for a host into client-side updates and event-log entries. Each
 * handler takes an ALARM, and usually a Host, and finds the target adapter in
 * host.getRealAdapterList() by adapter number or by a number parsed from the alarm's param text.
 * It then changes adapter state, fires a Host or FibreAdapter notification, or disconnects tree
 * nodes. Most handlers end by adding an Event_HBALogManager entry with the host name, the
 * adapter's unique ID, its protocol type and the caller's sequence number. One shared instance is
 * reached through get().
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PRPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.shared.SeverityConstants;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogManager;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.StringTokenizer;
import java.util.Vector;

public class AlarmManager {
	/**
	 * Created on the first get() call and reused after that; the private constructor leaves get()
	 * as the only way to obtain an instance.
	 */
	private static AlarmManager instance = null;
	/**
	 * Shared AdapterUtils helper, used here only to look up the protocol type recorded with each
	 * log entry.
	 */
	AdapterUtils adapterUtil = AdapterUtils.instance();
	
	public static AlarmManager get()
	{
		if(instance == null)
			instance = new AlarmManager();
		return instance;
	}
	
	private AlarmManager()
	{
		
	}
	
	/**
	 * Reads port name, node name and link value from arg.param, in that order, split on the
	 * "Alarm_Delims" string. A missing token or a non-numeric link value throws out of this
	 * method. Parsing and the device scan happen only when the host has a fibre adapter with
	 * arg.iAdapterNumber.
	 */
	public void handleIIDMAChange(ALARM arg, Host host, long sequenceNumber)
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		Adapter thisAdapter = null;
		
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			Adapter adapter = adapters.elementAt(i);
			if(adapter != null && adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
			{	
				bFound = true;
				thisAdapter = adapter;
				break;
			}
		}
	
		if(bFound)
		{	
			String delims = HBAConstants.getString("Alarm_Delims");
			
			StringTokenizer tokenizer = new StringTokenizer(new String(arg.param).trim(), delims);
			String PortName = tokenizer.nextToken(delims);
			String NodeName = tokenizer.nextToken(delims);
			
			String Link = tokenizer.nextToken(delims);
			int iLink = Integer.parseInt(Link);
			
			
			// Scans the devices of every adapter on the host, not only the matched one. It fires
			// once per device whose node and port names match case-insensitively, so matching
			// devices under several adapters fire several times.
			for(int i=0; (adapters != null && i<adapters.size()); i++)
			{
				Adapter adapter = adapters.elementAt(i);
				Device[] devices = adapter.getDeviceList();
				
				if(devices==null)
					continue;
										
				for(int j=0;j<devices.length;j++)
				{
					Device device = devices[j];
					if(device.getNodeName().equalsIgnoreCase(NodeName) && device.getPortName().equalsIgnoreCase(PortName))
						host.fireiiDMAChange(arg.iAdapterNumber, NodeName, PortName, iLink);
				}
			}
			
			// The log text uses the raw link token, not the parsed iLink.
			String entry = HBAConstants.getString("Alarm_Device_NodeName") + NodeName + HBAConstants.getString("Alarm_Device_PortName") + PortName + HBAConstants.getString("Alarm_LINK") + Link + HBAConstants.getString("Period");
			
			if (thisAdapter != null) {
				Event_HBALogManager.instance().addEntry(host.getHostName(),
						thisAdapter.getUniqueID(),
						adapterUtil.getProtocolType(thisAdapter),
						SeverityConstants.getDescription(arg.iType, entry),
						SeverityConstants.translateToSeverity(thisAdapter
								.getStatus()),
						2, sequenceNumber);
			}
		}
	}
	
	/**
	 * The loop has no break, so every fibre adapter with the alarm's number gets the beacon value.
	 * No log entry is written.
	 */
	public void handleBeaconChange(ALARM arg, Host host)
	{
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			Adapter adapter = adapters.elementAt(i);
			if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
				adapter.setBeaconFlashing(arg.iParam);
		}
	}
	
	public void handleAdapterStatusChange(ALARM arg, Host host, long sequenceNumber)
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		Adapter adapter = null;
		// After the loop, adapter holds the last element examined even when nothing matched, so
		// bFound, not the null check, is what marks a match; the other lookups below follow the
		// same rule.
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			adapter = adapters.elementAt(i);
			if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
			{
				bFound = true;
				break;
			}
		}
		
		if(bFound && adapter != null)
		{
			// The raw arg.iParam is converted to the adapter's status code and stored before the
			// status event fires, so listeners and the severity computed below both see the new
			// status.
			int iNewStatus = adapter.translateStatus(arg.iParam);
			adapter.setStatus(iNewStatus);
			host.fireStatusChange(adapter);
			
			String adapterStatusString = adapter
					.translateStatusString(arg.iParam);
			int adapterStatus = adapter.getStatus();
								
			Event_HBALogManager.instance().addEntry(host.getHostName(),adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType, adapterStatusString),
					SeverityConstants.translateToSeverity(adapterStatus),
					2,
					sequenceNumber);			
		}
	}
		
	public void handleNVRAMChange(ALARM arg, Host host, long sequenceNumber)
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		Adapter adapter = null;
		
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			adapter = adapters.elementAt(i);
			if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
			{
				bFound = true;
				break;
			}
		}
		
		// The FibreAdapter cast depends on the lookup accepting only adapters whose
		// isFibreAdapter() is true.
		if(bFound && adapter != null)
		{
			((FibreAdapter)adapter).updateNVRAM();
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType, Integer.toString(arg.iParam)),
					SeverityConstants.translateToSeverity(adapter.getStatus()), 
					2,
					sequenceNumber);			
		}
	}
	
	/**
	 * Asks the host, through the remote service, for the adapter's name stored under
	 * "adapter.wwnn.<node name>.name". The reply goes to the adapter's callbackGetString later, so
	 * the log entry below is added before the name arrives. Any exception here is caught and
	 * reported through the service's warn call.
	 */
	public void handleAdapterAliasChange(ALARM arg, Host host, long sequenceNumber)
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		try
		{	
	 		Adapter adapter = null;
			for(int i=0; (i<adapters.size()); i++)
			{
				adapter = adapters.elementAt(i);
				if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
				{
					bFound = true;
					break;
				}
			}
			
			if(bFound && adapter != null)
			{		    										
				String keyString = "adapter.wwnn." + ((FibreAdapter)adapter).getNodeName() + ".name";
				PRPCString stringToSearch = new PRPCString();
				stringToSearch.value = new RPCString();
				char[] tempStr = keyString.toCharArray(); 
				
				// Copies the key into the RPCString's Name buffer from index 0; if the key is
				// longer than that buffer, arraycopy throws and control goes to the catch below.
				System.arraycopy(tempStr, 0, stringToSearch.value.Name, 0, tempStr.length);								
				MainEntryPoint.getService().GetStringFromPropertiesFile( host.getHostName(), stringToSearch.value, ((FibreAdapter)adapter).callbackGetString);
	
				int adapterStatus = adapter.getStatus();
								
				// Severity is the constant 0 here, and the description carries the numeric status.
				Event_HBALogManager.instance().addEntry(host.getHostName(),adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
						SeverityConstants.getDescription(arg.iType, "" + adapterStatus),
						0,
						2,
						sequenceNumber);
			}
		}
		catch(Exception ex)
		{
			MainEntryPoint.getService().warn("Unable to get the Host by Name, TCPIP not configured properly!  Exception:  " + ex.toString() + ".", CallBackUtil.callBackTrace);							
		}
	}
	
	/**
	 * Unlike the other lookups, this one matches an adapter of any kind, not only fibre adapters.
	 */
	public void handleFeatureChange( ALARM arg, Host host, long sequenceNumber ) 
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		Adapter adapter = null;
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			adapter = adapters.elementAt(i);
			if(adapter.getAdapterNumber() == arg.iAdapterNumber)
			{
				bFound = true;
				break;
			}
		}
		
		if(bFound && adapter != null)
		{
			host.fireFeatureChange(adapter.getAdapterNumber());
			
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType,
							new Integer(adapter.getAdapterNumber()).toString()),
					0, 
					2,
					sequenceNumber);
		}
					
	}
		
	/**
	 * Same request pattern as handleAdapterAliasChange, but the key also carries the port name, as
	 * "adapter.wwnn.<node>.wwpn.<port>.name", and the stack trace is printed before the warning.
	 */
	public void handlePortAliasChange( ALARM arg, Host host, long sequenceNumber )
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		try
		{	
			Adapter adapter = null;
			for(int i=0; (adapters != null && i<adapters.size()); i++)
			{
				adapter = adapters.elementAt(i);
				if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
				{
					bFound = true;
					break;
				}
			}
			
			if(bFound && adapter != null)
			{		    										
				String keyString = "adapter.wwnn." + ((FibreAdapter)adapter).getNodeName() + ".wwpn." + ((FibreAdapter)adapter).getPortName() + ".name";
				PRPCString stringToSearch = new PRPCString();
				stringToSearch.value = new RPCString();
				char[] tempStr = keyString.toCharArray(); 
				
				System.arraycopy(tempStr, 0, stringToSearch.value.Name, 0, tempStr.length);				
				MainEntryPoint.getService().GetStringFromPropertiesFile(host.getHostName(), stringToSearch.value, ((FibreAdapter)adapter).callbackGetString);	
				
				Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType, "" + adapter.getStatus()),
					0,
					2,
					sequenceNumber);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			MainEntryPoint.getService().warn("Unable to get the Host by Name, TCPIP not configured properly!  Exception:  " + ex.toString() + ".", CallBackUtil.callBackTrace);
		}
	}
	
	/**
	 * With an iSCSI or Ethernet protocol preset on the host, DisconnetSpecifiedProtocolCommand
	 * with argument 5 removes only the protocol nodes. Otherwise the whole host node is removed.
	 * Either way the user gets an alert after the command runs.
	 */
	public void handleHostShutdown(Host host)
	{
		if ((host.hasiSCSIProtocolPreset()) || (host.hasEthProtocolPreset())) {
			// pick off only the protocol nodes that need to be removed
			MainEntryPoint.DisconnetSpecifiedProtocolCommand protoDisconnect = MainEntryPoint.instance().new DisconnetSpecifiedProtocolCommand(host, 5);
			protoDisconnect.execute();			
			Window.alert("Host FC/FCoE agent shutdown, removing specified protocol nodes."); 
			
		} else {

			// remove the HOST node from the tree
			MainEntryPoint.DisconnetSpecifiedHostCommand disconnect = MainEntryPoint.instance().new DisconnetSpecifiedHostCommand(host);
			disconnect.execute();
			
			Window.alert("Host FC/FCoE agent shutdown, " + HBAConstants.getString("Removing_Host") + host.getHostName() + HBAConstants.getString("Removing_From_Tree"));
		
		}
	}
	
	/**
	 * Warns with the host text from arg.param, then removes the host node unless one of its fibre
	 * adapters reports isDiagRunning(). In that case the host stays in the tree and no alert is
	 * shown.
	 */
	public void handleDiagnosticsMode(ALARM arg, Host host)
	{		
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		try
		{	
			MainEntryPoint.getService().warn("Remote Diagnostics running on Host:  '" + new String(arg.param).trim() + "'.", CallBackUtil.callBackTrace);												
			for(int i=0; (adapters != null && i<adapters.size()); i++)
			{
				Adapter adapter = adapters.elementAt(i);				
				if(adapter.isFibreAdapter() && ((FibreAdapter)adapter).isDiagRunning())
				{
					bFound = true;
					break;
				}
			}
			
			if(!bFound)
			{
				// remove the HOST node from the tree
				MainEntryPoint.DisconnetSpecifiedHostCommand disconnect = MainEntryPoint.instance().new DisconnetSpecifiedHostCommand(host);
				disconnect.execute();
				
				Window.alert("Diagnostics in progress, " + HBAConstants.getString("Removing_Host") + host.getHostName() + HBAConstants.getString("Removing_From_Tree"));
			}			
		}
		catch(Exception ex)
		{
			MainEntryPoint.getService().warn("Unable to get the Host by Name, TCPIP not configured properly!  Exception:  " + ex.toString() + ".", CallBackUtil.callBackTrace);			
		}
	}

	/**
	 * The adapter number comes from the first token of arg.param, not from arg.iAdapterNumber.
	 * Which further tokens are read depends on arg.iParam.
	 */
	public void handleNpivVsanChange( ALARM arg, Host host, long sequenceNumber ) 
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		String delims = HBAConstants.getString("vSAN_Alarms_Delims");
		String wwnDelims = HBAConstants.getString("Alarm_WWN_Delims");

		// Defaults for missing tokens; each numeric one later parses to 0.
		String AdapterString = "0";
		String vSANString = "0";
		String vPortString = "0";
		String wwnnString = "00-00-00-00-00-00-00-00";
		String wwpnString = "00-00-00-00-00-00-00-00";
		char[] wwnn = new char[8];
		char[] wwpn = new char[8];
		
		StringTokenizer tokenizer = new StringTokenizer(new String(arg.param).trim(), delims);
		
		
		try {
			AdapterString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			AdapterString = "0";
		}
	
		// Tokens are consumed in order. For iParam 2 to 5 the second token is the vSAN. For 0 and
		// 1 the vPort comes next instead. So iParam 4 reads adapter, vSAN, vPort, WWNN and WWPN,
		// while iParam 2 reads only adapter and vSAN. Any other iParam reads only the adapter
		// token.
		if ((arg.iParam == 2) || 
		     (arg.iParam == 3) ||
		     (arg.iParam == 4) ||
		     (arg.iParam == 5)) 
		{
			try {
				vSANString = tokenizer.nextToken(delims);
			} catch (Exception ex) {
				vSANString = "0";
			}
		}
		
		if ((arg.iParam == 0) || 
			(arg.iParam == 1) ||
			(arg.iParam == 4) ||
			(arg.iParam == 5)) 
		{
			try {
				vPortString = tokenizer.nextToken(delims);
			} catch (Exception ex) {
				vPortString =  "0";
			}
			
			try {
				wwnnString = tokenizer.nextToken(delims);
				wwpnString = tokenizer.nextToken(delims);
			} catch (Exception ex) {
				wwnnString = "00-00-00-00-00-00-00-00";
				wwpnString = "00-00-00-00-00-00-00-00";
			}
			
			// Each WWN splits on "Alarm_WWN_Delims" into eight parts, and only the last two
			// characters of each part are parsed as hex, so "c9" and "0xC9" both give 201. A part
			// shorter than two characters, fewer than eight parts or bad hex stops parsing with a
			// warning. Entries of wwnn and wwpn not yet filled then stay at char value 0.
			try {
				StringTokenizer wwnnTokenizer = new StringTokenizer(wwnnString, wwnDelims);
				for(int i = 0; i < 8 ; i++) {
					String wwnnToken = wwnnTokenizer.nextToken(wwnDelims);
					wwnnToken = wwnnToken.substring(wwnnToken.length()-2, wwnnToken.length());
					wwnn[i] = (char)(Integer.parseInt(wwnnToken, 16) & 0xFF);
				}
				
				StringTokenizer wwpnTokenizer = new StringTokenizer(wwpnString, wwnDelims);
				for(int i = 0; i < 8 ; i++) {
					String wwpnToken = wwpnTokenizer.nextToken(wwnDelims);
					wwpnToken = wwpnToken.substring(wwpnToken.length()-2, wwpnToken.length());
					wwpn[i] = (char)(Integer.parseInt(wwpnToken, 16) & 0xFF);
				}
			} catch (Exception ex) {
				MainEntryPoint.getService().warn("Unable to parse WWNs from alarm.  Exception:  " + ex.toString() + ".", CallBackUtil.callBackTrace);
			}
		}
		
		// A missing or non-numeric adapter token parses to 0, so the alarm then goes to adapter
		// number 0 if the host has one.
		int iAdapter;
		try {
			iAdapter = Integer.parseInt(AdapterString);
		} catch (Exception ex) {
			iAdapter = 0;
		}
		
		int ivSAN;
		try {
			ivSAN = Integer.parseInt(vSANString);
		} catch (Exception ex) {
			ivSAN = 0;
		}
		
		int ivPort;
		try {
			ivPort = Integer.parseInt(vPortString);
		} catch (Exception ex) {
			ivPort = 0;
		}
		
		Adapter adapter = null;
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			adapter = adapters.elementAt(i);
			if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == iAdapter)
			{
				bFound = true;
				break;
			}
		}
	
		if(bFound && adapter != null)
		{						
			((FibreAdapter)adapter).fireUpdatevSAN(arg.iParam, ivSAN, ivPort, wwnn, wwpn);
			String entry = "VF alarm type: " + arg.iParam + " VF:  " + ivSAN + ", vPort:  " + ivPort + ".";
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType, entry), 
					SeverityConstants.translateToSeverity(adapter.getStatus()), 
					2,
					sequenceNumber);
		}
	}

	/**
	 * Expects arg.param, after GeneralUtils.stripChars, to read "adapter,targetID,LUN"; "1, 3, 0"
	 * fires a change for adapter 1, target 3, LUN 0. That adapter field need not match
	 * arg.iAdapterNumber, which alone picks the logging adapter. Fewer than three fields or a
	 * non-number throws into the catch, and the log entry after it is skipped.
	 */
	public void handleAddRemoveLUNPersistentName(ALARM arg, Host host, long sequenceNumber) {

		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		
		try
		{		
			Adapter adapter = null;
			for(int i=0; (adapters != null && i<adapters.size()); i++)
			{
				adapter = adapters.elementAt(i);
				if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
				{
					bFound = true;
					break;
				}
			}
			
			if(bFound && adapter != null)
			{			
				String strParam = new String(arg.param);
				String strArgs = GeneralUtils.stripChars(strParam);

				if (strArgs != null) {
					String[] args = strArgs.split(",");
					int iAdapter = Integer.parseInt(args[0].trim());
					int iTargetID = Integer.parseInt(args[1].trim());
					int iLUN = Integer.parseInt(args[2].trim());
					host.fireLunPersistentNameChange(iAdapter, iTargetID, iLUN);
				}			
				
				Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
						SeverityConstants.getDescription(arg.iType, new String(arg.param)),
						0,
						2, 
						sequenceNumber);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			MainEntryPoint.getService().warn("Unable to get the Host by Name, TCPIP not configured properly!", CallBackUtil.callBackTrace);
			MainEntryPoint.getService().warn("Exception:  " + ex.toString() + ".", CallBackUtil.callBackTrace);
		}
	}
	
	/**
	 * Reads five tokens in order: adapter, type, type value, QoS and QoS type, split on the same
	 * "vSAN_Alarms_Delims" as the vSAN alarm. Each missing or non-numeric token becomes 0; with
	 * only three tokens, QoS and QoS type are both 0.
	 */
	public void handleQoSChange(ALARM arg, Host host, long sequenceNumber)
	{
		Vector<Adapter> adapters = host.getRealAdapterList();
		String delims = HBAConstants.getString("vSAN_Alarms_Delims");
		String AdapterString = "0";
		String TypeString = "0";
		String TypeValueString = "0";
		String QoSString = "0";
		String QoSTypeString = "0";
		
		StringTokenizer tokenizer = new StringTokenizer(new String(arg.param).trim(), delims);
		
		try {
			AdapterString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			AdapterString = "0";
		}
		
		try {
			TypeString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			TypeString = "0";
		}
		
		try {
			TypeValueString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			TypeValueString = "0";
		}
		
		try {
			QoSString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			QoSString = "0";
		}
		
		try {
			QoSTypeString = tokenizer.nextToken(delims);
		} catch (Exception ex) {
			QoSTypeString = "0";
		}
	
		int iAdapter;
		try {
			iAdapter = Integer.parseInt(AdapterString);
		} catch (Exception ex) {
			iAdapter = 0;
		}
		
		int iType;
		try {
			iType = Integer.parseInt(TypeString);
		} catch (Exception ex) {
			iType = 0;
		}
		
		int iTypeValue;
		try {
			iTypeValue = Integer.parseInt(TypeValueString);
		} catch (Exception ex) {
			iTypeValue = 0;
		}
		
		int iQoS;
		try {
			iQoS = Integer.parseInt(QoSString);
		} catch (Exception ex) {
			iQoS = 0;
		}
		
		int iQoSType;
		try {
			iQoSType = Integer.parseInt(QoSTypeString);
		} catch (Exception ex) {
			iQoSType = 0;
		}
				
		Adapter adapter = null;
		// adapter is assigned only on a match, so a null check is enough here without a found
		// flag.
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			if (adapters.elementAt(i).isFibreAdapter() && adapters.elementAt(i).getAdapterNumber() == iAdapter) 
			{
				adapter = adapters.elementAt(i);
				break;
			}
		}
		
		if(adapter != null)
		{						
			((FibreAdapter)adapter).fireUpdatedQoS(iType, iTypeValue, iQoS, iQoSType);
			String entry = "QoS alarm type: " + arg.iParam + " Type:  " + iType + ", TypeValue:  " + iTypeValue + ", QoS:  " + iQoS + ", QoS Type:  " + iQoSType + ".";
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), adapterUtil.getProtocolType(adapter),
					SeverityConstants.getDescription(arg.iType, entry), 
					SeverityConstants.translateToSeverity(adapter.getStatus()), 
					2,
					sequenceNumber);
		}
	}
	/**
	 * Passes log-entry removal to Event_HBALogManager, with level-400 trace messages before and
	 * after.
	 */
	public void handleRemoveHBAEvents(ALARM arg)
	{
		MainEntryPoint.getService().traceAt(400, "In handleFCAlarms/ALARM_TYPE_REMOVE_HBA_EVENTS for web client: " + this, CallBackUtil.callBackTrace);
		Event_HBALogManager.instance().handleRemoveEntries(arg);
		MainEntryPoint.getService().traceAt(400, "In handleFCAlarms/ALARM_TYPE_REMOVE_HBA_EVENTS arg.param: " + arg.param.toString(), CallBackUtil.callBackTrace);
	}
	
	/**
	 * The log entry is written before updatePersonality runs, so its severity uses the adapter
	 * status at alarm time. The subsystem entry comes from the adapter's subsystem device and
	 * vendor IDs and is passed on as it is.
	 */
	public void handlePersonalityChange(ALARM arg, Host host, long sequenceNumber) 
	{
		boolean bFound = false;
		Vector<Adapter> adapters = host.getRealAdapterList();
		Adapter adapter = null;
		for(int i=0; (adapters != null && i<adapters.size()); i++)
		{
			adapter = adapters.elementAt(i);
			if(adapter.isFibreAdapter() && adapter.getAdapterNumber() == arg.iAdapterNumber)
			{
				bFound = true;
				break;
			}
		}
		
		if(bFound && adapter != null)
		{
			AdapterSubSystemID adapterid = AdapterSubSystemIDs.instance().findAdapterSubSystemID(adapter.getSubSystemDeviceID(), 
					                                                                              adapter.getSubSystemVendorID());
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(),  adapterUtil.getProtocolType(adapter),
				SeverityConstants.getDescription(arg.iType, String.valueOf(arg.iParam)),
				SeverityConstants.translateToSeverity(adapter.getStatus()),
				2,
				sequenceNumber);			
			
			((FibreAdapter)adapter).updatePersonality(adapterid);
			MainEntryPoint.getService().traceAt(400, "In handleFCAlarms/ALARM_TYPE_PERSONALITY_CONFIG_CHANGE arg.param: " + arg.param.toString(), CallBackUtil.callBackTrace);
	
		}
	}

}
