package com.rennemex.qms.hba.gwt.client.ui.topology;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The switch login reads the management IP from the switch's management address.
 */
public class SwitchTest {

	private static String mgmtIp(String address) {
		Switch fabric = new Switch();
		fabric.setIpAddress(address);
		// Compared trimmed, so only the address itself counts.
		return new String(fabric.getSwitchMgmtIp()).trim();
	}

	@Test
	public void mgmtIpIsTakenFromAnUrlOrAPlainAddress() {
		// The scheme and path are dropped from a URL, and a plain address comes back unchanged.
		assertEquals("10.1.2.3", mgmtIp("http://10.1.2.3/"));
		assertEquals("10.1.2.3", mgmtIp("10.1.2.3"));
	}
}
