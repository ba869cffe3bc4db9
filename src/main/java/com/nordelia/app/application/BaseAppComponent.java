/*
 * Abstract base class with no fields or methods of its own.
 */
package com.nordelia.app.application;

public abstract class BaseAppComponent {
}
