/*
 * Declares an empty public class with no fields or methods.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class TableModel {
}
