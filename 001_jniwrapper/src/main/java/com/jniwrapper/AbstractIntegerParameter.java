/*
 * Base for integer parameters whose value lives in a one-slot LongValueBuffer at offset 0, with
 * equality, toString and toLong all built on getValue.
 */
package com.jniwrapper;

abstract class AbstractIntegerParameter extends Parameter implements IntegerParameter {

    protected AbstractIntegerParameter() {
        super(new LongValueBuffer(), 0);
    }

    public boolean equals(Object o) {
        if (o instanceof IntegerParameter) {
            // Compares values only, so two different IntegerParameter classes holding the same
            // number are equal.
            return getValue() == ((IntegerParameter)o).getValue();
        } else {
            return super.equals(o);
        }
    }

    /** Returns the string describing this parameter. */
    public String toString() {
        return new StringBuffer().append(getClass().getName())
                .append(" value: ").append(String.valueOf(getValue()))
                .toString();
    }

    public Long toLong() {
        return new Long(getValue());
    }

}
