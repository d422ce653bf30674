/*
 * Per-node marks that the pruned traversers keep in their state map.
 */
package snitch.utils.graph.traversers;

public enum NodeState {
    PROCESSED,
    PROCESSING,
    REPROCESSING
}
