// Stand-in for Firebase Sessions (not served here): its settings source.
package settings;

public interface SettingsProvider {
}
