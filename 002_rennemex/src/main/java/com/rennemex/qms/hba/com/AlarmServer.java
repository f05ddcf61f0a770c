/*
 * Receives alarm records from remote hosts, finds the connected client that sent each one, stores
 * the alarm on that client and, if enabled, emails a summary of it. alarmNotify decodes the host
 * field of an ALARM: a comma at index 4 marks four raw IPv4 bytes, a comma at index 16 marks
 * sixteen raw IPv6 bytes, and anything else is treated as a plain host name. Client lookups go
 * through the static GWTTestServiceImpl.findClient, with several fallbacks. sendEmailNotification
 * turns the alarm type into text, and turns the status bits in iParam into a 0..3 level and then
 * into an e-mail severity. Each severity can be switched off in the mailer.
 */
package com.rennemex.qms.hba.com;

import JRPC.RPCError;

import com.rennemex.SendMailUsingAuthentication;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;
import com.rennemex.qms.hba.rpc.fc.ALARM;
import com.rennemex.util.Trace;
import com.rennemex.util.TypeConstants;

import java.net.InetAddress;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds one lazily created instance reached through instance(); alarmNotify is synchronized on it,
 * so alarms are processed one at a time, including the rewrite of arg.host.
 */
public class AlarmServer {

    /**
     * Bits of the adapter status word carried in ALARM.iParam; the translators test each one with
     * a bitwise AND, so several can be set at once.
     */
    public static final int ERROR_FLAG_LOOP_DOWN = 0x0001;
	public static final int ERROR_FLAG_SYSTEM_ERROR = 0x0002;
	public static final int ERROR_FLAG_LIP_OCCURRED = 0x0004;
	public static final int ERROR_FLAG_LOOP_UP = 0x0008;
	public static final int ERROR_FLAG_PORT_UPDATE = 0x0010;
	public static final int LOOP_CURRENTLY_UP = 0x8000;
	public static final int SFP_NOT_ATTACHED = 0x0020;
	public static final int ADAPTER_DISABLED = 0x4000;
	public static final int ALT_WWN_ACTIVE = 0x2000;
	public static final int SEND_LOOP_DOWN_UPDATE = 0x1000;

    /**
     * Indicator bits share values with the error flags in the low range, for example 0x0002 is
     * both INDICATOR_SYSTEM_ERROR and ERROR_FLAG_SYSTEM_ERROR; the translators test only
     * INDICATOR_GOOD and the 0x0040, 0x0080 and 0x0100 bits from this group.
     */
    public static final int INDICATOR_GOOD = 0x0000;
	public static final int INDICATOR_SCSI_BUS_RESET = 0x0001;
	public static final int INDICATOR_SYSTEM_ERROR = 0x0002;
	public static final int INDICATOR_REQUEST_TRANSFER_ERROR = 0x0004;
	public static final int INDICATOR_RESPONSE_TRANSFER_ERROR = 0x0008;
	public static final int INDICATOR_REQUEST_QUEUE_WAKEUP = 0x0010;
	public static final int INDICATOR_TIMEOUT_RESET = 0x0020;
	public static final int INDICATOR_DATA_OVERRUN_BUS_HANG = 0x0040;
	public static final int INDICATOR_DATA_OVERRUN_BUS_RESET = 0x0080;
	public static final int INDICATOR_GENERATED_SCSI_RESET = 0x0100;
	public static final int INDICATOR_CHIP_RESET_DETECTED = 0x0200;
	public static final int INDICATOR_ADAPTER_KAPUT = 0x0400;
	public static final int INDICATOR_ADAPTER_OFFLINE = 0x0800;

    /**
     * Values for m_iDisableConfigChanges and m_iConfigChanged below.
     */
    public static final int ENABLE_CONFIG_CHANGES = 0;
    public static final int DISABLE_CONFIG_CHANGES = 1;
    public static final int CONFIG_NO_CHANGE = 0;
    public static final int CONFIG_CHANGED = 1;
    public boolean bConfirmShowing = false;
    
    //Status Listeners
    Vector m_statusListeners = null;

	/**
	 * Stays null when the constructor throws, so the next call to instance() tries again.
	 */
	private static AlarmServer INSTANCE = null;
    private int m_iDisableConfigChanges = ENABLE_CONFIG_CHANGES;
    private int m_iConfigChanged = CONFIG_NO_CHANGE;
    /**
     * Set through setServiceInstance; the lookups in alarmNotify call GWTTestServiceImpl
     * statically and do not go through this field.
     */
    private GWTTestServiceImpl m_GWTTestServiceImpl = null;
    
	//preferrable a singleton 
    @SuppressWarnings("unchecked")
	private AlarmServer() throws RPCError {
    	
    	m_statusListeners = new Vector();
    }
    
    /**
     * Builds the instance on first use; if construction fails it logs a warning and returns null,
     * so callers must allow for a null result.
     */
    public static AlarmServer instance() {
    	
        if (INSTANCE == null) {
            try {                
            	INSTANCE = new AlarmServer();
            	Trace.warn("Alarm Server, running...");
            	
            } catch (RPCError rpc) {

				// An RPCError is only logged, without a stack trace, and INSTANCE stays null.
				Trace.warn("Unable to register Alarm Server, exiting!");
				
            } catch (Exception e) {
            	Trace.warn("Unable to register Alarm Server, exiting!");
            	e.printStackTrace();
            }
        }
        return (INSTANCE);
    }
    public void setServiceInstance(GWTTestServiceImpl m_service){
    	this.m_GWTTestServiceImpl= m_service;
    }
    
    /**
     * Joins messages with one space; a null start means the message stands alone, so the first
     * flag found gets no leading space.
     */
    private String setStatusString(String statusString, String msgString){
    	
    	if (statusString == null) {
			
    		statusString = msgString;
		} else {
			
			statusString = statusString + " " + msgString;
		}
    	
    	return (statusString);
    }
    
    /**
     * Builds readable text from the status bits by appending one message per set flag, in the
     * fixed order of the tests below rather than bit order. For example, 0x8005 gives the
     * Good_Status text, then Lip_Detected, then Loop_Down, joined by spaces.
     */
    public String translateStatusString(int iStatus) {
    	
		String statusString = null;

		Trace.warn("Got Status:  "+iStatus+".");
		String msgString = HBAConstants.getString("Good_Status");
		if (iStatus == INDICATOR_GOOD) {
			statusString = msgString;
		} else {

			// The loop-up and loop-down-update bits only seed the good text; any messages found
			// later are appended after it instead of replacing it.
			if ((iStatus & LOOP_CURRENTLY_UP) > 0) {
				statusString = msgString;
			}
			
			if ((iStatus & SEND_LOOP_DOWN_UPDATE) > 0) {
				statusString = msgString;
			}
			
			if ((iStatus & ADAPTER_DISABLED) > 0){
				
				statusString = setStatusString(statusString, HBAConstants.getString("Adapter_Disabled"));
			}
			
			if ((iStatus & ALT_WWN_ACTIVE) > 0) {

				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_Alt_WWN_Active"));
			}

			if ((iStatus & SFP_NOT_ATTACHED) > 0) {

				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_SFP_Removed"));
			}
			
			// The three overrun/reset indicator bits share one message, which is added once
			// however many of them are set.
			if (((iStatus & INDICATOR_DATA_OVERRUN_BUS_HANG) > 0)
				|| ((iStatus & INDICATOR_DATA_OVERRUN_BUS_RESET) > 0) 
				|| ((iStatus & INDICATOR_GENERATED_SCSI_RESET) > 0)) {	
				
				statusString = setStatusString(statusString, HBAConstants.getString("SFP_INVALID"));
			}	

			if ((iStatus & ERROR_FLAG_PORT_UPDATE) > 0) {
				
				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_Port_Update"));
			}
						
			if ((iStatus & ERROR_FLAG_LOOP_UP) > 0) {
				
				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_Loop_Up"));
			}

			if ((iStatus & ERROR_FLAG_LIP_OCCURRED) > 0) {
				
				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_Lip_Detected"));
			}

			if ((iStatus & ERROR_FLAG_SYSTEM_ERROR) > 0) {
				
				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_System_Error"));
			}

			if ((iStatus & ERROR_FLAG_LOOP_DOWN) > 0) {
				
				statusString = setStatusString(statusString, HBAConstants.getString("Fibre_Adapter_Status_Loop_Down"));
			}
						
			// Reached only when the word is non-zero but none of the tested bits is set, for
			// example 0x0200 alone, which logs "0x200".
			if (statusString == null){
				
				statusString = HBAConstants.getString("Fibre_Adapter_Status_Unknown");
				Trace.warn("Unknown Adapter Status:  0x"+Integer.toHexString(iStatus)+"!");
			}
		}
		
		return (statusString);
	}
    /**
     * Each later test overwrites the earlier result, so the last matching test wins rather than
     * the worst value. For example, 0x8009 sets 2 (currently up), 2 again (loop up), then 1 (loop
     * down), and returns 1.
     */
    public int translateStatus(int iStatus) {
		
		// 0 = error, 1 = degraded, 2 = good, 3 = unknown
		int iNewStatus = 3;

		if (iStatus == INDICATOR_GOOD) {
			iNewStatus = 2;
		} else {

			if ((iStatus & LOOP_CURRENTLY_UP) > 0) {
				iNewStatus = 2;
			}
			
			if ((iStatus & SEND_LOOP_DOWN_UPDATE) > 0) {
				iNewStatus = 2;
			}
			
			if ((iStatus & ALT_WWN_ACTIVE) > 0) {
				iNewStatus = 1;
			}

			if ((iStatus & ERROR_FLAG_PORT_UPDATE) > 0) {
				iNewStatus = 1;
			}
									
			// Loop up resets the level to good even if port update or alternate WWN set it to
			// degraded just before; 0x0018 returns 2.
			if ((iStatus & ERROR_FLAG_LOOP_UP) > 0) {
				iNewStatus = 2;
			}

			if ((iStatus & ERROR_FLAG_LIP_OCCURRED) > 0) {
				iNewStatus = 1;
			}

			if ((iStatus & ERROR_FLAG_LOOP_DOWN) > 0) {
				iNewStatus = 1;
			}
						
			// System error and adapter disabled are tested last, so either one forces 0 whatever
			// other bits are set.
			if ((iStatus & ERROR_FLAG_SYSTEM_ERROR) > 0) {
				iNewStatus = 0;
			}
			
			if ((iStatus & ADAPTER_DISABLED) > 0){
				iNewStatus = 0;
			}
			
			// Still 3 only when no tested bit matched, for example SFP_NOT_ATTACHED alone, which
			// translateStatusString does describe.
			if (iNewStatus == 3) {
				
				Trace.warn("Unknown Adapter Status:  0x"+Integer.toHexString(iStatus)+"!");
			}
		}
		
		return (iNewStatus);
	}

    // Maps a status from translateStatus to an e-mail severity (0 info, 1 warning, 2 critical, 3 unknown).
    private int translateToSeverity(int status) {
    	
    	switch (status) {
			case 0: return (2);
			case 1: return (1);
			case 2: return (0);
			default: return (3);
		}
    }
    
	/**
	 * Returns 0 once the alarm has been stored on a matching client, and -1 when no client could
	 * be found.
	 */
	public synchronized int alarmNotify(ALARM arg) {

		String oriHostNameString = new String(arg.host);
		// Trimmed, lower-cased copy used for old-style lookups and the last fallback; trim also
		// strips trailing NUL padding, since NUL is below space.
		String hostNameString = (new String(arg.host)).trim().toLowerCase();
		boolean bIPv4 = false;
		boolean bIPv6 =  false;
		
		Trace.traceAt(Trace.LEVEL_EVENT, "***From Host :  "+hostNameString+".***");
		// Check if this is the new alarm type...there's only two choices.
		byte[] hostNameBytes = new byte[arg.host.length];
		// Narrowing each char to a byte only serves the marker tests below.
		for (int i = 0; i < arg.host.length; i++) {
			
			hostNameBytes[i] = ((byte)arg.host[i]);
		}
		// The field must hold at least 17 chars, because index 16 is read here outside the try. If
		// both positions hold commas, the IPv4 branches win because they are tested first.
		if (hostNameBytes[4] == ',') {
			
			bIPv4 = true;
		}
		if (hostNameBytes[16] == ',') {
			
			bIPv6 = true;
		}
		this.traceAlarm(bIPv4, bIPv6, oriHostNameString, hostNameString, arg);
		
		RPCThread host = null;
		
		try{
			
			String ipName = null;
			if (bIPv4 == true) {
				
				ipName = Integer.toString(((int)oriHostNameString.charAt(0) & 0x00FF))+"."+
						Integer.toString(((int)oriHostNameString.charAt(1) & 0x00FF))+"."+
						Integer.toString(((int)oriHostNameString.charAt(2) & 0x00FF))+"."+
						Integer.toString(((int)oriHostNameString.charAt(3) & 0x00FF));
				
			} else if (bIPv6 == true) {
				
				// Each group takes the high byte from the even char and the low byte from the odd
				// char, each masked to its low byte. For example, chars 0x20 and 0x01 give group "2001".
				// Groups are printed without leading zeros and without "::" compression.
				ipName = Integer.toHexString((((int)oriHostNameString.charAt(0) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(1) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(2) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(3) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(4) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(5) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(6) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(7) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(8) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(9) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(10) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(11) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(12) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(13) & 0x00FF))+":"+
						Integer.toHexString((((int)oriHostNameString.charAt(14) & 0x00FF) << 8) | ((int)oriHostNameString.charAt(15) & 0x00FF));
				
			}
			
			Trace.traceAt(Trace.LEVEL_EVENT, "Got IP name:  "+ipName+".");
			
			Trace.traceAt(Trace.LEVEL_EVENT, "Got IPV4:  "+bIPv4+".");
			Trace.traceAt(Trace.LEVEL_EVENT, "Got IPV6:  "+bIPv6+".");
			
			
			// Old-style field: the whole cleaned field is resolved as a name. A resolution failure
			// goes to the catch, which tries the same name again.
			if ((bIPv4 == false) && (bIPv6 == false)) {
				
				Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used:  NO IP.");
				host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(hostNameString), GWTTestServiceImpl.FC_TYPE);
			} else {
				
				// If this is localhost, use that instead, see if we can't work with that...
				String localIPName = "";
				boolean bLocalHostCheck = false;
				// When GWTTestServiceImpl.isLocalHostMatch accepts the decoded address, the name
				// localhost is tried first.
				if (GWTTestServiceImpl.isLocalHostMatch(ipName)) {
					
					bLocalHostCheck = true;
					localIPName = "localhost";
					Trace.traceAt(Trace.LEVEL_EVENT, "Localhost detected.");
				}
				if (bLocalHostCheck) {
					
					host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(localIPName), GWTTestServiceImpl.FC_TYPE);
					// No client is registered under localhost, so the decoded address is tried
					// instead.
					if (host == null){
						// Reset the host if this is not some kind of localhost stuff,
						// in other words, if we're using some stuff other than just
						// loopback addresses, this is good.
						host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(ipName), GWTTestServiceImpl.FC_TYPE);
					} else {
						
						// A client was found under localhost, so arg.host is rewritten to keep
						// everything before the first comma and put ",localhost" after it. The
						// stored alarm and the email therefore carry the rewritten field.
						ipName = localIPName;
						int iLocation = oriHostNameString.indexOf(",");
						String hostString = oriHostNameString.substring(0, iLocation);
						hostString = hostString+","+localIPName;
						Trace.traceAt(Trace.LEVEL_EVENT, "The Host String is:  "+hostString+".");
						// Clear out the *arg* param for this host.
						for (int i = 0; i < arg.host.length; i++) {
							
							// Zeroing the whole array first keeps chars of a longer old name from
							// trailing after the shorter copy.
							arg.host[i] = '\0';
						}
						System.arraycopy(hostString.toCharArray(), 0, arg.host, 0, hostString.toCharArray().length);
					}
				} else {
					
					host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(ipName), GWTTestServiceImpl.FC_TYPE);
				}
				if (host == null) {

					// As a last resort the name after the marker comma is resolved. A field with no
					// name token throws NoSuchElementException, which leads to the whole-field
					// lookup in the catch.
					StringTokenizer tokenizer = new StringTokenizer(oriHostNameString.substring(bIPv4 ? 5 : 17), ",");
					String tempHostNameString = tokenizer.nextToken();
					tempHostNameString = tempHostNameString.trim();
					
					Trace.traceAt(Trace.LEVEL_EVENT, "Got hostname String:  \'"+tempHostNameString+"\'.");					
					host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(tempHostNameString), GWTTestServiceImpl.FC_TYPE);
					
					if (host == null) {
						
						Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used.");
						host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(tempHostNameString), GWTTestServiceImpl.FC_TYPE);
					}
				}
			}	
			
		} catch (Exception ex) {
			
			// Any exception above, such as an unresolvable name or a missing name token, leads to
			// a lookup by the whole cleaned field. For new-style fields, that field still holds
			// the raw address bytes.
			Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used.  "+ex.toString()+".");
			try {
				
				host = (RPCThread) GWTTestServiceImpl.findClient(InetAddress.getByName(hostNameString), GWTTestServiceImpl.FC_TYPE);
				
			} catch (Exception ex2) {
				
				// If this lookup also throws, host keeps whatever value it had before the first
				// exception.
				Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the final case.  "+ex2.toString()+".");
			}
		}
		if (host != null){
			
			// The alarm is stored on the client before any email work. Failures from postMail are
			// caught inside sendEmail, but a tokenizer exception while building a description
			// would leave alarmNotify after the alarm is stored.
			Alarm alarm = new Alarm(0L, 2, arg);
			host.insertAlarm(alarm);
			
			this.sendEmailNotification(arg, host);
			
			return (0);
		} else {

			Trace.traceAt(Trace.LEVEL_EVENT, "Host not found for alarm, please check network config.");
		}
		
		return (-1);
	}
	
	/**
	 * Does nothing when there is no mailer or email notification is off. Types below 10 use the
	 * first description table and all others use the second. The severity always comes from
	 * reading iParam as status bits, whatever the type. For example, a type 16 alarm with iParam 2
	 * matches ERROR_FLAG_SYSTEM_ERROR, giving level 0 and severity 2.
	 */
	public void sendEmailNotification(ALARM arg, RPCThread host) {
		
		String description;
		SendMailUsingAuthentication m_Email = SendMailUsingAuthentication.instance();
		if ((m_Email != null) && m_Email.isEmailNotificationEnabled()){
						
			// Translate the type/parameter into description...
			if (arg.iType < 10){
				
				description = this.getAlarmDescription(arg);
			} else {
				
				description = this.getAlarmDescription2(arg);
			}
			
			int iNewStatus = this.translateStatus(arg.iParam);
			int severity = this.translateToSeverity(iNewStatus);
			
			boolean bShouldSend = this.shouldSendEmail(severity, m_Email);
			if (bShouldSend){
				
				this.sendEmail(severity, host, arg, description, m_Email);
			}
		}
	}
	
	/**
	 * Covers types 0 to 9; any other value, including negatives, returns an empty description.
	 */
	private String getAlarmDescription(ALARM arg){
		
		String description = "";
		if (arg.iType == 0){

			description = this.translateStatusString(arg.iParam);
		} else if (arg.iType == 1){

			description = "Configuration Change.";
		} else if (arg.iType == 2){

			description = "Parameters Change on HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 3){
			
			description = "Flash Change on HBA Instance:  "+arg.iAdapterNumber+":  "+(new String(arg.param)).trim()+".";
		} else if (arg.iType == 4){
			
			description = "Host Shutdown Change.";
		} else if (arg.iType == 5){
			
			// Type 5 expects node name, port name and LUN in that order. A missing token throws
			// NoSuchElementException, which is not caught here.
			String delims = HBAConstants.getString("Alarm_Delims");
			StringTokenizer tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
			String NodeName = tokenizer.nextToken(delims);
			String PortName = tokenizer.nextToken(delims);
			String Lun = tokenizer.nextToken(delims);
			description = HBAConstants.getString("Alarm_Device_NodeName")+
				NodeName+HBAConstants.getString("Alarm_Device_PortName")+
				PortName+HBAConstants.getString("Alarm_LUN")+
				Lun+HBAConstants.getString("Period");
		} else if (arg.iType == 6){
			
			description = "Host in Diagnostic Mode.";
		} else if (arg.iType == 7){
			
			description = "Adapter Beacon Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 8){
			
			description = "FC-VI Host Registry Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 9){
			
			description = "FC-VI Adapter Registry Change HBA Instance:  "+arg.iAdapterNumber+".";
		}
		
		return (description);
	}

	/**
	 * Covers types 11 to 22; type 10 and anything above 22 return an empty description.
	 */
	private String getAlarmDescription2(ALARM arg){
		
		String description = "";
		if (arg.iType == 11){
			
			description = "Driver Feature Change on HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 12){
			
			description = "Target Beacon Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 13){
			
			description = "Adapter Alias Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 14){
			
			description = "Port Alias Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 15){
			
			// Unlike type 5, the param order here is port name, node name, then link, and a
			// missing token throws NoSuchElementException.
			String delims = HBAConstants.getString("Alarm_Delims");
			StringTokenizer tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
			String PortName = tokenizer.nextToken(delims);
			String NodeName = tokenizer.nextToken(delims);
			String Link = tokenizer.nextToken(delims);
			description = HBAConstants.getString("Alarm_Device_NodeName")+
				NodeName+HBAConstants.getString("Alarm_Device_PortName")+
				PortName+HBAConstants.getString("Alarm_LINK")+
				Link+HBAConstants.getString("Period");
		} else if (arg.iType == 16){
			
			description = this.getDescriptionNPIVVSAN(arg);
		} else if (arg.iType == 17){
			
			description = "Menlo Config Change HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 18){
			
			description = "MenloFW Update HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 19){
			
			description = this.getDescriptionQoS(arg);
		} else if ((arg.iType == 20)|| 
				(arg.iType == 21)){
			description = "Add/Remove LUN Persistent Name HBA Instance:  "+arg.iAdapterNumber+".";
		} else if (arg.iType == 22){
			
			description = "CNA Config ChangeHBA Instance:  "+arg.iAdapterNumber+".";
		}
		
		return (description);
	}

	/**
	 * Reads the adapter token first. It then reads a vSAN token only for iParam 2 to 5, and a
	 * vPort token only for iParam 0, 1, 4 and 5, so token positions depend on iParam. For example,
	 * with iParam 4 and tokens "1", "7", "3", this gives VF 7, vPort 3, Adapter 1. With iParam 0
	 * the second token is the vPort.
	 */
	private String getDescriptionNPIVVSAN(ALARM arg){
		
		String delims = HBAConstants.getString("vSAN_Alarms_Delims");
		String vSANString = null;
		String vPortString = null;
		
		StringTokenizer tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
		
		String AdapterString;
		try{
			
			AdapterString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			AdapterString = "0";
		}
		
		if ((arg.iParam == 2) || 
				(arg.iParam == 3) ||
				(arg.iParam == 4) ||
				(arg.iParam == 5)){
			try{
				
				vSANString = tokenizer.nextToken(delims);
			} catch (Exception ex){
				
				vSANString = "0";
			}
		}

		if ((arg.iParam == 0) || 
				(arg.iParam == 1) ||
				(arg.iParam == 4) ||
				(arg.iParam == 5)){
			try{
				
				vPortString = tokenizer.nextToken(delims);
			} catch (Exception ex){
				
				vPortString = "0";
			}
		}

		int iAdapter;
		try{
			
			iAdapter = Integer.parseInt(AdapterString);
		} catch (Exception ex){
			
			iAdapter = 0;
		}
		
		int ivSAN;
		try{
			
			// A value that was never read stays null, so parseInt throws and the value falls back
			// to 0, as do missing or non-numeric tokens.
			ivSAN = Integer.parseInt(vSANString);
		} catch (Exception ex){
			
			ivSAN = 0;
		}

		int ivPort;
		try{
			
			ivPort = Integer.parseInt(vPortString);
		} catch (Exception ex){
			
			ivPort = 0;
		}

		
		return "VF alarm type: "+arg.iParam+" VF:  "+ivSAN+", vPort:  "+ivPort+
			", Adapter:  "+iAdapter+".";
	}
	
	/**
	 * Expects five tokens: adapter, type, type value, QoS and QoS type. Each missing or
	 * non-numeric token becomes 0, and extra tokens are ignored.
	 */
	private String getDescriptionQoS(ALARM arg){
		
		String delims = HBAConstants.getString("vSAN_Alarms_Delims");		
		StringTokenizer tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
		
		String AdapterString;
		try{
			
			AdapterString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			AdapterString = "0";
		}
		
		String TypeString;
		try{
			
			TypeString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			TypeString = "0";
		}

		String TypeValueString;
		try{
			
			TypeValueString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			TypeValueString = "0";
		}
		
		String QoSString;
		try{
			
			QoSString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			QoSString = "0";
		}
		
		String QoSTypeString;
		try{
			
			QoSTypeString = tokenizer.nextToken(delims);
		} catch (Exception ex){
			
			QoSTypeString = "0";
		}
		
		int iAdapter;
		try{
			
			iAdapter = Integer.parseInt(AdapterString);
		} catch (Exception ex){
			
			iAdapter = 0;
		}
		
		int iType;
		try{
			
			iType = Integer.parseInt(TypeString);
		} catch (Exception ex){
			
			iType = 0;
		}

		int iTypeValue;
		try{
			
			iTypeValue = Integer.parseInt(TypeValueString);
		} catch (Exception ex){
			
			iTypeValue = 0;
		}

		int iQoS;
		try{
			
			iQoS = Integer.parseInt(QoSString);
		} catch (Exception ex){
			
			iQoS = 0;
		}

		int iQoSType;
		try{
			
			iQoSType = Integer.parseInt(QoSTypeString);
		} catch (Exception ex){
			
			iQoSType = 0;
		}

		
		return "QoS alarm type: "+arg.iParam+" Type:  "+iType+", TypeValue:  "+iTypeValue+
			", QoS:  "+iQoS+", QoS Type:  "+iQoSType+", Adapter:  "+iAdapter+".";
	}

	/**
	 * Each severity is checked against its own mailer switch; a value outside 0..3 is always sent,
	 * though translateToSeverity only produces 0..3.
	 */
	private boolean shouldSendEmail(int severity, SendMailUsingAuthentication m_Email){
		
		boolean bShouldSend = true;
		
		// Severity: 0 = info, 1 = warning, 2 = critical, 3 = unknown
		if ((severity == 0) && (m_Email.isInfoEnabled() == false)){
			
			bShouldSend = false;
		} else if((severity == 1) && (m_Email.isWarningEnabled() == false)) {
			
			bShouldSend = false;
		} else if((severity == 2) && (m_Email.isErrorEnabled() == false)) {
			
			bShouldSend = false;
		} else if((severity == 3) && (m_Email.isUnknownEnabled() == false)) {
			
			bShouldSend = false;
		}
		
		return (bShouldSend);
	}

	/**
	 * Builds the subject from the severity label, fixed text pieces, type string 0 and the client
	 * address, then builds an HTML table body.
	 */
	private void sendEmail(int severity, RPCThread host, ALARM arg, String description, SendMailUsingAuthentication m_Email){
		
		String severityString;
		switch(severity){
		
		case 0:
			severityString = HBAConstants.getString("Informational");
			break;
		case 1:
			severityString = HBAConstants.getString("Warning"); 
			break;
		case 2:
			severityString = HBAConstants.getString("Critical");
			break;
		default:
			severityString = HBAConstants.getString("Unknown");
			break;
		}
		String subject = severityString+HBAConstants.getString("Alarm_SANsurfer")+
			TypeConstants.getTypeString(0)+HBAConstants.getString("Alarm_From_Host")+
			host.getAddress().toString();
		
		// Only the description is passed through escapeHtml; the localized labels, type string,
		// date and address go in as they are. The timestamp is the time of sending, and the logo
		// table sits inside an HTML comment, so mail clients do not show it.
		String htmlMessage = "<html><style>"+
				"\t\t\t\tbody {"+
				"\t\t\t\t\t\tfont-family: \"Segoe UI Web Semibold\", \"Segoe UI Web Regular\", \"Segoe UI\","+
				"\t\t\"Segoe UI Symbol\", \"Helvetica Neue\", Arial;"+
				"\t\t\t\t}"+
				"\t\t\t\t.tableViewBrowse{"+
				"\t\t\t\t\t\tcolor: black;"+
				"\t\t\t\t\tfont-size: 13px;"+
				"\t\t\t\t\tfont-family: \"Segoe UI Web Semibold\", \"Segoe UI Web Regular\", \"Segoe UI\","+
				"\"Segoe UI Symbol\", \"Helvetica Neue\", Arial;"+
				"\t\t\t\t\tbackground-color: white;"+
				"\t\t\t\t\ttable-layout: fixed;"+
				"\t\t\t\t\tmargin: 10px;"+
				"\t\t\t\t}"+
				"\t\t\t\t.tableHeader {"+
				"\t\t\t\t\tcolor: white;"+
				"\t\t\t\t\tfont-weight: bold;"+
				"\t\t\t\t\tfont-size: 14PX;"+
				"\t\t\t\t\tbackground: rgb(168, 189, 216);"+
				"\t\t\t\t}"+
				"\t\t\t\t.tableViewBrowseRow {"+
				"\t\t\t\t\tbackground-color: white;"+
				"\t\t\t\t}"+
				"\t\t\t\t.tableViewBrowseRowEven {"+
				"\t\t\t\t\tbackground-color: #F2F2F2;"+
				"\t\t\t\t} "+
				"\t\t\t\t.columnLabel{"+
				"\t\t\t\t\tfont-weight: bold;"+
				"\t\t\t\t}"+
				"\t\t\t\t.tableViewBrowse td {"+
				"\t\t\t\t\tborder: 1px solid #eee;"+
				"\t\t\t\t\tpadding: 3px;"+
				"\t\t\t\t}"+
				"</style><body style=\"background: white;\">"+
				"<!--<table cellspacing=\"0\" cellpadding=\"0\" class=\"stackHeaderPanel\" style=\"width: 100%;\">"+
				"\t<tbody>"+
				"\t\t<tr>"+
				"\t\t\t\t<td align=\"center\" style=\"vertical-align: top;\">"+
				"\t\t\t\t\t<img class=\"logoImgStyle\" src=\"D:/GWTTest/WebApplicationGWT/war/com.rennemex.qms.hba.gwt.Main/qccLogoWhite.png\">"+
				"\t\t\t\t</td>"+
				"\t\t</tr>"+
				"\t\t</tbody></table>-->"+
				"\t\t<table class=\"tableViewBrowse\" style=\"width: 98%;\">"+
				"\t<colgroup><col></colgroup>"+
				"\t<tbody>"+
				"\t\t\t<tr class=\"tableHeader\">"+
				"\t\t\t\t<td>Port Attribute Name</td><td>Port Attribute Value</td>"+
				"\t\t\t</tr>"+
				"\t\t\t<tr class=\"tableViewBrowseRow\">"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_Application_Type")+"</td><td>"+				
				TypeConstants.getTypeString(0)+"</td></tr>"+
				"\t\t\t<tr class=\"tableViewBrowseRowEven\">"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_Severity")+"  </td><td>"+severityString+"</td></tr>"+						
				"\t\t\t<tr class=\"tableViewBrowseRow\">\t\t\t\t"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_TimeStamp")+"</td><td>"+
				(new Date()).toString()+"</td></tr>"+
				"\t\t\t\t<tr class=\"tableViewBrowseRowEven\">"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_Host")+" </td><td>"+
				host.getAddress().toString()+"</td></tr>"+
				"\t\t\t<tr class=\"tableViewBrowseRow\">"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_Adapter")+"</td><td>"+
				arg.iAdapterNumber+"</td></tr>"+
				"\t\t\t<tr class=\"tableViewBrowseRowEven\">"+
				"\t\t\t\t<td class=\"columnLabel\">"+HBAConstants.getString("Alarm_Description")+"</td><td>"+escapeHtml(description)+"</td></tr>"+
				"\t</tbody>"+
				"</table>"+
				"</body>"+
			"</html>";
		
		// Mail errors are only logged, so a failed send does not affect the alarm already stored.
		try {
		
		m_Email.postMail(subject, htmlMessage, null);
		
		} catch (Exception ex) {
			
			Trace.warn("Unable to send alarm email.  Exception:  "+ex.toString()+".");
		}
	}
	
	/**
	 * Returns "" for null and replaces the five HTML-special characters. For example, "a<b & 'c'"
	 * becomes "a&lt;b &amp; &#39;c&#39;".
	 */
	private static String escapeHtml(String text){
		
		if (text == null) {
			return ("");
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c); break;
			}
		}
		return (sb.toString());
	}
	
	/**
	 * Runs before any lookup, so an alarm whose host is never found still appears in the trace.
	 * New-style fields are logged as one hex line per raw address byte, and old-style fields as
	 * the cleaned name.
	 */
	public void traceAlarm(boolean bIPv4, boolean bIPv6, String oriHostNameString, String hostNameString, ALARM arg){

		if (bIPv4) {

			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [0]:  "+Integer.toHexString((int)oriHostNameString.charAt(0) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [1]:  "+Integer.toHexString((int)oriHostNameString.charAt(1) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [2]:  "+Integer.toHexString((int)oriHostNameString.charAt(2) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [3]:  "+Integer.toHexString((int)oriHostNameString.charAt(3) & 0x00FF)+".***");
		} else if (bIPv6) {

			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [0]:  "+Integer.toHexString((int)oriHostNameString.charAt(0) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [1]:  "+Integer.toHexString((int)oriHostNameString.charAt(1) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [2]:  "+Integer.toHexString((int)oriHostNameString.charAt(2) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [3]:  "+Integer.toHexString((int)oriHostNameString.charAt(3) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [4]:  "+Integer.toHexString((int)oriHostNameString.charAt(4) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [5]:  "+Integer.toHexString((int)oriHostNameString.charAt(5) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [6]:  "+Integer.toHexString((int)oriHostNameString.charAt(6) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [7]:  "+Integer.toHexString((int)oriHostNameString.charAt(7) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [8]:  "+Integer.toHexString((int)oriHostNameString.charAt(8) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [9]:  "+Integer.toHexString((int)oriHostNameString.charAt(9) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [10]:  "+Integer.toHexString((int)oriHostNameString.charAt(10) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [11]:  "+Integer.toHexString((int)oriHostNameString.charAt(11) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [12]:  "+Integer.toHexString((int)oriHostNameString.charAt(12) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [13]:  "+Integer.toHexString((int)oriHostNameString.charAt(13) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [14]:  "+Integer.toHexString((int)oriHostNameString.charAt(14) & 0x00FF)+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [15]:  "+Integer.toHexString((int)oriHostNameString.charAt(15) & 0x00FF)+".***");
		} else {
			
			Trace.traceAt(Trace.LEVEL_EVENT, "***Old Style Alarm for host:  "+hostNameString+".***");
		}
		// Type, params and adapter are logged in every branch, whether or not an address was
		// decoded.
		Trace.traceAt(Trace.LEVEL_EVENT, "***Adapter Number :  "+arg.iAdapterNumber+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***Type :  "+arg.iType+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***Param :  "+arg.iParam+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***String Param :  "+(new String(arg.param)).trim()+".***");
	}
}
