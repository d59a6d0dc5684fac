/*
 * Sends one fixed test message over SMTP. main builds a list of attachment paths, drops each path
 * that does not exist on disk, and passes the rest to send. send sets up a mail session from
 * hard-coded host and sender properties, builds a multipart body of a text part followed by one
 * part per file, stamps the date and hands the message to Transport. Failures are only printed, so
 * main never learns whether sending worked.
 */
package net.norvavik.util.mail;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailClient {
	private void send(List<String> attachmentFileNames) {
		Properties props = new Properties();
		props.put("mail.smtp.host", "smtp.mail.example");
	    props.put("mail.from", "sender@mail.example");
   
	    // getDefaultInstance returns the JVM-wide default session, so these properties apply only
	    // if no default session was created earlier.
	    Session session = Session.getDefaultInstance(props, null);
	    
	    Message newMessage = new MimeMessage(session);
	    
	    try {
			newMessage.setFrom(new InternetAddress("sender@mail.example"));
			// The sender is also the only To recipient; two more addresses go on Cc.
			newMessage.addRecipients(Message.RecipientType.TO, new InternetAddress[]{ new InternetAddress("sender@mail.example") });
			newMessage.addRecipients(Message.RecipientType.CC, new InternetAddress[]{ new InternetAddress("user1@mail.example"), new InternetAddress("user2@mail.example") });
		    newMessage.setSubject("mail test");

		    MimeBodyPart mbpText = new MimeBodyPart();
		    mbpText.setText("FYI");

		    Multipart mp = new MimeMultipart();
		    // The text part is added first, so it always precedes the attachments, which follow in
		    // list order.
		    mp.addBodyPart(mbpText);
		    
		    for (String attachmentFileName : attachmentFileNames) {
			    MimeBodyPart mbpFile = new MimeBodyPart();
			    FileDataSource fds = new FileDataSource(attachmentFileName);
			    mbpFile.setDataHandler(new DataHandler(fds));
			    // Only the file's own name, without its directory, is shown as the attachment
			    // name.
			    mbpFile.setFileName(fds.getName());
			    mp.addBodyPart(mbpFile);
		    }
		    
		    newMessage.setContent(mp);
		    
		    newMessage.setSentDate(new Date());
		    
		    Transport.send(newMessage);
		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}

	}

	public static void main(String[] args) {
		String folderPathStr = "/home/user/workspace/mail/";
		
		List<String> attachmentFileNames = new ArrayList<String>();
		attachmentFileNames.add(folderPathStr + "test.txt");

		for (Iterator<String> it = attachmentFileNames.iterator(); it.hasNext();) {
			String attachmentFileName = it.next();
			File fid = new File(attachmentFileName);
			if (fid == null || !fid.exists()) {
				// Removing through the iterator avoids ConcurrentModificationException; if every
				// file is missing, send still mails the text part alone.
				it.remove();
				System.out.println("Target file is missing : " + attachmentFileName);
			}
		}
		
		MailClient client = new MailClient();
		client.send(attachmentFileNames);
	}
}
