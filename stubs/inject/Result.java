// Stand-in for Firebase's component runtime (not served here): a provided value.
package inject;

public interface Result<T> {
    T get();
}
