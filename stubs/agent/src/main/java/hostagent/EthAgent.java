/*
 * Part of the stand-in host agent (stubs/agent): the Ethernet agent program (351504, version 1)
 * that the console's netqlremote client and NetRPCThread call, answering from the simulated host's
 * converged adapter.
 */
package hostagent;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;
import JRPC.XDRint;
import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.ethernet.*;

/** Serves the Ethernet program's procedures over the converged adapter's PCI functions. */
final class EthAgent extends JRPCServer {
    /**
     * The NIC parameters the stand-in keeps, by the bit the console's parameter masks give them
     * (supported mask, changed mask, failed mask); the mini dump settings are the last two bits.
     */
    static final int PARAM_MTU = 0x2, PARAM_FLOW_CONTROL = 0x4, PARAM_VLAN_ID = 0x8000,
            PARAM_DUMP_STATE = 0x10000000, PARAM_DUMP_CAPTURE_MASK = 0x20000000;
    /** The SR-IOV virtual functions a port can run. */
    static final int MAX_VFS = 16;
    /** A diagnostic test's result as the console reads it. */
    static final int TEST_PASSED = 2, TEST_FAILED = 3;

    private final SimHost host;
    private final Unserved unserved = new Unserved(netqlremote.class, netqlremote.STATUS_NOT_IMPLEMENTED);

    EthAgent(SimHost host) {
        super(netqlremote.netqlremote, netqlremote.NETQLREMOTEVERS, true);
        this.host = host;
    }

    @Override
    public boolean DoCall(int proc, XDRStream in, XDRStream out) {
        try {
            XDRType result;
            synchronized (host) {
                result = call(proc, in);
            }
            if (result == null)
                return false;
            result.xdr_encode(out);
            return true;
        } catch (RPCError e) {
            return false;
        } catch (RuntimeException e) {
            System.err.println("procedure " + proc + " failed:");
            e.printStackTrace();
            return false;
        }
    }

    /** The result of procedure proc, or null when the program has no such procedure. */
    private XDRType call(int proc, XDRStream in) throws RPCError {
        switch (proc) {
        case 0:
            return new XDRvoid();
        case netqlremote.SetPassword:
            return setPassword(read(in, new SecurityUpdate()));
        case netqlremote.RefreshConfiguration:
            read(in, new RefreshConfigurationParams());
            return status(netqlremote.STATUS_GOOD, "Configuration refreshed");
        case netqlremote.GetHostInfo:
            return hostInfo();
        case netqlremote.GetAdapters:
            return adapters(readInt(in));
        case netqlremote.GetStatData:
            return stats(read(in, new StatisticsRequest()));
        case netqlremote.GetNicStatsdata:
            return nicStats(read(in, new StatisticsRequest()));
        case netqlremote.DiagnosticsPing:
            return ping(read(in, new DiagnosticsParameter()));
        case netqlremote.DiagnosticsLoopBack:
            return loopBack(read(in, new DiagnosticsParameter()));
        case netqlremote.DiagnosticsTest:
            return diagnosticTest(read(in, new DiagnosticsParameter()));
        case netqlremote.GetSequenceNumbers:
            return sequenceNumbers(host.nicFunction(readInt(in)));
        case netqlremote.setControlBeacon:
            return beacon(read(in, new BeaconRequest()));
        case netqlremote.SetNparConfig:
            return setNpar(read(in, new SetNPARParametersRequest()));
        case netqlremote.getNparInformation:
            return npar(read(in, new GetNPARParametersRequest()));
        case netqlremote.getAlarms:
            return alarms(read(in, new ALARMRequest()));
        case netqlremote.VerifyPassword:
            return verifyPassword(read(in, new SecurityVerify()));
        case netqlremote.GetParameters:
            return parameters(read(in, new PortParametersRequest()));
        case netqlremote.SetParameters:
            return setParameters(read(in, new SetPortParametersRequest()));
        case netqlremote.getSriovInformation:
            return sriov(read(in, new SriovInfoRequest()));
        case netqlremote.GetOptionROMEx:
            return optionRom(read(in, new OptionROMRequest()));
        case netqlremote.SetOptionROMEx2:
            return setOptionRom(read(in, new OptionROMRequest()));
        case netqlremote.GetMiniDumpEx:
            return miniDump(read(in, new MiniDumpRequest()));
        case netqlremote.getAgentVersion:
            read(in, new AgentUpdateRequest());
            return status(netqlremote.STATUS_GOOD, host.ethAgentVersion);
        default:
            return unserved.answer(proc, in);
        }
    }

    private static <T extends XDRType> T read(XDRStream in, T arg) throws RPCError {
        arg.xdr_decode(in);
        return arg;
    }

    private static int readInt(XDRStream in) throws RPCError {
        return read(in, new XDRint()).value;
    }

    private static Status statusValue(int code, String text) {
        Status s = Xdr.blank(Status.class);
        s.iStatus = code;
        Xdr.put(s.acStatus, text);
        return s;
    }

    private static PStatus status(int code, String text) {
        PStatus p = new PStatus();
        p.value = statusValue(code, text);
        return p;
    }

    private PStatus setPassword(SecurityUpdate update) {
        if (!host.ethPasswordOk(update.acOldPassword))
            return status(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        String newPassword = SimHost.plain(update.acNewPassword);
        if (!newPassword.equals(SimHost.plain(update.acVerifyPassword)))
            return status(netqlremote.STATUS_BAD, "Passwords do not match");
        host.ethPassword = newPassword;
        return status(netqlremote.STATUS_GOOD, "Password changed");
    }

    private PHostInfo hostInfo() {
        HostInfo h = Xdr.blank(HostInfo.class);
        Xdr.put(h.acName, host.name);
        Xdr.put(h.acType, host.os);
        Xdr.put(h.acVersion, host.osVersion);
        Xdr.put(h.acAgentVer, host.ethAgentVersion);
        for (SimHost.NicFunction f : host.nicFunctions)
            if (host.nicFunction(f.number) != null)
                h.iNumberOfAdapterPorts++;
        // the alarm sequence the console starts polling from
        h.iReserved3 = host.ethAlarms.size();
        h.status = statusValue(netqlremote.STATUS_GOOD, "");
        PHostInfo p = new PHostInfo();
        p.value = h;
        return p;
    }

    /** The NIC functions (all for -1, else the one numbered which). */
    private AdapterList adapters(int which) {
        AdapterList list = new AdapterList();
        AdapterEntry last = null;
        for (SimHost.NicFunction f : host.nicFunctions) {
            if (which != -1 && which != f.number || host.nicFunction(f.number) == null)
                continue;
            AdapterEntry a = Xdr.blank(AdapterEntry.class);
            a.iHANDLE = f.number;
            a.iAdapterNumber = f.number;
            a.iPortNumber = f.port;
            a.iMultiPortID = f.port;
            a.iVendorID = SimHost.VENDOR_ID; // the console's own vendor ID (AdapterSubSystemID)
            a.iSubSystemVendorId = SimHost.VENDOR_ID;
            a.iSubSystemDeviceID = f.cna.deviceId;
            Xdr.put(a.acHardwareType, f.model);
            Xdr.put(a.acBoardType, f.model);
            Xdr.put(a.acSerialnumber, f.serial);
            Xdr.put(a.acFirmwareVersion, f.firmware);
            Xdr.put(a.acDeviceDriverName, "nic");
            Xdr.put(a.acDeviceDriverVersion, f.driver);
            // the adapter alias, under the key the console saves it (shared with the FC program)
            Xdr.put(a.acReserved1, property("host." + f.serial + ".hba.alias"));
            a.iState = f.linkUp ? 1 : 0;
            a.PortInfo = portParameters(f);
            a.status = statusValue(netqlremote.STATUS_GOOD, "");
            if (last == null)
                list.value = a;
            else
                last.next = a;
            last = a;
        }
        return list;
    }

    private String property(String key) {
        String value = host.properties.get(key);
        return value != null ? value : "";
    }

    /** The key of a port alias as the console saves it: the function's MAC in its 00-11-.. form. */
    private static String portAliasKey(SimHost.NicFunction f) {
        StringBuilder mac = new StringBuilder();
        for (byte b : f.mac)
            mac.append(mac.length() > 0 ? "-" : "").append(String.format("%02X", b & 0xff));
        return "host.cna.ethernet.port." + mac + ".port.alias";
    }

    /** The port parameters of function f (name, addresses, alias, link, NIC settings, VPD, NPAR). */
    private PortParameters portParameters(SimHost.NicFunction f) {
        PortParameters pp = Xdr.blank(PortParameters.class);
        pp.iAdapterNumber = f.number;
        pp.iHANDLE = f.number;
        pp.PhyPort = f.port;
        pp.bIsRenneMex = true;
        Xdr.put(pp.acIFName, "eth" + f.number);
        Xdr.put(pp.acIFDescription, f.model + " NIC function " + f.pci);
        Xdr.put(pp.acPortAlias, property(portAliasKey(f)));
        Xdr.fill(pp, "PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress",
                Xdr.bytes(new char[netqlremote.REMOTE_MAC_ADDR_SIZE], f.mac));
        Xdr.fill(pp, "PortIPProperties.IPv4Addr.PortIPAddr.wIPAddress",
                new short[] { 127, 0, 0, (short) (1 + f.number) });
        Xdr.at(pp, "PortIPProperties.IPv6LinkLocal.PortIPAddr");
        Xdr.fill(pp, "PortIPProperties.SubnetMask.wIPAddress", new short[] { 255, 0, 0, 0 });
        Xdr.at(pp, "PortIPProperties.Gateway");
        NETDevice d = pp.DeviceInfo = Xdr.blank(NETDevice.class);
        d.iLinkStatus = f.linkUp ? 1 : 0;
        d.iLinkSpeed = 10000;
        d.iLinkDuplex = 1;
        d.iBeaconStatus = f.beacon;
        d.iFunctionNo = f.pci;
        // SR-IOV: the virtual functions set for each port of the adapter, and whether this function runs them
        Xdr.set(pp, "PortNICPriorityConfig.wReserved1", (short) f.cna.virtualFunctions[0]);
        Xdr.set(pp, "PortNICPriorityConfig.wReserved2", (short) f.cna.virtualFunctions[1]);
        pp.bIsSlave = virtualFunctions(f) > 0;
        pp.status = statusValue(netqlremote.STATUS_GOOD, "");
        NICParams n = d.NicParams = Xdr.blank(NICParams.class);
        n.iLinkMTU = f.mtu;
        n.iPortFlowControl = f.flowControl;
        n.iVlanID = f.vlanId;
        // the parameters the port supports (the consoles' supported mask): those the stand-in keeps
        n.iReserved = PARAM_MTU | PARAM_FLOW_CONTROL | PARAM_VLAN_ID;
        // the mini dump settings: enabled, and the capture mask
        n.bReserved1 = f.dumpEnabled;
        n.iReserved1 = f.dumpCaptureMask;
        d.VPD_Data = Xdr.blank(VPDEntry.class);
        byte[] vpd = SimHost.vpd(f.model + " Converged Network Adapter", f.model, f.serial);
        System.arraycopy(vpd, 0, d.VPD_Data.data, 0, vpd.length);
        d.bVPDInfoExists = true;
        if (f.pci == 0)
            pp.NparInfo = nparV1(f.cna);
        return pp;
    }

    /** The SR-IOV virtual functions function f runs: its port's, on the port's NIC function. */
    private static int virtualFunctions(SimHost.NicFunction f) {
        return f.pci < 2 ? f.cna.virtualFunctions[f.port] : 0;
    }

    /**
     * The NPAR set-up of adapter cna in the first layout, which the console reads from the port
     * parameters of the function managing the partitions (function 0): the eight PCI functions, and
     * whether each can be configured (reserved bit 2) or take iSCSI (bit 8) or FCoE (bit 4).
     */
    private static NPARParameters nparV1(SimHost.Cna cna) {
        NPARParameters n = Xdr.blank(NPARParameters.class);
        n.npar_pci_cfg.npar_cap = 1;
        for (SimHost.NicFunction f : cna.functions) {
            NPAR_pci_func_cfg_s pci = n.npar_pci_cfg.func_cfg[f.pci];
            pci.func_type = f.type;
            pci.func_id = f.pci;
            pci.port_num = f.port;
            pci.min_bw = f.minBandwidth;
            pci.max_bw = f.maxBandwidth;
            Xdr.bytes(pci.def_mac_addr, f.mac);
            NPAR_func_cfg_s cfg = n.npar_cfg.np_cfg[f.pci];
            cfg.min_bw = f.minBandwidth;
            cfg.max_bw = f.maxBandwidth;
            cfg.reserved = 2 | (f.pci == 4 || f.pci == 5 ? 8 : 0) | (f.pci >= 6 ? 4 : 0);
            if (f.type != SimHost.NicFunction.DISABLED)
                n.npar_cfg.npar_map |= 1 << (4 * f.pci);
        }
        if (cna.eSwitch != null)
            n.npar_esw_cfg = cna.eSwitch;
        return n;
    }

    private PReturnStats stats(StatisticsRequest request) {
        PReturnStats p = new PReturnStats();
        SimHost.NicFunction f = host.nicFunction(request.iAdapterNumber);
        if (f == null)
            return p;
        f.advance();
        ReturnStats r = p.value = Xdr.blank(ReturnStats.class);
        r.iAdapterNumber = f.number;
        r.iSequenceNumber = f.opSequence;
        r.iStatsType = request.iTypeStatsRequested;
        r.iStatsVersion = request.iStatsVersionRequested;
        portCounters(r, f);
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The port's hardware counters (QLStats, the "xgmac" statistics): the console reads the block
     * from both statistics answers, so it is always there.
     */
    private static void portCounters(Object reply, SimHost.NicFunction f) {
        Xdr.set(reply, "QLStats.txPkts", Xdr.counter(f.txFrames));
        Xdr.set(reply, "QLStats.txUnicastPkts", Xdr.counter(f.txFrames));
        Xdr.set(reply, "QLStats.txOctets", Xdr.counter(f.txBytes));
        Xdr.set(reply, "QLStats.rxPkts", Xdr.counter(f.rxFrames));
        Xdr.set(reply, "QLStats.rxPktsOK", Xdr.counter(f.rxFrames));
        Xdr.set(reply, "QLStats.rxUnicastPkts", Xdr.counter(f.rxFrames));
        // the receive octets count the frames received in error too (a 64-octet runt in 100), the OK octets not
        Xdr.set(reply, "QLStats.rxOctets", Xdr.counter(f.rxBytes + f.rxFrames / 100 * 64));
        Xdr.set(reply, "QLStats.rxOctetsOK", Xdr.counter(f.rxBytes));
    }

    private PReturnNICStats nicStats(StatisticsRequest request) {
        PReturnNICStats p = new PReturnNICStats();
        SimHost.NicFunction f = host.nicFunction(request.iAdapterNumber);
        if (f == null)
            return p;
        f.advance();
        ReturnNICStats r = p.value = Xdr.blank(ReturnNICStats.class);
        r.iAdapterNumber = f.number;
        r.iSequenceNumber = f.opSequence;
        r.iStatsType = request.iTypeStatsRequested;
        r.iStatsVersion = request.iStatsVersionRequested;
        Xdr.set(r, "NICStats.rxs.rxFramesUcast", Xdr.counter(f.rxFrames));
        Xdr.set(r, "NICStats.rxs.rxBytes", Xdr.counter(f.rxBytes));
        Xdr.set(r, "NICStats.rxs.rxOk", Xdr.counter(f.rxFrames));
        Xdr.set(r, "NICStats.txs.txFramesUcast", Xdr.counter(f.txFrames));
        Xdr.set(r, "NICStats.txs.txBytes", Xdr.counter(f.txBytes));
        Xdr.set(r, "NICStats.txs.txOk", Xdr.counter(f.txFrames));
        Xdr.set(r, "NICStats.status", statusValue(netqlremote.STATUS_GOOD, ""));
        portCounters(r, f);
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    private PPingTestResult ping(DiagnosticsParameter p) {
        PPingTestResult r = new PPingTestResult();
        SimHost.NicFunction f = host.nicFunction(p.iAdapterNumber);
        r.value = Xdr.blank(PingTestResult.class);
        if (f == null || !f.linkUp) {
            r.value.iPingStatus = f == null ? netqlremote.STATUS_ADAPTER_NOT_FOUND : netqlremote.STATUS_BAD;
            Xdr.put(r.value.acPingData, f == null ? "Adapter not found" : "Link down");
            r.value.status = statusValue(r.value.iPingStatus, Xdr.str(r.value.acPingData));
        } else {
            int count = Math.max(1, p.iNumberOfTest);
            Xdr.put(r.value.acPingData, count + " packets sent to " + Xdr.str(p.acHost) + ", " + count
                    + " received");
            r.value.status = statusValue(netqlremote.STATUS_GOOD, "");
        }
        return r;
    }

    private PLoopBackTestResult loopBack(DiagnosticsParameter p) {
        PLoopBackTestResult r = new PLoopBackTestResult();
        SimHost.NicFunction f = host.nicFunction(p.iAdapterNumber);
        r.value = Xdr.blank(LoopBackTestResult.class);
        if (f == null) {
            r.value.iLoopBackStatus = netqlremote.STATUS_ADAPTER_NOT_FOUND;
            Xdr.put(r.value.acDiagnosticResultData, "Adapter not found");
            r.value.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        } else {
            Xdr.put(r.value.acDiagnosticResultData, "Loopback test passed");
            r.value.status = statusValue(netqlremote.STATUS_GOOD, "");
            f.txFrames += Math.max(1, p.iNumberOfTest);
            f.rxFrames += Math.max(1, p.iNumberOfTest);
        }
        return r;
    }

    /**
     * Runs the tests whose bits iTestType sets (bit n: the result in iDiagTestsStatus[n]); the
     * link and the external loopback test fail while the link is down. iReserved1 gives the
     * function's stored sequence number back.
     */
    private PDiagnosticTestResult diagnosticTest(DiagnosticsParameter p) {
        PDiagnosticTestResult r = new PDiagnosticTestResult();
        SimHost.NicFunction f = host.nicFunction(p.iAdapterNumber);
        r.value = Xdr.blank(DiagnosticTestResult.class);
        if (f == null) {
            java.util.Arrays.fill(r.value.iDiagTestsStatus, netqlremote.STATUS_ADAPTER_NOT_FOUND);
            Xdr.put(r.value.acDiagnosticResultData, "Adapter not found");
            r.value.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return r;
        }
        boolean failed = false;
        for (int test = 0; test < r.value.iDiagTestsStatus.length && test < 31; test++) {
            if ((p.iTestType & (1 << test)) == 0)
                continue;
            boolean needsLink = test == 0 || test == 7;
            r.value.iDiagTestsStatus[test] = needsLink && !f.linkUp ? TEST_FAILED : TEST_PASSED;
            failed |= needsLink && !f.linkUp;
        }
        Xdr.put(r.value.acDiagnosticResultData, failed ? "Link down" : "All tests passed");
        r.value.iReserved1 = f.storedSequence;
        r.value.status = statusValue(netqlremote.STATUS_GOOD, "");
        return r;
    }

    private static PSequenceNumbers sequenceNumbers(SimHost.NicFunction f) {
        PSequenceNumbers p = new PSequenceNumbers();
        if (f == null)
            return p;
        p.value = Xdr.blank(SequenceNumbers.class);
        p.value.iStoredSeqNum = f.storedSequence;
        p.value.iOpSeqNum = f.opSequence;
        p.value.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    private PSequenceNumbers beacon(BeaconRequest request) {
        SimHost.NicFunction f = host.nicFunction(request.iAdapterNumber);
        PSequenceNumbers p = sequenceNumbers(f);
        if (f == null)
            return p;
        if (!host.ethPasswordOk(request.security.acPassword)) {
            p.value.status = statusValue(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
            return p;
        }
        if (f.beacon != request.iControl) {
            f.beacon = request.iControl;
            f.opSequence++;
            host.raiseEth(SimHost.ALARM_BEACON, f.number, request.iControl != 0 ? "On" : "Off");
        }
        p.value.iOpSeqNum = f.opSequence;
        p.value.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /** The NPAR set-up of the adapter holding function iAdapter (second layout): one entry per PCI function. */
    private PGetNPARParametersResponse npar(GetNPARParametersRequest request) {
        PGetNPARParametersResponse p = new PGetNPARParametersResponse();
        SimHost.NicFunction asked = host.nicFunction(request.iAdapter);
        GetNPARParametersResponse r = p.value = Xdr.blank(GetNPARParametersResponse.class);
        r.iAdapter = request.iAdapter;
        r.iAdapterNumber = request.iAdapter;
        if (asked == null) {
            r.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        NPARParametersV2 n = r.NparInfo = Xdr.blank(NPARParametersV2.class);
        Xdr.set(n, "npar_pci_cfg.npar_cap", 1);
        NPAR_pci_func_cfg_s_v2 pciLast = null;
        NPAR_func_cfg_s_v2 cfgLast = null;
        int map = 0;
        for (SimHost.NicFunction f : asked.cna.functions) {
            NPAR_pci_func_cfg_s_v2 pci = Xdr.blank(NPAR_pci_func_cfg_s_v2.class);
            pci.func_type = f.type;
            pci.func_id = f.pci;
            pci.port_num = f.port;
            pci.min_bw = f.minBandwidth;
            pci.max_bw = f.maxBandwidth;
            Xdr.bytes(pci.def_mac_addr, f.mac);
            NPAR_func_cfg_s_v2 cfg = Xdr.blank(NPAR_func_cfg_s_v2.class);
            cfg.func_id = f.pci;
            cfg.port_num = f.port;
            cfg.min_bw = f.minBandwidth;
            cfg.max_bw = f.maxBandwidth;
            cfg.reserved = 2;
            if (f.type != SimHost.NicFunction.DISABLED)
                map |= 1 << f.pci;
            if (pciLast == null) {
                Xdr.set(n, "npar_pci_cfg.func_cfg", pci);
                Xdr.set(n, "npar_cfg.np_cfg", cfg);
            } else {
                pciLast.next = pci;
                cfgLast.next = cfg;
            }
            pciLast = pci;
            cfgLast = cfg;
        }
        Xdr.set(n, "npar_cfg.npar_map", map);
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * Changes the partitions of iAdapter's adapter. Without NPAR data (iReserved1 1), iReserved4 2
     * sets the SR-IOV virtual functions of port 0 and 1 (wReserved1, wReserved2); else iReserved2
     * names the change: 0x10003/0x10004 turn the partitions of port iReserved3 on or off (the NIC
     * partition, else all), 0x20009 plus a function type gives PCI function iReserved3 that type.
     * With NPAR data it takes the bandwidths of the partitions the request names: in the first
     * layout those of npar_map (four bits a function), with the eSwitch set-up when the console
     * saves that (iReserved2 5); in the second every function listed.
     */
    private PStatus setNpar(SetNPARParametersRequest request) {
        if (!host.ethPasswordOk(request.security.acPassword))
            return status(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        SimHost.NicFunction manager = host.nicFunction(request.iAdapter);
        if (manager == null)
            return status(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (request.NpararamsData == null && request.NpararamsDataV2 == null && request.iReserved4 == 2) {
            if (request.wReserved1 < 0 || request.wReserved1 > MAX_VFS || request.wReserved2 < 0
                    || request.wReserved2 > MAX_VFS)
                return status(netqlremote.STATUS_BAD, "At most " + MAX_VFS + " virtual functions a port");
            manager.cna.virtualFunctions[0] = request.wReserved1;
            manager.cna.virtualFunctions[1] = request.wReserved2;
            manager.storedSequence++;
            host.raiseEth(SimHost.ALARM_CNA_CONFIG, manager.number, "SR-IOV");
            PStatus p = status(netqlremote.STATUS_GOOD, "SR-IOV set");
            p.value.iReserved = manager.storedSequence;
            return p;
        }
        if (request.NpararamsData == null && request.NpararamsDataV2 == null && request.iReserved1 == 1) {
            int type = request.iReserved2 - 0x20009;
            for (SimHost.NicFunction f : manager.cna.functions) {
                if (request.iReserved2 == 0x10003 || request.iReserved2 == 0x10004) {
                    if (f.pci >= 2 && f.port == request.iReserved3)
                        f.type = request.iReserved2 == 0x10004 ? SimHost.NicFunction.DISABLED
                                : f.pci < 4 ? SimHost.NicFunction.NIC : f.type;
                } else if (type >= SimHost.NicFunction.DISABLED && type <= SimHost.NicFunction.ISCSI) {
                    if (f.pci >= 2 && f.pci == request.iReserved3)
                        f.type = type;
                } else {
                    return status(netqlremote.STATUS_BAD, "Unknown NPAR change");
                }
            }
            manager.storedSequence++;
            host.raiseEth(SimHost.ALARM_CNA_CONFIG, manager.number, "NPAR");
            return status(netqlremote.STATUS_GOOD, "Partitions changed");
        }
        java.util.Map<SimHost.NicFunction, int[]> bandwidths = new java.util.LinkedHashMap<SimHost.NicFunction, int[]>();
        if (request.NpararamsData != null) {
            NPAR_cfg_s cfg = request.NpararamsData.npar_cfg;
            for (SimHost.NicFunction f : manager.cna.functions)
                if ((cfg.npar_map & (1 << (4 * f.pci))) != 0)
                    bandwidths.put(f, new int[] { cfg.np_cfg[f.pci].min_bw, cfg.np_cfg[f.pci].max_bw });
        } else if (request.NpararamsDataV2 != null) {
            Object cfg = Xdr.at(request.NpararamsDataV2, "npar_cfg");
            for (NPAR_func_cfg_s_v2 c = ((NPAR_cfg_s_v2) cfg).np_cfg; c != null; c = c.next) {
                if (c.func_id < 0 || c.func_id >= manager.cna.functions.size())
                    return status(netqlremote.STATUS_ADAPTER_NOT_FOUND, "No function " + c.func_id);
                bandwidths.put(manager.cna.functions.get(c.func_id), new int[] { c.min_bw, c.max_bw });
            }
        } else {
            return status(netqlremote.STATUS_BAD, "No NPAR data");
        }
        for (java.util.Map.Entry<SimHost.NicFunction, int[]> b : bandwidths.entrySet())
            if (b.getValue()[0] < 0 || b.getValue()[1] > 100 || b.getValue()[0] > b.getValue()[1])
                return status(netqlremote.STATUS_BAD, "Invalid bandwidth for function " + b.getKey().pci);
        int changed = 0;
        for (java.util.Map.Entry<SimHost.NicFunction, int[]> b : bandwidths.entrySet()) {
            SimHost.NicFunction f = b.getKey();
            if (f.minBandwidth != b.getValue()[0] || f.maxBandwidth != b.getValue()[1]) {
                f.minBandwidth = b.getValue()[0];
                f.maxBandwidth = b.getValue()[1];
                changed++;
            }
        }
        if (request.NpararamsData != null && request.iReserved2 == 5) {
            manager.cna.eSwitch = request.NpararamsData.npar_esw_cfg;
            changed++;
        }
        if (changed > 0) {
            manager.storedSequence++;
            host.raiseEth(SimHost.ALARM_CNA_CONFIG, manager.number, "NPAR");
        }
        return status(netqlremote.STATUS_GOOD, changed + " functions changed");
    }

    private ALARMList alarms(ALARMRequest request) {
        ALARMList list = new ALARMList();
        EXTALARM last = null;
        for (SimHost.Alarm a : host.ethAlarms) {
            if (a.sequence <= request.iSequenceNumber)
                continue;
            EXTALARM e = Xdr.blank(EXTALARM.class);
            host.alarmHost(e.host);
            Xdr.put(e.param, a.param);
            e.iAdapterNumber = a.adapterNumber;
            e.iType = a.type;
            e.iSequence = a.sequence;
            if (last == null)
                list.value = e;
            else
                last.next = e;
            last = e;
        }
        return list;
    }

    private PStatus verifyPassword(SecurityVerify verify) {
        return host.ethPasswordOk(verify.security.acPassword) ? status(netqlremote.STATUS_GOOD, "")
                : status(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
    }

    private PPortParameters parameters(PortParametersRequest request) {
        PPortParameters p = new PPortParameters();
        SimHost.NicFunction f = host.nicFunction(request.iAdapterNumber);
        if (f != null)
            p.value = portParameters(f);
        return p;
    }

    /**
     * An alias (iReserved2 1: key and value in acReserved2 and acReserved3, sent without a
     * password), or the NIC settings the stand-in keeps that the request's mask (iReserved3) names.
     * A value out of range fails the save with the mask of the failed parameters as status.
     */
    private PSequenceNumbers setParameters(SetPortParametersRequest request) {
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        PSequenceNumbers p = sequenceNumbers(f);
        if (f == null)
            return p;
        if (request.iReserved2 == 1) {
            String key = Xdr.str(request.acReserved2);
            host.properties.put(key, Xdr.str(request.acReserved3));
            host.raiseEth(key.endsWith(".port.alias") ? SimHost.ALARM_PORT_ALIAS : SimHost.ALARM_ADAPTER_ALIAS,
                    f.number, Xdr.str(request.acReserved3));
            return p;
        }
        if (!host.ethPasswordOk(request.security.acPassword)) {
            p.value.status = statusValue(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
            return p;
        }
        if (request.iSequenceNumber != 0 && request.iSequenceNumber != f.storedSequence) {
            p.value.status = statusValue(netqlremote.STATUS_INVALID_SEQUENCE, "Parameters changed since they were read");
            return p;
        }
        NICParams n = request.NicparamsData;
        int mask = n == null ? 0 : request.iReserved3;
        int failed = 0;
        if ((mask & PARAM_MTU) != 0 && (n.iLinkMTU < 576 || n.iLinkMTU > 9000))
            failed |= PARAM_MTU;
        if ((mask & PARAM_VLAN_ID) != 0 && (n.iVlanID < 0 || n.iVlanID > 4094))
            failed |= PARAM_VLAN_ID;
        if ((mask & PARAM_FLOW_CONTROL) != 0 && (n.iPortFlowControl < 1 || n.iPortFlowControl > 5 || n.iPortFlowControl == 2))
            failed |= PARAM_FLOW_CONTROL;
        if (failed != 0) {
            p.value.status = statusValue(failed, "Parameters out of range");
            return p;
        }
        if ((mask & PARAM_MTU) != 0)
            f.mtu = n.iLinkMTU;
        if ((mask & PARAM_VLAN_ID) != 0)
            f.vlanId = n.iVlanID;
        if ((mask & PARAM_FLOW_CONTROL) != 0)
            f.flowControl = n.iPortFlowControl;
        if ((mask & PARAM_DUMP_STATE) != 0)
            f.dumpEnabled = n.bReserved1;
        if ((mask & PARAM_DUMP_CAPTURE_MASK) != 0)
            f.dumpCaptureMask = n.iReserved1;
        f.storedSequence++;
        host.raiseEth(SimHost.ALARM_PARAMETERS, f.number, "Port parameters");
        p.value.iStoredSeqNum = f.storedSequence;
        return p;
    }

    /**
     * The function's mini dump: the one its firmware holds, else one taken now while dumps are
     * enabled, or taken now in any case when the console forces one (iReserved 1, with the
     * password); an empty list when there is none. iReserved gives the stored sequence number back.
     */
    private PMiniDumpResponse miniDump(MiniDumpRequest request) {
        PMiniDumpResponse p = new PMiniDumpResponse();
        MiniDumpResponse r = p.value = Xdr.blank(MiniDumpResponse.class);
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        if (f == null) {
            r.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        r.iReserved = f.storedSequence;
        if (request.iReserved == 1 && !host.ethPasswordOk(request.security.acPassword)) {
            r.status = statusValue(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
            return p;
        }
        if (request.iReserved == 1 || f.miniDump == null && f.dumpEnabled)
            f.miniDump = f.takeMiniDump();
        if (f.miniDump == null) {
            r.status = statusValue(netqlremote.STATUS_EMPTY_LIST, "No mini dump");
            return p;
        }
        MiniDumpData d = r.MiniDumpData = Xdr.blank(MiniDumpData.class);
        d.iSize = f.miniDump.length;
        System.arraycopy(f.miniDump, 0, d.data, 0, d.iSize);
        Xdr.put(d.acMiniDumpName, "minidump_" + f.serial + "_" + f.pci + ".bin");
        r.iSize = d.iSize;
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        f.miniDump = null;
        return p;
    }

    /**
     * SR-IOV: the capabilities and virtual functions of the function the request names by its
     * interface name (acGuid, as the console sends it) or else by number.
     */
    private PSriovInfoResponse sriov(SriovInfoRequest request) {
        PSriovInfoResponse p = new PSriovInfoResponse();
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        for (SimHost.NicFunction g : host.nicFunctions)
            if (Xdr.str(request.acGuid).equals("eth" + g.number))
                f = host.nicFunction(g.number);
        SriovInfoResponse r = p.value = Xdr.blank(SriovInfoResponse.class);
        r.iAdapter = request.iAdapter;
        if (f == null) {
            r.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        Object pf = Xdr.at(r, "pfInfo");
        for (String capability : new String[] { "swCapability", "hwCapability" }) {
            Xdr.set(pf, capability + ".b_sriov_support", f.type == SimHost.NicFunction.NIC);
            Xdr.set(pf, capability + ".b_vlan_support", true);
            Xdr.set(pf, capability + ".num_max_vfs", MAX_VFS);
            Xdr.set(pf, capability + ".num_max_vports", 16);
        }
        Xdr.set(pf, "num_active_vfs", virtualFunctions(f));
        Xdr.set(pf, "num_assigned_vfs", virtualFunctions(f));
        Class<? extends JRPC.XDRType> vfType;
        try {
            vfType = r.getClass().getField("vfInfo").getType().asSubclass(JRPC.XDRType.class);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        Object last = null;
        for (int i = 0; i < virtualFunctions(f); i++) {
            JRPC.XDRType vf = Xdr.blank(vfType);
            byte[] mac = { 0x02, 0x00, 0x00, 0x5f, (byte) f.number, (byte) i };
            Xdr.set(vf, "vf_id", i);
            Xdr.fill(vf, "current_mac", Xdr.bytes(new char[netqlremote.REMOTE_MAC_ADDR_SIZE], mac));
            Xdr.fill(vf, "permanent_mac", Xdr.bytes(new char[netqlremote.REMOTE_MAC_ADDR_SIZE], mac));
            Xdr.set(vf, "max_bandwidth", 100);
            Xdr.set(last == null ? r : last, last == null ? "vfInfo" : "next", vf);
            last = vf;
        }
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The function's flash image in chunks of one OptionROMData each (64 KiB), or the adapter's
     * flash region that iReserved names (the DCBX table of a port).
     */
    private POptionROMResponse optionRom(OptionROMRequest request) {
        POptionROMResponse p = new POptionROMResponse();
        OptionROMResponse r = p.value = Xdr.blank(OptionROMResponse.class);
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        if (f == null) {
            r.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        byte[] image = f.cna.regions.containsKey(request.iReserved) ? f.cna.regions.get(request.iReserved) : f.optionRom;
        OptionROMData last = null;
        for (int offset = 0; offset < image.length; offset += 65536) {
            OptionROMData d = Xdr.blank(OptionROMData.class);
            d.iSize = Math.min(65536, image.length - offset);
            System.arraycopy(image, offset, d.data, 0, d.iSize);
            Xdr.put(d.acOptionROMName, f.optionRomName);
            if (last == null)
                r.OptionROMData = d;
            else
                last.next = d;
            last = d;
        }
        r.iSize = image.length;
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    private PFlashSequence setOptionRom(OptionROMRequest request) {
        PFlashSequence p = new PFlashSequence();
        FlashSequence s = p.value = Xdr.blank(FlashSequence.class);
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        if (f == null) {
            s.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        s.iSequenceNumber = f.flashSequence;
        if (!host.ethPasswordOk(request.security.acPassword))
            s.status = statusValue(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        else if (request.OptionROMData != null && f.cna.regions.containsKey(request.OptionROMData.iType)) {
            f.cna.writeRegion(request.OptionROMData.iType, request.OptionROMData.data, request.OptionROMData.iSize);
            s.iSequenceNumber = ++f.flashSequence;
            s.status = statusValue(netqlremote.STATUS_GOOD, "Flash updated");
            host.raiseEth(SimHost.ALARM_CNA_CONFIG, f.number, "DCBX");
        } else {
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            String name = "";
            for (OptionROMData d = request.OptionROMData; d != null; d = d.next) {
                image.write(d.data, 0, Math.max(0, Math.min(d.iSize, d.data.length)));
                if (name.isEmpty())
                    name = Xdr.str(d.acOptionROMName);
            }
            f.optionRom = image.toByteArray();
            f.optionRomName = name;
            s.iSequenceNumber = ++f.flashSequence;
            f.storedSequence++;
            s.status = statusValue(netqlremote.STATUS_GOOD, "Flash updated");
            host.raiseEth(SimHost.ALARM_FLASH, f.number, name);
        }
        return p;
    }
}
