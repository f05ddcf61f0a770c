/*
 * Decides, from version strings and the host's adapter list, whether a driver behaviour or feature
 * applies to an adapter. Most checks split a driver or firmware version with StringTokenizer,
 * parse the leading parts as integers and walk them left to right. They return true at the first
 * part that clears its threshold, and false at a part that falls short or fails to parse. The
 * Host/Adapter overloads work out the operating-system flag and read the driver version, then
 * delegate to boolean/String overloads that hold the logic. The ranking methods scan
 * Host.getRealAdapterList() for siblings that share a serial number, and the one field written
 * after class load is singleBiosChipMap, built lazily by hasSingleBIOSChip.
 */
package com.rennemex.qms.hba.gwt.client;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Version checks for device drivers, miniport and QLdirect versions and
 * adapter firmware (iSCSI, FC, FCoE and Ethernet adapters).
 * */
public class SupportedVersions {

    public static final String        MINIPORT_KEY                               = HBAConstants.getString("node_supported_miniport_versions"); //$NON-NLS-1$
    public static final String        QLDIRECT_KEY                               = HBAConstants.getString("node_supported_qldirect_versions"); //$NON-NLS-1$
    /**
     * Both old-miniport markers are matched by isOldMiniportVersion as substrings anywhere in a
     * driver version, so a longer string that merely contains either text still counts as old.
     */
    public static final String        OLD_MINIPORT_VERSION                       = HBAConstants.getString("Port_7_05_02");  //$NON-NLS-1$
    public static final String        OLD_IBM_MINIPORT_VERSION                   = HBAConstants.getString("Port_7_04_04");  //$NON-NLS-1$
    /**
     * Marker that isOldQLdirectVersion searches for in the host's QLdirect version string, also as
     * a plain substring.
     */
    public static final String        OLD_QLDIRECT_VERSION                       = HBAConstants.getString("Version_7_or_older"); //$NON-NLS-1$
    public static final int           MAX_QLDIRECT_VERSION_LENGTH                = 4;

    /* Constants for the digits of a Miniport version number. */
    public static final int           MAX_VERSION_LENGTH                         = 8;
    /**
     * Compared with the single leading digit that isNewMiniportVersion and isNewQLdirectVersion
     * parse, so a version whose first character is 8 or 9 counts as new and one starting with 7
     * does not.
     */
    public static final int           NEW_MINIPORT_VERSION                       = 8;
    public static final int           NEW_QLDIRECT_VERSION                       = 8;
    /**
     * Codes returned by hasSingleBIOSChip and stored as values in singleBiosChipMap; NONE is also
     * the fallback when the subsystem ID pair is neither in the table nor classed as one of the
     * HBA kinds that hasSingleBIOSChip tests.
     */
    public final static int           SINGLE_BIOS_DISABLE_NONE                   = 0;
    public final static int           SINGLE_BIOS_DISABLE_ALL                    = 1;
    public final static int           SINGLE_BIOS_DISABLE_SINGLE                 = 2;
    public final static int           SINGLE_BIOS_DISABLE_EVEN                   = 3;
    public final static int           SINGLE_BIOS_DISABLE_AFTER_FIRST            = 4;
    public final static int           SINGLE_BIOS_DISABLE_ODD                    = 5;
    public final static int           SINGLE_BIOS_DISABLE_EVEN_WWPN              = 6;

    public final static int           FCA_BEACON_BY_PORT_MIN_PATCH_VERSION       = 0;
    public final static int           FCA_BEACON_BY_PORT_MIN_MINOR_VERSION       = 0;
    public final static int           FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION      = 1;
    public final static int           FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION       = 4;
    /**
     * Null until the first hasSingleBIOSChip call stores the table from loadSingleBiosMap; after
     * that the same map serves every lookup, and because the field is public, a map assigned from
     * outside is used as it stands.
     */
    public static Map<String, Integer> singleBiosChipMap                         = null;
    /**
     * Lookup from a subsystem device and vendor ID pair to an AdapterSubSystemID, used by
     * hasSingleBIOSChip for its speed-class fallback and by isNPARSupported for its vendor
     * exclusion.
     */
    private static AdapterSubSystemIDs m_AdapterSubSystemIDs                     = AdapterSubSystemIDs.instance();

    /**
     * Returns true for every input, null included, because the argument is never read.
     */
    public static boolean checkDriverVersion(String driverVersionString) {
        boolean bSupported = true;

        return bSupported;
    }

    /**
     * Passes the host's Windows flag, the hardware type and the driver version to the
     * three-argument overload, which returns true whatever it receives; host and adapter must be
     * non-null because methods are called on both.
     */
    public static boolean isStorPortDriverVersion(Host host, Adapter adapter) {
        return isStorPortDriverVersion(host.isWindowsHost(), adapter.getHardwareType(), adapter.getDeviceDriverVersion());
    }

    /**
     * Returns 0 for every adapter; the argument is never read, so null is accepted.
     */
    public static int findFirstDisabledInstance(Adapter adapter) {
        int iLowestInstance = 0;

        return iLowestInstance;
    }

    /** This function returns TRUE if the current Adapter's instance is first 
     * enabled instance. Otherwise returns FALSE. 
     * */
    public static boolean isFirstEnabledInstance(Adapter adapter)
    {
        // The adapter's own number and serial are the reference values, and the kind test picks
        // the sibling filter: fibre is tested first, then Ethernet, and every other adapter,
        // whatever its kind, is ranked among iSCSI siblings only.
        int instance = adapter.getAdapterNumber();
        String serial = adapter.getSerialNumber();

        //Compare instances for FC, Ethernet and iSCSI Adapter.
        if(adapter.isFibreAdapter())
        {
            Host host = adapter.getHost();
            // Each helper returns true unless a same-kind sibling with the same serial carries a
            // lower adapter number, so for instances 1 and 3 of one card, 1 is first and 3 is not.
            return isFirstEnabledFiberAdapter(host, instance, serial);
        }
        else if(adapter.isEthernetAdapter())
        {
            Host host = adapter.getHost();
            return isFirstEnabledEthernetAdapter(host, instance, serial);
        }
        else
        {
            Host host = adapter.getHost();
            return isFirstEnablediSCSIAdapter(host, instance, serial);
        }
    }

    /**
     * Checks to see if this is the first port for this particular
     * device.
     */
    public static boolean isFirstEnabledPort(Adapter adapter)
    {
        // Starts true and is cleared at the first non-virtual sibling with the same serial and a
        // lower real port number; with no such sibling, including a list that holds only this
        // adapter, the port counts as first.
        boolean bEnabled = true;

        int port = adapter.getRealPortNumber ();
        Adapter checkAdapter = null;
        String serial = adapter.getSerialNumber ();

        Host host = adapter.getHost ();
        // Every adapter the host reports is scanned, whatever its kind, so an Ethernet or iSCSI
        // function that shares the serial can rank ahead of a fibre port.
        Vector adapterListVector = host.getRealAdapterList ();

        for (int i = 0; i < adapterListVector.size (); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt (i));
            // Virtual fibre adapters are left out of the ranking, so they never make a physical
            // port look like a later one; every other adapter takes part.
            if ((checkAdapter instanceof FibreAdapter) && ((FibreAdapter)checkAdapter).isVirtualAdapter())
            {
               // Do nothing. We don't want virtual ports for this check.
            }
            else
            {
               // Serials match without regard to case; every adapter in the list must return a
               // non-null serial, since equalsIgnoreCase is called on it.
               if (checkAdapter.getSerialNumber ().equalsIgnoreCase (serial))
               {
                  // The greater-than test already implies that the ports differ. Example: ports 0
                  // and 1 share a serial; port 1 sees port 0 below it and returns false, while
                  // port 0 finds nothing lower and returns true. Adapters on the same port never
                  // rule each other out.
                  if ((checkAdapter.getRealPortNumber() != port) && (port > checkAdapter.getRealPortNumber()))
                  {
                      bEnabled = false;
                      break;
                  }
               }
            }
        }

        return bEnabled;
    }

    /**
     * Checks to see if the current adapter instance is the first enabled
     * ethernet adapter with the same serial number.
     */
    private static boolean isFirstEnabledEthernetAdapter(Host host,
                                                       int instance,
                                                       String serial)
    {
        // Ranks by adapter number rather than port, and only Ethernet siblings count: with
        // Ethernet instances 3 and 5 sharing a serial, 3 returns true and 5 returns false, even if
        // a fibre adapter with that serial has number 1.
        boolean bEnabled = true;
        Vector adapterListVector = host.getRealAdapterList();
        Adapter checkAdapter = null;

        for (int i=0; i<adapterListVector.size(); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt(i));
            if (checkAdapter.isEthernetAdapter())
            {
                if (checkAdapter.getSerialNumber().equalsIgnoreCase(serial))
                {
                    if ((checkAdapter.getAdapterNumber()!= instance) && (instance > checkAdapter.getAdapterNumber()))
                    {
                        //A lower instance with the same serial number exists. Cannot be first instance number
                        bEnabled = false;
                        // One lower sibling settles the result, so the scan stops there.
                        break;
                    }
                }
            }
        }

        return bEnabled;
    }

    /**
     * Checks to see if the current adapter instance is the first enabled
     * fiber adapter with the same serial number.
     */
    private static boolean isFirstEnabledFiberAdapter(Host host,
                                                       int instance,
                                                       String serial)
    {
        // Same ranking as the Ethernet helper, restricted to fibre siblings. Unlike
        // isFirstEnabledPort, virtual fibre adapters are not skipped, so one in the real adapter
        // list with a lower number makes this return false.
        boolean bEnabled = true;
        Vector adapterListVector = host.getRealAdapterList();
        Adapter checkAdapter = null;

        for (int i=0; i<adapterListVector.size(); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt(i));
            if (checkAdapter.isFibreAdapter())
            {
                if (checkAdapter.getSerialNumber().equalsIgnoreCase(serial))
                {
                    if ((checkAdapter.getAdapterNumber()!= instance) && (instance > checkAdapter.getAdapterNumber()))
                    {
                        //A lower instance with the same serial number exists. Cannot be first instance number
                        bEnabled = false;
                        break;
                    }
                }
            }
        }

        return bEnabled;
    }

    /**
     * Checks to see if the current adapter instance is the first enabled
     * iSCSI adapter with the same serial number.
     */
    private static boolean isFirstEnablediSCSIAdapter(Host host,
                                                       int instance,
                                                       String serial)
    {
        // Same ranking again, limited to adapters whose isiSCSIAdapter() is true. An adapter that
        // isFirstEnabledInstance sends here without itself being iSCSI is still compared only with
        // iSCSI siblings.
        boolean bEnabled = true;
        Vector adapterListVector = host.getRealAdapterList();
        Adapter checkAdapter = null;

        for (int i=0; i<adapterListVector.size(); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt(i));
            if (checkAdapter.isiSCSIAdapter())
            {
                if (checkAdapter.getSerialNumber().equalsIgnoreCase(serial))
                {
                    if ((checkAdapter.getAdapterNumber()!= instance) && (instance > checkAdapter.getAdapterNumber()))
                    {
                        //A lower instance with the same serial number exists. Cannot be first instance number
                        bEnabled = false;
                        break;
                    }
                }
            }
        }

        return bEnabled;
    }

    /** This function returns TRUE if the current Adapter's instance is Even 
     * disable instance. Otherwise returns FALSE. 
     * */
    public static boolean isEvenDisabledInstance(Adapter adapter)
    {
        // Starts false and becomes true only when this adapter's number is the lowest number among
        // same-serial adapters, or that lowest number plus 2.
        boolean bEnabled = false;
        int instance = adapter.getAdapterNumber();
        Adapter checkAdapter = null;
        String serial = adapter.getSerialNumber();

        int offset;
        // Seeded with the adapter's own number, so the minimum can only fall; an adapter with no
        // siblings keeps its own number and then matches at offset 0.
        int lowest_instance = adapter.getAdapterNumber();

        Host host = adapter.getHost();
        Vector adapterListVector = host.getRealAdapterList();

        // Every adapter kind, virtual ones included, is grouped by serial alone; the serial must
        // be non-null for each listed adapter.
        for (int i = 0; i < adapterListVector.size(); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt(i));
            if (checkAdapter.getSerialNumber().equalsIgnoreCase(serial))
            {
                if (checkAdapter.getAdapterNumber() <= lowest_instance)
                {
                    lowest_instance = checkAdapter.getAdapterNumber();
                }
            }
        }

        // Tries offsets 0 and 2 only. With a lowest number of 4, numbers 4 and 6 return true and
        // 5, 7 and 8 return false, so at most two numbers in a group qualify, whatever the size of
        // the group.
        for (int i = 0; i <= 1; i++)
        {
           offset = i*2;
           if ((offset+lowest_instance) == instance) {
              bEnabled = true;
           }
        }

        return bEnabled;
    }

    public static boolean isEvenDisabledInstanceWWPN(Adapter adapter)
    {
        boolean bEnabled = false;
        // The adapter must be a FibreAdapter or the cast throws ClassCastException, and the raw
        // port name needs at least eight elements, since index 7 is the one read.
        int lowest_instance = ((FibreAdapter)adapter).getRawPortName()[7];

        // Java keeps the sign in %, so -4 % 2 is 0 and -3 % 2 is -1: a negative element still
        // gives true when even and false when odd, like its positive counterpart.
        if (lowest_instance%2 == 0)
        {
            bEnabled = true;
        }

        return bEnabled;
    }

    public static int hasSingleBIOSChip(Adapter adapter)
    {
        int iDisable;

        // Builds the table on the first call only; later calls reuse the stored map until the
        // field is set back to null.
        if (singleBiosChipMap == null)
            singleBiosChipMap = loadSingleBiosMap();

        // Keys are the decimal device ID followed directly by the decimal vendor ID, with no
        // separator, exactly as loadSingleBiosMap writes them; device 309 with vendor 4215 gives
        // the key "3094215".
        String key = String.valueOf(adapter.getSubSystemDeviceID()) + String.valueOf(adapter.getSubSystemVendorID());

        // A table entry takes precedence over the subsystem-ID classification below, so a listed
        // adapter returns its mapped code even when it is also one of the HBA kinds that would
        // give AFTER_FIRST.
        if (singleBiosChipMap.containsKey(key))
            iDisable = singleBiosChipMap.get(key);
        else
        {
            // For unlisted pairs the shared subsystem-ID registry classifies the adapter; the
            // lookup can return null, which the next test guards.
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

            // Any of the 4G, 8G, 16G or 32G HBA flags, or isHelgaFCoEHBA, gives
            // SINGLE_BIOS_DISABLE_AFTER_FIRST; a null lookup or none of those flags gives
            // SINGLE_BIOS_DISABLE_NONE.
            if (adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA() || adapterSubSystemID.isHelgaFCoEHBA()))
                iDisable = SINGLE_BIOS_DISABLE_AFTER_FIRST;
            else
                iDisable = SINGLE_BIOS_DISABLE_NONE;
        }

        return iDisable;
    }

    // Keys are the subsystem device ID followed by the subsystem vendor ID.
    private static Map<String, Integer> loadSingleBiosMap()
    {
        // Returns a new HashMap filled from fixed ID pairs; each key joins the two decimal IDs the
        // same way hasSingleBIOSChip builds its lookup key, and each value is one of the
        // SINGLE_BIOS_DISABLE codes. Putting an existing key again would keep only the later
        // value.
        Map<String,Integer> singleBiosTempMap = new HashMap<String, Integer>();

        singleBiosTempMap.put(String.valueOf(637) + String.valueOf(4116), SINGLE_BIOS_DISABLE_ALL);
        singleBiosTempMap.put(String.valueOf(13498) + String.valueOf(32902), SINGLE_BIOS_DISABLE_ALL);
        singleBiosTempMap.put(String.valueOf(258) + String.valueOf(5961), SINGLE_BIOS_DISABLE_ALL);
        singleBiosTempMap.put(String.valueOf(763) + String.valueOf(4116), SINGLE_BIOS_DISABLE_ALL);
        singleBiosTempMap.put(String.valueOf(13472) + String.valueOf(32902), SINGLE_BIOS_DISABLE_ALL);

        singleBiosTempMap.put(String.valueOf(368) + String.valueOf(4136), SINGLE_BIOS_DISABLE_SINGLE);
        singleBiosTempMap.put(String.valueOf(13500) + String.valueOf(32902), SINGLE_BIOS_DISABLE_SINGLE);

        // Explicit AFTER_FIRST entries give the same code that the fallback in hasSingleBIOSChip
        // gives to the listed HBA speed classes, but they apply whether or not the registry knows
        // the pair.
        singleBiosTempMap.put(String.valueOf(308) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(312) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(315) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(309) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(310) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(316) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(317) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(320) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(321) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(322) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(323) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(313) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(324) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(325) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(327) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(328) + String.valueOf(4215), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(4823) + String.valueOf(4156), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(265) + String.valueOf(3601), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(28737) + String.valueOf(4156), SINGLE_BIOS_DISABLE_AFTER_FIRST);
        singleBiosTempMap.put(String.valueOf(5893) + String.valueOf(4156), SINGLE_BIOS_DISABLE_AFTER_FIRST);

        singleBiosTempMap.put(String.valueOf(326) + String.valueOf(4215), SINGLE_BIOS_DISABLE_EVEN_WWPN);
        singleBiosTempMap.put(String.valueOf(352) + String.valueOf(4215), SINGLE_BIOS_DISABLE_EVEN_WWPN);
        singleBiosTempMap.put(String.valueOf(350) + String.valueOf(4215), SINGLE_BIOS_DISABLE_EVEN_WWPN);
        singleBiosTempMap.put(String.valueOf(613) + String.valueOf(4215), SINGLE_BIOS_DISABLE_EVEN_WWPN);
        singleBiosTempMap.put(String.valueOf(372) + String.valueOf(4215), SINGLE_BIOS_DISABLE_EVEN_WWPN);

        // The caller keeps this map in a static field, so this runs once per class load unless
        // that field is reset to null.
        return singleBiosTempMap;
    }

    /* isQLCDriverVersion()
     * NOTE: Call this from Solaris only.
     */
    public static boolean isQLCDriverVersion(Host host, Adapter adapter)
    {
        // Solaris is recognised when getOSType() contains either the Solaris or the SunOS resource
        // name anywhere; getOSType() must be non-null.
        return isQLCDriverVersion(((host.getOSType().indexOf(HBAConstants.getString("Solaris_Name")) != -1) || (host.getOSType().indexOf(HBAConstants.getString("SunOS_Name")) != -1)), adapter.getDeviceDriverVersion());
    }
    public static boolean isQLCDriverVersion (boolean bSolarisOs, String adapterDeviceDriverVersion)
    {
        // Only the Solaris flag and a "qlc-" substring anywhere in the version matter; because &&
        // stops early, the version may be null when the flag is false but must be non-null when it
        // is true.
        boolean bQLC = false;
       
        /* Check for qlc package naming scheme */
        if(bSolarisOs && (adapterDeviceDriverVersion.indexOf("qlc-") != -1))
        {
            bQLC = true;
        }
       
        return bQLC;
    }
    public static boolean isWindowsNPIVDriverVersion (Host host, Adapter adapter)
    {
        // Windows is recognised by a substring match of the Windows resource name in getOSType(),
        // not by isWindowsHost() as some other wrappers here use.
        return isWindowsNPIVDriverVersion ((host.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1), adapter.getDeviceDriverVersion());
    }

    public static boolean isWindowsNPIVDriverVersion (boolean bWindowsOs, String adapterDeviceDriverVersion)
    {
        // Starts false, and only the Windows branch can change it; a non-Windows flag returns
        // false without reading the version.
        boolean bNPIV = false;

        if(bWindowsOs)
        {
            /* Some NPIV drivers have had "npiv" in as the version to identify the package. */
            if(adapterDeviceDriverVersion != null && (adapterDeviceDriverVersion.indexOf("npiv") != -1))
            {
                bNPIV = true;
            }
            else
            {
                String delims = ". ";
                StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);

                int i;
                int iVersion0;
                int iVersion2, iVersion3;
                iVersion0 = 0;
                iVersion2 = 0;
                iVersion3 = 0;
                i = 0;

                // Walks the parts left to right: it returns true at the first part above its
                // threshold given the earlier parts, and false at the first of the first four
                // parts that is not an integer; parts after the fourth are not parsed.
                while (tokenizer.hasMoreTokens())
                {
                    String versionString = tokenizer.nextToken(delims);

                    /* Major version... */
                    if (i == 0)
                    {
                        try
                        {
                            iVersion0 = Integer.parseInt(versionString);
                            /* Anything above 9 will be newer. */
                            if( iVersion0 > 9 )
                            {
                                return true;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Got Exception parsing " + i +
                            " digit, ex:  " + ex.toString() +
                            ". About to compare tokens as strings...");
                            return false;
                        }
                    }
                    /* Middleware version... */
                    else if (i == 1)
                    {
                        try
                        {
                            Integer.parseInt(versionString);
                         }
                         catch (Exception ex)
                         {
                            System.out.println("Got Exception parsing " + i +
                            " digit, ex:  " + ex.toString() +
                            ". About to compare tokens as strings...");
                            return false;
                        }
                    }
                    /* Ver 2... */
                    else if (i == 2)
                    {
                        try
                        {
                            // With major 9, a third part of 7 or more returns true here; a third
                            // part of exactly 6 leaves the decision to the fourth part.
                            iVersion2 = Integer.parseInt(versionString);
                            /* With major 9, anything above 6 will be newer. */
                            if( (iVersion0 == 9) && (iVersion2 > 6) )
                            {
                                return true;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Got Exception parsing " + i +
                            " digit, ex:  " + ex.toString() +
                            ". About to compare tokens as strings...");
                            return false;
                        }
                    }
                    /* Ver 3... */
                    else if (i == 3)
                    {
                        try
                        {
                            // With 9.x.6, a fourth part of 16 or more returns true.
                            iVersion3 = Integer.parseInt(versionString);
                            /* With major 9 and third part 6, anything above 15 will be newer. */
                            if( (iVersion0 == 9) && (iVersion2 == 6) && (iVersion3 > 15) )
                            {
                                return true;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Got Exception parsing " + i +
                            " digit, ex:  " + ex.toString() +
                            ". About to compare tokens as strings...");
                            return false;
                        }
                    }
                    i++;
                }
                /* Check/update if number of versions grows... */
                if ((iVersion0 == 9) && (iVersion2 == 6) && (iVersion3 == 15))
                {
                    return true;
                }
            }
        }
        return bNPIV;
    }

    public static boolean isWindowsSelectiveResetDriverVersion (boolean bWindowsOs, boolean bFCoE, String adapterDeviceDriverVersion)
    {
        // Starts true so that hosts without the Windows flag are never filtered out; the Windows
        // branch always returns its own answer.
        boolean bReset = true;

        // On non-Windows hosts this always returns true. On Windows a version older than the
        // threshold, or a non-numeric part among the first four, returns false.
        if(bWindowsOs)
        {
            String delims = ".- DBG";
            StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);
            int i;
            int iVersion0 = 0;
            int iVersion1 = 0;
            int iVersion2 = 0;
            int iVersion3 = 0;
            int iCheckVal3 = 46;

            if( bFCoE )
            {
                iCheckVal3 = 39;
            }

            i = 0;

            // Same left-to-right walk as the NPIV check: true at the first part above its
            // threshold, false at the first non-integer among the first four parts, later parts
            // unread. The threshold chain is 9, then 1, then 9, then the check value.
            while (tokenizer.hasMoreTokens())
            {
                String versionString = tokenizer.nextToken(delims);

                /* Major version... */
                if (i == 0)
                {
                    try
                    {
                        iVersion0 = Integer.parseInt(versionString);
                        /* Anything above 9 will be newer. */
                        if( iVersion0 > 9 )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                /* Middleware version... */
                else if (i == 1)
                {
                    try
                    {
                        // With major 9, a second part of 2 or more returns true; exactly 1
                        // continues to the third part, and 0 can only end in false.
                        iVersion1 = Integer.parseInt(versionString);
                        /* Anything above 1 will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 > 1) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                   }
                }
                /* Ver 2... */
                else if (i == 2)
                {
                    try
                    {
                        // With 9.1, a third part of 10 or more returns true; exactly 9 continues
                        // to the fourth part.
                        iVersion2 = Integer.parseInt(versionString);
                        /* Anything above 9 will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 > 9) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                /* Ver 3... */
                else if (i == 3)
                {
                    try
                    {
                        iVersion3 = Integer.parseInt(versionString);
                        /* Anything above the check value (46, or 39 for FCoE) will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 == 9) && (iVersion3 > iCheckVal3) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                i++;
            }
            /* We did not hit the else returns... Last check. */
            if ((iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 == 9) && (iVersion3 == iCheckVal3))
            {
                return true;
            }
            return false;
        }
        return bReset;
    }

    /* isLinuxIOCTLModuleDriverVersion()
     * NOTE: Call this from Linux only.
     * Returns false when the inbox bypass is enabled.
     *
     * This works on functions with adapters. */
    public static boolean isLinuxIOCTLModuleDriverVersion(Host host, Adapter adapter, String node_config_inbox_bypass_enabled)
    {
        // The bypass flag is compared with "true" ignoring case, so "TRUE" also returns false at
        // once; the flag must be non-null because the comparison is called on it.
        if ( node_config_inbox_bypass_enabled.equalsIgnoreCase("true"))  //$NON-NLS-1$
        {
            return false;
        }
        // Otherwise Linux is recognised by the Linux resource name occurring in getOSType(), and
        // the version goes to the marker-based check.
        return isLinuxIOCTLModuleDriverVersion ((host.getOSType().indexOf(HBAConstants.getString("Linux_Name"))
                                                != -1), adapter.getDeviceDriverVersion());
    }

    // Counts the number of tokens in the provided driver version string
    private static int countTokens(String driverVersion)
    {
        // Parse the version string
        String delims = ". -k debug";
        StringTokenizer tokenizer = new StringTokenizer(driverVersion, delims);
        return tokenizer.countTokens();
    }

    public static boolean isLinuxIOCTLModuleDriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {
        // Starts false; a non-Linux flag returns false without reading the version.
        boolean bIOCTL = false;

        if(bLinuxOs)
        {
            if( (adapterDeviceDriverVersion.length() == 0) ||
                (adapterDeviceDriverVersion.indexOf("ioctl") != -1) || //$NON-NLS-1$
                (adapterDeviceDriverVersion.indexOf("-k") != -1) || //$NON-NLS-1$
                (adapterDeviceDriverVersion.indexOf(".k") != -1) || //$NON-NLS-1$
                (adapterDeviceDriverVersion.indexOf("-vm") != -1) || //$NON-NLS-1$
                (adapterDeviceDriverVersion.indexOf("vmw") != -1) || //$NON-NLS-1$
                (countTokens(adapterDeviceDriverVersion) >= 6))
            {
                bIOCTL = true;
            }
        }
        return bIOCTL;
    }


    /* isLinuxSysfsDriverVersion()
     * NOTE: Call this from Linux only.
     * Uses the same check as isLinuxIOCTLModuleDriverVersion().
     *
     * This works on driver packages. */
    public static boolean isLinuxSysfsDriverVersion(Host host, Adapter adapter)
    {
        // Calls the IOCTL-module overload rather than the two-argument sysfs overload below, so
        // versions containing "ioctl", ".k" or "vmw" also return true through this wrapper.
        return isLinuxIOCTLModuleDriverVersion ((host.getOSType().indexOf(HBAConstants.getString("Linux_Name"))
                                                != -1), adapter.getDeviceDriverVersion());
    }


    public static boolean isLinuxIOCTLModuleOnlyDriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {
        boolean bIOCTLOnly = false;

        if(bLinuxOs)
        {
            // Narrower than isLinuxIOCTLModuleDriverVersion: only an empty version or one
            // containing "ioctl" counts, so "8.02.00-k" is false here but true there.
            if( (adapterDeviceDriverVersion.length() == 0) ||
                (adapterDeviceDriverVersion.indexOf("ioctl") != -1) )
            {
                bIOCTLOnly = true;
            }
        }
        return bIOCTLOnly;
    }

    public static boolean isLinuxSysfsDriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {

        boolean bIOCTL = false;

        if(bLinuxOs)
        {
            // Accepts an empty version, "-k", "-vm" or six or more tokens. Unlike the IOCTL-module
            // check, ".k" and "vmw" alone do not count: "8.02.k" has no "-k" and splits into only
            // 2 tokens, so it returns false here though the IOCTL-module check accepts it.
            if( (adapterDeviceDriverVersion.length() == 0) ||
                (adapterDeviceDriverVersion.indexOf("-k") != -1) || //$NON-NLS-1$
                (adapterDeviceDriverVersion.indexOf("-vm") != -1) || //$NON-NLS-1$
                (countTokens(adapterDeviceDriverVersion) >= 6))
            {
                bIOCTL = true;
            }
        }

        return bIOCTL;
    }


    /**
     * The parameter order is new then current, the reverse of the Solaris method. The result is
     * true when the current version is larger than the new one, comparing the parts in order.
     */
    public static boolean isLinuxDriverVersionNewer(boolean bLinuxOs,
                                                    String adapterHardwareTypeString,
                                                    String newDeviceDriverVersion,
                                                    String currentDeviceDriverVersion)
    {
        // Stays false unless a compared part decides otherwise; equal versions, a non-Linux flag
        // or an empty string on either side all give false.
        boolean bNewer = false;
        if(bLinuxOs)
        {
            if( (currentDeviceDriverVersion.length() > 0) && (newDeviceDriverVersion.length() > 0))
            {
                // Splits on hyphens, dots and spaces; only the first three parts are compared.
                String delims = "-. ";
                StringTokenizer currentTokenizer = new StringTokenizer(currentDeviceDriverVersion, delims);
                StringTokenizer newTokenizer = new StringTokenizer(newDeviceDriverVersion, delims);

                int i;
                // Runs while the current version has parts, up to three. The new version is read
                // in step, and its nextToken call sits outside the try, so if it has fewer of
                // these parts than the current one, NoSuchElementException reaches the caller.
                for(i = 0; (currentTokenizer.hasMoreTokens() && (i < 3)); i++)
                {
                    String currentVersionString = currentTokenizer.nextToken(delims);
                    String newVersionString = newTokenizer.nextToken(delims);

                    /* We perform checks on the first 3 digits. */
                    if((i == 0) || (i == 1) || (i == 2))
                    {
                        try
                        {
                            int iCurrentLast = Integer.parseInt(currentVersionString);
                            int iNewLast = Integer.parseInt(newVersionString);
                            // Example: current "8.02.14" against new "8.02.12": 8 and 02 tie, then
                            // 14 > 12 returns true. Swapping them returns false at the third part,
                            // and equal versions leave the loop and return false.
                            if (iCurrentLast > iNewLast)
                            {
                                return true;
                            }
                            else if (iCurrentLast < iNewLast)
                            {
                                return false;
                            }
                        }
                        catch (Exception ex)
                        {
                            // A non-numeric part among the first three, such as "00b1" in
                            // "8.02.00b1", ends the comparison with false.
                            System.out.println("Got Exception parsing " + i +
                            " digit, ex:  " + ex.toString() +
                            ". About to compare tokens as strings...");
                            return false;
                        }
                    }
                }
            }
        }
        return bNewer;
    }

    public static boolean isLinuxKernelVersionSameNewer(boolean  bLinuxOs,
                                                        String   currentKernelVersion,
                                                        String   newKernelVersion)
    {
        // Parts that are not present stay 0, so a missing part on the new side compares as 0.
        int iCurrentMajor      = 0;
        int iNewMajor          = 0;
        int iCurrentMiddle     = 0;  // .XX
        int iNewMiddle         = 0;  // .XX
        int iCurrentMinor      = 0;  // .XXX(-XXX...)
        int iNewMinor          = 0;  // .XXX(-XXX...)

        boolean bSameNewer = false;
        if(bLinuxOs)
        {
            // Both versions must be non-empty; otherwise the result is false.
            if( (currentKernelVersion.length() > 0) && (newKernelVersion.length() > 0))
            {
                String delims = "-. ";
                StringTokenizer currentTokenizer = new StringTokenizer(currentKernelVersion, delims);
                StringTokenizer newTokenizer = new StringTokenizer(newKernelVersion, delims);

                int i;
                // Runs while the current version still has parts, up to three. Unlike the driver
                // comparisons, each read of the new version is guarded, so a shorter new version
                // is padded with zeros; a shorter current version ends the loop early, so "2.6"
                // against "2.6.0" returns false.
                for(i = 0; (currentTokenizer.hasMoreTokens() && (i < 3)); i++)
                {
                    /* Only the first three kernel numbers are checked. */
                    if((i == 0) || (i == 1) || (i == 2))
                    {
                       try
                       {
                          switch (i)
                          {
                              // Major kernel number...
                              case 0:
                                 // nextToken() without arguments keeps the delimiter set given to
                                 // the constructor.
                                 if(currentTokenizer.hasMoreTokens())
                                 {
                                     iCurrentMajor = Integer.parseInt(currentTokenizer.nextToken());
                                 }
                                 if(newTokenizer.hasMoreTokens())
                                 {
                                    iNewMajor = Integer.parseInt(newTokenizer.nextToken());
                                 }
                                 // A larger current major returns true at once; a smaller one does
                                 // not return here but can never satisfy the equality tests below,
                                 // so it ends as false.
                                 if (iCurrentMajor > iNewMajor)
                                 {
                                     bSameNewer = true;
                                     return bSameNewer;
                                 }
                                 break;

                              // Middle kernel version (after 1st dot)
                              case 1:
                                 if(currentTokenizer.hasMoreTokens())
                                 {
                                     iCurrentMiddle = Integer.parseInt(currentTokenizer.nextToken());
                                 }
                                 if(newTokenizer.hasMoreTokens())
                                 {
                                     iNewMiddle = Integer.parseInt(newTokenizer.nextToken());
                                 }
                                 // Middle parts are compared only when the majors match: current
                                 // "2.6.9" against new "2.4.21" returns true here.
                                 if ((iCurrentMajor == iNewMajor) && (iCurrentMiddle > iNewMiddle))
                                 {
                                     bSameNewer = true;
                                     return bSameNewer;
                                 }
                                 break;

                              // Last kernel number (after 2nd dot)
                              case 2:
                                 if(currentTokenizer.hasMoreTokens())
                                 {
                                     iCurrentMinor = Integer.parseInt(currentTokenizer.nextToken());
                                 }
                                 if(newTokenizer.hasMoreTokens())
                                 {
                                    iNewMinor = Integer.parseInt(newTokenizer.nextToken());
                                 }
                                 // The last part accepts equality, which makes the result
                                 // same-or-newer: "2.6.18-92" against "2.6.9" gives 18 >= 9 and
                                 // returns true, and identical versions also return true. A
                                 // hyphenated suffix is a fourth part and is never read.
                                 if ((iCurrentMajor == iNewMajor) && (iCurrentMiddle == iNewMiddle) && (iCurrentMinor >= iNewMinor))
                                 {
                                     bSameNewer = true;
                                     return bSameNewer;
                                 }
                                 break;

                              default:
                                  break;
                          }
                       }
                       catch (Exception ex)
                       {
                           // A part that is not an integer ends the check with the value so far,
                           // which is false here because every true result returns immediately.
                           System.out.println("Got Exception parsing " + i +
                           " digit ex:  " + ex.toString() + ".");
                           return bSameNewer;
                       }
                    }
                }
            }
       }
       return bSameNewer;
    }

    public static boolean isSolarisDriverVersionNewer(boolean bSolarisOs,
                                                      String adapterHardwareTypeString,
                                                      String currentDeviceDriverVersion,
                                                      String newDeviceDriverVersion)
    {
        // Returns true only when the current version is ahead at some compared part; equal
        // versions, a non-Solaris flag or an empty string give false.
        boolean bNewer = false;
        if(bSolarisOs)
        {
            if( (currentDeviceDriverVersion.length() > 0) && (newDeviceDriverVersion.length() > 0))
            {
                String delims = "-. ";
                StringTokenizer currentTokenizer = new StringTokenizer(currentDeviceDriverVersion, delims);
                StringTokenizer newTokenizer = new StringTokenizer(newDeviceDriverVersion, delims);

                // Skip the first token.
                currentTokenizer.nextToken(delims);
                // The first token of each string is discarded unread; each string needs at least
                // one token here or nextToken throws NoSuchElementException.
                newTokenizer.nextToken(delims);

                int i = 0;
                // After the skipped token, positions 0 and 1 are compared numerically, position 2
                // is discarded on both sides and position 3 is the last one compared. For a string
                // that splits into a, 4, 02, x and 3, the parts used are 4, 02 and 3.
                while( (currentTokenizer.hasMoreTokens()) && (i < 4))   // Only check up  to numeric indicator....
                {
                    // Need to handle qlc in package naming scheme
                    if(i == 2)
                    {
                        // Get rid of qlc
                        currentTokenizer.nextToken(delims);
                        newTokenizer.nextToken(delims);
                    }
                    else
                    {
                        String currentVersionString = currentTokenizer.nextToken(delims);
                        String newVersionString = newTokenizer.nextToken(delims);

                        // The fourth part only returns true when the current value is larger; a
                        // tie or a smaller value falls through and the method ends with false.
                        if(i == 3)
                        {
                            try
                            {
                                int iCurrentBeta = Integer.parseInt(currentVersionString);
                                int iNewBeta = Integer.parseInt(newVersionString);
                                if (iCurrentBeta > iNewBeta)
                                {
                                    return true;
                                }
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Got Exception parsing " + i +
                                " digit ex:  " + ex.toString() + ".");
                                return false;
                            }
                            // The extra increment lifts i to 4, so the major/minor block below is
                            // skipped and the loop's own increment then ends the loop.
                            i++;  // don't parse i again
                        }
                        if((i == 0) || (i == 1))
                        {
                            try
                            {
                                int iCurrentLast = Integer.parseInt(currentVersionString);
                                int iNewLast = Integer.parseInt(newVersionString);
                                // Major and minor decide as soon as they differ: a larger current
                                // value returns true, a smaller one false, and a tie moves on.
                                if (iCurrentLast > iNewLast)
                                {
                                    return true;
                                }
                                else if (iCurrentLast < iNewLast)
                                {
                                    return false;
                                }
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Got Exception parsing " + i +
                                " digit ex:  " + ex.toString() + ".");
                                return false;
                            }
                        }
                    }
                    i++;
                }
            }
        }
        return bNewer;
    }


    public static boolean isSolarisDriverPKillVersion(boolean bSolarisOs,
                                                      String adapterHardwareTypeString,
                                                      String currentDeviceDriverVersion)
    {
        // Kept across iterations so that the minor test can depend on the major.
        int iCurrentMajor = 0;
        boolean bPKill = false;

        if(bSolarisOs)
        {
            if( (currentDeviceDriverVersion.length() > 0) )
            {
                String delims = "-. ";
                StringTokenizer currentTokenizer = new StringTokenizer(currentDeviceDriverVersion, delims);

                // Skip the first token.
                currentTokenizer.nextToken(delims);

                // Same positions as isSolarisDriverVersionNewer: after the skipped first token,
                // position 0 is the major, 1 the minor, 2 is discarded and 3 must be numeric.
                int i = 0;
                while( (currentTokenizer.hasMoreTokens()) && (i < 4))   // Only check up  to numeric indicator....
                {
                    // Need to handle qlc in package naming scheme
                    if(i == 2)
                    {
                        // Get rid of qlc
                        currentTokenizer.nextToken(delims);
                    }
                    else
                    {
                        String currentVersionString = currentTokenizer.nextToken(delims);

                        // The fourth part only has to parse, and its value is not used; a
                        // non-numeric one returns false.
                        if(i == 3)
                        {
                            try
                            {
                                Integer.parseInt(currentVersionString);
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Got Exception parsing " + i +
                                " digit ex:  " + ex.toString() + ".");
                                return false;
                            }
                            i++;
                        }
                        if(i == 0)
                        {
                            try
                            {
                                iCurrentMajor = Integer.parseInt(currentVersionString);
                                // A major below 4 returns true at once, e.g. 3.10.
                                if(iCurrentMajor < 4)
                                {
                                    return true;
                                }
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Got Exception parsing " + i +
                                " digit ex:  " + ex.toString() + ".");
                                return false;
                            }
                        }
                        else if (i == 1)
                        {
                            try
                            {
                                int iCurrentMinor = Integer.parseInt(currentVersionString);
                                // With a major of 4 or more, a minor of 3 or less returns true:
                                // 4.03 and 5.02 both do, while 4.04 does not.
                                if(iCurrentMajor >= 4)
                                {
                                    if(iCurrentMinor <= 3)
                                    {
                                        return true;
                                    }
                                }
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Got Exception parsing " + i +
                                " digit ex:  " + ex.toString() + ".");
                                return false;
                            }
                        }
                    }
                    i++;
                }
            }
        }
        // Reached when neither the major nor the minor test returned true, for example 4.10
        // followed by a numeric fourth part.
        return bPKill;
    }


    public static boolean isDriverVersionNewer(boolean bWindowsOs,
                                               boolean bNewStor,
                                               boolean bOldStor,
                                               String adapterHardwareTypeString,
                                               String currentDeviceDriverVersion,
                                               String newDeviceDriverVersion)
    {
        // Only the Windows flag leads to a comparison; any other value returns false.
        if(bWindowsOs)
        {
            // Both versions must be non-empty, or the method returns false.
            if( (currentDeviceDriverVersion.length() > 0) && (newDeviceDriverVersion.length() > 0))
            {
                String delims = ". ";
                StringTokenizer currentTokenizer = new StringTokenizer(currentDeviceDriverVersion, delims);
                StringTokenizer newTokenizer = new StringTokenizer(newDeviceDriverVersion, delims);

                if (currentTokenizer.countTokens() != newTokenizer.countTokens()) {
                    // Versions with a different number of parts are not compared.
                    return false;
                }

                int i;
                // The first three parts are compared in order. The method returns true at the
                // first part where the current version is larger than the new version, and false
                // at the first part where it is smaller.
                for(i = 0; currentTokenizer.hasMoreTokens(); i++) {
                    String currentVersionString = currentTokenizer.nextToken(delims);
                    String newVersionString = newTokenizer.nextToken(delims);

                    /* We don't check anything after build... */
                    if((i == 0) || (i == 1) || (i == 2)) {
                        try
                        {
                            int iCurrentLast = Integer.parseInt(currentVersionString);
                            int iNewLast = Integer.parseInt(newVersionString);
                            if (iCurrentLast > iNewLast) {
                                return true;
                            }
                            else if (iCurrentLast < iNewLast) {
                                return false;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Got Exception parsing " + i +
                            " digit ex:  " + ex.toString() + ".");
                            return false;
                        }
                    }
                    else if(i == 3) {
                        try {
                            // Only the last character of the fourth part is compared, so "25"
                            // counts as 5 and "1" as 1; a non-digit last character lands in the
                            // catch and returns false.
                            int iCurrentLast = Integer.parseInt((currentVersionString.substring(currentVersionString.length() - 1, currentVersionString.length())));
                            int iNewLast = Integer.parseInt((newVersionString.substring(newVersionString.length() - 1, newVersionString.length())));

                            if(bNewStor != bOldStor) {
                                if( bNewStor == true) {
                                    iNewLast += 5;
                                }
                                if( bOldStor == true) {
                                    iCurrentLast += 5;
                                }
                            }

                            // A tie or a smaller value does not return, and parts after the fourth
                            // are ignored, so the loop ends and the method returns false.
                            if (iCurrentLast > iNewLast) {
                                return true;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Got Exception parsing last driver digit ex:  " + ex.toString() + ".");
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns true for every input; none of the arguments is read.
     */
    public static boolean isStorPortDriverVersion (boolean bWindowsOs, String adapterHardwareTypeString, String adapterDeviceDriverVersion)
    {
        return true;
    }

    public static boolean isOldMiniportVersion(String version)
    {
        // Case-sensitive substring test for either old marker; the version must be non-null.
        boolean bExists = false;

        /* For right now we check for 2 exact types of versions. */
        if( (version.indexOf(OLD_MINIPORT_VERSION) != -1) ||
            (version.indexOf(OLD_IBM_MINIPORT_VERSION) != -1) )
        {
            bExists = true;
        }

        return bExists;
    }

    public static boolean isNewMiniportVersion(String version)
    {
        boolean bExists = false;

        int iVersion = Integer.parseInt(version.substring(0,1));
        if (iVersion >= NEW_MINIPORT_VERSION)
        {
            bExists = true;
        }

        return bExists;
    }

    public static boolean isOldQLdirectVersion(String version)
    {
        boolean bExists = false;
        // Case-sensitive substring test on the host's QLdirect version.
        if (version.indexOf(OLD_QLDIRECT_VERSION) != -1)
        {
            bExists = true;
        }

        return bExists;
    }

    public static boolean isNewQLdirectVersion(String version)
    {
        boolean bExists = false;
        // Same single-character parse as isNewMiniportVersion, with the same uncaught exceptions
        // for an empty or non-numeric start.
        int iVersion = Integer.parseInt(version.substring(0,1));
        if (iVersion >= NEW_QLDIRECT_VERSION)
        {
            bExists = true;
        }
        return bExists;
    }

    public static boolean checkQLdirectVersion (Host host)
    {
        // Returns true for every host; the argument is not read.
        boolean bSupported = true;

        return bSupported;
    }

    public static boolean isMixedMiniportVersions(Host host)
    {
        // bOld and bNew collect over all fibre adapters, and the host is mixed only when both were
        // seen; a host with only old or only new drivers, or a non-Windows host, gives false.
        boolean bMixed = false;
        boolean bOld = false;
        boolean bNew = false;
        Vector adapterList = host.getRealAdapterList();

        /* We need to check all miniport versions to see if we have mixed old
         * and new versions.  Old is 7.05.02 or <; new is versions 8 and up. */
        if(host.isWindowsHost())
        {
            int iSize = adapterList.size();
            for(int i = 0; i < iSize; i++)
            {
                Adapter adapter = (Adapter) (adapterList.elementAt(i));
                // Only FibreAdapter instances are inspected. Each driver version goes through
                // isNewMiniportVersion, so an empty or non-numeric-leading version on any fibre
                // adapter throws out of this method.
                if (adapter instanceof FibreAdapter)
                {
                    if (isNewMiniportVersion(adapter.getDeviceDriverVersion()))
                    {
                        bNew = true;
                    }
                    if (isOldMiniportVersion(adapter.getDeviceDriverVersion()))
                    {
                        bOld = true;
                    }
                }
            }
            if (bOld && bNew)
            {
                bMixed = true;
            }
        }
        return bMixed;
    }

    public static boolean isMixedMiniportQlDirectVersions(Host host)
    {
        boolean bMixed = false;
        // The scan runs only when the host is Windows and reports QLdirect present; otherwise the
        // result is false.
        Vector adapterList = host.getRealAdapterList();

        /* We need to check all miniport versions against the QLdirect version
         * to see if we have mixed old and new versions. */
        if(host.isWindowsHost() && host.isQLDirectPresent())
        {
            int iSize = adapterList.size();
            for(int i = 0; i < iSize; i++)
            {
                Adapter adapter = (Adapter) (adapterList.elementAt(i));
                if (adapter instanceof FibreAdapter)
                {
                    // Mixed when a new miniport meets an old QLdirect, or an old miniport meets a
                    // new QLdirect; once set, later adapters cannot clear the flag. The QLdirect
                    // version is read and parsed again for each fibre adapter.
                    if (isNewMiniportVersion(adapter.getDeviceDriverVersion()) && isOldQLdirectVersion(host.getQLdirectVersion()))
                    {
                        bMixed = true;
                    }
                    if (isOldMiniportVersion(adapter.getDeviceDriverVersion()) && isNewQLdirectVersion(host.getQLdirectVersion()))
                    {
                        bMixed = true;
                    }
                }
            }
        }
        return bMixed;
    }

    /* isStatFixedSolarisVersion
     *
     * Name:        isStatFixedSolarisVersion
     *
     * Parameters   driverVersionString (String)
     *
     * Return value:  True - The driver version is 4.0.7 or newer.
     *
     * Description:
     *              Takes in a specific driver version string for only Solaris.
     *                     The format of the driver version being expected is numbers separated
     *                     by dots without any identifiers.  Example:  4.0.7.31
     *
     */
    public static boolean isStatFixedSolarisVersion(String driverVersionString)
    {
        String delims = ".";
        StringTokenizer tokenizer = new StringTokenizer(driverVersionString, delims);
        boolean bFixed = false;

        // Fewer than three dot-separated parts leave the result false without parsing; parts after
        // the third are ignored.
        if (tokenizer.hasMoreTokens())
        {
            String majorNumberString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens())
            {
                String middleNumberString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens())
                {
                    String minorNumberString = tokenizer.nextToken(delims);
                    try
                    {
                        int iMajorNumber = Integer.parseInt(majorNumberString);
                        int iMiddleNumber = Integer.parseInt(middleNumberString);
                        int iMinorNumber = Integer.parseInt(minorNumberString);
                        if (iMajorNumber > 4)
                        {
                            bFixed = true;
                        }
                        else if ((iMajorNumber == 4) && (iMiddleNumber > 0))
                        {
                            bFixed = true;
                        }
                        else if ((iMajorNumber == 4) && (iMiddleNumber == 0) && (iMinorNumber >= 7))
                        {
                            bFixed = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Unable to parse Solaris version number.");
                    }
                }
            }
        }
        return bFixed;
    }

    /* isStatFixedLinuxVersion
    *
    * Name:        isStatFixedLinuxVersion
    *
    * Parameters   driverVersionString (String)
    *
    * Return value:  True - The driver version is 6.3 or newer.
    *
    * Description:
    *              Takes in a specific driver version string.
    *                     The format of the driver version being expected starts with 2 numbers
    *                     separated by a dot.  Example:  6.3
    *
    */
    public static boolean isStatFixedLinuxVersion (String driverVersionString)
    {
       String delims = ".";
       StringTokenizer tokenizer = new StringTokenizer(driverVersionString, delims);
       boolean bFixed = false;

       // Needs at least two dot-separated parts; only the first two are read.
       if (tokenizer.hasMoreTokens())
       {
           String majorNumberString = tokenizer.nextToken(delims);
           if (tokenizer.hasMoreTokens())
           {
               String minorNumberString = tokenizer.nextToken(delims);

               try
               {
                   // Only dots split here, so "6.03-k" gives the part "03-k", which fails to parse
                   // and leaves false; "6.3.0" and "7.0" give true, "6.2" false.
                   int iMajorNumber = Integer.parseInt(majorNumberString);
                   int iMinorNumber = Integer.parseInt(minorNumberString);
                   if (iMajorNumber > 6)
                   {
                       bFixed = true;
                   }
                   else if ((iMajorNumber == 6) && (iMinorNumber >= 3))
                   {
                       bFixed = true;
                   }
               }
               catch (Exception ex)
               {
                   System.out.println("Unable to parse Linux version number.");
               }
           }
       }
       return bFixed;
    }

    /* isFlashFixedLinuxVersion
     *
     * Name:        isFlashFixedLinuxVersion
     *
     * Parameters   driverVersionString (String)
     *
     * Return value:  True - The driver version matches the IOCTL module check or is 6.3 or newer.
     *
     * Description:
     *              Takes in a specific driver version string.
     *                     The format of the driver version being expected starts with 2 numbers
     *                     separated by a dot.  Example:  8.1
     *
     */
     public static boolean isFlashFixedLinuxVersion (String driverVersionString)
     {
        String delims = ".";
        StringTokenizer tokenizer = new StringTokenizer(driverVersionString, delims);
        boolean bFixed = false;

        // Anything the Linux IOCTL-module check accepts returns true before the numeric test, the
        // empty string included; "8.01-k" is accepted there by its "-k", though the parse below
        // would fail on "01-k".
        if(isLinuxIOCTLModuleDriverVersion(true, driverVersionString))
        {
            return true;
        }

        if (tokenizer.hasMoreTokens())
        {
            String majorNumberString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens())
            {
                String minorNumberString = tokenizer.nextToken(delims);

                try
                {
                    // Same threshold as isStatFixedLinuxVersion: a major above 6, or 6 with a
                    // minor of 3 or more; a parse failure leaves false.
                    int iMajorNumber = Integer.parseInt(majorNumberString);
                    int iMinorNumber = Integer.parseInt(minorNumberString);
                    if (iMajorNumber > 6)
                    {
                        bFixed = true;
                    }
                    else if ((iMajorNumber == 6) && (iMinorNumber >= 3))
                    {
                        bFixed = true;
                    }
                 }
                 catch (Exception ex)
                 {
                    System.out.println("Unable to parse Linux version number.");
                 }
            }
        }
        return bFixed;
     }

     public static boolean isFCoELinkStatsSupported (String adapterFWVersion)
     {
        boolean bFCoELinkStats = false;

        // Splits on dots and spaces; the first three parts decide and later parts are not read.
        String delims = ". ";
        StringTokenizer tokenizer = new StringTokenizer(adapterFWVersion, delims);

        int i;
        int iVersion0, iVersion1, iVersion2;
        iVersion0 = 0;
        iVersion1 = 0;
        iVersion2 = 0;
        i = 0;

        // Left-to-right walk: true at the first part above its threshold given the earlier parts,
        // false at a non-integer among the first three.
        while (tokenizer.hasMoreTokens())
        {
            String versionString = tokenizer.nextToken(delims);

            /* Major version. */
            if (i == 0)
            {
                try
                {
                    // A major above 5 returns true immediately, e.g. "6.0.0".
                    iVersion0 = Integer.parseInt(versionString);
                    /* Anything above 5 will be newer. */
                    if( iVersion0 > 5 )
                    {
                        return true;
                    }

                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            /* Middleware version. */
            else if (i == 1)
            {
                try
                {
                    // With major 5, a second part of 3 or more returns true.
                    iVersion1 = Integer.parseInt(versionString);
                    /* Anything above 2 will be newer. */
                    if( (iVersion0 == 5) && (iVersion1 > 2) )
                    {
                        return true;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
            }
            /* Ver 2... */
            else if (i == 2)
            {
                try
                {
                    iVersion2 = Integer.parseInt(versionString);
                    /* Anything above 0 will be newer. */
                    if( (iVersion0 == 5) && (iVersion1 == 2) && (iVersion2 > 0) )
                    {
                        return true;
                    }
                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            i++;
        }
        /* Must be last firmware version 5.2.0, or newer. */
        if ((iVersion0 >= 5) && (iVersion1 >= 2) && (iVersion2 >= 0))
        {
            // Given the early returns, this is reached with a true test only for 5.2 followed by 0
            // or by nothing, so "5.2.0" and a two-part "5.2" pass, while "5.1.9", "4.3.0" and a
            // lone "5", whose minor stays 0, return false.
            return true;
        }
        return bFCoELinkStats;
     }

     public static boolean isFOLinuxVersion (String driverVersionString)
     {
         boolean bFO = false;
         // Case-sensitive substring test: "fo" anywhere in the version gives true, "FO" does not;
         // the version must be non-null.
         if(driverVersionString.indexOf("fo") != -1)
         {
             bFO = true;
         }

         return bFO;
     }

    public static boolean isLinuxVMWareOnlyDriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {
        boolean bVMware = false;

        if(bLinuxOs)
        {
            // True for an empty version or one containing "-vm" or "vmw"; unlike
            // isLinuxVMWareDriverVersion, "-k" alone does not count.
            if( (adapterDeviceDriverVersion.length() == 0) ||
                (adapterDeviceDriverVersion.indexOf("-vm") != -1) ||
                (adapterDeviceDriverVersion.indexOf("vmw") != -1) ) //$NON-NLS-1$
            {
                bVMware = true;
            }
        }
        return bVMware;
    }

    /* isImprovedInboxPhase2DriverVersion
     *
     * Name:        isImprovedInboxPhase2DriverVersion
     *
     * Parameters   adapterDeviceDriverVersion (String)
     *
     * Return value:  True - The installed driver is not older than the improved inbox (phase 2) driver.
     *
     * Description:
     *                     This is a generic check for inbox drivers.  We can only check the driver
     *                     for Linux so this always returns false for all other OS's.
     */
    public static boolean isImprovedInboxPhase2DriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {
       String delims;
       int i;
       int iVersion0, iVersion1, iVersion2, iVersion3, iVersion5;

       // Starts true, so a Linux version is accepted unless some part rules it out, and a
       // non-Linux flag sets false. An empty Linux version has no parts and returns true.
       boolean bPhase2 = true;

       iVersion0 = 0;
       iVersion1 = 0;
       iVersion2 = 0;
       iVersion3 = 0;

       if (bLinuxOs)
       {
           /* Parse the version string */
           delims = ". -k debug";
           StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);

           i = 0;
           // Up to six parts are examined, each able to reject the version when it sits below its
           // limit while the earlier parts are low; any non-integer among them returns false, and
           // parts after the sixth are ignored.
           while (tokenizer.hasMoreTokens())
              {
                 String versionString = tokenizer.nextToken(delims);

                 /* Major version... */
                 if (i == 0)
                 {
                    try
                    {
                       // A major below 8 is always too old, e.g. "7.9.0".
                       iVersion0 = Integer.parseInt(versionString);
                       /* Anything under 8 will be older. */
                       if( iVersion0 < 8 )
                       {
                          return false;
                       }
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Got Exception parsing " + i +
                        " digit, ex:  " + ex.toString() +
                        ". About to compare tokens as strings...");
                       return false;
                    }
                 }
                 /* Middleware version... */
                 else if (i == 1)
                 {
                   try
                   {
                      // A minor below 3 rejects the version only when the major is 8 or less, so
                      // "8.02.00" is rejected and "9.00.00" passes.
                      iVersion1 = Integer.parseInt(versionString);
                      /* Anything under 3 will be older in the middle if the major is 8. */
                      if( (iVersion1 < 3) && (iVersion0 <= 8) )
                      {
                           return false;
                      }
                   }
                   catch (Exception ex)
                   {
                       System.out.println("Got Exception parsing " + i +
                       " digit, ex:  " + ex.toString() +
                       ". About to compare tokens as strings...");
                      return false;
                   }
                 }
                 /* Ver 2... */
                 else if (i == 2)
                 {
                   try
                   {
                      iVersion2 = Integer.parseInt(versionString);
                      /* Anything under 0 will be older. */
                      if( (iVersion2 < 0) && (iVersion0 <= 8) && (iVersion1 <= 3) )
                      {
                           return false;
                      }
                   }
                   catch (Exception ex)
                   {
                       System.out.println("Got Exception parsing " + i +
                       " digit, ex:  " + ex.toString() +
                       ". About to compare tokens as strings...");
                      return false;
                   }
                 }
                 /* Ver 3... */
                 else if (i == 3)
                 {
                   try
                   {
                      iVersion3 = Integer.parseInt(versionString);
                      /* Anything under 5 will be older. */
                      if( (iVersion3 < 5) && (iVersion0 <= 8) && (iVersion1 <= 3) && (iVersion2 <= 0) )
                      {
                           return false;
                      }
                   }
                   catch (Exception ex)
                   {
                       System.out.println("Got Exception parsing " + i +
                       " digit, ex:  " + ex.toString() +
                       ". About to compare tokens as strings...");
                      return false;
                   }
                 }
                 /* Ver 4... */
                 else if (i == 4)
                 {
                   try
                   {
                      // The fifth part's value is ignored; it only has to be an integer.
                      Integer.parseInt(versionString);
                      /* We don't care what this is, as long as it's numeric. */
                   }
                   catch (Exception ex)
                   {
                       System.out.println("Got Exception parsing " + i +
                       " digit, ex:  " + ex.toString() +
                       ". About to compare tokens as strings...");
                      return false;
                   }
                }
                /* ver 5 is the last number in the list. */
                else if (i == 5)
                {
                  try
                  {
                     // The sixth part rejects when below 5 under the same low earlier parts, e.g.
                     // "8.03.00.05.01.04" returns false while "8.03.00.05.01.05" returns true.
                     iVersion5 = Integer.parseInt(versionString);
                     /* Anything under 5 will be older. */
                     if( (iVersion5 < 5) && (iVersion0 <= 8) && (iVersion1 <= 3) && (iVersion2 <= 0) && (iVersion3 <= 5) )
                     {
                          return false;
                     }
                  }
                  catch (Exception ex)
                  {
                      System.out.println("Got Exception parsing " + i +
                      " digit, ex:  " + ex.toString() +
                      ". About to compare tokens as strings...");
                     return false;
                  }
                }
                i++;
              }
       }
       else
       {
           bPhase2 = false;
       }
       return bPhase2;
    }

    public static boolean isWindows64NPIVDriverVersion (boolean bWindowsOs, String adapterDeviceDriverVersion)
    {
        // Starts false; only the Windows branch can return true.
        boolean bNPIV = false;

        if(bWindowsOs)
        {
            // Same character-set delimiters as the selective-reset check: dots, hyphens, spaces
            // and D, B and G.
            String delims = ".- DBG";
            StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);
            int i;
            int iVersion0, iVersion1;
            int iVersion2, iVersion3;
            iVersion0 = 0;
            iVersion1 = 0;
            iVersion2 = 0;
            iVersion3 = 0;

            i = 0;

            while (tokenizer.hasMoreTokens())
            {
                String versionString = tokenizer.nextToken(delims);

                /* Major version... */
                if (i == 0)
                {
                    try
                    {
                        iVersion0 = Integer.parseInt(versionString);
                        /* Anything above 9 will be newer. */
                        if( iVersion0 > 9 )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                /* Middleware version... */
                else if (i == 1)
                {
                    try
                    {
                        iVersion1 = Integer.parseInt(versionString);
                        /* Anything above 1 will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 > 1) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                /* Ver 2... */
                else if (i == 2)
                {
                    try
                    {
                        iVersion2 = Integer.parseInt(versionString);
                        /* Anything above 9 will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 > 9) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                /* Ver 3... */
                else if (i == 3)
                {
                    try
                    {
                        iVersion3 = Integer.parseInt(versionString);
                        /* Anything above 15 will be newer. */
                        if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 == 9) && (iVersion3 > 15) )
                        {
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        return false;
                    }
                }
                i++;
            }
            /* We did not hit the else returns... Last check. */
            if ((iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 == 9) && (iVersion3 == 15))
            {
                return true;
            }
        }
        return bNPIV;
    }

     /* isWindowsNewerDriverVersionBPSFixForStats
      *
      * Name:        isWindowsNewerDriverVersionBPSFixForStats
      *
      * Parameters   adapterDeviceDriverVersion (String)
      *
      * Return value:  True - The installed driver supports the statistic fixes.
      *
      * Description:   Checks to see if the version is 9.1.7.17 or higher for statistics.
      */
     public static boolean isWindowsNewerDriverVersionBPSFixForStats(Host host, Adapter adapter) 
     {
         // Windows is decided by host.isWindowsHost() rather than by the OS-type string.
         return isWindowsNewerDriverVersionBPSFixForStats (host.isWindowsHost(), adapter.getDeviceDriverVersion());
     }
     public static boolean isWindowsNewerDriverVersionBPSFixForStats(boolean bWindowsOs, String adapterDeviceDriverVersion)
     {
         boolean bNewStatsBPSDriver = false;

         if(bWindowsOs)
         {
             // Same delimiters and left-to-right walk as the other Windows checks, with the chain
             // 9, 1, 7, 17.
             String delims = ".- DBG";
             StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);
             int i;
             int iVersion0, iVersion1;
             int iVersion2, iVersion3;
             iVersion0 = 0;
             iVersion1 = 0;
             iVersion2 = 0;
             iVersion3 = 0;

             i = 0;

             while (tokenizer.hasMoreTokens())
             {
                 String versionString = tokenizer.nextToken(delims);

                 /* Major version... */
                 if (i == 0)
                 {
                     try
                     {
                         iVersion0 = Integer.parseInt(versionString);
                         /* Anything above 9 will be newer. */
                         if( iVersion0 > 9 )
                         {
                             return true;
                         }
                     }
                     catch (Exception ex)
                     {
                         return false;
                     }
                 }
                 /* Middleware version... */
                 else if (i == 1)
                 {
                     try
                     {
                         iVersion1 = Integer.parseInt(versionString);
                         /* Anything above 1 will be newer. */
                         if( (iVersion0 == 9) && (iVersion1 > 1) )
                         {
                             return true;
                         }
                     }
                     catch (Exception ex)
                     {
                         return false;
                     }
                 }
                 /* Ver 2... */
                 else if (i == 2)
                 {
                     try
                     {
                         // With 9.1, a third part of 8 or more returns true; exactly 7 defers to
                         // the fourth part.
                         iVersion2 = Integer.parseInt(versionString);
                         /* Anything above 7 will be newer. */
                         if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 > 7) )
                         {
                             return true;
                         }
                     }
                     catch (Exception ex)
                     {
                         return false;
                     }
                 }
                 /* Ver 3... */
                 else if (i == 3)
                 {
                     try
                     {
                         iVersion3 = Integer.parseInt(versionString);
                         /* Anything above 17 will be newer. */
                         if( (iVersion0 == 9) && (iVersion1 == 1) && (iVersion2 == 7) && (iVersion3 > 17) )
                         {
                             return true;
                         }
                     }
                     catch (Exception ex)
                     {
                         return false;
                     }
                 }
                 i++;
             }
             /* We did not hit the else returns... Last check. */
             if ((iVersion0 >= 9) && (iVersion1 >= 1) && (iVersion2 >= 7) && (iVersion3 >= 17))
             {
                 return true;
             }
         }
         return bNewStatsBPSDriver;
     }

     /* isWindowsServer2008InboxDriverVersion
      *
      * Name:        isWindowsServer2008InboxDriverVersion
      *
      * Parameters   adapterDeviceDriverVersion (String)
      *
      * Return value:  True - The driver is the 9.1.4.5 or 9.1.4.6 inbox driver on an 8G adapter.
      *
      * Description:
      *                     This checks for the initial 9.1.4.5 Windows Server 2008 inbox (SP2) driver.
      */
     public static boolean isWindowsServer2008InboxDriverVersion (boolean bWindowsOs, String adapterDeviceDriverVersion,  AdapterSubSystemID adapterSubSystemID)
     {
         int i;
         int iVersion0, iVersion1;
         int iVersion2, iVersion3;

         boolean bInBox2008 = true;

         // adapterSubSystemID must be non-null whenever bWindowsOs is true, because it is
         // dereferenced once the flag passes.
         if (bWindowsOs && adapterSubSystemID.is8GHBA())
         {
            String delims = ". ";
            StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);

            i = 0;

            // Each of the first four parts must equal its expected value or the method returns
            // false, and a non-integer also returns false. Missing parts are not required, so
            // "9.1.4" and even an empty string return true, and parts after the fourth are
            // ignored, so "9.1.4.5.2" also passes.
            while (tokenizer.hasMoreTokens())
            {
               String versionString = tokenizer.nextToken(delims);

               /* Major version... */
               if (i == 0)
               {
                  try
                  {
                     iVersion0 = Integer.parseInt(versionString);
                     /* If it is not 9 this is not the correct inbox version. */
                     if( iVersion0 != 9 )
                     {
                        return false;
                     }
                  }
                  catch (Exception ex)
                  {
                     return false;
                  }
               }
               /* Middleware version... */
               else if (i == 1)
               {
                  try
                  {
                     iVersion1 = Integer.parseInt(versionString);
                     /* If it is not 1, this is not correct for this driver version. */
                     if( iVersion1 != 1 )
                     {
                        return false;
                     }
                  }
                  catch (Exception ex)
                  {
                     return false;
                  }
              }
              /* Ver 2... */
              else if (i == 2)
              {
                 try
                 {
                    iVersion2 = Integer.parseInt(versionString);
                    /* If it is not 4 this is not the correct inbox version. */
                    if( iVersion2 != 4 )
                    {
                       return false;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
              }
              /* Ver 3... */
              else if (i == 3)
              {
                 try
                 {
                    iVersion3 = Integer.parseInt(versionString);
                    /* If it is not 5 or 6 this is not the correct inbox version. */
                    if( (iVersion3 != 5) && (iVersion3 != 6) )
                    {
                       return false;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
              }
              i++;
            }
         }
         else
         {
            bInBox2008 = false;
         }
         return bInBox2008;
     }


    public static boolean isLinuxVMWareDriverVersion (boolean bLinuxOs, String adapterDeviceDriverVersion)
    {
        boolean bVMWare = false;

        if(bLinuxOs)
        {
            // An empty version counts by default, and otherwise any of "-k", "-vm" or "vmw"; the
            // extra "-k" is what separates this from isLinuxVMWareOnlyDriverVersion.
            if( (adapterDeviceDriverVersion.length() == 0) || // assume as default
                (adapterDeviceDriverVersion.indexOf("-k") != -1) ||
                (adapterDeviceDriverVersion.indexOf("-vm") != -1) ||
                (adapterDeviceDriverVersion.indexOf("vmw") != -1) )
            {
                bVMWare = true;
            }
        }
        return bVMWare;
    }

    /* isVMwareU2InboxDriverVersion
     *
     * Name:        isVMwareU2InboxDriverVersion
     *
     * Parameters   adapterDeviceDriverVersion (String)
     *
     * Return value:  True - The driver is the 7.8.33.1 VMware inbox driver on an 8G adapter.
     */
    public static boolean isVMwareU2InboxDriverVersion (boolean bLinuxVMwareOs, String adapterDeviceDriverVersion,  AdapterSubSystemID adapterSubSystemID)
    {
        int i;
        int iVersion0, iVersion1;
        int iVersion2, iVersion3;

        // Starts true; bLinuxVMwareOs and an 8G adapter are required, and adapterSubSystemID must
        // be non-null when the flag is set.
        boolean bInBoxVMU2 = true;

        if (bLinuxVMwareOs && adapterSubSystemID.is8GHBA())
        {
           String delims = ". -vmw";
           StringTokenizer tokenizer = new StringTokenizer(adapterDeviceDriverVersion, delims);

           i = 0;

           // Requires 7, 8, 33 and 1 in order; a different value or a non-integer returns false.
           // As in the Server 2008 check, a shorter prefix such as "7.8" or an empty version still
           // returns true, and parts after the fourth are not checked.
           while (tokenizer.hasMoreTokens())
           {
              String versionString = tokenizer.nextToken(delims);

              /* Major version... */
              if (i == 0)
              {
                 try
                 {
                    iVersion0 = Integer.parseInt(versionString);
                    /* If it is not 7 this is not the correct inbox version. */
                    if( iVersion0 != 7 )
                    {
                       return false;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
              }
              /* Middleware version... */
              else if (i == 1)
              {
                 try
                 {
                    iVersion1 = Integer.parseInt(versionString);
                    /* If it is not 8, this is not correct for this driver version. */
                    if( iVersion1 != 8 )
                    {
                       return false;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
             }
             /* Ver 2... */
             else if (i == 2)
             {
                try
                {
                   iVersion2 = Integer.parseInt(versionString);
                   /* If it is not 33 this is not the correct inbox version. */
                   if( iVersion2 != 33 )
                   {
                      return false;
                   }
                }
                catch (Exception ex)
                {
                   return false;
                }
             }
             /* Ver 3... */
             else if (i == 3)
             {
                try
                {
                   iVersion3 = Integer.parseInt(versionString);
                   /* If it is not 1 this is not the correct inbox version. */
                   if( iVersion3 != 1 )
                   {
                      return false;
                   }
                }
                catch (Exception ex)
                {
                   return false;
                }
             }
             i++;
           }
        }
        else
        {
           bInBoxVMU2 = false;
        }
        return bInBoxVMU2;
    }

    /**
     * Checks whether NPAR is supported for this Ethernet adapter.
     */
    public static boolean isNPARSupported (EthernetAdapter adapter)
    {
        // Starts true and is narrowed in two steps: host and subsystem exclusions first, then a
        // check that the adapter reports NPAR configuration support.
        boolean isNPARSupported = true;

        // The lookup may return null; the null check below guards the isHPAdapter() call.
        AdapterSubSystemID adapterid = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                adapter.getSubSystemVendorID());

        // Solaris hosts are rejected before any other test.
        if (adapter.getHost ().isSolarisHost())
        {
           return false;
        }
        else
        {
           // Adapters whose registry entry reports isHPAdapter(), and the single ID pair 532/4215,
           // are excluded; a pair the registry does not know passes this step.
           if(adapterid != null && adapterid.isHPAdapter())
           {
               isNPARSupported = false;
           }
           else if(adapter.getSubSystemDeviceID() == 532 && adapter.getSubSystemVendorID() == 4215)
           {
               isNPARSupported = false;
           }
        }

        if (isNPARSupported)
        {
            boolean isNPARConfigSupported = false;
            // The first format comes from the port parameters; when it is absent, the second
            // format from getNparInfo() is tried. When both are null, config support stays false
            // and so does the result.
            NPARParameters nparInfo = adapter.getPortParameters ().NparInfo;

            if (nparInfo != null)
            {
                // Scans exactly eight entries, so np_cfg must hold at least eight non-null
                // entries; there is no break, though the first entry with the bit set already
                // fixes the result.
                for (int i = 0; i < 8; i++)
                {
                    // The bit with value 2 in reserved marks an entry as supporting configuration;
                    // one such entry among the eight is enough.
                    if ((nparInfo.npar_cfg.np_cfg[i].reserved & 2) > 0)
                    {
                        //Set the flag that config is supported in case it is NONE.
                        isNPARConfigSupported = true;
                    }
                }
            }
            else
            {
                NPARParametersV2 nparInfov2 = adapter.getNparInfo ();
                if (nparInfov2 != null)
                {
                    NPAR_func_cfg_s_v2 fun_cfg_s;
                    // The second format is a linked list followed through next until null, and the
                    // scan stops at the first entry with the same bit set.
                    for (fun_cfg_s = nparInfov2.npar_cfg.np_cfg; fun_cfg_s != null; fun_cfg_s = fun_cfg_s.next)
                    {
                        if((fun_cfg_s.reserved & 2) > 0)
                        {
                            //Set the flag that config is supported
                            isNPARConfigSupported = true;
                            break;
                        }
                    }
                }
            }

            // Without any flagged entry, an adapter that passed the exclusions is still reported
            // as not supporting NPAR.
            if(!isNPARConfigSupported)
                isNPARSupported = false;
        }

        return isNPARSupported;
    }
    
    /**
     * Checks to see if this is the first Ethernet instance on this port
     * of this particular device.
     */
    public static boolean isFirstEnabledEthernetAdapterByPort (Adapter adapter)
    {
        // Ranks Ethernet siblings that share both the serial and the real port number by adapter
        // number: with instances 2 and 6 on port 0, 2 returns true and 6 false, while an instance
        // on port 1 with no lower sibling there returns true.
        boolean bEnabled = true;
        Vector adapterListVector = adapter.getHost().getRealAdapterList();
        Adapter checkAdapter = null;

        for (int i=0; i<adapterListVector.size(); i++)
        {
            checkAdapter = (Adapter) (adapterListVector.elementAt(i));
            if (checkAdapter.isEthernetAdapter())
            {
                if (checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber()))
                {
                    if(checkAdapter.getRealPortNumber() == adapter.getRealPortNumber())
                    {
                        if ((checkAdapter.getAdapterNumber() != adapter.getAdapterNumber()) && (adapter.getAdapterNumber() > checkAdapter.getAdapterNumber()))
                        {
                            bEnabled = false;
                            break;
                        }
                    }
                }
            }
        }

        return bEnabled;
    }

    public static boolean isP3PLBSupported(String fwVersion)
    {

        // Starts false and only a passing part returns true, so a version that never passes, such
        // as the two-part "4.9", returns false.
        boolean bLBSupported = false;
        String delims = ".";

        // Text from the first "(" onward is dropped, so "4.9.30 (x)" is compared as "4.9.30 " and
        // trim() removes the trailing space from the last part. An empty string or one starting
        // with "(" leaves no parts and gives false.
        String[] fwVersionSplit = fwVersion.split("\\(");
        StringTokenizer tokenizer = new StringTokenizer(fwVersionSplit[0], delims);
        int i;
        int iVersion0, iVersion1;
        int iVersion2;
        iVersion0 = 0;
        iVersion1 = 0;
        iVersion2 = 0;
        i = 0;


        // Threshold chain 4, 9, 24: "5.0" returns true at the major, "4.10.0" at the minor and
        // "4.9.24" at the third part; "4.9.23" and "4.8.99" return false, as does a non-integer
        // part among the first three.
        while (tokenizer.hasMoreTokens())
        {
            String versionString = tokenizer.nextToken(delims).trim();

            /* Major version. */
            if (i == 0)
            {
                try
                {
                    iVersion0 = Integer.parseInt(versionString);
                    /* Anything above 4 will be newer. */
                    if( iVersion0 > 4 )
                    {
                        return true;
                    }

                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            /* Middleware version. */
            else if (i == 1)
            {
                try
                {
                    iVersion1 = Integer.parseInt(versionString);
                    /* Anything above 9 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 > 9) )
                    {
                        return true;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
            }
            /* Ver 2... */
            else if (i == 2)
            {
                try
                {
                    iVersion2 = Integer.parseInt(versionString);
                    /* greater than or equal to 24 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 >= 9) && (iVersion2 >= 24) )
                    {
                        return true;
                    }
                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            i++;
        }

        return bLBSupported;
     }

    public static boolean isMiniDumpSupported(Adapter adapter)
    {
        // Ethernet adapters depend on the firmware version through isP3PMiniDumpSupported, fibre
        // adapters are always supported, and any other kind, such as iSCSI, gets false.
        boolean supportMinidump = false;
        if (adapter.isEthernetAdapter())
            supportMinidump = SupportedVersions.isP3PMiniDumpSupported(adapter.getFirmwareVersion());
        else if (adapter.isFibreAdapter())
            supportMinidump = true;
        return supportMinidump;
    }

    /**
     * Check if firmware dump is supported
     */
    public static boolean isFirmwareDumpSupported(Adapter adapter)
    {
        boolean supportMinidump = false;
        // Computed before the kind test, so MainEntryPoint.isHildaAdapter is consulted for every
        // adapter, fibre and others included.
        boolean isHilda = MainEntryPoint.isHildaAdapter(adapter);
        if (adapter.isEthernetAdapter())
        {
            // Non-Hilda Ethernet uses the mini-dump firmware threshold; Hilda Ethernet goes
            // through the host-aware check.
            if (!isHilda)
            {
                supportMinidump = isP3PMiniDumpSupported(adapter.getFirmwareVersion());
            }
            else
            {
                supportMinidump = SupportedVersions.isHildaFirmwareDumpSupported(adapter);
            }
        }
        else if (adapter.isFibreAdapter())
        {
            // Fibre adapters need no version check; any adapter that is neither Ethernet nor fibre
            // keeps false.
            supportMinidump = true;
        }
        return supportMinidump;
    }

    /**
     * Same parsing and 4.9.24 threshold as isP3PMiniDumpSupported and isP3PLBSupported; the three
     * are separate copies, so a threshold change in one does not reach the others.
     */
    private static boolean supportFirmwareDumpByFWVersion(String fwVersion)
    {
        boolean bLBSupported = false;
        String delims = ".";

        String[] fwVersionSplit = fwVersion.split("\\(");
        StringTokenizer tokenizer = new StringTokenizer(fwVersionSplit[0], delims);
        int i;
        int iVersion0, iVersion1;
        int iVersion2;
        iVersion0 = 0;
        iVersion1 = 0;
        iVersion2 = 0;
        i = 0;


        // For example "4.9.24(build)" passes at the third part and "4.9.2" does not.
        while (tokenizer.hasMoreTokens())
        {
            String versionString = tokenizer.nextToken(delims).trim();

            /* Major version. */
            if (i == 0)
            {
                try
                {
                    iVersion0 = Integer.parseInt(versionString);
                    /* Anything above 4 will be newer. */
                    if( iVersion0 > 4 )
                    {
                        return true;
                    }

                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            /* Middleware version. */
            else if (i == 1)
            {
                try
                {
                    iVersion1 = Integer.parseInt(versionString);
                    /* Anything above 9 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 > 9) )
                    {
                        return true;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
            }
            /* Ver 2... */
            else if (i == 2)
            {
                try
                {
                    iVersion2 = Integer.parseInt(versionString);
                    /* greater than or equal to 24 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 >= 9) && (iVersion2 >= 24) )
                    {
                        return true;
                    }
                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            i++;
        }

        return bLBSupported;
     }

    /**
     * Check if firmware dump is supported for Hilda card
     */
    public static boolean isHildaFirmwareDumpSupported(Adapter adapter)
    {
        boolean supportFirmwareDump = false;
        // Accepts only a non-null Ethernet adapter; anything else is traced and gives false.
        if (adapter != null && adapter.isEthernetAdapter())
        {
            Host host = adapter.getHost();
            // A missing host is traced and gives false before any firmware version is read.
            if (host == null)
            {
                MainEntryPoint.getService().traceAt(400, "SupportedVersions/isHildaFirmwareDumpSupported host is null. Exiting.", CallBackUtil.callBackTrace);
                return supportFirmwareDump;
            }
            // Windows, Linux and Solaris hosts all use the same firmware threshold; the branches
            // differ only in which host test matched.
            if (host.isWindowsHost())
            {
                supportFirmwareDump = supportFirmwareDumpByFWVersion(adapter.getFirmwareVersion());
            }
            else if (host.isLinuxHost())
            {
                supportFirmwareDump = supportFirmwareDumpByFWVersion(adapter.getFirmwareVersion());
            }
            else if (host.isSolarisHost())
            {
                supportFirmwareDump = supportFirmwareDumpByFWVersion(adapter.getFirmwareVersion());
            }
            else
            {
                // Any other OS is traced with its type and version and leaves the result false.
                MainEntryPoint.getService().traceAt(400, "SupportedVersions/isHildaFirmwareDumpSupported unknown operating system: "
                        + host.getOSType() + ", version: " + host.getOSVersion(), CallBackUtil.callBackTrace);
            }
        }
        else
        {
            MainEntryPoint.getService().traceAt(400, "SupportedVersions/isHildaFirmwareDumpSupported either adapter is null or adapter is not Ethernet adapter: (adapter == null): "
                    + (adapter == null) + ". Exiting.", CallBackUtil.callBackTrace);
        }
        return supportFirmwareDump;
    }

    public static boolean isFirmwareDumpSupported1(Adapter adapter)
    {
        // Unlike isFirmwareDumpSupported, this applies the firmware threshold to every non-null
        // adapter whatever its kind, fibre included; null gives false.
        boolean supportMinidump = false;
        if (adapter != null)
            supportMinidump = SupportedVersions.isP3PMiniDumpSupported(adapter.getFirmwareVersion());
        return supportMinidump;
    }

    /**
     * Mini-dump needs NIC firmware 4.9.24 or newer.
     */
    public static boolean isP3PMiniDumpSupported(String fwVersion)
    {
        // The firmware version must be non-null because split is called on it.
        boolean bLBSupported = false;
        String delims = ".";

        // Drops everything from the first "(", then splits on dots; each part is trimmed before
        // parsing.
        String[] fwVersionSplit = fwVersion.split("\\(");
        StringTokenizer tokenizer = new StringTokenizer(fwVersionSplit[0], delims);
        int i;
        int iVersion0, iVersion1;
        int iVersion2;
        iVersion0 = 0;
        iVersion1 = 0;
        iVersion2 = 0;
        i = 0;


        // Threshold chain 4, 9, 24: true at a major above 4, at 4 with a minor above 9, or at 4.9
        // with a third part of 24 or more; a non-integer part returns false and later parts are
        // not read. "4.9.24" and "4.10.1" return true, "4.9.23" and "4" return false.
        while (tokenizer.hasMoreTokens())
        {
            String versionString = tokenizer.nextToken(delims).trim();

            /* Major version. */
            if (i == 0)
            {
                try
                {
                    iVersion0 = Integer.parseInt(versionString);
                    /* Anything above 4 will be newer. */
                    if( iVersion0 > 4 )
                    {
                        return true;
                    }

                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            /* Middleware version. */
            else if (i == 1)
            {
                try
                {
                    iVersion1 = Integer.parseInt(versionString);
                    /* Anything above 9 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 > 9) )
                    {
                        return true;
                    }
                 }
                 catch (Exception ex)
                 {
                    return false;
                 }
            }
            /* Ver 2... */
            else if (i == 2)
            {
                try
                {
                    iVersion2 = Integer.parseInt(versionString);
                    /* greater than or equal to 24 will be newer. */
                    if( (iVersion0 >= 4) && (iVersion1 >= 9) && (iVersion2 >= 24) )
                    {
                        return true;
                    }
                }
                catch (Exception ex)
                {
                    return false;
                }
            }
            i++;
        }

        return bLBSupported;
     }

    /* checkFCABeaconByPortVersion
     *           
     * Name:        checkFCABeaconByPortVersion.
     *           
     * Parameters   Adapter
     *           
     * Returns:     Boolean: True if card supports beacon by port, False otherwise
     *
     * Description: Takes in the adapter and checks card's version to check if it supports by port beacon 
     * */
    public static boolean checkFCABeaconByPortVersion (Adapter adapter)
    {
        // The firmware version is split on dots, hyphens and spaces and must be non-null for the
        // tokenizer.
        String agentVersionsString = adapter.getFirmwareVersion ();
        int iMajorVersion = 0;
        int iMediumVersion = 0;
        int iMinorVersion = 0;
        int iPatchVersion = 0;
        String majorVersionString = null;
        String mediumVersionString = null;
        String minorVersionString = null;
        String patchVersionString = null;

        String delims = ".- ";
        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        // Reads up to four parts; a part that is missing leaves its string null.
        if (tokenizer.hasMoreTokens())
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens())
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens())
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens())
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                        // Only the first character of the patch part is kept: "12" becomes "1",
                        // "0b" becomes "0".
                        if (patchVersionString.length() > 1) {
                           patchVersionString = patchVersionString.substring (0, 1);
                        }
                    }
                }
            }
        }        
        // Parsing runs in order and stops at the first failure, a null part included; parts parsed
        // before it keep their values and the rest stay 0, so "4.1" gives major 4, medium 1 and
        // zero for the others.
        try
        {
            iMajorVersion = Integer.parseInt (majorVersionString);
            iMediumVersion = Integer.parseInt (mediumVersionString);
            iMinorVersion = Integer.parseInt (minorVersionString);
            iPatchVersion = Integer.parseInt (patchVersionString);
        }
        catch (Exception ex)
        {
            System.out.println ("Unable to parse versions.");
        }

        // At least 4.1.0.0 is needed.
        if (iMajorVersion > SupportedVersions.FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == SupportedVersions.FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION)
        {
            if (iMediumVersion >= SupportedVersions.FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION)
            {
                bSupported = true;
            }
            else if ((iMediumVersion == SupportedVersions.FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION) &&
                     (iMinorVersion >= SupportedVersions.FCA_BEACON_BY_PORT_MIN_MINOR_VERSION))
            {
                bSupported = true;
            }
            else if ((iMediumVersion == SupportedVersions.FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION) &&
                     (iMinorVersion == SupportedVersions.FCA_BEACON_BY_PORT_MIN_MINOR_VERSION) &&
                     (iPatchVersion >= SupportedVersions.FCA_BEACON_BY_PORT_MIN_PATCH_VERSION))
            {
                bSupported = true;
            }
        }
        return bSupported;
    }
}
