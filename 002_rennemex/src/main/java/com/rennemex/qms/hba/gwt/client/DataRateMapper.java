/*
 * Translates between a location index and a value for an adapter, using lookup tables chosen by
 * adapter type. The getLocationValue methods go from location index to value, and the
 * getValueLocation methods go the other way. Each method tests the adapter types in a fixed order
 * (16G first, then Baker, then 8G), and the first type that applies picks the table, with the
 * generic tables used when none applies. No index is range-checked, so an index outside the chosen
 * table throws ArrayIndexOutOfBoundsException.
 */
package com.rennemex.qms.hba.gwt.client;

public class DataRateMapper {
    /**
     * Generic tables: valid locations are 0 to 4 and valid values are 0 to 4.
     */
    static int[] LocationValueMap = {0x02, 0x00, 0x01, 0x03, 0x04};
    static int[] ValueLocationMap  = {0x01, 0x02, 0x00, 0x03, 0x04};


    /**
     * Used for 8G adapters: locations 0 to 4 and values 0 to 5.
     */
    static int[] L8LocationValueMap = {0x02, 0x01, 0x03, 0x04, 0x05};
    static int[] L8ValueLocationMap = {0x00, 0x01, 0x00, 0x02, 0x03, 0x04};

    /**
     * The 16G tables accept locations 0 to 3; the 16G value table accepts values 0 to 6.
     */
    static int[] L16CNALocationValueMap = {0x02, 0x03, 0x04, 0x05};
    /*
     *These are the location values for FC adapters
     */
    static int[] L16FCLocationValueMap = {0x02, 0x03, 0x04, 0x05};
    static int[] L16ValueLocationMap = {0x00, 0x00, 0x00, 0x01, 0x02, 0x03, 0x03};

    /**
     * The N4 location table has only three entries (locations 0 to 2), while its value table
     * accepts values 0 to 6.
     */
    static int[] L16N4FCLocationValueMap = {0x02, 0x04, 0x05};
    static int[] L16N4ValueLocationMap = {0x00, 0x00, 0x00, 0x00, 0x01, 0x02, 0x02};

    /**
     * Used for Baker adapters: locations 0 to 3 and values 0 to 8.
     */
    static int[] L32FCLocationValueMap = {0x02, 0x04, 0x05, 0x06};
    static int[] L32ValueLocationMap = {0x00, 0x00, 0x00, 0x00, 0x01, 0x02, 0x03, 0x03, 0x03};
    
    public static int getLocationValue(Adapter adapter, 
                                       int iLocation)
    {
    	// The 16G test runs before the Baker test, so an adapter that passes
    	// is16GOnlyBakerFCAdapter gets a 16G table rather than the Baker table.
    	if((AdapterSubSystemIDUtils.is16GAdapter(adapter)) || (AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(adapter)))
    	{
    		// Within the 16G group, FCoE is checked before N4, so an adapter that is both gets the
    		// CNA table.
    		if(AdapterSubSystemIDUtils.isFCoEAdapter(adapter))
    		{
    			return L16CNALocationValueMap[iLocation];
    		}
    		
    		if(AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(adapter))
    		{
    			return L16N4FCLocationValueMap[iLocation];
    		}
    		
    		return L16FCLocationValueMap[iLocation];
    	}
   	
    	/*
    	 *For Baker adapter we have to use different map
    	 */
    	if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter))
    	{
    		return L32FCLocationValueMap[iLocation];
    	}
    	else if(AdapterSubSystemIDUtils.is8GAdapter(adapter))
    	{
    		return L8LocationValueMap[iLocation];
    	}
    	
    	// Reached when no type check applies; for example, location 1 on such an adapter yields
    	// LocationValueMap[1], which is 0x00.
    	return LocationValueMap[iLocation];
    }
    
    public static int getValueLocation(Adapter adapter, 
                                       int iValue)
    {
    	// The reverse lookup has no FCoE branch, so 16G CNA and FC adapters share
    	// L16ValueLocationMap, and only N4 FC-only adapters get their own table.
    	if((AdapterSubSystemIDUtils.is16GAdapter(adapter)) || (AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(adapter)))
    	{
    		if(AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(adapter))
    		{
    			return L16N4ValueLocationMap[iValue];
    		}
    		
    		return L16ValueLocationMap[iValue];
    	}
    	/*
    	 *For Baker adapter we have to use different map
    	 */
    	if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter))
    	{
    		return L32ValueLocationMap[iValue];
    	}
    	else if(AdapterSubSystemIDUtils.is8GAdapter(adapter))
    	{
    		return L8ValueLocationMap[iValue];
    	}
    	
    	return ValueLocationMap[iValue];
    }


    /**
     * Chooses tables with the same checks as the two-argument version except the FCoE branch, so a
     * 16G FCoE adapter gets the FC or N4 table here.
     */
    public static int getLocationValue(Adapter adapter,
                                       boolean adapter8G,
                                       int iLocation)
    {
    	if((AdapterSubSystemIDUtils.is16GAdapter(adapter)) || (AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(adapter)))
    	{
    		if(AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(adapter))
    		{
    			return L16N4FCLocationValueMap[iLocation];
    		}
    		
    		return L16FCLocationValueMap[iLocation];
    	}
    	/*
    	 *For Baker adapter we have to use different map
    	 */
    	if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter))
    	{
    		return L32FCLocationValueMap[iLocation];
    	}
    	else if(AdapterSubSystemIDUtils.is8GAdapter(adapter))
    	{
    		return L8LocationValueMap[iLocation];
    	}
    	
    	return LocationValueMap[iLocation];
    }

    /**
     * Type is given by flags rather than an Adapter; 32G wins over 16G, and 16G wins over 8G, when
     * several flags are true.
     */
    public static int getValueLocation(boolean Adapter32G,
                                       boolean Adapter16G,
                                       boolean adapter8G,
                                       int iValue)
    {
     /*
      *For Baker adapter we have to use different map
      */
    	if(Adapter32G)
    	{
    		return L32ValueLocationMap[iValue];
    	}
        if(Adapter16G)
        {
            // With only a flag available, there is no N4 case, so every 16G value uses
            // L16ValueLocationMap.
            return L16ValueLocationMap[iValue];
        }

        if(adapter8G)
        {
            return L8ValueLocationMap[iValue];
        }
        return ValueLocationMap[iValue];
    }
}
