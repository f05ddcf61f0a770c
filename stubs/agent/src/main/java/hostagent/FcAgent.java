/*
 * Part of the stand-in host agent (stubs/agent): the FC agent program (4397, version 1) that the
 * console's qlremote client and RPCThread call, answering from the simulated host.
 */
package hostagent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
    private final Unserved unserved = new Unserved(qlremote.class, qlremote.STATUS_NOT_IMPLEMENTED);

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
            return agentPackage(read(in, new AgentUpdateRequest()), false);
        case qlremote.updateAgent:
            return agentPackage(read(in, new AgentUpdateRequest()), true);
        case qlremote.getAlarms:
            return alarms(read(in, new ALARMRequest()));
        case qlremote.saveConfiguration:
            return saveConfiguration(read(in, new AdapterList()));
        case qlremote.getAdapterPersistenanceList:
            return bindings();
        case qlremote.deleteAdapterFromPersistenanceList:
            return deleteBinding(read(in, new WWNEntry()));
        case qlremote.getVPDData:
            return vpd(readInt(in));
        case qlremote.getFeatures:
            return features(read(in, new FeatureGetRequest()));
        case qlremote.setFeatures:
            return setFeatures(read(in, new FeatureSetRequest()));
        case qlremote.getStringFromPropertiesFile:
            return property(read(in, new RPCString()));
        case qlremote.setStringIntoPropertiesFile:
            return setProperty(read(in, new RPCString()));
        case qlremote.getTargetLinkSpeed:
            return targetLinkSpeed(read(in, new REMOTE_TARGET_PORT_LINK_SPEED()), false);
        case qlremote.setTargetLinkSpeed:
            return targetLinkSpeed(read(in, new REMOTE_TARGET_PORT_LINK_SPEED()), true);
        case qlremote.getPCIInfo:
            return pciInfo(readInt(in));
        case qlremote.getLunPersistentNames:
            return lunNames(read(in, new LUN_PERSISTENT_NAME_REQUEST()));
        case qlremote.addLunPersistentName:
            return changeLunName(read(in, new LUN_PERSISTENT_NAME_REQUEST()), true);
        case qlremote.removeLunPersistentName:
            return changeLunName(read(in, new LUN_PERSISTENT_NAME_REQUEST()), false);
        case qlremote.getFirmwareDumpEx:
            return firmwareDump(read(in, new FirmwareDumpRequest()));
        case qlremote.createHBAVirtualPort:
            return createVirtualPort(read(in, new RemoteHBAVirtualPortInfo()));
        case qlremote.deleteHBAVirtualPort:
            return deleteVirtualPort(read(in, new RemoteHBAVSANVPort()));
        case qlremote.updateQoS:
            return updateQoS(read(in, new RemoteQoS()));
        case qlremote.getOptionROMEx:
            return optionRom(read(in, new OptionROMRequest()));
        case qlremote.getPersonalityData:
            return personality(readInt(in));
        case qlremote.setPersonality:
            return setPersonality(read(in, new PersonalityRequest()));
        case qlremote.setOptionROMEx:
        case qlremote.setOptionROMEx2:
            return setOptionRom(read(in, new OptionROMRequest()));
        case qlremote.getRawFibreNVRAMEx:
            return rawNvram(read(in, new RawAdapterRequest()));
        case qlremote.setRawFibreNVRAMEx:
            return setRawNvram(read(in, new RawFibreNVRAMEx()));
        case qlremote.getTopology:
            return topology(readInt(in));
        case qlremote.getAdapterEnvInfo:
            return environment(read(in, new EnvRequest()));
        case qlremote.getFCoEParameters:
            return fcoe(read(in, new FCoERequest()));
        case qlremote.getFWTable:
            return fwTable(readInt(in));
        case qlremote.getSerdesTable:
            return serdesTable(readInt(in));
        case qlremote.updateDriver_V2:
            return updateDriver(read(in, new DriverUpdateRequest_V2()));
        case qlremote.getDMIData:
            return dmi(readInt(in));
        case qlremote.getTraceData:
            return trace(read(in, new TraceRequest()));
        case qlremote.controlHWSerdes:
            return serdes(read(in, new SerdesHWRequest()));
        case qlremote.getHyperVFCReport:
            return hyperVReport(read(in, new HyperVFCReportRequest()));
        case qlremote.mgtMenlo:
            return menlo(read(in, new REMOTE_MENLO_MGT()));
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

    private PHostInfo hostInfo() {
        HostInfo h = Xdr.blank(HostInfo.class);
        Xdr.put(h.acName, host.name);
        Xdr.put(h.acType, host.os);
        Xdr.put(h.acVersion, host.osVersion);
        Xdr.put(h.acAgentVer, host.fcAgentVersion);
        // the alarm sequence the console starts polling from
        h.iReserved = host.fcAlarms.size();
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
            // the virtual port block: 0xFFFF in [62..63] marks a physical port, [60..61] its NPIV limit
            a.acReserved[60] = 0;
            a.acReserved[61] = (char) SimHost.FcPort.MAX_VPORTS;
            a.acReserved[62] = a.acReserved[63] = 0xFF;
            // the port's QoS: value in [16], type in [17]
            a.acReserved[16] = (char) port.qosValue;
            a.acReserved[17] = (char) port.qosType;
            a.status = statusValue(qlremote.STATUS_GOOD, port.linkUp ? "Online" : "Link Down");
            if (port.linkUp)
                a.DeviceList = devices(port);
            if (last == null)
                list.value = a;
            else
                last.next = a;
            last = a;
        }
        // the NPIV ports after the physical ones: the port's adapter and port number, their own
        // WWNs and QoS, their number in [62..63]
        for (SimHost.FcPort port : host.fcPorts)
            for (SimHost.VirtualPort v : port.vports) {
                AdapterEntry a = Xdr.blank(AdapterEntry.class);
                a.iHANDLE = 0x1000 + port.number * 0x100 + v.number;
                a.iPortNumber = port.number;
                a.iAdapterNumber = port.number;
                a.iBusCount = 1;
                Xdr.put(a.acHardwareType, port.model);
                Xdr.put(a.acSerialnumber, port.serial);
                Xdr.put(a.acFirmwareVersion, port.firmware);
                Xdr.put(a.acBIOSVersion, port.bios);
                Xdr.put(a.acDeviceDriverVersion, port.driver);
                Xdr.bytes(a.acNodeName, v.wwnn);
                Xdr.bytes(a.acPortName, v.wwpn);
                a.acReserved[16] = (char) v.qosValue;
                a.acReserved[17] = (char) v.qosType;
                a.acReserved[61] = (char) SimHost.FcPort.MAX_VPORTS;
                a.acReserved[62] = (char) (v.number >> 8);
                a.acReserved[63] = (char) (v.number & 0xFF);
                a.status = statusValue(qlremote.STATUS_GOOD, port.linkUp ? "Online" : "Link Down");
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
            // bit 0: the device is present (active); the diagnostics test only such devices
            d.lDeviceFlags = 1;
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
                lun.cMultipathControl = t.lunControl[l];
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
        // the console takes the adapter's subsystem device and vendor IDs from these two words
        r.iReserved = port.deviceId;
        HostNVRAM h = n.host;
        h.iReserved = SimHost.VENDOR_ID;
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
        String newPassword = SimHost.plain(update.acNewPassword);
        if (!newPassword.equals(SimHost.plain(update.acVerifyPassword)))
            return status(qlremote.STATUS_BAD, "Passwords do not match");
        host.password = newPassword;
        return status(qlremote.STATUS_GOOD, "Password changed");
    }

    /** Takes a driver package (and its install script) as if installed; the model keeps no driver files. */
    private PStatus updateDriver(DriverUpdateRequest_V2 request) {
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        return status(qlremote.STATUS_GOOD, "Driver " + Xdr.str(request.acDriverName) + " installed");
    }

    /**
     * An FC agent package (the zip of the console's update/linux/qlremote/ folder): answers the
     * version its agent.properties names, and when installed, the agent runs that version from then on.
     */
    private PStatus agentPackage(AgentUpdateRequest request, boolean install) {
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        for (AgentData d = request.agentData; d != null; d = d.next)
            zip.write(d.data, 0, d.iSize);
        String version = null;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            for (ZipEntry e; version == null && (e = in.getNextEntry()) != null;) {
                if (e.getName().equals("agent.properties")) {
                    Properties p = new Properties();
                    p.load(in);
                    version = p.getProperty("version");
                }
            }
        } catch (IOException e) {
            return status(qlremote.STATUS_BAD, "Agent package unreadable: " + e.getMessage());
        }
        if (version == null)
            return status(qlremote.STATUS_BAD, "Agent package without a version");
        if (!install)
            return status(qlremote.STATUS_GOOD, version);
        host.fcAgentVersion = version;
        return status(qlremote.STATUS_GOOD, "Agent " + version + " installed");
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
            host.alarmHost(e.host);
            Xdr.put(e.param, a.param);
            e.iAdapterNumber = a.adapterNumber;
            e.iType = a.type;
            e.iParam = a.subtype;
            e.iSequence = a.sequence;
            if (last == null)
                list.value = e;
            else
                last.next = e;
            last = e;
        }
        return list;
    }

    /**
     * Saves the target configuration sent back by the console (checked by the first entry's
     * password): each LUN of a port's targets keeps the new multipath control (its masking).
     */
    private PStatus saveConfiguration(AdapterList list) {
        if (list.value == null)
            return status(qlremote.STATUS_BAD, "No adapters");
        if (!host.passwordOk(list.value.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        for (AdapterEntry a = list.value; a != null; a = a.next) {
            SimHost.FcPort port = host.fcPort(a.iAdapterNumber);
            if (port == null)
                return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            for (DeviceEntry d = a.DeviceList; d != null; d = d.next)
                for (SimHost.Target t : port.targets)
                    if (t.id == d.iTarget)
                        for (LUNEntry l = d.LUNList; l != null; l = l.next)
                            if (l.iLun >= 0 && l.iLun < t.luns)
                                t.lunControl[l.iLun] = l.cNewMultipathControl;
            host.raiseFc(SimHost.ALARM_CONFIGURATION, port.number, "Target configuration");
        }
        return status(qlremote.STATUS_GOOD, "Configuration saved");
    }

    /** The persistent bindings of all ports; iNumber is the port. */
    private WWNList bindings() {
        WWNList list = new WWNList();
        WWNEntry last = null;
        for (SimHost.FcPort port : host.fcPorts)
            for (byte[] wwpn : port.bindings) {
                WWNEntry e = Xdr.blank(WWNEntry.class);
                Xdr.bytes(e.acWWN, wwpn);
                e.iNumber = port.number;
                e.status = statusValue(qlremote.STATUS_GOOD, "");
                if (last == null)
                    list.value = e;
                else
                    last.next = e;
                last = e;
            }
        return list;
    }

    private PStatus deleteBinding(WWNEntry entry) {
        if (!host.passwordOk(entry.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        SimHost.FcPort port = host.fcPort(entry.iNumber);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        for (byte[] wwpn : port.bindings)
            if (java.util.Arrays.equals(wwpn, Xdr.toBytes(entry.acWWN))) {
                port.bindings.remove(wwpn);
                host.raiseFc(SimHost.ALARM_CONFIGURATION, port.number, "Persistent binding removed");
                return status(qlremote.STATUS_GOOD, "Binding removed");
            }
        return status(qlremote.STATUS_NO_PERSIST_ENTRIES_FOUND, "No such binding");
    }

    /** The port's VPD in the PCI VPD layout: identifier string, read-only keywords (PN, SN, EC, RV), end tag. */
    private PRawVPDReply vpd(int adapterNumber) {
        PRawVPDReply p = new PRawVPDReply();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port == null)
            return p;
        byte[] data = SimHost.vpd(port.model + " Fibre Channel Adapter", port.model, port.serial);
        RawVPDReply v = Xdr.blank(RawVPDReply.class);
        v.iSequenceNumber = port.flashSequence;
        v.iAdapterNumber = port.number;
        v.iSize = data.length;
        v.VPDData = Xdr.blank(VPDData.class);
        v.VPDData.iSize = data.length;
        System.arraycopy(data, 0, v.VPDData.data, 0, data.length);
        v.status = statusValue(qlremote.STATUS_GOOD, "");
        p.value = v;
        return p;
    }


    private FeatureGetList features(FeatureGetRequest request) {
        FeatureGetList list = new FeatureGetList();
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null)
            return list;
        FeatureGetEntry last = null;
        for (SimHost.Feature f : port.features) {
            FeatureGetEntry e = Xdr.blank(FeatureGetEntry.class);
            e.iVersion = 1;
            e.iSize = 1;
            e.iFeature = f.id;
            e.iMinimum = f.min;
            e.iMaximum = f.max;
            e.iDefault = f.dflt;
            e.iCurrent = f.current;
            e.iAttribute = qlremote.REMOTE_FEAT_ATTR_SRC_DRIVER | qlremote.REMOTE_FEAT_ATTR_EXIST;
            Xdr.put(e.acBriefDesc, f.description);
            e.status = statusValue(qlremote.STATUS_GOOD, "");
            if (last == null)
                list.value = e;
            else
                last.pNextEntry = e;
            last = e;
        }
        return list;
    }

    private PStatus setFeatures(FeatureSetRequest request) {
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        for (FeatureSetEntry e = request.pNextEntry; e != null; e = e.pNextEntry)
            for (SimHost.Feature f : port.features)
                if (f.id == e.iFeature && (e.iCurrent < f.min || e.iCurrent > f.max))
                    return status(qlremote.STATUS_BAD, f.description + " out of range");
        for (FeatureSetEntry e = request.pNextEntry; e != null; e = e.pNextEntry)
            for (SimHost.Feature f : port.features)
                if (f.id == e.iFeature)
                    f.current = e.iOperation == qlremote.REMOTE_FEAT_OP_REMOVE ? f.dflt : e.iCurrent;
        host.raiseFc(SimHost.ALARM_FEATURES, port.number, "Driver features");
        return status(qlremote.STATUS_GOOD, "Features saved");
    }

    /** The value of the key in Name, returned in Name (empty when the key is not set). */
    private PRPCString property(RPCString request) {
        PRPCString p = new PRPCString();
        RPCString r = p.value = Xdr.blank(RPCString.class);
        String value = host.properties.get(Xdr.str(request.Name));
        Xdr.put(r.Name, value == null ? "" : value);
        r.iReserved = request.iReserved;
        r.status = statusValue(value == null ? qlremote.STATUS_BAD : qlremote.STATUS_GOOD, "");
        return p;
    }

    /** Stores "key=value" from Name; an alias key raises the alias alarm for the adapter in iReserved. */
    private PStatus setProperty(RPCString request) {
        String entry = Xdr.str(request.Name);
        int eq = entry.indexOf('=');
        if (eq <= 0)
            return status(qlremote.STATUS_BAD, "Expected key=value");
        String key = entry.substring(0, eq);
        host.properties.put(key, entry.substring(eq + 1));
        if (key.endsWith(".name") || key.endsWith(".alias"))
            host.raiseFc(key.contains(".wwpn.") ? SimHost.ALARM_PORT_ALIAS : SimHost.ALARM_ADAPTER_ALIAS,
                    request.iReserved, key);
        return status(qlremote.STATUS_GOOD, "");
    }

    private PREMOTE_TARGET_PORT_LINK_SPEED targetLinkSpeed(REMOTE_TARGET_PORT_LINK_SPEED request, boolean set) {
        PREMOTE_TARGET_PORT_LINK_SPEED p = new PREMOTE_TARGET_PORT_LINK_SPEED();
        p.value = request;
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        String key = hex(Xdr.toBytes(request.acPortName));
        if (port == null)
            request.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        else if (set && !host.passwordOk(request.security.acPassword))
            request.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        else {
            if (set) {
                port.targetLinkSpeed.put(key, request.iLink);
                host.raiseFc(SimHost.ALARM_CONFIGURATION, port.number, "Target link speed");
            }
            Integer link = port.targetLinkSpeed.get(key);
            request.iLink = link == null ? port.speedGbps : link;
            request.status = statusValue(qlremote.STATUS_GOOD, "");
        }
        request.security = Xdr.blank(Security.class);
        return p;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    /**
     * PCIe link capability and status: speed code in bits 3:0, width in bits 9:4 (x8, 5 GT/s);
     * iReserved1 the port's physical port from 1, which the console reads as its real port number.
     */
    private P_REMOTE_PCI_INFO pciInfo(int adapterNumber) {
        P_REMOTE_PCI_INFO p = new P_REMOTE_PCI_INFO();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port == null)
            return p;
        REMOTE_PCI_INFO i = p.value = Xdr.blank(REMOTE_PCI_INFO.class);
        i.iAdapter = adapterNumber;
        i.iReserved1 = port.physicalPort + 1;
        i.iLinkCap = (8 << 4) | 2;
        i.iLinkStat = (8 << 4) | 2;
        i.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    private P_LUN_PERSISTENT_NAME_LIST lunNames(LUN_PERSISTENT_NAME_REQUEST request) {
        P_LUN_PERSISTENT_NAME_LIST p = new P_LUN_PERSISTENT_NAME_LIST();
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        java.util.List<String> names = port == null ? null
                : port.lunNames.get(request.iTargetID + ":" + request.iLUN);
        if (names == null)
            return p;
        // all names in the first entry's buffer, joined by spaces, as the console reads them
        p.value = Xdr.blank(LUN_PERSISTENT_NAME_LIST.class);
        Xdr.put(p.value.acLunName, String.join(" ", names));
        return p;
    }

    private PStatus changeLunName(LUN_PERSISTENT_NAME_REQUEST request, boolean add) {
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        String key = request.iTargetID + ":" + request.iLUN;
        java.util.List<String> names = port.lunNames.get(key);
        String name = Xdr.str(request.acLunName);
        if (add) {
            // the request holds the LUN's whole new name list, joined by spaces
            names = new java.util.ArrayList<String>(java.util.Arrays.asList(name.split(" +")));
            if (names.size() > qlremote.MAX_LUN_PERSISTENT_NAMES)
                return status(qlremote.STATUS_BAD, "Too many names");
            port.lunNames.put(key, names);
        } else if (names == null || !names.remove(name))
            return status(qlremote.STATUS_LUN_NOT_FOUND, "No such name");
        // the param as the console reads it: "adapter,target,lun"
        host.raiseFc(add ? SimHost.ALARM_LUN_NAME_ADDED : SimHost.ALARM_LUN_NAME_REMOVED, port.number,
                port.number + "," + request.iTargetID + "," + request.iLUN);
        return status(qlremote.STATUS_GOOD, "");
    }

    /** Firmware dump: set or get whether dumps are taken, or take one (a mini dump chunk). */
    private PFirmwareDumpResponse firmwareDump(FirmwareDumpRequest request) {
        PFirmwareDumpResponse p = new PFirmwareDumpResponse();
        FirmwareDumpResponse r = p.value = Xdr.blank(FirmwareDumpResponse.class);
        r.iOperation = request.iOperation;
        r.iAdapter = request.iAdapter;
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        switch (request.iOperation) {
        case qlremote.FC_FIRMWARE_DUMP_SET_PARAMETER_OPERATION:
            if (!host.passwordOk(request.security.acPassword)) {
                r.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
                return p;
            }
            port.dumpEnabled = request.iDumpEnabled != 0;
            break;
        case qlremote.FC_FIRMWARE_DUMP_GET_PARAMETER_OPERATION:
            // the size of the dump it would take now (the console checks its disk space for it);
            // no sequence number and no dump file on the host. The console clears the dump type
            // before it asks, so the size is given for both kinds of dump, as the dump itself.
            r.iTotalMiniDumpDataSize = r.iTotalFCoEDumpDataSize = dumpText(port, port.dumps + 1).length;
            r.iReserved = -1;
            break;
        case qlremote.FC_FIRMWARE_DUMP_OPERATION:
            if (!port.dumpEnabled) {
                r.status = statusValue(qlremote.FC_FIRMWARE_DUMP_STATUS_DISABLED, "Firmware dump disabled");
                return p;
            }
            byte[] text = dumpText(port, ++port.dumps);
            r.pMiniDumpData = dumpData(text, qlremote.FC_FIRMWARE_DUMP_GET_MINIDUMP, "minidump_" + port.number + ".bin");
            r.iTotalMiniDumpDataSize = text.length;
            r.pFCoEDumpData = dumpData(text, qlremote.FC_FIRMWARE_DUMP_GET_FCOEDUMP, "fcoedump_" + port.number + ".bin");
            r.iTotalFCoEDumpDataSize = text.length;
            break;
        default:
            r.status = statusValue(qlremote.STATUS_NOT_IMPLEMENTED, "Unknown operation");
            return p;
        }
        r.iControl = port.dumpEnabled ? 1 : 0;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    private static FirmwareDumpData dumpData(byte[] text, int type, String name) {
        FirmwareDumpData d = Xdr.blank(FirmwareDumpData.class);
        System.arraycopy(text, 0, d.data, 0, text.length);
        d.iType = type;
        d.iSize = text.length;
        Xdr.put(d.acDumpName, name);
        return d;
    }

    private static byte[] dumpText(SimHost.FcPort port, int number) {
        return ("firmware dump " + number + " of port " + port.number + ", firmware " + port.firmware + "\n")
                .getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private PRemoteHBAVirtualPortNumber createVirtualPort(RemoteHBAVirtualPortInfo info) {
        PRemoteHBAVirtualPortNumber p = new PRemoteHBAVirtualPortNumber();
        RemoteHBAVirtualPortNumber n = p.value = Xdr.blank(RemoteHBAVirtualPortNumber.class);
        SimHost.FcPort port = host.fcPort(info.iAdapterNumber);
        if (port == null)
            n.iStatus = qlremote.STATUS_ADAPTER_NOT_FOUND;
        else if (!host.passwordOk(info.security.acPassword))
            n.iStatus = qlremote.STATUS_CONFIG_INVALID_PASSWORD;
        else if (port.vports.size() >= SimHost.FcPort.MAX_VPORTS)
            n.iStatus = qlremote.STATUS_BAD;
        else {
            int number = 1;
            for (SimHost.VirtualPort v : port.vports)
                number = Math.max(number, v.number + 1);
            byte[] wwpn = Xdr.toBytes(info.acPortName);
            byte[] wwnn = Xdr.toBytes(info.acNodeName);
            if (hex(wwpn).matches("0*")) {
                // as the console makes them: the physical WWPN with its second byte changed
                wwpn = port.wwpn.clone();
                wwpn[1] = (byte) (0x10 + number);
            }
            if (hex(wwnn).matches("0*"))
                wwnn = port.wwnn.clone();
            port.vports.add(new SimHost.VirtualPort(number, wwnn, wwpn));
            // the new port logs in to the fabric (FDISC to the fabric login server)
            port.trace(0x03000008, 0x22fffffe, 0, 0x01290000, 0, (0x2000 + number) << 16 | 0xffff, 0, 0x51000000, 0);
            n.iVirtualPort = number;
            host.raiseFc(SimHost.ALARM_VPORT, port.number, 0, vportAlarm(port, number, wwnn, wwpn));
        }
        if (port != null) {
            n.iUsedVPorts = port.vports.size();
            n.iAvailableVPorts = SimHost.FcPort.MAX_VPORTS - port.vports.size();
        }
        return p;
    }

    private PStatus deleteVirtualPort(RemoteHBAVSANVPort request) {
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        for (SimHost.VirtualPort v : port.vports)
            if (v.number == request.iVirtualPort) {
                port.vports.remove(v);
                host.raiseFc(SimHost.ALARM_VPORT, port.number, 1, vportAlarm(port, v.number, v.wwnn, v.wwpn));
                return status(qlremote.STATUS_GOOD, "");
            }
        return status(qlremote.STATUS_PATH_NOT_FOUND, "No such virtual port");
    }

    /** A virtual port alarm's param as the console reads it: "adapter,vport,wwnn,wwpn" (WWNs in 00-11-.. form). */
    private static String vportAlarm(SimHost.FcPort port, int number, byte[] wwnn, byte[] wwpn) {
        return port.number + "," + number + "," + hex(wwnn).replaceAll("(..)(?!$)", "$1-") + ","
                + hex(wwpn).replaceAll("(..)(?!$)", "$1-");
    }

    /**
     * The QoS of a port and its NPIV ports: one record each (iTypeValue -1 the physical port, else
     * the virtual port's number), checked by the first record's password; an alarm each, its param
     * as the console reads it: "adapter,type,type value,QoS,QoS type".
     */
    private PStatus updateQoS(RemoteQoS qos) {
        SimHost.FcPort port = host.fcPort(qos.iAdapterNumber);
        if (port == null)
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (!host.passwordOk(qos.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        for (RemoteQoS q = qos; q != null; q = q.pQoS)
            if (q.iTypeValue != -1 && virtualPort(port, q.iTypeValue) == null)
                return status(qlremote.STATUS_PATH_NOT_FOUND, "No such virtual port");
        for (RemoteQoS q = qos; q != null; q = q.pQoS) {
            SimHost.VirtualPort v = virtualPort(port, q.iTypeValue);
            if (v == null) {
                port.qosType = q.iQoSTypeValue;
                port.qosValue = q.iQoSValue;
            } else {
                v.qosType = q.iQoSTypeValue;
                v.qosValue = q.iQoSValue;
            }
            host.raiseFc(SimHost.ALARM_QOS, port.number,
                    port.number + "," + q.iType + "," + q.iTypeValue + "," + q.iQoSValue + "," + q.iQoSTypeValue);
        }
        return status(qlremote.STATUS_GOOD, "");
    }

    private static SimHost.VirtualPort virtualPort(SimHost.FcPort port, int number) {
        for (SimHost.VirtualPort v : port.vports)
            if (v.number == number)
                return v;
        return null;
    }

    /**
     * The port's SFP as SFF-8472 describes it: page A0 (identity: an LC shortwave SFP+ of the
     * port's speed) and page A2 (thresholds and the live temperature, supply, bias and optical
     * powers; no light in while the link is down).
     */
    private PRawDMIReply dmi(int adapterNumber) {
        PRawDMIReply p = new PRawDMIReply();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        RawDMIReply r = p.value = Xdr.blank(RawDMIReply.class);
        r.iAdapterNumber = adapterNumber;
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        byte[] a0 = r.DMIData.dataA0, a2 = r.DMIData.dataA2;
        a0[0] = 0x03; // SFP
        a0[1] = 0x04;
        a0[2] = 0x07; // LC
        a0[7] = 0x01; // short distance
        a0[8] = 0x04; // shortwave laser
        a0[9] = 0x04; // multimode 50um
        a0[10] = (byte) (port.speedGbps >= 16 ? 0x70 : 0x54); // 1600/800/400 or 800/400/200 MB/s
        a0[11] = 0x01; // 8B/10B
        a0[12] = (byte) (port.speedGbps * 10 + 5); // nominal rate, 100 MBd units
        sfpText(a0, 20, 16, "SIMOPTICS");
        a0[37] = 0x00; a0[38] = 0x5e; a0[39] = 0x7f;
        sfpText(a0, 40, 16, "SFP-" + port.speedGbps + "G-SW");
        sfpText(a0, 56, 4, "A");
        a0[60] = 0x03; a0[61] = 0x52; // 850 nm
        a0[63] = checksum(a0, 0, 63);
        a0[65] = 0x1a; // TX disable, TX fault, loss of signal
        sfpText(a0, 68, 16, "SFP" + port.serial + port.number);
        sfpText(a0, 84, 8, "20260101");
        a0[92] = 0x68; // diagnostics, internally calibrated, average power
        a0[93] = (byte) 0xf0; // alarm/warning flags, soft TX disable and fault, RX LOS
        a0[94] = 0x03; // SFF-8472 rev 10.2
        a0[95] = checksum(a0, 64, 95);
        // alarm and warning thresholds, high then low: temperature, Vcc, bias, TX and RX power
        int[] limits = { 80 * 256, -10 * 256, 75 * 256, -5 * 256, 36300, 29700, 34650, 31350, 6000, 500, 5500, 1000,
                10000, 1000, 7943, 1259, 12589, 200, 10000, 398 };
        for (int i = 0; i < limits.length; i++)
            word(a2, i / 4 * 8 + i % 4 * 2, limits[i]);
        port.advance();
        word(a2, 96, (40 + port.number + (int) (port.ioCount % 5)) * 256); // temperature, 1/256 C
        word(a2, 98, 33000); // Vcc, 100 uV
        word(a2, 100, port.linkUp ? 3000 + (int) (port.ioCount % 200) : 0); // bias, 2 uA
        word(a2, 102, port.linkUp ? 5012 : 0); // TX power, 0.1 uW
        word(a2, 104, port.linkUp ? 4467 - (int) (port.ioCount % 300) : 0); // RX power, 0.1 uW
        a2[110] = (byte) (port.linkUp ? 0 : 0x02); // RX loss of signal
        a2[95] = checksum(a2, 0, 95);
        r.DMIData.iSize = 512;
        r.iSize = 512;
        r.iSequenceNumber = port.flashSequence;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    private static void sfpText(byte[] page, int offset, int length, String text) {
        for (int i = 0; i < length; i++)
            page[offset + i] = (byte) (i < text.length() ? text.charAt(i) : ' ');
    }

    private static void word(byte[] page, int offset, int value) {
        page[offset] = (byte) (value >> 8);
        page[offset + 1] = (byte) value;
    }

    private static byte checksum(byte[] page, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++)
            sum += page[i] & 0xff;
        return (byte) sum;
    }

    /**
     * The port's FCE trace buffer as the firmware dumps it (the console parses it as an FCE trace
     * file): header lines, then the words from the buffer's base four to a line, then "End".
     */
    private PTraceResponse trace(TraceRequest request) {
        PTraceResponse p = new PTraceResponse();
        TraceResponse r = p.value = Xdr.blank(TraceResponse.class);
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        java.util.List<Integer> words = new java.util.ArrayList<Integer>();
        for (int[] record : port.trace)
            for (int w : record)
                words.add(w);
        long base = 0x00200000L + port.number * 0x10000L;
        StringBuilder text = new StringBuilder();
        text.append("FCE Trace Buffer (").append(words.size() * 4).append(" bytes), port ").append(port.number).append('\n');
        text.append(String.format("In Pointer = %08x%nBase = %08x%n", base + words.size() * 4, base));
        text.append(String.format("FCE Enable Registers: 0000 %04x %04x %04x %04x %04x%n", base & 0xffff, base >> 16,
                base & 0xffff, base >> 16, words.size() * 4));
        for (int i = 0; i < words.size(); i += 4) {
            text.append(String.format("%08x:", base + i * 4));
            for (int j = i; j < Math.min(i + 4, words.size()); j++)
                text.append(String.format(" %08x", words.get(j)));
            text.append('\n');
        }
        text.append("End\n");
        byte[] bytes = text.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        TraceData last = null;
        for (int offset = 0; offset < bytes.length; offset += 65536) {
            TraceData d = Xdr.blank(TraceData.class);
            d.iSize = Math.min(65536, bytes.length - offset);
            System.arraycopy(bytes, offset, d.data, 0, d.iSize);
            if (last == null)
                r.TraceData = d;
            else
                last.next = d;
            last = d;
        }
        r.iSize = bytes.length;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The Hyper-V virtual FC ports on the port: the simulated host runs no Hyper-V virtual
     * machines, so the report is complete and lists none.
     */
    private PHyperVFCReportResponse hyperVReport(HyperVFCReportRequest request) {
        PHyperVFCReportResponse p = new PHyperVFCReportResponse();
        HyperVFCReportResponse r = p.value = Xdr.blank(HyperVFCReportResponse.class);
        r.iOperation = request.iOperation;
        r.iAdapter = request.iAdapter;
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        Xdr.bytes(r.acPhysicalWWPN, port.wwpn);
        Xdr.bytes(r.acPhysicalWWNN, port.wwnn);
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The port's SerDes: MBX0 4 reads the TX register at iAddress, 3 writes iData there (the
     * password checked), 1 scans the eye over XL..XH, YL..YH: a byte per point, non-zero where
     * the receiver sees errors, outside an eye that opens with the swing and closes with the
     * pre-cursor (laid out as the console reads it, point (x, y) at (x - XL) * height + y - YL).
     */
    private PSerdesHWResponse serdes(SerdesHWRequest request) {
        PSerdesHWResponse p = new PSerdesHWResponse();
        SerdesHWResponse r = p.value = Xdr.blank(SerdesHWResponse.class);
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        r.iMBX0 = request.iMBX0;
        r.iAddress = request.iAddress;
        r.iXL = request.iXL;
        r.iXH = request.iXH;
        r.iYL = request.iYL;
        r.iYH = request.iYH;
        r.iSequenceNumber = port == null ? -1 : port.flashSequence;
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        switch (request.iMBX0) {
        case qlremote.REMOTE_OPERATION_SERDES_READ_TYPE:
        case qlremote.REMOTE_OPERATION_SERDES_WRITE_TYPE:
            Integer value = port.serdes.get(request.iAddress);
            if (value == null) {
                r.status = statusValue(qlremote.STATUS_BAD, "No such SerDes register");
                return p;
            }
            if (request.iMBX0 == qlremote.REMOTE_OPERATION_SERDES_WRITE_TYPE) {
                if (!host.passwordOk(request.security.acPassword)) {
                    r.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
                    return p;
                }
                port.serdes.put(request.iAddress, request.iData);
                host.raiseFc(SimHost.ALARM_PARAMETERS, port.number, "SerDes");
            }
            r.iData = port.serdes.get(request.iAddress);
            break;
        case qlremote.REMOTE_OPERATION_SERDES_EYE_TYPE:
            int width = request.iXH - request.iXL + 1, height = request.iYH - request.iYL + 1;
            if (width < 1 || height < 1 || width > 256 || height > 256) {
                r.status = statusValue(qlremote.STATUS_BAD, "Bad eye range");
                return p;
            }
            double ax = 8 + 2 * port.serdes.get(SimHost.FcPort.SERDES_SWING) - port.serdes.get(SimHost.FcPort.SERDES_TWPRE);
            double ay = 12 + 3 * port.serdes.get(SimHost.FcPort.SERDES_SWING) + port.serdes.get(SimHost.FcPort.SERDES_TWPST1);
            for (int x = request.iXL; x <= request.iXH; x++)
                for (int y = request.iYL; y <= request.iYH; y++) {
                    int i = (x - request.iXL) * height + (y - request.iYL);
                    if (i < r.bitMap.length && (x / ax) * (x / ax) + (y / ay) * (y / ay) >= 1)
                        r.bitMap[i] = 1;
                }
            break;
        default:
            r.status = statusValue(qlremote.STATUS_NOT_IMPLEMENTED, "Unknown SerDes operation");
            return p;
        }
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The fabric seen from the port: one switch, whose ports are attached to this port (the first
     * switch port) and to the port's targets.
     */
    private P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST topology(int adapterNumber) {
        P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST p = new P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        if (port == null || !port.linkUp)
            return p;
        REMOTE_CT_INTERCONNECT_ELEMENT sw = Xdr.blank(REMOTE_CT_INTERCONNECT_ELEMENT.class);
        byte[] switchWwn = { 0x10, 0x00, 0x00, 0x00, 0x5e, 0x7f, 0x00, 0x01 };
        Xdr.bytes(sw.Name, switchWwn);
        Xdr.bytes(sw.FabricName, switchWwn);
        sw.iType = qlremote.INTERCONNECT_ELEMENT_TYPE_SWITCH;
        sw.iDomainID = 1;
        sw.NumberPorts = 1 + port.targets.size();
        Xdr.put(sw.Serial, "SIMSW0001");
        REMOTE_CT_PORT_DESCRIPTOR last = null;
        for (int i = 0; i <= port.targets.size(); i++) {
            REMOTE_CT_PORT_DESCRIPTOR d = Xdr.blank(REMOTE_CT_PORT_DESCRIPTOR.class);
            byte[] wwpn = switchWwn.clone();
            wwpn[0] = 0x20;
            wwpn[7] = (byte) (i + 1);
            Xdr.bytes(d.acNodeName, switchWwn);
            Xdr.bytes(d.acPortName, wwpn);
            d.iPortModuleType = qlremote.INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITH_SERIAL;
            d.iPortTXType = qlremote.INTERCONNECT_ELEMENT_TX_PORT_TYPE_SWL;
            d.iPortType = qlremote.INTERCONNECT_ELEMENT_PORT_TYPE_F_PORT;
            d.iPortState = qlremote.INTERCONNECT_ELEMENT_PORT_STATE_ONLINE;
            d.iPhyscalPortNumber = i;
            REMOTE_CT_ATTACHED_PORT_DESCRIPTOR a = Xdr.blank(REMOTE_CT_ATTACHED_PORT_DESCRIPTOR.class);
            if (i == 0) {
                Xdr.bytes(a.acNodeName, port.wwnn);
                Xdr.bytes(a.acPortName, port.wwpn);
                a.iType = qlremote.ATTACHED_PORT_INITIATOR;
                Xdr.put(a.Product, port.model);
            } else {
                SimHost.Target t = port.targets.get(i - 1);
                Xdr.bytes(a.acNodeName, t.wwnn);
                Xdr.bytes(a.acPortName, t.wwpn);
                a.iType = qlremote.ATTACHED_PORT_TARGET;
                Xdr.put(a.Product, "SIM-DISK");
            }
            d.AttachedPorts = a;
            if (last == null)
                sw.Ports = d;
            else
                last.next = d;
            last = d;
        }
        p.value = Xdr.blank(REMOTE_CT_INTERCONNECT_ELEMENT_LIST.class);
        p.value.Elements = sw;
        return p;
    }

    /** The adapter's temperature in degrees Celsius. */
    private PEnvResponse environment(EnvRequest request) {
        PEnvResponse p = new PEnvResponse();
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        p.value = Xdr.blank(EnvResponse.class);
        if (port == null) {
            p.value.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        p.value.iTemp = 45 + port.number + (int) (port.ioCount % 3);
        p.value.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /** The FCoE settings of a port that is the converged adapter's FCoE function. */
    private PFCoEResponse fcoe(FCoERequest request) {
        PFCoEResponse p = new PFCoEResponse();
        FCoEResponse r = p.value = Xdr.blank(FCoEResponse.class);
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null || port.fcoe == null) {
            r.status = statusValue(port == null ? qlremote.STATUS_ADAPTER_NOT_FOUND : qlremote.STATUS_NOT_IMPLEMENTED,
                    port == null ? "Adapter not found" : "Not an FCoE port");
            return p;
        }
        r.fcoeData = Xdr.blank(FCoEData.class);
        r.fcoeData.iVLANID = 1002;
        // the function's own MAC (SPMA: iAddressType 0), last byte first as the console reads it from Linux hosts
        for (int i = 0; i < 6; i++)
            r.fcoeData.acVNPortMAC[i] = (char) (port.fcoe.mac[5 - i] & 0xff);
        // its firmware version (the tab's CNA FW or MPI version), a number a byte, as the console reads them from Linux hosts
        String[] version = port.fcoe.firmware.split("\\.");
        for (int i = 0; i < 3; i++)
            r.fcoeData.acReserved[i] = (char) Integer.parseInt(version[i]);
        r.iSize = 1;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * Menlo management of a Schultz adapter's FCoE function: the information request for the
     * statistics of its Ethernet MAC (xGMAC; operation 3, information type 3), 89 counters of 64
     * bits, low byte first, in the order the DCE statistics tab reads them, from the port's I/O
     * counters (one frame each way an I/O, the port's bytes its octets: unicast FCoE frames of over
     * 1518 octets). The status is the answer's iReserved.
     */
    private P_REMOTE_MENLO_MGT menlo(REMOTE_MENLO_MGT request) {
        P_REMOTE_MENLO_MGT p = new P_REMOTE_MENLO_MGT();
        p.value = request;
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        REMOTE_MENLO_MANAGE_INFO info = request.MenloManageInfo;
        if (port == null) {
            request.iReserved = qlremote.STATUS_ADAPTER_NOT_FOUND;
        } else if (port.deviceId != SimHost.SCHULTZ_CNA_DEVICE_ID || info.Operation != qlremote.REMOTE_MENLO_OP_GET_INFO
                || info.Parameters.info_param.InfoDataType != qlremote.REMOTE_INFO_DATA_TYPE_PORT_STATISTICS) {
            request.iReserved = qlremote.STATUS_NOT_IMPLEMENTED;
        } else {
            port.advance();
            long[] counters = new long[89];
            // transmit: packets, octets, unicast, 1519 octets and more, FCoE
            for (int i : new int[] { 0, 4, 13, 50 })
                counters[i] = port.ioCount;
            counters[1] = port.bytes;
            // receive: octets (all, good), packets (all, good), unicast, 1519 octets and more, FCoE
            for (int i : new int[] { 18, 19, 22, 40, 60 })
                counters[i] = port.ioCount;
            counters[16] = counters[17] = port.bytes;
            java.util.Arrays.fill(info.DataBytes, (byte) 0);
            for (int i = 0; i < counters.length; i++)
                for (int b = 0; b < 8; b++)
                    info.DataBytes[i * 8 + b] = (byte) (counters[i] >>> (8 * b));
            info.TotalByteCount = counters.length * 8;
            request.iReserved = qlremote.STATUS_GOOD;
        }
        return p;
    }

    /** The port's flash image in chunks of one OptionROMData each (64 KiB). */
    private POptionROMResponse optionRom(OptionROMRequest request) {
        POptionROMResponse p = new POptionROMResponse();
        OptionROMResponse r = p.value = Xdr.blank(OptionROMResponse.class);
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        // an FCoE function reads its converged adapter's flash regions (DCBX tables) by number
        byte[] image = port.fcoe != null && port.fcoe.cna.regions.containsKey(request.iReserved)
                ? port.fcoe.cna.regions.get(request.iReserved) : port.optionRom;
        OptionROMData last = null;
        for (int offset = 0; offset < image.length; offset += 65536) {
            OptionROMData d = Xdr.blank(OptionROMData.class);
            d.iSize = Math.min(65536, image.length - offset);
            System.arraycopy(image, offset, d.data, 0, d.iSize);
            Xdr.put(d.acOptionROMName, port.optionRomName);
            if (last == null)
                r.OptionROMData = d;
            else
                last.next = d;
            last = d;
        }
        r.iSize = image.length;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /**
     * The port's firmware table (FW table): a blank table of version 1.1.2, as the Utilities tab
     * reads it (sub-minor, minor, then the major as a little-endian word at byte 24).
     */
    private P_REMOTE_FW_TABLE fwTable(int adapterNumber) {
        P_REMOTE_FW_TABLE p = new P_REMOTE_FW_TABLE();
        REMOTE_FW_TABLE r = p.value = Xdr.blank(REMOTE_FW_TABLE.class);
        r.iAdapter = adapterNumber;
        if (host.fcPort(adapterNumber) == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        r.OptionROMData = table(new byte[] { 2, 1, 1, 0 }, 24);
        r.iSize = r.OptionROMData.iSize;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /** The port's Serdes table: a blank table of version 1.2 (minor at byte 4, major at byte 5). */
    private P_REMOTE_SERDES_TABLE serdesTable(int adapterNumber) {
        P_REMOTE_SERDES_TABLE p = new P_REMOTE_SERDES_TABLE();
        REMOTE_SERDES_TABLE r = p.value = Xdr.blank(REMOTE_SERDES_TABLE.class);
        r.iAdapter = adapterNumber;
        if (host.fcPort(adapterNumber) == null) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        r.OptionROMData = table(new byte[] { 2, 1 }, 4);
        r.iSize = r.OptionROMData.iSize;
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /** A 1 KB table image with the version bytes at offset. */
    private static OptionROMData table(byte[] version, int offset) {
        OptionROMData d = Xdr.blank(OptionROMData.class);
        d.iSize = 1024;
        System.arraycopy(version, 0, d.data, offset, version.length);
        return d;
    }

    /** The personality regions (0x71, 0x82, 0xA6) of an FCoE function's converged adapter, where it has them. */
    private PPersonalityResponse personality(int adapterNumber) {
        PPersonalityResponse p = new PPersonalityResponse();
        SimHost.FcPort port = host.fcPort(adapterNumber);
        PersonalityResponse r = p.value = Xdr.blank(PersonalityResponse.class);
        if (port == null || port.fcoe == null || !port.fcoe.cna.regions.containsKey(0xA6)) {
            r.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "No personality");
            return p;
        }
        PersonalityData last = null;
        for (int type : new int[] { 0x71, 0x82, 0xA6 }) {
            PersonalityData d = Xdr.blank(PersonalityData.class);
            d.iType = type;
            d.iSize = port.fcoe.cna.regions.get(type).length;
            System.arraycopy(port.fcoe.cna.regions.get(type), 0, d.data, 0, d.iSize);
            if (last == null)
                r.PersonalityData = d;
            else
                last.next = d;
            last = d;
        }
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    /** Writes the personality regions the request holds (the console sends 0xA6, the configuration). */
    private PStatus setPersonality(PersonalityRequest request) {
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null || port.fcoe == null || !port.fcoe.cna.regions.containsKey(0xA6))
            return status(qlremote.STATUS_ADAPTER_NOT_FOUND, "No personality");
        if (!host.passwordOk(request.security.acPassword))
            return status(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        for (PersonalityData d = request.PersonalityData; d != null; d = d.next) {
            byte[] region = port.fcoe.cna.regions.get(d.iType);
            if (region != null)
                System.arraycopy(d.data, 0, region, 0, region.length);
        }
        host.raiseFc(SimHost.ALARM_CNA_CONFIG, port.number, "Personality");
        PStatus p = status(qlremote.STATUS_GOOD, "Personality set");
        p.value.iReserved = port.flashSequence;
        return p;
    }

    /** Writes a flash image (the chunks joined); the flash sequence moves on and a flash alarm is raised. */
    private PFlashSequence setOptionRom(OptionROMRequest request) {
        PFlashSequence p = new PFlashSequence();
        FlashSequence f = p.value = Xdr.blank(FlashSequence.class);
        SimHost.FcPort port = host.fcPort(request.iAdapter);
        if (port == null) {
            f.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        f.iSequenceNumber = port.flashSequence;
        if (!host.passwordOk(request.security.acPassword))
            f.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        else if (request.iSequenceNumber != port.flashSequence)
            f.status = statusValue(qlremote.STATUS_INVALID_SEQUENCE, "Flash changed since it was read");
        else if (port.fcoe != null && request.OptionROMData != null
                && port.fcoe.cna.regions.containsKey(request.OptionROMData.iType)) {
            port.fcoe.cna.writeRegion(request.OptionROMData.iType, request.OptionROMData.data, request.OptionROMData.iSize);
            // the port's NVRAM shares the flash sequence here, and a DCBX table is not its NVRAM
            f.status = statusValue(qlremote.STATUS_GOOD, "Flash updated");
            host.raiseFc(SimHost.ALARM_CNA_CONFIG, port.number, "DCBX");
        } else {
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            String name = "";
            for (OptionROMData d = request.OptionROMData; d != null; d = d.next) {
                image.write(d.data, 0, Math.max(0, Math.min(d.iSize, d.data.length)));
                if (name.isEmpty())
                    name = Xdr.str(d.acOptionROMName);
            }
            port.optionRom = image.toByteArray();
            port.optionRomName = name;
            f.iSequenceNumber = ++port.flashSequence;
            f.status = statusValue(qlremote.STATUS_GOOD, "Flash updated");
            host.raiseFc(SimHost.ALARM_FLASH, port.number, name);
        }
        return p;
    }

    private PRawFibreNVRAMExReply rawNvram(RawAdapterRequest request) {
        PRawFibreNVRAMExReply p = new PRawFibreNVRAMExReply();
        SimHost.FcPort port = host.fcPort(request.iAdapterNumber);
        if (port == null)
            return p;
        RawFibreNVRAMExReply r = p.value = Xdr.blank(RawFibreNVRAMExReply.class);
        r.iSequenceNumber = port.flashSequence;
        r.iAdapterNumber = port.number;
        r.iSize = port.rawNvram.length;
        System.arraycopy(port.rawNvram, 0, r.data, 0, port.rawNvram.length);
        r.status = statusValue(qlremote.STATUS_GOOD, "");
        return p;
    }

    private PNVRAMSequence setRawNvram(RawFibreNVRAMEx raw) {
        PNVRAMSequence p = new PNVRAMSequence();
        NVRAMSequence s = p.value = Xdr.blank(NVRAMSequence.class);
        SimHost.FcPort port = host.fcPort(raw.iAdapterNumber);
        if (port == null) {
            s.status = statusValue(qlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
            return p;
        }
        s.iSequenceNumber = port.flashSequence;
        if (!host.passwordOk(raw.security.acPassword))
            s.status = statusValue(qlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        else if (raw.iSequenceNumber != port.flashSequence)
            s.status = statusValue(qlremote.STATUS_INVALID_SEQUENCE, "NVRAM changed since it was read");
        else {
            System.arraycopy(raw.data, 0, port.rawNvram, 0, Math.min(raw.data.length, port.rawNvram.length));
            s.iSequenceNumber = ++port.flashSequence;
            s.status = statusValue(qlremote.STATUS_GOOD, "NVRAM saved");
            host.raiseFc(SimHost.ALARM_PARAMETERS, port.number, "NVRAM");
        }
        return p;
    }
}
