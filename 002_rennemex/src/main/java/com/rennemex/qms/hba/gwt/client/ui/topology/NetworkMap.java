/*
 * Draws a server's adapter topology as a left-to-right tree on a vector-graphics canvas and shows
 * an HTML popup for the node under the mouse. A timer started at construction triggers the first
 * updateProtocol call. That call has buildServerMap turn the host's adapter list into MapObject
 * nodes, stored in per-layer vectors with pixel positions and connector coordinates, and drawMap
 * then paints the layers. Later updateProtocol calls rebuild the vectors and repaint the same
 * canvas. Two asynchronous sources add nodes afterwards, each followed by a full repaint: Hyper-V
 * virtual-FC reports add VM nodes once every pending lookup has answered, and SR-IOV listener
 * callbacks add virtual-function nodes under NIC protocol ports.
 */
package com.rennemex.qms.hba.gwt.client.ui.topology;

import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterComparator;
import com.rennemex.qms.hba.gwt.client.AdapterInstanceComparator;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PhysicalFunction;
import com.rennemex.qms.hba.gwt.client.SriovListener;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.VirtualFunction;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.ui.HyperVFCReportModel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferHtml;
import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolAdded;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.vaadin.gwtgraphics.client.DrawingArea;
import org.vaadin.gwtgraphics.client.Image;
import org.vaadin.gwtgraphics.client.Line;
import org.vaadin.gwtgraphics.client.shape.Text;

/**
 * Panel registered with its Host for protocol updates and with Ethernet adapters for SR-IOV
 * updates; the layer vectors are rebuilt on every update, while the WWPN and MAC lookup maps and
 * the VM request counter are kept on the instance across rebuilds.
 */
public class NetworkMap extends SimplePanel implements UpdateProtocolAdded,
		SriovListener {
	/**
	 * Node kinds stored in MapObject.m_iType; the draw methods pick icons by comparing against
	 * VPORT_TYPE and the three protocol-port kinds, and NIC_VF_TYPE has the same value as
	 * VPORT_TYPE, so a comparison with either matches both.
	 */
	public static final int FC_ADAPTER_TYPE = 1;
	public static final int ISCSI_ADAPTER_TYPE = 2;
	public static final int CNA_ADAPTER_TYPE = 3;
	public static final int ETHERNET_ADAPTER_TYPE = 4;
	public static final int PORT_TYPE = 5;
	public static final int CNA_PORT_TYPE = 6;
	public static final int FC_PROTOCOL_PORT_TYPE = 7;
	public static final int ISCSI_PROTOCOL_PORT_TYPE = 8;
	public static final int NIC_PROTOCOL_PORT_TYPE = 9;
	public static final int PROTOCOL_TARGET_TYPE = 10;
	public static final int PORT_TARGET_TYPE = 11;
	public static final int LUN_TYPE = 12;
	public static final int VM_TYPE = 13;
	public static final int VPORT_TYPE = 14;
	public static final int NIC_VF_TYPE = 14;
	
	/**
	 * Layout grid in pixels: the first row starts at y=75, SIDE_DISPLACEMENT is the left margin
	 * and the title position, each column is 120 px right of the previous one and each row 60 px
	 * below. Column k therefore sits at x = 20 + 120*k: adapters 20, ports 140, protocol ports
	 * 260, targets 380, LUNs 500.
	 */
	public static final int TOP_DISPLACEMENT = 75;  
	public static int SIDE_DISPLACEMENT = 20;
	public static final int X_DISPLACEMENT = 120;
	public static final int Y_DISPLACEMENT = 60;
	
	/**
	 * Icon sizes; most label and connector arithmetic uses the port values, so every node gets the
	 * same 32 px offsets whatever icon it shows.
	 */
	public static final int PORT_IMAGE_WIDTH = 32;
	public static final int PORT_IMAGE_HEIGHT = 32;
	public static final int ADAPTER_IMAGE_WIDTH = 32;
	public static final int ADAPTER_IMAGE_HEIGHT = 32;
	public static final int VSWITCH_IMAGE_WIDTH = 32;
	public static final int VSWITCH_IMAGE_HEIGHT = 32;
	public static final int PORTGROUP_IMAGE_WIDTH = 32;
	public static final int PORTHROUP_IMAGE_HEIGHT = 32;
	public static final int PROTOCOL_IMAGE_WIDTH = 32;
	public static final int PROTOCOL_IMAGE_HEIGHT = 32;
	public static final int DATASTORE_IMAGE_WIDTH = 32;
	public static final int DATASTORE_IMAGE_HEIGHT = 32;
	public static final int VM_IMAGE_WIDTH = 32;
	public static final int VM_IMAGE_HEIGHT = 32;
	public static final int PORTGROUP_IMAGE_HEIGHT = 32;
	/**
	 * Virtual ports get a smaller icon but keep the 32 px label and connector offsets used for all
	 * other nodes.
	 */
	public static final int VPORT_IMAGE_WIDTH = 24;
	public static final int VPORT_IMAGE_HEIGHT = 24;

	/**
	 * One drawable node, created by buildServerMap, drawVirtualMachines or onUpdate and then read
	 * by the draw methods and by the popup hit test.
	 */
	public static class MapObject {
		/**
		 * Identity compared with m_currentPopup so the popup is rebuilt only when the pointer
		 * reaches a different node; 0 stands for no popup, so numbering in buildServerMap starts
		 * at 1.
		 */
		public int m_Id;
		/**
		 * Label painted as canvas text 8 px below the icon.
		 */
		public String m_displayName;
		public String m_linkName;
		/**
		 * Number of children; any value above 0 makes the draw methods add an 80 px connector to
		 * the right of the icon.
		 */
		public int m_child;
		/**
		 * Top-left corner of the icon in canvas pixels.
		 */
		public int m_xPos = 0;
		public int m_yPos = 0;
		public int m_iType = 0;
		/**
		 * Y coordinate that the node's vertical connector runs to, drawn 8 px left of the icon:
		 * the centre of the previous sibling for ports and protocol ports, the parent's centre for
		 * targets, LUNs and virtual functions, and the VM's own centre for VM nodes; 0 means no
		 * vertical line.
		 */
		public int m_iLink;
		/**
		 * HTML shown in the popup; variable strings are passed through escapeHtml or
		 * insertHTMLWrap as they are concatenated in.
		 */
		public String m_popupText;
	};
	
	/**
	 * Host whose adapters are mapped; jbInit does nothing when it is null, and drawMap reads its
	 * host name for the title.
	 */
	private Host m_Server = null;
	/**
	 * Canvas size produced by buildServerMap: the width only ever grows to the largest port x
	 * seen, and the height follows the last row position.
	 */
	private int m_mapWidth = 0;
	private int m_mapHeight = 0;

	/**
	 * Requested panel width; updateProtocol widens m_mapWidth to it when the map is narrow.
	 */
	private int m_width = 0;

	
	/**
	 * Per-layer node lists, replaced with empty vectors at the start of every updateProtocol and
	 * filled by buildServerMap; drawMap paints them in this order and displayPopupInfo searches
	 * them in the same order.
	 */
	Vector adapterObjectList = null;
	Vector portObjectList = null;
	Vector protocolObjectList = null;
	Vector targetObjectList = null;
	Vector lunObjectList = null;
	Vector vmObjectList = null;
	Vector nicVfObjectList = null;
	
	/**
	 * Last pointer position that ran a hit test; -1 before the first move.
	 */
	private int m_LastX = -1;
	private int m_LastY = -1;
	/**
	 * m_Id of the node whose popup is showing, 0 when none is.
	 */
	private int m_currentPopup = 0;
	/**
	 * Single popup reused for every node, created on the first hit.
	 */
	private PopupPanel pop = null;
	/**
	 * Created only by the first updateProtocol after the timer fires; until then drawMap and every
	 * repaint path skip drawing.
	 */
	DrawingArea canvas = null;
	NetworkMap networkMapPanel = null;
    /**
     * Virtual FC port WWPN to its map node; drawVirtualMachines attaches VM nodes only to WWPNs
     * found here.
     */
    Map<String, MapObject> vfcToObjectMap = new HashMap<String, MapObject>();
    /**
     * WWPNs of virtual FC ports that sit under a CNA; their VMs are placed one column further
     * right.
     */
    List<String> vfcCNAs = new ArrayList<String>();
    /**
     * Synthetic WWPN to the Hyper-V report entry for the VM that owns it; both WWPN sets of one
     * report map to the same model.
     */
    Map<String, HyperVFCReportModel> vfcToVMMap = new HashMap<String, HyperVFCReportModel>();
    /**
     * MAC address to the NIC protocol-port node that is waiting for SR-IOV data; onUpdate finds
     * its parent node here.
     */
    Map<String, MapObject> vfToObjectMap = new HashMap<String, MapObject>();
	/**
	 * Set by the timer just before its updateProtocol call so that call creates the scroll panel,
	 * canvas and mouse handlers; cleared straight away so later calls only repaint.
	 */
	boolean m_bInitial = false;

	/**
	 * Outstanding VM lookups: each lookup started by findAttachedVirtualMachines adds one, each
	 * drawVirtualMachines call removes one, and VM nodes are built only when the count returns to
	 * zero.
	 */
	int findVMRequests = 0;
	
	/**
	 * Stores the host and width and calls jbInit, which schedules the first draw; an exception
	 * from jbInit is printed and the panel stays empty.
	 */
	public NetworkMap(Host server, int width) {
	    
		networkMapPanel = this;
		m_Server = server;
		m_width = width;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the whole map from m_Server; the adapters argument is not read, and the timer
	 * passes null. On the first call after the timer it wraps a new canvas in a scroll panel and
	 * installs the mouse handlers; on later calls it clears and repaints the existing canvas.
	 * Before the timer has fired both branches are skipped, so only the node lists change.
	 */
	public void updateProtocol(Adapter[] adapters) {
		// Fresh lists are needed because buildServerMap only appends; VM and VF nodes added by
		// earlier asynchronous callbacks are dropped here as well.
		adapterObjectList = new Vector();
		portObjectList = new Vector();
		protocolObjectList = new Vector();
		targetObjectList = new Vector();
		lunObjectList = new Vector();
		vmObjectList = new Vector();
		nicVfObjectList = new Vector();
		
		buildServerMap();

		// Extends a narrow map to the panel width: with m_width 800 and the widest port at x=140,
		// 140+80 < 800, so the canvas becomes 800 px wide.
		if (m_mapWidth + 80 < m_width) {
			m_mapWidth = m_width;
		}

		if (m_bInitial) {
			m_bInitial = false;
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");

			// The extra 20 px of height below the last row leaves room for the label under the
			// lowest icon.
			canvas = new DrawingArea(m_mapWidth, m_mapHeight + 20);
			sp.add(canvas);
			setWidget(sp);
			canvas.setWidth(m_mapWidth + "px");
			canvas.setHeight((m_mapHeight + 20) + "px");

			// For user agents starting with iex the first paint is left to onLoad, which is called
			// at the end of this block.
			if (!GeneralUtils.getUserAgent().startsWith("iex")) {
				drawMap();
			}

			// The hit test runs only when both coordinates differ from the last tested position;
			// getX/getY are relative to the canvas, which is what the node boxes use.
			canvas.addMouseMoveHandler(new MouseMoveHandler() {
				public void onMouseMove(MouseMoveEvent event) {
					int x = event.getX();
					int y = event.getY();
					if ((x != m_LastX) && (y != m_LastY)) {
						int xDisp = event.getClientX();
						int yDisp = event.getClientY();
						displayPopupInfo(x, y, xDisp, yDisp);
						m_LastX = x;
						m_LastY = y;
					}
				}
			});

			// Leaving the canvas hides any open popup so it does not stay over other widgets.
			canvas.addMouseOutHandler(new MouseOutHandler() {
				public void onMouseOut(MouseOutEvent event) {
					if (pop != null && m_currentPopup != 0) {
						pop.hide();
						m_currentPopup = 0;
					}
				}
			});

			if (GeneralUtils.getUserAgent().startsWith("iex")) {
				onLoad();
			}
		} else if (canvas != null) {
			canvas.clear();
			canvas.setWidth(m_mapWidth + "px");
			canvas.setHeight((m_mapHeight + 20) + "px");
			drawMap();
		}
	}

	/**
	 * Tests whether (curX, curY) lies inside the inclusive box x1..x2, y1..y2. On a hit it shows
	 * that node's HTML at the pointer, replacing another node's popup, and returns true so the
	 * caller stops searching. A hit on the node already shown changes nothing but still returns
	 * true, which keeps the popup steady while the pointer moves within one icon.
	 */
	private boolean popupHitTest(int curX, int curY, int objectId, int objectX1, int objectX2, int objectY1, int objectY2, String text, int displayX, int displayY) {

		if ((curX >= objectX1) && (curX <= objectX2) && (curY >= objectY1) && (curY <= objectY2)) {
			if (m_currentPopup != objectId) {
				if (m_currentPopup != 0 && pop != null) {
					pop.hide();
					m_currentPopup = 0;
				}
				// The popup is created once with a fixed 220 px width, and its clip style depends
				// on whether DesignUtility reports a Safari browser.
				if (pop == null) {
					pop = new PopupPanel();
					SansurferHtml label = new SansurferHtml(text);
					pop.setWidget(label);
					pop.setWidth("220px");
					if( DesignUtility.isSafariBrowser() ) { 
						pop.getElement().getStyle().setProperty( "Clip", "inherit !important");
					} else { 
						pop.getElement().getStyle().setProperty( "Clip", "auto !important");
					}
				} else {
					// On reuse only the content widget is swapped.
					SansurferHtml label = new SansurferHtml(text);
					pop.setWidget(label);
				}
				// The position is the canvas origin in page coordinates plus the pointer's offset
				// inside the canvas.
				pop.setPopupPosition(canvas.getAbsoluteLeft() + curX, canvas.getAbsoluteTop() + curY);
				pop.show();

				m_currentPopup = objectId;
			}

			return true;
		}
		return false;
	}

	/**
	 * Searches the layers in drawing order, using a 32x32 box at each node's top-left corner, and
	 * returns on the first hit. Example: a pointer at (150, 100) hits a port at (140, 75), since
	 * 140<=150<=172 and 75<=100<=107. Adapters are tested before ports, so where boxes overlap the
	 * earlier layer wins.
	 */
	private void displayPopupInfo(int x, int y, int xPos, int yPos) {
		MapObject mapObj = null;
		int objIndex = 0;
		boolean bHit = false;

		for (objIndex = 0; objIndex < adapterObjectList.size(); objIndex++) {
			mapObj = (MapObject) adapterObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}

		for (objIndex = 0; objIndex < portObjectList.size(); objIndex++) {
			mapObj = (MapObject) portObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}

		for (objIndex = 0; objIndex < protocolObjectList.size(); objIndex++) {
			mapObj = (MapObject) protocolObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}

		for (objIndex = 0; objIndex < targetObjectList.size(); objIndex++) {
			mapObj = (MapObject) targetObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}

		for (objIndex = 0; objIndex < lunObjectList.size(); objIndex++) {
			mapObj = (MapObject) lunObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}

		for (objIndex = 0; objIndex < vmObjectList.size(); objIndex++) {
			mapObj = (MapObject) vmObjectList.elementAt(objIndex);
			bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
			if (bHit) {
				return;
			}
		}
		
		for (objIndex = 0; objIndex < nicVfObjectList.size(); objIndex++) {
		    mapObj = (MapObject) nicVfObjectList.elementAt(objIndex);
		    bHit = popupHitTest(x, y, mapObj.m_Id, mapObj.m_xPos, mapObj.m_xPos + 32, mapObj.m_yPos, mapObj.m_yPos + 32, mapObj.m_popupText, xPos, yPos);
		    if (bHit) {
		        return;
		    }
		}

		// Nothing is under the pointer: hide the popup and forget which node it belonged to.
		if (pop != null && m_currentPopup != 0) {
			pop.hide();
			m_currentPopup = 0;
		}
	}
	
    /**
     * Fires once after the delay set in jbInit; setting m_bInitial first makes this updateProtocol
     * call build the canvas.
     */
    private class DrawTopoTimer extends Timer {
        @Override
        public void run() {
            m_bInitial = true;
            updateProtocol(null);
        }
    }

	/**
	 * Takes effect on the next updateProtocol; registration with the host for updates happens only
	 * in jbInit, which runs from the constructor.
	 */
	public void setServer(Host server) {
		m_Server = server;
	}

	/**
	 * Only stores the value used by the width comparison in updateProtocol; the widget itself is
	 * not resized.
	 */
	public void setWidth(int iWidth) {
		m_width = iWidth;
	}

	/**
	 * Returns this panel, which the constructor keeps in networkMapPanel.
	 */
	public NetworkMap instance() {
		return networkMapPanel;
	}

	/**
	 * Registers for protocol updates and schedules the first draw after 4000 ms for user agents
	 * starting with iex and 1000 ms for others. Without a host it returns early, so no canvas is
	 * ever created.
	 */
	private void jbInit() {

		if (m_Server == null) {
			return;
		}

		m_Server.registerAdapterProtoUpdate(this);
		
		DrawTopoTimer timer = new DrawTopoTimer();
		if (GeneralUtils.getUserAgent().startsWith("iex")) {
			timer.schedule(4000);
		}
		else {
			timer.schedule(1000);
		}
	}

	/**
	 * Paints each adapter icon with its label 8 px below it, then a 50 px line starting 2 px right
	 * of the icon. An adapter with ports also gets a line from the icon edge to 80 px beyond it:
	 * for an adapter at x=20 that line ends at 132, where a port at x=140 starts its 8 px left
	 * stub. The txt parameter is only scratch space and is overwritten.
	 */
	private void drawMapAdapterObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image adapterImage = null;
		for (objIndex = 0; objIndex < adapterObjectList.size(); objIndex++) {
			mapObj = (MapObject) adapterObjectList.elementAt(objIndex);
			adapterImage = new Image(mapObj.m_xPos, mapObj.m_yPos, ADAPTER_IMAGE_WIDTH, ADAPTER_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/Adapters.PNG");
			canvas.add(adapterImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + ADAPTER_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			line = new Line(mapObj.m_xPos + 2 + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + 2 + PORT_IMAGE_WIDTH + 50, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}
		}
	}

	/**
	 * Paints the port column with a virtual-port icon for VPORT_TYPE nodes and the generic port
	 * icon otherwise. Every node then gets the shared connector pattern: an 8 px stub to the left
	 * at mid-height, a vertical line from the stub end to m_iLink when that is non-zero, and an 80
	 * px line to the right when it has children.
	 */
	private void drawMapProjectObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image portImage = null;
		for (objIndex = 0; objIndex < portObjectList.size(); objIndex++) {
			mapObj = (MapObject) portObjectList.elementAt(objIndex);
			if (mapObj.m_iType == VPORT_TYPE) {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, VPORT_IMAGE_WIDTH, VPORT_IMAGE_HEIGHT,
				        "com.rennemex.qms.hba.gwt.Main/port_npiv.gif");
			} else {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PORT_IMAGE_WIDTH, PORT_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/ports.PNG");
			}
			canvas.add(portImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			// Example: a port at (140, 135) with m_iLink 91 gets a stub from x=140 to 132 at y=151
			// and a vertical line at x=132 from 151 up to 91, which joins the stub of a port at
			// (140, 75).
			line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_iLink != 0) {
				line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_iLink);
				canvas.add(line);
			}
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
						+ (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}

		}
	}

	/**
	 * Protocol-port column, drawn with the same connector pattern; the icon depends on the kind:
	 * FC, iSCSI, NIC, virtual port, or the generic port icon for anything else.
	 */
	private void drawMapProtocolObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image portImage = null;
		for (objIndex = 0; objIndex < protocolObjectList.size(); objIndex++) {
			mapObj = (MapObject) protocolObjectList.elementAt(objIndex);
			if (mapObj.m_iType == FC_PROTOCOL_PORT_TYPE) {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PROTOCOL_IMAGE_WIDTH, PROTOCOL_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/fcoe.PNG");
			} else if (mapObj.m_iType == ISCSI_PROTOCOL_PORT_TYPE) {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PROTOCOL_IMAGE_WIDTH, PROTOCOL_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/iscsi.PNG");
			} else if (mapObj.m_iType == NIC_PROTOCOL_PORT_TYPE) {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PROTOCOL_IMAGE_WIDTH, PROTOCOL_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/nic.PNG");
			} else if (mapObj.m_iType == VPORT_TYPE) {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, VPORT_IMAGE_WIDTH, VPORT_IMAGE_HEIGHT,
				        "com.rennemex.qms.hba.gwt.Main/port_npiv.gif");
			} else {
				portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PROTOCOL_IMAGE_WIDTH, PROTOCOL_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/ports.PNG");
			}
			canvas.add(portImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_iLink != 0) {
				line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_iLink);
				canvas.add(line);
			}
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
						+ (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}
		}
	}

	/**
	 * Target column with a single target icon; a target at x=380 ends its stub at 372, exactly
	 * where its protocol port's right-hand line ends (260+32+80), and its vertical line reaches
	 * that port's centre.
	 */
	private void drawMapTargetObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image portImage = null;
		for (objIndex = 0; objIndex < targetObjectList.size(); objIndex++) {
			mapObj = (MapObject) targetObjectList.elementAt(objIndex);
			portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PORT_IMAGE_WIDTH, PORT_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/qtargets.PNG");
			canvas.add(portImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_iLink != 0) {
				line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_iLink);
				canvas.add(line);
			}
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
						+ (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}
		}
	}

	/**
	 * LUN column; each LUN's vertical line at x-8 reaches its target's centre, meeting the end of
	 * the target's right-hand line one column to the left.
	 */
	private void drawMapLunObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image portImage = null;
		for (objIndex = 0; objIndex < lunObjectList.size(); objIndex++) {
			mapObj = (MapObject) lunObjectList.elementAt(objIndex);
			portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PORT_IMAGE_WIDTH, PORT_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/qLUNs.PNG");
			canvas.add(portImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_iLink != 0) {
				line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_iLink);
				canvas.add(line);
			}
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
						+ (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}
		}
	}

	/**
	 * VM nodes link horizontally: m_iLink is the VM's own centre, and the line runs two columns
	 * (240 px) left of the stub. For a VM at x=620 under a CNA virtual port at x=260, the line
	 * ends at 372, where the port's right-hand line ends (260+32+80).
	 */
	private void drawMapVMObjects(Text txt) {
		int objIndex = 0;
		MapObject mapObj = null;
		Line line = null;
		Image portImage = null;
		for (objIndex = 0; objIndex < vmObjectList.size(); objIndex++) {
			mapObj = (MapObject) vmObjectList.elementAt(objIndex);
			portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PORT_IMAGE_WIDTH, PORT_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/qVM.PNG");
			canvas.add(portImage);
			txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
			txt.setFontFamily("arial");
			txt.setFontSize(12);
			canvas.add(txt);
			line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
			canvas.add(line);
			if (mapObj.m_iLink != 0) {
				line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8 - X_DISPLACEMENT * 2, mapObj.m_iLink);
				canvas.add(line);
			}
			if (mapObj.m_child > 0) {
				line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
						+ (PORT_IMAGE_HEIGHT / 2));
				canvas.add(line);
			}
		}
	}
	
	/**
	 * Virtual-function column, drawn with the NIC icon and the same connector pattern, so each
	 * node's vertical line runs to the y of its NIC protocol port's centre.
	 */
	private void drawMapVFObjects(Text txt) {
        int objIndex = 0;
        MapObject mapObj = null;
        Line line = null;
        Image portImage = null;
        for (objIndex = 0; objIndex < nicVfObjectList.size(); objIndex++) {
            mapObj = (MapObject) nicVfObjectList.elementAt(objIndex);
            portImage = new Image(mapObj.m_xPos, mapObj.m_yPos, PORT_IMAGE_WIDTH, PORT_IMAGE_HEIGHT, "com.rennemex.qms.hba.gwt.Main/nic.PNG");
            canvas.add(portImage);
            txt = new Text(mapObj.m_xPos, mapObj.m_yPos + PORT_IMAGE_HEIGHT + 8, mapObj.m_displayName);
            txt.setFontFamily("arial");
            txt.setFontSize(12);
            canvas.add(txt);
            line = new Line(mapObj.m_xPos, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2));
            canvas.add(line);
            if (mapObj.m_iLink != 0) {
                line = new Line(mapObj.m_xPos - 8, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos - 8, mapObj.m_iLink);
                canvas.add(line);
            }
            if (mapObj.m_child > 0) {
                line = new Line(mapObj.m_xPos + PORT_IMAGE_WIDTH, mapObj.m_yPos + (PORT_IMAGE_HEIGHT / 2), mapObj.m_xPos + PORT_IMAGE_WIDTH + 80, mapObj.m_yPos
                        + (PORT_IMAGE_HEIGHT / 2));
                canvas.add(line);
            }
        }
    }

	/**
	 * Paints the title and then every layer from the current lists. It only adds shapes and never
	 * clears, so each repaint path clears the canvas before calling it. Returns at once while the
	 * canvas does not exist.
	 */
	private void drawMap() {

		Text txt = null;

		if (canvas == null)
			return;

		String title = "Map of RenneMex Adapter: " + " Logical Topology " + m_Server.getHostName();
		txt = new Text(SIDE_DISPLACEMENT, SIDE_DISPLACEMENT, title);
		txt.setFontFamily("Arial");
		txt.setFontSize(14);
		txt.setStrokeColor("#0072c6");
		canvas.add(txt);

		drawMapAdapterObjects(txt);

		drawMapProjectObjects(txt);

		drawMapProtocolObjects(txt);

		drawMapTargetObjects(txt);

		drawMapLunObjects(txt);

		drawMapVMObjects(txt);
		
		drawMapVFObjects(txt);
	}

	/**
	 * Counts distinct physical port numbers among the host's real adapter entries whose serial
	 * number matches checkAdapter, ignoring case. The port number is derived per adapter class,
	 * with 1 used whenever no number is available. Example: matching entries on ports 1, 1 and 2
	 * give 2. The flag array has one slot for each port number from 0 to 7.
	 */
	public int getPhyPortCount(Adapter checkAdapter) {
		Adapter adapter = null;
		int iPhyPortCount = 0;
		boolean bPortCreation[] = new boolean[8];
		initPortCreation(bPortCreation);
		for (int iAdapter = 0; iAdapter < m_Server.getRealAdapterList().size(); iAdapter++) {
			adapter = (Adapter) m_Server.getRealAdapterList().elementAt(iAdapter);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())) {
				int iPort;
				if (adapter instanceof FibreAdapter) {
					if (SupportedAgentVersions.checkPCIVersion(adapter.getHost())) {
						if (adapter.getRealPortNumber() != -1)
							iPort = adapter.getRealPortNumber();
						else
							iPort = 1;
					} else {
						iPort = 1;
					}
				} else if (adapter instanceof EthernetAdapter) {
					// PhyPort is shifted by one, as is the iSCSI physical port number below, so
					// PhyPort 0 counts as port 1.
					if (((EthernetAdapter) adapter).getPortParameters().PhyPort != -1) {
						iPort = ((EthernetAdapter) adapter).getPortParameters().PhyPort + 1;
					} else {
						iPort = 1;
					}
				} else if (adapter instanceof iSCSIAdapter) {
					if (SupportedAgentVersions.checkBasiciSCSIInfoVersion(adapter.getHost())) {
						final HBA iSCSIHBA = ((iSCSIAdapter) adapter).getHBA();
						if (iSCSIHBA != null) {
							iPort = iSCSIHBA.getDev_PhysicalPortNum() + 1;
						} else {
							iPort = 1;
						}
					} else {
						iPort = 1;
					}
				} else {
					iPort = 1;
				}
				if (iPort == -1) {
					iPhyPortCount = 1;
					return iPhyPortCount;
				}
				if (bPortCreation[iPort] == false) {
					bPortCreation[iPort] = true;
					iPhyPortCount++;
				}
			}
		}

		return iPhyPortCount;
	}

	/**
	 * Counts the protocol functions on checkAdapter's physical port. For a CNA it counts real-list
	 * entries with the same serial number and port number, skipping virtual Fibre entries; any
	 * other adapter gets 0. An unknown port number on checkAdapter or on any matching entry
	 * returns 1. Example: a CNA port carrying NIC, iSCSI and FC functions gives 3, which
	 * buildServerMap uses to centre the port node on them.
	 */
	public int getProtocolCount(Adapter checkAdapter) {
		Adapter adapter = null;
		int iProtocolCount = 0;
		int iPort;
		int iCheckPort;

		if ((iCheckPort = getRealPortNumber(checkAdapter)) == -1) {
			iProtocolCount = 1;
			return iProtocolCount;
		}
		if (MainEntryPoint.isCNAAdapter(checkAdapter)) {
			Vector adapterVector = m_Server.getRealAdapterList();
			for (int iAdapter = 0; iAdapter < adapterVector.size(); iAdapter++) {
				adapter = (Adapter) adapterVector.elementAt(iAdapter);
				if (checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())) {
					if ((iPort = getRealPortNumber(adapter)) == -1) {
						iProtocolCount = 1;
						return iProtocolCount;
					}
					if (iCheckPort == iPort) {
						if (adapter instanceof FibreAdapter) {
                            if (!((FibreAdapter)adapter).isVirtualAdapter()) {
                                iProtocolCount++;
                            }
                        } else {
                            iProtocolCount++;
                        }
					}
				}
			}
		}

		return iProtocolCount;
	}

	/**
	 * Returns the adapter's port number, or -1 when it cannot be determined. Fibre adapters that
	 * pass the PCI version check use their reported real port number, Ethernet and iSCSI adapters
	 * use their physical port plus one, and iSCSI additionally needs the basic info version and a
	 * non-null HBA. Any other adapter falls back to the reported real port number.
	 */
	private int getRealPortNumber(Adapter adapter) {
		int iPort = -1;

		if (adapter instanceof FibreAdapter && SupportedAgentVersions.checkPCIVersion(adapter.getHost())) {
            if (adapter.getRealPortNumber() != -1) {
                iPort = adapter.getRealPortNumber();
            }
		} else if (adapter instanceof EthernetAdapter) {
			if (((EthernetAdapter) adapter).getPortParameters().PhyPort != -1) {
				iPort = ((EthernetAdapter) adapter).getPortParameters().PhyPort + 1;
			}
		} else if (adapter instanceof iSCSIAdapter) {
			if (SupportedAgentVersions.checkBasiciSCSIInfoVersion(adapter.getHost())) {
				final HBA iSCSIHBA = ((iSCSIAdapter) adapter).getHBA();
				if (iSCSIHBA != null) {
					iPort = iSCSIHBA.getDev_PhysicalPortNum() + 1;
				}
			}
		} else {
		    // FCA Adapters
		    if (adapter instanceof FCAAdapter) {
	            if (adapter.getRealPortNumber() != -1) {
	                iPort = adapter.getRealPortNumber();
	            }
	        } else if (adapter.getRealPortNumber() != -1) {
	            iPort = adapter.getRealPortNumber();
	        }
		}

		return iPort;
	}

	/**
	 * Clears all flags; buildServerMap calls it for each new serial number so port numbers are
	 * tracked per card.
	 */
	void initPortCreation(boolean[] bPortCreation) {
		int i;

		for (i = 0; i < bPortCreation.length; i++) {
			bPortCreation[i] = false;
		}
	}

	/**
	 * Formats d rounded half away from zero to place decimals, building the integer and fraction
	 * parts separately. Example with 1.234 and 2: adding 0.005 gives 1.239, the integer part 1 is
	 * appended, the remainder 0.239 becomes 1.239, times 100 truncates to 123, and dropping the
	 * leading 1 leaves 23, giving 1.23. With place 0 or less it returns the rounded integer, so
	 * -2.5 gives -3.
	 */
	public String roundingtoString(double d, int place) {
		if (place <= 0) {
			return "" + (int) (d + (d > 0 ? .5 : -.5));
		}

		String s = "";
		if (d < 0)
			s += "-";
		if (d < 0)
			d = -d;
		d += 0.5 * Math.pow(10, -place);
		if (d >= 1) {
			int i = (int) d;
			s += i;
			d -= i;
		} else {
			s += "0";
		}
		// Adding 1 before scaling keeps the fraction's leading zeros: with two places 0.05 becomes
		// 1.05, scales to 105, and cutting the leading 1 leaves 05.
		if (d > 0) {
			d += 1;
			String f = "" + (int) (d * Math.pow(10, place));
			s += "." + f.substring(1);
		}
		return s;
	}

	// Building the map and calculating display position

	public void buildServerMap() {
		// Walks the sorted adapter entries once, placing each node in a fixed column and moving
		// curY down 60 px per node, so every node gets its own row. Consecutive entries with the
		// same serial number form one card with a single adapter node. For CNAs one port node per
		// port number is built after its protocol, target and LUN nodes, so it can be centred on
		// them using the top and bottom trackers. Adapter nodes are always placed after their
		// first port.
		int curX = SIDE_DISPLACEMENT;
		int curY = TOP_DISPLACEMENT;
		// Y span of the port and protocol-port nodes placed for the current card, used to centre
		// port and adapter icons.
		int topPortY = 0;
		int botPortY = 0;
		int topProtocolPortY = 0;
		int botProtocolPortY = 0;
		// Ids start at 1 because 0 means no popup.
		int objId = 1;
		int iPort;
		// Centre y of the last port or protocol port placed in the current chain; it becomes the
		// next sibling's m_iLink, with 0 meaning none yet.
		int portLink = 0;
		int protocolLink = 0;
		int iPreviousPort = -1;
		Adapter adapter = null;
		Device device = null;
		LUN lun = null;

		String serialNumberString = "";
		boolean bAdapter = false;
		// Records which port numbers already have a port node on the current card, indexed by port
		// number.
		boolean bPortCreation[] = new boolean[8];
		boolean bFirstProtocol = true;

		// Two sorts: the AdapterComparator order wins, and because object sorts are stable,
		// entries it ranks equal keep the AdapterInstanceComparator order.
		Adapter[] adapters = m_Server.getAdapterList();
	    Arrays.sort(adapters, new AdapterInstanceComparator());
	    Arrays.sort(adapters, new AdapterComparator());
		
		
		for (int iAdapter = 0; iAdapter < adapters.length; iAdapter++) {
			adapter = adapters[iAdapter];
			topPortY = curY;
			botPortY = curY;
			topProtocolPortY = curY;
			botProtocolPortY = curY;
			// An entry without a port number ends the whole build, so entries after it are not
			// mapped.
			if ((iPort = getRealPortNumber(adapter)) == -1) {
				return;
			}

			// Fibre entries without VPD data are left out of the map.
			if (adapter.isFibreAdapter()) {
				if (((FibreAdapter)adapter).getVPDData() == null) {
					continue;
				}
			}

			// A new serial number starts a new card: the adapter flag and port flags reset, and
			// the port link restarts so the card's first port has no vertical line to the previous
			// card.
			if (serialNumberString.equals(adapter.getSerialNumber()) == false) {
				bAdapter = false;
				initPortCreation(bPortCreation);
				bFirstProtocol = true;
				serialNumberString = adapter.getSerialNumber();
				portLink = 0;
				iPreviousPort = -1;
			}
			// A new port number restarts the protocol chain, so protocol ports on different
			// physical ports are not joined by a vertical line.
			if (iPort != iPreviousPort) {
				protocolLink = 0;
				iPreviousPort = iPort;
			}

			// CNA Adapter
			if (MainEntryPoint.isCNAAdapter(adapter)) {
				// Create NIC protocol-port

				if (adapter instanceof EthernetAdapter) {
					// NIC function of a CNA port, placed in column 2 at the current row; its
					// centre becomes protocolLink, which later protocol ports on this port and its
					// virtual functions connect to.
					MapObject nicprotocolportObject = new MapObject();
					nicprotocolportObject.m_Id = objId++;
					nicprotocolportObject.m_popupText = "<b>MAC Address:</b> " + escapeHtml(((EthernetAdapter) adapter).getMACAddress()) + "<BR/><b>Port:</b> " + adapter.getRealPortNumber() + "<BR/><b>Driver Name :</b> "
							+ escapeHtml(((EthernetAdapter) adapter).getDeviceDriverName()) + "<BR/><b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
					nicprotocolportObject.m_displayName = ((EthernetAdapter) adapter).getMACAddress();
					nicprotocolportObject.m_child = 0;
					nicprotocolportObject.m_xPos = curX + X_DISPLACEMENT * 2;
					nicprotocolportObject.m_yPos = curY;
					// Bottom of the latest protocol port and top of the card's first one; the port
					// node is later centred between them.
					botProtocolPortY = nicprotocolportObject.m_yPos + PROTOCOL_IMAGE_HEIGHT;
					if (bFirstProtocol) {
						topProtocolPortY = nicprotocolportObject.m_yPos;
						bFirstProtocol = false;
					}
					nicprotocolportObject.m_iType = NIC_PROTOCOL_PORT_TYPE;
					nicprotocolportObject.m_iLink = protocolLink;
					protocolLink = nicprotocolportObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
					protocolObjectList.add(nicprotocolportObject);
					curY += Y_DISPLACEMENT;
					
					// When SR-IOV data is already present, VF nodes go in column 3 on the rows
					// below the NIC, each linked to the NIC's centre. Otherwise the panel
					// registers as listener and remembers the NIC node by MAC, so onUpdate can add
					// the VF nodes later.
					if (((EthernetAdapter)adapter).isSRIOVEnabled()) {
					    PhysicalFunction pf = ((EthernetAdapter)adapter).getPhysicalFunction();
					    if (pf != null) {
					        List<VirtualFunction> vfs = pf.getVirtualFunctions();
					        nicprotocolportObject.m_child = vfs.size();
					        for (int i = 0; i < vfs.size(); i++) {
					            VirtualFunction vf = vfs.get(i);
				                MapObject vfObject = new MapObject();
				                vfObject.m_Id = objId++;
				                // Label and popup depend on the kind of function: a VMQ queue, a
				                // Windows VPort, or a plain virtual function whose id -1 is shown
				                // as N/A.
				                if (vf.isVMQ()) {
				                    vfObject.m_popupText = "<b>VMQ:</b> " + escapeHtml(vf.getQueueID()) + "<BR/><b>Machine name:</b> " + escapeHtml(vf.getMachineName());
				                    vfObject.m_displayName = "VMQ " + vf.getQueueID();
				                } else if (vf.isWindowsVPort()) {
				                    vfObject.m_popupText = "<b>VPort:</b> " + vf.getFunctionID() + "<BR/><b>Attached function:</b> " + escapeHtml(vf.getAttachedFunctionId());
				                    vfObject.m_displayName = "VPort " + vf.getFunctionID();
				                } else {
				                    vfObject.m_popupText = "<b>Virtual Function:</b> " + (vf.getFunctionID() == -1 ? "N/A" : vf.getFunctionID()) +
				                            "<BR/><b>Current MAC:</b> " + escapeHtml(vf.getCurrentMAC());
				                    vfObject.m_displayName = "Virtual Function " + vf.getCurrentMAC();
				                }
				                vfObject.m_xPos = curX + X_DISPLACEMENT * 3;
				                vfObject.m_yPos = curY;
				                vfObject.m_iType = VPORT_TYPE;
				                vfObject.m_iLink = protocolLink;
				                nicVfObjectList.add(vfObject);
	                            curY += Y_DISPLACEMENT;
					        }
					    } else {
					        ((EthernetAdapter)adapter).registerSRIOVListener(this);
					        vfToObjectMap.put(((EthernetAdapter)adapter).getMACAddress(), nicprotocolportObject);
					    }
					}
				}

				// Create iSCSI protocol_port
				if (adapter instanceof iSCSIAdapter) {
					// iSCSI function of a CNA port in column 2, with its targets in column 3 and
					// their LUNs in column 4 on the rows below.
					MapObject iscsiprotocolportObject = new MapObject();
					iscsiprotocolportObject.m_Id = objId++;
					iscsiprotocolportObject.m_popupText = "<b>iSCSI Name:</b> " + insertHTMLWrap(((iSCSIAdapter)adapter).getiSCSIName()) + "<BR/><b>Port:</b> " + adapter.getRealPortNumber() + "<BR/>"
							+ "<b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
					iscsiprotocolportObject.m_displayName = ((iSCSIAdapter) adapter).getiSCSIName();
					iscsiprotocolportObject.m_child = adapter.getRealDeviceList().size();
					iscsiprotocolportObject.m_xPos = curX + X_DISPLACEMENT * 2;
					iscsiprotocolportObject.m_yPos = curY;
					botProtocolPortY = iscsiprotocolportObject.m_yPos + PROTOCOL_IMAGE_HEIGHT;
					if (bFirstProtocol) {
						topProtocolPortY = iscsiprotocolportObject.m_yPos;
						bFirstProtocol = false;
					}
					iscsiprotocolportObject.m_iType = ISCSI_PROTOCOL_PORT_TYPE;
					iscsiprotocolportObject.m_iLink = protocolLink;
					protocolLink = iscsiprotocolportObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
					protocolObjectList.add(iscsiprotocolportObject);
					curY += Y_DISPLACEMENT;

					Device[] devices = adapter.getDeviceList();
					boolean bFirstDevice = true;
					MapObject deviceObject;
					if (devices != null) {
						for (int iTarget = 0; iTarget < devices.length; iTarget++) {
							device = devices[iTarget];
							deviceObject = new MapObject();
							deviceObject.m_Id = objId++;
							deviceObject.m_popupText = "<b>iSCSI Name:</b> " + insertHTMLWrap(((iSCSIDevice)device).getiSCSIName()) + "<BR/><b>Vendor:</b> " + escapeHtml(device.getVendorId()) + "<BR/>"
									+ "<b>Product:</b> " + escapeHtml(device.getProductId()) + "<BR/>" + "<b>Revision:</b> " + escapeHtml(device.getProductRevision());
							deviceObject.m_displayName = ((iSCSIDevice)device).getiSCSIName();
							deviceObject.m_child = device.getLUNList().length;
							deviceObject.m_xPos = curX + X_DISPLACEMENT * 3;
							deviceObject.m_yPos = curY;
							if (bFirstDevice) {
								bFirstDevice = false;
							}
							deviceObject.m_iType = PROTOCOL_TARGET_TYPE;
							deviceObject.m_iLink = protocolLink;
							// Targets connect up to the iSCSI port's centre through protocolLink;
							// each LUN below connects to this target's centre.
							int deviceLink = deviceObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
							targetObjectList.add(deviceObject);
							curY += Y_DISPLACEMENT;

							Object[] luns = device.getLUNList();
							boolean bFirstLUN = true;
							for (int iLUN = 0; iLUN < luns.length; iLUN++) {
								lun = (LUN) luns[iLUN];
								MapObject lunObject = new MapObject();
								lunObject.m_Id = objId++;
								// The size text comes from getLUNSizeDisplayString; the label
								// joins vendor, product, revision and LUN number with colons.
								String valueString = getLUNSizeDisplayString(lun);
								lunObject.m_popupText = "<b>Size:</b> " + valueString + "<br />" + "<b>Vendor:</b> " + escapeHtml(lun.getVendorId()) + "<BR/>" + "<b>Type:</b> "
										+ escapeHtml(lun.getDeviceTypeString());
								lunObject.m_displayName = lun.getVendorId() + ":" + lun.getProductId() + ":" + lun.getProductRevision() + ":" + lun.getLun();
								lunObject.m_child = 0;
								lunObject.m_xPos = curX + X_DISPLACEMENT * 4;
								lunObject.m_yPos = curY;
								if (bFirstLUN) {
									bFirstLUN = false;
								}
								lunObject.m_iType = LUN_TYPE;
								lunObject.m_iLink = deviceLink;
								lunObjectList.add(lunObject);
								curY += Y_DISPLACEMENT;
							}
						}
					}
				}

				// Create Fibre protocol_port
				if (adapter instanceof FibreAdapter) {
					// FC function of a CNA port in column 2; its label, popup and type are filled
					// in after it is added to the list, depending on whether it is a virtual port.
					MapObject fcprotocolportObject = new MapObject();
					fcprotocolportObject.m_Id = objId++;
					
					// m_popupText, m_displayName and m_iType are set below, depending on virtual port
					fcprotocolportObject.m_child = adapter.getRealDeviceList().size();
					fcprotocolportObject.m_xPos = curX + X_DISPLACEMENT * 2;
					fcprotocolportObject.m_yPos = curY;
					botProtocolPortY = fcprotocolportObject.m_yPos + PROTOCOL_IMAGE_HEIGHT;
					if (bFirstProtocol) {
						topProtocolPortY = fcprotocolportObject.m_yPos;
						bFirstProtocol = false;
					}
					fcprotocolportObject.m_iLink = protocolLink;
					protocolLink = fcprotocolportObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
					protocolObjectList.add(fcprotocolportObject);
					curY += Y_DISPLACEMENT;
					
                    // A virtual port is recorded by WWPN in vfcToObjectMap and vfcCNAs so Hyper-V
                    // VM nodes can attach to it in column 5; a physical port starts the VM lookup
                    // for its adapter instead.
                    if (((FibreAdapter)adapter).isVirtualAdapter()) {
                        fcprotocolportObject.m_displayName = "Virtual Port " + ((FibreAdapter)adapter).getVirtualAdapterID();
                        fcprotocolportObject.m_iType = VPORT_TYPE;
                        fcprotocolportObject.m_popupText = "<b>WWPN:</b> " + escapeHtml(((FibreAdapter)adapter).getPortName()) +
                                "<BR/><b>Virtual Port:</b> " + escapeHtml(((FibreAdapter)adapter).getVirtualAdapterID()) +
                                "<BR/><b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
                        vfcToObjectMap.put(((FibreAdapter)adapter).getPortName(), fcprotocolportObject);
                        vfcCNAs.add(((FibreAdapter)adapter).getPortName());
                    } else {
                        fcprotocolportObject.m_displayName = ((FibreAdapter)adapter).getPortName();
                        fcprotocolportObject.m_iType = FC_PROTOCOL_PORT_TYPE;
                        fcprotocolportObject.m_popupText = "<b>WWPN:</b> " + escapeHtml(((FibreAdapter)adapter).getPortName()) + "<BR/><b>Port:</b> "
                                + adapter.getRealPortNumber() + "<BR/>" + "<b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
                        findAttachedVirtualMachines((FibreAdapter)adapter);
                    }

					Device[] devices = adapter.getDeviceList();
					boolean bFirstDevice = true;
					MapObject deviceObject;
					if (devices != null) {
						for (int iTarget = 0; iTarget < devices.length; iTarget++) {
							device = devices[iTarget];
							deviceObject = new MapObject();
							deviceObject.m_Id = objId++;
							deviceObject.m_popupText = "<b>Node Name:</b> " + escapeHtml(device.getNodeName()) + "<BR/><b>Port Name:</b> " + escapeHtml(device.getPortName()) + "<BR/><b>Vendor:</b> "
									+ escapeHtml(device.getVendorId()) + "<BR/>" + "<b>Product:</b> " + escapeHtml(device.getProductId()) + "<BR/>" + "<b>Revision:</b> " + escapeHtml(device.getProductRevision());
							deviceObject.m_displayName = device.getPortNameString();
							deviceObject.m_child = device.getLUNList().length;
							deviceObject.m_xPos = curX + X_DISPLACEMENT * 3;
							deviceObject.m_yPos = curY;
							if (bFirstDevice) {
								bFirstDevice = false;
							}
							deviceObject.m_iType = PROTOCOL_TARGET_TYPE;
							deviceObject.m_iLink = protocolLink;
							int deviceLink = deviceObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
							targetObjectList.add(deviceObject);
							curY += Y_DISPLACEMENT;

							Object[] luns = device.getLUNList();
							boolean bFirstLUN = true;
							for (int iLUN = 0; iLUN < luns.length; iLUN++) {
								lun = (LUN) luns[iLUN];
								MapObject lunObject = new MapObject();
								lunObject.m_Id = objId++;
								String valueString = getLUNSizeDisplayString(lun);
								lunObject.m_popupText = "<b>Size:</b> " + valueString + "<br />" + "<b>Vendor:</b> " + escapeHtml(lun.getVendorId()) + "<BR/>" + "<b>Type:</b> "
										+ escapeHtml(lun.getDeviceTypeString());
								lunObject.m_displayName = lun.getVendorId() + ":" + lun.getProductId() + ":" + lun.getProductRevision() + ":" + lun.getLun();
								lunObject.m_child = 0;
								lunObject.m_xPos = curX + X_DISPLACEMENT * 4;
								lunObject.m_yPos = curY;
								if (bFirstLUN) {
									bFirstLUN = false;
								}
								lunObject.m_iType = LUN_TYPE;
								lunObject.m_iLink = deviceLink;
								lunObjectList.add(lunObject);
								curY += Y_DISPLACEMENT;
							}
						}
					}
				}

				// Create Port
				if (bPortCreation[iPort] == false) {
					bPortCreation[iPort] = true;
					MapObject nicPortObject = new MapObject();
					nicPortObject.m_Id = objId++;
					nicPortObject.m_popupText = "<b>Port:</b> " + iPort + "<BR/>";
					nicPortObject.m_displayName = "Port " + iPort;
					nicPortObject.m_xPos = curX + X_DISPLACEMENT;
					// A port with no protocols takes its own row, one with a single protocol lines
					// up with it, and one with several is centred on their span. Example:
					// protocols at y 75 and 135 give top 75 and bottom 167, so mid is 46 and the
					// port sits at 75+46-16 = 105, its centre 121 halfway between 75 and 167.
					int numOfProtocolPort = getProtocolCount(adapter);
					nicPortObject.m_child = numOfProtocolPort;
					if (numOfProtocolPort == 0) {
						nicPortObject.m_yPos = curY;
						curY += Y_DISPLACEMENT;
					} else if (numOfProtocolPort == 1) {
						nicPortObject.m_yPos = botProtocolPortY - PROTOCOL_IMAGE_HEIGHT;
					} else {
						int mid = (botProtocolPortY - topProtocolPortY) / 2;
						nicPortObject.m_yPos = topProtocolPortY + (mid - PORT_IMAGE_HEIGHT / 2);
					}
					// Port 1 sets the top of the card's port span, and every port moves the
					// bottom, so the adapter is centred over the ports placed so far.
					if (iPort == 1) {
						topPortY = nicPortObject.m_yPos;
					}
					botPortY = nicPortObject.m_yPos + PORT_IMAGE_HEIGHT;
					nicPortObject.m_iLink = portLink;
					portLink = nicPortObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
					nicPortObject.m_iType = CNA_PORT_TYPE;
					portObjectList.add(nicPortObject);
					// Only port x positions feed the map width.
					if (nicPortObject.m_xPos > m_mapWidth) {
						m_mapWidth = nicPortObject.m_xPos;
					}
				}

				// Create Adapter
				if (!bAdapter) {
					bAdapter = true;
					MapObject adapterObject = new MapObject();
					adapterObject.m_Id = objId++;
					adapterObject.m_popupText = "<b>Serial Number:</b> " + escapeHtml(adapter.getSerialNumber()) + "<BR/><b>Firmware Version:</b> " + escapeHtml(adapter.getFirmwareVersion()) + "<BR/>";
					adapterObject.m_displayName = adapter.getHardwareType();
					adapterObject.m_xPos = curX;
					// getPhyPortCount counts over the host's whole real adapter list, so it can
					// include ports whose nodes come later in the loop.
					int numOfPhysicalPort = getPhyPortCount(adapter);
					adapterObject.m_child = numOfPhysicalPort;
					if (numOfPhysicalPort == 0) {
						adapterObject.m_yPos = curY;
						curY += Y_DISPLACEMENT;
					} else if (numOfPhysicalPort == 1) {
						adapterObject.m_yPos = botPortY - PORT_IMAGE_HEIGHT;
					} else {
						int mid = (botPortY - topPortY) / 2;
						adapterObject.m_yPos = topPortY + (mid - PORT_IMAGE_HEIGHT / 2);
					}

					adapterObject.m_iType = CNA_ADAPTER_TYPE;
					adapterObjectList.add(adapterObject);
					curY += 20;
					adapterObject.m_iLink = 1;
				}
			}
			// Non-CNA
			else {
				// Create Port
				MapObject nicPortObject = new MapObject();
				nicPortObject.m_Id = objId++;
				nicPortObject.m_popupText = "<b>Port:</b> " + iPort + "<BR/>";
				nicPortObject.m_displayName = "Port " + iPort;
				nicPortObject.m_xPos = curX + X_DISPLACEMENT;
				// The child count is the number of real devices, so the right-hand connector
				// appears only when targets exist.
				int numOfProtocolPort = adapter.getRealDeviceList().size();
				nicPortObject.m_child = numOfProtocolPort;
				nicPortObject.m_yPos = curY;
				curY += Y_DISPLACEMENT;
				if (iPort == 1) {
					topPortY = nicPortObject.m_yPos;
				}
				botPortY = nicPortObject.m_yPos + PORT_IMAGE_HEIGHT;
				nicPortObject.m_iLink = portLink;
				portLink = nicPortObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
				nicPortObject.m_iType = CNA_PORT_TYPE;
				portObjectList.add(nicPortObject);
				if (nicPortObject.m_xPos > m_mapWidth) {
					m_mapWidth = nicPortObject.m_xPos;
				}

				// Create Adapter
				if (!bAdapter) {
					bAdapter = true;
					MapObject adapterObject = new MapObject();
					adapterObject.m_Id = objId++;
					adapterObject.m_popupText = "<b>Serial Number:</b> " + escapeHtml(adapter.getSerialNumber()) + "<BR/><b>Firmware Version:</b> " + escapeHtml(adapter.getFirmwareVersion()) + "<BR/>";
					adapterObject.m_displayName = adapter.getHardwareType();
					adapterObject.m_xPos = curX;
					int numOfPhysicalPort = getPhyPortCount(adapter);
					adapterObject.m_child = numOfPhysicalPort;
					if (numOfPhysicalPort == 0) {
						adapterObject.m_yPos = curY;
						curY += Y_DISPLACEMENT;
					} else if (numOfPhysicalPort == 1) {
						adapterObject.m_yPos = botPortY - PORT_IMAGE_HEIGHT;
					} else {
						int mid = (botPortY - topPortY) / 2;
						adapterObject.m_yPos = topPortY + (mid - PORT_IMAGE_HEIGHT / 2);
					}

					adapterObject.m_iType = CNA_ADAPTER_TYPE;
					adapterObjectList.add(adapterObject);
					curY += 20;
					adapterObject.m_iLink = 1;
				}

				// Create Protocol-Port
				if (adapter instanceof FibreAdapter) {
					if (((FibreAdapter)adapter).isVirtualAdapter()) {
					    nicPortObject.m_displayName = "Virtual Port " + ((FibreAdapter)adapter).getVirtualAdapterID();
                        nicPortObject.m_popupText = "<b>WWPN:</b> " + escapeHtml(((FibreAdapter)adapter).getPortName()) +
                                "<BR/><b>Virtual Port:</b> " + escapeHtml(((FibreAdapter)adapter).getVirtualAdapterID()) +
                                "<BR/><b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
                        nicPortObject.m_iType = VPORT_TYPE;
					    vfcToObjectMap.put(((FibreAdapter)adapter).getPortName(), nicPortObject);
                    } else {
                        nicPortObject.m_popupText = "<b>WWPN:</b> " + escapeHtml(((FibreAdapter) adapter).getPortName()) + "<BR/><b>Port:</b> " + adapter.getRealPortNumber() + "<BR/>"
                            + "<b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
                        findAttachedVirtualMachines((FibreAdapter)adapter);
                    }

					Device[] devices = adapter.getDeviceList();
					boolean bFirstDevice = true;
					MapObject deviceObject;
					if (devices != null) {
						for (int iTarget = 0; iTarget < devices.length; iTarget++) {
							device = devices[iTarget];
							deviceObject = new MapObject();
							deviceObject.m_Id = objId++;
							deviceObject.m_popupText = "<b>Node Name:</b> " + escapeHtml(device.getNodeName()) + "<BR/><b>Port Name:</b> " + escapeHtml(device.getPortName()) + "<BR/><b>Vendor:</b> "
									+ escapeHtml(device.getVendorId()) + "<BR/>" + "<b>Product:</b> " + escapeHtml(device.getProductId()) + "<BR/>" + "<b>Revision:</b> " + escapeHtml(device.getProductRevision());
							deviceObject.m_displayName = device.getPortNameString();
							deviceObject.m_child = device.getLUNList().length;
							deviceObject.m_xPos = curX + X_DISPLACEMENT * 2;
							deviceObject.m_yPos = curY;
							if (bFirstDevice) {
								bFirstDevice = false;
							}
							deviceObject.m_iType = PROTOCOL_TARGET_TYPE;
							deviceObject.m_iLink = portLink;
							int deviceLink = deviceObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
							targetObjectList.add(deviceObject);
							curY += Y_DISPLACEMENT;

							Object[] luns = device.getLUNList();
							boolean bFirstLUN = true;
							for (int iLUN = 0; iLUN < luns.length; iLUN++) {
								lun = (LUN) luns[iLUN];
								MapObject lunObject = new MapObject();
								lunObject.m_Id = objId++;
								String valueString = getLUNSizeDisplayString(lun);
								lunObject.m_popupText = "<b>Size:</b> " + valueString + "<br />" + "<b>Vendor:</b> " + escapeHtml(lun.getVendorId()) + "<BR/>" + "<b>Type:</b> "
										+ escapeHtml(lun.getDeviceTypeString());
								lunObject.m_displayName = lun.getVendorId() + ":" + lun.getProductId() + ":" + lun.getProductRevision() + ":" + lun.getLun();
								lunObject.m_child = 0;
								lunObject.m_xPos = curX + X_DISPLACEMENT * 3;
								lunObject.m_yPos = curY;
								if (bFirstLUN) {
									bFirstLUN = false;
								}
								lunObject.m_iType = LUN_TYPE;
								lunObject.m_iLink = deviceLink;
								lunObjectList.add(lunObject);
								curY += Y_DISPLACEMENT;
							}
						}
					}
				} else if (adapter instanceof iSCSIAdapter) {
					// iSCSI targets go in column 3 and their LUNs in column 4, one column further
					// right than the FC ones; deviceLink is declared outside the target loop, so
					// every LUN links to the target placed just before it.
					Device[] devices = adapter.getDeviceList();
					boolean bFirstDevice = true;
					MapObject deviceObject;

					nicPortObject.m_popupText = "<b>iSCSI Name:</b> " + insertHTMLWrap(((iSCSIAdapter)adapter).getiSCSIName()) + "<BR/><b>Port:</b> " + adapter.getRealPortNumber() + "<BR/><b>Driver Version:</b> "
							+ escapeHtml(adapter.getDeviceDriverVersion());
					if (devices != null) {
						int deviceLink = 0;
						for (int iTarget = 0; iTarget < devices.length; iTarget++) {
							device = devices[iTarget];
							deviceObject = new MapObject();
							if (deviceObject != null) {
								deviceObject.m_Id = objId++;
								deviceObject.m_popupText = "<b>iSCSI Name:</b> " + insertHTMLWrap(((iSCSIDevice)device).getiSCSIName()) + "<BR/><b>Vendor:</b> " + escapeHtml(device.getVendorId()) + "<BR/>"
										+ "<b>Product:</b> " + escapeHtml(device.getProductId()) + "<BR/>" + "<b>Revision:</b> " + escapeHtml(device.getProductRevision());
								deviceObject.m_displayName = ((iSCSIDevice) device).getiSCSIName();
								deviceObject.m_child = device.getLUNList().length;
								deviceObject.m_xPos = curX + X_DISPLACEMENT * 3;
								deviceObject.m_yPos = curY;
								if (bFirstDevice) {
									bFirstDevice = false;
								}
								deviceObject.m_iType = PROTOCOL_TARGET_TYPE;
								deviceObject.m_iLink = portLink;
								deviceLink = deviceObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
								targetObjectList.add(deviceObject);
								curY += Y_DISPLACEMENT;
							}
							Object[] luns = device.getLUNList();
							boolean bFirstLUN = true;
							for (int iLUN = 0; iLUN < luns.length; iLUN++) {
								lun = (LUN) luns[iLUN];
								MapObject lunObject = new MapObject();
								lunObject.m_Id = objId++;
								String valueString = getLUNSizeDisplayString(lun);
								lunObject.m_popupText = "<b>Size:</b> " + valueString + "<br />" + "<b>Vendor:</b> " + escapeHtml(lun.getVendorId()) + "<BR/>" + "<b>Type:</b> "
										+ escapeHtml(lun.getDeviceTypeString());
								lunObject.m_displayName = lun.getVendorId() + ":" + lun.getProductId() + ":" + lun.getProductRevision() + ":" + lun.getLun();
								lunObject.m_child = 0;
								lunObject.m_xPos = curX + X_DISPLACEMENT * 4;
								lunObject.m_yPos = curY;
								if (bFirstLUN) {
									bFirstLUN = false;
								}
								lunObject.m_iType = LUN_TYPE;
								lunObject.m_iLink = deviceLink;
								lunObjectList.add(lunObject);
								curY += Y_DISPLACEMENT;
							}
						}
					}
				} else {
				    // FCA entries use the FCA LUN list, which may be null: the target then keeps
				    // m_child 0 and the LUN loop is skipped.
				    if (adapter instanceof FCAAdapter) {
				        nicPortObject.m_popupText = "<b>WWPN:</b> " + escapeHtml(((FCAAdapter)adapter).getPortName()) + "<BR/><b>Port:</b> "
	                            + adapter.getRealPortNumber() + "<BR/>" + "<b>Driver Version:</b> " + escapeHtml(adapter.getDeviceDriverVersion());
	                    Device[] devices = adapter.getDeviceList();
	                    boolean bFirstDevice = true;
	                    MapObject deviceObject;
	                    if (devices != null) {
	                        for (int iTarget = 0; iTarget < devices.length; iTarget++) {
	                            device = devices[iTarget];
	                            deviceObject = new MapObject();
	                            deviceObject.m_Id = objId++;
	                            deviceObject.m_popupText = "<b>Node Name:</b> " + escapeHtml(device.getNodeName()) + "<BR/><b>Port Name:</b> " + escapeHtml(device.getPortName()) + "<BR/><b>Vendor:</b> "
	                                    + escapeHtml(device.getVendorId()) + "<BR/>" + "<b>Product:</b> " + escapeHtml(device.getProductId()) + "<BR/>" + "<b>Revision:</b> " + escapeHtml(device.getProductRevision());
	                            deviceObject.m_displayName = device.getPortName();
	                            Object[] luns = device.getFCALUNList();
	                            if (luns != null) {
	                                deviceObject.m_child = luns.length;
	                            }
	                            deviceObject.m_xPos = curX + X_DISPLACEMENT * 2;
	                            deviceObject.m_yPos = curY;
	                            if (bFirstDevice) {
	                                bFirstDevice = false;
	                            }
	                            deviceObject.m_iType = PROTOCOL_TARGET_TYPE;
	                            deviceObject.m_iLink = portLink;
	                            int deviceLink = deviceObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
	                            targetObjectList.add(deviceObject);
	                            curY += Y_DISPLACEMENT;
	                            
	                            boolean bFirstLUN = true;
	                            for (int iLUN = 0; luns != null && iLUN < luns.length; iLUN++) {
	                                lun = (LUN) luns[iLUN];
	                                MapObject lunObject = new MapObject();
	                                lunObject.m_Id = objId++;
	                                String valueString = getLUNSizeDisplayString(lun);
	                                lunObject.m_popupText = "<b>Size:</b> " + valueString + "<br />" + "<b>Vendor:</b> " + escapeHtml(lun.getVendorId()) + "<BR/>" + "<b>Type:</b> "
	                                        + escapeHtml(lun.getLunType());
	                                lunObject.m_displayName = lun.getVendorId() + ":" + lun.getProductId() + ":" + lun.getProductRevision() + ":" + lun.getLun();
	                                lunObject.m_child = 0;
	                                lunObject.m_xPos = curX + X_DISPLACEMENT * 3;
	                                lunObject.m_yPos = curY;
	                                if (bFirstLUN) {
	                                    bFirstLUN = false;
	                                }
	                                lunObject.m_iType = LUN_TYPE;
	                                lunObject.m_iLink = deviceLink;
	                                lunObjectList.add(lunObject);
	                                curY += Y_DISPLACEMENT;
	                            }
	                        }
	                    }
				    }
				}
			}
			// Global adjust
			int adapterListY = curY;
			// After each entry the map height is the current row position; updateProtocol adds 20
			// px when sizing the canvas.
			m_mapHeight = curY;
			int mid = (adapterListY - adapterListY) / 2;
			for (int objIndex = 0; objIndex < adapterObjectList.size(); objIndex++) {
				MapObject mapObj = (MapObject) adapterObjectList.elementAt(objIndex);
				mapObj.m_yPos += mid;
				if (mapObj.m_iLink != 0) {
					mapObj.m_iLink += mid;
				}
			}
			for (int objIndex = 0; objIndex < portObjectList.size(); objIndex++) {
				MapObject mapObj = (MapObject) portObjectList.elementAt(objIndex);
				mapObj.m_yPos += mid;
				if (mapObj.m_iLink != 0) {
					mapObj.m_iLink += mid;
				}
			}
			for (int objIndex = 0; objIndex < protocolObjectList.size(); objIndex++) {
				MapObject mapObj = (MapObject) protocolObjectList.elementAt(objIndex);
				mapObj.m_yPos += mid;
				if (mapObj.m_iLink != 0) {
					mapObj.m_iLink += mid;
				}
			}
		}
	}

    /**
     * Formats a LUN size for the popup. An unmanaged LUN with a positive size shows whole MB up to
     * 999 and GB with two decimals above that, dividing by 1024. Examples: 512 gives 512 plus the
     * MB unit string, 1000 gives 0.98 plus the GB unit string, and 2048 gives 2.00. Managed LUNs
     * and sizes of 0 or less show the Unknown string.
     */
    private String getLUNSizeDisplayString(LUN lun) {
        String valueString = null;
        int iVal = lun.getSize();
        if ((!lun.isManaged()) && (iVal > 0)) {
            if (iVal == -1) {
                valueString = HBAConstants.getString("Unknown");
            } else {
                if (iVal > 999) {
                    double dvalue = iVal / 1024.0;
                    valueString = roundingtoString(dvalue, 2) + HBAConstants.getString("LUN_Graphic_GB");
                } else {
                    valueString = Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");
                }
            }
        } else {
            valueString = HBAConstants.getString("Unknown");
        }
        return valueString;
    }

	/**
	 * Deregisters from the host and empties the adapter, port and protocol lists when the object
	 * is finalized.
	 */
	protected void finalize() throws Throwable {

		if (m_Server != null) {
			m_Server.deregisterAdapterProtocolUpdate(this);
		}
		m_Server = null;

		adapterObjectList.removeAllElements();
		adapterObjectList = null;

		portObjectList.removeAllElements();
		portObjectList = null;

		protocolObjectList.removeAllElements();
		protocolObjectList = null;

		canvas = null;

		super.finalize();
	}

	/**
	 * When the panel is attached, user agents starting with iex get their deferred first paint
	 * here; updateProtocol also calls this directly right after creating the canvas.
	 */
	protected void onLoad() {
		super.onLoad();

		if (GeneralUtils.getUserAgent().startsWith("iex")) {
			if (this.canvas != null) {
				this.canvas.clear();
				drawMap();
			}
		}
	}

	/**
	 * Splits text into 27-character chunks, escapes each one and joins them with <br>, so the
	 * popup shows long names over several lines. Example: 60 characters give (60-1)/27 = 2 breaks
	 * and chunks 0-27, 27-54 and 54-60, while exactly 27 characters give 0 breaks and are only
	 * escaped. A null argument throws at length().
	 */
	public static String insertHTMLWrap(String plainText) {
		int noOfBreaks = (plainText.length() - 1) / 27;
		if (noOfBreaks > 0) {
			StringBuffer wrappedText = new StringBuffer();
			int startIndex = 0, endIndex = 27;
			for (int i = 0; i < noOfBreaks; i++) {
				wrappedText.append(escapeHtml(plainText.substring(startIndex, endIndex)));
				wrappedText.append("<br>");
				startIndex = endIndex;
				endIndex += 27;
			}
			wrappedText.append(escapeHtml(plainText.substring(startIndex, plainText.length())));
			return wrappedText.toString();
		} else {
			return escapeHtml(plainText);
		}
	}

	/**
	 * String.valueOf turns null into the text null, so missing values show up literally instead of
	 * throwing.
	 */
	private static String escapeHtml(Object value) {
		return SafeHtmlUtils.htmlEscape(String.valueOf(value));
	}
	
	/**
	 * Acts only for hosts where isWindows8Host is true. Without a cached VFC list it sends a
	 * Hyper-V FC report request and counts it as pending. With a non-empty cached list it indexes
	 * both synthetic WWPN sets and calls drawVirtualMachines, which takes back the count just
	 * added. An empty list is only logged. Example: one pending request plus one cached list raise
	 * the count to 2, the cached path drops it to 1, and VM nodes appear when the request answers.
	 */
	private void findAttachedVirtualMachines(FibreAdapter physicalAdapter) {
	    // find Virtual machines.
	    if (physicalAdapter.getHost().isWindows8Host()) {
	        List<HyperVFCReportModel> vfcList = physicalAdapter.getVfcList();
	        if (vfcList == null) {
	            HyperVFCReportRequest request = new HyperVFCReportRequest();
                request.iAdapter = physicalAdapter.getAdapterNumber();
                request.acPhysicalWWNN = physicalAdapter.getRawNodeName();
                request.acPhysicalWWPN = physicalAdapter.getRawPortName();
                // The request names the physical port by adapter number and raw WWNN and WWPN; the
                // reply arrives in callbackHyperVFCReport.
                MainEntryPoint.getService().getHyperVFCReport(physicalAdapter.getHost().getHostName(), request, callbackHyperVFCReport);
                findVMRequests++;
	        } else if (!vfcList.isEmpty()) {
	            findVMRequests++;
	            for (Iterator<HyperVFCReportModel> itr = vfcList.iterator(); itr.hasNext();) {
                    HyperVFCReportModel model = itr.next();
                    vfcToVMMap.put(model.getSyntheticWWPNSetA(), model);
                    vfcToVMMap.put(model.getSyntheticWWPNSetB(), model);
	            }
	            drawVirtualMachines();
	        } else {
                MainEntryPoint.getService().warn("[findAttachedVirtualMachines] vfcList is empty " + physicalAdapter.getPortName(),
                        CallBackUtil.callBackTrace);
	        }
	    }
	}
	
    /**
     * Both outcomes end in drawVirtualMachines, so every request sent takes its pending count back
     * down. A non-zero status or a null response is only logged.
     */
    AsyncCallback<HyperVFCReportResponse> callbackHyperVFCReport = new AsyncCallback<HyperVFCReportResponse>() {
        public void onFailure(Throwable caught) {
            drawVirtualMachines();
            MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed", CallBackUtil.callBackTrace);
        }

        public void onSuccess(HyperVFCReportResponse response) {
            if (response != null && response.status != null) {
                if (response.status.iStatus == 0) {
                    // Report entries form a linked list ending in null; each model is stored only
                    // under those of its two synthetic WWPNs that belong to a mapped virtual port.
                    for (HyperVFCData data = response.pHyperVFCData; data != null; data = data.next) {
                        HyperVFCReportModel model = new HyperVFCReportModel(data);
                        if (vfcToObjectMap.containsKey(model.getSyntheticWWPNSetA())) {
                            vfcToVMMap.put(model.getSyntheticWWPNSetA(), model);
                        }
                        if (vfcToObjectMap.containsKey(model.getSyntheticWWPNSetB())) {
                            vfcToVMMap.put(model.getSyntheticWWPNSetB(), model);
                        }
                    }
                } else {
                    MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed. status=" + response.status.iStatus,
                            CallBackUtil.callBackTrace);
                }
            } else {
                MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed. response=null",
                        CallBackUtil.callBackTrace);
            }
            drawVirtualMachines();
        }
    };
    
    /**
     * Decrements the pending count and, only when it reaches zero, creates one VM node at the row
     * of each virtual-port node whose WWPN has a report. A VM goes to column 5 under a CNA virtual
     * port or when any VF nodes exist, and to column 4 otherwise. Ids run 1000, 2000 and so on.
     * The canvas is repainted only when some VM node exists, even if the count reaches zero.
     */
    private void drawVirtualMachines() {
        findVMRequests--;
        int objId = 1000;
        if (findVMRequests == 0) {
            for (Iterator<String> keyItr = vfcToVMMap.keySet().iterator(); keyItr.hasNext();) {
                String wwpn = keyItr.next();
                if (vfcToObjectMap.containsKey(wwpn)) {
                    MapObject parentMapObject = vfcToObjectMap.get(wwpn);
                    HyperVFCReportModel model = vfcToVMMap.get(wwpn);
                    
                    MapObject vmObject = new MapObject();
                    vmObject.m_Id = objId;
                    String vmName = model.getVMElementName();
                    if (vmName == null) {
                        vmName = "Unknown"; 
                    }
                    vmObject.m_popupText = "<b>Virtual machine name:</b> " + insertHTMLWrap(vmName) +
                            "<BR/><b>SAN name:</b> " + escapeHtml(model.getSANName()) +
                            "<BR/><b>Virtual Machine ID:</b> " + escapeHtml(model.getVMId()) +
                            "<BR/><b>Computer name:</b> " + escapeHtml(model.getComputerName());
                    // Unknown replaces a missing VM name only in the popup; the label uses the
                    // name as reported.
                    vmObject.m_displayName = model.getVMElementName();
                    if (vfcCNAs.contains(wwpn)) {
                        vmObject.m_xPos = SIDE_DISPLACEMENT + X_DISPLACEMENT * 5;
                    } else if (nicVfObjectList.size() > 0){
                        vmObject.m_xPos = SIDE_DISPLACEMENT + X_DISPLACEMENT * 5;
                    }
                    else {
                        vmObject.m_xPos = SIDE_DISPLACEMENT + X_DISPLACEMENT * 4;
                    }
                    vmObject.m_yPos = parentMapObject.m_yPos;
                    vmObject.m_iType = VM_TYPE;
                    // Setting the link to the VM's own centre makes drawMapVMObjects draw a
                    // horizontal line back two columns to the parent's right-hand connector.
                    vmObject.m_iLink = vmObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
                    // Raising the child count turns on the parent's right-hand connector at the
                    // next paint.
                    parentMapObject.m_child++;
                    vmObjectList.add(vmObject);
                    objId += 1000;
                }
            }
            
            if (vmObjectList.size() > 0 && canvas != null) {
                canvas.clear();
                drawMap();
            }
        }
    }

    /**
     * Receives SR-IOV data for a NIC that buildServerMap registered. It looks up the NIC node by
     * MAC and adds one VF node per virtual function, starting one row below the NIC, 60 px apart
     * and each linked to the NIC's centre. Unknown MACs are ignored, and ids start at 2000.
     */
    @Override
    public void onUpdate(String mac, PhysicalFunction function) {
        MapObject parentMapObject = vfToObjectMap.get(mac);
        int objId = 2000;
        if (parentMapObject != null) {
            int curY = parentMapObject.m_yPos + Y_DISPLACEMENT;
            List<VirtualFunction> vfs = function.getVirtualFunctions();
            for (int i = 0; i < vfs.size(); i++) {
                VirtualFunction vf = vfs.get(i);
                MapObject vfObject = new MapObject();
                vfObject.m_Id = objId++;
                if (vf.isVMQ()) {
                    vfObject.m_popupText = "<b>VMQ:</b> " + escapeHtml(vf.getQueueID()) + "<BR/><b>Machine name:</b> " + escapeHtml(vf.getMachineName());
                    vfObject.m_displayName = "VMQ " + vf.getQueueID();
                } else if (vf.isWindowsVPort()) {
                    vfObject.m_popupText = "<b>VPort:</b> " + vf.getFunctionID() + "<BR/><b>Attached function:</b> " + escapeHtml(vf.getAttachedFunctionId());
                    vfObject.m_displayName = "VPort " + vf.getFunctionID();
                } else {
                    vfObject.m_popupText = "<b>Virtual Function:</b> " + (vf.getFunctionID() == -1 ? "N/A" : vf.getFunctionID()) +
                            "<BR/><b>Current MAC:</b> " + escapeHtml(vf.getCurrentMAC());
                    vfObject.m_displayName = "Virtual Function " + vf.getCurrentMAC();
                }
                // Virtual functions go one column right of the VM column when VM nodes exist, so
                // the two sets do not share a column.
                if (vmObjectList.size() > 0) {
                    vfObject.m_xPos = SIDE_DISPLACEMENT + X_DISPLACEMENT * 6;
                } else {
                    vfObject.m_xPos = SIDE_DISPLACEMENT + X_DISPLACEMENT * 5;
                }
                vfObject.m_yPos = curY;
                vfObject.m_iType = VPORT_TYPE;
                vfObject.m_iLink = parentMapObject.m_yPos + PORT_IMAGE_HEIGHT / 2;
                nicVfObjectList.add(vfObject);
                curY += Y_DISPLACEMENT;
            }
            
            // hasVirtualFunctions decides both the parent's child count and the repaint; when it
            // is false, VF nodes built above stay in the list but are not painted until the next
            // repaint.
            if (function.hasVirtualFunctions()) {
                parentMapObject.m_child = vfs.size();
                if (canvas != null) {
                    canvas.clear();
                    drawMap();
                }
            }
        }
    }
}
