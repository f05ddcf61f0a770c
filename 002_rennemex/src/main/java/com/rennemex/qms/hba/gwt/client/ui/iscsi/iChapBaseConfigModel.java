/*
 * Abstract grid data model that hands its row data to EditableGridDataModel and also keeps a
 * compare-dialog flag and a link to another model of the same type. It only stores and returns
 * both values and never acts on them.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import org.gwt.advanced.client.datamodel.EditableGridDataModel;

public abstract class iChapBaseConfigModel extends EditableGridDataModel {
	protected boolean m_CompareDialog = false;
	private	iChapBaseConfigModel m_CompareModel;
	public iChapBaseConfigModel(boolean compare, Object[][] data) {
		super(data);
		m_CompareDialog = compare;
	}

	public void	setCompareDialog(boolean set) {
		m_CompareDialog = set;
	}

	public boolean	getCompareDialog() {
		return(m_CompareDialog);
	}

	public void	setCompareModel(iChapBaseConfigModel model) {
		m_CompareModel = model;
	}

	public iChapBaseConfigModel	getCompareModel() {
		return(m_CompareModel);
	}
}
