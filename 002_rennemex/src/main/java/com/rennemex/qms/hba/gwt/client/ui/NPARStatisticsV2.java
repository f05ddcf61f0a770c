package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.data.BaseModelData;

/**
 * Like NPARStatistics, but the value is stored under a caller-chosen property name. This lets one
 * row carry several values, for example one per column.
 */
public class NPARStatisticsV2 extends BaseModelData {

    /**
     * There are 14 stats displayed on the NPAR screen.
     */
    public final static int TOTAL_NPAR_STATS = 14;
    public final static int TYPE = 2;

    private int id = 0;

    public NPARStatisticsV2(String name, String valueName, String value, int id) {
        setId(id);
        setName(name);
        // If valueName is "Name", this call overwrites the name set on the previous line.
        setValue(valueName, value);
    }

    /**
     * Set the name of the Statistic
     * 
     * @param name
     */
    public void setName(String name) {
        set("Name", name);
    }

    /**
     * Set the value of the statistic under the given property name
     * 
     * @param valueName
     * @param value
     */
    public void setValue(String valueName, String value) {
        set(valueName, value);
    }

    /**
     * Sets an id for the statistic.
     * 
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gets the id of the statistic.
     * 
     * @return
     */
    public int getId() {
        return this.id;
    }
}
