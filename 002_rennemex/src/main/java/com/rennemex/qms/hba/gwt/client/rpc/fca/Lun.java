/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

public class Lun
{
}
