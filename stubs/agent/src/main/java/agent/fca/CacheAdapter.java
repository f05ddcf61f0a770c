/*
 * Stand-in for the host agent's view of a cache adapter (program 351523): a small simulated
 * adapter written from the console's callers; no real hardware behind it.
 */
package agent.fca;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The simulated state of one cache adapter at its device instance: its configuration and alias,
 * two FC ports with SFPs, health and temperatures, the SSD storage pool, the SAN targets with
 * their LUNs and cache state, the SSD drives, the cluster it belongs to, and the files kept on
 * the adapter (logs, capture files, firmware images). The server reads and changes it under
 * its lock.
 */
public class CacheAdapter {
    /**
     * Cache flag of a LUN (cache_param_flags / cache_params_flags): cached. With 0x4 writes are
     * cached too, and with 0x8 as well the cache is write-back.
     */
    public static final int CACHE_ENABLED = 0x1;

    public static final long GB = 1024L * 1024 * 1024;

    /** The device instance the adapter sits at (0, 1, ...); its IDs, WWNs and serial number follow it. */
    final int instance;
    final BigInteger adapterId;
    String productName = "FCA-10000 Cache Adapter";
    String symbolicName;
    final String serialNumber;
    String firmwareVersion = "1.2.0.18";
    final String hardwareVersion = "A2";
    /** The adapter's PCI device ID (its model in the console's adapter table), on each of its PCIe ports. */
    final int deviceId = 0x0284;
    final String ubootVersion = "2011.12";
    final String biosVersion = "3.21";
    final String efiVersion = "4.30";
    int logLevel = 2;
    boolean rebootNeeded;
    int restarts;
    boolean beacon;

    final Port[] ports;

    long cachePoolSize = 300 * GB;
    long dataPoolSize = 0;
    final long ssdTotal = 400 * GB;

    final List<Target> targets = new ArrayList<>();
    final List<Drive> drives = new ArrayList<>();

    /** Cluster key, empty when the adapter is in no cluster. */
    String clusterKey = "";
    /** The cluster's primary and secondary adapters; each member keeps its own copy of them and of the members. */
    BigInteger clusterMaster = BigInteger.ZERO;
    BigInteger clusterSlave = BigInteger.ZERO;
    final List<BigInteger> clusterMembers = new ArrayList<>();
    long clusterSequence = 1;

    /** Files on the adapter by name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    int frontTemp = 41;
    int rearTemp = 38;
    int cpuTemp = 55;
    long reads = 120000;
    long writes = 45000;
    int nextLun = 0;

    /** The host's name as the adapter's host information reports it. */
    final String hostName;
    /** The agent's password, which VerifyPassword checks and SetPassword changes. */
    String password;

    public CacheAdapter(String hostName, String password) {
        this(hostName, password, 0);
    }

    public CacheAdapter(String hostName, String password, int instance) {
        this.hostName = hostName;
        this.password = password;
        this.instance = instance;
        adapterId = new BigInteger("2100001b32a0b0c0", 16).add(BigInteger.valueOf(instance << 4));
        symbolicName = "fca-" + instance;
        serialNumber = "FCA1234A000" + (instance + 1);
        ports = new Port[] { new Port(instance, 0), new Port(instance, 1) };
        targets.add(new Target(0, new byte[] { 0x50, 0x06, 0x01, 0x60, 0x3e, (byte) 0xa0, 0x10, 0x01 }, 0x010200));
        targets.add(new Target(1, new byte[] { 0x50, 0x06, 0x01, 0x68, 0x3e, (byte) 0xa0, 0x10, 0x01 }, 0x010300));
        for (Target t : targets)
            for (int l = 0; l < 2; l++)
                t.luns.add(new Lun(t, l, (l + 1) * 100 * GB, l == 0 ? CACHE_ENABLED : 0));
        drives.add(new Drive("5000c500a1b2c" + instance + "01", "SSD-200-A" + instance, 200 * GB));
        drives.add(new Drive("5000c500a1b2c" + instance + "02", "SSD-200-B" + instance, 200 * GB));
        files.put("fca_log.txt", text("adapter log\nport 0 link up 8 Gb/s\nport 1 link up 8 Gb/s\n"));
    }

    static byte[] text(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The adapter's state and log, gzipped, as its capture file. */
    byte[] capture() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream z = new java.util.zip.GZIPOutputStream(out)) {
            z.write(text("capture of adapter " + serialNumber + "\nfirmware " + firmwareVersion + "\nrestarts "
                    + restarts + "\nlog level " + logLevel + "\n"));
            z.write(files.getOrDefault("fca_log.txt", new byte[0]));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Adds a line to the adapter log (fca_log.txt). */
    void log(String line) {
        byte[] old = files.getOrDefault("fca_log.txt", new byte[0]);
        files.put("fca_log.txt", text(new String(old, StandardCharsets.ISO_8859_1) + line + "\n"));
    }

    /**
     * The adapter log as the adapter dumps it: one string event a line (4 bytes time, 4 bytes
     * reserved, the header word: type 5 (string) | length << 18 | module 7 (system) << 15 | level
     * 5 (information) << 12, all big-endian, then the text padded to 4 bytes), ended by a marker of
     * 0xff bytes.
     */
    byte[] logDump() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        String log = new String(files.getOrDefault("fca_log.txt", new byte[0]), StandardCharsets.ISO_8859_1);
        int time = (int) (System.currentTimeMillis() / 1000);
        for (String line : log.split("\n")) {
            if (line.isEmpty())
                continue;
            byte[] t = text(line);
            int length = 12 + (t.length + 3) / 4 * 4;
            java.nio.ByteBuffer e = java.nio.ByteBuffer.allocate(length);
            e.putInt(time).putInt(0).putInt(5 << 28 | length << 18 | 7 << 15 | 5 << 12).put(t);
            out.write(e.array(), 0, length);
        }
        for (int i = 0; i < 16; i++)
            out.write(0xff);
        return out.toByteArray();
    }

    Target findTarget(byte[] wwpn) {
        for (Target t : targets)
            if (java.util.Arrays.equals(t.wwpn, wwpn))
                return t;
        return null;
    }

    long cacheUsedByLuns() {
        long used = 0;
        for (Target t : targets)
            for (Lun l : t.luns)
                if ((l.cacheFlags & CACHE_ENABLED) != 0)
                    used += Math.min(l.size / 10, cachePoolSize);
        return Math.min(used, cachePoolSize);
    }

    /** The other adapter of the cluster's primary and secondary (zero in no cluster). */
    BigInteger clusterPeer() {
        return adapterId.equals(clusterMaster) ? clusterSlave : clusterMaster;
    }

    /** An FC port of the adapter. */
    static final class Port {
        final int index;
        boolean enabled = true;
        int linkRate = 8;
        int connectionType = 1;
        /** The programmed connection option: 0 loop only, 1 point-to-point only, 2 auto. */
        int connectionOption = 2;
        int executionThrottle = 64;
        int linkDownTimeout = 30;
        final byte[] wwpn;
        final byte[] wwnn;
        final int portId;

        Port(int adapter, int index) {
            this.index = index;
            wwpn = new byte[] { 0x21, 0x00, 0x00, 0x1b, 0x32, (byte) 0xa0, (byte) 0xb0, (byte) (0xc0 + 16 * adapter + index) };
            wwnn = new byte[] { 0x20, 0x00, 0x00, 0x1b, 0x32, (byte) 0xa0, (byte) 0xb0, (byte) (0xc0 + 16 * adapter + index) };
            portId = 0x010100 + 16 * adapter + index;
        }
    }

    /** A SAN target seen through the ports. */
    static final class Target {
        final int index;
        final byte[] wwpn;
        final byte[] wwnn;
        final int portId;
        int maxOutstandingIo = 256;
        final List<Lun> luns = new ArrayList<>();

        Target(int index, byte[] wwpn, int portId) {
            this.index = index;
            this.wwpn = wwpn;
            this.wwnn = wwpn.clone();
            this.wwnn[0] = 0x50;
            this.wwnn[7] = 0;
            this.portId = portId;
        }
    }

    /** A LUN of a target with its cache settings. */
    final class Lun {
        final Target target;
        final int number;
        final String wwuln;
        long size;
        int cacheFlags;
        boolean locked;
        boolean reserved = true;
        String name = "";
        long readHits;
        /** A data LUN on the adapter's SSDs (created through the console), not one of the SAN. */
        boolean ssd;
        boolean mirrored;

        Lun(Target target, int number, long size, int cacheFlags) {
            this.target = target;
            this.number = number;
            this.size = size;
            this.cacheFlags = cacheFlags;
            this.wwuln = String.format("600601603ea01001%02x%02x%012x", target.index, number, nextLun++);
        }
    }

    /** An SSD of the storage pool. */
    static final class Drive {
        final String wwuln;
        final String serial;
        final long size;
        int state = 1;
        boolean inPool = true;

        Drive(String wwuln, String serial, long size) {
            this.wwuln = wwuln;
            this.serial = serial;
            this.size = size;
        }
    }
}
