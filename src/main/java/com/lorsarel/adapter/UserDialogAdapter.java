/*
 * Declares an adapter class that has no fields or methods.
 */
package com.lorsarel.adapter;

public class UserDialogAdapter {
}
