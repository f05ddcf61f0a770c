/*
 * Stand-in for the host agent's iSCSI program (iqlremote, 351502 version 1), written from the
 * console's client stub (rpc/iscsi/iqlremote) and its callers; it answers from the simulated HBA
 * in IscsiHba, using the project's own XDR classes.
 */
package agent.iscsi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;
import JRPC.XDRint;
import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.iscsi.AdapterEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.rpc.iscsi.AgentConfig;
import com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.rpc.iscsi.HBAParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.HostInfo;
import com.rennemex.qms.hba.rpc.iscsi.IPAddr;
import com.rennemex.qms.hba.rpc.iscsi.LinkStatusEntry;
import com.rennemex.qms.hba.rpc.iscsi.LogData;
import com.rennemex.qms.hba.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.rpc.iscsi.LoopBackTestResult;
import com.rennemex.qms.hba.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.rpc.iscsi.PHBAParametersV3;
import com.rennemex.qms.hba.rpc.iscsi.PHostInfo;
import com.rennemex.qms.hba.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.rpc.iscsi.PPingTestResult;
import com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.rpc.iscsi.PingTestResult;
import com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultEntry;
import com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.rpc.iscsi.STATEntryExtendedV3;
import com.rennemex.qms.hba.rpc.iscsi.Security;
import com.rennemex.qms.hba.rpc.iscsi.SecurityUpdate;
import com.rennemex.qms.hba.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.rpc.iscsi.SequenceNumbers;
import com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.SrcAddressEntry;
import com.rennemex.qms.hba.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.rpc.iscsi.Status;
import com.rennemex.qms.hba.rpc.iscsi.StatusEntry;
import com.rennemex.qms.hba.rpc.iscsi.StatusList;
import com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.iqlremote;

/**
 * Serves program 351502 version 1. Each procedure decodes the argument type that iqlremote sends
 * and encodes the result type it expects; agent errors travel in the result's Status, as the
 * console reads them. Set procedures check the configuration password and the stored sequence
 * number, change the model, and return the new sequence numbers.
 */
public class IscsiServer extends JRPCServer {
    /** The option bit of a target entry that the console clears for an active target. */
    static final int DDB_OPTS_NOT_ACTIVE = 0x08;
    private final IscsiHba hba;

    public IscsiServer(IscsiHba hba) {
        super(iqlremote.iqlremote, iqlremote.IQLREMOTEVERS, true);
        this.hba = hba;
    }

    @Override
    public boolean DoCall(int proc, XDRStream in, XDRStream out) {
        // The replies link the model's own entries, so they are written under the lock too.
        synchronized (hba) {
            XDRType result;
            try {
                result = call(proc, in);
            } catch (RPCError e) {
                return false;
            }
            if (result == null)
                return false;
            result.xdr_encode(out);
            return true;
        }
    }

    private XDRType call(int proc, XDRStream in) throws RPCError {
        switch (proc) {
        case 0:
            return read(new XDRvoid(), in);
        case iqlremote.getHostInfo:
            read(new XDRvoid(), in);
            return hostInfo();
        case iqlremote.resetStatData:
            return resetStats(read(new StatisticsRequest(), in));
        case iqlremote.getLinkStatus:
            return linkStatus(read(new XDRint(), in).value);
        case iqlremote.GetSequenceNumbers:
            read(new XDRint(), in);
            return sequence(iqlremote.STATUS_GOOD, null);
        case iqlremote.DiagnosticsPing:
            return ping(read(new DiagnosticsParameter(), in));
        case iqlremote.ResetAdapter:
            return reset(read(new ResetAdapterRequest(), in));
        case iqlremote.refreshConfiguration:
            read(new RefreshConfigurationParams(), in);
            return status(iqlremote.STATUS_GOOD, "Configuration refreshed");
        case iqlremote.GetLogData:
            return logData(read(new LogDataRequest(), in));
        case iqlremote.VerifyPassword:
            return verifyPassword(read(new SecurityVerify(), in));
        case iqlremote.setPassword:
            return setPassword(read(new SecurityUpdate(), in));
        case iqlremote.updateDriver:
            return updateDriver(read(new DriverUpdateRequest(), in));
        case iqlremote.DiagnosticsLoopBack:
            return loopBack(read(new DiagnosticsParameter(), in));
        case iqlremote.DiagnosticsRWBuffer:
            return rwBuffer(read(new DiagnosticsParameter(), in));
        case iqlremote.setBIOSData:
            return setBoot(read(new SetBIOS(), in));
        case iqlremote.getVPDInfo:
            return vpd(read(new XDRint(), in).value);
        case iqlremote.getDriverVersion:
            read(new DriverVersionRequest(), in);
            return status(iqlremote.STATUS_GOOD, IscsiHba.text(hba.ports[0].acDeviceDriverVersion));
        case iqlremote.saveChunkedFile:
            return saveChunk(read(new ChunkedFile(), in));
        case iqlremote.GetAdaptersV4:
            return adapters(read(new XDRint(), in).value);
        case iqlremote.RestoreDefaults:
            return restoreDefaults(read(new RestoreDefaultRequest(), in));
        case iqlremote.GetHBAParametersV3:
            return hbaParameters(read(new HBAParametersRequest(), in));
        case iqlremote.GetTargetParametersV3:
            return targetParameters(read(new TargetParametersRequest(), in));
        case iqlremote.GetAgentConfig:
            read(new XDRvoid(), in);
            return agentConfig();
        case iqlremote.UpdateAgentConfig:
            return updateAgentConfig(read(new AgentUpdateConfigRequest(), in));
        case iqlremote.SetTargetDataV3:
            return setTargets(read(new SetDeviceEntryV3(), in));
        case iqlremote.SaveConfigurationV3:
            return saveConfiguration(read(new SetAdapterRequestV3(), in));
        case iqlremote.getStatDataExtendedV3:
            return statistics(read(new StatisticsRequest(), in));
        case iqlremote.InteractiveSendTarget:
            return sendTargets(read(new SetDeviceEntryV3(), in));
        case iqlremote.GetSrcAddressList:
            return sourceAddresses(read(new XDRint(), in).value);
        default:
            return notImplemented(proc, in);
        }
    }

    /**
     * Any other procedure of iqlremote: the argument is read and the result type the stub
     * expects comes back with STATUS_NOT_IMPLEMENTED in its status.
     */
    private static XDRType notImplemented(int proc, XDRStream in) throws RPCError {
        for (Method m : iqlremote.class.getMethods()) {
            String name = m.getName();
            if (!name.endsWith("_1") || m.getParameterCount() > 1)
                continue;
            try {
                if (iqlremote.class.getField(name.substring(0, name.length() - 2)).getInt(null) != proc)
                    continue;
                Class<?> argType = m.getParameterCount() == 0 ? XDRvoid.class : m.getParameterTypes()[0];
                read(argType == int.class ? new XDRint() : (XDRType) argType.newInstance(), in);
                XDRType result = (XDRType) m.getReturnType().newInstance();
                Field value = result.getClass().getField("value");
                Object v = value.getType().newInstance();
                value.set(result, v);
                Status status = v instanceof Status ? (Status) v : (Status) v.getClass().getField("status").get(v);
                status.iStatus = iqlremote.STATUS_NOT_IMPLEMENTED;
                IscsiHba.set(status.acStatus, "Not implemented");
                return result;
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return null;
    }

    private static <T extends XDRType> T read(T arg, XDRStream in) throws RPCError {
        arg.xdr_decode(in);
        return arg;
    }

    // ---- replies ----

    private PHostInfo hostInfo() {
        PHostInfo r = new PHostInfo();
        HostInfo h = new HostInfo();
        IscsiHba.set(h.acName, hba.hostName);
        IscsiHba.set(h.acHostID, hba.hostName);
        IscsiHba.set(h.acType, "Linux"); // the host OS, as the console keeps it for the host
        IscsiHba.set(h.acVersion, "6.1"); // the host OS version, as the FC and Ethernet programs report it
        IscsiHba.set(h.acAgentVer, "5.1.0.14");
        IscsiHba.set(h.acSDMVer, "5.1.0.14");
        IscsiHba.set(h.acIOCTLVer, "3.1.0.3");
        good(h.status);
        r.value = h;
        return r;
    }

    private AdapterListV4 adapters(int which) {
        AdapterListV4 r = new AdapterListV4();
        AdapterEntryV4 last = null;
        for (int p = 0; p < IscsiHba.PORTS; p++) {
            if (which >= 0 && which != p)
                continue;
            AdapterEntryV4 a = hba.ports[p];
            a.iDeviceCount = hba.targets.get(p).size();
            a.OperationalDeviceList = chain(hba.targets.get(p));
            a.StoredDeviceList = chain(copies(hba.storedTargets.get(p)));
            good(a.status);
            a.next = null;
            if (last == null)
                r.value = a;
            else
                last.next = a;
            last = a;
        }
        if (r.value == null) {
            r.value = new AdapterEntryV4();
            r.value.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            IscsiHba.set(r.value.status.acStatus, "Adapter not found");
        }
        return r;
    }

    private PHBAParametersV3 hbaParameters(HBAParametersRequest q) {
        PHBAParametersV3 r = new PHBAParametersV3();
        if (!validPort(q.iAdapterNumber))
            return r;
        r.value = q.iMode == iqlremote.REMOTE_MODE_DEFAULT ? IscsiHba.newParams(q.iAdapterNumber)
                : hba.ports[q.iAdapterNumber].initFW;
        good(r.value.status);
        return r;
    }

    private DeviceListV3 targetParameters(TargetParametersRequest q) {
        DeviceListV3 r = new DeviceListV3();
        if (!validPort(q.iAdapterNumber))
            return notFound(r, iqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        if (q.iMode == iqlremote.REMOTE_MODE_DEFAULT || q.iMode == iqlremote.REMOTE_MODE_DEFAULT_IPV6) {
            r.value = defaultTarget(q.iAdapterNumber, q.iTargetID, q.iMode == iqlremote.REMOTE_MODE_DEFAULT_IPV6);
            return r;
        }
        List<DeviceEntryV3> from = q.iMode == iqlremote.REMOTE_MODE_CURRENT ? hba.targets.get(q.iAdapterNumber)
                : copies(hba.storedTargets.get(q.iAdapterNumber));
        List<DeviceEntryV3> picked = new ArrayList<>();
        for (DeviceEntryV3 t : from)
            if (q.iTargetID < 0 || t.iTargetID == q.iTargetID) {
                good(t.status);
                picked.add(t);
            }
        if (picked.isEmpty())
            return notFound(r, iqlremote.STATUS_TARGET_NOT_FOUND, "Target not found");
        r.value = chain(picked);
        return r;
    }

    /** The template for a new target: the port's default session settings, no portal yet. */
    private DeviceEntryV3 defaultTarget(int port, int id, boolean ipv6) {
        DeviceEntryV3 t = new DeviceEntryV3();
        t.iTargetID = id;
        t.iTarget = id;
        t.iCHAPTableIndex = -1;
        t.iDeviceState = iqlremote.TARGET_STATUS_UNASSIGNED;
        t.DeviceInfo = IscsiHba.newParams(port).DeviceInfo;
        t.TargetPortalIPAddr.wType = (short) (ipv6 ? 1 : 0);
        t.IPv6SourceIPAddress.wType = 1;
        good(t.status);
        return t;
    }

    private static DeviceListV3 notFound(DeviceListV3 r, int code, String text) {
        r.value = new DeviceEntryV3();
        r.value.status.iStatus = code;
        IscsiHba.set(r.value.status.acStatus, text);
        return r;
    }

    private StatusList linkStatus(int which) {
        StatusList r = new StatusList();
        StatusEntry last = null;
        for (int p = 0; p < IscsiHba.PORTS; p++) {
            if (which >= 0 && which != p)
                continue;
            StatusEntry e = new StatusEntry();
            e.iAdapterNumber = p;
            e.iAdapterState = hba.ports[p].wState & 0xffff;
            e.iTimeOfLastChange = hba.ports[p].iTimeOfLastChange;
            good(e.status);
            LinkStatusEntry lastLink = null;
            for (DeviceEntryV3 t : hba.targets.get(p)) {
                LinkStatusEntry l = new LinkStatusEntry();
                l.wTargetID = (short) t.iTargetID;
                l.iTargetState = t.iDeviceState;
                good(l.status);
                if (lastLink == null)
                    e.linkStatList = l;
                else
                    lastLink.next = l;
                lastLink = l;
            }
            if (last == null)
                r.value = e;
            else
                last.next = e;
            last = e;
        }
        return r;
    }

    private PSTATEntryExtendedV3 statistics(StatisticsRequest q) {
        PSTATEntryExtendedV3 r = new PSTATEntryExtendedV3();
        STATEntryExtendedV3 s = new STATEntryExtendedV3();
        r.value = s;
        if (!validPort(q.iAdapterNumber)) {
            s.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        long[] c = hba.counters[q.iAdapterNumber];
        // Traffic goes on between two reads.
        for (int i = 0; i < c.length; i++)
            c[i] += (i % 7) + 1;
        int i = 0;
        for (Field f : STATEntryExtendedV3.class.getFields()) {
            if (f.getType() != byte[].class || i >= c.length)
                continue;
            try {
                byte[] b = (byte[]) f.get(s);
                if (b.length != 8)
                    continue;
                long v = c[i++];
                for (int k = 7; k >= 0; k--, v >>>= 8)
                    b[k] = (byte) v;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        good(s.status);
        return r;
    }

    private PStatus resetStats(StatisticsRequest q) {
        if (!validPort(q.iAdapterNumber))
            return status(iqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        java.util.Arrays.fill(hba.counters[q.iAdapterNumber], 0L);
        return status(iqlremote.STATUS_GOOD, "Statistics reset");
    }

    private PLogData logData(LogDataRequest q) {
        PLogData r = new PLogData();
        LogData d = new LogData();
        r.value = d;
        if (!validPort(q.iAdapterNumber)) {
            d.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        int[] log = hba.logs[q.iAdapterNumber];
        d.iLogType = q.iLogType;
        d.iLogSize = log.length;
        for (int i = 0; i < log.length; i++)
            d.data[i] = log[i] + (q.iLogType << 16);
        good(d.status);
        return r;
    }

    private PVPDEntry vpd(int port) {
        PVPDEntry r = new PVPDEntry();
        r.value = hba.vpd;
        if (validPort(port)) {
            good(hba.vpd.status);
        } else {
            hba.vpd.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        }
        return r;
    }

    private PAgentConfig agentConfig() {
        PAgentConfig r = new PAgentConfig();
        r.value = hba.agentConfig;
        r.value.iSequenceNumber = hba.storedSeq;
        r.value.security = new Security();
        good(r.value.status);
        return r;
    }

    private SrcAddressList sourceAddresses(int port) {
        SrcAddressList r = new SrcAddressList();
        if (!validPort(port)) {
            r.value = new SrcAddressEntry();
            r.value.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        IPAddr[] addrs = { hba.ports[port].initFW.IPv4Addr, hba.ports[port].initFW.IPv6LinkLocal,
                hba.ports[port].initFW.IPv6RoutableAddress1 };
        SrcAddressEntry last = null;
        for (IPAddr a : addrs) {
            SrcAddressEntry e = new SrcAddressEntry();
            e.IPSourceIPAddress = a;
            e.iScopeID = a.wType == 1 ? 2 : 0;
            good(e.status);
            if (last == null)
                r.value = e;
            else
                last.next = e;
            last = e;
        }
        return r;
    }

    // ---- diagnostics ----

    /** A ping answers when the address is the gateway, a DNS server, or a target portal. */
    private PPingTestResult ping(DiagnosticsParameter q) {
        PPingTestResult r = new PPingTestResult();
        PingTestResult t = new PingTestResult();
        r.value = t;
        if (!validPort(q.iAdapterNumber)) {
            t.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        boolean reached = reachable(q.iAdapterNumber, q.DiagIPAddr);
        int count = Math.max(1, q.iNumberOfTest);
        // the console reads the ping status as the number of packets received
        t.iPingStatus = reached ? count : 0;
        IscsiHba.set(t.acPingData, reached ? count + " packets sent, " + count + " received"
                : count + " packets sent, 0 received");
        good(t.status);
        return r;
    }

    private boolean reachable(int port, IPAddr to) {
        List<IPAddr> known = new ArrayList<>();
        known.add(hba.ports[port].initFW.Gateway);
        known.add(hba.ports[port].initFW.DNSServerPrimary);
        known.add(hba.ports[port].initFW.IPv6DefaultRouter);
        for (DeviceEntryV3 t : hba.targets.get(port))
            known.add(t.TargetPortalIPAddr);
        for (IPAddr a : known)
            if (a.wType == to.wType && java.util.Arrays.equals(a.wIPAddress, to.wIPAddress))
                return true;
        return false;
    }

    private PLoopBackTestResult loopBack(DiagnosticsParameter q) {
        PLoopBackTestResult r = new PLoopBackTestResult();
        LoopBackTestResult t = new LoopBackTestResult();
        r.value = t;
        if (!validPort(q.iAdapterNumber)) {
            t.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        int n = Math.max(1, q.iNumberOfTest);
        t.iLoopBackStatus = 0;
        // the console counts the tests passed and failed from these two fields
        t.iReserved1 = n;
        t.iReserved2 = 0;
        IscsiHba.set(t.acDiagnosticResultData, "Loopback test type " + q.iTestType + ": " + n
                + " frames sent, " + n + " received, 0 errors");
        good(t.status);
        return r;
    }

    /** One result per target named in acTargetList (all targets when cTestAll is set). */
    private RWBufferTestResultList rwBuffer(DiagnosticsParameter q) {
        RWBufferTestResultList r = new RWBufferTestResultList();
        if (!validPort(q.iAdapterNumber)) {
            r.value = new RWBufferTestResultEntry();
            r.value.status.iStatus = iqlremote.STATUS_ADAPTER_NOT_FOUND;
            return r;
        }
        RWBufferTestResultEntry last = null;
        int n = Math.max(1, q.iNumberOfTest);
        for (DeviceEntryV3 t : hba.targets.get(q.iAdapterNumber)) {
            boolean wanted = q.cTestAll != 0;
            for (int i = 0; i < q.cTargetCount && i < q.acTargetList.length && !wanted; i++)
                wanted = q.acTargetList[i] == t.iTargetID;
            if (!wanted)
                continue;
            RWBufferTestResultEntry e = new RWBufferTestResultEntry();
            e.iTargetID = t.iTargetID;
            e.iTestResult = 0;
            e.iIoCountLower = 2 * n;
            e.iMBytesCountLower = n;
            for (int i = 0; i < e.wLastPattern.length; i++)
                e.wLastPattern[i] = (short) (i < q.acTestData.length ? q.acTestData[i] & 0xff : 0);
            IscsiHba.set(e.acInstanceAliasID, IscsiHba.text(t.acAlias));
            IscsiHba.set(e.acDiagnosticResultData, n + " write/read buffer passes, 0 miscompares");
            good(e.status);
            if (last == null)
                r.value = e;
            else
                last.next = e;
            last = e;
        }
        if (r.value == null) {
            r.value = new RWBufferTestResultEntry();
            r.value.status.iStatus = iqlremote.STATUS_TARGET_NOT_FOUND;
            IscsiHba.set(r.value.status.acStatus, "Target not found");
        }
        return r;
    }

    // ---- set procedures ----

    /** @return the failing status code, or STATUS_GOOD when the request may change the model */
    private int admit(Security security, int sequence) {
        if (security == null || !hba.passwordOk(security.acPassword))
            return iqlremote.STATUS_CONFIG_INVALID_PASSWORD;
        if (sequence != hba.storedSeq)
            return iqlremote.STATUS_INVALID_SEQUENCE;
        return iqlremote.STATUS_GOOD;
    }

    private void changed(int commit) {
        hba.opSeq++;
        if (commit != iqlremote.COMMIT_NONE)
            hba.storedSeq = hba.opSeq;
    }

    private PSequenceNumbers sequence(int code, String text) {
        PSequenceNumbers r = new PSequenceNumbers();
        SequenceNumbers s = new SequenceNumbers();
        s.iStoredSeqNum = hba.storedSeq;
        s.iOpSeqNum = hba.opSeq;
        s.status.iStatus = code;
        if (text != null)
            IscsiHba.set(s.status.acStatus, text);
        r.value = s;
        return r;
    }

    private PSequenceNumbers refused(int code) {
        return sequence(code, code == iqlremote.STATUS_INVALID_SEQUENCE ? "Invalid sequence number"
                : code == iqlremote.STATUS_ADAPTER_NOT_FOUND ? "Adapter not found" : "Invalid password");
    }

    private PSequenceNumbers saveConfiguration(SetAdapterRequestV3 q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        for (AdapterEntryV3 a = q.adapterEntryData; a != null; a = a.next) {
            if (!validPort(a.iAdapterNumber))
                return refused(iqlremote.STATUS_ADAPTER_NOT_FOUND);
            AdapterEntryV4 p = hba.ports[a.iAdapterNumber];
            a.initFW.iAdapterNumber = a.iAdapterNumber;
            p.initFW = a.initFW;
            IscsiHba.set(p.acHBALevelAlias, a.acHBALevelAlias);
            p.iHBATCPMaxWinSize = a.iHBATCPMaxWinSize;
            p.wFragReassemblyTO = a.wFragReassemblyTO;
            p.iMiscFlags = a.iMiscFlags;
            if (a.CHAPList != null)
                p.CHAPList = a.CHAPList;
            p.biosData = a.biosData;
            p.iTimeOfLastChange++;
        }
        changed(q.iCommitValue);
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    private PSequenceNumbers setBoot(SetBIOS q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code == iqlremote.STATUS_GOOD && !validPort(q.iAdapterNum))
            code = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        if (q.BIOSData != null) {
            q.BIOSData.iAdapterNumber = q.iAdapterNum;
            hba.ports[q.iAdapterNum].biosData = q.BIOSData;
        }
        changed(q.iCommitValue);
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    /**
     * Targets of the request replace those with the same target ID and are added otherwise;
     * the connection options log a target in or out. Saved targets also go to the stored list.
     * A removed target comes unassigned and not active (as the console marks it): it goes.
     */
    private PSequenceNumbers setTargets(SetDeviceEntryV3 q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code == iqlremote.STATUS_GOOD && !validPort(q.iAdapterNum))
            code = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        List<DeviceEntryV3> list = hba.targets.get(q.iAdapterNum);
        List<DeviceEntryV3> stored = hba.storedTargets.get(q.iAdapterNum);
        DeviceEntryV3 t = q.deviceEntryData;
        while (t != null) {
            DeviceEntryV3 following = t.next;
            t.next = null;
            if (t.iDeviceState == iqlremote.TARGET_STATUS_UNASSIGNED && (t.wOptions & DDB_OPTS_NOT_ACTIVE) != 0) {
                int removed = t.iTargetID;
                list.removeIf(o -> o.iTargetID == removed);
                stored.removeIf(o -> o.iTargetID == removed);
                t = following;
                continue;
            }
            if (t.iTargetID < 0)
                t.iTargetID = nextTargetId(list);
            t.iTarget = t.iTargetID;
            if ((t.iConnectionOpts & iqlremote.CONN_OPTS_LOGOUT) != 0)
                t.iDeviceState = iqlremote.TARGET_STATUS_NO_SESSION_ACTIVE;
            else if ((t.iConnectionOpts & (iqlremote.CONN_OPTS_LOGIN | iqlremote.CONN_OPTS_RECONNECT)) != 0
                    || t.iDeviceState == iqlremote.TARGET_STATUS_UNASSIGNED)
                t.iDeviceState = iqlremote.TARGET_STATUS_SESSION_ACTIVE;
            DeviceEntryV3 old = replace(list, t);
            if (t.LUNList == null && old != null)
                t.LUNList = old.LUNList;
            if ((t.iConnectionOpts & iqlremote.CONN_OPTS_SAVE) != 0 || q.iCommitValue != iqlremote.COMMIT_NONE)
                replace(stored, t);
            t = following;
        }
        if (q.chapEntryData != null)
            hba.ports[q.iAdapterNum].CHAPList = q.chapEntryData;
        hba.ports[q.iAdapterNum].iTimeOfLastChange++;
        changed(q.iCommitValue);
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    private static int nextTargetId(List<DeviceEntryV3> list) {
        int id = 0;
        for (DeviceEntryV3 t : list)
            id = Math.max(id, t.iTargetID + 1);
        return id;
    }

    private static DeviceEntryV3 replace(List<DeviceEntryV3> list, DeviceEntryV3 t) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).iTargetID == t.iTargetID)
                return list.set(i, t);
        list.add(t);
        return null;
    }

    /** The targets a portal reports to a SendTargets request, without adding them. */
    private DeviceListV3 sendTargets(SetDeviceEntryV3 q) {
        DeviceListV3 r = new DeviceListV3();
        if (!validPort(q.iAdapterNum) || q.deviceEntryData == null)
            return notFound(r, iqlremote.STATUS_ADAPTER_NOT_FOUND, "Adapter not found");
        IPAddr portal = q.deviceEntryData.TargetPortalIPAddr;
        List<DeviceEntryV3> found = new ArrayList<>();
        int id = nextTargetId(hba.targets.get(q.iAdapterNum));
        for (int k = 0; k < 2; k++) {
            int host = portal.wIPAddress[3] & 0xff;
            DeviceEntryV3 t = IscsiHba.newTarget(q.iAdapterNum, id + k,
                    String.format("iqn.2001-04.com.example:portal%d.lun%d", host, k), 0, 0, 0, 0, host);
            t.TargetPortalIPAddr = portal;
            t.iDeviceState = iqlremote.TARGET_STATUS_DISCOVERY;
            good(t.status);
            found.add(t);
        }
        r.value = chain(found);
        return r;
    }

    private PSequenceNumbers reset(ResetAdapterRequest q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code == iqlremote.STATUS_GOOD && !validPort(q.iAdapterNumber))
            code = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        AdapterEntryV4 p = hba.ports[q.iAdapterNumber];
        p.wState = (short) (iqlremote.HBA_STATUS_READY | iqlremote.HBA_STATUS_LINK_UP);
        hba.targets.set(q.iAdapterNumber, copies(hba.storedTargets.get(q.iAdapterNumber)));
        p.iTimeOfLastChange++;
        hba.opSeq = hba.storedSeq;
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    private PSequenceNumbers restoreDefaults(RestoreDefaultRequest q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code == iqlremote.STATUS_GOOD && !validPort(q.iAdapterNumber))
            code = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        AdapterEntryV4 p = hba.ports[q.iAdapterNumber];
        p.initFW = IscsiHba.newParams(q.iAdapterNumber);
        p.biosData = IscsiHba.newBoot(q.iAdapterNumber);
        p.iTimeOfLastChange++;
        changed(q.iCommitValue);
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    private PSequenceNumbers updateAgentConfig(AgentUpdateConfigRequest q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        AgentConfig c = q.AgentConfig;
        c.security = new Security();
        hba.agentConfig = c;
        changed(iqlremote.COMMIT_FORCE);
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    /**
     * Firmware, BIOS and driver files come in chunks; the last chunk of a firmware image raises
     * the firmware version and asks for a reboot.
     */
    private PSequenceNumbers saveChunk(ChunkedFile q) {
        int code = admit(q.security, q.iSequenceNumber);
        if (code == iqlremote.STATUS_GOOD && !validPort(q.iAdapterNumber))
            code = iqlremote.STATUS_ADAPTER_NOT_FOUND;
        if (code != iqlremote.STATUS_GOOD)
            return refused(code);
        if (q.iCurrentChunk + 1 >= q.iNumberOfChunks) {
            AdapterEntryV4 p = hba.ports[q.iAdapterNumber];
            if (q.iFileType == iqlremote.FILE_TYPE_FW_IMAGE) {
                IscsiHba.set(p.acFirmwareVersion, "3.0.1.50");
                p.wState |= iqlremote.HBA_STATUS_REBOOT_NEEDED;
            } else if (q.iFileType == iqlremote.FILE_TYPE_BIOS) {
                IscsiHba.set(p.acBIOSVersion, "2.05");
                IscsiHba.set(p.acOptRomVersion, "2.05");
            }
            changed(q.iCommitValue);
        }
        return sequence(iqlremote.STATUS_GOOD, null);
    }

    private PStatus updateDriver(DriverUpdateRequest q) {
        if (!hba.passwordOk(q.security.acPassword))
            return status(iqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        if (q.iSize <= 0)
            return status(iqlremote.STATUS_BAD, "Empty driver file");
        for (AdapterEntryV4 p : hba.ports)
            IscsiHba.set(p.acDeviceDriverVersion, "5.01.03.05");
        return status(iqlremote.STATUS_GOOD, "Driver updated");
    }

    private PStatus verifyPassword(SecurityVerify q) {
        if (hba.passwordOk(q.security.acPassword))
            return status(iqlremote.STATUS_GOOD, "Password verified");
        return status(iqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
    }

    /** The console sends the old, new and verify passwords encrypted (plain text is taken too). */
    private PStatus setPassword(SecurityUpdate q) {
        if (!hba.passwordOk(q.acOldPassword))
            return status(iqlremote.STATUS_CONFIG_INVALID_PASSWORD, "Invalid password");
        String given = IscsiHba.text(q.acNewPassword);
        String decrypted = new com.rennemex.util.Encryption().decrypt(given);
        String newPassword = decrypted != null ? decrypted : given;
        if (!given.equals(IscsiHba.text(q.acVerifyPassword)))
            return status(iqlremote.STATUS_BAD, "Passwords do not match");
        hba.password = newPassword;
        return status(iqlremote.STATUS_GOOD, "Password changed");
    }

    // ---- helpers ----

    private static boolean validPort(int port) {
        return port >= 0 && port < IscsiHba.PORTS;
    }

    private static void good(Status s) {
        s.iStatus = iqlremote.STATUS_GOOD;
        IscsiHba.set(s.acStatus, "Good");
    }

    private static PStatus status(int code, String text) {
        PStatus r = new PStatus();
        r.value = new Status();
        r.value.iStatus = code;
        IscsiHba.set(r.value.acStatus, text);
        return r;
    }

    /** Links the entries through next, in list order; the entries must belong to this list only. */
    private static DeviceEntryV3 chain(List<DeviceEntryV3> list) {
        DeviceEntryV3 first = null;
        DeviceEntryV3 last = null;
        for (DeviceEntryV3 t : list) {
            t.next = null;
            good(t.status);
            if (first == null)
                first = t;
            else
                last.next = t;
            last = t;
        }
        return first;
    }

    /** Field-by-field copies (sub-objects shared), so one target can be linked into two lists. */
    static List<DeviceEntryV3> copies(List<DeviceEntryV3> list) {
        List<DeviceEntryV3> out = new ArrayList<>();
        for (DeviceEntryV3 t : list) {
            DeviceEntryV3 c = new DeviceEntryV3();
            for (Field f : DeviceEntryV3.class.getFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    continue;
                try {
                    f.set(c, f.get(t));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            c.next = null;
            out.add(c);
        }
        return out;
    }
}
