package com.rennemex.qms.hba.gwt.client.ui.topology;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * A node's child is looked up among its links by the child's hash (link nodes draw no image).
 */
public class TopologyNodeTest {

	@Test
	public void childNodeIsTheLinkOfThatHashOrNull() {
		TopologyNode parent = new TopologyNode(TopologyNode.TYPE_LINK, "host", 1, 1);
		TopologyNode child = new TopologyNode(TopologyNode.TYPE_LINK, "hba", 2, 1);
		parent.addLink(child);
		assertSame(child, parent.getChildNode("HBA"));
		assertNull(parent.getChildNode("other"));
	}
}
