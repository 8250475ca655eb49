/*
 * Sends one plain-text email over SMTP, described by an AlertVO. sendEmail first checks that the
 * sender, recipients and host are present, then parses every address into InternetAddress form,
 * builds a JavaMail session pointed at the host and sends the message. Any validation,
 * address-parsing or messaging failure is rethrown as AlertSendingFailedException, with the value
 * object's text in the message. The class holds no state apart from its logger.
 */
package com.ibm.alert;

import com.ibm.alert.exception.AlertSendingFailedException;
import com.ibm.alert.exception.InvalidEmailAddressException;
import com.ibm.alert.utill.CommonUtilities;
import com.ibm.alert.vo.AlertVO;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

public class AlertSender {

	private static final Logger logger = Logger.getLogger(AlertSender.class);

	/**
	 * The message is sent before this returns. On any handled failure, no success line is logged.
	 */
	public static void sendEmail(AlertVO emailVO) throws AlertSendingFailedException {
		logger.debug("Sending email with the following parameters: " + emailVO.getInfo());
		try {
			// Validation runs before parsing, so a missing from, to or host is reported with its
			// own message rather than as a parse error.
			validateNecessaryEmailParameters(emailVO);
			InternetAddress from = getFromAddress(emailVO.getFrom());
			InternetAddress[] to = getToAddresses(emailVO.getTo());
			// Empty or absent CC and BCC lists come back as null and are skipped below.
			InternetAddress[] cc = getToAddresses(emailVO.getCc());
			InternetAddress[] bcc = getToAddresses(emailVO.getBcc());
			Properties props = new Properties();
			props.put("mail.smtp.host", emailVO.getHost());
			if (emailVO.isDebug())
				props.put("mail.debug", "true");
			// A new session is built on each call from these properties alone, so the host and
			// debug setting never carry over between calls.
			Session session = Session.getInstance(props);
			Message msg = new MimeMessage(session);
			msg.setFrom(from);
			msg.setRecipients(Message.RecipientType.TO, to);
			if (cc != null)
				msg.setRecipients(Message.RecipientType.CC, cc);
			if (bcc != null)
				msg.setRecipients(Message.RecipientType.BCC, bcc);
			// A null subject or body is replaced by a single space.
			msg.setSubject(emailVO.getSubject() != null ? emailVO.getSubject() : " ");
			msg.setText(emailVO.getBody() != null ? emailVO.getBody() : " ");
			msg.setSentDate(new Date());
			Transport.send(msg);
		} catch (AddressException e) {

			// AddressException is a subclass of MessagingException, so its catch must come before
			// the MessagingException catch or the compiler rejects it as unreachable.
			throw new AlertSendingFailedException("Unable to send email due to below exception with following info."
					+ emailVO.toString(), e);

		} catch (InvalidEmailAddressException e) {
			throw new AlertSendingFailedException("Unable to send email due to below exception with following info."
					+ emailVO.toString(), e);
		} catch (MessagingException e) {
			throw new AlertSendingFailedException("Unable to send email due to below exception with following info."
					+ emailVO.toString(), e);
		}
		logger.debug("Successfully sent email with the following parameters: " + emailVO.getInfo());
	}

	/**
	 * Constructs an {@link InternetAddress} object for the specified e-mail
	 * address.
	 * 
	 * @param emailAddress
	 *            e-mail address to be parsed
	 * @return the parsed {@link InternetAddress} object, or null if the
	 *         address is empty
	 * @throws AddressException
	 *             if the e-mail address cannot be parsed
	 */
	private static InternetAddress getFromAddress(String emailAddress) throws AddressException {
		// sendEmail has already rejected an empty sender with this same check, so on that path the
		// result is never null.
		InternetAddress from = null;
		if (!CommonUtilities.isEmptyAndNull(emailAddress))
			from = new InternetAddress(emailAddress);
		return from;
	}

	/**
	 * Constructs one or more {@link InternetAddress} object(s) for the
	 * specified e-mail addresses.
	 * 
	 * @param emailAddresses
	 *            e-mail addresses to be parsed
	 * @return the parsed {@link InternetAddress} object(s), or null if no
	 *         addresses are given
	 * @throws AddressException
	 *             if an e-mail address cannot be parsed
	 */
	private static InternetAddress[] getToAddresses(String[] emailAddresses) throws AddressException {
		InternetAddress toAddresses[] = null;
		// Example: {"a@x", "b@x"} gives a two-element array in the same order, and an array with
		// no elements gives null.
		if (!CommonUtilities.isEmptyAndNull(emailAddresses) && emailAddresses.length > 0) {
			toAddresses = new InternetAddress[emailAddresses.length];
			int i = 0;
			for (String emailAddress : emailAddresses) {
				toAddresses[i] = new InternetAddress(emailAddress);
				i++;
			}
		}
		return toAddresses;
	}

	/**
	 * Checks run in the order sender, recipients, host, and the first missing value is the one
	 * reported. CC, BCC, subject and body are not checked.
	 */
	private static void validateNecessaryEmailParameters(AlertVO emailVO) throws InvalidEmailAddressException {
		if (CommonUtilities.isEmptyAndNull(emailVO.getFrom()))
			throw new InvalidEmailAddressException("There is no FROM address found kindly correct it and try again.");
		if (CommonUtilities.isEmptyAndNull(emailVO.getTo()))
			throw new InvalidEmailAddressException(
					"There is no TO address(s) found kindly correct it and try again.");
		if (CommonUtilities.isEmptyAndNull(emailVO.getHost()))
			throw new InvalidEmailAddressException(
					"There is no HOST(SMPT) address(s) found kindly correct it and try again.");
	}

}
