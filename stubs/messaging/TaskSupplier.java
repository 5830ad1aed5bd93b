// Stand-in for Firebase messaging internals (not served here): the work of a task.
package messaging;

public interface TaskSupplier {
    Object compute() throws Exception;
}
