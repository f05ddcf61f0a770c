/*
 * Shows the interpreted and raw payload of the record selected in the shared table. Each click on
 * a data row selects that row and calls execute, which reads the selected record number into rec
 * and asks the server for the interpreted payload. PayloadCallback opens the payload dialog with
 * that text, then requests the raw payload. FcRawPayloadCallback adds the result to the same
 * dialog as hex data.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.payload;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.TableListener;
import com.rennemex.qms.hba.gwt.client.fce.client.DbManagerAsync;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.fce.client.FceTable;

import java.util.ArrayList;

/*
 * PayloadDispatcher.java
 *
 * Display the raw and interpreted Payload data.
 *
 */
public class PayloadDispatcher implements Command {

	DbManagerAsync fcserver;
	Fce fc;
	FceTable table;
	FcPayloadDialog pd;
	/**
	 * Selected record number, shared by execute and PayloadCallback; the server is given rec-1, so
	 * record 1 is requested as 0.
	 */
	int rec;

	/** Creates a new instance of PayloadDispatcher */
	public PayloadDispatcher(Fce fc) {
		this.fc = fc;
		this.fcserver = fc.getDbManagerAsync();
		this.table = fc.getFceTable();
		// Registered once per instance, so every later row click in the table runs execute.
		table.addCellListener(new TableClicks());
	}

	/* main entry point to display interepreted and/or raw payload data */
	public void execute() {
		rec = table.getSelectedRecordNumber();
		fcserver.getPayload(rec-1, fc.getSessionId(), PayloadCallback);
	}

	public void onShow() {
	}

	/* display both the raw data and interpreted payload data */
	AsyncCallback PayloadCallback = new AsyncCallback() {

		public void onSuccess(Object result) {
			String s = (String) result;
			pd = new FcPayloadDialog(fc, s);
			// The raw request is sent only after the interpreted payload arrives, so pd already
			// exists when FcRawPayloadCallback calls addHexData.
			fcserver.getRawPayload(rec-1, fc.getSessionId(), FcRawPayloadCallback);
		}

		public void onFailure(Throwable caught) {
			Window.alert("Error obtaining Payload data -- your session probably timed out.  Please open a new session by uploading your file to the server again.");
		}
	};

	AsyncCallback FcRawPayloadCallback = new AsyncCallback() {

		public void onSuccess(Object result) {
			ArrayList m = (ArrayList) result;
			// Adds the raw data to the dialog made for the interpreted payload.
			pd.addHexData(m);
		}

		public void onFailure(Throwable caught) {
			Window.alert("Error obtaining raw Fc Payload data -- your session probably timed out.  Please open a new session by uploading your file to the server again.");
		}
	};

	/* listens for user table row-select clicks */
	class TableClicks implements TableListener {

		public void onCellClicked(SourcesTableEvents send, int row, int cell) {
			// Row 0 is ignored; only rows from 1 onward select a record.
			if (row > 0) {
				table.selectNewRow(row);
				execute();
			}
		}
	}
}
