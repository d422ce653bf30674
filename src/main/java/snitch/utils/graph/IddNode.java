/*
 * Gives every node a unique id from one counter shared by all subclasses, and bases equality,
 * hashing and the printed form on that id.
 */
package snitch.utils.graph;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IddNode<V> implements Node<V>
{
	private static final AtomicLong ids = new AtomicLong(0);
	private final long id = ids.getAndIncrement();

	@Override
	public final long getId()
	{
		return id;
	}

	@Override
	public int hashCode()
	{
		return (int) getId();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof IddNode && getId() == ((IddNode<?>) obj).getId();
	}

	@Override
	public String toString()
	{
		return "Node(" + getId() + ")<" + getValue().toString() + ">";
	}

}
