/*
 * Holds session settings, each nullable, so a setting never supplied stays null instead of taking
 * a default.
 */
package session.config

data class SessionConfigs(val sessionEnabled: Boolean?,
                          val sessionSamplingRate: Double?,
                          val sessionRestartTimeout: Int?,
                          val cacheDuration: Int?,
                          val cacheUpdatedTime: Long?)
