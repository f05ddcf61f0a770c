package com.jniwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * Parameters written to and read from Java byte arrays (no native memory). Only the types whose
 * size does not come from the native PlatformContext are used here.
 */
public class MarshallingTest
{
    private static byte[] nativeOrder(int value)
    {
        return ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value).array();
    }

    @Test
    public void integersKeepTheirWidthAndSign()
    {
        byte[] bytes = new byte[4];
        new UInt32(0xFFFFFFFFL).write(bytes, 0);
        assertArrayEquals(nativeOrder(-1), bytes);

        UInt32 unsigned = new UInt32();
        unsigned.read(bytes, 0);
        assertEquals(4294967295L, unsigned.getValue());

        Int8 signed = new Int8();
        signed.read(bytes, 0);
        assertEquals(-1, signed.getValue());

        // Only the low 16 bits of an out-of-range value are kept.
        Int16 narrowed = new Int16();
        narrowed.setValue(0x12345678);
        assertEquals(0x5678, narrowed.getValue());
    }

    @Test
    public void structureAlignsMembersAndRoundTrips()
    {
        Structure source = new Structure(new Parameter[]{new Int8((byte) 7), new UInt32(0xCAFEL)}, (short) 8);
        assertEquals(8, source.getLength());

        byte[] bytes = Parameter.toByteArray(source);
        assertEquals(7, bytes[0]);
        byte[] second = new byte[4];
        System.arraycopy(bytes, 4, second, 0, 4);
        assertArrayEquals(nativeOrder(0xCAFE), second);

        Structure target = new Structure(new Parameter[]{new Int8(), new UInt32()}, (short) 8);
        target.read(bytes, 0);
        assertEquals(7, ((Int8) target.getMember(0)).getValue());
        assertEquals(0xCAFEL, ((UInt32) target.getMember(1)).getValue());
    }

    @Test
    public void packedStructureHasNoPadding()
    {
        Structure packed = new Structure(new Parameter[]{new Int8(), new UInt32()}, (short) 1);
        assertEquals(5, packed.getLength());
    }

    @Test
    public void unionIsAsLongAsItsLargestMemberAndReadsThroughTheActiveOne()
    {
        Int8 small = new Int8();
        Int32 large = new Int32();
        Union union = new Union(new Parameter[]{small, large});
        assertEquals(4, union.getLength());

        byte[] bytes = nativeOrder(0x01020304);
        union.setActiveMember(large);
        union.read(bytes, 0);
        assertEquals(0x01020304, large.getValue());

        // The union keeps the bytes, so another member sees them when it becomes active.
        union.setActiveMember(small, true);
        assertEquals(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? 0x04 : 0x01, small.getValue());
    }

    @Test
    public void unionWithoutActiveMemberWritesItsBytes()
    {
        Union union = new Union(new Parameter[]{new Int8(), new Int32()});
        byte[] bytes = nativeOrder(0x01020304);
        union.read(bytes, 0);
        assertArrayEquals(bytes, Parameter.toByteArray(union));
    }

    @Test
    public void emptiedComplexArrayClones()
    {
        ComplexArray array = new ComplexArray(new Int32(), 2);
        array.setElementCount(0);
        ComplexArray copy = (ComplexArray) array.clone();
        assertEquals(0, copy.getElementCount());
        copy.setElementCount(1);
        assertEquals(Int32.class, copy.getElement(0).getClass());
    }

    @Test
    public void ansiStringIsZeroTerminated()
    {
        byte[] bytes = new byte[8];
        java.util.Arrays.fill(bytes, (byte) 'x');
        new AnsiString("abc").write(bytes, 0);
        assertArrayEquals(new byte[]{'a', 'b', 'c', 0, 'x', 'x', 'x', 'x'}, bytes);

        AnsiString read = new AnsiString(16);
        read.read(new byte[]{'h', 'i', 0, 'z'}, 0);
        assertEquals("hi", read.getValue());
    }

    @Test
    public void stringInsideAStructureIsTerminatedAtItsOwnOffset()
    {
        AnsiString string = new AnsiString(4);
        Structure structure = new Structure(new Parameter[]{new Int32(), string}, (short) 1);
        byte[] bytes = new byte[8];
        java.util.Arrays.fill(bytes, (byte) 'x');
        structure.setDataBuffer(DataBufferFactory.getInstance().createArrayBuffer(bytes), 0);
        string.setValue("ab");
        assertArrayEquals(new byte[]{'x', 'x', 'x', 'x', 'a', 'b', 0, 'x'}, bytes);
    }
}
