// Stand-in for Firebase's registry internals (not served here): told of a registration's result.
package registry;

public class Registry {
    public interface RegistryListener {
        void onResult(Result result);
    }
}
