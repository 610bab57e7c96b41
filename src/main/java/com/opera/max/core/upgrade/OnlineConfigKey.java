package com.opera.max.core.upgrade;

/**
 * JSON keys of the online configuration; the constant's name is the key.
 */
enum OnlineConfigKey {
    apc, efw, ctPackageBuy, directedApps, directedHosts, compressApps, sdsa, esd, sdm, sdcs, sdto,
    dmUploadEnabled, dmUploadInterval, forceUseSmsQuery, showQuestionnaire, afe, tltdp, trafficActivity,
    turboServer, interval, oem_upgrade_ping, cmccPackageBuyList, turboStreamWatcherOptions, httpDNS
}
