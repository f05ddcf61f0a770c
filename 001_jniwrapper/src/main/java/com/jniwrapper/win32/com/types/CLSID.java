package com.jniwrapper.win32.com.types;

/**
 * Class identifier (CLSID)
 */
public class CLSID extends GUID
{
    /**
     * Class Identifier with all byte fields initialized to 0.
     */
    public static final CLSID CLSID_NULL = new CLSID(0, (short)0, (short)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0,
                                                     (byte)0, (byte)0, (byte)0);

    /**
     * Constructs empty class identifier (all fields initialized to 0)
     */
    public CLSID()
    {
        super();
    }

    /**
     * Constructs class identifier with the given data. For more information about data meaning see 
     * {@linkplain GUID#GUID(int, short, short, byte, byte, byte, byte, byte, byte, byte, byte) GUID class constructor documentation}.
     * @param data1 first component of the GUID.
     * @param data2 second component of the GUID.
     * @param data3 third component of the GUID.
     * @param data4 fourth component of the GUID.
     * @param data5 fifth component of the GUID.
     * @param data6 six component of the GUID.
     * @param data7 seventh component of the GUID.
     * @param data8 eighth component of the GUID.
     * @param data9 nineth component of the GUID.
     * @param data10 tenth component of the GUID.
     * @param data11 eleventh component of the GUID.
     * @see GUID#GUID(int, short, short, byte, byte, byte, byte, byte, byte, byte, byte)
     */
    public CLSID(int data1, short data2, short data3, byte data4, byte data5, byte data6, byte data7, byte data8, byte data9, byte data10, byte data11)
    {
        super(data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11);
    }

    /**
     * Copy constructor for CLSID
     * @param clsid source class identifier
     */
    public CLSID(GUID clsid)
    {
        // The fields of the given GUID are copied into a new CLSID, so the copy does not share
        // storage with it.
        super(clsid);
    }

    public Object clone()
    {
        return new CLSID(this);
    }
}
