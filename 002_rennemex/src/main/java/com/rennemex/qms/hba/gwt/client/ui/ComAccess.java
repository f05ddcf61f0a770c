/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.rennemex.qms.hba.gwt.client.ui;

class ComAccess  {
}
