package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Currency type
 */
public class CY extends Structure
{
    private Int64 int64;

    /**
     * Constructs empty currency structure
     */
    public CY()
    {
        super();
        int64 = new Int64();
        initParameters();
    }

    /**
     * Copy constructor
     * @param cy source currency structure
     */
    public CY(CY cy)
    {
        super();
        // The value is copied into a new Int64, so the clone does not share native storage with
        // the source.
        int64 = new Int64(cy.int64);
        initParameters();
    }

    /**
     * @return value to the scaled integer carrying currency information. 
     */
    public long getInt64()
    {
        return int64.getValue();
    }

    /**
     * Sets value to the scaled integer carrying currency information.
     * @param int64 internal value
     */
    public void setInt64(long int64)
    {
        this.int64.setValue(int64);
    }

    public Object clone()
    {
        return new CY(this);
    }

    private void initParameters()
    {
        // The 8 passed with the field is the structure alignment.
        super.init(new Parameter[]{int64}, (short)8);
    }
}
