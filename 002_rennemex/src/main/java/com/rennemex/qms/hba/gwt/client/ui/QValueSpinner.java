/*
 * A ValueSpinner whose text box is reformatted on blur and whose key presses are turned into
 * spinner values. The shorter constructors fill in defaults and end at the eight-argument one:
 * steps 1 to 99, constrained, and no resources. The single-argument constructor calls the
 * superclass directly, so it neither attaches the two handlers nor formats the initial text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.widgetideas.client.Spinner;
import com.google.gwt.widgetideas.client.ValueSpinner;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

public class QValueSpinner extends ValueSpinner {

    public QValueSpinner(long value, int min, int max, int minStep, int maxStep, boolean constrained, ValueSpinnerResources resources, Spinner.SpinnerResources images) {
        super(value, min, max, minStep, maxStep, constrained, resources, images);
        // The handler fields are initialised before this body runs, because Java runs instance
        // initialisers right after super returns, so they are non-null here.
        getTextBox().addKeyPressHandler(qkeyPressHandler);
        getTextBox().addBlurHandler(qBlurEventHandler);
        getTextBox().setText(formatValue(value));
    }

    public QValueSpinner(long value, int min, int max, int minStep, int maxStep, boolean constrained, ValueSpinnerResources resources) {
        this(value, min, max, minStep, maxStep, constrained, resources, null);
    }

    public QValueSpinner(long value, int min, int max, int minStep, int maxStep, boolean constrained) {
        this(value, min, max, minStep, maxStep, constrained, null);
    }

    public QValueSpinner(long value, int min, int max) {
        this(value, min, max, 1, 99, true);
    }

    public QValueSpinner(long value) {
        super(value);
    }

    /**
     * Rewrites the text from the spinner's value, which discards any below-minimum text the key
     * handler left showing.
     */
    protected BlurHandler qBlurEventHandler = new BlurHandler() {

        public void onBlur(BlurEvent event) {
            getTextBox().setText(formatValue(getSpinner().getValue()));
        }
    };
    protected KeyPressHandler qkeyPressHandler = new KeyPressHandler() {

        public void onKeyPress(KeyPressEvent event) {
            // Uses the text as it stands when the handler runs; the typed character is merged in
            // by hand only in the empty and below-minimum cases.
            String previousText = getTextBox().getText();
            if (previousText != null) {
                previousText = previousText.trim();
                try {
                    long newValue;
                    // If the box holds only the same character and the cursor is before it, the
                    // cursor moves after it, so any later splice goes at the end.
                    if (getTextBox().getCursorPos() == 0) {
                        if ((previousText.length() == 1) && (previousText.charAt(0) == event.getCharCode())) {
                            getTextBox().setCursorPos(1);
                        }
                    }
                    if (previousText.length() == 0) {
                        previousText = String.valueOf(event.getCharCode());
                        newValue = parseValue(previousText);
                    } else {

                        // Otherwise the new value starts as the current text's value, without the
                        // typed key.
                        newValue = parseValue(previousText);

                        // Example with min 1: the text is "0" with the cursor at 1 and "7" is
                        // typed; "0" parses to 0, the splice gives "07", and the new value is 7.
                        if (newValue < getSpinner().getMin()) {
                            int index = getTextBox().getCursorPos();
                            previousText = previousText.substring(0, index) + event.getCharCode() + previousText.substring(index, previousText.length());
                            newValue = parseValue(previousText);
                        }
                    }

                    // Above the maximum, the key press leaves the spinner alone; below the
                    // minimum, only the text changes.
                    if (getSpinner().isConstrained()) {  // if constrained value
                        // don't update if it is greater than the max
                        if (newValue > getSpinner().getMax()) return;
                        // only show the text without updating the spinner if below the min
                        if (newValue < getSpinner().getMin()) {
                            getTextBox().setText(formatValue(newValue));
                            return;
                        }
                    }
                    // A non-numeric character makes parseValue throw, and that case lands in the
                    // catch below and only logs a warning.
                    getSpinner().setValue(newValue, true);
                } catch (Exception e) {
                    // If an exception is raised, the new string is not formatted
                    MainEntryPoint.getService().warn("Unable to set the new spinner value.", CallBackUtil.callBackTrace);
                }
            }
        }
    };
}
