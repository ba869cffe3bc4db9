/*
 * Empty Serializable base, so subclasses can be put into intents or bundles as Serializable.
 */
package com.nordelia.app.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
