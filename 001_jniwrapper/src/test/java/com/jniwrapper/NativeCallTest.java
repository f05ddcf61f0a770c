package com.jniwrapper;

import example.LibcExample;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Calls the C library through jniwrap, behind the licence gate (the test opens it itself).
 */
public class NativeCallTest {
    private static Library libc;

    @BeforeClass
    public static void openGate() throws Exception {
        LicenseChecker.checked = true;
        libc = new Library(LibcExample.libcPath());
    }

    @Test
    public void integerArguments() {
        Int32 result = new Int32();
        libc.getFunction("abs").invoke(result, new Int32(-42));
        assertEquals(42, result.getValue());
    }

    @Test
    public void floatingPointArgumentsBesideIntegers() {
        DoubleFloat product = new DoubleFloat();
        libc.getFunction("ldexp").invoke(product, new DoubleFloat(3.0), new Int32(4));
        assertEquals(48.0, product.getValue(), 0.0);

        SingleFloat single = new SingleFloat();
        libc.getFunction("ldexpf").invoke(single, new SingleFloat(1.5), new Int32(3));
        assertEquals(12.0, single.getValue(), 0.0);
    }

    @Test
    public void stringsInNativeMemory() {
        Int64 length = new Int64();
        libc.getFunction("strlen").invoke(length, new AnsiString("native"));
        assertEquals(6, length.getValue());

        AnsiString target = new AnsiString(16);
        libc.getFunction("strcpy").invoke(null, target, new AnsiString("copied"));
        assertEquals("copied", target.getValue());
    }

    @Test
    public void structuresByValue() {
        // div_t div(int, int) returns a structure; char *inet_ntoa(struct in_addr) takes one.
        Int32 quot = new Int32();
        Int32 rem = new Int32();
        libc.getFunction("div").invoke(new Structure(new Parameter[]{quot, rem}), new Int32(17), new Int32(5));
        assertEquals(3, quot.getValue());
        assertEquals(2, rem.getValue());

        AnsiString address = new AnsiString();
        libc.getFunction("inet_ntoa").invoke(address, new Structure(new Parameter[]{new UInt32(0x0100007fL)}));
        assertEquals("127.0.0.1", address.getValue());
    }

    @Test
    public void pointersReadBackFromNativeMemory() {
        // struct tm *gmtime_r(const time_t *, struct tm *)
        Int32[] fields = new Int32[9];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new Int32();
        }
        Parameter[] members = new Parameter[11];
        System.arraycopy(fields, 0, members, 0, 9);
        members[9] = new LongInt();
        members[10] = new Pointer.Void();
        Structure tm = new Structure(members);
        long time = 365L * 86400 + 3 * 3600 + 25 * 60 + 7; // 1971-01-01 03:25:07 UTC
        libc.getFunction("gmtime_r").invoke(null, new Pointer(new Int64(time)), new Pointer(tm));
        assertEquals(7, fields[0].getValue());
        assertEquals(25, fields[1].getValue());
        assertEquals(3, fields[2].getValue());
        assertEquals(71, fields[5].getValue());
    }

    @Test
    public void qsortCallsJavaComparator() {
        final Int32 left = new Int32();
        final Int32 right = new Int32();
        final Int32 order = new Int32();
        Callback comparator = new Callback(new Parameter[]{new Pointer(left), new Pointer(right)}, order) {
            public void callback() {
                order.setValue(Long.signum(left.getValue() - right.getValue()));
            }
        };
        PrimitiveArray numbers = new PrimitiveArray(new Parameter[]{new Int32(30), new Int32(-10), new Int32(20)});
        libc.getFunction("qsort").invoke(null, new Parameter[]{
            new Pointer(numbers), new LongInt(3), new LongInt(4), comparator});
        comparator.dispose();
        assertEquals(-10, ((Int32) numbers.getElement(0)).getValue());
        assertEquals(20, ((Int32) numbers.getElement(1)).getValue());
        assertEquals(30, ((Int32) numbers.getElement(2)).getValue());
    }

    @Test
    public void arrayReadsPartiallyFromAnOffset() {
        PrimitiveArray array = new PrimitiveArray(new byte[4]);
        array.readPartially(new byte[]{9, 8, 7, 6, 5}, 2);
        assertArrayEquals(new byte[]{7, 6, 5, 0}, array.getBytes());
    }

    @Test
    public void nullPointersClone() {
        assertTrue(((Pointer) new Pointer.Const(null).clone()).isNull());
        Pointer.OutOnly marked = new Pointer.OutOnly(new Int32());
        marked.setNull(true);
        assertTrue(((Pointer) marked.clone()).isNull());
    }
}
