/*
 * Declares an empty class with no fields or methods.
 */
package com.mironix.android.weituike.widget.barcode;

public class Dummy {
}
