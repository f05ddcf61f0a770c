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
        case netqlremote.getAgentVersion:
            read(in, new AgentUpdateRequest());
            return status(netqlremote.STATUS_GOOD, host.agentVersion);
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
        Xdr.put(h.acAgentVer, host.agentVersion);
        h.iNumberOfAdapterPorts = host.nicFunctions.size();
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
            if (which != -1 && which != f.number)
                continue;
            AdapterEntry a = Xdr.blank(AdapterEntry.class);
            a.iHANDLE = f.number;
            a.iAdapterNumber = f.number;
            a.iPortNumber = f.port;
            a.iMultiPortID = f.port;
            a.iVendorID = 0x1077; // the console's own vendor ID (AdapterSubSystemID)
            a.iSubSystemVendorId = SimHost.VENDOR_ID;
            a.iSubSystemDeviceID = SimHost.CNA_DEVICE_ID;
            Xdr.put(a.acHardwareType, f.model);
            Xdr.put(a.acBoardType, f.model);
            Xdr.put(a.acSerialnumber, f.serial);
            Xdr.put(a.acFirmwareVersion, f.firmware);
            Xdr.put(a.acDeviceDriverName, f.type == SimHost.NicFunction.FCOE ? "fcoe" : "nic");
            Xdr.put(a.acDeviceDriverVersion, f.driver);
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

    /** The port parameters of function f (name, addresses, link, NIC settings). */
    private static PortParameters portParameters(SimHost.NicFunction f) {
        PortParameters pp = Xdr.blank(PortParameters.class);
        pp.iAdapterNumber = f.number;
        pp.iHANDLE = f.number;
        pp.PhyPort = f.port;
        pp.bIsRenneMex = true;
        Xdr.put(pp.acIFName, "eth" + f.number);
        Xdr.put(pp.acIFDescription, f.model + (f.type == SimHost.NicFunction.FCOE ? " FCoE" : " NIC")
                + " function " + f.number);
        Xdr.fill(pp, "PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress",
                Xdr.bytes(new char[6], f.mac));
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
        d.iFunctionNo = f.number;
        pp.status = statusValue(netqlremote.STATUS_GOOD, "");
        Xdr.set(pp, "DeviceInfo.NicParams.iLinkMTU", f.mtu);
        // the parameters the port supports (PortParameterTabPanel2's mask): the MTU, which the stand-in keeps
        Xdr.set(pp, "DeviceInfo.NicParams.iReserved", 2);
        return pp;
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
        Xdr.set(reply, "QLStats.rxOctets", Xdr.counter(f.rxBytes));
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

    private PDiagnosticTestResult diagnosticTest(DiagnosticsParameter p) {
        PDiagnosticTestResult r = new PDiagnosticTestResult();
        SimHost.NicFunction f = host.nicFunction(p.iAdapterNumber);
        r.value = Xdr.blank(DiagnosticTestResult.class);
        if (f == null) {
            java.util.Arrays.fill(r.value.iDiagTestsStatus, netqlremote.STATUS_ADAPTER_NOT_FOUND);
            Xdr.put(r.value.acDiagnosticResultData, "Adapter not found");
            r.value.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        } else {
            Xdr.put(r.value.acDiagnosticResultData, "All tests passed");
            r.value.status = statusValue(netqlremote.STATUS_GOOD, "");
        }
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

    /** The NPAR set-up of the adapter holding function iAdapter: one entry per PCI function. */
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
        Xdr.set(n, "npar_cfg.npar_map", (1 << host.nicFunctions.size()) - 1);
        NPAR_pci_func_cfg_s_v2 pciLast = null;
        NPAR_func_cfg_s_v2 cfgLast = null;
        for (SimHost.NicFunction f : host.nicFunctions) {
            NPAR_pci_func_cfg_s_v2 pci = Xdr.blank(NPAR_pci_func_cfg_s_v2.class);
            pci.func_type = f.type;
            pci.func_id = f.number;
            pci.port_num = f.port;
            pci.min_bw = f.minBandwidth;
            pci.max_bw = f.maxBandwidth;
            Xdr.bytes(pci.def_mac_addr, f.mac);
            NPAR_func_cfg_s_v2 cfg = Xdr.blank(NPAR_func_cfg_s_v2.class);
            cfg.func_id = f.number;
            cfg.port_num = f.port;
            cfg.min_bw = f.minBandwidth;
            cfg.max_bw = f.maxBandwidth;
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
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /** Takes the bandwidths of the functions listed in the request's V2 data. */
    private PStatus setNpar(SetNPARParametersRequest request) {
        if (!host.ethPasswordOk(request.security.acPassword))
            return status(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        if (request.NpararamsDataV2 == null)
            return status(netqlremote.STATUS_BAD, "No NPAR data");
        Object cfg = Xdr.at(request.NpararamsDataV2, "npar_cfg");
        NPAR_func_cfg_s_v2 c = ((com.rennemex.qms.hba.rpc.ethernet.NPAR_cfg_s_v2) cfg).np_cfg;
        int changed = 0;
        for (; c != null; c = c.next) {
            SimHost.NicFunction f = host.nicFunction(c.func_id);
            if (f == null)
                return status(netqlremote.STATUS_ADAPTER_NOT_FOUND, "No function " + c.func_id);
            if (c.min_bw < 0 || c.max_bw > 100 || c.min_bw > c.max_bw)
                return status(netqlremote.STATUS_BAD, "Invalid bandwidth for function " + c.func_id);
            if (f.minBandwidth != c.min_bw || f.maxBandwidth != c.max_bw) {
                f.minBandwidth = c.min_bw;
                f.maxBandwidth = c.max_bw;
                f.storedSequence++;
                host.raiseEth(SimHost.ALARM_CNA_CONFIG, f.number, "NPAR");
                changed++;
            }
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

    /** Takes the NIC settings the stand-in keeps (the MTU) from the request. */
    private PSequenceNumbers setParameters(SetPortParametersRequest request) {
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        PSequenceNumbers p = sequenceNumbers(f);
        if (f == null)
            return p;
        if (!host.ethPasswordOk(request.security.acPassword)) {
            p.value.status = statusValue(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
            return p;
        }
        if (request.iSequenceNumber != 0 && request.iSequenceNumber != f.storedSequence) {
            p.value.status = statusValue(netqlremote.STATUS_INVALID_SEQUENCE, "Parameters changed since they were read");
            return p;
        }
        if (request.NicparamsData != null) {
            int mtu = (Integer) Xdr.at(request, "NicparamsData.iLinkMTU");
            if (mtu < 576 || mtu > 9000) {
                p.value.status = statusValue(netqlremote.STATUS_BAD, "MTU out of range");
                return p;
            }
            f.mtu = mtu;
        }
        f.storedSequence++;
        host.raiseEth(SimHost.ALARM_PARAMETERS, f.number, "Port parameters");
        p.value.iStoredSeqNum = f.storedSequence;
        return p;
    }

    /** SR-IOV: the function's capabilities and its virtual functions. */
    private PSriovInfoResponse sriov(SriovInfoRequest request) {
        PSriovInfoResponse p = new PSriovInfoResponse();
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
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
            Xdr.set(pf, capability + ".num_max_vfs", 16);
            Xdr.set(pf, capability + ".num_max_vports", 16);
        }
        Xdr.set(pf, "num_active_vfs", f.virtualFunctions);
        Xdr.set(pf, "num_assigned_vfs", f.virtualFunctions);
        Class<? extends JRPC.XDRType> vfType;
        try {
            vfType = r.getClass().getField("vfInfo").getType().asSubclass(JRPC.XDRType.class);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        Object last = null;
        for (int i = 0; i < f.virtualFunctions; i++) {
            JRPC.XDRType vf = Xdr.blank(vfType);
            byte[] mac = { 0x02, 0x00, 0x00, 0x5f, (byte) f.number, (byte) i };
            Xdr.set(vf, "vf_id", i);
            Xdr.fill(vf, "current_mac", Xdr.bytes(new char[6], mac));
            Xdr.fill(vf, "permanent_mac", Xdr.bytes(new char[6], mac));
            Xdr.set(vf, "max_bandwidth", 100);
            Xdr.set(last == null ? r : last, last == null ? "vfInfo" : "next", vf);
            last = vf;
        }
        r.status = statusValue(netqlremote.STATUS_GOOD, "");
        return p;
    }

    /** The function's flash image in chunks of one OptionROMData each (64 KiB). */
    private POptionROMResponse optionRom(OptionROMRequest request) {
        POptionROMResponse p = new POptionROMResponse();
        OptionROMResponse r = p.value = Xdr.blank(OptionROMResponse.class);
        SimHost.NicFunction f = host.nicFunction(request.iAdapter);
        if (f == null) {
            r.status = statusValue(netqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        OptionROMData last = null;
        for (int offset = 0; offset < f.optionRom.length; offset += 65536) {
            OptionROMData d = Xdr.blank(OptionROMData.class);
            d.iSize = Math.min(65536, f.optionRom.length - offset);
            System.arraycopy(f.optionRom, offset, d.data, 0, d.iSize);
            Xdr.put(d.acOptionROMName, f.optionRomName);
            if (last == null)
                r.OptionROMData = d;
            else
                last.next = d;
            last = d;
        }
        r.iSize = f.optionRom.length;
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
        else {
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
