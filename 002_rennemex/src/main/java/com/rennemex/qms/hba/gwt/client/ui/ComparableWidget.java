package com.rennemex.qms.hba.gwt.client.ui;

/**
 * Marker interface
 * 
 * 
 */
public interface ComparableWidget<N> extends Comparable<N> {

}
