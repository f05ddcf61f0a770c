/*
 * Turns numeric PCI link codes into display strings looked up through HBAConstants.getString. Each
 * method switches on one code, picks a resource key for it, and falls back to an "unknown" key for
 * any code it has no case for.
 */
package com.rennemex.qms.hba.gwt.client;

/**
 * PCIInfoUtilities class.
 */
public class PCIInfoUtilities {
    /**
     * Speed codes are ordinal, 1 to 4, not the transfer rate itself; 0 or 5 has no case and gives
     * the unknown string.
     */
    static public final int PCI_INFO_LINK_SPEED_2_5 = 1;
    static public final int PCI_INFO_LINK_SPEED_5 = 2;
    static public final int PCI_INFO_LINK_SPEED_8 = 3;
    static public final int PCI_INFO_LINK_SPEED_16 = 4;
    /**
     * Width codes equal the lane count, so a width of 3 or 16 matches no case and reports unknown.
     */
    static public final int PCI_INFO_LINK_WIDTH_1 = 1;
    static public final int PCI_INFO_LINK_WIDTH_2 = 2;
    static public final int PCI_INFO_LINK_WIDTH_4 = 4;
    static public final int PCI_INFO_LINK_WIDTH_8 = 8;

    /**
     * Example: getPCIWidthString(4) returns the string stored for the 4x key, while
     * getPCIWidthString(3) takes the default branch.
     */
    public static String getPCIWidthString(int iWidth)
    {
        String widthString;

        switch (iWidth)
        {
            case PCI_INFO_LINK_WIDTH_1:
                widthString = HBAConstants.getString("PCI_SPEED_1x");
                break;
            case PCI_INFO_LINK_WIDTH_2:
                widthString = HBAConstants.getString("PCI_SPEED_2x");
                break;
            case PCI_INFO_LINK_WIDTH_4:
                widthString = HBAConstants.getString("PCI_SPEED_4x");
                break;
            case PCI_INFO_LINK_WIDTH_8:
                widthString = HBAConstants.getString("PCI_SPEED_8x");
                break;
            default:
                widthString = HBAConstants.getString("PCI_WIDTH_UNKNOWN");
                break;
        }
        return widthString;
    }

    /**
     * Example: getPCISpeedString(PCI_INFO_LINK_SPEED_8), which is 3, returns the string for the
     * third speed key; any value outside 1 to 4 returns the unknown-speed string.
     */
    public static String getPCISpeedString(int iSpeed)
    {
        String speedString;

        switch (iSpeed)
        {
            case PCI_INFO_LINK_SPEED_2_5:
                speedString = HBAConstants.getString("PCI_WIDTH_2_5");
                break;
            case PCI_INFO_LINK_SPEED_5:
                speedString = HBAConstants.getString("PCI_WIDTH_5");
                break;
            case PCI_INFO_LINK_SPEED_8:
                speedString = HBAConstants.getString("PCI_WIDTH_8");
                break;
            case PCI_INFO_LINK_SPEED_16:
                speedString = HBAConstants.getString("PCI_WIDTH_16");
                break;
            default:
                speedString = HBAConstants.getString("PCI_SPEED_UNKNOWN");
                break;
        }
        return speedString;
    }
}
