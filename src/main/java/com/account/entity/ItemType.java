/*
 * Lets list rows report a numeric kind so mixed row types can be told apart.
 */
package com.account.entity;

public interface ItemType {

    int getType();
}
