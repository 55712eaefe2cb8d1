/*
 * Forwards messages to a single sink held in a static field. showMessage throws
 * NullPointerException until setMessageSink has run, and each later call replaces the sink for the
 * whole process.
 */
package com.torlelor.mycommunity.view;

public class MessageRelay {
    private static MessageSink messageSink;
    public static void setMessageSink(MessageSink messageSink1){
        messageSink=messageSink1;
    }

    public static void showMessage(String message){
        messageSink.showMessage(message);
    }

}
