/*
 * Part of the stand-in host agent (stubs/agent): the simulated host that the agent reports on, kept
 * in memory. It stands for a managed server with two FC HBAs and four converged network adapters;
 * no device is touched.
 */
package hostagent;

import java.util.ArrayList;
import java.util.List;

import com.rennemex.qms.hba.rpc.fc.qlremote;

/**
 * The simulated host: host facts, a two-port 8G FC HBA, a one-port 16G FC HBA, three converged
 * adapters with NIC functions (NPAR partitions) and an FCoE function, a converged adapter with an
 * FCoE function on each port and no NIC function the agents serve, and the alarms each program
 * has raised. Callers synchronize on the host while they read or change it.
 */
final class SimHost {
    /** Alarm types as the console's alarm server names them. */
    static final int ALARM_CONFIGURATION = 1, ALARM_PARAMETERS = 2, ALARM_FLASH = 3, ALARM_BEACON = 7,
            ALARM_FEATURES = 11, ALARM_ADAPTER_ALIAS = 13, ALARM_PORT_ALIAS = 14, ALARM_VPORT = 16, ALARM_QOS = 19,
            ALARM_LUN_NAME_ADDED = 20, ALARM_LUN_NAME_REMOVED = 21, ALARM_CNA_CONFIG = 22;

    /**
     * PCI subsystem IDs of the adapters, as the console's adapter table (adapters.txt) lists them:
     * the 8G FC HBA (ISP2532), the 16G FC HBA (ISP2031), the converged adapters (ISP8022, and
     * ISP8031 with SR-IOV and a changeable personality, ISP8042 of the Helga family, ISP8001 of the
     * Schultz family) and the vendor of all.
     */
    static final int FC_HBA_DEVICE_ID = 0x015D, FC16_HBA_DEVICE_ID = 0x0251, CNA_DEVICE_ID = 0x0203,
            CNA16_DEVICE_ID = 0x0241, HELGA_CNA_DEVICE_ID = 0x0263, SCHULTZ_CNA_DEVICE_ID = 0x0190, VENDOR_ID = 0x1077;

    final String name;
    /** The IPv4 address the agent serves on, which alarms name (set when the agent starts). */
    byte[] address = { 127, 0, 0, 1 };
    final String os = "Linux";
    final String osVersion = "6.1";
    /** In the agents' Major.Medium.Minor-Patch form, which the console parses (SupportedAgentVersions). */
    final String agentVersion = "1.00.1300-1";
    /** The FC agent's version: an agent update installs a package and runs its version. */
    String fcAgentVersion = agentVersion;
    /** The Ethernet agent's version, Major.Medium.Minor: the console reads it split at '.' alone. */
    final String ethAgentVersion = "2.00.40";
    /** The configuration passwords of the FC and the Ethernet agent: set procedures check them. */
    String password, ethPassword;

    final List<FcPort> fcPorts = new ArrayList<FcPort>();
    /** The PCI functions of the converged adapters; a function's index is its Ethernet adapter number. */
    final List<NicFunction> nicFunctions = new ArrayList<NicFunction>();
    final List<Alarm> fcAlarms = new ArrayList<Alarm>();
    final List<Alarm> ethAlarms = new ArrayList<Alarm>();
    /** The agent's properties file (adapter and port aliases among others). */
    final java.util.Map<String, String> properties = new java.util.TreeMap<String, String>();

    SimHost(String name, String password) {
        this.name = name;
        this.password = password;
        this.ethPassword = password;
        for (int i = 0; i < 2; i++)
            fcPorts.add(new FcPort(i, null));
        // NIC functions on both ports, a NIC partition and the FCoE function on port 0
        Cna cna = new Cna("CNA2-10G", "SIMCNA01", CNA_DEVICE_ID, "p3pcfg1.dat", NicFunction.NIC, NicFunction.NIC, NicFunction.NIC,
                NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.FCOE, NicFunction.DISABLED);
        for (NicFunction f : cna.functions)
            nicFunctions.add(f);
        // The converged adapter's FCoE function is also a port of the FC program.
        fcPorts.add(new FcPort(2, cna.functions.get(6)));
        // A 16G converged adapter: NIC functions on both ports (two SR-IOV virtual functions on
        // port 0) and the FCoE function on port 0, whose personality (FC or CNA) can be changed.
        Cna cna16 = new Cna("CNA3-16G", "SIMCNA02", CNA16_DEVICE_ID, "hildacfg1.dat", NicFunction.NIC, NicFunction.NIC,
                NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.FCOE,
                NicFunction.DISABLED);
        nicFunctions.addAll(cna16.functions);
        cna16.virtualFunctions[0] = 2;
        // the personality regions: the change is supported (0x82 byte 14, 0x71 byte 64), CNA now (0xA6 byte 4)
        cna16.regions.put(0x82, new byte[256]);
        cna16.regions.get(0x82)[14] = (byte) 0x80;
        cna16.regions.put(0x71, new byte[256]);
        cna16.regions.get(0x71)[64] = 0x10;
        cna16.regions.put(0xA6, new byte[256]);
        cna16.regions.get(0xA6)[4] = 1;
        fcPorts.add(new FcPort(3, cna16.functions.get(6)));
        // A one-port 16G HBA (the SerDes tool and the temperature are offered for it).
        fcPorts.add(new FcPort(4, null, "FC1-16G", "SIM0002", FC16_HBA_DEVICE_ID, 16, 0));
        // A Helga converged adapter: NIC functions on both ports, the FCoE function on port 0.
        Cna helga = new Cna("CNA4-10G", "SIMCNA03", HELGA_CNA_DEVICE_ID, "helgacfg1.dat", NicFunction.NIC,
                NicFunction.NIC, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED,
                NicFunction.FCOE, NicFunction.DISABLED);
        nicFunctions.addAll(helga.functions);
        fcPorts.add(new FcPort(5, helga.functions.get(6)));
        // A Schultz converged adapter: an FCoE function on each port (the agents serve no NIC
        // function of it), one DCBX table for both ports.
        Cna schultz = new Cna("CNA1-10G", "SIMCNA04", SCHULTZ_CNA_DEVICE_ID, null, NicFunction.DISABLED,
                NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED, NicFunction.DISABLED,
                NicFunction.FCOE, NicFunction.FCOE);
        schultz.regions.put(DCBX_REGION_SCHULTZ, table("mpicfg1.dat"));
        nicFunctions.addAll(schultz.functions);
        fcPorts.add(new FcPort(6, schultz.functions.get(6)));
        fcPorts.add(new FcPort(7, schultz.functions.get(7)));
    }

    FcPort fcPort(int adapterNumber) {
        return adapterNumber >= 0 && adapterNumber < fcPorts.size() ? fcPorts.get(adapterNumber) : null;
    }

    /** The NIC function of that Ethernet adapter number, or null (no such function, or not a NIC). */
    NicFunction nicFunction(int adapterNumber) {
        NicFunction f = adapterNumber >= 0 && adapterNumber < nicFunctions.size() ? nicFunctions.get(adapterNumber) : null;
        return f != null && f.type == NicFunction.NIC ? f : null;
    }

    /**
     * The host field of an alarm as the console's alarm servers read it: the four address bytes, a
     * comma, then the host name.
     */
    char[] alarmHost(char[] field) {
        java.util.Arrays.fill(field, '\0');
        for (int i = 0; i < 4; i++)
            field[i] = (char) (address[i] & 0xff);
        field[4] = ',';
        name.getChars(0, Math.min(name.length(), field.length - 5), field, 5);
        return field;
    }

    /** The console sends some passwords as typed and others encrypted by its Encryption class. */
    boolean passwordOk(char[] given) {
        return password.equals(plain(given));
    }

    boolean ethPasswordOk(char[] given) {
        return ethPassword.equals(plain(given));
    }

    /** A password as the console sent it, decrypted when it comes encrypted. */
    static String plain(char[] given) {
        String text = Xdr.str(given);
        String decrypted = new com.rennemex.util.Encryption().decrypt(text);
        return decrypted != null ? decrypted : text;
    }

    /**
     * A VPD image in the PCI layout: the identifier string, the read-only keywords (PN, SN, EC,
     * RV with its checksum) and the end tag.
     */
    static byte[] vpd(String id, String model, String serial) {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        b.write(0x82);
        b.write(id.length());
        b.write(0);
        b.write(id.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, id.length());
        java.io.ByteArrayOutputStream r = new java.io.ByteArrayOutputStream();
        for (String[] k : new String[][] { { "PN", model }, { "SN", serial }, { "EC", "A" } }) {
            r.write(k[0].charAt(0));
            r.write(k[0].charAt(1));
            r.write(k[1].length());
            r.write(k[1].getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, k[1].length());
        }
        b.write(0x90);
        b.write(r.size() + 4);
        b.write(0);
        b.write(r.toByteArray(), 0, r.size());
        b.write('R');
        b.write('V');
        b.write(1);
        int sum = 0;
        for (byte x : b.toByteArray())
            sum += x & 0xff;
        b.write((-sum) & 0xff);
        b.write(0x78);
        return b.toByteArray();
    }

    void raiseFc(int type, int adapterNumber, String param) {
        raiseFc(type, adapterNumber, 0, param);
    }

    /** An FC alarm with its subtype (the alarm's iParam: for a virtual port 0 created, 1 deleted). */
    void raiseFc(int type, int adapterNumber, int subtype, String param) {
        fcAlarms.add(new Alarm(fcAlarms.size() + 1, type, adapterNumber, param, subtype));
    }

    void raiseEth(int type, int adapterNumber, String param) {
        ethAlarms.add(new Alarm(ethAlarms.size() + 1, type, adapterNumber, param));
    }

    /** One raised alarm; sequence numbers count from 1 per program. */
    static final class Alarm {
        final int sequence, type, adapterNumber, subtype;
        final String param;

        Alarm(int sequence, int type, int adapterNumber, String param) {
            this(sequence, type, adapterNumber, param, 0);
        }

        Alarm(int sequence, int type, int adapterNumber, String param, int subtype) {
            this.sequence = sequence;
            this.type = type;
            this.adapterNumber = adapterNumber;
            this.param = param;
            this.subtype = subtype;
        }
    }

    /** A target seen by an FC port, with its LUNs. */
    static final class Target {
        final int id;
        final byte[] wwnn, wwpn;
        final int luns;
        final int lunSizeMb;
        /** Each LUN's multipath control as the LUN Masking wizard sets it: 0x80 the LUN enabled (unmasked). */
        final char[] lunControl;

        Target(int id, byte[] wwnn, byte[] wwpn, int luns, int lunSizeMb) {
            this.id = id;
            this.wwnn = wwnn;
            this.wwpn = wwpn;
            this.luns = luns;
            this.lunSizeMb = lunSizeMb;
            lunControl = new char[luns];
            java.util.Arrays.fill(lunControl, (char) 0x80);
        }
    }

    /** A driver feature of an FC port, as getFeatures lists it. */
    static final class Feature {
        final int id, min, max, dflt;
        final String description;
        int current;

        Feature(int id, String description, int min, int max, int dflt) {
            this.id = id;
            this.description = description;
            this.min = min;
            this.max = max;
            this.dflt = dflt;
            this.current = dflt;
        }
    }

    /** A virtual port (NPIV) created on an FC port, with its QoS (priority or bandwidth). */
    static final class VirtualPort {
        final int number;
        final byte[] wwnn, wwpn;
        int qosType, qosValue = 1;

        VirtualPort(int number, byte[] wwnn, byte[] wwpn) {
            this.number = number;
            this.wwnn = wwnn;
            this.wwpn = wwpn;
        }
    }

    /** One port of an FC HBA, or the converged adapter's FCoE function. */
    static final class FcPort {
        final int number;
        /** The adapter's PCI subsystem device ID (its model in the console's adapter table). */
        final int deviceId;
        /** The port's place on its adapter (0 the first), as PCI info reports it. */
        final int physicalPort;
        final byte[] wwnn, wwpn;
        /** The converged adapter's FCoE function this port is, or null for a port of the FC HBA. */
        final NicFunction fcoe;
        final String model;
        /** The adapter's serial number: that of the converged adapter for its FCoE function. */
        final String serial;
        final String firmware = "8.07.00";
        final String bios = "3.28";
        final String fcode = "4.05";
        final String efi = "6.10";
        final String driver = "10.02.08.00-k";
        boolean linkUp = true;
        /** Data rate code as the NVRAM's iDataRate holds it (2 = auto here). */
        int dataRate = 2;
        int speedGbps;
        int flashSequence = 1;
        int beacon;
        /** NVRAM options the console edits. */
        int frameSize = 2048, executionThrottle = 65535, loginRetryCount = 8, portDownRetryCount = 30,
                linkDownTimeout = 30, hardLoopId = 0, enableHardLoopId, loopResetDelay = 5,
                enableLipReset, enableLipFullLogin = 1, enableTargetReset = 1, luns = 128,
                connectionOption = 2, interruptDelay, bootLun, enableBios;
        final List<Target> targets = new ArrayList<Target>();
        final List<Feature> features = new ArrayList<Feature>();
        /** Link speed set per target port (keyed by the target's WWPN in hex). */
        final java.util.Map<String, Integer> targetLinkSpeed = new java.util.HashMap<String, Integer>();
        /** Persistently bound target WWPNs. */
        final List<byte[]> bindings = new ArrayList<byte[]>();
        /** Persistent names per "target:lun". */
        final java.util.Map<String, List<String>> lunNames = new java.util.HashMap<String, List<String>>();
        final List<VirtualPort> vports = new ArrayList<VirtualPort>();
        static final int MAX_VPORTS = 8;
        /** The SerDes TX register addresses the console reads and writes. */
        static final int SERDES_SWING = qlremote.SERDES_SWING_ADDRESS, SERDES_TWPRE = qlremote.SERDES_TWPRE_ADDRESS,
                SERDES_TWPST1 = qlremote.SERDES_TWPST1_ADDRESS;
        int qosType, qosValue = 5;
        /** SerDes TX registers (swing, post-cursor TWPST1, pre-cursor TWPRE) by address. */
        final java.util.Map<Integer, Integer> serdes = new java.util.HashMap<Integer, Integer>();
        /**
         * The firmware's FCE trace buffer: records of 32-bit words (two header words, the second
         * the time in ms since the port came up, then the payload), the oldest first.
         */
        final List<int[]> trace = new ArrayList<int[]>();
        final long upSince = System.currentTimeMillis();
        boolean dumpEnabled = true;
        int dumps;
        /** The flash image (option ROM) and the name it was written under. */
        byte[] optionRom = new byte[0];
        String optionRomName = "";
        /** The raw NVRAM area (REMOTE_NVRAM_EX_FILE_SIZE bytes). */
        byte[] rawNvram = new byte[qlremote.REMOTE_NVRAM_EX_FILE_SIZE];
        /** Statistics counters; they advance on every read. */
        long ioCount, bytes, interrupts, resets, controllerErrors, deviceErrors;
        long lastRead = System.currentTimeMillis();

        FcPort(int number, NicFunction fcoe) {
            this(number, fcoe, fcoe == null ? "FC2-8G" : fcoe.model, fcoe == null ? "SIM0001" : fcoe.serial,
                    fcoe == null ? FC_HBA_DEVICE_ID : fcoe.cna.deviceId, fcoe == null ? 8 : 10, fcoe == null ? number : fcoe.port);
        }

        FcPort(int number, NicFunction fcoe, String model, String serial, int deviceId, int speedGbps, int physicalPort) {
            this.physicalPort = physicalPort;
            this.number = number;
            this.fcoe = fcoe;
            this.model = model;
            this.serial = serial;
            this.deviceId = deviceId;
            this.speedGbps = speedGbps;
            // an FCoE function's MAC is bytes 64 to 69 of its raw NVRAM
            if (fcoe != null)
                System.arraycopy(fcoe.mac, 0, rawNvram, 64, 6);
            serdes.put(SERDES_SWING, 5);
            serdes.put(SERDES_TWPST1, 3);
            serdes.put(SERDES_TWPRE, 1);
            wwnn = new byte[] { 0x20, 0x00, 0x00, 0x00, 0x5e, 0x10, 0x00, (byte) (0x10 + number) };
            wwpn = new byte[] { 0x21, 0x00, 0x00, 0x00, 0x5e, 0x10, 0x00, (byte) (0x10 + number) };
            targets.add(new Target(0,
                    new byte[] { 0x50, 0x00, 0x00, 0x5e, 0x00, 0x00, 0x00, (byte) (0x20 + number) },
                    new byte[] { 0x50, 0x00, 0x00, 0x5f, 0x00, 0x00, 0x00, (byte) (0x20 + number) }, 2,
                    10240));
            bindings.add(targets.get(0).wwpn);
            // the driver settings as the console's Settings tab reads and sets them, each on or off:
            // the targets shown (1 the bound ones only, 2 those and new ones) and how targets are
            // bound (4 by WWPN, 8 by port ID)
            features.add(new Feature(1, "PersistOnly", 0, 1, 0));
            features.add(new Feature(2, "PersistNew", 0, 1, 1));
            features.add(new Feature(4, "BindWWPN", 0, 1, 1));
            features.add(new Feature(8, "BindPortID", 0, 1, 0));
            // the link came up and the port logged in to its targets (PLOGI out, accept back)
            trace(0x25000002, 0x80110000, speedGbps);
            for (Target t : targets) {
                int did = portId(t), sid = 0x010100 + number;
                trace(0x03000008, 0x22000000 | did, sid, 0x01290000, 0, (0x1000 + t.id) << 16 | 0xffff, 0, 0x03000000, 0);
                trace(0x04000008, 0x23000000 | sid, did, 0x01990000, 0, (0x1000 + t.id) << 16 | 0x0100 + t.id, 0,
                        0x02000000, 0);
            }
        }

        /** The FC port ID of a target (domain 1, area 2, the target's number). */
        static int portId(Target t) {
            return 0x010200 + t.id;
        }

        /** Adds a trace record: its first header word, then (after the time) its payload words. */
        void trace(int header, int... payload) {
            int[] r = new int[2 + payload.length];
            r[0] = header;
            r[1] = (int) ((System.currentTimeMillis() - upSince) & 0xFFFFFF);
            System.arraycopy(payload, 0, r, 2, payload.length);
            trace.add(r);
        }

        /** Moves the counters on as if I/O had run since the last read. */
        void advance() {
            long now = System.currentTimeMillis();
            long io = 1 + (now - lastRead) / 10;
            lastRead = now;
            if (!linkUp)
                return;
            ioCount += io;
            bytes += io * 4096;
            interrupts += io;
        }

        void resetCounters() {
            ioCount = bytes = interrupts = resets = controllerErrors = deviceErrors = 0;
            lastRead = System.currentTimeMillis();
        }
    }

    /**
     * The flash regions of a converged adapter's DCBX tables, port 0 and port 1, and of a Schultz
     * adapter's one table (both ports).
     */
    static final int DCBX_REGION_PORT0 = 0x76, DCBX_REGION_PORT1 = 0x85, DCBX_REGION_SCHULTZ = 65;

    /**
     * A converged adapter: model, serial number, PCI subsystem device ID, its eight PCI functions
     * in the NPAR layout (0 and 1 the NIC of each port, 2 and 3 NIC partitions, 4 and 5 iSCSI, 6 and
     * 7 FCoE; even functions on port 0, odd on port 1) and the flash regions both its programs
     * read and write (the DCBX table of each port).
     */
    final class Cna {
        final String model, serial;
        final int deviceId;
        final List<NicFunction> functions = new ArrayList<NicFunction>();
        final java.util.Map<Integer, byte[]> regions = new java.util.HashMap<Integer, byte[]>();
        /** The SR-IOV virtual functions of port 0 and port 1 (on their NIC functions 0 and 1). */
        final int[] virtualFunctions = new int[2];
        /** The eSwitch set-up the console saved last (null: the adapter's own). */
        com.rennemex.qms.hba.rpc.ethernet.NPAR_esw_cfg_s eSwitch;

        /**
         * layout: the layout file of each port's DCBX table (null: the adapter keeps none per
         * port); types: the NPAR function type of PCI functions 0 to 7.
         */
        Cna(String model, String serial, int deviceId, String layout, int... types) {
            this.model = model;
            this.serial = serial;
            this.deviceId = deviceId;
            if (layout != null) {
                regions.put(DCBX_REGION_PORT0, table(layout));
                regions.put(DCBX_REGION_PORT1, table(layout));
            }
            for (int i = 0; i < types.length; i++)
                functions.add(new NicFunction(nicFunctions.size() + i, this, i, types[i]));
        }

        /** Writes a flash region's start: the data's first size bytes, at most the region's length. */
        void writeRegion(int type, byte[] data, int size) {
            byte[] region = regions.get(type);
            System.arraycopy(data, 0, region, 0, Math.max(0, Math.min(size, region.length)));
        }
    }

    /**
     * A DCBX table (MPI configuration, as long as its layout) as a new adapter holds it: the values
     * of the table's layout, the console's def_file/ file (a setting a line, "name [low - high] =
     * value" with the value in hex, in as many bytes as the high bound needs, low byte first; a line
     * ["n characters"] is n bytes of zeros).
     */
    static byte[] table(String layout) {
        java.io.ByteArrayOutputStream t = new java.io.ByteArrayOutputStream();
        java.util.regex.Pattern text = java.util.regex.Pattern.compile("\\[\\s*\"\\s*(\\d+)\\s*characters");
        java.util.regex.Pattern number = java.util.regex.Pattern
                .compile("\\[\\s*\\d+\\s*-\\s*([0-9A-Fa-f]+?)(h?)\\s*\\]\\s*=\\s*([0-9A-Fa-f]*)");
        java.io.InputStream file = SimHost.class.getResourceAsStream("/def_file/" + layout);
        if (file == null)
            throw new IllegalStateException("no table layout def_file/" + layout);
        try (java.io.BufferedReader in = new java.io.BufferedReader(
                new java.io.InputStreamReader(file, java.nio.charset.StandardCharsets.US_ASCII))) {
            for (String line; (line = in.readLine()) != null;) {
                java.util.regex.Matcher m = text.matcher(line);
                if (line.indexOf(';') >= 0 || line.trim().isEmpty()) {
                    continue;
                } else if (m.find()) {
                    int zeros = Integer.parseInt(m.group(1));
                    t.write(new byte[zeros], 0, zeros);
                } else if ((m = number.matcher(line)).find()) {
                    long high = Long.parseLong(m.group(1), m.group(2).isEmpty() ? 10 : 16);
                    long value = m.group(3).isEmpty() ? 0 : Long.parseLong(m.group(3), 16);
                    for (int bytes = (64 - Long.numberOfLeadingZeros(high) + 7) / 8; bytes > 0; bytes--, value >>>= 8)
                        t.write((int) value);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read def_file/" + layout, e);
        }
        return t.toByteArray();
    }

    /** One PCI function of a converged adapter. */
    static final class NicFunction {
        /** The function types as NPAR names them. */
        static final int DISABLED = 0, NIC = 1, FCOE = 2, ISCSI = 3;

        /** number: the Ethernet adapter number; pci: the function within the adapter. */
        final int number, pci, port;
        /** The function's type, which the console's NPAR personality changes set. */
        int type;
        final Cna cna;
        final byte[] mac;
        final String model, serial;
        final String firmware = "4.16.50";
        final String driver = "5.3.66";
        boolean linkUp = true;
        int minBandwidth, maxBandwidth = 100;
        /** NIC settings: flow control as the console codes it (1 off, 3 Rx, 4 Tx, 5 Rx and Tx pause). */
        int mtu = 1500, flowControl = 5, vlanId;
        /** Mini dumps: whether the firmware takes them, what it captures, the one it holds. */
        boolean dumpEnabled = true;
        int dumpCaptureMask = 0x1f;
        byte[] miniDump;
        int beacon;
        int storedSequence = 1, opSequence = 1;
        int flashSequence = 1;
        byte[] optionRom = new byte[0];
        String optionRomName = "";
        long rxFrames, txFrames, rxBytes, txBytes;

        NicFunction(int number, Cna cna, int pci, int type) {
            this.number = number;
            this.cna = cna;
            this.pci = pci;
            this.port = pci % 2;
            this.type = type;
            this.model = cna.model;
            this.serial = cna.serial;
            this.minBandwidth = 25;
            mac = new byte[] { 0x02, 0x00, 0x00, 0x5e, 0x00, (byte) number };
        }

        /** A mini dump of the function's state: a header naming it, then one block per capture mask bit. */
        byte[] takeMiniDump() {
            StringBuilder dump = new StringBuilder("MINIDUMP " + serial + " function " + pci + " mask "
                    + Integer.toHexString(dumpCaptureMask) + "\n");
            for (int bit = 0; bit < 8; bit++)
                if ((dumpCaptureMask & (1 << bit)) != 0)
                    dump.append("block ").append(bit).append(": mtu ").append(mtu).append(" link ")
                            .append(linkUp ? "up" : "down").append(" rx ").append(rxFrames).append(" tx ")
                            .append(txFrames).append('\n');
            return dump.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        }

        void advance() {
            if (!linkUp)
                return;
            rxFrames += 100;
            txFrames += 80;
            rxBytes += 100 * 1500;
            txBytes += 80 * 1500;
        }
    }
}
