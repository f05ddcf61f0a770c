package com.rennemex.qms.hba.gwt.client.rpc.fca;

/**
 * Cluster List object.
 */
public class ClusterList {

}
