/*
 * Masks a text field's shown text with a CharSequence that keeps the real length but reports '*'
 * at every position. getInstance creates one shared instance lazily and returns it on later calls.
 */
package com.nordelia.app.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Hides a password with '*' for every character.
 */
public class PwdTransactionMethod extends PasswordTransformationMethod {
    private static PwdTransactionMethod instance;

    public static PwdTransactionMethod getInstance() {
        if (instance == null) {
            instance = new PwdTransactionMethod();
        }
        return instance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new StarCharSequence(source);
    }

    /**
     * Holds a reference to the source, so length() reads its current length on every call, while
     * charAt and toString return only stars.
     */
    private static class StarCharSequence implements CharSequence {
        private final CharSequence source;

        StarCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices the source and wraps the slice again, so the range 2 to 5 gives three stars.
            return new StarCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '*');
            return new String(chars);
        }
    }
}
