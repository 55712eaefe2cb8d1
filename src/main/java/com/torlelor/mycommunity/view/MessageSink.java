/*
 * Declares the single callback that MessageRelay forwards each message to.
 */
package com.torlelor.mycommunity.view;

public interface MessageSink {
    void showMessage(String message);

}
