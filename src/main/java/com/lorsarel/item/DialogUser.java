/*
 * Subclass that adds no members; it only inherits the fields and accessors of UserRiverNotifier.
 */
package com.lorsarel.item;

/**
 * 私信的发送者/接收者：与动态的发起人字段相同。
 */
public class DialogUser extends UserRiverNotifier {
    private static final long serialVersionUID = 1L;
}
