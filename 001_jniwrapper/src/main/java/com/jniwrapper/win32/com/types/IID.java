package com.jniwrapper.win32.com.types;

/**
 * Interface identifier (IID).
 */
public class IID extends GUID
{
    /**
     * Interface identifier with all fields 0.
     */
    public static final IID IID_NULL = new IID();

    public IID()
    {
    }

    public IID(GUID source)
    {
        super(source);
    }

    /**
     * Constructs an interface identifier from its string form
     * <code>{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}</code>.
     * @throws IllegalArgumentException if the string is not in that form
     */
    public IID(String iid)
    {
        // The implicit super() has already built the zeroed fields that parse fills; an invalid
        // string throws before the object escapes.
        parse(iid);
    }

    public Object clone()
    {
        return new IID(this);
    }
}
