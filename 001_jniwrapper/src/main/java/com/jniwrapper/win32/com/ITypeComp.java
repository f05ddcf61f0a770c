/*
 * Binds a name to type-library members or types, using a precomputed hash value to speed the
 * lookup; bind fills DescKind to say what kind of match it found.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.UInt16;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.BindPtr;
import com.jniwrapper.win32.com.types.DescKind;

public interface ITypeComp extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00020403-0000-0000-C000-000000000046}";

    void bind(BStr sz, ULongInt lHashVal, UInt16 wFlags, ITypeInfo ptInfo,
              DescKind pDescknd, BindPtr pBindPtr) throws COMException;

    void bindType(BStr sz, ULongInt lHashVal, ITypeInfo pptCti, ITypeComp pptCti_Comp)
            throws COMException;

}
