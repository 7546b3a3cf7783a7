/*
 * Exposes a SimpleCache through the Cache interface by forwarding each call unchanged. It adds no
 * locking, eviction or bookkeeping of its own, so behavior and thread rules are those of
 * SimpleCache. The companion holds one shared wrapper that callers assign and read.
 */
package media

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.util.NavigableSet

/**
 * A Media3 `Cache` implementation.
 *
 * This class wraps an existing `SimpleCache` instance (which is a concrete implementation
 * often used in media caching).
 * It delegates all its core methods such as getting cache space, starting read/write
 * operations, and retrieving cached content directly to the underlying `SimpleCache` instance.
 */
class SimpleCacheWrapper(private val cache: SimpleCache) : Cache {
    companion object{
        @Volatile
        var instance : SimpleCacheWrapper? = null
    }
    /**
     * Registers the listener and returns the spans currently cached for the key.
     */
    override fun addListener(key: String, listener: Cache.Listener): NavigableSet<CacheSpan> {
        return cache.addListener(key, listener)
    }

    override fun applyContentMetadataMutations(key: String, mutations: ContentMetadataMutations) {
        cache.applyContentMetadataMutations(key, mutations)
    }

    /**
     * The file must come from startFile for a span this caller holds, with length being the bytes
     * actually written.
     */
    override fun commitFile(file: File, length: Long) {
        cache.commitFile(file, length)
    }

    override fun getCacheSpace(): Long {
        return cache.cacheSpace
    }

    override fun getCachedBytes(key: String, position: Long, length: Long): Long {
        return cache.getCachedBytes(key, position, length)
    }

    override fun getCachedLength(key: String, position: Long, length: Long): Long {
        return  cache.getCachedLength(key, position, length)
    }

    override fun getCachedSpans(key: String): NavigableSet<CacheSpan> {
        return cache.getCachedSpans(key)
    }

    override fun getContentMetadata(key: String): ContentMetadata {
        return cache.getContentMetadata(key)
    }

    override fun getKeys(): Set<String> {
        return cache.keys
    }

    override fun getUid(): Long {
        return cache.uid
    }

    override fun isCached(key: String, position: Long, length: Long): Boolean {
        return cache.isCached(key, position, length)
    }

    /**
     * Releases the wrapped SimpleCache too, so the shared instance is unusable afterwards. A cache
     * directory can be held by only one SimpleCache at a time.
     */
    override fun release() {
        cache.release()
    }

    /**
     * Every hole span got from startReadWrite or its non-blocking form must be released here once
     * writing ends, or that range stays locked.
     */
    override fun releaseHoleSpan(holeSpan: CacheSpan) {
        cache.releaseHoleSpan(holeSpan)
    }

    override fun removeListener(key: String, listener: Cache.Listener) {
        cache.removeListener(key, listener)
    }

    override fun removeResource(key: String) {
        cache.removeResource(key)
    }

    override fun removeSpan(span: CacheSpan) {
        cache.removeSpan(span)
    }

    override fun startFile(key: String, position: Long, length: Long): File {
        return cache.startFile(key, position, length)
    }

    /**
     * Blocks until the range can be locked for this caller.
     */
    override fun startReadWrite(key: String, position: Long, length: Long): CacheSpan {
        return cache.startReadWrite(key, position, length)
    }

    /**
     * Returns null instead of waiting when another writer holds the range.
     */
    override fun startReadWriteNonBlocking(key: String, position: Long, length: Long): CacheSpan? {
        return cache.startReadWriteNonBlocking(key, position, length)
    }
}
