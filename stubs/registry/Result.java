// Stand-in for Firebase's registry internals (not served here): the result of a registration.
package registry;

public class Result {
}
