// Stand-in for the VPN core's profile database (the shadowsocks core is not served here): profiles
// kept in memory for the life of the process.
package com.github.shadowsocks.database

object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao {
        private val profiles = linkedMapOf<Long, Profile>()

        @Synchronized
        fun get(id: Long): Profile? = profiles[id]

        @Synchronized
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        @Synchronized
        fun create(value: Profile): Long {
            value.id = (profiles.keys.maxOrNull() ?: 0L) + 1
            profiles[value.id] = value
            return value.id
        }
    }
}
