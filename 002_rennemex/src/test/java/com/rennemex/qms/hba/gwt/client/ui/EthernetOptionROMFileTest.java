package com.rennemex.qms.hba.gwt.client.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.GWTTestServiceAsync;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

public class EthernetOptionROMFileTest {

    /** An empty adapter table, so that no table is fetched from the server. */
    @BeforeClass
    public static void emptyAdapterTable() throws Exception {
        HildaSerdesTableFileToByteTest.emptyAdapterTable();
        // a service whose calls (the images' log lines) do nothing
        Field service = MainEntryPoint.class.getDeclaredField("m_Service");
        service.setAccessible(true);
        service.set(null, Proxy.newProxyInstance(GWTTestServiceAsync.class.getClassLoader(),
                new Class<?>[] { GWTTestServiceAsync.class }, (proxy, method, args) -> null));
    }

    /** An adapter of that subsystem device ID, listed in the adapter table with that ISP. */
    private static FibreAdapter adapter(int deviceId, String isp) {
        AdapterSubSystemIDs.instance().m_AdapterIDVector.add(new AdapterSubSystemID(deviceId, 0x1077, isp, "", true, false));
        return new FibreAdapter() {{ m_iSubSystemDeviceID = deviceId; m_iSubSystemVendorID = 0x1077; setHardwareType(""); }};
    }

    @Test
    public void pxeImageUpdatedForAnIsp2031AdapterValidates() {
        // one 512-byte PXE image whose PCI data structure starts at 0x1C
        byte[] image = new byte[512];
        image[0] = 0x55;
        image[1] = (byte) 0xAA;
        image[2] = 1;
        PXE pxe = new PXE(adapter(0x243, "ISP2031"), image, 0x1C);

        assertEquals(0, pxe.updateImage());
        assertEquals(0, pxe.validate());
    }

    private static void put16(byte[] b, int i, int value) {
        b[i] = (byte) value;
        b[i + 1] = (byte) (value >> 8);
    }

    @Test
    public void pxeImageUpdatedWhenParsedIsKeptInTheSyncedBootCode() {
        byte[] file = new byte[0x3000];
        // the image layout table: header, FC firmware, FC BIOS, NIC boot code and MPI entries of
        // card type 1, the tracker, one card type list naming the adapter's chip, and a zero word
        // that its checksum leaves out
        file[0] = 'Q'; file[1] = 'I'; file[2] = 'L'; file[3] = 'T';
        put16(file, 6, 218);
        put16(file, 10, 5);
        int[][] regions = { { 0x07, 0, 0 }, { 0x01, 0, 0 }, { 0x2e, 0x1000, 0x200 }, { 0x40, 0x2000, 0x10 } };
        for (int k = 0; k < regions.length; k++) {
            int entry = 32 + 32 * k;
            put16(file, entry, regions[k][0]);
            put16(file, entry + 6, regions[k][1]);
            put16(file, entry + 10, regions[k][2]);
            put16(file, entry + 14, 1);
        }
        put16(file, 192, 1);
        put16(file, 200, 1);
        put16(file, 202, 1);
        put16(file, 208, 0x1077);
        put16(file, 210, 0x8001);
        put16(file, 212, 0xffff);
        put16(file, 214, 0xffff);
        int sum = 0;
        for (int i = 0; i < 218; i += 2)
            sum += (file[i] & 0xff) | (file[i + 1] & 0xff) << 8;
        put16(file, 8, -sum);
        // the boot code: one 512-byte PXE image built for chip 8020, the last image
        byte[] pxe = new byte[512];
        pxe[0] = 0x55; pxe[1] = (byte) 0xAA; pxe[2] = 1;
        put16(pxe, 24, 0x1C);
        pxe[0x1C] = 'P'; pxe[0x1D] = 'C'; pxe[0x1E] = 'I'; pxe[0x1F] = 'R';
        put16(pxe, 0x1C + 4, 0x1077);
        put16(pxe, 0x1C + 6, 0x8020);
        put16(pxe, 0x1C + 16, 1);
        pxe[0x1C + 21] = (byte) 0x80;
        PXE.computeChecksum(true, pxe);
        System.arraycopy(pxe, 0, file, 0x1000, 512);

        EthernetOptionROMFile romFile = new EthernetOptionROMFile(adapter(0x301, "ISP8001"), file);
        romFile.syncImages();

        // the parse stamped the adapter's chip, 8000, into the PXE image, and the sync keeps it
        byte[] bootCode = romFile.getRealBootcodeData();
        assertEquals(0x00, bootCode[0x1C + 6]);
        assertEquals((byte) 0x80, bootCode[0x1C + 7]);
        assertTrue(PXE.computeChecksum(false, bootCode));
    }
}
