/*
 * Turns per-function eSwitch settings into a text buffer, hands it to the application service as a
 * file named after the adapter serial number, and reads such lines back into key/value maps. Each
 * save call resets the shared buffer, walks the keys of the configured-functions map, and uses the
 * private fillBuffer overloads to append key#value; pairs and then a newline for each function.
 * One save overload reads settings from arrays indexed by function id; the other reads them from
 * the adapter's management-function objects. parseLine is the static reader for one line of this
 * format.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_cfg_s_v2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class ESwitchSettingsToFile
{
	/**
	 * Supplies the serial number for the file name; the management-function overload of fillBuffer
	 * also casts it to EthernetAdapter, so that path throws ClassCastException for other adapter
	 * types.
	 */
	Adapter				m_Adapter			= null;
	/**
	 * Created afresh by each save call and then appended to by the fillBuffer helpers; it is null
	 * before the first save, so those helpers only work inside save.
	 */
	StringBuffer		buffer				= null;
	public static final String FIELD_FUNCTIONID       =  "function_id";
	public static final String FIELD_IVLANID          =  "ivlan_id";
	public static final String FIELD_MAC_ADDR_CHANGE  =  "mac_addr_change";
	public static final String FIELD_MAC_ANTISPOOF    =  "mac_antispoof_check";
	public static final String FIELD_TX_MCAST_REP     =  "tx_mcast_rep";
	public static final String FIELD_RX_MCAST_REP     =  "rx_mcast_rep";
	public static final String FIELD_VLAN_FILTER      =  "vlan_filter";
	public static final String FIELD_PROMISC_MODE     =  "promisc_mode";
	public static final String FIELD_VLAN_STRIP       =  "vlan_strip";
	public static final String FIELD_HOST_VLAN_TAG    =  "host_vlan_tag";
	public static final String FIELD_L4_CHKSM_OFFLOAD =  "host_l4_chksm_offload";
	public static final String FIELD_IPV4_TSO         =  "host_ipv4_tso";
	public static final String FIELD_IPV6_TSO         =  "host_ipv6_tso";
	/**
	 * Each pair is written as key, '#', value, ';', so a line reads like function_id#2;ivlan_id#0;
	 * and parseLine splits on these same two strings.
	 */
	static final String         KEY_DELIMITER         =  "#";
	static final String         VALUE_DELIMITER       =  ";";
	
	Map<Integer, Map<String, String>> savedSettings	 = new HashMap<Integer, Map<String, String>>();
	
	public ESwitchSettingsToFile(Adapter adapter)
	{
		m_Adapter = adapter;
	}
	
	/**
	 * Save eswitch configuration to a file
	 * 
	 */
	public void save(NPARParameters nparParameters, Map<Integer, String> configuredFunctions, AsyncCallback callbackSaveSettings)
	{
		buffer = new StringBuffer();
		
		// Only the keys of configuredFunctions are used, in the iteration order of the supplied
		// map.
		Iterator<Integer> iMap	= configuredFunctions.keySet().iterator();

		while(iMap.hasNext())
		{
			Integer key = iMap.next();
			fillBuffer(key, nparParameters.npar_esw_cfg);
		}

		//Save Settings to a file
		String	fileName	 =	    m_Adapter.getSerialNumber() + "_eSwitchConfig.dat";

		// Both save overloads and restore build the same serial-number-based name, so restore
		// refers to the file the last save wrote for that adapter.
		MainEntryPoint.getService().setAppFileBytes( MainEntryPoint.baseDir, fileName,
														3, buffer.toString().getBytes(), 
														1, callbackSaveSettings );
	}
	/**
	 * Save eswitch configuration to a file
	 * 
	 */
	public void save(NPARParametersV2 nparParameters, Map<Integer, String> configuredFunctions, AsyncCallback callbackSaveSettings)
	{
		buffer = new StringBuffer();
		
		Iterator<Integer> iMap	= configuredFunctions.keySet().iterator();

		while(iMap.hasNext())
		{
			Integer key = iMap.next();
			fillBuffer(key, nparParameters.npar_esw_cfg);
		}

		//Save Settings to a file
		String	fileName	 =	    m_Adapter.getSerialNumber() + "_eSwitchConfig.dat";

		MainEntryPoint.getService().setAppFileBytes( MainEntryPoint.baseDir, fileName,
														3, buffer.toString().getBytes(), 
														1, callbackSaveSettings );
	}
	
	/**
	 * Reads values from the NPARManagementFunction the adapter returns for this id and writes no
	 * function_id pair; if no function is found, only the newline is appended, which leaves an
	 * empty line.
	 */
	private void fillBuffer(Integer functionId, NPAR_esw_cfg_s_v2 npar_esw_cfg)
	{
		NPARManagementFunction function = ((EthernetAdapter)m_Adapter).getNparManageMentFunction(functionId);
		
		if(function != null)
		{
			fillBuffer(FIELD_IVLANID,  		 String.valueOf(function.getEsw_prop().ivlan_id));
			fillBuffer(FIELD_MAC_ADDR_CHANGE, String.valueOf(function.getEsw_policy().mac_addr_change));
			fillBuffer(FIELD_MAC_ANTISPOOF,   String.valueOf(function.getEsw_prop().anti_spoof_chk));
			fillBuffer(FIELD_PROMISC_MODE,    String.valueOf(function.getEsw_policy().promisc_mode));
			// The masked bit is written as it is, not as 0 or 1: with offload_flags = 6 the three
			// fields come out as 0, 2 and 4.
			fillBuffer(FIELD_L4_CHKSM_OFFLOAD,String.valueOf(function.getEsw_policy().offload_flags & 1));
			fillBuffer(FIELD_IPV4_TSO,        String.valueOf(function.getEsw_policy().offload_flags & 2));
			fillBuffer(FIELD_IPV6_TSO,        String.valueOf(function.getEsw_policy().offload_flags & 4));
		}
		
		addNewLine();	
	}
	
	/**
	 * Passes the folder and serial-number file name to the service and leaves the outcome to the
	 * callback.
	 */
	public void restore(AsyncCallback callbackRestoreSettings)
	{
		String	fileName = m_Adapter.getSerialNumber() + "_eSwitchConfig.dat";
		MainEntryPoint.getService().restoreESwitchConfig(MainEntryPoint.baseDir, fileName, callbackRestoreSettings);
	}
	
	/**
	 * Indexes port_prop and port_policy directly by functionId, so the id must lie within both
	 * arrays or an ArrayIndexOutOfBoundsException is thrown.
	 */
	private void fillBuffer(Integer functionId, NPAR_esw_cfg_s eSwitchConfig)
	{

		fillBuffer(FIELD_FUNCTIONID,       String.valueOf(functionId));
		fillBuffer(FIELD_IVLANID,  		   String.valueOf(eSwitchConfig.port_prop[functionId].ivlan_id));
		fillBuffer(FIELD_MAC_ADDR_CHANGE,  String.valueOf(eSwitchConfig.port_policy[functionId].mac_addr_change));
		fillBuffer(FIELD_MAC_ANTISPOOF,    String.valueOf(eSwitchConfig.port_prop[functionId].anti_spoof_chk));
		fillBuffer(FIELD_PROMISC_MODE,     String.valueOf(eSwitchConfig.port_policy[functionId].promisc_mode));
		fillBuffer(FIELD_L4_CHKSM_OFFLOAD, String.valueOf(eSwitchConfig.port_policy[functionId].offload_flags & 1));
		fillBuffer(FIELD_IPV4_TSO,         String.valueOf(eSwitchConfig.port_policy[functionId].offload_flags & 2));
		fillBuffer(FIELD_IPV6_TSO,         String.valueOf(eSwitchConfig.port_policy[functionId].offload_flags & 4));
		
		addNewLine();
	}
	
	
	/**
	 * Appends the values as String.
	 *
	 */
	private void fillBuffer(String key, String value)
	{
		buffer.append(key);
		buffer.append(KEY_DELIMITER);
		buffer.append(value);
		buffer.append(VALUE_DELIMITER);
	}
	
	/**
	 * Separator for a new function.
	 *
	 */
	private void addNewLine()
	{
		buffer.append("\n");
	}
	
	/**
	 * Splits on ';' and then splits each token at its first '#'; for example,
	 * 'ivlan_id#5;promisc_mode#1;' gives {ivlan_id=5, promisc_mode=1}. StringTokenizer drops empty
	 * tokens, a repeated key keeps its last value, and a token with no '#' makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static Map<String, String> parseLine(String line)
	{
		Map<String, String> result = new HashMap<String, String>();
		StringTokenizer tokens     = new StringTokenizer(line, VALUE_DELIMITER);
		
		while(tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			int delimIndex = token.indexOf(KEY_DELIMITER);
			result.put(token.substring(0,delimIndex), token.substring(delimIndex +1, token.length()));
		}
		
		return result;
	}
}
