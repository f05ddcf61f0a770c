package com.rennemex.qms.hba.gwt.client.iscsi.host;

import static org.junit.Assert.assertEquals;

import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;

import org.junit.Test;

public class FullHostRepositoryTest {

	@Test
	public void aHostNotInTheRepositoryIsNotFound() {
		assertEquals(-1, FullHostRepository.getInstance().getHostInfo2(new HostID("absent-host", 0), new iHost()));
	}
}
