package com.evviro.app.utils;

public class RandomString {
    /**
     * Returns n characters drawn with repetition from the letters and digits below. An n of 0
     * gives "", and a negative n throws at the StringBuilder.
     */
    public static String getAlphaNumericString(int n) {
        // choose a Character random from this String
        final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789"
                + "abcdefghijklmnopqrstuvxyz";

        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            // generate a random number between 0 to AlphaNumericString variable length
            int index = (int) (ALPHA_NUMERIC_STRING.length() * Math.random());
            // add Character one by one in end of sb
            sb.append(ALPHA_NUMERIC_STRING.charAt(index));
        }
        return sb.toString();
    }

    public static void main(String[] args) {
        String s = RandomString.getAlphaNumericString(20);
        System.out.println(s);
    }
}
