/*
 * Holds one process-wide list choice, black list by default, read and set statically.
 */
package com.ralbebex.callblockpro.uti;

public class StoreMode {
	private static BlockMode mMode = BlockMode.BlackListMode;

	public static BlockMode getStoreMode() {
		return mMode;
	}

	public static void setStoreMode(BlockMode mMode) {
		StoreMode.mMode = mMode;
	}

}
