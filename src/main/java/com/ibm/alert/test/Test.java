/*
 * Makes one send through AlertSender with fixed sample values, debug off and no BCC. Any failure
 * is logged and printed rather than rethrown.
 */
package com.ibm.alert.test;

import com.ibm.alert.AlertSender;
import com.ibm.alert.exception.AlertSendingFailedException;
import com.ibm.alert.vo.AlertVO;

import org.apache.log4j.Logger;

public class Test {
	private static final Logger logger = Logger.getLogger(Test.class);

	public static void main(String[] args) {
		AlertVO vo = new AlertVO("sender@mail.example", new String[] { "sender@mail.example" },
				new String[] { "copy@mail.example" }, null, "relay.mail.example", "Testing",
				"Testing", false);

		try {
			AlertSender.sendEmail(vo);
		} catch (AlertSendingFailedException e) {
			// The exception is only reported, so main ends normally even when sending fails.
			logger.warn("##EmailSendingFailedException##", e);
			e.printStackTrace();
		}

	}

}
