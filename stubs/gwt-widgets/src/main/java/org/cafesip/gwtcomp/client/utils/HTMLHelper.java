/*
 * Stand-in for cafesip gwtcomp's HTMLHelper (own code, written from the console's callers):
 * the HTML of an image followed by a text, for button faces.
 */
package org.cafesip.gwtcomp.client.utils;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;

public class HTMLHelper {

  public static String imageWithText(String imageUrl, String text) {
    return "<img src=\"" + SafeHtmlUtils.htmlEscape(imageUrl)
        + "\" style=\"vertical-align: middle; border: 0\"/>" + SafeHtmlUtils.htmlEscape(text);
  }
}
