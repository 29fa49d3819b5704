package com.pelleza.androidutils

/**
 * Represents an object which may or may not be present.
 */
class Optional<N> private constructor(private var value: N? = null) {
    /**
     * Both of and ofNullable treat a null value as not present, and get throws for it.
     */
    companion object Factory {
        /**
         * Creates an Optional holding the given value.
         *
         * @param o The value to hold.
         */
        fun <N> of(o: N?) = Optional(o)

        /**
         * Creates an Optional holding a value which may be null.
         * @param o The value to hold.
         */

        fun <N> ofNullable(o: N?): Optional<N> = if (o == null) empty() else Optional(o)

        /**
         * Creates an Optional holding a null value.
         */
        fun <N> empty(): Optional<N> = Optional(null)
    }

    /**
     * Returns the value, throwing an exception if the value is not present, or null.
     */
    fun get() = value ?: throw IllegalStateException("Value is null")
    /**
     * Returns if this object represents a value is present. This may be null.
     */
    fun isPresent() = value != null

    fun orNull() = value

    /**
     * Equal when both are Optional holding equal values, so two empty ones are equal. This matches
     * hashCode giving 0 for empty.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        return value == (o as Optional<*>).value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
