package com.rennemex.qms.hba.gwt.client.iscsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

import org.junit.After;
import org.junit.Test;

/**
 * The iSCSI strings travel from the shipped bundles to the client: the servlet's LoadiSCSIResources
 * copies the bundles into an iSCSIResourceContainer (iSCSIResourceLoader) and the client reads
 * them back through iSCSIConstants.
 */
public class iSCSIConstantsTest {

	private static iSCSIResourceContainer loadAsTheServerDoes() {
		// Set before the service is constructed, with the same value GWTTestServiceImplTest uses.
		System.setProperty("jrpc.broadcast.timeout", "300");
		GWTTestServiceImpl service = new GWTTestServiceImpl();
		try {
			return service.LoadiSCSIResources();
		} finally {
			// The constructor starts threads (see GWTTestServiceImplTest). The finally block stops
			// them even when loading throws.
			service.destroy();
		}
	}

	@After
	public void forget() {
		// The container is static. It is emptied after each test, so
		// keysMissingFromTheBundlesFallBack sees no bundle strings whatever order the tests run
		// in.
		iSCSIConstants.setResourceContainer(new iSCSIResourceContainer());
	}

	@Test
	public void stringsOfTheShippedBundlesReachTheClient() {
		// Hands the container over as the RPC answer would.
		iSCSIConstants.getInstance().onSuccess(loadAsTheServerDoes());

		assertEquals("Connected", iSCSIConstants.getExtString("iscsi.isns.status.value_conn"));
		// the bundle's value wins over the caller's default
		assertEquals("Fast!UTIL Reserved", iSCSIConstants.getExtString("iscsi.hba.targetreserved", "other"));
		// The leading spaces survive, so values are returned untrimmed.
		assertEquals("     Link Speed: ", iSCSIConstants.getExtString("LINK_SPEED"));
		assertEquals("Host Connect Error", iSCSIConstants.getMsgString("iscsi.host_connect_error"));
		assertEquals(5, iSCSIConstants.getExtInt("iscsi.rpchost.host.polling.interval"));
		// The bundle's "false" wins over the default "true".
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
		// Supported even while the container is empty.
		assertTrue(iSCSIConstants.isHBAModelSupported("4052"));
	}

	@Test
	public void bitHelpersKeepTheOtherBits() {
		// 0x0200 | 0x8000 = 0x8200. Clearing 0x8000 from 0x8200 leaves 0x0200.
		assertEquals(0x8200, iSCSIConstants.setBitsOnOrOff(true, 0x0200, 0x8000));
		assertEquals(0x0200, iSCSIConstants.setBitsOnOrOff(false, 0x8200, 0x8000));
		// 0x0103 & ~0x0100 = 0x0003. The low bits stay.
		short options = iSCSIConstants.setBitsOff((short) 0x0103, (short) 0x0100);
		assertEquals((short) 0x0003, options);
		assertTrue(iSCSIConstants.isBitSet(0x8200, 0x0200));
		assertFalse(iSCSIConstants.isBitSet(0x8200, 0x0100));
	}
}
