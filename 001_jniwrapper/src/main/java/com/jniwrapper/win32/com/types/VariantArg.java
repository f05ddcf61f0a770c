package com.jniwrapper.win32.com.types;

/**
 * <code>VARIANTARG</code>: the same structure as VARIANT, used for arguments.
 */
public class VariantArg extends Variant
{
    public VariantArg()
    {
    }

    public VariantArg(Variant source)
    {
        super(source);
    }

    public Object clone()
    {
        return new VariantArg(this);
    }
}
