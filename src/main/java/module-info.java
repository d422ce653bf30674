/**
 * Declares the snitch.utils module, exporting nine packages so any module that requires it can use
 * their public types.
 */
module snitch.utils {
    exports snitch.utils;
    exports snitch.utils.constants;
    exports snitch.utils.exceptions;
    exports snitch.utils.fractions;
    exports snitch.utils.graph;
    exports snitch.utils.graph.traversers;
    exports snitch.utils.pointers;
    exports snitch.utils.logging;
    exports snitch.utils.concurrency;

}
