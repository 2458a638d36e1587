/*
 * Null-aware map writes, typed array mapping and SparseArrayCompat helpers.
 */
package app.main.utils.extension

import androidx.collection.SparseArrayCompat

/**
 * With a nullable value, this call resolves to the put extension below, so map[key] = null leaves
 * the map unchanged.
 */
inline operator fun <K, V> MutableMap<K, V>.set(key: K, value: V?) {
    put(key, value)
}

// Stores the value only when it is not null
inline fun <K, V> MutableMap<K, V>.put(key: K, value: V?): V? {
    value?.let(fun(value: V) {
        this.put(key, value)
    })
    // Returns the given value, not the previous mapping.
    return value
}

inline fun <T, reified R> Array<T>.mapToArray(transform: (T) -> R): Array<R> =
        arrayOfNulls<R>(size).also { result ->
            for (i in 0 until size) {
                result[i] = transform(this[i])
            }
        } as Array<R>


inline val <reified T> SparseArrayCompat<T>.values: Array<T>?
    get() {
        // Copies values in index order, so the result is never null despite the nullable type.
        return arrayOfNulls<T>(size()).also { result ->
            for (index in result.indices) {
                result[index] = valueAt(index)
            }
        } as Array<T>
    }

inline operator fun <E> SparseArrayCompat<E>.set(i: Int, value: E) = put(i, value)
inline fun <T> SparseArrayCompat<T>.init(block: SparseArrayCompat<T>.() -> Unit): SparseArrayCompat<T> {
    block()
    return this
}
