package com.jniwrapper.win32.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.jniwrapper.TestGate;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.UShortInt;
import com.jniwrapper.win32.com.ole.OleFunctions;
import com.jniwrapper.win32.com.ole.automation.Automation;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VarType;
import com.jniwrapper.win32.com.types.Variant;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The COM memory, GUID, BSTR and VARIANT helpers of COMFunctions, on the COM stand-in
 * (stubs/com), behind the licence gate (the test opens it itself).
 */
public class ComHelpersTest
{
    private static final int VT_I4 = 3, VT_BSTR = 8, VT_UI1 = 17;

    @BeforeClass
    public static void openGate()
    {
        TestGate.open();
    }

    @Test
    public void memoryGuidsAndStrings()
    {
        Pointer.Void block = COMFunctions.coTaskMemAlloc(new ULongInt(16));
        assertFalse(block.isNull());
        Pointer.Void grown = COMFunctions.coTaskMemRealloc(block, new ULongInt(64));
        assertFalse(grown.isNull());
        COMFunctions.coTaskMemFree(grown);

        String dispatch = "{00020400-0000-0000-C000-000000000046}";
        IID iid = COMFunctions.IIDFromString(dispatch.toLowerCase());
        assertEquals(new IID(dispatch), iid);
        assertEquals(dispatch, COMFunctions.stringFromIID(iid));

        GUID guid = COMFunctions.coCreateGuid();
        assertNotEquals(guid, COMFunctions.coCreateGuid());
        assertEquals('4', COMFunctions.stringFromIID(guid).charAt(15)); // version 4, random

        assertEquals("wide café", COMFunctions.sysAllocString(new BStr("wide café")).getValue());
    }

    @Test
    public void variantsCopyAndChangeType()
    {
        Variant number = new Variant();
        number.getVt().setValue(VT_I4);
        number.getLVal().setValue(-1234);

        Variant text = new Variant();
        COMFunctions.variantChangeType(new Pointer(text), new Pointer(number), new UShortInt(0), new VarType(VT_BSTR));
        assertEquals(VT_BSTR, text.getVt().getValue());
        assertEquals("-1234", text.getBstrVal().getValue());

        Variant copy = new Variant();
        COMFunctions.variantCopy(new Pointer(copy), new Pointer(text));
        assertEquals("-1234", copy.getBstrVal().getValue());
        COMFunctions.variantClear(new Pointer(copy));
        assertEquals(0, copy.getVt().getValue());

        Variant back = new Variant();
        COMFunctions.variantChangeType(new Pointer(back), new Pointer(text), new UShortInt(0), new VarType(VT_I4));
        assertEquals(-1234, back.getLVal().getValue());
    }

    @Test
    public void changeTypeFailuresAreComExceptions()
    {
        Variant number = Automation.asVariant(Integer.valueOf(300));
        try
        {
            COMFunctions.variantChangeType(new Pointer(new Variant()), new Pointer(number), new UShortInt(0), new VarType(VT_UI1));
            fail();
        }
        catch (COMException e)
        {
            assertEquals(0x8002000A, e.getHResult()); // DISP_E_OVERFLOW
        }
        try
        {
            COMFunctions.CLSIDFromString("not a class id");
            fail();
        }
        catch (COMException e)
        {
            assertEquals(0x800401F3, e.getHResult()); // CO_E_CLASSSTRING
        }
    }

    @Test
    public void failedTypeLibraryLoadThrows()
    {
        try
        {
            COMFunctions.loadTypeLib(new BStr("missing.tlb"));
            fail();
        }
        catch (COMException e)
        {
            // the stand-in loads no type library
        }
    }

    @Test
    public void failedClipboardReadThrows()
    {
        try
        {
            OleFunctions.oleGetClipboard();
            fail();
        }
        catch (COMException e)
        {
            // the stand-in has no clipboard
        }
    }
}
