package com.melderel.ev.utils;

/**
 * Text checks for input fields (general string helpers come from commons-lang3).
 */
public class StringUtils {

    /**
     * True when the text holds an emoji: a code point from the emoji and pictograph blocks, or a
     * character outside the basic plane, or a variation selector / zero-width joiner.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0x2190 && cp <= 0x21FF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }
}
