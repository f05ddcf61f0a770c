/*
 * Draws percentage slices in a Flash-based GXT pie chart. The constructor sizes the widget and
 * sets animation and a fixed blue palette. Each draw call rebuilds the pie from the given
 * ChartConfig items and adds a filler slice for whatever remains of 100. It then installs a fresh
 * chart model carrying the given title.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.Text;
import com.extjs.gxt.charts.client.model.charts.PieChart;
import com.extjs.gxt.ui.client.GXT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class QPieChart extends Chart {
	public static final String URL = "ext-gwt/chart/open-flash-chart.swf";
	public static final String URL_IE = "ext-gwt/chart/open-flash-chart.swf";
	
	/**
	 * Palette of six blues added to every PieChart this class creates.
	 */
	private static Collection<String> COLOURS = new ArrayList<String>();
	static{
		COLOURS.add("#0000FF");
		COLOURS.add("#00008B");
		COLOURS.add("#6495ED");
		COLOURS.add("#1E90FF");
		COLOURS.add("#4169E1");
		COLOURS.add("#4682B4");
		
	}
	
	PieChart pieChart;
	List<PieChart.Slice> chartSlices = new ArrayList<PieChart.Slice>();
	
	public interface ChartConfig
	{
		public Float getValue();
		public String getText();	
	}
	
	public QPieChart(String width, String height) {
	    super(GXT.isIE ? URL_IE : URL);
	    setSize(width, height);
	    pieChart=new PieChart();
		pieChart.setAnimate(true);
		pieChart.setAnimateOnShow(true);
		pieChart.getColours().addAll(COLOURS);		
	}
	
	public void draw(List<ChartConfig> slices, String chartTitle, String unallocatedLabel)
	{
		// Clears slices from the previous draw so they don't pile up across calls.
		chartSlices.clear();
		final ChartModel cm = new ChartModel();
		cm.setBackgroundColour("#FFFFFF");			
		
		//Add the slices to the pie chart
		Iterator<ChartConfig> keysItr = slices.iterator();
		// Starts at 100 and loses each slice value. For example, slices of 30 and 45 leave 25,
		// which is added as a slice under unallocatedLabel.
		float unallocated = 100.0f;
		while(keysItr.hasNext()) {
			ChartConfig value = keysItr.next();
			PieChart.Slice slice = new PieChart.Slice(value.getValue(),value.getText());
			chartSlices.add(slice);
			// A null getValue would throw here on unboxing; totals of 100 or more leave nothing
			// unallocated.
			unallocated = unallocated - value.getValue();
		}
		// Replaces the chart built in the constructor, so animation and palette are set again on
		// the new instance.
		pieChart=new PieChart();
		pieChart.setAnimate(true);
		pieChart.setAnimateOnShow(true);
		pieChart.getColours().addAll(COLOURS);
		pieChart.addSlices(chartSlices);
		// No filler slice is added when the slices already reach or exceed 100.
		if (unallocated > 0)
			pieChart.addSlice(unallocated, unallocatedLabel);		
		
		cm.addChartConfig(new com.extjs.gxt.charts.client.model.charts.ChartConfig[] {pieChart} );
		cm.setTitle(new Text(chartTitle,"normalBoldTextLabel"));
		this.setChartModel(cm);	
	}
}
