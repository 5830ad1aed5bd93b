// Stand-in for Firebase Remote Config internals (not served here): a fetched config.
package config;

public class ConfigEntry {
}
