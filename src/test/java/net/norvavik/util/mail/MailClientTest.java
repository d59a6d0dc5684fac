/*
 * Runs MailClient.main against a local GreenMail SMTP server and checks what that server received.
 * A free port is taken by briefly binding a ServerSocket, and the javax.mail default Session is
 * primed with that host and port before main runs. The captured standard output and the stored
 * messages are then checked. The server is stopped in finally so a failed assertion does not leave
 * it listening.
 */
package net.norvavik.util.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import net.norvavik.Capture;

class MailClientTest {

	@Test
	void mainSendsTheTestMailWithoutTheMissingAttachment() throws Exception {
		int port;
		// Port 0 lets the system pick a free port. The socket closes before GreenMail binds the
		// same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
		greenMail.start();
		// MailClient's default session keeps the properties of the first call: this one.
		Properties props = new Properties();
		props.put("mail.smtp.host", "127.0.0.1");
		props.put("mail.smtp.port", Integer.toString(port));
		Session.getDefaultInstance(props, null);
		try {
			String out = Capture.stdout(() -> MailClient.main(new String[0]));

			// The attachment path does not exist, so main reports it on standard output and still
			// sends the mail.
			assertTrue(out.contains("Target file is missing : /home/user/workspace/mail/test.txt"), out);
			MimeMessage[] messages = greenMail.getReceivedMessages();
			assertEquals(3, messages.length); // one copy for each recipient
			MimeMessage message = messages[0];
			assertEquals("mail test", message.getSubject());
			// The sender is also the only TO recipient, and the two users are CC recipients.
			assertArrayEquals(new Address[] { new InternetAddress("sender@mail.example") }, message.getFrom());
			assertArrayEquals(new Address[] { new InternetAddress("sender@mail.example") },
					message.getRecipients(Message.RecipientType.TO));
			assertArrayEquals(new Address[] { new InternetAddress("user1@mail.example"),
					new InternetAddress("user2@mail.example") }, message.getRecipients(Message.RecipientType.CC));
			Multipart content = (Multipart) message.getContent();
			// Only the text part is present because the missing attachment was skipped.
			assertEquals(1, content.getCount());
			assertEquals("FYI", content.getBodyPart(0).getContent());
		} finally {
			greenMail.stop();
		}
	}
}
