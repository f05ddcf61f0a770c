package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.rennemex.qms.hba.gwt.client.Device;

import java.util.Vector;

/**
 * Check box of the "bind all" header of the persistent binding table. It shows checked while
 * every device of the adapter is bound (as DeviceDataProvider.areAllEnabled), and disabled when
 * the failover configuration is in force, since binding then follows the failover settings.
 */
public class QCheckboxCell extends CheckboxCell {

	private Vector devices;
	private boolean disabled;

	public QCheckboxCell(Vector devices, boolean failoverConfig) {
		this.devices = devices;
		this.disabled = failoverConfig;
	}

	@Override
	public void render(Cell.Context context, Boolean value, SafeHtmlBuilder sb) {
		// The incoming value is ignored. The state is recomputed from the devices at every render,
		// so it follows binding changes on redraw.
		boolean checked = areAllBound();
		if (disabled) {
			// Writes its own markup so that the disabled attribute is present.
			sb.appendHtmlConstant(checked
					? "<input type=\"checkbox\" disabled=\"true\" tabindex=\"-1\" checked/>"
					: "<input type=\"checkbox\" disabled=\"true\" tabindex=\"-1\"/>");
		} else {
			super.render(context, Boolean.valueOf(checked), sb);
		}
	}

	private boolean areAllBound() {
		// A null list shows unchecked. An empty list shows checked, because the loop never runs.
		if (devices == null)
			return false;
		for (int i = 0; i < devices.size(); i++) {
			Device device = (Device) devices.elementAt(i);
			// Null entries are skipped and do not uncheck the box.
			if (device != null && !device.isBound())
				return false;
		}
		return true;
	}
}
