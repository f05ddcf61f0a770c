/*
 * Supplies a CellTable style built from GWT's default CellTable.css plus QCellTableStyle.css,
 * concatenated in that order.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.user.cellview.client.CellTable;

public interface QCellTableResource extends CellTable.Resources{
	
	@ClientBundle.Source({"com/google/gwt/user/cellview/client/CellTable.css", "QCellTableStyle.css"})
	TableStyle cellTableStyle();

	interface TableStyle extends CellTable.Style {}
	
}
