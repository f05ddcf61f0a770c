/*
 * Builds the header strip shown above host and adapter tabs. Each static method returns a panel
 * holding one row of two label/value pairs: the host name, plus either the adapter's hardware type
 * or the host's OS type. Both methods apply the same cell widths and panel size, then adjust the
 * layout for Safari or Internet Explorer as reported by DesignUtility.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class TabHeader extends HorizontalPanel {

    public static final int HOST_TABS = 1;
    public static final int ADAPTER_TABS = 2;

    public static VerticalPanel getAdapterTabHeader(Host host, Adapter adapter) {
        SANsurferStaticLabel hostLabel = new SANsurferStaticLabel("Hostname: ");
        SANsurferValueLabel hostValue = new SANsurferValueLabel();

        SANsurferStaticLabel adapterLabel =
                new SANsurferStaticLabel(HBAConstants.getString("HBA_Model"));
        SANsurferValueLabel adapterValue = new SANsurferValueLabel();

        VerticalPanel vPanel = new VerticalPanel();
        final HorizontalPanel hPanel = new HorizontalPanel();
        hostValue.setText(host.getHostName());
        adapterValue.setText(adapter.getHardwareType());
        hPanel.add(hostLabel);
        hPanel.add(hostValue);
        hPanel.add(adapterLabel);
        hPanel.add(adapterValue);
        // The four cell widths, 15%, 20%, 15% and 35%, add up to 85% of the row.
        hPanel.setCellWidth(hostLabel, "15%");
        hPanel.setCellWidth(hostValue, "20%");
        hPanel.setCellWidth(adapterLabel, "15%");
        hPanel.setCellWidth(adapterValue, "35%");
        vPanel.add(hPanel);
        // The primary style comes from MainEntryPoint here, while getHostTabHeader uses a fixed
        // name; either way it has to be set before the addStyleDependentName call below, which
        // builds on it.
        vPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
        vPanel.setSize("98%", "10%");

        // Browser-specific layout adjustments
        if (DesignUtility.isSafariBrowser()) {
            // Only one branch runs, and a browser matching neither check gets no adjustment.
            hPanel.setWidth("100%");
        } else if (DesignUtility.isInternetExplorer()) {
            // Sets the raw cellpadding attribute on the row's table element, whereas
            // getHostTabHeader uses setSpacing(10), which sets cell spacing instead, so the two
            // headers get different gaps.
            hPanel.getElement().setAttribute("cellpadding", "10");
            vPanel.addStyleDependentName("ie");
        }

        return vPanel;
    }

    public static VerticalPanel getHostTabHeader(Host host) {
        SANsurferStaticLabel hostLabel = new SANsurferStaticLabel("Hostname: ");
        SANsurferValueLabel hostValue = new SANsurferValueLabel();

        SANsurferStaticLabel osLabel = new SANsurferStaticLabel("OS Type: ");
        SANsurferValueLabel osValue = new SANsurferValueLabel();

        VerticalPanel vPanel = new VerticalPanel();
        final HorizontalPanel hPanel = new HorizontalPanel();
        hostValue.setText(host.getHostName());
        osValue.setText(host.getOSType());
        hPanel.add(hostLabel);
        hPanel.add(hostValue);
        hPanel.add(osLabel);
        hPanel.add(osValue);
        hPanel.setCellWidth(hostLabel, "15%");
        hPanel.setCellWidth(hostValue, "20%");
        hPanel.setCellWidth(osLabel, "15%");
        hPanel.setCellWidth(osValue, "35%");
        vPanel.add(hPanel);
        // With this primary style, the IE branch's addStyleDependentName("ie") adds the extra
        // style name sansurfer-StdTextPanel-ie.
        vPanel.setStyleName("sansurfer-StdTextPanel");
        vPanel.setSize("98%", "10%");

        // Browser-specific layout adjustments
        if (DesignUtility.isSafariBrowser()) {
            hPanel.setWidth("100%");
        } else if (DesignUtility.isInternetExplorer()) {
            hPanel.setSpacing(10);
            vPanel.addStyleDependentName("ie");
        }
        return vPanel;
    }
}
