/*
 * Integer enumeration of 22 bit flags that describe an object's status. Each constant is a
 * distinct power of two, from 1 up to 2097152, so flags can be combined with OR and tested with
 * AND; for example, 1 | 4 gives 5, which holds both RECOMPOSEONRESIZE and INSERTNOTREPLACE.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEMISC extends ComEnumeration
{
    public static final int OLEMISC_RECOMPOSEONRESIZE = 1;
    public static final int OLEMISC_ONLYICONIC = 2;
    public static final int OLEMISC_INSERTNOTREPLACE = 4;
    public static final int OLEMISC_STATIC = 8;
    public static final int OLEMISC_CANTLINKINSIDE = 16;
    public static final int OLEMISC_CANLINKBYOLE1 = 32;
    public static final int OLEMISC_ISLINKOBJECT = 64;
    public static final int OLEMISC_INSIDEOUT = 128;
    public static final int OLEMISC_ACTIVATEWHENVISIBLE = 256;
    public static final int OLEMISC_RENDERINGISDEVICEINDEPENDENT = 512;
    public static final int OLEMISC_INVISIBLEATRUNTIME = 1024;
    public static final int OLEMISC_ALWAYSRUN = 2048;
    public static final int OLEMISC_ACTSLIKEBUTTON = 4096;
    public static final int OLEMISC_ACTSLIKELABEL = 8192;
    public static final int OLEMISC_NOUIACTIVATE = 16384;
    public static final int OLEMISC_ALIGNABLE = 32768;
    public static final int OLEMISC_SIMPLEFRAME = 65536;
    public static final int OLEMISC_SETCLIENTSITEFIRST = 131072;
    public static final int OLEMISC_IMEMODE = 262144;
    public static final int OLEMISC_IGNOREACTIVATEWHENVISIBLE = 524288;
    public static final int OLEMISC_WANTSTOMENUMERGE = 1048576;
    /**
     * The highest flag is 2^21, so every combination fits in 22 bits of a 32-bit value.
     */
    public static final int OLEMISC_SUPPORTSMULTILEVELUNDO = 2097152;

    public OLEMISC()
    {
    }

    public OLEMISC(long value)
    {
        super(value);
    }

    public OLEMISC(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone keeps the OLEMISC type and its combined flag
        // value.
        return new OLEMISC(this);
    }
}
