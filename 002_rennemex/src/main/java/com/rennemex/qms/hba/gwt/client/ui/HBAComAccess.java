/*
 * Package-private class with no fields or methods.
 */
package com.rennemex.qms.hba.gwt.client.ui;

class HBAComAccess
{
}
