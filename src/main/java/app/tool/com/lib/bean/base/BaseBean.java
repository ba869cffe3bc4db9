/*
 * Empty Serializable base; subclasses inherit serializability and add their own fields.
 */
package app.tool.com.lib.bean.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
