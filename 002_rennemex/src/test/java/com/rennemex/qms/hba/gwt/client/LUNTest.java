package com.rennemex.qms.hba.gwt.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LUNTest {

	@Test
	public void multiPathControlSetIsReportedAndKeptByApply() {
		LUN lun = new LUN();
		lun.setMultiPathControl((char) 0x80, true);
		assertTrue(lun.isEnabled());
		assertEquals(0x80, lun.getLatestMultiPath());

		lun.applyNewMultiPathControl();
		assertTrue(lun.isEnabled());
		assertEquals(0x80, lun.getRawMultiPath());
	}
}
