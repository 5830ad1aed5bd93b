// Stand-in for Firebase's component runtime (not served here): where components are looked up.
package components;

public interface ComponentContainer {
}
