package io.drasavia.analysis

import io.drasavia.core.StoreInfo

/**
 * Evaluated once per process from StoreInfo.instance, always ending in ".". With prefixAgent
 * "app", BANNER's fullPath becomes "app.banner".
 */
val prifix = "${StoreInfo.instance.prefixAgent}."
