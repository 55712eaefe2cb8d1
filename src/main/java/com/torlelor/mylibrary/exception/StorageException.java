/*
 * Checked exception type that adds no state or constructors to Exception.
 */
package com.torlelor.mylibrary.exception;

public class StorageException extends Exception {
}
