/*
 * Empty type with no fields; it carries nothing beyond its class.
 */
package com.nordelia.app.entity;

public class CheckUpdateInfoEntity {
}
