package app.remoteconfig

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import global.AppContext
import org.json.JSONArray
import org.json.JSONObject
import remote.AppContextHolder
import remote.RemoteValue
import remotestore.ConfigStore
import remotestore.ConfigValue

class RemoteConfigReceiver : BroadcastReceiver() {
    companion object {
        const val SCHEMA_VERSION = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (TextUtils.equals(intent?.action, "com.example.devtools")) {
            val out = JSONArray()
            val configStore = AppContextHolder.getInstance().configStore
            val keys = HashSet<String>()
            val primaryCache = configStore.primaryCache
            keys.addAll(ConfigStore.getKeys(primaryCache))
            val fallbackCache = configStore.fallbackCache
            keys.addAll(ConfigStore.getKeys(fallbackCache))
            val allConfig = HashMap<String, RemoteValue>()
            for (key in keys) {
                val primaryValue = ConfigStore.getString(primaryCache, key)
                // source: 2 = primary cache, 1 = fallback cache, 0 = missing
                val value = if (primaryValue != null) {
                    configStore.onValueRead(ConfigStore.getContainer(primaryCache), key)
                    ConfigValue(primaryValue, 2)
                } else {
                    val fallbackValue = ConfigStore.getString(fallbackCache, key)
                    if (fallbackValue != null) {
                        ConfigValue(fallbackValue, 1)
                    } else {
                        ConfigStore.reportMissing(key, "FirebaseRemoteConfigValue")
                        ConfigValue("", 0)
                    }
                }
                allConfig[key] = value
            }
            for ((k, v) in allConfig) {
                val row = JSONObject()
                val line = JSONObject()
                line.put("asBool", runCatching { v.asBoolean() }.getOrNull() ?: false)
                line.put("asDouble", runCatching { v.asDouble() }.getOrNull())
                line.put("asLong", runCatching { v.asLong() }.getOrNull())
                line.put("asString", runCatching { v.asString() }.getOrNull())
                line.put("source", v.source)
                row.put("key", k)
                row.put("value", line)
                out.put(row)
            }
            AppContext.appContext.contentResolver.insert(
                Uri.parse("content://com.example.devtools.provider/config"), ContentValues().apply {
                    put("pkgName", AppContext.appContext.packageName)
                    put("all_rc", out.toString())
                })
        }
    }
}
