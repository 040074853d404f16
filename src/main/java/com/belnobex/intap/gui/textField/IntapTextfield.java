/*
 * Builds a text field whose document is replaced by an EditorT, which receives the length,
 * upper-case and type settings; the Enter key moves focus to the next component. Each constructor
 * runs setupThisClass first, which also installs a DefaultInputVerifierForIntapTextField.
 * runValidate later casts that verifier to InputVerifierForTextField to validate on demand. The
 * int constructor also sets up a US integer formatter, which getValue and setValue(int) use.
 * Attributes such as requerido and the lower and upper limits are only stored here.
 */
package com.belnobex.intap.gui.textField;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class IntapTextfield extends JTextField {

    /**
     * Input types passed to setTipo and forwarded to EditorT; TEXTO is the default.
     */
    public static final int TEXTO = 0,
            NUMERICO = 1,
            DECIMAL = 2,
            ALFANUMERICO = 3;

    private boolean requerido = false, // es el parametro que se debe ingresar el usuario o no
            mayuscula = false; // si tiene que ir en mayuscula o no

    /**
     * Stored bounds that default to the full long range; no code in this class compares against
     * them.
     */
    private long limiteInferior = Long.MIN_VALUE,
            limiteSuperior = Long.MAX_VALUE;

    private boolean status = false;
    /**
     * Integer.MAX_VALUE stands until setLongitud is called.
     */
    private int longitud = Integer.MAX_VALUE,
            tipo = TEXTO;

    /**
     * Kept apart from the installed verifier, so unInstallVerifier can remove it and
     * installVerifier can put it back.
     */
    private InputVerifier ivfl;

    private EditorT edit;

    private NumberFormat integerFormatter;
    private Toolkit toolkit;

    /**
     * Every constructor calls this first. The setters that forward to edit depend on it, and the
     * document given to a constructor is replaced by EditorT, which keeps the text it held.
     */
    private void setupThisClass() {


        reaccionarEnter();

        ivfl = new DefaultInputVerifierForIntapTextField();
        setInputVerifier(ivfl);

        String texto = getText();
        edit = new EditorT();

        setDocument(edit);
        setText(texto);

    }

    /**
     * Parses the text with the US formatter, so "1,234" gives 1234; text that does not parse beeps
     * and returns 0. Only the int constructor creates integerFormatter and toolkit.
     */
    public int getValue() {
        int retVal = 0;
        try {
            retVal = integerFormatter.parse(getText()).intValue();
        } catch (ParseException e) {
            toolkit.beep();
        }
        return retVal;
    }

    public void installVerifier() {
        setInputVerifier(ivfl);
    }

    public void unInstallVerifier() {
        setInputVerifier(null);
    }

    /**
     * Only replaces the stored verifier; it takes effect at the next installVerifier call, and
     * runValidate uses it at once.
     */
    public void setIntapInputVerifier(InputVerifier inputVerifier) {

        ivfl = inputVerifier;

    }

    /**
     * Only this constructor adds select-all on focus. Subclasses that call super() implicitly get
     * it too.
     */
    public IntapTextfield() {
        setupThisClass();
        selectAllWhenGetFocus();
    }

    public IntapTextfield(int value) {
        setupThisClass();
        toolkit = Toolkit.getDefaultToolkit();
        integerFormatter = NumberFormat.getNumberInstance
                (Locale.US);
        integerFormatter.setParseIntegerOnly(true);
        setValue(value);
    }

    public void setValue(int value) {
        setText(integerFormatter.format(value));
    }

    public IntapTextfield(String text) {
        super(text);
        setupThisClass();
    }

    public IntapTextfield(String text, int columns) {
        super(text, columns);
        setupThisClass();
    }

    public IntapTextfield(Document doc, String text, int columns) {
        super(doc, text, columns);
        setupThisClass();
    }

    private void reaccionarEnter() {

        addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_ENTER) {
                    transferFocus();

                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }
        });
    }

    public int getLongitud() {
        return longitud;
    }

    public boolean isMayuscula() {
        return mayuscula;
    }

    public boolean isRequerido() {
        return requerido;
    }

    public int getTipo() {
        return tipo;
    }

    public void setLongitud(int longitud) {
        this.longitud = longitud;
        edit.setLenght(longitud);
    }

    public void setMayuscula(boolean mayuscula) {
        this.mayuscula = mayuscula;
        edit.setUpper(mayuscula);
    }

    public void setRequerido(boolean requerido) {
        this.requerido = requerido;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
        edit.setType(tipo);
    }

    public long getLimiteInferior() {

        return limiteInferior;
    }

    public long getLimiteSuperior() {

        return limiteSuperior;
    }

    public void setLimiteInferior(long limiteInferior) {

        this.limiteInferior = limiteInferior;
    }

    public void setLimiteSuperior(long limiteSuperior) {

        this.limiteSuperior = limiteSuperior;
    }

    public boolean isStatus() {

        return status;
    }

    /**
     * preValidar is reached through the stored ivfl, so validation also runs while the verifier is
     * uninstalled. On failure, focus is requested back so the user can correct the value.
     */
    public boolean runValidate() {
        boolean result = false;
        result = ((InputVerifierForTextField) ivfl).preValidar(this);
        if (!result) {
            requestFocus();
        }
        return result;
    }

    /**
     * Same as the method above, with showMsgError passed on to preValidar.
     */
    public boolean runValidate(boolean showMsgError) {
        boolean result = false;
        result = ((InputVerifierForTextField) ivfl).preValidar(this, showMsgError);
        if (!result) {
            requestFocus();
        }
        return result;
    }

    public void selectAllWhenGetFocus() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                selectAll();
            }
        });
    }
}
