package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

/**
 * <code>EXCEPINFO</code>: the description of an exception raised by IDispatch::Invoke.
 */
public class ExcepInfo extends Structure
{
    private UInt16 wCode = new UInt16();
    private UInt16 wReserved = new UInt16();
    private BStr bstrSource = new BStr();
    private BStr bstrDescription = new BStr();
    private BStr bstrHelpFile = new BStr();
    private UInt32 dwHelpContext = new UInt32();
    private Pointer.Void pvReserved = new Pointer.Void();
    private Pointer.Void pfnDeferredFillIn = new Pointer.Void();
    private HResult scode = new HResult();

    public ExcepInfo()
    {
        // The member order must match the native EXCEPINFO layout: the two 16-bit fields come
        // first and scode comes last.
        init(new Parameter[]{wCode, wReserved, bstrSource, bstrDescription, bstrHelpFile, dwHelpContext,
                             pvReserved, pfnDeferredFillIn, scode}, (short) 8);
    }

    public ExcepInfo(ExcepInfo source)
    {
        // Builds the layout first, then copies values; the reserved fields and pfnDeferredFillIn
        // keep their defaults rather than the source's.
        this();
        wCode.setValue(source.wCode.getValue());
        bstrSource.setValue(source.bstrSource.getValue());
        bstrDescription.setValue(source.bstrDescription.getValue());
        bstrHelpFile.setValue(source.bstrHelpFile.getValue());
        dwHelpContext.setValue(source.dwHelpContext.getValue());
        scode.setValue(source.scode.getValue());
    }

    public Object clone()
    {
        return new ExcepInfo(this);
    }
}
