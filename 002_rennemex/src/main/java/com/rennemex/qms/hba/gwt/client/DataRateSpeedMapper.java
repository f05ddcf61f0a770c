package com.rennemex.qms.hba.gwt.client;

/**
 * Translates between positions of the target link speed (iiDMA) list and link speed values, as
 * DataRateMapper does for the NVRAM data rate. The list holds 1, 2, 4 Gbps, then 8 Gbps (or
 * 10 Gbps on an FCoE adapter), 16 and 32 Gbps as the adapter supports them; it has no "Auto".
 * Values: 0 = 1 Gbps, 1 = 2 Gbps, 2 = Auto, 3 = 4 Gbps, 4 = 8 Gbps, 5 = 10 Gbps, 6 = 16 Gbps,
 * 7 = 32 Gbps. An index outside the table throws ArrayIndexOutOfBoundsException.
 */
public class DataRateSpeedMapper {
    static int[] LocationValueMap = {0x00, 0x01, 0x03, 0x04, 0x06, 0x07};
    /* Auto (2) is not listed and shows as the first entry; 10 Gbps sits where 8 Gbps does. */
    static int[] ValueLocationMap = {0x00, 0x01, 0x00, 0x02, 0x03, 0x03, 0x04, 0x05};

    public static int getLocationValue(int iLocation)
    {
    	return LocationValueMap[iLocation];
    }

    public static int getValueLocation(int iValue)
    {
    	return ValueLocationMap[iValue];
    }
}
