/*
 * Shared constants for host comparison: integer codes 0 to 3 mark a node as deleted, added,
 * changed or unchanged, and the strings name label styles for those and for search hits.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class CompareHostChangeStatus {
	public static final int DELETE_NODE_TYPE = 0;
	public static final int ADD_NODE_TYPE = 1;
	public static final int CHANGE_NODE_TYPE = 2;
	public static final int SAME_NODE_TYPE = 3;

	public static String DELETE_COLOR = "sansurfer-Label-compare-Delete";
	public static String ADD_COLOR = "sansurfer-Label-compare-Add";
	public static String CHANGE_COLOR = "sansurfer-Label-compare-Change";
	
	public static String SEARCH_HIT_COLOR = "sansurfer-Label-search-hit";
}
