/*
 * Builds the icon and status label shown for each node of a storage-network tree, reusing the
 * image and label already held in the node's panel. getTreeCellRendererComponent switches on the
 * node type and passes the node to a per-type render method. That method sets the node icon and
 * label text from the node's model object (host, adapter, port, protocol or device) and from its
 * alive, beacon, SFP and loop flags. Many of these methods flip the node's toggle flag on every
 * call, so repeated renders alternate between two icons or styles. Aggregate nodes fold the
 * statuses of all adapter descendants through the shared static worstStatusInteger, which
 * renderWorstStatus resets before each walk.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.StyleSelector;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * All members are static and work on the node passed in; the only shared state is the two static
 * fields below.
 */
public class QMSTreeCellRenderer
{
    /**
     * Lookup table for adapter subsystem IDs. The loop-down branches use it to decide whether a
     * Fibre adapter is an FCoE kind, which selects the FCoE wording.
     */
    private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    // Status codes: 0 bad, 1 warning, 2 good, 3 unknown.
    static Integer worstStatusInteger = new Integer(0);

    /**
     * <H1>getTreeCellRendererComponent</H1> Render a tree element.
     *
     * @param value
     *            the value
     * @return the horizontal panel
     */
    public static HorizontalPanel getTreeCellRendererComponent(Object value)
    {
        // value must be a QMSTreeNode whose widget is a HorizontalPanel, or the casts fail. The
        // same panel object is returned, so the tree keeps its existing widget and only the
        // children's contents change.
        QMSTreeNode node = (QMSTreeNode) value;
        HorizontalPanel oldpanel = (HorizontalPanel) node.getWidget();
        int iWidgets = oldpanel.getWidgetCount();

        Image image = null;
        Label label = new Label();

        // The image and label are reused only when the panel already holds at least two widgets,
        // with the image at index 0 and the label at index 1. With fewer widgets, image stays null
        // and label is a new detached Label. The per-type text then never reaches the panel, and
        // no icon URL is applied.
        if (iWidgets >= 2)
        {
            image = (Image) oldpanel.getWidget(0);
            label = (Label) oldpanel.getWidget(1);
        }
        // Only the SAN root and host-group branches use iStatus; every other render method works
        // out its own status.
        int iStatus = 0;

        // Node types: 0 SAN root, 1 host, 2 adapter, 3 port, 4 NIC protocol, 5 FC protocol,
        // 6 iSCSI protocol, 7-10 devices, 28 host group.
        switch (node.getType())
        {
        // The SAN root flips its toggle, but renderSANStatus never reads it. The root icon depends
        // only on the worst status of every adapter below the root.
        case 0:
            node.setToggle(!node.isToggle());
            iStatus = renderWorstStatus(node);
            renderSANStatus(node, label, iStatus);
            break;
        case 1:
            renderHost(node, label);
            break;
        case 2:
            renderAdapter(node, label);
            break;
        case 3:
            renderPort(node, label);
            break;
        case 4:
            renderProtocolNIC(node, label);
            break;
        case 5:
            renderProtocolFC(node, label);
            break;
        case 6:
            renderProtocolIscsi(node, label);
            break;
        // Types 7 to 10 share renderDevice, which tells the device kinds apart itself.
        case 7:
        case 8:
        case 9:
        case 10:
            renderDevice(node, label);
            break;
        // Host groups aggregate like the SAN root. Example: descendant adapters with statuses 2,
        // 1, 2 fold to 1, which gives the host-group warning icon and the Warning text.
        case 28:
            node.setToggle(!node.isToggle());
            iStatus = renderWorstStatus(node);
            renderHostGroupStatus(node, label, iStatus);
            break;
        // Unlisted types show only the node's own string, with no status.
        default:
            label.setText(node.toString());
            break;
        }
        // Runs after the per-type branch: it copies the icon that the branch chose into the reused
        // image, then puts the node's text into the label.
        if (image != null)
        {
            image.setUrl(node.getIcon().getUrl());
        }
        if (label != null)
        {
            label.setText(node.getText());
        }
        return oldpanel;
    }

    /**
     * Chooses the icon set from the device's active flag. Both paths pick the icon from node type,
     * selection and beacon state, and leave the icon unchanged for type 10 or any other type.
     */
    private static void renderDeviceStatus(QMSTreeNode node)
    {
        Device device = (Device) node.getObject();

        if (device.isActive())
        {
            renderActiveDeviceStatus(node);
        }
        else
        {
            renderInactiveDeviceStatus(node);
        }
    }

    /**
     * Active device icons. Type 7 ignores selection and varies only with the beacon. Types 8
     * (disk) and 9 (tape) use the plain icon when selected and the DISABLE variant when not, each
     * with a BEACON variant while the beacon flashes. Example: an unselected tape with its beacon
     * flashing gets TAPE_BEACON_DEV_DISABLE_ICON.
     */
    private static void renderActiveDeviceStatus(QMSTreeNode node)
    {
        Device device = (Device) node.getObject();

        switch (node.getType())
        {
            case 7:
                if (device.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.SAFTE_BEACON_DEV_ICON);
                }
                else
                    node.setIcon(QMSTreeNode.SAFTE_DEV_ICON);
                break;
            case 8:
                if (device.isSelected())
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.DISK_BEACON_DEV_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.DISK_DEV_ICON);
                }
                else
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.DISK_BEACON_DEV_DISABLE_ICON);

                    }
                    else
                        node.setIcon(QMSTreeNode.DISK_DEV_DISABLE_ICON);

                }
                break;

            case 9:
                if (device.isSelected())
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.TAPE_BEACON_DEV_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.TAPE_DEV_ICON);
                }
                else
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.TAPE_BEACON_DEV_DISABLE_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.TAPE_DEV_DISABLE_ICON);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Mirrors the active method, using the INACTIVE icon variants for types 8 and 9. Type 7 gets
     * the same two icons it gets when active.
     */
    private static void renderInactiveDeviceStatus(QMSTreeNode node)
    {
        Device device = (Device) node.getObject();

        switch (node.getType())
        {
            case 7:
                if (device.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.SAFTE_BEACON_DEV_ICON);
                }
                else
                    node.setIcon(QMSTreeNode.SAFTE_DEV_ICON);
                break;
            case 8:
                if (device.isSelected())
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.DISK_BEACON_DEV_INACTIVE_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.DISK_DEV_INACTIVE_ICON);
                }
                else
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.DISK_BEACON_DEV_INACTIVE_DISABLE_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.DISK_DEV_INACTIVE_DISABLE_ICON);
                }
                break;

            case 9:
                if (device.isSelected())
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.TAPE_BEACON_DEV_INACTIVE_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.TAPE_DEV_INACTIVE_ICON);
                }
                else
                {
                    if (device.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.TAPE_BEACON_DEV_INACTIVE_DISABLE_ICON);
                    }
                    else
                        node.setIcon(QMSTreeNode.TAPE_DEV_INACTIVE_DISABLE_ICON);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns null when the node has no device, or for a native device whose node type is outside
     * 7 to 10. iSCSI devices supply their own text. Native devices pick one of four localized
     * keys: active chooses Online or Offline, and selected chooses Diag_Enabled or Diag_Disabled.
     */
    private static String renderDeviceStatusText(QMSTreeNode node)
    {
        String statusString = null;
        Device device = (Device) node.getObject();

        if (device != null)
        {
            if (device.isiSCSIDevice())
            {
                statusString = ((iSCSIDevice) device).getStatusString();
            }
            else
            {
                // native device
                if (device.isActive())
                {
                    // active
                    switch (node.getType())
                    {
                    // Each of these cases has no break after the if, so it runs on into default,
                    // which only breaks; the text already assigned stands.
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        if (device.isSelected())
                        {
                            statusString = HBAConstants.getString("Device_Online_Diag_Enabled");
                        }
                        else
                        {
                            statusString = HBAConstants.getString("Device_Online_Diag_Disabled");
                        }
                    default:
                        break;
                    }
                }
                else
                {
                    // inactive
                    switch (node.getType())
                    {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        if (device.isSelected())
                        {
                            statusString = HBAConstants.getString("Device_Offline_Diag_Enabled");
                        }
                        else
                        {
                            statusString = HBAConstants.getString("Device_Offline_Diag_Disabled");
                        }
                    default:
                        break;
                    }
                }
            }
        }
        return statusString;
    }

    /**
     * Maps the folded status to a root icon and a label of "SAN", separator and status. Status 3
     * and any other value fall to default, which shows Unknown with the normal root icon. Each
     * text gets trailing-space padding, and Warning gets fewer spaces than the rest.
     */
    private static void renderSANStatus(QMSTreeNode node, Label label, int iStatus)
    {
        switch (iStatus)
        {
        case 0:
            node.setIcon(QMSTreeNode.ROOT_ERROR_ICON);
            label.setText(HBAConstants.getString("SAN") + HBAConstants.getString("genericcolon_sep")
                    + HBAConstants.getString("Error") + "                    ");
            break;
        case 1:
            node.setIcon(QMSTreeNode.ROOT_WARNING_ICON);
            label.setText(HBAConstants.getString("SAN") + HBAConstants.getString("genericcolon_sep")
                    + HBAConstants.getString("Warning") + "             ");
            break;
        case 2:
            node.setIcon(QMSTreeNode.ROOT_ICON);
            label.setText(HBAConstants.getString("SAN") + HBAConstants.getString("genericcolon_sep")
                    + HBAConstants.getString("Good") + "                    ");
            break;
        default:
            node.setIcon(QMSTreeNode.ROOT_ICON);
            label.setText(HBAConstants.getString("SAN") + HBAConstants.getString("genericcolon_sep")
                    + HBAConstants.getString("Unknown") + "                    ");
            break;
        }
    }

    /**
     * Shared tail of renderHostStatus. It picks pingIcon while the node's toggle is set and icon
     * otherwise, so the toggle flip in renderHost swaps the two on successive renders. The label
     * is node string, separator, message and the given padding.
     */
    private static void setNodeIconAndLabelText(QMSTreeNode node, Label label, Image pingIcon, Image icon, String msg,
            String spaceString)
    {
        if (node.isToggle())
        {
            node.setIcon(pingIcon);
        }
        else
        {
            node.setIcon(icon);
        }
        label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + msg + spaceString);
    }

    /**
     * <H1>renderHostStatus</H1> Sets the host icon and label for the given status.
     *
     * @param node
     *            the node
     * @param bLocal
     *            whether the host is the local host
     */
    private static void renderHostStatus(QMSTreeNode node, Label label, boolean bLocal, int iStatus)
    {
        // Local host: statuses 0 to 2 use the LOCALHOST icons with Bad, Warning and Good. Status 3
        // uses the generic host error icons. Any other value shows Unknown with the normal
        // local-host icons.
        if (bLocal)
        {
            switch (iStatus)
            {
            case 0:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_LOCALHOST_ERROR_PING_ICON,
                        QMSTreeNode.HOST_LOCALHOST_ERROR_ICON, HBAConstants.getString("Bad"), "                    ");
                break;
            case 1:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_LOCALHOST_WARNING_PING_ICON,
                        QMSTreeNode.HOST_LOCALHOST_WARNING_ICON, HBAConstants.getString("Warning"), "             ");
                break;
            case 2:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_LOCALHOST_PING_ICON, QMSTreeNode.HOST_LOCALHOST_ICON,
                        HBAConstants.getString("Good"), "                    ");
                break;
            case 3:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_ERROR_PING_ICON, QMSTreeNode.HOST_ERROR_ICON,
                        HBAConstants.getString("Unknown"), "                    ");
                break;

            default:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_LOCALHOST_PING_ICON, QMSTreeNode.HOST_LOCALHOST_ICON,
                        HBAConstants.getString("Unknown"), "                    ");
                break;
            }
        }
        else
        {
            // Remote host: status 0 shows Error instead of the Bad used for the local host, and 3
            // shares the error icons. Other values show Unknown with the warning icons.
            switch (iStatus)
            {
            case 0:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_ERROR_PING_ICON, QMSTreeNode.HOST_ERROR_ICON,
                        HBAConstants.getString("Error"), "                    ");
                break;
            case 1:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_WARNING_PING_ICON, QMSTreeNode.HOST_WARNING_ICON,
                        HBAConstants.getString("Warning"), "             ");
                break;
            case 2:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_PING_ICON, QMSTreeNode.HOST_ICON,
                        HBAConstants.getString("Good"), "                    ");
                break;
            case 3:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_ERROR_PING_ICON, QMSTreeNode.HOST_ERROR_ICON,
                        HBAConstants.getString("Unknown"), "                    ");
                break;

            default:
                setNodeIconAndLabelText(node, label, QMSTreeNode.HOST_WARNING_PING_ICON, QMSTreeNode.HOST_WARNING_ICON,
                        HBAConstants.getString("Unknown"), "                    ");
                break;
            }
        }
    }

    /**
     * Sets the icon only. Status 3 and any out-of-range value get the unknown adapter icon.
     */
    private static void renderAdapterStatus(QMSTreeNode node, int iStatus)
    {
        switch (iStatus)
        {
        case 0:
            node.setIcon(QMSTreeNode.ADAP_BAD_ICON);
            break;
        case 1:
            node.setIcon(QMSTreeNode.ADAP_WARN_ICON);
            break;
        case 2:
            node.setIcon(QMSTreeNode.ADAP_GOOD_ICON);
            break;
        default:
            node.setIcon(QMSTreeNode.ADAP_UNKNOWN_ICON);
            break;
        }
    }

    /**
     * <H1>findWorstStatus</H1> Walks the subtree and folds every adapter status into worstStatusInteger.
     *
     * @param node
     *            the node
     */
    private static QMSTreeNode findWorstStatus(QMSTreeNode node)
    {
        // Only the node's descendants are examined, never the node's own object. The method
        // returns the last direct child visited, or null when the node has no children or is
        // itself null; renderWorstStatus ignores this return value.
        QMSTreeNode child = null;

        if (node != null)
        {
            int iNodes = node.getChildCount();
            for (int i = 0; i < iNodes; i++)
            {
                child = (QMSTreeNode) node.getChild(i);
                Object obj = child.getObject();
                // A child whose object is not an Adapter adds no status itself, but its subtree is
                // still walked below.
                if (obj instanceof Adapter)
                {
                    Adapter adapter = (Adapter) obj;
                    int iType = child.getType();
                    int iStatus;
                    // A protocol child that is not alive has its adapter's status written to 3
                    // before folding, so the walk also changes the model. The protocol types are
                    // iSCSI type 6, Ethernet type 4 and Fibre type 5; other node types use the
                    // stored status as is. The class tests run in this order, and the first match
                    // wins.
                    if (adapter instanceof iSCSIAdapter)
                    {
                        if (iType == 6)
                        {
                            if (!child.getAliveStatus())
                            {
                                adapter.setStatus(3);
                                iStatus = 3;
                            }
                            else
                            {
                                iStatus = adapter.getStatus();
                            }
                        }
                        else
                        {
                            iStatus = adapter.getStatus();
                        }
                    }
                    else if (adapter instanceof EthernetAdapter)
                    {
                        if (iType == 4)
                        {
                            if (!child.getAliveStatus())
                            {
                                adapter.setStatus(3);
                                iStatus = 3;
                            }
                            else
                            {
                                iStatus = adapter.getStatus();
                            }
                        }
                        else
                        {
                            iStatus = adapter.getStatus();
                        }
                    }
                    else if (adapter instanceof FibreAdapter)
                    {
                        if (iType == 5)
                        {
                            if (!child.getAliveStatus())
                            {
                                adapter.setStatus(3);
                                iStatus = 3;
                            }
                            else
                            {
                                iStatus = adapter.getStatus();
                            }
                        }
                        else
                        {
                            iStatus = adapter.getStatus();
                        }
                    }
                    else
                    {
                        iStatus = adapter.getStatus();
                    }
                    // Under the fold rule, a 3 sticks once seen; otherwise the lower status wins.
                    setWorstStatus(iStatus);
                }

                // Depth-first recursion. The shared accumulator carries across levels, so
                // grandchildren count as fully as children.
                if (child.getChildCount() > 0)
                {
                    findWorstStatus(child);
                }
            }
            return child;

        }
        else
            return node;
    }

    /**
     * Resets the accumulator to Good (2) before the walk, so a node with no adapter descendants
     * reports 2. Example: descendant statuses 2, 0, 1 fold to 0, and statuses 1, 3, 0 fold to 3.
     */
    private static int renderWorstStatus(QMSTreeNode node)
    {
        worstStatusInteger = new Integer(2);
        findWorstStatus(node);
        return worstStatusInteger;
    }

    /**
     * Rank order is 3 (unknown), then 0, then 1, then 2. A 0 or 1 replaces the current value only
     * if that value is not 3 and not already lower. A 2 changes nothing, and any other value, 3
     * included, forces 3. Example: current 1 with input 0 gives 0; current 0 with input 1 stays 0;
     * current 3 with input 0 stays 3.
     */
    private static void setWorstStatus(int iStatus)
    {
        switch (iStatus)
        {
        case 0:
            if (worstStatusInteger.intValue() != 3
                    && worstStatusInteger.intValue() >= 0)
            {
                worstStatusInteger = new Integer(0);
            }
            break;
        case 1:
            if (worstStatusInteger.intValue() != 3
                    && worstStatusInteger.intValue() >= 1)
            {
                worstStatusInteger = new Integer(1);
            }
            break;
        case 2:
            if (worstStatusInteger.intValue() != 3
                    && worstStatusInteger.intValue() >= 2)
            {
                worstStatusInteger = new Integer(2);
            }
            break;
        default:
            worstStatusInteger = new Integer(3);
            break;
        }
    }

    /**
     * Status text for an adapter node. It first marks the adapter itself unknown (3) if the node
     * is not alive and has one of the listed types, then folds the node's descendants. The text
     * comes from that fold, not from the adapter's own status. An adapter of none of the four
     * listed classes leaves iStatus at 0 and reads Bad.
     */
    private static String renderAdapterStatusText(QMSTreeNode node)
    {
        Adapter adapter = (Adapter) node.getObject();
        int iStatus = 0;
        int iType = node.getType();

        if (adapter instanceof iSCSIAdapter)
        {
            if (iType == 6)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = renderWorstStatus(node);
        }
        else if (adapter instanceof EthernetAdapter)
        {
            if (iType == 4)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = renderWorstStatus(node);
        }
        else if (adapter instanceof FibreAdapter)
        {
            // For Fibre adapters this check also covers port type 3; for FCA adapters it covers
            // type 3 or 31.
            if ((iType == 5) || (iType == 3))
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = renderWorstStatus(node);
        }
        else if (adapter instanceof FCAAdapter)
        {
            if ((iType == 31) || (iType == 3))
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = renderWorstStatus(node);
        }

        String statusString;

        switch (iStatus)
        {
        case 0:
            statusString = HBAConstants.getString("Bad");
            break;
        case 1:
            statusString = HBAConstants.getString("Warning");
            break;
        case 2:
            statusString = HBAConstants.getString("Good");
            break;
        default:
            statusString = HBAConstants.getString("Unknown");
            break;
        }

        return statusString;
    }

    /**
     * Plain mapping from status to text; node is not read. Any value other than 0, 1 or 2 yields
     * Unknown.
     */
    private static String renderAdapterStatusText(QMSTreeNode node, int iStatus)
    {
        String statusString;

        switch (iStatus)
        {
        case 0:
            statusString = HBAConstants.getString("Bad");
            break;
        case 1:
            statusString = HBAConstants.getString("Warning");
            break;
        case 2:
            statusString = HBAConstants.getString("Good");
            break;
        default:
            statusString = HBAConstants.getString("Unknown");
            break;
        }

        return statusString;
    }

    /**
     * Sets a physical port's icon from its adapter. For some adapter classes it first writes
     * status 3 when a protocol-type node is not alive, then picks one of four status icons, each
     * with a beacon variant. An adapter of none of the four classes keeps iStatus 0 and gets the
     * bad port icon.
     */
    private static void renderPortStatus(QMSTreeNode node)
    {
        Adapter adapter = (Adapter) node.getObject();
        int iStatus = 0;
        int iType = node.getType();
        if (adapter instanceof FibreAdapter)
        {
            if (!((FibreAdapter) adapter).isLoopUp())
            {
                // Loop Down
                if (adapter.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.PORT_BEACON_LOOP_DOWN_ICON);
                }
                else
                {
                    node.setIcon(QMSTreeNode.PORT_LOOP_DOWN_ICON);
                }
            }
            else
            {
                if ((!((FibreAdapter) adapter).isSFPAttached()) || (((FibreAdapter) adapter).isInvalid4GAttached())
                        || (((FibreAdapter) adapter).isInvalid8GAttached()) || (((FibreAdapter) adapter).isInvalidAttached()))
                {
                    // Missing or invalid SFP
                    if (adapter.isBeaconFlashing())
                    {
                        node.setIcon(QMSTreeNode.PORT_BEACON_SFP_ICON);
                    }
                    else
                    {
                        node.setIcon(QMSTreeNode.PORT_SFP_ICON);
                    }
                }
            }

            // Only a protocol-type Fibre node (type 5) gets the status-3 write when not alive.
            if (iType == 5)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }

            iStatus = adapter.getStatus();
        }
        else if (adapter instanceof FCAAdapter)
        {
            // FCA adapters use the stored status unchanged.
            iStatus = adapter.getStatus();
        }
        else if (adapter instanceof iSCSIAdapter)
        {
            if (iType == 6)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = adapter.getStatus();
        }
        else if (adapter instanceof EthernetAdapter)
        {
            if (iType == 4)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
            }
            iStatus = adapter.getStatus();
        }

        // Final icon by status: 0 bad, 1 warn, 2 good, anything else unknown, with the BEACON
        // variant while the adapter's beacon flashes.
        switch (iStatus)
        {
        case 0:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_BEACON_BAD_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.PORT_BAD_ICON);
            }
            break;
        case 1:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_BEACON_WARN_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.PORT_WARN_ICON);
            }
            break;
        case 2:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_BEACON_GOOD_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.PORT_GOOD_ICON);
            }
            break;
        default:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_BEACON_UNKNOWN_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.PORT_UNKNOWN_ICON);
            }
            break;
        }
    }

    /**
     *
     * <H1>renderPortStatusText</H1> Status text for a port node.
     *
     * @param node
     *            the node
     */
    public static String renderPortStatusText(QMSTreeNode node)
    {
        // First match returns. Not alive gives Unknown. A Fibre adapter with a missing or invalid
        // SFP gives an SFP text, and an FCA adapter with no SFP also gives an SFP text. A Fibre
        // adapter with its loop down gives a loop-down text, as does an FCA adapter with status
        // below 2. Otherwise the status text applies. Each text except the first has a
        // beacon-flashing variant.
        String statusString = null;
        Adapter adapter = (Adapter) node.getObject();
        int iStatus = 0;
        int iType = node.getType();

        // A dead node reports plain Unknown at once, with no beacon variant.
        if (!node.getAliveStatus())
        {
            return HBAConstants.getString("Unknown");
        }

        if (adapter instanceof FibreAdapter)
        {
            // The SFP conditions are checked in order: missing, invalid 4G, invalid 8G, then
            // generic invalid; the first true one names the key. Example: an SFP that is attached
            // but invalid 8G, with the beacon off, gives SFP_8G_INVALID.
            if ((!((FibreAdapter) adapter).isSFPAttached()) || (((FibreAdapter) adapter).isInvalid4GAttached())
                    || (((FibreAdapter) adapter).isInvalid8GAttached()) || (((FibreAdapter) adapter).isInvalidAttached()))
            {
                if (adapter.isBeaconFlashing())
                {
                    if (!((FibreAdapter) adapter).isSFPAttached())
                    {
                        // No SFP and Beacon Flashing
                        statusString = HBAConstants.getString("SFP_Beacon_Flashing");
                    }
                    else if (((FibreAdapter) adapter).isInvalid4GAttached())
                    {
                        statusString = HBAConstants.getString("SFP_4G_INVALID_Beacon_flashing");
                    }
                    else if (((FibreAdapter) adapter).isInvalid8GAttached())
                    {
                        statusString = HBAConstants.getString("SFP_8G_INVALID_Beacon_flashing");
                    }
                    else if (((FibreAdapter) adapter).isInvalidAttached())
                    {
                        statusString = HBAConstants.getString("SFP_INVALID_Beacon_flashing");
                    }
                    else
                        statusString = HBAConstants.getString("SFP_Beacon_Flashing");
                }
                else
                {
                    // No SFP and no Beacon Flashing
                    if (!((FibreAdapter) adapter).isSFPAttached())
                    {
                        statusString = HBAConstants.getString("SFP");
                    }
                    else if (((FibreAdapter) adapter).isInvalid4GAttached())
                    {
                        statusString = HBAConstants.getString("SFP_4G_INVALID");
                    }
                    else if (((FibreAdapter) adapter).isInvalid8GAttached())
                    {
                        statusString = HBAConstants.getString("SFP_8G_INVALID");
                    }
                    else if (((FibreAdapter) adapter).isInvalidAttached())
                    {
                        statusString = HBAConstants.getString("SFP_INVALID");
                    }
                    else
                        statusString = HBAConstants.getString("SFP");
                }

                // Note: No need ot test alive at this point.

                return statusString;
            }
        }

        // FCA adapters have only the missing-SFP case; a flashing beacon picks SFP_Beacon_Flashing
        // instead of SFP.
        if (adapter instanceof FCAAdapter)
        {
            if (((FCAAdapter) adapter).isSFPAttached() == false)
            {
                if (adapter.isBeaconFlashing())
                {
                    // No SFP and Beacon Flashing
                    statusString = HBAConstants.getString("SFP_Beacon_Flashing");
                }
                else
                {
                    // No SFP and no Beacon Flashing
                    statusString = HBAConstants.getString("SFP");
                }

                // Note: No need ot test alive at this point.

                return statusString;
            }
        }

        // The loop is tested only after the SFP checks, so a missing or invalid SFP takes
        // precedence over a loop-down port.
        if (adapter instanceof FibreAdapter)
        {
            if (((FibreAdapter) adapter).isLoopUp() == false)
            {
                boolean bFCOE = false;
                boolean bSchultzFCOE = false;

                // The subsystem device and vendor IDs decide the wording. isFcOEHBA, or any of
                // isSchultzFcOEHBA, isP3PFcOEHBA and is16GCNAOnlyHBA, switches to the _FCOE keys.
                // A lookup that returns null keeps the plain loop-down keys.
                AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
                        adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
                if ((adapterSubSystemID != null) && (adapterSubSystemID.isFcOEHBA()))
                {
                    // FCoE HBA, but Loop Down
                    bFCOE = true;
                }
                else if ((adapterSubSystemID != null)
                        && ((adapterSubSystemID.isSchultzFcOEHBA()) || (adapterSubSystemID.isP3PFcOEHBA()) || (adapterSubSystemID
                                .is16GCNAOnlyHBA())))
                {
                    // FCoE HBA, but Loop Down
                    bSchultzFCOE = true;
                }

                if (adapter.isBeaconFlashing())
                {
                    if ((bFCOE) || (bSchultzFCOE))
                    {
                        statusString = HBAConstants.getString("Loop_Down_Beacon_Flashing_FCOE");
                    }
                    else
                        statusString = HBAConstants.getString("Loop_Down_Beacon_Flashing");
                }
                else
                {
                    // Loop down and no Beacon Flashing
                    if ((bFCOE) || (bSchultzFCOE))
                    {
                        statusString = HBAConstants.getString("Loop_Down_FCOE");
                    }
                    else
                        statusString = HBAConstants.getString("Loop_Down");
                }
                // Note: No need ot test alive at this point.

                return statusString;
            }
        }

        // Reached only with an alive node; a Fibre adapter here also has a valid SFP and its loop
        // up. The per-class branches collect the stored status.
        if (adapter instanceof FibreAdapter)
        {
            if (iType == 5)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                    iStatus = 3;
                }
                else
                {
                    iStatus = adapter.getStatus();
                }
            }
            else
            {
                iStatus = adapter.getStatus();
            }
        }
        else if (adapter instanceof iSCSIAdapter)
        {
            if (iType == 6)
            {
                if (!node.getAliveStatus())
                {
                    iStatus = 3;
                    adapter.setStatus(3);
                }
                else
                {
                    iStatus = adapter.getStatus();
                }
            }
            else
            {
                iStatus = adapter.getStatus();
            }
        }
        else if (adapter instanceof EthernetAdapter)
        {
            if (iType == 4)
            {
                if (!node.getAliveStatus())
                {
                    iStatus = 3;
                    adapter.setStatus(3);
                }
                else
                {
                    iStatus = adapter.getStatus();
                }
            }
            else
            {
                iStatus = adapter.getStatus();
            }
        }
        else if (adapter instanceof FCAAdapter)
        {
            // For FCA adapters, status 0 or 1 is reported as loop down instead of Bad or Warning;
            // 2 and above go to the switch below.
            iStatus = adapter.getStatus();
            if (iStatus < 2)
            {
                // Loop Down
                if (adapter.isBeaconFlashing())
                {
                    statusString = HBAConstants.getString("Loop_Down_Beacon_Flashing");
                }
                else
                {
                    // Loop down no Beacon Flashing
                    statusString = HBAConstants.getString("Loop_Down");
                }

                // Note: No need ot test alive at this point.

                return statusString;

            }
        }

        // Example: an alive Fibre port with a valid SFP, its loop up, status 1 and its beacon
        // flashing gives Warning_Beacon_Flashing. Status 7 with no beacon gives Unknown.
        switch (iStatus)
        {
        case 0:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Bad_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Bad");
            break;
        case 1:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Warning_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Warning");
            break;
        case 2:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Good_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Good");
            break;
        default:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Unknown_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Unknown");
            break;
        }

        return statusString;
    }

    /**
     * Icon for a CNA port node, from a status the caller computed. Beacon variants come from
     * SkinConstants images, plain ones reuse the adapter icons, and an unknown status ignores the
     * beacon.
     */
    private static void renderPortStatus(QMSTreeNode node, int iStatus)
    {
        Adapter adapter = (Adapter) node.getObject();

        switch (iStatus)
        {
        case 0:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(SkinConstants.ADAPTER_BEACON_BAD_IMAGE);
            }
            else
                node.setIcon(QMSTreeNode.ADAP_BAD_ICON);
            break;
        case 1:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(SkinConstants.ADAPTER_BEACON_WARN_IMAGE);
            }
            else
                node.setIcon(QMSTreeNode.ADAP_WARN_ICON);
            break;
        case 2:
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(SkinConstants.ADAPTER_BEACON_GOOD_IMAGE);
            }
            else
                node.setIcon(QMSTreeNode.ADAP_GOOD_ICON);
            break;
        default:
            node.setIcon(QMSTreeNode.ADAP_UNKNOWN_ICON);
            break;
        }
    }

    /**
     * Same mapping as the two-argument adapter text; node is not read.
     */
    private static String renderPortStatusText(QMSTreeNode node, int iStatus)
    {
        String statusString;

        switch (iStatus)
        {
        case 0:
            statusString = HBAConstants.getString("Bad");
            break;
        case 1:
            statusString = HBAConstants.getString("Warning");
            break;
        case 2:
            statusString = HBAConstants.getString("Good");
            break;
        default:
            statusString = HBAConstants.getString("Unknown");
            break;
        }

        return statusString;
    }

    /**
     *
     * <H1>renderProtocolStatusText</H1> Status text for a protocol node.
     *
     * @param node
     *            the node
     */
    public static String renderProtocolStatusText(QMSTreeNode node)
    {
        // There are three paths: a Fibre adapter with no SFP, a Fibre adapter with its loop down,
        // or the status path. On the first two, the SFP or loop-down text is built first and then
        // replaced by Unknown when the node is not alive. Unlike renderPortStatusText, this method
        // tests no invalid-but-attached SFP, and its FCoE check does not include is16GCNAOnlyHBA.
        Adapter adapter = (Adapter) node.getObject();
        String statusString;
        int iStatus = 0;

        if ((adapter instanceof FibreAdapter) && (((FibreAdapter) adapter).isSFPAttached() == false))
        {
            if (adapter.isBeaconFlashing())
            {
                // No SFP and Beacon Flashing
                statusString = HBAConstants.getString("SFP_Beacon_Flashing");
            }
            else
            {
                // No SFP and no Beacon Flashing
                statusString = HBAConstants.getString("SFP");
            }

            if (node.getAliveStatus() == false)
            {
                statusString = HBAConstants.getString("Unknown");
                return statusString;
            }
        }
        else if ((adapter instanceof FibreAdapter) && (((FibreAdapter) adapter).isLoopUp() == false))
        {
            boolean bFCOE = false;
            boolean bSchultzFCOE = false;

            // The FCoE keys are chosen when the subsystem lookup finds isFcOEHBA, isSchultzFcOEHBA
            // or isP3PFcOEHBA; a null lookup keeps the plain keys.
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
                    adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
            if ((adapterSubSystemID != null) && (adapterSubSystemID.isFcOEHBA()))
            {
                // FCoE HBA, but Loop Down
                bFCOE = true;
            }
            else if ((adapterSubSystemID != null)
                    && ((adapterSubSystemID.isSchultzFcOEHBA()) || (adapterSubSystemID.isP3PFcOEHBA())))
            {
                // FCoE HBA, but Loop Down
                bSchultzFCOE = true;
            }

            if (adapter.isBeaconFlashing())
            {
                if ((bFCOE) || (bSchultzFCOE))
                {
                    // Loop Down and Beacon Flashing
                    statusString = HBAConstants.getString("Loop_Down_Beacon_Flashing_FCOE");
                }
                else
                    statusString = HBAConstants.getString("Loop_Down_Beacon_Flashing");
            }
            else
            {
                // Loop down and no Beacon Flashing
                if ((bFCOE) || (bSchultzFCOE))
                {
                    statusString = HBAConstants.getString("Loop_Down_FCOE");
                }
                else
                    statusString = HBAConstants.getString("Loop_Down");
            }
            if (node.getAliveStatus() == false)
            {
                statusString = HBAConstants.getString("Unknown");
                return statusString;
            }
        }
        else
        {
            // Status path: for iSCSI, Ethernet and Fibre adapters, a node that is not alive writes
            // status 3 into the adapter first. Any other adapter class keeps iStatus 0 and reads
            // Bad.
            if (adapter instanceof iSCSIAdapter)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                    iStatus = 3;
                }
                else
                {
                    iStatus = adapter.getStatus();
                }
            }
            else if (adapter instanceof EthernetAdapter)
            {
                // Ethernet and Fibre re-read the stored status after writing 3, while iSCSI sets
                // iStatus directly; both give 3 for a dead node.
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
                iStatus = adapter.getStatus();
            }
            else if (adapter instanceof FibreAdapter)
            {
                if (!node.getAliveStatus())
                {
                    adapter.setStatus(3);
                }
                iStatus = adapter.getStatus();
            }
            statusString = renderProtocolStatusText(adapter, iStatus);
        }
        return statusString;
    }

    /**
     * Maps status to text with beacon variants; values outside 0 to 2 give Unknown or
     * Unknown_Beacon_Flashing.
     */
    private static String renderProtocolStatusText(Adapter adapter, int iStatus)
    {
        String statusString;
        switch (iStatus)
        {
        case 0:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Bad_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Bad");
            break;
        case 1:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Warning_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Warning");
            break;
        case 2:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Good_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Good");
            break;
        default:
            if (adapter.isBeaconFlashing())
            {
                statusString = HBAConstants.getString("Unknown_Beacon_Flashing");
            }
            else
                statusString = HBAConstants.getString("Unknown");
            break;
        }

        return statusString;
    }

    /**
     * Flips the toggle first and then reads it, so on alternate renders statuses 0 and 1 show the
     * TOG icon in place of the bad or warn icon. Example: two renders at status 1 show TOG then
     * WARN, or WARN then TOG, depending on the starting flag. Status 3 alternates between the
     * unknown and bad icons.
     */
    private static void renderNICProtocolStatus(QMSTreeNode node, int iStatus)
    {
        node.setToggle(!node.isToggle());

        switch (iStatus)
        {
        case 0:
            if (node.isToggle())
            {
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_TOG_ICON);
            }
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_BAD_ICON);
            break;
        case 1:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_TOG_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_WARN_ICON);
            break;

        case 2:
            // Good status ignores the toggle, so the icon stays steady even though the flag still
            // flips.
            node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_GOOD_ICON);
            break;

        case 3:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_UNKNOWN_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_BAD_ICON);
            break;
        default:
            node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_UNKNOWN_ICON);
            break;
        }
    }

    /**
     * Same alternation as renderNICProtocolStatus, with the NPAR icon set used for NIC partitions.
     */
    private static void renderNICNPARProtocolStatus(QMSTreeNode node, int iStatus)
    {
        node.setToggle(!node.isToggle());

        switch (iStatus)
        {
        case 0:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_TOG_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_BAD_ICON);
            break;
        case 1:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_TOG_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_WARN_ICON);
            break;

        case 2:
            node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_GOOD_ICON);
            break;

        case 3:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_UNKNOWN_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_BAD_ICON);
            break;
        default:
            node.setIcon(QMSTreeNode.PORT_PROTOCOL_NIC_NPAR_UNKNOWN_ICON);
            break;
        }
    }

    /**
     * The node's object must be a FibreAdapter. Statuses 0 and 1 alternate the TOG icon with bad
     * or warn, and the non-TOG icon becomes loop-down when the loop is down. Status 2 is a steady
     * good or loop-down icon. Other values alternate unknown and bad without checking the loop.
     */
    private static void renderFCoEProtocolStatus(QMSTreeNode node, int iStatus)
    {
        FibreAdapter adapter = ((FibreAdapter) node.getObject());
        node.setToggle(!node.isToggle());

        switch (iStatus)
        {
        case 0:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_TOG_ICON);
            else
            {
                if (adapter.isLoopUp())
                {
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_BAD_ICON);
                }
                else
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_LOOP_DOWN_ICON);
            }
            break;
        case 1:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_TOG_ICON);
            else
            {
                if (adapter.isLoopUp())
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_WARN_ICON);
                else
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_LOOP_DOWN_ICON);
            }
            break;
        case 2:
            if (adapter.isLoopUp())
            {
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_GOOD_ICON);
            }
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_LOOP_DOWN_ICON);
            break;
        default:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_UNKNOWN_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_BAD_ICON);
            break;
        }
    }

    /**
     * iSCSI protocol icons: 0 and 1 alternate TOG with bad or warn, 2 is steady good, and anything
     * else alternates unknown and bad.
     */
    private static void renderiSCSIProtocolStatus(QMSTreeNode node, int iStatus)
    {
        node.setToggle(!node.isToggle());

        switch (iStatus)
        {
        case 0:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_TOG_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_BAD_ICON);
            break;
        case 1:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_TOG_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_WARN_ICON);
            break;
        case 2:
            node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_GOOD_ICON);
            break;
        default:
            if (node.isToggle())
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_UNKNOWN_ICON);
            else
                node.setIcon(QMSTreeNode.PORT_PROTOCOL_ISCSI_BAD_ICON);
            break;
        }
    }

    /**
     * A callback that drops any success result and prints the failure's stack trace; nothing else
     * reacts to the outcome.
     */
    final static AsyncCallback callBackTrace = new AsyncCallback()
    {
        /* Do nothing. */
        @Override
        public void onSuccess(Object result)
        {
            return;
        }

        @Override
        public void onFailure(Throwable caught)
        {
            caught.printStackTrace();
        }
    };



    /**
     * Host-group icon and label from the folded status. Statuses 0 and 3 both use the bad icon,
     * with Bad and Unknown text respectively; other values show Unknown with the normal icon. The
     * text is node string, separator, status and padding.
     */
    private static void renderHostGroupStatus(QMSTreeNode node, Label label, int iStatus)
    {
        switch (iStatus)
        {
        case 0:
            node.setIcon(QMSTreeNode.HOST_GROUP_BAD_ICON);

            label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Bad")
                    + "                    ");

            break;
        case 1:
            node.setIcon(QMSTreeNode.HOST_GROUP_WARNING_ICON);

            label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Warning")
                    + "             ");

            break;
        case 2:
            node.setIcon(QMSTreeNode.HOST_GROUP_ICON);

            label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Good")
                    + "                    ");

            break;
        case 3:
            node.setIcon(QMSTreeNode.HOST_GROUP_BAD_ICON);

            label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Unknown")
                    + "                    ");

            break;
        default:
            node.setIcon(QMSTreeNode.HOST_GROUP_ICON);

            label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Unknown")
                    + "                    ");

            break;
        }
    }

    /**
     * Flips the toggle, then takes the worst adapter status below the host. A host that is not
     * alive is forced to 3 whatever its adapters report. renderHostStatus then sets icon and
     * label, using the ping icon whenever the toggle is set.
     */
    private static void renderHost(QMSTreeNode node, Label label)
    {
        node.setToggle(!node.isToggle());

        if (!((Host) node.getObject()).isLocalHost())
        {
            if (node.isToggle() == true && ((Host) node.getObject()).isPing())
            {
                node.setIcon(QMSTreeNode.HOST_PING_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.HOST_ICON);
            }

            // Example: adapters below fold to 1 and the host is alive, giving Warning. The same
            // host not alive gives 3, which shows the Unknown text with error icons.
            int iStatus = renderWorstStatus(node);

            if (!((Host) node.getObject()).isHostAlive())
            {
                iStatus = 3;
            }
            renderHostStatus(node, label, false, iStatus);
        }
        else
        {
            if (node.isToggle() == true && ((Host) node.getObject()).isPing())
            {
                node.setIcon(QMSTreeNode.HOST_LOCALHOST_PING_ICON);
            }
            else
            {
                node.setIcon(QMSTreeNode.HOST_LOCALHOST_ICON);

            }

            int iStatus = renderWorstStatus(node);

            if (!((Host) node.getObject()).isHostAlive())
            {
                iStatus = 3;
            }
            renderHostStatus(node, label, true, iStatus);
        }
    }

    /**
     * Flips the toggle on each render. On the toggled render the icon changes only while the
     * beacon flashes: type 9 gets the tape disable icon and every other type the disk disable
     * icon. A flashing device therefore alternates with the status icon set on the other render.
     * Both renders produce the same label: node string, ":" and the device status text.
     */
    private static void renderDevice(QMSTreeNode node, Label label)
    {
        node.setToggle(!node.isToggle());
        Device device = (Device) node.getObject();
        if (node.isToggle() == true)
        {
            if (node.getType() == 9)
            {
                if (device.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.TAPE_DEV_DISABLE_ICON);
                }
            }
            else if (node.getType() == 7)
            {
                if (device.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.DISK_DEV_DISABLE_ICON);
                }
            }
            else
            {
                if (device.isBeaconFlashing())
                {
                    node.setIcon(QMSTreeNode.DISK_DEV_DISABLE_ICON);
                }
            }
            label.setText(node.toString() + ":" + renderDeviceStatusText(node));
        }
        else
        {
            renderDeviceStatus(node);
            label.setText(node.toString() + ":" + renderDeviceStatusText(node));
        }
    }

    /**
     * Sets the label style, icon and text for an adapter. While the host reports a flash in
     * progress for this adapter's serial number, the style alternates with the toggle between the
     * compare-delete style and the normal one. The normal style depends on whether the new design
     * is enabled.
     */
    private static void renderAdapter(QMSTreeNode node, Label label)
    {
        Adapter adapter = (Adapter) node.getObject();
        // Check for firmware flash in progress.
        if ((adapter.getHost().isFlashInProgress(adapter.getSerialNumber())))
        {
            if (node.isToggle())
            {
                label.setStyleName("sansurfer-Label-compare-Delete");
            }
            else
            {

                String originalStyle;
                if (!StyleSelector.get().isNewDesignEnabled())
                {
                    originalStyle = "sansurfer-Label";
                }
                else
                {
                    originalStyle = "treeTextLabel";
                }
                label.setStyleName(originalStyle);
            }
        }
        else
        {
            String originalStyle;
            if (!StyleSelector.get().isNewDesignEnabled())
            {
                originalStyle = "sansurfer-Label";
            }
            else
            {
                originalStyle = "treeTextLabel";
            }
            label.setStyleName(originalStyle);
        }
        // CNA adapters: icon and text both come from the worst status of the subtree, and this
        // branch never flips the toggle. A CNA adapter that is neither Fibre nor iSCSI is cast to
        // EthernetAdapter, which fails for any other class.
        if (MainEntryPoint.isCNAAdapter(adapter))
        {
            // CNA adapter
            int iStatus = renderWorstStatus(node);
            renderAdapterStatus(node, iStatus);

            if (adapter instanceof FibreAdapter)
            {
                // A non-null HBA alias, passed through GeneralUtils.stripChars, sits between the
                // node string and the status.
                if (((FibreAdapter) adapter).getHBAAlias() != null)
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + GeneralUtils.stripChars(((FibreAdapter) adapter).getHBAAlias())
                            + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node, iStatus));
                }
                else
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + renderAdapterStatusText(node, iStatus));
                }
            }
            else if (adapter instanceof iSCSIAdapter)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + renderAdapterStatusText(node, iStatus));
            }
            else
            {
                if (((EthernetAdapter) adapter).getHBAAlias() != null)
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + GeneralUtils.stripChars(((EthernetAdapter) adapter).getHBAAlias())
                            + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node, iStatus));
                }
                else
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + renderAdapterStatusText(node, iStatus));
                }
            }
        }
        else
        {
            // non CNA adapter
            if (adapter.getStatus() != 2)
            {
                // Non-CNA adapters: the toggle moves only while the adapter's own status is not 2.
                // The flash-style branch above reads it on the next render.
                node.setToggle(!node.isToggle());
            }
            if (!node.getAliveStatus())
            {
                /* Not alive, mark status unknown. */
                adapter.setStatus(3);
            }

            // The icon follows the subtree fold; renderAdapterStatusText(node) repeats the fold to
            // pick the text after its own alive check.
            int iStatus = renderWorstStatus(node);
            renderAdapterStatus(node, iStatus);
            if (adapter instanceof FibreAdapter)
            {
                if (((FibreAdapter) adapter).getHBAAlias() != null)
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + GeneralUtils.stripChars(((FibreAdapter) adapter).getHBAAlias())
                            + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node));
                }
                else
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node));
                }
            }
            else if (adapter instanceof FCAAdapter && adapter.getM_SymbolicName() != null)
            {
                // a cache adapter's alias is its symbolic name
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(adapter.getM_SymbolicName())
                        + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node));
            }
        }
    }

    /**
     * CNA ports take both icon and text from the worst status below the node. A virtual Fibre port
     * then has its label rebuilt with renderPortStatusText(node), which reads the adapter's own
     * flags rather than the fold, and includes the port alias when one exists.
     */
    private static void renderPortCNA(QMSTreeNode node, Label label, Adapter adapter)
    {
        // CNA port
        int iStatus = renderWorstStatus(node);
        renderPortStatus(node, iStatus);
        label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node, iStatus));
        if (adapter instanceof FibreAdapter)
        {
            // virtual port
            if (((FibreAdapter) adapter).isVirtualAdapter())
            {
                if (((FibreAdapter) adapter).getPortAlias() != null)
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                            + GeneralUtils.stripChars(((FibreAdapter) adapter).getPortAlias())
                            + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
                }
                else
                {
                    label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
                }
            }
        }
    }

    /**
     * Physical Fibre port; the adapter must be a FibreAdapter for the alias casts below.
     */
    private static void renderPortFC(QMSTreeNode node, Label label, Adapter adapter)
    {
        // Physical fc port
        int iType = node.getType();

        if (iType == 5)
        {
            if (!node.getAliveStatus())
            {
                /* Not alive, mark status unknown. */
                adapter.setStatus(3);
            }
        }

        int iStatus = adapter.getStatus();
        // The toggle moves only while status is not 2, so a port at status 2 shows a steady icon
        // and every other status alternates.
        if (iStatus != 2)
        {
            node.setToggle(!node.isToggle());
        }

        // Toggled render: the TOG icon, except that a dead node without a flashing beacon shows
        // the FC unknown icon. Other render: a dead node shows TOG, and an alive one the full
        // status icon from renderPortStatus.
        if (node.isToggle())
        {
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
            else
            {
                if (!node.getAliveStatus())
                {
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_UNKNOWN_ICON);
                }
                else
                    node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
        }
        else
        {
            if (!node.getAliveStatus())
            {
                node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
            else
                renderPortStatus(node);
        }
        // A dead node's label ends with Unknown. It is the localized word when an alias is shown,
        // and the literal word "Unknown" otherwise.
        if (!node.getAliveStatus())
        {
            if (((FibreAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((FibreAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Unknown"));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + "Unknown");
            }
        }
        else
        {
            if (((FibreAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((FibreAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
        }

    }

    /**
     * Same flow as renderPortFC for FCA adapters, but without the status-3 write, so a dead node
     * keeps its stored status for the toggle decision.
     */
    private static void renderPortFCA(QMSTreeNode node, Label label, Adapter adapter)
    {
        // Physical fc port
        int iStatus = adapter.getStatus();
        if (iStatus != 2)
        {
            node.setToggle(!node.isToggle());
        }

        if (node.isToggle())
        {
            if (adapter.isBeaconFlashing())
            {
                node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
            else
            {
                if (!node.getAliveStatus())
                {
                    node.setIcon(QMSTreeNode.PORT_PROTOCOL_FC_UNKNOWN_ICON);
                }
                else
                    node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
        }
        else
        {
            if (!node.getAliveStatus())
            {
                node.setIcon(QMSTreeNode.PORT_TOG_ICON);
            }
            else
                renderPortStatus(node);
        }
        if (!node.getAliveStatus())
        {
            if (((FCAAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((FCAAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Unknown"));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + "Unknown");
            }
        }
        else
        {
            if (((FCAAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((FCAAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
        }

    }

    /**
     * The CNA check comes first, so a CNA Fibre adapter takes the aggregate path. A port adapter
     * of any other class leaves icon and label untouched.
     */
    private static void renderPort(QMSTreeNode node, Label label)
    {
        Adapter adapter = (Adapter) node.getObject();
        if (MainEntryPoint.isCNAAdapter(adapter))
        {
            renderPortCNA(node, label, adapter);
        }
        else if (adapter instanceof FibreAdapter)
        {
            renderPortFC(node, label, adapter);
        }
        else if (adapter instanceof FCAAdapter)
        {
            renderPortFCA(node, label, adapter);
        }
    }

    /**
     * The cast fails for a non-Ethernet object. A null object passes the cast, and the instanceof
     * test then skips everything.
     */
    private static void renderProtocolNIC(QMSTreeNode node, Label label)
    {
        Adapter adapter = ((EthernetAdapter) node.getObject());
        if (adapter instanceof EthernetAdapter)
        {
            // NIC Protocol
            int nStatus = adapter.getStatus();
            // A dead node writes 3 into the adapter and shows Unknown. The alias label below
            // replaces that text but still uses nStatus, so a dead node with an alias also ends in
            // the Unknown text from the mapping.
            if (!node.getAliveStatus())
            {
                adapter.setStatus(3);
                nStatus = 3;
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + HBAConstants.getString("Unknown"));
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + renderAdapterStatusText(node, nStatus));
            }
            if (((EthernetAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((EthernetAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + renderAdapterStatusText(node, nStatus));
            }

            // NIC partitions use the NPAR icon set; both icon methods flip the toggle.
            if (((EthernetAdapter) adapter).isNICPartition())
            {
                renderNICNPARProtocolStatus(node, nStatus);
            }
            else
                renderNICProtocolStatus(node, nStatus);
        }
    }

    /**
     * FC and FCoE protocol node. The icon comes from the adapter's status after the alive check,
     * so a dead node gets status 3 and alternating unknown and bad icons. With a port alias, the
     * label is rebuilt with renderPortStatusText(node), which returns Unknown for a dead node.
     */
    private static void renderProtocolFC(QMSTreeNode node, Label label)
    {
        Adapter adapter = ((FibreAdapter) node.getObject());
        if (adapter instanceof FibreAdapter)
        {
            // FC  and FCoE protocol
            if (!node.getAliveStatus())
            {
                adapter.setStatus(3);
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + "Unknown");
            }
            else
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
            renderFCoEProtocolStatus(node, adapter.getStatus());
            if (((FibreAdapter) adapter).getPortAlias() != null)
            {
                label.setText(node.toString() + HBAConstants.getString("genericcolon_sep")
                        + GeneralUtils.stripChars(((FibreAdapter) adapter).getPortAlias())
                        + HBAConstants.getString("genericcolon_sep") + renderPortStatusText(node));
            }
        }
    }

    /**
     * Takes the alias from the HBA node info when present, in preference to the adapter's HBA
     * alias. A null alias becomes empty, and a non-empty one gets the separator as a prefix, so no
     * stray separator appears. Example: with a node-info alias, the label is node string,
     * separator, alias, separator, status.
     */
    private static void renderProtocolIscsi(QMSTreeNode node, Label label)
    {
        Adapter adapter = ((iSCSIAdapter) node.getObject());
        if (adapter instanceof iSCSIAdapter)
        {
            // iSCSI Protocol
            String sAlias = ((iSCSIAdapter) adapter).getHBAAlias();
            // The HBA and its node info may be null; the adapter's own alias is then kept.
            HBA hba = ((iSCSIAdapter) adapter).getHBA();
            if (hba != null)
            {
                if ((hba.getNodeInfo() != null) && (hba.getNodeInfo().getAlias() != null))
                {
                    sAlias = hba.getNodeInfo().getAlias();
                }
            }
            if (sAlias == null)
            {
                sAlias = "";
            }
            if (sAlias.length() > 0)
            {
                sAlias = HBAConstants.getString("genericcolon_sep") + sAlias;
            }
            int iStatus;
            if (!node.getAliveStatus())
            {
                adapter.setStatus(3);
                iStatus = 3;
                label.setText(node.toString() + sAlias + HBAConstants.getString("genericcolon_sep")
                        + HBAConstants.getString("Unknown"));
            }
            else
            {
                // The text comes from renderAdapterStatusText(node), which is the subtree fold,
                // while the icon below uses the adapter's own status in iStatus.
                iStatus = adapter.getStatus();
                label.setText(node.toString() + sAlias + HBAConstants.getString("genericcolon_sep")
                        + renderAdapterStatusText(node));
            }
            renderiSCSIProtocolStatus(node, iStatus);
        }
    }

}
