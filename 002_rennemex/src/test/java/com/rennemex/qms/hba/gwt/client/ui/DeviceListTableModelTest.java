package com.rennemex.qms.hba.gwt.client.ui;

import static org.junit.Assert.assertEquals;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;

import org.junit.Test;

public class DeviceListTableModelTest {

	@Test
	public void lunColumnShowsTheDeviceLun() {
		Adapter adapter = new iSCSIAdapter(null, "", 0, 0, 0, 0, 1, 7, "", "", "", "", "", 0);
		// bus 1, target 2, LUN 5
		adapter.addDevice(new Device(1, 2, 5, 0, 0, "V", "P", "R", new char[8], new char[8], new char[8],
				(char) 0, (char) 0xff, (short) 0, (short) 0, 0, (short) 0, new char[0]));

		DeviceListTableModel model = new DeviceListTableModel(adapter);
		assertEquals(1, model.getRowCount());
		assertEquals(5, model.getValueAt(0, 2));
	}
}
