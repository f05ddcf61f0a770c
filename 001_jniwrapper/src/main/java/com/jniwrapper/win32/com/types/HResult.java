package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int32;
import com.jniwrapper.IntegerParameter;

/**
 * <code>HRESULT</code>: the 32-bit status code of a COM call. A negative value (severity bit set)
 * is a failure; the facility and code fields say where it came from and what it was.
 */
public class HResult extends Int32
{
    public static final int S_OK = 0;
    public static final int S_FALSE = 1;

    /**
     * Facility 7 marks a code that wraps a Win32 error, such as 0x80070005.
     */
    private static final int FACILITY_WIN32 = 7;

    /**
     * Names of the well-known codes, in pairs of code and name.
     */
    private static final Object[] NAMES = {
        new Integer(S_OK), "S_OK",
        new Integer(S_FALSE), "S_FALSE",
        new Integer(0x80004001), "E_NOTIMPL",
        new Integer(0x80004002), "E_NOINTERFACE",
        new Integer(0x80004003), "E_POINTER",
        new Integer(0x80004004), "E_ABORT",
        new Integer(0x80004005), "E_FAIL",
        new Integer(0x8000FFFF), "E_UNEXPECTED",
        new Integer(0x80070005), "E_ACCESSDENIED",
        new Integer(0x80070006), "E_HANDLE",
        new Integer(0x8007000E), "E_OUTOFMEMORY",
        new Integer(0x80070057), "E_INVALIDARG",
        new Integer(0x80040110), "CLASS_E_NOAGGREGATION",
        new Integer(0x80040111), "CLASS_E_CLASSNOTAVAILABLE",
        new Integer(0x80040154), "REGDB_E_CLASSNOTREG",
        new Integer(0x800401F0), "CO_E_NOTINITIALIZED",
        new Integer(0x800401F3), "CO_E_CLASSSTRING",
        new Integer(0x80020003), "DISP_E_MEMBERNOTFOUND",
        new Integer(0x80020004), "DISP_E_PARAMNOTFOUND",
        new Integer(0x80020005), "DISP_E_TYPEMISMATCH",
        new Integer(0x80020006), "DISP_E_UNKNOWNNAME",
        new Integer(0x80020009), "DISP_E_EXCEPTION",
        new Integer(0x8002000E), "DISP_E_BADPARAMCOUNT",
        new Integer(0x80030002), "STG_E_FILENOTFOUND",
        new Integer(0x80030005), "STG_E_ACCESSDENIED",
        new Integer(0x80030050), "STG_E_FILEALREADYEXISTS",
    };

    public HResult()
    {
    }

    public HResult(int value)
    {
        super(value);
    }

    public HResult(IntegerParameter source)
    {
        super(source);
    }

    /**
     * Describes a status code: its hexadecimal value, its name when it is a well-known code, and
     * otherwise its severity, facility and code, for example
     * <code>0x80004002 (E_NOINTERFACE)</code> or
     * <code>0x80070002 (failure, facility 7 (WIN32), code 2)</code>.
     */
    public static String decodeHResult(int hResult)
    {
        StringBuffer buf = new StringBuffer("0x");
        String hex = Integer.toHexString(hResult).toUpperCase();
        // Pads to 8 digits; negative codes already have 8, so only success codes like 1 become
        // 00000001.
        for (int i = hex.length(); i < 8; i++)
        {
            buf.append('0');
        }
        buf.append(hex).append(" (");
        // NAMES alternates code and name, hence the step of 2; a known code returns its name
        // without the field breakdown.
        for (int i = 0; i < NAMES.length; i += 2)
        {
            if (((Integer) NAMES[i]).intValue() == hResult)
            {
                return buf.append(NAMES[i + 1]).append(')').toString();
            }
        }
        // Bits 16 to 28 hold the facility: 0x80070002 gives facility 7 and code 2.
        int facility = (hResult >> 16) & 0x1FFF;
        // The sign bit is the severity bit, so any negative code reads as a failure.
        buf.append(hResult < 0 ? "failure" : "success");
        buf.append(", facility ").append(facility);
        if (facility == FACILITY_WIN32)
        {
            buf.append(" (WIN32)");
        }
        buf.append(", code ").append(hResult & 0xFFFF).append(')');
        return buf.toString();
    }

    public String toString()
    {
        return getClass().getName() + " value: " + decodeHResult((int) getValue());
    }

    public Object clone()
    {
        return new HResult(this);
    }
}
