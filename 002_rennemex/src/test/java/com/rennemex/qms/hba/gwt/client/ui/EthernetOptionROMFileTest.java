package com.rennemex.qms.hba.gwt.client.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class EthernetOptionROMFileTest {

    /** An empty adapter table, so that no table is fetched from the server. */
    @BeforeClass
    public static void emptyAdapterTable() throws Exception {
        Field instance = AdapterSubSystemIDs.class.getDeclaredField("m_instance");
        instance.setAccessible(true);
        if (instance.get(null) == null)
            instance.set(null, new AdapterSubSystemIDs());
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
}
