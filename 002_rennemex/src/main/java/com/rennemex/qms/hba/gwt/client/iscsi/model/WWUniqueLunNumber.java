/*
 * Stores a world-wide unique LUN identifier as 32 short slots, each holding one byte value, plus
 * an active length. set copies input into the fixed array, zero-fills the rest and recomputes the
 * length, and toString prints only the active slots as dashed uppercase hex. equals compares those
 * strings, so slots beyond the active length never affect equality. The array is allocated once
 * per object and overwritten in place on each update.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;

public class
WWUniqueLunNumber implements Serializable
{
    static final long serialVersionUID = 774733284020947330L;
    
    public static final int WWULN_MAX_LENGTH = 32;
    public static final int WWULN_MIN_LENGTH = 8;

    private short [] m_WWULN;
    
    /**
     * The default of 32 matches what updateLength computes for an all-zero array.
     */
    private int m_Length = WWUniqueLunNumber.WWULN_MAX_LENGTH;
    
    public
    WWUniqueLunNumber()
    {
        this.m_WWULN = new short[WWUniqueLunNumber.WWULN_MAX_LENGTH];
    }
    
    public
    WWUniqueLunNumber(short [] input_array)
    {
        // Allocates the 32-slot array before set writes into it.
        this();
        this.set(input_array);
        this.updateLength();
    }
    
    // fills the given array (or a new one if null) with up to WWULN_MAX_LENGTH bytes
    // and returns it
    public short []
    getShortArray(short [] input_array_if_any)
    {
        // A supplied array is filled in place and returned; an array shorter than 32 receives only
        // its first slots, and slots past index 31 of a longer one are left untouched.
        short [] output_array = input_array_if_any;
        
        if(output_array == null)
        {
            output_array = new short [WWUniqueLunNumber.WWULN_MAX_LENGTH];
        }
        
        int this_length = output_array.length;
        if(this_length > WWUniqueLunNumber.WWULN_MAX_LENGTH)
        {
            this_length = WWUniqueLunNumber.WWULN_MAX_LENGTH;
        }
        
        for(int ii = 0; ii < this_length; ii += 1)
        {
            output_array[ii] = this.m_WWULN[ii];
        }
        
        return output_array;
    }
    
    public void
    copy(WWUniqueLunNumber other_wwuln)
    {
        // Passing null yields a fresh 32-slot array, so set copies all slots and recomputes the
        // length.
        short [] other_wwuln_array = other_wwuln.getShortArray(null);
        this.set(other_wwuln_array);
    }
    
    public void
    set(short [] other_wwuln_array)
    {
        // A null input leaves both the slots and the active length unchanged.
        if(other_wwuln_array != null)
        {
            int length = other_wwuln_array.length;
            
            // At most 32 slots are taken from the input.
            if(length > WWUniqueLunNumber.WWULN_MAX_LENGTH)
            {
                length = WWUniqueLunNumber.WWULN_MAX_LENGTH;
            }
            
            for(int ii = 0; ii < length; ii += 1)
            {
                this.m_WWULN[ii] = other_wwuln_array[ii];
            }
            
            // The condition holds when the input has fewer than 32 slots. It zeroes the tail so no bytes
            // remain from an earlier value.
            if(length < WWUniqueLunNumber.WWULN_MAX_LENGTH)
            {
                for(int ii = length; ii < WWUniqueLunNumber.WWULN_MAX_LENGTH; ii += 1)
                {
                    this.m_WWULN[ii] = 0;
                }
            }
            
            this.updateLength();
        }
    }
    
    // active length ends at the last non-zero byte, but is never below WWULN_MIN_LENGTH
    private void
    updateLength()
    {
        // Example: 50 01 43 80 1A 08 9E 74 followed by zeros has its last non-zero slot at index
        // 7, giving length 8. A single non-zero slot at index 2 gives 3, which is raised to 8. An
        // all-zero array finds nothing and keeps 32.
        this.m_Length = WWUniqueLunNumber.WWULN_MAX_LENGTH;
        
        for(int ii = this.m_Length - 1; ii >= 0; ii -= 1)
        {
            if(this.m_WWULN[ii] != 0)
            {
                this.m_Length = ii + 1;
                break;
            }
        }
        
        this.m_Length = ((this.m_Length < WWUniqueLunNumber.WWULN_MIN_LENGTH) ? 
            WWUniqueLunNumber.WWULN_MIN_LENGTH : this.m_Length);
    }

    public boolean
    equals(WWUniqueLunNumber other_wwuln)
    {
        boolean is_equal = true;

        // Equality depends on the formatted text, so two objects whose active slots hold the same
        // values are equal.
        if (!(other_wwuln.toString().equals(this.toString()))) {
        	is_equal = false;
        }
        
        return is_equal;
    }
    
    // active-length bytes as two-digit uppercase hex joined by '-'
    // eg. : 50-01-43-80-1A-08-9E-74

    public String
    toString()
    {
        StringBuffer buffer = new StringBuffer();
        
        // Writes every slot but the last active one with a trailing dash; the last is appended
        // separately so the string ends without a dash.
        for(int ii = 0; ii < this.m_Length - 1; ii += 1)
        {
            if(this.m_WWULN[ii] < 16)
            {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(this.m_WWULN[ii]));
            buffer.append("-");
        }
        // The active length is at least 8, so this index is always within the array.
        if(this.m_WWULN[this.m_Length - 1] < 16)
        {
            buffer.append("0");
        }
        buffer.append(Integer.toHexString(this.m_WWULN[this.m_Length - 1]));
        
        return buffer.toString().toUpperCase();
    }
}
