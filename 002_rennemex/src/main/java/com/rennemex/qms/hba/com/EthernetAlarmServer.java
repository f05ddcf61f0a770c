package com.rennemex.qms.hba.com;

import JRPC.RPCError;

import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;
import com.rennemex.qms.hba.rpc.ethernet.ALARM;
import com.rennemex.util.Trace;

import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * Singleton that receives Ethernet alarm RPC calls and hands each alarm to the client thread of
 * the host that sent it.
 */
public class EthernetAlarmServer 
{

	private static EthernetAlarmServer INSTANCE = null;

	private EthernetAlarmServer() throws RPCError
	{
	}

	/**
	 * Lazily creates the single instance. Not synchronized, so two first callers can each build
	 * one. If the constructor throws, null is returned and the next call tries again.
	 */
	public static EthernetAlarmServer instance()
	{
		if (INSTANCE == null)
		{
			try
			{
				INSTANCE = new EthernetAlarmServer();
			}			
			catch (RPCError ex)
			{
				Trace.warn("Unable to register Ethernet Alarm Server, exiting!");
				// ignore the error
			}
			catch (Exception ex)
			{
				Trace.warn("Unable to register Ethernet Alarm Server, exiting!");
				ex.printStackTrace();
			}
		}
		return INSTANCE;
	}


	/**
	 * Returns 0 when the alarm was queued on a client thread and -1 when no host matched.
	 * Synchronized, so alarms are resolved one at a time. When the localhost lookup succeeds,
	 * arg.host is rewritten in place before it is queued.
	 */
	public synchronized int alarmNotify(ALARM arg) 
	{
		// Kept untrimmed because the address bytes sit at fixed positions from index 0. Trimming
		// could drop leading or trailing control-range bytes and shift those positions.
		String oriHostNameString = new String(arg.host);
		String hostNameString = (new String(arg.host)).trim().toLowerCase();
		boolean bIPv4 = false;
		boolean bIPv6 = false;
		NetRPCThread host = null;

		Trace.traceAt(Trace.LEVEL_EVENT, "***From Host :  "+hostNameString+".***");

		// Try to determine if the passed in remote host name contained an IP.
		byte [] hostNameBytes = new byte[arg.host.length];
		// Each char is narrowed to its low byte, so the marker tests below compare bytes rather
		// than chars.
		for (int i = 0; i < arg.host.length; i++)
		{
			hostNameBytes[i] = (byte)arg.host[i];
		}
		
		// Check for IPv4.
		if (hostNameBytes[4] == (byte)0x2C)
		{
			bIPv4 = true;
		}
		// Check for IPv6.
		if (hostNameBytes[16] == (byte)0x2C)
		{
			bIPv6 = true;
		}

		if (bIPv4)
		{
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [0]:  "+(Integer.toHexString(oriHostNameString.charAt(0) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [1]:  "+(Integer.toHexString(oriHostNameString.charAt(1) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [2]:  "+(Integer.toHexString(oriHostNameString.charAt(2) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [3]:  "+(Integer.toHexString(oriHostNameString.charAt(3) & 0xFF))+".***");
		}
		else if (bIPv6)
		{
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [0]:  "+(Integer.toHexString(oriHostNameString.charAt(0) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [1]:  "+(Integer.toHexString(oriHostNameString.charAt(1) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [2]:  "+(Integer.toHexString(oriHostNameString.charAt(2) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [3]:  "+(Integer.toHexString(oriHostNameString.charAt(3) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [4]:  "+(Integer.toHexString(oriHostNameString.charAt(4) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [5]:  "+(Integer.toHexString(oriHostNameString.charAt(5) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [6]:  "+(Integer.toHexString(oriHostNameString.charAt(6) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [7]:  "+(Integer.toHexString(oriHostNameString.charAt(7) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [8]:  "+(Integer.toHexString(oriHostNameString.charAt(8) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [9]:  "+(Integer.toHexString(oriHostNameString.charAt(9) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [10]:  "+(Integer.toHexString(oriHostNameString.charAt(10) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [11]:  "+(Integer.toHexString(oriHostNameString.charAt(11) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [12]:  "+(Integer.toHexString(oriHostNameString.charAt(12) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [13]:  "+(Integer.toHexString(oriHostNameString.charAt(13) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [14]:  "+(Integer.toHexString(oriHostNameString.charAt(14) & 0xFF))+".***");
			Trace.traceAt(Trace.LEVEL_EVENT, "***From Host IP [15]:  "+(Integer.toHexString(oriHostNameString.charAt(15) & 0xFF))+".***");
		}
		else
		{
			// check old style alarms that haven't been updated.
			Trace.traceAt(Trace.LEVEL_EVENT, "***Old Style Alarm for host:  "+hostNameString+".***");
		}		

		Trace.traceAt(Trace.LEVEL_EVENT, "***Adapter Number :  "+arg.iAdapterNumber+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***Type :  "+arg.iType+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***Param :  "+arg.iParam+".***");
		Trace.traceAt(Trace.LEVEL_EVENT, "***String Param :  "+(new String(arg.param)).trim()+".***");

		// Find the client thread of the host sending this message.
		try
		{
			// First Check for Host IP.
			String ipName;
			if (bIPv4)
			{
				ipName = Integer.toString(oriHostNameString.charAt(0) & 0xFF)+"."+Integer.toString(oriHostNameString.charAt(1) & 0xFF)+"."+Integer.toString(oriHostNameString.charAt(2) & 0xFF)+"."+Integer.toString(oriHostNameString.charAt(3) & 0xFF);
			}
			else if (bIPv6)
			{
				// Each group is formed from the low byte of the even char as the high byte and the
				// low byte of the odd char as the low byte. Example: chars 0x20,0x01 give "2001".
				ipName = (Integer.toHexString((((oriHostNameString.charAt(0) & 0xFF) << 8) | (oriHostNameString.charAt(1) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(2) & 0xFF) << 8) | (oriHostNameString.charAt(3) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(4) & 0xFF) << 8) | (oriHostNameString.charAt(5) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(6) & 0xFF) << 8) | (oriHostNameString.charAt(7) & 0xFF)))+":"+(Integer.toHexString((((oriHostNameString.charAt(8) & 0xFF) << 8) | (oriHostNameString.charAt(9) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(10) & 0xFF) << 8) | (oriHostNameString.charAt(11) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(12) & 0xFF) << 8) | (oriHostNameString.charAt(13) & 0xFF))))+":"+(Integer.toHexString((((oriHostNameString.charAt(14) & 0xFF) << 8) | (oriHostNameString.charAt(15) & 0xFF)))));
			}
			else
			{
				ipName = null;
			}

			Trace.traceAt(Trace.LEVEL_EVENT, "Got IP name:  "+ipName+".");
			Trace.traceAt(Trace.LEVEL_EVENT, "Got IPV4:  "+bIPv4+".");
			Trace.traceAt(Trace.LEVEL_EVENT, "Got IPV6:  "+bIPv6+".");

			// Check to see if an IPV4 or IPV6 address was detected.
			if (bIPv4 || bIPv6)
			{
				// Check for Local Host Match.
				String localIPName = "";
				boolean bLocalHostCheck = false;
				
				// Check for Loop Back
				if (GWTTestServiceImpl.isLocalHostMatch(ipName))
				{
					// Remove the "," and make sure the host name is localhost.
					bLocalHostCheck = true;
					localIPName = "localhost";
					Trace.traceAt(Trace.LEVEL_EVENT, "Localhost detected.");
				}
				
				if (bLocalHostCheck)
				{
					// First try to find it with localhost.
					host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(localIPName), GWTTestServiceImpl.ETH_TYPE));
					if (host == null)
					{
						// Try to find it with the IP Name.
						host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(ipName), GWTTestServiceImpl.ETH_TYPE));
					}
					else
					{
						// Re-Populate the HostNameString with LocalHost
						int iLocation = oriHostNameString.indexOf(",");
						String hostString = oriHostNameString.substring(0, iLocation);
						hostString = hostString +","+localIPName;
						Trace.traceAt(Trace.LEVEL_EVENT, "The Host String is:  "+hostString+".");

						// Clear the String.
						for (int i = 0; i < arg.host.length; i++)
						{
							arg.host[i] = 0;
						}
						// Fill the char array with the new host string.
						System.arraycopy(hostString.toCharArray(), 0, arg.host, 0, hostString.toCharArray().length);
					}
				}
				else
				{
					// Try to find it with the IP Name.
					host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(ipName), GWTTestServiceImpl.ETH_TYPE));
				}
				

				// Falls back to the name after the marker comma. nextToken throws when there is no
				// name token, and the outer catch then retries with the whole trimmed string.
				if (host == null)
				{
					// If IP fails then try the original as a host name search method.
					StringTokenizer tokenizer = new StringTokenizer(oriHostNameString.substring(bIPv4 ? 5 : 17),",");
					String tempHostNameString = tokenizer.nextToken();
					// Trim the leading whitespace information.
					tempHostNameString = tempHostNameString.trim();
					Trace.traceAt(Trace.LEVEL_EVENT, "Got hostname String:  '"+tempHostNameString+"'.");

					host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(tempHostNameString), GWTTestServiceImpl.ETH_TYPE));

					if (host == null)
					{
						Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used.");
						// This repeats the identical lookup once more, with the same argument.
						host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(tempHostNameString), GWTTestServiceImpl.ETH_TYPE));
					}
				}
			}
			else
			{
				Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used:  NO IP.");
				// Just use the old style.
				host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(hostNameString), GWTTestServiceImpl.ETH_TYPE));
			}
		}
		catch (Exception ex)
		{
			Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the case where the old hostname is going to be used.  "+ex.toString()+".");
			// Try it this way for old style calls.
			try
			{
				host = (NetRPCThread)(GWTTestServiceImpl.findClient(InetAddress.getByName(hostNameString), GWTTestServiceImpl.ETH_TYPE));
			}
			catch (Exception ex2)
			{
				Trace.traceAt(Trace.LEVEL_EVENT, "Fell into the final case.  "+ex2.toString()+".");
			}
		}

		// Check to see if the host was found.
		if (host != null)
		{
			// Queue the callback.
			Alarm alarm = new Alarm(0L, 2, arg);
			host.insertAlarm(alarm);
		}
		else
		{
			Trace.traceAt(Trace.LEVEL_EVENT, "Host not found for alarm, please check network config.");

			// Just ignore failed calls.
			return -1;
		}

		return 0;
	}	

}
