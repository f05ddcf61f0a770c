/*
 * Lets a table ask, per row index, whether to show an element and what a click does.
 */
package com.rennemex.qms.hba.gwt.client;

/**
 * IsCellTableImage
 */
public interface IsCellTableImage {

    void onClick(int rowIndex);

    boolean isVisible(int rowIndex);
}
