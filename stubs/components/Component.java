// Stand-in for Firebase's component runtime (not served here): a registered component.
package components;

public class Component {
}
