/*
 * Sends a payment reminder through the mail class to a local GreenMail SMTP server and checks what
 * arrives. A second test checks that send reports failure when nothing is listening. The mail
 * class is pointed at the server through two system properties. tearDown clears them and stops the
 * server, so no test passes its settings on to another.
 */
package com.dramevio.propertyleasemanager.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
    private GreenMail server;

    /**
     * Binding to port 0 lets the OS pick a free loopback port. The socket is closed on return, so
     * the port is free again for the server, or has no listener at all in the failing test.
     */
    private static int freeLoopbackPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static void pointMailAt(int port) {
        System.setProperty("plm.smtp.host", "127.0.0.1");
        System.setProperty("plm.smtp.port", String.valueOf(port));
    }

    /**
     * Sets every field, so one send covers the To, Cc, Reply-To, From, subject and body handling.
     */
    private static Mail reminder() {
        Mail mail = new Mail(RuntimeEnvironment.getApplication());
        mail.setTo(new String[]{"tenant@example.org"});
        mail.setCc(new String[]{"owner@example.org"});
        mail.setReplyTo("owner@example.org");
        mail.setFrom("reminders@mailer.example");
        mail.setSubject("Lease Payment Reminder");
        mail.setBody("Dear tenant, your payment is due.");
        return mail;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("plm.smtp.host");
        System.clearProperty("plm.smtp.port");
    }

    @Test
    public void reminderReachesTheSmtpServer() throws Exception {
        int port = freeLoopbackPort();
        server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        server.start();
        pointMailAt(port);

        assertTrue(reminder().send());

        // Two deliveries are awaited because the message has one To and one Cc recipient, and
        // GreenMail keeps one copy per recipient; either copy can be read as [0].
        assertTrue(server.waitForIncomingEmail(5000, 2));
        MimeMessage received = server.getReceivedMessages()[0];
        assertEquals("Lease Payment Reminder", received.getSubject());
        assertArrayEquals(new Address[]{new InternetAddress("tenant@example.org")}, received.getRecipients(Message.RecipientType.TO));
        assertArrayEquals(new Address[]{new InternetAddress("owner@example.org")}, received.getReplyTo());
        assertEquals("Dear tenant, your payment is due.", GreenMailUtil.getBody(received).trim());
    }

    @Test
    public void sendFailsWhenNoServerListens() throws Exception {
        // The chosen port is released before the send, so the connection is refused and send()
        // must return false rather than throw.
        pointMailAt(freeLoopbackPort());

        assertFalse(reminder().send());
    }
}
