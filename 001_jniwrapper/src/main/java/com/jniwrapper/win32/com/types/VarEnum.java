package com.jniwrapper.win32.com.types;

/**
 * <code>VARENUM</code>: the type codes of a VARIANT (VT_*). VT_ARRAY and VT_BYREF are flags
 * combined with a base type.
 */
public interface VarEnum
{
    int VT_EMPTY = 0;
    int VT_NULL = 1;
    int VT_I2 = 2;
    int VT_I4 = 3;
    int VT_R4 = 4;
    int VT_R8 = 5;
    int VT_CY = 6;
    int VT_DATE = 7;
    int VT_BSTR = 8;
    int VT_DISPATCH = 9;
    int VT_ERROR = 10;
    int VT_BOOL = 11;
    int VT_VARIANT = 12;
    int VT_UNKNOWN = 13;
    int VT_DECIMAL = 14;
    int VT_I1 = 16;
    int VT_UI1 = 17;
    int VT_UI2 = 18;
    int VT_UI4 = 19;
    int VT_I8 = 20;
    int VT_UI8 = 21;
    int VT_INT = 22;
    int VT_UINT = 23;
    int VT_VOID = 24;
    int VT_HRESULT = 25;
    int VT_PTR = 26;
    int VT_SAFEARRAY = 27;
    int VT_CARRAY = 28;
    int VT_USERDEFINED = 29;
    int VT_LPSTR = 30;
    int VT_LPWSTR = 31;
    int VT_RECORD = 36;
    int VT_ARRAY = 0x2000;
    int VT_BYREF = 0x4000;
}
