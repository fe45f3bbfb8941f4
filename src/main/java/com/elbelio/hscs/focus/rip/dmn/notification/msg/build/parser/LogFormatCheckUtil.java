/*
 * Bracket helpers for log text. checkFormat tests that round, curly and square brackets each
 * balance, and getEncloseBracket finds the closing bracket that matches an opener at a given
 * index. Each kind is counted on its own, so the nesting of different kinds against each other is
 * not checked.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

public class LogFormatCheckUtil {

    /**
     * Fails as soon as a closer appears with no open bracket of its kind. Mixed nesting such as
     * "([)]" still passes, and an empty string returns true.
     */
    public static boolean checkFormat(String log) {
        int roundCount = 0;
        int curlyCount = 0;
        int squareCount = 0;
        for (int i = 0; i < log.length(); i++) {
            char c = log.charAt(i);
            if (c == '(') {
                roundCount++;
            } else if (c == '{') {
                curlyCount++;
            } else if (c == '[') {
                squareCount++;
            } else if (c == ')') {
                if (--roundCount < 0) {
                    return false;
                }
            } else if (c == '}') {
                if (--curlyCount < 0) {
                    return false;
                }
            } else if (c == ']') {
                if (--squareCount < 0) {
                    return false;
                }
            }
        }
        // None of the counts can be negative here, so a zero sum means every kind closed exactly.
        return ((roundCount + curlyCount + squareCount) > 0) ? false : true;
    }

    /**
     * Returns the index of the matching closer, or -1 when the character at openIndex is not an
     * opener or no match exists. Only brackets of the same kind are counted. Example: "a(b(c)d)e"
     * with openIndex 1 counts 1, 2, 1, 0 at indices 1, 3, 5, 7 and returns 7.
     */
    public static int getEncloseBracket(String log, int openIndex) {

        int bracketCount = 0;
        char openBracket = log.charAt(openIndex);
        char encloseBracket = 0;
        if (openBracket == '(') {
            encloseBracket = ')';
        } else if (openBracket == '{') {
            encloseBracket = '}';
        } else if (openBracket == '[') {
            encloseBracket = ']';
        } else {
            return -1;
        }

        // The scan starts at openIndex itself, so the opener is counted first and the count starts
        // at 1.
        for (int i = openIndex; i < log.length(); i++) {
            char c = log.charAt(i);
            if (c == openBracket) {
                bracketCount++;
            } else if (c == encloseBracket) {
                if (--bracketCount < 0) {
                    return bracketCount;
                } else if (bracketCount == 0) {
                    return i;
                }
            }
        }
        return -1;
    }
}
