package com.rennemex.qms.hba.gwt.client.iscsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

/**
 * The iSCSI strings travel from the shipped bundles to the client: the server copies the bundles
 * into an iSCSIResourceContainer (iSCSIResourceLoader, answered by LoadiSCSIResources) and the
 * client reads them back through iSCSIConstants. The loader and the servlet do not compile yet in
 * this branch, so the copy is done here the way the loader does it (same bundle names, root
 * locale).
 */
public class iSCSIConstantsTest {

	private static iSCSIResourceContainer loadAsTheServerDoes() {
		Locale root = new Locale("", "");
		ResourceBundle ext = ResourceBundle.getBundle("com.rennemex.qms.hba.iscsi.resources.iSCSIResources", root);
		ResourceBundle msg = ResourceBundle.getBundle("com.rennemex.qms.hba.iscsi.resources.iSCSIMessages", root);
		iSCSIResourceMap resources = new iSCSIResourceMap();
		for (Enumeration<String> e = ext.getKeys(); e.hasMoreElements();) {
			String key = e.nextElement();
			resources.setProperty(key, ext.getObject(key));
		}
		iSCSIMessageMap messages = new iSCSIMessageMap();
		for (Enumeration<String> e = msg.getKeys(); e.hasMoreElements();) {
			String key = e.nextElement();
			messages.setProperty(key, msg.getObject(key));
		}
		iSCSIResourceContainer container = new iSCSIResourceContainer();
		container.setResourceMap(resources);
		container.setMessageMap(messages);
		return container;
	}

	@After
	public void forget() {
		iSCSIConstants.setResourceContainer(new iSCSIResourceContainer());
	}

	@Test
	public void stringsOfTheShippedBundlesReachTheClient() {
		iSCSIConstants.getInstance().onSuccess(loadAsTheServerDoes());

		assertEquals("Connected", iSCSIConstants.getExtString("iscsi.isns.status.value_conn"));
		// the bundle's value wins over the caller's default
		assertEquals("Fast!UTIL Reserved", iSCSIConstants.getExtString("iscsi.hba.targetreserved", "other"));
		assertEquals("     Link Speed: ", iSCSIConstants.getExtString("LINK_SPEED"));
		assertEquals("Host Connect Error", iSCSIConstants.getMsgString("iscsi.host_connect_error"));
		assertEquals(5, iSCSIConstants.getExtInt("iscsi.rpchost.host.polling.interval"));
		assertEquals("false", iSCSIConstants.getProperty("iscsi.vpd.ibm", "true"));
		assertTrue(iSCSIConstants.isHBAModelSupported("4052"));
		assertFalse(iSCSIConstants.isHBAModelSupported("1234"));
	}

	@Test
	public void keysMissingFromTheBundlesFallBack() {
		// before LoadiSCSIResources answers, and for keys the bundles leave to their callers
		assertEquals("Loopback Test Stopped",
				iSCSIConstants.getExtString("iscsi.errormsg.diagnostics.test.stopped", "Loopback Test Stopped"));
		assertEquals("iscsi.no.such.key", iSCSIConstants.getMsgString("iscsi.no.such.key"));
		assertEquals(20, iSCSIConstants.getPropertyInt("iscsi.target_settings_op.ddbs_per_call.max", 20));
		assertTrue(iSCSIConstants.isHBAModelSupported("4052"));
	}

	@Test
	public void bitHelpersKeepTheOtherBits() {
		assertEquals(0x8200, iSCSIConstants.setBitsOnOrOff(true, 0x0200, 0x8000));
		assertEquals(0x0200, iSCSIConstants.setBitsOnOrOff(false, 0x8200, 0x8000));
		short options = iSCSIConstants.setBitsOff((short) 0x0103, (short) 0x0100);
		assertEquals((short) 0x0003, options);
		assertTrue(iSCSIConstants.isBitSet(0x8200, 0x0200));
		assertFalse(iSCSIConstants.isBitSet(0x8200, 0x0100));
	}
}
