// Stand-in for Firebase's component runtime (not served here): makes a component.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
