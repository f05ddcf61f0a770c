/*
 * Sends an email, with an optional file attachment, through an SMTP server whose settings live in
 * application properties read and written via Utilities under keys looked up through QConstants.
 * One shared object is kept in a static field, and each constructor call replaces it. As a Thread,
 * run() sends the static subject, body and attachment path last given to setParams, then posts a
 * status notice through Trace on the Swing event thread. postMail checks the enable flag, builds
 * session properties, authenticates with the stored login and decrypted password, assembles a text
 * or multipart message and hands it to Transport. The flag getters and setters store booleans as
 * property strings.
 */
package com.rennemex;

import com.rennemex.util.Encryption;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.SwingUtilities;

public class SendMailUsingAuthentication extends Thread {
	/**
	 * Created eagerly, but each constructor call overwrites it, so instance() returns the most
	 * recently constructed object.
	 */
	private static SendMailUsingAuthentication INSTANCE = new SendMailUsingAuthentication();

	private static String SMTP_HOST_NAME = "203.0.113.85";

	private static String SMTP_AUTH_USER = "mailuser";

	private static String SMTP_AUTH_PWD  = "<password>";

	/**
	 * These defaults are static, so every instance shares them; run() sends whatever values
	 * setParams last stored here.
	 */
	private static String emailMsgTxt      = "Body";
	private static String emailSubjectTxt  = "Subject";
	private static String emailFromAddress = "sender.app@mail.example";

	private static String fileAttachment   = "c:\\attachment.qlc";
	
	private static String[] emailList      = { "recipient@mail.example" };

	/**
	 * A login equal to this placeholder, compared ignoring case, counts as unset and leaves SMTP
	 * authentication off.
	 */
	public final String LOGIN_DEFAULT_STRING = "<enter valid login here>";
	/**
	 * Shared across all instances: the first postMail call fills it from
	 * Session.getDefaultInstance, and later calls replace it with a fresh Session.getInstance.
	 */
	static Session session = null;
    Encryption qmsjEncryption = new Encryption();

	
	public SendMailUsingAuthentication() {
		Trace.traceAt(Trace.LEVEL_MEM, "in SendMailUsingAuthentication");
		INSTANCE = this;
		Trace.traceAt(Trace.LEVEL_MEM, "out SendMailUsingAuthentication created");
	}
	
	public static SendMailUsingAuthentication instance() { return INSTANCE; }
	

    /**
     * Call setParams before start(), since the send uses the static fields. Any exception is
     * caught here, printed, and answered with a notice to check the account settings.
     */
    public void run() {
    	try {
    		postMail(emailSubjectTxt,emailMsgTxt, fileAttachment);
            // Notices go through invokeLater so Trace.warn runs on the Swing event thread rather
            // than this mail thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                      Trace.warn("Email sent sucessfully.\n"
                              + "check the account for the sent email.");
                    }
                });            
    		
    	} catch (Exception ex) {
    		Trace.warn("Got Exception ex:  "+ex+".");
    		ex.printStackTrace();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                      Trace.warn("Check the email account settings.\n");
                    }
                });
    	}
    }
	
	/**
	 * Writes the static fields, so the change affects every instance and the next run().
	 */
	public void setParams(String subject, String message, String fileAttachmentPath) {
		emailMsgTxt = message;
		emailSubjectTxt = subject;
		fileAttachment = fileAttachmentPath;			
	}
	
	/**
	 * Returns without sending anything when email is not enabled. MessagingException from address
	 * parsing, message building or sending reaches the caller.
	 */
	public void postMail(String subject, String message, String fileAttachmentPath) throws MessagingException	 {

		if (!isEmailSupported()) return;

		String from = emailFromAddress;
		Properties props = new Properties();
		// The server must be set, because Properties rejects a null value and would throw a
		// NullPointerException on the put below.
		System.out.println("Using Server:  "+getServer()+".");
		props.put("mail.smtp.host", getServer());

		// Makes JavaMail print its SMTP protocol exchange to standard output.
		props.put("mail.debug", "true");
		// Auth is switched on only when this login is non-null, non-empty and not the placeholder.
		// Otherwise the authenticator below is built but not consulted.
		String login = Utilities.getProperty("node.option.email.login");
		if (null != login && login.length() > 0
				&& !login.equalsIgnoreCase(LOGIN_DEFAULT_STRING)) {
			props.put("mail.smtp.auth", "true");
		}

		// The password may be null when decryption is unavailable, see getPassword.
		Authenticator auth = new SMTPAuthenticator(getLogin(), getPassword());

		if (session == null)
			session = Session.getDefaultInstance(props, auth);
		else
			session = Session.getInstance(props, auth);

		Message msg = new MimeMessage(session);

		// -- Set the FROM and TO fields --
		InternetAddress addressFrom = new InternetAddress(from);
		msg.setFrom(addressFrom);

		// InternetAddress.parse splits the stored list on commas, so several recipients can be
		// kept in one property value.
		InternetAddress[] addressTo = InternetAddress
				.parse(getEmailAddresses());
		msg.setRecipients(Message.RecipientType.TO, addressTo);


		msg.setSubject(subject);
		
		// There are three cases. A null path or an unreadable or missing file sends the plain text
		// body. A readable file builds a multipart whose text part is always present and whose
		// file part is added only when config attaching is enabled.
		if (fileAttachmentPath != null) {
			File attachFile = new File (fileAttachmentPath); 
			if (attachFile.exists()==true && attachFile.canRead()==true) {
								
			    // Create the message part 
				MimeBodyPart messageBodyPart = new MimeBodyPart();
		
				// Fill the message
				messageBodyPart.setText(message);
				
				// Create a Multipart
				Multipart multipart = new MimeMultipart();
				
				// Add part one
				multipart.addBodyPart(messageBodyPart);
				
				// Part two is attachment
				messageBodyPart = new MimeBodyPart();

				// With config attaching turned off, no second body part is added, so the message
				// holds only the text part.
				if (isConfigAttachEnabled()) {
					// Put a file in the second part
					DataSource source = new FileDataSource(fileAttachmentPath);
					messageBodyPart.setDataHandler(new DataHandler(source));
					// The attachment's name in the message is the path exactly as passed in.
					messageBodyPart.setFileName(fileAttachmentPath);
					multipart.addBodyPart(messageBodyPart);
				}
							
				// Put parts in message
				msg.setContent(multipart, "text/html");
			} else {
				// cant read or file doesn't exist... send regular message without attachment
				msg.setContent(message, "text/html");				
			}

		} else {
			// no attachment path given, send regular message
			msg.setContent(message, "text/html");					
		}
		

		// Connects with the session's host and authenticator, sends to all TO recipients, and
		// closes the connection.
		Transport.send(msg);
	}

	/**
	 * JavaMail calls getPasswordAuthentication when mail.smtp.auth is true. The no-argument
	 * constructor falls back to the static default credentials.
	 */
	private class SMTPAuthenticator extends javax.mail.Authenticator {
		String m_Username = SMTP_AUTH_USER;
		String m_Password = SMTP_AUTH_PWD;

		public SMTPAuthenticator() {
			super();
		}

		public SMTPAuthenticator(String username, String password) {
			super();
			m_Username = username;
			m_Password = password;
		}

		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(m_Username, m_Password);
		}
	}

	/**
	 * True only when the property equals "true" ignoring case. Null or any other value gives
	 * false. The other is...Enabled getters below use the same rule.
	 */
	public synchronized boolean isEmailSupported() {
		boolean bValue = false;
		String stringValue = Utilities.getProperty(QConstants
				.getString("node_option_email_enable"));

		if (stringValue != null && stringValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;
	}

	public synchronized String getServer() {
		return Utilities.getProperty(QConstants
				.getString("node_option_email_server"));
	}

	public synchronized String getLogin() {
		return Utilities.getProperty(QConstants
				.getString("node_option_email_login"));
	}

	/**
	 * The password is stored encrypted. It is decrypted only when the encryption object is ready
	 * and the property exists; otherwise this warns and returns null.
	 */
	public synchronized String getPassword() {
		
		String valueString = null;

        String strPasswordEncrypted = Utilities.getProperty(QConstants
                .getString("node_option_email_password"));
        if (qmsjEncryption.isReady() && strPasswordEncrypted != null) {
            valueString = qmsjEncryption.decrypt(strPasswordEncrypted);
            Trace.traceAt(Trace.LEVEL_LOW,"Security Password Decrypted");
        } else {
            Trace.warn("Encryption object not ready to perform encryption (JCE not loaded)");
        }

		return valueString;
	}

	/**
	 * Returns the comma-separated recipient list that postMail parses.
	 */
	public synchronized String getEmailAddresses() {
		return Utilities.getProperty(QConstants
				.getString("node_option_email_addresses"));
	}

	public synchronized boolean isEmailNotificationEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_notifications"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;
	}
	
	public synchronized boolean isErrorEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_send_error"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;

	}

	public synchronized boolean isWarningEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_send_warn"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;

	}

	public synchronized boolean isInfoEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_send_info"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;
	}

	public synchronized boolean isUnknownEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_send_unknown"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;
	}

	/**
	 * Controls whether postMail adds the file as a second body part.
	 */
	public synchronized boolean isConfigAttachEnabled() {
		boolean bValue = false;
		String propertyValue = Utilities.getProperty(QConstants
				.getString("node_option_email_attach_config"));

		if (propertyValue != null && propertyValue.equalsIgnoreCase("true")) {
			bValue = true;
		}

		return bValue;
	}

	/**
	 * Setters write straight through to the shared properties. Nothing here checks the value.
	 */
	public synchronized void setServer(String server) {

		Utilities.setProperty(QConstants.getString("node_option_email_server"),
				server);

	}

	public synchronized void setLogin(String login) {
		Utilities.setProperty(QConstants.getString("node_option_email_login"),
				login);
	}

	/**
	 * Encrypts before storing. When encryption is not ready nothing is written, so the previously
	 * stored password stays in place.
	 */
	public synchronized void setPassword(String password) {
        if (qmsjEncryption.isReady()) {
            String strPasswordEncrypted = qmsjEncryption.encrypt(password);
            Trace.traceAt(Trace.LEVEL_LOW,"Security Password Encrypted");

			Utilities.setProperty(QConstants
					.getString("node_option_email_password"),
					strPasswordEncrypted);
		} else {
			Trace
					.warn("Encryption object not ready to perform encryption (JCE not loaded)");
		}
	}

	public synchronized void setEmailAddresses(String addresses) {
		Utilities.setProperty(QConstants
				.getString("node_option_email_addresses"), addresses);
	}

	/**
	 * Stores the QConstants text for true or false. The matching getter accepts only a value equal
	 * to "true" ignoring case.
	 */
	public synchronized void setEmailNotificationEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_notifications"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_notifications"), QConstants
					.getString("false"));
		}
	}

	public synchronized void setConfigAttachEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_attach_config"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_attach_config"), QConstants
					.getString("false"));
		}
	}
	
	public synchronized void setErrorEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_error"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_error"), QConstants
					.getString("false"));
		}
		
	}

	public synchronized void setWarningEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_warn"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_warn"), QConstants
					.getString("false"));
		}
	}

	public synchronized void setInfoEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_info"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_info"), QConstants
					.getString("false"));
		}
	}

	public synchronized void setUnknownEnabled(boolean bvalue) {
		if (bvalue) {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_unknown"), QConstants
					.getString("true"));
		} else {
			Utilities.setProperty(QConstants
					.getString("node_option_email_send_unknown"), QConstants
					.getString("false"));
		}
	}

}
