package com.jniwrapper;

/**
 * Library named "null" that reports zero.
 */
class NullLibrary extends Library {

    /**
     * Always reports 0 from getLibID(), whatever the name "null" resolves to.
     */
    public NullLibrary() {
        super("null");
    }

    int getLibID() {
        return 0;
    }

}
