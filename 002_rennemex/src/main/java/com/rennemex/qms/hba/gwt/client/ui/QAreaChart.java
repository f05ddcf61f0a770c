package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.axis.XAxis;
import com.extjs.gxt.charts.client.model.axis.YAxis;
import com.extjs.gxt.charts.client.model.charts.AreaChart;
import com.extjs.gxt.charts.client.model.charts.ChartConfig;
import com.extjs.gxt.ui.client.GXT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps a set of Flash area charts keyed 1..n, each drawn with or without threshold lines.
 */
public class QAreaChart {
	
	public static final String URL = "ext-gwt/chart/open-flash-chart.swf";
	public static final String URL_IE = "ext-gwt/chart/open-flash-chart.swf";

	// Graph colors
	public static final String LINE_COLOR_ABOVE_THRESHOLD  = "#FF0000"; // Red
	public static final String LINE_COLOR_BELOW_THRESHOLD  = "#04B404"; // Green
	public static final String LINE_COLOR_DEFAULT 	   	   = "#000000"; // Black
	public static final String GRID_COLOR_DEFAULT 	   	   = "#F2F2F2"; // Very Light Gray
	public static final String BG_COLOR_DEFAULT		   	   = "#FFFFFF"; // White
	public static final String AXIS_COLOR_DEFAULT 	   	   = "#989898"; // Light Gray
	public static final BigDecimal SCALE_E7 = new BigDecimal(10000000);
	public static final BigDecimal SCALE_E8 = new BigDecimal(100000000);
	

	// Use a map to associate a measure to a boolean value, if data is over-threshold the graph turn red.
	Map<Integer, Boolean> dataOverThresholdMap = new HashMap<Integer, Boolean>();
	
	Map<Integer, Chart> concurrentGraphsPerPanel = new HashMap<Integer, Chart>();
	int currentGraphIndex = -1;
	boolean hasThreshold = false;
	
	/**
	 * Chart keys start at 1, so chartIndex arguments must be in 1..concurrentGraphs; other keys
	 * return a null chart.
	 */
	public QAreaChart( int concurrentGraphs, 
					   String width,
					   String height, 
					   boolean threshold)
	{
		for(int i=0; i<concurrentGraphs; i++)
		{  
		   Chart currentChartPerHorizontalPanel = new Chart(GXT.isIE ? URL_IE : URL);
		   currentChartPerHorizontalPanel.setSize(width, height);
		   concurrentGraphsPerPanel.put(i+1, currentChartPerHorizontalPanel);
		   dataOverThresholdMap.put(i+1, false);
		}	
		this.hasThreshold = threshold;
	}
	
	/**
	 * Each panel key must have a chart; an unknown key adds null to the panel.
	 */
	public void addCharts( Map<Integer, HorizontalPanel> panels)
	{

		Iterator<Integer> iKeys = panels.keySet().iterator();
		while (iKeys.hasNext())
		{
			Integer key = iKeys.next();
			Chart chart = concurrentGraphsPerPanel.get(key);
			HorizontalPanel panel = panels.get(key);
			panel.add(chart);
			panel.setCellHorizontalAlignment(chart, HasHorizontalAlignment.ALIGN_CENTER);
		} 
	}
	
	public void addCharts( HorizontalPanel panel, int chartIndex )
	{
		currentGraphIndex = chartIndex;
		Chart chart = concurrentGraphsPerPanel.get(chartIndex);
		panel.add(chart);
	}
	
	public void draw(List<AbstractDataElement> elements, int chartIndex, String measureName)
	{
       if(hasThreshold)
        drawChartWithThresholds(elements, chartIndex, measureName);
       else drawChart(elements, chartIndex, measureName);
	}
	
	/**
	 * Draws the value line plus the upper and lower threshold lines; the line turns red if any
	 * element is over threshold, otherwise green, and the result is recorded for isOverThreshold.
	 */
	private void drawChartWithThresholds(List<AbstractDataElement> elements ,int chartIndex, String measureName)
	{
        Chart chart = concurrentGraphsPerPanel.get(chartIndex);
		ChartModel cm= new ChartModel();
		cm.setBackgroundColour(BG_COLOR_DEFAULT);
		XAxis xa = new XAxis();
		xa.setGridColour(AXIS_COLOR_DEFAULT);
		xa.setColour(AXIS_COLOR_DEFAULT);
		AreaChart statistics = new AreaChart();
		AreaChart upperThreshold = new AreaChart();
		AreaChart lowerThreshold = new AreaChart();
		upperThreshold.setFillAlpha(0f);
		upperThreshold.setColour(LINE_COLOR_DEFAULT);
		upperThreshold.setWidth(1);
		upperThreshold.setTooltip("Upper threshold= #val#");
		lowerThreshold.setFillAlpha(0f);
		lowerThreshold.setColour(LINE_COLOR_DEFAULT);
		lowerThreshold.setWidth(1);		
		lowerThreshold.setTooltip("Lower threshold= #val#");
		statistics.setFillAlpha(0f);		
		statistics.setWidth(1);
		statistics.setTooltip(measureName + "= #val#");
		
		List<String> xLabels = new ArrayList<String>();
		
		// Starting at 5 keeps the y range at least 6 (5 + 5/4 rounded down to a long) when all
		// values are small.
		BigDecimal highest = new BigDecimal(5);
		BigDecimal lowest = new BigDecimal(0);
		boolean isOverThreshold = false;
		boolean isAllZeros = true; 
		
		for(int i=0; i<elements.size(); i++)
		{			
			AbstractDataElement element = elements.get(i);
			
			if (i == 0)
			{
				//first iteration, get the threshold limits.
			    highest = element.getUpperThreshold();
			    lowest = element.getLowerThreshold();
			    // Only the first label shows the hour; later even positions show seconds and odd
			    // ones are blank, which thins out the x labels.
			    xLabels.add( element.getTimeStampHour());
			} 
			else if ((i % 2) == 0)
			{
				xLabels.add(element.getTimeStampSeconds());
			}
			else 
			{
				xLabels.add("");
			}
			
			// Values are cut to long, so fractions are lost on the plot.
			statistics.addValues(element.getValue().longValue());
			upperThreshold.addValues(element.getUpperThreshold().longValue());
	        lowerThreshold.addValues(element.getLowerThreshold().longValue());
			
			// Validate if this data element is over the threshold time interval
            if (isOverThreshold == false && element.isOverThreshold())
            {
                isOverThreshold = true;
                
                dataOverThresholdMap.put(chartIndex, true);
                statistics.setColour(LINE_COLOR_ABOVE_THRESHOLD);
            }
            
            if (element.getValue().compareTo(highest) == -1)
            {
            	// Element value is lower than current highest value
            	if (element.getValue().compareTo(lowest) == -1)
            	{
            		lowest = element.getValue();
            	}
            } else if (element.getValue().compareTo(highest) == 1)
            { // element value is higher than highest
              highest = element.getValue();
            }
            
            // This tests the running highest, not the element, so a non-zero first upper threshold
            // clears isAllZeros even when every value is 0.
            if (isAllZeros && highest.compareTo(new BigDecimal(0)) != 0)
            { //all 0 values, don't show scale, either set steps 5, or scale with 1,1,2,3 values
            	isAllZeros = false;
            }
		}

		// if there was no threshold over, turn graph green.
        if( !isOverThreshold )
        {
            dataOverThresholdMap.put(chartIndex, false);
            statistics.setColour(LINE_COLOR_BELOW_THRESHOLD);
        }
        
		YAxis ya = new YAxis();
		ya.setGridColour(AXIS_COLOR_DEFAULT);
		ya.setColour(AXIS_COLOR_DEFAULT);

        // Headroom is a quarter of the peak: with highest 400, scale is 100, max is 500, and the
        // labels are 0,100,200,300,400,500.
        BigDecimal scale = highest.round(MathContext.DECIMAL64).divide(new BigDecimal(4),MathContext.DECIMAL64) ;		
		BigDecimal max = highest.add(scale);
		ya.setRange(0, max.longValue());
		// When the peak is 100 or less, the axis uses steps of 5 instead of labels; when every
		// value is zero, only the tick length is set.
		if (isAllZeros || highest.compareTo(new BigDecimal(100)) != 1)
        { //all 0 values, don't show scale, either set steps 5, or scale with 1,1,2,3 values
        // we need a triky way to show values from y axis, I try it using labels in y.
        if (!isAllZeros){ 
            ya.setSteps(5);
        }
		ya.setTickLength(5);        
        }
        else ya.setLabels(scaleYAxis(scale));
		ya.setGridColour(GRID_COLOR_DEFAULT);
		xa.setLabels(xLabels);
		xa.setGridColour(GRID_COLOR_DEFAULT);
		
		cm.setXAxis(xa);		 
		cm.setYAxis(ya);
		cm.addChartConfig(statistics);
		cm.addChartConfig(upperThreshold);		
		cm.addChartConfig(lowerThreshold);
		
		// A missing chart for chartIndex quietly skips drawing.
		if(chart != null){
		   chart.setChartModel(cm);
           chart.refresh();
		}
    }
	
	/**
	 * Plain blue line with no thresholds; dataOverThresholdMap is left untouched.
	 */
	private void drawChart( List<AbstractDataElement> elements, int chartIndex, String measureName)
	{
		Chart chart = concurrentGraphsPerPanel.get(chartIndex);
		ChartModel cm= new ChartModel();
		cm.setBackgroundColour(BG_COLOR_DEFAULT);
		XAxis xa = new XAxis();
		xa.setColour(AXIS_COLOR_DEFAULT);
		xa.setGridColour(AXIS_COLOR_DEFAULT);
		AreaChart statistics = new AreaChart();
		statistics.setFillAlpha(0f);
		statistics.setWidth(1);
		statistics.setTooltip(measureName + "= #val#");
		statistics.setColour("#6495ED"); //We can set custom colors using HTML Hex values.

		List<String> xLabels = new ArrayList<String>();
		
		BigDecimal highest = new BigDecimal(5);
		BigDecimal lowest = new BigDecimal(0);
		boolean isAllZeros = true; 
		
		for(int i=0; i<elements.size(); i++)
		{			
			AbstractDataElement element = elements.get(i);
			if (i == 0){
			xLabels.add( element.getTimeStampHour());
			} else if ((i % 2) == 0){
			xLabels.add(element.getTimeStampSeconds());
			}else xLabels.add("");
			
			// Only a value above 0 counts here, unlike the threshold version, which looks at the
			// running highest.
			if (isAllZeros && element.getValue().longValue() > 0)
			{ //all 0 values, don't show scale, either set steps 5, or scale with 1,1,2,3 values
				isAllZeros = false;
			}
			
			statistics.addValues(element.getValue().longValue());
			if (element.getValue().compareTo(highest) == -1)
            { // element value is lower than current highest value
                if (element.getValue().compareTo(lowest) == -1)
                {
                    lowest = element.getValue();
                }
            } else if (element.getValue().compareTo(highest) == 1)
                { // element value is higher than highest
                  highest = element.getValue();
                }			
		}
		
		YAxis ya = new YAxis();
		ya.setColour(AXIS_COLOR_DEFAULT);
		ya.setGridColour(AXIS_COLOR_DEFAULT);
		BigDecimal scale = highest.round(MathContext.DECIMAL64).divide(new BigDecimal(4),MathContext.DECIMAL64) ;		
		BigDecimal max = highest.add(scale);
		ya.setRange(0, max.longValue());
		if (isAllZeros || highest.compareTo(new BigDecimal(100)) != 1)
        { //all 0 values, don't show scale, either set steps 5, or scale with 1,1,2,3 values
        // we need a triky way to show values from y axis, I try it using labels in y.
            if (!isAllZeros){
            ya.setSteps(5);
            }
            ya.setTickLength(5);
        }
        else ya.setLabels(scaleYAxis(scale)); 
		ya.setGridColour(GRID_COLOR_DEFAULT);
		xa.setLabels(xLabels);
		xa.setGridColour(GRID_COLOR_DEFAULT);
        cm.setXAxis(xa);
    	cm.addChartConfig(statistics);
	    cm.setYAxis(ya);
		// Unlike the threshold version, this does not call refresh after setting the model.
		if(chart != null){
		   chart.setChartModel(cm);
		}
	}
	
	/**
	 * Unknown indexes report false rather than null.
	 */
	public boolean isOverThreshold(int statistic)
	{
	   if( dataOverThresholdMap.containsKey(statistic) ){
		  return dataOverThresholdMap.get(statistic);
	   } else {
		  return false;
	   }
	}
	
	/**
	 * Returns six labels: 0 and then 1 to 5 steps of the scale. Values above 1E8 are shown divided
	 * by 1E8 with an "E8" suffix, and values above 1E7 by 1E7 with "E7". For example, 2.5E7
	 * becomes "3E7" after HALF_EVEN rounding, because the quotient keeps the scale's zero decimal
	 * places.
	 */
	public List<String> scaleYAxis(BigDecimal scale){
	    BigDecimal toAdd = new BigDecimal(0);
        List<String> yAxisLabels = new ArrayList<String>(6);       
        yAxisLabels.add(String.valueOf(toAdd.longValue())); //Fisrt value always 0.
        toAdd = toAdd.add(scale);
        if (toAdd.compareTo(SCALE_E7) == 1 ){ // element value is higher than E7
            if (toAdd.compareTo(SCALE_E8) == 1 ){ // element value is higher than E8
                yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E8, RoundingMode.HALF_EVEN) + "E8") );
            }
            else yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E7, RoundingMode.HALF_EVEN) + "E7"));
        }else yAxisLabels.add(String.valueOf(toAdd.longValue()));   
        toAdd = toAdd.add(scale);
        if (toAdd.compareTo(SCALE_E7) == 1 ){ // element value is higher than E7
            if (toAdd.compareTo(SCALE_E8) == 1 ){ // element value is higher than E8
                yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E8, RoundingMode.HALF_EVEN) + "E8") );
            }
            else yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E7, RoundingMode.HALF_EVEN) + "E7"));
        }else yAxisLabels.add(String.valueOf(toAdd.longValue()));
        toAdd = toAdd.add(scale);
        if (toAdd.compareTo(SCALE_E7) == 1 ){ // element value is higher than E7
            if (toAdd.compareTo(SCALE_E8) == 1 ){ // element value is higher than E8
                yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E8, RoundingMode.HALF_EVEN) + "E8") );
            }
            else yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E7, RoundingMode.HALF_EVEN) + "E7"));
        }else yAxisLabels.add(String.valueOf(toAdd.longValue()));
        toAdd = toAdd.add(scale);
        if (toAdd.compareTo(SCALE_E7) == 1 ){ // element value is higher than E7
            if (toAdd.compareTo(SCALE_E8) == 1 ){ // element value is higher than E8
                yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E8, RoundingMode.HALF_EVEN) + "E8") );
            }
            else yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E7, RoundingMode.HALF_EVEN) + "E7"));
        }else yAxisLabels.add(String.valueOf(toAdd.longValue()));
        toAdd = toAdd.add(scale);
        if (toAdd.compareTo(SCALE_E7) == 1 ){ // element value is higher than E7
            if (toAdd.compareTo(SCALE_E8) == 1 ){ // element value is higher than E8
                yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E8, RoundingMode.HALF_EVEN) + "E8") );
            }
            else yAxisLabels.add(String.valueOf(toAdd.divide(SCALE_E7, RoundingMode.HALF_EVEN) + "E7"));
        }else yAxisLabels.add(String.valueOf(toAdd.longValue()));
        return yAxisLabels;
        
	}
	
	/**
	 * Returns -1 until the single-panel addCharts has been called.
	 */
	public int getCurrentGraphIndex() {
		return currentGraphIndex;
	  }

    AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>() {
        public void onSuccess(final Integer errorCode) { }
        public void onFailure(final Throwable caught) { }

    };
}
