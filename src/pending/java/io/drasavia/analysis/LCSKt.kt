package io.drasavia.analysis

import io.drasavia.core.StoreInfo

/**
 * Read while the enum constants are built, since each fullPath defaults to prifix + screen.
 */
val prifix = StoreInfo.instance.prefixAgent + "/"
