package com.teldetro.ares.landing

/** The landing templates' fonts by the names the landing config gives; [resource] -1 is the system font. */
enum class Fonts(val resource: Int) {
    DEFAULT(-1);

    companion object {
        /** The font named [name]; an unknown name (or "null") gives [DEFAULT]. */
        fun get(name: String) = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
    }
}
