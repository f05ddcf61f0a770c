/*
 * Draws bandwidth slices as a bar chart on a fixed 0 to 100 scale, inside a GXT Open Flash Chart
 * widget. draw turns each slice into a coloured bar labelled with the slice text. It builds a
 * fresh chart model with grey axes and adds one extra bar for whatever share of 100 the slices
 * leave over.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.Text;
import com.extjs.gxt.charts.client.model.axis.XAxis;
import com.extjs.gxt.charts.client.model.axis.YAxis;
import com.extjs.gxt.charts.client.model.charts.BarChart;
import com.extjs.gxt.charts.client.model.charts.ChartConfig;
import com.extjs.gxt.charts.client.model.charts.FilledBarChart;
import com.extjs.gxt.ui.client.GXT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NPARBarChart extends Chart {

	/**
	   * the flash chart file
	   */
	  public static final String URL = "ext-gwt/chart/open-flash-chart.swf";

	  /**
	   * the flash chart file used on IE
	   */
	  public static final String URL_IE = "ext-gwt/chart/open-flash-chart.swf";
	  
	  /**
	   * Shared across draw calls and cleared at the start of each call.
	   */
	  List<BarChart.Bar> bars = new ArrayList<BarChart.Bar>();
	  
	  FilledBarChart barChart;
	  
	  /**
	   * Six colours that draw cycles through by slice position.
	   */
	  private static List<String> COLOURS = new ArrayList<String>();
	  
	  static{
		  COLOURS.add("#0000FF");
		  COLOURS.add("#00008B");
		  COLOURS.add("#6495ED");
		  COLOURS.add("#1E90FF");
		  COLOURS.add("#4169E1");
		  COLOURS.add("#4682B4");	
	  }
	  
	public NPARBarChart(String width, String height){
		// GXT.isIE picks the flash file, though both constants hold the same path.
		super(GXT.isIE ? URL_IE : URL);
		this.setSize(width, height);
	    // draw replaces this chart on every call, so the settings made here matter only until the
	    // first draw.
	    barChart = new FilledBarChart();
	    barChart.setAnimateOnShow(true);
	}
	
	@SuppressWarnings("deprecation")
	public void draw(List<QPieChart.ChartConfig> slices, String chartTitle, String unallocatedLabel){
		// The local list and the bar chart are both reset here, so calling draw a second time on
		// one instance shows only the new bars.
		bars.clear();
		barChart = new FilledBarChart();
		barChart.setAnimateOnShow(true);
		ChartModel cm = new ChartModel();
	    cm.setBackgroundColour("#FFFFFF");
	    Iterator<QPieChart.ChartConfig> keysItr = slices.iterator();
	    XAxis xa = new XAxis();
	    List<String> xLabels = new ArrayList<String>();
	    // Starts at 100 and subtracts each slice's value; slices of 30 and 25 leave 45, which is
	    // drawn as an extra bar labelled "Unallocated".
	    float unallocated = 100.0f;
	    int colorIndex = 0;
	    while(keysItr.hasNext()){
	    	QPieChart.ChartConfig value = keysItr.next();
	    	FilledBarChart.Bar bar = new FilledBarChart.Bar(value.getValue());
	    	// The index wraps with modulo, so the seventh slice reuses the first colour.
	    	bar.setColour(COLOURS.get(colorIndex % COLOURS.size()));	    	
	    	colorIndex++;
	    	bars.add(bar);
	    	xLabels.add(value.getText());
	    	unallocated = unallocated - value.getValue();
	    }
	    // No leftover bar is added when the slices sum to 100 or more. When a leftover bar is
	    // added, no colour is set on it.
	    if(unallocated > 0.0f){
	    	FilledBarChart.Bar unallocatedBar = new FilledBarChart.Bar(unallocated);
	    	xLabels.add("Unallocated");
	    	bars.add(unallocatedBar);
	    }
	    xa.setLabels(xLabels);
	    
	    YAxis ya = new YAxis();
	    List<String> yLabels = new ArrayList<String>();
	    ya.setRange(0, 100);
	    ya.setSteps(10);
	    
	    // Eleven labels, "0" to "100" in steps of ten, matching the range and step set above.
	    for(int i=0;i<=10; i++){
	    	yLabels.add(String.valueOf(i*10));
	    }
	    ya.setLabels(yLabels);
	    
	    barChart.addBars(bars);
	    	    
	    ya.setGridColour("#F2F2F2");
	    ya.setColour("#989898");
	    xa.setGridColour("#F2F2F2");
	    xa.setColour("#989898");
	    
	    cm.addChartConfig(barChart);
	    cm.setTitle(new Text(chartTitle, "normalBoldTextLabel"));
	    cm.setXAxis(xa);
	    cm.setYAxis(ya);
	    
	    setChartModel(cm);
	}
}
