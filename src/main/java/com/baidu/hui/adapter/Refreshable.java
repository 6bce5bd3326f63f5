/*
 * Marker interface with no methods; it declares no behavior itself.
 */
package com.baidu.hui.adapter;

public interface Refreshable
{
}
