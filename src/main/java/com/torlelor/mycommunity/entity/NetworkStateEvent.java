/*
 * EventBus event telling subscribers whether the network is connected.
 */
package com.torlelor.mycommunity.entity;

public class NetworkStateEvent {

    public boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

}
