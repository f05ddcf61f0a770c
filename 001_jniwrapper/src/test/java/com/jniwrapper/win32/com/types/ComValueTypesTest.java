package com.jniwrapper.win32.com.types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import com.jniwrapper.Parameter;
import org.junit.Test;

/**
 * The COM value types' own rules, on Java byte arrays (no native memory).
 */
public class ComValueTypesTest
{
    private static final String IDISPATCH = "{00020400-0000-0000-C000-000000000046}";

    @Test
    public void iidParsesAndFormatsItsStringForm()
    {
        IID iid = new IID(IDISPATCH.toLowerCase());
        assertEquals(IDISPATCH, iid.toString());

        // 16 bytes: data1..data3 in the platform's byte order, then the eight bytes as written.
        byte[] bytes = Parameter.toByteArray(iid);
        assertEquals(16, bytes.length);
        assertEquals(0x00020400, ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.nativeOrder()).getInt());
        assertArrayEquals(new byte[]{(byte) 0xC0, 0, 0, 0, 0, 0, 0, 0x46}, java.util.Arrays.copyOfRange(bytes, 8, 16));

        IID read = new IID();
        read.read(bytes, 0);
        assertEquals(IDISPATCH, read.toString());
    }

    @Test
    public void equalIidsFindTheSameMapEntry()
    {
        Map map = new HashMap();
        map.put(new IID(IDISPATCH), "dispatch");
        assertEquals("dispatch", map.get(new IID(IDISPATCH)));
        assertFalse(new IID(IDISPATCH).equals(new CLSID(new IID(IDISPATCH))));
    }

    @Test(expected = IllegalArgumentException.class)
    public void iidRejectsAStringWithoutBraces()
    {
        new IID("00020400-0000-0000-C000-000000000046");
    }

    @Test
    public void hresultDecodeNamesKnownCodesAndSplitsOthers()
    {
        assertEquals("0x80004002 (E_NOINTERFACE)", HResult.decodeHResult(0x80004002));
        assertEquals("0x80070002 (failure, facility 7 (WIN32), code 2)", HResult.decodeHResult(0x80070002));
    }

    @Test
    public void variantBoolTrueIsAllBitsSetAndAnyNonZeroReadsTrue()
    {
        byte[] bytes = new byte[2];
        new VariantBool(true).write(bytes, 0);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF}, bytes);

        VariantBool b = new VariantBool();
        b.read(new byte[]{1, 0}, 0);
        assertTrue(b.getBooleanValue());
        b.setBooleanValue(false);
        assertEquals(0, b.getValue());
    }

    @Test
    public void varDescCloneKeepsTheFieldValues()
    {
        VarDesc desc = new VarDesc();
        desc.getMemid().setValue(7);
        desc.setOInst(24);
        desc.setWVarFlags(0x40);
        desc.getVarKind().setValue(VarKind.VAR_DISPATCH);
        desc.getElemdescVar().getTdesc().getHreftype().setValue(5);

        VarDesc copy = (VarDesc) desc.clone();
        assertEquals(7, copy.getMemid().getValue());
        assertEquals(24, copy.getOInst());
        assertEquals(0x40, copy.getWVarFlags());
        assertEquals(VarKind.VAR_DISPATCH, copy.getVarKind().getValue());
        assertEquals(5, copy.getElemdescVar().getTdesc().getHreftype().getValue());
    }

    @Test
    public void funcDescCloneKeepsTheReturnType()
    {
        FuncDesc desc = new FuncDesc();
        // member 10 is elemdescFunc, the return type
        ElemDesc returned = (ElemDesc) desc.getMember(10);
        returned.getTdesc().getVt().setValue(VarType.VT_USERDEFINED);
        returned.getTdesc().getHreftype().setValue(5);

        ElemDesc copied = (ElemDesc) ((FuncDesc) desc.clone()).getMember(10);
        assertEquals(VarType.VT_USERDEFINED, copied.getTdesc().getVt().getValue());
        assertEquals(5, copied.getTdesc().getHreftype().getValue());
    }
}
