/*
 * Plain mutable record for one cache entry holding key, value, expiry time and weight, with
 * toString printing every field.
 */
package app.cache;

public final class CacheItem {
    public String key;
    public String value;
    public long expireTime;
    public int weight;

    @Override
    public String toString() {
        return "CacheItem{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", expire=" + expireTime +
                ", weight=" + weight +
                '}';
    }
}
