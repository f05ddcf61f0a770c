package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;

/**
 * Base class for COM 'coclass' structures
 */
public abstract class CoClass extends Structure
{
    /**
     * Initializes coclass structure. This constructor should be called only from child classes.
     */
    protected CoClass()
    {
        // A coclass structure has no native fields of its own.
        super.init(new Parameter[]{});
    }

    /**
     * Initializes coclass structure. This constructor should be called only from child classes.
     * It doesn't use source class anyway.
     * @param coclass source coclass
     */
    protected CoClass(CoClass coclass)
    {
        this();
    }

    /**
     * @return coclass identifier (CLSID)
     */
    public abstract CLSID getCLSID();

    protected void init(Parameter[] params, short byteSize)
    {
        // The params argument is ignored, so subclasses can never add fields; only the byte size
        // is kept.
        super.init(new Parameter[]{}, byteSize);
    }

    public abstract Object clone();

    /**
     * Converts string value to the CLSID value 
     * @param s string value to be converted
     * @return converted value, or null if provided string could not be converted
     */
    protected static final CLSID getCLSIDFromString(String s)
    {
        try
        {
            return COMFunctions.CLSIDFromString(s);
        }
        catch (COMException e)
        {
            // A conversion failure gives null, not an exception, so callers must check the result.
            return null;
        }
    }
}
