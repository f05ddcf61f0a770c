/*
 * Connects every host of a named group through up to three agent protocols (FC, NIC and iSCSI) and
 * reports percentage progress to a HasProgress listener. getHostInfo reuses the hosts of an
 * already connected group; otherwise it requests the group's file, and readLine splits that file
 * into a queue of host names. A repeating timer takes one host at a time and issues one host-info
 * RPC for each enabled protocol. It moves to the next host only after all of those callbacks have
 * raised a shared counter. The callbacks find or create the Host, record it in a shared vector and
 * map, and drive the completion count behind getProgress.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HostGroupManager {

	/**
	 * Queue of host names read from the group file. The timer removes names from the front, and
	 * the open-group callback fills it only while it is empty.
	 */
	private List<String>	m_HostsToConnect= new ArrayList<String>();
	/**
	 * Host name currently being contacted. Every host-info callback reads it, which works because
	 * the timer does not take the next host until all callbacks for this one have arrived.
	 */
	private String m_ConnectHostName;
	/**
	 * Number of host-info callbacks received for the current host. The timer starts the next host
	 * only when this equals the number of protocols in use.
	 */
	private int singleHostConnectLock= 0;

	private Vector<Host> m_HostVector = new Vector<Host>();
	/**
	 * Hosts selected for the group, each mapped to itself. getHostInfo recreates this map on every
	 * call, so addConnected needs getHostInfo to have run first.
	 */
	private Map<Host, Host> m_SelectedHostListVector;
	private int iOffset = 0;
	/**
	 * Completed and expected RPC counts. Their ratio gives the progress percentage, and progress
	 * is finished once the two are equal.
	 */
	private int totalCompletedRPC;
	private int totalHostsToConnect;
	private boolean hasFC = true;
	private boolean hasNIC= true;
	private boolean hasIscsi = true;
	private boolean hasFCA = true;
	
	private HasProgress hasProgress;
	HostConnectionTimer m_HostTimer;
	
	public HostGroupManager(HasProgress hasProgress) {
	    this.hasProgress = hasProgress;
	}
	
	public HostGroupManager(HasProgress hasProgress, boolean hasFC, boolean hasNIC, boolean hasIscsi, boolean hasFCA) {
        this.hasProgress = hasProgress;
        this.hasFC = hasFC;
        this.hasNIC = hasNIC;
        this.hasIscsi = hasIscsi;
        this.hasFCA = hasFCA;
        // If all four flags are false, FC is switched on so that at least one protocol is still
        // queried.
        if(!hasFC && !hasNIC && !hasIscsi && !hasFCA){
            this.hasFC = true;
        }
    }


	/**
	 * Names of 15 or more characters match if either host name contains them. Shorter names must
	 * equal one of the names, ignoring case. For example, "node-storage-01" (15 characters)
	 * matches a host named "node-storage-01a", but "node01" matches only "node01" or "NODE01".
	 */
	public Host existsConnectedHost(String hostNameString){
		Host host = null;
		boolean bFound = false;
		for(int i= 0;i< this.m_HostVector.size();i++){
			host = this.m_HostVector.elementAt(i);
			if(hostNameString.length()>= 15){
				if((host.getHostName().indexOf(hostNameString) != -1)||(host.getRawHostName().indexOf(hostNameString)!= -1) || host.getHostName().equalsIgnoreCase(hostNameString) ||
						host.getRawHostName().equalsIgnoreCase(hostNameString))
				{
					bFound= true;
					break;
				}
			}
			else{
				if(host.getHostName().equalsIgnoreCase(hostNameString) || host.getRawHostName().equalsIgnoreCase(hostNameString)){
					bFound= true;
					break;
				}
			}
		}
		if(bFound){
			return host;
		}
		return null;
	}

	/**
	 * A host counts as a duplicate if its raw name or its display name equals a stored one,
	 * ignoring case. Duplicates are neither stored nor registered.
	 */
	public void addConnected(Host host) {
		boolean bFound= false;
		for(int i= 0;i< this.m_HostVector.size();i++){
			Host tempHost = this.m_HostVector.elementAt(i);
			if(tempHost.getRawHostName().equalsIgnoreCase(host.getRawHostName())){
				bFound= true;
				break;
			}
			if(tempHost.getHostName().equalsIgnoreCase(host.getHostName())){
				bFound= true;
				break;
			}
		}

		if(!bFound){
			this.m_HostVector.add(host);
			this.m_SelectedHostListVector.put(host,host);
			host.registerHostGroupManager(this);
		}
	}
	/**
	 * If the group is already connected, both counters are set to its host count, so
	 * isConnectionInProgress returns false and getProgress returns 100 immediately.
	 */
	public void getHostInfo(String groupName){
		m_SelectedHostListVector= new HashMap<Host, Host>();
		HostGroup hostGroup= MainEntryPoint.instance().isHostGroupConnected(groupName);
		if(hostGroup== null){
			HostGroupOpenIssueRequest ir = new HostGroupOpenIssueRequest(groupName, callbackHostOpenGroup);
			ir.issueRequest();
		}else{
			List<Host> hosts= hostGroup.getHosts();
			Iterator<Host> listItr= hosts.iterator();
			while(listItr.hasNext()){
				Host host= listItr.next();
				m_SelectedHostListVector.put(host,host);
			}
			totalCompletedRPC = hosts.size();
			totalHostsToConnect = hosts.size();
		}
	}

	private class HostGroupOpenIssueRequest implements IssueRequest{
		String m_Name= null;
		AsyncCallback<byte[]> m_Async= null;

		HostGroupOpenIssueRequest(String name,AsyncCallback<byte[]> async)
		{
			this.m_Name= name;
			this.m_Async= async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().getAppFileBytes(MainEntryPoint.baseDir, m_Name,
					0,this.m_Async);
		}
	}

	final AsyncCallback<byte[]> callbackHostOpenGroup= new AsyncCallback<byte[]>() {

		public void onSuccess(byte[] result)
		{
			// readLine advances iOffset, so it has to start from zero for each new file.
			iOffset = 0;
			if(result != null && m_HostsToConnect.size()== 0)
			{
				String inLine;
				m_HostsToConnect.clear();
				// Parsing stops at the end of the data or at the first empty line.
				while((inLine = readLine(result, iOffset)) != null)
				{
					if(inLine.length() == 0)
						break;
					MainEntryPoint.getService().warn("adding host"+ inLine + " for connection.",CallBackUtil.callBackTrace);
					m_HostsToConnect.add(inLine);
				}
				// Counts the enabled protocols among FC, iSCSI and NIC. For example, FC and NIC
				// alone give 2, so four hosts lead to 8 expected completions.
				int totalProtos = hasFC ? (hasIscsi ? (hasNIC ? 3 : 2) : (hasNIC ? 2 : 1)) : (hasIscsi ? (hasNIC ? 2 : 1) : (hasNIC ? 1 : 0));
				totalHostsToConnect = m_HostsToConnect.size()*totalProtos;
				m_HostTimer= new HostConnectionTimer(totalProtos);
				m_HostTimer.scheduleRepeating(3000);
				// run is called directly after scheduling so that the first host starts without
				// waiting 3 seconds.
				m_HostTimer.run();
			}
		}

		public void onFailure(Throwable caught) {
		}
	};

	/**
	 * Example: for the bytes "a\nbc\n", offset 0 returns "a" and leaves iOffset at 2. Offset 2
	 * returns "bc" and leaves iOffset at 5. At offset 5 no character is read, so the line is null.
	 */
	public String readLine(byte[] data,int offset)
	{
		int i = offset, j = 0;
		char[] lineChars= new char[512];
		for(i =offset ;i<data.length;i++,j++)
		{
			// A newline at the starting position is not treated as an end of line; it is copied
			// into the line instead.
			if((char)data[i] == '\n' && i != offset)
			{
				i++;
				break;
			}
			lineChars[j] =(char)data[i];
		}
		// This leaves iOffset equal to i, so the offset passed in must be the current iOffset.
		iOffset = iOffset + (i-iOffset);
		String inline;

		if(j == 0){
			inline= null;
		}else{
			inline= new String(lineChars, 0, j);

		}
		inline= GeneralUtils.stripChars(inline);
		return inline;
	}

	private class HostConnectionTimer extends Timer{

		private int protoCount = 0;
		public HostConnectionTimer(int protoCount){
			this.protoCount = protoCount;
			// The lock is preset to protoCount so that the first run passes the check and starts a
			// host.
			HostGroupManager.this.singleHostConnectLock = protoCount;
		}
		public void run(){
			if(m_HostsToConnect != null && m_HostsToConnect.size() > 0){
				if(singleHostConnectLock == protoCount)
				{
					singleHostConnectLock= 0;
					String hostName = m_HostsToConnect.remove(0);
					m_ConnectHostName= hostName;
					if(hasFC){
						MainEntryPoint.getService().GetHostInfo(hostName, callbackHostInfo);
					}
					if(hasNIC){
						MainEntryPoint.getService().EthernetGetHostInfo(hostName, callbackEthernetHostInfo);
					}
					if(hasIscsi){
						MainEntryPoint.getService().iSCSIGetHostInfo(hostName, callbackIscsiHostInfo);
					}

				}
			}else{
				// Stops once the queue is empty. Callbacks for the last host can still arrive
				// after this point.
				cancel();
			}

		}
	}

	final AsyncCallback<HostInfo> callbackHostInfo= new AsyncCallback<HostInfo>() {
		public void onFailure(Throwable arg0) {
			// A value of -1 is reset to 0 before any counting happens.
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			// Each callback raises the lock once, whether it succeeds or fails, so the timer can
			// move on to the next host.
			singleHostConnectLock++;
			fireRPCCompletion();
			MainEntryPoint.getService().warn("[Host group connect] callbackIscsiHostInfo FC FAILED for  host ",
					CallBackUtil.callBackTrace);
		}

		public void onSuccess(HostInfo hostInfo) {
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			singleHostConnectLock++;
			if (hostInfo != null){
				if (hostInfo.status != null &&
						(hostInfo.status.iStatus == -9 || hostInfo.status.iStatus == -18)){
					fireRPCCompletion();
				} else {
					// Looks up the host by the requested name first, then by the raw name the
					// agent reports.
					Host host = existsConnectedHost(m_ConnectHostName);
					if(host == null){
						String m_RawConnectHostName =new String(hostInfo.acName).trim();
						host = existsConnectedHost(m_RawConnectHostName);
					}
					if(host == null){
						host = new Host(m_ConnectHostName,new String(hostInfo.acType).trim(),new String(hostInfo.acVersion).trim());
						host.setFCSequence(hostInfo.iReserved);
						host.setRawHostName(new String(hostInfo.acName).trim());
						addConnected(host);
					}else{
						host.setOSType(new String(hostInfo.acType).trim());
					}
					host.setFCAgentVersion(new String(hostInfo.acAgentVer).trim());
					if (hostInfo.status != null){
						host.setFcAgentArchType(hostInfo.status.iReserved);
					}
					MainEntryPoint.getService().warn("[Host group connect] callbackHostInfo FC succeeded for  host " + host.getHostName(),
							CallBackUtil.callBackTrace);
					// Requests the adapter list with the host's own callback. This branch does not
					// call fireRPCCompletion itself.
					MainEntryPoint.getService().GetAdapterList(host.getHostName(), host.callbackAdapterListLightWeight);
				}
			}else{
				fireRPCCompletion();
			}
		}
	};

	/**
	 * NIC callback, following the same pattern as the FC one. It treats status -7 or -18 as
	 * complete and requests adapters by the requested name rather than the host's name.
	 */
	final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo> callbackEthernetHostInfo= new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo>() {
		public void onFailure(Throwable arg0) {
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			singleHostConnectLock++;
			fireRPCCompletion();
			MainEntryPoint.getService().warn("[Host group connect] callbackIscsiHostInfo NIC FAILED for  host ",
					CallBackUtil.callBackTrace);
		}
		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo hostInfo) {
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			singleHostConnectLock++;
			if( hostInfo != null){
				if(hostInfo.status != null && (hostInfo.status.iStatus== -7 || hostInfo.status.iStatus== -18)){
					fireRPCCompletion();
				} else {
					Host host = existsConnectedHost(m_ConnectHostName);
					if(host == null){
						String m_RawConnectHostName =new String(hostInfo.acName).trim();
						host = existsConnectedHost(m_RawConnectHostName);
					}
					if(host == null){
						host= new Host(m_ConnectHostName,new String(hostInfo.acType).trim(),new String(hostInfo.acVersion).trim());
						host.setRawHostName(new String(hostInfo.acName).trim());
						addConnected(host);
					}
					host.setEthAgentVersion(new String(hostInfo.acAgentVer).trim());
					host.setHostOSBareMetal(hostInfo.iReserved1);
					host.setHostOSVirtualMachine(hostInfo.iReserved2);
					host.setEthSequence(hostInfo.iReserved3);
					host.setEthAgentArchType(hostInfo.iReserved4);
					MainEntryPoint.getService().warn("[Host group connect] callbackEthernetHostInfo NIC succeeded for  host " + host.getHostName(),
							CallBackUtil.callBackTrace);
					MainEntryPoint.getService().EthernetGetAdapterList(m_ConnectHostName, host.callbackEthernetAdapterListLightWeight);
				}
			}else{
				fireRPCCompletion();
			}
		}
	};

	/**
	 * iSCSI callback, following the same pattern. It sets the iSCSI agent version on the host
	 * whether the host is new or was found.
	 */
	final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo> callbackIscsiHostInfo= new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo>(){
		public void onFailure(Throwable arg0) {
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			singleHostConnectLock++;
			fireRPCCompletion();
			MainEntryPoint.getService().warn("[Host group connect] callbackIscsiHostInfo iSCSI FAILED for  host ",
					CallBackUtil.callBackTrace);
		}

		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo hostInfo) {
			if(totalCompletedRPC == -1){
				totalCompletedRPC = 0;
			}
			singleHostConnectLock++;
			if( hostInfo != null) {
				if(hostInfo.status != null && (hostInfo.status.iStatus == -9 || hostInfo.status.iStatus == -18)){
					fireRPCCompletion();
				} else {
					Host host = existsConnectedHost(m_ConnectHostName);
					if(host == null){
						String m_RawConnectHostName =new String(hostInfo.acName).trim();
						host = existsConnectedHost(m_RawConnectHostName);
					}
					if(host == null){
						host = new Host(m_ConnectHostName,new String(hostInfo.acType).trim(),new String(hostInfo.acVersion).trim());
						host.setiSCSIAgentVersion(new String(hostInfo.acAgentVer).trim());
						host.setRawHostName(new String(hostInfo.acName).trim());
						addConnected(host);
					}else{
						host.setiSCSIAgentVersion(new String(hostInfo.acAgentVer).trim());
					}

					MainEntryPoint.getService().warn("[Host group connect] callbackIscsiHostInfo iSCSI succeeded for  host " + host.getHostName(),
							CallBackUtil.callBackTrace);
					MainEntryPoint.getService().iSCSIGetAdapterList(m_ConnectHostName, host.callbackiSCSIAdapterListLightWeight);
				}
			}else{
				fireRPCCompletion();
			}
		}
	};

	/**
	 * Called for each finished RPC here, and public so it can also be called from outside this
	 * class; each call pushes the new percentage to the listener.
	 */
	public void fireRPCCompletion() {
		totalCompletedRPC++;
		hasProgress.update(getProgress());
	}

	/**
	 * The group name is ignored. The map returned is the one built by the latest getHostInfo call.
	 */
	public Map<Host, Host> getConnectedHosts(String hostGroup){
		return m_SelectedHostListVector;
	}

	public boolean isConnectionInProgress(){
		MainEntryPoint.getService().warn("totalCompletedRPC= " +totalCompletedRPC +" totalHostsToConnect= "+totalHostsToConnect,CallBackUtil.callBackTrace);
		return totalCompletedRPC < totalHostsToConnect;
	}

	/**
	 * Example: 3 hosts with 3 protocols expect 9 completions, so after 6 completions the result is
	 * about 66.7.
	 */
	public double getProgress(){
		if(totalCompletedRPC == 0 || totalHostsToConnect == 0){
			return 0;
		}
		return (((double)totalCompletedRPC)/totalHostsToConnect)*100;
	}
	
	/**
	 * Receives progress as a percentage from 0 to 100, which may exceed 100 if completions
	 * outnumber the expected count.
	 */
	public  interface HasProgress {
	    void update(double progress);
	}

}
