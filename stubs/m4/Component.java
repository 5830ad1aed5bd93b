// Stand-in for Firebase's component runtime (not served here): a registered component.
package m4;

public class Component {
}
