package com.rennemex.qms.hba.gwt.client;

public class PauseTypeMapper {
	// Maps between pause type display locations and pause type values
	static int[] LocationValueMap = {0, 2, 0};
	/**
	 * Indexed by value: values 0 and 1 both map to location 0, value 2 to location 1.
	 */
	static int[] ValueLocationMap = {0, 0, 1};

	/**
	 * Location 1 gives value 2; locations 0 and 2 give 0. Any index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getLocationValue(int iLocation)
	{
		return LocationValueMap[iLocation];
	}

	/**
	 * Only values 0, 1 and 2 are accepted; others throw ArrayIndexOutOfBoundsException.
	 */
	public static int getValueLocation(int iValue)
	{
		return ValueLocationMap[iValue];
	}
}
