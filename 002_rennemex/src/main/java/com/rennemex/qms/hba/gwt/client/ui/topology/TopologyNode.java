/*
 * Models one drawable node of a storage network topology diagram (host, adapter, switch, disk,
 * tape, RAID array, loop device or port) as a gwt-graphics image plus text label on a canvas. The
 * constructor turns the node's grid levels into pixel positions, builds the image and label, and
 * wires hover and click handlers onto the image. Drawing code links nodes, registers connector
 * lines and asks getLineAttachment where each line should meet the node. Clicking builds a details
 * popup once and reuses it, except for switches, where each click rebuilds the popup and fills it
 * only after a login dialog and an asynchronous switch-attribute request finish. The popup, the
 * fabric and the connector list are shared between the click handler, the login request and the
 * RPC callback.
 */
package com.rennemex.qms.hba.gwt.client.ui.topology;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_Remote_SwitchAttributes;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferCaptionPanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.vaadin.gwtgraphics.client.Image;
import org.vaadin.gwtgraphics.client.Line;
import org.vaadin.gwtgraphics.client.shape.Text;

/**
 * Holds both layout state (levels, coordinates, image, label) and data state (attributes, host,
 * fabric, adapters); all of it is mutable after construction.
 */
public class TopologyNode
{
	/**
	 * Keys of the attributes map; getDisplayText and buildPopupPanel read the host name, WWPN and
	 * device vendor, version and product entries under these names.
	 */
	public static final String ATTRIBUTE_HOST			= "host";
	public static final String ATTRIBUTE_HBA			= "hba";
	public static final String ATTRIBUTE_SWITCH			= "switch";
		
	public static final String ATTRIBUTE_HOST_IP		= "Host name";
	public static final String ATTRIBUTE_HOST_OS		= "OS";
	public static final String ATTRIBUTE_WWPN			= "wwpn";
	public static final String ATTRIBUTE_WWNN			= "wwnn";
	
	public static final String ATTRIBUTE_HBA_MODEL		= "HBA model";
	public static final String ATTRIBUTE_SERIAL_NUMBER	= "Serial Number";

	public static final String ATTRIBUTE_DEVICE_PRODUCT	= "Product";

	public static final String ATTRIBUTE_DEVICE_VENDOR	= "Vendor";
	public static final String ATTRIBUTE_DEVICE_VERSION	= "Version";

	/**
	 * Pixel spacing for setImageAndTextByType: past the first column each column step adds
	 * X_DISPLACEMENT plus LINK_DISPLACEMENT (175), and past the first row each row step adds
	 * Y_DISPLACEMENT plus 10 (110).
	 */
	public static final int X_DISPLACEMENT	= 125;
	public static final int Y_DISPLACEMENT	= 100;
	public static final int LINK_DISPLACEMENT = 50;

	/**
	 * Node type codes; the switch statements in this class match them by literal value, so
	 * changing a value here means changing the matching case labels too.
	 */
	public static final Integer TYPE_HOST		= 0;
	public static final Integer TYPE_HBA		= 1;
	public static final Integer TYPE_SWITCH		= 2;
	
	public static final Integer TYPE_DISK_DEVICE		= 3;
	public static final Integer TYPE_TAPE_DEVICE		= 4;
	
	public static final Integer TYPE_RAID_ARRAY			= 5;
	public static final Integer TYPE_E_PORT_LINK		= 6;
	public static final Integer TYPE_HOST_LOCALHBA_LINK = 7;
	public static final Integer TYPE_LOOP_DEVICE        = 8;
	public static final Integer TYPE_LINK				= 9;
	public static final Integer TYPE_PORT				= 10;

	
	/**
	 * setImageAndTextByType has no case for this code, so such a node gets no image, label or
	 * coordinates.
	 */
	public static final Integer EXTENSION		= 999;
	
	/**
	 * Row levels passed as yLevel; level 1 sits at y 50 and each higher level lies further down
	 * the canvas.
	 */
	public static final Integer Y_LEVEL_FIRST	= 1;
	public static final Integer Y_LEVEL_SECOND	= 2;
	public static final Integer Y_LEVEL_THIRD	= 3;
	public static final Integer Y_LEVEL_FOURTH	= 4;
	public static final Integer Y_LEVEL_FIFTH	= 5;

	private int type;
	/**
	 * Pixel bounding box of the image, set by setImageAndTextByType or setCoordinates and read by
	 * getLineAttachment.
	 */
	private Coordinates coordinates;
	private Image image;
	private Text label; 
	private int xLevel;
	private int yLevel;
	
	/**
	 * Called from the constructor after the type and levels are stored; computes the top-left
	 * pixel position from the grid levels, then creates the image, an empty label and the bounding
	 * box for the given type.
	 */
	public void setImageAndTextByType(int type)
	{
		// Column 1 is fixed at 75; otherwise xLevel*125 plus 50 per column past the first, e.g.
		// xLevel 2 gives 250+50 = 300 and xLevel 3 gives 375+100 = 475.
		int x = ((getXLevel() == 1) ? 75 : getXLevel()*X_DISPLACEMENT) + ((getXLevel() > 1) ? (LINK_DISPLACEMENT*(getXLevel() -1)) : 0 ) ;
		// Row 1 is fixed at 50; otherwise yLevel*100 plus 10 per row past the first, e.g. yLevel 2
		// gives 200+10 = 210 and yLevel 4 gives 400+30 = 430, then 530 after the fourth-level
		// shift below.
		int y = (getYLevel() == 1 ? (Y_DISPLACEMENT/2) : getYLevel()*Y_DISPLACEMENT ) + (10*(getYLevel() - 1));
		
		int width = 0 ;
		int height = 0;
		String href = "";
		
		// Types without an icon (the two link types, TYPE_LINK, EXTENSION and any unknown code)
		// return early, leaving image, label and coordinates null.
		switch(type)
		{
		case 0: // TYPE_HOST
			width = 64;
			height = 64;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_host.gif";
			break;
			
		case 1: // TYPE_HBA
			width = 32;
			height = 32;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_adapter.gif";
			break;
			
		case 2: // TYPE_SWITCH
			width = 100;
			height = 35;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_switch.gif";
			break;
			
		case 3: // TYPE_DISK_DEVICE
			width = 32;
			height = 32;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_device.gif";
			break;
			
		case 4: //TYPE_TAPE_DEVICE
			width = 70;
			height = 60;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_tape.gif";
			break;
			
		case 5: // TYPE_RAID_ARRAY
			width = 64;
			height = 64;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_raidarray.gif";
			break;
			
		case 6:  // TYPE_E_PORT_LINK
		case 7:  // TYPE_HOST_LOCALHBA_LINK
			return;
			
		case 8: // TYPE_LOOP_DEVICE
			width = 32;
			height = 32;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_device.gif";
			break;
		
		// A port icon is 16x16 and nudged 20 px left and 8 px down from its grid point, e.g. grid
		// point (300, 210) becomes (280, 218).
		case 10: // TYPE_PORT
			width = 16;
			height = 16;
			x = x - 20;
			y = y + 8;
			href = "com.rennemex.qms.hba.gwt.Main/topo_l_port_vertical.gif";
			break;
		
		default:
			return;
		}
		
		// Nodes from the fourth level down are placed lower on the canvas
		if(getYLevel() >= 4)
			y = y + 100;
		
		// The image is created only after the fourth-level shift so the shifted y is used for the
		// image, label and bounding box alike.
		image = new Image( x, y, width, height, href);
		
		int labelX, labelY;
		// A host label sits 4 px right of the icon at mid-height, e.g. a host at (75, 50) sized 64
		// gets its label at (143, 82); every other label starts at the icon's left edge 8 px below
		// it.
		if(getType() == TYPE_HOST.intValue())
		{
		   labelX = x + width + 4;
		   labelY = y + height/2;
		   label = new Text(labelX, labelY,"");
		}
		else
		{
		   labelX = x;
		   labelY = y + height + 8;	
		   label = new Text(labelX, labelY,"");
		}
		
		label.setFontFamily("arial");
		label.setFontSize(12);
		
		// Bounds are passed as x, x+width, y, y+height; e.g. a switch at (300, 210) yields 300,
		// 400, 210, 245.
		coordinates = new Coordinates(x, x+width, y, y+height);
	
		// Only the image receives hover and click handlers. The handler fields are already set
		// here because Java runs every field initializer before the constructor body that calls
		// this method.
		if(getType() != TYPE_LINK.intValue() && getType() != TYPE_HOST_LOCALHBA_LINK && getType() != TYPE_E_PORT_LINK)
		{
			image.addMouseOutHandler(mouseOutHandler);
			image.addMouseOverHandler(mouseOverHandler);
			image.addClickHandler(nodeClickHandler);
		}
	}

	/**
	 * Free-form properties keyed by the ATTRIBUTE_ names; a repeated key overwrites the earlier
	 * value.
	 */
	private Map<String, String> attributes = new HashMap<String,String>();
	/**
	 * Searched in insertion order by getChildNode and indexed by getLink.
	 */
	List<TopologyNode> links = new ArrayList<TopologyNode>(); // Contains this node's links
	/**
	 * Lines drawn to or from this node; the hover handlers recolor each of them.
	 */
	List<Line> connectors = new ArrayList<Line>();
	/**
	 * Identifier of the node; getChildNode matches it case-insensitively, and getEPortHash and
	 * getHostLocalHBALinkHash parse it.
	 */
	private String hash;
	/**
	 * Created lazily by buildPopupPanel and then reused, except for switches, which get a new
	 * popup on each click.
	 */
	private PopupPanel popup;
	
	/**
	 * Advanced by getLineAttachment for RAID array nodes; nothing in this class resets it, so each
	 * later line attaches 10 px lower.
	 */
	int attachCount = 0;
	/**
	 * Advanced by getLineAttachment for port nodes so each successive line lands 5 px further
	 * right.
	 */
	int portAttachCount = 0; // Port type attach count 
	private Host host;
	private Switch fabric;
	private FibreAdapter adapter;
	/**
	 * Adapters shown in a port node's popup; the same port may be added more than once, since the
	 * popup drops duplicates.
	 */
	private List<FibreAdapter> adapterPorts = new ArrayList<FibreAdapter>();
	private boolean isDrawn = false;
	/**
	 * Hashes recorded by addVPortHash and checked by isVirtualPortDrawn with exact, case-sensitive
	 * matching.
	 */
	private List<String> virtualPortHash = new ArrayList<String>(); 
	
	private boolean isVirtualInterconnect = false;
	
	/**
	 * The fields must be assigned before setImageAndTextByType runs, since it reads them through
	 * getType, getXLevel and getYLevel.
	 */
	public TopologyNode(int type, String hash, int yLevel, int xLevel)
	{
		this.type = type;
		this.hash = hash;
		this.xLevel = xLevel;
		this.yLevel = yLevel;
		
		setImageAndTextByType(type);
	}
	
	public void addAttribute(String attr, String value)
	{
		attributes.put(attr,value);
	}
	
	/**
	 * Returns null when the key was never added.
	 */
	public String getAttribute(String attr)
	{		
		return attributes.get(attr);
	}	
	
	public void addLink(TopologyNode link)
	{
		links.add(link);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to countLinks()-1.
	 */
	public TopologyNode getLink(int index)
	{
		return links.get(index);
	}
	
	public void addConnector(Line connector)
	{
		connectors.add(connector);
	}
	
	public Line getConnector(int index)
	{
		return connectors.get(index);
	}
	
	public TopologyNode getLinkByAttribute(String attrValue)
	{
		// Not implemented; always returns null
		return null;
	}
	
	public int getType()
	{
		return type;
	}
	
	public Coordinates getCoordinates()
	{
		return coordinates;
	}
	
	public void setCoordinates(Coordinates coordinates)
	{
		this.coordinates = coordinates;
	}
	
	/**
	 * Picks the point where a connector meets this node from its bounding box; only the x and y of
	 * the result carry values, the other two are 0. For RAID arrays and ports each call also
	 * advances a counter, so it should be called once per line drawn. Example for a switch with
	 * left 300, right 400 and bottom 245: x = 300+100/4 = 325, y = 235.
	 */
	public Coordinates getLineAttachment()
	{
		Coordinates c;
		
		int x, y;
		switch(getType())
		{
		case 0:
			// Host: horizontal center of the bottom edge, e.g. left 75, right 139, bottom 114
			// gives (107, 114).
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/2);
			y = getCoordinates().getYCoordinateBottom();
			break;
		case 1:
			// HBA: left edge at half height.
			x = getCoordinates().getXCoordinateLeft();
			y = getCoordinates().getYCoordinateTop() + ((getCoordinates().getYCoordinateBottom() - getCoordinates().getYCoordinateTop())/2);
			break;
		case 2:
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/4);
			y = getCoordinates().getYCoordinateBottom()-10;
			break;
		case 3:
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/2);
			y = getCoordinates().getYCoordinateTop();
			break;
			
		case 4:
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/2);
			y = getCoordinates().getYCoordinateTop();
			break;
			
		case 5: // TYPE_RAID_ARRAY
			// each further attachment is placed 10 pixels lower than the previous one
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/2);
			// Example with top 210: the first call returns y 210, the second 220, the third 230.
			y = getCoordinates().getYCoordinateTop() + 10*attachCount;
			attachCount++;
			break;
			
		case 10: // TYPE_PORT
			// Example with left 280: successive calls return x 280, 285, 290, all at half height.
			x = getCoordinates().getXCoordinateLeft() + 5*portAttachCount;
			portAttachCount++;
			y = getCoordinates().getYCoordinateTop() + ((getCoordinates().getYCoordinateBottom() - getCoordinates().getYCoordinateTop())/2);
			break;
			
		default:
			// Used for loop devices and any type without its own case: center of the top edge.
			x = getCoordinates().getXCoordinateLeft() + ((getCoordinates().getXCoordinateRight() - getCoordinates().getXCoordinateLeft())/2);
			y = getCoordinates().getYCoordinateTop();
			break;
		}

		c = new Coordinates(x, 0, y, 0);
		return c;
	}
	
	public Image getImage()
	{
		return image;
	}
		
	public String getHash()
	{
		return hash;
	}
	
	public boolean isExpansionNode()
	{
		// Compares the int type with the unboxed EXTENSION value 999.
		return getType() == EXTENSION;
	}
	
    public boolean isRaidArrayNode()
    {
        return getType() == TYPE_RAID_ARRAY;
    }
	
	public boolean isEPortLinkNode()
	{
		return getType() == TYPE_E_PORT_LINK;
	}
	
	public boolean isHostLocalHBALink() 
	{
		return getType() == TYPE_HOST_LOCALHBA_LINK;
	}

	public boolean isLoopDevice() 
	{
		return getType() == TYPE_LOOP_DEVICE;
	}
	
	public boolean isLink() 
	{
		return getType() == TYPE_LINK;
	}
	
	public boolean isDrawn()
	{
		return isDrawn;
	}
	
	public void setDrawn(boolean isDrawn)
	{
		this.isDrawn = isDrawn;
	}
	
	public int countLinks()
	{
		return links.size();
	}
	
	public int countConnectors()
	{
		return connectors.size();
	}
	
	public int getXLevel()
	{
		return xLevel;
	}
	
	public int getYLevel() 
	{
		return yLevel;
	}
	
	/**
	 * Resets the text from getDisplayText on every call, so attribute, adapter or fabric changes
	 * made after construction show up; the label is null for types that returned early in
	 * setImageAndTextByType.
	 */
	public Text getLabel()
	{
		label.setText(getDisplayText());
		return label;
	}
	
	/**
	 * Builds the label text per type; ports, links and other types keep the empty string.
	 */
	public String getDisplayText()
	{
		String displayText = "";
		switch(type)
		{
			case 0: // TYPE_HOST
				// Null when the host name attribute was never added.
				displayText = getAttribute(ATTRIBUTE_HOST_IP);
				break;
				
			case 1:	// TYPE_HBA
				FibreAdapter adapter = getAdapter();				
				// With an adapter the text is its hardware type and serial number joined by a
				// colon; without one it falls back to the WWPN attribute in parentheses.
				if(adapter != null)
					displayText = adapter.getHardwareType() + ":" + adapter.getSerialNumber();
				else
				{
					displayText = "HBA (" + getAttribute(ATTRIBUTE_WWPN) + ")";
				}
				break;
				
			case 2: // TYPE_SWITCH
				Switch fabric = getFabric();
				// Placeholder text kept when no fabric has been set.
				displayText = "switch-mode";
				if(fabric != null)
					displayText = fabric.getDisplayName();
				break;

			case 3: //TYPE_DISK_DEVICE
				displayText = getAttribute(ATTRIBUTE_DEVICE_VENDOR);
				// Clears the text when the vendor is absent or contains the word null.
				if (displayText == null || displayText.contains("null"))
					displayText = "";
				break;
				
			case 4: //TYPE_TAPE_DEVICE
			case 5: //TYPE_RAID_ARRAY
				// Java string concatenation turns any missing attribute into the text null between
				// the spaces.
				displayText = getAttribute(ATTRIBUTE_DEVICE_VENDOR) + " " + getAttribute(ATTRIBUTE_DEVICE_VERSION) + " " +  getAttribute(ATTRIBUTE_DEVICE_PRODUCT);				
				break;
			
			case 8: //TYPE_LOOP_DEVICE
				displayText = getAttribute(ATTRIBUTE_DEVICE_VENDOR);				
				break;
				
			default:
				break;
		}
		
		return displayText;
	}
	
	public Host getHost() 
	{
		return host;
	}
	
	public void setHost(Host host) 
	{
		this.host = host;
	}
	
	public Switch getFabric()
	{
		return fabric;
	}
	
	public void setFabric(Switch fabric)
	{
		this.fabric = fabric;
	}
	
	public FibreAdapter getAdapter()
	{
		return adapter;
	}
	
	public void setAdapter(FibreAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * Duplicates are kept here; the port popup skips repeated port entries.
	 */
	public void addPortAdapter(FibreAdapter adapter) {
		adapterPorts.add(adapter);
	}
	
	/**
	 * Matches the hash case-insensitively. If nothing matches, it returns null.
	 */
	public TopologyNode getChildNode(String hash) {
		// Returns the first link in insertion order whose hash matches; a null argument matches
		// nothing, since equalsIgnoreCase returns false for null.
		Iterator<TopologyNode> linksItr  = links.iterator();
		TopologyNode child = null;
		while(linksItr.hasNext()) {
			child = linksItr.next();
			if(child.getHash().equalsIgnoreCase(hash))
				return child;
		}
		
		return null;
	}
	
	public String getEPortHash()
	{
		// Drops the last six characters, e.g. "12345678" gives "12"; a hash shorter than six
		// characters throws StringIndexOutOfBoundsException.
		return getHash().substring(0, getHash().length()-6);
	}
	
	public String[] getHostLocalHBALinkHash()
	{
	    // Splits on semicolons, e.g. "a;b" gives {"a", "b"}; String.split drops trailing empty
	    // parts.
	    return getHash().split(";");
	}
	
	/**
	 * Opens the details popup below and to the right of the icon.
	 */
	ClickHandler nodeClickHandler = new ClickHandler()
	{
		@Override
		public void onClick(ClickEvent event)
		{		
			boolean show = true;
			// Switch popups are rebuilt on every click so fresh attributes are fetched; for a
			// switch buildPopupPanel returns false and the popup is shown later by the login
			// request or RPC callback.
			if(popup == null || type == TYPE_SWITCH)
				show = buildPopupPanel();
			
			// The position is set even when show is false, so the later switch paths that call
			// popup.show() reuse it.
			popup.setPopupPosition(image.getParent().getAbsoluteLeft() + image.getX() + image.getWidth(), 
						image.getParent().getAbsoluteTop() + image.getY() + image.getHeight());

						
			if(show)
				popup.show();
		}
	};
	
	MouseOverHandler mouseOverHandler = new MouseOverHandler()
	{
		@Override
		public void onMouseOver(MouseOverEvent event)	
		{
			// Highlights the label and every connector while the pointer is over the icon; the
			// mouse-out handler restores black.
			label.setStrokeColor("#F49464");

			int totalConnectors = countConnectors();
			
			for(int i = 0 ; i < totalConnectors ; i++)
			{
				Line line = connectors.get(i);
				line.setStrokeColor("green");
			}
		}
	};
	
	MouseOutHandler mouseOutHandler = new MouseOutHandler()
	{
		@Override
		public void onMouseOut(MouseOutEvent event)
		{
			label.setStrokeColor("black");

			int totalConnectors = countConnectors();
			
			for(int i = 0 ; i < totalConnectors ; i++)
			{
				Line line = connectors.get(i);				
				line.setStrokeColor("black");
			}
		}
	};
	
	/**
	 * Builds the popup content for this node's type and returns whether the caller should show it
	 * now; only the switch path returns false.
	 */
	public boolean buildPopupPanel() 
	{
		// Non-switch nodes keep their first popup, so later clicks reuse it without rebuilding.
		if(popup != null && type != TYPE_SWITCH)
			return true;
		
		// The true argument makes the popup auto-hide when the user clicks outside it.
		popup = new PopupPanel(true);
		popup.setAnimationEnabled(true);
		popup.setWidth("300px");
		VerticalPanel popupPanel = new VerticalPanel();
		popupPanel.setWidth("100%");
				
		switch(type)
		{
			case 0: //TYPE_HOST
				Host host = getHost();
				if(host != null)
				{
					SANsurferStaticLabel hostNameLabel = new SANsurferStaticLabel("Host Name:");
					SansurferLabel hostName = new SansurferLabel(host.getHostName());
					HorizontalPanel hp1 = new HorizontalPanel();
					hp1.setWidth("100%"); 
					hp1.add(hostNameLabel);
					hp1.add(hostName);
					
					SANsurferStaticLabel osTypeLabel = new SANsurferStaticLabel("O/S Type:");
					SansurferLabel osType = new SansurferLabel(host.getOSType());
					HorizontalPanel hp2 = new HorizontalPanel();
					hp2.setWidth("100%"); 
					hp2.add(osTypeLabel);
					hp2.add(osType);
					
					SANsurferStaticLabel osVersionLabel = new SANsurferStaticLabel("O/S Version:");
					SansurferLabel osVersion = new SansurferLabel(host.getOSVersion());
					HorizontalPanel hp3 = new HorizontalPanel();
					hp3.setWidth("100%");
					hp3.add(osVersionLabel);
					hp3.add(osVersion);
					
					SANsurferStaticLabel agentVersionLabel = new SANsurferStaticLabel("Agent Version:");
					SansurferLabel agentVersion = new SansurferLabel(host.getFCAgentVersion());
					HorizontalPanel hp4 = new HorizontalPanel();
					hp4.setWidth("100%");
					hp4.add(agentVersionLabel);
					hp4.add(agentVersion);
						
					popupPanel.add(hp1);
					popupPanel.add(hp2);
					popupPanel.add(hp3);
					popupPanel.add(hp4);
				}
				
				break;
			
			case 1:	//TYPE_HBA
				FibreAdapter adapter = getAdapter();	
				// Without an adapter object only the WWPN attribute is shown.
				if(adapter != null)
				{
					SANsurferStaticLabel hbaTypeLabel = new SANsurferStaticLabel("Type:");
					SansurferLabel hbaType = new SansurferLabel(adapter.getHardwareType());
					HorizontalPanel hp1 = new HorizontalPanel();
					hp1.setWidth("100%");
					hp1.add(hbaTypeLabel);
					hp1.add(hbaType);
				
					SANsurferStaticLabel serialNumberLabel = new SANsurferStaticLabel("Serial Number:");
					SansurferLabel serialNumber = new SansurferLabel(adapter.getSerialNumber());
					HorizontalPanel hp2 = new HorizontalPanel();
					hp2.setWidth("100%");
					hp2.add(serialNumberLabel);
					hp2.add(serialNumber);
	
					SANsurferStaticLabel driverVersionLabel = new SANsurferStaticLabel("Driver Version:");
					SansurferLabel driverVersion = new SansurferLabel(adapter.getDeviceDriverVersion());
					HorizontalPanel hp3 = new HorizontalPanel();
					hp3.setWidth("100%");
					hp3.add(driverVersionLabel);
					hp3.add(driverVersion);
					
					SANsurferStaticLabel portNumberLabel = new SANsurferStaticLabel("Firmware version:");
					SansurferLabel portNumber = new SansurferLabel(adapter.getFirmwareVersion());
					HorizontalPanel hp4 = new HorizontalPanel();
					hp4.setWidth("100%");
					hp4.add(portNumberLabel);
					hp4.add(portNumber);
					
					popupPanel.add(hp1);
					popupPanel.add(hp2);
					popupPanel.add(hp3);
					popupPanel.add(hp4);
				}
				else
				{	
					SANsurferStaticLabel hbaTypeLabel = new SANsurferStaticLabel("WWPN:");
					SansurferLabel hbaType = new SansurferLabel(attributes.get(ATTRIBUTE_WWPN));
					HorizontalPanel hp1 = new HorizontalPanel();
					hp1.setWidth("100%");
					hp1.add(hbaTypeLabel);
					hp1.add(hbaType);
						
					popupPanel.add(hp1);
				}
				break;
				
			case 2: //TYPE_SWITCH
				Switch fabric = getFabric();
				// For a switch with a fabric the popup stays empty here; a password dialog opens,
				// and its request object fills and shows the popup. With no fabric nothing is ever
				// shown.
				if(fabric != null)
				{
					SwitchLoginRequest ir = new SwitchLoginRequest(fabric);
					SwitchPasswordDialog passwordDialog = new SwitchPasswordDialog(ir, fabric, HBAConstants.getString("secure_check_title"),true);
					passwordDialog.setGlassEnabled(true);
					passwordDialog.center();
				}
				break;
				
			case 3: //TYPE_DISK_DEVICE			
			case 4: //TYPE_TAPE_DEVICE
			case 5: //TYPE_RAID_ARRAY	
			case 8: //TYPE_LOOP_DEVICE
		
				SANsurferStaticLabel productIDLabel = new SANsurferStaticLabel("Product ID:");
				SansurferLabel productID = new SansurferLabel(attributes.get(ATTRIBUTE_DEVICE_PRODUCT));
				HorizontalPanel hp1 = new HorizontalPanel();
				hp1.setWidth("100%");
				hp1.add(productIDLabel);
				hp1.add(productID);
				
				SANsurferStaticLabel productVendorLabel = new SANsurferStaticLabel("Product Vendor:");
				SansurferLabel productVendor = new SansurferLabel(attributes.get(ATTRIBUTE_DEVICE_VENDOR));
				HorizontalPanel hp2 = new HorizontalPanel();
				hp2.setWidth("100%");
				hp2.add(productVendorLabel);
				hp2.add(productVendor);
				
				SANsurferStaticLabel productVersionLabel = new SANsurferStaticLabel("Product Version:");
				SansurferLabel productVersion = new SansurferLabel(attributes.get(ATTRIBUTE_DEVICE_VERSION));
				HorizontalPanel hp3 = new HorizontalPanel();
				hp3.setWidth("100%");
				hp3.add(productVersionLabel);
				hp3.add(productVersion);
				
				SANsurferStaticLabel portNumberLabel = new SANsurferStaticLabel("WWPN:");
				SansurferLabel portNumber = new SansurferLabel(attributes.get(ATTRIBUTE_WWPN));
				HorizontalPanel hp4 = new HorizontalPanel();
				hp4.setWidth("100%");
				hp4.add(portNumberLabel);
				hp4.add(portNumber);
				
				popupPanel.add(hp1);
				popupPanel.add(hp2);
				popupPanel.add(hp3);
				popupPanel.add(hp4);			
				break;
			case 10: //TYPE_PORT
					Iterator<FibreAdapter> adapterPortsItr = adapterPorts.iterator();
					List<String> hashList = new ArrayList<String>();
					
					while(adapterPortsItr.hasNext())
					{
						FibreAdapter adapter1 = adapterPortsItr.next();
						// Key of real port number plus virtual adapter ID, so two non-virtual
						// entries for port 1 both give "1 " and only the first gets a panel.
						String hash = adapter1.getRealPortNumber() + " " + (adapter1.isVirtualAdapter()?adapter1.getVirtualAdapterID():""); 
						if(!hashList.contains(hash))
						{
							VerticalPanel verticalPanel = new VerticalPanel();
							SANsurferCaptionPanel cp = new SANsurferCaptionPanel("Port " + adapter1.getRealPortNumber());
				 
							SANsurferStaticLabel portLabel = new SANsurferStaticLabel("Port:");
							SansurferLabel portID = new SansurferLabel(adapter1.getRealPortNumber() + "  " + (adapter1.isVirtualAdapter()?"Virtual Port-"+adapter1.getVirtualAdapterID():""));
							HorizontalPanel hp1_ = new HorizontalPanel();
							hp1_.setWidth("100%");
							hp1_.add(portLabel);
							hp1_.add(portID);
							
							SANsurferStaticLabel driverVersionLabel = new SANsurferStaticLabel("Driver Version:");
							SansurferLabel driverVersion = new SansurferLabel(adapter1.getDeviceDriverVersion());
							HorizontalPanel hp2_ = new HorizontalPanel();
							hp2_.setWidth("100%");
							hp2_.add(driverVersionLabel);
							hp2_.add(driverVersion);
							
							SANsurferStaticLabel fwVersionLabel = new SANsurferStaticLabel("Firmware Version:");
							SansurferLabel fwVersion = new SansurferLabel(adapter1.getFirmwareVersion());
							HorizontalPanel hp3_ = new HorizontalPanel();
							hp3_.setWidth("100%");
							hp3_.add(fwVersionLabel);
							hp3_.add(fwVersion);
							
							SANsurferStaticLabel portNumberLabel_ = new SANsurferStaticLabel("WWPN:");
							SansurferLabel portNumber_ = new SansurferLabel(adapter1.getPortName());
							HorizontalPanel hp4_ = new HorizontalPanel();
							hp4_.setWidth("100%");
							hp4_.add(portNumberLabel_);
							hp4_.add(portNumber_);
							
							verticalPanel.add(hp1_);
							verticalPanel.add(hp2_);
							verticalPanel.add(hp3_);
							verticalPanel.add(hp4_);
							
							cp.add(verticalPanel);
							popupPanel.add(cp);
							
							hashList.add(hash);
						}
					}
					
				break;
		}
		
		// Port popups can list many adapters, so their content scrolls inside a 300x150 px area.
		if(type == TYPE_PORT) 
		{
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("300px", "150px");
			sp.add(popupPanel);
			popup.setWidget(sp);
		}
		else
			popup.setWidget(popupPanel);
		
		// Sets the CSS clip property to inherit on Safari and auto on other browsers.
		if(DesignUtility.isSafariBrowser())
			popup.getElement().getStyle().setProperty("Clip", "inherit !important");
		else
			popup.getElement().getStyle().setProperty("Clip", "auto !important");
		
		// The OK button is left off for switches; cancel and the RPC callback add it after the
		// switch rows.
		if(type == TYPE_SWITCH)
			return false;
		
		buildButtonPanel(popupPanel);
		
		return true;
	}

	/**
	 * Appends WWNN, display name, domain ID and port count rows from the outer fabric, which must
	 * be non-null.
	 */
	public void buildBasicSwitchInfo(VerticalPanel popupPanel) 
	{
		SANsurferStaticLabel nodeNameLabel = new SANsurferStaticLabel("WWNN:");
		SansurferLabel nodeName = new SansurferLabel(fabric.getNodeName());
		HorizontalPanel hp1 = new HorizontalPanel();
		hp1.setWidth("100%");
		hp1.add(nodeNameLabel);
		hp1.add(nodeName);
		
		SANsurferStaticLabel ipAddressLabel = new SANsurferStaticLabel("IP Address:");
		SansurferLabel ipAddress = new SansurferLabel(fabric.getDisplayName());
		HorizontalPanel hp2 = new HorizontalPanel();
		hp2.setWidth("100%");
		hp2.add(ipAddressLabel);
		hp2.add(ipAddress);
		
		SANsurferStaticLabel domainIDLabel = new SANsurferStaticLabel("Domain ID:");
		SansurferLabel domainID = new SansurferLabel(fabric.getDomainID());
		HorizontalPanel hp3 = new HorizontalPanel();
		hp3.setWidth("100%");
		hp3.add(domainIDLabel);
		hp3.add(domainID);
			
		SANsurferStaticLabel portCountLabel = new SANsurferStaticLabel("Number of ports:");
		SansurferLabel portCount = new SansurferLabel(String.valueOf(fabric.getPortCount()));
		HorizontalPanel hp4 = new HorizontalPanel();
		hp4.setWidth("100%");
		hp4.add(portCountLabel);
		hp4.add(portCount);
		
		popupPanel.add(hp1);
		popupPanel.add(hp2);
		popupPanel.add(hp3);
		popupPanel.add(hp4);
	}
	
	/**
	 * Appends the rows filled in by the RPC success callback, so it is meant to follow
	 * buildBasicSwitchInfo there.
	 */
	public void buildAdvancedSwitchInfo(VerticalPanel popupPanel) 
	{
		SANsurferStaticLabel symbolicNameLabel = new SANsurferStaticLabel("Symbolic Name:");
		SansurferLabel symbolicName = new SansurferLabel(fabric.getSymbolicName());
		HorizontalPanel hp1 = new HorizontalPanel();
		hp1.setWidth("100%");
		hp1.add(symbolicNameLabel);
		hp1.add(symbolicName);
		
		SANsurferStaticLabel modelLabel = new SANsurferStaticLabel("Model:");
		SansurferLabel model = new SansurferLabel(fabric.getModel());
		HorizontalPanel hp2 = new HorizontalPanel();
		hp2.setWidth("100%");
		hp2.add(modelLabel);
		hp2.add(model);

		SANsurferStaticLabel fwVersionLabel = new SANsurferStaticLabel("Firmware version:");
		SansurferLabel fwVersion = new SansurferLabel(fabric.getFirmwareVersion());
		HorizontalPanel hp3 = new HorizontalPanel();
		hp3.setWidth("100%");
		hp3.add(fwVersionLabel);
		hp3.add(fwVersion);
		
		SANsurferStaticLabel macLabel = new SANsurferStaticLabel("MAC Address:");
		SansurferLabel mac = new SansurferLabel(String.valueOf(fabric.getMacAddress()));
		HorizontalPanel hp4 = new HorizontalPanel();
		hp4.setWidth("100%");
		hp4.add(macLabel);
		hp4.add(mac);
		
		SANsurferStaticLabel sateLabel = new SANsurferStaticLabel("Switch state:");
		SansurferLabel state = new SansurferLabel(fabric.getOperationState());
		HorizontalPanel hp5 = new HorizontalPanel();
		hp5.setWidth("100%");
		hp5.add(sateLabel);
		hp5.add(state);
		
		SANsurferStaticLabel statusLabel = new SANsurferStaticLabel("Switch status:");
		SansurferLabel status = new SansurferLabel(fabric.getOperationalStatus());
		HorizontalPanel hp6 = new HorizontalPanel();
		hp6.setWidth("100%");
		hp6.add(statusLabel);
		hp6.add(status);
		
		SANsurferStaticLabel serialLabel = new SANsurferStaticLabel("Serial Number:");
		SansurferLabel serial = new SansurferLabel(String.valueOf(fabric.getSerialNumber()));
		HorizontalPanel hp7 = new HorizontalPanel();
		hp7.setWidth("100%");
		hp7.add(serialLabel);
		hp7.add(serial);
		
		popupPanel.add(hp1);
		popupPanel.add(hp2);
		popupPanel.add(hp3);
		popupPanel.add(hp4);
		popupPanel.add(hp5);
		popupPanel.add(hp6);
		popupPanel.add(hp7);
	}
	
	/**
	 * Appends a centered OK button that hides the popup; each call adds another button row.
	 */
	public void buildButtonPanel(VerticalPanel popupPanel) 
	{
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth("100%");
		
		SANsurferButton okButton = new SANsurferButton("OK");
		buttonPanel.add(okButton);
		buttonPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_CENTER);
		
		popupPanel.add(buttonPanel);
		
		okButton.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event) 
			{
				popup.hide();
			}
		});
	}
	
	/**
	 * Request handed to the switch password dialog; issueRequest sends the switch attribute RPC
	 * and cancel shows the basic switch popup.
	 */
	public class SwitchLoginRequest implements IssueLoginRequest
	{
		/**
		 * Shadows the outer fabric; the RPC callback uses the outer field, which holds the same
		 * object when this request is built from getFabric.
		 */
		Switch fabric;
		
		public SwitchLoginRequest(Switch fabric)
		{
			this.fabric = fabric;
		}

		@Override
		public void issueRequest() 
		{
			char[] ipAddress = fabric.getSwitchMgmtIp();
			// Without a management IP no RPC is sent and the basic-info popup is shown instead.
			if(ipAddress != null)
			{
				Remote_SwitchCommonInput rsi = new Remote_SwitchCommonInput();
				// Copies the login name, password and management IP characters into the input's
				// userName, userPassword and ipAddress arrays.
				GeneralUtils.ArrayCopy(fabric.getLogin().toCharArray(), 0, rsi.userName, 0, fabric.getLogin().length());
				GeneralUtils.ArrayCopy(fabric.getPassword().toCharArray(), 0, rsi.userPassword, 0, fabric.getPassword().length());
				GeneralUtils.ArrayCopy(ipAddress, 0, rsi.ipAddress, 0, ipAddress.length);
				
				// The reply arrives asynchronously in callbackSwitchAttributes, which fills and
				// shows the popup.
				MainEntryPoint.getService().getSwitchAttributes(fabric.getLoginFromHost(), rsi, callbackSwitchAttributes);
			}
			else
				cancel();
		}

		@Override
		public void cancel() 
		{
			// The cast holds because non-port popups wrap the VerticalPanel directly; the popup
			// position was already set by the click handler.
			buildBasicSwitchInfo((VerticalPanel)popup.getWidget());
			buildButtonPanel((VerticalPanel)popup.getWidget());
			popup.show();
		}
	};
	public interface IssueLoginRequest extends IssueRequest
	{
		public void cancel();
	}
	
	/**
	 * Fills the switch popup once the attribute RPC returns; every path ends by showing the popup
	 * with at least the basic rows and an OK button.
	 */
	AsyncCallback<P_Remote_SwitchAttributes> callbackSwitchAttributes = new  AsyncCallback<P_Remote_SwitchAttributes>()
	{

		@Override
		public void onFailure(Throwable caught)
		{
			Window.alert("Unable to get complete switch information");
			buildBasicSwitchInfo((VerticalPanel)popup.getWidget());
			buildButtonPanel((VerticalPanel)popup.getWidget());
			popup.show();	
		}

		@Override
		public void onSuccess(P_Remote_SwitchAttributes result)
		{
			if(result!= null && result.value != null)
			{
				// A nonzero status only triggers a warning; the returned fields are still copied
				// and the advanced rows still shown.
				if(result.value.status != null && result.value.status.iStatus != 0)
					Window.alert("Unable to get complete switch information");
				
				// Stores the reply in the outer fabric so buildAdvancedSwitchInfo can read it;
				// state and status codes become text through the lookup methods below.
				fabric.setSymbolicName(String.valueOf(result.value.symbolicName));
				fabric.setModel(String.valueOf(result.value.model));
				fabric.setFirmwareVersion(String.valueOf(result.value.firmwareVersion));
				fabric.setMacAddress(String.valueOf(result.value.macAddress));
				fabric.setSerialNumber(String.valueOf(result.value.serialNo));
				fabric.setOperationState(getSwitchStateString(result.value.switchState));
				fabric.setOperationalStatus(getSwitchStatusString(result.value.switchStatus));
					
				buildBasicSwitchInfo((VerticalPanel)popup.getWidget());
				buildAdvancedSwitchInfo((VerticalPanel)popup.getWidget());
				buildButtonPanel((VerticalPanel)popup.getWidget());
				popup.show();
			}
			else
			{
				Window.alert("Unable to get complete switch information");
				buildBasicSwitchInfo((VerticalPanel)popup.getWidget());
				buildButtonPanel((VerticalPanel)popup.getWidget());
				popup.show();	
			}
		}		
	};
	
	/**
	 * Maps a switch status code to text, e.g. 1 gives Good and 255 gives Other; any code without a
	 * case, such as 7, stays Unknown.
	 */
	public static String getSwitchStatusString(int iStatus)
	{
		String rc = "Unknown";
		switch (iStatus)
		{
			case 255:
				rc = "Other";
				break;
			case 0:
				rc = "Unknown";
				break;
			case 1:
				rc = "Good";
				break;
			case 2:
				rc = "Error";
				break;
			case 3:
				rc = "Not Installed";
				break;
			case 4:
				rc = "Compromised";
				break;
		}
		return rc;
	}

	/**
	 * Maps a switch state code to text, e.g. 2 gives Offline and 255 gives Other; any code without
	 * a case stays Unknown.
	 */
	public static String getSwitchStateString(int iState)
	{
		String rc = "Unknown";
		switch (iState)
		{
			case 255:
				rc = "Other";
				break;
			case 0:
				rc = "Unknown";
				break;
			case 1:
				rc = "Online";
				break;
			case 2:
				rc = "Offline";
				break;
			case 3:
				rc = "Diagnostics";
				break;
			case 4:
				rc = "Downed";
				break;
		}
		return rc;
	}
	
	public void addVPortHash(String hash)
	{
		virtualPortHash.add(hash);
	}
	
	/**
	 * Linear, case-sensitive lookup in the recorded virtual port hashes.
	 */
	public boolean isVirtualPortDrawn(String hash) {
		return virtualPortHash.contains(hash);
	}
	
	/**
	 * Only stored and returned here; nothing else in this class reads it.
	 */
	public boolean isVirtualInterconnect() 
	{
		return isVirtualInterconnect;
	}

	public void setVirtualInterconnect(boolean isVirtualInterconnect) 
	{
		this.isVirtualInterconnect = isVirtualInterconnect;
	}
	
}
