package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.AbstractInputCell;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.BrowserEvents;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.SelectElement;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.rennemex.qms.hba.gwt.client.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down cell like SelectionCell whose options can be replaced (refreshOptions), e.g. the
 * target IDs still free after a bind or an ID change. A value that is not among the options is
 * shown as the first option, so a row always shows its own value. Given the table's rows
 * (setDevices), the drop-down of a device that is not bound is shown disabled.
 */
public class DynamicSelectionCell extends AbstractInputCell<String, String> {

	/**
	 * Each template escapes its String argument, so option text with markup characters is shown as
	 * text.
	 */
	interface Template extends SafeHtmlTemplates {
		@Template("<option value=\"{0}\">{0}</option>")
		SafeHtml deselected(String option);

		@Template("<option value=\"{0}\" selected=\"selected\">{0}</option>")
		SafeHtml selected(String option);
	}

	/**
	 * Created once and shared by every instance, since GWT.create is only called while the field
	 * is still null.
	 */
	private static Template template;

	private List<String> options;
	private List<Device> devices = null;

	public DynamicSelectionCell(List<String> options) {
		super(BrowserEvents.CHANGE);
		if (template == null) {
			template = GWT.create(Template.class);
		}
		// A private copy, so later changes to the caller's list do not alter the options.
		this.options = new ArrayList<String>(options);
	}

	/** Replaces the options; the table must be redrawn to show them. */
	public void refreshOptions(List<String> newOptions) {
		options = new ArrayList<String>(newOptions);
	}

	/** The rows of the table, in display order. */
	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	/** Whether the drop-down of the row at this index can be used. */
	protected boolean isRowEnabled(int index) {
		// Without rows, or with an index outside them, the drop-down stays enabled.
		if (devices == null || index < 0 || index >= devices.size())
			return true;
		Device device = devices.get(index);
		// A null device counts as not bound, so its drop-down is disabled.
		return device != null && device.isBound();
	}

	@Override
	public void onBrowserEvent(Context context, Element parent, String value, NativeEvent event,
			ValueUpdater<String> valueUpdater) {
		super.onBrowserEvent(context, parent, value, event, valueUpdater);
		if (BrowserEvents.CHANGE.equals(event.getType())) {
			Object key = context.getKey();
			// This relies on render writing the select as the only child of the cell.
			SelectElement select = parent.getFirstChild().cast();
			String newValue = select.getValue();
			// The choice is kept as view data, so a redraw before the row's value changes still
			// shows it.
			setViewData(key, newValue);
			finishEditing(parent, newValue, key, valueUpdater);
			if (valueUpdater != null) {
				valueUpdater.update(newValue);
			}
		}
	}

	@Override
	public void render(Context context, String value, SafeHtmlBuilder sb) {
		Object key = context.getKey();
		String viewData = getViewData(key);
		// Once the row's value has caught up with the pending choice, the view data is dropped and
		// the row's value rules again.
		if (viewData != null && viewData.equals(value)) {
			clearViewData(key);
			viewData = null;
		}
		String shown = (viewData != null) ? viewData : value;

		// The index must match positions in the list given to setDevices.
		if (isRowEnabled(context.getIndex())) {
			sb.appendHtmlConstant("<select tabindex=\"-1\">");
		} else {
			sb.appendHtmlConstant("<select tabindex=\"-1\" disabled=\"disabled\">");
		}
		if (shown != null && !options.contains(shown)) {
			sb.append(template.selected(shown));
		}
		for (String option : options) {
			if (option.equals(shown)) {
				sb.append(template.selected(option));
			} else {
				sb.append(template.deselected(option));
			}
		}
		sb.appendHtmlConstant("</select>");
	}
}
