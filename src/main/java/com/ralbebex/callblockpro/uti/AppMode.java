/*
 * Two-state switch, On or Off, persisted by name in AppModeSelection.
 */
package com.ralbebex.callblockpro.uti;

public enum AppMode {
	On, Off

}
