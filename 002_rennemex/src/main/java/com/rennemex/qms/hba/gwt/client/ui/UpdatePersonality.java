/*
 * Callback receiving new personality data to apply.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HildaPersonalityData;

public interface UpdatePersonality
{
    public void updatePersonality(HildaPersonalityData model);
}
