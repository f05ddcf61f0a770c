/*
 * Callbacks taking a changed QSlider and turning int values into strings.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface SliderHandler
{
	public void handleChange(QSlider slider);

	public String formatValue(int value);
}
