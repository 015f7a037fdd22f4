/*
 * Stand-in for the phone's Wireless Messaging API (JSR 120), which no registry serves:
 * only what the game calls. See README.md.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
