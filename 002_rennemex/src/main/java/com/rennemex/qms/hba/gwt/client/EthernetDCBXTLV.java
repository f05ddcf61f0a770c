/*
 * Declares an empty interface, so implementing it adds no methods and it can act only as a type
 * tag.
 */
package com.rennemex.qms.hba.gwt.client;

public interface EthernetDCBXTLV {
}
