/*
 * Wraps one int that is fixed at construction.
 */
package com.torlelor.mycommunity.entity;

public class IndexHolder {

    private int value = 0;

    public IndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
