package hostagent;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.fc.*;

/** The FC program through the console's own client, qlremote. */
public class FcAgentTest {
    private qlremote client;

    @Before
    public void connect() throws Exception {
        client = new qlremote(TestAgent.address(), "tcp");
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    @Test
    public void connectHostInfoAndAdapterList() throws Exception {
        client.GetClient().Call(0, new XDRvoid(), new XDRvoid());
        assertEquals("testhost", text(client.getHostInfo_1().value.acName));
        AdapterEntry a = client.getAdapters_1().value;
        assertEquals(0, a.iAdapterNumber);
        assertEquals(0x21, a.acPortName[0]);
        assertEquals(2, a.DeviceList.iNumberLUNs);
        assertNotNull(a.DeviceList.LUNList.next);
        assertEquals(1, a.next.iAdapterNumber);
        assertEquals("CNA2-10G", text(a.next.next.acHardwareType));
    }

    @Test
    public void portsArePhysicalWithSubsystemIdsOfTheConsolesAdapterTable() throws Exception {
        AdapterEntry a = client.getAdapters_1().value;
        // 0xFFFF in [62..63] marks a physical port; anything else is a virtual port to the console
        assertEquals(0xFF, a.acReserved[62]);
        assertEquals(0xFF, a.acReserved[63]);
        String table;
        try (java.util.Scanner in = new java.util.Scanner(getClass().getResourceAsStream("/adapters.txt"), "UTF-8")) {
            table = in.useDelimiter("\\A").next();
        }
        for (int port : new int[] { 0, 2 }) {
            NVRAMRequest request = new NVRAMRequest();
            request.iAdapterNumber = port;
            FibreNVRAM nvram = client.getFibreNVRAM_1(request).value;
            assertTrue(table.contains(String.format("0x%04X,0x%04X,", nvram.risc.iReserved, nvram.host.iReserved)));
        }
    }

    @Test
    public void nvramSetIsCheckedKeptAndAlarmed() throws Exception {
        int alarmsBefore = TestAgent.host().fcAlarms.size();
        NVRAMRequest request = new NVRAMRequest();
        request.iAdapterNumber = 1;
        FibreNVRAM nvram = client.getFibreNVRAM_1(request).value;
        nvram.risc.iExecutionThrottle = 32;

        TestAgent.copy(nvram.security.acPassword, "wrong");
        assertEquals(qlremote.STATUS_CONFIG_INVALID_PASSWORD, client.setFibreNVRAM_1(nvram).value.status.iStatus);

        nvram.security.acPassword = new char[qlremote.REMOTE_MAX_PASSWORD_SIZE];
        TestAgent.copy(nvram.security.acPassword, TestAgent.PASSWORD);
        NVRAMSequence saved = client.setFibreNVRAM_1(nvram).value;
        assertEquals(qlremote.STATUS_GOOD, saved.status.iStatus);
        assertEquals(nvram.iSequenceNumber + 1, saved.iSequenceNumber);
        assertEquals(32, client.getFibreNVRAM_1(request).value.risc.iExecutionThrottle);
        assertEquals(saved.iSequenceNumber, client.getFlashSequence_1(1).value.iSequenceNumber);
        // The NVRAM read before the save is now stale.
        assertEquals(qlremote.STATUS_INVALID_SEQUENCE, client.setFibreNVRAM_1(nvram).value.status.iStatus);

        ALARMRequest since = new ALARMRequest();
        since.acReserved = new char[64];
        since.iSequenceNumber = alarmsBefore;
        EXTALARM alarm = client.getAlarms_1(since).value;
        assertEquals(SimHost.ALARM_PARAMETERS, alarm.iType);
        assertEquals(1, alarm.iAdapterNumber);
        // the console finds the host by the address bytes before the comma
        assertEquals(127, alarm.host[0]);
        assertTrue(text(alarm.host).endsWith(",testhost"));
        assertNull(alarm.next);
    }

    @Test
    public void statisticsAdvanceAndReset() throws Exception {
        StatisticsRequest request = new StatisticsRequest();
        request.iAdapterNumber = 0;
        int first = client.getStatData_1(request).value.lIOCount;
        assertTrue(client.getStatData_1(request).value.lIOCount > first);
        assertEquals(qlremote.STATUS_GOOD, client.resetStatData_1(request).value.iStatus);
        assertTrue(client.getStatData_1(request).value.lIOCount < first + 10);
    }

    @Test
    public void diagnostics() throws Exception {
        DiagnosticsParameter p = new DiagnosticsParameter();
        p.iAdapterNumber = 0;
        p.iNumberOfTest = 10;
        assertEquals(qlremote.STATUS_GOOD, client.diagnosticsLoopbackTest_1(p).value.status.iStatus);
        ReadWriteBufferTestResult rw = client.diagnosticsReadWriteBufferTest_1(p).value;
        assertEquals("Success", text(rw.acReadWriteBufferTestMessage));
        p.iAdapterNumber = 99;
        assertEquals(qlremote.STATUS_ADAPTER_NOT_FOUND,
                client.diagnosticsLoopbackTest_1(p).value.iLoopbackTestStatus);
    }

    @Test
    public void beaconFlashSequenceAndVersions() throws Exception {
        BeaconRequest on = new BeaconRequest();
        on.acReserved = new char[64];
        on.iAdapterNumber = 0;
        on.iControl = qlremote.REMOTE_BEACON_ON;
        assertEquals(qlremote.STATUS_GOOD, client.setControlBeacon_1(on).value.iStatus);
        assertEquals(qlremote.REMOTE_BEACON_ON, TestAgent.host().fcPort(0).beacon);
        assertTrue(client.getFlashSequence_1(0).value.iSequenceNumber > 0);
        assertEquals("8.07.00", text(client.getOptionROMVersions_1(0).value.acFirmwareVersion));
    }

    @Test
    public void featuresAndAliasAreKept() throws Exception {
        FeatureGetRequest get = new FeatureGetRequest();
        get.acReserved = new char[64];
        get.iAdapter = 1;
        FeatureGetEntry persistOnly = client.getFeatures_1(get).value;
        assertEquals("PersistOnly", text(persistOnly.acBriefDesc));

        FeatureSetRequest set = new FeatureSetRequest();
        set.acReserved = new char[64];
        set.security = new Security();
        set.iAdapter = 1;
        set.pNextEntry = new FeatureSetEntry();
        set.pNextEntry.acReserved = new char[64];
        set.pNextEntry.iFeature = persistOnly.iFeature;
        set.pNextEntry.iCurrent = 2;
        TestAgent.copy(set.security.acPassword, TestAgent.PASSWORD);
        assertEquals(qlremote.STATUS_BAD, client.setFeatures_1(set).value.iStatus);
        set.pNextEntry.iCurrent = 1;
        assertEquals(qlremote.STATUS_GOOD, client.setFeatures_1(set).value.iStatus);
        assertEquals(1, client.getFeatures_1(get).value.iCurrent);

        RPCString alias = new RPCString();
        TestAgent.copy(alias.Name, "adapter.wwnn.x.name=lab");
        assertEquals(qlremote.STATUS_GOOD, client.setStringIntoPropertiesFile_1(alias).value.iStatus);
        alias.Name = new char[alias.Name.length];
        TestAgent.copy(alias.Name, "adapter.wwnn.x.name");
        assertEquals("lab", text(client.getStringFromPropertiesFile_1(alias).value.Name));
    }

    @Test
    public void virtualPortsAndFirmwareDump() throws Exception {
        RemoteHBAVirtualPortInfo info = Xdr.blank(RemoteHBAVirtualPortInfo.class);
        info.iAdapterNumber = 0;
        TestAgent.copy(info.security.acPassword, TestAgent.PASSWORD);
        RemoteHBAVirtualPortNumber created = client.createHBAVirtualPort_1(info).value;
        assertEquals(qlremote.STATUS_GOOD, created.iStatus);
        assertEquals(1, TestAgent.host().fcPort(0).vports.size());
        RemoteHBAVSANVPort delete = Xdr.blank(RemoteHBAVSANVPort.class);
        delete.iVirtualPort = created.iVirtualPort;
        TestAgent.copy(delete.security.acPassword, TestAgent.PASSWORD);
        assertEquals(qlremote.STATUS_GOOD, client.deleteHBAVirtualPort_1(delete).value.iStatus);
        assertEquals(qlremote.STATUS_PATH_NOT_FOUND, client.deleteHBAVirtualPort_1(delete).value.iStatus);

        FirmwareDumpRequest dump = Xdr.blank(FirmwareDumpRequest.class);
        dump.iOperation = qlremote.FC_FIRMWARE_DUMP_OPERATION;
        FirmwareDumpResponse r = client.getFirmwareDumpEx_1(dump).value;
        assertEquals(qlremote.STATUS_GOOD, r.status.iStatus);
        assertEquals(r.iTotalMiniDumpDataSize, r.pMiniDumpData.iSize);
    }

    @Test
    public void flashUpdateIsKeptAndAlarmed() throws Exception {
        int alarmsBefore = TestAgent.host().fcAlarms.size();
        OptionROMRequest set = Xdr.blank(OptionROMRequest.class);
        set.iAdapter = 1;
        set.iSequenceNumber = client.getFlashSequence_1(1).value.iSequenceNumber;
        set.OptionROMData = Xdr.blank(OptionROMData.class);
        set.OptionROMData.iSize = 3;
        set.OptionROMData.data[2] = 7;
        TestAgent.copy(set.OptionROMData.acOptionROMName, "image.bin");
        TestAgent.copy(set.security.acPassword, TestAgent.PASSWORD);
        FlashSequence written = client.setOptionROMEx_1(set).value;
        assertEquals(qlremote.STATUS_GOOD, written.status.iStatus);
        assertEquals(set.iSequenceNumber + 1, written.iSequenceNumber);
        assertEquals(qlremote.STATUS_INVALID_SEQUENCE, client.setOptionROMEx_1(set).value.status.iStatus);

        OptionROMResponse image = client.getOptionROMEx_1(set).value;
        assertEquals(3, image.iSize);
        assertEquals(7, image.OptionROMData.data[2]);
        ALARMRequest since = Xdr.blank(ALARMRequest.class);
        since.iSequenceNumber = alarmsBefore;
        assertEquals(SimHost.ALARM_FLASH, client.getAlarms_1(since).value.iType);
    }

    @Test
    public void lunPersistentNamesAsTheConsoleSendsAndReadsThem() throws Exception {
        // an add carries the LUN's whole list joined by spaces; the console reads the list from
        // the first entry's buffer, split at spaces, and removes one name at a time
        int alarmsBefore = TestAgent.host().fcAlarms.size();
        LUN_PERSISTENT_NAME_REQUEST r = new LUN_PERSISTENT_NAME_REQUEST();
        r.iAdapter = 1;
        r.iLUN = 1;
        TestAgent.copy(r.security.acPassword, TestAgent.PASSWORD);
        for (String request : new String[] { "a", "b a" }) {
            TestAgent.copy(r.acLunName, request);
            assertEquals(qlremote.STATUS_GOOD, client.addLunPersistentName_1(r).value.iStatus);
        }
        assertEquals("b a", text(client.getLunPersistentNames_1(r).value.acLunName));
        for (String[] removed : new String[][] { { "a", "b" }, { "b", "" } }) {
            r.acLunName = new char[255];
            TestAgent.copy(r.acLunName, removed[0]);
            assertEquals(qlremote.STATUS_GOOD, client.removeLunPersistentName_1(r).value.iStatus);
            assertEquals(removed[1], text(client.getLunPersistentNames_1(r).value.acLunName));
        }
        // each change alarmed, its param as AlarmManager.handleAddRemoveLUNPersistentName reads it: adapter,target,lun
        ALARMRequest since = Xdr.blank(ALARMRequest.class);
        since.iSequenceNumber = alarmsBefore;
        int alarms = 0;
        for (EXTALARM a = client.getAlarms_1(since).value; a != null; a = a.next, alarms++) {
            String[] args = text(a.param).split(",");
            assertArrayEquals(new int[] { 1, 0, 1 }, new int[] { Integer.parseInt(args[0].trim()),
                    Integer.parseInt(args[1].trim()), Integer.parseInt(args[2].trim()) });
        }
        assertEquals(4, alarms);
    }

    @Test
    public void fcoeVnPortMacAndVersionAreTheFunctionsInTheOrderTheConsoleReads() throws Exception {
        // port 3, the CNA3-16G FCoE function: the console shows raw NVRAM bytes 64 to 69 as the
        // function's MAC, and reverses the VN_Port MAC of a Linux host
        RawAdapterRequest raw = new RawAdapterRequest();
        raw.iAdapterNumber = 3;
        byte[] nvram = client.getRawFibreNVRAMEx_1(raw).value.data;
        FCoERequest fcoe = new FCoERequest();
        fcoe.iAdapter = 3;
        char[] vnPort = client.getFCoEParameters_1(fcoe).value.fcoeData.acVNPortMAC;
        byte[] mac = TestAgent.host().fcPort(3).fcoe.mac;
        for (int i = 0; i < 6; i++) {
            assertEquals(mac[i] & 0xff, nvram[64 + i] & 0xff);
            assertEquals(mac[i] & 0xff, vnPort[5 - i]);
        }
        // the CNA FW version of CNA3-16G (3) and CNA4-10G (5), the MPI version of CNA1-10G (6): bytes 0, 1, 2 on Linux
        for (int adapter : new int[] { 3, 5, 6 }) {
            fcoe.iAdapter = adapter;
            char[] v = client.getFCoEParameters_1(fcoe).value.fcoeData.acReserved;
            assertEquals(TestAgent.host().fcPort(adapter).fcoe.firmware,
                    (v[0] & 0xff) + "." + (v[1] & 0xff) + "." + (v[2] & 0xff));
        }
    }

    @Test
    public void everyProcedureAnswers() throws Exception {
        for (java.lang.reflect.Method m : qlremote.class.getMethods()) {
            if (!m.getName().endsWith("_1") || m.getParameterCount() > 1)
                continue;
            Class<?>[] p = m.getParameterTypes();
            Object[] args = p.length == 0 ? new Object[0]
                    : new Object[] { p[0] == int.class ? (Object) 0 : Xdr.blank(p[0].asSubclass(JRPC.XDRType.class)) };
            assertNotNull(m.getName(), m.invoke(client, args));
        }
    }
}
