/*
 * Collects the fields of a single email through setters and sends it over SMTP with JavaMail.
 * sendEmail builds a session for the configured host with no authenticator, fills a MimeMessage
 * from the fields and sends it as plain text or HTML. It returns true on success and false on any
 * messaging or encoding failure, after printing the error.
 */
package com.belnobex.intap.utilidades.generales;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Email {
	private String to = "";
	private String from = "";
	private String fromName = "";
	private String subject = "";
	private String message = "";
	private String fileName = "";
	/**
	 * Default SMTP host used unless the constructor or setHost replaces it.
	 */
	private String host = "mailhost.example";
	private boolean sendHTML = false;
	
	private ArrayList email = new ArrayList();

	public Email(){
	}

	public Email(String host, String from, String to, String subject, String message){
		this.host = host;
		this.from = from;
		this.to = to;
		this.subject = subject;
		this.message = message;
	}

	public String getTo(){
		return this.to;
	}

	public String getFrom(){
		return this.from;
	}

	public String getSubject(){
		return this.subject;
	}

	public String getMessage(){
		return this.message;
	}

	public String getFilename(){
		return this.fileName;
	}

	public String getHost(){
		return this.host;
	}

	public boolean getSendHTML(){
		return this.sendHTML;
	}

	public void setTo(String str){
		// The address passes through OperacionesConTexto.quitarCaracterDePalabra with ":" before
		// being stored.
		this.to = OperacionesConTexto.quitarCaracterDePalabra(str,":");
	}

	public void setFrom(String str){
		this.from = OperacionesConTexto.quitarCaracterDePalabra(str,":");
	}

	public void setSubject(String str){
		this.subject = str;
	}

	public void setMessage(String str){
		this.message = str;
	}

	public void setFilename(String str){
		this.fileName = str;
	}

	public void setHost(String str){
		this.host = str;
	}

	public void setSendHTML(boolean sHTML){
		this.sendHTML = sHTML;
	}

	public void enableHTML(){
		this.sendHTML = true;
	}

    public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	/**
     * send email
     * @return boolean
     */
    public boolean sendEmail(){
    	// Set to true to add mail.debug to the session properties and enable session debug output.
    	boolean debug = false;

    		Properties props = new Properties();
    		props.put("mail.smtp.host", getHost());
    		if(debug)
    			props.put("mail.debug", "true");

    		// Session.getInstance is given a null authenticator, so no SMTP login is attempted.
    		Session session11 = Session.getInstance(props, null);
    		session11.setDebug(debug);
    		
    		//Construye el mensaje
    		Message msg;
			try {
				msg = new MimeMessage(session11);

				// The two-argument InternetAddress carries the display name and can throw
				// UnsupportedEncodingException, which is caught below.
				msg.setFrom(new InternetAddress(getFrom(), getFromName()));
	            // The whole to string becomes one InternetAddress in a one-element recipient
	            // array.
	            InternetAddress[] address = {new InternetAddress(getTo())};
	            msg.setRecipients(Message.RecipientType.TO, address);
	            msg.setSubject(getSubject());
	            msg.setSentDate(new Date());
	            // With no charset given, setText picks and names the same charset on both paths.
	            if(this.getSendHTML()){
	            	((MimeMessage) msg).setText(getMessage(), null, "html");
	            }else{
	            	msg.setText(getMessage());
	            }

	            // Send the message
	            Transport.send(msg);

				return true;
			}catch(MessagingException mex) {
				// Address and transport errors land here and make the method return false.
				System.out.println("mex, " + mex);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return false;
    }

	public ArrayList getEmail() {
		return email;
	}

	public void setEmail(ArrayList email) {
		this.email = email;
	}
}
