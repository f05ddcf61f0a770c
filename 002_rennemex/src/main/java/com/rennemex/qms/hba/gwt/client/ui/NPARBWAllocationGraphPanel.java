/*
 * Shows how bandwidth is split among the functions of one physical port, as a pie chart, a bar
 * chart and a table, with a list box to pick the port. buildBWConfiguration reads the parent's
 * function list, asks the parent for per-port adjusted minimum and maximum bandwidth, and files
 * one BandwidthConfiguration per function into slicesByPort under key 1 or 2. init and redrawChart
 * then look up the selected port's list and pass the same list to both charts and, after a cast,
 * to the table's data provider. The lists are rebuilt only in init and reConfigure, so the parent
 * must call reConfigure after its data changes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NPARBWAllocationGraphPanel extends VerticalPanel {
    /**
     * Item values are the port numbers as strings, "1" or "2", which redrawChart parses into the
     * slicesByPort key.
     */
    ListBox physicalPorts = new ListBox();

    HorizontalPanel graphPanel = new HorizontalPanel();

    QPieChart pieChart = null;

    NPARBarChart nparBarChart = null;

    CellTable<NPARManagementTabPanelV2.BandwidthConfiguration> table = null;

    List<NPARManagementTabPanelV2.BandwidthConfiguration> tableValues;

    VerticalPanel chartTableVP = new VerticalPanel();

    ListDataProvider<NPARManagementTabPanelV2.BandwidthConfiguration> dataProvider;

    NPARManagementTabPanelV2 parent;

    /**
     * Key 1 holds even-numbered functions and key 2 odd-numbered ones. Both keys are set on every
     * build, even for a single-port adapter, where key 2 can hold entries that the list box gives
     * no way to show.
     */
    Map<Integer, List<QPieChart.ChartConfig>> slicesByPort = new HashMap<Integer, List<QPieChart.ChartConfig>>();

    /**
     * Constructs a NPAR graph panel
     * 
     * @param parent
     */
    public NPARBWAllocationGraphPanel(NPARManagementTabPanelV2 parent) {
        this.parent = parent;
        init();
    }

    /**
     * Initializes the NPAR chart and table.
     */
    public void init() {
        this.setSize("98%", "98%");
        SANsurferStaticLabel selectPhyPortLabel = new SANsurferStaticLabel("Physical Port: ");

        physicalPorts.addItem("Phy Port 1", "1");
        // Single-port adapters get only the first entry, so the selection can never reach key 2.
        if (!parent.getAdapter().isSinglePortAdapter()) {
            physicalPorts.addItem("Phy Port 2", "2");
        }

        physicalPorts.addChangeHandler(new ChangeHandler() {
            @Override
            public void onChange(ChangeEvent event) {
                redrawChart();
            }
        });

        HorizontalPanel hp = new HorizontalPanel();
        hp.add(selectPhyPortLabel);
        hp.add(physicalPorts);

        hp.setCellWidth(selectPhyPortLabel, "25%");
        hp.setCellWidth(physicalPorts, "25%");

        chartTableVP.setSize("100%", "100%");

        chartTableVP.add(hp);

        // The slices must be built before the lookup below, or the map would still be empty and
        // the charts and table would start blank.
        buildBWConfiguration();
        List<QPieChart.ChartConfig> slices = findBWConfiguration(1);

        pieChart = new QPieChart("350px", "330px");

        if (slices != null) {
            pieChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
        }

        graphPanel.add(pieChart);
        nparBarChart = new NPARBarChart("350px", "330px");

        if (slices != null) {
            nparBarChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
        }

        graphPanel.add(nparBarChart);

        // The table shows at most 20 rows per page.
        table = new CellTable<NPARManagementTabPanelV2.BandwidthConfiguration>(20, (CellTable.Resources)GWT
                .create(QCellTableResource.class));
        TextHeader partitionHeader = new TextHeader("Partition");
        TextHeader minBWHeader = new TextHeader("Minimum Bandwidth %");
        TextHeader maxBWHeader = new TextHeader("Maximum Bandwidth %");

        TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration> partitionColumn = new TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration>() {
            @Override
            public String getValue(NPARManagementTabPanelV2.BandwidthConfiguration bandwidthConfiguration) {
                return bandwidthConfiguration.getPartition();
            }
        };
        TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration> minBWColumn = new TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration>() {
            @Override
            public String getValue(NPARManagementTabPanelV2.BandwidthConfiguration bandwidthConfiguration) {
                // Appends a percent sign to the stored value without any rounding; the maximum
                // column below does the same.
                return String.valueOf(bandwidthConfiguration.getMinBW() + "%");
            }
        };
        TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration> maxBWColumn = new TextColumn<NPARManagementTabPanelV2.BandwidthConfiguration>() {
            @Override
            public String getValue(NPARManagementTabPanelV2.BandwidthConfiguration bandwidthConfiguration) {
                return String.valueOf(bandwidthConfiguration.getMaxBW() + "%");
            }
        };

        table.addColumn(partitionColumn, partitionHeader);
        table.setColumnWidth(partitionColumn, 100, Style.Unit.PX);
        table.addColumn(minBWColumn, minBWHeader);
        table.setColumnWidth(minBWColumn, 100, Style.Unit.PX);
        table.addColumn(maxBWColumn, maxBWHeader);
        table.setColumnWidth(maxBWColumn, 100, Style.Unit.PX);

        dataProvider = new ListDataProvider<NPARManagementTabPanelV2.BandwidthConfiguration>();
        // Once the provider is linked to the table, later changes to its list, as in redrawChart,
        // update the rows.
        dataProvider.addDataDisplay(table);

        List<NPARManagementTabPanelV2.BandwidthConfiguration> dataProviderList = dataProvider.getList();
        if (slices != null) {
            // The cast in downcast holds because buildBWConfiguration puts only
            // BandwidthConfiguration objects into these lists.
            tableValues = downcast(slices);
            dataProviderList.addAll(tableValues);
        }
        chartTableVP.add(graphPanel);
        chartTableVP.add(table);
        chartTableVP.setCellHorizontalAlignment(table, HasHorizontalAlignment.ALIGN_CENTER);
        this.add(chartTableVP);
    }

    /**
     * This method needs to be invoked whenever some configuration changes
     */
    private void buildBWConfiguration() {
        // Both lists are replaced on every call instead of appended to, so a rebuild never doubles
        // the entries; the old lists are dropped from the map.
        List<NPARManagementTabPanelV2.BandWidthManagementFunction> bwFunctionList = parent.getBwFunctionList();
        List<QPieChart.ChartConfig> chartConfigPort1 = new ArrayList<QPieChart.ChartConfig>();
        List<QPieChart.ChartConfig> chartConfigPort2 = new ArrayList<QPieChart.ChartConfig>();
        slicesByPort.put(1, chartConfigPort1);
        slicesByPort.put(2, chartConfigPort2);

        Iterator<NPARManagementTabPanelV2.BandWidthManagementFunction> itr = bwFunctionList.iterator();

        while (itr.hasNext()) {
            NPARManagementTabPanelV2.BandWidthManagementFunction function = itr.next();

            // Even function numbers go to port 1 and odd ones to port 2, so functions 0, 2 and 4
            // land on port 1 and functions 1, 3 and 5 land on port 2.
            int phyPort = (function.getFunNum() % 2 == 0) ? 1 : 2;

            float minBW = parent.getAdjustedMinBW(function.getMinBandWidth(), phyPort);
            float maxBW = parent.getAdjustedMaxBW(function.getMaxBandwidth(), phyPort);

            // Sends one message per function through the service's warn call, with its port and
            // its adjusted bandwidth.
            MainEntryPoint.getService().warn(
                    "fn= " + function.getFunNum() + " phyPort= " + phyPort + " minbw= " + minBW + " maxBw= " + maxBW,
                    CallBackUtil.callBackTrace);

            // Uses parent.new because BandwidthConfiguration is an inner class of the parent. The
            // label is "fn " plus the number, e.g. "fn 3", and minBW is passed both as the minimum
            // and as the last argument.
            NPARManagementTabPanelV2.BandwidthConfiguration configuration = parent.new BandwidthConfiguration(minBW, maxBW,
                    "fn " + function.getFunNum(), minBW);
            if (phyPort == 1) {
                chartConfigPort1.add(configuration);
            } else {
                chartConfigPort2.add(configuration);
            }
        }
    }

    private List<QPieChart.ChartConfig> findBWConfiguration(int phyPort) {
        // Returns null only for a port with no key, which after any build means a number other
        // than 1 or 2.
        return slicesByPort.get(phyPort);
    }

    /**
     * Downcast configuration
     * 
     * @param list
     * @return
     */
    private List<NPARManagementTabPanelV2.BandwidthConfiguration> downcast(List<QPieChart.ChartConfig> list) {
        // Copies the entries into a new list, so the data provider gets its own list and not the
        // one held in the map.
        List<NPARManagementTabPanelV2.BandwidthConfiguration> downcastList = new ArrayList<NPARManagementTabPanelV2.BandwidthConfiguration>();
        Iterator<QPieChart.ChartConfig> itr = list.iterator();
        while (itr.hasNext()) {
            downcastList.add((NPARManagementTabPanelV2.BandwidthConfiguration)itr.next());
        }

        return downcastList;
    }

    /**
     * This method is called from the outside to generate a new configuration of the graph
     */
    public void reConfigure() {
        // Rebuilds first, so redrawChart reads fresh slices for whichever port is selected.
        buildBWConfiguration();
        this.redrawChart();
    }

    /**
     * This method redraw's the graph from previously created configurations based off the current state of the model.
     */
    public void redrawChart() {

        // The selected item's value, "1" or "2", is parsed into the map key.
        List<QPieChart.ChartConfig> slices = findBWConfiguration(Integer.parseInt(physicalPorts.getValue(physicalPorts
                .getSelectedIndex())));

        if (slices != null) {
            // Removing and re-adding the table keeps it the last child of chartTableVP, below
            // graphPanel, and its alignment has to be set again for the new cell.
            chartTableVP.remove(table);
            dataProvider.getList().clear();

            tableValues = downcast(slices);
            dataProvider.getList().addAll(tableValues);
            table.redraw();

            chartTableVP.add(table);
            chartTableVP.setCellHorizontalAlignment(table, HasHorizontalAlignment.ALIGN_CENTER);

            // New chart widgets are made on each redraw. Appending the new pie first puts it after
            // the bar chart; swapping the bar chart the same way moves the bar chart back to the
            // end, so the order ends as pie then bar, as in init.
            graphPanel.remove(pieChart);
            pieChart = new QPieChart("350px", "330px");
            pieChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
            graphPanel.add(pieChart);

            graphPanel.remove(nparBarChart);
            nparBarChart = new NPARBarChart("350px", "330px");
            nparBarChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
            graphPanel.add(nparBarChart);
        }
    }
}
