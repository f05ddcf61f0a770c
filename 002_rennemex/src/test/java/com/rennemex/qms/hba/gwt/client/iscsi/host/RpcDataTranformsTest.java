package com.rennemex.qms.hba.gwt.client.iscsi.host;

import static org.junit.Assert.assertSame;

import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import org.junit.Test;

public class RpcDataTranformsTest {

	@Test
	public void anAdapterReadFromTheAgentBelongsToItsHost() {
		// the defaults serve, so no properties file is asked of the server
		boolean readOnce = Utilities.m_ReadMeOnce;
		Utilities.m_ReadMeOnce = true;
		try {
			FullHost host = new FullHost("lab-host");

			HBA hba = host.getRpcHost().xformRPC_AdapterEntryV42HBA(new AdapterEntryV4());

			assertSame(host.getHost(), hba.getHost());
		} finally {
			Utilities.m_ReadMeOnce = readOnce;
		}
	}
}
