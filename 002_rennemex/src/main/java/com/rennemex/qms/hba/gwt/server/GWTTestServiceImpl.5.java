package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fc.PHostInfo;
import com.rennemex.util.Utilities;
import java.net.InetAddress;

/**
 * The server side implementation of the RPC service.
 */
@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

	Object FCSync=new Object();
	Object iSCSISync=new Object();
	Object EthSync=new Object();
	boolean m_bFirstFCHostReq = true;
	boolean m_bFirstNICHostReq = true;
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status refreshiSCSI(String clientIP) { 
		synchronized(iSCSISync)
		{
			System.out.println("Trying to refresh iSCSI Info: " + " " + clientIP + ".");
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("iSCSI Refresh failed: Accept Localhost Only " + clientIP + ".");
					return null;
				}
			}
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			ixRPCThread rpct=(ixRPCThread)findClient(addr,1);
			if(rpct==null)
			{
				rpct=new ixRPCThread(addr, 351502);
				rpct.start();
				addClient(rpct,1);
			}
			com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams refreshparam=new com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams();
			Com in = new Com(null, 23, 2, refreshparam);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, 45 * 1000);
			  else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.iscsi.PStatus iSCSIOp=(com.rennemex.qms.hba.rpc.iscsi.PStatus) in.getOutputObject();
			if (iSCSIOp != null) {
				com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				clone(iSCSIOp.value, response);

				System.out.println("Good iSCSI Refresh: " + " " + clientIP + ".");
				return response;
				
			}
			}
			catch(Exception ex)
			{System.err.println("refreshiSCSI: Unable to create client");
			return null;}

			// RPC Failure
			System.out.println("iSCSI Refresh failed: " + " " + clientIP + ".");
			return null;
		}
	}
	
	@Override
	public HostInfo GetHostInfo(String clientIP) {

		synchronized(FCSync)
		{
			System.out.println("Trying to get FC Host Info: " + " " + clientIP + ".");

			HostInfo relInfo = new HostInfo();
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get FC Host Info failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}
			}
			
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			RPCThread rpct=(RPCThread)findClient(addr,0);
			if(rpct==null)
			{
				rpct=new RPCThread(addr, 4397);
				rpct.start();
				addClient(rpct,0);
			}
			Com in = new Com(null, 5, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in,45*1000);
			else
				System.out.println("The Thread is not running");
			PHostInfo info = (PHostInfo) in.getOutputObject();
			if (info == null) {
				System.err.println("Get FC Host Info failed: " + " " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new Status();
				relInfo.status.iStatus = -9;
				return relInfo;
			}
			clone(info.value, relInfo);
			System.out.println("Good FC Host Info: " + " " + clientIP + ".");
			if(m_bFirstFCHostReq)
			{
				m_bFirstFCHostReq = false;
				rpct.setFCAgentSequence(info.value.iReserved);
			}
			
			relInfo.iReserved = (int)rpct.getFCSequence();
			
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("GetHostInfo: Unable to create client, Exception: " + " " + ex + ".");
			    ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new Status();
				relInfo.status.iStatus = -9;
			}
			return relInfo;
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo iSCSIGetHostInfo(String clientIP) {

		synchronized(iSCSISync)
		{
			System.out.println("Trying to get iSCSI Host Info:  " + clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo();
			
			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get iSCSI Host Info Failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}
			}
			try
			{
			InetAddress addr=InetAddress.getByName(clientIP);
			ixRPCThread rpct=(ixRPCThread)findClient(addr,1);
			if(rpct==null)
			{
				rpct=new ixRPCThread(addr, 351502);
				rpct.start();
				addClient(rpct,1);
			}
			Com in = new Com(null, 5, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, 45 * 1000);
			  else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.iscsi.PHostInfo info = (com.rennemex.qms.hba.rpc.iscsi.PHostInfo) in.getOutputObject();
			if (info == null) {
				System.err.println("Get iSCSI Host Info Failed:  " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				relInfo.status.iStatus = -9;
				return relInfo;
			}
		
			clone(info.value, relInfo);
			
			System.out.println("Good iSCSI Host Info:  " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("iSCSIGetHostInfo:  Unable to create client, Exception:  " + ex + ".");			
				ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status();
				relInfo.status.iStatus = -9;
			}
			return relInfo;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo EthernetGetHostInfo(String clientIP) {

		synchronized(EthSync)
		{
			System.out.println("Trying to get Ethernet Host Info: " + " " + clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo();

			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly))
			{
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println(" Get Ethernet Host Info Failed: Accept Localhost Only " + clientIP + ".");
					relInfo.acName = clientIP.toCharArray();
					relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
					relInfo.status.iStatus = -18;
					return relInfo;
				}			
			}
			
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			NetRPCThread rpct=(NetRPCThread)findClient(addr,2);
			if(rpct==null)
			{
				rpct=new NetRPCThread(addr, 351504);
				rpct.start();
				addClient(rpct,2);
			}
			Com in = new Com(null, 9, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, 45 * 1000);
			else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.ethernet.PHostInfo info = (com.rennemex.qms.hba.rpc.ethernet.PHostInfo) in.getOutputObject();
			if (info == null) {
				System.err.println(" Get Ethernet Host Info Failed:  " + clientIP + ".");
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
				relInfo.status.iStatus = -7;
				return relInfo;
			}
			clone(info.value, relInfo);
			if(m_bFirstNICHostReq)
			{
				m_bFirstNICHostReq = false;
				rpct.setEthAgentSequence(info.value.iReserved3);
			}
			relInfo.iReserved3 = (int)rpct.getEthSequence();
			System.out.println("Good Ethernet Host Info:  " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
				System.err.println("EthernetGetHostInfo:  Unable to create client, Exception: " + " " + ex + ".");
				ex.printStackTrace();
				relInfo.acName = clientIP.toCharArray();
				relInfo.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
				relInfo.status.iStatus = -7;
			}
			return relInfo;
		}
	}
	
	@Override
	public AdapterList GetAdapterList(String clientIP) {

		synchronized(FCSync)
		{
			System.out.println("Trying to get FC adapter list: " + " " + clientIP + ".");

			String strLocalhostOnly = Utilities.getProperty("node.config.localhost.only");
			if ("true".equalsIgnoreCase(strLocalhostOnly)) {
				if( !isLocalHostMatch(clientIP) )
				{
					System.err.println("Get FC adapter list failed: Accept Localhost Only " + clientIP + ".");
					return null;
				}
			}

			AdapterList relInfo = new AdapterList();
			relInfo.value = new AdapterEntry();
			try{
			InetAddress addr=InetAddress.getByName(clientIP);
			RPCThread rpct=(RPCThread)findClient(addr,0);
			if(rpct==null)
			{
				rpct=new RPCThread(addr, 4397);
				rpct.start();
				addClient(rpct,0);
			}
			Com in = new Com(null, 6, 2, null);
			if(rpct.isAlive())
				rpct.postRequestAndWait(in, 45 * 1000);
			else
				System.out.println("The Thread is not running");
			com.rennemex.qms.hba.rpc.fc.AdapterList info = (com.rennemex.qms.hba.rpc.fc.AdapterList) in.getOutputObject();
			
			
			clone(info, relInfo);
			System.out.println("Good FC adapter list: " + " " + clientIP + ".");
			return relInfo;
			}catch(Exception ex)
			{
			System.err.println("GetAdapterList:  Unable to create client");
				return null;
			}
			
		}
	}

}
