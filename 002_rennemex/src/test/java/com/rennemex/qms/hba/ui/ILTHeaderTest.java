package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class ILTHeaderTest {

    /**
     * Little-endian header at offset 8. For example, the year bytes 0xE8, 0x07 give 0xE8 + 0x07 *
     * 256 = 2024.
     */
    private static byte[] header(char a, char b, char c, char d) {
        byte[] data = new byte[40];
        int o = 8;
        data[o] = (byte) a; data[o + 1] = (byte) b; data[o + 2] = (byte) c; data[o + 3] = (byte) d;
        data[o + 4] = 2;                         // table version
        data[o + 6] = 0x20;                      // length 32
        data[o + 10] = 3;                        // entries
        data[o + 16] = 7; data[o + 17] = 15;     // month, day
        data[o + 18] = (byte) 0xE8; data[o + 19] = 0x07; // year 2024
        return data;
    }

    @Test
    public void parsesALittleEndianHeaderAtAnOffset() {
        ILTHeader h = new ILTHeader(header('Q', 'F', 'I', 'M'), 8);
        assertTrue(h.CompareSignature());
        assertEquals(2, h.getTableVersion());
        assertEquals(32, h.getLength());
        assertEquals(32, h.getSize());
        assertEquals(3, h.getNumberOfEntries());
        assertEquals(7, h.getMonth());
        assertEquals(15, h.getDay());
        assertEquals(2024, h.getYear());
        assertTrue(new ILTHeader(header('Q', 'I', 'L', 'T'), 8).CompareSignature());

        // 0x1A2B3 is stored low byte first: 0xB3, then 0xA2.
        h.updateChecksum(0x1A2B3);
        // Reparsed from the raw bytes, so the checksum written above must leave the length field
        // intact.
        ILTHeader reread = new ILTHeader(h.getRawData(), 8);
        assertEquals(32, reread.getLength());
        assertEquals((byte) 0xB3, reread.checksum[0]);
        assertEquals((byte) 0xA2, reread.checksum[1]);
        assertFalse(new ILTHeader(header('Q', 'I', 'L', 'X'), 8).CompareSignature());
    }

    @Test
    public void optionRomChecksumCoversAllButTheLastByte() {
        // a 64 KB image: length byte 0x80 (128 blocks of 512), the byte before the checksum set
        byte[] data = new byte[0x80 * 512];
        data[0] = 0x55; data[1] = (byte) 0xAA; data[2] = (byte) 0x80;
        // The other bytes sum to 0x55 + 0xAA + 0x80 + 0x12 = 0x191, so a last byte of 0x6F brings
        // the sum to 0x200.
        data[data.length - 2] = 0x12;
        assertTrue(BIOS.computeChecksum(true, data));
        int sum = 0;
        // Signed bytes are fine here, since only the low 8 bits of the sum are checked.
        for (byte b : data) sum += b;
        assertEquals(0, sum & 0xFF);
        assertTrue(BIOS.computeChecksum(false, data));
        assertTrue(com.rennemex.qms.hba.gwt.client.ui.BIOS.computeChecksum(false, data));
    }

    @Test
    public void aTruncatedOrForeignFirmwareImageFailsTheChecksum() {
        // Eight bytes are too few to hold a length, so the check must fail rather than throw.
        assertFalse(FW.computeChecksum(false, new byte[8]));
        byte[] foreign = new byte[16];
        foreign[12] = 0x40;                      // first length 0x40000000 words
        assertFalse(FW.computeChecksum(false, foreign));
    }
}
