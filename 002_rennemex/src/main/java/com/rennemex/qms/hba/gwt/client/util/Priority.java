/*
 * Sets the order in which a flash update wizard adapter tries its firmware types (FC, NIC, iSCSI),
 * chosen by adapter kind. Numbers run from first (1) to third (3). A type left without a setter
 * call is given no priority here.
 */
package com.rennemex.qms.hba.gwt.client.util;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.wizard.FlashWizardAdapter;

public class Priority {

	public static final Integer PRIO_ONE = 1;
	public static final Integer PRIO_TWO = 2;
	public static final Integer PRIO_THREE = 3;

	// from first to third !!!!
	public static void setPriorityForFlashUpdate(FlashWizardAdapter fwAdapter) {
		Adapter adapter = fwAdapter.getAdapter();
		if (MainEntryPoint.isHildaAdapter(adapter)) {
			fwAdapter.setFCPriority(PRIO_ONE);
			fwAdapter.setNICPriority(PRIO_TWO);
			fwAdapter.setiSCSIPriority(PRIO_THREE);
		} else {
			// Adapters that don't support flash Helga storage get only a NIC priority. Those that
			// do get a three-type order for P3P adapters, or otherwise FC then iSCSI.
			if (!MainEntryPoint.instance().isSupportFlashHelgaStorage(adapter)) {
				fwAdapter.setNICPriority(PRIO_ONE);
			} else {
				if (MainEntryPoint.isP3PAdapter(adapter)) {
					fwAdapter.setNICPriority(PRIO_ONE);
					fwAdapter.setFCPriority(PRIO_TWO);
					fwAdapter.setiSCSIPriority(PRIO_THREE);
				} else {
					fwAdapter.setFCPriority(PRIO_ONE);
					fwAdapter.setiSCSIPriority(PRIO_TWO);
				}
			}
		}
	}

}
