/*
 * Callback interface whose single method reports a position together with a category string.
 */
package com.dalladex.beforeafterframes;

public interface onSomeEventListener {


     void someEvent(int position, String category);
}
