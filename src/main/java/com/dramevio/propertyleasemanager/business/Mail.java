package com.dramevio.propertyleasemanager.business;

import android.content.Context;
import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain-text email sent over SMTP with JavaMail. The server and account come from system
 * properties: plm.smtp.host (default localhost), plm.smtp.port (default 25), plm.smtp.user and
 * plm.smtp.password (login only when a user is set) and plm.smtp.starttls ("true" to require
 * STARTTLS). sendDebugEmail goes to plm.mail.debug.to.
 */
public class Mail {
    private static final String TAG = "Mail";
    private static final String DEFAULT_DEBUG_TO = "support@mail.example";
    private static final String DEBUG_FROM = "debug@mailer.example";

    private String[] to = new String[0];
    private String[] cc = new String[0];
    private String from;
    private String replyTo;
    private String subject = "";
    private String body = "";

    public Mail(Context context) {
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setCc(String[] cc) {
        this.cc = cc;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Sends the message and returns true once the SMTP server has accepted it. A missing sender
     * or recipient, a bad address or any server or connection error gives false.
     */
    public boolean send() {
        if (from == null || to == null || to.length == 0) return false;
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", System.getProperty("plm.smtp.host", "localhost"));
            props.put("mail.smtp.port", System.getProperty("plm.smtp.port", "25"));
            props.put("mail.smtp.connectiontimeout", "15000");
            props.put("mail.smtp.timeout", "15000");
            props.put("mail.smtp.writetimeout", "15000");
            final String user = System.getProperty("plm.smtp.user");
            final String password = System.getProperty("plm.smtp.password", "");
            props.put("mail.smtp.auth", String.valueOf(user != null));
            if (Boolean.parseBoolean(System.getProperty("plm.smtp.starttls"))) {
                props.put("mail.smtp.starttls.enable", "true");
                props.put("mail.smtp.starttls.required", "true");
            }
            Session session = user == null ? Session.getInstance(props) : Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user, password);
                }
            });

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from, true));
            message.setRecipients(Message.RecipientType.TO, addresses(to));
            if (cc != null && cc.length > 0) message.setRecipients(Message.RecipientType.CC, addresses(cc));
            if (replyTo != null) message.setReplyTo(new InternetAddress[]{new InternetAddress(replyTo, true)});
            message.setSubject(subject, "UTF-8");
            message.setText(body, "UTF-8");
            message.setSentDate(new Date());
            Transport.send(message);
            return true;
        } catch (MessagingException | RuntimeException e) {
            Log.e(TAG, "Sending email failed: " + e);
            return false;
        }
    }

    /** Reports an internal error to the address in plm.mail.debug.to. */
    public static boolean sendDebugEmail(Context context, String subject, String body) {
        Mail mail = new Mail(context);
        mail.setFrom(DEBUG_FROM);
        mail.setTo(new String[]{System.getProperty("plm.mail.debug.to", DEFAULT_DEBUG_TO)});
        mail.setSubject(subject);
        mail.setBody(body);
        return mail.send();
    }

    private static InternetAddress[] addresses(String[] list) throws MessagingException {
        InternetAddress[] result = new InternetAddress[list.length];
        for (int i = 0; i < list.length; i++) {
            if (list[i] == null) throw new MessagingException("Missing address");
            result[i] = new InternetAddress(list[i], true);
        }
        return result;
    }
}
