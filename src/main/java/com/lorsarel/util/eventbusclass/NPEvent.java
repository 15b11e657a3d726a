/*
 * Mutable pair of an int event kind and a payload object.
 */
package com.lorsarel.util.eventbusclass;

public class NPEvent {
    public int eventType;
    public Object data;//此属性用于传递数据
}
