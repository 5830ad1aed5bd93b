// Stand-in for Firebase's event transport (not served here): event priorities by stored value.
package priority;

public enum PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapping fromValue(int value) {
        return values()[value];
    }
}
