/*
 * Whether the stored list blocks its numbers or allows them.
 */
package com.ralbebex.callblockpro.uti;

public enum BlockMode {
	BlackListMode, 
	WhiteListMode
}
