package com.rennemex.qms.hba.gwt.client.iscsi.model;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class DevEntryTest {

	@Test
	public void entriesOfAnotherRetryCountAreNotEqual() {
		DevEntry entry = new DevEntry();
		DevEntry other = new DevEntry();
		other.copy(entry);
		other.setRetryCount((short) 8);

		assertFalse(entry.equals(other));
	}
}
