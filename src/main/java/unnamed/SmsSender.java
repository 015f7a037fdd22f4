/*
 * Sends the single fee SMS and turns the outcome into a result code.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender {
    /** Sends one fee SMS: 0 sent, 1 refused by the phone, 2 sending failed, 3 any other failure. */
    final int send() {
        // Declared before the try so finally can close whatever Connector opened, even when the
        // send fails.
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open("sms://" + GameConfig.smsNumber);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(GameConfig.smsText);
            connection.send(message);
            return 0;
        } catch (SecurityException e) {
            return 1;
        } catch (IOException e) {
            return 2;
        } catch (Exception e) {
            return 3;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                    // A failed close only prints a trace; the code already chosen is still
                    // returned.
                    e.printStackTrace();
                }
            }
        }
    }
}
