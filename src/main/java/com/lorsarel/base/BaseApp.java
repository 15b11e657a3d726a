/*
 * Declares an empty interface that carries no methods and no constants.
 */
package com.lorsarel.base;

public interface BaseApp {

}
