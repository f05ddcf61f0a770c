/*
 * Part of the stand-in host agent (stubs/agent): the FC agent program (4397, version 1) that the
 * console's qlremote client and RPCThread call, answering from the simulated host.
 */
package hostagent;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;
import JRPC.XDRint;
import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.fc.*;

/** Serves the FC program's procedures over the simulated host's FC HBA. */
final class FcAgent extends JRPCServer {
    private final SimHost host;

    FcAgent(SimHost host) {
        super(qlremote.QLREMOTE, qlremote.QLREMOTEVERS, true);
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
        }
    }

    /** The result of procedure proc, or null when the stand-in does not serve it. */
    private XDRType call(int proc, XDRStream in) throws RPCError {
        switch (proc) {
        case 0:
            return new XDRvoid();
        case qlremote.getHostInfo:
            return hostInfo();
        case qlremote.getAdapters:
            return adapters();
        case qlremote.getStatData:
            return statData(read(in, new StatisticsRequest()));
        case qlremote.resetStatData:
            return resetStatData(read(in, new StatisticsRequest()));
        case qlremote.getLinkStatus:
            return linkStatus(readInt(in));
        case qlremote.getFibreNVRAM:
            return nvram(read(in, new NVRAMRequest()));
        case qlremote.setFibreNVRAM:
            return setNvram(read(in, new FibreNVRAM()));
        case qlremote.getFlashSequence:
            return flashSequence(readInt(in));
        case qlremote.setPassword:
            return setPassword(read(in, new SecurityUpdate()));
        case qlremote.diagnosticsLoopbackTest:
            return loopbackTest(read(in, new DiagnosticsParameter()));
        case qlremote.diagnosticsReadWriteBufferTest:
            return readWriteBufferTest(read(in, new DiagnosticsParameter()));
        case qlremote.refreshConfiguration:
            read(in, new RefreshConfigurationParams());
            return status(qlremote.STATUS_GOOD, "Configuration refreshed");
        case qlremote.setControlBeacon:
            return beacon(read(in, new BeaconRequest()));
        case qlremote.getOptionROMVersions:
            return optionRomVersions(readInt(in));
        case qlremote.getAgentVersion:
            read(in, new AgentUpdateRequest());
            return status(qlremote.STATUS_GOOD, host.agentVersion);
        case qlremote.getAlarms:
            return alarms(read(in, new ALARMRequest()));
        default:
            return null;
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

    private PHostInfo hostInfo() {
        HostInfo h = Xdr.blank(HostInfo.class);
        Xdr.put(h.acName, host.name);
        Xdr.put(h.acType, host.os);
        Xdr.put(h.acVersion, host.osVersion);
        Xdr.put(h.acAgentVer, host.agentVersion);
        h.status = statusValue(qlremote.STATUS_GOOD, "");
        PHostInfo p = new PHostInfo();
        p.value = h;
        return p;
    }

    private AdapterList adapters() {
        AdapterList list = new AdapterList();
        AdapterEntry last = null;
        for (SimHost.FcPort port : host.fcPorts) {
            AdapterEntry a = Xdr.blank(AdapterEntry.class);
            a.iHANDLE = 0x100 + port.number;
            a.iPortNumber = port.number;
            a.iAdapterNumber = port.number;
            a.iBusCount = 1;
            a.iDeviceCount = port.linkUp ? port.targets.size() : 0;
            Xdr.put(a.acHardwareType, port.model);
            Xdr.put(a.acSerialnumber, port.serial);
            Xdr.put(a.acFirmwareVersion, port.firmware);
            Xdr.put(a.acBIOSVersion, port.bios);
            Xdr.put(a.acDeviceDriverVersion, port.driver);
            Xdr.bytes(a.acNodeName, port.wwnn);
            Xdr.bytes(a.acPortName, port.wwpn);
            a.status = statusValue(qlremote.STATUS_GOOD, port.linkUp ? "Online" : "Link Down");
            if (port.linkUp)
                a.DeviceList = devices(port);
            if (last == null)
                list.value = a;
            else
                last.next = a;
            last = a;
        }
        return list;
    }

    private static DeviceEntry devices(SimHost.FcPort port) {
        DeviceEntry first = null, last = null;
        for (SimHost.Target t : port.targets) {
            DeviceEntry d = Xdr.blank(DeviceEntry.class);
            Xdr.put(d.acProductId, "SIM-DISK");
            Xdr.put(d.acVendorId, "SIMSTOR");
            Xdr.put(d.acProductRevision, "0001");
            d.iTarget = t.id;
            d.iLoopId = 0x81 + t.id;
            d.iNumberLUNs = t.luns;
            d.acPortId = new char[] { 0x01, 0x02, (char) (0x00 + t.id), 0 };
            Xdr.bytes(d.acNodeName, t.wwnn);
            Xdr.bytes(d.acPortName, t.wwpn);
            LUNEntry lunLast = null;
            for (int l = 0; l < t.luns; l++) {
                LUNEntry lun = Xdr.blank(LUNEntry.class);
                Xdr.put(lun.acProductId, "SIM-DISK");
                Xdr.put(lun.acVendorId, "SIMSTOR");
                Xdr.put(lun.acProductRevision, "0001");
                lun.iLun = l;
                lun.iSize = t.lunSizeMb;
                if (lunLast == null)
                    d.LUNList = lun;
                else
                    lunLast.next = lun;
                lunLast = lun;
            }
            if (last == null)
                first = d;
            else
                last.next = d;
            last = d;
        }
        return first;
    }

    private PSTATEntry statData(StatisticsRequest request) {
        PSTATEntry p = new PSTATEntry();
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        p.value = Xdr.blank(STATEntry.class);
        if (port == null) {
            p.value.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        long before = port.ioCount, bytesBefore = port.bytes;
        long since = System.currentTimeMillis() - port.lastRead;
        port.advance();
        STATEntry s = p.value;
        s.lControllerError = (int) port.controllerErrors;
        s.lDeviceError = (int) port.deviceErrors;
        s.lReset = (int) port.resets;
        s.lInterrupt = (int) port.interrupts;
        s.lIOCount = (int) port.ioCount;
        long seconds = Math.max(1, since / 1000);
        s.lIOPerSec = (int) ((port.ioCount - before) / seconds);
        s.lBytesPerSec = (int) ((port.bytes - bytesBefore) / seconds);
        s.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    private PStatus resetStatData(StatisticsRequest request) {
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        port.resetCounters();
        return status(qlremote.STATUS_GOOD, "Statistics reset");
    }

    private LinkStatusList linkStatus(int adapterNumber) {
        LinkStatusList list = new LinkStatusList();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port == null)
            return list;
        LinkStatusEntry last = null;
        for (SimHost.Target t : port.targets) {
            LinkStatusEntry e = Xdr.blank(LinkStatusEntry.class);
            e.wLoopID = (short) (0x81 + t.id);
            e.status = statusValue(qlremote.STATUS_GOOD, "");
            if (last == null)
                list.value = e;
            else
                last.next = e;
            last = e;
        }
        return list;
    }

    private PFibreNVRAM nvram(NVRAMRequest request) {
        PFibreNVRAM p = new PFibreNVRAM();
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        if (port == null)
            return p;
        FibreNVRAM n = Xdr.blank(FibreNVRAM.class);
        n.iSequenceNumber = port.flashSequence;
        n.iAdapterNumber = port.number;
        RiscNVRAM r = n.risc;
        r.acVersion[0] = 1;
        r.iEnableHardLoopID = port.enableHardLoopId;
        r.iAdapterHardLoopID = port.hardLoopId;
        r.iMaxFrameLength = port.frameSize;
        r.iExecutionThrottle = port.executionThrottle;
        r.iRetryCount = port.loginRetryCount;
        r.iLoginTimeout = port.linkDownTimeout;
        r.iEnableFullLoginOnLip = port.enableLipFullLogin;
        Xdr.bytes(r.acNodeName, port.wwnn);
        HostNVRAM h = n.host;
        h.iDisableBios = port.enableBios == 0 ? 1 : 0;
        h.iBootLunNumber = port.bootLun;
        h.iResetDelay = port.loopResetDelay;
        h.iPortDownRetryCount = port.portDownRetryCount;
        h.iMaxLunsPerTarget = port.luns;
        h.iEnableLipReset = port.enableLipReset;
        h.iEnableLipFullLogin = port.enableLipFullLogin;
        h.iEnableTargetReset = port.enableTargetReset;
        ExtendedNVRAM x = n.ext;
        x.iP2P = port.connectionOption;
        x.cIntrDelayTimer = (char) port.interruptDelay;
        x.iDataRate = port.dataRate;
        n.status = statusValue(qlremote.STATUS_GOOD, "");
        p.value = n;
        return p;
    }

    private PNVRAMSequence setNvram(FibreNVRAM n) {
        PNVRAMSequence p = new PNVRAMSequence();
        NVRAMSequence s = Xdr.blank(NVRAMSequence.class);
        p.value = s;
        SimHost.FcPort port = host.fcPort(n.iAdapterNumber);
        if (port == null) {
            s.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        s.iSequenceNumber = port.flashSequence;
        if (!host.passwordOk(n.security.acPassword)) {
            s.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
            return p;
        }
        if (n.iSequenceNumber != port.flashSequence) {
            s.status = statusValue(qlremote.STATUS_INVALID_SEQUENCE, "NVRAM changed since it was read");
            return p;
        }
        RiscNVRAM r = n.risc;
        port.enableHardLoopId = r.iEnableHardLoopID;
        port.hardLoopId = r.iAdapterHardLoopID;
        port.frameSize = r.iMaxFrameLength;
        port.executionThrottle = r.iExecutionThrottle;
        port.loginRetryCount = r.iRetryCount;
        port.linkDownTimeout = r.iLoginTimeout;
        port.enableLipFullLogin = r.iEnableFullLoginOnLip;
        HostNVRAM h = n.host;
        port.enableBios = h.iDisableBios == 0 ? 1 : 0;
        port.bootLun = h.iBootLunNumber;
        port.loopResetDelay = h.iResetDelay;
        port.portDownRetryCount = h.iPortDownRetryCount;
        port.luns = h.iMaxLunsPerTarget;
        port.enableLipReset = h.iEnableLipReset;
        port.enableTargetReset = h.iEnableTargetReset;
        port.connectionOption = n.ext.iP2P;
        port.interruptDelay = n.ext.cIntrDelayTimer;
        port.dataRate = n.ext.iDataRate;
        port.flashSequence++;
        s.iSequenceNumber = port.flashSequence;
        s.status = statusValue(qlremote.STATUS_GOOD, "NVRAM saved");
        host.raiseFc(SimHost.ALARM_PARAMETERS, port.number, "NVRAM");
        return p;
    }

    private PFlashSequence flashSequence(int adapterNumber) {
        PFlashSequence p = new PFlashSequence();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port != null) {
            p.value = Xdr.blank(FlashSequence.class);
            p.value.iSequenceNumber = port.flashSequence;
            p.value.status = statusValue(qlremote.STATUS_GOOD, "");
        }
        return p;
    }

    private PStatus setPassword(SecurityUpdate update) {
        if (!host.passwordOk(update.acOldPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        String newPassword = Xdr.str(update.acNewPassword);
        if (!newPassword.equals(Xdr.str(update.acVerifyPassword)))
            return status(qlremote.STATUS_BAD, "Passwords do not match");
        host.password = newPassword;
        return status(qlremote.STATUS_GOOD, "Password changed");
    }

    private LoopbackTestResultList loopbackTest(DiagnosticsParameter p) {
        LoopbackTestResultList list = new LoopbackTestResultList();
        SimHost.FcPort port = host.fcPort(p.iAdapterNumber);
        LoopbackTestResult r = Xdr.blank(LoopbackTestResult.class);
        if (port == null) {
            r.iLoopbackTestStatus = qlremote.STATUS_ADAPTER_NOT_FOUND;
            Xdr.put(r.acLoopbackTestMessage, "Adapter not found");
            r.status = statusValue(r.iLoopbackTestStatus, "Adapter not found");
        } else if (!port.linkUp) {
            r.iLoopbackTestStatus = qlremote.STATUS_BAD;
            Xdr.put(r.acLoopbackTestMessage, "Link down");
            r.status = statusValue(r.iLoopbackTestStatus, "Link down");
        } else {
            Xdr.put(r.acLoopbackTestMessage, "Success");
            r.status = statusValue(qlremote.STATUS_GOOD, "");
            port.ioCount += Math.max(1, p.iNumberOfTest);
        }
        list.value = r;
        return list;
    }

    private ReadWriteBufferTestResultList readWriteBufferTest(DiagnosticsParameter p) {
        ReadWriteBufferTestResultList list = new ReadWriteBufferTestResultList();
        SimHost.FcPort port = host.fcPort(p.iAdapterNumber);
        ReadWriteBufferTestResult last = null;
        if (port == null || !port.linkUp) {
            ReadWriteBufferTestResult r = Xdr.blank(ReadWriteBufferTestResult.class);
            r.iReadWriteBufferTestStatus = port == null ? qlremote.STATUS_ADAPTER_NOT_FOUND
                    : qlremote.STATUS_TARGET_NOT_FOUND;
            Xdr.put(r.acReadWriteBufferTestMessage, port == null ? "Adapter not found" : "Link down");
            r.status = statusValue(r.iReadWriteBufferTestStatus, Xdr.str(r.acReadWriteBufferTestMessage));
            list.value = r;
            return list;
        }
        for (SimHost.Target t : port.targets) {
            ReadWriteBufferTestResult r = Xdr.blank(ReadWriteBufferTestResult.class);
            r.iLoopID = 0x81 + t.id;
            Xdr.put(r.acReadWriteBufferTestMessage, "Success");
            r.status = statusValue(qlremote.STATUS_GOOD, "");
            if (last == null)
                list.value = r;
            else
                last.next = r;
            last = r;
        }
        return list;
    }

    private PStatus beacon(BeaconRequest request) {
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (port.beacon != request.iControl) {
            port.beacon = request.iControl;
            host.raiseFc(SimHost.ALARM_BEACON, port.number, request.iControl == qlremote.REMOTE_BEACON_ON
                    ? "On" : "Off");
        }
        return status(qlremote.STATUS_GOOD, port.beacon == qlremote.REMOTE_BEACON_ON ? "Beacon on"
                : "Beacon off");
    }

    private POptionROMVersionData optionRomVersions(int adapterNumber) {
        POptionROMVersionData p = new POptionROMVersionData();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port == null)
            return p;
        OptionROMVersionData v = Xdr.blank(OptionROMVersionData.class);
        Xdr.put(v.acFirmwareVersion, port.firmware);
        Xdr.put(v.acBIOSVersion, port.bios);
        Xdr.put(v.acFCodeVersion, port.fcode);
        Xdr.put(v.acEFIVersion, port.efi);
        v.status = statusValue(qlremote.STATUS_GOOD, "");
        p.value = v;
        return p;
    }

    /** The alarms after the console's sequence number (the count it has taken so far). */
    private ALARMList alarms(ALARMRequest request) {
        ALARMList list = new ALARMList();
        EXTALARM last = null;
        for (SimHost.Alarm a : host.fcAlarms) {
            if (a.sequence <= request.iSequenceNumber)
                continue;
            EXTALARM e = Xdr.blank(EXTALARM.class);
            Xdr.put(e.host, host.name);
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
}
