/*
 * Keeps one client-side registry for statistics logging, a lazily created singleton that listens
 * for window-close and host connection events. It caches one StatisticsToFileTabPanel per host
 * name and one list of adapter models, each holding a logging request, per host. When a host
 * disconnects or the window closes, abortProcess resends each pending request as DISCONNECT or
 * CLEANUP and drops that host's entries. The first call to get also fills the static maps from
 * statistic display labels to key strings for NIC, Fibre Channel and iSCSI counters.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.StatisticsToFileTabPanel.StatisticsToFileAdapterModel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iSCSIStatsTableModel;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatisticsToFileManager implements ClientWindowListener, ConnectionListener {
	/**
	 * One tab panel per host name, created on demand by findBy and dropped by abortProcess.
	 */
	private Map<String, StatisticsToFileTabPanel> tabInstances = new HashMap();
	private static StatisticsToFileManager instance = null;
	/**
	 * Host name to that host's adapter models; each model carries the LogStatisticsRequest that
	 * abortProcess inspects and rewrites.
	 */
	private Map<String,List<StatisticsToFileAdapterModel>> hostStatisticsAdapterMapManager = new HashMap<String,List<StatisticsToFileAdapterModel>>();
	/**
	 * Display label to key string. These public maps are filled only inside the first get call, so
	 * they stay empty until get has run once.
	 */
	public static Map <String,String> nicStats = new HashMap <String,String>();
	public static Map <String,String> fcStats = new HashMap <String,String>();
	public static Map <String,String> iscsiStats = new HashMap <String,String>();
	public static Map <String,String> iscsiStats_4032 = new HashMap <String,String>();
	public static Map <String,String> iscsiStats_4052 = new HashMap <String,String>();
	ClientWindowManager windowManager = ClientWindowManager.get();
	ConnectionManager connectionManager = ConnectionManager.instance();
	
	/**
	 * Private, so get is the only way to construct it; registering here is what routes
	 * window-close and host-disconnect events to this instance.
	 */
	private StatisticsToFileManager() {
		windowManager.registerWindowListener(this);
		connectionManager.addConnectionListener(this);
	}
	
	/**
	 * Keeps the first list stored for a host: a later call with the same host name is ignored
	 * until removeAdapterModelFromhostManager or abortProcess drops the entry. The list is stored
	 * by reference, so later changes the caller makes to it show up here.
	 */
	public void addAdapterModelTohostManager(String hostName, List<StatisticsToFileAdapterModel> data){
		if(!hostStatisticsAdapterMapManager.containsKey(hostName)){
			hostStatisticsAdapterMapManager.put(hostName, data);
		}
	}
	
	/**
	 * Returns true only when an entry existed and was removed; unlike abortProcess it sends no
	 * requests and leaves the cached tab panel in place.
	 */
	public boolean removeAdapterModelFromhostManager(String hostName){
		if(hostStatisticsAdapterMapManager.containsKey(hostName)){
			hostStatisticsAdapterMapManager.remove(hostName);
			return true;
		}
		return false;
	}

	/**
	 * Lazy singleton: the instance and every static map are built together on the first call, and
	 * later calls return the same object without refilling. The fcStats keys are whatever strings
	 * HBAConstants returns for those resource names, so two names resolving to the same text would
	 * leave one entry.
	 */
	public static StatisticsToFileManager get() {
		if (instance == null) {
			instance = new StatisticsToFileManager();
			fcStats.put(HBAConstants.getString("stat_ad_err"),
					"lControllerError");
			fcStats.put(HBAConstants.getString("stat_dev_err"),
					"lDeviceError");
			fcStats.put(HBAConstants.getString("stat_reset"),
					"lReset");
			fcStats.put(HBAConstants.getString("stat_ioc"), "lIOCount");
			fcStats.put(HBAConstants.getString("stat_iops"),
					"lIOPerSec");
			fcStats.put(HBAConstants.getString("stat_bps"),
					"lBytesPerSec");
			nicStats.put("Transmit Unicast Frames", "txFramesUcast");
			nicStats.put("Transmit Multicast Frames", "txFramesMcast");
			nicStats.put("Transmit Broadcast Frames", "txFramesBcast");
			nicStats.put("Transmit Unicast Bytes", "txBytesUcast");
			nicStats.put("Transmit Multicast Bytes", "txBytesMcast");
			nicStats.put("Transmit Broadcast Bytes", "txBytesBcast");
			nicStats.put("Transmit Ok", "txOk");
			nicStats.put("Transmit Avg Buffer", "AvgTxBF");
			nicStats.put("Transmit Called", "txCalled");
			nicStats.put("Transmit Bytes", "txBytes");
			nicStats.put("Transmit DMA map error", "txDmaMapError");
			nicStats.put("Transmit On", "xmitOn");
			nicStats.put("Transmit Off", "xmitOff");
			nicStats.put("Receive Unicast Frames", "rxFramesUcast");
			nicStats.put("Receive Multicast Frames", "rxFramesMcast");
			nicStats.put("Receive Broadcast Frames", "rxFramesBcast");
			nicStats.put("Receive Unicast Bytes", "rxBytesUcast");
			nicStats.put("Receive Multicast Bytes", "rxBytesMcast");
			nicStats.put("Receive Broadcast Bytes", "rxBytesBcast");
			nicStats.put("Receive Ok", "rxOk");
			nicStats.put("Receive Avg Buffer", "AvgRxBF");
			nicStats.put("Receive Null Buffer", "nullRxBuf");
			nicStats.put("Receive Bytes", "rxBytes");
			nicStats.put("Receive DMA Map Error", "rxDmaMapError");
			nicStats.put("Receive Error Count", "rxErrorCnt");
			nicStats.put("Receive Error Resource", "rxErrorResource");
			nicStats.put("Receive LRO Bytes", "rxLroBytes");
			nicStats.put("Receive LRO Frames", "rxLroFrames");
			nicStats.put("Receive Avg LRO Buffer", "AvgLroBF");
			nicStats.put("LSO Tx Ok", "lsoTxOk");
			nicStats.put("LRO Sessions", "lroSessions");
			nicStats.put("SKB Alloc Failure", "skbAllocFailure");
			nicStats.put("CSummed", "csummed");

			iscsiStats.put("MAC Tx Frames Count", "MACTxFramesCount");
			iscsiStats.put("MAC Tx Bytes Count",  "MACTxBytesCount");
			iscsiStats.put("MAC Rx Frames Count", "MACRxFramesCount");
			iscsiStats.put("MAC Rx Bytes Count", "MACRxBytesCount");
			iscsiStats.put("MAC CRC Error Count", "MACCRCErrorCount");
			iscsiStats.put("MAC Encoding Error Count", "MACEncodingErrorCount");
			iscsiStats.put("IP Tx Packets Count", "IPTxPacketsCount");
			iscsiStats.put("IP Tx Bytes Count", "IPTxBytesCount");
			iscsiStats.put("IP Tx Fragments Count", "IPTxFragmentsCount");
			iscsiStats.put("IP Rx Packets Count", "IPRxPacketsCount");
			iscsiStats.put("IP Rx Bytes Count", "IPRxBytesCount");
			iscsiStats.put("IP Rx Fragments Count", "IPRxFragmentsCount");
			iscsiStats.put("IP Datagram Reassembly Count",  "IP Datagram Reassembly Count");
			iscsiStats.put("IPv6 Rx Packets Count", "IPv6RxPacketsCount");
			iscsiStats.put("IP Rx Packet Error Count", "IPRxPacketErrorCount");
			iscsiStats.put("IP Reassembly Error Count", "IPReassemblyErrorCount");
			iscsiStats.put("TCP Tx Segments Count", "TCPTxSegmentsCount");
			iscsiStats.put("TCP Tx Bytes Count", "TCPTxBytesCount");
			iscsiStats.put("TCP Rx Segments Count", "TCPRxSegmentsCount");
			iscsiStats.put("TCP Rx Bytes Count", "TCPRxBytesCount");
			iscsiStats.put("TCP Timer Expired Count", "TCPTimerExpiredCount");
			iscsiStats.put("TCP Rx ACK Count", "TCPRxACKCount");
			iscsiStats.put("TCP Tx ACK Count", "TCPTxACKCount");
			iscsiStats.put("TCP Rx Error Segment Count", "TCPRxErrorSegmentCount");
			iscsiStats.put("TCP Window Probe Update Count", "TCPWindowProbeUpdateCount");
			iscsiStats.put("iSCSI Tx PDU Count", "iSCSITxPDUCount");
			iscsiStats.put("iSCSI Tx Bytes Count", "iSCSITxBytesCount");
			iscsiStats.put("iSCSI Rx PDU Count",  "iSCSIRxPDUCount");
			iscsiStats.put("iSCSI Rx Bytes Count", "iSCSIRxBytesCount");
			iscsiStats.put("iSCSI Complete IOs Count", "iSCSICompleteIOsCount");
			iscsiStats.put("iSCSI Unexpected IO Rx Count", "iSCSI Unexpected IO Rx Count");
			iscsiStats.put("iSCSI Format Error Count",  "iSCSIFormatErrorCount");
			iscsiStats.put("iSCSI Header Digest Error Count", "iSCSIHeaderDigestErrorCount");
			iscsiStats.put("iSCSI Data Digest Error Count",  "iSCSIDataDigestErrorCount");
			iscsiStats.put("iSCSI Seq Error Count", "iSCSISeqErrorCount");

			// The 4032 and 4052 maps use each name from iSCSIStatsTableModel as both label and
			// key, so a lookup returns the label itself.
			for (int i = 0; i < iSCSIStatsTableModel.m_StatsParms4032.length; i++) {
				iscsiStats_4032.put(iSCSIStatsTableModel.m_StatsParms4032[i],
						iSCSIStatsTableModel.m_StatsParms4032[i]);
			}
			for (int i = 0; i < iSCSIStatsTableModel.m_StatsParms4052.length; i++) {
				iscsiStats_4052.put(iSCSIStatsTableModel.m_StatsParms4052[i],
						iSCSIStatsTableModel.m_StatsParms4052[i]);
			}
		}
 
		return instance;

	}
	
	/**
	 * Keyed by host name, so two Host objects with the same name share one panel; a panel is built
	 * and cached only on the first request for a given name.
	 */
	public StatisticsToFileTabPanel findBy(Host host) {
		if(tabInstances.containsKey(host.getHostName())){
			return tabInstances.get(host.getHostName());
		}else
		{
			StatisticsToFileTabPanel tabPanel = new StatisticsToFileTabPanel(host);
			tabInstances.put(host.getHostName(), tabPanel);
			return tabPanel;
		}
	}
	
	/**
	 * Does nothing when no adapter list is stored for the host, and then the cached tab panel is
	 * also left in place. Otherwise each non-null model's request is changed in place: START
	 * becomes DISCONNECT and STOP becomes CLEANUP, and only those two are sent to the service.
	 * Requests of any other type are skipped, and the host's list and tab panel are then removed.
	 */
	public void abortProcess(String hostName){
		List<StatisticsToFileAdapterModel> data = hostStatisticsAdapterMapManager.get(hostName);
		if(data != null){
			Iterator<StatisticsToFileAdapterModel> keys = data.iterator();
			while(keys.hasNext()){
				StatisticsToFileAdapterModel entry = keys.next();
				if(entry != null)
				{
					LogStatisticsRequest request = entry.getRequest();
					if(request.getType() == LogStatisticsRequest.START){
						request.setType(LogStatisticsRequest.DISCONNECT);
						MainEntryPoint.getService().logStatistics(request,callbackAbort);
					}else if(request.getType() == LogStatisticsRequest.STOP) {
						request.setType(LogStatisticsRequest.CLEANUP);
						MainEntryPoint.getService().logStatistics(request,callbackAbort);
					}
				}
			}
			// Dropping both entries lets a later addAdapterModelTohostManager register a fresh
			// list and findBy build a fresh panel for this host.
			hostStatisticsAdapterMapManager.remove(hostName);
			tabInstances.remove(hostName);
		}
	}
	
	/**
	 * Shared by every abort call, and both outcomes are ignored, so abortProcess clears its maps
	 * without waiting for or checking the server's reply.
	 */
	AsyncCallback<LogStatisticsResponse> callbackAbort = new AsyncCallback<LogStatisticsResponse>() {

		public void onFailure(Throwable arg0) {
		}
		
		public void onSuccess(LogStatisticsResponse arg0) {
		}
	};
	
	
	/**
	 * Aborts every host that still has a registered adapter list.
	 */
	public void onWindowClose() {
		// Iterate over a copy: abortProcess removes entries from the map
		Iterator<String> hosts = new ArrayList<String>(hostStatisticsAdapterMapManager.keySet()).iterator();
		while(hosts.hasNext()){
			String hostName = hosts.next();
			abortProcess(hostName);
		}
	}

	public void hostConnected(Host host) {
		
	}

	/**
	 * A disconnect runs the same abort as a window close, but for this host only.
	 */
	public void hostDisconnected(Host host) {
		abortProcess(host.getHostName());
	}

	public void onWindowResize()
	{
	
	}
}
