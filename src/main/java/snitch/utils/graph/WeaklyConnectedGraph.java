package snitch.utils.graph;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import snitch.utils.graph.util.AciclicityTester;
import snitch.utils.graph.util.NodeCounter;

public class WeaklyConnectedGraph<V>
{
	protected final Set<Node<V>> roots;
	protected final Map<Long, Node<V>> nodes;
	protected final Set<Node<V>> leaves;

	public WeaklyConnectedGraph()
	{
		this.roots = new HashSet<>();
		this.nodes = new HashMap<>();
		this.leaves = new HashSet<>();
	}


	public void insertNode(Node<V> n)
	{
		this.roots.add(n);
		this.nodes.put(n.getId(), n);
		this.leaves.add(n);
	}

	/**
	 * For implementers use insertNode() if for some reason you want to insert a new
	 * node
	 * which is not connected to other nodes
	 */
	public void addNode(Node<V> n)
	{
		// Only the first node may enter this way; later ones must be attached with addNodeTo or
		// addNodeFrom.
		if (!this.nodes.isEmpty())
		{
			throw new IllegalStateException();
		}
		insertNode(n);
	}

	public void addNodeTo(Node<V> toAdd, Node<V> to)
	{
		if (!this.nodes.containsKey(to.getId()))
		{
			throw new IllegalArgumentException();
		}

		if (!this.nodes.containsKey(toAdd.getId()))
		{
			insertNode(toAdd);
		}

		connect(toAdd, to);
	}

	/**
	 * For implementers use insertNode() if for some reason you want to insert a new
	 * node
	 * which is not connected to other nodes
	 */
	public void addNodeFrom(Node<V> from, Node<V> toAdd)
	{
		if (!this.nodes.containsKey(from.getId()))
		{
			throw new IllegalArgumentException();
		}
		if (!this.nodes.containsKey(toAdd.getId()))
		{
			insertNode(toAdd);
		}

		connect(from, toAdd);
	}

	public boolean contains(Node<V> n)
	{
		return this.nodes.containsKey(n.getId());
	}

	public void removeNode(Node<V> toRemove)
	{
		if (!testNodeRemoval(toRemove))
		{
			throw new IllegalArgumentException();
		}

		handleNodeRemoval(toRemove);
	}

	/**
	 * Only the neighbour's set changes inside each loop and the node's own set is cleared
	 * afterwards, so no set is modified while it is iterated.
	 */
	private void handleNodeRemoval(Node<V> toRemove)
	{
		for (Node<V> to : toRemove.getOutbound())
		{
			to.removeEdgeFrom(toRemove);
		}
		toRemove.getOutbound().clear();

		for (Node<V> from : toRemove.getInbound())
		{
			from.removeEdgeTo(toRemove);
		}
		toRemove.getInbound().clear();

		this.nodes.remove(toRemove.getId());
		this.roots.remove(toRemove);
		this.leaves.remove(toRemove);
	}

	/**
	 * do not check if the graph is still connected (if after the connection is
	 * still in a
	 * connected state)
	 */
	public void connect(Node<V> from, Node<V> to)
	{
		from.addEdgeTo(to);
		this.leaves.remove(from);
		to.addEdgeFrom(from);
		this.roots.remove(to);
	}

	public void disconnect(Node<V> from, Node<V> to)
	{
		from.removeEdgeTo(to);
		to.removeEdgeFrom(from);
		// The edge is put back before this throws, so the graph stays connected.
		if (!isConnected())
		{
			connect(from, to);
			throw new IllegalStateException();
		}
	}

	public final boolean isEmpty()
	{
		return this.nodes.isEmpty();
	}

	public final int size()
	{
		return this.nodes.size();
	}

	public final boolean isAcyclic()
	{
		// An empty graph counts as acyclic; a non-empty one with no roots is reported cyclic
		// without running the tester, as every node then has an inbound edge.
		return this.nodes.isEmpty() || !roots.isEmpty() && new AciclicityTester().isAcyclic(this);
	}

	private boolean testNodeRemoval(Node<V> toRemove)
	{
		// Removal is allowed only when every other node is still counted from the roots with
		// toRemove skipped: a graph of 5 must yield 4.
		return this.size() - 1 == new NodeCounter().getCount(getRoots(), n -> !toRemove.equals(n));
	}

	/**
	 * check if the graph is acyclic and then connected, non acyclic graphs are
	 * tested
	 * initiated by taking an entry from the map of nodes
	 */
	public boolean isConnected()
	{
		final int nodeCount;
		if (isAcyclic())
		{
			nodeCount = new NodeCounter().getCount(getRoots());
		}
		else
		{
			final List<Node<V>> roots = new LinkedList<>();
			// nodes is non-empty here, since an empty graph counts as acyclic.
			roots.add(this.nodes.entrySet().iterator().next().getValue());

			nodeCount = new NodeCounter().getCount(roots);
		}
		return this.size() == nodeCount;
	}

	public Collection<Node<V>> getRoots()
	{
		return this.roots;
	}

	public Collection<Node<V>> getNodes()
	{
		return this.nodes.values();
	}

}
