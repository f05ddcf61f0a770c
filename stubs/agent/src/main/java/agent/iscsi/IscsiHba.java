/*
 * Stand-in for the host agent's view of an iSCSI HBA (program 351502): a small simulated adapter
 * with two ports, written from the console's callers; no real hardware behind it.
 */
package agent.iscsi;

import java.util.ArrayList;
import java.util.List;

import com.rennemex.qms.hba.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.rpc.iscsi.AgentConfig;
import com.rennemex.qms.hba.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.rpc.iscsi.IPAddr;
import com.rennemex.qms.hba.rpc.iscsi.ISNSEntryV2;
import com.rennemex.qms.hba.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.rpc.iscsi.iqlremote;

/**
 * The simulated state: per port the adapter entry (with its firmware parameters, boot settings,
 * iSNS and CHAP lists), the targets with their LUNs, counters and log data; for the whole host
 * the VPD, the agent configuration, the password and the sequence numbers. The server reads and
 * changes it under its lock.
 */
public class IscsiHba {
    public static final int PORTS = 2;
    /** Length of the iSCSI and connection-error logs (entries of the GetLogData reply). */
    static final int LOG_ENTRIES = 6;

    final AdapterEntryV4[] ports = new AdapterEntryV4[PORTS];
    /** Targets per port; a target's LUNList is its LUNs. */
    final List<List<DeviceEntryV3>> targets = new ArrayList<>();
    /** Targets as saved in flash per port (the "stored" list). */
    final List<List<DeviceEntryV3>> storedTargets = new ArrayList<>();
    /** Counters per port, in the order of STATEntryExtendedV3's 8-byte fields. */
    final long[][] counters = new long[PORTS][];
    final int[][] logs = new int[PORTS][];
    final VPDEntry vpd = new VPDEntry();
    AgentConfig agentConfig = new AgentConfig();
    final String hostName;
    /** The agent's configuration password: set procedures check it and SetPassword changes it. */
    String password;
    int storedSeq = 1;
    int opSeq = 1;

    public IscsiHba(String hostName, String password) {
        this.hostName = hostName;
        this.password = password;
        for (int p = 0; p < PORTS; p++) {
            ports[p] = newPort(p);
            List<DeviceEntryV3> list = new ArrayList<>();
            list.add(newTarget(p, 0, "iqn.2001-04.com.example:storage.disk" + (p + 1), 10, 0, 1, 0, 200 + p));
            list.add(newTarget(p, 1, "iqn.2001-04.com.example:storage.tape" + (p + 1), 10, 0, 1, 0, 210 + p));
            targets.add(list);
            storedTargets.add(new ArrayList<>(list));
            counters[p] = new long[105];
            for (int i = 0; i < counters[p].length; i++)
                counters[p][i] = (p + 1) * 1000L + i * 17L;
            logs[p] = new int[LOG_ENTRIES];
            for (int i = 0; i < LOG_ENTRIES; i++)
                logs[p][i] = 0x100 * (i + 1) + p;
        }
        set(vpd.acProductDescription, "iSCSI Host Bus Adapter, 2 ports");
        vpd.wProductDescriptionLength = (short) 31;
        set(vpd.acPartNumber, "IS4022-01");
        vpd.wPartNumberLength = 9;
        set(vpd.acEcLevel, "A2");
        vpd.wEcLevelLength = 2;
        set(vpd.acManufactureID, "RMX");
        vpd.wManufactureIDLength = 3;
        set(vpd.acFRUNumber, "FRU4022");
        vpd.wFRUNumberLength = 7;
        vpd.iVendorID = 0x1077;
        agentConfig.iAENOptions = 1;
        agentConfig.iAlarmOptions = 1;
        agentConfig.iAgentLoggingLevel = 2;
        agentConfig.iMaxAgentFileSizeKB = 1024;
        set(agentConfig.acAgentTraceFilename, "iqlremote.log");
    }

    private static AdapterEntryV4 newPort(int p) {
        AdapterEntryV4 a = new AdapterEntryV4();
        a.iHANDLE = 0x4000 + p;
        a.iAdapterNumber = p;
        a.iHBAPortNumber = p;
        a.iMultiPortHBAID = 1;
        a.InterruptLevel = 16 + p;
        a.iDeviceCount = 2;
        a.iTimeOfLastChange = 0;
        set(a.acHardwareType, "IS4022");
        // the console names the adapter by acReserved1 and puts the ports of one serial number under one adapter
        set(a.acReserved1, "IS4022");
        set(a.acSerialnumber, "ISC0812A00");
        set(a.acFirmwareVersion, "3.0.1.49");
        set(a.acBIOSVersion, "2.04");
        set(a.acOptRomVersion, "2.04");
        set(a.acDeviceDriverVersion, "5.01.03.04");
        short[] mac = { 0x00, 0xc0, 0xdd, 0x0a, 0x1b, (short) (0x20 + p) };
        System.arraycopy(mac, 0, a.wMacAddress, 0, iqlremote.REMOTE_MAC_ADDR_SIZE);
        a.wState = (short) (iqlremote.HBA_STATUS_READY | iqlremote.HBA_STATUS_LINK_UP);
        a.iMediaType = 1;
        a.wChipVersion = 4;
        set(a.acISCSIVersion, "iSCSI-RFC3720");
        // the console takes the model number after a three-letter prefix (iscsi.hba.supported_models)
        set(a.acBoardType, "ISA4022");
        set(a.acHBALevelAlias, "port" + p);
        a.iHBATCPMaxWinSize = 65535;
        a.wFragReassemblyTO = 30;
        a.wInterSendTargetSupport = 1;
        a.initFW = newParams(p);
        a.biosData = newBoot(p);
        a.CHAPList = newChap(p);
        a.iSNSDeviceList = newIsns(p);
        return a;
    }

    static HBAParametersV3 newParams(int p) {
        HBAParametersV3 f = new HBAParametersV3();
        f.iAdapterNumber = p;
        f.cVersion = 3;
        ipv4(f.IPv4Addr, 192, 168, 10, 20 + p);
        ipv4(f.SubnetMask, 255, 255, 255, 0);
        ipv4(f.Gateway, 192, 168, 10, 1);
        ipv4(f.DNSServerPrimary, 192, 168, 10, 2);
        ipv4(f.DNSServerSecondary, 0, 0, 0, 0);
        ipv6(f.IPv6LinkLocal, 0xfe80, 0, 0, 0, 0x02c0, 0xddff, 0xfe0a, 0x1b20 + p);
        ipv6(f.IPv6RoutableAddress1, 0x2001, 0xdb8, 0, 10, 0, 0, 0, 0x20 + p);
        ipv6(f.IPv6RoutableAddress2, 0, 0, 0, 0, 0, 0, 0, 0);
        ipv6(f.IPv6DefaultRouter, 0x2001, 0xdb8, 0, 10, 0, 0, 0, 1);
        f.IPv6RouterAdverMTU = 1500;
        set(f.acAlias, "port" + p);
        set(f.aciSCSIName, "iqn.2000-04.com.rennemex:is4022.isc0812a0" + p);
        f.bisIPv4ISNSActive = true;
        ipv4(f.iSNSIPv4Server, 192, 168, 10, 5);
        ipv6(f.iSNSIPv6Server, 0, 0, 0, 0, 0, 0, 0, 0);
        f.iiSNSPort = 3205;
        ipv4(f.SLPDaAddress, 0, 0, 0, 0);
        f.iJumboSize = 1500;
        f.wHeartBeat = 10;
        f.wInstance = (short) p;
        f.iEphemeralPortMin = 49152;
        f.iEphemeralPortMax = 65535;
        f.iTargPortalGroup = 1;
        f.bACBSupported = true;
        f.wVPDInfoExists = 1;
        f.wACBVersion = 2;
        f.DeviceInfo.iIPOptions = 0x8000; // IPv4 enabled
        f.DeviceInfo.iExeThrottle = 64;
        f.DeviceInfo.wRetryCount = 3;
        f.DeviceInfo.iMaxRxDataSegmentLen = 65536;
        f.DeviceInfo.iFirstBurstSize = 256; // the console takes it up to the max burst length below
        f.DeviceInfo.iDefaultTime2Wait = 2;
        f.DeviceInfo.iDefaultTime2Retain = 20;
        f.DeviceInfo.iMaxOutstandingR2T = 1;
        f.DeviceInfo.iKeepAliveTimeout = 30;
        f.DeviceInfo.iIPv4PortNumber = 3260;
        f.DeviceInfo.iIPv6PortNumber = 3260;
        f.DeviceInfo.wMaxBurstSize = (short) 512;
        f.DeviceInfo.iMaxSegmentSize = 1460;
        return f;
    }

    static BIOSEntry newBoot(int p) {
        BIOSEntry b = new BIOSEntry();
        b.iAdapterNumber = p;
        b.wPriIDValid = 1;
        b.wPriID = 0;
        b.PriLUN = 0;
        b.wMajorVer = 2;
        b.wMinorVer = 4;
        b.wBIOSValid = 1;
        set(b.acBootVerString, "2.04");
        return b;
    }

    static CHAPEntry newChap(int p) {
        CHAPEntry c = new CHAPEntry();
        c.iCHAPIndex = 0;
        c.iCHAPType = 0;
        set(c.acChapName, "chapuser" + p);
        set(c.acChapSecretStr, "secret-" + p + "-0123");
        c.iChapSecretLength = 13;
        c.iChapUnEncryptSecretLength = 13;
        return c;
    }

    static ISNSEntryV2 newIsns(int p) {
        ISNSEntryV2 e = new ISNSEntryV2();
        set(e.aciSCSIName, "iqn.2001-04.com.example:storage.isns" + (p + 1));
        set(e.acAlias, "isns-target");
        ipv4(e.iSNSServerIPAddr, 192, 168, 10, 5);
        e.iIPPort = 3260;
        e.iTargetPortalGroupID = 1;
        e.bHasValidPGID = true;
        return e;
    }

    static DeviceEntryV3 newTarget(int port, int id, String name, int a, int b, int c, int d, int host) {
        DeviceEntryV3 t = new DeviceEntryV3();
        t.iTarget = id;
        t.iTargetID = id;
        t.iLogicalIndex = id;
        t.iBus = 0;
        t.iNumberLUNs = 2;
        set(t.acVendorId, "RENNEMEX");
        set(t.acProductId, id == 0 ? "VirtualDisk" : "VirtualTape");
        set(t.acProductRevision, "1.0");
        set(t.aciSCSIName, name);
        set(t.acAlias, "target" + id);
        ipv4(t.TargetPortalIPAddr, 192, 168, a, host);
        ipv4(t.TargetRedirectIPAddr, 0, 0, 0, 0);
        t.TargetPortalIPAddr.wType = 0;
        t.DeviceInfo.iIPv4PortNumber = 3260;
        t.DeviceInfo.iExeThrottle = 64;
        t.iDeviceState = iqlremote.TARGET_STATUS_SESSION_ACTIVE;
        t.iTargetPortalGroupID = 1;
        t.iCHAPTableIndex = -1;
        t.wPortalCount = 1;
        t.iTargetSessID = 0x100 + id;
        t.iMaxTxDataSegmentLen = 65536;
        LUNEntry first = null;
        LUNEntry last = null;
        for (int l = 0; l < t.iNumberLUNs; l++) {
            LUNEntry lun = new LUNEntry();
            set(lun.acVendorId, "RENNEMEX");
            set(lun.acProductId, t.acProductId);
            set(lun.acProductRevision, "1.0");
            lun.iBus = 0;
            lun.iTarget = id;
            lun.iLun = l;
            lun.bHasPhysicalPath = true;
            lun.iLogicalBlockAddress = 0x200000 * (l + 1);
            lun.iBytesPerBlock = 512;
            lun.iDiskNumber = port * 10 + id * 2 + l + 1;
            set(lun.acWWULN, String.format("60%02x%02x%02x", port, id, l));
            if (first == null)
                first = lun;
            else
                last.next = lun;
            last = lun;
        }
        t.LUNList = first;
        return t;
    }

    static void ipv4(IPAddr ip, int a, int b, int c, int d) {
        ip.wType = 0;
        java.util.Arrays.fill(ip.wIPAddress, (short) 0);
        ip.wIPAddress[0] = (short) a;
        ip.wIPAddress[1] = (short) b;
        ip.wIPAddress[2] = (short) c;
        ip.wIPAddress[3] = (short) d;
    }

    /** An IPv6 address from its eight 16-bit groups, one byte per slot. */
    static void ipv6(IPAddr ip, int... groups) {
        ip.wType = 1;
        for (int i = 0; i < 8; i++) {
            ip.wIPAddress[2 * i] = (short) ((groups[i] >> 8) & 0xff);
            ip.wIPAddress[2 * i + 1] = (short) (groups[i] & 0xff);
        }
    }

    static void set(char[] field, String text) {
        java.util.Arrays.fill(field, '\0');
        text.getChars(0, Math.min(text.length(), field.length), field, 0);
    }

    static void set(char[] field, char[] text) {
        System.arraycopy(text, 0, field, 0, Math.min(text.length, field.length));
    }

    /** The console sends the iSCSI password encrypted by its Encryption class (plain text is taken too). */
    boolean passwordOk(char[] given) {
        String text = text(given);
        return password.equals(text) || password.equals(new com.rennemex.util.Encryption().decrypt(text));
    }

    static String text(char[] field) {
        int n = 0;
        while (n < field.length && field[n] != '\0')
            n++;
        return new String(field, 0, n).trim();
    }
}
