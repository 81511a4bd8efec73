/*
 * Declares ScanOption, an annotation type with no elements and default class retention.
 */
package barcode.scan;

public @interface ScanOption {
}
