/*
 * The kind of dialog given to CommonDialog; Alert is the only one.
 */
package com.cafe.gm.view.dialog;

public enum DialogType {
	Alert
}
