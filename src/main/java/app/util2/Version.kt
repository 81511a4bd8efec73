package app.util2

/**
 * A fixed version (major.minor.patch) that is compared and checked for equality by its numeric code.
 */
class Version : Comparable<Version> {
    val major: Int = 1
    val minor: Int = 6
    val patch: Int = 21
    /**
     * Equality, ordering and hashing use only code, so two versions differ just when their codes
     * do.
     */
    val code: Int = 67093

    override fun compareTo(other: Version): Int {
        // Subtraction cannot overflow here because every instance carries the same code, so the
        // result is always zero.
        return (code - other.code)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Version &&
                code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val CURRENT: Version = Version()
    }
}
