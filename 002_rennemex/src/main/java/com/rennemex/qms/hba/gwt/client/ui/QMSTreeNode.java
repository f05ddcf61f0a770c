/*
 * A GWT tree item that shows one object of the management tree as an icon followed by a text label
 * in a horizontal panel. The constructor records the node's integer type code and its model
 * object, then calls setTreeNodeIcon to choose a starting icon from the static Image constants
 * before building the panel. After that, callers tag the node: they set tooltips from adapter
 * subsystem IDs, set protocol-capability and alive flags, and change the label's style to mark
 * changed or differing nodes. The icon constants are static and shared by every node, so each node
 * copies only an icon's URL into an Image of its own.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.TreeItem;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

/**
 * QMSTreeNode serves as a single node in the tree.  It shows an icon
 * and an internal label in a horizontal panel.
 */
public class QMSTreeNode extends TreeItem
{
	// For Icons on tree
    public static final Image ROOT_ICON = SkinConstants.EARTH_IMAGE;
    /**
     * Each constant holds one Image widget shared by all nodes. The constructor builds a new Image
     * from the URL instead of adding the shared one, because a GWT widget can have only one parent
     * at a time.
     */
    public static final Image ROOT_WARNING_ICON = SkinConstants.EARTH_WARNING_IMAGE;
    public static final Image ROOT_ERROR_ICON = SkinConstants.EARTH_ERROR_IMAGE;
    public static final Image HOST_ICON = SkinConstants.HOST_IMAGE;
    public static final Image HOST_PING_ICON  = SkinConstants.HOST_PING_IMAGE;
    public static final Image HOST_WARNING_ICON  = SkinConstants.HOST_WARNING_IMAGE;
    public static final Image HOST_WARNING_PING_ICON = SkinConstants.HOST_WARNING_PING_IMAGE;
    public static final Image HOST_ERROR_ICON = SkinConstants.HOST_ERROR_IMAGE;
    public static final Image HOST_ERROR_PING_ICON = SkinConstants.HOST_ERROR_PING_IMAGE;
    public static final Image HOST_LOCALHOST_ICON = SkinConstants.HOST_LOCALHOST_IMAGE;
    public static final Image HOST_GROUP_ICON = SkinConstants.HOST_GROUP_IMAGE;
    public static final Image HOST_GROUP_BAD_ICON = SkinConstants.HOST_GROUP_BAD_IMAGE;
    public static final Image HOST_GROUP_WARNING_ICON = SkinConstants.HOST_GROUP_WARNING_IMAGE;
    public static final Image HOST_LOCALHOST_PING_ICON = SkinConstants.HOST_LOCALHOST_PING_IMAGE;
    public static final Image HOST_LOCALHOST_WARNING_ICON = SkinConstants.HOST_LOCALHOST_WARNING_IMAGE;
    public static final Image HOST_LOCALHOST_WARNING_PING_ICON = SkinConstants.HOST_LOCALHOST_WARNING_PING_IMAGE;
    public static final Image HOST_LOCALHOST_ERROR_ICON = SkinConstants.HOST_LOCALHOST_ERROR_IMAGE;
    public static final Image HOST_LOCALHOST_ERROR_PING_ICON = SkinConstants.HOST_LOCALHOST_ERROR_PING_IMAGE;
    public static final Image ADAP_GOOD_ICON = SkinConstants.ADAPTER_GOOD_IMAGE;
    public static final Image ADAP_BAD_ICON = SkinConstants.ADAPTER_BAD_IMAGE;
    public static final Image ADAP_WARN_ICON = SkinConstants.ADAPTER_WARN_IMAGE;
    public static final Image ADAP_UNKNOWN_ICON = SkinConstants.ADAPTER_UNKNOWN_IMAGE;
    public static final Image PORT_GOOD_ICON = SkinConstants.PORT_GOOD_IMAGE;
    public static final Image PORT_BAD_ICON = SkinConstants.PORT_BAD_IMAGE;
    public static final Image PORT_WARN_ICON = SkinConstants.PORT_WARN_IMAGE;
    public static final Image PORT_UNKNOWN_ICON = SkinConstants.PORT_UNKNOWN_IMAGE;
    public static final Image PORT_LOOP_DOWN_ICON = SkinConstants.PORT_LOOP_DOWN_IMAGE;
    public static final Image PORT_SFP_ICON = SkinConstants.PORT_SFP_IMAGE;
    public static final Image PORT_TOG_ICON = SkinConstants.PORT_TOGGLE_IMAGE;
    public static final Image PORT_BEACON_TOG_ICON = SkinConstants.PORT_BEACON_TOGGLE_IMAGE;
    public static final Image PORT_BEACON_GOOD_ICON = SkinConstants.PORT_BEACON_GOOD_IMAGE;
    public static final Image PORT_BEACON_BAD_ICON = SkinConstants.PORT_BEACON_BAD_IMAGE;
    public static final Image PORT_BEACON_WARN_ICON = SkinConstants.PORT_BEACON_WARN_IMAGE;
    public static final Image PORT_BEACON_UNKNOWN_ICON = SkinConstants.PORT_BEACON_UNKNOWN_IMAGE;
    public static final Image PORT_BEACON_LOOP_DOWN_ICON = SkinConstants.PORT_BEACON_LOOP_DOWN_IMAGE;
    public static final Image PORT_BEACON_SFP_ICON = SkinConstants.PORT_BEACON_SFP_IMAGE;
    
    public static final Image PORT_PROTOCOL_NIC_GOOD_ICON = SkinConstants.PROTO_NIC_GOOD;
    public static final Image PORT_PROTOCOL_NIC_BAD_ICON = SkinConstants.PROTO_NIC_BAD; 
    public static final Image PORT_PROTOCOL_NIC_WARN_ICON = SkinConstants.PROTO_NIC_WARN;
    public static final Image PORT_PROTOCOL_NIC_UNKNOWN_ICON = SkinConstants.PROTO_NIC_UNKNOWN;
    public static final Image PORT_PROTOCOL_NIC_LOOP_DOWN_ICON = SkinConstants.PROTO_NIC_LOOP_DOWN;
    /**
     * The SFP icons for NIC, FC and iSCSI reuse the plain port SFP images, and the beacon SFP
     * variants reuse PORT_BEACON_SFP_IMAGE. In those states the three protocols show the same
     * picture.
     */
    public static final Image PORT_PROTOCOL_NIC_SFP_ICON = SkinConstants.PORT_SFP_IMAGE;
    public static final Image PORT_PROTOCOL_NIC_TOG_ICON = SkinConstants.PROTO_NIC_TOGGLE;
    public static final Image PORT_PROTOCOL_NIC_BEACON_TOG_ICON = SkinConstants.PROTO_NIC_BEACON_TOGGLE;
    public static final Image PORT_PROTOCOL_NIC_BEACON_GOOD_ICON = SkinConstants.PROTO_NIC_BEACON_GOOD;
    public static final Image PORT_PROTOCOL_NIC_BEACON_BAD_ICON =  SkinConstants.PROTO_NIC_BEACON_BAD;
    public static final Image PORT_PROTOCOL_NIC_BEACON_WARN_ICON = SkinConstants.PROTO_NIC_BEACON_WARN;
    public static final Image PORT_PROTOCOL_NIC_BEACON_UNKNOWN_ICON = SkinConstants.PROTO_NIC_BEACON_UNKNOWN;
    public static final Image PORT_PROTOCOL_NIC_BEACON_LOOP_DOWN_ICON = SkinConstants.PROTO_NIC_BEACON_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_NIC_BEACON_SFP_ICON = SkinConstants.PORT_BEACON_SFP_IMAGE;
    public static final Image PORT_PROTOCOL_NIC_NPAR_GOOD_ICON = SkinConstants.PROTO_NPAR_GOOD;
    public static final Image PORT_PROTOCOL_NIC_NPAR_BAD_ICON = SkinConstants.PROTO_NPAR_BAD;
    public static final Image PORT_PROTOCOL_NIC_NPAR_WARN_ICON = SkinConstants.PROTO_NPAR_WARN;
    public static final Image PORT_PROTOCOL_NIC_NPAR_UNKNOWN_ICON = SkinConstants.PROTO_NPAR_UNKNOWN;
    public static final Image PORT_PROTOCOL_NIC_NPAR_LOOP_DOWN_ICON = SkinConstants.PROTO_NPAR_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_NIC_NPAR_TOG_ICON = SkinConstants.PROTO_NPAR_TOGGLE;
    
    public static final Image PORT_PROTOCOL_FC_GOOD_ICON = SkinConstants.PROTO_FCoE_GOOD;
    public static final Image PORT_PROTOCOL_FC_BAD_ICON = SkinConstants.PROTO_FCoE_BAD;
    public static final Image PORT_PROTOCOL_FC_WARN_ICON = SkinConstants.PROTO_FCoE_WARN;
    public static final Image PORT_PROTOCOL_FC_UNKNOWN_ICON = SkinConstants.PROTO_FCoE_UNKNOWN;
    public static final Image PORT_PROTOCOL_FC_LOOP_DOWN_ICON = SkinConstants.PROTO_FCoE_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_FC_SFP_ICON = SkinConstants.PORT_SFP_IMAGE;
    public static final Image PORT_PROTOCOL_FC_TOG_ICON = SkinConstants.PROTO_FCoE_TOGGLE;
    public static final Image PORT_PROTOCOL_FC_BEACON_TOG_ICON = SkinConstants.PROTO_FCoE_BEACON_TOGGLE;
    public static final Image PORT_PROTOCOL_FC_BEACON_GOOD_ICON = SkinConstants.PROTO_FCoE_BEACON_GOOD;
    public static final Image PORT_PROTOCOL_FC_BEACON_BAD_ICON =  SkinConstants.PROTO_FCoE_BEACON_BAD;
    public static final Image PORT_PROTOCOL_FC_BEACON_WARN_ICON = SkinConstants.PROTO_FCoE_BEACON_WARN;
    public static final Image PORT_PROTOCOL_FC_BEACON_UNKNOWN_ICON = SkinConstants.PROTO_FCoE_BEACON_UNKNOWN;
    public static final Image PORT_PROTOCOL_FC_BEACON_LOOP_DOWN_ICON = SkinConstants.PROTO_FCoE_BEACON_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_FC_GBEACON_SFP_ICON = SkinConstants.PORT_BEACON_SFP_IMAGE;

    public static final Image PORT_PROTOCOL_ISCSI_GOOD_ICON = SkinConstants.PROTO_iSCSI_GOOD;
    public static final Image PORT_PROTOCOL_ISCSI_BAD_ICON = SkinConstants.PROTO_iSCSI_BAD;
    public static final Image PORT_PROTOCOL_ISCSI_WARN_ICON = SkinConstants.PROTO_iSCSI_WARN;
    public static final Image PORT_PROTOCOL_ISCSI_UNKNOWN_ICON = SkinConstants.PROTO_iSCSI_UNKNOWN;
    public static final Image PORT_PROTOCOL_ISCSI_LOOP_DOWN_ICON = SkinConstants.PROTO_iSCSI_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_ISCSI_SFP_ICON = SkinConstants.PORT_SFP_IMAGE;
    public static final Image PORT_PROTOCOL_ISCSI_TOG_ICON = SkinConstants.PROTO_iSCSI_TOGGLE;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_TOG_ICON = SkinConstants.PROTO_iSCSI_BEACON_TOGGLE;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_GOOD_ICON = SkinConstants.PROTO_iSCSI_BEACON_GOOD;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_BAD_ICON =  SkinConstants.PROTO_iSCSI_BEACON_BAD;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_WARN_ICON = SkinConstants.PROTO_iSCSI_BEACON_WARN;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_UNKNOWN_ICON = SkinConstants.PROTO_iSCSI_BEACON_UNKNOWN;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_LOOP_DOWN_ICON = SkinConstants.PROTO_iSCSI_BEACON_LOOP_DOWN;
    public static final Image PORT_PROTOCOL_ISCSI_BEACON_SFP_ICON = SkinConstants.PORT_BEACON_SFP_IMAGE;

    public static final Image SAFTE_DEV_ICON = SkinConstants.SAFTE_DEVICE_IMAGE;
    public static final Image SAFTE_BEACON_DEV_ICON = SkinConstants.SAFTE_BEACON_DEVICE_IMAGE;
    public static final Image DISK_DEV_ICON = SkinConstants.DISK_DEVICE_IMAGE;
    public static final Image DISK_BEACON_DEV_ICON = SkinConstants.DISK_BEACON_DEVICE_IMAGE;
    public static final Image DISK_DEV_INACTIVE_ICON = SkinConstants.DISK_DEVICE_INACTIVE_IMAGE;
    public static final Image DISK_BEACON_DEV_INACTIVE_ICON = SkinConstants.DISK_BEACON_DEVICE_INACTIVE_IMAGE;
    public static final Image DISK_DEV_INACTIVE_DISABLE_ICON = SkinConstants.DISK_DEVICE_INACTIVE_DISABLE_IMAGE;
    public static final Image DISK_BEACON_DEV_INACTIVE_DISABLE_ICON = SkinConstants.DISK_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE;
    public static final Image DISK_DEV_DISABLE_ICON = SkinConstants.DISK_DEVICE_DISABLE_IMAGE;
    public static final Image DISK_BEACON_DEV_DISABLE_ICON = SkinConstants.DISK_BEACON_DEVICE_DISABLE_IMAGE;
    public static final Image TAPE_DEV_ICON = SkinConstants.TAPE_DEVICE_IMAGE;
    public static final Image TAPE_BEACON_DEV_ICON = SkinConstants.TAPE_BEACON_DEVICE_IMAGE;
    public static final Image TAPE_DEV_INACTIVE_ICON = SkinConstants.TAPE_DEVICE_INACTIVE_IMAGE;
    public static final Image TAPE_BEACON_DEV_INACTIVE_ICON = SkinConstants.TAPE_BEACON_DEVICE_INACTIVE_IMAGE;
    public static final Image TAPE_DEV_INACTIVE_DISABLE_ICON = SkinConstants.TAPE_DEVICE_INACTIVE_DISABLE_IMAGE;
    public static final Image TAPE_BEACON_DEV_INACTIVE_DISABLE_ICON = SkinConstants.TAPE_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE;
    public static final Image TAPE_DEV_DISABLE_ICON = SkinConstants.TAPE_DEVICE_DISABLE_IMAGE;
    public static final Image TAPE_BEACON_DEV_DISABLE_ICON = SkinConstants.TAPE_BEACON_DEVICE_DISABLE_IMAGE;
    public static final Image CDROM_DEV_ICON = SkinConstants.CDROM_DEVICE_IMAGE;
    public static final Image LUN_ICON = SkinConstants.LUN_IMAGE;
    /**
     * MENLO reuses the SAFTE device image, so MENLO and SAFTE nodes look identical. Their PROTO_
     * forms also share SAFTE_DEVICE_UNK_IMAGE.
     */
    public static final Image MENLO_ICON = SkinConstants.SAFTE_DEVICE_IMAGE;
     
    /**
     * The PROTO_ icons use the unknown-state images. PROTO_ADAPTER_ICON, PROTO_PORT_ICON,
     * PROTO_CLUSTER_ICON and PROTO_INITIATOR_ICON all point to ADAPTER_UNKNOWN_IMAGE.
     */
    public static final Image PROTO_HOST_ICON = SkinConstants.HOST_UNK_IMAGE;
    public static final Image PROTO_ADAPTER_ICON = SkinConstants.ADAPTER_UNKNOWN_IMAGE;
    public static final Image PROTO_PORT_PROTOCOL_NIC_GOOD_ICON =  SkinConstants.PORT_PROTOCOL_NIC_IMAGE;
    public static final Image PROTO_PORT_PROTOCOL_FC_GOOD_ICON = SkinConstants.PORT_PROTOCOL_FC_IMAGE;
    public static final Image PROTO_PORT_PROTOCOL_ISCSI_GOOD_ICON = SkinConstants.PORT_PROTOCOL_ISCSI_IMAGE;
    public static final Image PROTO_PORT_ICON = SkinConstants.ADAPTER_UNKNOWN_IMAGE;
    public static final Image PROTO_SAFTE_DEV_ICON = SkinConstants.SAFTE_DEVICE_UNK_IMAGE;
    public static final Image PROTO_DISK_DEV_ICON = SkinConstants.DISK_DEVICE_UNK_IMAGE;
    public static final Image PROTO_TAPE_DEV_ICON = SkinConstants.TAPE_DEVICE_UNK_IMAGE;
    public static final Image PROTO_CDROM_DEV_ICON = SkinConstants.CDROM_DEVICE_UNKNOWN_IMAGE;
    public static final Image PROTO_LUN_ICON = SkinConstants.LUN_UNK_IMAGE;
    public static final Image PROTO_MENLO_ICON = SkinConstants.SAFTE_DEVICE_UNK_IMAGE;
    
	public static final Image PROTO_CLUSTER_ICON = SkinConstants.ADAPTER_UNKNOWN_IMAGE;
	public static final Image PROTO_INITIATOR_ICON = SkinConstants.ADAPTER_UNKNOWN_IMAGE;
	public static final Image PROTO_PORT_PROTOCOL_FCA_ICON = SkinConstants.PORT_PROTOCOL_FC_IMAGE;
	public static final Image PROTO_SAN_LUN_ICON = SkinConstants.LUN_UNK_IMAGE;
	public static final Image PROTO_SSD_DRIVE_ICON = SkinConstants.DISK_DEVICE_UNK_IMAGE;

    /**
     * These integer type codes are stored in m_iObjectType and drive the switches in
     * setTreeNodeIcon and getDeviceType, as well as the type checks in toString and update.
     */
    public static final int ROOT = 0;
    public static final int HOST = 1;
    public static final int ADAPTER = 2;
    public static final int PORT = 3;
    public static final int PORT_PROTOCOL_NIC = 4;
    public static final int PORT_PROTOCOL_FC = 5;
    public static final int PORT_PROTOCOL_ISCSI = 6;
    public static final int SAFTE_DEVICE = 7;
    public static final int DRIVE_DEVICE = 8;
    public static final int TAPE_DEVICE = 9;
    public static final int CDROM_DEVICE = 10;
    public static final int LUN = 11;
    public static final int MENLO = 12;
    /**
     * PROTO_HOST (13) is the base offset that the default branch of setTreeNodeIcon subtracts
     * before indexing m_Icons.
     */
    public static final int PROTO_HOST = 13;
    public static final int PROTO_ADAPTER = 14;
    public static final int PROTO_PORT = 15;
    public static final int PROTO_PORT_PROTOCOL_NIC = 16;
    public static final int PROTO_PORT_PROTOCOL_FC = 17;
    public static final int PROTO_PORT_PROTOCOL_ISCSI = 18;
    public static final int PROTO_SAFTE_DEVICE = 19;
    public static final int PROTO_DRIVE_DEVICE = 20;
    public static final int PROTO_TAPE_DEVICE = 21;
    public static final int PROTO_CDROM_DEVICE = 22;
    public static final int PROTO_LUN = 23;
    public static final int PROTO_MENLO = 24;
    public static final int UNKNOWN = 25;
    public static final int MULTI_ADAPTER = 26;
    public static final int PORT_PROTOCOL_NIC_NPAR = 27;
    public static final int HOST_GROUP = 28;
    public static final int CLUSTER = 29;
    public static final int INITIATOR = 30;
    public static final int PORT_PROTOCOL_FCA = 31;
    public static final int SAN_LUN = 32;
    public static final int SSD_DRIVE = 33;
    public static final int PROTO_CLUSTER = 34;
    public static final int PROTO_INITIATOR = 35;
    public static final int PROTO_PORT_PROTOCOL_FCA = 36;
    public static final int PROTO_SAN_LUN = 37;
    public static final int PROTO_SSD_DRIVE = 38;
    public static final int SRIOV_VF = 39;
   
    /**
     * Entries 0 to 11 line up with type codes PROTO_HOST through PROTO_MENLO, that is, entry i
     * belongs to type 13+i. The remaining five entries follow in the order of the later PROTO_
     * constants. In practice only entries 0 to 2 are reached by direct index; the last entry is
     * used as the fallback for larger codes.
     */
    final static Image[] m_Icons = 
    {
        PROTO_HOST_ICON,
        PROTO_ADAPTER_ICON,
        PROTO_PORT_ICON,
        PROTO_PORT_PROTOCOL_NIC_GOOD_ICON,
        PROTO_PORT_PROTOCOL_FC_GOOD_ICON,
        PROTO_PORT_PROTOCOL_ISCSI_GOOD_ICON,
        PROTO_SAFTE_DEV_ICON,
        PROTO_DISK_DEV_ICON,
        PROTO_TAPE_DEV_ICON,
        PROTO_CDROM_DEV_ICON,
        PROTO_LUN_ICON,
        PROTO_MENLO_ICON,
        PROTO_CLUSTER_ICON,
        PROTO_INITIATOR_ICON,
        PROTO_PORT_PROTOCOL_FCA_ICON,
        PROTO_SAN_LUN_ICON,
        PROTO_SSD_DRIVE_ICON,
    };

    /**
     * This is fixed by the constructor, and no setter is shown, so a node's type never changes
     * after creation.
     */
    private int m_iObjectType = ROOT;
    private Image m_Icon = null;
    /**
     * The model object's expected class depends on the type. It must be a Host for HOST
     * (setTreeNodeIcon), an Adapter for ADAPTER and PORT (update), and a Device for DRIVE_DEVICE
     * (toString). Any other class fails with a ClassCastException at those casts.
     */
    private Object m_Obj = null;
    /**
     * This is the display text. It is cast to String in the constructor, so any other class throws
     * a ClassCastException there.
     */
    private Object m_UserObj = null;
    /**
     * This value is only stored and returned by isToggle and setToggle. No drawing is tied to it
     * in this class.
     */
    private boolean m_IsToggle = false;

    /**
     * The tooltip stays null until setToolTipText or update supplies a description.
     */
    private String m_ToolTipString = null;

    /**
     * The label is created once in the constructor. All style changes made by setChangeColor,
     * setChangeColorNoDifference and revertStyle act on it.
     */
    private SansurferLabel m_Label = null;
    
    /**
     * Every node creates its own refresh and disconnect images; showRefreshAndDisconnect changes
     * only their visibility, always together.
     */
    SansurferImage refreshImg = new SansurferImage("refresh1.gif");
	SansurferImage disconnectImg = new SansurferImage("disconnect.png");
	/**
	 * The alive flag and the four capability flags below start true. They change only through
	 * their setters.
	 */
	private boolean m_IsAlive = true;
	private boolean m_bHasFC = true;
	private boolean m_bHasNIC = true;
	private boolean m_bHasISCSI = true;
	private boolean m_bHasFCA = true;

	/**
	 * This is set true by setChangeColor and set either way by setAsDifference. isDifferenceNode
	 * reports it.
	 */
	private boolean isDifference = false;	
	/**
	 * Only setAsChange writes this flag, and only to true, so once set it stays true for the life
	 * of the node.
	 */
	private boolean isChange = false;
	/**
	 * This remembers the color last passed to setChangeColor, so that revertStyle can restore it.
	 */
	private String originalStyle = null;
	
	/**
	 * This is package-visible and assigned from outside this class. finalize clears it if it is
	 * set.
	 */
	DecoratedTabPanel m_DecoratedTabPanel = null;
	
	/**
	 * The group is -1 until setNodeGroup is called.
	 */
	private int nodeGroup = -1;
	
	/**
	 * The subsystem-ID table comes from a shared instance and is looked up in update to build
	 * adapter and port tooltips.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    /**
     * userObj must be a String (or null), because it is cast at both setText calls. When
     * objectType is HOST, Obj must be a non-null Host, or the icon selection fails.
     */
    public QMSTreeNode(Object userObj, int objectType, Object Obj)
    {
        super.setText((String)userObj);

        m_ToolTipString = null;
        m_iObjectType = objectType;
        m_Obj = Obj;
        m_UserObj = userObj;
        // This must run after m_iObjectType and m_Obj are assigned and before the panel is built,
        // because the panel reads m_Icon. For UNKNOWN and MULTI_ADAPTER, m_Icon is null, and the
        // panel holds only the label.
        setTreeNodeIcon();
        // Initial icon should have been set here.
        HorizontalPanel panel = new HorizontalPanel();
        // The URL is copied into a fresh Image, so the shared static widget is never attached to
        // this panel. As a result, later setIcon calls do not change what this panel shows.
        if (m_Icon != null) panel.add(new Image(m_Icon.getUrl()));
        m_Label = new SansurferLabel(4);
        m_Label.setText((String)m_UserObj);
        panel.add(m_Label);
        setWidget(panel);
        
        
        panel.setStyleName("treeItemPanel");
        setStyleName("treeItem");
        
        // This replaces the whole inline style attribute of the item's first child element with
        // display: block. Any inline style already on that element is lost.
        getElement().getFirstChildElement().setAttribute("style","display: block");
    }

    @Override 
    public String toString()
    {
    	// The default text is the user object's toString. m_UserObj is null only after finalize,
    	// in which case this call throws a NullPointerException.
    	String userObj_toString = m_UserObj.toString();
    	if(m_iObjectType == DRIVE_DEVICE)
    	{
			// For DRIVE_DEVICE nodes, the model object is assumed to be a Device. Only iSCSI
			// devices replace the label text with the device's own string; a null or non-iSCSI
			// device keeps the user object text.
			Device device =  (Device)getObject();
			if(device != null && device.isiSCSIDevice())
			{
				userObj_toString = device.toString();
			}
    	}
    	return userObj_toString;
    }
    
    /**
     * This maps the type code to the starting icon in m_Icon. Explicit cases cover most codes.
     * Codes that reach the default branch include PROTO_HOST, PROTO_ADAPTER, PROTO_PORT,
     * PORT_PROTOCOL_FCA and PROTO_PORT_PROTOCOL_FCA.
     */
    private void setTreeNodeIcon()
    {
        switch (m_iObjectType)
        {
        case ROOT:
            m_Icon = ROOT_ICON;
            break;
        case HOST:
            // The cast requires a Host; a null m_Obj throws a NullPointerException on isLocalHost.
            // The local host gets its own icon so that it stands out among the remote hosts.
            Host host = (Host)m_Obj;
            if (!host.isLocalHost())
            {
                m_Icon = HOST_ICON;
            }
            else
            {
                m_Icon = HOST_LOCALHOST_ICON;
            }
            break;
        case ADAPTER:
        // CLUSTER shares the good adapter icon, just as SRIOV_VF below shares the good port icon
        // and INITIATOR the host icon.
        case CLUSTER:
            m_Icon = ADAP_GOOD_ICON;
            break;
        case PORT:
            m_Icon = PORT_GOOD_ICON;
            break;
        case SRIOV_VF:
        	m_Icon = PORT_GOOD_ICON;
            break;
        case PORT_PROTOCOL_NIC:
            m_Icon = PORT_PROTOCOL_NIC_GOOD_ICON;
            break;
        case PORT_PROTOCOL_NIC_NPAR:
            m_Icon = PORT_PROTOCOL_NIC_NPAR_GOOD_ICON;
            break;
        case PORT_PROTOCOL_FC:
            m_Icon = PORT_PROTOCOL_FC_GOOD_ICON;
            break;
        case PORT_PROTOCOL_ISCSI:
            m_Icon = PORT_PROTOCOL_ISCSI_GOOD_ICON;
            break;
        case SAFTE_DEVICE:
            m_Icon = SAFTE_DEV_ICON;
            break;
        case DRIVE_DEVICE:
        case SSD_DRIVE:
            m_Icon = DISK_DEV_ICON;
            break;
        case TAPE_DEVICE:
            m_Icon = TAPE_DEV_ICON;
            break;
        case CDROM_DEVICE:
            m_Icon = CDROM_DEV_ICON;
            break;
        case LUN:
        case SAN_LUN:        	
            m_Icon = LUN_ICON;
            break;

        case MENLO:
            m_Icon = MENLO_ICON;
            break;
            
        case INITIATOR:
        	m_Icon = HOST_ICON;
        	break;
            
        case PROTO_CLUSTER:
        	m_Icon = PROTO_CLUSTER_ICON;
        	break;
        
        case HOST_GROUP:
        	m_Icon = HOST_GROUP_ICON;
        	break;
        	
        case PROTO_INITIATOR:
        	m_Icon = PROTO_INITIATOR_ICON;
        	break;
        
        case PROTO_SAN_LUN:
        	m_Icon = PROTO_SAN_LUN_ICON;
        	break;
        
        case PROTO_SSD_DRIVE:
        	m_Icon = PROTO_SSD_DRIVE_ICON;
        	break;
            
        case PROTO_PORT_PROTOCOL_FC:
            m_Icon = PROTO_PORT_PROTOCOL_FC_GOOD_ICON;
            break;
            
        case PROTO_PORT_PROTOCOL_NIC:
        	m_Icon = PROTO_PORT_PROTOCOL_NIC_GOOD_ICON;
        	break;
            
        case PROTO_PORT_PROTOCOL_ISCSI:
        	m_Icon = PROTO_PORT_PROTOCOL_ISCSI_GOOD_ICON;
        	break;
        case PROTO_SAFTE_DEVICE:
            m_Icon = PROTO_SAFTE_DEV_ICON;
            break;
        case PROTO_DRIVE_DEVICE:
            m_Icon = PROTO_DISK_DEV_ICON;
            break;
        case PROTO_TAPE_DEVICE:
            m_Icon = PROTO_TAPE_DEV_ICON;
            break;
        case PROTO_CDROM_DEVICE:
            m_Icon = PROTO_CDROM_DEV_ICON;
            break;
        case PROTO_LUN:
            m_Icon = PROTO_LUN_ICON;
            break;
        case PROTO_MENLO:
            m_Icon = PROTO_MENLO_ICON;
            break;
        // These types don't have icons.
        case UNKNOWN:
        case MULTI_ADAPTER:
            m_Icon = null;
            break;
        default:
            // Other types index m_Icons from PROTO_HOST, falling back to its last entry.
            int iIndex = (m_iObjectType - PROTO_HOST);
            // Only the upper bound is checked. A negative type code would give a negative index
            // and throw ArrayIndexOutOfBoundsException, because every code from 0 to 12 is handled
            // by an explicit case before this point.
            if(iIndex < m_Icons.length)
                {
                m_Icon = m_Icons[m_iObjectType - PROTO_HOST];
                }
            else
                {
                m_Icon = m_Icons[m_Icons.length-1];
                }
            break;
        }
    }
    
    public void showRefreshAndDisconnect(boolean show)
    {
    	// Both images are shown or hidden as a pair; their placement is left to other code.
    	refreshImg.setVisible(show);
    	disconnectImg.setVisible(show);
    }
    
    /**
     * Only ADAPTER and PORT nodes get a tooltip here, and both require m_Obj to be an Adapter. The
     * description is found by the adapter's subsystem device and vendor IDs. If no entry matches,
     * the existing tooltip is kept unchanged.
     */
    public void update(FibreNVRAM nvram)
    {
        // Tool tip is the adapter sub system description string.
        if (m_iObjectType == ADAPTER || m_iObjectType == PORT)
        {
            Adapter adapter = (Adapter)m_Obj;
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID()); 

            if(adapterSubSystemID != null) {
                setToolTipText(adapterSubSystemID.getDescription());
            }
        }
    }
    
    public void setToolTipText(String toolTipString)
    {
        // This only stores the string for getToolTipText. Nothing here pushes it to the DOM title.
        m_ToolTipString = toolTipString;
    }

    public String getToolTipText()
    {
        return m_ToolTipString;
    }

    /**
     * This drops the references to the model and user objects and clears any attached tab panel
     * before deferring to TreeItem's finalize. The icon reference is dropped only when the model
     * object is a FibreAdapter.
     */
    protected void finalize() throws Throwable
    {
        if (m_Obj instanceof FibreAdapter)
        {
            m_Icon = null;
        }
        m_Obj = null;
        m_UserObj = null;
        
        if(m_DecoratedTabPanel!= null) m_DecoratedTabPanel.clear();
        
        super.finalize();
    }

    public Image getIcon() { return m_Icon; }
    /**
     * This replaces only the stored reference. The panel image was copied from a URL at
     * construction, so the visible icon stays the same unless the caller redraws it.
     */
    public void setIcon(Image img) { m_Icon = img; }
    public int getType() { return m_iObjectType; }
    public Object getObject() { return m_Obj; }
    public Object getUserObject() { return m_UserObj; }
    public void setObject(Object o) { m_Obj = o; }

    public boolean isToggle() { return m_IsToggle; }
    public void setToggle(boolean value) { m_IsToggle = value; }

    /**
     * This maps a tree type code to one of four integers. For example, HOST gives 9, DRIVE_DEVICE
     * and PROTO_HOST give 7, and PORT_PROTOCOL_NIC, PORT_PROTOCOL_FC and SAFTE_DEVICE give 10.
     * ROOT, MENLO and every unlisted code, such as ADAPTER, give 8.
     */
    public static int getDeviceType(int objType)
    {
        int devType;
        switch (objType)
        {
            case ROOT                   :
            case MENLO                  : devType = 8; break;
            case HOST                   : devType = 9; break;
            case PORT_PROTOCOL_NIC      :
            case PORT_PROTOCOL_FC       :
            case SAFTE_DEVICE           : devType = 10; break;
            case DRIVE_DEVICE           :
            case PROTO_HOST             : devType = 7; break;
            default                     : devType = 8; break;
        }
        return devType;
    }
    
    /**
     * This builds the text as type, space, port name in parentheses, and a trailing space. For
     * example, type "Disk" and port "P1" give "Disk (P1) ". A null device throws a
     * NullPointerException.
     */
    public static String getTreeNodeDeviceLabel(Device device)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(device.getTypeString());
        sb.append(" (");
        sb.append(device.getPortNameString());
        sb.append(") ");
        return sb.toString();       
    }

    public void setHasFC(boolean bFC) {
    	m_bHasFC = bFC;
    }
    
    public void setHasNIC(boolean bNIC) {
    	m_bHasNIC = bNIC;
    }
    
    public void setHasISCSI(boolean biSCSI) {
    	m_bHasISCSI = biSCSI;
    }
    
    public void setHasFCA(boolean bFCA) {
    	m_bHasFCA = bFCA;
    }
    
    public boolean hasFC() {
    	return m_bHasFC;
    }
    
    public boolean hasNIC() {
    	return m_bHasNIC;
    }
    
    public boolean hasISCSI() {
    	return m_bHasISCSI;
    }
    
    public boolean hasFCA() {
    	return m_bHasFCA;
    }
    
    public void setAliveStatus(boolean bAlive) {
    	m_IsAlive = bAlive;
    }
    
    public boolean getAliveStatus() {
    	return m_IsAlive;
    }
    
    /**
     * This records the color as the style to restore and marks the node as differing. For example,
     * after setChangeColor("a") and then setChangeColorNoDifference("b"), revertStyle brings back
     * "a".
     */
    public void setChangeColor(String color)
    {
    	originalStyle = color;
    	m_Label.setStyleName(color);
    	
    	isDifference = true;
    }
    
    public void setChangeColorNoDifference(String color)
    {
    	// This restyles the label without touching originalStyle or isDifference, so revertStyle
    	// later returns to whatever setChangeColor last stored.
    	m_Label.setStyleName(color);
    }
    
    public void revertStyle()
    {
    	// If setChangeColor was never called, this falls back to "treeTextLabel" and stores it, so
    	// later reverts keep using that style.
    	if(originalStyle == null)
    		originalStyle = "treeTextLabel";
    	
    	m_Label.setStyleName(originalStyle);
    }
    
    /**
     * This is one shared callback for all nodes. Results are ignored, and failures only print
     * their stack trace.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback() 
	{
        public void onSuccess(Object result) 
        {
        	
		}
        public void onFailure(Throwable caught) 
        {          	 
        	caught.printStackTrace();
		}
    };
    
    public boolean isDifferenceNode()
    {
    	return isDifference;
    }
    
    public boolean isChange() 
    {
        return isChange;
    }
    
    /**
     * There is no matching method to clear this flag, so a node marked as changed stays marked.
     */
    public void setAsChange() 
    {
        isChange = true;
    }
    
    /**
     * Unlike setChangeColor, this can also clear the flag, and it leaves the label style
     * unchanged.
     */
    public void setAsDifference(boolean difference)
    {
        isDifference = difference;
    }

	/**
	 * The group number is only stored here and returned by getNodeGroup; it defaults to -1.
	 */
	public void setNodeGroup(int nodeGroup) {
		this.nodeGroup = nodeGroup;		
	}
	
	public int getNodeGroup()
	{
		return nodeGroup;
	}
}
