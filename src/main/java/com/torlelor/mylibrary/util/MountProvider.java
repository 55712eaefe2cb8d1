/*
 * Package-private contract for the first two mount entries, implemented by MountManager.
 */
package com.torlelor.mylibrary.util;

interface MountProvider {
    MountManager.MountInfo primary();
    MountManager.MountInfo secondary();
}
