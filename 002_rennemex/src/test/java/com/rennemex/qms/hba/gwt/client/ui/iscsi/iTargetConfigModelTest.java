package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import static org.junit.Assert.assertEquals;

import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import org.junit.After;
import org.junit.Test;

public class iTargetConfigModelTest {

	@After
	public void forget() {
		// propertyMap is static. The key is removed so that later tests fetch it again.
		Utilities.propertyMap.remove("iscsi.option.qle82xx.ipv6.enable");
	}

	@Test
	public void reindexOfAModifiedDynamicTargetOnAPSeriesCardKeepsItModified() {
		// known up front, so the HBA does not ask the server for the properties file
		Utilities.propertyMap.put("iscsi.option.qle82xx.ipv6.enable", "true");
		HBA hba = new HBA(0);
		hba.setBoardModel("QLE8242");
		iTargetConfigModel model = new iTargetConfigModel(null, hba, null);

		// a dynamic target (not in the card's flash) that the user has already edited
		DevDBEntry entry = new DevDBEntry();
		entry.setTargetID(5);
		// The entry is marked modified before the reindex.
		entry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED);
		model.addEntry(entry);

		// Reindexing must leave the modified bit as the user set it, not reset it.
		model.reindexEntries(hba);

		assertEquals(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, entry.getChangeBitMap());
	}
}
