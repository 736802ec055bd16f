/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.drametro.qppbox.event;

public class PackageChangeEvent {
}
