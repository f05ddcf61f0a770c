/*
 * Builds the client's skin icons once, when the class is first initialised. getIcon puts a fixed
 * skins directory in front of each file name and wraps the result in a GWT Image widget, and each
 * public static final Image field holds one such widget. Next to them are plain URL strings built
 * from the same directory, for code that needs a path rather than a widget. No field is reassigned
 * after class initialisation. Each Image field is one widget shared by all readers, so adding it
 * to a second panel removes it from the first, as GWT allows a widget only one parent.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.ui.Image;

/**
 * Lists all the skin icons and path for icons. Only for skin specific.
 */
public class SkinConstants {

    /**
     * Relative URL prefix, which the browser resolves against the host page's URL, so icons load
     * from a subdirectory of wherever the page is served. The trailing slash is required because
     * file names are appended directly: "about.gif" becomes
     * "com.rennemex.qms.hba.gwt.Main/about.gif".
     */
    private static final String DEFAULT_PATH = "com.rennemex.qms.hba.gwt.Main/";

    private static final String SKINS_PATH_KEY = "skins.path";

    private static final String TEXT_KEY = "skin";

    /**
     * Prefix used by getIcon and by every path string below. DEFAULT_PATH is a compile-time
     * constant, so this is one too. The compiler inlines its value at each use, and reading it
     * does not trigger class initialisation or the creation of the Image fields.
     */
    public static final String SKINS_PATH = DEFAULT_PATH;

    /**
     * Full relative URL of the tree image, kept as a string rather than an Image, so reading it
     * creates no widget and callers can use it directly as an image source.
     */
    public static final String TREE_IMAGE_PATH = SKINS_PATH + "tree_simplify.gif";

    /*
     * Creates an image for the given file under the skins path, or returns
     * null when no file name is given.
     */
    public static Image getIcon(String icon) {
        // Starts as null, so a null name skips the branch below and null is returned; callers
        // passing null must handle a null result.
        Image image = null;
        if (icon != null) {
            // Creates a new widget on every call, so two calls with the same name give two
            // independent Image instances. The request goes to SKINS_PATH followed by the name
            // exactly as given, with no extension added and its case kept.
            image = new Image(SKINS_PATH + icon);
        }
        // The returned widget is not attached to any panel; placing it is left to the caller.
        return image;
    }

    /**
     * The fields below are initialised in textual order when the class is first initialised, so
     * every icon widget is created at that moment whether or not it is ever shown. Each field is a
     * single shared widget: adding it to a second panel detaches it from the first. Where the same
     * icon must appear twice, call getIcon again to get a separate instance.
     */
    public static final Image ABOUT_IMAGE = getIcon("about.gif");
    /**
     * Adapter status icons come as a family of suffixes: bad, good, info, loop_down, toggle,
     * unknown and warn.
     */
    public static final Image ADAPTER_BAD_IMAGE = getIcon("adapter_bad.gif");
    public static final Image ADAPTER_GOOD_IMAGE = getIcon("adapter_good.gif");
    public static final Image ADAPTER_INFO_IMAGE = getIcon("adapter_info.gif");
    public static final Image ADAPTER_LOOP_DOWN_IMAGE = getIcon("adapter_loop_down.gif");
    public static final Image ADAPTER_TOGGLE_IMAGE = getIcon("adapter_toggle.gif");
    public static final Image ADAPTER_UNKNOWN_IMAGE = getIcon("adapter_unknown.gif");
    public static final Image ADAPTER_WARN_IMAGE = getIcon("adapter_warn.gif");
    /**
     * The adapter_beacon_ group repeats the adapter states except info, so there is no beacon info
     * field to select.
     */
    public static final Image ADAPTER_BEACON_BAD_IMAGE = getIcon("adapter_beacon_bad.gif");
    public static final Image ADAPTER_BEACON_GOOD_IMAGE = getIcon("adapter_beacon_good.gif");
    public static final Image ADAPTER_BEACON_LOOP_DOWN_IMAGE = getIcon("adapter_beacon_loop_down.gif");
    public static final Image ADAPTER_BEACON_UNKNOWN_IMAGE = getIcon("adapter_beacon_unknown.gif");
    public static final Image ADAPTER_BEACON_WARN_IMAGE = getIcon("adapter_beacon_warn.gif");
    public static final Image ADAPTER_BEACON_TOGGLE_IMAGE = getIcon("adapter_beacon_toggle.gif");
    /**
     * Port icons use the same state names as the adapter ones, with a port_beacon_ counterpart for
     * each further down.
     */
    public static final Image PORT_BAD_IMAGE = getIcon("port_bad.gif");
    public static final Image PORT_GOOD_IMAGE = getIcon("port_good.gif");
    public static final Image PORT_LOOP_DOWN_IMAGE = getIcon("port_loop_down.gif");
    public static final Image PORT_SFP_IMAGE = getIcon("port_unknown.gif");
    public static final Image PORT_TOGGLE_IMAGE = getIcon("port_toggle.gif");
    public static final Image PORT_UNKNOWN_IMAGE = getIcon("port_unknown.gif");
    public static final Image PORT_WARN_IMAGE = getIcon("port_warn.gif");
    public static final Image PORT_BEACON_BAD_IMAGE = getIcon("port_beacon_bad.gif");
    public static final Image PORT_BEACON_GOOD_IMAGE = getIcon("port_beacon_good.gif");
    public static final Image PORT_BEACON_LOOP_DOWN_IMAGE = getIcon("port_beacon_loop_down.gif");
    public static final Image PORT_BEACON_SFP_IMAGE = getIcon("port_beacon_unknown.gif");
    public static final Image PORT_BEACON_UNKNOWN_IMAGE = getIcon("port_beacon_unknown.gif");
    public static final Image PORT_BEACON_WARN_IMAGE = getIcon("port_beacon_warn.gif");
    public static final Image PORT_BEACON_TOGGLE_IMAGE = getIcon("port_beacon_toggle.gif");
    /**
     * Protocol badges for the NIC, FC and iSCSI port protocols, loaded from the protocol_ files.
     */
    public static final Image PORT_PROTOCOL_NIC_IMAGE = getIcon("protocol_nic.gif");
    public static final Image PORT_PROTOCOL_FC_IMAGE = getIcon("protocol_fcoe.gif");
    public static final Image PORT_PROTOCOL_ISCSI_IMAGE = getIcon("protocol_iscsi.gif");
    /**
     * Several actions below come as a triad of full, _SMALL and _DISABLE icons, for example alarm,
     * config, refresh, event log and collect log. Each file name is spelled out per field, and the
     * disabled suffix is _disable in some and _disabled in others, so copy the exact name when
     * adding one.
     */
    public static final Image ALARM_IMAGE = getIcon("alarm.gif");
    public static final Image ALARM_SMALL_IMAGE = getIcon("alarm_small.gif");
    public static final Image ALARM_DISABLE_IMAGE = getIcon("alarm_disable.gif");
    public static final Image STATS_IMAGE = getIcon("stats.gif");
    public static final Image STATS_DISABLE_IMAGE = getIcon("stats_disabled.gif");
    public static final Image DIAG_IMAGE = getIcon("diag.gif");
    public static final Image DIAG_DISABLE_IMAGE = getIcon("diag_disabled.gif");
    public static final Image ALTERNATE_IMAGE = getIcon("alternate.gif");
    public static final Image APPLICATION_IMAGE = getIcon("Application.gif");
    public static final Image ARROW_IMAGE = getIcon("arrow.gif");
    public static final Image ARRAY_IMAGE = getIcon("array.gif");
    public static final Image CD_IMAGE = getIcon("cd.gif");
    public static final Image CDROM_DEVICE_IMAGE = getIcon("cdrom_device.gif");
    public static final Image CDROM_DEVICE_UNKNOWN_IMAGE = getIcon("cdrom_device_unknown.gif");
    public static final Image CDROM_IMAGE = getIcon("cd_rom.gif");
    public static final Image CHIP_IMAGE = getIcon("chip.gif");
    public static final Image CLOCK_IMAGE = getIcon("clock.gif");
    public static final Image CONFIG_IMAGE = getIcon("config.gif");
    public static final Image CONFIG_SMALL_IMAGE = getIcon("config_small.gif");
    public static final Image CONFIG_DISABLE_IMAGE = getIcon("config_disable.gif");
    /**
     * Refresh follows the full, small and disabled triad, with its disabled file spelled
     * _disabled.
     */
    public static final Image REFRESH_IMAGE = getIcon("refresh.gif");
    public static final Image REFRESH_SMALL_IMAGE = getIcon("refresh_small.gif");
    public static final Image REFRESH_DISABLE_IMAGE = getIcon("refresh_disabled.gif");
    /**
     * Names pass through unchanged, including the upper-case .GIF extension here. Where the server
     * matches file names by case, the stored file must be named the same way.
     */
    public static final Image CONNECT_IMAGE = getIcon("connect.GIF");
    public static final Image CONNECT_SMALL_IMAGE = getIcon("connected_small.gif");
    public static final Image CONNECTED_IMAGE = getIcon("connected.gif");
    public static final Image CONNECTED_DISABLE_IMAGE = getIcon("connected_disable.gif");
    public static final Image CURRENT_ALTERNATE_IMAGE = getIcon("current_alternate.gif");
    public static final Image CURRENT_PREFERRED_IMAGE = getIcon("current_preferred.gif");
    public static final Image DEVICE_IMAGE = getIcon("device.gif");
    public static final Image DEVICE_INFO_IMAGE = getIcon("deviceinfo.gif");
    public static final Image DEV_REP_WIZARD_IMAGE = getIcon("DevRepWizard.gif");
    public static final Image Config_WIZARD_IMAGE = getIcon("ConfigWizard.gif");
    public static final Image Config_WIZARD_CONFIGURED_IMAGE = getIcon("hbaconfigured.gif");
    public static final Image Config_WIZARD_UNCONFIGURED_IMAGE = getIcon("hbanotconfigured.gif");
    public static final Image DIAG_ERR_IMAGE = getIcon("diag_error.gif");
    public static final Image DIAG_INFO_IMAGE = getIcon("diag_info.gif");
    public static final Image DIAG_SUCCESS_IMAGE = getIcon("diag_success.gif");
    public static final Image DIAG_WARN_IMAGE = getIcon("diag_warn.gif");
    public static final Image DIAG_WARN_LG_IMAGE = getIcon("diag_warn_large.gif");
    /**
     * Disk device icons cover every combination of beacon on or off, inactive and disable, giving
     * eight fields from disk_device to disk_beacon_device_inactive_disable, plus an unknown
     * variant after them.
     */
    public static final Image DISK_DEVICE_IMAGE = getIcon("disk_device.gif");
    public static final Image DISK_BEACON_DEVICE_IMAGE = getIcon("disk_beacon_device.gif");
    public static final Image DISK_DEVICE_INACTIVE_IMAGE = getIcon("disk_device_inactive.gif");
    public static final Image DISK_BEACON_DEVICE_INACTIVE_IMAGE = getIcon("disk_beacon_device_inactive.gif");
    public static final Image DISK_DEVICE_DISABLE_IMAGE = getIcon("disk_device_disable.gif");
    public static final Image DISK_BEACON_DEVICE_DISABLE_IMAGE = getIcon("disk_beacon_device_disable.gif");
    public static final Image DISK_DEVICE_INACTIVE_DISABLE_IMAGE = getIcon("disk_device_inactive_disable.gif");
    public static final Image DISK_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE = getIcon("disk_beacon_device_inactive_disable.gif");
    public static final Image DISK_DEVICE_UNK_IMAGE = getIcon("disk_device_unknown.gif");
    public static final Image DRIVE_INFO_IMAGE = getIcon("driveinfo.gif");
    public static final Image EARTH_IMAGE = getIcon("earth.gif");
    public static final Image EARTH_WARNING_IMAGE = getIcon("earth_warning.gif");
    public static final Image EARTH_ERROR_IMAGE = getIcon("earth_error.gif");
    public static final Image ERROR_IMAGE = getIcon("error.gif");
    public static final Image EVENT_IMAGE = getIcon("event.gif");
    public static final Image EVENT_LOG_IMAGE = getIcon("event_log_button.gif");
    public static final Image EVENT_LOG_SMALL_IMAGE = getIcon("event_log_button_small.gif");
    public static final Image EVENT_LOG_DISABLE_IMAGE = getIcon("event_log_button_disable.gif");
    public static final Image COLLECT_LOG_IMAGE = getIcon("collect.gif");
    public static final Image COLLECT_LOG_SMALL_IMAGE = getIcon("collect_small.gif");
    public static final Image COLLECT_LOG_DISABLE_IMAGE = getIcon("collect_disable.gif");
    public static final Image EYE_IMAGE = getIcon("eye.gif");
    public static final Image FAILOVER_IMAGE = getIcon("failover.gif");
    public static final Image FIBRE_ADAPTER_IMAGE = getIcon("fibreadapter.gif");
    public static final Image FIBRE_CONFIG_IMAGE = getIcon("fibreconfig.gif");
    public static final Image FIBRE_LUN_CONFIG_IMAGE = getIcon("fibrelunconfig.gif");
    public static final Image HIDDEN_IMAGE = getIcon("hidden.gif");
    /**
     * Four-state indicator set: good, bad, warn and unknown.
     */
    public static final Image TRAFFIC_LIGHT_GOOD_IMAGE = getIcon("traffic_light_good.gif");
    public static final Image TRAFFIC_LIGHT_BAD_IMAGE = getIcon("traffic_light_bad.gif");
    public static final Image TRAFFIC_LIGHT_WARN_IMAGE = getIcon("traffic_light_warn.gif");
    public static final Image TRAFFIC_LIGHT_UNKNOWN_IMAGE = getIcon("traffic_light_unknown.gif");
    /**
     * Host icons combine a state (plain, warning or error) with an optional _ping suffix; the host
     * group icons use _down for their bad state.
     */
    public static final Image HOST_IMAGE = getIcon("host.gif");
    public static final Image HOST_GROUP_IMAGE = getIcon("hostGroup.gif");
    public static final Image HOST_GROUP_BAD_IMAGE = getIcon("hostGroup_down.gif");
    public static final Image HOST_GROUP_WARNING_IMAGE = getIcon("hostGroup_warning.gif");
    public static final Image HOST_PING_IMAGE = getIcon("host_ping.gif");
    public static final Image HOST_WARNING_IMAGE = getIcon("host_warning.gif");
    public static final Image HOST_WARNING_PING_IMAGE = getIcon("host_warning_ping.gif");
    public static final Image HOST_ERROR_IMAGE = getIcon("host_error.gif");
    public static final Image HOST_ERROR_PING_IMAGE = getIcon("host_error_ping.gif");
    public static final Image HOST_LOCALHOST_IMAGE = getIcon("hosth");
    /**
     * These localhost icons mirror the host ping, warning and error variants under a host_local_
     * prefix.
     */
    public static final Image HOST_LOCALHOST_PING_IMAGE = getIcon("host_local_ping.gif");
    public static final Image HOST_LOCALHOST_WARNING_IMAGE = getIcon("host_local_warning.gif");
    public static final Image HOST_LOCALHOST_WARNING_PING_IMAGE = getIcon("host_local_warning_ping.gif");
    public static final Image HOST_LOCALHOST_ERROR_IMAGE = getIcon("host_local_error.gif");
    public static final Image HOST_LOCALHOST_ERROR_PING_IMAGE = getIcon("host_local_error_ping.gif");
    public static final Image HOST_UNK_IMAGE = getIcon("host_unknown.gif");
    public static final Image INFO_IMAGE = getIcon("info.gif");
    public static final Image LOGO_SMALL_IMAGE = getIcon("logo_small.gif");
    public static final Image LUN_IMAGE = getIcon("lun.gif");
    public static final Image LUN_UNK_IMAGE = getIcon("lun_unknown.gif");
    public static final Image MANAGED_IMAGE = getIcon("managed.gif");
    public static final Image PATH_INFO_IMAGE = getIcon("pathinfo.gif");
    public static final Image PREFERRED_IMAGE = getIcon("preferred.gif");
    public static final Image BIG_LOGO_IMAGE = getIcon("bigLogo.gif");
    public static final Image SAFTE_DEVICE_IMAGE = getIcon("safte_device.gif");
    public static final Image SAFTE_BEACON_DEVICE_IMAGE = getIcon("safte_beacon_device.gif");
    public static final Image SAFTE_DEVICE_UNK_IMAGE = getIcon("safte_device_unknown.gif");
    public static final Image SORT_DOWN_IMAGE = getIcon("sortdown.gif");
    public static final Image SORT_UP_IMAGE = getIcon("sortup.gif");
    public static final Image SPLASH_IMAGE = getIcon("splash.gif");
    public static final Image TAPE_INFO_IMAGE = getIcon("tapeinfo.gif");
    /**
     * Tape device icons repeat the disk pattern of beacon, inactive and disable combinations. The
     * two combined inactive-and-disabled files here use the _disabled spelling, unlike their disk
     * counterparts.
     */
    public static final Image TAPE_DEVICE_IMAGE = getIcon("tape_device.gif");
    public static final Image TAPE_BEACON_DEVICE_IMAGE = getIcon("tape_beacon_device.gif");
    public static final Image TAPE_DEVICE_INACTIVE_IMAGE = getIcon("tape_device_inactive.gif");
    public static final Image TAPE_BEACON_DEVICE_INACTIVE_IMAGE = getIcon("tape_beacon_device_inactive.gif");
    public static final Image TAPE_DEVICE_DISABLE_IMAGE = getIcon("tape_device_disable.gif");
    public static final Image TAPE_BEACON_DEVICE_DISABLE_IMAGE = getIcon("tape_beacon_device_disable.gif");
    public static final Image TAPE_DEVICE_INACTIVE_DISABLE_IMAGE = getIcon("tape_device_inactive_disabled.gif");
    public static final Image TAPE_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE = getIcon("tape_beacon_device_inactive_disabled.gif");
    public static final Image TAPE_DEVICE_UNK_IMAGE = getIcon("tape_device_unknown.gif");
    /**
     * Adapter topology icons by port count: a generic one, then two-port and four-port variants.
     */
    public static final Image TOPO_ADAPTER_IMAGE = getIcon("topo_adapter.gif");
    public static final Image TOPO_TWO_PORT_ADAPTER_IMAGE = getIcon("topo_adapter_two_ports.gif");
    public static final Image TOPO_FOUR_PORT_ADAPTER_IMAGE = getIcon("topo_adapter_four_ports.gif");
    public static final Image TOPO_DEVICE_IMAGE = getIcon("topo_device.gif");
    public static final Image TOPO_TAPE_DEVICE_IMAGE = getIcon("topo_tape_device.gif");
    public static final Image UNINSTALL_IMAGE = getIcon("Uninstall.gif");
    public static final Image UTILITIES_IMAGE = getIcon("utilities.gif");
    public static final Image WARN_IMAGE = getIcon("warn.gif");
    public static final Image WARNING_IMAGE = getIcon("warning.gif");
    /**
     * Compare icons: left and right sides plus search and view.
     */
    public static final Image COMPARE_LEFT_IMAGE = getIcon("compare_left.gif");
    public static final Image COMPARE_RIGHT_IMAGE = getIcon("compare_right.gif");
    public static final Image COMPARE_SEARCH_IMAGE = getIcon("compare_search.gif");
    public static final Image COMPARE_VIEW_IMAGE = getIcon("compare_view.gif");
    /**
     * Loads the same file as HOST_IMAGE but as a separate widget, so both can be on screen at once
     * without one detaching the other.
     */
    public static final Image DSM_ICON = getIcon("host.gif");

    /*
     * Paths of the icons used in the topology image.
     */
    public static final String TOPO_LOG_ADAPTER_ICON = SKINS_PATH + "Adapters.PNG";
    /**
     * Unlike the Image fields, these are URL strings and compile-time constants, so reading them
     * creates no widget and they can be used wherever a plain source URL is needed. For example,
     * TOPO_LOG_PORT_ICON is "com.rennemex.qms.hba.gwt.Main/ports.PNG".
     */
    public static final String TOPO_LOG_PORT_ICON = SKINS_PATH + "ports.PNG";
    public static final String TOPO_LOG_PROTO_NIC_ICON = SKINS_PATH + "nic.PNG";
    public static final String TOPO_LOG_PROTO_ISCSI_ICON = SKINS_PATH + "iscsi.PNG";
    public static final String TOPO_LOG_PROTO_FCOE_ICON = SKINS_PATH + "fcoe.PNG";
    public static final String TOPO_LOG_PROTO_TARGETS_ICON = SKINS_PATH + "qtargets.PNG";
    public static final String TOPO_LOG_PROTO_LUNS_ICON = SKINS_PATH + "qLUNs.PNG";
    public static final String TOPO_LOG_PROTO_VM_ICON = SKINS_PATH + "qVM.PNG";
    public static final String TOPO_LOG_PROTO_VPORT_ICON = SKINS_PATH + "port_npiv.gif";
    /**
     * Same prefix with a lowercase .png extension; as with every entry, the name must match the
     * stored file exactly.
     */
    public static final String POINT_ICON = SKINS_PATH + "Point.png";
    /*
     * Icons used in the topology GUI.
     */
    public static final Image TOPO_HOST_ICON = getIcon("topo_l_host.gif");
    /**
     * The large topology icons share the topo_l_ prefix, one per node kind: host, adapter, port,
     * device, switch, RAID array and tape.
     */
    public static final Image TOPO_ADAPTER_ICON = getIcon("topo_l_adapter.gif");
    public static final Image TOPO_PORT_ICON = getIcon("topo_l_port.gif");
    public static final Image TOPO_DEVICE_ICON = getIcon("topo_l_device.gif");
    public static final Image TOPO_SWITCH_ICON = getIcon("topo_l_switch.gif");
    public static final Image TOPO_RAIDARRAY_ICON = getIcon("topo_l_raidarray.gif");
    public static final Image TOPO_TAPE_ICON = getIcon("topo_l_tape.gif");
    /**
     * Switch icons, one per variant named in the field, each loaded from a switch_ file carrying
     * that name.
     */
    public static final Image TOPO_SWITCH_1400_ICON = getIcon("switch_1400.gif");
    public static final Image TOPO_SWITCH_3200_ICON = getIcon("switch_3200.gif");
    public static final Image TOPO_SWITCH_5200_ICON = getIcon("switch_5200.gif");
    public static final Image TOPO_SWITCH_5600_ICON = getIcon("switch_5600.gif");
    public static final Image TOPO_SWITCH_SANBOX2_ICON = getIcon("switch_sanbox2.gif");
    public static final Image TOPO_SWITCH_SANBOX2_64_ICON = getIcon("switch_sanbox2_64.gif");
    /**
     * Virtual port and virtual SAN icons come from the vsan_l_ files.
     */
    public static final Image VPORT_ICON = getIcon("vsan_l_vadapter.gif");
    public static final Image VSAN_ICON = getIcon("vsan_l_vsan.gif");
    public static final Image ETHERNET_CABLE_ICON = getIcon("ipCable.gif");
    public static final Image SWITCH_INFO_ICON = getIcon("qlogicsw.gif");
    public static final Image SWITCH_SET_PASSWORD_ICON = getIcon("switchpassword.gif");
    public static final Image SWITCH_SETTINGS_ICON = getIcon("switch5000.gif");

    /*
     * Protocol/Function icons.
     */
    public static final Image PROTO_NIC_BAD = getIcon("NIC_adapter_bad.gif");
    /**
     * The NIC, FCoE and iSCSI families below each have twelve icons: the six states bad, good,
     * loop_down, toggle, unknown and warn, each with and without a beacon_ infix.
     */
    public static final Image PROTO_NIC_BEACON_BAD = getIcon("NIC_adapter_beacon_bad.gif");
    public static final Image PROTO_NIC_BEACON_GOOD = getIcon("NIC_adapter_beacon_good.gif");
    public static final Image PROTO_NIC_BEACON_LOOP_DOWN = getIcon("NIC_adapter_beacon_loop_down.gif");
    public static final Image PROTO_NIC_BEACON_TOGGLE = getIcon("NIC_adapter_beacon_toggle.gif");
    public static final Image PROTO_NIC_BEACON_UNKNOWN = getIcon("NIC_adapter_beacon_unknown.gif");
    public static final Image PROTO_NIC_BEACON_WARN = getIcon("NIC_adapter_beacon_warn.gif");
    public static final Image PROTO_NIC_GOOD = getIcon("NIC_adapter_good.gif");
    public static final Image PROTO_NIC_LOOP_DOWN = getIcon("NIC_adapter_loop_down.gif");
    public static final Image PROTO_NIC_TOGGLE = getIcon("NIC_adapter_toggle.gif");
    public static final Image PROTO_NIC_UNKNOWN = getIcon("NIC_adapter_unknown.gif");
    public static final Image PROTO_NIC_WARN = getIcon("NIC_adapter_warn.gif");
    /**
     * NPAR has only the six states without beacon variants, so no NPAR beacon field exists to
     * select.
     */
    public static final Image PROTO_NPAR_BAD = getIcon("NPAR_adapter_bad.gif");
    public static final Image PROTO_NPAR_GOOD = getIcon("NPAR_adapter_good.gif");
    public static final Image PROTO_NPAR_LOOP_DOWN = getIcon("NPAR_adapter_loop_down.gif");
    public static final Image PROTO_NPAR_TOGGLE = getIcon("NPAR_adapter_toggle.gif");
    public static final Image PROTO_NPAR_UNKNOWN = getIcon("NPAR_adapter_unknown.gif");
    public static final Image PROTO_NPAR_WARN = getIcon("NPAR_adapter_warn.gif");
    /**
     * FCoE set, laid out like the NIC set with all twelve state and beacon combinations.
     */
    public static final Image PROTO_FCoE_BAD = getIcon("FCoE_adapter_bad.gif");
    public static final Image PROTO_FCoE_BEACON_BAD = getIcon("FCoE_adapter_beacon_bad.gif");
    public static final Image PROTO_FCoE_BEACON_GOOD = getIcon("FCoE_adapter_beacon_good.gif");
    public static final Image PROTO_FCoE_BEACON_LOOP_DOWN = getIcon("FCoE_adapter_beacon_loop_down.gif");
    public static final Image PROTO_FCoE_BEACON_TOGGLE = getIcon("FCoE_adapter_beacon_toggle.gif");
    public static final Image PROTO_FCoE_BEACON_UNKNOWN = getIcon("FCoE_adapter_beacon_unknown.gif");
    public static final Image PROTO_FCoE_BEACON_WARN = getIcon("FCoE_adapter_beacon_warn.gif");
    public static final Image PROTO_FCoE_GOOD = getIcon("FCoE_adapter_good.gif");
    public static final Image PROTO_FCoE_LOOP_DOWN = getIcon("FCoE_adapter_loop_down.gif");
    public static final Image PROTO_FCoE_TOGGLE = getIcon("FCoE_adapter_toggle.gif");
    public static final Image PROTO_FCoE_UNKNOWN = getIcon("FCoE_adapter_unknown.gif");
    public static final Image PROTO_FCoE_WARN = getIcon("FCoE_adapter_warn.gif");
    /**
     * iSCSI set, laid out like the NIC set; the file prefix keeps the lowercase i.
     */
    public static final Image PROTO_iSCSI_BAD = getIcon("iSCSI_adapter_bad.gif");
    public static final Image PROTO_iSCSI_BEACON_BAD = getIcon("iSCSI_adapter_beacon_bad.gif");
    public static final Image PROTO_iSCSI_BEACON_GOOD = getIcon("iSCSI_adapter_beacon_good.gif");
    public static final Image PROTO_iSCSI_BEACON_LOOP_DOWN = getIcon("iSCSI_adapter_beacon_loop_down.gif");
    public static final Image PROTO_iSCSI_BEACON_TOGGLE = getIcon("iSCSI_adapter_beacon_toggle.gif");
    public static final Image PROTO_iSCSI_BEACON_UNKNOWN = getIcon("iSCSI_adapter_beacon_unknown.gif");
    public static final Image PROTO_iSCSI_BEACON_WARN = getIcon("iSCSI_adapter_beacon_warn.gif");
    public static final Image PROTO_iSCSI_GOOD = getIcon("iSCSI_adapter_good.gif");
    public static final Image PROTO_iSCSI_LOOP_DOWN = getIcon("iSCSI_adapter_loop_down.gif");
    public static final Image PROTO_iSCSI_TOGGLE = getIcon("iSCSI_adapter_toggle.gif");
    public static final Image PROTO_iSCSI_UNKNOWN = getIcon("iSCSI_adapter_unknown.gif");
    public static final Image PROTO_iSCSI_WARN = getIcon("iSCSI_adapter_warn.gif");
}
