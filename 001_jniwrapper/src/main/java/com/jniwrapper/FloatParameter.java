package com.jniwrapper;

/**
 * A parameter holding a floating-point value.
 */
public interface FloatParameter
{
    /**
     * SingleFloat and DoubleFloat copy constructors read a source through this.
     */
    double getValue();

    void setValue(double value);
}
