/*
 * Checks a graph that must stay weakly connected. Only the first node joins through addNode, and
 * each later node must join through an edge from a node already present. Removing a node or an
 * edge that would split the graph throws, and the graph is left as it was.
 */
package snitch.utils.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WeaklyConnectedGraphTest
{
	private final Node<String> r = new GenericNode<>("r");
	private final Node<String> m = new GenericNode<>("m");
	private final Node<String> k = new GenericNode<>("k");
	private final WeaklyConnectedGraph<String> graph = new WeaklyConnectedGraph<>();

	private void buildTriangle()
	{
		graph.addNode(r);
		graph.addNodeFrom(r, m);
		graph.addNodeFrom(r, k);
		graph.connect(m, k);
	}

	@Test
	void buildsAConnectedGraphAndFindsABackEdge()
	{
		buildTriangle();
		assertEquals(3, graph.size());
		assertTrue(graph.isAcyclic());
		assertTrue(graph.isConnected());
		// Once the graph holds a node, a node added without an edge would be isolated, so addNode
		// throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> graph.addNode(new GenericNode<>("other")));

		// Adding k -> m next to m -> k closes the cycle m -> k -> m.
		graph.connect(k, m);
		assertFalse(graph.isAcyclic());
		assertTrue(graph.isConnected());
	}

	@Test
	void removesANodeOnlyWhenTheRestStaysConnected()
	{
		buildTriangle();
		// With m gone, r -> k still joins the two remaining nodes.
		graph.removeNode(m);
		assertEquals(2, graph.size());
		assertFalse(graph.contains(m));
		assertTrue(graph.isConnected());

		graph.addNodeFrom(k, m);
		// Removing k would leave m, reached only through k -> m, cut off, so the call throws and k
		// stays.
		assertThrows(IllegalArgumentException.class, () -> graph.removeNode(k));
		assertTrue(graph.contains(k));
		assertTrue(graph.isConnected());
	}

	@Test
	void aRefusedDisconnectKeepsTheEdge()
	{
		buildTriangle();
		// Dropping m -> k is allowed, since r still reaches both m and k.
		graph.disconnect(m, k);
		assertFalse(m.getOutbound().contains(k));

		// With m -> k gone, r -> m is m's only edge, so removing it would split the graph; it
		// throws and the edge stays in both nodes' lists.
		assertThrows(IllegalStateException.class, () -> graph.disconnect(r, m));
		assertTrue(r.getOutbound().contains(m));
		assertTrue(m.getInbound().contains(r));
		assertTrue(graph.isConnected());
	}
}
