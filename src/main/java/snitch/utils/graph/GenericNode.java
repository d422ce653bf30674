/*
 * A graph vertex holding a mutable value and two insertion-ordered neighbour sets, one for edges
 * coming in and one for edges going out. Each edge method changes only this node's own sets, so
 * code joining two nodes, as the graph's connect does, calls addEdgeTo on one end and addEdgeFrom
 * on the other.
 */
package snitch.utils.graph;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class GenericNode<V> extends IddNode<V>
{
	private static final AtomicLong ids = new AtomicLong(0L);

	protected V value;

	private final long id;
	private final Set<Node<V>> inbound;
	private final Set<Node<V>> outbound;

	public GenericNode(V value)
	{
		this.value = value;
		// A node added twice is ignored, since nodes compare by id.
		this.inbound = new LinkedHashSet<>();
		this.outbound = new LinkedHashSet<>();
		this.id = ids.getAndIncrement();
	}

	@Override
	public V getValue()
	{
		return this.value;
	}

	@Override
	public void addEdgeFrom(Node<V> n)
	{
		this.inbound.add(n);
	}

	@Override
	public Set<Node<V>> getInbound()
	{
		// Returns the live set, not a copy; the graph's node removal clears it directly.
		return this.inbound;
	}

	@Override
	public Iterator<Node<V>> iterateInbound()
	{
		return this.inbound.iterator();
	}

	@Override
	public void removeEdgeFrom(Node<V> n)
	{
		this.inbound.remove(n);
	}

	@Override
	public void addEdgeTo(Node<V> n)
	{
		this.outbound.add(n);
	}

	@Override
	public Set<Node<V>> getOutbound()
	{
		return this.outbound;
	}

	@Override
	public Iterator<Node<V>> iterateOutbound()
	{
		return this.outbound.iterator();
	}

	@Override
	public Iterator<Node<V>> iterateAll()
	{
		// Yields outbound neighbours first, then inbound ones; a neighbour in both sets, as after
		// addEdge, is yielded twice.
		return new Iterator<Node<V>>()
		{
			private final Iterator<Node<V>> in = iterateInbound();
			private final Iterator<Node<V>> out = iterateOutbound();

			private Node<V> next = findNext();

			@Override
			public boolean hasNext()
			{
				return next != null;
			}

			@Override
			public Node<V> next()
			{
				Node<V> result = next;
				next = findNext();
				return result;
			}

			private Node<V> findNext()
			{
				if (out.hasNext()) return out.next();
				if (in.hasNext()) return in.next();
				return null;
			}

		};
	}

	@Override
	public void removeEdgeTo(Node<V> n)
	{
		this.outbound.remove(n);
	}

	@Override
	public void addEdge(Node<V> n)
	{
		// Records n as both successor and predecessor of this node only; n's own sets stay
		// unchanged.
		this.addEdgeTo(n);
		this.addEdgeFrom(n);
	}

	@Override
	public void removeEdge(Node<V> n)
	{
		this.removeEdgeTo(n);
		this.removeEdgeFrom(n);
	}

	@Override
	public int getInDegree()
	{
		return this.getInbound().size();
	}

	@Override
	public int getOutDegree()
	{
		return this.getOutbound().size();
	}

	@Override
	public int hashCode()
	{
		// Hashes the id inherited from IddNode, so equal ids always hash alike.
		return (int) getId();
	}

	@Override
	public boolean equals(final Object obj)
	{
		return obj instanceof GenericNode && this.getId() == ((GenericNode) obj).getId();
	}

	@Override
	public String toString()
	{
		return "Node(" + this.getId() + ")<" + this.getValue().toString() + ">";
	}

}
