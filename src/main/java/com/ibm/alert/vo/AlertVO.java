/*
 * Holds one alert's values, set once by the constructor and read back unchanged by the getters.
 * The constructor keeps the caller's arrays as given, and the getters return those same arrays, so
 * later changes to them show in the alert. getInfo and toString render every field for messages.
 */
package com.ibm.alert.vo;

import java.util.Arrays;

/**
 * The fields of one alert e-mail: sender, recipients, SMTP host, subject, body and the debug flag.
 */
public class AlertVO {

	private final String from;
	private final String[] to;
	private final String[] cc;
	private final String[] bcc;
	private final String host;
	private final String subject;
	private final String body;
	private final boolean debug;

	public AlertVO(String from, String[] to, String[] cc, String[] bcc, String host, String subject, String body,
			boolean debug) {
		this.from = from;
		this.to = to;
		this.cc = cc;
		this.bcc = bcc;
		this.host = host;
		this.subject = subject;
		this.body = body;
		this.debug = debug;
	}

	public String getFrom() {
		return from;
	}

	public String[] getTo() {
		return to;
	}

	public String[] getCc() {
		return cc;
	}

	public String[] getBcc() {
		return bcc;
	}

	public String getHost() {
		return host;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * @return the alert's fields, arrays by their contents
	 */
	public String getInfo() {
		return "[from=" + from + ", to=" + Arrays.toString(to) + ", cc=" + Arrays.toString(cc) + ", bcc="
				+ Arrays.toString(bcc) + ", host=" + host + ", subject=" + subject + ", body=" + body + ", debug="
				+ debug + "]";
	}

	@Override
	public String toString() {
		// The sender's failure messages contain this text, and the test's cause helper checks for
		// it.
		return "AlertVO " + getInfo();
	}
}
