/*
 * Exercises the general utilities. Mail is sent to an in-process GreenMail SMTP server on port 25
 * as plain text and as HTML. The tests cover MD5 and Blowfish encryption, a properties reader and
 * a singleton log that both resolve files from the user.dir system property, and the static text,
 * date, math and vector helpers. Tests that change user.dir restore it in a finally block.
 * Campaign numbering, exhaustion of unique random numbers and a stopwatch are checked at their
 * limits.
 */
package com.belnobex.intap.utilidades;

import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.utilidades.encriptadorblowfish.EncriptadorECB;
import com.belnobex.intap.utilidades.generales.Campagna;
import com.belnobex.intap.utilidades.generales.CampagnaLimiteException;
import com.belnobex.intap.utilidades.generales.Cronometro;
import com.belnobex.intap.utilidades.generales.Email;
import com.belnobex.intap.utilidades.generales.Encryption;
import com.belnobex.intap.utilidades.generales.GeneradorNumerosAleatoriosUnicos;
import com.belnobex.intap.utilidades.generales.LectorPropiedades;
import com.belnobex.intap.utilidades.generales.Logger;
import com.belnobex.intap.utilidades.generales.NoMoreAleatoryNumberAvailable;
import com.belnobex.intap.utilidades.generales.OperacionesConFechas;
import com.belnobex.intap.utilidades.generales.OperacionesConTexto;
import com.belnobex.intap.utilidades.generales.OperacionesConVectores;
import com.belnobex.intap.utilidades.generales.OperacionesMatematicas;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Correo, cifrado, log, propiedades y las operaciones generales. */
class GeneralesTest {

	@TempDir
	Path dir;

	@Test
	void elCorreoSaleComoTextoOComoHtmlPorElServidorSmtp() throws Exception {
		// The server listens on loopback port 25, where the Email instances addressed to localhost
		// deliver.
		GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			Email texto = new Email("localhost", "siop@empresa.test", "ana@empresa.test", "Recaudos", "Zona 5 exportada");
			texto.setFromName("SIOP");
			// sendEmail reports the outcome as a boolean rather than throwing.
			assertTrue(texto.sendEmail());
			Email html = new Email();
			html.setHost("localhost");
			html.setFrom("siop@empresa.test");
			// The trailing colon does not stop delivery; the recipient is read back as the bare
			// address.
			html.setTo("luis@empresa.test:");
			html.setSubject("Informe");
			html.setMessage("<b>Señor Núñez</b>");
			html.enableHTML();
			assertTrue(html.sendEmail());
			// An unparsable recipient makes sendEmail return false. Nothing is delivered, so the
			// server ends up holding two messages.
			html.setTo("no es una direccion");
			assertFalse(html.sendEmail());

			MimeMessage[] recibidos = smtp.getReceivedMessages();
			assertEquals(2, recibidos.length);
			assertEquals("Recaudos", recibidos[0].getSubject());
			// The sender name set with setFromName is joined with the address in the form Name
			// <address>.
			assertEquals("SIOP <siop@empresa.test>", recibidos[0].getFrom()[0].toString());
			assertEquals("Zona 5 exportada", ((String) recibidos[0].getContent()).trim());
			assertEquals("luis@empresa.test", recibidos[1].getAllRecipients()[0].toString());
			// enableHTML switches the content type to text/html, and the accented characters
			// survive the trip.
			assertTrue(recibidos[1].getContentType().startsWith("text/html"));
			assertEquals("<b>Señor Núñez</b>", ((String) recibidos[1].getContent()).trim());
		} finally {
			smtp.stop();
		}
	}

	@Test
	void md5YBlowfish() throws Exception {
		// The hash comes back as 32 lowercase hex digits, and an empty array gives empty text.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new Encryption().setEncryption(new String[] {"abc"}));
		assertEquals("", new Encryption().setEncryption(new String[0]));

		EncriptadorECB ecb = new EncriptadorECB("clave-siop");
		String cifrado = ecb.encriptar("usuario01");
		// Nine bytes pad to two 8-byte Blowfish blocks, which makes 16 bytes and so 32 hex
		// characters.
		assertEquals(32, cifrado.length());
		assertTrue(cifrado.matches("[0-9a-f]+"));
		assertEquals("usuario01", ecb.desencriptar(cifrado));
		// The no-argument constructor uses a different key, so its ciphertext differs and it
		// cannot restore this one.
		assertNotEquals(cifrado, new EncriptadorECB().encriptar("usuario01"));
		assertNotEquals("usuario01", new EncriptadorECB().desencriptar(cifrado));
		// An input of exactly 8 bytes, one full block, round-trips with the default key.
		assertEquals("12345678", new EncriptadorECB().desencriptar(new EncriptadorECB().encriptar("12345678")));
		// Text with ñ round-trips as well.
		assertEquals("Peña2024", ecb.desencriptar(ecb.encriptar("Peña2024")));

		// sin llave, la de app.properties en la carpeta de trabajo
		Files.writeString(dir.resolve("app.properties"), "app.llaveEncriptacion=otra-llave\n");
		String directorio = System.getProperty("user.dir");
		// user.dir points at the temporary folder only for this call, so the key comes from the
		// file written there.
		System.setProperty("user.dir", dir.toString());
		try {
			assertEquals(new EncriptadorECB("otra-llave").encriptar("usuario01"), new EncriptadorECB().encriptar("usuario01"));
		} finally {
			System.setProperty("user.dir", directorio);
		}
	}

	@Test
	void elLogYLasPropiedadesUsanLaCarpetaDeTrabajo() throws Exception {
		Files.writeString(dir.resolve("prueba.properties"), "servidorLocal=localhost\nno.registrada=x\n");
		String directorio = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.toString());
		try {
			LectorPropiedades prop = new LectorPropiedades("prueba.properties");
			// Only keys registered with setProperty before loadProperties are read. An
			// unregistered key comes back as empty text, and so does a registered key that is
			// absent from the file.
			prop.setProperty("servidorLocal");
			prop.setProperty("app.name");
			prop.loadProperties();
			assertEquals("localhost", prop.getProperty("servidorLocal"));
			assertEquals("", prop.getProperty("no.registrada"));
			assertEquals("", prop.getProperty("app.name"));

			// The log file is created in the user.dir current at this point, and every later
			// getInstance returns the same object.
			Logger.getInstance().writeToLog("Zona 5 exportada");
			assertSame(Logger.getInstance(), Logger.getInstance());
		} finally {
			System.setProperty("user.dir", directorio);
		}
		// The log file is named by date and time, as eight digits, an underscore and six digits.
		File[] logs = dir.toFile().listFiles((d, n) -> n.matches("\\d{8}_\\d{6}\\.log"));
		assertEquals(1, logs.length);
		List<String> lineas = Files.readAllLines(logs[0].toPath());
		assertTrue(lineas.contains("Iniciando Log :"));
		// Each entry starts with hh:mm:ss, then some text and a colon, then the message.
		assertTrue(lineas.get(lineas.size() - 1).matches("\\d\\d:\\d\\d:\\d\\d .+: Zona 5 exportada"), lineas.toString());
	}

	@Test
	void operacionesConTexto() {
		// Left padding to 5 turns "42" into "00042". A longer input keeps only its last 4
		// characters.
		assertEquals("00042", OperacionesConTexto.llenarLaIzquierda("42", "0", 5));
		assertEquals("3456", OperacionesConTexto.llenarLaIzquierda("123456", "0", 4));
		assertEquals("abc**", OperacionesConTexto.llenarLaDerecha("abc", "*", 5));
		// Right padding never shortens a longer input.
		assertEquals("abcdef", OperacionesConTexto.llenarLaDerecha("abcdef", "*", 5));
		assertEquals("1234", OperacionesConTexto.quitarCaracterDePalabra("1.2.34", "."));
		// The space after each comma disappears along with the comma.
		assertEquals("a-b-c", OperacionesConTexto.cambiarCaracterDePalabra1("a, b,c", ",", "-"));
		// un reemplazo que contiene el caracter buscado no se vuelve a reemplazar
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertEquals("O''Brien", OperacionesConTexto.cambiarCaracterDePalabra("O'Brien", "'", "''")));
		// Only the first letter of the whole text stays uppercase; the rest is lowercased.
		assertEquals("Vida de mi", OperacionesConTexto.primeraLetraMayuscula("VIDA DE MI"));
		assertEquals("Vida", OperacionesConTexto.primeraLetraMayusculaString("vIDA"));
	}

	@Test
	void operacionesConFechas() {
		// The input is parsed by the source pattern and written in the target pattern with the
		// separator. A two-digit year such as 26 becomes 2026, and the AAMMDD target ignores the
		// separator.
		assertEquals("17/12/2026", OperacionesConFechas.getFormatDate("20261217", OperacionesConFechas.PATRON_AAAAMMDD, OperacionesConFechas.PATRON_DDMMAAAA, "/"));
		assertEquals("2026-12-17", OperacionesConFechas.getFormatDate("171226", OperacionesConFechas.PATRON_DDMMAA, OperacionesConFechas.PATRON_AAAAMMDD, "-"));
		assertEquals("261217", OperacionesConFechas.getFormatDate("17122026", OperacionesConFechas.PATRON_DDMMAAAA, OperacionesConFechas.PATRON_AAMMDD, "."));
		// The month can be written out as its Spanish name.
		assertEquals("2026/Diciembre/17", OperacionesConFechas.getFormatDate("261217", OperacionesConFechas.PATRON_AAMMDD, OperacionesConFechas.PATRON_AAAAMMMDD, "/"));
		// Pattern codes that are not recognised give empty text.
		assertEquals("", OperacionesConFechas.getFormatDate("20261217", 0, 9, "/"));
		assertEquals("12", OperacionesConFechas.getMesEnNumeros("diciembre"));
		// An unknown month name gives "00".
		assertEquals("00", OperacionesConFechas.getMesEnNumeros("Brumario"));
		// The first character is skipped, and yy mm dd is read and written as yyyy/mm/dd.
		assertEquals("2026/12/17", OperacionesConFechas.stringToDateSaammddToaaaammdd("X261217"));
		assertTrue(OperacionesConFechas.getCurrentDay_yyyymmdd().matches("\\d{8}"));
	}

	@Test
	void operacionesMatematicasYConVectores() {
		// A colon and empty text both count as numeric, while a letter does not.
		assertTrue(OperacionesMatematicas.esnumero("12:30"));
		assertTrue(OperacionesMatematicas.esnumero(""));
		assertFalse(OperacionesMatematicas.esnumero("12a"));
		assertFalse(OperacionesMatematicas.esNumeroSinPuntos("1.5"));
		// The separator constant tells where the integer part ends. Non-numeric input throws
		// NumberFormatException.
		assertEquals("1120000", OperacionesMatematicas.parteEntera("1120000,150", OperacionesMatematicas.COMA));
		assertEquals("150", OperacionesMatematicas.parteDecimal("1120000.150", OperacionesMatematicas.PUNTO));
		assertThrows(NumberFormatException.class, () -> OperacionesMatematicas.parteEntera("x", OperacionesMatematicas.PUNTO));
		assertEquals("1,234.5", OperacionesMatematicas.intercambiarComasPuntos("1.234,5"));
		// The result keeps two decimals after a dot, with no grouping.
		assertEquals("1234567.89", OperacionesMatematicas.formatearConPuntoDecimales("1234567.891", 2));
		// 2.5 comes back as 3 in a float.
		assertEquals(3f, OperacionesMatematicas.conversionStringaFloat("2.5"));
		// Non-numeric text converts to 0.
		assertEquals(0, OperacionesMatematicas.convnumero("x"));

		Vector<Object> numeros = new Vector<>(Arrays.asList("3", 1, "2"));
		// Strings and Integers are sorted together as numbers into a new list, and the input
		// vector keeps its original order.
		assertEquals(List.of(1, 2, 3), OperacionesConVectores.ordenaDeMenorMayor(numeros, true));
		assertEquals("3", numeros.get(0));
	}

	@Test
	void campagnasAleatoriosYCronometro() throws Exception {
		// Campaign 19 is the last of a year, so next goes to 2006/01 and two steps back lands on
		// 2005/18. Campaign 20 or a non-numeric campaign throws CampagnaLimiteException.
		Campagna c = new Campagna(2005, 19);
		c.nextCampagna();
		assertEquals("2006/01", c.getAgnoString() + "/" + c.getCampagnaString());
		c.previousCampagna(2);
		assertEquals(2005, c.getAgno());
		assertEquals(18, c.getCampagna());
		assertThrows(CampagnaLimiteException.class, () -> new Campagna(2005, 20));
		assertThrows(CampagnaLimiteException.class, () -> new Campagna("2005", "x"));

		// The range 1 to 3 is inclusive. Each value comes out once, and a fourth call throws.
		GeneradorNumerosAleatoriosUnicos generador = new GeneradorNumerosAleatoriosUnicos(1, 3);
		Set<Long> dados = new HashSet<>();
		for (int i = 0; i < 3; i++)
			dados.add(generador.nextNumber());
		assertEquals(Set.of(1L, 2L, 3L), dados);
		assertThrows(NoMoreAleatoryNumberAvailable.class, generador::nextNumber);

		Cronometro cronometro = new Cronometro();
		cronometro.start();
		Thread.sleep(30);
		// stop returns elapsed milliseconds, at least the 30 slept.
		assertTrue(cronometro.stop() >= 30);
	}
}
