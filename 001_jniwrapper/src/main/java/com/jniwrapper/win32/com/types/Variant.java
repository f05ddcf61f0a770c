package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.Union;

/**
 * <code>VARIANT</code>: a type code (VT_*), three reserved words and a value whose meaning the
 * type code gives. Each value getter makes its member the active one of the value union and reads
 * it from the bytes the union holds.
 */
public class Variant extends Structure
{
    private VarType vt = new VarType();
    private UInt16 wReserved1 = new UInt16();
    private UInt16 wReserved2 = new UInt16();
    private UInt16 wReserved3 = new UInt16();

    private Int64 llVal = new Int64();
    private Int32 lVal = new Int32();
    private Int intVal = new Int();
    private VariantBool boolVal = new VariantBool();
    private BStr bstrVal = new BStr();
    private Pointer.Void byref = new Pointer.Void();
    // BRECORD, two pointers: the largest member, so it sets the size of the union.
    private Structure record = new Structure(new Parameter[]{new Pointer.Void(), new Pointer.Void()}, (short) 8);
    private Union value = new Union(new Parameter[]{llVal, lVal, intVal, boolVal, bstrVal, byref, record});

    public Variant()
    {
        init(new Parameter[]{vt, wReserved1, wReserved2, wReserved3, value}, (short) 8);
    }

    /**
     * Copies the type code and the value's bytes (as a C assignment of the structure would).
     */
    public Variant(Variant source)
    {
        this();
        read(Parameter.toByteArray(source), 0);
    }

    public VarType getVt()
    {
        return vt;
    }

    private Parameter activate(Parameter member)
    {
        value.setActiveMember(member, true);
        return member;
    }

    /** VT_I8 */
    public Int64 getLlVal()
    {
        return (Int64) activate(llVal);
    }

    /** VT_I4 */
    public Int32 getLVal()
    {
        return (Int32) activate(lVal);
    }

    /** VT_INT */
    public Int getIntVal()
    {
        return (Int) activate(intVal);
    }

    /** VT_BOOL */
    public VariantBool getBoolVal()
    {
        return (VariantBool) activate(boolVal);
    }

    /** VT_BSTR */
    public BStr getBstrVal()
    {
        return (BStr) activate(bstrVal);
    }

    /**
     * VT_VARIANT | VT_BYREF: a pointer to another VARIANT, read at the address the value holds.
     */
    public Pointer getPvarVal()
    {
        activate(byref);
        Pointer result = new Pointer(new Variant());
        byref.asTypedPointer(result);
        return result;
    }

    public Object clone()
    {
        return new Variant(this);
    }
}
