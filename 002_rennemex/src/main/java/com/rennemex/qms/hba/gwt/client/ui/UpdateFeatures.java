/*
 * Callback pair for applying and fetching a feature by ID.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdateFeatures
{
	void updateFeature(int id);
        void getUpdateFeature(int id);
}
