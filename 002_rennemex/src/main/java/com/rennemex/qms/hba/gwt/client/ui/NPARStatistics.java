package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.data.BaseModelData;

/**
 * Model row for one statistic. The name and value are stored as the "Name" and "Value" properties.
 * The id is kept in a plain field, not as a model property.
 */
public class NPARStatistics extends BaseModelData {

    /**
     * There are 14 stats displayed on the NPAR screen.
     */
    public final static int TOTAL_NPAR_STATS = 14;
    /**
     * The same TYPE value 2 is also used by NPARStatisticsV2.
     */
    public final static int TYPE = 2;

    private int id = 0;

    public NPARStatistics(String name, String value, int id) {
        setName(name);
        setValue(value);
        setId(id);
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
     * Set the value of the statistic
     * 
     * @param value
     */
    public void setValue(String value) {
        set("Value", value);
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
