/*
 * Sends alerts through AlertSender to an in-process GreenMail SMTP server, which stores each
 * delivered message in a mailbox per recipient. One test sends to TO, CC and BCC with debug on,
 * then checks the captured standard-output trace and every mailbox. Another checks that each kind
 * of failure arrives as AlertSendingFailedException and inspects its cause. A third runs the
 * sample program's main and reads the two mailboxes it should reach.
 */
package com.ibm.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.ibm.alert.exception.AlertSendingFailedException;
import com.ibm.alert.exception.InvalidEmailAddressException;
import com.ibm.alert.vo.AlertVO;

import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.UnknownHostException;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class AlertSenderTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"));

	private static final String FROM = "sender@mail.example";
	private static final String[] TO = { "a@mail.example" };

	@Test
	void sendsToEveryRecipientWithDebugTrace() throws Exception {
		// Keep the real stream so the finally block restores it even if sendEmail throws.
		// Otherwise later output would go into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		System.setOut(new PrintStream(trace, true));
		try {
			AlertSender.sendEmail(new AlertVO(FROM, new String[] { "a@mail.example", "b@mail.example" },
					new String[] { "c@mail.example" }, new String[] { "d@mail.example" }, "localhost", null,
					"Disk full", true));
		} finally {
			System.setOut(out);
		}
		// BCC addresses appear only in the SMTP envelope, not in the headers, so the debug RCPT
		// line is what shows d was a recipient.
		assertTrue(trace.toString().contains("RCPT TO:<d@mail.example>"));
		for (String rcpt : new String[] { "a", "b", "c", "d" }) {
			MimeMessage got = inbox(rcpt + "@mail.example");
			assertEquals(FROM, got.getFrom()[0].toString());
			assertEquals("Disk full", GreenMailUtil.getBody(got).trim());
		}
	}

	@Test
	void wrapsEveryFailure() {
		// Null FROM, empty TO and the blank host " " (blank once trimmed) each fail the emptiness
		// checks before any send.
		assertInstanceOf(InvalidEmailAddressException.class, cause(null, TO, "localhost"));
		assertInstanceOf(InvalidEmailAddressException.class, cause(FROM, new String[0], "localhost"));
		assertInstanceOf(InvalidEmailAddressException.class, cause(FROM, TO, " "));
		// "a@b@c" cannot be parsed as an address, so the cause is AddressException.
		assertInstanceOf(AddressException.class, cause(FROM, new String[] { "a@b@c" }, "localhost"));
		// The .invalid top-level domain never resolves, so connecting fails with a
		// MessagingException caused by UnknownHostException.
		Throwable unknownHost = cause(FROM, TO, "relay.mail.invalid");
		assertInstanceOf(MessagingException.class, unknownHost);
		assertInstanceOf(UnknownHostException.class, unknownHost.getCause());
	}

	@Test
	void testMainSendsItsAlertThroughTheRelay() throws Exception {
		com.ibm.alert.test.Test.main(new String[0]);
		for (String rcpt : new String[] { "sender@mail.example", "copy@mail.example" }) {
			MimeMessage got = inbox(rcpt);
			assertEquals("Testing", got.getSubject());
			assertEquals("Testing", GreenMailUtil.getBody(got).trim());
		}
	}

	/** The one message in the address's mailbox. */
	private static MimeMessage inbox(String address) throws Exception {
		List<StoredMessage> got = greenMail.getManagers().getImapHostManager()
				.getInbox(greenMail.getUserManager().getUserByEmail(address)).getMessages();
		// Exactly one message per mailbox, with the address as the failure text.
		assertEquals(1, got.size(), address);
		return got.get(0).getMimeMessage();
	}

	private static Throwable cause(String from, String[] to, String host) {
		AlertVO vo = new AlertVO(from, to, null, null, host, "s", "b", false);
		AlertSendingFailedException e = assertThrows(AlertSendingFailedException.class, () -> AlertSender.sendEmail(vo));
		// The failure message must embed the whole AlertVO text, e.g. "AlertVO [from=null, ...]".
		assertTrue(e.getMessage().contains(vo.toString()));
		return e.getCause();
	}
}
