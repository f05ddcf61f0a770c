package com.jniwrapper;

/**
 * A parameter holding an integer value.
 */
public interface IntegerParameter
{
    /**
     * Values are long whatever the native size, and c.equals compares them across sizes.
     */
    long getValue();

    void setValue(long value);
}
