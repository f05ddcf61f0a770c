/*
 * Shows a host's network topology inside a scroll panel and, for a single host, lets the user
 * switch between a logical and a physical map with two radio buttons. The logical map is built in
 * the constructor, the physical one only on its first selection, and the scroll panel holds one of
 * them at a time. The selector row stays hidden until the host reports an FC protocol, either at
 * construction or later through updateProtocol. A host group gets only the physical map and no
 * selector.
 */
package com.rennemex.qms.hba.gwt.client.ui.topology;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TabHeader;
import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolAdded;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class TopologyTabPanel extends VerticalPanel implements
		UpdateProtocolAdded {
	SANsurferStaticLabel topologyLabel = new SANsurferStaticLabel("Topology:");
	SansurferRadioButton logicalTopology = new SansurferRadioButton(
			"Topology");
	SansurferLabel logicalTopologyLabel = new SansurferLabel("Logical");
	SansurferRadioButton physicalTopology = new SansurferRadioButton(
			"Topology");
	SansurferLabel physicalTopologyLabel = new SansurferLabel("Physical");

	AutomationTestDriver testDriver = AutomationTestDriver.get();
	PhysicalNetworkMap physicalNetworkMap;
	NetworkMap networkMap;
	ScrollPanel sp = new ScrollPanel();
	Host host;
	HostGroup hostGroup;
	HorizontalPanel hp = new HorizontalPanel();

	public TopologyTabPanel(Host host) {
		VerticalPanel vp=TabHeader.getHostTabHeader(host);
		add(vp);
		sp.setSize("98%", "98%");
		this.host = host;
		// Registers this panel for protocol updates so the selector row can be shown later through
		// updateProtocol.
		host.registerAdapterProtoUpdate(this);
		setSize("100%", "100%");
		hp.add(topologyLabel);
		hp.add(logicalTopology);
		hp.add(logicalTopologyLabel);
		hp.add(physicalTopology);
		hp.add(physicalTopologyLabel);
		add(hp);
		hp.setCellWidth(topologyLabel, "40px");
		hp.setCellWidth(logicalTopology, "10px");
		hp.setCellWidth(logicalTopologyLabel, "40px");
		hp.setCellWidth(physicalTopology, "10px");
		hp.setSpacing(4);
		add(hp);
		// The logical view is selected to match the map placed in the scroll panel below.
		logicalTopology.setValue(true);
		// The handler fields are initialised before the constructor body runs, so they are already
		// non-null here even though they are declared further down.
		logicalTopology.addClickHandler(logicalButtonClickHandler);
		physicalTopology.addClickHandler(physicalButtonClickHandler);
		// Hosts without an FC protocol get no selector, only the logical map.
		if (!host.hasFCProtocolPreset()) {
			hp.setVisible(false);
		}
		networkMap = new NetworkMap(host,800);
		sp.add(networkMap);
		add(sp);
		setCellHeight(vp, "5px");
		setCellHeight(hp, "5px");
		hp.setSize("99.9%", "100%");
		sp.setStyleName("topologyTabVzPanel");
		attachId();
	}

	public TopologyTabPanel(HostGroup hostGroup) {
		
		sp.setSize("98%", "98%");
		this.hostGroup = hostGroup;
		setSize("100%", "100%");
		hp.setHeight("100%");
		hp.add(topologyLabel);
		hp.add(physicalTopologyLabel);
		add(hp);
		hp.setCellWidth(topologyLabel, "40px");
		hp.setCellWidth(physicalTopologyLabel, "40px");
		hp.setSpacing(10);
		add(hp);
		// Built right away because this panel has no radio buttons to build it on demand; host and
		// networkMap stay null here, and the host-group panel is neither registered for protocol
		// updates nor given automation ids.
		physicalNetworkMap =new PhysicalNetworkMap(hostGroup);
		sp.add(physicalNetworkMap);
		add(sp);
		setCellHeight(hp, "5%");
		setCellHeight(sp, "90%");
		sp.setStyleName("topologyTabVzPanel");
		
	}

	private void attachId() {

		// Ids are attached only while test automation is on, with the "sahi_" prefix put before
		// each map key.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("radioBtnLogicalTopology", logicalTopology);
			widgetmap.put("radioBtnPhysicalTopology", physicalTopology);
			testDriver.attachIdForElements("sahi_", widgetmap);
		}
	}

	ClickHandler logicalButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			// The physical map is null until the physical button has been clicked once.
			if (physicalNetworkMap != null) {
				sp.remove(physicalNetworkMap);
			}
			sp.setWidget(networkMap);

		}
	};
	ClickHandler physicalButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			// Built on first use and then kept, so repeated switching reuses the same map and its
			// white background.
			if (physicalNetworkMap == null) {
				physicalNetworkMap = new PhysicalNetworkMap(host);
				physicalNetworkMap.getElement().getStyle().setProperty("backgroundColor", "white");
			}
			sp.remove(networkMap);
			sp.setWidget(physicalNetworkMap);
		}
	};

	@Override
	public void updateProtocol(Adapter[] adapters) {
		// Only ever shows the row and never hides it; the adapters argument is not read, the check
		// goes to the host itself.
		if (this.host.hasFCProtocolPreset()) {
			hp.setVisible(true);
		}

	}
}
