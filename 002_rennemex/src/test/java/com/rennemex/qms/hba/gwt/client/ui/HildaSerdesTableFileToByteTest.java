package com.rennemex.qms.hba.gwt.client.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class HildaSerdesTableFileToByteTest {

    /** An empty adapter table, so that no table is fetched from the server. */
    @BeforeClass
    public static void emptyAdapterTable() throws Exception {
        Field instance = AdapterSubSystemIDs.class.getDeclaredField("m_instance");
        instance.setAccessible(true);
        if (instance.get(null) == null)
            instance.set(null, new AdapterSubSystemIDs());
    }

    private static int word(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    @Test
    public void generalChecksumMakesItsRangeSumToZero() {
        // A table file: the signature, 32-bit words up to 0x810, the parameter checksum word as
        // the file holds it (0x810), then one parameter word.
        StringBuilder file = new StringBuilder("Signature [\"004\"] = \"GFCB\"\n");
        for (int offset = 4; offset < 0x810; offset += 4)
            file.append("Word [-FFFFFFFFh] = 01020304\n");
        file.append("checksum [-FFFFFFFFh] = 11223344\n");
        file.append("Param [-FFFFFFFFh] = 0A0B0C0D\n");

        HildaSerdesTableFileToByte toByte = new HildaSerdesTableFileToByte(new FibreAdapter());
        byte[] table = toByte.getByteBuffer(file.toString().getBytes(), "", false);

        assertNotNull(toByte.GetErrMsg(), table);
        assertEquals(0x01020304, word(table, 0x800));
        int sum = 0;
        for (int i = 0x810; i < 0x241c; i += 4)
            sum += word(table, i);
        assertEquals(0, sum);
        sum = 0;
        for (int i = 0; i < 0x800; i += 4)
            sum += word(table, i);
        assertEquals(0, sum);
    }

    @Test
    public void serdesChecksumFilledInForAnImageShorterThanTheBuffer() {
        // One word and a placeholder checksum: 8 bytes of a 4096-byte buffer.
        String file = "Word [-FFFFFFFFh] = 01020304\nchecksum [-FFFFFFFFh] = 00000000\n";

        SerdesTableFileToByte toByte = new SerdesTableFileToByte(new FibreAdapter());
        byte[] table = toByte.GetByteBuffer(file.getBytes(), "", false);

        assertNotNull(toByte.GetErrMsg(), table);
        assertEquals(0, word(table, 0) + word(table, 4));
    }

    @Test
    public void fwTableOfAPlainAdapterKeepsItsSizeAfterOneOfA16GAdapter() {
        AdapterSubSystemIDs.instance().m_AdapterIDVector.add(new AdapterSubSystemID(0x241, 0x1077, "ISP2031", "", true, false));
        new FWTableFileToByte(new FibreAdapter() {{ m_iSubSystemDeviceID = 0x241; m_iSubSystemVendorID = 0x1077; }});
        // 1024 bytes: the IDs' word, 254 zero words and the checksum word that makes the sum zero.
        StringBuilder file = new StringBuilder("subsystem vendor ID [-FFFFh] = 1077\nsubsystem device ID [-FFFFh] = 0000\n");
        for (int i = 0; i < 254; i++)
            file.append("Word [-FFFFFFFFh] = 00000000\n");
        file.append("checksum [-FFFFFFFFh] = FFFFEF89\n");

        FWTableFileToByte toByte = new FWTableFileToByte(new FibreAdapter());
        byte[] table = toByte.GetByteBuffer(file.toString().getBytes(), "", false);

        assertNotNull(toByte.GetErrMsg(), table);
        assertEquals(1024, table.length);
    }
}
