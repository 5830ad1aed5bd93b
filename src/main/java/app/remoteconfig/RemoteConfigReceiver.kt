/*
 * Answers a dev-tools broadcast by collecting every remote config key from the primary and
 * fallback caches. For each key it resolves a value, preferring primary, then fallback, then an
 * empty placeholder. It converts each value to all four types and writes the resulting JSON array
 * back to the dev-tools content provider under this package's name. ConfigReader registers it only
 * after a successful test-mode handshake.
 */
package app.remoteconfig

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.AppContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl
import org.json.JSONArray
import org.json.JSONObject

class RemoteConfigReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action, or a null intent, are ignored.
        if (TextUtils.equals(intent?.action, "com.example.devtools")) {
            val out = JSONArray()
            val configStore = FirebaseRemoteConfig.getInstance().configStore
            // A set merges the two key lists, so a key present in both caches appears only once.
            val keys = HashSet<String>()
            val primaryCache = configStore.primaryCache
            keys.addAll(ConfigGetParameterHandler.getKeys(primaryCache))
            val fallbackCache = configStore.fallbackCache
            keys.addAll(ConfigGetParameterHandler.getKeys(fallbackCache))
            val allConfig = HashMap<String, FirebaseRemoteConfigValue>()
            for (key in keys) {
                val primaryValue = ConfigGetParameterHandler.getString(primaryCache, key)
                // source: 2 = primary cache, 1 = fallback cache, 0 = missing
                val value = if (primaryValue != null) {
                    // As in ConfigReader.getTaichi30Value, only a primary-cache hit is recorded as
                    // read.
                    configStore.onValueRead(ConfigGetParameterHandler.getContainer(primaryCache), key)
                    FirebaseRemoteConfigValueImpl(primaryValue, 2)
                } else {
                    val fallbackValue = ConfigGetParameterHandler.getString(fallbackCache, key)
                    if (fallbackValue != null) {
                        FirebaseRemoteConfigValueImpl(fallbackValue, 1)
                    } else {
                        ConfigGetParameterHandler.reportMissing(key, "FirebaseRemoteConfigValue")
                        FirebaseRemoteConfigValueImpl("", 0)
                    }
                }
                allConfig[key] = value
            }
            for ((k, v) in allConfig) {
                val row = JSONObject()
                val line = JSONObject()
                // Each conversion is wrapped so that one unparsable value does not abort the dump.
                // A failed asBool becomes false, while a null for the other fields leaves that
                // field out of the JSON object.
                line.put("asBool", runCatching { v.asBoolean() }.getOrNull() ?: false)
                line.put("asDouble", runCatching { v.asDouble() }.getOrNull())
                line.put("asLong", runCatching { v.asLong() }.getOrNull())
                line.put("asString", runCatching { v.asString() }.getOrNull())
                line.put("source", v.source)
                row.put("key", k)
                row.put("value", line)
                out.put(row)
            }
            // A single insert carries the whole dump. "pkgName" identifies this app and "all_rc"
            // holds the serialized array, for example [{"key":k,"value":{"asBool":…,"source":2}}].
            AppContext.appContext.contentResolver.insert(
                Uri.parse("content://com.example.devtools.provider/config"), ContentValues().apply {
                    put("pkgName", AppContext.appContext.packageName)
                    put("all_rc", out.toString())
                })
        }
    }
}
