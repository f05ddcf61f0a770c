/*
 * Builds a graph of TopologyNode objects from fabric topology RPC results for one host, or for
 * each host with FC adapters in a host group, and then draws that graph on a scrollable vector
 * canvas. A constructor calls updateProtocol, which collects the host's FibreAdapters by port
 * name. It then starts a chain of getTopology calls, one per adapter, in which callbackTopolgy
 * issues the next call after each result. Each result goes through buildTopologyMap and its
 * per-port helpers, which add nodes to the shared nodeHash (every node and link marker, kept
 * across hosts) and topologyHash (the parents to draw). When the chain ends, a timer moves on to
 * the next queued group host, or drawTopology renders the nodes and connectors and then clears
 * topologyHash.
 */
package com.rennemex.qms.hba.gwt.client.ui.topology;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.UpdateHostGroupInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_ATTACHED_PORT_DESCRIPTOR;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_CT_PORT_DESCRIPTOR;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolAdded;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.vaadin.gwtgraphics.client.DrawingArea;
import org.vaadin.gwtgraphics.client.Line;
import org.vaadin.gwtgraphics.client.impl.util.SVGUtil;
import org.vaadin.gwtgraphics.client.shape.Ellipse;

/**
 * Draws the physical topology for a given host or host group.
 */
public class PhysicalNetworkMap extends VerticalPanel implements UpdateProtocolAdded, UpdateHostGroupInfo{
	
	/**
	 * Attached-port entries whose WWPN equals this value are skipped when looking for a loop
	 * device that is already in nodeHash.
	 */
	public static final String WWNN_ERROR = "00-00-00-00-00-00-00-00"; //$NON-NLS-N$
	/**
	 * Host whose adapters are queried now; in group mode the timer replaces it with each queued
	 * host in turn, so host-keyed lookups always refer to the host being processed.
	 */
	private Host host;
	private HostGroup hostGroup;
	/**
	 * Queue of hosts still to be processed; the timer takes from index 0, and updateProtocol adds
	 * hosts that report adapters while a request chain is running.
	 */
	private List<Host> hostsInGroup = new ArrayList<Host>();
	/**
	 * True from the first getTopology call until the callback handles the last adapter; while it
	 * is set, updateProtocol only queues hosts and addedHostToGroup does not start the timer.
	 */
	private boolean requestLock=false;
	/**
	 * FibreAdapters of the current host keyed by WWPN string, rebuilt on each unlocked
	 * updateProtocol call; membership here is what marks an attached HBA as local rather than
	 * remote.
	 */
	private Map<String, FibreAdapter> adaptersMap;
	/**
	 * Maps adapter serial number plus host name to the first WWPN seen for it, so that each
	 * physical adapter gets one HBA node and one port node, and later ports of the same adapter
	 * are only added to that port node.
	 */
	private Map<String, String>  adapterSerialHash;
	/**
	 * Cursor over adaptersMap keys shared between issueRequest and both callback methods; it
	 * decides which adapter is requested next.
	 */
	private Iterator<String> listItr;
	
	private DrawingArea canvas =null;
	/**
	 * Last column handed out per Y level by getXLevelIndex; getMapWidth and getMapHeight also size
	 * the canvas from it.
	 */
	private Map<Integer, Integer> xLevelIndex = new HashMap<Integer, Integer>();
	/**
	 * Nodes that drawTopology treats as parents (host, switches, HBA and port nodes); it is
	 * emptied after each drawing pass.
	 */
	private Map<String, TopologyNode> topologyHash = new HashMap<String, TopologyNode>();
	/**
	 * Every node and link marker, keyed by WWN, host name, serial+host+"Port", or composite keys
	 * such as port+"Link"+switch; it is never cleared, so duplicates are suppressed across hosts
	 * and drawn flags survive between passes.
	 */
	private Map<String, TopologyNode> nodeHash = new HashMap<String, TopologyNode>();

    HorizontalPanel loadingPanel = new HorizontalPanel();
    Image loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif"); //$NON-NLS-N$
	HorizontalPanel errorPanel = new HorizontalPanel();
	/**
	 * Lets showErrorPanel add the message only once per map instance.
	 */
	boolean showErrorPanel = true;
	/**
	 * WWPNs drawn as level-four HBA nodes because they were not in adaptersMap; if the same WWPN
	 * later turns out to be a local adapter, the node is created again at level two and the entry
	 * is removed.
	 */
	private List<String> remoteAdapters = new ArrayList<String>();

	/**
	 * Registers for adapter protocol updates so that updateProtocol is called again when the
	 * adapter list changes; init may already start the requests with the current list.
	 */
	public PhysicalNetworkMap(Host host) {
		this.host =host;
		this.host.registerAdapterProtoUpdate(this);
		init();
	}
	
	/**
	 * The first member that has FC becomes the current host and the only one registered for
	 * updates; the remaining FC members are queued for the timer, and members without FC are
	 * ignored.
	 */
	public PhysicalNetworkMap(HostGroup hostGroup) {
		this.hostGroup = hostGroup;
		hostGroup.registerGroupInfoClient(this);
		for(int i=0; i< hostGroup.getHosts().size(); i++){
			Host groupHost = hostGroup.getHosts().get(i);
			if (groupHost.hasFC()) {
				if(host ==null){
					host = groupHost;
					host.registerAdapterProtoUpdate(this);
				}
				else{
					hostsInGroup.add(groupHost);
				}
			}
			
		}
		// If no member has FC there is nothing to request, so only the error message is shown.
		if(host!=null){
			initHostGroup();
		}
		else{
			showErrorPanel();
		}
		
	}
	
	/**
	 * Shows the spinner and feeds the current adapter list straight into updateProtocol; a host
	 * without FC gets the error message instead of a request.
	 */
	public void init(){
		if (host.hasFC()) {
			showLoadingPanel();
			updateProtocol(host.getAdapterList());
		}
        else{
        	showErrorPanel();
        }
	}
	
	/**
	 * Skips the hasFC check because the group constructor only picks a host that has FC.
	 */
	public void initHostGroup(){
        showLoadingPanel();
        updateProtocol(host.getAdapterList());
	}
		
	/**
	 * Adds the spinner row to this panel; drawTopology and updateProtocol remove it again once
	 * drawing or the error path is reached.
	 */
	public void showLoadingPanel() {
		this.setWidth("98%");
		loadingPanel.setWidth("100%");
		loadingPanel.add(loadingImage);
		loadingPanel.setCellHorizontalAlignment(loadingImage,
				HasHorizontalAlignment.ALIGN_CENTER);
		this.add(loadingPanel);
		this.setCellHorizontalAlignment(loadingPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(loadingPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);
	}
		
	/**
	 * Entry point for new adapter lists, whether from the constructors, from protocol update
	 * notifications or from the group timer. When unlocked, it rebuilds the adapter maps and picks
	 * one of four paths: request topology for the FC adapters, skip to the next group host after 2
	 * seconds, draw what earlier group hosts produced, or show the error message. When locked, it
	 * only queues the reporting host so that the running chain does not restart.
	 */
	@Override
	public void updateProtocol(Adapter[] adapters) {
		if(requestLock == false){
			adapterSerialHash = new HashMap<String, String>();
			adaptersMap = new HashMap<String, FibreAdapter>();
			for (int i = 0; i < adapters.length; i++) {
				Adapter adapter = adapters[i];
				if (adapter instanceof FibreAdapter) {
					adaptersMap.put(((FibreAdapter) adapter).getPortName(), (FibreAdapter) adapter);
				}
			}
			// Deregistering stops further protocol notifications for this host from starting a
			// second chain, and the lock holds off notifications from other hosts until the
			// callback clears it.
			if(adaptersMap.size()>0){
				host.deregisterAdapterProtocolUpdate(this);
				requestLock=true;
				issueRequest();
			}
			else if(hostGroup!=null && !hostsInGroup.isEmpty()){
				hostGroupRequestTimer.schedule(2000);
			}
			else if(hostGroup!=null && !topologyHash.isEmpty()){
				drawTopology();
			}
			else{
			    this.remove(loadingPanel);
				showErrorPanel();
			}
		}
		else{
			log("Request in progress.");
			Adapter adapter = adapters[0];
			if (adapter != null) {
				Host host = adapter.getHost();
				if (!hostsInGroup.contains(host)) {
					log("\tAdding host to list" + host.getHostName());
					hostsInGroup.add(host);
				}
			}
		}
	}

	
	/**
	 * Starts the topology requests with the first adapter of the host.
	 */
	public void issueRequest(){
		// The requests follow the HashMap iteration order of the WWPN keys; only the first request
		// is issued here, and each later one is issued from callbackTopolgy after the previous
		// reply.
		listItr = adaptersMap.keySet().iterator();
		if (listItr.hasNext()) {
			issueRequest(adaptersMap.get(listItr.next()).getAdapterNumber());
		}
        
	}
	
	/**
	 * Issues request to the service layer to retrieve the topology.
	 * @param request
	 */
	public void issueRequest(int request) {
		// Asynchronous call for one adapter of the current host; the reply or failure always
		// arrives in callbackTopolgy, which keeps the chain going.
		MainEntryPoint.getService().getTopology(host.getHostName(),request, callbackTopolgy);
	}
	
	/**
	 * Asynchronous callback after the RPC from the server completes.
	 *
	 */
	AsyncCallback<P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST> callbackTopolgy = new AsyncCallback<P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST>() {
		// Feeds a non-empty element list into buildTopologyMap, then requests the next adapter's
		// topology. After the last adapter it clears the lock and either schedules the next group
		// host or draws the map.
		@Override
		public void onSuccess(P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST result) {
			if (result != null && result.value != null && result.value.Elements != null) {
                buildTopologyMap(result.value);
			}
			if (listItr != null) {
				if (listItr.hasNext()) {
					FibreAdapter adapter = adaptersMap.get(listItr.next());
					if (adapter != null) {
						issueRequest(adapter.getAdapterNumber());
					}
				} else {
					// The lock is cleared before the timer or drawTopology runs so that the next
					// updateProtocol call is not treated as a notification during a request.
					requestLock=false;
					if(hostGroup!=null && !hostsInGroup.isEmpty()){
			    		hostGroupRequestTimer.schedule(2000); 
		    		}
					else{
						drawTopology();
					}	
				}
			}
			
		}
		@Override
		public void onFailure(Throwable caught) {
			if (listItr != null) {
				if (listItr.hasNext()) {
					FibreAdapter adapter = adaptersMap.get(listItr.next());
					if (adapter != null) {
						issueRequest(adapter.getAdapterNumber());
					}
				} else {
					requestLock=false;
					if(hostGroup!=null && !hostsInGroup.isEmpty()){
			    		hostGroupRequestTimer.schedule(2000); 
		    		}
					else{
						drawTopology();
					}	
				}
			}
		}
	};
	
	/**
	 * Handles one switch port whose port type is 130 or 33. Each attached entry becomes a remote
	 * HBA node (an entry of type 99 with no entry of another type from that point on), a RAID
	 * array node, or a loop node with one disk sub-node per further entry. The loop branch
	 * consumes the whole remaining attached list, so the outer while loop ends after it.
	 */
	private void buildTopologyMapFLPort(REMOTE_CT_PORT_DESCRIPTOR pd,
			TopologyNode switchNode) {
		REMOTE_CT_ATTACHED_PORT_DESCRIPTOR attachedPortList = pd.AttachedPorts;
		while (attachedPortList != null) {
			String firstNodeName = FibreAdapter.getWWNString(attachedPortList.acNodeName);
			String firstPortName = FibreAdapter.getWWNString(attachedPortList.acPortName);
			String vendorName = GeneralUtils.stripChars(String.valueOf(attachedPortList.Vendor));
			String portProductNumber = GeneralUtils.stripChars(String.valueOf(attachedPortList.Product));
			String versionNumber = GeneralUtils.stripChars(String.valueOf(attachedPortList.Version));
			
			// Scans the current entry and all entries after it; a single entry of a type other
			// than 99 means the port is treated as having devices rather than a lone HBA.
			boolean isDevicePresent = false;
			REMOTE_CT_ATTACHED_PORT_DESCRIPTOR tempAttachedPortList = attachedPortList;
			while (tempAttachedPortList != null) {
				if (tempAttachedPortList.iType != 99) {
					isDevicePresent = true;
				}
				tempAttachedPortList = tempAttachedPortList.next;
			}
			if (attachedPortList.iType == 99 && !isDevicePresent) {
				// The HBA node is named from the port's first attached entry, not the current one,
				// and nodeHash stops a second node being made for the same WWPN.
				REMOTE_CT_ATTACHED_PORT_DESCRIPTOR attachedPort = pd.AttachedPorts;
				String attachedPortName = FibreAdapter.getWWNString(attachedPort.acPortName);
				if (!nodeHash.containsKey(attachedPortName)) {
					TopologyNode adapterNode = new TopologyNode(
							TopologyNode.TYPE_HBA, attachedPortName,
							TopologyNode.Y_LEVEL_FOURTH,
							getXLevelIndex(TopologyNode.Y_LEVEL_FOURTH));
					nodeHash.put(attachedPortName, adapterNode);
					adapterNode.addAttribute("wwpn", attachedPortName); //$NON-NLS-N$
					switchNode.addLink(adapterNode);
					remoteAdapters.add(attachedPortName);
				}

			} else {
				// One RAID node is kept per node name, so a further port of an array that already
				// has a RAID node adds nothing here.
				boolean isOtherRaidPort = false;

				if (nodeHash.containsKey(firstNodeName)) {
					TopologyNode node = nodeHash.get(firstNodeName);
					if (node.isRaidArrayNode()) {
						isOtherRaidPort = true;
					}
				}

				// An entry counts as a RAID array when its type qualifier is 1, its type is 12 or
				// its type modifier is positive, as long as its type is neither 1 nor 8; the same
				// test is used in buildTopologyMapFPort and drawHBALocal.
				if ((attachedPortList.iTypeQual == 1 || attachedPortList.iType == 12 || attachedPortList.iTypeMod > 0)
						&& attachedPortList.iType != 1
						&& attachedPortList.iType != 8) {
					if (!isOtherRaidPort) {
						TopologyNode raidArrayNode = new TopologyNode(
								TopologyNode.TYPE_RAID_ARRAY, firstNodeName,
								TopologyNode.Y_LEVEL_FIFTH,
								getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
						nodeHash.put(firstNodeName, raidArrayNode);
						raidArrayNode.addAttribute("wwnn", firstNodeName); //$NON-NLS-N$
						raidArrayNode.addAttribute("wwpn", firstPortName); //$NON-NLS-N$
						raidArrayNode.addAttribute("Product", portProductNumber); //$NON-NLS-N$
						raidArrayNode.addAttribute("Vendor", vendorName); //$NON-NLS-N$
						raidArrayNode.addAttribute("Version", versionNumber); //$NON-NLS-N$
						switchNode.addLink(raidArrayNode);

					}
				} else {
					// Parallel lists with one slot per remaining attached entry; index 0 describes
					// the loop node itself and the other indices describe its member disks.
					List<String> deviceWWNNs = new ArrayList<String>();
					List<String> deviceWWPNs = new ArrayList<String>();
					List<Integer> deviceTypes = new ArrayList<Integer>();
					List<String> deviceNames = new ArrayList<String>();

					while (attachedPortList != null) {
						deviceWWNNs.add(FibreAdapter.getWWNString(attachedPortList.acNodeName));
						deviceWWPNs.add(FibreAdapter.getWWNString(attachedPortList.acPortName));
						deviceTypes.add(attachedPortList.iType);
						deviceNames.add(GeneralUtils.stripChars(String.valueOf(attachedPortList.Vendor)) + " " + GeneralUtils.stripChars(String.valueOf(attachedPortList.Product)));  //$NON-NLS-N$
						attachedPortList = attachedPortList.next;
					}

					// The loop already exists if any non-error WWPN of its members is in nodeHash;
					// that member's names then identify it, so a second switch or host seeing the
					// same loop adds only a link.
					boolean isDeviceLoopExisting = false;
					for (int i = 0; i < deviceWWPNs.size(); i++) {
						if (deviceWWPNs.get(i).equalsIgnoreCase(WWNN_ERROR)) {

						} else {
							if (nodeHash.containsKey(deviceWWPNs.get(i))) {
								isDeviceLoopExisting = true;
								firstNodeName = deviceWWNNs.get(i);
								firstPortName = deviceWWPNs.get(i);
								break;
							}
						}
					}

					// For example, members A, B and C give a loop node keyed A, with disk nodes B
					// and C linked below it, all at the fifth Y level with successive columns.
					if (!isDeviceLoopExisting) {
						TopologyNode deviceGroupNode = new TopologyNode(
								TopologyNode.TYPE_LOOP_DEVICE, firstPortName,
								TopologyNode.Y_LEVEL_FIFTH,
								getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
						nodeHash.put(firstPortName, deviceGroupNode);
						deviceGroupNode.addAttribute("wwnn", firstNodeName); //$NON-NLS-N$
						deviceGroupNode.addAttribute("wwpn", firstPortName); //$NON-NLS-N$
						deviceGroupNode.addAttribute("Vendor", deviceNames.get(0)); //$NON-NLS-N$
						// Only one interconnection is drawn between the loop and the switch
						switchNode.addLink(deviceGroupNode);
						// The link node carries the loop's WWPN as its hash, which drawTopology
						// resolves through nodeHash to the loop node; storing it under
						// port+"Link"+switch records that this pair is already connected.
						String hash = firstPortName+"Link"+switchNode.getHash();
						TopologyNode linkNode = new TopologyNode(
								TopologyNode.TYPE_LINK, firstPortName,
								3, 99);
						switchNode.addLink(linkNode);
						nodeHash.put(hash, linkNode);
						for (int i = 1; i < deviceWWPNs.size(); i++) {
							firstNodeName = deviceWWNNs.get(i);
							firstPortName = deviceWWPNs.get(i);
							TopologyNode deviceSubNode = new TopologyNode(
									TopologyNode.TYPE_DISK_DEVICE,
									firstPortName,
									TopologyNode.Y_LEVEL_FIFTH,
									getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
							nodeHash.put(firstPortName, deviceSubNode);
							deviceSubNode.addAttribute("wwnn", firstNodeName); //$NON-NLS-N$
							deviceSubNode.addAttribute("wwpn", firstPortName); //$NON-NLS-N$
							deviceSubNode.addAttribute("Vendor", deviceNames.get(i)); //$NON-NLS-N$
							deviceGroupNode.addLink(deviceSubNode);
						}
					} else {
						String hash = firstPortName+"Link"+switchNode.getHash();
						if (!nodeHash.containsKey(hash)) {
							TopologyNode linkNode = new TopologyNode(
									TopologyNode.TYPE_LINK, firstPortName,
									3, 99);
							switchNode.addLink(linkNode);
							nodeHash.put(hash, linkNode);
						}

					}

				}
			}

			// Steps to the next entry unless the loop branch has already consumed the list and
			// left it null.
			if (attachedPortList != null) {
				attachedPortList = attachedPortList.next;
			}
		}
	}

	/**
	 * Handles one switch port whose port type is 129, 134 or 250 by walking its attached entries.
	 * Entries of type 99 become HBA nodes: local ones (found in adaptersMap) sit at level two
	 * under the host with a shared port node, and the others are remote nodes at level four. Type
	 * 1 entries become tape nodes, and the rest become RAID array or disk nodes at level five,
	 * each linked below the switch.
	 */
	private void buildTopologyMapFPort(REMOTE_CT_PORT_DESCRIPTOR pd,
			TopologyNode switchNode, TopologyNode hostNode, String nodeName) {
		for (REMOTE_CT_ATTACHED_PORT_DESCRIPTOR attachedPort = pd.AttachedPorts; attachedPort != null; attachedPort = attachedPort.next) {
			String attachedPortName = FibreAdapter.getWWNString(attachedPort.acPortName);
			String attachedNodeName = FibreAdapter.getWWNString(attachedPort.acNodeName);
			String attachedPortProductName = GeneralUtils.stripChars(String.valueOf(attachedPort.Product));
			String attachedVendorProductName = GeneralUtils.stripChars(String.valueOf(attachedPort.Vendor));
			String attachedVersionProductName = GeneralUtils.stripChars(String.valueOf(attachedPort.Version));
			if (attachedPort.iType == 99) {
				String attachedHBASerialNum = GeneralUtils.stripChars(String
						.valueOf(attachedPort.Serial));

				// An HBA first seen as remote is processed again here, so that a local adapter
				// replaces its remote placement.
				if (!nodeHash.containsKey(attachedPortName) || remoteAdapters.contains(attachedPortName)) {
					if (adaptersMap.containsKey(attachedPortName)) {
						if(remoteAdapters.contains(attachedPortName)){
							remoteAdapters.remove(attachedPortName);
						}
						int level =TopologyNode.Y_LEVEL_SECOND;
						FibreAdapter adapter = adaptersMap.get(attachedPortName);
						// The first port of an adapter for this host builds the HBA node, its port
						// node (same coordinates, keyed serial+host+"Port") and the host link; the
						// link node placed under the switch carries the port node hash, so
						// drawTopology connects the switch to the port node.
						if (!adapterSerialHash.containsKey(adapter.getSerialNumber()+adapter.getHost().getHostName())) {
							TopologyNode adapterNode = new TopologyNode(
									TopologyNode.TYPE_HBA, attachedPortName,
									level,getXLevelIndex(level));
							nodeHash.put(attachedPortName, adapterNode);
							adapterNode.addAttribute("wwpn", attachedPortName); //$NON-NLS-N$
							adapterNode.addAttribute("Serial Number", attachedHBASerialNum); //$NON-NLS-N$
							
						    adapterNode.setAdapter(adapter);
						    
						    TopologyNode portNode = new TopologyNode(TopologyNode.TYPE_PORT, adapter.getSerialNumber()+adapter.getHost().getHostName()	+"Port", adapterNode.getYLevel(), adapterNode.getXLevel());
				            portNode.addPortAdapter(adapter);
				            topologyHash.put(adapter.getSerialNumber()+adapter.getHost().getHostName()+"Port", portNode);
				            nodeHash.put(adapter.getSerialNumber()+adapter.getHost().getHostName()+"Port", portNode);
				            adapterSerialHash.put(adapter.getSerialNumber()+adapter.getHost().getHostName(),attachedPortName);
				           
				    		// The hostNode argument is null when buildTopologyMap found the host
				    		// node already present, so it is fetched again from nodeHash by the
				    		// current host name.
				    		hostNode = nodeHash.get(host.getHostName());
				    		hostNode.addLink(adapterNode);
		    	    		
	    	    			TopologyNode hostHBALinkNode = new TopologyNode(TopologyNode.TYPE_LINK, portNode.getHash(), 3, 99);
	    	    			switchNode.addLink(hostHBALinkNode);
	    	    			
						} else {
							// Adapter already drawn: only add the link from this switch
							String hash = nodeName+";"+attachedPortName;
							if (!nodeHash.containsKey(hash)) {
							    String vHash = adapter.getSerialNumber()+":"+adapter.getRealPortNumber();
								boolean add = false;
								if(adapter.isVirtualAdapter()){
									if(!switchNode.isVirtualPortDrawn(vHash)){
										add=true;
										switchNode.addVPortHash(vHash);
									}
								}
								else{
									add=true;
								}
								// Every port of the adapter is attached to the same port node,
								// whether or not a new link is drawn.
								TopologyNode portNode = nodeHash.get(adapter.getSerialNumber()+adapter.getHost().getHostName()	+"Port");
						    	portNode.addPortAdapter(adapter);
						    	
						    	if(add){
						    		TopologyNode hostHBALinkNode = new TopologyNode(TopologyNode.TYPE_LINK, portNode.getHash(), 3, 99);
								    hostHBALinkNode.setVirtualInterconnect(adapter.isVirtualAdapter());
									switchNode.addLink(hostHBALinkNode);
				    	    	    nodeHash.put(hash, hostHBALinkNode);
						    	}
					    			
					    			
							}

						}
					}
					else if (!remoteAdapters.contains(attachedPortName)) {
						int level =TopologyNode.Y_LEVEL_FOURTH;
						TopologyNode adapterNode = new TopologyNode(TopologyNode.TYPE_HBA,	attachedPortName,level,getXLevelIndex(level));
						nodeHash.put(attachedPortName, adapterNode);
						remoteAdapters.add(attachedPortName);
						
						adapterNode.addAttribute("wwpn", attachedPortName ); //$NON-NLS-N$
						
						switchNode.addLink(adapterNode);
						
					}

				}

			} else if (attachedPort.iType == 1) {
				String vendorName = GeneralUtils.stripChars(String.valueOf(attachedPort.Vendor));
				String portProductName = GeneralUtils.stripChars(String.valueOf(attachedPort.Product));
				String tapeVersion = GeneralUtils.stripChars(String.valueOf(attachedPort.Version));
				if (!nodeHash.containsKey(attachedPortName)) {
					TopologyNode tapeNode = new TopologyNode(
							TopologyNode.TYPE_TAPE_DEVICE, attachedPortName,
							TopologyNode.Y_LEVEL_FIFTH,
							getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
					nodeHash.put(attachedPortName, tapeNode);
					tapeNode.addAttribute("wwpn", attachedPortName); //$NON-NLS-N$
					tapeNode.addAttribute("Product", portProductName); //$NON-NLS-N$
					tapeNode.addAttribute("Vendor", vendorName); //$NON-NLS-N$
					tapeNode.addAttribute("Version", tapeVersion); //$NON-NLS-N$
					switchNode.addLink(tapeNode);
				}

			} else {
				// Non-HBA, non-tape entries are split by the RAID test: arrays are keyed by node
				// name and share one node across their ports, and every other device gets a disk
				// node keyed by node name.
				boolean isOtherRaidPort = false;
				if (nodeHash.containsKey(attachedNodeName)) {
					TopologyNode node = nodeHash.get(attachedNodeName);
					if (node.isRaidArrayNode()) {
						isOtherRaidPort = true;
					}
				}

				if ((attachedPort.iTypeQual == 1 || attachedPort.iType == 12 || attachedPort.iTypeMod > 0)
						&& attachedPort.iType != 1
						&& attachedPort.iType != 8) {
					if (!isOtherRaidPort) {
						TopologyNode raidArrayNode = new TopologyNode(TopologyNode.TYPE_RAID_ARRAY,	attachedNodeName,
								TopologyNode.Y_LEVEL_FIFTH,
								getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
						nodeHash.put(attachedNodeName, raidArrayNode);
						raidArrayNode.addAttribute("wwnn", attachedNodeName); //$NON-NLS-N$
						raidArrayNode.addAttribute("wwpn", attachedPortName); //$NON-NLS-N$
						raidArrayNode.addAttribute("Product", attachedPortProductName); //$NON-NLS-N$
						raidArrayNode.addAttribute("Vendor", attachedVendorProductName); //$NON-NLS-N$
						raidArrayNode.addAttribute("Version", attachedVersionProductName); //$NON-NLS-N$
						switchNode.addLink(raidArrayNode);

					}
					else{
						// A further port of an existing array adds only a link marker, at most
						// once per array-switch pair.
						String hash = attachedNodeName+"Link"+switchNode.getHash();
						if (!nodeHash.containsKey(hash)) {
							TopologyNode linkNode = new TopologyNode(
									TopologyNode.TYPE_LINK, attachedNodeName,
									3, 99);
							switchNode.addLink(linkNode);
							nodeHash.put(hash, linkNode);
						}
					}
				} else {
					if (!nodeHash.containsKey(attachedNodeName)) {
						TopologyNode deviceNode = new TopologyNode(
								TopologyNode.TYPE_DISK_DEVICE, attachedNodeName,
								TopologyNode.Y_LEVEL_FIFTH,
								getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
						nodeHash.put(attachedNodeName, deviceNode);
						deviceNode.addAttribute("wwnn", attachedNodeName); //$NON-NLS-N$
						deviceNode.addAttribute("wwpn", attachedPortName); //$NON-NLS-N$
						deviceNode.addAttribute("Product", attachedPortProductName); //$NON-NLS-N$
						deviceNode.addAttribute("Vendor", attachedVendorProductName); //$NON-NLS-N$
						deviceNode.addAttribute("Version", attachedVersionProductName); //$NON-NLS-N$
						switchNode.addLink(deviceNode);
					}

				}

			}
		}
	}
	
	/**
	 * Finds the switch that owns the WWPN attached to this port, using the whole element list, and
	 * records one E-port link node under this switch. The node is stored under found+"e-Port"+this
	 * and this+"e-Port"+found, so when the other switch's E-port is processed its key already
	 * exists and no second link between the two switches is made.
	 */
	private void buildTopologyMapEPort(REMOTE_CT_PORT_DESCRIPTOR pd, TopologyNode switchNode, REMOTE_CT_INTERCONNECT_ELEMENT_LIST list) {
		// Links another switch to this ePort
		REMOTE_CT_ATTACHED_PORT_DESCRIPTOR apdOfThisPort = pd.AttachedPorts;
		if (apdOfThisPort != null) {
			String attachedE_portName = FibreAdapter.getWWNString(apdOfThisPort.acPortName);
			Object[] switchWithFoundE_portName = searchMatchingEPort(attachedE_portName, list);
			String foundSwitchName = (String) switchWithFoundE_portName[0];
			if ((foundSwitchName != null) && (attachedE_portName != null)) {
				String ePortHash = foundSwitchName + "e-Port" + switchNode.getHash();
				if (!nodeHash.containsKey(ePortHash)) {
					TopologyNode ePortLinkNode = new TopologyNode(
							TopologyNode.TYPE_E_PORT_LINK, foundSwitchName+"e-Port",
							3, 99);
					switchNode.addLink(ePortLinkNode);
					nodeHash.put(ePortHash, ePortLinkNode);
					ePortHash = switchNode.getHash() + "e-Port" + foundSwitchName;
					nodeHash.put(ePortHash, ePortLinkNode);
				}
			}
		}
	}
	
	/**
	 * Adds one RPC result to the graph. The host node is created once per host name, and hostNode
	 * stays null when it already existed. Each element is then classified: type 99 elements are
	 * HBAs, either stray (every port of type 5, or of type 6 with nothing attached) or local with
	 * devices. Any other element with a name is a switch, whose ports are sent to the FL, F or E
	 * port helpers by port type.
	 */
	public void buildTopologyMap(REMOTE_CT_INTERCONNECT_ELEMENT_LIST list) {
	    TopologyNode hostNode = null;

	    if (!nodeHash.containsKey(host.getHostName())) {
            hostNode = new TopologyNode(TopologyNode.TYPE_HOST,
                    host.getHostName(), TopologyNode.Y_LEVEL_FIRST, getXLevelIndex(TopologyNode.Y_LEVEL_FIRST));
            hostNode.setHost(host);
            hostNode.addAttribute("Host name", host.getHostName()); //$NON-NLS-N$
            hostNode.addAttribute("OS", host.getOSType()+" "+host.getOSVersion()); //$NON-NLS-N$
            nodeHash.put(host.getHostName(), hostNode);
            topologyHash.put(host.getHostName(), hostNode);
	    }

		// Builds nodes for the interconnecting elements -- switches, HBAs, hosts
		for (REMOTE_CT_INTERCONNECT_ELEMENT currentNode = list.Elements; currentNode != null; currentNode = currentNode.next) {
			// The first port that is neither type 5 nor an empty type 6 ends the scan and sends
			// the element to drawHBALocal; an element with no ports also ends up there.
			boolean isStrayHBA = false;
			if (currentNode.iType == 99) {
			    for (REMOTE_CT_PORT_DESCRIPTOR pd = currentNode.Ports; pd != null; pd = pd.next) {
			    	REMOTE_CT_ATTACHED_PORT_DESCRIPTOR apd = pd.AttachedPorts;
			    	if (pd.iPortType == 5 || (pd.iPortType == 6 && apd == null)) { 
			    		isStrayHBA = true;
			    	} 
			    	else {
			    		 isStrayHBA = false;
			        	 break;
			    	}
			    }
			}
            TopologyNode hNode = topologyHash.get(host.getHostName());
            if (isStrayHBA) {
                // A stray HBA is identified by the WWPN of its first port; a local adapter gets an
                // HBA node and a port node the first time its serial+host appears, and is
                // otherwise only added to the existing port node.
                String hash = FibreAdapter.getWWNString(currentNode.Ports.acPortName);
                if (adaptersMap.containsKey(hash)) {
                    FibreAdapter adapter = adaptersMap.get(hash);
                    if (!adapterSerialHash.containsKey(adapter.getSerialNumber()+adapter.getHost().getHostName())) {
                        TopologyNode node = new TopologyNode(TopologyNode.TYPE_HBA, hash,TopologyNode.Y_LEVEL_SECOND,getXLevelIndex(TopologyNode.Y_LEVEL_SECOND));
                        nodeHash.put(hash, node);
                        
                        TopologyNode portNode = new TopologyNode(TopologyNode.TYPE_PORT, adapter.getSerialNumber()+adapter.getHost().getHostName()	+"Port", node.getYLevel(), node.getXLevel());
    		            portNode.addPortAdapter(adapter);
    		            topologyHash.put(portNode.getHash(), portNode);
    		            nodeHash.put(portNode.getHash(), portNode);
    		            
                        node.setAdapter(adapter);
                        node.addAttribute("wwpn", hash); //$NON-NLS-N$
                        node.addAttribute("Serial Number",String.valueOf(currentNode.Serial)); //$NON-NLS-N$
                        hNode.addLink(node);
                        adapterSerialHash.put(adapter.getSerialNumber()+adapter.getHost().getHostName(), hash);
                    }
                    else{
                    	TopologyNode portNode = topologyHash.get(adapter.getSerialNumber()+adapter.getHost().getHostName()+"Port");
                    	if(portNode!=null){
                    		portNode.addPortAdapter(adapter);
                    	}
                    }
                } else {
                    // A stray HBA that is not an adapter of the current host gets a level-two node
                    // that is drawn as a parent but has no link to the host.
                    TopologyNode node = new TopologyNode(TopologyNode.TYPE_HBA, hash,TopologyNode.Y_LEVEL_SECOND,getXLevelIndex(TopologyNode.Y_LEVEL_SECOND));
                    nodeHash.put(hash, node);
                    topologyHash.put(hash, node);
                }
            } else {
                if (currentNode.iType == 99 && !isStrayHBA) {
                    // Draw the local HBA
                	drawHBALocal(currentNode);
                } 
                else{	
    			    // Elements with an empty name are skipped because the name is the switch's key
    			    // in nodeHash.
    			    if (currentNode.Name.length >0) {
    					
    					String nodeName = FibreAdapter.getWWNString(currentNode.Name);
    	                TopologyNode switchNode;
    	                
    					// The switch node and its Switch details (management address, domain ID,
    					// port count, the host that saw it) are built only the first time a WWN
    					// appears; later hosts reuse the same node.
    					if (!nodeHash.containsKey(nodeName)) {
    						switchNode = new TopologyNode(TopologyNode.TYPE_SWITCH,nodeName,TopologyNode.Y_LEVEL_THIRD,getXLevelIndex(TopologyNode.Y_LEVEL_THIRD));
    						nodeHash.put(nodeName, switchNode);
    						
    						Switch fabric = new Switch();
    						
    						REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS mgmtAddress = currentNode.ManagementAddressNames;
    						if(mgmtAddress!=null){
    							fabric.setIpAddress(String.valueOf(mgmtAddress.acName));
    						}
    						fabric.setNodeName(nodeName);
    						fabric.setDomainID(String.valueOf(currentNode.iDomainID));
    						fabric.setPortCount(currentNode.NumberPorts);
    						fabric.setLoginFromHost(host.getHostName());
    						switchNode.setFabric(fabric);
    					} 
    					else {
    						switchNode = nodeHash.get(nodeName);
    					}
                       
    	                // Put on every visit so that a switch created in an earlier drawing pass
    	                // is a parent again once topologyHash has been cleared.
    	                topologyHash.put(nodeName, switchNode);
    					// Use this switch as parent node and attach the devices
    					// found behind each of its ports
                        for (REMOTE_CT_PORT_DESCRIPTOR pd = currentNode.Ports; pd != null; pd = pd.next) {
                            
    						int switchPortKind = pd.iPortType;
    						if (switchPortKind == 130 || switchPortKind == 33) {
    						    buildTopologyMapFLPort(pd, switchNode);
    						} else if (switchPortKind == 129 || switchPortKind == 134 || switchPortKind == 250) {
    						    buildTopologyMapFPort(pd, switchNode, hostNode, nodeName);
    	                    } else if (switchPortKind == 132) {
    	                        buildTopologyMapEPort(pd, switchNode, list);
    	                    }
                        }
    				} 
                }
            }
		}
	}

	/**
	 * Iterates through the local HBA elements and the devices attached to them
	 * and builds a representation of the same in the topology hash.
	 * @param element
	 */
	private void drawHBALocal( REMOTE_CT_INTERCONNECT_ELEMENT element) {
		
	    // This handles only the given element, not the elements that follow it.
	    if (element != null && element.Ports != null){
	        // The element is named by the WWPN of its first port, and its serial string is the
	        // default key for adapterSerialHash.
	        REMOTE_CT_PORT_DESCRIPTOR pd = element.Ports;
	        String elementName = FibreAdapter.getWWNString(pd.acPortName);
	        String attachedHBASerialNum = GeneralUtils.stripChars(String.valueOf(element.Serial));

            // Nothing is added for an HBA already in nodeHash unless it was recorded as remote; in
            // that case the attached devices below are not processed again either.
            if (!nodeHash.containsKey(elementName) || remoteAdapters.contains(elementName)) {
                if(remoteAdapters.contains(elementName)){
                    remoteAdapters.remove(elementName);
                }
            	// Draw the HBA
					FibreAdapter adapter =null;
					if(adaptersMap.containsKey(elementName))
					{
						adapter = adaptersMap.get(elementName);
						// For a known adapter the key becomes serial number plus host name, which
						// matches the keys used in buildTopologyMapFPort and buildTopologyMap, so
						// all three paths share one node per adapter.
						attachedHBASerialNum = adapter.getSerialNumber()+adapter.getHost().getHostName();
				    }
					TopologyNode portNode;
					// Create the adapter and port nodes only once per adapter serial number
					if(!adapterSerialHash.containsKey(attachedHBASerialNum))
					{
						TopologyNode localHBANode =new TopologyNode(TopologyNode.TYPE_HBA, elementName, 
				        		TopologyNode.Y_LEVEL_SECOND, getXLevelIndex(TopologyNode.Y_LEVEL_SECOND));
		                nodeHash.put(elementName, localHBANode);
		                localHBANode.addAttribute("wwpn", elementName); //$NON-NLS-N$
		                localHBANode.addAttribute("Serial Number",String.valueOf(attachedHBASerialNum)); //$NON-NLS-N$
		                topologyHash.put(elementName, localHBANode);
		                
		                // The port node takes the HBA node's coordinates, and devices behind this
		                // HBA are linked to the port node rather than to the HBA node.
		                portNode = new TopologyNode(TopologyNode.TYPE_PORT, attachedHBASerialNum	+"Port", localHBANode.getYLevel(), localHBANode.getXLevel());
		                if(adapter!= null){
		                	localHBANode.setAdapter(adapter);
			                portNode.addPortAdapter(adapter);
		                }
		                topologyHash.put(portNode.getHash(), portNode);
			            nodeHash.put(portNode.getHash(), portNode);
			                
			    	    // Now link this HBA to the host
			    	    TopologyNode hostHBALinkNode = new TopologyNode(TopologyNode.TYPE_LINK, elementName, 3, 99);
		                // The link node carries the HBA's WWPN, so drawTopology draws a connector
		                // from the host to the HBA node.
		                TopologyNode hNode = nodeHash.get(host.getHostName());
		                hNode.addLink(hostHBALinkNode);
		                adapterSerialHash.put(attachedHBASerialNum, elementName);
					}
					else
					{
						portNode = nodeHash.get(attachedHBASerialNum+"Port"); //$NON-NLS-N$
						if(adapter!= null){
			                portNode.addPortAdapter(adapter);
		                }
					}
						
	                
					// Every port of the element is visited; for each attached entry the loop
					// branch rescans the port's whole attached list, and after the first pass the
					// loop is found in nodeHash, so later passes add at most one link per loop and
					// HBA.
					for (pd = element.Ports; pd != null;) {
					    
	                    for (REMOTE_CT_ATTACHED_PORT_DESCRIPTOR apd = pd.AttachedPorts; apd != null; apd = apd.next) {
	                        // Draw the attached nodes: loop devices and RAID arrays
	                        String firstNodeName = FibreAdapter.getWWNString(apd.acNodeName);
	                        String firstPortName = FibreAdapter.getWWNString(apd.acPortName);
	                        
	                        int attachedPortType = apd.iType;
	                        // Attached types 0, 1 or 8 on port types 6, 20 or 21 are treated as
	                        // loop members; other entries only pass through the RAID test and are
	                        // otherwise not drawn.
	                        if ((attachedPortType == 0 || attachedPortType == 1 || attachedPortType == 8) && 
	                                (pd.iPortType == 6 || pd.iPortType == 20 || pd.iPortType == 21)) {
	    						List<String> deviceWWNNVector = new ArrayList<String>();
	    						List<String> deviceWWPNVector = new ArrayList<String>();
	    						List<Integer> deviceTypeVector = new ArrayList<Integer>();
	    						List<String> deviceNames = new ArrayList<String>();
	
	    						REMOTE_CT_ATTACHED_PORT_DESCRIPTOR attachedPortList = pd.AttachedPorts;
	    						while (attachedPortList != null) {
	    							String nodeName = FibreAdapter.getWWNString(attachedPortList.acNodeName);
	    							String portName = FibreAdapter.getWWNString(attachedPortList.acPortName);

									deviceWWNNVector.add(nodeName);
									deviceWWPNVector.add(portName);
									deviceTypeVector.add(attachedPortList.iType);
									deviceNames.add(GeneralUtils.stripChars(String.valueOf(attachedPortList.Vendor))+ " "+ GeneralUtils.stripChars(String.valueOf(attachedPortList.Product)));  //$NON-NLS-N$
	    								
	    							attachedPortList = attachedPortList.next;
	    						}
	
	    						boolean isDeviceLoopExisting = false;
	    						// The same existing-loop search as in buildTopologyMapFLPort,
	    						// except that the link key uses this HBA's WWPN in place of a
	    						// switch hash.
	    						for (int i = 0; i < deviceWWPNVector.size(); i++) {
	    							if (deviceWWPNVector.get(i).equalsIgnoreCase(WWNN_ERROR)) {
	    							} else {
	    								if (nodeHash.containsKey(deviceWWPNVector.get(i))) {
	    									isDeviceLoopExisting = true;
	    									firstNodeName = deviceWWNNVector.get(i);
	    									firstPortName = deviceWWPNVector.get(i);
	    									break;//for
	    								}
	    							}
	    						}
	
	    						if (!isDeviceLoopExisting) {
	    							TopologyNode deviceGroupNode = new TopologyNode(TopologyNode.TYPE_LOOP_DEVICE,
	    											firstPortName,
	    											TopologyNode.Y_LEVEL_FIFTH, getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
	    							nodeHash.put(firstPortName, deviceGroupNode);
	    							deviceGroupNode.addAttribute("wwnn", firstNodeName);  //$NON-NLS-N$
	    							deviceGroupNode.addAttribute("wwpn", firstPortName); //$NON-NLS-N$
	    							deviceGroupNode.addAttribute("Vendor", deviceNames.get(0)); //$NON-NLS-N$
	    							
	    							// Only one interconnection is drawn between the loop and the port
	    							portNode.addLink(deviceGroupNode);
	    							String hash = firstPortName+"Link"+elementName;
	    							TopologyNode linkNode = new TopologyNode(TopologyNode.TYPE_LINK, firstPortName, 3, 99);
	    							portNode.addLink(linkNode);
	    							nodeHash.put(hash, linkNode);
	    							for (int i = 1; i < deviceWWNNVector.size(); i++) {
	    								firstNodeName = deviceWWNNVector.get(i);
	    								firstPortName = deviceWWPNVector.get(i);
	    								TopologyNode deviceSubNode = new TopologyNode(
	    												TopologyNode.TYPE_DISK_DEVICE,
	    												firstPortName,
	    												TopologyNode.Y_LEVEL_FIFTH,
	    												getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
	    								nodeHash.put( firstPortName, deviceSubNode);
	    								deviceSubNode.addAttribute("wwnn", firstNodeName); //$NON-NLS-N$
	    								deviceSubNode.addAttribute("wwpn", firstPortName); //$NON-NLS-N$
	    								deviceSubNode.addAttribute("Vendor", deviceNames.get(i)); //$NON-NLS-N$
	    								deviceGroupNode.addLink(deviceSubNode);
	    							}
	    						} else {
	    							String hash = firstPortName + "Link" + elementName;
	    							if (!nodeHash.containsKey(hash)) {
	    								TopologyNode linkNode = new TopologyNode(TopologyNode.TYPE_LINK, firstPortName, 3, 99);
	    								portNode.addLink(linkNode);
	    								nodeHash.put(hash, linkNode);
	    							}
	    						}
	                    	}
	                        else{
	                        	if ( (apd.iTypeQual == 1 || apd.iType == 12 || apd.iTypeMod > 0)
									&& apd.iType != 1 && apd.iType != 8 ) {
	                        		
	                        		// RAID arrays behind a local HBA are keyed by node name and
	                        		// linked to the port node; unlike the switch paths, they get
	                        		// only Product and Version attributes.
	                        		if (!nodeHash.containsKey(firstNodeName)) {
										String portProductNumber = GeneralUtils.stripChars(String.valueOf(apd.Product));
										String versionNumber = GeneralUtils.stripChars(String.valueOf(apd.Version));
										
	
										TopologyNode raidArrayNode = new TopologyNode(TopologyNode.TYPE_RAID_ARRAY, firstNodeName,
												TopologyNode.Y_LEVEL_FIFTH,	getXLevelIndex(TopologyNode.Y_LEVEL_FIFTH));
										raidArrayNode.addAttribute("Product", portProductNumber); //$NON-NLS-N$
										raidArrayNode.addAttribute("Version", versionNumber); //$NON-NLS-N$
										
										nodeHash.put(firstNodeName, raidArrayNode);
										// Add this RAID controller's
										// reference to the Local Port Node
										portNode.addLink(raidArrayNode);
	                        		}
	                        	}
	                        }
	                    }
                        pd=pd.next;
					}

			}
            element = element.next;
        }

	}
	
	/**
	 * Linear search of every port of every element for a WWPN that matches while ignoring case;
	 * the first match stops both loops. It returns six slots (switch name, physical port number,
	 * management address, beacon flags, domain ID, port count); if nothing matches, slot 0 is null
	 * and the numbers are 0, and buildTopologyMapEPort then adds no link.
	 */
	private Object[] searchMatchingEPort(String seekingEPortName, REMOTE_CT_INTERCONNECT_ELEMENT_LIST list) {
	    String foundSwitchName = null;
        int foundPortNum = 0;
        int foundBeacon = 0;
        int foundDomainID = 0;
        int foundPortCount = 0;
        REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS foundMgmtAddress = null;
        int returnItemNum = 6; // switch name, port number, management address, beacon flags, domain ID, port count
		Object[] foundSwitchNameAndPortNum = new Object[returnItemNum];		
		
		REMOTE_CT_INTERCONNECT_ELEMENT ie = list.Elements;
            
		boolean bFound = false;
		for (; ie != null; ie = ie.next) {
		    String currentSwitchName = FibreAdapter.getWWNString(ie.Name);

			REMOTE_CT_PORT_DESCRIPTOR pd = ie.Ports;
			while (pd != null) {
			    String currentPortName = FibreAdapter.getWWNString(pd.acPortName);	    

				// Compare ignoring case
				if (seekingEPortName.equalsIgnoreCase(currentPortName)) {
					// We found it 
					bFound = true;
					foundPortNum = pd.iPhyscalPortNumber;
					foundSwitchName = currentSwitchName;
					foundMgmtAddress = ie.ManagementAddressNames;
					foundBeacon = ie.iBeaconControlFlags;
					foundDomainID = ie.iDomainID;
					foundPortCount = ie.NumberPorts;
					break;
				}
				pd = pd.next;
			}
			if (bFound) {
				break;
			}

		}

		foundSwitchNameAndPortNum[0] = foundSwitchName;
		foundSwitchNameAndPortNum[1] = new Integer(foundPortNum);
		foundSwitchNameAndPortNum[2] = foundMgmtAddress;
		foundSwitchNameAndPortNum[3] = new Integer(foundBeacon);
		foundSwitchNameAndPortNum[4] = new Integer(foundDomainID);
		foundSwitchNameAndPortNum[5] = new Integer(foundPortCount);

		return foundSwitchNameAndPortNum;
    }
	
	/**
	 * Created once, inside a ScrollPanel added to this panel and sized from the current grid;
	 * later calls only grow its width and height to fit nodes added since, and never shrink it.
	 */
	private DrawingArea getCanvas(){
		if(null == canvas){
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%"); //$NON-NLS-N$
			canvas = new DrawingArea(getMapWidth(),getMapHeight());
			sp.add(canvas);
			add(sp);
		}
		else{
			int width = getMapWidth();
			int height = getMapHeight();
			if(canvas.getWidth()<width){
				canvas.setWidth(width);
			}
			if(canvas.getHeight()<height){
				canvas.setHeight(height);
			}
		}
		return canvas;
	}
	
	/**
	 * Draws every parent in topologyHash and the children it links to, and uses drawn flags so
	 * that a node shared by several parents appears once. Link markers are resolved through
	 * nodeHash to the real target and drawn as connectors, E-port links join two switches, and
	 * loop nodes get an ellipse with lines to their members. connectorCoordinates is new for each
	 * call, so lane offsets only apply within one pass.
	 */
	public void drawTopology(){
		Map<Integer, Coordinates> connectorCoordinates = new HashMap<Integer, Coordinates>();
		log("");
		log("Drawing physical topology");
		Iterator<String> keyItr = topologyHash.keySet().iterator();
        // An empty topologyHash means no result produced any node, so the error message replaces
        // the spinner and the loop below draws nothing.
        this.remove(loadingPanel);
        if (!keyItr.hasNext()) {
            showErrorPanel();
        } else {
            // Removes a message shown earlier in group mode; because showErrorPanel stays false
            // afterwards, the message is not added again.
            this.remove(errorPanel);
            canvas = getCanvas();
        }
		while (keyItr.hasNext()) {
			String key = keyItr.next();
			TopologyNode parentNode = topologyHash.get(key);
			log("ParentNode="+key+" has "+parentNode.countLinks()+" child nodes");

			if (!parentNode.isDrawn()) {
				// draw parent
				canvas.add(parentNode.getImage());
				canvas.add(parentNode.getLabel());
				parentNode.setDrawn(true);
			}
			for (int i = 0; i < parentNode.countLinks(); i++) {
				TopologyNode childNode = parentNode.getLink(i);
				if (childNode != null) {
					if (childNode.isLink() && !childNode.isDrawn()) {
						log("Child Node"+childNode.getHash()+" is Link");
						// The marker's hash is the target's nodeHash key (a port node, an HBA or a
						// loop), and the line is dashed when the marker was made for a virtual
						// adapter.
						TopologyNode cNode = nodeHash.get(childNode.getHash());
						if (cNode != null) {
							drawConnector(parentNode, cNode,connectorCoordinates, childNode.isVirtualInterconnect());
							childNode.setDrawn(true);
						}
					} else if (childNode.isEPortLinkNode()) {
						if (!childNode.isDrawn() && nodeHash.containsKey(childNode.getEPortHash())) {
							log("\t"+i+" "+childNode.getEPortHash());
							TopologyNode pNode = parentNode;
							TopologyNode otherSwitchNode = nodeHash.get(childNode.getEPortHash());
							drawConnector(pNode, otherSwitchNode,connectorCoordinates, false);
							childNode.setDrawn(true);
						}
					} else if (childNode.isHostLocalHBALink()) {
					        log("\t"+i+" "+childNode.getHostLocalHBALinkHash()[0]+";"+childNode.getHostLocalHBALinkHash()[1]);
							// Slot 0 names a node in nodeHash and slot 1 is passed to that node's
							// getChildNode; a connector is drawn only when both lookups succeed.
							String []linkHash = childNode.getHostLocalHBALinkHash();
							if(nodeHash.containsKey(linkHash[0])){
								TopologyNode pNode = nodeHash.get(linkHash[0]);
								TopologyNode cNode = pNode.getChildNode(linkHash[1]);
							    if(cNode!=null){
							    	 drawConnector(parentNode,cNode,connectorCoordinates,false);
							    }
							}
								
					} else if (childNode.isLoopDevice()) {
						log("\t"+i+" "+childNode.getHash());

						Coordinates lineEnd = childNode.getLineAttachment();

						// The ellipse is placed 10 px left of and 30 px above the loop node's
						// attachment point, with radii 30 and 15; for an attachment at (200, 400)
						// that is position (190, 370), and the lines start at (195, 385).
						Ellipse loop = new Ellipse(lineEnd.getXCoordinateLeft() - 10,lineEnd.getYCoordinateTop() - 30, 30, 15);
						loop.setFillColor("#DFDFDF"); //$NON-NLS-N$
						if (!childNode.isDrawn()) {
							canvas.add(loop);

							Line line = new Line(loop.getX() + 5,
									loop.getY() + loop.getRadiusY(),
									lineEnd.getXCoordinateLeft(),
									lineEnd.getYCoordinateTop());
							canvas.add(line);

							canvas.add(childNode.getImage());
							canvas.add(childNode.getLabel());
							childNode.setDrawn(true);
						}

						// Each member disk is joined to the loop ellipse rather than to the
						// switch, and members already drawn elsewhere are not drawn again.
						for (int j = 0; j < childNode.countLinks(); j++) {
							TopologyNode cNode = childNode.getLink(j);
							if (!cNode.isDrawn()) {
								lineEnd = cNode.getLineAttachment();
								Line connector = new Line(loop.getX() + 5,loop.getY() + loop.getRadiusY(),lineEnd.getXCoordinateLeft(),lineEnd.getYCoordinateTop());
								canvas.add(connector);

								canvas.add(cNode.getImage());
								canvas.add(cNode.getLabel());
								cNode.setDrawn(true);
							}
						}
					} else {
						if (!childNode.isDrawn()) {
							canvas.add(childNode.getImage());

							log("\t"+i+" "+childNode.getHash());
							drawConnector(parentNode, childNode,connectorCoordinates, false);
							canvas.add(childNode.getLabel());
							childNode.setDrawn(true);
						}
					}
				}
			}
            
		}
		// Only the parents are cleared; nodeHash and the drawn flags stay, so a later pass for
		// another group host draws only the new nodes and connectors.
		topologyHash.clear();
	}

	/**
	 * Draws a connector between the parent and the childNode.
	 * @param parentNode
	 * @param childNode
	 * @param connectorCoordinates
	 */
	private void drawConnector(TopologyNode parentNode, TopologyNode childNode,	Map<Integer, Coordinates> connectorCoordinates,boolean isVirtual) {

		// Routes a connector as vertical, horizontal, vertical segments, using
		// connectorCoordinates (keyed by the parent's Y level) to move each further connector from
		// that row 5 px right and 5 px further from the target row so lines don't overlap. For
		// example, the first connector from x=300 down to a child top of 500 runs horizontally at
		// 480; the next one from that level starts at x=305 and runs at 475.
		int connectorDistance=0;
		Coordinates lineStart = parentNode.getLineAttachment();
		Coordinates lineEnd = childNode.getLineAttachment();
		int finalY = lineEnd.getYCoordinateTop();
		Coordinates parentCoordinate;
		int parentX, lineEndY;
		
		if (connectorCoordinates.containsKey(parentNode.getYLevel())) {
			parentCoordinate = connectorCoordinates.get(parentNode.getYLevel());
			parentX = parentCoordinate.getXCoordinateLeft();
			// The lane x never falls left of the current parent's own attachment point, so it may
			// jump right when a new parent on the same level sits further right.
			if(parentX < lineStart.getXCoordinateLeft()){
				parentX = lineStart.getXCoordinateLeft();
			}
			if (lineEnd.getYCoordinateTop() > lineStart.getYCoordinateTop()) {
				lineEndY = parentCoordinate.getYCoordinateTop();
				if(lineEndY==0){
					lineEndY = lineEnd.getYCoordinateTop();
				}
				lineEndY -=5;
				// If the stored lane is still below the child's top, the lane is lifted a further
				// 100 px so that the horizontal segment stays above the child.
				if(lineEndY > childNode.getCoordinates().getYCoordinateTop()){
					lineEndY -=100;
				}
				parentCoordinate.setYCoordinateTop(lineEndY);
			} else {
				lineEndY = parentCoordinate.getYCoordinateBottom();
				if (lineEndY == 0) {
					lineEndY = lineEnd.getYCoordinateTop();
				}
				lineEndY += 5;
				parentCoordinate.setYCoordinateBottom(lineEndY);
			}
			parentX +=5;
			parentCoordinate.setXCoordinateLeft(parentX);
		} else {
			parentX = lineStart.getXCoordinateLeft();
			if (lineEnd.getYCoordinateTop() > lineStart.getYCoordinateTop()) {
				// Moving down
				lineEndY = lineEnd.getYCoordinateTop();
				// The first connector from a level keeps its lane x unchanged and stores its
				// target y as the top lane (downward) or bottom lane (upward).
				parentCoordinate = new Coordinates(parentX, 0, lineEndY, 0);
			} else {
				lineEndY = lineEnd.getYCoordinateTop();
				parentCoordinate = new Coordinates(parentX, 0, 0, lineEndY);
			}
		}
		connectorCoordinates.put(parentNode.getYLevel(), parentCoordinate);
		
		// Node type 0: the parent is the host
		if (parentNode.getType() == 0) {
		    connectorDistance=18;
		    
		    // Place a vertical line - host to adapter
	        Line tempLine = new Line(lineStart.getXCoordinateLeft(),	lineStart.getYCoordinateTop()	, 
                    parentX,(lineStart.getYCoordinateTop()+connectorDistance));
	        if(isVirtual){
	        	setLineDashed(tempLine);
	        }
	        canvas.add(tempLine);
	    }

		drawConnector(childNode, parentX,
				(lineStart.getYCoordinateTop()+connectorDistance),
				lineEnd.getXCoordinateLeft(), lineEndY, finalY,isVirtual);

		
	}
	
	/**
	 * Draws the three segments and registers each one with the child node. The middle horizontal
	 * segment sits 20 px above the target when the line runs down, or 30 px below it when the line
	 * runs up.
	 */
	private void drawConnector(TopologyNode cNode, int x1, int y1,	int x2, int y2, int finalY, boolean isVirtual) {
			
    		// 45 is the 30 px the loop ellipse sits above the attachment point plus its 15 px y
    		// radius, so the last segment ends at the ellipse instead of the loop icon.
    		if(cNode.isLoopDevice()){
    			finalY=finalY-45;
    		}
    		if(y2 > y1){
    			y2 = y2 - 20 ;
    		}
    		else{
    			y2 = y2 + 30;
    		}
        	// Place a vertical line - parent to child
        	Line firstLine = new Line(x1, y1, x1, y2);
        	if(isVirtual){
        		setLineDashed(firstLine);
        	}
        	cNode.addConnector(firstLine);
        	canvas.add(firstLine);

			// Place a horizontal line - parent to child
        	Line line = new Line(x1, y2, x2, y2);
        	if(isVirtual){
        		setLineDashed(line);
        	}
        	canvas.add(line);
        	cNode.addConnector(line);

			// Place a vertical line - parent to child
        	line = new Line(x2, y2, x2, finalY);
        	if(isVirtual){
        		setLineDashed(line);
        	}
        	canvas.add(line);
        	cNode.addConnector(line);
            
	}

	/**
	 * Draws a horizontal segment at y2 to the adapter's x, then a vertical one down to the
	 * adapter's y, and registers both with the node.
	 */
	public void joinLineToAdapter(TopologyNode cNode, int x2, int y2, int adapterX, int adapterY ){
	    // Place a horizontal line - parent to child
    	Line line = new Line(x2, y2, adapterX, y2);
    	canvas.add(line);
    	cNode.addConnector(line);

		// Place a vertical line - parent to child
    	line = new Line(adapterX, y2, adapterX, adapterY);
    	canvas.add(line);
    	cNode.addConnector(line);
        
	}
	
	
	/**
	 * Every message becomes a traceAt RPC at level 400 with a fixed prefix, so each log line costs
	 * a server round trip.
	 */
	public void log(String text) {
		MainEntryPoint.getService().traceAt(400, "[PhysicalTopology] " + text, CallBackUtil.callBackTrace);
	}
	
	/**
	 * Hands out columns per Y level starting at 1: the first three nodes put at one level get
	 * columns 1, 2 and 3, and other levels count on their own.
	 */
	public Integer getXLevelIndex(int yLevel){
		if(!xLevelIndex.containsKey(yLevel)){
			xLevelIndex.put(yLevel, 1);
			return 1;
		}
		else{
			Integer xLevel = xLevelIndex.get(yLevel);
			xLevelIndex.put(yLevel, ++xLevel);
			return xLevel;
		}
	}
	
	/**
	 * Width comes from the largest column on any level: a highest column of 3 gives (3+1)*160+400
	 * = 1040 px.
	 */
	public Integer getMapWidth(){
		Iterator<Integer> levelItr = xLevelIndex.keySet().iterator();
		int mapWidth =0;
		while(levelItr.hasNext()){
			int xLevel = xLevelIndex.get(levelItr.next());
			if(xLevel>mapWidth){
				mapWidth = xLevel;
			}
		}
		mapWidth = (mapWidth+1)*160 +400;
		log("mapWidth= "+mapWidth);
		return mapWidth;
	}
	
	/**
	 * Height comes from the largest Y level key used: level*100 plus 350 above level 2 or 200
	 * otherwise, so a highest key of 5 gives 850 px and a key of 2 gives 400.
	 */
	public Integer getMapHeight(){
		Iterator<Integer> levelItr = xLevelIndex.keySet().iterator();
		int yLevel = 1, tmp=1;
		while(levelItr.hasNext()){
			tmp = levelItr.next();
			if(tmp>yLevel){
				yLevel = tmp;
			}
		}
		log("mapHeight= "+(yLevel*100 +(yLevel>2?350:200)));
		return yLevel*100+ (yLevel>2?350:200);
	}
	
	/**
	 * When a chain is running the host is only queued, and the callback schedules it after the
	 * last adapter because the queue is then non-empty.
	 */
	@Override
	public void addedHostToGroup(Host host) {
		hostsInGroup.add(host);
		if(requestLock==false){
    		hostGroupRequestTimer.schedule(2000); 
		}
	}
	
	/**
	 * Each run takes the next queued host, makes it the current host and feeds its adapters to
	 * updateProtocol, which either starts a new request chain or moves on; this continues until
	 * the queue is empty and drawTopology runs.
	 */
	Timer hostGroupRequestTimer = new Timer() {	
		@Override 
		public void run() {
			host = hostsInGroup.remove(0);
			updateProtocol(host.getAdapterList());
			log("Timer drawing host "+host.getHostName()+" hosts remaining= "+hostsInGroup.size());
	  } 
	};

	@Override
	public void removeHostFromGroup(Host host) {
		
	}
	
    /**
     * The message is added to this panel at most once per map instance.
     */
    public void showErrorPanel() {
        if (showErrorPanel) {
            SANsurferValueLabel message = new SANsurferValueLabel("Unable to draw physical toplogy. Make sure that fabric scanning is enabled and the host has FC/FCoE adapters connected.");
            errorPanel.setWidth("100%");
            errorPanel.add(message);
            this.add(errorPanel);
            showErrorPanel = false;
        }
    }
    
    /**
     * Sets the SVG stroke-dasharray to 5,5 (5 px dashes with 5 px gaps) in black; connectors for
     * virtual adapters use it.
     */
    public void setLineDashed(Line line){
    	SVGUtil.setAttributeNS(line.getElement(), "stroke-dasharray","5,5");
    	line.setStrokeColor("black");
    }
}
