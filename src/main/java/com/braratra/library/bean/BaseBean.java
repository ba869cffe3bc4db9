/*
 * Empty base class whose only effect is making subclasses Serializable.
 */
package com.braratra.library.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
