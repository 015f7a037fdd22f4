/*
 * Stand-in for the phone's SMS, the game's billing: the "sms:" connection that
 * MicroEmulator's Connector looks up. It answers unpaid (send throws IOException);
 * only a test's own call to setDelivering(true) makes it deliver, and then it keeps
 * each message, address and text, in sent. See README.md.
 */
package com.sun.cdc.io.j2me.sms;

import com.sun.cdc.io.ConnectionBaseInterface;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Protocol implements ConnectionBaseInterface, MessageConnection {
    /** Each delivered message as {address, text}. */
    public static final List<String[]> sent = new ArrayList<>();
    private static boolean delivering;
    private String address;

    public static void setDelivering(boolean on) {
        delivering = on;
    }

    public Connection openPrim(String name, int mode, boolean timeouts) {
        address = "sms:" + name;
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        if (!delivering) {
            throw new IOException("SMS not delivered: unpaid");
        }
        sent.add(new String[]{address, ((Text) message).text});
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
