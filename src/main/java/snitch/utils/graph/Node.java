/*
 * Contract for a graph vertex with an id, a value and separate inbound and outbound neighbour
 * sets; edge methods change only this vertex's side, so both ends are updated to form an edge.
 */
package snitch.utils.graph;

import java.util.Iterator;
import java.util.Set;

public interface Node<V>
{
	public abstract long getId();

	public abstract V getValue();

	public abstract void addEdgeFrom(Node<V> n);

	public abstract Set<Node<V>> getInbound();

	public abstract Iterator<Node<V>> iterateInbound();

	public abstract void removeEdgeFrom(Node<V> n);

	public abstract void addEdgeTo(Node<V> n);

	public abstract Set<Node<V>> getOutbound();

	public abstract Iterator<Node<V>> iterateOutbound();

	public abstract Iterator<Node<V>> iterateAll();

	public abstract void removeEdgeTo(Node<V> n);

	public abstract void addEdge(Node<V> n);

	public abstract void removeEdge(Node<V> n);

	public abstract int getInDegree();

	public abstract int getOutDegree();


}
