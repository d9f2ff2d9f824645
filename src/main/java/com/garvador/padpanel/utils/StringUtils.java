/*
 * Replaces every match of a regular expression in a text, and hands back the original text when
 * the replacement finds nothing to return.
 */
package com.garvador.padpanel.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 正则替换特殊字符
     *
     * @param pattern 正则表达式
     * @param patternPlace 替换成的文本
     * @param content 需要进行替换的文本
     * @return 返回替换后的文本；没有匹配或结果为空时返回原文本
     */
    public static String repalceAll(String pattern, String patternPlace, String content){
        String newString = null;
        // The expression is compiled again on every call, and an invalid one throws
        // PatternSyntaxException.
        Pattern CRLF = Pattern.compile(pattern);
        Matcher m = CRLF.matcher(content);
        // find only checks that at least one match exists; replaceAll resets the matcher first, so
        // that first match is replaced too.
        if (m.find()){
            newString = m.replaceAll(patternPlace);
        }

        return !TextUtils.isEmpty(newString) ? newString : content;
    }

}
